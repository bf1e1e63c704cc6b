/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 问答, registered from Api with their seed data under data/ask/: the
 * books a user may ask about with their chapters and points, the asks (content_id 3 course,
 * 4 book, 10 question) with their images, and the reply desk where an admin answers them. Course
 * asks are those of the course player's lessons (CourseApi's courses), question asks name the
 * question bank's topic (QuestionApi).
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import backend.Backend.ApiException;
import backend.Backend.Req;

@SuppressWarnings("unchecked")
final class AskApi {

    private static final int PER_PAGE = 10;

    private final Api api;
    private final List<Map<String, Object>> books;
    private final List<Map<String, Object>> asks;
    private int nextAskId = 6101;

    AskApi(Api api) {
        this.api = api;
        books = (List<Map<String, Object>>) api.read("ask/books.json");
        asks = (List<Map<String, Object>>) api.read("ask/asks.json");
        api.route("/getUserBookList", this::userBooks);
        api.route("/appbooklist", this::userBooks);
        api.route("/appbookask", this::bookChapters);
        api.route("/addBookAsk", this::addBookAsk);
        api.route("/getUserAsks", req -> myAsks(req, null));
        api.route("/getUserTopicAskTab1V1", req -> myAsks(req, false));
        api.route("/getUserCurAskTab1V1", req -> myAsks(req, true));
        api.route("/getHotAsks", this::hotAsks);
        api.route("/getSearchAsks", this::searchAsks);
        api.route("/getAllAsks", this::searchAsks);
        api.route("/getAskDetail", this::detail);
        api.route("/getOneCurAskDetail", this::detail);
        api.route("/getOneTopicAskDetail", this::detail);
        api.route("/getAllCatKinds", req -> api.read("ask/kinds.json"));
        api.route("/getAdminAsk", this::adminCounts);
        api.route("/getAdminAskList", this::adminList);
        api.route("/addAskAnswer", this::answer);
        api.route("/addCurAsk", this::addCourseAsk);
        api.route("/addTopicAsk", this::addTopicAsk);
        api.route("/addAppTopicAsk", this::addTopicAsk);
        api.route("/getRelevantAsk", this::relevantAsks);
        api.route("/getAllCollectAsks", this::collectedAsks);
        api.route("/getUserTopicAsk", req -> topicAsks(req, true));
        api.route("/getHotTopicAsk", req -> topicAsks(req, false));
        api.route("/getAppindexTopicDetail", this::topicDetail);
        api.route("/askCollect", this::collect);
        api.route("/askAppCollect", this::collect);
        api.route("/thumbask", this::thumb);
        api.route("/thumbAppAsk", this::thumb);
        api.route("/delUserAsk", this::delete);
        api.route("/delAppUserAsk", this::delete);
        api.route("/commentask", this::comment);
        api.route("/commentAppAsk", this::comment);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /* ---------------- 图书、章节 ---------------- */

    private Map<String, Object> book(Object bookId) throws ApiException {
        for (Map<String, Object> book : books) {
            if (Api.str(book.get("book_id")).equals(Api.str(bookId))) {
                return book;
            }
        }
        throw new ApiException(Api.FAIL, "图书不存在");
    }

    /** The books the user may ask about (BookAskBean); only activated ones can be asked. */
    private Object userBooks(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> book : books) {
            if (((List<Object>) book.get("owners")).contains(user.get("user_id"))) {
                list.add(Backend.map("book_id", book.get("book_id"), "title", book.get("title"), "code", book.get("code"),
                        "img", book.get("img"), "bigimg", book.get("img"), "is_activated", 1, "is_server", 0, "is_teacher", 0));
            }
        }
        return Backend.map("user_id", user.get("user_id"), "booklist", list);
    }

    /** A book's chapters with their points and the question types (AskChooseBean, VEBookAskBean). */
    private Object bookChapters(Req req) throws ApiException {
        api.requireUser(req);
        Map<String, Object> book = book(req.param("book_id"));
        List<Object> chapters = new ArrayList<>();
        for (Object o : (List<Object>) book.get("chapters")) {
            Map<String, Object> chapter = new LinkedHashMap<>((Map<String, Object>) o);
            List<Object> kms = new ArrayList<>();
            for (Object k : (List<Object>) chapter.get("kms")) {
                Map<String, Object> km = new LinkedHashMap<>((Map<String, Object>) k);
                km.put("cid", chapter.get("cid"));
                kms.add(km);
            }
            chapter.put("kms", kms);
            chapter.put("book_id", book.get("book_id"));
            chapters.add(chapter);
        }
        return Backend.map("book_id", book.get("book_id"), "code", book.get("code"), "list", chapters,
                "types", api.read("ask/types.json"),
                "books", Backend.map("title", book.get("title"), "img", book.get("img"), "code", book.get("code")));
    }

    /* ---------------- 提问 ---------------- */

    /** Asks about a point of a book: text and up to three images (sent as img). */
    private Object addBookAsk(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> book = book(req.param("book_id"));
        String info = text(req, "请输入提问内容");
        Map<String, Object> chapter = null;
        Map<String, Object> point = null;
        for (Object c : (List<Object>) book.get("chapters")) {
            if (Api.str(((Map<String, Object>) c).get("cid")).equals(req.param("cid"))) {
                chapter = (Map<String, Object>) c;
                for (Object k : (List<Object>) chapter.get("kms")) {
                    if (Api.str(((Map<String, Object>) k).get("km_id")).equals(req.param("km_id"))) {
                        point = (Map<String, Object>) k;
                    }
                }
            }
        }
        if (point == null) {
            throw new ApiException(Api.FAIL, "请选择考点");
        }
        Map<String, Object> ask = Backend.map("book_id", book.get("book_id"), "cid", chapter.get("cid"), "km_id", point.get("km_id"),
                "page", req.param("page"), "number", req.param("number"), "type_id", req.intParam("type_id", req.intParam("type", 0)),
                "kind_id", kindOf(book.get("book_id")), "course_id", Api.str(book.get("book_id")));
        return Backend.map("ask_id", add(req, user, 4, info, ask));
    }

    /** The kind (kinds.json) that holds this course, or null. */
    private String kindOf(Object courseId) {
        for (Object c : (List<Object>) api.read("ask/kinds.json")) {
            for (Object k : (List<Object>) ((Map<String, Object>) c).get("child")) {
                for (Object course : (List<Object>) ((Map<String, Object>) k).get("child")) {
                    if (Api.str(((Map<String, Object>) course).get("course_id")).equals(Api.str(courseId))) {
                        return Api.str(((Map<String, Object>) k).get("kind_id"));
                    }
                }
            }
        }
        return null;
    }

    /**
     * Keeps a new ask of this kind with its own fields: the text, the images sent as files (img)
     * or as uploaded addresses (img, comma-separated), the subject it was asked in.
     */
    private int add(Req req, Map<String, Object> user, int contentId, String info, Map<String, Object> fields) {
        Map<String, Object> ask = new LinkedHashMap<>();
        synchronized (this) {
            int askId = nextAskId++;
            List<Object> images = new ArrayList<>();
            List<byte[]> sent = req.files.get("img");
            for (int i = 0; sent != null && i < sent.size(); i++) {
                images.add("/static/ask_" + askId + "_" + i + ".png");
            }
            if (sent == null && req.param("img") != null && !req.param("img").isEmpty()) {
                images.addAll(List.of(req.param("img").split(",")));
            }
            ask.put("ask_id", askId);
            ask.put("content_id", contentId);
            ask.put("user_id", user.get("user_id"));
            ask.put("username", user.get("user_name"));
            ask.put("kind_id", req.param("kind_id"));
            ask.put("course_id", req.param("course_id"));
            ask.putAll(fields);
            ask.put("info", info.trim());
            ask.put("imgs", images);
            ask.put("answer", null);
            ask.put("answer_imgs", new ArrayList<>());
            ask.put("createtime", now());
            ask.put("updatetime", now());
            ask.put("collectors", new ArrayList<>());
            ask.put("thumbs", 0);
            asks.add(0, ask);
            return askId;
        }
    }

    private static String text(Req req, String empty) throws ApiException {
        String info = req.param("info");
        if (info == null || info.trim().isEmpty()) {
            throw new ApiException(Api.FAIL, empty);
        }
        return info;
    }

    /**
     * Asks about a lesson of the course player (lesson_id, or section_id from the older player),
     * which only one who has the course may do.
     */
    private Object addCourseAsk(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object>[] found = api.course.lesson(req.param("lesson_id") != null ? req.param("lesson_id") : req.param("section_id"));
        String info = text(req, "请详细描述问题");
        if (!CourseApi.owns(user, found[0])) {
            throw new ApiException(Api.FAIL, "没有提问权限");
        }
        return Backend.map("ask_id", add(req, user, 3, info, Backend.map("vsuit_id", Api.str(found[0].get("code")),
                "lesson_id", Api.str(found[1].get("lesson_id")), "section_id", Api.str(found[1].get("lesson_id")),
                "avid", found[1].get("avid"), "lesson", found[1].get("title"),
                "source", found[0].get("title") + " > " + found[1].get("title"))));
    }

    /** Asks about a question of the question bank (topic_id), from the practice it was met in (path). */
    private Object addTopicAsk(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String info = text(req, "请描述遇到的问题");
        if (req.param("topic_id") == null || topicGroup(req.param("topic_id")) == null) {
            throw new ApiException(Api.FAIL, "题目不存在");
        }
        String path = req.param("path") != null ? req.param("path") : req.param("sourcepath");
        return Backend.map("ask_id", add(req, user, 10, info, Backend.map("topic_id", Integer.parseInt(req.param("topic_id")),
                "sub_id", req.param("sub_id"), "source", path == null || path.isEmpty() ? "试题" : path)));
    }

    /** The question as the bank shows it (BQQuestionTypeBean: its type with the one question), or null. */
    private Map<String, Object> topicGroup(String topicId) {
        try {
            List<Object> groups = (List<Object>) api.question.paperView(List.of(Long.parseLong(topicId)), null, 0).get("topic_list");
            return groups.isEmpty() ? null : (Map<String, Object>) groups.get(0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The question an ask was asked about, for the ask's source link. */
    private Object topicDetail(Req req) throws ApiException {
        Map<String, Object> group = topicGroup(req.param("topic_id"));
        if (group == null) {
            throw new ApiException(Api.FAIL, "题目不存在");
        }
        Map<String, Object> bean = new LinkedHashMap<>(group);
        bean.put("topic_list", group.get("list"));
        return bean;
    }

    /* ---------------- 列表、详情 ---------------- */

    private static boolean answered(Map<String, Object> ask) {
        return ask.get("answer") != null && !Api.str(ask.get("answer")).isEmpty();
    }

    /** Where the ask was asked: the lesson or question it names, or the book's title and chapter. */
    private String source(Map<String, Object> ask) {
        if (ask.get("source") != null) {
            return Api.str(ask.get("source"));
        }
        try {
            Map<String, Object> book = book(ask.get("book_id"));
            for (Object c : (List<Object>) book.get("chapters")) {
                Map<String, Object> chapter = (Map<String, Object>) c;
                if (Api.str(chapter.get("cid")).equals(Api.str(ask.get("cid")))) {
                    return book.get("title") + " > " + chapter.get("chapter");
                }
            }
            return Api.str(book.get("title"));
        } catch (ApiException e) {
            return "";
        }
    }

    /** One ask in the form both list beans read (AskListBean.AskBean and BQAskTotalBean.BQAskBean). */
    private Map<String, Object> view(Map<String, Object> ask, Map<String, Object> viewer) {
        Object viewerId = viewer == null ? null : viewer.get("user_id");
        Map<String, Object> answerer = ask.get("answer_user_id") == null ? null : api.userById(Api.str(ask.get("answer_user_id")));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", ask.get("ask_id"));
        v.put("ask_id", ask.get("ask_id"));
        v.put("content_id", ask.get("content_id"));
        v.put("user_id", Integer.parseInt(Api.str(ask.get("user_id"))));
        v.put("username", ask.get("username"));
        v.put("nick", answerer == null ? null : answerer.get("user_name"));
        v.put("op_id", answerer == null ? 0 : Integer.parseInt(Api.str(answerer.get("user_id"))));
        v.put("userhead", "/static/avatar.png");
        v.put("title", ask.get("info"));
        v.put("info", ask.get("info"));
        v.put("answer", ask.get("answer"));
        v.put("is_answer", answered(ask) ? 1 : 0);
        v.put("source", source(ask));
        v.put("topic_id", ask.get("topic_id"));
        v.put("sub_id", ask.get("sub_id"));
        v.put("vsuit_id", ask.get("vsuit_id"));
        v.put("lesson_id", ask.get("lesson_id"));
        v.put("avid", ask.get("avid"));
        v.put("lesson", ask.get("lesson"));
        v.put("createtime", ask.get("createtime"));
        v.put("updatetime", ask.get("updatetime"));
        v.put("ask_img", ask.get("imgs"));
        v.put("answer_img", ask.get("answer_imgs"));
        v.put("isshow", 1);
        v.put("isgood", 0);
        v.put("is_collect", ((List<Object>) ask.get("collectors")).contains(viewerId) ? 1 : 0);
        v.put("is_thumb", list(ask, "thumbers").contains(viewerId) ? 1 : 0);
        v.put("is_evaluate", list(ask, "evaluators").contains(viewerId) ? 1 : 0);
        return v;
    }

    private static List<Object> list(Map<String, Object> ask, String key) {
        return (List<Object>) ask.computeIfAbsent(key, k -> new ArrayList<>());
    }

    private static Map<String, Object> listPage(List<Object> list, int page, int limit, Map<String, Object> extra) {
        page = Math.max(1, page);
        Map<String, Object> pageData = Api.page(list, page, limit);
        Map<String, Object> out = Backend.map("page", page, "limit", limit, "counts", list.size(), "list", pageData.get("data"));
        out.putAll(extra);
        return out;
    }

    private static int kind(Map<String, Object> ask) {
        return ((Number) ask.get("content_id")).intValue();
    }

    /** The kind asked for (cat_id, or content_id in the newer screens); 0 every kind. */
    private static boolean ofKind(Req req, Map<String, Object> ask) {
        int wanted = req.intParam("cat_id", req.intParam("content_id", 0));
        return wanted == 0 || wanted == kind(ask);
    }

    /** The viewer's view of the asks that pass, as a page of this size, the most liked first if hot. */
    private Map<String, Object> found(Req req, Map<String, Object> viewer, int limit, boolean hot, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> ask : asks) {
                if (keep.test(ask)) {
                    found.add(ask);
                }
            }
        }
        if (hot) {
            found.sort((a, b) -> Long.compare(((Number) b.get("thumbs")).longValue(), ((Number) a.get("thumbs")).longValue()));
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> ask : found) {
            list.add(view(ask, viewer));
        }
        String bank = req.param("course_id");
        return listPage(list, req.intParam("page", 1), limit, Backend.map("is_server", bank == null || "0".equals(bank) || QuestionApi.owns(viewer, bank) ? 1 : 0));
    }

    private static boolean holds(Map<String, Object> ask, String keyword) {
        return keyword == null || Api.str(ask.get("info")).contains(keyword) || answered(ask) && Api.str(ask.get("answer")).contains(keyword);
    }

    /**
     * The user's own asks of the kind asked for (and of the question topic_id, if given), holding
     * the keyword if one is given; is_answer 1 the waiting ones, 2 the answered ones (0 or none:
     * all); course true only course asks, false all but course asks, null every kind.
     */
    private Object myAsks(Req req, Boolean course) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        int state = req.intParam("is_answer", 0);
        String keyword = req.param("keyword");
        String topicId = req.param("topic_id");
        return found(req, user, req.intParam("limit", PER_PAGE), false, ask -> ask.get("user_id").equals(user.get("user_id"))
                && (course == null || course == (kind(ask) == 3)) && ofKind(req, ask)
                && (topicId == null || topicId.equals(Api.str(ask.get("topic_id"))))
                && (keyword == null || Api.str(ask.get("info")).contains(keyword))
                && (state == 0 || state == 1 && !answered(ask) || state == 2 && answered(ask)));
    }

    /** The asks on a lesson, newest first, as the course player lists them (BQAskBean). */
    List<Object> lessonAsks(Object lessonId, Map<String, Object> viewer) {
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> ask : asks) {
                if (kind(ask) == 3 && Api.str(lessonId).equals(Api.str(ask.get("lesson_id")))) {
                    list.add(view(ask, viewer));
                }
            }
        }
        return list;
    }

    /** Answered asks of the kind asked for, most liked first. */
    private Object hotAsks(Req req) throws ApiException {
        return found(req, api.sessionUser(req), PER_PAGE, true, ask -> answered(ask) && ofKind(req, ask) && holds(ask, req.param("keyword")));
    }

    /** Asks whose question or answer holds the keyword. */
    private Object searchAsks(Req req) throws ApiException {
        String keyword = req.param("keyword");
        return found(req, api.sessionUser(req), PER_PAGE, false, ask -> ofKind(req, ask) && holds(ask, keyword));
    }

    /** The asks the user collected, of the kind asked for. */
    private Object collectedAsks(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        return found(req, user, PER_PAGE, false, ask -> ((List<Object>) ask.get("collectors")).contains(user.get("user_id")) && ofKind(req, ask)
                && holds(ask, req.param("keyword")));
    }

    /**
     * The question bank's asks (content 10) holding search_title: the user's own (isask 1 only the
     * answered ones), or the answered ones of everyone, most liked first.
     */
    private Object topicAsks(Req req, boolean own) throws ApiException {
        Map<String, Object> user = own ? api.requireUser(req) : api.sessionUser(req);
        String keyword = req.param("search_title") == null || req.param("search_title").isEmpty() ? null : req.param("search_title");
        boolean answeredOnly = !own || req.intParam("isask", 0) == 1;
        return found(req, user, PER_PAGE, !own, ask -> kind(ask) == 10 && (!own || ask.get("user_id").equals(user.get("user_id")))
                && (!answeredOnly || answered(ask)) && holds(ask, keyword) && inSubject(req, ask));
    }

    /**
     * The asks about the same book point (cat_id 4, km_id), lesson (3, vsuit_id and section_id) or
     * question (10, topic_id) as the one being asked, three a page.
     */
    private Object relevantAsks(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        int cat = req.intParam("cat_id", 0);
        String key = cat == 4 ? "km_id" : cat == 3 ? "section_id" : "topic_id";
        String id = req.param(key);
        return found(req, user, 3, false, ask -> kind(ask) == cat && id != null && id.equals(Api.str(ask.get(key))));
    }

    private synchronized Map<String, Object> ask(String askId) throws ApiException {
        for (Map<String, Object> ask : asks) {
            if (Api.str(ask.get("ask_id")).equals(askId)) {
                return ask;
            }
        }
        throw new ApiException(Api.FAIL, "提问不存在");
    }

    private static List<Object> images(Map<String, Object> ask, String key) {
        List<Object> list = new ArrayList<>();
        for (Object img : (List<Object>) ask.get(key)) {
            list.add(Backend.map("ask_id", ask.get("ask_id"), "img", img));
        }
        return list;
    }

    /** An ask with its answer (AskDetail). */
    private Object detail(Req req) throws ApiException {
        Map<String, Object> viewer = api.sessionUser(req);
        if (viewer == null && req.param("uid") != null) {
            viewer = api.userById(req.param("uid"));
        }
        Map<String, Object> ask = ask(req.param("ask_id"));
        return Backend.map("ask_id", ask.get("ask_id"), "content_id", ask.get("content_id"),
                "user_id", Integer.parseInt(Api.str(ask.get("user_id"))), "detail", view(ask, viewer),
                "imgs", images(ask, "imgs"), "answer_imgs", images(ask, "answer_imgs"), "params", api.read("ask/params.json"));
    }

    /* ---------------- 收藏、点赞、删除、评价 ---------------- */

    /** is_collect 1 collects the ask for the user, 0 takes it out. */
    private Object collect(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> ask = ask(req.param("ask_id"));
        synchronized (this) {
            List<Object> collectors = (List<Object>) ask.get("collectors");
            collectors.remove(user.get("user_id"));
            if (req.intParam("is_collect", 1) == 1) {
                collectors.add(user.get("user_id"));
            }
        }
        return null;
    }

    /** is_thumb 1 likes the answer, any other value takes the user's like back. */
    private Object thumb(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> ask = ask(req.param("ask_id"));
        synchronized (this) {
            List<Object> thumbers = list(ask, "thumbers");
            boolean had = thumbers.remove(user.get("user_id"));
            boolean likes = req.intParam("is_thumb", 1) == 1;
            if (likes) {
                thumbers.add(user.get("user_id"));
            }
            ask.put("thumbs", ((Number) ask.get("thumbs")).longValue() + (likes ? 1 : 0) - (had ? 1 : 0));
        }
        return null;
    }

    /** The asker takes back an ask. */
    private Object delete(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> ask = ask(req.param("ask_id"));
        if (!ask.get("user_id").equals(user.get("user_id"))) {
            throw new ApiException(Api.FAIL, "只能删除自己的提问");
        }
        synchronized (this) {
            asks.remove(ask);
        }
        return null;
    }

    /** Rates an answer once: three stars from 1 to 5, the chosen tags (paras) and a text. */
    private Object comment(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> ask = ask(req.param("ask_id"));
        if (!answered(ask)) {
            throw new ApiException(Api.FAIL, "该提问尚未回答");
        }
        int[] stars = {req.intParam("star1", 0), req.intParam("star2", 0), req.intParam("star3", 0)};
        for (int star : stars) {
            if (star < 1 || star > 5) {
                throw new ApiException(Api.FAIL, "请为回答打分");
            }
        }
        synchronized (this) {
            if (list(ask, "evaluators").contains(user.get("user_id"))) {
                throw new ApiException(Api.FAIL, "您已评价");
            }
            list(ask, "evaluators").add(user.get("user_id"));
            list(ask, "evaluations").add(Backend.map("user_id", user.get("user_id"), "star1", stars[0], "star2", stars[1],
                    "star3", stars[2], "paras", req.param("paras"), "info", req.param("info")));
        }
        return null;
    }

    /* ---------------- 答疑台 ---------------- */

    private Map<String, Object> admin(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (((Number) user.get("is_admin")).intValue() != 1) {
            throw new ApiException(Api.FAIL, "没有答疑权限");
        }
        return user;
    }

    /** The ask was asked in the subject chosen (kind_id, course_id); none chosen: any. */
    private static boolean inSubject(Req req, Map<String, Object> ask) {
        for (String key : new String[]{"kind_id", "course_id"}) {
            String chosen = req.param(key);
            if (chosen != null && !chosen.isEmpty() && !"0".equals(chosen) && !chosen.equals(Api.str(ask.get(key)))) {
                return false;
            }
        }
        return true;
    }

    /** Waiting asks of each kind in the chosen subject (AskReplyHomeTotalBean). */
    private Object adminCounts(Req req) throws ApiException {
        admin(req);
        int[] waiting = new int[11];
        synchronized (this) {
            for (Map<String, Object> ask : asks) {
                if (!answered(ask) && inSubject(req, ask)) {
                    waiting[((Number) ask.get("content_id")).intValue()]++;
                }
            }
        }
        return Backend.map("cur_notask_counts", waiting[3], "book_notask_counts", waiting[4], "topic_notask_counts", waiting[10]);
    }

    /**
     * The desk's list of one kind (content_id): is_status 1 waiting, 2 answered, 3 answered by
     * me; with the counts of the three and, for books, the books and chapters to filter by.
     */
    private Object adminList(Req req) throws ApiException {
        Map<String, Object> user = admin(req);
        int kind = req.intParam("content_id", 0);
        int status = req.intParam("is_status", 0);
        String keyword = req.param("keyword");
        int waiting = 0;
        int done = 0;
        int mine = 0;
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> ask : asks) {
                if (((Number) ask.get("content_id")).intValue() != kind || !inSubject(req, ask)
                        || req.param("book_id") != null && !req.param("book_id").equals(Api.str(ask.get("book_id")))
                        || req.param("chapter_id") != null && !req.param("chapter_id").equals(Api.str(ask.get("cid")))
                        || keyword != null && !Api.str(ask.get("info")).contains(keyword)) {
                    continue;
                }
                boolean isMine = answered(ask) && user.get("user_id").equals(ask.get("answer_user_id"));
                waiting += answered(ask) ? 0 : 1;
                done += answered(ask) ? 1 : 0;
                mine += isMine ? 1 : 0;
                if (status == 0 || status == 1 && !answered(ask) || status == 2 && answered(ask) || status == 3 && isMine) {
                    list.add(view(ask, user));
                }
            }
        }
        List<Object> bookList = new ArrayList<>();
        List<Object> chapters = new ArrayList<>();
        for (Map<String, Object> book : books) {
            bookList.add(Backend.map("book_id", Api.str(book.get("book_id")), "title", book.get("title")));
            for (Object c : (List<Object>) book.get("chapters")) {
                chapters.add(Backend.map("book_id", Api.str(book.get("book_id")), "chapter_id", Api.str(((Map<String, Object>) c).get("cid")),
                        "bchapter", ((Map<String, Object>) c).get("chapter")));
            }
        }
        return listPage(list, req.intParam("page", 1), PER_PAGE, Backend.map("user_id", Integer.parseInt(Api.str(user.get("user_id"))),
                "is_status", status, "notask_counts", waiting, "ask_counts", done, "userask_counts", mine,
                "books", bookList, "chapters", chapters));
    }

    /** The desk's reply: the answer text and images; the ask moves to answered. */
    private Object answer(Req req) throws ApiException {
        Map<String, Object> user = admin(req);
        Map<String, Object> ask = ask(req.param("ask_id"));
        String answer = req.param("answer");
        if (answer == null || answer.trim().isEmpty()) {
            throw new ApiException(Api.FAIL, "请输入回复内容");
        }
        synchronized (this) {
            List<Object> images = new ArrayList<>((List<Object>) ask.get("answer_imgs"));
            String removed = req.param("answer_imgs");
            if (removed != null) {
                images.removeAll(List.of(removed.split(",")));
            }
            List<byte[]> sent = req.files.get("img");
            for (int i = 0; sent != null && i < sent.size(); i++) {
                images.add("/static/answer_" + ask.get("ask_id") + "_" + i + ".png");
            }
            ask.put("answer", answer.trim());
            ask.put("answer_imgs", images);
            ask.put("answer_user_id", user.get("user_id"));
            ask.put("updatetime", now());
        }
        return null;
    }
}
