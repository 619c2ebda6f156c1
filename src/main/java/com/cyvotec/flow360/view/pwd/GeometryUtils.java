/*
 * Plane geometry helpers for gesture coordinates: the distance between two points and the
 * direction angle of a vector.
 */
package com.cyvotec.flow360.view.pwd;

/**
 * 手势坐标点运算
 * 
 */
public class GeometryUtils {
	/**
	 * 两点之间的距离
	 */
	public static double distance(double x1, double y1, double x2, double y2) {
		double distance = Math.sqrt(Math.abs(x1 - x2) * Math.abs(x1 - x2) + Math.abs(y1 - y2)
				* Math.abs(y1 - y2));
		return distance;
	}

	public static double angle(double x, double y) {
		// x goes to atan2 first, so the angle is measured from the positive y axis: angle(1, 0)
		// gives 90 and angle(0, 1) gives 0.
		return Math.toDegrees(Math.atan2(x, y));
	}
}
