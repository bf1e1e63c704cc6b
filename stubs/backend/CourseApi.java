/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 首页、课程与播放, registered from Api with their seed data under data/course/.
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

/**
 * Serves the course, playback, note, discussion, interactive-video, micro-lecture and homework
 * endpoints, each bound to a path on Api in the constructor and called with a Req. Handlers that
 * need a caller get it from sessionUser, which may give null, or from requireUser. They find a
 * course by course_id or code in api.courses and walk its chapter, section and lesson tree from
 * lessons.json through chapters and sectionItems, which copy each item with its chapter and
 * section fields. Per-user progress, owned courses and hand-ins sit in lists and maps that
 * userList and userMap create on the user record on first use. Homework grading is passed to the
 * /subKzTopicAnswerTab1V1 endpoint.
 */
@SuppressWarnings("unchecked")
final class CourseApi {

    private final Api api;
    /** Articles of the home news sections, by tag_id. */
    private final List<Map<String, Object>> news;
    /** course_id -> teacher and chapters -> chaptersubs -> lessons */
    private final Map<String, Object> lessons;
    /** The users' course notes (CCCourseNoteTotalBean.NoteBean), newest last. */
    private final List<Map<String, Object>> notes = new ArrayList<>();
    /** The course discussions (DiscussBean) with their replies and the users who liked them. */
    private final List<Map<String, Object>> discussions;
    /** series_id -> the interactive video's actions on its timeline (VideoCustomBean). */
    private final Map<String, Object> hdActions;
    /** Reports on discussions and replies: post_id, reply_id, info, user_id. */
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private int nextId = 1;
    /** The kinds of fault a user may report on a lesson video (AppraiseTypeBean). */
    private static final List<Object> ERROR_KINDS = List.of(Backend.map("id", 1, "name", "视频无法播放"),
            Backend.map("id", 2, "name", "画面与声音不同步"), Backend.map("id", 3, "name", "内容有误"));
    /** The faults reported on lesson videos: lesson_id, paras, info, whether a picture came, user_id. */
    private final List<Map<String, Object>> videoErrors = new ArrayList<>();
    /** file_id -> how often users downloaded that study file. */
    private final Map<String, Integer> downloads = new LinkedHashMap<>();
    /** The searches users made: keys, isOK, user_id. */
    private final List<Map<String, Object>> searches = new ArrayList<>();
    /** The pages users saw (/api/recordUserPtop), in arrival order. */
    private final List<Map<String, Object>> pageVisits = new ArrayList<>();
    /** The answers given in interactive videos: action_id, action_event_id, answer, user_id. */
    private final List<Map<String, Object>> hdAnswers = new ArrayList<>();

    CourseApi(Api api) {
        this.api = api;
        news = (List<Map<String, Object>>) api.read("course/news.json");
        lessons = (Map<String, Object>) api.read("course/lessons.json");
        discussions = (List<Map<String, Object>>) api.read("course/discussions.json");
        hdActions = (Map<String, Object>) api.read("course/hd_actions.json");
        // 旧版首页（MainActivity 首页）：首页、继续学习、免费试听、老师、考试指南
        api.route("/getTab1V1", this::oldHome);
        api.route("/getTab2V1", this::lastStudied);
        api.route("/getAuditionList", this::auditions);
        api.route("/getTeacherInfo", this::teacherInfo);
        api.route("/getGuidePage", this::guide);
        // 首页搜索
        api.route("/api/v1/getSearchList", req -> ((Map<String, Object>) api.home.get("/api/v1/index")).get("searchList"));
        api.route("/getSearchTab1V2", this::search);
        api.route("/getSearchView", this::searchView);
        api.route("/api/recordUserSearch", this::recordSearch);
        api.route("/statistics/search", this::recordSearch);
        api.route("/statistics/updateSearch", this::searchChosen);
        api.route("/api/recordUserPtop", this::recordPage);
        // 云课程详情、报名（收藏是商城的）
        api.route("/getCurDetailTab1V3", this::cloudCourseDetail);
        api.route("/userSignupCurTab1V1", this::signUp);
        api.route("/userSignupCur", this::signUp);
        api.route("/getCooperationCourseUrl", this::partnerCourse);
        // 云课：我学的课的章节与课时学习页
        api.route("/getCurChapterTab1V1", this::studyChapters);
        api.route("/getUserCurStudyTab1V1", this::sectionStudy);
        api.route("/recordFileDownloadCountsTab1V1", this::countDownload);
        api.route("/getCurFileTab1V2", this::courseFiles);
        // 课程播放：章节、进度、收藏、评价
        api.route("/getCurDetailTab1V2", this::playDetail);
        api.route("/upViodeProgress", this::saveProgress);
        api.route("/appcollectlesson", this::collectLesson);
        api.route("/addAppVideoEvaluate", this::appraise);
        // 旧版学习页：我的课程、课程视频（收藏、评价、纠错）
        api.route("/getUserCourse", this::oldCourseList);
        api.route("/getLearningVideoDetail", this::oldVideoDetail);
        api.route("/collectlesson", this::collectLesson);
        api.route("/addVideoEvaluate", this::appraise);
        api.route("/getVideoErrParas", this::videoErrorKinds);
        api.route("/addVideoErr", this::reportVideoError);
        // 课程笔记、课程提问
        api.route("/getCurNotesTab1V1", this::lessonNotes);
        api.route("/getUserCurNotesTab1V1", this::lessonNotes);
        api.route("/getOneUserCurNoteTab1V1", this::oneNote);
        api.route("/sectionNotesTab1V1", this::addNote);
        api.route("/upUserCurNoteTab1V1", this::editNote);
        api.route("/delUserCurNotes", this::deleteNote);
        api.route("/getAppLessongAsk", this::lessonAsks);
        // 课程学习中的笔记（按课时）
        api.route("/getUserNotesTab1V1", this::sectionNotes);
        api.route("/addUserNoteTab1V1", this::addSectionNote);
        api.route("/editUserNoteTab1V1", this::editNote);
        api.route("/delUserNoteTab1V1", this::deleteNote);
        // 课程学习（目录、笔记、讨论页签，视频中的互动题）
        api.route("/getNewCurInfoTab1V3", this::studyInfo);
        api.route("/recordStudyInfoTab1V2", this::recordStudy);
        api.route("/recordCurPointsTab1V1", this::recordPoint);
        api.route("/recordUseeFreeVideo", this::recordFreeVideo);
        // 课程讨论、回复、点赞、举报
        api.route("/getDiscussTab1V1", this::discussions);
        api.route("/addDiscussTab1V1", this::addDiscussion);
        api.route("/delDiscussTab1V1", this::deleteDiscussion);
        api.route("/discussOkTab1V1", this::likeDiscussion);
        api.route("/getReplyTab1V1", this::replies);
        api.route("/addReplayTab1V1", this::addReply);
        api.route("/delReplayTab1V1", this::deleteReply);
        api.route("/replayOkTab1V1", this::likeReply);
        api.route("/addpostcheck", this::report);
        // 互动教学视频：时间轴上的互动、音效设置
        api.route("/common/hd/actions", this::hdActions);
        api.route("/common/hd/upUserInfo", this::hdUserInfo);
        api.route("/common/hd/recordAnswer", this::hdAnswer);
        api.route("/common/hd/barrage", this::hdBarrage);
        api.route("/common/hd/getLabelText", this::hdResultText);
        // 微课
        api.route("/getUserWkBookList", this::microLectureBooks);
        api.route("/getUserWkList", this::microLectures);
        // 考种、科目选择（职教首页、刷题首页）
        api.route("/getCatKinds", req -> catKinds());
        api.route("/getKindSyears", this::kindYears);
        // 五分钟秒会
        api.route("/getSecondKmList", this::fiveMinuteLessons);
        // 作业：小节的练习卷，由题库判分
        api.route("/getCurTaskTab1V1", this::tasks);
        api.route("/getMoTopicListTab1V1", req -> api.question.paperView(topicsOf(taskPaper(req)), null, 0));
        api.route("/subMoTopicAnswerTab1V1", this::submitTask);
        api.route("/getMoUserPaperResTab1V1", this::taskResult);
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

    /**
     * The older hub's search (HomeMainSearchBean): the cloud courses (type 6, opened by code) and
     * micro-lectures (type 3, by wk_id) whose title holds the keyword; cats count each, list is a page of one.
     */
    private Object searchView(Req req) throws ApiException {
        api.sessionUser(req);
        String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim();
        List<Object> courses = new ArrayList<>();
        for (Map<String, Object> course : api.courses) {
            if (!"12".equals(Api.str(course.get("tag_id"))) && Api.str(course.get("title")).contains(keyword)) {
                courses.add(Backend.map("title", course.get("title"), "type", 6, "content_id", 18, "params", course.get("code")));
            }
        }
        List<Object> lectures = new ArrayList<>();
        for (Object item : (List<Object>) api.read("course/micro_lectures.json")) {
            Map<String, Object> wk = (Map<String, Object>) item;
            if (Api.str(wk.get("title")).contains(keyword)) {
                lectures.add(Backend.map("title", wk.get("title"), "type", 3, "params", Api.str(wk.get("wk_id"))));
            }
        }
        int type = req.intParam("type", courses.isEmpty() && !lectures.isEmpty() ? 3 : 6);
        return Backend.map("keyword", req.param("keyword"), "type", type,
                "cats", List.of(Backend.map("type", 6, "name", "云课", "counts", courses.size()),
                        Backend.map("type", 3, "name", "微课", "counts", lectures.size())),
                "list", Api.page(type == 3 ? lectures : courses, req.intParam("page", 1), Api.PER_PAGE).get("data"));
    }

    /** A search made (keys and isOK, or the statistics' word and has_result); answers its search_id. */
    private Object recordSearch(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        String keys = req.param("keys") != null ? req.param("keys") : req.param("word");
        if (keys == null) {
            throw new ApiException(Api.FAIL, "参数错误");
        }
        synchronized (searches) {
            searches.add(Backend.map("search_id", String.valueOf(searches.size() + 1), "keys", keys,
                    "isOK", req.param("isOK") != null ? req.param("isOK") : req.param("has_result"),
                    "content_id", req.param("content_id"), "is_jump", req.param("is_jump"),
                    "user_id", user == null ? null : user.get("user_id")));
            return Backend.map("search_id", String.valueOf(searches.size()));
        }
    }

    /** A result of a search (search_id) was opened. */
    private Object searchChosen(Req req) throws ApiException {
        synchronized (searches) {
            for (Map<String, Object> search : searches) {
                if (search.get("search_id").equals(req.param("search_id"))) {
                    search.put("is_jump", "1");
                    return null;
                }
            }
        }
        throw new ApiException(Api.FAIL, "搜索记录不存在");
    }

    /** A page the user saw: page_id, the pages before and after it, and when it was entered and left. */
    private Object recordPage(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        if (req.param("page_id") == null) {
            throw new ApiException(Api.FAIL, "参数错误");
        }
        synchronized (pageVisits) {
            pageVisits.add(Backend.map("user_id", user == null ? null : user.get("user_id"), "page_id", req.param("page_id"),
                    "before_page_id", req.param("before_page_id"), "after_page_id", req.param("after_page_id"),
                    "intime", req.param("intime"), "outtime", req.param("outtime")));
        }
        return null;
    }

    /** The older home (HomepageBean): banners, the exam countdown, news, free lessons, courses and books. */
    private Object oldHome(Req req) {
        Map<String, Object> home = new LinkedHashMap<>((Map<String, Object>) api.read("course/old_home.json"));
        home.remove("guide");
        Map<String, Object> exam = (Map<String, Object>) home.get("exam_txt");
        exam.put("day", Math.max(0, java.time.LocalDate.parse(Api.str(exam.get("day"))).toEpochDay() - java.time.LocalDate.now().toEpochDay()));
        List<Object> auditions = new ArrayList<>();
        for (Map<String, Object> video : freeLessons(null, null)) {
            auditions.add(Backend.map("title", video.get("title"), "avid", video.get("avid"), "logo", video.get("logo"),
                    "code", video.get("code"), "video_id", Api.str(video.get("video_id"))));
        }
        List<Object> suits = new ArrayList<>();
        List<Object> books = new ArrayList<>();
        for (Map<String, Object> course : api.courses) {
            Map<String, Object> item = Backend.map("code", course.get("code"), "title", course.get("title"), "logo", course.get("img"),
                    "img", course.get("img"), "bigimg", course.get("bigimg"), "orginal_price", Double.valueOf(Api.str(course.get("price"))),
                    "price", Double.valueOf(Api.str(course.get("now_price"))), "salescounts", course.get("salescounts"));
            if ("12".equals(Api.str(course.get("tag_id")))) {
                item.put("book_id", course.get("course_id"));
                books.add(item);
            } else {
                item.put("suit_id", course.get("course_id"));
                suits.add(item);
            }
        }
        List<Object> articles = new ArrayList<>();
        for (Map<String, Object> article : news) {
            Map<String, Object> items = (Map<String, Object>) article.get("items");
            articles.add(Backend.map("article_id", items.get("article_id"), "title", article.get("title"), "url", items.get("url")));
        }
        home.put("articles", articles.subList(0, Math.min(5, articles.size())));
        home.put("auditions", auditions);
        home.put("suits", suits.subList(0, Math.min(4, suits.size())));
        home.put("booklist", books);
        return home;
    }

    /** The course and lesson the user studied last (StudyHomepageBean), for the home's 继续学习 bar. */
    private Object lastStudied(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Object code = user.get("last_course");
        Map<String, Object> detail = null;
        if (code != null) {
            Map<String, Object> course = course(Api.str(code));
            Map<String, Object> lesson = lesson(Api.str(user.get("last_lesson_" + code)))[1];
            detail = Backend.map("title", course.get("title"), "course_id", Long.valueOf(Api.str(course.get("course_id"))),
                    "vsuit_id", Long.valueOf(Api.str(course.get("course_id"))), "lesson", lesson.get("title"));
        }
        return Backend.map("user_id", Long.valueOf(Api.str(user.get("user_id"))), "is_free_topic", 1, "detail", detail);
    }

    /** The free lessons of the catalogue (FreeCourseListBean.VideoBean), of one course and of one teacher when named. */
    private List<Map<String, Object>> freeLessons(String courseId, String teacherId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> course : api.courses) {
            if ((courseId == null || courseId.equals(Api.str(course.get("course_id"))))
                    && (teacherId == null || teacherId.equals(Api.str(teacherOf(course).get("teacher_id"))))) {
                for (Map<String, Object> lesson : lessonsOf(course)) {
                    if (((Number) lesson.get("isfree")).intValue() == 1) {
                        long seconds = ((Number) lesson.get("lengths")).longValue();
                        list.add(Backend.map("avid", lesson.get("avid"), "hours", String.format("%02d:%02d", seconds / 60, seconds % 60),
                                "title", lesson.get("title"), "logo", course.get("img"), "sub_title", course.get("title"),
                                "code", course.get("code"), "video_id", Long.valueOf(Api.str(lesson.get("video_id"))),
                                "lesson_id", Long.valueOf(Api.str(lesson.get("lesson_id"))),
                                "vsuit_id", Long.valueOf(Api.str(course.get("course_id")))));
                    }
                }
            }
        }
        return list;
    }

    /** A teacher (FreeCourseListBean.TeacherBean) with the free lessons given, or null when the catalogue has no such teacher. */
    private Map<String, Object> teacher(String teacherId, List<Map<String, Object>> videos) {
        for (Map<String, Object> course : api.courses) {
            Map<String, Object> entry = teacherOf(course);
            if (teacherId.equals(Api.str(entry.get("teacher_id")))) {
                Map<String, Object> profile = api.hub.teacher(teacherId);
                return Backend.map("teacher_id", teacherId, "teacher_name", entry.get("teacher"),
                        "teacher_img", profile == null ? "/static/avatar.png" : profile.get("img"),
                        "teacher_bigimg", profile == null ? "/static/avatar.png" : profile.get("img"),
                        "info", profile == null ? null : profile.get("info"), "feature", profile == null ? null : profile.get("feature"),
                        "course", course.get("title"), "course_id", Long.valueOf(Api.str(course.get("course_id"))), "vidoes", videos);
            }
        }
        return null;
    }

    /** The free lessons grouped by teacher (FreeCourseListBean), of one course when course_id names one. */
    private Object auditions(Req req) {
        String courseId = req.param("course_id") == null || "0".equals(req.param("course_id")) ? null : req.param("course_id");
        List<Object> courses = new ArrayList<>();
        Map<String, List<Map<String, Object>>> byTeacher = new LinkedHashMap<>();
        for (Map<String, Object> video : freeLessons(null, null)) {
            Map<String, Object> course = api.courses.stream().filter(c -> video.get("code").equals(c.get("code"))).findFirst().get();
            if (courses.stream().noneMatch(c -> ((Map<String, Object>) c).get("course").equals(course.get("title")))) {
                courses.add(Backend.map("id", video.get("vsuit_id"), "course_id", video.get("vsuit_id"), "course", course.get("title")));
            }
            if (courseId == null || courseId.equals(Api.str(course.get("course_id")))) {
                byTeacher.computeIfAbsent(Api.str(teacherOf(course).get("teacher_id")), k -> new ArrayList<>()).add(video);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : byTeacher.entrySet()) {
            list.add(teacher(entry.getKey(), entry.getValue()));
        }
        return Backend.map("course_id", courseId == null ? 0 : Long.valueOf(courseId), "courses", courses, "list", list);
    }

    /** A teacher's page (TeacherDetailBean): profile, the courses taught and their free lessons. */
    private Object teacherInfo(Req req) throws ApiException {
        String teacherId = req.param("teacher_id");
        Map<String, Object> teacher = teacherId == null || !teacherId.matches("\\d+") ? null : teacher(teacherId, freeLessons(null, teacherId));
        if (teacher == null) {
            throw new ApiException(Api.FAIL, "该老师不存在");
        }
        List<Object> courses = new ArrayList<>();
        for (Map<String, Object> course : api.courses) {
            List<Map<String, Object>> all = lessonsOf(course);
            if (teacherId.equals(Api.str(teacherOf(course).get("teacher_id"))) && !all.isEmpty()) {
                courses.add(Backend.map("vsuit_id", Long.valueOf(Api.str(course.get("course_id"))), "code", course.get("code"),
                        "img", course.get("img"), "bigimg", course.get("bigimg"), "title", course.get("title"),
                        "lesson_id", Long.valueOf(Api.str(all.get(0).get("lesson_id"))), "hours", course.get("hours") + "小时"));
            }
        }
        return Backend.map("teacher_id", Long.valueOf(teacherId), "teachers", teacher, "list", courses, "videos", teacher.get("vidoes"));
    }

    /** The exam guide (ExamGuideBean): its steps and tabs, or with cat_id that tab's articles, limit a page. */
    private Object guide(Req req) {
        Map<String, Object> guide = (Map<String, Object>) ((Map<String, Object>) api.read("course/old_home.json")).get("guide");
        List<Object> cats = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> cat : (List<Map<String, Object>>) guide.get("cats")) {
            cats.add(Backend.map("cat_id", cat.get("cat_id"), "name", cat.get("name")));
            if (cat.get("cat_id").equals(req.param("cat_id"))) {
                for (Object id : (List<Object>) cat.get("articles")) {
                    for (Map<String, Object> article : news) {
                        if (Api.str(article.get("id")).equals(Api.str(id))) {
                            Map<String, Object> items = (Map<String, Object>) article.get("items");
                            list.add(Backend.map("article_id", items.get("article_id"), "title", article.get("title"), "url", items.get("url")));
                        }
                    }
                }
            }
        }
        return Backend.map("steps", guide.get("steps"), "cats", cats,
                "list", Api.page(list, req.intParam("page", 1), Math.max(1, req.intParam("limit", 20))).get("data"));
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
        return sectionItems(course, "lessons");
    }

    /** The items under key of every section of a course, in order, each with its chapter and chaptersub. */
    private List<Map<String, Object>> sectionItems(Map<String, Object> course, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> chapter : chapters(course)) {
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                for (Map<String, Object> item : (List<Map<String, Object>>) sub.getOrDefault(key, List.of())) {
                    Map<String, Object> full = new LinkedHashMap<>(item);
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
        int collected = api.shop.collectsCourse(user, courseId) ? 1 : 0;
        Map<String, Object> detail = Backend.map("code", course.get("code"), "course", course.get("title"),
                "course_id", courseId, "goods_id", courseId, "content_id", 18, "price", course.get("price"),
                "now_price", course.get("now_price"), "info", course.get("info"), "usercounts", course.get("usercounts"),
                "subcounts", String.valueOf(lessonsOf(course).size()), "length_str", seconds / 60 + "分钟",
                "bigimg", course.get("bigimg"), "detail_imgs", List.of(course.get("bigimg")),
                "is_collect", collected, "is_signup", owns(user, course) ? 1 : 0,
                "supplier_id", course.get("supplier_id"), "supplier_coursecode", course.get("supplier_coursecode"));
        Map<String, Object> teacher = teacherOf(course);
        return Backend.map("id", courseId, "code", course.get("code"), "course_id", courseId, "detail", detail,
                "teachers", List.of(Backend.map("teacher_id", teacher.get("teacher_id"), "teacher", teacher.get("teacher"),
                        "course", course.get("title"), "img", "/static/avatar.png", "info", "主讲：" + course.get("title"))),
                "chapters", chapters, "is_collect", collected, "coursebooks", api.shop.courseBook(user, courseId));
    }

    /** The partner's study page of a partner course (supplier_id, supplier_coursecode) the user has (PartnerCourseBean). */
    private Object partnerCourse(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        for (Map<String, Object> course : api.courses) {
            if (req.param("supplier_id") != null && req.param("supplier_id").equals(course.get("supplier_id"))
                    && Api.str(course.get("supplier_coursecode")).equals(req.param("supplier_coursecode"))) {
                if (!owns(user, course)) {
                    throw new ApiException(Api.FAIL, "该课程需购买后学习");
                }
                return Backend.map("url", "/static/partner_course.html?supplier_id=" + course.get("supplier_id")
                        + "&coursecode=" + course.get("supplier_coursecode") + "&phone=" + user.get("mobile"));
            }
        }
        throw new ApiException(Api.FAIL, "课程已下架!");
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

    /** The seconds the user watched of a lesson (0 when never). */
    private static long watched(Map<String, Object> user, Object lessonId) {
        Object seconds = userMap(user, "lesson_times").get(Api.str(lessonId));
        return seconds == null ? 0 : ((Number) seconds).longValue();
    }

    /** Adds to a course item (CCFineCourseBean) how much of it the user studied and the section studied last. */
    void studied(Map<String, Object> user, Map<String, Object> item) throws ApiException {
        Map<String, Object> course = course(Api.str(item.get("mc_id")));
        List<Map<String, Object>> all = lessonsOf(course);
        int done = 0;
        for (Map<String, Object> lesson : all) {
            if (watched(user, lesson.get("lesson_id")) > 0) {
                done++;
            }
        }
        item.put("study_desc", "已学" + done + "/" + all.size() + "课时");
        Object last = user.get("last_lesson_" + course.get("code"));
        for (Map<String, Object> lesson : all) {
            if (lesson.get("lesson_id").equals(last)) {
                item.put("chapter_id", lesson.get("chapter_id"));
                item.put("chaptersub_id", lesson.get("chaptersub_id"));
            }
        }
    }

    /** The chapters and sections of a course the user has (CCCourseChapterTotalBean), each studied or not, and the section studied last. */
    private Object studyChapters(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> course = course(req.param("course_id") != null ? req.param("course_id") : req.param("code"));
        if (!owns(user, course)) {
            throw new ApiException(Api.FAIL, "您尚未报名该课程");
        }
        Object last = user.get("last_lesson_" + course.get("code"));
        Map<String, Object> lastChapter = null;
        List<Object> chapters = new ArrayList<>();
        for (Map<String, Object> chapter : chapters(course)) {
            List<Object> subs = new ArrayList<>();
            long chapterTime = 0;
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                long time = 0;
                for (Map<String, Object> lesson : (List<Map<String, Object>>) sub.get("lessons")) {
                    time += watched(user, lesson.get("lesson_id"));
                    if (lesson.get("lesson_id").equals(last)) {
                        lastChapter = Backend.map("chapter_id", chapter.get("chapter_id"), "chaptersub_id", sub.get("chaptersub_id"),
                                "course_id", course.get("course_id"), "file_id", Integer.parseInt(Api.str(last)));
                    }
                }
                chapterTime += time;
                subs.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"),
                        "chaptersub_id", sub.get("chaptersub_id"), "chaptersub", sub.get("chaptersub"),
                        "is_study", time > 0 ? 1 : 0, "studytime", time));
            }
            chapters.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"),
                    "is_study", chapterTime > 0 ? 1 : 0, "studytime", chapterTime, "chaptersubs", subs));
        }
        return Backend.map("chapters", chapters, "user_last_chapter", lastChapter);
    }

    /** A section of a course the user has (CCCNewourseStudyTotalBean): its tabs (课程, 笔记, 讨论) and its lessons as the 课件 group. */
    private Object sectionStudy(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> course = course(req.param("course_id"));
        if (!owns(user, course)) {
            throw new ApiException(Api.FAIL, "您尚未报名该课程");
        }
        List<Object> files = new ArrayList<>();
        for (Map<String, Object> lesson : lessonsOf(course)) {
            if (Api.str(lesson.get("chaptersub_id")).equals(req.param("chaptersub_id"))) {
                long seconds = ((Number) lesson.get("lengths")).longValue();
                files.add(Backend.map("id", lesson.get("lesson_id"), "mc_id", course.get("course_id"),
                        "chapter_id", lesson.get("chapter_id"), "chapter", lesson.get("chapter"),
                        "chaptersub_id", lesson.get("chaptersub_id"), "chaptersub", lesson.get("chaptersub"),
                        "file_id", Integer.parseInt(Api.str(lesson.get("lesson_id"))), "cat_id", 1, "title", lesson.get("title"),
                        "avID", lesson.get("avid"), "is_allow", 1, "hours", String.format("%02d:%02d", seconds / 60, seconds % 60),
                        "lengths", seconds, "studytime", watched(user, lesson.get("lesson_id"))));
            }
        }
        List<Object> materials = new ArrayList<>();
        for (Map<String, Object> file : sectionFiles(course, req.param("chaptersub_id"))) {
            Map<String, Object> bean = new LinkedHashMap<>(file);
            bean.put("file_id", Long.valueOf(Api.str(file.get("file_id"))));
            bean.put("mc_id", course.get("course_id"));
            materials.add(bean);
        }
        List<Object> groups = new ArrayList<>(List.of(Backend.map("type_id", 1, "title", "课件", "list", files),
                Backend.map("type_id", 3, "title", "资料", "list", materials)));
        List<Object> papers = new ArrayList<>();
        for (Map<String, Object> paper : papersOf(course)) {
            if (Api.str(paper.get("chaptersub_id")).equals(req.param("chaptersub_id"))) {
                papers.add(Backend.map("mc_id", course.get("course_id"), "title", paper.get("title"), "is_score", 1,
                        "paper_id", Integer.parseInt(Api.str(paper.get("paper_id"))),
                        "is_done", handIns(user).containsKey(course.get("course_id") + "/" + paper.get("paper_id")) ? 1 : 0));
            }
        }
        if (!papers.isEmpty()) {
            groups.add(1, Backend.map("type_id", 2, "title", "试题", "list", papers));
        }
        return Backend.map("cats", List.of(Backend.map("cat_id", "1", "cat_name", "课程"), Backend.map("cat_id", "-1", "cat_name", "笔记"),
                        Backend.map("cat_id", "-2", "cat_name", "讨论")),
                "list", groups);
    }

    /** The study files of a course's section (each with its chapter, section and download count), or of every section. */
    private List<Map<String, Object>> sectionFiles(Map<String, Object> course, String subId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> bean : sectionItems(course, "files")) {
            if (subId == null || subId.equals(Api.str(bean.get("chaptersub_id")))) {
                bean.put("course_id", course.get("course_id"));
                synchronized (downloads) {
                    bean.put("counts", downloads.getOrDefault(Api.str(bean.get("file_id")), 0));
                }
                list.add(bean);
            }
        }
        return list;
    }

    /** A download of a section's file by a user who has the course: the file's count goes up. */
    private Object countDownload(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> course = course(req.param("course_id"));
        if (!owns(user, course)) {
            throw new ApiException(Api.FAIL, "您尚未报名该课程");
        }
        for (Map<String, Object> file : sectionFiles(course, req.param("chaptersub_id"))) {
            if (Api.str(file.get("file_id")).equals(req.param("file_id"))) {
                synchronized (downloads) {
                    downloads.merge(req.param("file_id"), 1, Integer::sum);
                }
                return null;
            }
        }
        throw new ApiException(Api.FAIL, "资料不存在");
    }

    /** A course's files for the player's 资料 tab (CourseDetailTotalBean): chapters, sections and their files. */
    private Object courseFiles(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> course = course(req.param("course_id") != null ? req.param("course_id") : req.param("code"));
        if (!owns(user, course)) {
            throw new ApiException(Api.FAIL, "您尚未报名该课程");
        }
        List<Object> chapters = new ArrayList<>();
        for (Map<String, Object> chapter : chapters(course)) {
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                List<Map<String, Object>> files = sectionFiles(course, Api.str(sub.get("chaptersub_id")));
                subs.add(Backend.map("chaptersub_id", sub.get("chaptersub_id"), "chaptersub", sub.get("chaptersub"),
                        "filecounts", files.size(), "files", files));
            }
            chapters.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"), "chaptersubs", subs));
        }
        return Backend.map("code", course.get("code"), "course_id", course.get("course_id"), "list", chapters);
    }

    /* ---------------- 课程播放 ---------------- */

    /** What the user has done with lessons: lesson_id -> seconds watched, collected lessons, appraisals. */
    static synchronized Map<String, Object> userMap(Map<String, Object> user, String key) {
        Map<String, Object> map = (Map<String, Object>) user.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            user.put(key, map);
        }
        return map;
    }

    /** A lesson in the form of LessonBean, with what this user watched and collected of it. */
    private Map<String, Object> lessonBean(Map<String, Object> course, Map<String, Object> lesson, Map<String, Object> user) {
        long seconds = ((Number) lesson.get("lengths")).longValue();
        String lessonId = Api.str(lesson.get("lesson_id"));
        Object watched = user == null ? null : userMap(user, "lesson_times").get(lessonId);
        Map<String, Object> bean = new LinkedHashMap<>(lesson);
        bean.put("lesson", lesson.get("title"));
        bean.put("vsuit_id", course.get("code"));
        bean.put("code", course.get("code"));
        bean.put("course_id", course.get("course_id"));
        bean.put("course", course.get("title"));
        bean.put("teacher_id", teacherOf(course).get("teacher_id"));
        bean.put("hours", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        bean.put("studytime", watched == null ? 0 : watched);
        bean.put("is_collect", user != null && userList(user, "collected_lessons").contains(lessonId) ? 1 : 0);
        bean.remove("lengths");
        return bean;
    }

    /**
     * The player's course (VECourseDetailBean): chapters -> chaptersubs -> lessons, whether the user
     * has the course, and the lesson to go on with (the one watched last).
     */
    private Object playDetail(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        Map<String, Object> course = course(req.param("vsuit_id"));
        List<Object> chapters = new ArrayList<>();
        for (Map<String, Object> chapter : chapters(course)) {
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                List<Object> beans = new ArrayList<>();
                for (Map<String, Object> lesson : lessonsOf(course)) {
                    if (sub.get("chaptersub_id").equals(lesson.get("chaptersub_id"))) {
                        beans.add(lessonBean(course, lesson, user));
                    }
                }
                subs.add(Backend.map("chaptersub_id", sub.get("chaptersub_id"), "chaptersub", sub.get("chaptersub"), "lessons", beans));
            }
            chapters.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"),
                    "is_chaptersub", 1, "chaptersubs", subs, "lessons", new ArrayList<>()));
        }
        String lessonId = req.param("lesson_id");
        if (lessonId == null && user != null) {
            Object last = user.get("last_lesson_" + course.get("code"));
            lessonId = last == null ? null : Api.str(last);
        }
        Map<String, Object> detail = Backend.map("title", course.get("title"), "course_id", course.get("course_id"),
                "course", course.get("title"), "vsuit_id", course.get("code"), "code", course.get("code"),
                "teacher_id", teacherOf(course).get("teacher_id"), "cover_img", course.get("bigimg"));
        return Backend.map("vsuit_id", course.get("code"), "lesson_id", lessonId, "detail", detail,
                "is_purchase", owns(user, course) ? 1 : 0, "is_collect", 0, "is_status", 1,
                "video_paras", List.of(Backend.map("id", 1, "name", "讲得清楚"), Backend.map("id", 2, "name", "节奏合适"),
                        Backend.map("id", 3, "name", "内容充实")),
                "chapters", chapters);
    }

    /** The course and the lesson (its record in lessons.json) that a lesson id names. */
    Map<String, Object>[] lesson(String lessonId) throws ApiException {
        for (Map<String, Object> course : api.courses) {
            for (Map<String, Object> chapter : chapters(course)) {
                for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                    for (Map<String, Object> lesson : (List<Map<String, Object>>) sub.get("lessons")) {
                        if (Api.str(lesson.get("lesson_id")).equals(lessonId)) {
                            return new Map[]{course, lesson};
                        }
                    }
                }
            }
        }
        throw new ApiException(Api.FAIL, "视频不存在");
    }

    /** Keeps how far the user watched a lesson (second) and that it is the course's last lesson watched. */
    private Object saveProgress(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object>[] found = lesson(req.param("lesson_id"));
        long second = Math.max(0, req.intParam("second", 0));
        synchronized (this) {
            userMap(user, "lesson_times").put(Api.str(found[1].get("lesson_id")), second);
            user.put("last_lesson_" + found[0].get("code"), found[1].get("lesson_id"));
            user.put("last_course", found[0].get("code"));
        }
        return null;
    }

    /** is_status 1 collects the lesson for the user, 0 takes it out. */
    private Object collectLesson(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String lessonId = Api.str(lesson(req.param("lesson_id"))[1].get("lesson_id"));
        List<Object> collected = userList(user, "collected_lessons");
        synchronized (collected) {
            collected.remove(lessonId);
            if (req.intParam("is_status", 1) == 1) {
                collected.add(lessonId);
            }
        }
        return null;
    }

    /** A rating of a lesson: three stars from 1 to 5, the chosen praise tags (paras) and a text. */
    private Object appraise(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object>[] found = lesson(req.param("lesson_id"));
        int[] stars = {req.intParam("star1", 0), req.intParam("star2", 0), req.intParam("star3", 0)};
        for (int star : stars) {
            if (star < 1 || star > 5) {
                throw new ApiException(Api.FAIL, "请为课程打分");
            }
        }
        userList(found[1], "appraisals").add(Backend.map("user_id", user.get("user_id"), "star1", stars[0],
                "star2", stars[1], "star3", stars[2], "paras", req.param("paras"), "info", req.param("info")));
        return null;
    }

    /** The courses the user has (CourseListBean) in one group, each opened at the lesson watched last. */
    private Object oldCourseList(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> videos = new ArrayList<>();
        for (Map<String, Object> course : api.courses) {
            if (owns(user, course)) {
                List<Map<String, Object>> all = lessonsOf(course);
                Object last = user.get("last_lesson_" + course.get("code"));
                int done = 0;
                for (Map<String, Object> lesson : all) {
                    done += watched(user, lesson.get("lesson_id")) > 0 ? 1 : 0;
                }
                videos.add(Backend.map("title", course.get("title"), "img", course.get("img"), "teachers", course.get("teachers"),
                        "vsuit_id", Long.valueOf(Api.str(course.get("course_id"))),
                        "lesson_id", last != null ? Long.valueOf(Api.str(last)) : all.isEmpty() ? 0 : Long.valueOf(Api.str(all.get(0).get("lesson_id"))),
                        "lessoncounts", all.size(), "finishrate", all.isEmpty() ? 0 : done * 100 / all.size(),
                        "schedule_desc", "已学" + done + "/" + all.size() + "讲", "is_start", 1));
            }
        }
        return Backend.map("user_id", Long.valueOf(Api.str(user.get("user_id"))), "list",
                videos.isEmpty() ? List.of() : List.of(Backend.map("para_name", "我的课程", "videos", videos)));
    }

    /** A course's lessons for the older player (CourseVideoBean): chapters and the lesson asked for; only a user who has the course gets them. */
    private Object oldVideoDetail(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> course = course(req.param("vsuit_id"));
        if (!owns(user, course)) {
            throw new ApiException(Api.FAIL, "无权限观看, 请购买课程后操作!");
        }
        List<Object> chapters = new ArrayList<>();
        Map<String, Object> detail = null;
        for (Map<String, Object> chapter : chapters(course)) {
            List<Object> beans = new ArrayList<>();
            for (Map<String, Object> lesson : lessonsOf(course)) {
                if (chapter.get("chapter_id").equals(lesson.get("chapter_id"))) {
                    Map<String, Object> bean = lessonBean(course, lesson, user);
                    bean.put("lesson_id", Long.valueOf(Api.str(lesson.get("lesson_id"))));
                    bean.put("vsuit_id", Long.valueOf(Api.str(course.get("course_id"))));
                    bean.put("course_id", Long.valueOf(Api.str(course.get("course_id"))));
                    bean.put("chapter_id", Long.valueOf(Api.str(chapter.get("chapter_id"))));
                    bean.put("video_id", Long.valueOf(Api.str(lesson.get("video_id"))));
                    bean.put("teacher_id", Long.valueOf(Api.str(teacherOf(course).get("teacher_id"))));
                    bean.put("is_free", lesson.get("isfree"));
                    bean.put("cover_img", course.get("bigimg"));
                    bean.remove("code");
                    beans.add(bean);
                    if (Api.str(lesson.get("lesson_id")).equals(req.param("lesson_id"))) {
                        detail = bean;
                    }
                }
            }
            chapters.add(Backend.map("chapter_id", Long.valueOf(Api.str(chapter.get("chapter_id"))), "chapter", chapter.get("chapter"),
                    "lessons", beans));
        }
        return Backend.map("vsuit_id", Long.valueOf(Api.str(course.get("course_id"))), "lesson_id", req.intParam("lesson_id", 0),
                "is_status", 1, "is_server", 0, "is_purchase", 1, "people", Long.valueOf(Api.str(course.get("usercounts"))),
                "detail", detail, "list", chapters,
                "video_paras", List.of(Backend.map("id", 1, "name", "讲得清楚"), Backend.map("id", 2, "name", "节奏合适"),
                        Backend.map("id", 3, "name", "内容充实")));
    }

    /** The kinds of fault (VideoErrorParasBean) that may be reported on the lesson video with this avid. */
    private Object videoErrorKinds(Req req) throws ApiException {
        for (Map<String, Object> course : api.courses) {
            for (Map<String, Object> lesson : lessonsOf(course)) {
                if (Api.str(lesson.get("avid")).equals(req.param("avid"))) {
                    return Backend.map("topic_err_paras", ERROR_KINDS, "video_err_paras", ERROR_KINDS);
                }
            }
        }
        throw new ApiException(Api.FAIL, "视频不存在");
    }

    /** A fault reported on a lesson's video: the kinds chosen (paras), a description and perhaps a picture. */
    private Object reportVideoError(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object>[] found = lesson(req.param("lesson_id"));
        if (req.param("paras") == null && req.param("info") == null) {
            throw new ApiException(Api.FAIL, "请选择或描述问题");
        }
        synchronized (videoErrors) {
            videoErrors.add(Backend.map("lesson_id", found[1].get("lesson_id"), "paras", req.param("paras"), "info", req.param("info"),
                    "img", !req.files.isEmpty(), "user_id", user.get("user_id")));
        }
        return null;
    }

    /* ---------------- 课程笔记 ---------------- */

    private synchronized int newId() {
        return nextId++;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** The user's notes on one lesson, or on every lesson when none is named. */
    private Object lessonNotes(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String lessonId = req.param("lesson_id");
        List<Object> list = new ArrayList<>();
        synchronized (notes) {
            for (Map<String, Object> note : notes) {
                if (note.get("user_id").equals(user.get("user_id")) && (lessonId == null || lessonId.equals(note.get("lesson_id")))) {
                    list.add(note);
                }
            }
        }
        return Backend.map("user_id", user.get("user_id"), "page", 1, "list", list);
    }

    private Map<String, Object> ownNote(Map<String, Object> user, String noteId) throws ApiException {
        synchronized (notes) {
            for (Map<String, Object> note : notes) {
                if (note.get("note_id").equals(noteId) && note.get("user_id").equals(user.get("user_id"))) {
                    return note;
                }
            }
        }
        throw new ApiException(Api.FAIL, "笔记不存在");
    }

    private Object oneNote(Req req) throws ApiException {
        return Backend.map("detail", ownNote(api.requireUser(req), req.param("note_id")));
    }

    private static String noteText(Req req) throws ApiException {
        String info = req.param("info");
        if (info == null || info.trim().isEmpty()) {
            throw new ApiException(Api.FAIL, "请输入笔记内容");
        }
        return info;
    }

    /** A new note on a lesson of a course the user has. */
    private Object addNote(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String info = noteText(req);
        Map<String, Object>[] found = lesson(req.param("lesson_id"));
        if (!owns(user, found[0])) {
            throw new ApiException(Api.FAIL, "没有笔记权限");
        }
        synchronized (notes) {
            String noteId = String.valueOf(newId());
            String time = now();
            notes.add(Backend.map("id", noteId, "note_id", noteId, "user_id", user.get("user_id"),
                    "course_id", found[0].get("course_id"), "vsuit_id", found[0].get("code"),
                    "lesson_id", found[1].get("lesson_id"), "lesson", found[1].get("title"), "title", req.param("title"),
                    "info", info, "imgs", new ArrayList<>(), "createtime", time, "updatetime", time));
        }
        return null;
    }

    private Object editNote(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String info = noteText(req);
        Map<String, Object> note = ownNote(user, req.param("note_id"));
        synchronized (notes) {
            note.put("title", req.param("title"));
            note.put("info", info);
            note.put("notes", info);
            note.put("updatetime", now());
        }
        return null;
    }

    private Object deleteNote(Req req) throws ApiException {
        Map<String, Object> note = ownNote(api.requireUser(req), req.param("note_id"));
        synchronized (notes) {
            notes.remove(note);
        }
        return null;
    }

    /** The user's notes on a section (chaptersub_id) of a course, or on the whole course, newest first. */
    private Object sectionNotes(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String courseId = Api.str(course(req.param("course_id")).get("course_id"));
        String subId = req.param("chaptersub_id");
        List<Object> list = new ArrayList<>();
        synchronized (notes) {
            for (Map<String, Object> note : notes) {
                if (note.get("user_id").equals(user.get("user_id")) && courseId.equals(Api.str(note.get("course_id")))
                        && (subId == null || subId.equals(Api.str(note.get("chaptersub_id"))))) {
                    list.add(0, note);
                }
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("user_id", user.get("user_id"), "mc_id", courseId, "chapter_id", req.param("chapter_id"),
                "chaptersub_id", subId, "page", page, "list", Api.page(list, page, Api.PER_PAGE).get("data"));
    }

    /** A new note on a section of a course the user has. */
    private Object addSectionNote(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String info = noteText(req);
        Map<String, Object> course = course(req.param("course_id"));
        if (!owns(user, course)) {
            throw new ApiException(Api.FAIL, "没有笔记权限");
        }
        synchronized (notes) {
            String noteId = String.valueOf(newId());
            String time = now();
            notes.add(Backend.map("id", noteId, "note_id", noteId, "user_id", user.get("user_id"),
                    "course_id", course.get("course_id"), "vsuit_id", course.get("code"), "chapter_id", req.param("chapter_id"),
                    "chaptersub_id", req.param("chaptersub_id"), "info", info, "notes", info, "imgs", new ArrayList<>(),
                    "createtime", time, "updatetime", time));
        }
        return null;
    }

    /* ---------------- 课程提问 ---------------- */

    /** The questions asked on a lesson, newest first; is_server 1 when the user has the course and may ask. */
    private Object lessonAsks(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        Map<String, Object>[] found = lesson(req.param("lesson_id"));
        List<Object> list = api.ask.lessonAsks(found[1].get("lesson_id"), user);
        Map<String, Object> page = Api.page(list, req.intParam("page", 1), Api.PER_PAGE);
        return Backend.map("course_id", found[0].get("course_id"), "is_server", owns(user, found[0]) ? 1 : 0,
                "page", page.get("current_page"), "list", page.get("data"));
    }

    /* ---------------- 课程学习 ---------------- */

    /**
     * The course a user studies (CourseDetailTotalBean): its tabs (目录, 笔记, 讨论), its chapters with
     * each lesson as a file, the in-video questions of a lesson keyed by the second they appear at,
     * and the lesson studied last. Only a user who has the course gets it.
     */
    Object studyInfo(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> course = course(req.param("course_id") != null ? req.param("course_id") : req.param("code"));
        if (!owns(user, course)) {
            throw new ApiException(Api.FAIL, "您尚未报名该课程");
        }
        Map<String, Object> watched = userMap(user, "lesson_times");
        List<Object> chapters = new ArrayList<>();
        for (Map<String, Object> chapter : chapters(course)) {
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                List<Object> files = new ArrayList<>();
                for (Map<String, Object> lesson : (List<Map<String, Object>>) sub.get("lessons")) {
                    Object seconds = watched.get(Api.str(lesson.get("lesson_id")));
                    Map<String, Object> file = Backend.map("course_id", course.get("course_id"),
                            "chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"),
                            "chaptersub_id", sub.get("chaptersub_id"), "chaptersub", sub.get("chaptersub"),
                            "file_id", lesson.get("lesson_id"), "title", lesson.get("title"), "avID", lesson.get("avid"),
                            "attr7_id", 9, "isfree", lesson.get("isfree"), "lengths", lesson.get("lengths"),
                            "studytime", seconds == null ? "0" : Api.str(seconds));
                    if (lesson.get("points") != null) {
                        List<Object> done = userList(user, "points_" + lesson.get("lesson_id"));
                        List<Object> times = new ArrayList<>();
                        for (Object point : (List<Object>) lesson.get("points")) {
                            times.add(Backend.map("points", Api.str(point), "time", point, "is_points", done.contains(point) ? 1 : 0));
                        }
                        file.put("time_arr", times);
                        file.put("time_arr_count", times.size());
                        file.put("user_points_count", done.size());
                    }
                    if (lesson.get("interactives") != null) {
                        file.put("interactives", lesson.get("interactives"));
                        file.put("file_zip_url", lesson.get("file_zip_url"));
                    }
                    files.add(file);
                }
                subs.add(Backend.map("chaptersub_id", sub.get("chaptersub_id"), "chaptersub", sub.get("chaptersub"),
                        "isfree", 1, "filecounts", sub.get("files") == null ? 0 : ((List<Object>) sub.get("files")).size(), "files", files,
                        "practices", ((List<Object>) sub.getOrDefault("papers", List.of())).size()));
            }
            chapters.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"), "chaptersubs", subs));
        }
        Object last = user.get("last_lesson_" + course.get("code"));
        Map<String, Object> lastChapter = null;
        if (last != null) {
            Map<String, Object> lesson = lesson(Api.str(last))[1];
            for (Map<String, Object> full : lessonsOf(course)) {
                if (full.get("lesson_id").equals(lesson.get("lesson_id"))) {
                    lastChapter = Backend.map("file_id", full.get("lesson_id"), "video_id", full.get("lesson_id"),
                            "chapter_id", full.get("chapter_id"), "chaptersub_id", full.get("chaptersub_id"));
                }
            }
        }
        return Backend.map("code", course.get("code"), "course_id", course.get("course_id"),
                "detail", Backend.map("bigimg", course.get("bigimg"), "mc_id", course.get("course_id"), "course", course.get("title")),
                "labels", List.of(Backend.map("cat_id", "1", "cat_name", "目录"), Backend.map("cat_id", "3", "cat_name", "笔记"),
                        Backend.map("cat_id", "4", "cat_name", "讨论"), Backend.map("cat_id", "5", "cat_name", "资料"),
                        Backend.map("cat_id", "2", "cat_name", "作业")),
                "list", chapters, "user_last_chapter", lastChapter);
    }

    /** How long the user studied a lesson (studytime, seconds); the lesson becomes the one studied last. */
    private Object recordStudy(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object>[] found = lesson(req.param("file_id") != null ? req.param("file_id") : req.param("video_id"));
        synchronized (this) {
            userMap(user, "lesson_times").put(Api.str(found[1].get("lesson_id")), Math.max(0, req.intParam("studytime", 0)));
            user.put("last_lesson_" + found[0].get("code"), found[1].get("lesson_id"));
        }
        return null;
    }

    /** A sign-in point (points, the second) of a lesson the user watched to; the player then shows it done. */
    private Object recordPoint(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object>[] found = lesson(req.param("file_id"));
        List<Object> points = (List<Object>) found[1].get("points");
        Long point = (long) req.intParam("points", -1);
        if (points == null || !points.contains(point)) {
            throw new ApiException(Api.FAIL, "签到点不存在");
        }
        List<Object> done = userList(user, "points_" + found[1].get("lesson_id"));
        synchronized (done) {
            if (!done.contains(point)) {
                done.add(point);
            }
        }
        return null;
    }

    /** The seconds of a free preview the user watched, added up per video. */
    private Object recordFreeVideo(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        int seconds = req.intParam("time", -1);
        if (seconds < 0) {
            throw new ApiException(Api.FAIL, "参数错误");
        }
        synchronized (this) {
            userMap(user, "free_video_times").merge(Api.str(req.param("video_id")), (long) seconds, (a, b) -> ((Number) a).longValue() + (Long) b);
        }
        return null;
    }

    /* ---------------- 课程讨论 ---------------- */

    /** A discussion or reply as DiscussBean for this user: liked or not, deletable when the user wrote it. */
    private Map<String, Object> post(Map<String, Object> post, Map<String, Object> user) {
        Map<String, Object> bean = new LinkedHashMap<>(post);
        List<Object> likes = (List<Object>) bean.remove("likes");
        Object replies = bean.remove("replies_list");
        bean.put("okcounts", String.valueOf(likes.size()));
        bean.put("isok", likes.contains(user.get("user_id")) ? 1 : 0);
        bean.put("del_rule", post.get("user_id").equals(user.get("user_id")) ? 1 : 0);
        if (replies != null) {
            bean.put("reply_counts", String.valueOf(((List<Object>) replies).size()));
        }
        return bean;
    }

    private Map<String, Object> newPost(Map<String, Object> user, Req req) throws ApiException {
        String info = req.param("info");
        if (info == null || info.trim().isEmpty()) {
            throw new ApiException(Api.FAIL, "请输入内容");
        }
        String now = now();
        int id = newId();
        return Backend.map("id", String.valueOf(id), "user_id", user.get("user_id"), "course_id", req.param("course_id"),
                "chapter_id", req.param("chapter_id"), "chaptersub_id", req.param("chaptersub_id"), "info", info,
                "nike", user.get("user_name"), "userhead", user.get("user_head"), "createtime", now, "updatetime", now,
                "likes", new ArrayList<>());
    }

    private Map<String, Object> discussion(String postId) throws ApiException {
        synchronized (discussions) {
            for (Map<String, Object> post : discussions) {
                if (post.get("id").equals(postId)) {
                    return post;
                }
            }
        }
        throw new ApiException(Api.FAIL, "该讨论已删除");
    }

    private Map<String, Object> reply(Map<String, Object> post, String replyId) throws ApiException {
        for (Map<String, Object> reply : (List<Map<String, Object>>) post.get("replies_list")) {
            if (reply.get("id").equals(replyId)) {
                return reply;
            }
        }
        throw new ApiException(Api.FAIL, "该回复已删除");
    }

    /** The discussions of a course's section (chaptersub_id), newest first, PER_PAGE a page. */
    private Object discussions(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> list = new ArrayList<>();
        synchronized (discussions) {
            for (Map<String, Object> post : discussions) {
                if (Api.str(post.get("course_id")).equals(req.param("course_id"))
                        && Api.str(post.get("chaptersub_id")).equals(Api.str(req.param("chaptersub_id")))) {
                    Map<String, Object> bean = post(post, user);
                    bean.put("post_id", post.get("id"));
                    list.add(0, bean);
                }
            }
        }
        Map<String, Object> page = Api.page(list, req.intParam("page", 1), Api.PER_PAGE);
        return Backend.map("page", page.get("current_page"), "count", list.size(), "list", page.get("data"));
    }

    private Object addDiscussion(Req req) throws ApiException {
        Map<String, Object> post = newPost(api.requireUser(req), req);
        post.put("replies_list", new ArrayList<>());
        synchronized (discussions) {
            discussions.add(post);
        }
        return null;
    }

    private Object deleteDiscussion(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> post = discussion(req.param("post_id"));
        if (!post.get("user_id").equals(user.get("user_id"))) {
            throw new ApiException(Api.FAIL, "只能删除自己的讨论");
        }
        synchronized (discussions) {
            discussions.remove(post);
        }
        return null;
    }

    /** isok 1 likes, 0 takes the like back. */
    private static void like(Map<String, Object> post, Map<String, Object> user, Req req) {
        List<Object> likes = (List<Object>) post.get("likes");
        synchronized (likes) {
            likes.remove(user.get("user_id"));
            if (req.intParam("isok", 1) == 1) {
                likes.add(user.get("user_id"));
            }
        }
    }

    private Object likeDiscussion(Req req) throws ApiException {
        like(discussion(req.param("post_id")), api.requireUser(req), req);
        return null;
    }

    /** A discussion (post) with its replies, oldest first, PER_PAGE a page. */
    private Object replies(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> post = discussion(req.param("post_id"));
        List<Object> list = new ArrayList<>();
        synchronized (discussions) {
            for (Map<String, Object> reply : (List<Map<String, Object>>) post.get("replies_list")) {
                Map<String, Object> bean = post(reply, user);
                bean.put("post_id", post.get("id"));
                bean.put("reply_id", reply.get("id"));
                list.add(bean);
            }
        }
        Map<String, Object> page = Api.page(list, req.intParam("page", 1), Api.PER_PAGE);
        Map<String, Object> bean = post(post, user);
        bean.put("post_id", post.get("id"));
        return Backend.map("page", page.get("current_page"), "count", list.size(), "post", bean, "list", page.get("data"));
    }

    private Object addReply(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> post = discussion(req.param("post_id"));
        Map<String, Object> reply = newPost(user, req);
        synchronized (discussions) {
            ((List<Object>) post.get("replies_list")).add(reply);
        }
        return null;
    }

    private Object deleteReply(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> post = discussion(req.param("post_id"));
        Map<String, Object> reply = reply(post, req.param("reply_id"));
        if (!reply.get("user_id").equals(user.get("user_id"))) {
            throw new ApiException(Api.FAIL, "只能删除自己的回复");
        }
        synchronized (discussions) {
            ((List<Object>) post.get("replies_list")).remove(reply);
        }
        return null;
    }

    private Object likeReply(Req req) throws ApiException {
        Map<String, Object> post = discussion(req.param("post_id"));
        like(reply(post, req.param("reply_id")), api.requireUser(req), req);
        return null;
    }

    /** A report on a discussion or a reply; the reason takes 5 to 300 characters. */
    private Object report(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String info = req.param("info");
        if (info == null || info.trim().length() < 5 || info.length() > 300) {
            throw new ApiException(Api.FAIL, "请输入您要举报的问题（5-300字以内）");
        }
        Map<String, Object> post = discussion(req.param("post_id"));
        if (req.param("reply_id") != null) {
            reply(post, req.param("reply_id"));
        }
        synchronized (reports) {
            reports.add(Backend.map("post_id", post.get("id"), "reply_id", req.param("reply_id"), "info", info,
                    "user_id", user.get("user_id")));
        }
        return null;
    }

    /* ---------------- 互动教学视频 ---------------- */

    /** The actions of one interactive video (series_id), with the user's sound settings and name. */
    private Object hdActions(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        Object series = hdActions.get(req.param("series_id"));
        if (series == null) {
            throw new ApiException(Api.FAIL, "该视频没有互动内容");
        }
        Map<String, Object> bean = new LinkedHashMap<>((Map<String, Object>) series);
        bean.put("user_info", Backend.map("user_name", user == null ? null : user.get("user_name"),
                "bgmusicoff", user == null ? 0 : user.getOrDefault("hd_bgmusicoff", 0),
                "musicoff", user == null ? 0 : user.getOrDefault("hd_musicoff", 0)));
        return bean;
    }

    /** The user's switches for the background music and the sound effects of interactive videos. */
    private Object hdUserInfo(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        synchronized (this) {
            user.put("hd_bgmusicoff", req.intParam("bgmusicoff", 0));
            user.put("hd_musicoff", req.intParam("musicoff", 0));
        }
        return null;
    }

    /** An answer given to an interactive video's action (its event); other viewers see it in the barrage. */
    private Object hdAnswer(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (req.param("action_id") == null || req.param("answer") == null) {
            throw new ApiException(Api.FAIL, "参数错误");
        }
        synchronized (hdAnswers) {
            hdAnswers.add(Backend.map("user_id", user.get("user_id"), "action_id", req.param("action_id"),
                    "action_event_id", req.param("action_event_id"), "answer", req.param("answer"), "createtime", now()));
        }
        return null;
    }

    /** The answers given to an action (BarrageBean), oldest first. */
    private Object hdBarrage(Req req) {
        List<Object> list = new ArrayList<>();
        synchronized (hdAnswers) {
            for (Map<String, Object> answer : hdAnswers) {
                if (answer.get("action_id").equals(req.param("action_id"))) {
                    list.add(answer);
                }
            }
        }
        return list;
    }

    /** The result texts (ResultBean) for right answers out of all: the count and a word on it. */
    private Object hdResultText(Req req) throws ApiException {
        int all = req.intParam("all", 0);
        int right = req.intParam("right", -1);
        if (all < 1 || right < 0 || right > all) {
            throw new ApiException(Api.FAIL, "参数错误");
        }
        return Backend.map("text_1", "共" + all + "题，答对" + right + "题",
                "text_2", right * 10 >= all * 8 ? "太棒了，继续保持！" : right * 10 >= all * 6 ? "不错，再接再厉！" : "还需努力，回看视频再试试");
    }

    /* ---------------- 微课 ---------------- */

    /** The micro-lecture books (WkBookListBean), filtered by keyword. */
    private Object microLectureBooks(Req req) throws ApiException {
        api.requireUser(req);
        String keyword = req.param("keyword");
        List<Object> list = new ArrayList<>();
        for (Object book : (List<Object>) api.read("course/micro_lectures.json")) {
            Map<String, Object> wk = (Map<String, Object>) book;
            if (keyword == null || Api.str(wk.get("title")).contains(keyword)) {
                list.add(Backend.map("wk_id", wk.get("wk_id"), "title", wk.get("title")));
            }
        }
        return Backend.map("keyword", keyword, "list", Api.page(list, req.intParam("page", 1), Api.PER_PAGE).get("data"));
    }

    /** The lessons of one micro-lecture book (WkCourseListBean), filtered by keyword. */
    private Object microLectures(Req req) throws ApiException {
        api.requireUser(req);
        String keyword = req.param("keyword");
        for (Object book : (List<Object>) api.read("course/micro_lectures.json")) {
            Map<String, Object> wk = (Map<String, Object>) book;
            if (Api.str(wk.get("wk_id")).equals(req.param("wk_id"))) {
                List<Object> list = new ArrayList<>();
                for (Object lesson : (List<Object>) wk.get("lessons")) {
                    if (keyword == null || Api.str(((Map<String, Object>) lesson).get("wkname")).contains(keyword)) {
                        list.add(lesson);
                    }
                }
                return Backend.map("wk_id", wk.get("wk_id"), "keyword", keyword,
                        "list", Api.page(list, req.intParam("page", 1), Api.PER_PAGE).get("data"));
            }
        }
        throw new ApiException(Api.FAIL, "微课不存在");
    }

    /* ---------------- 考种、科目 ---------------- */

    /** The exam classes with their kinds (BQClassBean); a kind's child lists its subjects, the ids of their question banks. */
    Object catKinds() {
        List<Object> classes = new ArrayList<>();
        for (Object item : (List<Object>) api.read("course/cat_kinds.json")) {
            Map<String, Object> cat = (Map<String, Object>) item;
            List<Object> kinds = new ArrayList<>();
            for (Object kindItem : (List<Object>) cat.get("child")) {
                Map<String, Object> kind = new LinkedHashMap<>((Map<String, Object>) kindItem);
                kind.remove("syears");
                kinds.add(kind);
            }
            classes.add(Backend.map("class_id", cat.get("class_id"), "class_name", cat.get("class_name"), "child", kinds));
        }
        return classes;
    }

    /** The exam years of a kind (VEYearTotalBean), newest first. */
    private Object kindYears(Req req) throws ApiException {
        for (Object cat : (List<Object>) api.read("course/cat_kinds.json")) {
            for (Object item : (List<Object>) ((Map<String, Object>) cat).get("child")) {
                Map<String, Object> kind = (Map<String, Object>) item;
                if (Api.str(kind.get("kind_id")).equals(req.param("kind_id"))) {
                    List<Object> years = new ArrayList<>();
                    for (Object year : (List<Object>) kind.get("syears")) {
                        years.add(Backend.map("syear", year, "year", year + "年"));
                    }
                    return Backend.map("syears", years);
                }
            }
        }
        throw new ApiException(Api.FAIL, "该考试暂未开通");
    }

    /* ---------------- 五分钟秒会 ---------------- */

    /**
     * The five-minute lessons of a kind's subject (VEFiveMinTotalBean), PER_PAGE a page: lessons
     * of catalogue courses, each opened by its course's code (vsuit_id) and lesson id.
     */
    private Object fiveMinuteLessons(Req req) throws ApiException {
        List<Object> list = new ArrayList<>();
        for (Object item : (List<Object>) api.read("course/five_min.json")) {
            Map<String, Object> entry = (Map<String, Object>) item;
            if (entry.get("kind_id").equals(req.param("kind_id")) && entry.get("course_id").equals(req.param("course_id"))) {
                Map<String, Object>[] found = lesson(Api.str(entry.get("lesson_id")));
                list.add(Backend.map("course_id", Long.valueOf(Api.str(entry.get("course_id"))),
                        "title", found[1].get("title"), "lesson", found[1].get("title"), "avid", found[1].get("avid"),
                        "course", found[0].get("title"), "object_img", found[0].get("bigimg"),
                        "vsuit_id", found[0].get("code"), "lesson_id", Api.str(found[1].get("lesson_id"))));
            }
        }
        Map<String, Object> page = Api.page(list, req.intParam("page", 1), Api.PER_PAGE);
        return Backend.map("page", page.get("current_page"), "isfree", 1, "list", page.get("data"));
    }

    /* ---------------- 作业（小节练习卷） ---------------- */

    /** The practice papers of a course's sections (lessons.json papers), each with its chapter and section. */
    List<Map<String, Object>> papersOf(Map<String, Object> course) {
        return sectionItems(course, "papers");
    }

    private static boolean blank(String value) {
        return value == null || value.isEmpty();
    }

    /** A course the requesting user has, by course_id or code. */
    private Map<String, Object> ownedCourse(Req req) throws ApiException {
        Map<String, Object> course = course(blank(req.param("course_id")) ? req.param("code") : req.param("course_id"));
        if (!owns(api.requireUser(req), course)) {
            throw new ApiException(Api.FAIL, "您尚未报名该课程");
        }
        return course;
    }

    /** The paper (paper_id) of a section of a course the user has, with course_id set. */
    private Map<String, Object> taskPaper(Req req) throws ApiException {
        Map<String, Object> course = ownedCourse(req);
        for (Map<String, Object> paper : papersOf(course)) {
            if (Api.str(paper.get("paper_id")).equals(req.param("paper_id"))) {
                paper.put("course_id", course.get("course_id"));
                return paper;
            }
        }
        throw new ApiException(Api.FAIL, "试卷不存在");
    }

    private static List<Long> topicsOf(Map<String, Object> paper) {
        List<Long> ids = new ArrayList<>();
        for (Object id : (List<Object>) paper.get("topics")) {
            ids.add(((Number) id).longValue());
        }
        return ids;
    }

    /** The user's graded hand-ins: course_id/paper_id -> the graded paper. */
    private static Map<String, Object> handIns(Map<String, Object> user) {
        return userMap(user, "course_papers");
    }

    /** The 作业 tab (CourseHomeworkTotalBean): a section's papers (chaptersub_id) or the course's, by is_down (0 to do, 1 done) and keyword; score is the mean of those handed in. */
    private Object tasks(Req req) throws ApiException {
        Map<String, Object> course = ownedCourse(req);
        Map<String, Object> done = handIns(api.requireUser(req));
        List<Object> list = new ArrayList<>();
        double sum = 0;
        int count = 0;
        for (Map<String, Object> paper : papersOf(course)) {
            Map<String, Object> graded = (Map<String, Object>) done.get(course.get("course_id") + "/" + paper.get("paper_id"));
            if (graded != null) {
                sum += Double.parseDouble(Api.str(graded.get("right_score")));
                count++;
            }
            int isDown = graded == null ? 0 : 1;
            if ((blank(req.param("chaptersub_id")) || req.param("chaptersub_id").equals(paper.get("chaptersub_id")))
                    && (blank(req.param("is_down")) || req.param("is_down").equals(String.valueOf(isDown)))
                    && (blank(req.param("keyword")) || Api.str(paper.get("title")).contains(req.param("keyword")))) {
                list.add(Backend.map("id", paper.get("paper_id"), "mc_id", course.get("course_id"), "chapter_id", paper.get("chapter_id"),
                        "chapter", paper.get("chapter"), "chaptersub_id", paper.get("chaptersub_id"), "chaptersub", paper.get("chaptersub"),
                        "title", paper.get("title"), "paper_id", Integer.parseInt(Api.str(paper.get("paper_id"))), "is_down", isDown,
                        "is_done", isDown, "counts", ((List<Object>) paper.get("topics")).size(),
                        "getscore", graded == null ? null : graded.get("right_score"), "status_str", isDown == 1 ? "已做" : "未做"));
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("page", page, "score", String.valueOf(count == 0 ? 0 : Math.round(sum / count)),
                "list", Api.page(list, page, Api.PER_PAGE).get("data"),
                "cats", List.of(Backend.map("cat_id", "0", "cat_name", "未做"), Backend.map("cat_id", "1", "cat_name", "已做")));
    }

    /** Hands a section's paper in: only its questions, graded by the question area's grader; the graded paper is kept for the result. */
    private Object submitTask(Req req) throws ApiException {
        Map<String, Object> paper = taskPaper(req);
        List<Long> topics = topicsOf(paper);
        try {
            for (Object group : ((Map<String, Object>) Json.parse(req.param("answer_list"))).values()) {
                for (String topic : ((Map<String, Object>) group).keySet()) {
                    if (!topics.contains(Long.valueOf(topic.split("_")[0]))) {
                        throw new ApiException(Api.FAIL, "试题不属于该试卷");
                    }
                }
            }
        } catch (RuntimeException e) {
            throw new ApiException(Api.FAIL, "答案格式错误");
        }
        Map<String, Object> graded = (Map<String, Object>) api.endpoint("/subKzTopicAnswerTab1V1").handle(req);
        synchronized (this) {
            handIns(api.requireUser(req)).put(paper.get("course_id") + "/" + paper.get("paper_id"), graded);
        }
        return graded;
    }

    /** The user's graded hand-in of a section's paper, with the answers given and right. */
    private Object taskResult(Req req) throws ApiException {
        Map<String, Object> paper = taskPaper(req);
        Object graded = handIns(api.requireUser(req)).get(paper.get("course_id") + "/" + paper.get("paper_id"));
        if (graded == null) {
            throw new ApiException(Api.FAIL, "尚未提交");
        }
        return graded;
    }
}
