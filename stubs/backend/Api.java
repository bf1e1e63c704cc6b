/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints,
 * keyed by the URLConstant paths the app calls, working on the seed data loaded from the data
 * folder. Accounts, sessions and SMS codes change in memory only.
 */
package backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import backend.Backend.ApiException;
import backend.Backend.Endpoint;
import backend.Backend.Req;

@SuppressWarnings("unchecked")
public class Api {

    /** Code for a refused request that the app shows as msg. */
    static final int FAIL = 1;
    static final int PER_PAGE = 10;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final File dir;
    private final Map<String, Endpoint> routes = new HashMap<>();

    final List<Map<String, Object>> users;
    final List<Map<String, Object>> courses;
    final List<Map<String, Object>> questionBanks;
    private final Map<String, Object> settings;
    final Map<String, Object> home;
    /** A newer android version a test released (UpdateInfoBean form), or null. */
    Map<String, Object> androidRelease;
    /** Events posted to /view, in arrival order. */
    private final List<Object> viewEvents = new ArrayList<>();
    /** session id -> user id */
    private final Map<String, String> sessions = new HashMap<>();
    /** mobile -> last issued SMS code */
    private final Map<String, String> smsCodes = new HashMap<>();
    private int nextUserId;
    /** The areas, one file each; Backend's test hooks reach their state through these. */
    final AccountApi account;
    final CourseApi course;
    final QuestionApi question;
    final ExamApi exam;
    final WordApi word;
    final AskApi ask;
    final ShopApi shop;
    final BookApi book;
    final HomeworkApi homework;
    final SchoolApi school;
    final HubApi hub;

    public Api(File dir) throws IOException {
        this.dir = dir;
        users = (List<Map<String, Object>>) read("users.json");
        courses = (List<Map<String, Object>>) read("courses.json");
        questionBanks = (List<Map<String, Object>>) read("question_banks.json");
        settings = (Map<String, Object>) read("settings.json");
        home = (Map<String, Object>) read("home.json");
        nextUserId = 10001;
        for (Map<String, Object> user : users) {
            nextUserId = Math.max(nextUserId, Integer.parseInt(str(user.get("user_id"))) + 1);
        }

        routes.put("/api/v1/setting", this::setting);
        routes.put("/getBootAdvTab1V1", req -> read("boot_adv.json"));
        routes.put("/appinit", this::appInit);
        routes.put("/getuserinfo", this::userInfo);
        routes.put("/appsendcode", this::sendCode);
        routes.put("/appuserlogin", this::login);
        routes.put("/appuserreg", this::register);
        // 主界面四个页签
        routes.put("/api/v1/index", this::homePage);
        routes.put("/api/v1/vocation", this::homePage);
        routes.put("/api/v1/more", req -> Backend.map("data", page(more(req), req.intParam("page", 1), PER_PAGE)));
        routes.put("/api/v1/shop/productMorePageTag", this::shopMore);
        routes.put("/getUserStudyCursTab1V2", this::studyCourses);
        routes.put("/kztopicCourse", this::studyQuestionBanks);
        routes.put("/api/v1/shop/activeList", req -> read("actions.json"));
        routes.put("/getAppPublicParams", this::publicParams);
        routes.put("/getAppVersionInfo", this::appVersion);
        routes.put("/getBookIndexTab1V2", this::bookIndex);
        routes.put("/common/hd/music", this::hdMusic);
        routes.put("/view", this::view);
        // the areas, one file each
        account = new AccountApi(this);
        course = new CourseApi(this);
        question = new QuestionApi(this);
        exam = new ExamApi(this);
        word = new WordApi(this);
        ask = new AskApi(this);
        shop = new ShopApi(this);
        book = new BookApi(this);
        homework = new HomeworkApi(this);
        school = new SchoolApi(this);
        hub = new HubApi(this);
    }

    /** Registers an area's endpoint under the URLConstant path the app calls. */
    void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    Endpoint endpoint(String path) {
        // A route ending in "/" serves the paths under it that have no route of their own.
        int cut = path.indexOf('/', 1);
        return routes.containsKey(path) || cut < 0 ? routes.get(path) : routes.get(path.substring(0, cut + 1));
    }

    synchronized List<Object> viewEvents() {
        return new ArrayList<>(viewEvents);
    }

    synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** A seed file under the data folder, e.g. "shop/goods.json". */
    Object read(String name) {
        try {
            byte[] bytes = Files.readAllBytes(new File(dir, name).toPath());
            return Json.parse(new String(bytes, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("backend data missing: " + new File(dir, name).getPath(), e);
        }
    }

    static String str(Object value) {
        if (value == null) {
            return null;
        }
        return String.valueOf(value);
    }

    /* ---------------- 设置 ---------------- */

    /** The Aliyun key pair, encrypted the way AES256GCMDecryptor reads it. */
    private Object setting(Req req) {
        Map<String, Object> plain = Backend.map(
                "access_key", settings.get("access_key"),
                "access_secret", settings.get("access_secret"));
        return encrypt(Json.write(plain), str(settings.get("aes_key")));
    }

    /** Base64 of nonce (12 bytes) + tag (16 bytes) + ciphertext, AES-256-GCM. */
    static String encrypt(String text, String keyBase64) {
        try {
            byte[] key = Base64.getDecoder().decode(keyBase64);
            byte[] nonce = new byte[12];
            RANDOM.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            int textLength = sealed.length - 16;
            byte[] out = new byte[12 + sealed.length];
            System.arraycopy(nonce, 0, out, 0, 12);
            System.arraycopy(sealed, textLength, out, 12, 16);
            System.arraycopy(sealed, 0, out, 28, textLength);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /* ---------------- 账号 ---------------- */

    synchronized Map<String, Object> userById(String userId) {
        for (Map<String, Object> user : users) {
            if (str(user.get("user_id")).equals(userId)) {
                return user;
            }
        }
        return null;
    }

    synchronized Map<String, Object> userByMobile(String mobile) {
        for (Map<String, Object> user : users) {
            if (mobile != null && mobile.equals(str(user.get("mobile")))) {
                return user;
            }
        }
        return null;
    }

    /**
     * The user the request names in user_id, who must hold a valid session (header sessionid);
     * null when the request names no user.
     */
    synchronized Map<String, Object> sessionUser(Req req) throws ApiException {
        String userId = req.param("user_id");
        if (userId == null) {
            return null;
        }
        if (req.sessionId == null || !userId.equals(sessions.get(req.sessionId))) {
            throw new ApiException(FAIL, "登录已失效，请重新登录", true);
        }
        return userById(userId);
    }

    /** The user whose session the request's sessionid header names, or null. */
    synchronized Map<String, Object> userOfSession(Req req) {
        String userId = req.sessionId == null ? null : sessions.get(req.sessionId);
        return userId == null ? null : userById(userId);
    }

    Map<String, Object> requireUser(Req req) throws ApiException {
        Map<String, Object> user = sessionUser(req);
        if (user == null) {
            throw new ApiException(FAIL, "请先登录");
        }
        return user;
    }

    /** The fields of UserBean; never the password hash. */
    static Map<String, Object> userView(Map<String, Object> user, String sessionId) {
        Map<String, Object> view = new LinkedHashMap<>();
        for (String key : new String[]{"user_id", "user_name", "user_head", "sex", "is_admin", "createtime",
                "mobile", "is_study", "is_show_identity", "edu", "major", "specialized", "isshow", "Identity"}) {
            if (user.containsKey(key)) {
                view.put(key, user.get(key));
            }
        }
        boolean hasPwd = user.get("password_sha256") != null;
        view.put("is_pwd", hasPwd ? 1 : 0);
        view.put("no_pwd", !hasPwd);
        if (sessionId != null) {
            view.put("sessionid", sessionId);
        }
        return view;
    }

    synchronized String newSession(Map<String, Object> user) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, str(user.get("user_id")));
        return sessionId;
    }

    static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** Checks and uses up the SMS code issued to this mobile. */
    synchronized void useSmsCode(String mobile, String code) throws ApiException {
        if (code == null) {
            throw new ApiException(FAIL, "请输入验证码");
        }
        String issued = smsCodes.get(mobile);
        if (issued == null || !issued.equals(code.trim())) {
            throw new ApiException(FAIL, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    synchronized Map<String, Object> createUser(String mobile, String password) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", String.valueOf(nextUserId++));
        user.put("mobile", mobile);
        user.put("user_name", "用户" + mobile.substring(mobile.length() - 4));
        user.put("user_head", "/static/avatar.png");
        user.put("sex", "0");
        user.put("is_admin", 0L);
        user.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        user.put("is_study", "0");
        user.put("courses", new ArrayList<>());
        user.put("question_banks", new ArrayList<>());
        if (password != null) {
            user.put("password_sha256", sha256(password));
        }
        users.add(user);
        return user;
    }

    /** type: 1 login, 2 register, 3 forgotten password, 4 bind, 5 change mobile. */
    private Object sendCode(Req req) throws ApiException {
        String mobile = req.param("mobile");
        if (!isMobile(mobile)) {
            throw new ApiException(FAIL, "请输入正确的手机号码");
        }
        int type = req.intParam("type", 1);
        boolean exists = userByMobile(mobile) != null;
        if ((type == 2 || type == 5) && exists) {
            throw new ApiException(FAIL, "该手机号已注册");
        }
        if (type == 3 && !exists) {
            throw new ApiException(FAIL, "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (this) {
            smsCodes.put(mobile, code);
        }
        System.out.println("backend: SMS code for " + mobile + ": " + code);
        return null;
    }

    /** mode 2: mobile + password; otherwise mobile + mobilecode (a new mobile gets an account). */
    private Object login(Req req) throws ApiException {
        String mobile = req.param("mobile");
        if (!isMobile(mobile)) {
            throw new ApiException(FAIL, "请输入正确的手机号码");
        }
        Map<String, Object> user = userByMobile(mobile);
        if (req.intParam("mode", 1) == 2) {
            String password = req.param("password");
            if (user == null) {
                throw new ApiException(FAIL, "该手机号未注册");
            }
            if (password == null || user.get("password_sha256") == null
                    || !sha256(password).equals(user.get("password_sha256"))) {
                throw new ApiException(FAIL, "手机号或密码错误");
            }
        } else {
            useSmsCode(mobile, req.param("mobilecode"));
            if (user == null) {
                user = createUser(mobile, null);
            }
        }
        return userView(user, newSession(user));
    }

    private Object register(Req req) throws ApiException {
        String mobile = req.param("mobile");
        String password = req.param("password");
        if (!isMobile(mobile)) {
            throw new ApiException(FAIL, "请输入正确的手机号码");
        }
        if (password == null || password.length() < 6) {
            throw new ApiException(FAIL, "密码至少6位");
        }
        if (userByMobile(mobile) != null) {
            throw new ApiException(FAIL, "该手机号已注册");
        }
        useSmsCode(mobile, req.param("mobilecode"));
        Map<String, Object> user = createUser(mobile, password);
        return userView(user, newSession(user));
    }

    private Object userInfo(Req req) throws ApiException {
        Map<String, Object> user = requireUser(req);
        return account.withOptions(userView(user, req.sessionId));
    }

    private Object appInit(Req req) throws ApiException {
        Map<String, Object> user = requireUser(req);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        synchronized (this) {
            user.put("inittime", now);
        }
        return Backend.map("user_id", user.get("user_id"), "inittime", now);
    }

    /* ---------------- 主界面 ---------------- */

    private Object homePage(Req req) {
        return home.get(req.path);
    }

    Map<String, Object> courseItem(Map<String, Object> course) {
        Map<String, Object> item = new LinkedHashMap<>(course);
        item.remove("tag_id");
        item.put("vsuit_id", course.get("code"));
        return item;
    }

    /** The catalogue of one home tag, paged by /api/v1/more. */
    private List<Map<String, Object>> more(Req req) {
        String tagId = req.param("tag_id");
        List<Map<String, Object>> matches = new ArrayList<>();
        for (Map<String, Object> course : courses) {
            if (tagId == null || tagId.equals(str(course.get("tag_id")))) {
                Map<String, Object> child = new LinkedHashMap<>();
                child.put("page_id", req.param("page_id"));
                child.put("tag_id", str(course.get("tag_id")));
                child.put("id", course.get("course_id"));
                child.put("code", course.get("code"));
                boolean book = "12".equals(str(course.get("tag_id")));
                child.put("content_id", book ? "4" : "18");
                child.put("title", course.get("title"));
                child.put("img", course.get("img"));
                child.put("items", courseItem(course));
                if (book) {
                    ((Map<String, Object>) child.get("items")).put("book_id", str(course.get("course_id")));
                }
                matches.add(child);
            }
        }
        matches.addAll(course.articles(tagId));
        return matches;
    }

    /** The shop's catalogue of one tag, unpaged: the items of each entry of /api/v1/more. */
    private Object shopMore(Req req) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> child : more(req)) {
            items.add(child.get("items"));
        }
        return items;
    }

    /** The courses the user has (an empty list when logged out), filtered by keyword. */
    private Object studyCourses(Req req) throws ApiException {
        Map<String, Object> user = sessionUser(req);
        List<Object> list = new ArrayList<>();
        if (user != null) {
            List<Object> owned = (List<Object>) user.get("courses");
            String keyword = req.param("keyword");
            for (Map<String, Object> course : courses) {
                if (owned != null && owned.contains(str(course.get("course_id")))
                        && (keyword == null || str(course.get("title")).contains(keyword))) {
                    list.add(courseItem(course));
                }
            }
        }
        return Backend.map("page", 1, "list", list);
    }

    /** The user's question banks (none when logged out), filtered by keyword, limit a page. */
    private Object studyQuestionBanks(Req req) throws ApiException {
        Map<String, Object> user = sessionUser(req);
        List<Object> matches = new ArrayList<>();
        if (user != null) {
            List<Object> owned = (List<Object>) user.get("question_banks");
            String keyword = req.param("keyword");
            for (Map<String, Object> bank : questionBanks) {
                if (owned != null && owned.contains(str(bank.get("course_id")))
                        && (keyword == null || str(bank.get("show_title")).contains(keyword))) {
                    matches.add(bank);
                }
            }
        }
        int limit = Math.max(1, req.intParam("limit", PER_PAGE));
        Map<String, Object> pageData = page(matches, req.intParam("page", 1), limit);
        return Backend.map("keyword", req.param("keyword"), "data", pageData);
    }

    /** One page of list in the form of PageBaseBean with its items under "data". */
    static Map<String, Object> page(List<?> list, int page, int perPage) {
        page = Math.max(1, page);
        int from = Math.min(list.size(), (page - 1) * perPage);
        int to = Math.min(list.size(), from + perPage);
        Map<String, Object> pageData = new LinkedHashMap<>();
        pageData.put("current_page", page);
        pageData.put("total", list.size());
        pageData.put("last_page", Math.max(1, (list.size() + perPage - 1) / perPage));
        pageData.put("per_page", perPage);
        pageData.put("data", new ArrayList<>(list.subList(from, to)));
        return pageData;
    }

    private Object publicParams(Req req) throws ApiException {
        Map<String, Object> params = new LinkedHashMap<>((Map<String, Object>) read("public_params.json"));
        Map<String, Object> user = sessionUser(req);
        params.put("is_admin", user == null ? 0 : user.get("is_admin"));
        params.put("is_study", user == null ? "0" : user.get("is_study"));
        params.put("unReadNews", user == null ? 0 : account.unread(user));
        return params;
    }

    /* ---------------- 版本、图书首页、互动音乐、统计 ---------------- */

    /** The newest version for the platform (android when not named), in the form of UpdateInfoBean. */
    private Object appVersion(Req req) throws ApiException {
        String platform = req.param("platform");
        Object version = ((Map<String, Object>) read("app_version.json")).get(platform == null ? "android" : platform);
        synchronized (this) {
            if (androidRelease != null && (platform == null || "android".equals(platform))) {
                version = androidRelease;
            }
        }
        if (version == null) {
            throw new ApiException(FAIL, "不支持的平台");
        }
        return version;
    }

    /** A catalogue book (tag 12) in the form of BooksListBean.BookBean. */
    Map<String, Object> bookItem(Map<String, Object> course) {
        Map<String, Object> book = new LinkedHashMap<>();
        book.put("book_id", str(course.get("course_id")));
        for (String key : new String[]{"code", "title", "img", "bigimg", "info", "price", "now_price",
                "editor", "press", "isbn", "content_id"}) {
            book.put(key, course.get(key));
        }
        return book;
    }

    /** A book section of book_index.json with its book ids replaced by the catalogue's books. */
    private Map<String, Object> bookSection(Map<String, Object> section) {
        Map<String, Object> out = new LinkedHashMap<>(section);
        List<Object> books = new ArrayList<>();
        for (Object id : (List<Object>) section.get("books")) {
            for (Map<String, Object> course : courses) {
                if ("12".equals(str(course.get("tag_id"))) && str(id).equals(str(course.get("course_id")))) {
                    books.add(bookItem(course));
                }
            }
        }
        out.put("books", books);
        return out;
    }

    /** The book home (BookIndexBean): adverts, articles, the new books and one section per series. */
    private Object bookIndex(Req req) throws ApiException {
        sessionUser(req);
        Map<String, Object> index = new LinkedHashMap<>((Map<String, Object>) read("book_index.json"));
        index.put("newbook_list", bookSection((Map<String, Object>) index.get("newbook_list")));
        List<Object> sections = new ArrayList<>();
        for (Object section : (List<Object>) index.get("book_list")) {
            sections.add(bookSection((Map<String, Object>) section));
        }
        index.put("book_list", sections);
        return index;
    }

    /** The interactive video sound package (MusicDBean); update when the app's time is not the package's. */
    private Object hdMusic(Req req) {
        Map<String, Object> music = (Map<String, Object>) read("hd_music.json");
        String time = str(music.get("current_time"));
        return Backend.map("music", music.get("music"), "current_time", time, "update", !time.equals(req.param("time")));
    }

    /**
     * Page view statistics: data holds a JSON array of events, sent as a JSON string of that
     * array (StatisticsUtils.uploadView encodes it twice); the events are kept in memory.
     */
    private Object view(Req req) throws ApiException {
        Object events = req.param("data");
        try {
            while (events instanceof String) {
                events = Json.parse((String) events);
            }
        } catch (IllegalArgumentException e) {
            events = null;
        }
        if (!(events instanceof List)) {
            throw new ApiException(FAIL, "参数错误");
        }
        synchronized (this) {
            viewEvents.addAll((List<Object>) events);
        }
        return null;
    }
}
