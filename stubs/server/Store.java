/*
 * Stand-in for the app's own server: its in-memory store (accounts and their sessions, profiles,
 * photos, message boxes, relations, visits and datings), with the server's settings read from
 * stubs/server/settings.json. Profiles and datings are kept as the app's own model classes.
 */
package server;

import com.app.model.Area;
import com.app.model.ChildLabel;
import com.app.model.Dating;
import com.app.model.Image;
import com.app.model.Label;
import com.app.model.MatcherInfo;
import com.app.model.User;
import com.app.model.UserBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {

    static final int MAN = 0;

    /** What a message in a box is; the kinds the app tells apart. */
    static final int HELLO = 1, TEXT = 2, INVITE = 3;

    /** The do-not-disturb switches, by setDisturbState's type (1 to 5). */
    static final String[] DISTURB = { "helloLetter", "noHeadImg", "diffProvinces", "noConformAge", "noVerifyIdentity" };

    /** One account: the profile (the app's User), its session and what the server keeps for it. */
    static final class Account {
        final User user;
        String sessionId;
        String token;
        double latitude, longitude;
        String province, city;
        /** Messages to this account, oldest first. */
        final List<Mail> box = new ArrayList<>();
        final Set<String> follows = new LinkedHashSet<>();
        final Set<String> blacks = new LinkedHashSet<>();
        final Map<String, String> reports = new LinkedHashMap<>();
        /** Visitors (uid to last visit time), newest last. */
        final LinkedHashMap<String, String> visitors = new LinkedHashMap<>();
        /** Each visit as a push (its id, from: the visitor), oldest first. */
        final List<Mail> visits = new ArrayList<>();
        /** The newest visit already handed out by getLoopMsg. */
        long visitDelivered;
        /** Datings this account applied to (sendInvite on someone else's dating). */
        final Set<Long> entered = new LinkedHashSet<>();
        /** Behaviour log (recordDating). */
        final List<JsonObject> log = new ArrayList<>();
        /** Settings of its own: the reply voice, the question to answer, the disturb switches. */
        final JsonObject own = new JsonObject();
        String question, answer;
        /** The user whose conversation this account opened last; users whose question it answered right. */
        String talkingTo;
        final Set<String> passed = new LinkedHashSet<>();
        /** The message sequence already handed out by getMsgBoxList / getLoopMsg. */
        long delivered;

        Account(User user) {
            this.user = user;
        }

        String uid() {
            return user.getId();
        }
    }

    /** A message from one account to another. */
    static final class Mail {
        long id;
        String from, to;
        int kind;
        String text;
        String audioUrl;
        long audioTime;
        long datingId;
        String time;
        boolean read;
    }

    final JsonObject settings;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> byAccount = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    final List<Dating> datings = new ArrayList<>();
    private final Random random = new Random();
    private long seq;

    Store(JsonObject settings) {
        this.settings = settings;
    }

    static JsonObject readSettings(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A settings entry read as the app's type (a response class, a model or a list of them). */
    <T> T setting(String key, Class<T> type) {
        return AppServer.GSON.fromJson(settings.get(key), type);
    }

    <T> T setting(String key, TypeToken<T> type) {
        return AppServer.GSON.fromJson(settings.get(key), type.getType());
    }

    String text(String key) {
        return settings.getAsJsonObject("texts").get(key).getAsString();
    }

    long next() {
        return ++seq;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /* ---------------- accounts and sessions ---------------- */

    Account register(User user) {
        user.setId(String.valueOf(10000 + next()));
        user.setAccount(String.valueOf(20000000 + accounts.size() + 1));
        user.setPassword(String.format("%06d", random.nextInt(1000000)));
        user.setLoginTime(now());
        Account account = new Account(user);
        accounts.put(user.getId(), account);
        byAccount.put(user.getAccount(), account);
        newSession(account);
        return account;
    }

    Account byAccount(String accountName) {
        return accountName == null ? null : byAccount.get(accountName);
    }

    void newSession(Account account) {
        if (account.sessionId != null) {
            sessions.remove(account.sessionId);
        }
        account.sessionId = UUID.randomUUID().toString().replace("-", "");
        account.token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(account.sessionId, account);
    }

    /** The account whose last log-in gave this token, or null. */
    Account byToken(String token) {
        for (Account account : accounts.values()) {
            if (account.token.equals(token)) {
                return account;
            }
        }
        return null;
    }

    /** The account of a session whose token matches, or null. */
    Account session(String sessionId, String token) {
        Account account = sessions.get(sessionId);
        return account != null && account.token.equals(token) ? account : null;
    }

    Account user(String uid) {
        Account account = uid == null ? null : accounts.get(uid);
        if (account == null) {
            throw new AppServer.Fail(404, 404, "没有这个用户");
        }
        return account;
    }

    void setPaid(Account account, boolean paid) {
        User user = account.user;
        user.setIsVipUser(paid ? 1 : 0);
        user.setIsMonthly(paid ? 1 : 0);
        user.setIsBeanUser(paid ? 1 : 0);
        user.setBeanCurrencyCount(paid ? settings.get("paidBeans").getAsInt() : 0);
    }

    static boolean paid(Account account) {
        return account.user.getIsVipUser() == 1 || account.user.getIsMonthly() == 1;
    }

    /* ---------------- what others see of an account ---------------- */

    /** The public part of a profile, as the viewer sees it. */
    UserBase base(Account account, Account viewer) {
        UserBase base = AppServer.GSON.fromJson(AppServer.GSON.toJsonTree(account.user), UserBase.class);
        base.setSayHello(viewer != null && has(account, viewer.uid(), HELLO));
        if (base.getImage() == null) {
            base.setImage(noPortrait(account));
        }
        return base;
    }

    /** The server's default picture for one without a portrait, by gender (the app tells it by name). */
    private Image noPortrait(Account account) {
        Image image = new Image();
        image.setImageUrl(settings.getAsJsonArray("noPortrait").get(account.user.getGender()).getAsString());
        image.setThumbnailUrl(image.getImageUrl());
        return image;
    }

    /** The whole profile without the private fields, with the viewer's relation to it. */
    User profile(Account account, Account viewer) {
        User user = AppServer.GSON.fromJson(AppServer.GSON.toJsonTree(account.user), User.class);
        if (viewer != account) {
            user.setPassword(null);
            user.setAccount(null);
            user.setMobile(null);
            user.setName(null);
            user.setCardNo(null);
            user.setIsFollow(viewer.follows.contains(account.uid()) ? 1 : 0);
            user.setIsBlackList(viewer.blacks.contains(account.uid()) ? 1 : 0);
            user.setSayHello(has(account, viewer.uid(), HELLO));
            // others get the portrait apart from the album; the app shows it first
            user.getListImage().removeIf(i -> i.getIsMain() == 3);
        }
        if (user.getImage() == null) {
            user.setImage(noPortrait(account));
        }
        user.setFollowNum(followers(account));
        return user;
    }

    private int followers(Account account) {
        int n = 0;
        for (Account a : accounts.values()) {
            if (a.follows.contains(account.uid())) {
                n++;
            }
        }
        return n;
    }

    /**
     * Other registered users of the other gender, leaving out blacklisted ones either way; those
     * in the viewer's province come first, then by registration.
     */
    List<Account> others(Account me, Area area) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a != me && a.user.getGender() != me.user.getGender() && !me.blacks.contains(a.uid())
                    && !a.blacks.contains(me.uid())) {
                list.add(a);
            }
        }
        if (area != null && area.getProvinceId() > 0) {
            List<Account> near = new ArrayList<>();
            for (Account a : list) {
                Area other = a.user.getArea();
                if (other != null && other.getProvinceId() == area.getProvinceId()) {
                    near.add(a);
                }
            }
            list.removeAll(near);
            list.addAll(0, near);
        }
        return list;
    }

    /** One page of a list; pages count from 1. */
    static <T> List<T> page(List<T> list, int pageNum, int pageSize) {
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * pageSize);
        if (pageSize <= 0 || from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    /* ---------------- photos ---------------- */

    /** Keeps the bytes and answers the photo with its URL on the app's host. */
    Image photo(String host, byte[] bytes, String suffix) {
        String id = String.valueOf(next());
        String path = "/photo/img/" + id + "." + (suffix == null || suffix.isEmpty() ? "jpg" : suffix);
        files.put(path, bytes);
        Image image = new Image();
        image.setId(id);
        image.setImageUrl(host + path);
        image.setThumbnailUrl(host + path);
        return image;
    }

    byte[] file(String path) {
        return files.get(path);
    }

    /* ---------------- messages ---------------- */

    /** Refused with the receiver's do-not-disturb message when one of her switches blocks the sender. */
    Mail send(Account from, Account to, int kind, String text) {
        String refusal = refusal(to, from);
        if (refusal != null) {
            throw new AppServer.Fail(403, 403, refusal);
        }
        Mail mail = new Mail();
        mail.id = next();
        mail.from = from.uid();
        mail.to = to.uid();
        mail.kind = kind;
        mail.text = text;
        mail.time = now();
        to.box.add(mail);
        return mail;
    }

    /** Whether the account's do-not-disturb switch is on: its own (setDisturbState), else the settings'. */
    boolean disturbOn(Account account, String key) {
        JsonObject own = account.own.getAsJsonObject("disturbCfg");
        JsonObject cfg = own != null && own.has(key) ? own : settings.getAsJsonObject("configInfo").getAsJsonObject("disturbCfg");
        return cfg.get(key).getAsInt() != 0;
    }

    /**
     * The message of the first switch of the receiver's that blocks the sender, else null: greeting
     * letters from those who did not answer her question right, senders without a portrait, from
     * another province, of an age her profile does not ask for, without an identity check.
     */
    String refusal(Account to, Account from) {
        int i = refusingSwitch(to, from);
        return i < 0 ? null : settings.getAsJsonObject("disturbRefusals").get(DISTURB[i]).getAsString();
    }

    /** The index in DISTURB of the first of the receiver's switches that blocks the sender, else -1. */
    int refusingSwitch(Account to, Account from) {
        User sender = from.user;
        MatcherInfo asks = to.user.getMatcherInfo();
        boolean[] blocked = { !from.passed.contains(to.uid()), sender.getImage() == null,
                province(sender) != province(to.user),
                asks != null && asks.getMaxAge() > 0 && (sender.getAge() < asks.getMinAge() || sender.getAge() > asks.getMaxAge()),
                sender.getIsVerifyIdentity() != 1 };
        for (int i = 0; i < DISTURB.length; i++) {
            if (blocked[i] && disturbOn(to, DISTURB[i])) {
                return i;
            }
        }
        return -1;
    }

    private static int province(User user) {
        return user.getArea() != null ? user.getArea().getProvinceId() : 0;
    }

    /** Whether the account's box holds a message of that kind from uid. */
    static boolean has(Account account, String uid, int kind) {
        for (Mail m : account.box) {
            if (m.from.equals(uid) && m.kind == kind) {
                return true;
            }
        }
        return false;
    }

    /** The messages between two accounts, oldest first. */
    static List<Mail> conversation(Account me, Account other) {
        List<Mail> list = new ArrayList<>();
        for (Mail m : me.box) {
            if (m.from.equals(other.uid())) {
                list.add(m);
            }
        }
        for (Mail m : other.box) {
            if (m.from.equals(me.uid())) {
                list.add(m);
            }
        }
        list.sort((a, b) -> Long.compare(a.id, b.id));
        return list;
    }

    /** The senders in an account's box, each with the newest message from them, newest first. */
    static List<Mail> latestBySender(Account account, Predicate<Mail> filter) {
        Map<String, Mail> latest = new LinkedHashMap<>();
        for (Mail m : account.box) {
            if (filter.test(m)) {
                latest.remove(m.from);
                latest.put(m.from, m);
            }
        }
        List<Mail> list = new ArrayList<>(latest.values());
        Collections.reverse(list);
        return list;
    }

    /* ---------------- datings ---------------- */

    /**
     * Each label id of the settings' datingCfg, children included, with the dating it stands for:
     * its top label, and the child's text for a child ("" for a top label: the app puts it into
     * phrases).
     */
    Map<String, Dating> datingKinds() {
        Map<String, Dating> map = new LinkedHashMap<>();
        JsonObject cfg = settings.getAsJsonObject("configInfo").getAsJsonObject("datingCfg");
        for (JsonElement e : cfg.getAsJsonArray("listLabel")) {
            Label label = AppServer.GSON.fromJson(e, Label.class);
            List<ChildLabel> children = label.getChildLabel();
            label.setChildLabel(null);
            map.put(label.getId(), kind(label, ""));
            if (children != null) {
                for (ChildLabel child : children) {
                    map.put(String.valueOf(child.getGuid()), kind(label, child.getText()));
                }
            }
        }
        return map;
    }

    private static Dating kind(Label label, String child) {
        Dating dating = new Dating();
        dating.setLabel(label);
        dating.setChildLabel(child);
        return dating;
    }

    Dating dating(long id) {
        for (Dating d : datings) {
            if (d.getId() == id) {
                return d;
            }
        }
        throw new AppServer.Fail(404, 404, "没有这个约会");
    }

    List<Dating> datingsOf(String uid) {
        List<Dating> list = new ArrayList<>();
        for (Dating d : datings) {
            if (d.getUserBase().getId().equals(uid) && d.getIsOver() == 0) {
                list.add(d);
            }
        }
        return list;
    }
}
