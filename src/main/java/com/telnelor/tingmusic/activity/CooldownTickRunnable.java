/*
 * A Runnable posted by CooldownController that calls its refresh(). refresh() re-posts this
 * runnable while the cooldown is still active.
 */
package com.telnelor.tingmusic.activity;

final class CooldownTickRunnable implements Runnable {
	final CooldownController controller;
	
	CooldownTickRunnable(CooldownController cooldowncontroller) {
		controller = cooldowncontroller;
	}

	@Override
	public final void run() {
		controller.refresh();
	}
}
