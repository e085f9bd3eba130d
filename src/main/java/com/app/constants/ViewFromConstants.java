/*
 * Holds string tags that name where a screen was opened from, such as registration, the message
 * tab, push messages, adverts and the nearby list, as public static final String fields with no
 * methods. Being compile-time constants, the values are copied into each reading class, so a
 * changed value reaches that class only after it is recompiled.
 */
package com.app.constants;

public class ViewFromConstants {

	/**
	 * The value is fromrRegister, with an extra r before Register. Any comparison must use this
	 * exact spelling.
	 */
	public static final String FROM_REGISTER = "fromrRegister";

	public static final String FROM_SHOW_MESSAGE = "showMsgTab";

	public static final String FROM_PUSH_NEW_MESSAGE = "pushNewMessage";

	public static final String FROM_MY_SPACE = "mySpace";

	public static final String FROM_RECENTLY_CONTACT = "recentlyContactActivity";

	public static final String FROM_REGISTER_ASK_4_INFO = "ask4info";

	public static final String FROM_MESSAGE_CHAT = "messageChat";

	/** 排名页跳转评论框 */
	public static final String FROM_NEARBY_MSG_ITEM_COMMENT = "nearbyMsgItemComment";

	public static final String FROM_ADMIN_MESSAGE = "adminMessage";

	public static final String FROM_RECEIVE_SAYHELLO = "receiveSayHello";

	/**
	 * This holds nearbyTab, the same string as RazorConstants.SHOW_TAB_NEARBY. A value alone
	 * cannot show which of the two was used.
	 */
	public static final String FROM_TAB_NEARBY = "nearbyTab";

	public static final String FROM_PUSH_RECALL = "pushRecall";

	public static final String FROM_EXIT_RECOMMEND_CONTACT = "exitRecommendContact";

	/** 调查问卷 */
	public static final String FROM_MSG_QA = "msgQA";

	/** 提醒去发现自己页面 引导 */
	public static final String FROM_PUSH_NOTICE = "pushNotice";

	/** 跳转到我的空间 */
	public static final String FROM_PUSH_USER_SPACE = "pushUserSpace";

	/** 极光Push接受到好友回复消息 */
	public static final String FROM_PUSH_NEW_REPLY_MSG = "pushNewReplyMsg";

	/** 广告的跳转类型-普通跳转 */
	public static final String FROM_ADVERT = "advert";

	/** 广告的跳转类型-URL跳转 */
	public static final String FROM_ADVERT_URL = "advertUrl";

	/** 极光推送信息跳转WAP页 */
	public static final String FROM_PUSH_WAP_URL = "pushWapUrl";

	/** 附近刷新新回复 */
	public static final String FROM_NEARBY_NEW_REPLY = "NearbyNewReplyActivity";
}
