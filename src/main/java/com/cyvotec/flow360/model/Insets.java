package com.cyvotec.flow360.model;

/**
 * 一天的签到记录 (signoninfolist 表)。
 */
public class Insets {

    private int right;    // signon_day 日期 1..31
    private int bottom;   // integral 钻石数 0..4
    private int spacing;  // status 1 = 已签到
    private int left;     // user_id
    private int top;      // id

    public void setRight(int right) { this.right = right; }
    public int getRight() { return right; }

    public void setBottom(int bottom) { this.bottom = bottom; }
    public int getBottom() { return bottom; }

    public void setSpacing(int spacing) { this.spacing = spacing; }
    public int getSpacing() { return spacing; }

    public void setLeft(int left) { this.left = left; }

    public void setTop(int top) { this.top = top; }
}
