/*
 * Declares the operations an implementing class must provide: payment checks and launches driven
 * by bill strings, navigation and page control, audio recording and playback, notes and loading
 * indicators, message and mail counters, and two string key-value stores (the temp and local
 * families). Every parameter and return value is a String, int or boolean, so structured data such
 * as bills or event payloads travels as encoded strings. The three constants are implicitly public
 * static final and are shared by every implementer.
 */
package com.app.api;

public interface RenmeVoJavaScripInterface {
	/**
	 * The caller and implementer both read this fixed name string from the constant instead of
	 * repeating the literal.
	 */
	public static final String JS_INTERFACE_NAME = "renmevo";
	/**
	 * These key strings are declared beside getEnv(String key), which takes a single key and
	 * returns a String.
	 */
	public static final String ENV_KEY_NET_TYPE = "net_type";
	public static final String ENV_KEY_ALIPAY_TYPE = "alipay_type";

	public String getWelcome();

	/**
	 * Each availability check returns a boolean that a caller can test before passing a bill
	 * string to the matching payment method below.
	 */
	public boolean hasAlipay();

	public void sendSMS(String userId, String channel);

	public boolean hasWxPay();

	/**
	 * The bill arrives as one String parameter, so the implementation has to parse it itself.
	 */
	public void alipay(String billJson);

	public void wxpay(String billJson);

	public void sayHello(String destUid);

	public String imageGet(String param);

	// 第三方点击打招呼回调
	public void onSayHello(String destUid);

	// 第三方下载图片
	public void imageDownload(String params);

	// 第三方下载音频
	public void audioDownload(String params);

	// 第三方播放音频
	public void audioPlay(String voiceUrl);

	// 第三方停止播放
	public void stopPlay();

	// 弹出键盘
	public void showInputBox(String destUid);

	// 发送语音留言
	public void recordVoice();

	// 语音留言结束
	public void stopRecordVoice();

	public void playVoice();

	public String getEnv(String key);

	public void clientGoBack();

	/**
	 * The method is overloaded, so an implementer must supply both the no-argument form and this
	 * boolean form.
	 */
	public void clientGoBack(boolean withAnim);

	public void enterUserSpace(String destUid, String enterSource, String callStatus, boolean hideComment);

	public void enterMessageList();

	public void jump2tab(int tab, boolean bReported);

	public void jump2tabWithUrl(int tab, String url);

	public void switch2ChangePassword();

	public void switch2RegisterPage();

	public void showLoading(String msg);

	public void hideLoadingArea();

	public void refreshFunction(String param);

	public String getLastId();

	public void showAudioInputBox(boolean second, String destUid, String userUid);

	public void setAudio(boolean bs);

	public void showPage(String url);

	public void loadPage(String url, int deltaPageNum);

	public void onClosePage();
	public void closePopup();
	public String getNextMail(String mailId, int deltaNum);

	public void mailRead(String mailId);

	public void refresh();

	public void show360();

	public void setBackFlag(boolean backFlag);

	public boolean startSmsActivity(String body, String number);

	// 第三方获得客户端信息
	public String getClientData();

	/**
	 * The temp methods form a put/add/get/delete family over String keys and values; because
	 * tempGet returns a String, the interface does not define what an absent key yields.
	 */
	public void tempPut(String key, String obj);

	public void tempAdd(String key, String obj);

	public String tempGet(String key);

	public void tempDel(String key);

	public void forbidBack(boolean status);

	public void event(String data);

	public void showPopup(String param);

	public void freshPage();

	/**
	 * This method returns an int rather than a boolean, so the meaning of each value is left to
	 * the implementer and the caller.
	 */
	public int isPop();

	public String getLoaclUserInfo(int keytype);

	/**
	 * The local methods mirror the temp family but are keyed by a uid string.
	 */
	public void localPut(String uid, String value);

	public String localGet(String uid);

	public void localAdd(String uid, String value);

	public void localDel(String uid);

	public String getNoticeTime(String action);

	public void postEvent(String params);

	public String getDistance(String lat, String lon);

	public void showNote2(String content, String backgroundColor, int timeout);

	public void showNote(String content, int timeout);

	public void hideNotice();

	public String getSayHellos(String uid, int type);

	public int getNum2(String uid);

	public int getUnreadMailListNum(int type);

	/**
	 * The two ints follow the uid and select which list to return and how many entries it holds.
	 */
	public String getMailList(String uid, int which, int count);

	public void enterAdminMessage(String info);

	public int getSayhelloNum();

	public boolean isFreshing();

	public void logOut();

	public void destUid(String uid);

	public void audioStop();

	public void audioUpload(String source);

	/**
	 * The file id, destination uid and file URL are all passed as plain strings with no typed
	 * wrapper.
	 */
	public void download(String fileId, String dest_uid, String file_url);

	public void verifyIdentity();

	public void uploadUserPortrait();

	public void uploadImg(int uploadImgType);

	public void nextPersonBtnClickable(String type);
}
