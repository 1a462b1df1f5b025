/*
 * Holds share content: a title, body text, page url, image url and a type code from the four TYPE_
 * constants.
 */
package com.drarelor.android.domain;

public class ShareInfo {
	public String shareTitle,shareContent,shareUrl,shareImageUrl;
	public int type;
	public static final int TYPE_NORMAL=0;
	public static final int TYPE_IMAGE=1;
	public static final int TYPE_AUDIO=2;
	public static final int TYPE_VIDEO=3;
	public ShareInfo() {
		super();
	}
	/**
	 * Arguments run title, content, image url, then page url. This constructor always sets type to
	 * TYPE_IMAGE, while the no-argument one leaves type at 0, which is TYPE_NORMAL.
	 */
	public ShareInfo(String shareTitle, String shareContent,
			String shareImageUrl,String shareUrl) {
		super();
		this.shareContent = shareContent;
		this.shareTitle = shareTitle;
		this.shareUrl=shareUrl;
		this.shareImageUrl=shareImageUrl;
		this.type=TYPE_IMAGE;
	}
	

}
