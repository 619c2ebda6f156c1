package com.cyvotec.flow360.model;

/**
 * 签到汇总 (signoninfo 表)。
 */
public class Color {

    private int signNum;  // signnum 钻石数
    private int signSum;  // signsum 累计
    private int month;    // month 1..12
    private int status;   // status 1 = 今天已签到

    public void setSignNum(int signNum) { this.signNum = signNum; }
    public int getCount() { return signNum; }

    public void setSignSum(int signSum) { this.signSum = signSum; }
    public int getTotal() { return signSum; }

    public void setMonth(int month) { this.month = month; }
    public int getMonth() { return month; }

    public void setStatus(int status) { this.status = status; }
    public int getSignState() { return status; }
}
