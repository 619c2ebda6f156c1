package com.cyvotec.flow360.model;

/**
 * 用户资料 (余额与认证状态)，由 TrafficDataDao.getUserProfile 填写。
 */
public class Highlight {

    private int uuid;
    private String veriphoneState;
    private String veriphoneIconUrl;
    private String balance;

    public void setUuid(int uuid) { this.uuid = uuid; }

    public void setVeriphoneState(String veriphoneState) { this.veriphoneState = veriphoneState; }

    public void setVeriphoneIconUrl(String veriphoneIconUrl) { this.veriphoneIconUrl = veriphoneIconUrl; }

    public void setBalance(String balance) { this.balance = balance; }
}
