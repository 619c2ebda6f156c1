package com.cyvotec.flow360.model;

import java.io.Serializable;

/**
 * 红包卡种 (red_envelope_traffic_card 表 / 卡种 JSON)，经 "trafficcardkindsandcount" 在界面间传递。
 * 每个字段对应一个 JSON 键，几个 set/get 名字共用一个字段。
 */
public class Feed implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;              // "id" 卡种 (产品) id
    private Double amount;       // "amount" 单价
    private String contractName; // "contract_name" 如 500M
    private String hasCount;     // "has_count" 可用张数
    private String operatorName; // "operator_name" 运营商
    private String proviceName;  // "provicename"
    private String typeName;     // "type_name" 国内流量 / 话费
    private String remark;       // "remark" 面值说明
    private boolean selected;    // 列表里是否选中

    // ---- "id" ----
    public void setId(int id) { this.id = id; }
    public void setPosition(int id) { this.id = id; }
    /** 产品 id (数字字符串) */
    public void setTypeId(String id) { this.id = Integer.parseInt(id); }
    public int getPosition() { return id; }
    public String getKind() { return String.valueOf(id); }

    // ---- "amount" ----
    public void setAmount(Double amount) { this.amount = amount; }
    public void setRating(double amount) { this.amount = amount; }
    public void setPrice(Double amount) { this.amount = amount; }
    public void setFaceValue(String amount) { this.amount = Double.valueOf(amount); }
    public double getRating() { return amount == null ? 0 : amount.doubleValue(); }
    public Double getPrice() { return amount; }
    public Double getListPrice() { return amount; }

    // ---- "contract_name" ----
    public void setContractName(String contractName) { this.contractName = contractName; }
    public void setTitle(String contractName) { this.contractName = contractName; }
    public void setFlow(String contractName) { this.contractName = contractName; }
    public String getTitle() { return contractName; }
    public String getSpec() { return contractName; }

    // ---- "has_count" ----
    public void setHasCount(String hasCount) { this.hasCount = hasCount; }
    public void setDescription(String hasCount) { this.hasCount = hasCount; }
    public void setCount(String hasCount) { this.hasCount = hasCount; }
    public String getDescription() { return hasCount; }

    // ---- "operator_name" ----
    public void setOperatorName(String operatorName) { this.operatorName = operatorName; }
    public void setAuthor(String operatorName) { this.operatorName = operatorName; }
    public void setName(String operatorName) { this.operatorName = operatorName; }
    public String getAuthor() { return operatorName; }

    // ---- "provicename" ----
    public void setProviceName(String proviceName) { this.proviceName = proviceName; }
    public void setLanguage(String proviceName) { this.proviceName = proviceName; }
    public void setExpireTime(CharSequence proviceName) {
        this.proviceName = proviceName == null ? null : proviceName.toString();
    }

    // ---- "type_name" ----
    public void setTypeName(String typeName) { this.typeName = typeName; }
    public void setLink(String typeName) { this.typeName = typeName; }
    public String getLink() { return typeName; }
    public String getUnit() { return typeName; }
    public String getCardKind() { return typeName; }

    // ---- "remark" ----
    public void setRemark(String remark) { this.remark = remark; }
    public void setCategory(String remark) { this.remark = remark; }
    public void setFlowPerCard(String remark) { this.remark = remark; }
    public String getCategory() { return remark; }

    // ---- 选中 ----
    public void setSelected(boolean selected) { this.selected = selected; }
    public void setChecked(boolean selected) { this.selected = selected; }
    public boolean isChecked() { return selected; }
    public boolean isSubscribed() { return selected; }
}
