package com.cyvotec.flow360.model;

import java.io.Serializable;

/**
 * 市场产品 (p_product 表 / 产品 JSON)。每个字段对应一个 JSON 键，几个 set/get 名字共用一个字段。
 */
public class SyncRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;            // "id"，库里存在 interface_id
    private String amount;        // "amount"
    private String codeType;      // "code_type" 单位
    private String contractName;  // "contract_name" 如 500M
    private String costPrice;     // "cost_price" 原价
    private String headimgUrl;    // "headimg_url" 卖家头像
    private String operatorName;  // "operator_name" 运营商
    private String proviceName;   // "provicename"
    private String sallPrice;     // "sall_price" 售价
    private String sallSum;       // "sallsum" 剩余张数
    private String typeName;      // "type_name"
    private String constellation; // "constellation"
    private int ifHide;           // "if_hide" 1 = 匿名
    private String orderId;       // "order_id"
    private String salCount;      // "sal_count" 付款人数
    private String sex;           // "sex"
    private String userId;        // "user_id" 卖家
    private String userName;      // "user_name"
    private String userType;      // "user_type" US01 = 官方
    private int rulaHot;          // "rula_hot"
    private int rulaId;           // "rula_id"
    private String rulaName;      // "rula_name"
    private int limitNum;         // "limit_num"
    private int typeId;           // "type_id"
    private String productTitle;  // "product_title"
    private String productUrl;    // "product_url" 卡面图片

    // ---- "id" ----
    public void setId(String id) { this.id = id; }
    public void setInterfaceId(String id) { this.id = id; }
    public void setTitle(String id) { this.id = id; }
    public String getTitle() { return id; }
    public String getProductId() { return id; }

    // ---- "amount" ----
    public void setAmount(String amount) { this.amount = amount; }
    public void setUrl(String amount) { this.amount = amount; }
    public String getAmount() { return amount; }
    public String getUrl() { return amount; }

    // ---- "code_type" ----
    public void setCodeType(String codeType) { this.codeType = codeType; }
    public void setAuthor(String codeType) { this.codeType = codeType; }
    public String getAuthor() { return codeType; }
    public String getAmountUnit() { return codeType; }

    // ---- "contract_name" ----
    public void setContractName(String contractName) { this.contractName = contractName; }
    public void setSummary(String contractName) { this.contractName = contractName; }
    public String getSummary() { return contractName; }
    public String getSpec() { return contractName; }

    // ---- "cost_price" ----
    public void setCostPrice(String costPrice) { this.costPrice = costPrice; }
    public void setCoverImage(String costPrice) { this.costPrice = costPrice; }
    public String getCoverImage() { return costPrice; }
    public String getOriginalPrice() { return costPrice; }

    // ---- "headimg_url" ----
    public void setHeadImgUrl(String headimgUrl) { this.headimgUrl = headimgUrl; }
    public void setHeadimgUrl(String headimgUrl) { this.headimgUrl = headimgUrl; }
    public void setCategory(String headimgUrl) { this.headimgUrl = headimgUrl; }
    public String getCategory() { return headimgUrl; }
    public String getCreatorImage() { return headimgUrl; }

    // ---- "operator_name" ----
    public void setOperatorName(String operatorName) { this.operatorName = operatorName; }
    public void setTags(String operatorName) { this.operatorName = operatorName; }
    public String getTags() { return operatorName; }
    public String getOperator() { return operatorName; }
    public String getOperatorName() { return operatorName; }

    // ---- "provicename" ----
    public void setProviceName(String proviceName) { this.proviceName = proviceName; }
    public void setProvinceName(String proviceName) { this.proviceName = proviceName; }
    public void setCreatedAt(String proviceName) { this.proviceName = proviceName; }
    public String getCreatedAt() { return proviceName; }
    public String getProvinceName() { return proviceName; }

    // ---- "sall_price" ----
    public void setSallPrice(String sallPrice) { this.sallPrice = sallPrice; }
    public void setUpdatedAt(String sallPrice) { this.sallPrice = sallPrice; }
    public String getUpdatedAt() { return sallPrice; }
    public String getSalePrice() { return sallPrice; }
    public String getPrice() { return sallPrice; }

    // ---- "sallsum" ----
    public void setSallSum(String sallSum) { this.sallSum = sallSum; }
    public void setStatus(String sallSum) { this.sallSum = sallSum; }
    public String getStatus() { return sallSum; }
    public String getRemainCount() { return sallSum; }

    // ---- "type_name" ----
    public void setTypeName(String typeName) { this.typeName = typeName; }
    public void setNote(String typeName) { this.typeName = typeName; }
    public String getNote() { return typeName; }
    public String getTypeName() { return typeName; }

    // ---- "constellation" ----
    public void setConstellation(String constellation) { this.constellation = constellation; }
    public void setSourceName(String constellation) { this.constellation = constellation; }
    public String getConstellation() { return constellation; }

    // ---- "if_hide" ----
    public void setIfHide(int ifHide) { this.ifHide = ifHide; }
    public void setPriority(int ifHide) { this.ifHide = ifHide; }
    public int getPriority() { return ifHide; }
    public int getHideFlag() { return ifHide; }

    // ---- "order_id" ----
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setHash(String orderId) { this.orderId = orderId; }

    // ---- "sal_count" ----
    public void setSalCount(String salCount) { this.salCount = salCount; }
    public void setParentId(String salCount) { this.salCount = salCount; }
    public String getParentId() { return salCount; }
    public String getPayCount() { return salCount; }

    // ---- "sex" ----
    public void setSex(String sex) { this.sex = sex; }
    public void setLocalPath(String sex) { this.sex = sex; }
    public String getSex() { return sex; }

    // ---- "user_id" ----
    public void setUserId(String userId) { this.userId = userId; }
    public void setRemotePath(String userId) { this.userId = userId; }
    public String getRemotePath() { return userId; }
    public String getCreatorId() { return userId; }
    public String getSellerId() { return userId; }

    // ---- "user_name" ----
    public void setUserName(String userName) { this.userName = userName; }
    public void setMimeType(String userName) { this.userName = userName; }
    public String getMimeType() { return userName; }
    public String getUserName() { return userName; }

    // ---- "user_type" ----
    public void setUserType(String userType) { this.userType = userType; }
    public void setChecksum(String userType) { this.userType = userType; }
    public String getChecksum() { return userType; }
    public String getUserType() { return userType; }
    public String getOwnerType() { return userType; }

    // ---- "rula_hot" ----
    public void setRulaHot(int rulaHot) { this.rulaHot = rulaHot; }
    public void setSizeBytes(int rulaHot) { this.rulaHot = rulaHot; }
    public int getSizeBytes() { return rulaHot; }
    public int getSpecialFlag() { return rulaHot; }

    // ---- "rula_id" ----
    public void setRulaId(int rulaId) { this.rulaId = rulaId; }
    public void setRetries(int rulaId) { this.rulaId = rulaId; }
    public int getRetries() { return rulaId; }
    public int getPromotionFlag() { return rulaId; }
    public int getPreferentialId() { return rulaId; }

    // ---- "rula_name" ----
    public void setRulaName(String rulaName) { this.rulaName = rulaName; }
    public void setOwner(String rulaName) { this.rulaName = rulaName; }
    public String getOwner() { return rulaName; }
    public String getPromotionText() { return rulaName; }

    // ---- "limit_num" ----
    public void setLimitNum(int limitNum) { this.limitNum = limitNum; }
    public void setVersionNumber(int limitNum) { this.limitNum = limitNum; }
    public int getVersionNumber() { return limitNum; }

    // ---- "type_id" ----
    public void setTypeId(int typeId) { this.typeId = typeId; }
    public void setFlags(int typeId) { this.typeId = typeId; }
    public String getFlags() { return String.valueOf(typeId); }
    public String getCardType() { return String.valueOf(typeId); }
    public String getProductType() { return String.valueOf(typeId); }

    // ---- "product_title" ----
    public void setProductTitle(String productTitle) { this.productTitle = productTitle; }
    public void setFileName(String productTitle) { this.productTitle = productTitle; }
    public String getFileName() { return productTitle; }
    public String getProductName() { return productTitle; }

    // ---- "product_url" ----
    public void setProductUrl(String productUrl) { this.productUrl = productUrl; }
    public void setRemark(String productUrl) { this.productUrl = productUrl; }
    public String getRemark() { return productUrl; }
    public String getCardImage() { return productUrl; }
}
