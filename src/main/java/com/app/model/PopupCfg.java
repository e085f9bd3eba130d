/*
 * Serializable set of popup rules held as four ints: a say-hello dialog switch, a daily say-hello
 * limit, a popup interval in seconds, and a photo-album head dialog switch. All default to 0,
 * which for the say-hello switch means no dialog.
 */
package com.app.model;

import java.io.Serializable;

/**
 * @description: 弹出框规则
 */
public class PopupCfg implements Serializable{

	private static final long serialVersionUID = -4769468538711187210L;
	// 一天打招呼弹窗规则：开关=1（0不弹，1弹窗），一天弹出=(int),seconds（秒）
	// isShowSayHelloDialog	maxSayHelloCount	showPopupInterval
	private int isShowSayHelloDialog;
	private int maxSayHelloCount;
	private int showPopupInterval;
	/**
	 * Stored as an int flag like isShowSayHelloDialog; this class does not restrict it to 0 or 1.
	 */
	private int isShowPhotoAlbumHeadDialog;

	public int getIsShowSayHelloDialog() {
		return isShowSayHelloDialog;
	}

	public void setIsShowSayHelloDialog(int isShowSayHelloDialog) {
		this.isShowSayHelloDialog = isShowSayHelloDialog;
	}

	public int getMaxSayHelloCount() {
		return maxSayHelloCount;
	}

	public void setMaxSayHelloCount(int maxSayHelloCount) {
		this.maxSayHelloCount = maxSayHelloCount;
	}

	public int getShowPopupInterval() {
		return showPopupInterval;
	}

	public void setShowPopupInterval(int showPopupInterval) {
		this.showPopupInterval = showPopupInterval;
	}

	public int getIsShowPhotoAlbumHeadDialog() {
		return isShowPhotoAlbumHeadDialog;
	}

	public void setIsShowPhotoAlbumHeadDialog(int isShowPhotoAlbumHeadDialog) {
		this.isShowPhotoAlbumHeadDialog = isShowPhotoAlbumHeadDialog;
	}
}
