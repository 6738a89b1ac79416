/* Stand-in for the service framework's service kinds (the framework runs in other processes, not in this app). */
package com.telnelor.service;

public enum ServiceType {
	Package
}
