/* Stand-in for the service framework's launcher: its services live in other processes this app does not have, so launch starts nothing. */
package com.telnelor.service;

public final class ServiceLauncher {

	public static void launch(ServiceType type) {
	}
}
