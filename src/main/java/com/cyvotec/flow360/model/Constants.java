package com.cyvotec.flow360.model;

/**
 * 当前显示的界面名 (如 "TrafficBuyList")。
 */
public class Constants {

    public static String EMPTY = "";
}
