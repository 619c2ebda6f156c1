package com.cyvotec.flow360.model;

/**
 * 横幅与更多优惠 (p_banner 表)。几个 get 名字共用一个字段。
 */
public class ProductInfo {

    private int id;
    private int actType;          // acttype 1 = 应用内, 2 = 网页
    private String bannerAddress; // baner_adress 应用内代码或网址
    private String beginTime;     // begintime yyyyMMddHHmmss
    private String endTime;       // endtime yyyyMMddHHmmss
    private String pdesc;         // pdesc
    private String picAddressB;   // pic_adress_b 横幅图片
    private String picAddressL;   // pic_adress_l 列表图片
    private String sname;         // sname
    private int type;             // type
    private String joinType;      // join_type JSON 数据
    private String provinceName;  // provincename
    private int sortType;         // sort_type 排序
    private int status;           // status
    private int typeTab;          // type_tab
    private int adSysdicId;       // ad_sysdic_id 27 = 更多优惠
    private String updateTime;    // updatetime

    public void setId(int id) { this.id = id; }

    public void setActType(int actType) { this.actType = actType; }
    public int getActionType() { return actType; }
    public int getTypeId() { return actType; }

    public void setBannerAddress(String bannerAddress) { this.bannerAddress = bannerAddress; }
    public String getActionValue() { return bannerAddress; }
    public String getId() { return bannerAddress; }

    public void setBeginTime(String beginTime) { this.beginTime = beginTime; }
    public String getStartTime() { return beginTime; }
    public String getAmount() { return beginTime; }

    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getEndTime() { return endTime; }
    public String getCodeType() { return endTime; }

    public void setPdesc(String pdesc) { this.pdesc = pdesc; }

    public void setPicAddressB(String picAddressB) { this.picAddressB = picAddressB; }
    public String getOperatorName() { return picAddressB; }

    public void setPicAddressL(String picAddressL) { this.picAddressL = picAddressL; }
    public String getHeadimgUrl() { return picAddressL; }

    public void setSname(String sname) { this.sname = sname; }

    public void setType(int type) { this.type = type; }

    public void setJoinType(String joinType) { this.joinType = joinType; }
    public String getActionData() { return joinType; }
    public String getSaleSum() { return joinType; }

    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }

    public void setSortType(int sortType) { this.sortType = sortType; }
    public int getRulaHot() { return sortType; }

    public void setStatus(int status) { this.status = status; }

    public void setTypeTab(int typeTab) { this.typeTab = typeTab; }

    public void setAdSysdicId(int adSysdicId) { this.adSysdicId = adSysdicId; }
    public int getEnabled() { return adSysdicId; }

    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
}
