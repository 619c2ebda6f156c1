package com.cyvotec.flow360.model;

/**
 * 账单 (userbill_* 表)。几个 get 名字共用一个字段。
 */
public class RecordInfo {

    private int uuid;
    private String dealMold;     // dealmold 1 余额, 2 卡券, 3 红包
    private String dealStatus;   // dealstatus 状态文字
    private long dealTime;       // dealtime yyyyMMddHHmmss
    private String dealType;     // dealtype 充值 / 提现 / ...
    private String numberTotal;  // numbertotal 金额文字
    private String title;        // title

    public void setUuid(int uuid) { this.uuid = uuid; }

    public void setDealMold(String dealMold) { this.dealMold = dealMold; }

    public void setDealStatus(String dealStatus) { this.dealStatus = dealStatus; }
    public String getSubtitle() { return dealStatus; }

    public void setDealTime(long dealTime) { this.dealTime = dealTime; }
    public long getTimestamp() { return dealTime; }

    public void setDealType(String dealType) { this.dealType = dealType; }
    public String getStatus() { return dealType; }

    public void setNumberTotal(String numberTotal) { this.numberTotal = numberTotal; }
    public String getUrl() { return numberTotal; }

    public void setTitle(String title) { this.title = title; }
    public String getRemark() { return title; }
}
