package com.cyvotec.flow360.model;

/**
 * 版本更新信息。几个 set/get 名字共用一个字段。
 */
public class UpdateApplicationInfo {

    private String url;            // 下载地址
    private String isNeedUpdate;   // "1" = 有更新
    private String forcedUpdate;   // "1" = 强制更新
    private String updateContent;  // 更新内容
    private String version;
    private String packageName;

    public void setUrl(String url) { this.url = url; }
    public String getUrl() { return url; }

    public void setIsNeedUpdate(String isNeedUpdate) { this.isNeedUpdate = isNeedUpdate; }
    public void setNeedUpdate(String isNeedUpdate) { this.isNeedUpdate = isNeedUpdate; }
    public void setHasUpdate(String isNeedUpdate) { this.isNeedUpdate = isNeedUpdate; }
    public String getIsNeedUpdate() { return isNeedUpdate; }

    public void setForcedUpdate(String forcedUpdate) { this.forcedUpdate = forcedUpdate; }
    public void setForceUpdate(String forcedUpdate) { this.forcedUpdate = forcedUpdate; }
    public void setForced(String forcedUpdate) { this.forcedUpdate = forcedUpdate; }
    public String getForcedUpdate() { return forcedUpdate; }
    public String getForceUpdate() { return forcedUpdate; }

    public void setUpdateContent(String updateContent) { this.updateContent = updateContent; }
    public String getUpdateContent() { return updateContent; }

    public void setVersion(String version) { this.version = version; }

    public void setPackageName(String packageName) { this.packageName = packageName; }
}
