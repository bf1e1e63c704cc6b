/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 题库、练习与考试, registered from Api with their seed data under data/question/.
 * A bank (course_id) the user owns opens all its items; for others only the items the seed marks
 * free. Papers are built from the seed questions; a submission is graded against the stored
 * answers and kept per user (done, wrong, collected, notes), all in memory.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Backend.ApiException;
import backend.Backend.Req;

@SuppressWarnings("unchecked")
final class QuestionApi {

    /** What one user did in the question bank. */
    static final class Record {
        /** topic_id -> last graded result (true right) */
        final Map<Long, Boolean> done = new LinkedHashMap<>();
        final Set<Long> wrong = new LinkedHashSet<>();
        final Set<Long> collected = new LinkedHashSet<>();
        /** topic_id -> the user's note on it (BQNoteBean fields) */
        final Map<Long, Map<String, Object>> notes = new LinkedHashMap<>();
        /** Daibei km_id -> "1" remembered, "0" not yet */
        final Map<String, String> points = new LinkedHashMap<>();
        /** Daibei km_ids collected */
        final Set<String> pointsCollected = new LinkedHashSet<>();
        /** graded submissions, newest last */
        final List<Map<String, Object>> attempts = new ArrayList<>();
        /** note_ids of other users' notes collected */
        final Set<Long> notesCollected = new LinkedHashSet<>();
        /** vocational kind_id -> the appset_ids of the home functions the user chose, in order */
        final Map<String, List<Long>> functions = new LinkedHashMap<>();
        /** bank course_id -> the course (ctids) whose teacher's lessons make the daily tasks */
        final Map<String, String> teachers = new LinkedHashMap<>();
    }

    private final Api api;
    private final java.util.Random random = new java.util.Random();
    /** papers built from a rule: the topic ids of each, in build order */
    private final List<List<Object>> generatedPapers = new ArrayList<>();
    /** topic_id -> its points in the rule paper it was last drawn for (others count 2) */
    private final Map<Long, Double> ruleScores = new HashMap<>();
    private final Map<String, Object> bank;
    /** course_id -> the questions a paper is built from by rule (组卷) */
    private final Map<String, Object> generatedBank;
    private final Map<String, Record> records = new HashMap<>();
    private long nextNoteId = 1;
    /** Knowledge points to memorise (Daibei): kinds, courses, chapters, points. */
    private final Map<String, Object> daibei;
    /** Error reports sent from the answering screen: user_id, topic_id, type, content. */
    final List<Map<String, Object>> errorReports = new ArrayList<>();

    QuestionApi(Api api) {
        this.api = api;
        bank = (Map<String, Object>) api.read("question/bank.json");
        daibei = (Map<String, Object>) api.read("question/daibei.json");
        generatedBank = (Map<String, Object>) api.read("question/generated_paper_bank.json");
        api.route("/getUserStydyTopicTab1V1", this::bankModels);
        api.route("/getChapterKmTab1V1", req -> req.param("course_id") == null ? api.hub.testPoints(req) : chapterPoints(req));
        api.route("/getNewTopicsTab1V1", this::topics);
        api.route("/subKzTopicAnswerTab1V1", this::submit);
        // 刷题首页与各练习列表
        api.route("/getAppindexCourseList", this::subjects);
        api.route("/getBrushIndex", this::brushIndex);
        api.route("/getTopicAppChapterList", this::chapterPapers);
        api.route("/getAppChapterKm", this::chapterPoints);
        api.route("/getAppSpecialIndex", this::specialIndex);
        api.route("/getAppTopicList", this::topics);
        api.route("/getMockTopic", req -> papers(req, 348));
        api.route("/getBrushOldTopic", req -> papers(req, 347));
        // 组卷 (350) and the kind's banks are the hub's paper rules; the other modules list papers
        api.route("/getTopicSetInfos", req -> req.param("course_id") == null || num(req.param("appset_id")) == 350
                ? api.hub.paperRules(req) : papers(req, (int) num(req.param("appset_id"))));
        api.route("/getMiyaTopic", this::secretPapers);
        api.route("/getTopicShop", this::shop);
        api.route("/getTopicDetialAdv", req -> Backend.map("list", new ArrayList<>()));
        api.route("/getSpecialTab1V2", this::specialIndex);
        api.route("/oldTopicUnlock", this::unlock);
        for (String path : new String[]{"/getAllCatKindsTab1V1", "/getAllCatKindsTab1V2"}) {
            api.route(path, req -> api.course.catKinds());
        }
        // 收藏、笔记、纠错、错题与收藏列表
        api.route("/userTopicCollect", req -> collect(req, num(req.param("status")) != 1));  // status: the state before the tap
        api.route("/getUserErrorTopic", req -> markedQuestions(req, false));
        api.route("/getUserCollectTopic", req -> markedQuestions(req, true));
        api.route("/getMyNoteByTopicId", this::noteOfTopic);
        api.route("/upUserTopicNotes", this::saveNote);
        api.route("/getAppindexUserNoteTopic", this::notes);
        api.route("/delUserTopicNotes", this::deleteNote);
        api.route("/getOtherUserNote", req -> sharedNotes(req, true));
        api.route("/getUserCollectNote", req -> sharedNotes(req, false));
        api.route("/uploadUserNoteCollect", this::collectNote);
        api.route("/getTopicErrorType", req -> list("error_types"));
        api.route("/addUserTopicErr", this::reportError);
        // 答题页：试题的讲解视频、上传的图片和文件答案
        api.route("/getSmartTopicVideo", this::topicVideos);
        api.route("/onUploadFile", req -> keep(req, "topic"));
        api.route("/upTopicFile", req -> Backend.map("file_url", keep(req, "answer_" + req.param("topic_id")).get(0),
                "file_name", "answer_" + req.param("topic_id")));
        // 学习报告
        api.route("/getTotalReport", this::totalReport);
        api.route("/getSmartTopicReport", this::pointReport);
        api.route("/getReport", this::modelReport);
        api.route("/viewUserTopicErrorList", this::wrongOfPaper);
        api.route("/getTopicAppUserFiles", this::bankFiles);
        // 旧版题库（免费题库与首页题库走同样的题）
        for (String path : new String[]{"/getItemBank", "/getTopicIndex"}) {
            api.route(path, this::oldBank);
        }
        for (String path : new String[]{"/getFreeChapters", "/getChapters"}) {
            api.route(path, req -> oldPapers(req, 344));
        }
        for (String path : new String[]{"/getFreeTrueTopics", "/getTrueTopics"}) {
            api.route(path, req -> oldPapers(req, 347));
        }
        for (String path : new String[]{"/getFreeSimulations", "/getSimulations"}) {
            api.route(path, req -> oldPapers(req, 348));
        }
        api.route("/getPaperTopics", this::oldPaper);
        api.route("/subAppPaperAnwer", req -> oldSubmit(req, req.param("paper_id")));
        api.route("/getUserPaperResult", req -> oldResult(req, req.param("paper_id")));
        // 随堂练习：跟着课程的课时练题库里同名章节的题
        api.route("/getChapels", this::chapels);
        api.route("/getChapelDetails", this::chapelLessons);
        api.route("/getChapelTopicDetail", this::chapelPaper);
        api.route("/appChapelsub", req -> oldSubmit(req, "lesson" + req.param("lesson_id")));
        api.route("/getChapelTopicRes", req -> oldResult(req, "lesson" + req.param("lesson_id")));
        // 专项练习：按章节、题型抽题
        for (String path : new String[]{"/getFreeSpecials", "/getSpecials"}) {
            api.route(path, this::specials);
        }
        for (String path : new String[]{"/getFreeSpecialTopics", "/getSpecialTopics"}) {
            api.route(path, this::specialPaper);
        }
        api.route("/appSpecialsub", req -> oldSubmit(req, "special" + req.param("course_id")));
        api.route("/getSpecialTopicRes", req -> oldResult(req, "special" + req.param("course_id")));
        // 我的错题、我的收藏、题目详情、纠错
        api.route("/getUserErrTopicList", req -> oldMarked(req, false));
        api.route("/getUserCollectTopicList", req -> oldMarked(req, true));
        api.route("/getTopicDetail", this::oldTopicDetail);
        api.route("/getTopicErrParas", req -> Backend.map("topic_err_paras", list("error_types"), "video_err_paras", list("error_types")));
        api.route("/subtopicerr", this::reportError);
        api.route("/getAppDayTopic", this::dayTopic);
        api.route("/userCollectTopic", req -> collect(req, num(req.param("is_collect")) == 1));
        // 知识点背诵
        api.route("/api/v1/kmKinds", req -> Backend.map("kinds", daibei.get("kinds")));
        api.route("/api/v1/kmIndex", this::pointCourses);
        api.route("/api/v1/kmChapters", this::pointChapters);
        api.route("/api/v1/userChapterKm", this::chapterPointList);
        api.route("/api/v1/kmDetail", this::pointDetail);
        api.route("/api/v1/collectKm", this::collectPoint);
        api.route("/api/v1/studyKm", this::studyPoint);
        // 学习园地考点练习：题库的章节与考点
        api.route("/getExercisesCourses", this::gardenCourses);
        api.route("/getExercisesKms", this::gardenPoints);
        // 每日任务、考试资讯、考试提醒（职业教育首页的功能区进入）
        api.route("/getNewAppIndex", req -> api.hub.veHome(req));
        api.route("/getAllModel", this::functions);
        api.route("/addUserModel", this::chooseFunctions);
        // 职业教育题库：章节、试卷、随堂练习
        api.route("/getAppChapters", req -> vePapers(req, true));
        api.route("/getAppPaperList", req -> vePapers(req, false));
        api.route("/getAppChapelVsuits", this::vsuits);
        api.route("/getAppVsuitsChapters", this::vsuitChapters);
        for (String path : new String[]{"/getNewAppCalendarList", "/getCalendarList"}) {
            api.route(path, this::calendar);
        }
        for (String path : new String[]{"/getNewAppTaskList", "/getTaskList"}) {
            api.route(path, this::dailyTasks);
        }
        for (String path : new String[]{"/getNewAppointTaskList", "/getAppointTaskList"}) {
            api.route(path, this::chooseTeachers);
        }
        api.route("/getArticlesTab1V1", req -> Backend.map("kind_id", req.param("kind_id"), "cats", bank.get("news_cats")));
        api.route("/getAppArticles", this::news);
        api.route("/getAppointment", req -> bank.get("appointments"));
        api.route("/insertAppointment", this::remind);
        // 电子书的练习与错题本：学校课程的同一套处理，课程换成电子书（e_id）
        api.route("/api/v1/ebook/topic/getPracticeTab", req -> api.school.practiceTab(req));
        api.route("/api/v1/ebook/getESubjectChapterList", req -> api.school.practiceTab(req).get("chapterList"));
        api.route("/api/v1/ebook/getESubjectChapterSubList", req -> api.school.practiceTab(req).get("chapterSubList"));
        api.route("/api/v1/ebook/topic/assemblePracticePaper", req -> "3".equals(req.param("type"))
                ? api.school.assembleWrongPractice(req, "") : api.school.assembleChapterPractice(req));
        api.route("/api/v1/ebook/topic/zcPaperTopic", req -> api.school.practicePaper(req, ""));
        api.route("/api/v1/ebook/topic/submitZcExam", req -> api.school.submitPractice(req, ""));
        api.route("/api/v1/ebook/topic/zcPaperReport", req -> api.school.practiceReport(req, ""));
        api.route("/api/v1/ebook/topic/errTopicTypeList", req -> api.school.wrongTypes(req));
        api.route("/api/v1/ebook/topic/myErrList", req -> api.school.wrongList(req));
        api.route("/api/v1/ebook/topic/showTopic", req -> api.school.showTopic(req));
        api.route("/api/v1/ebook/topic/deleteErrTopic", req -> api.school.deleteWrong(req));
    }

    synchronized Record record(String userId) {
        return records.computeIfAbsent(userId, k -> new Record());
    }

    /* ---------------- seed lookups ---------------- */

    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) bank.get(key);
    }

    static long num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean owns(Map<String, Object> user, String courseId) {
        return user != null && courseId != null && ((List<Object>) user.get("question_banks")).contains(courseId);
    }

    /** 1 when the user owns the bank or the seed marks the item free. */
    static int free(Map<String, Object> user, String courseId, Map<String, Object> item) {
        return owns(user, courseId) || num(item.get("isfree")) == 1 ? 1 : 0;
    }

    private Map<String, Object> question(long topicId) {
        for (Map<String, Object> q : list("questions")) {
            if (num(q.get("topic_id")) == topicId) {
                return q;
            }
        }
        for (Object questions : generatedBank.values()) {
            for (Map<String, Object> q : (List<Map<String, Object>>) questions) {
                if (num(q.get("topic_id")) == topicId) {
                    return q;
                }
            }
        }
        return null;
    }

    /** The chapter, sub-chapter and point a point id sits in, or null. */
    private Map<String, Object>[] point(long kmId) {
        for (Map<String, Object> chapter : list("chapters")) {
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("subs")) {
                for (Map<String, Object> km : (List<Map<String, Object>>) sub.get("kms")) {
                    if (num(km.get("chapterkm_id")) == kmId) {
                        return new Map[]{chapter, sub, km};
                    }
                }
            }
        }
        return null;
    }

    private String courseOf(Map<String, Object> question) {
        for (Map.Entry<String, Object> generated : generatedBank.entrySet()) {
            if (((List<Object>) generated.getValue()).contains(question)) {
                return generated.getKey();
            }
        }
        Map<String, Object>[] point = point(num(question.get("km")));
        return point == null ? null : Api.str(point[0].get("course_id"));
    }

    private List<Long> topicsOfPoint(long kmId) {
        List<Long> ids = new ArrayList<>();
        for (Map<String, Object> q : list("questions")) {
            if (num(q.get("km")) == kmId) {
                ids.add(num(q.get("topic_id")));
            }
        }
        return ids;
    }

    private List<Long> topicsOfChapter(Map<String, Object> chapter) {
        List<Long> ids = new ArrayList<>();
        for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("subs")) {
            for (Map<String, Object> km : (List<Map<String, Object>>) sub.get("kms")) {
                ids.addAll(topicsOfPoint(num(km.get("chapterkm_id"))));
            }
        }
        return ids;
    }

    private Map<String, Object> paper(long paperId) {
        for (Map<String, Object> paper : list("papers")) {
            if (num(paper.get("paper_id")) == paperId) {
                return paper;
            }
        }
        for (Map<String, Object> chapter : list("chapters")) {
            if (num(chapter.get("paper_id")) == paperId) {
                Map<String, Object> paper = new LinkedHashMap<>(chapter);
                paper.put("paper", chapter.get("chapter"));
                List<Object> topics = new ArrayList<>(topicsOfChapter(chapter));
                paper.put("topics", topics);
                return paper;
            }
        }
        return null;
    }

    private int doneCount(Record record, List<Long> topics) {
        int n = 0;
        for (Long id : topics) {
            if (record != null && record.done.containsKey(id)) {
                n++;
            }
        }
        return n;
    }

    private Record recordOrNull(Map<String, Object> user) {
        return user == null ? null : record(Api.str(user.get("user_id")));
    }

    /* ---------------- 题库模块 ---------------- */

    /** The modules of a question bank the user owns (ExamBankBean). */
    private Object bankModels(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (!owns(user, req.param("course_id"))) {
            throw new ApiException(Api.FAIL, "尚未购买该题库");
        }
        List<Object> models = new ArrayList<>((List<Object>) bank.get("models"));
        try {
            for (Object m : (List<Object>) ((Map<String, Object>) api.hub.bankModules(req)).get("models")) {
                boolean listed = false;
                for (Object mine : models) {
                    listed |= num(((Map<String, Object>) mine).get("appset_id")) == num(((Map<String, Object>) m).get("appset_id"));
                }
                if (!listed) {
                    models.add(models.size() - 1, m);
                }
            }
        } catch (ApiException noRules) {
            // the hub holds paper rules for some banks only
        }
        return Backend.map("models", models);
    }

    /** Chapters, sub-chapters and test points of a bank with the user's done counts (VETestPointTotalBean). */
    private Object chapterPoints(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        Record record = recordOrNull(user);
        String courseId = req.param("course_id");
        List<Object> chapters = new ArrayList<>();
        for (Map<String, Object> chapter : list("chapters")) {
            if (!Api.str(chapter.get("course_id")).equals(courseId)) {
                continue;
            }
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("subs")) {
                List<Object> kms = new ArrayList<>();
                int subDone = 0;
                int subTotal = 0;
                for (Map<String, Object> km : (List<Map<String, Object>>) sub.get("kms")) {
                    List<Long> topics = topicsOfPoint(num(km.get("chapterkm_id")));
                    int done = doneCount(record, topics);
                    subDone += done;
                    subTotal += topics.size();
                    kms.add(Backend.map("chapterkm_id", km.get("chapterkm_id"), "chaptersub_id", sub.get("chaptersub_id"),
                            "chapter_id", chapter.get("chapter_id"), "chapterkm_name", km.get("chapterkm_name"),
                            "user_counts", done, "total_counts", topics.size(), "isfree", free(user, courseId, km)));
                }
                subs.add(Backend.map("chaptersub_id", sub.get("chaptersub_id"), "chapter_id", chapter.get("chapter_id"),
                        "chaptersub_name", sub.get("chaptersub_name"), "user_counts", subDone, "total_counts", subTotal,
                        "chapter_km", kms));
            }
            List<Long> topics = topicsOfChapter(chapter);
            chapters.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"),
                    "course_id", num(courseId), "user_counts", doneCount(record, topics), "total_counts", topics.size(),
                    "isfree", free(user, courseId, chapter), "chapter_sub", subs));
        }
        return Backend.map("course_id", courseId, "kind_id", req.param("kind_id"), "list", chapters);
    }

    /* ---------------- 刷题首页与各练习列表 ---------------- */

    /** The banks by class and kind (BQClassBean → BQSubjectBean → ChildBean). */
    private Object subjects(Req req) {
        Map<String, Map<String, Object>> classes = new LinkedHashMap<>();
        for (Map<String, Object> b : api.questionBanks) {
            String classId = Api.str(b.get("cat_id"));
            Map<String, Object> cls = classes.computeIfAbsent(classId, id -> Backend.map("class_id", id,
                    "class_name", ((Map<String, Object>) bank.get("classes")).get(id), "child", new ArrayList<>()));
            Map<String, Object> kind = null;
            for (Map<String, Object> k : (List<Map<String, Object>>) cls.get("child")) {
                if (k.get("kind_id").equals(Api.str(b.get("kind_id")))) {
                    kind = k;
                }
            }
            if (kind == null) {
                kind = Backend.map("kind_id", Api.str(b.get("kind_id")), "kind_name", b.get("kind"), "kind", b.get("kind"),
                        "child", new ArrayList<>());
                ((List<Object>) cls.get("child")).add(kind);
            }
            ((List<Object>) kind.get("child")).add(Backend.map("course_id", b.get("course_id"),
                    "course_name", b.get("show_title"), "course", b.get("show_title")));
        }
        return new ArrayList<>(classes.values());
    }

    /** The question hub's home: the hub's banners and news for the bank, with its practice modules. */
    private Object brushIndex(Req req) {
        Map<String, Object> home;
        try {
            home = new LinkedHashMap<>((Map<String, Object>) api.hub.questionHome(req));
        } catch (ApiException noHome) {
            home = new LinkedHashMap<>();
        }
        List<Object> models = new ArrayList<>();
        for (Map<String, Object> m : list("home_models")) {
            models.add(Backend.map("model_id", m.get("model_id"), "title", m.get("title"), "course_id", req.param("course_id")));
        }
        home.put("brush_exam_model", models);
        return home;
    }

    /** Chapter practice: one paper a chapter, with the user's done counts (BQChapterTotelBean). */
    private Object chapterPapers(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        Record record = recordOrNull(user);
        String courseId = req.param("course_id");
        List<Object> rows = new ArrayList<>();
        int done = 0;
        int total = 0;
        for (Map<String, Object> chapter : list("chapters")) {
            if (!Api.str(chapter.get("course_id")).equals(courseId)) {
                continue;
            }
            List<Long> topics = topicsOfChapter(chapter);
            int chapterDone = doneCount(record, topics);
            done += chapterDone;
            total += topics.size();
            rows.add(Backend.map("id", chapter.get("chapter_id"), "course_id", num(courseId), "chapter", chapter.get("chapter"),
                    "counts", topics.size(), "user_counts", chapterDone, "isfree", free(user, courseId, chapter),
                    "paper_id", chapter.get("paper_id"), "sortid", chapter.get("chapter_id")));
        }
        String percent = total == 0 ? "0%" : Math.round(done * 100.0 / total) + "%";
        return Backend.map("total_counts", total, "user_counts", done, "percent", percent, "list", rows);
    }

    /** Special practice: the bank's question types with how many there are (BQSpeciaExerciseBean). */
    private Object specialIndex(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        String courseId = req.param("course_id");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> q : list("questions")) {
            if (courseId != null && courseId.equals(courseOf(q))) {
                counts.merge(Api.str(q.get("type_id")), 1, Integer::sum);
            }
        }
        List<Object> types = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            types.add(Backend.map("type_id", num(e.getKey()), "typenm", ((Map<String, Object>) bank.get("types")).get(e.getKey()),
                    "total_num", e.getValue(), "free_num", 1, "kind_id", num(req.param("kind_id"))));
        }
        boolean owned = owns(user, courseId);
        return Backend.map("topic_type", types, "topic_classify_show", 1, "chapter_list_show", 1,
                "user_isbuy", owned ? 1 : 0, "user_isfree", owned ? 0 : 1);
    }

    /** Papers of one kind (347 past, 348 mock, or any appset) for the bank (BQHistoryExamTotalBean). */
    private Object papers(Req req, int appsetId) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        String courseId = req.param("course_id");
        List<Object> rows = new ArrayList<>();
        boolean chapters = appsetId == 344;
        for (Map<String, Object> paper : chapters ? list("chapters") : list("papers")) {
            if (Api.str(paper.get("course_id")).equals(courseId) && (chapters || num(paper.get("appset_id")) == appsetId)) {
                rows.add(Backend.map("paper_id", paper.get("paper_id"), "paper", chapters ? paper.get("chapter") : paper.get("paper"),
                        "isfree", free(user, courseId, paper)));
            }
        }
        return Backend.map("list", rows, "isfree", owns(user, courseId) ? 1 : 0,
                "courses", new ArrayList<>(List.of(Backend.map("course_id", courseId, "course", courseId))));
    }

    /** Secret papers with their explanation video (BQSecretExamTotalBean). */
    private Object secretPapers(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        String courseId = req.param("course_id");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> paper : list("papers")) {
            if (Api.str(paper.get("course_id")).equals(courseId) && num(paper.get("appset_id")) == 349) {
                int free = free(user, courseId, paper);
                rows.add(Backend.map("paper_id", paper.get("paper_id"), "paper", paper.get("paper"), "paperfree", free,
                        "videofree", free, "img", "/static/course.png", "avid", "", "docs", ""));
            }
        }
        return Backend.map("list", rows);
    }

    /** What buys the bank (BQQuestionShopTotalBean): its goods, never marked paid here. */
    private Object shop(Req req) {
        List<Object> goods = new ArrayList<>();
        for (Map<String, Object> g : list("goods")) {
            if (Api.str(g.get("course_id")).equals(req.param("course_id"))) {
                goods.add(new LinkedHashMap<>(g));
            }
        }
        return Backend.map("list", goods, "remark", new ArrayList<>(List.of("购买后可练习本题库全部试题")));
    }

    /** A code the teaching assistant sent (one of the shop's activation codes, for the bank's good) opens the bank. */
    private Object unlock(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (req.param("cdkey") == null) {
            throw new ApiException(Api.FAIL, "请输入助教发送的激活码");
        }
        synchronized (api.shop) {
            api.shop.useCode(user, req.param("cdkey"), good -> Api.str(good.get("bank_id")).equals(req.param("course_id")));
        }
        return null;
    }

    /* ---------------- 收藏、笔记、纠错、错题与收藏列表 ---------------- */

    /** Collects the question (collect true) or takes it out. */
    private Object collect(Req req, boolean collect) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        long topicId = num(req.param("topic_id"));
        if (question(topicId) == null) {
            throw new ApiException(Api.FAIL, "试题不存在");
        }
        Record record = record(Api.str(user.get("user_id")));
        synchronized (this) {
            if (collect) {
                record.collected.add(topicId);
            } else {
                record.collected.remove(topicId);
            }
        }
        return null;
    }

    /** The user's wrong (or collected) questions of a bank: the types as tabs, one type's questions. */
    private Object markedQuestions(Req req, boolean collected) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Record record = record(Api.str(user.get("user_id")));
        String courseId = req.param("course_id");
        List<Long> ids;
        synchronized (this) {
            ids = new ArrayList<>(collected ? record.collected : record.wrong);
        }
        Map<String, Map<String, Object>> types = new LinkedHashMap<>();
        List<Object> topics = new ArrayList<>();
        for (Long id : ids) {
            Map<String, Object> q = question(id);
            if (courseId != null && !courseId.equals(courseOf(q))) {
                continue;
            }
            String type = Api.str(q.get("type_id"));
            Map<String, Object> tab = types.computeIfAbsent(type, t -> Backend.map("id", num(t), "type_id", num(t),
                    "typenm", ((Map<String, Object>) bank.get("types")).get(t), "isauto", "5".equals(t) ? 2 : 1, "tcount", 0));
            tab.put("tcount", String.valueOf(num(tab.get("tcount")) + 1));
            if (req.param("type_id") == null || type.equals(req.param("type_id"))) {
                Map<String, Object> view = questionView(q, record);
                view.put("status", record.collected.contains(id) ? 1 : 0);
                topics.add(view);
            }
        }
        return Backend.map("page", 1, "topic_type", new ArrayList<>(types.values()), "topic_list", topics);
    }

    private Map<String, Object> noteView(long topicId, Map<String, Object> note, Record record) {
        Map<String, Object> view = questionView(question(topicId), record);
        view.putAll(note);
        return view;
    }

    private Object noteOfTopic(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Record record = record(Api.str(user.get("user_id")));
        long topicId = num(req.param("topic_id"));
        synchronized (this) {
            Map<String, Object> note = record.notes.get(topicId);
            return note == null ? null : noteView(topicId, note, record);
        }
    }

    /** Adds or changes the user's note on a question (one note a question); info is required. */
    private Object saveNote(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        long topicId = num(req.param("topic_id"));
        if (question(topicId) == null) {
            throw new ApiException(Api.FAIL, "试题不存在");
        }
        if (req.param("info") == null) {
            throw new ApiException(Api.FAIL, "请输入笔记内容");
        }
        Record record = record(Api.str(user.get("user_id")));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        synchronized (this) {
            Map<String, Object> note = record.notes.get(topicId);
            if (note == null) {
                note = Backend.map("note_id", nextNoteId++, "user_id", user.get("user_id"), "user_nick", user.get("user_name"), "user_img", user.get("user_head"),
                        "createtime", now);
                record.notes.put(topicId, note);
            }
            note.put("note_title", req.param("title"));
            note.put("note_info", req.param("info"));
            note.put("isshow", num(req.param("isshow")));
            note.put("updatetime", now);
            note.put("note_img", req.param("img") == null ? new ArrayList<>() : new ArrayList<>(List.of(req.param("img").split(","))));
        }
        return "";
    }

    /** The user's question notes of a bank, each with its question (BQNoteTotalBean.topic_list). */
    private Object notes(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Record record = record(Api.str(user.get("user_id")));
        List<Object> rows = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Long, Map<String, Object>> e : record.notes.entrySet()) {
                if (req.param("course_id") == null || req.param("course_id").equals(courseOf(question(e.getKey())))) {
                    rows.add(noteView(e.getKey(), e.getValue(), record));
                }
            }
        }
        return Backend.map("page", 1, "topic_list", rows, "list", rows);
    }

    private Object deleteNote(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Record record = record(Api.str(user.get("user_id")));
        synchronized (this) {
            if (!record.notes.values().removeIf(note -> num(note.get("note_id")) == num(req.param("note_id")))) {
                throw new ApiException(Api.FAIL, "笔记不存在");
            }
        }
        return null;
    }

    /**
     * Others' notes shown to all (isshow 1): on one question (others true, /getOtherUserNote), or
     * those the user collected (/getUserCollectNote); note_status 1 where the user collected it.
     */
    private Object sharedNotes(Req req, boolean others) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Record mine = record(Api.str(user.get("user_id")));
        List<Object> rows = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, Record> r : records.entrySet()) {
                for (Map.Entry<Long, Map<String, Object>> e : r.getValue().notes.entrySet()) {
                    long noteId = num(e.getValue().get("note_id"));
                    boolean shown = !r.getKey().equals(Api.str(user.get("user_id"))) && num(e.getValue().get("isshow")) == 1;
                    if (shown && (others ? e.getKey() == num(req.param("topic_id")) : mine.notesCollected.contains(noteId))) {
                        Map<String, Object> view = noteView(e.getKey(), e.getValue(), mine);
                        view.put("note_status", mine.notesCollected.contains(noteId) ? 1 : 0);
                        rows.add(view);
                    }
                }
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        int from = Math.min(rows.size(), (page - 1) * Api.PER_PAGE);
        List<Object> shown = new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + Api.PER_PAGE)));
        return Backend.map("page", page, "topic_list", shown, "list", shown);
    }

    /** Collects another user's shown note (note_status 0, the state before the tap) or takes it out (1). */
    private Object collectNote(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        long noteId = num(req.param("note_id"));
        synchronized (this) {
            boolean found = false;
            for (Map.Entry<String, Record> r : records.entrySet()) {
                for (Map<String, Object> note : r.getValue().notes.values()) {
                    found |= num(note.get("note_id")) == noteId && num(note.get("isshow")) == 1
                            && !r.getKey().equals(Api.str(user.get("user_id")));
                }
            }
            if (!found) {
                throw new ApiException(Api.FAIL, "笔记不存在");
            }
            Set<Long> collected = record(Api.str(user.get("user_id"))).notesCollected;
            if (num(req.param("note_status")) == 1) {
                collected.remove(noteId);
            } else {
                collected.add(noteId);
            }
        }
        return null;
    }

    /** A question's error report: the kinds chosen (name) and the description (info) are required. */
    private Object reportError(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (question(num(req.param("topic_id"))) == null) {
            throw new ApiException(Api.FAIL, "试题不存在");
        }
        String name = req.param("name") == null ? req.param("paras") : req.param("name");
        if (name == null || req.param("info") == null) {
            throw new ApiException(Api.FAIL, "请选择纠错分类并详细描述");
        }
        synchronized (this) {
            errorReports.add(Backend.map("user_id", user.get("user_id"), "topic_id", num(req.param("topic_id")),
                    "name", name, "info", req.param("info"), "img", req.param("img")));
        }
        return null;
    }

    /** The lessons that teach a question (those whose practice holds it), as its explanation videos (BQVideoTotalBean). */
    private Object topicVideos(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        Map<String, Object> q = question(num(req.param("topic_id")));
        if (q == null) {
            throw new ApiException(Api.FAIL, "试题不存在");
        }
        List<Object> videos = new ArrayList<>();
        for (Map<String, Object> course : followers(user, courseOf(q))) {
            for (Map<String, Object> lesson : api.course.lessonsOf(course)) {
                if (lessonTopics(user, courseOf(q), lesson).contains(num(q.get("topic_id")))) {
                    videos.add(Backend.map("avid", lesson.get("avid"), "img", course.get("img"), "code", course.get("code"),
                            "km", lesson.get("title"), "spoint", "0", "epoint", Api.str(lesson.get("lengths")),
                            "price", course.get("now_price"), "isfree", num(lesson.get("isfree")), "video_id", num(lesson.get("video_id"))));
                }
            }
        }
        return Backend.map("video_list", videos);
    }

    /** Files sent from the answering screen, kept where the stand-in serves uploads; their addresses. */
    private List<Object> keep(Req req, String what) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> urls = new ArrayList<>();
        synchronized (api) {
            for (List<byte[]> files : req.files.values()) {
                for (byte[] file : files) {
                    String name = "upload/" + what + "_" + user.get("user_id") + "_" + (api.account.uploads.size() + 1);
                    api.account.uploads.put(name, file);
                    urls.add("/static/" + name);
                }
            }
        }
        if (urls.isEmpty()) {
            throw new ApiException(Api.FAIL, "请选择要上传的文件");
        }
        return urls;
    }

    /* ---------------- 学习报告 ---------------- */

    private int[] counts(Record record, List<Long> topics) {
        int done = 0;
        int right = 0;
        for (Long id : topics) {
            Boolean ok = record.done.get(id);
            if (ok != null) {
                done++;
                right += ok ? 1 : 0;
            }
        }
        return new int[]{done, right};
    }

    private static String percent(int part, int whole) {
        return (whole == 0 ? 0 : Math.round(part * 100.0 / whole)) + "%";
    }

    private List<Long> topicsOfCourse(String courseId) {
        List<Long> ids = new ArrayList<>();
        for (Map<String, Object> q : list("questions")) {
            if (courseId != null && courseId.equals(courseOf(q))) {
                ids.add(num(q.get("topic_id")));
            }
        }
        return ids;
    }

    /** The bank's totals: questions done, accuracy, how many users did worse, the module reports. */
    private Object totalReport(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Long> topics = topicsOfCourse(req.param("course_id"));
        int[] mine;
        int beaten = 0;
        int others = 0;
        synchronized (this) {
            mine = counts(record(Api.str(user.get("user_id"))), topics);
            double rate = mine[0] == 0 ? 0 : mine[1] * 1.0 / mine[0];
            for (Map.Entry<String, Record> e : records.entrySet()) {
                if (!e.getKey().equals(Api.str(user.get("user_id")))) {
                    int[] theirs = counts(e.getValue(), topics);
                    others++;
                    beaten += (theirs[0] == 0 ? 0 : theirs[1] * 1.0 / theirs[0]) < rate ? 1 : 0;
                }
            }
        }
        List<Object> reports = new ArrayList<>();
        for (Map<String, Object> m : list("models")) {
            long id = num(m.get("appset_id"));
            if (id == 344 || id == 345 || id == 347) {
                reports.add(Backend.map("name", m.get("name") + "报告", "model_id", id));
            }
        }
        return Backend.map("totalCount", mine[0], "rightCount", mine[1], "accuracy", percent(mine[1], mine[0]),
                "beat", percent(beaten, others), "report_list", reports);
    }

    /** Test-point report: each chapter's done and right counts, with its points (BQTestPointReportTotalBean). */
    private Object pointReport(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Record record = record(Api.str(user.get("user_id")));
        List<Object> rows = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> chapter : list("chapters")) {
                if (!Api.str(chapter.get("course_id")).equals(req.param("course_id"))) {
                    continue;
                }
                int[] c = counts(record, topicsOfChapter(chapter));
                List<Object> kms = new ArrayList<>();
                for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("subs")) {
                    for (Map<String, Object> km : (List<Map<String, Object>>) sub.get("kms")) {
                        kms.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapterkm_id", km.get("chapterkm_id"),
                                "chapterkm_name", km.get("chapterkm_name"), "video_list", new ArrayList<>()));
                    }
                }
                rows.add(Backend.map("id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"), "user_counts", c[0],
                        "right_counts", c[1], "chapter_accuracy", c[0] == 0 ? 0 : Math.round(c[1] * 100.0 / c[0]),
                        "isfree", free(user, req.param("course_id"), chapter), "videofree", 0, "chapter_km", kms));
            }
        }
        return Backend.map("isauto", 1, "list", rows);
    }

    /** Chapter (344) or paper (347) report: each chapter paper or paper the user did, with its results. */
    private Object modelReport(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Record record = record(Api.str(user.get("user_id")));
        long model = num(req.param("model_id"));
        List<Object> rows = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> paper : model == 344 ? list("chapters") : list("papers")) {
                if (!Api.str(paper.get("course_id")).equals(req.param("course_id"))
                        || (model != 344 && num(paper.get("appset_id")) != model)) {
                    continue;
                }
                List<Long> topics = model == 344 ? topicsOfChapter(paper) : new ArrayList<>();
                if (model != 344) {
                    for (Object id : (List<Object>) paper.get("topics")) {
                        topics.add(num(id));
                    }
                }
                int[] c = counts(record, topics);
                long time = 0;
                for (Map<String, Object> attempt : record.attempts) {
                    if (Api.str(paper.get("paper_id")).equals(attempt.get("paper_id"))) {
                        time = num(attempt.get("total_time"));
                    }
                }
                rows.add(Backend.map("id", paper.get("paper_id"), "paper_id", paper.get("paper_id"), "total_time", (time + 59) / 60,
                        "passscore", String.valueOf(Math.round(topics.size() * 2 * 0.6)),
                        "chapter", paper.get("chapter"), "paper", paper.get("paper"), "user_counts", c[0],
                        "right_counts", c[1], "accuracy", percent(c[1], c[0]), "isfree", free(user, req.param("course_id"), paper),
                        "score", String.valueOf(topics.size() * 2), "user_score", String.valueOf(c[1] * 2), "isauto", 1,
                        "type_list", new ArrayList<>()));
            }
        }
        return Backend.map("isauto", 1, "list", rows);
    }

    /** The user's wrong questions of a paper or chapter paper (paper_id), or of the bank, as a paper (BQQuestionTotalBean). */
    private Object wrongOfPaper(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Record record = record(Api.str(user.get("user_id")));
        Map<String, Object> paper = paper(num(req.param("paper_id")));
        List<Long> ids = new ArrayList<>();
        synchronized (this) {
            for (Long id : record.wrong) {
                if (paper == null ? Api.str(req.param("course_id")).equals(courseOf(question(id)))
                        : ((List<Object>) paper.get("topics")).stream().anyMatch(t -> num(t) == id)) {
                    ids.add(id);
                }
            }
        }
        return paperView(ids, record, 0);
    }

    /**
     * The study materials of the chosen bank (book/materials.json), found by title (search_file), PER_PAGE a
     * page; isfree 1 those the user may have (a book's once the book is activated, else the bank owned or the material
     * free), the others lead to the shop.
     */
    private Object bankFiles(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> material : api.book.materials) {
            String title = Api.str(material.get("title"));
            if (String.valueOf(material.get("course_id")).equals(req.param("course_id"))
                    && (req.param("search_file") == null || title.contains(req.param("search_file")))) {
                Map<String, Object> row = new LinkedHashMap<>(material);
                row.put("file_title", title);
                row.put("date", material.get("utime"));
                row.put("isfree", material.get("book_id") != null ? (api.shop.activatedBook(user, material.get("book_id")) ? 1 : 0)
                        : free(user, req.param("course_id"), material));
                rows.add(row);
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        int from = Math.min(rows.size(), (page - 1) * Api.PER_PAGE);
        return Backend.map("page", page, "list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + Api.PER_PAGE))));
    }

    /* ---------------- 旧版题库 ---------------- */

    /** The older question bank's home (QuestionBankBean): its entries, the banks owned, the year. */
    private Object oldBank(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Record record = record(Api.str(user.get("user_id")));
        List<Object> courses = new ArrayList<>();
        for (Map<String, Object> b : api.questionBanks) {
            if (owns(user, Api.str(b.get("course_id")))) {
                courses.add(Backend.map("course_id", num(b.get("course_id")), "course", b.get("show_title")));
            }
        }
        if (courses.isEmpty()) {
            throw new ApiException(Api.FAIL, "用户尚未购买课程!");
        }
        return Backend.map("list", bank.get("old_entries"), "courses", courses,
                "syears", new ArrayList<>(List.of(Backend.map("year", "2025", "syear", "2025"))),
                "err_topic_num", record.wrong.size(), "collect_topic_num", record.collected.size());
    }

    /** Chapter papers (344), past (347) or mock (348) papers of the chosen bank (ChapterListBean / MockExamListBean). */
    private Object oldPapers(Req req, int appsetId) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String courseId = req.param("course_id");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> paper : appsetId == 344 ? list("chapters") : list("papers")) {
            if (Api.str(paper.get("course_id")).equals(courseId) && (appsetId == 344 || num(paper.get("appset_id")) == appsetId)
                    && free(user, courseId, paper) == 1) {
                rows.add(Backend.map("cid", paper.get("chapter_id"), "chapter", paper.get("chapter"), "paper", paper.get("paper"),
                        "paper_id", paper.get("paper_id"), "paper_token", "t" + paper.get("paper_id"), "is_overtime", 0,
                        "course_id", num(courseId)));
            }
        }
        return Backend.map("course_id", num(courseId), "year", req.param("year"), "list", rows);
    }

    /** A choice question in the older form (TopicBean): options numbered from 1, answer 1 marks a right one. */
    private Map<String, Object> oldTopic(Map<String, Object> q, Record record) {
        long topicId = num(q.get("topic_id"));
        List<Object> answers = new ArrayList<>();
        String right = "," + Api.str(q.get("answer")) + ",";
        int sort = 1;
        for (List<Object> option : (List<List<Object>>) q.getOrDefault("options", new ArrayList<>())) {
            answers.add(Backend.map("ask", option.get(1), "sortid", sort++, "answer", right.contains("," + option.get(0) + ",") ? 1 : 0));
        }
        return Backend.map("type_id", q.get("type_id"), "topic_id", topicId, "sub_id", topicId * 10 + 1, "psub_id", q.get("type_id"),
                "showway", 1, "is_collect", record.collected.contains(topicId) ? 1 : 0, "info", q.get("stem"), "subinfo", q.get("stem"),
                "subanalysis", q.get("analysis"), "correct_answer", Api.str(q.get("answer")).replace(",", " ") + " ",
                "typenm", ((Map<String, Object>) bank.get("types")).get(Api.str(q.get("type_id"))), "answers", answers);
    }

    /** The choice questions of a paper (PaperTopicBean), grouped by type. */
    private Object oldPaper(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Record record = record(Api.str(user.get("user_id")));
        Map<String, Object> paper = paper(num(req.param("paper_id")));
        if (paper == null) {
            throw new ApiException(Api.FAIL, "试卷不存在");
        }
        if (free(user, Api.str(paper.get("course_id")), paper) != 1) {
            throw new ApiException(Api.FAIL, "用户尚未购买课程!");
        }
        List<Long> ids = new ArrayList<>();
        for (Object id : (List<Object>) paper.get("topics")) {
            ids.add(num(id));
        }
        List<Object> groups = oldGroups(ids, record);
        int count = 0;
        for (Object g : groups) {
            count += ((List<Object>) ((Map<String, Object>) g).get("topics")).size();
        }
        long minutes = Math.max(num(paper.get("examlong")), 30);
        return Backend.map("course_id", num(paper.get("course_id")), "papers", Backend.map("paper_id", paper.get("paper_id"),
                "paper", paper.get("paper"), "examsecond", minutes * 60, "examlength", minutes, "score", count * 2, "counts", count),
                "list", groups);
    }

    /** The choice questions among ids in the older form, grouped by type (PaperTopicBean.QuestionBean). */
    private List<Object> oldGroups(List<Long> ids, Record record) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Long id : ids) {
            Map<String, Object> q = question(id);
            if (q == null || !q.containsKey("options")) {
                continue;
            }
            String type = Api.str(q.get("type_id"));
            groups.computeIfAbsent(type, t -> Backend.map("type_id", num(t), "typenm", ((Map<String, Object>) bank.get("types")).get(t),
                    "remark", "", "topics", new ArrayList<>()));
            ((List<Object>) groups.get(type).get("topics")).add(oldTopic(q, record));
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * Grades answer_list ([{topic_id, answer "1,3"}]) of a paper, a lesson's practice or a special
     * practice and keeps the result under key for the report (/getUserPaperResult and kin).
     */
    private Object oldSubmit(Req req, String key) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Record record = record(Api.str(user.get("user_id")));
        List<Object> answers;
        try {
            answers = (List<Object>) Json.parse(req.param("answer_list") == null ? "[]" : req.param("answer_list"));
        } catch (IllegalArgumentException | ClassCastException e) {
            throw new ApiException(Api.FAIL, "答案格式错误");
        }
        Map<String, Map<String, Object>> all = new LinkedHashMap<>();
        Map<String, Map<String, Object>> wrong = new LinkedHashMap<>();
        int right = 0;
        int count = 0;
        String courseId = req.param("course_id");
        synchronized (this) {
            for (Object a : answers) {
                Map<String, Object> given = (Map<String, Object>) a;
                long topicId = num(given.get("topic_id"));
                Map<String, Object> q = question(topicId);
                if (q == null || !q.containsKey("options")) {
                    continue;
                }
                count++;
                if (courseId == null) {
                    courseId = courseOf(q);
                }
                StringBuilder letters = new StringBuilder();
                for (String n : Api.str(given.get("answer")).split(",")) {
                    if (!n.trim().isEmpty()) {
                        letters.append((char) ('A' + num(n) - 1)).append(' ');
                    }
                }
                Map<String, Object> topic = oldTopic(q, record);
                topic.put("user_answer", letters.toString());
                boolean ok = letters.length() > 0 && letters.toString().equals(topic.get("correct_answer"));
                topic.put("is_correct", ok ? 1 : 0);
                group(all, q, topic);
                if (!ok) {
                    group(wrong, q, topic);
                }
                if (letters.length() == 0) {
                    continue;
                }
                record.done.put(topicId, ok);
                if (ok) {
                    right++;
                    record.wrong.remove(topicId);
                } else {
                    record.wrong.add(topicId);
                }
            }
            Map<String, Object> result = Backend.map("paper_id", num(req.param("paper_id")), "scoresum", count * 2,
                    "okscoresum", right * 2, "correct_rate", percent(right, count), "okcounts", right, "topic_counts", count,
                    "course_id", num(courseId), "is_server", owns(user, courseId) ? 0 : 1,
                    "use_time", req.param("start_time"), "alltopiclist", new ArrayList<>(all.values()),
                    "errortopiclist", new ArrayList<>(wrong.values()));
            record.attempts.add(Backend.map("paper_id", key, "old_result", result, "right_count", right,
                    "total_count", count));
        }
        return "";
    }

    /** Adds a graded question to its type's group (PaperTopicBean.QuestionBean). */
    private void group(Map<String, Map<String, Object>> groups, Map<String, Object> q, Map<String, Object> topic) {
        String type = Api.str(q.get("type_id"));
        groups.computeIfAbsent(type, t -> Backend.map("type_id", num(t), "typenm", topic.get("typenm"), "topics", new ArrayList<>()));
        ((List<Object>) groups.get(type).get("topics")).add(topic);
    }

    private Object oldResult(Req req, String key) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Record record = record(Api.str(user.get("user_id")));
        synchronized (this) {
            for (int i = record.attempts.size() - 1; i >= 0; i--) {
                Map<String, Object> attempt = record.attempts.get(i);
                if (attempt.containsKey("old_result") && Api.str(attempt.get("paper_id")).equals(key)) {
                    Map<String, Object> result = new LinkedHashMap<>((Map<String, Object>) attempt.get("old_result"));
                    result.put("user_id", num(user.get("user_id")));
                    return result;
                }
            }
        }
        throw new ApiException(Api.FAIL, "尚未交卷");
    }

    /* ---------------- 旧版题库：随堂练习、专项练习、错题与收藏 ---------------- */

    /**
     * The bank's choice questions for a course lesson, from the chapters free for the user: those
     * of the sub-chapter named as the lesson, else of the chapter named as the lesson's chapter.
     */
    private List<Long> lessonTopics(Map<String, Object> user, String courseId, Map<String, Object> lesson) {
        List<Long> ids = new ArrayList<>();
        for (Map<String, Object> chapter : list("chapters")) {
            if (!Api.str(chapter.get("course_id")).equals(courseId) || !Api.str(chapter.get("chapter")).equals(lesson.get("chapter"))
                    || free(user, courseId, chapter) != 1) {
                continue;
            }
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("subs")) {
                if (Api.str(sub.get("chaptersub_name")).equals(lesson.get("title"))) {
                    for (Map<String, Object> km : (List<Map<String, Object>>) sub.get("kms")) {
                        ids.addAll(topicsOfPoint(num(km.get("chapterkm_id"))));
                    }
                }
            }
            if (ids.isEmpty()) {
                ids.addAll(topicsOfChapter(chapter));
            }
        }
        ids.removeIf(id -> !question(id).containsKey("options"));
        return ids;
    }

    /** The courses with lessons that have questions in the bank. */
    private List<Map<String, Object>> followers(Map<String, Object> user, String courseId) {
        List<Map<String, Object>> courses = new ArrayList<>();
        for (Map<String, Object> course : api.courses) {
            for (Map<String, Object> lesson : api.course.lessonsOf(course)) {
                if (!courses.contains(course) && !lessonTopics(user, courseId, lesson).isEmpty()) {
                    courses.add(course);
                }
            }
        }
        return courses;
    }

    /** The courses whose lessons have questions in the chosen bank (CourseExerciseListBean). */
    private Object chapels(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String courseId = req.param("course_id");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> course : followers(user, courseId)) {
            Set<Object> chapters = new LinkedHashSet<>();
            for (Map<String, Object> lesson : api.course.lessonsOf(course)) {
                if (!lessonTopics(user, courseId, lesson).isEmpty()) {
                    chapters.add(lesson.get("chapter_id"));
                }
            }
            if (!chapters.isEmpty()) {
                rows.add(Backend.map("vsuit_id", num(course.get("course_id")), "course_id", num(courseId), "title", course.get("title"),
                        "chapter_counts", chapters.size(), "teacher", course.get("teachers"), "img", course.get("img"), "is_end", 0));
            }
        }
        return Backend.map("course_id", num(courseId), "year", req.param("year"), "curriculums", rows);
    }

    /** A course's lessons with questions in the bank, by chapter (CourseExerciseDetailBean). */
    private Object chapelLessons(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<Object, Map<String, Object>> chapters = new LinkedHashMap<>();
        for (Map<String, Object> lesson : api.course.lessonsOf(api.course.course(req.param("vsuit_id")))) {
            int count = lessonTopics(user, req.param("course_id"), lesson).size();
            if (count > 0) {
                Map<String, Object> chapter = chapters.computeIfAbsent(lesson.get("chapter_id"),
                        id -> Backend.map("title", lesson.get("chapter"), "tcounts", 0, "slesson", new ArrayList<>()));
                chapter.put("tcounts", num(chapter.get("tcounts")) + count);
                ((List<Object>) chapter.get("slesson")).add(Backend.map("lesson_id", num(lesson.get("lesson_id")),
                        "title", lesson.get("title"), "tcounts", count));
            }
        }
        return Backend.map("vsuit_id", num(req.param("vsuit_id")), "course_id", num(req.param("course_id")),
                "list", new ArrayList<>(chapters.values()));
    }

    /** A lesson's questions in the older form (CoursePaperBean). */
    private Object chapelPaper(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String courseId = req.param("course_id");
        for (Map<String, Object> course : api.courses) {
            for (Map<String, Object> lesson : api.course.lessonsOf(course)) {
                if (Api.str(lesson.get("lesson_id")).equals(req.param("lesson_id"))) {
                    return Backend.map("course_id", num(courseId), "lesson_id", req.param("lesson_id"),
                            "is_server", owns(user, courseId) ? 0 : 1, "lessons", Backend.map("lesson_id", num(lesson.get("lesson_id")),
                                    "chapter", lesson.get("chapter"), "title", lesson.get("title"), "vsuit_id", num(course.get("course_id"))),
                            "list", oldGroups(lessonTopics(user, courseId, lesson), record(Api.str(user.get("user_id")))));
                }
            }
        }
        throw new ApiException(Api.FAIL, "课时不存在");
    }

    /** The bank's choice questions in chapters free for the user, of the chapters (cid) and types (question_type) chosen; "0" is all. */
    private List<Map<String, Object>> specialPool(Req req, Map<String, Object> user) {
        String courseId = req.param("course_id");
        List<String> cids = List.of((req.param("cid") == null ? "0" : req.param("cid")).split(","));
        List<String> types = List.of((req.param("question_type") == null ? "0" : req.param("question_type")).split(","));
        List<Map<String, Object>> pool = new ArrayList<>();
        for (Map<String, Object> chapter : list("chapters")) {
            if (Api.str(chapter.get("course_id")).equals(courseId) && free(user, courseId, chapter) == 1
                    && (cids.contains("0") || cids.contains(Api.str(chapter.get("chapter_id"))))) {
                for (Long id : topicsOfChapter(chapter)) {
                    Map<String, Object> q = question(id);
                    if (q.containsKey("options") && (types.contains("0") || types.contains(Api.str(q.get("type_id"))))) {
                        pool.add(q);
                    }
                }
            }
        }
        return pool;
    }

    /** Special practice's choices (SpecialExerciseListBean): types, chapters, and how many questions of each type they hold. */
    private Object specials(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String courseId = req.param("course_id");
        Map<String, Object> typeNames = (Map<String, Object>) bank.get("types");
        List<Object> types = new ArrayList<>(List.of(Backend.map("id", 0, "name", "全部")));
        List<Object> chapters = new ArrayList<>(List.of(Backend.map("cid", "0", "chapter", "全部")));
        Set<String> typeIds = new LinkedHashSet<>();
        for (Map<String, Object> chapter : list("chapters")) {
            if (Api.str(chapter.get("course_id")).equals(courseId) && free(user, courseId, chapter) == 1) {
                chapters.add(Backend.map("cid", Api.str(chapter.get("chapter_id")), "chapter", chapter.get("chapter")));
                for (Long id : topicsOfChapter(chapter)) {
                    if (question(id).containsKey("options")) {
                        typeIds.add(Api.str(question(id).get("type_id")));
                    }
                }
            }
        }
        for (String id : typeIds) {
            types.add(Backend.map("id", num(id), "name", typeNames.get(id)));
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> q : specialPool(req, user)) {
            counts.merge(Api.str(q.get("type_id")), 1, Integer::sum);
        }
        List<Object> nums = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            nums.add(Backend.map("type_id", num(e.getKey()), "typenm", typeNames.get(e.getKey()), "topic_num", e.getValue()));
        }
        return Backend.map("course_id", num(courseId), "year", req.param("year"), "question_types", types.size() > 1 ? types : new ArrayList<>(),
                "list", chapters.size() > 1 ? chapters : new ArrayList<>(), "type_topics_nums_arr", nums);
    }

    /** A special paper: for each "type_count" of topic_nums, that many of the chosen questions of the type not yet answered. */
    private Object specialPaper(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Record record = record(Api.str(user.get("user_id")));
        Map<String, Long> wanted = new HashMap<>();
        for (String pair : Api.str(req.param("topic_nums")).split(",")) {
            String[] typeCount = pair.split("_");
            if (typeCount.length == 2) {
                wanted.put(typeCount[0], num(typeCount[1]));
            }
        }
        List<Long> ids = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> q : specialPool(req, user)) {
                String type = Api.str(q.get("type_id"));
                if (wanted.getOrDefault(type, 0L) > 0 && !record.done.containsKey(num(q.get("topic_id")))) {
                    ids.add(num(q.get("topic_id")));
                    wanted.put(type, wanted.get(type) - 1);
                }
            }
        }
        return Backend.map("course_id", num(req.param("course_id")), "cid", req.param("cid"), "topic_type", req.param("topic_nums"),
                "question_type", req.param("question_type"), "is_server", owns(user, req.param("course_id")) ? 0 : 1,
                "list", oldGroups(ids, record));
    }

    /** The user's wrong (or collected) choice questions of the bank, 15 a page (ErrorQuestionListBean). */
    private Object oldMarked(Req req, boolean collected) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Record record = record(Api.str(user.get("user_id")));
        List<Object> rows = new ArrayList<>();
        synchronized (this) {
            for (Long id : collected ? record.collected : record.wrong) {
                Map<String, Object> q = question(id);
                if (q.containsKey("options") && Api.str(num(req.param("course_id"))).equals(courseOf(q))) {
                    Map<String, Object> topic = oldTopic(q, record);
                    rows.add(Backend.map("topic_id", id, "sub_id", topic.get("sub_id"), "info", q.get("stem"), "answers", topic.get("answers")));
                }
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        int limit = Math.max(1, req.intParam("limit", 15));
        int from = Math.min(rows.size(), (page - 1) * limit);
        return Backend.map("course_id", req.param("course_id"), "page", page, "limit", limit, "counts", rows.size(),
                "list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit))));
    }

    /** One question in the older form with its answer shown (QuestionItemBean). */
    private Object oldTopicDetail(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> q = question(num(req.param("topic_id")));
        if (q == null) {
            throw new ApiException(Api.FAIL, "试题不存在");
        }
        Record record = record(Api.str(user.get("user_id")));
        Map<String, Object> topic = oldTopic(q, record);
        return Backend.map("topic_id", q.get("topic_id"), "type", q.get("type_id"), "course_id", num(courseOf(q)),
                "is_server", owns(user, courseOf(q)) ? 0 : 1, "is_collect", topic.get("is_collect"), "topics", topic);
    }

    /** The day's exercise: one of the bank's choice questions, chosen by the date (DayExerciseQuestionBean). */
    private Object dayTopic(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Map<String, Object>> choices = new ArrayList<>();
        for (Map<String, Object> q : list("questions")) {
            if (q.containsKey("options") && Api.str(num(req.param("courses_id"))).equals(courseOf(q))) {
                choices.add(q);
            }
        }
        if (choices.isEmpty()) {
            throw new ApiException(Api.FAIL, "今日暂无练习");
        }
        String day = req.param("time") == null ? "" : req.param("time");
        Map<String, Object> q = choices.get(Math.floorMod(day.hashCode(), choices.size()));
        List<Object> answers = new ArrayList<>();
        String right = "," + Api.str(q.get("answer")) + ",";
        int sort = 1;
        for (List<Object> option : (List<List<Object>>) q.get("options")) {
            answers.add(Backend.map("answer_id", sort, "topic_id", q.get("topic_id"), "ask", option.get(1), "sortid", sort++,
                    "answer", right.contains("," + option.get(0) + ",") ? 1 : 0));
        }
        return Backend.map("time", day, "courses_id", req.param("courses_id"), "type", "1",
                "is_server", owns(user, Api.str(num(req.param("courses_id")))) ? 0 : 1,
                "topic_id", q.get("topic_id"), "detail", Backend.map("info", q.get("stem"), "answers", answers,
                        "type", Api.str(q.get("type_id")), "subanalysis", q.get("analysis"), "kms", ""));
    }

    /* ---------------- 知识点背诵 ---------------- */

    private List<Map<String, Object>> daibeiList(String key, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) daibei.get(key)) {
            if (value == null || value.equals(item.get(field))) {
                out.add(item);
            }
        }
        return out;
    }

    private List<Map<String, Object>> pointsOfCourse(String courseId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> chapter : daibeiList("chapters", "course_id", courseId)) {
            out.addAll(daibeiList("points", "chapter_id", Api.str(chapter.get("chapter_id"))));
        }
        return out;
    }

    /** The courses of a kind with how many points each has and how many the user has studied. */
    private Object pointCourses(Req req) throws ApiException {
        Record record = recordOrNull(api.sessionUser(req));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> course : daibeiList("courses", "kind_id", req.param("kind_id"))) {
            int studied = 0;
            List<Map<String, Object>> points = pointsOfCourse(Api.str(course.get("id")));
            for (Map<String, Object> point : points) {
                studied += record != null && record.points.containsKey(Api.str(point.get("km_id"))) ? 1 : 0;
            }
            Map<String, Object> row = new LinkedHashMap<>(course);
            row.put("kms", String.valueOf(points.size()));
            row.put("study", String.valueOf(studied));
            rows.add(row);
        }
        return rows;
    }

    /** A course's chapters with their counts: points, remembered, not yet, collected. */
    private Object pointChapters(Req req) throws ApiException {
        Record record = recordOrNull(api.sessionUser(req));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> chapter : daibeiList("chapters", "course_id", req.param("course_id"))) {
            int ok = 0;
            int notOk = 0;
            int collected = 0;
            String last = null;
            List<Map<String, Object>> points = daibeiList("points", "chapter_id", Api.str(chapter.get("chapter_id")));
            for (Map<String, Object> point : points) {
                String id = Api.str(point.get("km_id"));
                String state = record == null ? null : record.points.get(id);
                ok += "1".equals(state) ? 1 : 0;
                notOk += "0".equals(state) ? 1 : 0;
                collected += record != null && record.pointsCollected.contains(id) ? 1 : 0;
                last = state != null ? Api.str(point.get("title")) : last;
            }
            Map<String, Object> row = new LinkedHashMap<>(chapter);
            row.put("kms", String.valueOf(points.size()));
            row.put("is_ok", String.valueOf(ok));
            row.put("is_not_ok", String.valueOf(notOk));
            row.put("collects", String.valueOf(collected));
            row.put("learn", String.valueOf(ok + notOk));
            row.put("lastKm", last);
            rows.add(row);
        }
        return rows;
    }

    private Map<String, Object> pointView(Map<String, Object> point, String courseId, Record record) {
        String id = Api.str(point.get("km_id"));
        String state = record == null ? null : record.points.get(id);
        return Backend.map("course_id", courseId, "chapter_id", point.get("chapter_id"), "km_id", id, "km", point.get("title"),
                "title", point.get("title"), "detail", point.get("detail"), "isok", state == null ? "" : state,
                "iscollect", record != null && record.pointsCollected.contains(id) ? "1" : "0");
    }

    /** A chapter's points, all and by state (DaibeiChapterDetailBean.overview). */
    private Object chapterPointList(Req req) throws ApiException {
        Record record = recordOrNull(api.sessionUser(req));
        List<Object> all = new ArrayList<>();
        List<Object> ok = new ArrayList<>();
        List<Object> notOk = new ArrayList<>();
        List<Object> collected = new ArrayList<>();
        for (Map<String, Object> point : daibeiList("points", "chapter_id", req.param("chapter_id"))) {
            Map<String, Object> view = pointView(point, req.param("course_id"), record);
            all.add(view);
            (("1".equals(view.get("isok"))) ? ok : "0".equals(view.get("isok")) ? notOk : new ArrayList<>()).add(view);
            if ("1".equals(view.get("iscollect"))) {
                collected.add(view);
            }
        }
        return Backend.map("overview", Backend.map(
                "all", Backend.map("title", "全部", "quantity", String.valueOf(all.size()), "list", all),
                "is_ok", Backend.map("title", "已理解", "quantity", String.valueOf(ok.size()), "list", ok),
                "is_not_ok", Backend.map("title", "未理解", "quantity", String.valueOf(notOk.size()), "list", notOk),
                "collects", Backend.map("title", "已收藏", "quantity", String.valueOf(collected.size()), "list", collected)));
    }

    private Map<String, Object> point(Req req) throws ApiException {
        for (Map<String, Object> point : daibeiList("points", "km_id", req.param("km_id"))) {
            return point;
        }
        throw new ApiException(Api.FAIL, "知识点不存在");
    }

    private Object pointDetail(Req req) throws ApiException {
        Record record = recordOrNull(api.sessionUser(req));
        Map<String, Object> view = pointView(point(req), req.param("course_id"), record);
        return Backend.map("km", Backend.map("km_id", view.get("km_id"), "course_id", view.get("course_id"), "title", view.get("title"),
                "detail", view.get("detail")), "user_km", view);
    }

    private Object collectPoint(Req req) throws ApiException {
        Record record = record(Api.str(api.requireUser(req).get("user_id")));
        String id = Api.str(point(req).get("km_id"));
        synchronized (this) {
            if ("1".equals(req.param("iscollect"))) {
                record.pointsCollected.add(id);
            } else {
                record.pointsCollected.remove(id);
            }
        }
        return null;
    }

    /** isok "1" remembered, "0" not yet. */
    private Object studyPoint(Req req) throws ApiException {
        Record record = record(Api.str(api.requireUser(req).get("user_id")));
        String id = Api.str(point(req).get("km_id"));
        if (!"1".equals(req.param("isok")) && !"0".equals(req.param("isok"))) {
            throw new ApiException(Api.FAIL, "参数错误");
        }
        synchronized (this) {
            record.points.put(id, req.param("isok"));
        }
        return null;
    }

    /* ---------------- 学习园地考点练习 ---------------- */

    /** The banks the user owns, by class (SGSubjectBean). */
    private Object gardenCourses(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Map<String, Object>> classes = new LinkedHashMap<>();
        for (Map<String, Object> b : api.questionBanks) {
            if (owns(user, Api.str(b.get("course_id")))) {
                String classId = Api.str(b.get("cat_id"));
                classes.computeIfAbsent(classId, id -> Backend.map("zyclass_id", id,
                        "zyclass_name", ((Map<String, Object>) bank.get("classes")).get(id), "child", new ArrayList<>()));
                ((List<Object>) classes.get(classId).get("child")).add(Backend.map("kscourse_id", b.get("course_id"),
                        "kscourse_name", b.get("show_title")));
            }
        }
        return new ArrayList<>(classes.values());
    }

    /** A bank's chapters with their test points (SGPointBean). */
    private Object gardenPoints(Req req) throws ApiException {
        if (api.school.isCourse(req.param("kscourse_id"))) {
            return api.school.practicePoints(req);
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> chapter : list("chapters")) {
            if (Api.str(chapter.get("course_id")).equals(req.param("kscourse_id"))) {
                List<Object> kms = new ArrayList<>();
                for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("subs")) {
                    for (Map<String, Object> km : (List<Map<String, Object>>) sub.get("kms")) {
                        kms.add(Backend.map("kskmsub_id", Api.str(km.get("chapterkm_id")), "kskmsub_name", km.get("chapterkm_name")));
                    }
                }
                rows.add(Backend.map("kskm_id", Api.str(chapter.get("chapter_id")), "kskm_name", chapter.get("chapter"), "child", kms));
            }
        }
        return rows;
    }

    /** The questions of a chapter (kskm_type 1, kskm_id) or of a point (kskm_type 2, kskmsub_id). */
    Object gardenTopics(Req req) throws ApiException {
        if (api.school.isCourse(req.param("kscourse_id"))) {
            return api.school.pointPaper(req);
        }
        Map<String, Object> user = api.requireUser(req);
        List<Long> ids = new ArrayList<>();
        if ("2".equals(req.param("kskm_type"))) {
            ids.addAll(topicsOfPoint(num(req.param("kskmsub_id"))));
        } else {
            for (Map<String, Object> chapter : list("chapters")) {
                if (Api.str(chapter.get("chapter_id")).equals(req.param("kskm_id"))) {
                    ids.addAll(topicsOfChapter(chapter));
                }
            }
        }
        return paperView(ids, record(Api.str(user.get("user_id"))), 0);
    }

    /* ---------------- 每日任务、考试资讯、考试提醒 ---------------- */

    /** Exam reminders booked: user_id, name, mobile, syear, area, ps_ids. */
    final List<Map<String, Object>> reminders = new ArrayList<>();

    synchronized boolean dailyTaskDoneToday(String userId) {
        return taskDone(record(userId), today());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Whether the user handed in the day's task paper on that day. */
    private boolean taskDone(Record record, String day) {
        for (Map<String, Object> attempt : record.attempts) {
            if ("951".equals(Api.str(attempt.get("paper_id"))) && Api.str(attempt.get("time")).startsWith(day)) {
                return true;
            }
        }
        return false;
    }

    /** The days of the month of day (yyyy-MM-dd) with status 1 where the day's task was done. */
    private List<Object> monthDays(Record record, String day) {
        List<Object> days = new ArrayList<>();
        java.time.LocalDate date = java.time.LocalDate.parse(day);
        for (int d = 1; d <= date.lengthOfMonth(); d++) {
            java.time.LocalDate each = date.withDayOfMonth(d);
            days.add(Backend.map("date", each.toString(), "weekNum", each.getDayOfWeek().getValue() % 7,
                    "million", each.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    "status", taskDone(record, each.toString()) ? 1 : 0));
        }
        return days;
    }

    private static String day(Req req) {
        String day = req.param("day");
        return day == null || !day.matches("\\d{4}-\\d{2}-\\d{2}") ? today() : day;
    }

    private Object calendar(Req req) throws ApiException {
        Record record = record(Api.str(api.requireUser(req).get("user_id")));
        synchronized (this) {
            return Backend.map("day", day(req), "monthdays", monthDays(record, day(req)));
        }
    }

    /** The day's tasks: the day's paper, done once the user handed it in that day. */
    private Object dailyTasks(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Record record = record(Api.str(user.get("user_id")));
        String day = day(req);
        boolean owned = owns(user, req.param("course_id"));
        synchronized (this) {
            int done = 0;
            for (Object d : monthDays(record, day)) {
                done += num(((Map<String, Object>) d).get("status"));
            }
            List<Object> papers = new ArrayList<>();
            for (Map<String, Object> paper : list("papers")) {
                if (num(paper.get("appset_id")) == 24 && Api.str(paper.get("course_id")).equals(req.param("course_id"))) {
                    papers.add(Backend.map("paper_id", paper.get("paper_id"), "paper_token", "t" + paper.get("paper_id"),
                            "title", paper.get("paper"), "task_id", paper.get("paper_id") + "-" + day,
                            "isover", taskDone(record, day) ? 1 : 0, "sdate", day));
                }
            }
            List<Object> subjects = new ArrayList<>();
            List<Object> lessons = new ArrayList<>();
            List<Map<String, Object>> courses = owned ? followers(user, req.param("course_id")) : new ArrayList<>();
            if (!courses.isEmpty()) {
                List<Object> teachers = new ArrayList<>();
                Map<String, Object> chosen = courses.get(0);
                for (Map<String, Object> course : courses) {
                    teachers.add(Backend.map("teacher", course.get("teachers"), "teacher_id", num(course.get("course_id")),
                            "ctids", course.get("course_id")));
                    chosen = course.get("course_id").equals(record.teachers.get(req.param("course_id"))) ? course : chosen;
                }
                subjects.add(Backend.map("course_id", num(req.param("course_id")), "course", api.questionBanks.stream()
                        .filter(b -> Api.str(b.get("course_id")).equals(req.param("course_id"))).findFirst().get().get("show_title"),
                        "teacher_id", num(chosen.get("course_id")), "teacher", chosen.get("teachers"),
                        "ctids", chosen.get("course_id"), "teachers", teachers));
                List<Map<String, Object>> all = api.course.lessonsOf(chosen);
                Map<String, Object> lesson = all.get(java.time.LocalDate.parse(day).getDayOfYear() % all.size());
                Object watched = user.get("lesson_times") == null ? null
                        : ((Map<String, Object>) user.get("lesson_times")).get(Api.str(lesson.get("lesson_id")));
                lessons.add(Backend.map("course_id", chosen.get("course_id"), "vsuit_id", num(chosen.get("course_id")),
                        "lesson_id", num(lesson.get("lesson_id")), "course", chosen.get("title"), "lesson", lesson.get("title"),
                        "title", lesson.get("title"), "vs_title", chosen.get("title"), "teacher", chosen.get("teachers"),
                        "teacher_id", num(chosen.get("course_id")), "task_id", lesson.get("lesson_id") + "-" + day, "sdate", day,
                        "isover", watched == null ? 0 : 1));
            }
            return Backend.map("day", day, "today", today(), "monthdays", monthDays(record, day), "task_day", done,
                    "is_jurisdiction", owned ? 1 : 0, "jurisdiction_txt", owned ? "" : "购买题库后可参加每日任务",
                    "list", lessons, "other_list", papers, "course_list", subjects, "is_teacher_switch", subjects.isEmpty() ? 0 : 1,
                    "is_level", 0, "is_task", 0);
        }
    }

    /** The kind's home functions (model_arr) and those the user chose, as chosen or else all (VEModelTotalBean). */
    private Object functions(Req req) throws ApiException {
        List<Map<String, Object>> all = api.hub.kindFunctions(req);
        return Backend.map("user_model_arr", homeFunctions(api.requireUser(req), req.param("kind_id"), all), "model_arr", all);
    }

    /** The home functions this user chose of the kind's (all of them while none was chosen or no one is logged in). */
    List<Map<String, Object>> homeFunctions(Map<String, Object> user, String kindId, List<Map<String, Object>> all) {
        List<Long> chosen;
        synchronized (this) {
            chosen = user == null ? null : record(Api.str(user.get("user_id"))).functions.get(kindId);
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Long id : chosen == null ? new ArrayList<Long>() : chosen) {
            all.stream().filter(m -> num(m.get("appset_id")) == id).findFirst().ifPresent(mine::add);
        }
        return chosen == null ? all : mine;
    }

    /** Keeps the functions the user chose (appset_models: [{sortid, appset_id}]) among the kind's. */
    private Object chooseFunctions(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Map<String, Object>> all = api.hub.kindFunctions(req);
        List<Long> chosen = new ArrayList<>();
        for (Object item : (List<Object>) Json.parse(req.param("appset_models") == null ? "[]" : req.param("appset_models"))) {
            long id = num(((Map<String, Object>) item).get("appset_id"));
            if (all.stream().noneMatch(m -> num(m.get("appset_id")) == id)) {
                throw new ApiException(Api.FAIL, "该功能不存在");
            }
            chosen.add(id);
        }
        synchronized (this) {
            record(Api.str(user.get("user_id"))).functions.put(req.param("kind_id"), chosen);
        }
        return null;
    }

    /** Chapter papers (/getAppChapters) or the papers of an appset of the bank, with what the user did (VEChapterTotalBean). */
    private Object vePapers(Req req, boolean chapters) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        Record record = recordOrNull(user);
        String courseId = req.param("course_id");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> item : chapters ? list("chapters") : list("papers")) {
            if (Api.str(item.get("course_id")).equals(courseId) && (chapters || num(item.get("appset_id")) == num(req.param("appset_id")))) {
                List<Long> ids = new ArrayList<>();
                for (Object id : (List<Object>) paper(num(item.get("paper_id"))).get("topics")) {
                    ids.add(num(id));
                }
                int done = doneCount(record, ids);
                rows.add(Backend.map("chapter_id", num(item.get("chapter_id")), "chapter", item.get("chapter"), "paper", item.get("paper"),
                        "paper_id", item.get("paper_id"), "paper_token", "t" + item.get("paper_id"), "is_done", done > 0 ? 1 : 0,
                        "is_score", done > 0 && done == ids.size() ? 1 : 0, "isfree", free(user, courseId, item)));
            }
        }
        return Backend.map("course_id", courseId, "kind_id", req.param("kind_id"), "year", req.param("year"),
                "appset_id", num(req.param("appset_id")), "list", rows);
    }

    /** The courses teaching the bank, for its course practice (VECoursePracticeTotalBean). */
    private Object vsuits(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        boolean owned = owns(user, req.param("course_id"));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> course : owned ? followers(user, req.param("course_id")) : new ArrayList<Map<String, Object>>()) {
            rows.add(Backend.map("vsuit_id", course.get("course_id"), "code", course.get("code"), "title", course.get("title"),
                    "teacher", course.get("teachers"), "syear", req.param("year"), "course_id", req.param("course_id")));
        }
        return Backend.map("kind_id", req.param("kind_id"), "course_id", req.param("course_id"), "is_jurisdiction", owned ? 1 : 0,
                "jurisdiction_txt", owned ? "" : "购买题库后可进行随堂练习", "vsuits", rows);
    }

    /** The bank's chapters and points that a course (vsuit_id) teaches (VETestPointTotalBean). */
    private Object vsuitChapters(Req req) throws ApiException {
        Set<Object> taught = new LinkedHashSet<>();
        for (Map<String, Object> lesson : api.course.lessonsOf(api.course.course(req.param("vsuit_id")))) {
            taught.add(lesson.get("chapter"));
        }
        Map<String, Object> tree = (Map<String, Object>) chapterPoints(req);
        ((List<Map<String, Object>>) tree.get("list")).removeIf(chapter -> !taught.contains(chapter.get("chapter")));
        return tree;
    }

    /** Keeps the teacher chosen for each bank of the daily tasks: cids (banks) and ctids (the teachers' courses), aligned. */
    private Object chooseTeachers(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String[] banks = Api.str(req.param("cids")).split(",");
        String[] courses = Api.str(req.param("ctids")).split(",");
        if (banks.length != courses.length) {
            throw new ApiException(Api.FAIL, "参数错误");
        }
        for (int i = 0; i < banks.length; i++) {
            boolean teaches = false;
            for (Map<String, Object> course : followers(user, banks[i])) {
                teaches |= Api.str(course.get("course_id")).equals(courses[i]);
            }
            if (!owns(user, banks[i]) || !teaches) {
                throw new ApiException(Api.FAIL, "该讲师不可选");
            }
        }
        synchronized (this) {
            for (int i = 0; i < banks.length; i++) {
                record(Api.str(user.get("user_id"))).teachers.put(banks[i], courses[i]);
            }
        }
        return null;
    }

    /** Exam news of a category (and kind, and with the keyword in its title), 20 a page, newest first as seeded. */
    private Object news(Req req) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> article : list("news")) {
            if (Api.str(article.get("cat_id")).equals(req.param("cat_id"))
                    && (req.param("kind_id") == null || req.param("kind_id").equals(article.get("kind_id")))
                    && (req.param("keyword") == null || Api.str(article.get("title")).contains(req.param("keyword")))) {
                Map<String, Object> row = new LinkedHashMap<>(article);
                row.put("updatetime", article.get("createtime"));
                rows.add(row);
            }
        }
        int page = req.intParam("page", 1);
        int limit = Math.max(1, req.intParam("limit", 20));
        int from = Math.min(rows.size(), (page - 1) * limit);
        return Backend.map("page", page, "cat_id", num(req.param("cat_id")),
                "list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit))));
    }

    /** Books an exam reminder for the season's steps (ps_ids) on the given mobile. */
    private Object remind(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (req.param("name") == null || !Api.isMobile(req.param("mobile"))) {
            throw new ApiException(Api.FAIL, "请输入正确的手机号码");
        }
        if (req.param("syear") == null || req.param("ps_ids") == null) {
            throw new ApiException(Api.FAIL, "请选择预约内容");
        }
        synchronized (this) {
            reminders.add(Backend.map("user_id", user.get("user_id"), "name", req.param("name"), "mobile", req.param("mobile"),
                    "syear", req.param("syear"), "area", req.param("area"), "ps_ids", req.param("ps_ids")));
        }
        return null;
    }

    /* ---------------- 组卷与判分 ---------------- */

    /** The option rows of a choice question: answer "1" marks a right one. */
    private static List<Object> options(Map<String, Object> q, long subId) {
        List<Object> rows = new ArrayList<>();
        String answer = "," + Api.str(q.get("answer")) + ",";
        int sort = 1;
        for (List<Object> option : (List<List<Object>>) q.get("options")) {
            String id = Api.str(option.get(0));
            rows.add(Backend.map("topic_id", q.get("topic_id"), "sub_id", subId, "answer_id", id,
                    "ask", id + "、" + option.get(1), "answer", answer.contains("," + id + ",") ? "1" : "0", "sortid", sort++));
        }
        return rows;
    }

    /** One question in the form of BQQuestionTypeBean.BQQuestionBean, with its one sub-question. */
    private Map<String, Object> questionView(Map<String, Object> q, Record record) {
        long topicId = num(q.get("topic_id"));
        long subId = topicId * 10 + 1;
        int type = (int) num(q.get("type_id"));
        String typeName = Api.str(((Map<String, Object>) bank.get("types")).get(String.valueOf(type)));
        Map<String, Object> sub = Backend.map("topic_id", topicId, "sub_id", subId, "type_id", type, "typenm", typeName,
                "shorttag", typeName, "subinfo", q.get("stem"), "subanalysis", q.get("analysis"),
                "isauto", type == 5 ? 2 : 1, "score_all", "2",
                "status", record != null && record.collected.contains(topicId) ? 1 : 0);
        if (q.containsKey("options")) {
            sub.put("topic_answer", options(q, subId));
            sub.put("answer", q.get("answer"));
        } else if (q.containsKey("blanks")) {
            List<Object> rows = new ArrayList<>();
            int sort = 1;
            for (List<Object> blank : (List<List<Object>>) q.get("blanks")) {
                rows.add(Backend.map("topic_id", topicId, "sub_id", subId, "answer_id", String.valueOf(sort),
                        "ask", blank.get(0), "askend", blank.get(1), "answer", blank.get(2), "sortid", sort));
                sort++;
            }
            sub.put("topic_answer", rows);
        } else {
            sub.put("topic_answer", new ArrayList<>(List.of(Backend.map("topic_id", topicId, "sub_id", subId,
                    "answer_id", "1", "answer", q.get("reference"), "sortid", 1))));
        }
        List<Object> subs = new ArrayList<>();
        subs.add(sub);
        return Backend.map("id", topicId, "topic_id", topicId, "type_id", type, "typenm", typeName, "info", "",
                "para19", q.get("analysis"), "self_list_type_id", type, "topic_sub", subs);
    }

    /**
     * An e-book the user owns in the form of a school course for the practice screens: its
     * chapters, and each lesson's linked questions (bank.json ebook_lessons) as a paper set on it.
     */
    synchronized Map<String, Object> ebookCourse(Req req) throws ApiException {
        Map<String, Object> user = api.userOfSession(req);
        if (user == null) {
            throw new ApiException(Api.FAIL, "请先登录");
        }
        String eId = req.param("e_id");
        if (!api.book.owns(Api.str(user.get("user_id")), eId)) {
            throw new ApiException(Api.FAIL, "请购买后使用");
        }
        Map<String, Object> ebook = api.book.ebook(eId);
        Map<String, Object> lessons = (Map<String, Object>) bank.get("ebook_lessons");
        List<Object> papers = new ArrayList<>();
        for (Map<String, Object> chapter : (List<Map<String, Object>>) ebook.get("chapters")) {
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                String subId = Api.str(sub.get("chaptersub_id"));
                if (lessons.containsKey(subId)) {
                    List<Long> ids = new ArrayList<>();
                    for (Object id : (List<Object>) lessons.get(subId)) {
                        ids.add(num(id));
                    }
                    api.school.papers.putIfAbsent("9" + subId, Backend.map("title", sub.get("chaptersub"),
                            "topic_list", paperView(ids, null, 0).get("topic_list")));
                    papers.add(Backend.map("paper_id", "9" + subId, "chaptersub_id", subId));
                }
            }
        }
        return Backend.map("course_id", "e" + eId, "course", ebook.get("ebtitle"), "chapters", ebook.get("chapters"),
                "homework", List.of(), "exams", papers);
    }

    /** A paper in the form of BQQuestionTotalBean: the questions grouped by type. */
    Map<String, Object> paperView(List<Long> topicIds, Record record, long examMinutes) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Long id : topicIds) {
            Map<String, Object> q = question(id);
            if (q == null) {
                continue;
            }
            String type = Api.str(q.get("type_id"));
            Map<String, Object> group = groups.get(type);
            if (group == null) {
                String name = Api.str(((Map<String, Object>) bank.get("types")).get(type));
                group = Backend.map("type_id", num(type), "typenm", name, "type_name", name, "ps_title", name,
                        "psub_id", type, "score", 2, "list", new ArrayList<>());
                groups.put(type, group);
            }
            ((List<Object>) group.get("list")).add(questionView(q, record));
        }
        int count = topicIds.size();
        return Backend.map("topic_list", new ArrayList<>(groups.values()), "total_count", count,
                "total_score", String.valueOf(count * 2), "examlength", examMinutes, "paper_examlong", examMinutes * 60,
                "isvideo", 0, "isauto", 1);
    }

    /**
     * The questions of a test point (km_id), a paper or chapter paper (paper_id), a question type
     * of a bank (topic_type), the user's wrong or collected questions (from), or given ids.
     */
    private Object topics(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (req.param("rule_id") != null) {
            return rulePaper(req, recordOrNull(user));
        }
        Record record = recordOrNull(user);
        List<Long> ids = new ArrayList<>();
        long minutes = 0;
        if (req.param("km_id") != null) {
            Map<String, Object>[] point = point(num(req.param("km_id")));
            if (point == null) {
                throw new ApiException(Api.FAIL, "考点不存在");
            }
            if (free(user, Api.str(point[0].get("course_id")), point[2]) != 1) {
                throw new ApiException(Api.FAIL, "尚未购买该题库");
            }
            ids.addAll(topicsOfPoint(num(req.param("km_id"))));
        } else if (req.param("paper_id") != null) {
            Map<String, Object> paper = paper(num(req.param("paper_id")));
            if (paper == null) {
                throw new ApiException(Api.FAIL, "试卷不存在");
            }
            if (free(user, Api.str(paper.get("course_id")), paper) != 1) {
                throw new ApiException(Api.FAIL, "尚未购买该题库");
            }
            for (Object id : (List<Object>) paper.get("topics")) {
                ids.add(num(id));
            }
            minutes = num(paper.get("examlong"));
        } else if (req.param("topic_type") != null) {
            String courseId = req.param("course_id");
            boolean owned = owns(user, courseId);
            for (Object t : (List<Object>) Json.parse(req.param("topic_type"))) {
                Map<String, Object> type = (Map<String, Object>) t;
                long limit = owned ? num(type.get("limit")) : Math.min(1, num(type.get("limit")));
                for (Map<String, Object> q : list("questions")) {
                    if (limit > 0 && courseId != null && courseId.equals(courseOf(q))
                            && num(q.get("type_id")) == num(type.get("type_id"))) {
                        ids.add(num(q.get("topic_id")));
                        limit--;
                    }
                }
            }
        }
        return paperView(ids, record, minutes);
    }

    /**
     * A paper asked for by rule_id (组卷) is built
     * here from the bank: for each part of the rule, its count of questions of that type, drawn at
     * random.
     */
    private Object rulePaper(Req req, Record record) throws ApiException {
        String ruleId = req.param("rule_id");
        Map<String, Object> bank = (Map<String, Object>) ((Map<String, Object>) api.read("hub/paper_rules.json")).get(req.param("course_id"));
        if (ruleId == null || bank == null) {
            throw new ApiException(Api.FAIL, "试题即将上传，敬请期待");
        }
        List<Object> questions = (List<Object>) generatedBank.get(req.param("course_id"));
        List<Object> parts = new ArrayList<>();
        List<Object> ids = new ArrayList<>();
        double total = 0;
        for (Object item : (List<Object>) bank.get("rules")) {
            Map<String, Object> rule = (Map<String, Object>) item;
            if (!ruleId.equals(rule.get("rule_id"))) {
                continue;
            }
            List<Object> ofType = new ArrayList<>();
            for (Object question : questions) {
                if (((Map<String, Object>) question).get("type_id").equals(rule.get("type_id"))) {
                    ofType.add(question);
                }
            }
            synchronized (this) {
                Collections.shuffle(ofType, random);
            }
            int counts = Integer.parseInt(Api.str(rule.get("counts")));
            double each = Double.parseDouble(Api.str(rule.get("scoresum"))) / counts;
            List<Object> list = new ArrayList<>();
            for (Object question : ofType.subList(0, Math.min(counts, ofType.size()))) {
                Map<String, Object> q = (Map<String, Object>) question;
                Map<String, Object> view = questionView(q, record);
                ((List<Map<String, Object>>) view.get("topic_sub")).get(0).put("score_all", points(each));
                list.add(view);
                ids.add(q.get("topic_id"));
                total += each;
                synchronized (this) {
                    ruleScores.put(num(q.get("topic_id")), each);
                }
            }
            parts.add(Backend.map("type_id", rule.get("type_id"), "typenm", rule.get("title"), "type_name", rule.get("title"),
                    "ps_title", rule.get("title"), "psub_id", rule.get("rsub_id"), "score", each, "list", list));
        }
        if (ids.isEmpty()) {
            throw new ApiException(Api.FAIL, "试题即将上传，敬请期待");
        }
        synchronized (this) {
            generatedPapers.add(ids);
        }
        return Backend.map("topic_list", parts, "total_count", ids.size(), "total_score", points(total),
                "isvideo", 0, "isauto", 1);
    }

    private static String points(double value) {
        return java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    synchronized List<List<Object>> generatedPapers() {
        return new ArrayList<>(generatedPapers);
    }

    /** The stored right answer of a sub-question, compared with what the user gave. */
    private static boolean right(Map<String, Object> q, Map<String, Object> given) {
        if (q.containsKey("options")) {
            String user = given == null ? null : Api.str(given.get("user_answer"));
            if (user == null) {
                return false;
            }
            Set<String> a = new java.util.TreeSet<>(List.of(user.replace(" ", "").split(",")));
            Set<String> b = new java.util.TreeSet<>(List.of(Api.str(q.get("answer")).split(",")));
            return a.equals(b);
        }
        if (q.containsKey("blanks")) {
            Map<String, Object> filled = brief(given);
            List<List<Object>> blanks = (List<List<Object>>) q.get("blanks");
            for (int i = 0; i < blanks.size(); i++) {
                Object value = filled.get(String.valueOf(i + 1));
                if (value == null || !Api.str(blanks.get(i).get(2)).equals(Api.str(value).trim())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /** brief_answer as sent: a JSON object of answer_id -> text, or nothing. */
    private static Map<String, Object> brief(Map<String, Object> given) {
        String text = given == null ? null : Api.str(given.get("user_answer"));
        if (text == null || text.isEmpty()) {
            return new LinkedHashMap<>();
        }
        try {
            Object parsed = Json.parse(text);
            return parsed instanceof Map ? (Map<String, Object>) parsed : new LinkedHashMap<>();
        } catch (IllegalArgumentException e) {
            return new LinkedHashMap<>();
        }
    }

    /**
     * Grades answer_list (group -> "topic_type" -> "sub_type" -> {user_answer}) against the stored
     * answers, records the attempt, the done and wrong questions, and answers with the graded paper.
     */
    private Object submit(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Object answers;
        try {
            answers = Json.parse(req.param("answer_list") == null ? "{}" : req.param("answer_list"));
        } catch (IllegalArgumentException e) {
            throw new ApiException(Api.FAIL, "答案格式错误");
        }
        Map<Long, Map<String, Object>> given = new LinkedHashMap<>();
        if (answers instanceof Map) {
            for (Object group : ((Map<String, Object>) answers).values()) {
                for (Map.Entry<String, Object> topic : ((Map<String, Object>) group).entrySet()) {
                    long topicId = num(topic.getKey().split("_")[0]);
                    Map<String, Object> subs = (Map<String, Object>) topic.getValue();
                    given.put(topicId, subs.isEmpty() ? null : (Map<String, Object>) subs.values().iterator().next());
                }
            }
        }
        if (given.isEmpty()) {
            throw new ApiException(Api.FAIL, "没有可提交的试题");
        }
        Record record = record(Api.str(user.get("user_id")));
        List<Long> ids = new ArrayList<>(given.keySet());
        Map<String, Object> graded = paperView(ids, record, 0);
        int right = 0;
        int auto = 0;
        double rightScore = 0;
        double totalScore = 0;
        synchronized (this) {
            for (Map<String, Object> group : (List<Map<String, Object>>) graded.get("topic_list")) {
                for (Map<String, Object> qv : (List<Map<String, Object>>) group.get("list")) {
                    long topicId = num(qv.get("topic_id"));
                    Map<String, Object> q = question(topicId);
                    Map<String, Object> sub = ((List<Map<String, Object>>) qv.get("topic_sub")).get(0);
                    Map<String, Object> answer = given.get(topicId);
                    double score = ruleScores.getOrDefault(topicId, 2.0);
                    totalScore += score;
                    sub.put("score_all", points(score));
                    boolean answered = answer != null && answer.get("user_answer") != null
                            && !Api.str(answer.get("user_answer")).isEmpty();
                    if (q.containsKey("options")) {
                        sub.put("user_answer", answered
                                ? new ArrayList<>(List.of(Api.str(answer.get("user_answer")).split(","))) : new ArrayList<>());
                    } else if (answered) {
                        sub.put("brief_answer", brief(answer).isEmpty()
                                ? Backend.map("1", answer.get("user_answer")) : brief(answer));
                        sub.put("user_answer", new ArrayList<>(brief(answer).values()));
                    }
                    if (num(sub.get("isauto")) != 1) {
                        if (answered) {
                            record.done.put(topicId, false);
                        }
                        continue;
                    }
                    auto++;
                    boolean ok = answered && right(q, answer);
                    sub.put("isok", ok ? 1 : 0);
                    sub.put("user_status", ok ? 1 : answered ? 2 : -1);
                    sub.put("score", ok ? points(score) : "0");
                    if (ok) {
                        right++;
                        rightScore += score;
                    }
                    if (answered) {
                        record.done.put(topicId, ok);
                        if (ok) {
                            record.wrong.remove(topicId);
                        } else {
                            record.wrong.add(topicId);
                        }
                    }
                }
            }
            graded.put("right_count", right);
            graded.put("right_score", points(rightScore));
            graded.put("total_score", points(totalScore));
            graded.put("accuracy", String.valueOf(auto == 0 ? 0 : Math.round(right * 100.0 / auto)));
            graded.put("total_time", (int) num(req.param("total_time")));
            graded.put("isauto", auto == ids.size() ? 1 : 2);
            Map<String, Object> attempt = Backend.map("appset_id", num(req.param("appset_id")), "course_id", req.param("course_id"),
                    "paper_id", req.param("paper_id"), "km_id", req.param("km_id"), "topics", ids,
                    "right_count", right, "total_count", ids.size(), "total_time", num(req.param("total_time")),
                    "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            record.attempts.add(attempt);
        }
        return graded;
    }
}
