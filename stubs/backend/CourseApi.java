/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 首页、课程与播放 (rows 2, 10–15), registered from Api with their seed data under data/course/.
 * Catalogue courses (Api.courses) get their chapters and lessons from course/lessons.json; what a
 * user owns, collects, has watched, noted and posted is kept on the user's record in memory.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.ApiException;
import backend.Backend.Req;

@SuppressWarnings("unchecked")
final class CourseApi {

    private final Api api;
    /** Articles of the home news sections, by tag_id. */
    private final List<Map<String, Object>> news;
    /** course_id -> teacher and chapters -> chaptersubs -> lessons */
    private final Map<String, Object> lessons;
    /** The searches users made: keys, isOK, user_id. */
    private final List<Map<String, Object>> searches = new ArrayList<>();

    CourseApi(Api api) {
        this.api = api;
        news = (List<Map<String, Object>>) api.read("course/news.json");
        lessons = (Map<String, Object>) api.read("course/lessons.json");
        // 首页搜索
        api.route("/api/v1/getSearchList", req -> ((Map<String, Object>) api.home.get("/api/v1/index")).get("searchList"));
        api.route("/getSearchTab1V2", this::search);
        api.route("/api/recordUserSearch", this::recordSearch);
        // 云课程详情、报名、收藏
        api.route("/getCurDetailTab1V3", this::cloudCourseDetail);
        api.route("/userSignupCurTab1V1", this::signUp);
        api.route("/collectCur", this::collect);
    }

    /* ---------------- 首页 ---------------- */

    /** The articles of a home news tag, in the form of HomeDataChildBean, for /api/v1/more. */
    List<Map<String, Object>> articles(String tagId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> article : news) {
            if (tagId != null && tagId.equals(Api.str(article.get("tag_id")))) {
                list.add(article);
            }
        }
        return list;
    }

    /**
     * Courses and books whose title holds the keyword; cats names the kinds that hold a match
     * (18 courses, 4 books) and cat_id the kind this page lists, limit a page.
     */
    private Object search(Req req) throws ApiException {
        api.sessionUser(req);
        String keyword = req.param("keyword");
        List<Object> courses = new ArrayList<>();
        List<Object> books = new ArrayList<>();
        for (Map<String, Object> course : api.courses) {
            if (keyword == null || Api.str(course.get("title")).contains(keyword.trim())) {
                if ("12".equals(Api.str(course.get("tag_id")))) {
                    books.add(api.bookItem(course));
                } else {
                    courses.add(api.courseItem(course));
                }
            }
        }
        List<Object> cats = new ArrayList<>();
        if (!courses.isEmpty()) {
            cats.add(Backend.map("cat_id", "18", "cat_name", "课程"));
        }
        if (!books.isEmpty()) {
            cats.add(Backend.map("cat_id", "4", "cat_name", "图书"));
        }
        String catId = req.param("cat_id");
        if (catId == null) {
            catId = courses.isEmpty() && !books.isEmpty() ? "4" : "18";
        }
        int page = Math.max(1, req.intParam("page", 1));
        Map<String, Object> pageData = Api.page("4".equals(catId) ? books : courses, page,
                Math.max(1, req.intParam("limit", 20)));
        return Backend.map("cats", cats, "cat_id", catId, "page", page,
                "4".equals(catId) ? "book_list" : "cur_list", pageData.get("data"));
    }

    private Object recordSearch(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        synchronized (searches) {
            searches.add(Backend.map("keys", req.param("keys"), "isOK", req.param("isOK"),
                    "user_id", user == null ? null : user.get("user_id")));
        }
        return null;
    }

    /* ---------------- 课程 ---------------- */

    Map<String, Object> course(String courseId) throws ApiException {
        for (Map<String, Object> course : api.courses) {
            if (Api.str(course.get("course_id")).equals(courseId) || Api.str(course.get("code")).equals(courseId)) {
                return course;
            }
        }
        throw new ApiException(Api.FAIL, "课程已下架!");
    }

    static boolean isFree(Map<String, Object> course) {
        try {
            return Double.parseDouble(Api.str(course.get("now_price"))) == 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** A list kept on the user's record under key (owned courses, collected courses ...). */
    static synchronized List<Object> userList(Map<String, Object> user, String key) {
        List<Object> list = (List<Object>) user.get(key);
        if (list == null) {
            list = new ArrayList<>();
            user.put(key, list);
        }
        return list;
    }

    static boolean owns(Map<String, Object> user, Map<String, Object> course) {
        return user != null && userList(user, "courses").contains(Api.str(course.get("course_id")));
    }

    /** The chapters of a course as in lessons.json (empty for a course without lessons). */
    private List<Map<String, Object>> chapters(Map<String, Object> course) {
        Map<String, Object> entry = (Map<String, Object>) lessons.get(Api.str(course.get("course_id")));
        return entry == null ? new ArrayList<>() : (List<Map<String, Object>>) entry.get("chapters");
    }

    private Map<String, Object> teacherOf(Map<String, Object> course) {
        Map<String, Object> entry = (Map<String, Object>) lessons.get(Api.str(course.get("course_id")));
        return entry == null ? Backend.map("teacher_id", null, "teacher", course.get("teachers")) : entry;
    }

    /** Every lesson of a course, in order, each with its chapter and chaptersub. */
    List<Map<String, Object>> lessonsOf(Map<String, Object> course) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> chapter : chapters(course)) {
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                for (Map<String, Object> lesson : (List<Map<String, Object>>) sub.get("lessons")) {
                    Map<String, Object> full = new LinkedHashMap<>(lesson);
                    full.put("chapter_id", chapter.get("chapter_id"));
                    full.put("chapter", chapter.get("chapter"));
                    full.put("chaptersub_id", sub.get("chaptersub_id"));
                    full.put("chaptersub", sub.get("chaptersub"));
                    list.add(full);
                }
            }
        }
        return list;
    }

    /** The cloud-course detail (CloudCourseDetailBean) with its chapters as CourseChapterProbationBean. */
    private Object cloudCourseDetail(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        Map<String, Object> course = course(req.param("course_id"));
        String courseId = Api.str(course.get("course_id"));
        long seconds = 0;
        List<Object> chapters = new ArrayList<>();
        for (Map<String, Object> chapter : chapters(course)) {
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                List<Object> points = new ArrayList<>();
                int subFree = 0;
                for (Map<String, Object> lesson : (List<Map<String, Object>>) sub.get("lessons")) {
                    seconds += ((Number) lesson.get("lengths")).longValue();
                    subFree = Math.max(subFree, ((Number) lesson.get("isfree")).intValue());
                    points.add(Backend.map("course_id", courseId, "chapter_id", chapter.get("chapter_id"),
                            "chapter", chapter.get("chapter"), "chaptersub_id", sub.get("chaptersub_id"),
                            "chaptersub", sub.get("chaptersub"), "file_id", lesson.get("lesson_id"),
                            "title", lesson.get("title"), "avID", lesson.get("avid"), "attr7_id", 9,
                            "isfree", lesson.get("isfree"), "lengths", lesson.get("lengths")));
                }
                subs.add(Backend.map("chaptersub_id", sub.get("chaptersub_id"), "chaptersub", sub.get("chaptersub"),
                        "isfree", subFree, "kms", points));
            }
            chapters.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"),
                    "chaptersubs", subs));
        }
        int collected = user != null && userList(user, "collected_courses").contains(courseId) ? 1 : 0;
        Map<String, Object> detail = Backend.map("code", course.get("code"), "course", course.get("title"),
                "course_id", courseId, "goods_id", courseId, "content_id", 18, "price", course.get("price"),
                "now_price", course.get("now_price"), "info", course.get("info"), "usercounts", course.get("usercounts"),
                "subcounts", String.valueOf(lessonsOf(course).size()), "length_str", seconds / 60 + "分钟",
                "bigimg", course.get("bigimg"), "detail_imgs", List.of(course.get("bigimg")),
                "is_collect", collected, "is_signup", owns(user, course) ? 1 : 0);
        Map<String, Object> teacher = teacherOf(course);
        return Backend.map("id", courseId, "code", course.get("code"), "course_id", courseId, "detail", detail,
                "teachers", List.of(Backend.map("teacher_id", teacher.get("teacher_id"), "teacher", teacher.get("teacher"),
                        "course", course.get("title"), "img", "/static/avatar.png", "info", "主讲：" + course.get("title"))),
                "chapters", chapters, "is_collect", collected);
    }

    /** Enrols the user in a free course; a course with a price is only had by buying it. */
    private Object signUp(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> course = course(req.param("course_id"));
        if (!isFree(course)) {
            throw new ApiException(Api.FAIL, "该课程需购买后学习");
        }
        if (!owns(user, course)) {
            userList(user, "courses").add(Api.str(course.get("course_id")));
            synchronized (api) {
                course.put("usercounts", String.valueOf(Long.parseLong(Api.str(course.get("usercounts"))) + 1));
            }
        }
        return null;
    }

    /** is_collect 1 collects the course for the user, 0 takes it out. */
    private Object collect(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String courseId = Api.str(course(req.param("course_id")).get("course_id"));
        List<Object> collected = userList(user, "collected_courses");
        synchronized (collected) {
            collected.remove(courseId);
            if (req.intParam("is_collect", 1) == 1) {
                collected.add(courseId);
            }
        }
        return null;
    }
}
