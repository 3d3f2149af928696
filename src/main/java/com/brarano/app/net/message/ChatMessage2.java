/*
 * Plain holder for one chat line: text, sender uid, nickname and avatar, plus a sent flag. Nothing
 * here sends anything; the flag changes only through setSended or direct field access.
 */
package com.brarano.app.net.message;

public class ChatMessage2 {
	
	private String headImg;
	private String uid;
	private String text;
	private String nickName;

    /**
     * Package-private, so classes in this package can read or write it directly without setSended.
     */
    boolean isSended = false;
    public ChatMessage2(String text, String uid,String nickName,String headImg){
        this.text = text;
        this.uid = uid;
        this.nickName = nickName;
        this.headImg = headImg;
        // Repeats the field initializer, so every new message starts unsent.
        this.isSended = false;
    }

	public String getHeadImg() {
		return headImg;
	}

	public String getNickName() {
		return nickName;
	}

    public String getText(){
        return this.text;
    }

    public String getUid(){
        return this.uid;
    }

    public boolean isSended(){
        return this.isSended;
    }

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

    public void setSended(boolean isSended){
        this.isSended = isSended;
    }

    public void setText(String text){
        this.text = text;
    }

    public void setUid(String uid){
        this.uid = uid;
    }

}
