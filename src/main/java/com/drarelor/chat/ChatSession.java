/*
 * Mutable chat-session record with public fields, getters and setters, a chat-id constructor and a
 * full constructor. unreadCount and status are boxed Integers that stay null until set, so
 * arithmetic such as unreadCount + 1 on a new session throws a NullPointerException. No field here
 * refers to ChatMsg objects; lastMessage and lastTime are plain strings.
 */
package com.drarelor.chat;

public class ChatSession {

    /** 会话Id */
    public Long chatId;
    /** 会话标题 */
    public String title;
    /** 头像 */
    public String avatar;
    /** 未读消息数量 */
    public Integer unreadCount;
    /** 状态 */
    public Integer status;
    /** 最后一条消息 */
    public String lastMessage;
    /** 最后消息的时间*/
    public String lastTime;
    /** 草稿 */
    public String draft;
    /** 附加信息 */
    public String extra;
    
    /**
     * This is a second free-form string beside extra; it has no doc comment and is only set
     * through the full constructor and setExtraData.
     */
    public String extraData;
    
    /**
     * Every field starts as null, including chatId.
     */
    public ChatSession() {
    }

    /**
     * Only chatId is set, so title, unreadCount and the other fields stay null.
     */
    public ChatSession(Long chatId){
    	this.chatId = chatId;
    }
    
    /**
     * The arguments follow the field order; title, avatar, lastMessage, lastTime, draft, extra and
     * extraData are all Strings, so a misordered call still compiles but fills the wrong fields.
     */
    public ChatSession(Long chatId, String title, String avatar, Integer unreadCount, Integer status, String lastMessage, String lastTime, String draft, String extra, String extraData) {
        this.chatId = chatId;
        this.title = title;
        this.avatar = avatar;
        this.unreadCount = unreadCount;
        this.status = status;
        this.lastMessage = lastMessage;
        this.lastTime = lastTime;
        this.draft = draft;
        this.extra = extra;
        this.extraData = extraData;
    }

    public Long getChatId() {
        return chatId;
    }

    public void setChatId(Long chatId) {
        this.chatId = chatId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

	public String getExtraData() {
		return extraData;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

}
