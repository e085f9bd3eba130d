/*
 * Collects the server request paths the client uses, as string constants grouped by a leading
 * segment such as /user, /setting, /space, /nearby, /msg, /dating, /recommend, /search, /sys, /pay
 * or /photo. Each path value starts with a slash and carries no host, query or suffix, so code
 * that builds a request has to join it to a base address itself. Three fields at the top take a
 * different form: two names with no leading slash and one standalone suffix. The class holds no
 * state and declares no methods.
 */
package com.app.api;

/**
 * Every field is a static final String with a literal initializer, so Java inlines these values
 * into the classes that read them; after changing a path here, those classes must be recompiled as
 * well.
 */
public class InterfaceUrlConstants {

    /**
     * These two values have no leading slash and no segment separator, so they do not have the
     * same path form as the entries below and cannot be joined onto a base address in the same
     * way.
     */
    public static final String URL_LOCAL_DATING ="localDating";
    public static final String URL_LOCAL_YUANFEN ="localYuanfen";
    /**
     * None of the path values ends with this suffix, so code that needs it must append it; for
     * example "/user/login" followed by this suffix gives "/user/login.gy".
     */
    public static final String URL_SUFFIX=".gy";

    /**客户端升级*/
    public static final String URL_CHECKVERSION ="/setting/checkVersion";
    /**
     * The registration bootstrap path sits under /sys, while the register call itself,
     * URL_REGISTER, sits under /user in the login group.
     */
    public static final String URL_INITREGISTER ="/sys/initRegister";

    /****Login**ST******/
    public static final String URL_LOGIN ="/user/login";
    public static final String URL_BGLOGIN ="/user/bgLogin";
    public static final String URL_GETVERIFYCODE ="/setting/getVerifyCode";
    public static final String URL_FINDBINDNUM ="/setting/findBindNum";
    public static final String URL_VERIFYPHONE ="/setting/verifyPhone";
    public static final String URL_GETPWD ="/user/getPwd";
    public static final String URL_MODIFYPWD ="/setting/modifyPwd";
    public static final String URL_CANCELQQ ="/setting/cancelQQ";
    public static final String URL_REGISTER ="/user/register";
    public static final String URL_QQLOGIN ="/user/qqLogin";
    public static final String URL_GETQATEMPLATE ="/setting/getQaTemplate";
    public static final String URL_UPLOADTAGS ="/user/uploadTags";

    /****User**ST******/
    /**获取个人中心信息*/
    public static final String URL_MYINFO ="/space/myInfo";
    public static final String URL_VERIFYSERVICEMAN ="/setting/verifyServiceman"; /*申请客服*/ 
    public static final String URL_RECEIVESERVICE ="/setting/receiveService"; /*接受服务*/ 
    public static final String URL_MODIFYSERVICECONDITION =  "/setting/modifyServiceCondition" ; /*修改服务条件*/
    public static final String URL_PUSHSET ="/setting/pushSet"; /*消息推送*/ 
    public static final String URL_SETDISTURBSTATE ="/setting/setDisturbState";
    public static final String URL_MODIFYDATINGTEXT ="/setting/modifyDatingText"; /*修改约会文案*/ 
    public static final String URL_GETCONFIGINFO ="/setting/getConfigInfo"; /*获取配置信息*/ 
    public static final String URL_UNSUBSCRIBESERVICE ="/setting/unsubscribeService";
    public static final String URL_CHECKPOSITION ="/setting/checkPosition";

    /*获取查看过我的*/
    public static final String URL_GETSEEMELIST ="/space/getSeeMeList"; 
    public static final String URL_NEXTUSERS ="/space/nextUsers"; 
    /****User**END******/


    /****newMsg***ST*****/
    /**举报*/
    public static final String URL_REPORT = "/space/report";
    public static final String URL_CANFOLLOW = "/space/canFollow";
    public static final String URL_FOLLOW = "/space/follow";
    public static final String URL_GETFOLLOWLIST = "/space/getFollowList";
    public static final String URL_USERINFO ="/space/userInfo";
    public static final String URL_SETREPLY = "/setting/setReply";
    public static final String URL_VERIFYIDENTITY = "/setting/verifyIdentity";
    public static final String URL_DRAGBLACKLIST = "/space/dragBlackList";
    public static final String URL_CANCELBLACKLIST = "/space/cancelBlackList";

    public static final String URL_UPLOADVOICE="/setting/uploadVoice";
    /*录音评论相关接口*/
    public static final String URL_REPLYCOMMENT="/nearby/replyComment";//回复接口
    public static final String URL_GETLMSGCOMMENT = "/nearby/getLMsgComment";//获取评论列表
    public static final String URL_REPLYLEAVEMSG="/nearby/replyLeaveMsg";
    /**同城墙相关接口*/
    public static final String URL_PRAISES="/nearby/praises";
    public static final String URL_SENDLEAVEMSG="/nearby/sendLeaveMsg";//同城墙-》录音留言发送
    public static final String URL_GETLEAVEMSG="/nearby/getLeaveMsg";
    public static final String URL_GETNEARBYMSGWALL="/nearby/getNearbyMsgwall";
    public static final String URL_GETNEARBYUSER="/nearby/getNearbyUser";
    //用户行为日志
    public static final String URL_RECORDDATING="/sys/userBehaviorLog";
    /**
     * This /dating path is declared here in the nearby block, not with the other /dating constants
     * further down.
     */
    public static final String URL_ENTERFORDATING="/dating/enterForDating";


    /****msg***ST*****/
    /**回复电话*/
    public static final String URL_REPLYCALL = "/msg/replyCall";
    /**
     * The value uses the segment newUserRelationship rather than the word in the constant name, so
     * match server routes by the string value.
     */
    public static final String URL_CHECKUSERRELATIONSHIP = "/msg/newUserRelationship";
    public static final String URL_SETSAYHELLO ="/setting/setSayHello";
    /*批量打招呼*/
    public static final String URL_BATCHSAYHELLO ="/msg/batchSayHello";
    public static final String URL_SAYHELLO ="/msg/sayHello";
    public static final String URL_ASKFORPHOTOS ="/space/askForPhotos";
    public static final String URL_SENDMSG ="/msg/sendMsg";
    public static final String URL_OBTAINMSGHELPER = "/setting/obtainMsgHelper";
    public static final String URL_SENDMSGANSWER ="/msg/sendMsgAnswer";
    public static final String URL_SENDVOICEMSG ="/msg/sendVoiceMsg";
    public static final String URL_MATCHMAKERQA = "/setting/matchmakerQa";
    /**搜索用户*/
    public static final String URL_SEARCHUSER ="/search/searchUser";
    public static final String URL_GETADVERT ="/search/getAdvert";
    /**
     * This path uses the /recommend prefix even though it sits in the message group.
     */
    public static final String URL_GETMSGRECUSER = "/recommend/getMsgRecUser";


    /*系统消息*/
    public static final String URL_DELNOTICE ="/msg/delNotice";
    public static final String URL_FILTERUNREAD ="/msg/filterUnread";
    public static final String URL_GETLOOPMSG ="/msg/getLoopMsg";
    public static final String URL_GETMOREMSG ="/msg/getMoreMsg";
    public static final String URL_GETPUSHMSG ="/msg/getPushMsg";
    public static final String URL_GETRECENTCONTACT ="/msg/getRecentContact";
    public static final String URL_RECORDMSGREAD = "/msg/recordMsgRead";
    public static final String URL_GETMSGNOTICE = "/msg/getMsgNotice";

    public static final String URL_GETMSGCOMMON = "/msg/getMsgCommon";
    public static final String URL_GETMSGQA = "/msg/getMsgQA";
    public static final String URL_GETVOICECHATMSG = "/msg/getVoiceChatMsg";
    public static final String URL_GETGROUPMSG = "/msg/getGroupMsg";
    public static final String URL_GETVOICECHATQA = "/msg/getVoiceChatQA";
    public static final String URL_GETMSGLIST = "/msg/getMsgList";
    public static final String URL_SENDINVITE = "/msg/sendInvite";

    /****约会***ST*****/
    /**获取约会的信息*/
    public static final String URL_GETDATING = "/dating/getDating";
    public static final String URL_SENDDATING = "/dating/sendDating";
    public static final String URL_RECOMMENDINVITE =  "/dating/recommendInvite" ;
    public static final String URL_INVITETOTA =  "/dating/inviteToTa" ;
    public static final String URL_GETMOVIES =  "/dating/getMovies" ;
    public static final String URL_REGMSGRELEASE =  "/dating/regMsgRelease" ;
    public static final String URL_GETUSERDATING =  "/dating/getUserDating" ;

    public static final String URL_GETEFFECTUALDATING =  "/dating/getEffectualDating" ;
    /****hot***ST*****/
    public static final String URL_REGMALERECOMMEND = "/recommend/regMaleRecommend";
    public static final String URL_GETPKDATA = "/recommend/getPkData";
    public static final String URL_SENDREGQAANSWER = "/recommend/sendRegQaAnswer";
    public static final String URL_GETREGISTERQA = "/recommend/getRegisterQA";
    public static final String URL_SAYHIPOPUPDATA = "/recommend/sayHiPopupData";
    public static final String URL_GETEXITRECOMMEND = "/recommend/getExitRecommend";


    /*上传位置信息*/
    public static final String URL_UPLOADLOCATION = "/sys/uploadLocation";
    public static final String URL_PAYANALISIS =  "/pay/payAnalisis" ;
    public static final String URL_GETYUANFEN = "/search/getYuanfen";

    public static final String URL_UPLOADTOKEN = "/sys/uploadToken";

    public static final String URL_UPLOADMYINFO = "/setting/uploadMyInfo";

    public static final String URL_MODIFYNAME = "/setting/modifyName";



    public static final String URL_SETQA = "/setting/setQA";


    /**
     * These three are the only constants under /photo, covering upload, delete and head-image
     * selection.
     */
    public static final String URL_UPLOADIMG = "/photo/uploadImg";
    public static final String URL_DELETEIMG = "/photo/deleteImg";
    public static final String URL_SETHEADIMG = "/photo/setHeadImg";


    /*消息盒子*/
    public static final String URL_GETMSGBOXLIST = "/msg/getMsgBoxList";

}
