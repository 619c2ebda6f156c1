package com.cyvotec.flow360.model;

/**
 * 红包 (redenveloppenny 表)。几个 get 名字共用一个字段。
 */
public class Episode {

    private int id;
    private String title;       // title
    private String type;        // type
    private String typeName;    // type_name
    private int fromUserId;     // from_user_id 发红包的人
    private String headImage;   // headimage 头像
    private String code;        // code 口令
    private int status;         // status 1 已领取, 2 可抢, 3 已抢
    private String updateTime;  // updatetime yyyyMMddHHmmss
    private int actType;        // acttype 分享规则
    private long createTime;    // createtime

    public void setId(int id) { this.id = id; }

    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }
    public String getEpisodeTitle() { return title; }

    public void setType(String type) { this.type = type; }

    public void setTypeName(String typeName) { this.typeName = typeName; }

    public void setFromUserId(int fromUserId) { this.fromUserId = fromUserId; }
    public int getSenderType() { return fromUserId; }

    public void setHeadImage(String headImage) { this.headImage = headImage; }
    public String getSenderImage() { return headImage; }

    public void setCode(String code) { this.code = code; }
    public String getCodec() { return code; }

    public void setStatus(int status) { this.status = status; }
    public int getStatus() { return status; }
    public int getVersion() { return status; }

    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
    public String getUpdateTime() { return updateTime; }

    public void setActType(int actType) { this.actType = actType; }
    public int getBitrate() { return actType; }

    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
