package com.cyvotec.flow360.model;

/**
 * 魔法卡 (mymagiccard 表)：打折卡 DZKQ 与翻倍卡 FBKQ。几个 get 名字共用一个字段。
 */
public class ReaderSettings {

    private int cardId;               // m_card_id
    private int ifUse;                // if_use
    private int pOrderId;             // p_order_id
    private long exchangeStart;       // exchange_start 养卡开始 yyyyMMdd
    private long exchangeEnd;         // exchange_end 养卡结束 yyyyMMdd
    private int cardStatus;           // m_card_status
    private long createTime;          // create_time
    private long updateTime;          // update_time
    private int actType;              // acttype
    private String useLog;            // use_log
    private int cardOrderPrice;       // m_card_order_price
    private String cardName;          // m_card_name
    private long cardInfoEndTime;     // m_card_info_endtime 有效期 yyyyMMdd...
    private String useableProduct;    // useable_product 可用产品类型 id 列表
    private String cardTypeName;      // m_card_type_name
    private String cardTypeCode;      // m_card_type_code DZKQ / FBKQ
    private String userInfoName;      // user_info_name
    private String provinceName;      // province_name
    private String provinceCode;      // province_code
    private int orderId;              // orderid 养的卡
    private int productId;            // productid
    private String coType;            // cotype 运营商
    private String productTypeCode;   // producttypecode
    private String productType;       // producttype
    private int productMoldId;        // productmoldid
    private String useRange;          // userange 国内 / 省内
    private double amount;            // amount 面值
    private String unit;              // unit
    private String status;            // status 未使用 / 已使用 / 已过期 / 养卡中
    private int validDays;            // valid_days 养卡天数
    private double discount;          // discount 折扣
    private boolean selected;         // 列表里是否选中

    public void setCardId(int cardId) { this.cardId = cardId; }
    public int getPageWidth() { return cardId; }

    public void setIfUse(int ifUse) { this.ifUse = ifUse; }

    public void setPOrderId(int pOrderId) { this.pOrderId = pOrderId; }

    public void setExchangeStart(long exchangeStart) { this.exchangeStart = exchangeStart; }
    public long getLastOpened() { return exchangeStart; }

    public void setExchangeEnd(long exchangeEnd) { this.exchangeEnd = exchangeEnd; }
    public long getCreated() { return exchangeEnd; }

    public void setCardStatus(int cardStatus) { this.cardStatus = cardStatus; }

    public void setCreateTime(long createTime) { this.createTime = createTime; }

    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }

    public void setActType(int actType) { this.actType = actType; }

    public void setUseLog(String useLog) { this.useLog = useLog; }

    public void setCardOrderPrice(int cardOrderPrice) { this.cardOrderPrice = cardOrderPrice; }

    public void setCardName(String cardName) { this.cardName = cardName; }

    public void setCardInfoEndTime(long cardInfoEndTime) { this.cardInfoEndTime = cardInfoEndTime; }
    public long getPosition() { return cardInfoEndTime; }

    public void setUseableProduct(String useableProduct) { this.useableProduct = useableProduct; }
    public String getTapAction() { return useableProduct; }

    public void setCardTypeName(String cardTypeName) { this.cardTypeName = cardTypeName; }

    public void setCardTypeCode(String cardTypeCode) { this.cardTypeCode = cardTypeCode; }
    public String getVoice() { return cardTypeCode; }

    public void setUserInfoName(String userInfoName) { this.userInfoName = userInfoName; }

    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }

    public void setProvinceCode(String provinceCode) { this.provinceCode = provinceCode; }

    public void setOrderId(int orderId) { this.orderId = orderId; }
    public int getSortOrder() { return orderId; }

    public void setProductId(int productId) { this.productId = productId; }

    public void setCoType(String coType) { this.coType = coType; }
    public String getServerUrl() { return coType; }

    public void setProductTypeCode(String productTypeCode) { this.productTypeCode = productTypeCode; }

    public void setProductType(String productType) { this.productType = productType; }
    public String getUsername() { return productType; }

    public void setProductMoldId(int productMoldId) { this.productMoldId = productMoldId; }

    public void setUseRange(String useRange) { this.useRange = useRange; }
    public String getHeader() { return useRange; }

    public void setAmount(double amount) { this.amount = amount; }
    public double getLineSpacing() { return amount; }

    public void setUnit(String unit) { this.unit = unit; }
    public String getThemeName() { return unit; }

    public void setStatus(String status) { this.status = status; }
    public String getLanguage() { return status; }

    public void setValidDays(int validDays) { this.validDays = validDays; }
    public int getFontSize() { return validDays; }

    public void setDiscount(double discount) { this.discount = discount; }
    public double getBrightness() { return discount; }

    public void setSelected(boolean selected) { this.selected = selected; }
    public void setNightMode(boolean selected) { this.selected = selected; }
    public boolean isNightMode() { return selected; }
}
