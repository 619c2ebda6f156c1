package com.cyvotec.flow360.model;

/**
 * 登录过的手机号 (userinfo 表的 usertel)。
 */
public class PushToken {

    private String token;

    public void setToken(String token) { this.token = token; }
    public String getToken() { return token; }
}
