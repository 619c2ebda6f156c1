package com.cyvotec.flow360.model;

/**
 * 登录后还没设交易密码时，交给 handler 的 key 与 uuid。
 */
public class Item {

    private String title;  // key
    private int count;     // uuid

    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }

    public void setCount(int count) { this.count = count; }
    public int getCount() { return count; }
}
