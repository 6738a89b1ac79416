/*
 * Mutable pair of float coordinates that starts at the origin unless given values.
 */
package com.telnelor.util;

public final class Point {

	public float x, y;
	public Point() {
		this(0, 0);
	}
	
	/**
	 * set the position..
	 * 
	 * */
	public Point(float x, float y) {
		setPosition(x, y);
	}
	
	public final void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

}
