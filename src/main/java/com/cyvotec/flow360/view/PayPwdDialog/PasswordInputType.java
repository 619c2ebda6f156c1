/*
 * Input modes that a password widget can be switched between.
 */
package com.cyvotec.flow360.view.PayPwdDialog;

/**
 * 密码输入类型
 *
 */
public enum PasswordInputType {
    /**
     * 数字
     */
    NUMBER,
    /**
     * 文本
     */
    TEXT,
    TEXTVISIBLE,
    /**
     * 网页文本
     */
    TEXTWEB
}
