package com.cyvotec.flow360.model;

/**
 * res/xml/url.xml 里各地址的 id。
 */
public enum ConfigKey {
    SERVICE_URL,               // 服务器地址 (SoapTransport)
    TAOKOULING_URL,            // 红包口令页
    HELP_URL,                  // 帮助
    SIGN_EXPLANATION,          // 签到说明
    EXCHANGE_GIFT_EXPLANATION, // 礼品兑换
    PREFERENTIAL_DETAIL_URL,   // 优惠详情
    MAGICCARDDETEIL_URL,       // 魔法卡详情
    HOWSENDREDENVELOPE         // 怎样发红包
}
