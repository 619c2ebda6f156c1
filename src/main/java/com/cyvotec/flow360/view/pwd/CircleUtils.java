/*
 * Tests whether a touch point falls inside a circle by comparing its distance from the centre with
 * the radius.
 */
package com.cyvotec.flow360.view.pwd;

/**
 * 圆的碰撞检测
 * 
 */
public class CircleUtils {
	public static boolean isPointInCircle(float local_x, float local_y, float r, float circle_x,
			float circle_y) {
		double dist = Math.sqrt((local_x - circle_x) * (local_x - circle_x) + (local_y - circle_y)
				* (local_y - circle_y));
		// The comparison is strict, so a point exactly on the edge (distance 5 with r 5) counts as
		// outside.
		return dist < r;
	}

}
