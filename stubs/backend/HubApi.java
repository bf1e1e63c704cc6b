/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 其他入口、浏览器、宿主入口与后台任务, registered from Api with their seed data under data/hub/.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.ApiException;
import backend.Backend.Req;

@SuppressWarnings("unchecked")
final class HubApi {

    private final Api api;
    private final Map<String, Object> pages;
    private final Map<String, Object> gifts;
    private final List<Map<String, Object>> teachers;
    private final List<Map<String, Object>> articles;
    private final List<Map<String, Object>> comments;
    private final List<Map<String, Object>> dealers;
    private final Map<String, Object> services;
    private final Map<String, Object> ve;
    /** article code -> user ids who like it */
    private final Map<String, List<String>> articleLikes = new LinkedHashMap<>();
    /** teacher service applications, newest last */
    private final List<Map<String, Object>> applications = new ArrayList<>();
    private int nextId = 1;
    /** user id -> codes of the free activity gifts taken */
    private final Map<String, List<String>> giftsTaken = new LinkedHashMap<>();
    /** pagetag_id -> taps on that module, banner or article counted by /addPageTagClick and /recordClick */
    private final Map<String, Integer> moduleClicks = new LinkedHashMap<>();
    /** pagetag_id -> views of that news video counted by /addSeeVideoNum */
    private final Map<String, Integer> videoViews = new LinkedHashMap<>();
    /** activity orders: order_id, user_id, code, price, status (never "paid" by itself) */
    private final List<Map<String, Object>> orders = new ArrayList<>();

    HubApi(Api api) {
        this.api = api;
        pages = (Map<String, Object>) api.read("hub/pages.json");
        gifts = (Map<String, Object>) api.read("hub/gifts.json");
        teachers = (List<Map<String, Object>>) api.read("hub/teachers.json");
        Map<String, Object> news = (Map<String, Object>) api.read("hub/articles.json");
        articles = (List<Map<String, Object>>) news.get("list");
        comments = (List<Map<String, Object>>) news.get("comments");
        dealers = (List<Map<String, Object>>) api.read("hub/dealers.json");
        services = (Map<String, Object>) api.read("hub/teacher_services.json");
        ve = (Map<String, Object>) api.read("hub/ve.json");
        // 活动
        api.route("/api/v1/shop/activeDetailV2", this::activityDetail);
        api.route("/api/v1/getIndexInfo", this::templatePage);
        api.route("/getGroups", req -> api.read("hub/groups.json"));
        api.route("/getActiveDetails", this::gift);
        api.route("/giveUserActiveGift", this::takeGift);
        // 旧版首页（wskj://home）与各个中心
        api.route("/getNewAppTab1V1", req -> oldHome(req, news.get("cats")));
        api.route("/addPageTagClick", req -> count(moduleClicks, req));
        api.route("/recordClick", req -> count(moduleClicks, req));
        api.route("/addSeeVideoNum", req -> count(videoViews, req));
        api.route("/getMoocTab1V1", this::cloudHome);
        api.route("/api/v1/learningTools", this::learningTools);
        api.route("/getPopAdvTab1V1", req -> popAdvert());
        // 云课：精品课、名师、推荐用书、课程详情与收藏、我的课程（报名与学习是课程区的）
        api.route("/getMoocCurIndex", this::moocCourses);
        api.route("/getMoocTeacher", this::teacherList);
        api.route("/getMoocBooks", this::moocBooks);
        api.route("/getMoocCurDetail", this::moocDetail);
        api.route("/userCollectCur", req -> api.endpoint("/collectCur").handle(req));
        api.route("/getUserCurs", req -> userCourses(req, false));
        api.route("/getUserCollectCur", req -> userCourses(req, true));
        // 考证题库：我的题库的模块、组卷规则
        api.route("/getUserCollectCurTab1V1", req -> collectedLessons(req, null));
        api.route("/getCollectVsuitLesson", req -> collectedLessons(req, req.param("vsuit_id")));
        // 职教
        api.route("/getAppLearningIndex", this::veCourses);
        api.route("/getAppTopicIndex", this::veTopics);
        api.route("/getLoginInfo", this::loginInfo);
        // 老师
        api.route("/getAppTeacherIndex", this::teacherList);
        api.route("/getAppTeacherDetail", this::teacherDetail);
        api.route("/getMoocTeacherDetail", this::teacherDetail);
        api.route("/getTeacherDetailTab1V1", this::teacherDetail);
        // 文章
        api.route("/getAppArticleDetail", this::articleDetail);
        api.route("/articleThumb", this::likeArticle);
        api.route("/articlePost", this::postComment);
        api.route("/articleCommentThumb", this::likeComment);
        api.route("/getArticleComment", this::commentPage);
        // 经销商、联系我们、教师服务
        api.route("/getDistributorTab1V1", this::dealerList);
        api.route("/contactUs", req -> api.read("hub/contact.json"));
        api.route("/getTeacherServiceTab1V1", this::teacherService);
        api.route("/getOneTeacherServiceTab1V1", this::lastApplication);
        api.route("/addTeacherServiceTab1V1", this::apply);
        api.route("/delTeacherServiceTab1V1", this::deleteApplication);
    }

    /* ---------------- 活动 ---------------- */

    /** An activity's page (HomeDataBean): its groups of banners, courses and goods. */
    private Object activityDetail(Req req) throws ApiException {
        Object groups = ((Map<String, Object>) pages.get("activities")).get(req.param("page_id"));
        if (groups == null) {
            throw new ApiException(Api.FAIL, "活动不存在");
        }
        return Backend.map("page_id", req.param("page_id"), "pageTags", groups);
    }

    /** An operation page (pageId templatePage, by templatePageId) in the form of HomeDataBean. */
    private Object templatePage(Req req) throws ApiException {
        Object groups = null;
        if ("templatePage".equals(req.param("pageId"))) {
            groups = ((Map<String, Object>) pages.get("templates")).get(req.param("templatePageId"));
        }
        if (groups == null) {
            throw new ApiException(Api.FAIL, "页面不存在");
        }
        return Backend.map("page_id", req.param("templatePageId"), "pageTags", groups);
    }

    /** The activity picture and its hot area (BQHomeAdvBean) by pagetag_id. */
    private Object gift(Req req) throws ApiException {
        Object gift = gifts.get(req.param("pagetag_id"));
        if (gift == null) {
            throw new ApiException(Api.FAIL, "活动已结束");
        }
        return gift;
    }

    private Map<String, Object> giftByCode(String code) throws ApiException {
        for (Object gift : gifts.values()) {
            if (code != null && code.equals(Api.str(((Map<String, Object>) gift).get("code")))) {
                return (Map<String, Object>) gift;
            }
        }
        throw new ApiException(Api.FAIL, "活动已结束");
    }

    /**
     * Taking part: a free gift is given to the user once; a priced one opens an unpaid order and
     * answers its Alipay order string and WeChat pay request.
     */
    private Object takeGift(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> gift = giftByCode(req.param("code"));
        String userId = Api.str(user.get("user_id"));
        String code = Api.str(gift.get("code"));
        double price = Double.parseDouble(Api.str(gift.get("activeprice")));
        synchronized (this) {
            if (price <= 0) {
                List<String> taken = giftsTaken.computeIfAbsent(userId, k -> new ArrayList<>());
                if (taken.contains(code)) {
                    throw new ApiException(Api.FAIL, "您已领取过该活动礼包");
                }
                taken.add(code);
                return null;
            }
            String orderId = "HD" + (100001 + orders.size());
            orders.add(Backend.map("order_id", orderId, "user_id", userId, "code", code,
                    "price", gift.get("activeprice"), "status", "unpaid"));
            // The pay request is built locally: the prepayid is "wx" plus the order id, and the
            // sign is a SHA-256 prefix of that text rather than a signature over the request
            // fields. WeChat Pay accepts only a prepayid issued by its own unified-order call and
            // a sign made with the merchant's key, so this request cannot start a real payment.
            Map<String, Object> wx = Backend.map("appid", "wx_stand_in", "partnerid", "1900000109",
                    "prepayid", "wx" + orderId, "noncestr", Api.sha256(orderId).substring(0, 16),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "packagestr", "Sign=WXPay", "sign", Api.sha256("wx" + orderId).substring(0, 32));
            // The Alipay order string carries only app_id, out_trade_no and total_amount. Alipay's
            // app payment also needs fields this string lacks, such as method, biz_content,
            // sign_type and sign, so the client cannot pay with it. No code in this class ever
            // marks the order paid.
            return Backend.map("order_id", orderId,
                    "paydetail", "app_id=stand_in&out_trade_no=" + orderId + "&total_amount=" + gift.get("activeprice"),
                    "wxpaydetail", wx);
        }
    }

    /* ---------------- 旧版首页与各中心 ---------------- */

    /** The old home (BQHomeTotalBean): modules and news tabs; with cat_id, that tab's articles a page. */
    private Object oldHome(Req req, Object cats) {
        String catId = req.param("cat_id");
        if (catId == null) {
            Map<String, Object> home = new LinkedHashMap<>((Map<String, Object>) api.read("hub/old_home.json"));
            home.put("cats", cats);
            return home;
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> article : articles) {
            if (catId.equals(Api.str(article.get("cat_id")))) {
                list.add(article);
            }
        }
        int page = req.intParam("page", 1);
        Map<String, Object> paged = Api.page(list, page, Api.PER_PAGE);
        return Backend.map("cat_id", catId, "page", page, "articleList", paged.get("data"));
    }

    /** Counts a tap on a home module, banner or article, or a view of a news video (pagetag_id). */
    private synchronized Object count(Map<String, Integer> counts, Req req) throws ApiException {
        if (req.param("pagetag_id") == null) {
            throw new ApiException(Api.FAIL, "参数错误");
        }
        counts.merge(req.param("pagetag_id"), 1, Integer::sum);
        return null;
    }

    synchronized int moduleClicks(String pagetagId) {
        return moduleClicks.getOrDefault(pagetagId, 0);
    }

    private Map<String, Object> course(String courseId) {
        for (Map<String, Object> course : api.courses) {
            if (courseId.equals(Api.str(course.get("course_id")))) {
                return course;
            }
        }
        return null;
    }

    private List<Object> teachersById(List<Object> ids) {
        List<Object> list = new ArrayList<>();
        for (Object id : ids) {
            list.add(teacher(Api.str(id)));
        }
        return list;
    }

    /** The cloud-course hub home (CCHomeBean): adverts, modules, the courses named, teachers. */
    private Object cloudHome(Req req) {
        Map<String, Object> home = new LinkedHashMap<>((Map<String, Object>) api.read("hub/mooc.json"));
        home.put("curs", moocCourses((List<Object>) home.get("curs"), null));
        home.put("teachers", teachersById((List<Object>) home.remove("teacher_ids")));
        home.remove("cats");
        home.remove("books");
        return home;
    }

    /** Courses (by id) as CCFineCourseBean, with whether the user collected each. */
    private List<Object> moocCourses(List<Object> ids, Map<String, Object> user) {
        List<Object> curs = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> course = course(Api.str(id));
            curs.add(Backend.map("mc_id", course.get("course_id"), "code", course.get("code"), "course", course.get("title"),
                    "img", course.get("img"), "bigimg", course.get("bigimg"), "teachers", course.get("teachers"),
                    "usercounts", course.get("usercounts"),
                    "is_collect", api.shop.collectsCourse(user, Api.str(course.get("course_id"))) ? 1 : 0));
        }
        return curs;
    }

    /** The hub's fine courses (CCFineCourseTotalBean): its categories and a page of the category's courses (the first without one). */
    private Object moocCourses(Req req) throws ApiException {
        List<Map<String, Object>> cats = (List<Map<String, Object>>) ((Map<String, Object>) api.read("hub/mooc.json")).get("cats");
        Map<String, Object> cat = cats.get(0);
        for (Map<String, Object> each : cats) {
            if (Api.str(each.get("cat_id")).equals(req.param("cat_id"))) {
                cat = each;
            }
        }
        List<Object> tabs = new ArrayList<>();
        for (Map<String, Object> each : cats) {
            tabs.add(Backend.map("cat_id", each.get("cat_id"), "cat_name", each.get("cat_name")));
        }
        int page = Math.max(1, req.intParam("page", 1));
        List<Object> curs = moocCourses((List<Object>) cat.get("curs"), api.sessionUser(req));
        return Backend.map("page", page, "cats", tabs, "cat_id", Integer.parseInt(Api.str(cat.get("cat_id"))),
                "list", Api.page(curs, page, Api.PER_PAGE).get("data"));
    }

    /** The books the hub recommends (BQShopTotalBean), the shop's goods, a page. */
    private Object moocBooks(Req req) {
        List<Object> books = new ArrayList<>();
        for (Object code : (List<Object>) ((Map<String, Object>) api.read("hub/mooc.json")).get("books")) {
            Map<String, Object> good = api.shop.goodsByCode(Api.str(code));
            books.add(Backend.map("content_id", Integer.parseInt(Api.str(good.get("content_id"))), "code", good.get("code"),
                    "title", good.get("title"), "img", good.get("img"), "press", good.get("press"), "editor", good.get("editor"),
                    "now_price", good.get("now_price")));
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("page", page, "list", Api.page(books, page, Api.PER_PAGE).get("data"));
    }

    /** A hub course's detail (CCCourseDetailBean): its teachers, and whether the user collected it and signed up. */
    private Object moocDetail(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        Map<String, Object> course = api.course.course(req.param("mc_id") != null ? req.param("mc_id") : req.param("code"));
        String courseId = Api.str(course.get("course_id"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> teacher : teachers) {
            if (((List<Object>) teacher.get("courses")).contains(courseId)) {
                list.add(Backend.map("teacher_id", teacher.get("teacher_id"), "teacher", teacher.get("teacher"),
                        "img", teacher.get("img"), "course", course.get("title")));
            }
        }
        int collected = api.shop.collectsCourse(user, courseId) ? 1 : 0;
        int signedUp = CourseApi.owns(user, course) ? 1 : 0;
        Map<String, Object> detail = Backend.map("code", course.get("code"), "mc_id", courseId, "title", course.get("title"),
                "img", course.get("img"), "bigimg", course.get("bigimg"), "info", course.get("info"),
                "usercounts", course.get("usercounts"), "detail_imgs", List.of(course.get("bigimg")),
                "is_collect", collected, "is_signup", signedUp);
        return Backend.map("mc_id", courseId, "detail", detail, "teachers", list, "is_collect", collected, "is_signup", signedUp);
    }

    /** The courses the user has (studied, with the section studied last) or collected (CCFineCourseTotalBean), a page. */
    private Object userCourses(Req req, boolean collected) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> course : api.courses) {
            String id = Api.str(course.get("course_id"));
            if (!"12".equals(Api.str(course.get("tag_id")))
                    && (collected ? api.shop.collectsCourse(user, id) : CourseApi.owns(user, course))) {
                ids.add(id);
            }
        }
        List<Object> curs = moocCourses(ids, user);
        if (!collected) {
            for (Object item : curs) {
                api.course.studied(user, (Map<String, Object>) item);
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("page", page, "list", Api.page(curs, page, Api.PER_PAGE).get("data"));
    }

    /** The pop-up advert of the home (BQHomeAdvBean) running today, or none. */
    private Object popAdvert() {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        for (Object item : (List<Object>) api.read("hub/pop_adv.json")) {
            Map<String, Object> advert = (Map<String, Object>) item;
            if (today.compareTo(Api.str(advert.get("stime"))) >= 0 && today.compareTo(Api.str(advert.get("etime"))) <= 0) {
                return advert;
            }
        }
        return null;
    }

    /** The question hub home (BQHomeBean) of the chosen question bank. */
    Object questionHome(Req req) throws ApiException {
        Object home = ((Map<String, Object>) api.read("hub/bq_index.json")).get(req.param("course_id"));
        if (home == null) {
            throw new ApiException(Api.FAIL, "该科目暂无题库");
        }
        return home;
    }

    /** The learning tools (HomeDataBean); a question bank row is bought when the session's user owns it. */
    private Object learningTools(Req req) {
        Map<String, Object> user = api.userOfSession(req);
        List<Object> owned = user == null ? new ArrayList<>() : (List<Object>) user.get("question_banks");
        List<Object> groups = (List<Object>) api.read("hub/tools.json");
        for (Object group : groups) {
            for (Object item : (List<Object>) ((Map<String, Object>) group).get("tag_list")) {
                Map<String, Object> row = (Map<String, Object>) item;
                String bankId = Api.str(row.remove("bank"));
                if (bankId == null) {
                    continue;
                }
                for (Map<String, Object> bank : api.questionBanks) {
                    if (bankId.equals(bank.get("course_id"))) {
                        row.put("items", Backend.map("course_id", bankId, "course_name", bank.get("course"),
                                "kind_id", bank.get("kind_id"), "kind_name", bank.get("kind"), "cat_id", bank.get("cat_id"),
                                "zyclass", bank.get("zyclass"), "is_buy", owned != null && owned.contains(bankId) ? "1" : "0"));
                    }
                }
            }
        }
        return Backend.map("pageTags", groups);
    }

    /* ---------------- 考证题库 ---------------- */

    /** The bank (course_id) the user owns, with its modules, paper rules and chapters, or a refusal. */
    private Map<String, Object> ownedBank(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> bank = (Map<String, Object>) ((Map<String, Object>) api.read("hub/paper_rules.json")).get(req.param("course_id"));
        List<Object> owned = (List<Object>) user.get("question_banks");
        if (bank == null || owned == null || !owned.contains(req.param("course_id"))) {
            throw new ApiException(Api.FAIL, "您尚未开通该题库");
        }
        return bank;
    }

    /** The modules of the user's question bank (ExamBankBean). */
    Object bankModules(Req req) throws ApiException {
        return Backend.map("models", ownedBank(req).get("models"));
    }

    /**
     * With a course: its paper rules (BQHistoryExamTotalBean.rule_sub; isfree 1 as the user owns the
     * bank); without one: the kind's banks the user owns (ExamBaseBean.courses).
     */
    Object paperRules(Req req) throws ApiException {
        if (req.param("course_id") == null) {
            Map<String, Object> user = api.requireUser(req);
            List<Object> owned = (List<Object>) user.get("question_banks");
            List<Object> courses = new ArrayList<>();
            for (Map<String, Object> bank : api.questionBanks) {
                if (bank.get("kind_id").equals(req.param("kind_id")) && owned != null && owned.contains(bank.get("course_id"))) {
                    courses.add(Backend.map("course_id", bank.get("course_id"), "course", bank.get("course")));
                }
            }
            return Backend.map("courses", courses);
        }
        Map<String, Object> bank = ownedBank(req);
        return Backend.map("isfree", 1, "rule_sub", bank.get("rules"), "list", new ArrayList<>());
    }

    /** With a course: its chapters and their test points (VETestPointTotalBean); without one: the banks (ExamBaseBean). */
    Object testPoints(Req req) throws ApiException {
        if (req.param("course_id") == null) {
            return paperRules(req);
        }
        Map<String, Object> bank = ownedBank(req);
        return Backend.map("kind_id", req.param("kind_id"), "course_id", req.param("course_id"), "list", bank.get("chapters"));
    }

    /**
     * The user's collected lessons (CourseCollectBean): the courses that hold any, or with a course
     * (vsuit_id) its collected lessons.
     */
    private Object collectedLessons(Req req, String courseId) throws ApiException {
        List<Object> collected = CourseApi.userList(api.requireUser(req), "collected_lessons");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> course : api.courses) {
            String id = Api.str(course.get("course_id"));
            if (courseId != null && !courseId.equals(id)) {
                continue;
            }
            List<Object> lessons = new ArrayList<>();
            for (Map<String, Object> lesson : api.course.lessonsOf(course)) {
                if (collected.contains(Api.str(lesson.get("lesson_id")))) {
                    lessons.add(Backend.map("id", lesson.get("lesson_id"), "vsuit_id", id, "title", course.get("title"),
                            "lesson_id", lesson.get("lesson_id"), "lesson", lesson.get("title")));
                }
            }
            if (courseId != null) {
                list.addAll(lessons);
            } else if (!lessons.isEmpty()) {
                list.add(Backend.map("id", id, "vsuit_id", id, "title", course.get("title")));
            }
        }
        return Backend.map("list", list);
    }

    /* ---------------- 职教 ---------------- */

    private Map<String, Object> kind(Req req) throws ApiException {
        Map<String, Object> kind = (Map<String, Object>) ve.get(req.param("kind_id"));
        if (kind == null) {
            throw new ApiException(Api.FAIL, "该考试暂未开通");
        }
        return kind;
    }

    /** Every home function of the chosen exam kind. */
    List<Map<String, Object>> kindFunctions(Req req) throws ApiException {
        return (List<Map<String, Object>>) kind(req).get("model_arr");
    }

    /** The vocational home (VEHomeTotalBean) of the chosen exam kind, with the functions the user chose and then 全部 (type 100). */
    Object veHome(Req req) throws ApiException {
        Map<String, Object> kind = kind(req);
        List<Map<String, Object>> functions = new ArrayList<>(api.question.homeFunctions(api.sessionUser(req), req.param("kind_id"), kindFunctions(req)));
        functions.add(Backend.map("title", "全部", "img", "/static/book.png", "type", 100, "tag_id", 0, "appset_id", 0));
        List<Object> news = new ArrayList<>();
        for (Object id : (List<Object>) kind.get("articles")) {
            Map<String, Object> article = article(Api.str(id), null);
            news.add(Backend.map("article_id", article.get("article_id"), "cat_id", article.get("cat_id"),
                    "title", article.get("title"), "img", article.get("object_img"), "code", article.get("code"),
                    "lookcounts", article.get("lookcounts")));
        }
        return Backend.map("advs", kind.get("advs"), "model_arr", functions,
                "teachers", teachersById((List<Object>) kind.get("teacher_ids")), "articles", news, "year", req.param("year"),
                "simulations", kind.get("simulations"), "top_adv", api.shop.flashSale(api.sessionUser(req), req.param("kind_id")));
    }

    /** The kind's course groups (VEHomeStudyCourseBean) and its study assistant. */
    private Object veCourses(Req req) throws ApiException {
        Map<String, Object> kind = kind(req);
        return Backend.map("kind_id", req.param("kind_id"), "course_id", req.param("course_id"), "year", req.param("year"),
                "assistant", kind.get("assistant"), "list", kind.get("chapters"));
    }

    /** The kind's practice modules (VEHomeStudyPaperBean). */
    private Object veTopics(Req req) throws ApiException {
        Map<String, Object> kind = kind(req);
        return Backend.map("kind_id", req.param("kind_id"), "course_id", req.param("course_id"), "models_arr", kind.get("topic_models"));
    }

    /** LoginInfoBean: the planner's WeChat of the user's exam kind. */
    private Object loginInfo(Req req) throws ApiException {
        api.requireUser(req);
        Map<String, Object> kind = (Map<String, Object>) ve.get(req.param("kind_id"));
        return Backend.map("user_ask_count", 0, "user_new_counts", 0, "is_download", 1,
                "weixin_number", kind == null ? "" : kind.get("weixin_number"));
    }

    /* ---------------- 老师 ---------------- */

    Map<String, Object> teacher(String id) {
        for (Map<String, Object> teacher : teachers) {
            if (Api.str(teacher.get("teacher_id")).equals(id)) {
                Map<String, Object> view = new LinkedHashMap<>(teacher);
                view.remove("courses");
                view.remove("remark");
                return view;
            }
        }
        return null;
    }

    /** The teachers (VETeacherTotalBean) of an exam kind (all when none is named) whose name holds the keyword, a page. */
    private Object teacherList(Req req) {
        String kindId = req.param("kind_id");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> teacher : teachers) {
            if ((kindId == null || kindId.equals(teacher.get("kind_id")))
                    && (req.param("keyword") == null || Api.str(teacher.get("teacher")).contains(req.param("keyword")))) {
                list.add(teacher(Api.str(teacher.get("teacher_id"))));
            }
        }
        int page = req.intParam("page", 1);
        return Backend.map("page", page, "list", Api.page(list, page, Api.PER_PAGE).get("data"));
    }

    /** A teacher's page (VETeacherDetailBean): profile and the courses taught, each signed up for by the user or not. */
    private Object teacherDetail(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        for (Map<String, Object> teacher : teachers) {
            if (Api.str(teacher.get("teacher_id")).equals(req.param("teacher_id"))) {
                List<Object> curs = new ArrayList<>();
                for (Object id : (List<Object>) teacher.get("courses")) {
                    Map<String, Object> course = course(Api.str(id));
                    curs.add(Backend.map("title", course.get("title"), "code", course.get("code"), "img", course.get("img"),
                            "bigimg", course.get("bigimg"), "vsuit_id", course.get("course_id"), "lesson", course.get("lessoncounts"),
                            "hours", course.get("hours"), "usercounts", course.get("usercounts"),
                            "clickcounts", course.get("salescounts"), "isfree", 0, "mc_id", course.get("course_id"),
                            "mc_code", course.get("code"), "is_signup", CourseApi.owns(user, course) ? 1 : 0));
                }
                Map<String, Object> detail = Backend.map("teacher_id", teacher.get("teacher_id"), "teacher", teacher.get("teacher"),
                        "appimg1", teacher.get("img"), "bigimg", teacher.get("img"), "info", teacher.get("info"),
                        "feature", teacher.get("feature"), "code", teacher.get("code"), "labels", teacher.get("labels"),
                        "remark", teacher.get("remark"));
                return Backend.map("teacher_id", teacher.get("teacher_id"), "detail", detail, "teacher_cur", curs,
                        "teacher_courses", teacher.get("labels"));
            }
        }
        throw new ApiException(Api.FAIL, "该老师不存在");
    }

    /* ---------------- 文章 ---------------- */

    private Map<String, Object> article(String id, String code) {
        for (Map<String, Object> article : articles) {
            if (Api.str(article.get("article_id")).equals(id) || Api.str(article.get("code")).equals(code)) {
                return article;
            }
        }
        return null;
    }

    private Map<String, Object> commentView(Map<String, Object> comment, String userId) {
        Map<String, Object> view = new LinkedHashMap<>(comment);
        List<Object> likes = (List<Object>) view.remove("likes");
        view.put("okcounts", String.valueOf(likes.size()));
        view.put("is_thumb", likes.contains(userId) ? 1 : 0);
        return view;
    }

    private synchronized List<Object> commentsOf(Object articleId, String userId) {
        List<Object> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (Api.str(comments.get(i).get("article_id")).equals(Api.str(articleId))) {
                list.add(commentView(comments.get(i), userId));
            }
        }
        return list;
    }

    /** An article (BQArticleDetailBean) with its first comments, likes and the other articles of its tab. */
    private Object articleDetail(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        String userId = user == null ? null : Api.str(user.get("user_id"));
        Map<String, Object> article = article(req.param("article_id"), req.param("code"));
        if (article == null) {
            throw new ApiException(Api.FAIL, "文章不存在");
        }
        List<Object> others = new ArrayList<>();
        for (Map<String, Object> other : articles) {
            if (other != article && other.get("cat_id").equals(article.get("cat_id"))) {
                others.add(other);
            }
        }
        List<Object> all = commentsOf(article.get("article_id"), userId);
        List<String> likes;
        synchronized (this) {
            likes = articleLikes.computeIfAbsent(Api.str(article.get("code")), k -> new ArrayList<>());
        }
        return Backend.map("article_id", article.get("article_id"), "code", article.get("code"), "cat_id", article.get("cat_id"),
                "article_detail_url", article.get("url"), "share", article.get("share"),
                "postcounts", String.valueOf(all.size()), "commentList", Api.page(all, 1, Api.PER_PAGE).get("data"),
                "is_thumb", likes.contains(userId) ? 1 : 0, "otherArticleList", others);
    }

    /** is_thumb 1 likes the article, 0 takes the like back; answers the new count. */
    private Object likeArticle(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (article(null, req.param("code")) == null) {
            throw new ApiException(Api.FAIL, "文章不存在");
        }
        String userId = Api.str(user.get("user_id"));
        synchronized (this) {
            List<String> likes = articleLikes.computeIfAbsent(req.param("code"), k -> new ArrayList<>());
            likes.remove(userId);
            if (req.intParam("is_thumb", 0) == 1) {
                likes.add(userId);
            }
            return Backend.map("code", req.param("code"), "is_thumb", likes.contains(userId) ? 1 : 0,
                    "okcounts", String.valueOf(likes.size()));
        }
    }

    /** Posts a comment (info) under the article; answers the comment and the new count. */
    private Object postComment(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> article = article(req.param("article_id"), null);
        if (article == null) {
            throw new ApiException(Api.FAIL, "文章不存在");
        }
        String info = req.param("info");
        if (info == null || info.trim().isEmpty()) {
            throw new ApiException(Api.FAIL, "请输入评论");
        }
        String userId = Api.str(user.get("user_id"));
        Map<String, Object> comment;
        synchronized (this) {
            comment = Backend.map("articlepost_id", 9100 + nextId++, "article_id", article.get("article_id"),
                    "user_id", user.get("user_id"), "nike", user.get("user_name"), "userhead", user.get("user_head"),
                    "post", info.trim(), "createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                    "likes", new ArrayList<>());
            comments.add(comment);
        }
        return Backend.map("postcounts", String.valueOf(commentsOf(article.get("article_id"), userId).size()),
                "postDetail", commentView(comment, userId));
    }

    private Object likeComment(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String userId = Api.str(user.get("user_id"));
        synchronized (this) {
            for (Map<String, Object> comment : comments) {
                if (Api.str(comment.get("articlepost_id")).equals(req.param("articlepost_id"))) {
                    List<Object> likes = (List<Object>) comment.get("likes");
                    likes.remove(userId);
                    if (req.intParam("is_thumb", 0) == 1) {
                        likes.add(userId);
                    }
                    Map<String, Object> view = commentView(comment, userId);
                    return Backend.map("articlepost_id", comment.get("articlepost_id"), "is_thumb", view.get("is_thumb"),
                            "okcounts", view.get("okcounts"));
                }
            }
        }
        throw new ApiException(Api.FAIL, "评论不存在");
    }

    /** A page of the article's comments, newest first. */
    private Object commentPage(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        List<Object> all = commentsOf(req.param("article_id"), user == null ? null : Api.str(user.get("user_id")));
        return Backend.map("article_id", req.param("article_id"),
                "commentList", Api.page(all, req.intParam("page", 1), Api.PER_PAGE).get("data"));
    }

    /* ---------------- 经销商、教师服务 ---------------- */

    /** The dealers (DealerListBean) whose area or name holds the keyword (all without one). */
    private Object dealerList(Req req) {
        String keyword = req.param("keyword");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> dealer : dealers) {
            if (keyword == null || Api.str(dealer.get("area")).contains(keyword) || Api.str(dealer.get("sales")).contains(keyword)) {
                list.add(dealer);
            }
        }
        return Backend.map("page", 1, "list", list);
    }

    private Map<String, Object> serviceType(Req req) throws ApiException {
        Map<String, Object> type = (Map<String, Object>) services.get(req.param("type_id"));
        if (type == null) {
            throw new ApiException(Api.FAIL, "暂不支持该服务");
        }
        return type;
    }

    /** A teacher service (TeacherListBean): its steps and options, and the user's applications of it. */
    private Object teacherService(Req req) throws ApiException {
        Map<String, Object> type = serviceType(req);
        Map<String, Object> user = api.sessionUser(req);
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            for (int i = applications.size() - 1; i >= 0; i--) {
                Map<String, Object> application = applications.get(i);
                if (user != null && application.get("user_id").equals(user.get("user_id"))
                        && req.param("type_id").equals(application.get("para46_id"))) {
                    list.add(application);
                }
            }
        }
        return Backend.map("explains", type.get("explains"), "class1", type.get("class1"), "list", list);
    }

    private Object lastApplication(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        synchronized (this) {
            for (int i = applications.size() - 1; i >= 0; i--) {
                if (applications.get(i).get("user_id").equals(user.get("user_id"))) {
                    return Backend.map("service_info", applications.get(i));
                }
            }
        }
        return Backend.map("service_info", null);
    }

    /** Records an application (ApplyBean) of the service type; name and contact are required. */
    private Object apply(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        serviceType(req);
        if (req.param("name") == null || req.param("mobile") == null) {
            throw new ApiException(Api.FAIL, "请填写姓名和联系方式");
        }
        Map<String, Object> application = new LinkedHashMap<>();
        synchronized (this) {
            application.put("id", String.valueOf(nextId++));
        }
        application.put("user_id", user.get("user_id"));
        application.put("para46_id", req.param("type_id"));
        for (String key : new String[]{"name", "unit", "mobile", "email", "position", "major", "info", "address",
                "booktitle", "usecounts", "usedate", "class1"}) {
            application.put(key, req.param(key));
        }
        application.put("isshow", 1);
        application.put("createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        synchronized (this) {
            applications.add(application);
        }
        return null;
    }

    private Object deleteApplication(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        synchronized (this) {
            if (!applications.removeIf(a -> a.get("id").equals(req.param("id")) && a.get("user_id").equals(user.get("user_id")))) {
                throw new ApiException(Api.FAIL, "申请记录不存在");
            }
        }
        return null;
    }

    /** The teacher service applications of a user, "type:name" each. */
    synchronized List<String> applications(String userId) {
        List<String> list = new ArrayList<>();
        for (Map<String, Object> application : applications) {
            if (Api.str(application.get("user_id")).equals(userId)) {
                list.add(application.get("para46_id") + ":" + application.get("name"));
            }
        }
        return list;
    }

    /** "order_id:status" of each activity order. */
    synchronized List<String> orderStates() {
        List<String> states = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            states.add(order.get("order_id") + ":" + order.get("status"));
        }
        return states;
    }

    synchronized List<String> giftsTaken(String userId) {
        List<String> taken = giftsTaken.get(userId);
        return taken == null ? new ArrayList<>() : new ArrayList<>(taken);
    }
}
