package com.cyvotec.flow360.model;

/**
 * 签到汇总 (signoninfo 表)，签到界面也用 a()..d() 读它。几个 get 名字共用一个字段。
 */
public class Color {

    private int signNum;  // signnum 钻石数
    private int signSum;  // signsum 累计
    private int month;    // month 1..12
    private int status;   // status 1 = 今天已签到

    public void setSignNum(int signNum) { this.signNum = signNum; }
    public int getRed() { return signNum; }
    public int getCount() { return signNum; }
    public int a() { return signNum; }

    public void setSignSum(int signSum) { this.signSum = signSum; }
    public int getTotal() { return signSum; }
    public int b() { return signSum; }

    public void setMonth(int month) { this.month = month; }
    public int getMonth() { return month; }
    public int c() { return month; }

    public void setStatus(int status) { this.status = status; }
    public int getAlpha() { return status; }
    public int getSignState() { return status; }
    public int d() { return status; }
}
