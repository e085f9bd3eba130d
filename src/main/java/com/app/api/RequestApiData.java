/*
 * Wraps RequestManager in one singleton with a method per endpoint. Each method posts its request
 * object, or null when the endpoint takes no parameters, to a path from InterfaceUrlConstants,
 * together with the response class and a tag from getTag. getTag also records each callback class
 * name, which lets cancelAllTask() cancel every caller's requests. Upload endpoints add the
 * stream's bytes as a Base64 field through withBytes. Login, register and config responses pass
 * through StoreCallBack, which writes session, token, user and flags into YYPreferences and
 * YYApplication before the caller hears of them; a successful login then chains a config request.
 */
package com.app.api;

import android.util.Base64;

import com.android.volley.Request;
import com.app.YYApplication;
import com.app.model.request.AskForPhotosRequest;
import com.app.model.request.CanFollowRequest;
import com.app.model.request.CancelBlackListRequest;
import com.app.model.request.CheckUserRelationshipRequest;
import com.app.model.request.DeleteImgRequest;
import com.app.model.request.DragBlackListRequest;
import com.app.model.request.EnterForDatingRequest;
import com.app.model.request.FollowRequest;
import com.app.model.request.GetDatingRequest;
import com.app.model.request.GetEffectualDatingRequest;
import com.app.model.request.GetGroupMsgRequest;
import com.app.model.request.GetLoopMsgRequest;
import com.app.model.request.GetMoviesRequest;
import com.app.model.request.GetMsgBoxListRequest;
import com.app.model.request.GetMsgQARequest;
import com.app.model.request.GetPushMsgRequest;
import com.app.model.request.GetSeeMeListRequest;
import com.app.model.request.GetUserDatingRequest;
import com.app.model.request.GetVoiceChatMsgRequest;
import com.app.model.request.GetYuanfenRequest;
import com.app.model.request.InviteToTaRequest;
import com.app.model.request.LoginRequest;
import com.app.model.request.NextUsersRequest;
import com.app.model.request.RecordDatingRequest;
import com.app.model.request.RecordMsgReadRequest;
import com.app.model.request.RegisterRequest;
import com.app.model.request.ReplyCallRequest;
import com.app.model.request.ReportRequest;
import com.app.model.request.SayHelloRequest;
import com.app.model.request.SendDatingRequest;
import com.app.model.request.SendInviteRequest;
import com.app.model.request.SendMsgAnswerRequest;
import com.app.model.request.SendMsgRequest;
import com.app.model.request.SetDisturbStateRequest;
import com.app.model.request.SetHeadImgRequest;
import com.app.model.request.SetQARequest;
import com.app.model.request.SetReplyRequest;
import com.app.model.request.UploadImgRequest;
import com.app.model.request.UploadLocationRequest;
import com.app.model.request.UploadMyInfoRequest;
import com.app.model.request.UploadTagsRequest;
import com.app.model.request.UserInfoRequest;
import com.app.model.request.VerifyIdentityRequest;
import com.app.model.request.VerifyServicemanRequest;
import com.app.model.response.GetConfigInfoResponse;
import com.app.model.response.LoginResponse;
import com.app.model.response.RegisterResponse;
import com.app.util.cache.YYPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.net.RequestManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 接口请求：每个接口一个方法，请求对象以JSON提交到InterfaceUrlConstants中的路径。
 * 请求的tag为"回调类名-接口路径"，回调中的apiName即接口路径，据此取消请求。
 */
public class RequestApiData {

    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls still get one
     * instance.
     */
    private static RequestApiData instance;

    /** 发过请求的回调类名，cancelAllTask()按它们取消 */
    private final Set<String> callbackNames = Collections.synchronizedSet(new HashSet<String>());

    private RequestApiData() {
    }

    public static synchronized RequestApiData getInstance() {
        if (instance == null) {
            instance = new RequestApiData();
        }
        return instance;
    }

    /**
     * "callbackName-url"; RequestManager.cancelAll(callbackName) matches the part before '-'.
     * No path contains '-'. A request without callback gets no tag.
     */
    private String getTag(NewHttpResponeCallBack callback, String url) {
        // Because of this, uploadLocation and the getConfigInfo overload without a callback post
        // untagged requests.
        if (callback == null) {
            return null;
        }
        // The name comes from the class, not the instance. Two callbacks of the same class share a
        // prefix, so cancelling for one also cancels the other's requests.
        String name = callback.getClass().getSimpleName();
        // Added on every call, including calls from removeAsyncTask. Names are never removed, so
        // the set only grows.
        callbackNames.add(name);
        // Example: a callback of class MyCallBack posting to path p/q gets the tag MyCallBack-p/q.
        return name + "-" + url;
    }

    /**
     * 请求对象的JSON再加上field：流的全部字节转成的Base64(标准字母表，带填充，不换行)。
     * 流在请求里是transient，不交给Gson；读完关闭。流为null或读取失败时不加该字段。
     */
    private JsonObject withBytes(Object request, String field, InputStream is) {
        // request must be non-null: Gson turns null into JsonNull, and getAsJsonObject then throws
        // IllegalStateException. A new Gson is built for each call.
        JsonObject json = new Gson().toJsonTree(request).getAsJsonObject();
        String bytes = toBase64(is);
        // A null stream or a failed read leaves the field out and reports no error to the caller,
        // so the request is still sent, only without the bytes.
        if (bytes != null) {
            json.addProperty(field, bytes);
        }
        return json;
    }

    private String toBase64(InputStream is) {
        if (is == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole stream is held in memory, and Base64 then adds a third: a 3 MB image
            // becomes a 4 MB string inside the request.
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at the end of the stream. Each pass copies exactly len bytes,
            // so a short read leaves no stale buffer data in the output.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // NO_WRAP keeps the encoding on one line; the DEFAULT flag would insert a newline
            // every 76 characters.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Closed on every path, so the caller's stream is used up after one request.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void post(String url, Object request, Class<?> clazz, NewHttpResponeCallBack callback) {
        // Most endpoints funnel through here with the plain callback. Those that need
        // StoreCallBack or a priority call RequestManager themselves.
        RequestManager.post(url, request, clazz, callback, getTag(callback, url));
    }

    /** 取消该回调对这个接口(apiName即接口路径)的请求 */
    public void removeAsyncTask(NewHttpResponeCallBack callback, String apiName) {
        // Rebuilds the tag string from the same pieces, so apiName must be exactly the path the
        // request was posted to. A different path builds a tag that no pending request carries.
        RequestManager.cancelTag(getTag(callback, apiName));
    }

    /** 取消该回调的所有请求 */
    public void cancelAllTask(NewHttpResponeCallBack callback) {
        // callback must be non-null, since getClass is called on it directly. Unlike getTag, this
        // does not add the name to callbackNames.
        RequestManager.cancelAll(callback.getClass().getSimpleName());
    }

    /** 取消所有回调的请求 */
    public void cancelAllTask() {
        // toArray takes a snapshot under the synchronized set's lock, whereas iterating the set
        // itself would need manual synchronization while other threads add names. Names stay in
        // the set after cancelling.
        for (String name : callbackNames.toArray(new String[0])) {
            RequestManager.cancelAll(name);
        }
    }

    /****系统、设置*****/
    public void checkVersion(Class<?> clazz, NewHttpResponeCallBack callback) {
        // A null request posts no body parameters; the same holds for every endpoint below that
        // passes null.
        post(InterfaceUrlConstants.URL_CHECKVERSION, null, clazz, callback);
    }

    public void initRegister(Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_INITREGISTER, null, clazz, callback);
    }

    public void getConfigInfo(Class<?> clazz) {
        // With no caller callback, StoreCallBack substitutes a SimpleImpl, so the response is
        // still stored in YYApplication; getTag returns null for the tag.
        getConfigInfo(clazz, null);
    }

    public void getConfigInfo(Class<?> clazz, NewHttpResponeCallBack callback) {
        // Wrapped so the result lands in setConfigInfo whatever the caller does. The tag is built
        // from the caller's callback, not the wrapper, so the caller's class name still cancels
        // it.
        RequestManager.post(InterfaceUrlConstants.URL_GETCONFIGINFO, null, clazz, new StoreCallBack(callback),
                getTag(callback, InterfaceUrlConstants.URL_GETCONFIGINFO));
    }

    public void checkPosition(Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_CHECKPOSITION, null, clazz, callback);
    }

    public void cancelQQ(Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_CANCELQQ, null, clazz, callback);
    }

    public void getQaTemplate(Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETQATEMPLATE, null, clazz, callback);
    }

    public void setQA(SetQARequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_SETQA, request, clazz, callback);
    }

    public void setDisturbState(SetDisturbStateRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_SETDISTURBSTATE, request, clazz, callback);
    }

    /**
     * 上传录音回复：{"type", "timeLength", "suffix", "length", "voice":录音字节的Base64}，见withBytes。
     */
    public void setReply(SetReplyRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        // request is dereferenced here for its stream, so it must be non-null; toBase64 closes the
        // stream once it is read.
        post(InterfaceUrlConstants.URL_SETREPLY, withBytes(request, "voice", request.getInputStream()), clazz,
                callback);
    }

    public void verifyIdentity(VerifyIdentityRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_VERIFYIDENTITY, request, clazz, callback);
    }

    /**
     * 军人认证：{"realName", "idCard", "suffix", "image":证件照字节的Base64}，见withBytes。
     */
    public void verifyServiceman(VerifyServicemanRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        // Same pattern as setReply, but the bytes go under image instead of voice.
        post(InterfaceUrlConstants.URL_VERIFYSERVICEMAN, withBytes(request, "image", request.getInputStream()),
                clazz, callback);
    }

    public void uploadMyInfo(UploadMyInfoRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_UPLOADMYINFO, request, clazz, callback);
    }

    /** 上传位置，不关心结果 */
    public void uploadLocation(UploadLocationRequest request, Class<?> clazz) {
        // No callback means no tag, and the response is reported to no one.
        post(InterfaceUrlConstants.URL_UPLOADLOCATION, request, clazz, null);
    }

    /** 埋点：用户行为日志，响应按字符串返回 */
    public void recordDating(RecordDatingRequest request, NewHttpResponeCallBack callback) {
        // This is the only method here that passes a null response class itself.
        post(InterfaceUrlConstants.URL_RECORDDATING, request, null, callback);
    }

    /****登录、注册*****/
    public void login(LoginRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        // Wrapped in StoreCallBack so that session, token and user are saved before the caller's
        // onSuccess runs.
        RequestManager.post(InterfaceUrlConstants.URL_LOGIN, request, clazz, new StoreCallBack(callback),
                getTag(callback, InterfaceUrlConstants.URL_LOGIN));
    }

    public void register(RegisterRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        // Same wrapping as login, but the register branch of StoreCallBack stores a different set
        // of flags and fetches no config.
        RequestManager.post(InterfaceUrlConstants.URL_REGISTER, request, clazz, new StoreCallBack(callback),
                getTag(callback, InterfaceUrlConstants.URL_REGISTER));
    }

    /**
     * 登录、注册成功后先保存会话、token和当前用户（之后的请求都带上它们），推荐的用户和配置信息存进应用，
     * 再交给调用者（可以没有）
     */
    private static class StoreCallBack extends NewHttpResponeCallBack.SimpleImpl {
        /**
         * The caller's callback, or a SimpleImpl when none was given; never null.
         */
        private final NewHttpResponeCallBack callback;

        StoreCallBack(NewHttpResponeCallBack callback) {
            // Substituting SimpleImpl lets every forwarding call below run without a null check.
            this.callback = callback != null ? callback : new NewHttpResponeCallBack.SimpleImpl();
        }

        @Override
        public void onResponeStart(String apiName) {
            // Start notifications pass straight through, and nothing is stored at this point.
            callback.onResponeStart(apiName);
        }

        @Override
        public void onSuccess(String apiName, Object object) {
            YYApplication application = YYApplication.getInstance();
            // Both singletons are fetched up front because the branches below write to one or
            // both.
            YYPreferences preferences = YYPreferences.getInstance();
            if (object instanceof LoginResponse) {
                LoginResponse response = (LoginResponse) object;
                // Session and token are saved first so that the config request sent below already
                // carries them.
                preferences.setSessionId(response.getSessionId());
                preferences.setUserToken(response.getToken());
                // setCurrentUser also saves the user's gender to preferences when the user is
                // non-null.
                application.setCurrentUser(response.getUser());
                // Login sets isShowService, isShowUploadImg and leaveTemplates; register leaves
                // these at their previous values.
                application.setIsShowService(response.getIsShowService());
                application.setIsShowUploadImg(response.getIsShowUploadImg());
                application.setLeaveTemplates(response.getLeaveTemplates());
                application.setIsShowOneYuanDialog(response.getIsShowOneYuanDialog());
                application.setListRecommendMember(response.getListUser());
                // 注册页注册后自己取配置；登录后由这里取，之后的页面都读它
                getInstance().getConfigInfo(GetConfigInfoResponse.class);
            } else if (object instanceof RegisterResponse) {
                RegisterResponse response = (RegisterResponse) object;
                // Register saves session and token in the same order as login.
                preferences.setSessionId(response.getSessionId());
                preferences.setUserToken(response.getToken());
                application.setCurrentUser(response.getUser());
                application.setIsShowOneYuanDialog(response.getIsShowOneYuanDialog());
                // Register sets the intercept, recommend and welcome flags, which the login branch
                // leaves untouched. Both branches set isShowOneYuanDialog and the recommended
                // users.
                application.setIsShowInterceptImg(response.getIsShowInterceptImg());
                application.setIsShowRecommendDialog(response.getIsShowRecommendDialog());
                application.setIsShowWelcomeDialog(response.getIsShowWelcomeDialog());
                application.setListRecommendMember(response.getListUser());
            } else if (object instanceof GetConfigInfoResponse) {
                // Any other response type is stored nowhere and only forwarded.
                application.setConfigInfo((GetConfigInfoResponse) object);
            }
            // Runs after storing, so the caller's onSuccess already sees the new user and flags in
            // YYApplication.
            callback.onSuccess(apiName, object);
        }

        @Override
        public void onFailure(String apiName, Throwable error, int errorCode, String strMsg) {
            // Failures change no stored state; the previous session and user stay as they were.
            callback.onFailure(apiName, error, errorCode, strMsg);
        }
    }

    public void getPwd(Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETPWD, null, clazz, callback);
    }

    public void uploadTags(UploadTagsRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_UPLOADTAGS, request, clazz, callback);
    }

    /****空间*****/
    public void myInfo(Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_MYINFO, null, clazz, callback);
    }

    public void userInfo(UserInfoRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_USERINFO, request, clazz, callback);
    }

    public void nextUsers(NextUsersRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_NEXTUSERS, request, clazz, callback);
    }

    public void getSeeMeList(GetSeeMeListRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETSEEMELIST, request, clazz, callback);
    }

    public void report(ReportRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_REPORT, request, clazz, callback);
    }

    public void canFollow(CanFollowRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_CANFOLLOW, request, clazz, callback);
    }

    public void follow(FollowRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_FOLLOW, request, clazz, callback);
    }

    public void dragBlackList(DragBlackListRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_DRAGBLACKLIST, request, clazz, callback);
    }

    public void cancelBlackList(CancelBlackListRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_CANCELBLACKLIST, request, clazz, callback);
    }

    public void askForPhotos(AskForPhotosRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_ASKFORPHOTOS, request, clazz, callback);
    }

    /****照片*****/
    /**
     * 上传图片。请求体(与其它接口一样是URL编码的JSON)为
     * {"type":类型, "suffix":扩展名, "image":图片字节的Base64}，见withBytes。
     */
    public void uploadImg(UploadImgRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        // As with setReply, the request must be non-null, and its stream is read whole and closed
        // before posting.
        post(InterfaceUrlConstants.URL_UPLOADIMG, withBytes(request, "image", request.getInputStream()), clazz,
                callback);
    }

    public void deleteImg(DeleteImgRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_DELETEIMG, request, clazz, callback);
    }

    public void setHeadImg(SetHeadImgRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_SETHEADIMG, request, clazz, callback);
    }

    /****消息*****/
    public void sayHello(SayHelloRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_SAYHELLO, request, clazz, callback);
    }

    public void replyCall(ReplyCallRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_REPLYCALL, request, clazz, callback);
    }

    public void checkUserRelationship(CheckUserRelationshipRequest request, Class<?> clazz,
            NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_CHECKUSERRELATIONSHIP, request, clazz, callback);
    }

    public void sendMsg(SendMsgRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_SENDMSG, request, clazz, callback);
    }

    public void sendMsgAnswer(SendMsgAnswerRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_SENDMSGANSWER, request, clazz, callback);
    }

    public void recordMsgRead(RecordMsgReadRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_RECORDMSGREAD, request, clazz, callback);
    }

    public void getMsgQA(GetMsgQARequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETMSGQA, request, clazz, callback);
    }

    public void getVoiceChatMsg(GetVoiceChatMsgRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETVOICECHATMSG, request, clazz, callback);
    }

    public void getVoiceChatQA(Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETVOICECHATQA, null, clazz, callback);
    }

    public void getGroupMsg(GetGroupMsgRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETGROUPMSG, request, clazz, callback);
    }

    public void getLoopMsg(GetLoopMsgRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETLOOPMSG, request, clazz, callback);
    }

    public void getPushMsg(GetPushMsgRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETPUSHMSG, request, clazz, callback);
    }

    public void getMsgBoxList(GetMsgBoxListRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETMSGBOXLIST, request, clazz, callback);
    }

    public void sendInvite(SendInviteRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_SENDINVITE, request, clazz, callback);
    }

    /****缘分、推荐*****/
    /**
     * @param isHighPriority 登录、注册后预取缘分数据时为true，请求优先处理
     */
    public void getYuanfen(GetYuanfenRequest request, Class<?> clazz, boolean isHighPriority,
            NewHttpResponeCallBack callback) {
        String url = InterfaceUrlConstants.URL_GETYUANFEN;
        // Uses the six-argument post to pass the priority. HIGH lets this request be taken ahead
        // of NORMAL requests waiting in the same queue.
        RequestManager.post(url, request, clazz, callback, getTag(callback, url),
                isHighPriority ? Request.Priority.HIGH : Request.Priority.NORMAL);
    }

    public void getAdvert(Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETADVERT, null, clazz, callback);
    }

    public void getPkData(Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETPKDATA, null, clazz, callback);
    }

    /** 注册问答，调用方不带请求参数(传null) */
    public void getRegisterQA(Object request, Class<?> clazz, NewHttpResponeCallBack callback) {
        // request is passed through unchanged, so a null argument posts no parameters, as with the
        // endpoints that pass null themselves.
        post(InterfaceUrlConstants.URL_GETREGISTERQA, request, clazz, callback);
    }

    public void sayHiPopupData(Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_SAYHIPOPUPDATA, null, clazz, callback);
    }

    public void getExitRecommend(Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETEXITRECOMMEND, null, clazz, callback);
    }

    /****约会*****/
    public void getDating(GetDatingRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETDATING, request, clazz, callback);
    }

    public void inviteToTa(InviteToTaRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_INVITETOTA, request, clazz, callback);
    }

    public void getMovies(GetMoviesRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETMOVIES, request, clazz, callback);
    }

    public void getUserDating(GetUserDatingRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETUSERDATING, request, clazz, callback);
    }

    public void getEffectualDating(GetEffectualDatingRequest request, Class<?> clazz,
            NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_GETEFFECTUALDATING, request, clazz, callback);
    }

    public void enterForDating(EnterForDatingRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_ENTERFORDATING, request, clazz, callback);
    }

    public void sendDating(SendDatingRequest request, Class<?> clazz, NewHttpResponeCallBack callback) {
        post(InterfaceUrlConstants.URL_SENDDATING, request, clazz, callback);
    }
}
