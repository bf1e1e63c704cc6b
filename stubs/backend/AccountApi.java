/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 账号、资料与设置, registered from Api with their seed data under data/account/:
 * passwords (forgotten, changed, first set), third-party sign-in and binding, profile fields and the
 * head picture, messages, feedback, identity and the web login confirmed by scanning its QR code.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.ApiException;
import backend.Backend.Req;

@SuppressWarnings("unchecked")
final class AccountApi {

    private final Api api;
    /** edus, majors, specializeds: the choices of the profile's pickers ({id, name} each). */
    private final Map<String, Object> options;
    /** Every user's messages; user_id names the owner. */
    private final List<Map<String, Object>> messages;
    /** Web logins waiting for a phone to confirm them: code, and user_id once confirmed. */
    private final List<Map<String, Object>> webLogins;
    /** Teacher services by type_id: explains and class1 (the services screen that asks for an identity). */
    /** The app's printed QR codes (qrcode?params=TYPE/ID/...) by id, each naming what it opens: a book (book_id,
     * a file of it by dfsub_id), a course (vsuit_id), an interactive video (series_id, avid) or a page (puburl). */
    private final List<Map<String, Object>> qrcodes;
    /** Scans counted (/statistics/scanCode): user_id, book_id, is_success, url, code_id. */
    final List<Map<String, Object>> scans = new ArrayList<>();
    /** Micro-lessons viewed (/recordUserWk): user_id, url, type (0 scanned, 1 from a goods page). */
    final List<Map<String, Object>> wkViews = new ArrayList<>();
    /** Feedback as sent: user_id, info, tel, images (count). */
    final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Uploaded pictures by their name under /static/. */
    final Map<String, byte[]> uploads = new LinkedHashMap<>();

    AccountApi(Api api) {
        this.api = api;
        options = (Map<String, Object>) api.read("account/profile_options.json");
        messages = (List<Map<String, Object>>) api.read("account/messages.json");
        webLogins = (List<Map<String, Object>>) api.read("account/web_logins.json");
        qrcodes = (List<Map<String, Object>>) api.read("account/qrcodes.json");
        api.route("/appupuserpwd", this::resetPassword);
        api.route("/upUserLoginPwd", this::changePassword);
        api.route("/setUserPwd", this::setPassword);
        api.route("/appthirdlogin", this::thirdLogin);
        api.route("/appbindmobilereg", this::bindNewMobile);
        api.route("/appbindmobile", this::bindOldAccount);
        api.route("/upUserName", req -> setField(req, "user_name", req.param("user_name"), "请输入昵称"));
        api.route("/upUserGender", req -> setField(req, "sex", choice("sexes", "name", req.param("sex")), "请选择性别"));
        api.route("/upUserEdu", req -> setField(req, "edu", choice("edus", "name", req.param("edu")), "请选择学历"));
        api.route("/upUserMajor", req -> setField(req, "major", choice("majors", "name", req.param("major")), "请选择当前状态"));
        api.route("/upUserSpecialized", req -> setField(req, "specialized", choice("specializeds", "id", req.param("id")), "请选择专业"));
        api.route("/upAppUserHead", this::uploadHead);
        api.route("/upUserIdentity", this::setIdentity);
        api.route("/getAppUserNews", this::messageList);
        api.route("/upUserNewsStatus", this::readMessage);
        api.route("/getUserNews", this::messageList);
        api.route("/upUserNewsReadStatus", this::readAllMessages);
        api.route("/delUserOneNews", this::deleteMessages);
        api.route("/delAppUserOneNews", this::deleteMessages);
        api.route("/subopinion", this::subFeedback);
        api.route("/appQrcodeUserLogin", this::confirmWebLogin);
        api.route("/upUserMobile", this::changeMobile);
        api.route("/userCancellation", this::closeAccount);
        api.route("/subCancellation", this::closeAccount);
        api.route("/qrcode", this::qrcode);
        api.route("/statistics/scanCode", this::countScan);
        api.route("/getWkVideo", this::wkVideo);
        api.route("/recordUserWk", this::recordWk);
        api.route("/bindWechat", this::bindWechat);
    }

    /* ---------------- 密码 ---------------- */

    private static void checkPassword(String password) throws ApiException {
        if (password == null || password.length() < 6) {
            throw new ApiException(Api.FAIL, "密码至少6位");
        }
    }

    private void putPassword(Map<String, Object> user, String password) {
        synchronized (api) {
            user.put("password_sha256", Api.sha256(password));
        }
    }

    /** Forgotten password: mobile, the SMS code sent for type 3, the new password. */
    private Object resetPassword(Req req) throws ApiException {
        String mobile = req.param("mobile");
        Map<String, Object> user = api.userByMobile(mobile);
        if (user == null) {
            throw new ApiException(Api.FAIL, "该手机号未注册");
        }
        checkPassword(req.param("password"));
        api.useSmsCode(mobile, req.param("mobilecode"));
        putPassword(user, req.param("password"));
        return null;
    }

    private Object changePassword(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String old = req.param("old_pwd");
        if (user.get("password_sha256") == null) {
            throw new ApiException(Api.FAIL, "尚未设置密码");
        }
        if (old == null || !Api.sha256(old).equals(user.get("password_sha256"))) {
            throw new ApiException(Api.FAIL, "原密码错误");
        }
        checkPassword(req.param("new_pwd"));
        putPassword(user, req.param("new_pwd"));
        return null;
    }

    /** The first password of an account that has none (made by SMS login or third-party sign-in). */
    private Object setPassword(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (user.get("password_sha256") != null) {
            throw new ApiException(Api.FAIL, "已设置过密码");
        }
        checkPassword(req.param("new_pwd"));
        putPassword(user, req.param("new_pwd"));
        return null;
    }

    /* ---------------- 更换手机、注销账号 ---------------- */

    /** The account moves to a new mobile, proven by the SMS code sent to it (type 5); the password stays. */
    private Object changeMobile(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String mobile = req.param("mobile");
        if (!Api.isMobile(mobile)) {
            throw new ApiException(Api.FAIL, "请输入正确的手机号码");
        }
        if (api.userByMobile(mobile) != null) {
            throw new ApiException(Api.FAIL, "该手机号已注册");
        }
        api.useSmsCode(mobile, req.param("mobilecode"));
        synchronized (api) {
            user.put("mobile", mobile);
        }
        return null;
    }

    /** The account is closed: it leaves the users, so its sessions end and its mobile logs in no more. */
    private Object closeAccount(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        synchronized (api) {
            api.users.remove(user);
        }
        return null;
    }

    /* ---------------- 第三方登录 ---------------- */

    private static String binding(Req req) throws ApiException {
        if (req.param("bind_id") == null) {
            throw new ApiException(Api.FAIL, "授权信息有误");
        }
        return req.intParam("bind_type", 0) + ":" + req.param("bind_id");
    }

    /** The account bound to bind_type + bind_id; "请绑定账号" (the app's cue to bind) when there is none. */
    private Object thirdLogin(Req req) throws ApiException {
        String binding = binding(req);
        synchronized (api) {
            for (Map<String, Object> user : api.users) {
                List<Object> binds = (List<Object>) user.get("binds");
                if (binds != null && binds.contains(binding)) {
                    return Api.userView(user, api.newSession(user));
                }
            }
        }
        throw new ApiException(Api.FAIL, "请绑定账号");
    }

    private void bind(Map<String, Object> user, String binding) {
        synchronized (api) {
            List<Object> binds = (List<Object>) user.get("binds");
            if (binds == null) {
                binds = new ArrayList<>();
                user.put("binds", binds);
            }
            binds.add(binding);
        }
    }

    /** A new account on a new mobile (SMS code of type 4) with a password, bound to the sign-in. */
    private Object bindNewMobile(Req req) throws ApiException {
        String binding = binding(req);
        String mobile = req.param("mobile");
        if (!Api.isMobile(mobile)) {
            throw new ApiException(Api.FAIL, "请输入正确的手机号码");
        }
        if (api.userByMobile(mobile) != null) {
            throw new ApiException(Api.FAIL, "该手机号已注册，请绑定已有账号");
        }
        checkPassword(req.param("password"));
        api.useSmsCode(mobile, req.param("mobilecode"));
        Map<String, Object> user = api.createUser(mobile, req.param("password"));
        synchronized (api) {
            if (req.param("nickname") != null) {
                user.put("user_name", req.param("nickname"));
            }
            if (req.param("head") != null) {
                user.put("user_head", req.param("head"));
            }
        }
        bind(user, binding);
        return Api.userView(user, api.newSession(user));
    }

    /** Binds the sign-in to an existing account, proven by its mobile and password. */
    private Object bindOldAccount(Req req) throws ApiException {
        String binding = binding(req);
        Map<String, Object> user = api.userByMobile(req.param("mobile"));
        String password = req.param("password");
        if (user == null) {
            throw new ApiException(Api.FAIL, "该手机号未注册");
        }
        if (password == null || !Api.sha256(password).equals(user.get("password_sha256"))) {
            throw new ApiException(Api.FAIL, "手机号或密码错误");
        }
        bind(user, binding);
        return Api.userView(user, api.newSession(user));
    }

    /* ---------------- 个人资料 ---------------- */

    /** The value of the option list's entry whose key equals given (sex, edu, major by name; specialized by id). */
    private String choice(String list, String key, String given) {
        for (Map<String, Object> option : (List<Map<String, Object>>) options.get(list)) {
            if (Api.str(option.get(key)).equals(given)) {
                return Api.str(option.get("name"));
            }
        }
        return null;
    }

    private Object setField(Req req, String field, String value, String refusal) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (value == null) {
            throw new ApiException(Api.FAIL, refusal);
        }
        synchronized (api) {
            user.put(field, value);
        }
        return null;
    }

    /** getuserinfo's reply with the profile pickers' choices. */
    Map<String, Object> withOptions(Map<String, Object> view) {
        view.put("edus", options.get("edus"));
        view.put("majors", options.get("majors"));
        view.put("specializeds", options.get("specializeds"));
        return view;
    }

    /** The picture uploaded as img becomes the user's head; the reply is its address. */
    private Object uploadHead(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<byte[]> images = req.files.get("img");
        if (images == null || images.isEmpty() || images.get(0).length == 0) {
            throw new ApiException(Api.FAIL, "请选择头像图片");
        }
        synchronized (api) {
            String name = "upload/head_" + user.get("user_id") + "_" + (uploads.size() + 1) + ".jpg";
            uploads.put(name, images.get(0));
            user.put("user_head", "/static/" + name);
            return user.get("user_head");
        }
    }

    /** identity 1 teacher, 2 partner (with the form's work fields), 0 student. */
    private Object setIdentity(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        int identity = req.intParam("identity", -1);
        if (identity < 0 || identity > 2) {
            throw new ApiException(Api.FAIL, "请选择您的身份");
        }
        synchronized (api) {
            user.put("Identity", String.valueOf(identity));
            for (String key : new String[]{"workorg", "workorgsub", "workjob", "workspecial", "workcode", "usernm"}) {
                user.put(key, req.param(key));
            }
        }
        return null;
    }

    /* ---------------- 消息 ---------------- */

    synchronized int unread(Map<String, Object> user) {
        int count = 0;
        for (Map<String, Object> message : messages) {
            if (message.get("user_id").equals(user.get("user_id")) && ((Number) message.get("isread")).intValue() == 0) {
                count++;
            }
        }
        return count;
    }

    /** The user's messages of a type ("" all; 68 system, 69 activities), newest first, limit (PER_PAGE) a page; count of all. */
    private synchronized Object messageList(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String type = req.param("type");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> message : messages) {
            if (message.get("user_id").equals(user.get("user_id")) && (type == null || type.equals(Api.str(message.get("type"))))) {
                Map<String, Object> item = new LinkedHashMap<>(message);
                item.remove("user_id");
                item.put("name", Api.str(message.get("type")).equals("69") ? "活动通知" : "系统消息");
                list.add(item);
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        Map<String, Object> paged = Api.page(list, page, Math.max(1, req.intParam("limit", Api.PER_PAGE)));
        return Backend.map("page", page, "type", type == null ? "" : type, "count", list.size(), "list", paged.get("data"));
    }

    private synchronized Object readAllMessages(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        for (Map<String, Object> message : messages) {
            if (message.get("user_id").equals(user.get("user_id"))) {
                message.put("isread", 1L);
            }
        }
        return null;
    }

    /** Deletes the user's messages named in msg_id (one id, or several joined by commas). */
    private synchronized Object deleteMessages(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<String> ids = Arrays.asList(String.valueOf(req.param("msg_id")).split(","));
        if (!messages.removeIf(m -> m.get("user_id").equals(user.get("user_id")) && ids.contains(Api.str(m.get("msg_id"))))) {
            throw new ApiException(Api.FAIL, "消息不存在");
        }
        return null;
    }

    private synchronized Object readMessage(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        for (Map<String, Object> message : messages) {
            if (message.get("user_id").equals(user.get("user_id")) && Api.str(message.get("msg_id")).equals(req.param("msg_id"))) {
                message.put("isread", 1L);
                return null;
            }
        }
        throw new ApiException(Api.FAIL, "消息不存在");
    }

    /* ---------------- 意见反馈、扫码登录 ---------------- */

    private Object subFeedback(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (req.param("info") == null) {
            throw new ApiException(Api.FAIL, "请输入您要反馈的问题");
        }
        List<byte[]> images = req.files.get("img");
        synchronized (this) {
            feedback.add(Backend.map("user_id", user.get("user_id"), "info", req.param("info"),
                    "tel", req.param("tel"), "images", images == null ? 0 : images.size()));
        }
        return null;
    }

    /** The phone confirms the web login its QR code names: the web page is then logged in as this user. */
    private synchronized Object confirmWebLogin(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        for (Map<String, Object> login : webLogins) {
            if (Api.str(login.get("code")).equals(req.param("code"))) {
                if (login.get("user_id") != null) {
                    break;
                }
                login.put("user_id", user.get("user_id"));
                return null;
            }
        }
        throw new ApiException(Api.FAIL, "二维码已失效，请刷新网页后重新扫码");
    }

    synchronized Object webLoginUser(String code) {
        for (Map<String, Object> login : webLogins) {
            if (Api.str(login.get("code")).equals(code)) {
                return login.get("user_id");
            }
        }
        return null;
    }

    /* ---------------- 扫码：应用二维码、微课、统计 ---------------- */

    /** The printed code code_id (ScanQrcodeBean.qrcode), its title and target read from the area it names. */
    private Object qrcode(Req req) throws ApiException {
        api.sessionUser(req);
        Map<String, Object> code = null;
        for (Map<String, Object> c : qrcodes) {
            code = Api.str(c.get("id")).equals(req.param("code_id")) ? c : code;
        }
        if (code == null) {
            throw new ApiException(Api.FAIL, "二维码已失效");
        }
        Map<String, Object> out = Backend.map("id", code.get("id"), "title", code.get("title"), "avid", code.get("avid"),
                "series_id", code.get("series_id"), "hd_open", code.get("hd_open"), "puburl", code.get("puburl"));
        if (code.get("book_id") != null) {
            Map<String, Object> book = scanBook(Api.str(code.get("book_id")));
            out.put("book_id", Long.parseLong(Api.str(book.get("book_id"))));
            out.put("title", book.get("title"));
            out.put("pbcode", book.get("bcode"));
            for (Map<String, Object> file : (List<Map<String, Object>>) book.get("files")) {
                if (Api.str(file.get("dfsub_id")).equals(code.get("dfsub_id"))) {
                    out.put("title", file.get("title"));
                    out.put("appurl", file.get("fnm"));
                }
            }
        }
        if (code.get("vsuit_id") != null) {
            out.put("title", api.course.course(Api.str(code.get("vsuit_id"))).get("title"));
        }
        return Backend.map("qrcode", out);
    }

    private Map<String, Object> scanBook(String bookId) throws ApiException {
        for (Map<String, Object> book : (List<Map<String, Object>>) api.book.scan.get("books")) {
            if (Api.str(book.get("book_id")).equals(bookId)) {
                return book;
            }
        }
        throw new ApiException(Api.FAIL, "未找到该图书的配套资源");
    }

    private synchronized Object countScan(Req req) {
        Map<String, Object> user = api.userOfSession(req);
        scans.add(Backend.map("user_id", user == null ? "0" : user.get("user_id"), "book_id", req.intParam("book_id", 0),
                "is_success", req.intParam("is_success", 0), "url", req.param("url"), "code_id", req.intParam("code_id", 0)));
        return null;
    }

    /** The micro-lesson a scanned link names (its last path part is the lesson's wksub_id): its video. */
    private Object wkVideo(Req req) throws ApiException {
        String url = String.valueOf(req.param("url"));
        String id = url.substring(url.lastIndexOf('/') + 1);
        for (Object book : (List<Object>) api.read("course/micro_lectures.json")) {
            for (Map<String, Object> lesson : (List<Map<String, Object>>) ((Map<String, Object>) book).get("lessons")) {
                if (Api.str(lesson.get("wksub_id")).equals(id)) {
                    return Backend.map("url", lesson.get("video_url"), "title", lesson.get("wkname"));
                }
            }
        }
        throw new ApiException(Api.FAIL, "微课不存在");
    }

    private synchronized Object recordWk(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (req.param("url") == null) {
            throw new ApiException(Api.FAIL, "参数错误");
        }
        wkViews.add(Backend.map("user_id", user.get("user_id"), "url", req.param("url"), "type", req.intParam("type", 0)));
        return null;
    }

    /* ---------------- 推荐奖励：绑定微信提现 ---------------- */

    /** The WeChat account (openid) the user authorised becomes the referral account's withdrawal account. */
    private Object bindWechat(Req req) throws ApiException {
        Map<String, Object> account = api.shop.account(api.requireUser(req));
        if (req.param("openid") == null) {
            throw new ApiException(Api.FAIL, "授权信息有误");
        }
        synchronized (api.shop) {
            account.put("cashzfb", req.param("openid"));
            account.put("nick_name", req.param("nick"));
            account.put("headimg", req.param("headimg"));
        }
        return null;
    }
}
