/*
 * Stand-in for the app's own server: one table from each path RequestApiData posts to
 * (InterfaceUrlConstants) to the handler that does its work on the Store. Bodies are read into the
 * app's request classes and answers are the app's response classes, so neither side can drift.
 */
package server;

import com.app.api.InterfaceUrlConstants;
import com.app.model.Area;
import com.app.model.Dating;
import com.app.model.GroupMsg;
import com.app.model.IdNamePair;
import com.app.model.Image;
import com.app.model.Label;
import com.app.model.LocationInfo;
import com.app.model.MsgBox;
import com.app.model.Movie;
import com.app.model.PushMsg;
import com.app.model.QaMsg;
import com.app.model.QaTemplate;
import com.app.model.Search;
import com.app.model.SeeMe;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.VoiceChatQA;
import com.app.model.Yuanfen;
import com.app.model.request.*;
import com.app.model.response.*;
import com.app.business.YYDataPool;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Store.Account;
import server.Store.Mail;

/**
 * Maps each API path to an access rule and a handler, and runs one call at a time. call looks the
 * path up in ROUTES, finds the caller's Account by session or by phone token as the rule asks, and
 * hands a Call to the handler. Handlers read the JSON body into the app's request classes, change
 * Account and Store objects in place, and return a response object. Messages are Mail in each
 * account's box, and delivered and visitDelivered record how far the polling calls have handed
 * them out. Datings sit in the store's shared list and are always shown as rendered copies
 * carrying the owner's current profile.
 */
final class Api {

    /** One call: the store, the caller's account (null when there is no session), the body. */
    static final class Call {
        /**
         * Every handler shares this store and changes its accounts and datings in place, so a
         * later call sees the change.
         */
        final Store store;
        /**
         * Null on ANYONE routes and on a GUEST route called with session "unknown". On every PHONE
         * and USER route it is set, so USER handlers use it without a check.
         */
        final Account me;
        final JsonObject body;
        final String host;

        Call(Store store, Account me, JsonObject body, String host) {
            this.store = store;
            this.me = me;
            this.body = body;
            this.host = host;
        }

        <T> T as(Class<T> type) {
            // The whole body is read with the server's shared Gson, which ignores JSON fields the
            // request class does not have.
            return AppServer.GSON.fromJson(body, type);
        }

        Account other(String uid) {
            return store.user(uid);
        }
    }

    interface Handler {
        Object handle(Call c);
    }

    /**
     * Who may call: anyone (the session is ignored), anyone with a valid or no session, a phone
     * known by the token of its last log-in even when logged out (finding one's password), a user.
     */
    private enum Access { ANYONE, GUEST, PHONE, USER }

    private static final class Route {
        final Access access;
        final Handler handler;

        Route(Access access, Handler handler) {
            this.access = access;
            this.handler = handler;
        }
    }

    /**
     * The static block below fills this once, and afterwards only call reads it.
     */
    private static final Map<String, Route> ROUTES = new HashMap<>();

    /**
     * A second route for the same path would replace the first, as HashMap.put does.
     */
    private static void route(String path, Access access, Handler handler) {
        ROUTES.put(path, new Route(access, handler));
    }

    static {
        // 登录、注册、设置
        route(InterfaceUrlConstants.URL_REGISTER, Access.ANYONE, Api::register);
        route(InterfaceUrlConstants.URL_LOGIN, Access.ANYONE, Api::login);
        route(InterfaceUrlConstants.URL_GETPWD, Access.PHONE, Api::getPwd);
        // Each of these answers with the settings entry of that name read as the response class,
        // whatever the body holds.
        route(InterfaceUrlConstants.URL_INITREGISTER, Access.GUEST, c -> c.store.setting("initRegister", InitRegisterResponse.class));
        route(InterfaceUrlConstants.URL_CHECKVERSION, Access.GUEST, c -> c.store.setting("checkVersion", CheckVersionResponse.class));
        route(InterfaceUrlConstants.URL_GETREGISTERQA, Access.GUEST, c -> c.store.setting("registerQA", GetRegisterQAResponse.class));
        route(InterfaceUrlConstants.URL_GETQATEMPLATE, Access.GUEST, c -> c.store.setting("qaTemplate", GetQaTemplateResponse.class));
        route(InterfaceUrlConstants.URL_GETCONFIGINFO, Access.GUEST, Api::getConfigInfo);
        route(InterfaceUrlConstants.URL_GETMOVIES, Access.GUEST, Api::getMovies);
        route(InterfaceUrlConstants.URL_GETADVERT, Access.GUEST, c -> c.store.setting("advert", GetAdvertResponse.class));
        route(InterfaceUrlConstants.URL_CANCELQQ, Access.USER, Api::cancelQQ);
        route(InterfaceUrlConstants.URL_UPLOADTAGS, Access.USER, Api::uploadTags);
        route(InterfaceUrlConstants.URL_UPLOADMYINFO, Access.USER, Api::uploadMyInfo);
        route(InterfaceUrlConstants.URL_SETREPLY, Access.USER, Api::setReply);
        route(InterfaceUrlConstants.URL_SETQA, Access.USER, Api::setQA);
        route(InterfaceUrlConstants.URL_SETDISTURBSTATE, Access.USER, Api::setDisturbState);
        route(InterfaceUrlConstants.URL_VERIFYIDENTITY, Access.USER, Api::verifyIdentity);
        route(InterfaceUrlConstants.URL_VERIFYSERVICEMAN, Access.USER, Api::verifyServiceman);
        route(InterfaceUrlConstants.URL_CHECKPOSITION, Access.USER, Api::checkPosition);
        route(InterfaceUrlConstants.URL_UPLOADLOCATION, Access.USER, Api::uploadLocation);
        route(InterfaceUrlConstants.URL_RECORDDATING, Access.USER, Api::recordDating);
        // 空间、照片
        route(InterfaceUrlConstants.URL_MYINFO, Access.USER, Api::myInfo);
        route(InterfaceUrlConstants.URL_USERINFO, Access.USER, Api::userInfo);
        route(InterfaceUrlConstants.URL_NEXTUSERS, Access.USER, Api::nextUsers);
        route(InterfaceUrlConstants.URL_GETSEEMELIST, Access.USER, Api::getSeeMeList);
        route(InterfaceUrlConstants.URL_FOLLOW, Access.USER, Api::follow);
        route(InterfaceUrlConstants.URL_CANFOLLOW, Access.USER, Api::canFollow);
        route(InterfaceUrlConstants.URL_DRAGBLACKLIST, Access.USER, Api::dragBlackList);
        route(InterfaceUrlConstants.URL_CANCELBLACKLIST, Access.USER, Api::cancelBlackList);
        route(InterfaceUrlConstants.URL_REPORT, Access.USER, Api::report);
        route(InterfaceUrlConstants.URL_ASKFORPHOTOS, Access.USER, Api::askForPhotos);
        route(InterfaceUrlConstants.URL_UPLOADIMG, Access.USER, Api::uploadImg);
        route(InterfaceUrlConstants.URL_SETHEADIMG, Access.USER, Api::setHeadImg);
        route(InterfaceUrlConstants.URL_DELETEIMG, Access.USER, Api::deleteImg);
        // 缘分、推荐
        route(InterfaceUrlConstants.URL_GETYUANFEN, Access.USER, Api::getYuanfen);
        route(InterfaceUrlConstants.URL_GETPKDATA, Access.USER, Api::getPkData);
        route(InterfaceUrlConstants.URL_SAYHIPOPUPDATA, Access.USER, Api::sayHiPopupData);
        route(InterfaceUrlConstants.URL_GETEXITRECOMMEND, Access.USER, Api::getExitRecommend);
        // 消息
        route(InterfaceUrlConstants.URL_SAYHELLO, Access.USER, Api::sayHello);
        route(InterfaceUrlConstants.URL_SENDMSG, Access.USER, Api::sendMsg);
        route(InterfaceUrlConstants.URL_SENDMSGANSWER, Access.USER, Api::sendMsgAnswer);
        route(InterfaceUrlConstants.URL_REPLYCALL, Access.USER, Api::replyCall);
        route(InterfaceUrlConstants.URL_INVITETOTA, Access.USER, Api::inviteToTa);
        route(InterfaceUrlConstants.URL_SENDINVITE, Access.USER, Api::sendInvite);
        route(InterfaceUrlConstants.URL_CHECKUSERRELATIONSHIP, Access.USER, Api::checkUserRelationship);
        route(InterfaceUrlConstants.URL_GETMSGBOXLIST, Access.USER, Api::getMsgBoxList);
        route(InterfaceUrlConstants.URL_GETLOOPMSG, Access.USER, Api::getLoopMsg);
        route(InterfaceUrlConstants.URL_GETPUSHMSG, Access.USER, Api::getPushMsg);
        route(InterfaceUrlConstants.URL_GETMSGQA, Access.USER, Api::getMsgQA);
        route(InterfaceUrlConstants.URL_RECORDMSGREAD, Access.USER, Api::recordMsgRead);
        route(InterfaceUrlConstants.URL_GETGROUPMSG, Access.USER, Api::getGroupMsg);
        route(InterfaceUrlConstants.URL_GETVOICECHATQA, Access.USER, Api::getVoiceChatQA);
        route(InterfaceUrlConstants.URL_GETVOICECHATMSG, Access.USER, Api::getVoiceChatMsg);
        // 约会
        route(InterfaceUrlConstants.URL_GETDATING, Access.USER, Api::getDating);
        route(InterfaceUrlConstants.URL_GETUSERDATING, Access.USER, Api::getUserDating);
        route(InterfaceUrlConstants.URL_GETEFFECTUALDATING, Access.USER, Api::getEffectualDating);
        route(InterfaceUrlConstants.URL_ENTERFORDATING, Access.USER, Api::enterForDating);
        route(InterfaceUrlConstants.URL_SENDDATING, Access.USER, Api::sendDating);
    }

    /**
     * Runs the call of a path. A session given in the path must be known and match the token;
     * a user's call needs one. A refusal is an HTTP 401 whose errorCode -99 the app's onFailure gets.
     */
    static Object call(Store store, String path, String sessionId, String token, JsonObject body, String host) {
        Route route = ROUTES.get(path);
        if (route == null) {
            // An unknown path fails before any session check, with 404 as both the HTTP status and
            // the errorCode.
            throw new AppServer.Fail(404, 404, "no such path: " + path);
        }
        Account me = null;
        // PHONE routes ignore the session and find the account by token alone, so a logged-out
        // phone still reaches getPwd.
        if (route.access == Access.PHONE) {
            me = store.byToken(token);
            if (me == null) {
                throw new AppServer.Fail(403, 403, "这台手机还没有登录过账号");
            }
        } else if (route.access != Access.ANYONE && !(route.access == Access.GUEST && "unknown".equals(sessionId))) {
            me = store.session(sessionId, token);
            if (me == null) {
                // This refusal applies alike to GUEST and USER calls whose session is unknown or
                // does not match the token.
                throw new AppServer.Fail(401, -99, "登录已失效，请重新登录");
            }
        }
        return route.handler.handle(new Call(store, me, body, host));
    }

    /* ---------------- helpers ---------------- */

    private static <T> T ok(Class<T> type, String msg) {
        // isSucceed 1 marks success.
        return make(type, 1, msg);
    }

    /**
     * The answer is built as a JSON object and read back by Gson, so any response class with
     * isSucceed and msg fields gets them without setters. A null msg leaves msg unset.
     */
    private static <T> T make(Class<T> type, int isSucceed, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("isSucceed", isSucceed);
        if (msg != null) {
            json.addProperty("msg", msg);
        }
        return AppServer.GSON.fromJson(json, type);
    }

    /**
     * A missing or JSON-null field fails with 400. A value that is not Base64 makes the JDK
     * decoder throw IllegalArgumentException.
     */
    private static byte[] decode(JsonObject body, String field) {
        JsonElement e = body.get(field);
        if (e == null || e.isJsonNull()) {
            throw new AppServer.Fail(400, 400, "缺少" + field);
        }
        return Base64.getDecoder().decode(e.getAsString());
    }

    /**
     * A missing or JSON-null field gives null here, so the caller can pick a default, as setReply
     * does for suffix.
     */
    private static String str(JsonObject body, String field) {
        JsonElement e = body.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * Store.base makes each summary as the caller sees that account, and the list order is kept.
     */
    private static ArrayList<UserBase> bases(Call c, List<Account> list) {
        ArrayList<UserBase> out = new ArrayList<>();
        for (Account a : list) {
            out.add(c.store.base(a, c.me));
        }
        return out;
    }

    private static String payUrl(Call c, String key) {
        // Reads configInfo.payUrlCfg.<key> from the shared settings, not from the caller's merged
        // copy that getConfigInfo builds.
        return c.store.settings.getAsJsonObject("configInfo").getAsJsonObject("payUrlCfg").get(key).getAsString();
    }

    /* ---------------- 登录、注册、设置 ---------------- */

    private static Object register(Call c) {
        // The request's profile fields go onto a new User with an empty photo list. The session
        // and token read below are the ones Store.register left on the new account.
        RegisterRequest req = c.as(RegisterRequest.class);
        User user = new User();
        user.setNickName(req.getNickname());
        user.setGender(req.getGender());
        user.setAge(req.getAge());
        user.setBirthday(req.getBirthday());
        user.setArea(req.getArea());
        user.setListImage(new ArrayList<>());
        Account me = c.store.register(user);
        RegisterResponse response = new RegisterResponse();
        response.setUser(c.store.profile(me, me));
        response.setSessionId(me.sessionId);
        response.setToken(me.token);
        response.setRegTime(user.getLoginTime());
        response.setListUser(recommend(c, me));
        // registerTip turns on at most one of the three flags: 1 the intercept image, 2 the
        // recommend dialog, 3 the welcome dialog. For example 2 gives 0, 1, 0, and any other value
        // gives all zeros.
        int tip = c.store.settings.get("registerTip").getAsInt();
        response.setIsShowInterceptImg(tip == 1 ? 1 : 0);
        response.setIsShowRecommendDialog(tip == 2 ? 1 : 0);
        response.setIsShowWelcomeDialog(tip == 3 ? 1 : 0);
        return response;
    }

    /** The first others a new session is shown. */
    private static ArrayList<UserBase> recommend(Call c, Account me) {
        // register and login run on ANYONE routes, where c.me is null, so notGreeted gets a Call
        // bound to this account instead.
        Call mine = new Call(c.store, me, c.body, c.host);
        // The number shown is the loginRecommendSize setting.
        return bases(mine, notGreeted(mine, "loginRecommendSize"));
    }

    /** A wrong account or password is refused with HTTP 403, which the app toasts. */
    private static Object login(Call c) {
        LoginRequest req = c.as(LoginRequest.class);
        Account me = c.store.byAccount(req.getAccount());
        // An unknown account and a wrong password get the same refusal. The password is compared
        // as stored text.
        if (me == null || !me.user.getPassword().equals(req.getPassword())) {
            throw new AppServer.Fail(403, 403, "账号或密码错误");
        }
        // The session and token are read from the account after newSession, so the answer carries
        // whatever newSession left there.
        c.store.newSession(me);
        // loginTime is set before the profile is built, so both the profile and regTime show this
        // login.
        me.user.setLoginTime(Store.now());
        LoginResponse response = new LoginResponse();
        response.setUser(c.store.profile(me, me));
        response.setSessionId(me.sessionId);
        response.setToken(me.token);
        response.setRegTime(me.user.getLoginTime());
        response.setListUser(recommend(c, me));
        response.setIsShowUploadImg(c.store.settings.get("isShowUploadImg").getAsInt());
        return response;
    }

    private static Object getPwd(Call c) {
        GetPwdResponse response = new GetPwdResponse();
        // c.me was found by the phone's token, so the answer is the account last logged in on that
        // phone.
        response.setNumber(c.me.user.getAccount());
        response.setContent(c.me.user.getPassword());
        response.setDescription(c.store.text("getPwd"));
        return response;
    }

    /** The settings' configInfo with the caller's own disturb, question and reply settings over it. */
    private static Object getConfigInfo(Call c) {
        // A deep copy, so the caller's own settings are merged in without touching the shared
        // settings.
        JsonObject json = c.store.settings.getAsJsonObject("configInfo").deepCopy();
        // A GUEST call with session "unknown" has no account and gets the plain configInfo.
        if (c.me != null) {
            for (Map.Entry<String, JsonElement> own : c.me.own.entrySet()) {
                // The merge is one level deep: keys in an own section replace the same keys in the
                // settings section, and the other keys stay. For example, settings disturbCfg
                // {a:1,b:1} with own {a:0} gives {a:0,b:1}.
                JsonObject section = json.has(own.getKey()) ? json.getAsJsonObject(own.getKey()) : new JsonObject();
                own.getValue().getAsJsonObject().entrySet().forEach(e -> section.add(e.getKey(), e.getValue()));
                json.add(own.getKey(), section);
            }
        }
        return AppServer.GSON.fromJson(json, GetConfigInfoResponse.class);
    }

    /**
     * Creates the section on first use and returns the live object held on the account, so adding
     * to it changes what getConfigInfo merges next time.
     */
    private static JsonObject own(Account me, String section) {
        if (!me.own.has(section)) {
            me.own.add(section, new JsonObject());
        }
        return me.own.getAsJsonObject(section);
    }

    private static Object getMovies(Call c) {
        GetMoviesRequest req = c.as(GetMoviesRequest.class);
        // The whole list is read on each call. totalCount counts every movie, and only the
        // requested page is sent.
        List<Movie> movies = c.store.setting("movies", new TypeToken<List<Movie>>() { });
        GetMoviesResponse response = new GetMoviesResponse();
        response.setTotalCount(movies.size());
        response.setPageSize(req.getPageSize());
        response.setListMovie(Store.page(movies, req.getPageNum(), req.getPageSize()));
        return response;
    }

    private static Object cancelQQ(Call c) {
        // The answer reports whether a binding existed before. The flag is cleared either way.
        boolean bound = c.me.user.getIsVerifyQQ() == 1;
        c.me.user.setIsVerifyQQ(0);
        return make(CancelQQResponse.class, bound ? 1 : 0, bound ? "已解除QQ绑定" : "没有绑定QQ");
    }

    /** The chosen dating labels become the user's labels, and each one an open dating of the user. */
    private static Object uploadTags(Call c) {
        UploadTagsRequest req = c.as(UploadTagsRequest.class);
        Map<String, Dating> kinds = c.store.datingKinds();
        List<Label> chosen = new ArrayList<>();
        // The earlier ones are over; they stay for the messages and applications naming them.
        c.store.datingsOf(c.me.uid()).forEach(d -> d.setIsOver(1));
        // A missing list counts as empty, so every earlier dating is closed and the user ends with
        // no labels.
        for (String id : req.getLabelList() != null ? req.getLabelList() : new ArrayList<String>()) {
            Dating kind = kinds.get(id);
            // Ids that name no dating kind are skipped without an error.
            if (kind == null) {
                continue;
            }
            Label label = new Label();
            label.setId(id);
            // The label text is the kind's child label when it is not empty, else the kind's own
            // label text. The new dating's desc gets the same text.
            label.setText(!kind.getChildLabel().isEmpty() ? kind.getChildLabel() : kind.getLabel().getText());
            chosen.add(label);
            open(c, kind, label.getText());
        }
        c.me.user.setListLabel(chosen);
        return ok(UploadTagsResponse.class, null);
    }

    /** A new open dating of the caller, of this kind, met in the caller's city, dated today. */
    private static Dating open(Call c, Dating kind, String desc) {
        // Copied through a JSON tree, so the new dating shares no objects with the kind it came
        // from.
        Dating dating = AppServer.GSON.fromJson(AppServer.GSON.toJsonTree(kind), Dating.class);
        // The id comes from the store's counter and replaces the kind's own id.
        dating.setId(c.store.next());
        dating.setType(1);
        UserBase owner = new UserBase();
        // Only the owner's id is stored. render fills in the profile whenever the dating is shown.
        owner.setId(c.me.uid());
        dating.setUserBase(owner);
        dating.setDesc(desc);
        Area area = c.me.user.getArea();
        // An owner without an area, or without a city name, gets an empty place.
        dating.setPlace(area != null && area.getCityName() != null ? area.getCityName() : "");
        // The date is characters 0 to 9 of Store.now() and the time characters 11 to 15. This
        // relies on now() putting a ten-character date, one separator and then HH:mm at those
        // places, as "yyyy-MM-dd HH:mm:ss" does.
        dating.setDate(Store.now().substring(0, 10));
        dating.setTime(Store.now().substring(11, 16));
        // Appended at the end, so the store's list runs from oldest to newest, and getDating
        // reverses it.
        c.store.datings.add(dating);
        return dating;
    }

    /**
     * The published dating becomes the caller's open one: its label, the movie as its child label,
     * the chosen time as its date ("" when none was chosen). The earlier ones are over.
     */
    private static Object sendDating(Call c) {
        SendDatingRequest req = c.as(SendDatingRequest.class);
        // An unknown label id is refused with isSucceed 0 before any earlier dating is closed.
        Dating kind = c.store.datingKinds().get(req.getLabelId());
        if (kind == null) {
            return make(SendDatingResponse.class, 0, "没有这个约会主题");
        }
        c.store.datingsOf(c.me.uid()).forEach(d -> d.setIsOver(1));
        // open dates the dating today; that date is overwritten below with the chosen time.
        Dating dating = open(c, kind, kind.getLabel().getText());
        if (req.getMovie() != null) {
            dating.setChildLabel(req.getMovie());
        }
        dating.setDate(req.getTime() != null ? req.getTime() : "");
        return ok(SendDatingResponse.class, null);
    }

    private static Object uploadMyInfo(Call c) {
        UploadMyInfoRequest req = c.as(UploadMyInfoRequest.class);
        User user = c.me.user;
        // Each field changes only when the request carries it; a null field leaves the stored
        // value.
        if (req.getNickName() != null) {
            user.setNickName(req.getNickName());
        }
        if (req.getBirthday() != null) {
            user.setBirthday(req.getBirthday());
            // Age is the current year minus the first four characters of the birthday, so
            // "1990-05-01" gives this year minus 1990. A birthday that does not start with four
            // digits throws NumberFormatException.
            user.setAge(java.time.Year.now().getValue() - Integer.parseInt(req.getBirthday().substring(0, 4)));
        }
        if (req.getArea() != null) {
            Area area = req.getArea();
            // ids may come alone: the names are then the app's own table's
            YYDataPool pool = YYDataPool.getInstance();
            // Missing names are looked up by id in YYDataPool's tables, and the city is looked up
            // among the given province's cities.
            String province = String.valueOf(area.getProvinceId());
            if (area.getProvinceName() == null) {
                area.setProvinceName(pool.getKvsName(pool.getProvinces(), province));
            }
            if (area.getCityName() == null) {
                area.setCityName(pool.getKvsName(pool.getCitys(province), String.valueOf(area.getCityId())));
            }
            user.setArea(area);
        }
        if (req.getListHobby() != null) {
            ArrayList<String> hobbies = new ArrayList<>();
            // Hobby ids are stored as strings.
            req.getListHobby().forEach(id -> hobbies.add(String.valueOf(id)));
            user.setListHobby(hobbies);
        }
        if (req.getMatcherInfo() != null) {
            user.setMatcherInfo(req.getMatcherInfo());
        }
        // The profile is built after the changes, so the app gets the saved values back.
        UploadMyInfoResponse response = ok(UploadMyInfoResponse.class, "资料已保存");
        response.setUser(c.store.profile(c.me, c.me));
        return response;
    }

    /** Keeps the recorded voice; its URL becomes the caller's replyCfg voice. */
    private static Object setReply(Call c) {
        String suffix = str(c.body, "suffix");
        // suffix defaults to "amr" when absent. A missing voice field fails with 400 before
        // anything is saved.
        Image voice = c.store.photo(c.host, decode(c.body, "voice"), suffix == null ? "amr" : suffix);
        JsonObject reply = own(c.me, "replyCfg");
        // type and voiceUrl go into the own replyCfg section, which getConfigInfo merges over the
        // settings.
        reply.addProperty("type", c.body.get("type").getAsInt());
        reply.addProperty("voiceUrl", voice.getImageUrl());
        return ok(SetReplyResponse.class, null);
    }

    private static Object setQA(Call c) {
        SetQARequest req = c.as(SetQARequest.class);
        // The account's question and answer drive the quiz in checkUserRelationship and
        // getVoiceChatQA, and qaCfg makes getConfigInfo show them.
        c.me.question = req.getQuestion();
        c.me.answer = req.getAnswer();
        JsonObject qa = own(c.me, "qaCfg");
        qa.addProperty("isShowQA", 1);
        qa.addProperty("question", req.getQuestion());
        qa.addProperty("answer", req.getAnswer());
        return new SetQAResponse();
    }

    private static Object setDisturbState(Call c) {
        SetDisturbStateRequest req = c.as(SetDisturbStateRequest.class);
        // type counts from 1 over Store.DISTURB, so type 1 sets DISTURB[0]. Zero, a negative type
        // or one past the array's length is refused.
        if (req.getType() < 1 || req.getType() > Store.DISTURB.length) {
            return make(SetDisturbStateResponse.class, 0, "未知的设置");
        }
        own(c.me, "disturbCfg").addProperty(Store.DISTURB[req.getType() - 1], req.getIsOpen());
        SetDisturbStateResponse response = ok(SetDisturbStateResponse.class, "设置成功");
        response.setRequest(req);
        return response;
    }

    /** Verifying costs beans; nobody unpaid has any, so the answer is the pay page. */
    private static Object verifyIdentity(Call c) {
        VerifyIdentityRequest req = c.as(VerifyIdentityRequest.class);
        // Beans are taken only when there are enough. A refusal takes none and answers with the
        // buyBeanUrl page.
        if (!spend(c, "verifyCost")) {
            VerifyIdentityResponse response = make(VerifyIdentityResponse.class, 0, c.store.text("noBeans"));
            response.setPayUrl(payUrl(c, "buyBeanUrl"));
            return response;
        }
        c.me.user.setName(req.getRealName());
        c.me.user.setCardNo(req.getIdCard());
        c.me.user.setIsVerifyIdentity(1);
        return ok(VerifyIdentityResponse.class, "身份验证成功");
    }

    private static Object verifyServiceman(Call c) {
        // Charged and refused as in verifyIdentity. The name and card number come from the raw
        // body fields realName and idCard.
        if (!spend(c, "verifyCost")) {
            VerifyServicemanResponse response = make(VerifyServicemanResponse.class, 0, c.store.text("noBeans"));
            response.setPayUrl(payUrl(c, "buyBeanUrl"));
            return response;
        }
        c.store.photo(c.host, decode(c.body, "image"), str(c.body, "suffix"));
        c.me.user.setName(str(c.body, "realName"));
        c.me.user.setCardNo(str(c.body, "idCard"));
        c.me.user.setIsVerifyServiceman(1);
        return ok(VerifyServicemanResponse.class, "军人认证已提交");
    }

    /**
     * cost is the setting under costKey. With cost 30, a balance of 10 gives false and stays 10,
     * while a balance of 40 gives true and leaves 10.
     */
    private static boolean spend(Call c, String costKey) {
        int cost = c.store.settings.get(costKey).getAsInt();
        User user = c.me.user;
        if (user.getBeanCurrencyCount() < cost) {
            return false;
        }
        user.setBeanCurrencyCount(user.getBeanCurrencyCount() - cost);
        return true;
    }

    /** The province of the last uploaded location, by the app's own province list. */
    private static Object checkPosition(Call c) {
        CheckPositionResponse response = new CheckPositionResponse();
        if (c.me.province != null) {
            for (IdNamePair p : YYDataPool.getInstance().getProvinces()) {
                // startsWith lets a fuller located name match the list's shorter one, so "Hebei
                // Province" matches an entry "Hebei".
                if (c.me.province.startsWith(p.getName())) {
                    Area area = new Area();
                    area.setProvinceId(Integer.parseInt(p.getId()));
                    area.setProvinceName(p.getName());
                    // Only the province is matched. The city name is the located one as it came,
                    // with no city id.
                    area.setCityName(c.me.city);
                    response.setArea(area);
                }
            }
        }
        return response;
    }

    private static Object uploadLocation(Call c) {
        LocationInfo location = c.as(UploadLocationRequest.class).getLocationInfo();
        // A body without locationInfo changes nothing and still succeeds.
        if (location != null) {
            c.me.latitude = location.getLatitude();
            c.me.longitude = location.getLongitude();
            c.me.province = location.getProvince();
            c.me.city = location.getCity();
        }
        return new UploadLocationResponse();
    }

    private static Object recordDating(Call c) {
        // The raw body is appended to the account's log without being read.
        c.me.log.add(c.body);
        JsonObject answer = new JsonObject();
        // The answer is a bare JSON object rather than a response class.
        answer.addProperty("isSucceed", 1);
        return answer;
    }

    /* ---------------- 空间、照片 ---------------- */

    private static Object myInfo(Call c) {
        MyInfoResponse response = new MyInfoResponse();
        response.setUser(c.store.profile(c.me, c.me));
        // Only the first advert in the settings' list is shown; a missing or empty list shows
        // none.
        GetAdvertResponse adverts = c.store.setting("advert", GetAdvertResponse.class);
        if (adverts.getListAdv() != null && !adverts.getListAdv().isEmpty()) {
            response.setAdvert(adverts.getListAdv().get(0));
        }
        return response;
    }

    /** Another's profile; the visit goes into their visitors and is pushed to them. */
    private static Object userInfo(Call c) {
        Account other = c.other(c.as(UserInfoRequest.class).getUid());
        // Looking at one's own profile records no visit.
        if (other != c.me) {
            // Removing before putting matters when visitors keeps insertion order: a repeat visit
            // then moves to the end, which getSeeMeList shows first.
            other.visitors.remove(c.me.uid());
            other.visitors.put(c.me.uid(), Store.now());
            Mail visit = new Mail();
            // The visit takes an id from the same counter as messages, and getLoopMsg and
            // getPushMsg find it by that id.
            visit.id = c.store.next();
            visit.from = c.me.uid();
            other.visits.add(visit);
        }
        UserInfoResponse response = new UserInfoResponse();
        User user = c.store.profile(other, c.me);
        List<Dating> datings = c.store.datingsOf(other.uid());
        if (!datings.isEmpty()) {
            // The last of the owner's datings is attached, rendered for the caller.
            user.setDating(render(c, datings.get(datings.size() - 1)));
        }
        response.setUser(user);
        return response;
    }

    private static Object nextUsers(Call c) {
        NextUsersRequest req = c.as(NextUsersRequest.class);
        ArrayList<User> list = new ArrayList<>();
        // The people listed are those Store.others gives for the caller's own area; the request
        // only picks the page.
        for (Account a : Store.page(c.store.others(c.me, c.me.user.getArea()), req.getPageNum(), req.getPageSize())) {
            list.add(c.store.profile(a, c.me));
        }
        NextUsersResponse response = new NextUsersResponse();
        response.setListUser(list);
        return response;
    }

    private static Object getSeeMeList(Call c) {
        GetSeeMeListRequest req = c.as(GetSeeMeListRequest.class);
        List<SeeMe> all = new ArrayList<>();
        // Adding each visitor at the front reverses the map's order, so the last visitor in that
        // order comes first.
        c.me.visitors.forEach((uid, time) -> {
            SeeMe seeMe = new SeeMe();
            seeMe.setUserBase(c.store.base(c.store.user(uid), c.me));
            seeMe.setTime(time);
            all.add(0, seeMe);
        });
        GetSeeMeListResponse response = new GetSeeMeListResponse();
        response.setPageNum(req.getPageNum());
        response.setPageSize(req.getPageSize());
        // totalCount counts all visitors, before paging.
        response.setTotalCount(all.size());
        response.setListSeeMe(new ArrayList<>(Store.page(all, req.getPageNum(), req.getPageSize())));
        return response;
    }

    private static Object follow(Call c) {
        // isSucceed is the result of adding the uid to follows, so it is 0 when add reports no
        // change.
        return make(FollowResponse.class, c.me.follows.add(c.other(c.as(FollowRequest.class).getUid()).uid()) ? 1 : 0, null);
    }

    /** Unfollows. */
    private static Object canFollow(Call c) {
        // isSucceed is 1 only when the uid was among follows.
        boolean removed = c.me.follows.remove(c.other(c.as(CanFollowRequest.class).getUid()).uid());
        return make(CanFollowResponse.class, removed ? 1 : 0, removed ? "已取消关注" : "没有关注TA");
    }

    private static Object dragBlackList(Call c) {
        return make(DragBlackListResponse.class, c.me.blacks.add(c.other(c.as(DragBlackListRequest.class).getUid()).uid()) ? 1 : 0, null);
    }

    private static Object cancelBlackList(Call c) {
        return make(CancelBlackListResponse.class, c.me.blacks.remove(c.other(c.as(CancelBlackListRequest.class).getUid()).uid()) ? 1 : 0, null);
    }

    private static Object report(Call c) {
        ReportRequest req = c.as(ReportRequest.class);
        // A user holds at most one report against each other user, and a later report replaces the
        // earlier one. The stored value joins the reason id and the text, so reportId 2 with
        // "spam" gives "2:spam".
        c.me.reports.put(c.other(req.getUid()).uid(), req.getReportId() + ":" + req.getContent());
        return new ReportResponse();
    }

    /** Asking for photos needs a portrait of one's own (errType 1 otherwise). */
    private static Object askForPhotos(Call c) {
        Account other = c.other(c.as(AskForPhotosRequest.class).getUid());
        // Without a portrait the request is refused with errType 1 and nothing is sent.
        if (c.me.user.getImage() == null) {
            AskForPhotosResponse response = make(AskForPhotosResponse.class, 0, c.store.text("needPortrait"));
            response.setErrType(1);
            return response;
        }
        // The request reaches the other user's box as a text message.
        c.store.send(c.me, other, Store.TEXT, c.store.text("askForPhotos"));
        return ok(AskForPhotosResponse.class, null);
    }

    /**
     * Type 1 is the portrait, anything else an album photo, which also becomes the portrait of one
     * without any; isMain 3 marks the portrait.
     */
    private static Object uploadImg(Call c) {
        Image image = c.store.photo(c.host, decode(c.body, "image"), str(c.body, "suffix"));
        User user = c.me.user;
        List<Image> list = user.getListImage() != null ? user.getListImage() : new ArrayList<>();
        // The newest photo goes first.
        list.add(0, image);
        user.setListImage(list);
        JsonElement type = c.body.get("type");
        // A missing type counts as an album photo.
        if ((type != null && type.getAsInt() == 1) || user.getImage() == null) {
            setHead(user, image);
        }
        UploadImgResponse response = new UploadImgResponse();
        response.setImage(image);
        return response;
    }

    private static void setHead(User user, Image head) {
        // Photos are compared by identity: only this exact object gets isMain 3, and every other
        // photo gets 0.
        for (Image i : user.getListImage()) {
            i.setIsMain(i == head ? 3 : 0);
        }
        user.setImage(head);
    }

    private static Image image(User user, String id) {
        if (user.getListImage() != null) {
            for (Image i : user.getListImage()) {
                // Photos are matched by id text. The first match wins, and no match gives null.
                if (i.getId().equals(id)) {
                    return i;
                }
            }
        }
        return null;
    }

    private static Object setHeadImg(Call c) {
        Image image = image(c.me.user, c.as(SetHeadImgRequest.class).getImgId());
        if (image == null) {
            return make(SetHeadImgResponse.class, 0, "没有这张照片");
        }
        setHead(c.me.user, image);
        return ok(SetHeadImgResponse.class, "头像设置成功");
    }

    private static Object deleteImg(Call c) {
        User user = c.me.user;
        Image image = image(user, c.as(DeleteImgRequest.class).getImgId());
        if (image == null) {
            return make(DeleteImgResponse.class, 0, "没有这张照片");
        }
        user.getListImage().remove(image);
        // Deleting the portrait leaves the user without one; no other photo takes its place.
        if (user.getImage() == image) {
            user.setImage(null);
        }
        return ok(DeleteImgResponse.class, "删除成功");
    }

    /* ---------------- 缘分、推荐 ---------------- */

    private static Object getYuanfen(Call c) {
        GetYuanfenRequest req = c.as(GetYuanfenRequest.class);
        ArrayList<Yuanfen> list = new ArrayList<>();
        // Unlike nextUsers, this takes the area from the request.
        for (Account a : Store.page(c.store.others(c.me, req.getArea()), req.getPageNum(), req.getPageSize())) {
            Yuanfen yuanfen = new Yuanfen();
            yuanfen.setUserBase(c.store.base(a, c.me));
            list.add(yuanfen);
        }
        GetYuanfenResponse response = new GetYuanfenResponse();
        response.setListGroup(list);
        return response;
    }

    /** Those not greeted yet, a page of the settings' size. */
    private static List<Account> notGreeted(Call c, String sizeKey) {
        List<Account> list = new ArrayList<>();
        for (Account a : c.store.others(c.me, c.me.user.getArea())) {
            // A user is kept when their box has no greeting from the caller, the same test
            // sayHello uses to refuse repeats.
            if (!Store.has(a, c.me.uid(), Store.HELLO)) {
                list.add(a);
            }
        }
        // Only the first page is returned, its size the setting under sizeKey.
        return Store.page(list, 1, c.store.settings.get(sizeKey).getAsInt());
    }

    private static Object getPkData(Call c) {
        GetPkDataResponse response = new GetPkDataResponse();
        response.setListUser(bases(c, notGreeted(c, "pkSize")));
        return response;
    }

    private static Object sayHiPopupData(Call c) {
        SayHiPopupDataResponse response = new SayHiPopupDataResponse();
        response.setListUser(bases(c, notGreeted(c, "sayHiSize")));
        return response;
    }

    private static Object getExitRecommend(Call c) {
        ArrayList<Search> list = new ArrayList<>();
        for (Account a : notGreeted(c, "exitRecommendSize")) {
            Search search = new Search();
            search.setUserBase(c.store.base(a, c.me));
            List<String> labels = new ArrayList<>();
            if (a.user.getListLabel() != null) {
                a.user.getListLabel().forEach(l -> labels.add(l.getText()));
            }
            search.setListLabel(labels);
            // imgCount counts album photos, or is 0 when there is no list.
            search.setImgCount(a.user.getListImage() != null ? a.user.getListImage().size() : 0);
            list.add(search);
        }
        GetExitRecommendResponse response = new GetExitRecommendResponse();
        response.setListUser(list);
        return response;
    }

    /* ---------------- 消息 ---------------- */

    private static Object sayHello(Call c) {
        Account other = c.other(c.as(SayHelloRequest.class).getUid());
        // A second greeting to the same user is refused, and nothing is sent.
        if (Store.has(other, c.me.uid(), Store.HELLO)) {
            return make(SayHelloResponse.class, 0, c.store.text("greetedAlready"));
        }
        c.store.send(c.me, other, Store.HELLO, c.store.text("sayHello"));
        return ok(SayHelloResponse.class, "打招呼成功");
    }

    /**
     * A free letter needs the paid writing cards; nobody unpaid has them. A letter her switches
     * refuse answers her refusal with its errType: 11 without a portrait, 50 without an identity check.
     */
    private static Object sendMsg(Call c) {
        SendMsgRequest req = c.as(SendMsgRequest.class);
        Account other = c.other(req.getUid());
        // Payment is checked first, so an unpaid caller gets needPay whatever the other user's
        // switches are.
        if (!Store.paid(c.me)) {
            return make(SendMsgResponse.class, 0, c.store.text("needPay"));
        }
        // A negative result means no switch refuses. Zero or more names the refusing switch.
        int refused = c.store.refusingSwitch(other, c.me);
        if (refused >= 0) {
            SendMsgResponse response = make(SendMsgResponse.class, 0, c.store.refusal(other, c.me));
            // Switch 1 gives errType 11, switch 4 gives 50, and any other refusing switch gives 0,
            // so switch 2 gives 0.
            response.setErrType(refused == 1 ? 11 : refused == 4 ? 50 : 0);
            return response;
        }
        c.store.send(c.me, other, Store.TEXT, req.getContent());
        return ok(SendMsgResponse.class, null);
    }

    private static Object sendMsgAnswer(Call c) {
        SendMsgAnswerRequest req = c.as(SendMsgAnswerRequest.class);
        // This has no payment or switch check.
        c.store.send(c.me, c.other(req.getUid()), Store.TEXT, req.getAnswer());
        SendMsgAnswerResponse response = ok(SendMsgAnswerResponse.class, null);
        response.setWaitReplyHint(c.store.text("waitReply"));
        return response;
    }

    /** Introduces the caller to the other with a line made from the profile. */
    private static Object replyCall(Call c) {
        Account other = c.other(c.as(ReplyCallRequest.class).getUid());
        User user = c.me.user;
        String city = user.getArea() != null && user.getArea().getCityName() != null ? user.getArea().getCityName() : "";
        // The introduce text is filled with nickname, age and city in that order. A missing city
        // is filled as an empty string.
        String content = String.format(c.store.text("introduce"), user.getNickName(), user.getAge(), city);
        c.store.send(c.me, other, Store.TEXT, content);
        ReplyCallResponse response = ok(ReplyCallResponse.class, null);
        response.setContent(content);
        // msgCode is 2 for a caller without a portrait, else 0.
        response.setMsgCode(user.getImage() == null ? 2 : 0);
        return response;
    }

    /**
     * Type 2: the caller's open datings, to invite TA to (the newest goes when there is no
     * choosing); else 1: TA's newest open dating, to answer; else 3: none. A note goes to TA unless
     * the caller greeted TA already (its greeting would be refused as a repeat).
     */
    private static Object inviteToTa(Call c) {
        Account other = c.other(c.as(InviteToTaRequest.class).getUid());
        if (!Store.has(other, c.me.uid(), Store.HELLO)) {
            c.store.send(c.me, other, Store.TEXT, c.store.text("inviteToTa"));
        }
        List<Dating> mine = c.store.datingsOf(c.me.uid());
        List<Dating> hers = c.store.datingsOf(other.uid());
        InviteToTaResponse response = new InviteToTaResponse();
        if (!mine.isEmpty()) {
            response.setType(2);
            response.setListDating(render(c, mine));
            response.setDating(render(c, mine.get(mine.size() - 1)));
        } else if (!hers.isEmpty()) {
            response.setType(1);
            response.setDating(render(c, hers.get(hers.size() - 1)));
        } else {
            response.setType(3);
        }
        return response;
    }

    /** Sends a dating (TA's, to apply for it, or the caller's own, to invite TA) to TA's box. */
    private static Object sendInvite(Call c) {
        SendInviteRequest req = c.as(SendInviteRequest.class);
        Account other = c.other(req.getUid());
        // datingId must parse as a long, and Store.dating looks up the dating it names.
        Dating dating = c.store.dating(Long.parseLong(req.getDatingId()));
        String text = req.getText() == null || req.getText().isEmpty() ? c.store.text("sendInvite") : req.getText();
        // send returns the Mail it made. The dating id set on it lets getMsgQA show the dating.
        c.store.send(c.me, other, Store.INVITE, text).datingId = dating.getId();
        // Only sending someone else's dating counts as applying. Its id then goes into the
        // caller's entered list, which enterForDating returns.
        if (!dating.getUserBase().getId().equals(c.me.uid())) {
            c.me.entered.add(dating.getId());
        }
        return ok(SendInviteResponse.class, c.store.text("invited"));
    }

    /**
     * Unpaid: the question-and-answer letters (isShowQa 1); paid: free writing (replyType 1). One
     * who set a question with her greeting-letter switch on is first met by her quiz (replyType 6)
     * until the caller has answered it right.
     */
    private static Object checkUserRelationship(Call c) {
        Account other = c.other(c.as(CheckUserRelationshipRequest.class).getUid());
        // Remembered so that getVoiceChatQA asks this user's question.
        c.me.talkingTo = other.uid();
        CheckUserRelationshipResponse response = new CheckUserRelationshipResponse();
        boolean paid = Store.paid(c.me);
        // The quiz needs all three: she has set a question, her helloLetter switch is on, and the
        // caller has not passed her quiz yet (getVoiceChatMsg records a pass).
        boolean quiz = other.question != null && c.store.disturbOn(other, "helloLetter") && !c.me.passed.contains(other.uid());
        // The three cases: with the quiz, isShowQa 0 and replyType 6; paid without the quiz, 0 and
        // 1; unpaid without the quiz, 1 and 0.
        response.setIsShowQa(paid || quiz ? 0 : 1);
        response.setReplyType(quiz ? 6 : paid ? 1 : 0);
        response.setWriteCardCount(writeCards(c));
        response.setPayUrl(payUrl(c, "buyVipUrl"));
        return response;
    }

    private static int writeCards(Call c) {
        // A paid caller gets the count from the settings; an unpaid caller gets 0.
        return Store.paid(c.me) ? c.store.settings.get("writeCardCount").getAsInt() : 0;
    }

    private static MsgBox box(Call c, Mail latest) {
        Account from = c.store.user(latest.from);
        MsgBox box = new MsgBox();
        // The box id joins the sender's uid and the caller's, so sender 12 and caller 34 give
        // "12-34".
        box.setId(from.uid() + "-" + c.me.uid());
        box.setUserBase(c.store.base(from, c.me));
        box.setBirthday(from.user.getBirthday());
        box.setTime(latest.time);
        int unread = 0;
        int hellos = 0;
        // Counts every mail in the box from this sender, not just the latest one, so isRead is 1
        // only when none of them is unread.
        for (Mail m : c.me.box) {
            if (m.from.equals(from.uid())) {
                unread += m.read ? 0 : 1;
                hellos += m.kind == Store.HELLO ? 1 : 0;
            }
        }
        box.setIsRead(unread == 0 ? 1 : 0);
        box.setSayHelloMsgCount(hellos);
        return box;
    }

    /** One box per sender, newest first; the cursor is the newest box. */
    private static Object getMsgBoxList(Call c) {
        GetMsgBoxListRequest req = c.as(GetMsgBoxListRequest.class);
        ArrayList<MsgBox> list = new ArrayList<>();
        // latestBySender gives one mail per sender, and here every mail counts, whether handed out
        // already or not.
        for (Mail m : Store.page(Store.latestBySender(c.me, m -> true), req.getPageNum(), req.getPageSize())) {
            list.add(box(c, m));
        }
        // Everything in the box is marked as handed out, so getLoopMsg will not push it again.
        deliver(c);
        GetMsgBoxListResponse response = new GetMsgBoxListResponse();
        response.setListMsgBox(list);
        if (!list.isEmpty()) {
            response.setLastMsgBoxId(list.get(0).getId());
            response.setLastTime(list.get(0).getTime());
        }
        return response;
    }

    private static void deliver(Call c) {
        for (Mail m : c.me.box) {
            // delivered becomes the highest mail id in the box, and it never goes down.
            c.me.delivered = Math.max(c.me.delivered, m.id);
        }
    }

    /**
     * The boxes with messages not handed out yet (type 1: private messages), as a push; without
     * them the newest visit not handed out yet (type 7).
     */
    private static Object getLoopMsg(Call c) {
        // Read before deliver raises it, so only mails newer than the last hand-out count.
        long since = c.me.delivered;
        ArrayList<MsgBox> list = new ArrayList<>();
        for (Mail m : Store.latestBySender(c.me, m -> m.id > since)) {
            list.add(box(c, m));
        }
        deliver(c);
        GetLoopMsgResponse response = new GetLoopMsgResponse();
        if (!list.isEmpty()) {
            // The text quotes the newest mail from any sender, found over the whole box.
            Mail newest = Store.latestBySender(c.me, m -> true).get(0);
            response.setType(1);
            response.setListMsgBox(list);
            response.setLastMsgBoxId(list.get(0).getId());
            response.setLastTime(list.get(0).getTime());
            response.setUserBase(list.get(0).getUserBase());
            response.setTitle(c.store.text("newMessage"));
            response.setText(list.get(0).getUserBase().getNickName() + ": " + newest.text);
        } else if (!c.me.visits.isEmpty() && c.me.visits.get(c.me.visits.size() - 1).id > c.me.visitDelivered) {
            Mail visit = c.me.visits.get(c.me.visits.size() - 1);
            c.me.visitDelivered = visit.id;
            return visitPush(c, visit); // the same JSON as a loop answer of type 7
        }
        return response;
    }

    /** Someone looked at the caller's space: type 7 with the visitor. */
    private static PushMsg visitPush(Call c, Mail visit) {
        PushMsg push = new PushMsg();
        push.setType(7);
        push.setUserBase(c.store.base(c.other(visit.from), c.me));
        push.setTitle(c.store.text("newVisitor"));
        push.setText(String.format(c.store.text("visited"), push.getUserBase().getNickName()));
        return push;
    }

    /** A push names a message by its id; the answer is that message's box, or the visit. */
    private static Object getPushMsg(Call c) {
        String id = c.as(GetPushMsgRequest.class).getPushMsgId();
        for (Mail m : c.me.box) {
            // Ids are compared as text. Messages are searched before visits, and the first match
            // wins.
            if (String.valueOf(m.id).equals(id)) {
                PushMsg push = new PushMsg();
                push.setType(1);
                push.setMsgBox(box(c, m));
                push.setUserBase(push.getMsgBox().getUserBase());
                push.setTitle(c.store.text("newMessage"));
                push.setText(push.getUserBase().getNickName() + ": " + m.text);
                return push;
            }
        }
        for (Mail visit : c.me.visits) {
            if (String.valueOf(visit.id).equals(id)) {
                return visitPush(c, visit);
            }
        }
        // An id that names neither a message nor a visit fails with 404.
        throw new AppServer.Fail(404, 404, "没有这条消息");
    }

    /**
     * The conversation with fromId. The last message being the caller's means waiting for the
     * reply (isReply 1, writing cards or the pay page); else the answers to the last question.
     */
    private static Object getMsgQA(Call c) {
        Account other = c.other(c.as(GetMsgQARequest.class).getFromId());
        ArrayList<QaMsg> list = new ArrayList<>();
        List<Mail> mails = Store.conversation(c.me, other);
        for (Mail m : mails) {
            QaMsg qa = new QaMsg();
            // Invitations are type 3 and carry their dating; every other mail is text.
            qa.setType(m.kind == Store.INVITE ? 3 : QaMsg.QAMSG_TYPE_TEXT);
            qa.setMsg(m.text);
            qa.setTime(m.time);
            // Each line shows its sender as the caller sees them.
            qa.setUserBase(c.store.base(m.from.equals(c.me.uid()) ? c.me : other, c.me));
            if (m.kind == Store.INVITE) {
                qa.setDating(render(c, c.store.dating(m.datingId)));
            }
            list.add(qa);
        }
        GetMsgQAResponse response = new GetMsgQAResponse();
        response.setListQaMsg(list);
        Mail last = mails.isEmpty() ? null : mails.get(mails.size() - 1);
        if (last != null && last.from.equals(c.me.uid())) {
            response.setIsReply(1);
            response.setWriteCardCount(writeCards(c));
            // With writing cards left there is no pay page; without any, the answer points to
            // buyVipUrl.
            response.setPayUrl(response.getWriteCardCount() > 0 ? null : payUrl(c, "buyVipUrl"));
            response.setWaitHit(c.store.text("waitReply"));
        } else if (last != null) {
            response.setListAnswer(answers(c, last.text));
            response.setReplyHint(c.store.text("replyHint"));
        }
        return response;
    }

    /** The template's answers when the question is a template's, else the settings' default. */
    private static ArrayList<String> answers(Call c, String question) {
        ArrayList<String> answers = templateAnswers(c, question);
        // The fallback is the settings list under defaultAnswers.
        return answers != null ? answers : c.store.setting("defaultAnswers", new TypeToken<ArrayList<String>>() { });
    }

    private static ArrayList<String> templateAnswers(Call c, String question) {
        GetQaTemplateResponse templates = c.store.setting("qaTemplate", GetQaTemplateResponse.class);
        for (QaTemplate t : templates.getListTemplate()) {
            // The question must equal a template's question exactly, and the first equal template
            // wins.
            if (t.getQuestion().equals(question)) {
                return t.getListAnswer();
            }
        }
        return null;
    }

    private static Object recordMsgRead(Call c) {
        String uid = c.other(c.as(RecordMsgReadRequest.class).getUid()).uid();
        // |= keeps mails already read as read, and marks every mail from uid as read.
        c.me.box.forEach(m -> m.read |= m.from.equals(uid));
        return new RecordMsgReadResponse();
    }

    /**
     * The caller's messages one at a time, oldest first: the answer's index is the message's own,
     * and the app asks for the one after it next. Past the last, a waiting notice (type 3) and the
     * index before, so that the same index is asked again.
     */
    private static Object getGroupMsg(Call c) {
        // A negative index is read as 0.
        int index = Math.max(0, c.as(GetGroupMsgRequest.class).getIndex());
        GetGroupMsgResponse response = new GetGroupMsgResponse();
        GroupMsg msg = new GroupMsg();
        // Trace with 3 mails in the box: index 2 gives that message and index 2. Index 3 gives the
        // waiting notice and index 2, so the app, asking for the one after, asks for 3 again.
        if (index < c.me.box.size()) {
            Mail m = c.me.box.get(index);
            msg.setId(String.valueOf(m.id));
            msg.setType(1);
            msg.setMsg(c.store.user(m.from).user.getNickName() + ": " + m.text);
            Image image = c.store.user(m.from).user.getImage();
            msg.setImgUrl(image != null ? image.getThumbnailUrl() : null);
            response.setIndex(index);
            // The wait before the next call comes from the settings, with a separate setting used
            // while waiting.
            response.setNextInterval(c.store.settings.get("groupMsgInterval").getAsLong());
        } else {
            msg.setId("wait-" + index);
            msg.setType(3);
            msg.setMsg(c.store.text("groupWait"));
            response.setIndex(index - 1);
            response.setNextInterval(c.store.settings.get("groupMsgIdleInterval").getAsLong());
        }
        response.setGroupMsg(msg);
        return response;
    }

    /**
     * The questions of the user whose conversation the caller opened last (else of the newest sender
     * in the caller's box): her own question first (setQA), with the answers she chose from, then
     * the settings' other ones, three in all.
     */
    private static Object getVoiceChatQA(Call c) {
        ArrayList<VoiceChatQA> list = new ArrayList<>();
        List<Mail> senders = Store.latestBySender(c.me, m -> true);
        // talkingTo wins. Without it, the sender of the newest mail is used; with neither, there
        // is no question of hers.
        String uid = c.me.talkingTo != null ? c.me.talkingTo : senders.isEmpty() ? null : senders.get(0).from;
        String hers = null;
        if (uid != null) {
            Account other = c.store.user(uid);
            hers = other.question;
            if (other.question != null) {
                VoiceChatQA qa = new VoiceChatQA();
                qa.setQuestion(other.question);
                ArrayList<String> answers = templateAnswers(c, other.question);
                answers = answers != null ? answers : new ArrayList<>();
                // Her answer is added when the template lacks it, so the correct answer is always
                // among the choices.
                if (!answers.contains(other.answer)) {
                    answers.add(other.answer);
                }
                qa.setListAnswer(answers);
                qa.setCorrectAnswer(other.answer);
                list.add(qa);
            }
        }
        for (VoiceChatQA qa : c.store.setting("voiceChatQA", new TypeToken<List<VoiceChatQA>>() { })) {
            // Fills up to three questions, skipping the settings entry that repeats her question.
            // For example, her question plus five settings ones gives hers and the first two of
            // the others.
            if (list.size() < 3 && !qa.getQuestion().equals(hers)) {
                list.add(qa);
            }
        }
        GetVoiceChatQAResponse response = new GetVoiceChatQAResponse();
        response.setListQA(list);
        return response;
    }

    /** After the quiz, which the caller has now passed: the newest message from uid, to answer. */
    private static Object getVoiceChatMsg(Call c) {
        Account other = c.other(c.as(GetVoiceChatMsgRequest.class).getUid());
        // The pass is recorded before looking for a message, so the quiz is over even when none is
        // found.
        c.me.passed.add(other.uid());
        List<Mail> from = Store.latestBySender(c.me, m -> m.from.equals(other.uid()));
        if (from.isEmpty()) {
            return make(GetVoiceChatMsgResponse.class, 0, c.store.text("noVoiceChat"));
        }
        // The message text is sent as the msg of a success answer.
        return ok(GetVoiceChatMsgResponse.class, from.get(0).text);
    }

    /* ---------------- 约会 ---------------- */

    /** A dating as the caller sees it, with its owner's current profile. */
    private static Dating render(Call c, Dating dating) {
        // Copied through JSON, so setting the owner's profile leaves the stored dating, which
        // keeps only the owner id, unchanged.
        Dating copy = AppServer.GSON.fromJson(AppServer.GSON.toJsonTree(dating), Dating.class);
        copy.setUserBase(c.store.base(c.store.user(dating.getUserBase().getId()), c.me));
        return copy;
    }

    private static ArrayList<Dating> render(Call c, List<Dating> list) {
        ArrayList<Dating> out = new ArrayList<>();
        list.forEach(d -> out.add(render(c, d)));
        return out;
    }

    /** Open datings of the other gender, of the chosen labels when there are any, newest first. */
    private static Object getDating(Call c) {
        GetDatingRequest req = c.as(GetDatingRequest.class);
        List<String> types = req.getDatingTypeList();
        List<Dating> list = new ArrayList<>();
        List<Account> others = c.store.others(c.me, c.me.user.getArea());
        for (Dating d : c.store.datings) {
            boolean ofOther = others.contains(c.store.user(d.getUserBase().getId()));
            // A dating is listed when it is not over and, if label ids are given, has one of them;
            // a null or empty list means any label.
            if (ofOther && d.getIsOver() == 0 && (types == null || types.isEmpty() || types.contains(d.getLabel().getId()))) {
                // Adding each at the front reverses the store's oldest-first order, so the newest
                // comes first.
                list.add(0, d);
            }
        }
        GetDatingResponse response = new GetDatingResponse();
        // totalCount counts all matches before paging.
        response.setTotalCount(list.size());
        response.setListDating(render(c, Store.page(list, req.getPageNum(), req.getPageSize())));
        return response;
    }

    private static Object getUserDating(Call c) {
        GetUserDatingRequest req = c.as(GetUserDatingRequest.class);
        // That user's datings from datingsOf, paged, with totalCount counted before paging.
        List<Dating> list = c.store.datingsOf(c.other(req.getUid()).uid());
        GetUserDatingResponse response = new GetUserDatingResponse();
        response.setTotalCount(list.size());
        response.setPageNum(req.getPageNum());
        response.setListDating(render(c, Store.page(list, req.getPageNum(), req.getPageSize())));
        return response;
    }

    private static Object getEffectualDating(Call c) {
        GetEffectualDatingResponse response = new GetEffectualDatingResponse();
        response.setListDating(render(c, c.store.datingsOf(c.other(c.as(GetEffectualDatingRequest.class).getUid()).uid())));
        return response;
    }

    /** The datings uid applied to. */
    private static Object enterForDating(Call c) {
        EnterForDatingRequest req = c.as(EnterForDatingRequest.class);
        List<Dating> list = new ArrayList<>();
        // The datings come in the order that user applied. Each id is looked up again, so the
        // dating shown is the stored one as it is now.
        for (long id : c.other(req.getUid()).entered) {
            list.add(c.store.dating(id));
        }
        EnterForDatingResponse response = new EnterForDatingResponse();
        response.setTotalCount(list.size());
        response.setPageNum(req.getPageNum());
        response.setListDating(render(c, Store.page(list, req.getPageNum(), req.getPageSize())));
        return response;
    }
}
