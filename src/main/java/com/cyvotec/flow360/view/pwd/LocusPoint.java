/*
 * A gesture grid point holding its x and y position, an index, and a state from the three STATE_
 * constants; the state starts at STATE_NORMAL.
 */
package com.cyvotec.flow360.view.pwd;

/**
 * 手势坐标点
 * 
 */
public class LocusPoint {
	public static int STATE_NORMAL = 0;
	public static int STATE_CHECK = 1;
	public static int STATE_ERROR = 2;

	public int state = 0;//状态正常

	public int index = 0;

	public float x;
	public float y;

	public LocusPoint() {
		super();
	}

	public LocusPoint(float x, float y) {
		super();
		this.x = x;
		this.y = y;
	}
}
