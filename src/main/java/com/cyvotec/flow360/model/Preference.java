package com.cyvotec.flow360.model;

/**
 * 红包祝福语 (red_envelope_hint 表)。
 */
public class Preference {

    private int id;
    private String name;    // 祝福语
    private String remark;

    public void setId(int id) { this.id = id; }

    public void setName(String name) { this.name = name; }
    public String getGreeting() { return name; }
    public String getPrefKey() { return name; }

    public void setRemark(String remark) { this.remark = remark; }
}
