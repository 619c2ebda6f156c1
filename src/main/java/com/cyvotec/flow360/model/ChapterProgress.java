package com.cyvotec.flow360.model;

import java.io.Serializable;

/**
 * 用户消息 (message 表)。几个 set/get 名字共用一个字段。
 */
public class ChapterProgress implements Serializable {

    private static final long serialVersionUID = 1L;

    private int uuid;
    private int id;
    private int actType;
    private String title;       // 标题
    private String desc;        // 内容
    private String startTime;
    private String endTime;
    private String insertTime;  // yyyyMMddHHmm...
    private int ifPopup;        // 1 = 弹窗, 2 = 通知栏
    private int messageType;
    private int todoType;       // 1 = 应用内跳转, 2 = 网址
    private String todoValue;
    private int isRead;         // 0 = 未读
    private String joinType;    // JSON 数据

    public void setUuid(int uuid) { this.uuid = uuid; }
    public int getUuid() { return uuid; }
    public int getCurrentPage() { return uuid; }

    public void setId(int id) { this.id = id; }
    public int getId() { return id; }
    public int getTotalPages() { return id; }

    public void setActType(int actType) { this.actType = actType; }

    public void setTitle(String title) { this.title = title; }
    public String getSummary() { return title; }

    public void setDesc(String desc) { this.desc = desc; }
    public String getChapterTitle() { return desc; }

    public void setStartTime(String startTime) { this.startTime = startTime; }

    public void setEndTime(String endTime) { this.endTime = endTime; }

    public void setInsertTime(String insertTime) { this.insertTime = insertTime; }
    public String getCoverUrl() { return insertTime; }

    public void setIfPopup(int ifPopup) { this.ifPopup = ifPopup; }
    public int getReadSeconds() { return ifPopup; }

    public void setMessageType(int messageType) { this.messageType = messageType; }

    public void setTodoType(int todoType) { this.todoType = todoType; }
    public int getRank() { return todoType; }

    public void setTodoValue(String todoValue) { this.todoValue = todoValue; }
    public String getNote() { return todoValue; }

    public void setIsRead(int isRead) { this.isRead = isRead; }
    public void setScore(int isRead) { this.isRead = isRead; }
    public int getIsRead() { return isRead; }
    public int getScore() { return isRead; }
    public int getReadStatus() { return isRead; }

    public void setJoinType(String joinType) { this.joinType = joinType; }
    public String getAuthor() { return joinType; }
}
