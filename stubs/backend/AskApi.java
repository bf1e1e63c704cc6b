/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 问答 (rows 24 and 25), registered from Api with their seed data under data/ask/: the
 * books a user may ask about with their chapters and points, the asks (content_id 3 course,
 * 4 book, 10 question) with their images, and the reply desk where an admin answers them.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        String info = req.param("info");
        if (info == null || info.trim().isEmpty()) {
            throw new ApiException(Api.FAIL, "请输入提问内容");
        }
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
        List<Object> images = new ArrayList<>();
        List<byte[]> sent = req.files.get("img");
        for (int i = 0; sent != null && i < sent.size(); i++) {
            images.add("/static/ask_" + nextAskId + "_" + i + ".png");
        }
        Map<String, Object> ask = new LinkedHashMap<>();
        synchronized (this) {
            ask.put("ask_id", nextAskId++);
            ask.put("content_id", 4);
            ask.put("user_id", user.get("user_id"));
            ask.put("username", user.get("user_name"));
            ask.put("book_id", book.get("book_id"));
            ask.put("cid", chapter.get("cid"));
            ask.put("km_id", point.get("km_id"));
            ask.put("page", req.param("page"));
            ask.put("number", req.param("number"));
            ask.put("type_id", req.intParam("type_id", req.intParam("type", 0)));
            ask.put("info", info.trim());
            ask.put("imgs", images);
            ask.put("answer", null);
            ask.put("answer_imgs", new ArrayList<>());
            ask.put("createtime", now());
            ask.put("updatetime", now());
            ask.put("collectors", new ArrayList<>());
            ask.put("thumbs", 0);
            asks.add(0, ask);
        }
        return Backend.map("ask_id", ask.get("ask_id"));
    }

    /* ---------------- 列表、详情 ---------------- */

    private static boolean answered(Map<String, Object> ask) {
        return ask.get("answer") != null && !Api.str(ask.get("answer")).isEmpty();
    }

    /** Where the ask was asked: the book's title, chapter and point. */
    private String source(Map<String, Object> ask) {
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
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", ask.get("ask_id"));
        v.put("ask_id", ask.get("ask_id"));
        v.put("content_id", ask.get("content_id"));
        v.put("user_id", Integer.parseInt(Api.str(ask.get("user_id"))));
        v.put("username", ask.get("username"));
        v.put("nick", ask.get("username"));
        v.put("userhead", "/static/avatar.png");
        v.put("title", ask.get("info"));
        v.put("info", ask.get("info"));
        v.put("answer", ask.get("answer"));
        v.put("is_answer", answered(ask) ? 1 : 0);
        v.put("source", source(ask));
        v.put("createtime", ask.get("createtime"));
        v.put("updatetime", ask.get("updatetime"));
        v.put("ask_img", ask.get("imgs"));
        v.put("answer_img", ask.get("answer_imgs"));
        v.put("isshow", 1);
        v.put("isgood", 0);
        v.put("is_collect", viewer != null && ((List<Object>) ask.get("collectors")).contains(viewer.get("user_id")) ? 1 : 0);
        return v;
    }

    private static Map<String, Object> listPage(List<Object> list, int page, int limit, Map<String, Object> extra) {
        page = Math.max(1, page);
        Map<String, Object> pageData = Api.page(list, page, limit);
        Map<String, Object> out = Backend.map("page", page, "limit", limit, "counts", list.size(), "list", pageData.get("data"));
        out.putAll(extra);
        return out;
    }

    /**
     * The user's own asks holding the keyword if one is given; is_answer 1 the waiting ones,
     * 2 the answered ones (0 or none: all); course true only course asks, false all but course
     * asks, null every kind.
     */
    private Object myAsks(Req req, Boolean course) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        int state = req.intParam("is_answer", 0);
        String keyword = req.param("keyword");
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> ask : asks) {
                boolean isCourse = Integer.valueOf(3).equals(((Number) ask.get("content_id")).intValue());
                if (ask.get("user_id").equals(user.get("user_id"))
                        && (course == null || course == isCourse)
                        && (keyword == null || Api.str(ask.get("info")).contains(keyword))
                        && (state == 0 || state == 1 && !answered(ask) || state == 2 && answered(ask))) {
                    list.add(view(ask, user));
                }
            }
        }
        return listPage(list, req.intParam("page", 1), req.intParam("limit", PER_PAGE), Backend.map("is_server", 1));
    }

    /** Answered asks, most liked first. */
    private Object hotAsks(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> ask : asks) {
                if (answered(ask)) {
                    found.add(ask);
                }
            }
        }
        found.sort((a, b) -> Long.compare(((Number) b.get("thumbs")).longValue(), ((Number) a.get("thumbs")).longValue()));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> ask : found) {
            list.add(view(ask, user));
        }
        return listPage(list, req.intParam("page", 1), PER_PAGE, Backend.map("is_server", 1));
    }

    /** Asks whose question or answer holds the keyword. */
    private Object searchAsks(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        String keyword = req.param("keyword");
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> ask : asks) {
                if (keyword == null || Api.str(ask.get("info")).contains(keyword)
                        || answered(ask) && Api.str(ask.get("answer")).contains(keyword)) {
                    list.add(view(ask, user));
                }
            }
        }
        return listPage(list, req.intParam("page", 1), PER_PAGE, Backend.map("is_server", 1));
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
                "imgs", images(ask, "imgs"), "answer_imgs", images(ask, "answer_imgs"));
    }

    /* ---------------- 答疑台 ---------------- */

    private Map<String, Object> admin(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (((Number) user.get("is_admin")).intValue() != 1) {
            throw new ApiException(Api.FAIL, "没有答疑权限");
        }
        return user;
    }

    /** Waiting asks of each kind (AskReplyHomeTotalBean). */
    private Object adminCounts(Req req) throws ApiException {
        admin(req);
        int[] waiting = new int[11];
        synchronized (this) {
            for (Map<String, Object> ask : asks) {
                if (!answered(ask)) {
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
                if (((Number) ask.get("content_id")).intValue() != kind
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
