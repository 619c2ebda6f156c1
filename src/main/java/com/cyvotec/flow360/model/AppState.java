package com.cyvotec.flow360.model;

/**
 * 当前显示的界面名。
 */
public class AppState {

    public static String currentActivity = "";
}
