/*
 * Mutable chat-message record with public fields, matching getters and setters, a full constructor
 * and a toString that prints every field. sendState and type accept any Integer, including null
 * and values outside the constants below. The code keeps three separate ids: id, netId and dbId,
 * and nothing here links them.
 */
package com.drarelor.chat;

public class ChatMsg {

    /**
     * These send-state codes reuse the numbers of the type codes below; for example, 1 means sent
     * here and text there, so a bare value does not show which field it belongs to.
     */
    public final static int SEND_STATE_SENT = 1;				//已发送
    public final static int STATE_FAILED = 2;				//发送失败
    public final static int SEND_STATE_SENDING = 3;					//发送中
    
    public final static int TYPE_TEXT = 1;						//纯文字类型
    public final static int TYPE_IMAGE = 2;					//纯图片类型
    public final static int TYPE_VOICE = 3;					//纯语音
    public final static int TYPE_FILE = 4;						//纯文件类型
    
    
    /**消息Id*/
    public Long id;
    /**我的uid*/
    public String myUid;
    /**是否是我发送的*/
    public Boolean isISend;
    /**是否阅读*/
    public Boolean hasRead;
    /**对方uid*/
    public String yourUid;
    /**对方显示角色*/
    public String yourShowRole;
    /**对方头像*/
    public String yourAvatar;
    /**对方昵称*/
    public String yourName;
    /**聊天内容*/
    public String content;
    /**聊天时间*/
    public String date;
    /**发送状态*/
    public Integer sendState;
    /**消息内容类型*/
    public Integer type;

    /** 服务器消息主键*/
    public Integer netId;

    /**
     * This is an Integer key kept beside the Long id and netId; the class sets it only through the
     * constructor and setDbId.
     */
    public Integer dbId;
    
    /**
     * Every field starts as null, including the Boolean and Integer ones, so auto-unboxing such as
     * if (msg.isISend) throws a NullPointerException until the field is set.
     */
    public ChatMsg() {
    }
    
    /**
     * Only id is set; all other fields stay null.
     */
    public ChatMsg(Long id){
    	this.id = id;
    }

    /**
     * The arguments follow the field order; swapping two arguments of the same type, such as myUid
     * and yourUid, still compiles but stores the values in the wrong fields.
     */
    public ChatMsg(Long id, String myUid, Boolean isISend, Boolean hasRead, String yourUid, String yourShowRole, String yourAvatar,
    		String yourName, String content, String date, Integer sendState, Integer type, Integer netId, Integer dbId) {
        this.id = id;
        this.myUid = myUid;
        this.isISend = isISend;
        this.hasRead = hasRead;
        this.yourUid = yourUid;
        this.yourShowRole = yourShowRole;
        this.yourAvatar = yourAvatar;
        this.yourName = yourName;
        this.content = content;
        this.date = date;
        this.sendState = sendState;
        this.type = type;
        this.netId = netId;
        this.dbId = dbId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMyUid() {
        return myUid;
    }

    public void setMyUid(String myUid) {
        this.myUid = myUid;
    }

    /**
     * This returns the boxed value, so it can be null.
     */
    public Boolean getIsISend() {
        return isISend;
    }

    public void setIsISend(Boolean isISend) {
        this.isISend = isISend;
    }

    public Boolean getHasRead() {
        return hasRead;
    }

    public void setHasRead(Boolean hasRead) {
        this.hasRead = hasRead;
    }

    public String getYourUid() {
        return yourUid;
    }

    public void setYourUid(String yourUid) {
        this.yourUid = yourUid;
    }

    public String getYourShowRole() {
        return yourShowRole;
    }

    public void setYourShowRole(String yourShowRole) {
        this.yourShowRole = yourShowRole;
    }

    public String getYourAvatar() {
        return yourAvatar;
    }

    public void setYourAvatar(String yourAvatar) {
        this.yourAvatar = yourAvatar;
    }

    public String getYourName() {
        return yourName;
    }

    public void setYourName(String yourName) {
        this.yourName = yourName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getSendState() {
        return sendState;
    }

    public void setSendState(Integer sendState) {
        this.sendState = sendState;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getNetId() {
        return netId;
    }

    public void setNetId(Integer netId) {
        this.netId = netId;
    }

    public Integer getDbId() {
        return dbId;
    }

    public void setDbId(Integer dbId) {
        this.dbId = dbId;
    }

	@Override
	public String toString() {
		// String fields are wrapped in single quotes even when they are null, so a null content
		// prints as content='null', while the boxed fields print as plain null.
		return "ChatMsg{" +
				"id=" + id +
				", myUid='" + myUid + '\'' +
				", isISend=" + isISend +
				", hasRead=" + hasRead +
				", yourUid='" + yourUid + '\'' +
				", yourShowRole='" + yourShowRole + '\'' +
				", yourAvatar='" + yourAvatar + '\'' +
				", yourName='" + yourName + '\'' +
				", content='" + content + '\'' +
				", date='" + date + '\'' +
				", sendState=" + sendState +
				", type=" + type +
				", netId=" + netId +
				", dbId=" + dbId +
				'}';
	}
}
