package com.cyvotec.flow360.model;

/**
 * 省份列表的一项。
 */
public class HistoryEntry {

    private String label;  // 省份名

    public void setLabel(String label) { this.label = label; }
    public String getLabel() { return label; }
}
