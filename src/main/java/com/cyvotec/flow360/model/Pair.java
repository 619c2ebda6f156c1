package com.cyvotec.flow360.model;

/**
 * 充值号码记录：号码与来源 (联系人名)。
 */
public class Pair {

    private String phoneNumber;  // phonenumber
    private String resource;     // resource

    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getFirst() { return phoneNumber; }
    public String first() { return phoneNumber; }

    public void setResource(String resource) { this.resource = resource; }
    public String getSecond() { return resource; }
    public String second() { return resource; }
}
