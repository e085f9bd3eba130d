/*
 * Holds the string keys for counted events as public static final String fields on one class with
 * no methods. The events include continue choices, scroll-screen successes, upload intercepts,
 * button clicks, settings items, tab displays and push notices. Each field is a compile-time
 * constant, so Java copies its value into every class that reads it. Changing a value therefore
 * needs those classes rebuilt, or they keep sending the old key. The value string, not the field
 * name, is what any comparison or stored record sees, and several values differ in wording or
 * spelling from their field names.
 */
package com.app.constants;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance carries no
 * state, since every field is static and reached through the class name.
 */
public class RazorConstants {

	// 选择继续的统计的事件字段名
	public static final String HAS_HEAD_CHOICE_GO = "hasHeadChoiceGo";
	/**
	 * The continue-choice keys end in ChoiceGo or Go. Each matches a key in the Success group
	 * below only by wording, for example NO_HEAD_CHOICE_GO with NO_HEAD_GO_SUCCESS. Nothing in
	 * this class links a pair, so adding a new topic means adding both keys by hand.
	 */
	public static final String NO_HEAD_CHOICE_GO = "noHeadChoiceGo";
	public static final String SAY_HELLO_THREE_CHOICE_GO = "sayHelloThreeChoiceGo";
	public static final String HN_CHOICE_GO = "hnChoiceGo";
	public static final String AD_VOICE_CHOICE_GO = "adVoiceChoiceGo";
	/**
	 * The value is askPhotoChoiceGo, with singular Photo, while the field name says PHOTOS. When
	 * matching recorded keys, search for the value and not a form rebuilt from the field name.
	 */
	public static final String ASK_PHOTOS_CHOICE_GO = "askPhotoChoiceGo";
	public static final String YUANFEN_VOICE_GO = "yuanfenVoiceGo";
	public static final String WRITTEN_LETTER_GO = "writtenLetterGo";
	public static final String REPLY_AND_INTRODUCE_GO = "replyAndIntroduceGo";
	/**
	 * PREVICE_PICTURE_GO holds previewPictureGo, so a text search for the field's spelling will
	 * not find the stored key.
	 */
	public static final String PREVICE_PICTURE_GO = "previewPictureGo";
	public static final String REGIST_FIRST_GO = "registFirstGo";
	public static final String SAY_HELLO_OUT_CHOICE_GO = "sayHelloOutChoiceGo";

	// 滚屏成功的统计的事件字段名
	public static final String HAS_HEAD_SUCCESS = "hasHeadSuccess";
	/**
	 * The field name contains GO but the value noHeadSuccess does not. The same holds for
	 * HN_CHOICE_GO_SUCCESS and AD_VOICE_GO_SUCCESS below, whose values are hnSuccess and
	 * adVoiceSuccess.
	 */
	public static final String NO_HEAD_GO_SUCCESS = "noHeadSuccess";
	public static final String SAY_HELLO_THREE_SUCCESS = "sayHelloThreeSuccess";
	public static final String HN_CHOICE_GO_SUCCESS = "hnSuccess";
	public static final String AD_VOICE_GO_SUCCESS = "adVoiceSuccess";
	public static final String ASK_PHOTOS_SUCCESS = "askPhotoSuccess";
	public static final String YUANFEN_VOICE_SUCCESS = "yuanfenVoiceSuccess";
	public static final String WRITTEN_LETTER_SUCCESS = "writtenLetterSuccess";
	public static final String REPLY_AND_INTRODUCE_SUCCESS = "replyAndIntroduceSuccess";
	public static final String PREVICE_PICTURE_SUCCESS = "previewPictureSuccess";
	public static final String REGIST_FIRST_SUCCESS = "registFirstSuccess";
	public static final String SAY_HELLO_OUT_SUCCESS = "sayHelloOutSuccess";

	// 点击上传图片的统计的事件字段名(缘分页面)
	public static final String YUANFEN_CLICK_UPLOAD_IMG = "yfOnClickUpload";
	/**
	 * Both values in this pair use the yf prefix while their field names spell YUANFEN, so a
	 * search on the field wording misses the key string.
	 */
	public static final String YUANFEN_SHOW_UPLOAD_IMG = "yfShowUploadImg";



	// 没有头像,一次点击继续的统计字段
	public static final String NO_HEAD_CHOICE_GO_UPLOAD = "noHeadClickCount";

	// 打招呼滚屏点击继续的统计的事件字段名
	public static final String SAY_HELLO_OUT_CHOICE_GO_UPLOAD = "sayHelloOutClickCount";

	// 花呢滚屏点击继续的统计的事件字段名
	public static final String HN_CHOICE_GO_UPLOAD = "hnChoiceGoUp";

	// 索要照片一次点击继续的统计的事件字段名
	public static final String ASK_PHOTOS_CHOICE_GO_UPLOAD = "askPhotoClickCount";

	// 广告语音演示,一次点击继续的统计字段
	public static final String AD_VOICE_CHOICE_GO_UPLOAD = "adVoiceClickCount";

	// 是否显示去评价好评提示框
	public static final String SHOW_GOOD_FAITH_SERVICE_DIALOG = "goodFaithServiceDialog";
	// 是否显示去设置微聊联系方式或自我介绍
	public static final String SHOW_CONTACT_DIALOG = "showContactDialog";

	// 选择了 通过再提示写个自我介绍
	public static final String MEMBER_SPACE_REPLY_INTRODUCE = "memberSpaceReplyIntroduce";
	// 聊天消息页选择了 通过后直接跳到自我介绍设置页
	public static final String MESSAGE_CONTENT_REPLY_CONTACT = "messageContentReplyContact";
	// 聊天消息页选择了 通过再显示微聊等联系方式提示
	public static final String SHOW_SAYHELLO_DIALOG = "showSayHelloDialgo";
	// 录音
	public static final String SHOW_RECORD_VOICE = "showRecordVoiceDialgo";
	/**
	 * CLICK_RECORD_VOICE sits under the recording comment with SHOW_RECORD_VOICE. Its value
	 * onClickRecord shares no word with the field name, so copy it exactly.
	 */
	public static final String CLICK_RECORD_VOICE = "onClickRecord";

	// 有头像上传按钮被截获的个数
	public static final String SHOW_UPLOAD_MY_ICON_INTERCEPT = "uploadMyIconIntercept";
	// 有头像上传(换头像)成功的个数
	public static final String UPLOAD_MY_ICON_SUCCESS = "uploadMyIconSuccess";
	// 无头像上传截获按钮的个数
	public static final String SHOW_UPLOAD_USER_ICON_INTERCEPT = "uploadUserIconIntercept";
	// 无头像上传成功的个数
	public static final String UPLOAD_USER_ICON_SUCCESS = "uploadUserIconSuccess";

	// 统计广告图标点击
	public static final String BTN_ADVERTISEMENT_ICON_CLICK = "advertisementIconClick";

	// 紫色快速回复icon广告点击
	public static final String CHAT_QUICKRE_PLY_ICON_CLICK = "chatQuickReplyIconClick";

	// 紫色语音icon广告点击
	public static final String CHAT_VOICE_ICON_CLICK = "chatVoiceIconClick";

	// 紫色编辑icon广告点击
	public static final String CHAT_EDIT_ICON_CLICK = "chatEditIconClick";

	// 蓝色百变icon广告点击
	public static final String CHAT_FACE_ICON_CLICK = "chatFaceIconClick";

	// 聊天发送按钮点击
	public static final String CHAT_SEND_ICON_CLICK = "chatSendIconClick";

	// 聊天回复联系方式点击
	public static final String CHAT_REPLAY_AND_CONTACT_WAY_CLICK = "chatReplayAndContactWayClick";

	// 聊天回复自我介绍点击
	public static final String CHAT_REPLAY_SELF_INTRODUCTION_CLICK = "chatReplayAndSelfIntroductionClick";

	// 聊天发送消息失败 感叹号icon点击
	public static final String BTN_CHAT_SEND_FAILURE_ICON_CLICK = "chatSendFailureIconClick";

	// 聊天页获取按钮点击
	public static final String BTN_CHAT_GET_CLICK = "chatGetClick";

	// 注册一键礼貌打招呼按钮点击
	public static final String BTN_REGIST_CLICK = "registBtnClick";

	// 点击登录按钮登录
	public static final String BTN_LOGIN_CLICK = "loginBtnClick";

	// 点击退出账号(点击是否退出按钮)
	public static final String BTN_CHANGE_USER_CLICK = "changeUserBtnClick";

	// 跳转到红呢自助服务页面按钮点击
	public static final String BTN_GET_REDN_SERVICE_CLICK = "getRedNServiceBtnClick";

	// 退订红呢自助服务页按钮点击
	public static final String BTN_UNSUBSCRIBE_REDN_SERVICE_CLICK = "unsubscribeRedNServiceBtnClick";

	// 是否开启自助按钮点击
	public static final String BTN_OPEN_OR_CLOSE_MORE_ACCOUNT_CLICK = "openOrCloseMoreAccountBtnClick";

	// 点击拖入黑名单按钮
	public static final String BTN_DRAG_BLACK_CLICK = "dragBlackBtnClick";

	// 点击移除拦截按钮
	public static final String BTN_UN_DRAG_BLACK_CLICK = "unDragBlackBtnClick";

	// 点击录音按钮
	public static final String BTN_RECORD_CLICK = "recordBtnClick";

	// 点击重新录制按钮
	public static final String BTN_RECORD_AGAIN_CLICK = "recordAgainBtnClick";

	// 点击语音列表项，收听语音
	public static final String CHAT_VOICESS_ITEM_CLICK = "chatVoicesItemClick";

	// 进入会员专享按钮点击
	public static final String BTN_MEN_ENTRANCE_CLICK = "menEntranceBtnClick";

	// 进入婚恋通化专享按钮点击
	public static final String BTN_WOMEN_ENTRANCE_CLICK = "womenEntranceBtnClick";

	// 男开通会员按钮
	public static final String BTN_VIP_MEMBER = "vipMember";

	// 滑出菜单设置按钮点击
	public static final String BTN_SETTING_CLICK = "settingBtnClick";

	// 滑出菜单头部点击
	public static final String BTN_HEAD_MENU_CLICK = "headMenuClick";

	// 设置页各项点击
	public static final String SETTING_ABOUT_CLICK = "settingAboutClick";
	public static final String SETTING_AVOID_INTERFERENCE_CLICK = "settingAvoidInterferenceClick";
	/**
	 * The settings-page keys follow a settingXxxClick value pattern. SETTING_CANCLE_QQ lacks the
	 * Click suffix in its field name, yet its value settingCancelQQClick has it.
	 */
	public static final String SETTING_CANCLE_QQ = "settingCancelQQClick";
	public static final String SETTING_CHECK_UPDATE_CLICK = "settingCheckUpdateClick";
	public static final String SETTING_CUSTOM_CALL_CLICK = "settingCustomCallClick";
	public static final String SETTING_INTEGRITY_AUTH_CLICK = "settingIntegrityAuthClick";
	public static final String SETTING_LOVER_WOMEN_CLICK = "settingLoverWomenClick";
	public static final String SETTING_REPLY_CLICK = "settingReplyClick";
	public static final String SETTING_USER_INFO_CLICK = "settingUserInfoClick";

	// 推送开关按钮点击
	public static final String BTN_PUSH_SWITCH_OFF_CLICK = "pushSwitchOffBtnClick";
	/**
	 * The push switch keys come as an off and an open pair. Each user action maps to exactly one
	 * of the two values.
	 */
	public static final String BTN_PUSH_SWITCH_OPEN_CLICK = "pushSwitchOpenBtnClick";

	// 安全中心点击
	public static final String SECURITY_CENTER_CLICK = "securityCenterClick";

	// 输入密码页去除输入密码按钮点击
	public static final String BTN_CLEAR_INPUT_PASSWORD_CLICK = "clearInputPasswordBtnClick";

	// 获取免费密码按钮 - 重设页面
	public static final String BTN_GET_PASSWORD_CLICK = "getPasswordBtnClick";

	// 密码修改页，修改密码按钮点击
	public static final String BTN_MODIFY_PASSWORD_CLICK = "modifyPasswordClick";

	// 我的服务页梦想难违(修改条件按钮)按钮点击
	public static final String BTN_MODIFICATION_REDN_SERVICE_CONDITION_CLICK = "modificationRedNServiceConditionBtnClick";

	// 我的服务页空闲、自助、青睐按钮点击
	public static final String BTN_MODIFICATION_REDN_SERVICE_CLICK = "modificationRedNSelfHelpBtnClick";

	/**
	 * The keys from here down to NEXT_BTN mix naming forms for clicks: xxxBtnClick, xxxClick,
	 * btnXxx and nextBtn. Copy each value as written rather than building it from a pattern.
	 */
	public static final String BTN_REPORT_CLICK = "reportBtnClick";

	public static final String BTN_PRAISES_CLICK = "praisesBtnClick";

	/**
	 * This field is declared final static rather than static final. Modifier order has no effect
	 * in Java, so it is still a compile-time constant like the rest.
	 */
	public final static String BTN_LOOK_CAUSE_CLICK = "lookCauseClick";

	public static final String BTN_DENTITY_AUTHENTICATION_CLICK = "dentityAuthenticationClick";

	public static final String BTN_SOLDIER_AUTHENTICATION_CLICK = "soldierAuthenticationClick";

	public static final String BTN_GET_SHORT_MESSAGE_AUTHENTICATION_CLICK = "getShortMessageAuthenticationClick";

	public static final String BTN_PHONE_NUMBER_IDENTIFICATION_CLICK = "phoneNumberIdentificationClick";

	public static final String BTN_START_RECORD_CLICK = "startRecordBtnClick";

	public static final String BTN_STOP_RECORD_CLICK = "stopRecordBtnClick";

	public static final String BTN_SURE_SAVE_CLICK = "sureSaveClick";

	public static final String BTN_DELETE_CLICK = "deleteBtnClick";

	/**
	 * BTN_REFRESH, BTN_UNREAD and BTN_BACK put btn at the start of the value. Most other button
	 * keys put Btn near the end.
	 */
	public static final String BTN_REFRESH = "btnRefresh";

	public static final String BTN_UNREAD = "btnUnread";

	public static final String BTN_MARRIAGE_SEEKING_CONDITION_CLICK = "marriageSeekingConditionClick";

	public static final String BTN_BACK = "btnBack";

	public static final String NEXT_BTN = "nextBtn";

	// 资料里面的图标的点击
	public static final String BTN_ATTENTION_OPPOSITE_SIDE_CLICK = "attentionOppositeSideClick";
	/**
	 * This value is the attention key with an un prefix and a capital A,
	 * unAttentionOppositeSideClick. A case-sensitive comparison must match that capital.
	 */
	public static final String BTN_UNATTENTION_OPPOSITE_SIDE_CLICK = "unAttentionOppositeSideClick";

	// 关注点击
	public static final String ATTENTION_CLICK = "attentionClick";

	// 征婚资料里面头像按钮
	public static final String BTN_USER_ICON_UPLOAD_CLICK = "userIconUpLoadClick";

	// 消息页面打招呼
	public static final String BTN_SAYHELLO = "sayHello";

	// 消息页批量打招呼
	public static final String BTN_BATCH_SAYHELLO = "batchSayHello";

	// 点击图片列表项图片item
	public static final String IMAGE_ITEM_CLICK = "imageItemClick";

	// 搜索列表项点击
	public static final String SEARCH_ITEM_CLICK = "searchItemClick";

	// 谁看过我点击
	public static final String WHO_LOOK_ME_CLICK = "whoLookMeClick";

	/**
	 * These three recharge values spell Rechange, while their field names spell RECHARGE. A key
	 * built from the field wording would not equal the stored value.
	 */
	public static final String MY_SERVICE_DOUBI_RECHARGE_CLICK = "myServiceDoubiRechangeClick";
	public static final String MY_SERVICE_WRITE_LETTERS_RECHARGE_CLICK = "myServiceWriteLettersRechangeClick";
	public static final String PUBLISH_DATING_WRITE_LETTERS_RECHARGE_CLICK = "publishDatingWriteLettersRechangeClick";

	/**
	 * Every tab value ends in Tab. SHOW_TAB_NEARBY holds nearbyTab, the same string as
	 * ViewFromConstants.FROM_TAB_NEARBY. Equal constant strings are interned by Java, so neither
	 * equals nor == can tell which field supplied the value.
	 */
	public static final String SHOW_TAB_MSGBOX = "msgBoxTab";
	public static final String SHOW_TAB_MYSPACE = "mySpaceTab";
	public static final String SHOW_TAB_NEARBY = "nearbyTab";
	public static final String SHOW_TAB_YUANFEN = "yuanFenTab";
	public static final String SHOW_TAB_RECENTLY_CONTACT = "recentlyContactTab";
	public static final String SHOW_TAB_NOTIFICATION = "notificationTab";
	public static final String SHOW_TAB_SEARCH = "searchTab";

	// 缘分页到个人信息的事件上报
	public static final String TO_USER_INFO = "yfToUserInfo";

	// 个人信息页购买服务点击
	public static final String BUY_SERVICE_CLICK = "buyServiceClick";

	// 个人信息页选项列表点击
	public static final String LIST_ITEM_CLICK = "listItemClick";

	// 个人信息页图片点击
	public static final String USER_IMAGE_CLICK = "userImageClick";

	public static final String VIP_RECHARGE_CLICK = "vipRechargeClick";

	public static final String DOUBI_RECHARGE_CLICK = "doubiRechargeClick";

	public static final String WRITE_LETTERS_RECHARGE_CLICK = "writeLettersRechargeClick";

	/**
	 * Unlike its recharge neighbours, this value integrityUpgradeClick has no Recharge word,
	 * though the field name does.
	 */
	public static final String INTEGRITY_UPGRADE_RECHARGE_CLICK = "integrityUpgradeClick";

	// 个人信息页点击立即完善信息点击
	public static final String PERFECT_INFO_CLICK = "perfectInfoClick";

	// 个人信息页点击助我答题点击
	public static final String HELP_ANSWER_CLICK = "helpAnswerClick";

	// 点击注册页批量打招呼按钮
	public static final String REGISTER_BATCHSAYHELLO = "regBatchSayHello";

	/**
	 * OTHER_JIHUO and OTHER_START_APP drop the OTHER prefix from their values, which are jihuo and
	 * startApp.
	 */
	public static final String OTHER_JIHUO = "jihuo";
	/**
	 * Each of the four JPUSH values ends in the digit 2, and that digit is part of the key. A
	 * lookup for jpushShow without it would not match.
	 */
	public static final String JPUSH_SHOW = "jpushShow2";
	public static final String JPUSH_CLICK = "jpushClickTrue2";
	public static final String JPUSH_GET = "jpushGet2";
	public static final String JPUSH_NOTIFICATION = "jpushNotification2";
	public static final String OTHER_START_APP = "startApp";
}
