/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 图书、电子书与资料, registered from Api with their seed data under data/book/:
 * the pages of a scanned book (scan.json), the user's e-books with their notes and highlights
 * (ebooks.json) and the books' downloadable resources (resources.json). Notes change in memory only.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.ApiException;
import backend.Backend.Req;

@SuppressWarnings("unchecked")
final class BookApi {

    private final Api api;
    final Map<String, Object> scan;
    private final List<Map<String, Object>> ebooks;
    private final List<Map<String, Object>> owners;
    final List<Map<String, Object>> notes;
    private final List<Map<String, Object>> highlights;
    private final List<Map<String, Object>> resources;
    private final Map<String, Object> promote;
    final List<Map<String, Object>> materials;
    private final Map<String, Object> hall;

    BookApi(Api api) {
        this.api = api;
        scan = (Map<String, Object>) api.read("book/scan.json");
        Map<String, Object> ebookData = (Map<String, Object>) api.read("book/ebooks.json");
        ebooks = (List<Map<String, Object>>) ebookData.get("ebooks");
        owners = (List<Map<String, Object>>) ebookData.get("owners");
        notes = (List<Map<String, Object>>) ebookData.get("notes");
        highlights = (List<Map<String, Object>>) ebookData.get("highlights");
        resources = (List<Map<String, Object>>) api.read("book/resources.json");
        promote = (Map<String, Object>) api.read("book/promote.json");
        materials = (List<Map<String, Object>>) api.read("book/materials.json");
        hall = (Map<String, Object>) api.read("book/hall.json");

        // 扫码图书
        api.route("/api/v1/bookInfoV2", this::scanType);
        api.route("/api/v1/bookInfoV3", this::scanType);
        api.route("/api/v1/bookInfo", this::scanBook);
        api.route("/api/v1/bookDesc", this::scanPlan);
        api.route("/api/v1/bookWks", this::scanLessons);
        api.route("/api/v1/bookFiles", this::scanFiles);
        // 电子书
        api.route("/api/v1/ebook/userBooks", this::userEbooks);
        api.route("/api/v1/ebook/userNotes", req -> marks(req, notes, "keyword", "notes"));
        api.route("/api/v1/ebook/userHighlight", req -> marks(req, highlights, "text", null));
        api.route("/api/v1/ebook/editUserNotes", this::editNote);
        api.route("/api/v1/ebook/info", this::ebookDetail);
        // the 数字教材 home page: the home tags Api serves, with the e-book catalogue paged below them
        api.route("/api/v1/ebook/indexV1", this::ebookHome);
        // 资源下载
        api.route("/historydata", this::resourceBooks);
        api.route("/getFilesSubs", this::resourceFiles);
        api.route("/api/v1/bkPromote/promoteBook", req -> promotion(req, "books"));
        api.route("/api/v1/bkPromote/promoteSeriesBook", req -> promotion(req, "series"));
        api.route("/getBookFilesTab1V1", this::bookFiles);
        api.route("/recordFileNum", this::recordFile);
        // 学习资料：考试科目的资料、电子书的资料
        api.route("/getAppLearningDatas", this::courseMaterials);
        api.route("/getUserFilesTab1V1", this::courseMaterials);
        api.route("/getLearningDataCourse", this::materialYearsCourses);
        api.route("/getLearningDatas", this::materialList);
        api.route("/api/v1/ebook/bookFiles", this::ebookFiles);
        // 图书馆：书目、丛书、征稿、图书资讯
        api.route("/getBibliographyTab1V1", this::bibliographies);
        api.route("/getBibliographyDetail", this::bibliography);
        api.route("/getSeriesBookIndexTab1V1", this::seriesBooks);
        api.route("/getSolicitDraftTab1V1", req -> Backend.map("page", req.intParam("page", 1),
                "list", Api.page((List<Object>) hall.get("drafts"), req.intParam("page", 1), Api.PER_PAGE).get("data")));
        api.route("/getArticleListTab1V1", this::articles);
    }

    /* ---------------- 扫码图书 ---------------- */

    private Map<String, Object> scannedBook(Req req) throws ApiException {
        String bookId = req.param("book_id");
        for (Map<String, Object> book : (List<Map<String, Object>>) scan.get("books")) {
            if (Api.str(book.get("book_id")).equals(bookId)) {
                return book;
            }
        }
        throw new ApiException(Api.FAIL, "未找到该图书的配套资源");
    }

    /** What kind of page the scanned book opens (BookScanTotalBean.tagcode). */
    private Object scanType(Req req) throws ApiException {
        api.sessionUser(req);
        Map<String, Object> book = scannedBook(req);
        return Backend.map("tagcode", book.get("tagcode"), "pageTags", new ArrayList<>());
    }

    /** The book's page (BookScanTotalBean): the book, its resource groups and its service QR code. */
    private Object scanBook(Req req) throws ApiException {
        api.sessionUser(req);
        Map<String, Object> book = scannedBook(req);
        Map<String, Object> detail = new LinkedHashMap<>();
        for (String key : new String[]{"book_id", "title", "editor", "isbn", "bcode", "img", "df_id", "wk_id", "h5_desc", "h5_list"}) {
            detail.put(key, book.get(key));
        }
        return Backend.map("book", detail, "qrcode", book.get("qrcode"), "tagcode", book.get("tagcode"),
                "pageTags", book.get("pageTags"));
    }

    /** The page a scan without a book opens: the tip, and the micro-lectures (tag 250) of the scannable books. */
    private Object scanPlan(Req req) {
        Map<String, Object> plan = new LinkedHashMap<>((Map<String, Object>) scan.get("plan"));
        List<Object> tags = new ArrayList<>();
        for (Map<String, Object> book : (List<Map<String, Object>>) scan.get("books")) {
            for (Map<String, Object> tag : (List<Map<String, Object>>) book.get("pageTags")) {
                if ("250".equals(Api.str(tag.get("tag_id")))) {
                    tags.add(tag);
                }
            }
        }
        plan.put("pageTags", tags);
        return plan;
    }

    /** The video lessons of a scanned book (BookDetailBean.wks), by the book's wk_id. */
    private Object scanLessons(Req req) throws ApiException {
        api.sessionUser(req);
        for (Map<String, Object> book : (List<Map<String, Object>>) scan.get("books")) {
            if (Api.str(book.get("wk_id")).equals(req.param("wk_id"))) {
                return Backend.map("wks", book.get("wks"));
            }
        }
        throw new ApiException(Api.FAIL, "未找到该图书的微课");
    }

    /** The files of one resource group (para50_id) of the book (df_id). */
    private Object scanFiles(Req req) {
        List<Object> files = new ArrayList<>();
        for (Map<String, Object> book : (List<Map<String, Object>>) scan.get("books")) {
            if (Api.str(book.get("df_id")).equals(req.param("df_id"))) {
                for (Map<String, Object> file : (List<Map<String, Object>>) book.get("files")) {
                    if (Api.str(file.get("para50_id")).equals(req.param("para50_id"))) {
                        files.add(file);
                    }
                }
            }
        }
        return files;
    }

    /* ---------------- 电子书 ---------------- */

    Map<String, Object> ebook(String eId) {
        for (Map<String, Object> ebook : ebooks) {
            if (Api.str(ebook.get("e_id")).equals(eId)) {
                return ebook;
            }
        }
        return null;
    }

    private int count(List<Map<String, Object>> marks, String userId, String eId) {
        int n = 0;
        for (Map<String, Object> mark : marks) {
            if (userId.equals(mark.get("user_id")) && eId.equals(mark.get("e_id"))) {
                n++;
            }
        }
        return n;
    }

    /** The shop's e-book order activated for the user: they now own it (false when they already did). */
    synchronized boolean giveEbook(String userId, String eId) {
        return !owns(userId, eId) && ebook(eId) != null && owners.add(Backend.map("user_id", userId, "e_id", eId, "percent", "0", "isok", "0",
                "docounts", "0", "intercounts", "0"));
    }

    synchronized boolean owns(String userId, String eId) {
        for (Map<String, Object> owner : owners) {
            if (userId.equals(owner.get("user_id")) && eId.equals(owner.get("e_id"))) {
                return true;
            }
        }
        return false;
    }

    synchronized Object ebookUrl(String eId) {
        return ebook(eId) == null ? null : ebook(eId).get("ebook_url");
    }

    /** The e-books the user owns (EbookLearningTotalBean), their counts taken from the stored marks. */
    private synchronized Object userEbooks(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String userId = Api.str(user.get("user_id"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> owner : owners) {
            if (userId.equals(owner.get("user_id"))) {
                String eId = Api.str(owner.get("e_id"));
                Map<String, Object> item = new LinkedHashMap<>(owner);
                Map<String, Object> ebook = ebook(eId);
                for (String key : new String[]{"ebtitle", "img", "ebook_url"}) {
                    item.put(key, ebook.get(key));
                }
                item.put("notecounts", String.valueOf(count(notes, userId, eId)));
                item.put("highcounts", String.valueOf(count(highlights, userId, eId)));
                list.add(item);
            }
        }
        return Backend.map("books", Api.page(list, req.intParam("page", 1), Api.PER_PAGE));
    }

    /**
     * The user's notes or highlights in one e-book (EbookNoteTotalBean / EbookHightLightTotalBean),
     * filtered by chapter, section and search text, with the book's chapters for the filter.
     */
    private synchronized Object marks(Req req, List<Map<String, Object>> marks, String searchParam, String searchField)
            throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> ebook = ebook(req.param("e_id"));
        if (ebook == null) {
            throw new ApiException(Api.FAIL, "电子书不存在");
        }
        String search = req.param(searchParam);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> mark : marks) {
            if (!user.get("user_id").equals(mark.get("user_id")) || !ebook.get("e_id").equals(mark.get("e_id"))
                    || !matches(req.param("chapter_id"), mark.get("chapter_id"))
                    || !matches(req.param("chaptersub_id"), mark.get("chaptersub_id"))) {
                continue;
            }
            if (search != null && !Api.str(mark.get("text")).contains(search)
                    && (searchField == null || !Api.str(mark.get(searchField)).contains(search))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>(mark);
            item.put("chapter", chapterName(ebook, mark, "chapter"));
            item.put("chaptersub", chapterName(ebook, mark, "chaptersub"));
            list.add(item);
        }
        return Backend.map("chapters", ebook.get("chapters"),
                "data", Api.page(list, req.intParam("page", 1), Api.PER_PAGE));
    }

    private static boolean matches(String filter, Object value) {
        return filter == null || "0".equals(filter) || filter.equals(Api.str(value));
    }

    private static String chapterName(Map<String, Object> ebook, Map<String, Object> mark, String kind) {
        for (Map<String, Object> chapter : (List<Map<String, Object>>) ebook.get("chapters")) {
            if (kind.equals("chapter") && chapter.get("chapter_id").equals(mark.get("chapter_id"))) {
                return Api.str(chapter.get("chapter"));
            }
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                if (kind.equals("chaptersub") && sub.get("chaptersub_id").equals(mark.get("chaptersub_id"))) {
                    return Api.str(sub.get("chaptersub"));
                }
            }
        }
        return null;
    }

    /** Changes the text of one of the user's notes (NoteEditResultBean). */
    private synchronized Object editNote(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String text = req.param("notes");
        if (text == null || text.trim().isEmpty()) {
            throw new ApiException(Api.FAIL, "笔记不能为空");
        }
        for (Map<String, Object> note : notes) {
            if (Api.str(note.get("note_id")).equals(req.param("note_id")) && user.get("user_id").equals(note.get("user_id"))) {
                note.put("notes", text);
                note.put("updatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return Backend.map("note", note);
            }
        }
        throw new ApiException(Api.FAIL, "笔记不存在");
    }

    /** An e-book as the catalogue lists it (EbookBean). */
    private static Map<String, Object> ebookItem(Map<String, Object> ebook) {
        Map<String, Object> item = new LinkedHashMap<>(ebook);
        item.remove("chapters");
        item.remove("info");
        item.put("bigimg", ebook.get("img"));
        item.put("goods_id", ebook.get("e_id"));
        item.put("content_id", "21");
        return item;
    }

    private synchronized Object ebookHome(Req req) throws ApiException {
        api.sessionUser(req);
        Map<String, Object> page = new LinkedHashMap<>((Map<String, Object>) api.home.get(req.path));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> ebook : ebooks) {
            list.add(ebookItem(ebook));
        }
        page.put("ebooks", Api.page(list, req.intParam("page", 1), Api.PER_PAGE));
        return page;
    }

    /** An e-book's page (EbookDetailTotalBean): active when the user owns it, with its chapters. */
    private synchronized Object ebookDetail(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        Map<String, Object> ebook = ebook(req.param("e_id"));
        if (ebook == null) {
            throw new ApiException(Api.FAIL, "电子书不存在");
        }
        boolean owned = false;
        for (Map<String, Object> owner : owners) {
            owned |= user != null && owner.get("user_id").equals(user.get("user_id")) && owner.get("e_id").equals(ebook.get("e_id"));
        }
        Map<String, Object> detail = ebookItem(ebook);
        detail.put("info", ebook.get("info"));
        detail.put("descimgs", Arrays.asList(ebook.get("img")));
        detail.put("is_active", owned ? "1" : "0");
        return Backend.map("detail", detail, "chapters", ebook.get("chapters"));
    }

    /* ---------------- 资源下载 ---------------- */

    /** The books with resources (BookResourceTotalBean), searched by title, ISBN or editor. */
    private Object resourceBooks(Req req) throws ApiException {
        api.sessionUser(req);
        String keyword = req.param("keyword");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> book : resources) {
            String text = Api.str(book.get("b_title")) + book.get("isbn") + book.get("editor");
            if (keyword == null || text.contains(keyword)) {
                Map<String, Object> item = new LinkedHashMap<>(book);
                item.remove("files");
                list.add(item);
            }
        }
        return Backend.map("keyword", keyword, "data", Api.page(list, req.intParam("page", 1), Api.PER_PAGE));
    }

    /** The downloadable files of one book (BookResourceFileTotalBean). */
    private Object resourceFiles(Req req) throws ApiException {
        api.sessionUser(req);
        for (Map<String, Object> book : resources) {
            if (Api.str(book.get("book_id")).equals(req.param("book_id"))) {
                return Backend.map("data", book.get("files"));
            }
        }
        throw new ApiException(Api.FAIL, "图书不存在");
    }

    /** Promotion material of single books or of series (FileListBean), searched by title, ISBN or editor. */
    private Object promotion(Req req, String kind) throws ApiException {
        api.requireUser(req);
        String keyword = req.param("keyword");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> file : (List<Map<String, Object>>) promote.get(kind)) {
            String text = Api.str(file.get("b_title")) + file.get("isbn") + file.get("editor");
            if (keyword == null || text.contains(keyword)) {
                list.add(file);
            }
        }
        return Api.page(list, req.intParam("page", 1), Api.PER_PAGE);
    }

    /** Every book's downloadable files (FileListBean.list), searched by file or book title, a page of limit. */
    private Object bookFiles(Req req) throws ApiException {
        api.sessionUser(req);
        String keyword = req.param("keyword");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> book : resources) {
            for (Map<String, Object> file : (List<Map<String, Object>>) book.get("files")) {
                if (keyword == null || (Api.str(file.get("title")) + book.get("b_title")).contains(keyword)) {
                    Map<String, Object> item = new LinkedHashMap<>(file);
                    item.put("b_title", book.get("b_title"));
                    item.put("book_id", book.get("book_id"));
                    list.add(item);
                }
            }
        }
        int page = req.intParam("page", 1);
        return Backend.map("page", page, "list", Api.page(list, page, req.intParam("limit", Api.PER_PAGE)).get("data"));
    }

    /** Counts one opening of a file (fid): a book's resource or a study material. */
    private synchronized Object recordFile(Req req) throws ApiException {
        api.requireUser(req);
        List<Map<String, Object>> files = new ArrayList<>(materials);
        for (Map<String, Object> book : resources) {
            files.addAll((List<Map<String, Object>>) book.get("files"));
        }
        for (Map<String, Object> file : files) {
            if (Api.str(file.get("id")).equals(req.param("fid"))) {
                file.put("clicks", Integer.parseInt(Api.str(file.getOrDefault("clicks", 0))) + 1);
                return null;
            }
        }
        throw new ApiException(Api.FAIL, "资料不存在");
    }

    /**
     * The study materials the user may open: a book's (book_id) once the user activated it; isfree 1 the free
     * ones, otherwise those of the subjects (question banks) the user has; of a kind and subject when given.
     */
    private List<Map<String, Object>> materials(Map<String, Object> user, Req req, String kindId, String courseId) {
        List<Object> owned = user == null ? new ArrayList<>() : (List<Object>) user.getOrDefault("question_banks", new ArrayList<>());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> material : materials) {
            boolean open = material.get("book_id") != null ? api.shop.activatedBook(user, material.get("book_id"))
                    : "1".equals(req.param("isfree")) ? "1".equals(Api.str(material.get("isfree"))) : owned.contains(material.get("course_id"));
            if (open && material.get("course_id") != null && matches(kindId, material.get("kind_id")) && matches(courseId, material.get("course_id"))) {
                list.add(material);
            }
        }
        return list;
    }

    /** The subjects of the exam kind with materials for the user, and one subject's materials (VEDataTotalBean). */
    private Object courseMaterials(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        List<Object> courses = new ArrayList<>();
        String chosen = null;
        for (Object cat : (List<Object>) api.read("course/cat_kinds.json")) {
            for (Map<String, Object> kind : (List<Map<String, Object>>) ((Map<String, Object>) cat).get("child")) {
                if (!Api.str(kind.get("kind_id")).equals(req.param("kind_id"))) {
                    continue;
                }
                for (Map<String, Object> course : (List<Map<String, Object>>) kind.get("child")) {
                    String id = Api.str(course.get("course_id"));
                    if (!materials(user, req, req.param("kind_id"), id).isEmpty()) {
                        courses.add(Backend.map("course_id", Integer.valueOf(id), "course", course.get("course_name")));
                        chosen = chosen == null || id.equals(req.param("course_id")) ? id : chosen;
                    }
                }
            }
        }
        List<Map<String, Object>> list = chosen == null ? new ArrayList<>() : materials(user, req, req.param("kind_id"), chosen);
        int page = req.intParam("page", 1);
        return Backend.map("course_id", chosen == null ? 0 : Integer.valueOf(chosen), "page", page, "course", courses,
                "list", Api.page(new ArrayList<>(list), page, Api.PER_PAGE).get("data"));
    }

    /** The exam years and subjects of the user's materials (CourseYearsTotalBean). */
    private Object materialYearsCourses(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> years = new ArrayList<>();
        List<Object> courses = new ArrayList<>();
        for (Map<String, Object> material : materials(user, req, null, null)) {
            Map<String, Object> year = Backend.map("syear", material.get("year"), "year", material.get("year") + "年");
            Map<String, Object> course = Backend.map("course_id", Integer.valueOf(Api.str(material.get("course_id"))), "course", courseName(material));
            if (!years.contains(year)) {
                years.add(year);
            }
            if (!courses.contains(course)) {
                courses.add(course);
            }
        }
        return Backend.map("syears", years, "courses", courses);
    }

    private String courseName(Map<String, Object> material) {
        for (Object cat : (List<Object>) api.read("course/cat_kinds.json")) {
            for (Map<String, Object> kind : (List<Map<String, Object>>) ((Map<String, Object>) cat).get("child")) {
                for (Map<String, Object> course : (List<Map<String, Object>>) kind.get("child")) {
                    if (course.get("course_id").equals(material.get("course_id"))) {
                        return Api.str(course.get("course_name"));
                    }
                }
            }
        }
        return null;
    }

    /** The user's materials of a year and subject (ProfileListBean), searched by title and dated between stime and etime. */
    private Object materialList(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String keyword = req.param("keyword");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> material : materials(user, req, null, req.param("course_id"))) {
            String date = Api.str(material.get("utime"));
            if (matches(req.param("year"), material.get("year")) && (keyword == null || Api.str(material.get("title")).contains(keyword))
                    && (req.param("stime") == null || date.compareTo(req.param("stime")) >= 0)
                    && (req.param("etime") == null || date.compareTo(req.param("etime")) <= 0)) {
                Map<String, Object> item = new LinkedHashMap<>(material);
                item.put("date", date);
                list.add(item);
            }
        }
        int page = req.intParam("page", 1);
        return Backend.map("page", page, "limit", req.intParam("limit", Api.PER_PAGE),
                "list", Api.page(list, page, req.intParam("limit", Api.PER_PAGE)).get("data"));
    }

    /** An e-book's files (DataListTotalBean); isfree 1 only the free ones. */
    private Object ebookFiles(Req req) throws ApiException {
        api.sessionUser(req);
        if (ebook(req.param("e_id")) == null) {
            throw new ApiException(Api.FAIL, "电子书不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> material : materials) {
            if (Api.str(material.get("e_id")).equals(req.param("e_id")) && (!"1".equals(req.param("isfree")) || "1".equals(Api.str(material.get("isfree"))))) {
                list.add(Backend.map("id", material.get("id"), "file_id", material.get("id"), "title", material.get("title"),
                        "fnm", material.get("file_url"), "fsize", material.get("fsize"), "createtime", material.get("utime")));
            }
        }
        return Backend.map("data", Backend.map("count", list.size(), "list", list));
    }

    /* ---------------- 图书馆 ---------------- */

    /** The shop's books (BooksListBean.BookBean) of these book ids, in order, with a title holding the keyword. */
    private List<Object> books(List<Object> bookIds, String keyword) {
        List<Object> list = new ArrayList<>();
        for (Object bookId : bookIds) {
            for (Map<String, Object> good : api.shop.goods) {
                if (bookId.equals(good.get("book_id")) && (keyword == null || Api.str(good.get("title")).contains(keyword))) {
                    Map<String, Object> book = new LinkedHashMap<>(good);
                    book.put("bigimg", good.get("img"));
                    book.put("curprice", good.get("now_price"));
                    book.put("content_id", Integer.valueOf(Api.str(good.get("content_id"))));
                    list.add(book);
                }
            }
        }
        return list;
    }

    /** Without set_id the bibliography sets (sets), with it the set's bibliographies (list); SalabillyTotalBean. */
    private Object bibliographies(Req req) {
        if (req.param("set_id") == null) {
            return Backend.map("sets", hall.get("sets"));
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) hall.get("bibliographies")) {
            if (item.get("set_id").equals(req.param("set_id"))) {
                list.add(Backend.map("id", item.get("id"), "set_id", item.get("id"), "title", item.get("title")));
            }
        }
        return Backend.map("list", list);
    }

    /** One bibliography (set_id): its parts as tabs and the books of the part sub_id (the first by default), paged. */
    private Object bibliography(Req req) throws ApiException {
        for (Map<String, Object> item : (List<Map<String, Object>>) hall.get("bibliographies")) {
            if (!item.get("id").equals(req.param("set_id"))) {
                continue;
            }
            List<Object> subs = new ArrayList<>();
            Map<String, Object> chosen = null;
            for (Map<String, Object> sub : (List<Map<String, Object>>) item.get("subs")) {
                subs.add(Backend.map("title", sub.get("title"), "set_id", item.get("id"), "sub_id", sub.get("sub_id")));
                chosen = chosen == null || sub.get("sub_id").equals(req.param("sub_id")) ? sub : chosen;
            }
            int page = req.intParam("page", 1);
            return Backend.map("detail", Backend.map("id", item.get("id"), "title", item.get("title"), "fnm", item.get("fnm")),
                    "subs", subs, "page", page, "list", Api.page(books((List<Object>) chosen.get("books"), null), page, Api.PER_PAGE).get("data"));
        }
        throw new ApiException(Api.FAIL, "书目不存在");
    }

    /** The books of one series (type 2, set_id) or of every series (type 1), searched by title (BooksListBean). */
    private Object seriesBooks(Req req) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> series : (List<Map<String, Object>>) hall.get("series")) {
            if (!"2".equals(req.param("type")) || series.get("set_id").equals(req.param("set_id"))) {
                for (Object id : (List<Object>) series.get("books")) {
                    if (!ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
        }
        int page = req.intParam("page", 1);
        return Backend.map("page", page, "list", Api.page(books(ids, req.param("keyword")), page, Api.PER_PAGE).get("data"));
    }

    /** The book news of a category (PlatformNewsTotalBean), a page of limit. */
    private Object articles(Req req) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> article : (List<Map<String, Object>>) hall.get("articles")) {
            if (article.get("article_cat_id").equals(req.param("cat_id"))) {
                list.add(article);
            }
        }
        int page = req.intParam("page", 1);
        return Backend.map("page", page, "list", Api.page(list, page, req.intParam("limit", Api.PER_PAGE)).get("data"));
    }
}
