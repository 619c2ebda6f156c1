package com.cyvotec.flow360.view.PayPwdDialog;

/**
 * 密码输入部件需要的方法
 *
 */
interface PasswordInput {

    /**
     * 获取输入的密码
     */
    String getPassword();

    /**
     * 设置密码输入回调
     */
    void setPasswordListener(GridPasswordView.PasswordListener callback);

    /**
     * 设置输入类型
     */
    void setInputType(PasswordInputType passwordInputType);

    /**
     * 设置输入的内容
     */
    void setPassword(String password);

    /**
     * 控制密码可见与不可见
     */
    void setPasswordVisible(boolean visible);

    /**
     * 清空
     */
    void clear();

    /**
     * 刷新
     */
    void refresh();

}
