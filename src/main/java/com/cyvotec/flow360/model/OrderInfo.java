package com.cyvotec.flow360.model;

/**
 * 用户信息 (userinfo 表)。几个 get 名字共用一个字段。
 */
public class OrderInfo {

    private String headImgUrl;        // headimg_url 头像
    private String username;          // username 昵称
    private String usertel;           // usertel 绑定手机
    private String balance;           // balance 余额
    private String birthday;          // birthday
    private String sex;               // sex
    private String qqStatu;           // qq_statu QQ 绑定 id
    private String weixinStatu;       // weixin_statu 微信绑定 id
    private String weiboStatu;        // weibo_statu 微博绑定 id
    private String proviceName;       // provice_name
    private String operatorName;      // operator_name
    private int isSettingGesturePwd;  // is_setting_gesturePwd 1 = 开启手势密码
    private String gesturePwd;        // gesturePwd
    private int isNeanameSell;        // isneanamesell 1 = 匿名出售
    private int isNotification;       // isnotification 1 = 通知
    private int isVoicePrompt;        // isvoiceprompt 1 = 声音提示

    public void setHeadImgUrl(String headImgUrl) { this.headImgUrl = headImgUrl; }
    public String getAvatarUrl() { return headImgUrl; }
    public String getHeadImageUrl() { return headImgUrl; }
    public String getTitle() { return headImgUrl; }

    public void setUsername(String username) { this.username = username; }
    public String getUsername() { return username; }
    public String getUserName() { return username; }
    public String getNickname() { return username; }
    public String getSubtitle() { return username; }
    public String getCardTypeName() { return username; }

    public void setUsertel(String usertel) { this.usertel = usertel; }
    public String getPhone() { return usertel; }
    public String getTel() { return usertel; }
    public String getAccount() { return usertel; }
    public String getDescription() { return usertel; }

    public void setBalance(String balance) { this.balance = balance; }
    public String getBalance() { return balance; }
    public String getImageUrl() { return balance; }

    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getBirthday() { return birthday; }

    public void setSex(String sex) { this.sex = sex; }
    public String getSex() { return sex; }
    public String getGender() { return sex; }

    public void setQqStatu(String qqStatu) { this.qqStatu = qqStatu; }
    public String getQqBindId() { return qqStatu; }
    public String getRemark() { return qqStatu; }

    public void setWeixinStatu(String weixinStatu) { this.weixinStatu = weixinStatu; }
    public String getWeixinBindId() { return weixinStatu; }
    public String getOrderNo() { return weixinStatu; }

    public void setWeiboStatu(String weiboStatu) { this.weiboStatu = weiboStatu; }
    public String getSinaBindId() { return weiboStatu; }
    public String getCreateTime() { return weiboStatu; }

    public void setProviceName(String proviceName) { this.proviceName = proviceName; }
    public String getPayType() { return proviceName == null ? "" : proviceName; }

    public void setOperatorName(String operatorName) { this.operatorName = operatorName; }

    public void setIsSettingGesturePwd(int isSettingGesturePwd) { this.isSettingGesturePwd = isSettingGesturePwd; }
    public int getCount() { return isSettingGesturePwd; }

    public void setGesturePwd(String gesturePwd) { this.gesturePwd = gesturePwd; }
    public String getGesturePwd() { return gesturePwd; }

    public void setIsNeanameSell(int isNeanameSell) { this.isNeanameSell = isNeanameSell; }
    public int getSortOrder() { return isNeanameSell; }
    public int getAnonymous() { return isNeanameSell; }

    public void setIsNotification(int isNotification) { this.isNotification = isNotification; }
    public int getFlag() { return isNotification; }

    public void setIsVoicePrompt(int isVoicePrompt) { this.isVoicePrompt = isVoicePrompt; }
    public int getLevel() { return isVoicePrompt; }
}
