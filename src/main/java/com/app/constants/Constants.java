/*
 * Shared integer codes, string keys, broadcast action names and manifest metadata keys. The int
 * codes 1 to 17 are all distinct, so any one of them identifies a dialog or scene without other
 * context. The small groups further down reuse 0, 1 and 2, so those values only mean something
 * within their own group.
 */
package com.app.constants;

public class Constants {
	public static final int PROVINCE_CHANGE_DIALOG_TYPE = 1;
	public static final int PULL_BLACK_DIALOG_TYPE = 2;
	public static final int CUSTOMER_SERVICE_DIALOG_TYPE = 3;
	public static final int UPLOAD_IMAGE_TYPE = 4;
	public static final int SAY_HELLO_DIALOG_TYPE = 5;
	public static final int EXIT_DIALOG_TYPE = 6;
	
	public static final int FLAG_QUCIK_REPLY = 7;
	public static final int FLAG_OVER_LOOK_TYPE = 8;
	public static final int FLAG_RECORD_SELECT_TYPE = 9;	//单反录取选择页标识
	
	//事件埋点场景相关定义 Start
	public static final int FLAG_WOMAN_PERSONAL_LETTER = 10;//女性看个人主页且给其发信
	public static final int FLAG_IDENTITY_AUTH	= 11;//身份认证
	public static final int FLAG_REAL_NAME_IDENTIFICATION = 12;//实名认证
	public static final int FLAG_DISTURB_QUESTION = 13;//被骚扰，发送本次问题
	public static final int FLAG_DISTURB_ANSWER = 14;//被骚扰，回答本次问题
	public static final int FLAG_ONE_YUAN_DIALOG = 15;
	public static final int FLAG_TIME_STOP_DIALOG = 16;
	
	public static final int FLAG_SHOW_WELCOME_DIALOG = 17;//IM欢迎页
	//事件埋点  End
	
	
	public static final String FLAG_WOMAN_VOICE_DIALOG_TYPE = "dialogType";
	
	/**
	 * Holds the same string, type, as KeyConstants.KEY_TYPE, so either constant reaches the same
	 * entry in one container.
	 */
	public static final String FLAG_COMMOM_DIALOG_TYPE = "type";
	public static final String FLAG_COMMOM_DIALOG_OBJS = "objs";
	
	public static final String FLAG_EMPTY_IMAGE = "empty";
	
	//0未打招呼，1已经打招呼
	public static final int NEARBY_SAY_HELLONO = 0;
	public static final int NEARBY_SAY_HELLOED = 1;
	
	//0附近的人，1心动派，2招呼
	public static final int NEARBY_TYPE_DEFAULT = 0;
	public static final int NEARBY_TYPE_PERSON = 1;
	public static final int NEARBY_TYPE_LMSG = 2;
	
	//公海 自动回复和亮点推荐标识
	public static final String LMSG_CARD_NO = "0";
	public static final String LMSG_CARD_ONE = "1";
	public static final int LMSG_CARD_DIALOG = 1;
	public static final int LMSG_CARD_FINISH_DIALOG = 2;
	
	//公海 自动回复 点赞过 点赞标识
	public static final int LMSG_PRAISE_NO = 0;
	public static final int LMSG_PRAISE_ED = 1;
	
	//公海 自动回复 标识
	public static final int MSG_REPLY = 1;	//自动回复消息标识
	public static final int MSG_ACCORD = 2;	//邂逅消息标识
	public static final int MSG_REPLY_COMMENT = 3;	//回复评论消息标识

	// 私信来源入口
	public static final String KEY_RECEIVE_LETTER_ENTRANCE = "entrance_1";
	public final static int VALUE_RECEIVE_LETTER_ENTRANCE_1 = 1;
	public final static int VALUE_RECEIVE_LETTER_ENTRANCE_2 = 2;
	
	/**
	 * A sender and its receiver must use the same constant, since the full string, including its
	 * dotted prefix, is what has to match.
	 */
	public static final String RECEIVER_AUTH_FAILED = "com.yy.AUTH_FAILED";
	public static final String RECEIVER_RESET_LOGIN = "com.yy.RESET_LOGIN";
	public static final String RECEIVER_PUSH_PRIVATE_MSG = "com.yy.PUSH_PRIVATE_MSG";
	public static final String RECEIVER_LOOP_NOTIFICATION = "com.yy.LOOP_NOTIFICATION";
	public static final String RECEIVER_UPDATE_SESSION_ID = "com.yy.UPDATE_SESSION_ID";
	public static final String RECEIVER_SHOW_SAYHELLO_ERROR = "com.yy.SHOW_SAYHELLO_ERROR";
	public static final String RECEIVER_SHOW_SAYHELLO_ERROR_THREE = "com.yy.SHOW_SAYHELLO_ERROR_THREE";
	public static final String RECEIVER_GET_MSG_LIST = "com.yy.RECEIVER_GET_MSG_LIST";
	
	public static final String RECEIVER_CLOSE_ACTIVITY_ACTION = "com.renmevo.CLOSE_ACTIVITY";
	public static final String RECEIVER_CLOSE_HOME_ACTIVITY_ACTION = "com.renmevo.CLOSE_HOME_ACTIVITY";
	
	
	/**
	 * ConfigConstants reads api_host through Tools.getMeta to choose the server and logFlag
	 * through Tools.getMetaBoolean to set IS_LOG_DEBUG.
	 */
	public static final String META_RELEASE = "release";
	public static final String META_API_HOST = "api_host";
	public static final String META_VER_TYPE = "ver_type";
	public static final String META_LOG_FLAG = "logFlag";
	
}
