package com.cyvotec.flow360.model;

/**
 * 养卡时交给 handler 的魔法卡 id 与可用产品。
 */
public class NamedValue {

    private int value;    // 魔法卡 id
    private String name;  // 可用产品类型 id 列表

    public void setValue(int value) { this.value = value; }
    public int getValue() { return value; }

    public void setName(String name) { this.name = name; }
    public String getName() { return name; }
}
