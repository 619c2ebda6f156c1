package com.cyvotec.flow360.model;

/**
 * 用户卡券 (p_traffic_card 表) 按产品分组后的一条。几个 set/get 名字共用一个字段。
 */
public class BookInfo {

    private int productMoldId;      // productmoldid，卡券 id
    private String orderCode;       // ordercode 订单号码
    private String verifyCode;      // verifycode 验证码
    private String status;          // status / status_my 卡券状态
    private int productId;          // productid 产品 id
    private int count;              // 张数
    private String coType;          // cotype 运营商
    private double avgPrice;        // avgprice 均价
    private double callPrice;       // callprice
    private double sallPrice;       // sallprice 价格
    private String amount;          // amount 剩余流量
    private String unit;            // unit 单位
    private String productType;     // producttype
    private String scopeName;       // 使用范围 (国内流量/省内流量)
    private String productTypeCode; // producttypecode kqll / kqhf
    private boolean selected;       // 列表里是否展开

    public void setProductMoldId(int productMoldId) { this.productMoldId = productMoldId; }
    public int getBookId() { return productMoldId; }

    public void setOrderCode(String orderCode) { this.orderCode = orderCode; }
    public String getTitle() { return orderCode; }

    public void setVerifyCode(String verifyCode) { this.verifyCode = verifyCode; }
    public String getAuthor() { return verifyCode; }

    public void setStatus(String status) { this.status = status; }
    public void setStatusMy(String status) { this.status = status; }
    public String getDescription() { return status; }

    public void setProductId(int productId) { this.productId = productId; }
    public int getChapterCount() { return productId; }
    public int getCardId() { return productId; }

    public void setCount(int count) { this.count = count; }
    public int getPageCount() { return count; }

    public void setCoType(String coType) { this.coType = coType; }
    public String getPublisher() { return coType; }

    public void setAvgPrice(double avgPrice) { this.avgPrice = avgPrice; }
    public double getProgress() { return avgPrice; }

    public void setCallPrice(double callPrice) { this.callPrice = callPrice; }
    public double getFileSize() { return callPrice; }

    public void setSallPrice(double sallPrice) { this.sallPrice = sallPrice; }
    public double getPrice() { return sallPrice; }

    public void setAmount(String amount) { this.amount = amount; }
    public String getLanguage() { return amount; }

    public void setUnit(String unit) { this.unit = unit; }
    public String getCategory() { return unit; }

    public void setProductType(String productType) { this.productType = productType; }
    public String getCoverUrl() { return productType; }

    public void setScopeName(String scopeName) { this.scopeName = scopeName; }
    public String getDownloadPath() { return scopeName; }

    public void setProductTypeCode(String productTypeCode) { this.productTypeCode = productTypeCode; }
    public String getIsbn() { return productTypeCode; }

    public void setSelected(boolean selected) { this.selected = selected; }
    public void setFavorite(boolean selected) { this.selected = selected; }
    public boolean isFavorite() { return selected; }
}
