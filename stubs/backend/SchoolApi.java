/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 云校、学校课程与签到, registered from Api with their seed data under data/school/.
 * A school issues its accounts (students, teachers, admins by partnercode and name); an app user binds
 * to a school with one of them. The old cloud-school endpoints name the user by user_id (session
 * checked), the merged-school ("/school/...") ones by the bound account's partnercode.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.ApiException;
import backend.Backend.Endpoint;
import backend.Backend.Req;

@SuppressWarnings("unchecked")
final class SchoolApi {

    private static final int STUDENT = 1;
    private static final int TEACHER = 2;
    private static final int ADMIN = 3;

    private final Api api;
    final List<Map<String, Object>> schools;
    /** user_id, partner_id, role (1 student, 2 teacher, 3 admin), partnercode; the newest last. */
    final List<Map<String, Object>> bindings;
    final List<Map<String, Object>> notices;
    private final List<Map<String, Object>> cats;
    final List<Map<String, Object>> courses;
    /** user_id, course_id of each sign-up to a school course. */
    final List<Map<String, Object>> signups;
    /** user_id + "/" + file_id -> seconds studied (the most reported). */
    final Map<String, Long> studyTime = new LinkedHashMap<>();
    final Map<String, Object> papers;
    final List<Map<String, Object>> exams;
    /** user_id + "/" + exam_id -> status (2 sitting, 3 submitted), answers, score. */
    final Map<String, Map<String, Object>> attempts = new LinkedHashMap<>();
    /**
     * partnercode + "/" + flag + "/" + hw_id or exam_id -> answers, score, state of a merged-school paper
     * ("/zc/" + course_id for a practice paper); user_id + "/mo/" + paper_id a lesson's practice and
     * user_id + "/zct/" + test id a chapter test of the old cloud school.
     */
    final Map<String, Map<String, Object>> sheets = new LinkedHashMap<>();
    /** partnercode + "/" + course_id (+ "/err" for the wrong book's redo) -> the paper assembled for practice (question keys paper/topic). */
    private final Map<String, List<String>> practicePapers = new LinkedHashMap<>();
    /** partnercode + "/" + course_id -> paper/topic keys answered wrong, newest last. */
    final Map<String, List<String>> wrongBook = new LinkedHashMap<>();
    private int tokens;
    /** partnercode + "/" + course_id + "/" + paper/topic key of the wrong questions marked. */
    final List<String> markedWrong = new ArrayList<>();
    /** user_id + "/" + file_id -> 1 marked, and user_id + "/" + file_id + "/clicks" -> times opened, of merged-school videos. */
    final Map<String, Integer> videoMarks = new LinkedHashMap<>();
    /** user_id + "/" + exam_id -> how often a chapter test was opened (/statistics/zcRecord). */
    final Map<String, Integer> testOpens = new LinkedHashMap<>();
    final List<Map<String, Object>> signins;
    /** The id given to the newest sign-in; ids are never given twice. */
    private int lastSigninId;
    /** sign_id, partnercode and time of each sign-in made. */
    final List<Map<String, Object>> signed;
    /** The users' notes on school course lessons (and the merged school's video notes), newest last. */
    final List<Map<String, Object>> notes = new ArrayList<>();
    private int nextNoteId = 1;
    /** The course topics (话题): id, course_id, talk, partnercode, post_name, createtime and their posts. */
    final List<Map<String, Object>> talks = new ArrayList<>();
    /** partnercode + "/" + topic_id + "/" + sub_id -> the photo answer uploaded (a data address). */
    final Map<String, String> photos = new LinkedHashMap<>();
    /** user_id + "/" + course_id of each course activated with a code. */
    final List<String> activations = new ArrayList<>();
    /** user_id + "/" + course_id -> the file last studied. */
    private final Map<String, Map<String, Object>> lastStudied = new LinkedHashMap<>();

    SchoolApi(Api api) {
        this.api = api;
        Map<String, Object> seed = (Map<String, Object>) api.read("school/schools.json");
        schools = (List<Map<String, Object>>) seed.get("schools");
        bindings = (List<Map<String, Object>>) seed.get("bindings");
        notices = (List<Map<String, Object>>) seed.get("notices");
        Map<String, Object> catalogue = (Map<String, Object>) api.read("school/courses.json");
        cats = (List<Map<String, Object>>) catalogue.get("cats");
        courses = (List<Map<String, Object>>) catalogue.get("courses");
        signups = (List<Map<String, Object>>) catalogue.get("signups");
        papers = (Map<String, Object>) api.read("school/papers.json");
        exams = (List<Map<String, Object>>) api.read("school/exams.json");
        Map<String, Object> signinSeed = (Map<String, Object>) api.read("school/signins.json");
        signins = (List<Map<String, Object>>) signinSeed.get("signins");
        lastSigninId = 600 + signins.size();
        signed = (List<Map<String, Object>>) signinSeed.get("signed");

        // 学校：查找、绑定、解绑
        api.route("/getSchoolIndexTab1V1", this::schoolIndex);
        api.route("/getSchoolIndex", this::schoolIndex);
        api.route("/checkUserBindSchoolTab1V1", this::checkBind);
        api.route("/newBindSchoolUserTab1V1", this::bindOld);
        api.route("/getUserBindSchoolTab1V1", this::boundSchoolsOld);
        api.route("/unUserBindSchoolTab1V1", this::unbindOld);
        api.route("/getSchoolUserInfoTab1V1", this::schoolUserOld);
        api.route("/upUserLoginSchooltime", this::schoolLoginTime);
        api.route("/getSchoolNoticeTab1V1", this::notices);
        // 学校课程：目录、推荐、报名、我的课程、播放与学习情况
        api.route("/getSchoolCourseTab1V1", this::schoolCourses);
        api.route("/getSchoolCourseCatTab1V1", req -> Backend.map("partner_id", req.param("partner_id"), "cats", cats));
        api.route("/getSchoolUserCourseTab1V1", this::myCourses);
        api.route("/getSchoolCursTab1V1", this::recommendOrTree);
        api.route("/getSchoolCurDetailTab1V1", this::courseDetail);
        api.route("/userSchoolSignupCurTab1V1", this::signUp);
        api.route("/getUserCourseActiveState", this::activeState);
        Endpoint courseCode = api.endpoint("/activationCourseCode");
        api.route("/activSchookCourseBook", req -> courseCode.handle(req));
        api.route("/school/userCourse/active", req -> courseCode.handle(req));
        api.route("/delUserSchoolCursTab1V1", this::dropCourse);
        // a catalogue course (not a school's) is the course area's
        api.route("/getNewCurInfoTab1V2", req -> courses.stream().anyMatch(c -> c.get("course_id").equals(req.param("course_id")))
                ? courseInfo(req) : api.course.studyInfo(req));
        api.route("/recordSchoolStudyInfoTab1V1", this::recordStudy);
        // 在线考试：列表、试卷、作答、交卷评分、成绩
        api.route("/getUserExamPaperTab1V1", req -> examList(req, false));
        api.route("/getAchievementListTab1V1", req -> examList(req, true));
        api.route("/getExamPaperTopicTab1V1", this::examPaper);
        api.route("/recordTopicAnswerTab1V1", this::saveAnswers);
        api.route("/recordStopcountsTab1V1", this::sitting);
        api.route("/recordUserCutCountsTab1V1", this::sitting);
        api.route("/submitTtPaperTab1V1", this::submitExam);
        // 校校合并 (/school/...): 登录信息、学校、课程、作业、考试、练习、错题、资料
        api.route("/school/appLoginByUserId", this::schoolLogin);
        api.route("/school/schools", this::schools);
        api.route("/school/user/bindSchool", this::bindNew);
        api.route("/school/user/unbindSchool", this::unbindNew);
        api.route("/school/user/school", this::boundSchoolsNew);
        api.route("/school/userCourse/courseIndex", this::courseIndex);
        api.route("/school/userCourse/index", req -> courseList(req, true));
        api.route("/school/userCourse/schoolIndex", req -> courseList(req, false));
        api.route("/school/userCourse/userCourseVerify", this::courseVerify);
        api.route("/school/userCourse/loginCount", this::courseVerify);
        api.route("/school/resource/courseStart", this::courseVerify);
        api.route("/school/resource/videoIndex", this::videoIndex);
        api.route("/school/resource/fileIndex", this::fileIndex);
        api.route("/school/learn/myHomeWorkList", this::homeworkList);
        api.route("/school/learn/myExamList", this::examListNew);
        api.route("/school/topic/userExamCheck", this::examCheck);
        api.route("/school/topic/getPaperTopic", this::paperTopic);
        api.route("/school/topic/examTimer", this::examTimer);
        api.route("/school/topic/submitExam", this::submitPaper);
        api.route("/school/topic/paperReport", this::paperReport);
        api.route("/school/topic/assembleSimulationPaper", this::assemblePractice);
        api.route("/school/topic/zcPaperTopic", req -> practicePaper(req, ""));
        api.route("/school/topic/submitZcExam", req -> submitPractice(req, ""));
        api.route("/school/topic/zcPaperReport", req -> practiceReport(req, ""));
        api.route("/school/topic/getPracticeTab", this::practiceTab);
        api.route("/school/common/chapter/getCourseSubjectChapterList", req -> practiceTab(req).get("chapterList"));
        api.route("/school/common/chapter/getCourseSubjectChapterSubList", req -> practiceTab(req).get("chapterSubList"));
        api.route("/school/topic/assemblePracticePaper", this::assembleChapterPractice);
        api.route("/school/topic/assembleErrPracticePaper", req -> assembleWrongPractice(req, "/err"));
        api.route("/school/topic/errPaperTopic", req -> practicePaper(req, "/err"));
        api.route("/school/topic/submitZcTmpExam", req -> submitPractice(req, "/err"));
        api.route("/school/topic/zcTmpPaperReport", req -> practiceReport(req, "/err"));
        api.route("/school/learn/signErrTopic", this::markWrong);
        api.route("/school/learn/deleteErrTopic", this::deleteWrong);
        api.route("/school/common/showTopic", this::showTopic);
        api.route("/school/resource/videoRecord", this::videoRecord);
        api.route("/school/resource/signVideo", this::videoRecord);
        api.route("/school/resource/videoClick", this::videoRecord);
        api.route("/school/resource/notes", this::mergedNotes);
        api.route("/school/resource/notesSave", this::saveMergedNote);
        api.route("/school/resource/notesUpdate", this::saveMergedNote);
        api.route("/school/resource/notesOperate", this::deleteMergedNote);
        api.route("/school/userCourse/moIndex", this::platformCourses);
        api.route("/school/topic/upload", this::uploadOrReport);
        api.route("/school/topic/incCutNumbers", req -> countUse(req, "cuts"));
        api.route("/school/topic/incAiCheckCounts", req -> countUse(req, "ai_checks"));
        api.route("/school/admin/hw/index", this::teacherHomework);
        api.route("/school/admin/exam/index", this::teacherExams);
        api.route("/school/admin/hw/updateEndTime", this::homeworkDeadline);
        api.route("/school/admin/hw/users", this::homeworkStudents);
        api.route("/school/admin/paper/papertopic", this::markingPaper);
        api.route("/school/admin/marking/handScore", this::markSub);
        api.route("/school/admin/marking/markUser", this::markSub);
        api.route("/school/talk/index", this::talks);
        api.route("/school/talk/save", this::saveTalk);
        api.route("/school/talk/delete", this::deleteTalk);
        api.route("/school/talk/postList", this::talkPosts);
        api.route("/school/talk/addPost", this::addTalkPost);
        api.route("/school/talk/delPost", this::deleteTalkPost);
        api.route("/school/topic/appErrTopicTypeTab", this::wrongTypes);
        api.route("/school/learn/myErrList", this::wrongList);
        // 签到：教师的列表、范围、新增、删除、名单；学生的列表与签到（表单或扫码）
        api.route("/school/admin/sign/index", this::teacherSignins);
        api.route("/school/admin/issueScope", this::signinScope);
        api.route("/school/admin/sign/save", this::saveSignin);
        api.route("/school/admin/sign/update", this::saveSignin);
        api.route("/school/admin/sign/delete", this::deleteSignin);
        api.route("/school/admin/sign/list", this::signinRoster);
        api.route("/school/learn/mySignList", this::studentSignins);
        api.route("/school/signIn", this::signIn);
        // 云校的签到管理：列表、二维码、签到名单
        api.route("/getSchoolSigninTab1V1", this::schoolSignins);
        api.route("/createSignQrcodeTab1V1", this::signinQrcode);
        api.route("/getSchoolSignUserTab1V1", this::signedUsers);
        api.route("/addSchoolSigninTab1V1", this::saveOldSignin);
        api.route("/upSchoolSigninTab1V1", this::saveOldSignin);
        api.route("/delSchoolSigninTab1V1", this::deleteOldSignin);
        // 学校课程的播放页签（作业、笔记、讨论、资料）与本课学习情况（作业、考试、测验、笔记）
        Endpoint cloudTasks = api.endpoint("/getCurTaskTab1V1");
        api.route("/getCurTaskTab1V1", req -> req.param("partner_id") == null && cloudTasks != null ? cloudTasks.handle(req) : tasks(req));
        api.route("/getSchoolMoTopicsTab1V1", req -> taskPaper(req, false));
        api.route("/getSchoolMoTopicResTab1V1", req -> taskPaper(req, true));
        api.route("/subSchoolMoTopicsTab1V1", this::submitTask);
        api.route("/getCurFileTab1V1", this::lessonFiles);
        api.route("/getCurExamTab1V1", this::courseExams);
        api.route("/getUserZcExamPaperTab1V1", this::courseTests);
        api.route("/resetZcExamRecord", this::resetTest);
        api.route("/getZcExamPaperTopicTab1V1", this::testPaper);
        api.route("/subSchoolZcTopicsTab1V1", this::submitTest);
        api.route("/statistics/zcRecord", this::testOpened);
        api.route("/getCurNoteTab1V1", this::courseNotes);
        api.route("/getSchoolUserNotesTab1V1", this::lessonNotes);
        api.route("/addSchoolUserNoteTab1V1", this::saveNote);
        api.route("/editSchoolUserNoteTab1V1", this::saveNote);
        api.route("/delSchoolUserNoteTab1V1", this::deleteNote);
        api.route("/exportSignUser", this::exportSignUsers);
        api.route("/school/common/getUploadStsToken", req -> uploadToken(req, true));
        api.route("/api/v1/ebook/topic/getUploadStsToken", req -> uploadToken(req, false));
        api.route("/oss/", this::ossPut);
        // 学校课程的讨论：课程区的讨论与回复，限报名该课程的用户
        String[][] discussPaths = {{"/getSchoolDiscussTab1V1", "/getDiscussTab1V1"}, {"/addSchoolDiscussTab1V1", "/addDiscussTab1V1"},
                {"/delSchoolDiscussTab1V1", "/delDiscussTab1V1"}, {"/schoolDiscussOkTab1V1", "/discussOkTab1V1"},
                {"/getSchoolReplyTab1V1", "/getReplyTab1V1"}, {"/addSchoolReplyTab1V1", "/addReplayTab1V1"},
                {"/delSchoolReplayTab1V1", "/delReplayTab1V1"}, {"/schoolReplyOkTab1V1", "/replayOkTab1V1"}};
        // 学校课程中电子书的笔记与划线：书籍区的同一份笔记，限绑定学校的用户
        for (String path : new String[]{"/userNotes", "/editUserNotes", "/userHighlight"}) {
            Endpoint ebook = api.endpoint("/api/v1/ebook" + path);
            api.route("/school/ebook" + path, req -> {
                schoolUser(req);
                return ebook.handle(req);
            });
        }
        for (String[] paths : discussPaths) {
            Endpoint discuss = api.endpoint(paths[1]);
            api.route(paths[0], req -> {
                myOldCourse(req);
                return discuss.handle(req);
            });
        }
    }

    /* ---------------- 学校与账号 ---------------- */

    Map<String, Object> school(String partnerId) throws ApiException {
        for (Map<String, Object> school : schools) {
            if (school.get("partner_id").equals(partnerId)) {
                return school;
            }
        }
        throw new ApiException(Api.FAIL, "学校不存在");
    }

    synchronized Map<String, Object> binding(String userId, String partnerId) {
        for (Map<String, Object> binding : bindings) {
            if (binding.get("user_id").equals(userId) && binding.get("partner_id").equals(partnerId)) {
                return binding;
            }
        }
        return null;
    }

    /** The school account issued under this role whose number and name both match, or null. */
    static Map<String, Object> account(Map<String, Object> school, int role, String partnercode, String name) {
        String group = role == STUDENT ? "students" : role == TEACHER ? "teachers" : "admins";
        for (Map<String, Object> account : (List<Map<String, Object>>) school.get(group)) {
            if (account.get("partnercode").equals(partnercode) && account.get("name").equals(name)) {
                return account;
            }
        }
        return null;
    }

    /** Binds the user to the school with an account the school issued to this role. */
    synchronized Map<String, Object> bind(String userId, String partnerId, int role, String partnercode, String name)
            throws ApiException {
        Map<String, Object> school = school(partnerId);
        if (Api.str(partnercode) == null || Api.str(name) == null) {
            throw new ApiException(Api.FAIL, "请输入账号和姓名");
        }
        if (((Number) school.get("is_exp")).intValue() == 1) {
            throw new ApiException(Api.FAIL, "无法进入，请联系管理员！");
        }
        if (account(school, role, partnercode, name) == null) {
            throw new ApiException(Api.FAIL, "账号或姓名错误，请核对学校发放的账号");
        }
        for (Map<String, Object> binding : bindings) {
            if (binding.get("partner_id").equals(partnerId) && binding.get("partnercode").equals(partnercode)
                    && !binding.get("user_id").equals(userId)) {
                throw new ApiException(Api.FAIL, "该账号已被其他用户绑定");
            }
        }
        bindings.remove(binding(userId, partnerId));
        Map<String, Object> binding = Backend.map("user_id", userId, "partner_id", partnerId, "role", role,
                "partnercode", partnercode);
        bindings.add(binding);
        return binding;
    }

    /** A school as the lists show it (CSSChoolTotalBean.SchoolBean), is_bind for this user. */
    Map<String, Object> schoolItem(Map<String, Object> school, String userId) {
        String partnerId = (String) school.get("partner_id");
        return Backend.map("id", partnerId, "partner_id", partnerId, "partner", school.get("partner"),
                "icon", school.get("icon"), "img", school.get("icon"), "is_exp", school.get("is_exp"),
                "is_bind", userId != null && binding(userId, partnerId) != null ? 1 : 0);
    }

    /** Schools whose name holds the keyword, page by page (limit a page), is_bind for the user. */
    private Object schoolIndex(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        String keyword = req.param("keyword");
        List<Object> matches = new ArrayList<>();
        for (Map<String, Object> school : schools) {
            if (keyword == null || ((String) school.get("partner")).contains(keyword)) {
                matches.add(schoolItem(school, user == null ? null : (String) user.get("user_id")));
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        Map<String, Object> pageData = Api.page(matches, page, Math.max(1, req.intParam("limit", 20)));
        return Backend.map("page", page, "list", pageData.get("data"), "advs", new ArrayList<>());
    }

    private Object checkBind(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        school(req.param("partner_id"));
        return Backend.map("is_bind", binding((String) user.get("user_id"), req.param("partner_id")) != null ? 1 : 0);
    }

    /** Old cloud-school binding: student_number and student_name of the chosen role; the user back. */
    private Object bindOld(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String partnerId = req.param("partner_id");
        bind((String) user.get("user_id"), partnerId, req.intParam("role", STUDENT), req.param("student_number"),
                req.param("student_name"));
        Map<String, Object> view = Api.userView(user, req.sessionId);
        view.put("userschool", schoolItem(school(partnerId), (String) user.get("user_id")));
        return view;
    }

    private synchronized Object boundSchoolsOld(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> binding : bindings) {
            if (binding.get("user_id").equals(user.get("user_id"))) {
                list.add(schoolItem(school((String) binding.get("partner_id")), (String) user.get("user_id")));
            }
        }
        return Backend.map("page", 1, "list", list);
    }

    private synchronized Object unbindOld(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> binding = binding((String) user.get("user_id"), req.param("partner_id"));
        if (binding == null) {
            throw new ApiException(Api.FAIL, "未绑定该学校");
        }
        bindings.remove(binding);
        return null;
    }

    /** The hub was entered: the binding keeps the time. */
    private synchronized Object schoolLoginTime(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> binding = binding((String) user.get("user_id"), req.param("partner_id"));
        if (binding == null) {
            throw new ApiException(Api.FAIL, "未绑定该学校");
        }
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        binding.put("logintime", now);
        return Backend.map("logintime", now);
    }

    /** The user's place in the school: ksqx_id 1 student, 2 teacher, 3 admin (0 when not bound). */
    private Object schoolUserOld(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> binding = binding((String) user.get("user_id"), req.param("partner_id"));
        return Backend.map("school_users", Backend.map("ksqx_id", binding == null ? 0 : binding.get("role")));
    }

    /** The school's notices, limit a page, filtered by keyword. */
    private Object notices(Req req) throws ApiException {
        api.requireUser(req);
        String partnerId = req.param("partner_id");
        String keyword = req.param("keyword");
        List<Object> matches = new ArrayList<>();
        for (Map<String, Object> notice : notices) {
            if (notice.get("partner_id").equals(partnerId)
                    && (keyword == null || ((String) notice.get("title")).contains(keyword))) {
                matches.add(notice);
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("page", page, "list", Api.page(matches, page, Math.max(1, req.intParam("limit", 20))).get("data"));
    }

    /* ---------------- 学校课程 ---------------- */

    Map<String, Object> course(String courseId) throws ApiException {
        for (Map<String, Object> course : courses) {
            if (course.get("course_id").equals(courseId)) {
                return course;
            }
        }
        throw new ApiException(Api.FAIL, "课程已下架!");
    }

    synchronized boolean signedUp(String userId, String courseId) {
        for (Map<String, Object> signup : signups) {
            if (signup.get("user_id").equals(userId) && signup.get("course_id").equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    synchronized int signupCount(String courseId) {
        int count = 0;
        for (Map<String, Object> signup : signups) {
            count += signup.get("course_id").equals(courseId) ? 1 : 0;
        }
        return count;
    }

    /** A school course as the lists show it (SchoolCourseListBean.CourseBean and commodity CourseBean). */
    Map<String, Object> courseItem(Map<String, Object> course, String userId) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[]{"course_id", "course", "code", "info", "img", "bigimg", "teachers", "startdate",
                "enddate", "fullcounts", "now_price"}) {
            item.put(key, course.get(key));
        }
        String courseId = (String) course.get("course_id");
        item.put("title", course.get("course"));
        item.put("content_id", 0);
        item.put("kctype_id", course.get("cat_id"));
        item.put("kctypesub_id", course.get("sub_cat_id"));
        item.put("usercounts", String.valueOf(signupCount(courseId)));
        item.put("is_signup", userId != null && signedUp(userId, courseId) ? 1 : 0);
        return item;
    }

    /** The school's courses by keyword and category, limit a page; also as CSExerciseCourseTotalBean.courses. */
    private Object schoolCourses(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        String userId = user == null ? null : (String) user.get("user_id");
        String partnerId = req.param("partner_id");
        String keyword = req.param("keyword");
        List<Object> list = new ArrayList<>();
        List<Object> exercise = new ArrayList<>();
        for (Map<String, Object> course : courses) {
            if (course.get("partner_id").equals(partnerId)
                    && (keyword == null || ((String) course.get("course")).contains(keyword))
                    && (req.param("cat_id") == null || req.param("cat_id").equals(course.get("cat_id")))
                    && (req.param("sub_cat_id") == null || req.param("sub_cat_id").equals(course.get("sub_cat_id")))) {
                list.add(courseItem(course, userId));
                exercise.add(Backend.map("course_id", course.get("course_id"), "course", course.get("course"),
                        "partner_id", partnerId, "is_jurisdiction", userId != null && signedUp(userId, (String) course.get("course_id")) ? 1 : 0));
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("page", page, "list", Api.page(list, page, Math.max(1, req.intParam("limit", 20))).get("data"),
                "partner_id", partnerId, "courses", exercise);
    }

    private Object myCourses(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> course : courses) {
            if (course.get("partner_id").equals(req.param("partner_id")) && signedUp((String) user.get("user_id"), (String) course.get("course_id"))) {
                list.add(courseItem(course, (String) user.get("user_id")));
            }
        }
        return Backend.map("page", 1, "list", list);
    }

    /**
     * With a page: the courses the school recommends (CourseListBean). Without: the school's courses by
     * category (SchoolCourseTotalBean), to choose one for a sign-in.
     */
    private Object recommendOrTree(Req req) throws ApiException {
        String partnerId = req.param("partner_id");
        if (req.param("page") != null) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> course : courses) {
                if (course.get("partner_id").equals(partnerId) && ((Number) course.get("recommend")).intValue() == 1) {
                    list.add(courseItem(course, null));
                }
            }
            int page = Math.max(1, req.intParam("page", 1));
            return Backend.map("page", page, "list", Api.page(list, page, Api.PER_PAGE).get("data"));
        }
        api.requireUser(req);
        List<Object> tree = new ArrayList<>();
        for (Map<String, Object> cat : cats) {
            List<Object> subCats = new ArrayList<>();
            for (Map<String, Object> sub : (List<Map<String, Object>>) cat.get("childs")) {
                List<Object> curs = new ArrayList<>();
                for (Map<String, Object> course : courses) {
                    if (course.get("partner_id").equals(partnerId) && course.get("sub_cat_id").equals(sub.get("sub_cat_id"))) {
                        curs.add(Backend.map("course_id", course.get("course_id"), "course", course.get("course")));
                    }
                }
                if (!curs.isEmpty()) {
                    subCats.add(Backend.map("sub_cat_id", sub.get("sub_cat_id"), "sub_cat_name", sub.get("sub_cat_name"), "curs", curs));
                }
            }
            if (!subCats.isEmpty()) {
                tree.add(Backend.map("cat_id", cat.get("cat_id"), "cat_name", cat.get("cat_name"), "curs", new ArrayList<>(),
                        "sub_cats", subCats));
            }
        }
        return Backend.map("list", tree);
    }

    /** SchoolCourseDetailBean: course_plan_detail.type 1 signed up, 0 open for sign-up, 3 full. */
    private Object courseDetail(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        String userId = user == null ? null : (String) user.get("user_id");
        Map<String, Object> course = course(req.param("course_id"));
        Map<String, Object> detail = courseItem(course, userId);
        detail.put("course_info", course.get("info"));
        detail.put("detail_imgs", new ArrayList<>());
        boolean signed = userId != null && signedUp(userId, (String) course.get("course_id"));
        boolean full = signupCount((String) course.get("course_id")) >= Integer.parseInt((String) course.get("fullcounts"));
        Map<String, Object> plan = Backend.map("plan_id", course.get("plan_id"), "course_id", course.get("course_id"),
                "course", course.get("course"), "type", signed ? 1 : full ? 3 : 0, "is_signup", signed ? 1 : 0,
                "startdate", course.get("startdate"), "enddate", course.get("enddate"),
                "usercounts", detail.get("usercounts"), "fullcounts", course.get("fullcounts"));
        return Backend.map("course_id", course.get("course_id"), "detail", detail, "course_plan_detail", plan,
                "chapters", chapters(course, userId), "teachers", new ArrayList<>(), "msgs", new ArrayList<>(),
                "books", new ArrayList<>());
    }

    /** The course's chapters (CourseChapterProbationBean), each file with the user's study time. */
    synchronized List<Object> chapters(Map<String, Object> course, String userId) {
        List<Object> chapters = new ArrayList<>();
        for (Map<String, Object> chapter : (List<Map<String, Object>>) course.get("chapters")) {
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                List<Object> files = new ArrayList<>();
                for (Map<String, Object> file : (List<Map<String, Object>>) sub.get("files")) {
                    Map<String, Object> point = new LinkedHashMap<>(file);
                    point.put("course_id", course.get("course_id"));
                    point.put("chapter_id", chapter.get("chapter_id"));
                    point.put("chapter", chapter.get("chapter"));
                    point.put("chaptersub_id", sub.get("chaptersub_id"));
                    point.put("chaptersub", sub.get("chaptersub"));
                    point.put("attr7_id", 9);
                    Long studied = studyTime.get(userId + "/" + file.get("file_id"));
                    point.put("studytime", String.valueOf(studied == null ? 0 : studied));
                    point.put("studytime_hours", minutes(studied == null ? 0 : studied));
                    point.put("hours", minutes(((Number) file.get("lengths")).longValue()));
                    files.add(point);
                }
                subs.add(Backend.map("chaptersub_id", sub.get("chaptersub_id"), "chaptersub", sub.get("chaptersub"),
                        "files", files, "kms", new ArrayList<>(), "practices", ((List<Object>) sub.getOrDefault("tasks", List.of())).size(),
                        "filecounts", ((List<Map<String, Object>>) course.get("files")).stream()
                                .filter(f -> sub.get("chaptersub_id").equals(f.get("chaptersub_id"))).count()));
            }
            chapters.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"),
                    "chaptersubs", subs));
        }
        return chapters;
    }

    static String minutes(long seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    private synchronized Object signUp(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> course = course(req.param("course_id"));
        String userId = (String) user.get("user_id");
        if (binding(userId, (String) course.get("partner_id")) == null) {
            throw new ApiException(Api.FAIL, "请先绑定学校");
        }
        if (signedUp(userId, (String) course.get("course_id"))) {
            throw new ApiException(-8, "您已报名该课程");
        }
        if (signupCount((String) course.get("course_id")) >= Integer.parseInt((String) course.get("fullcounts"))) {
            throw new ApiException(-8, "报名人数已满");
        }
        if (Double.parseDouble((String) course.get("now_price")) > 0) {
            throw new ApiException(Api.FAIL, "该课程需购买或激活后学习");
        }
        signups.add(Backend.map("user_id", userId, "course_id", course.get("course_id")));
        return null;
    }

    /** A course that binds a book (book_id) is active once the user used a code for it (CourseBookActiveBean). */
    private synchronized Object activeState(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> course = course(req.param("course_id"));
        boolean active = course.get("book_id") == null || activations.contains(user.get("user_id") + "/" + course.get("course_id"));
        return Backend.map("book_id", course.get("book_id") == null ? "" : course.get("book_id"), "is_active", active ? 1 : 0,
                "tips", active ? "" : "请先激活课程配套图书");
    }

    /** A school course as the shop's codes name it (by its code): a code for it activates it. */
    synchronized Map<String, Object> codeGood(String code) {
        for (Map<String, Object> course : courses) {
            if (course.get("code").equals(code)) {
                return Backend.map("code", code, "school_course_id", course.get("course_id"), "title", course.get("course"), "img", course.get("img"));
            }
        }
        return null;
    }

    /** A code for the course was used: the user is signed up to it and it is active. */
    synchronized void activated(Map<String, Object> user, String courseId) {
        if (!signedUp((String) user.get("user_id"), courseId)) {
            signups.add(Backend.map("user_id", user.get("user_id"), "course_id", courseId));
        }
        activations.add(user.get("user_id") + "/" + courseId);
    }

    private synchronized Object dropCourse(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String courseId = req.param("course_id");
        if (!signups.removeIf(s -> s.get("user_id").equals(user.get("user_id")) && s.get("course_id").equals(courseId))) {
            throw new ApiException(Api.FAIL, "未报名该课程");
        }
        return null;
    }

    /**
     * CourseDetailTotalBean for the player and the study condition: chapters with the user's study
     * time, the last file studied, and percentage (share of the lessons' length studied) and score.
     */
    private Object courseInfo(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String userId = (String) user.get("user_id");
        Map<String, Object> course = course(req.param("course_id"));
        if (!signedUp(userId, (String) course.get("course_id"))) {
            throw new ApiException(Api.FAIL, "您尚未报名该课程");
        }
        long total = 0;
        long studied = 0;
        synchronized (this) {
            for (Map<String, Object> chapter : (List<Map<String, Object>>) course.get("chapters")) {
                for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                    for (Map<String, Object> file : (List<Map<String, Object>>) sub.get("files")) {
                        long length = ((Number) file.get("lengths")).longValue();
                        Long time = studyTime.get(userId + "/" + file.get("file_id"));
                        total += length;
                        studied += Math.min(length, time == null ? 0 : time);
                    }
                }
            }
        }
        double percentage = total == 0 ? 0 : Math.round(studied * 1000.0 / total) / 10.0;
        return Backend.map("code", course.get("code"), "course_id", course.get("course_id"),
                "score", String.valueOf(Math.round(percentage)), "percentage", percentage,
                "detail", Backend.map("course", course.get("course"), "bigimg", course.get("bigimg"), "mc_id", course.get("course_id")),
                "labels", List.of(Backend.map("cat_id", "1", "cat_name", "课时"), Backend.map("cat_id", "2", "cat_name", "作业"),
                        Backend.map("cat_id", "3", "cat_name", "笔记"), Backend.map("cat_id", "4", "cat_name", "讨论"),
                        Backend.map("cat_id", "5", "cat_name", "资料")),
                "list", chapters(course, userId), "user_last_chapter", lastStudied.get(userId + "/" + course.get("course_id")));
    }

    /** Study time of a lesson (seconds): the longest reported stays. */
    private Object recordStudy(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String userId = (String) user.get("user_id");
        course(req.param("course_id"));
        long time = Long.parseLong(req.param("studytime") == null ? "0" : req.param("studytime"));
        synchronized (this) {
            studyTime.merge(userId + "/" + req.param("file_id"), time, Math::max);
            lastStudied.put(userId + "/" + req.param("course_id"), Backend.map("chapter_id", req.param("chapter_id"),
                    "chaptersub_id", req.param("chaptersub_id"), "file_id", req.param("file_id")));
        }
        return null;
    }

    /* ---------------- 在线考试 ---------------- */

    Map<String, Object> exam(String examId) throws ApiException {
        for (Map<String, Object> exam : exams) {
            if (exam.get("exam_id").equals(examId)) {
                return exam;
            }
        }
        throw new ApiException(Api.FAIL, "考试不存在");
    }

    /**
     * The school's exams (CSExamListTotalBean) with the user's state: 0 to sit, 2 sitting, 3 handed in
     * with the score; the achievements are the handed-in ones.
     */
    private synchronized Object examList(Req req, boolean handedIn) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String userId = (String) user.get("user_id");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> exam : exams) {
            Map<String, Object> attempt = attempts.get(userId + "/" + exam.get("exam_id"));
            int status = attempt == null ? 0 : ((Number) attempt.get("status")).intValue();
            if (!exam.get("partner_id").equals(req.param("partner_id")) || (handedIn && status != 3)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>(exam);
            item.put("course", course((String) exam.get("course_id")).get("course"));
            item.put("is_signup", signedUp(userId, (String) exam.get("course_id")) ? 1 : 0);
            item.put("is_status", status);
            item.put("status_str", status == 0 ? "开始考试" : status == 2 ? "继续考试" : "已交卷");
            item.put("examscore", fullScore((String) exam.get("paper_id")));
            if (status == 3) {
                item.put("score", attempt.get("score"));
            }
            list.add(item);
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("page", page, "list", Api.page(list, page, Api.PER_PAGE).get("data"));
    }

    /** A paper's questions without their answers, as BQQuestionTotalBean.topic_list. */
    List<Object> questions(String paperId, Map<String, Object> answers) throws ApiException {
        Map<String, Object> paper = (Map<String, Object>) papers.get(paperId);
        if (paper == null) {
            throw new ApiException(Api.FAIL, "试卷不存在");
        }
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> type : (List<Map<String, Object>>) paper.get("topic_list")) {
            Map<String, Object> typeCopy = new LinkedHashMap<>(type);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> topic : (List<Map<String, Object>>) type.get("list")) {
                Map<String, Object> topicCopy = new LinkedHashMap<>(topic);
                List<Object> subs = new ArrayList<>();
                for (Map<String, Object> sub : (List<Map<String, Object>>) topic.get("topic_sub")) {
                    Map<String, Object> subCopy = new LinkedHashMap<>(sub);
                    subCopy.remove("answer");
                    Object chosen = answers == null ? null : answers.get(String.valueOf(sub.get("sub_id")));
                    if (chosen != null) {
                        subCopy.put("user_answer", List.of(((String) chosen).split(",")));
                    }
                    subs.add(subCopy);
                }
                topicCopy.put("topic_sub", subs);
                list.add(topicCopy);
            }
            typeCopy.put("list", list);
            types.add(typeCopy);
        }
        return types;
    }

    /** sub_id -> chosen options, read from the app's answer_list (type -> topic -> sub -> user_answer). */
    static Map<String, Object> answers(String answerList) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (answerList == null) {
            return out;
        }
        for (Object topics : ((Map<String, Object>) Json.parse(answerList)).values()) {
            for (Object subs : ((Map<String, Object>) topics).values()) {
                for (Map.Entry<String, Object> sub : ((Map<String, Object>) subs).entrySet()) {
                    Object answer = ((Map<String, Object>) sub.getValue()).get("user_answer");
                    if (answer != null) {
                        out.put(sub.getKey().split("_")[0], answer);
                    }
                }
            }
        }
        return out;
    }

    /** The score of the answers: each sub whose options match its answer scores its score_all. */
    int grade(String paperId, Map<String, Object> answers) {
        int score = 0;
        Map<String, Object> paper = (Map<String, Object>) papers.get(paperId);
        for (Map<String, Object> type : (List<Map<String, Object>>) paper.get("topic_list")) {
            for (Map<String, Object> topic : (List<Map<String, Object>>) type.get("list")) {
                for (Map<String, Object> sub : (List<Map<String, Object>>) topic.get("topic_sub")) {
                    if (sub.get("answer").equals(answers.get(String.valueOf(sub.get("sub_id"))))) {
                        score += Integer.parseInt((String) sub.get("score_all"));
                    }
                }
            }
        }
        return score;
    }

    private synchronized Object examPaper(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> exam = exam(req.param("exam_id"));
        String key = user.get("user_id") + "/" + exam.get("exam_id");
        Map<String, Object> attempt = attempts.get(key);
        if (attempt != null && ((Number) attempt.get("status")).intValue() == 3) {
            throw new ApiException(-1, "您已参加过本考试，交卷后不可重新考试");
        }
        if (attempt == null) {
            attempt = Backend.map("status", 2, "answers", new LinkedHashMap<>(), "start", System.currentTimeMillis());
            attempts.put(key, attempt);
        }
        long left = ((Number) exam.get("examlong")).longValue() * 60
                - (System.currentTimeMillis() - ((Number) attempt.get("start")).longValue()) / 1000;
        return Backend.map("topic_list", questions((String) exam.get("paper_id"), (Map<String, Object>) attempt.get("answers")),
                "examlong_time", Math.max(0, left), "paper_examlong", exam.get("examlong"), "cutmaxcounts", exam.get("cutmaxcounts"));
    }

    private synchronized Map<String, Object> sittingAttempt(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> attempt = attempts.get(user.get("user_id") + "/" + exam(req.param("exam_id")).get("exam_id"));
        if (attempt == null || ((Number) attempt.get("status")).intValue() != 2) {
            throw new ApiException(Api.FAIL, "您已参加过本考试，交卷后不可重新考试");
        }
        return attempt;
    }

    private synchronized Object saveAnswers(Req req) throws ApiException {
        ((Map<String, Object>) sittingAttempt(req).get("answers")).putAll(answers(req.param("answer_list")));
        return null;
    }

    private Object sitting(Req req) throws ApiException {
        sittingAttempt(req);
        return null;
    }

    /** Hands the paper in: graded from the answers sent, once (is_init only marks the sitting begun). */
    private synchronized Object submitExam(Req req) throws ApiException {
        Map<String, Object> attempt = sittingAttempt(req);
        if ("1".equals(req.param("is_init"))) {
            return null;
        }
        Map<String, Object> answers = (Map<String, Object>) attempt.get("answers");
        answers.putAll(answers(req.param("answer_list")));
        attempt.put("score", String.valueOf(grade((String) exam(req.param("exam_id")).get("paper_id"), answers)));
        attempt.put("status", 3);
        return null;
    }

    /* ---------------- 校校合并：登录信息与学校 ---------------- */

    /** The user's current school account: the binding made last. */
    synchronized Map<String, Object> currentBinding(String userId) {
        Map<String, Object> current = null;
        for (Map<String, Object> binding : bindings) {
            if (binding.get("user_id").equals(userId)) {
                current = binding;
            }
        }
        return current;
    }

    /** The school account of the user whose session comes with a merged-school request; the partnercode sent must be its own. */
    synchronized Map<String, Object> schoolUser(Req req) throws ApiException {
        Map<String, Object> user = api.userOfSession(req);
        if (user == null) {
            throw new ApiException(Api.FAIL, "请先登录");
        }
        if (req.param("e_id") != null) {
            return Backend.map("partnercode", "e" + user.get("user_id"), "user_id", user.get("user_id"));
        }
        Map<String, Object> binding = currentBinding((String) user.get("user_id"));
        if (binding == null) {
            throw new ApiException(Api.FAIL, "请先绑定学校");
        }
        if (req.param("partnercode") != null && !req.param("partnercode").equals(binding.get("partnercode"))) {
            throw new ApiException(Api.FAIL, "学校账号与登录用户不符");
        }
        return binding;
    }

    /** How many school tokens were issued (each login or refresh issues one). */
    synchronized int tokensIssued() {
        return tokens;
    }

    /**
     * SchoolInfoTotalBean: a fresh token each time (expires_in seconds), the user's role (ksqx_id 1
     * student, 2 teacher, 3 admin) and, when bound, the account and its school.
     */
    private synchronized Object schoolLogin(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String userId = (String) user.get("user_id");
        Map<String, Object> token = Backend.map("token_type", "Bearer", "expires_in", 7200,
                "access_token", "sm-" + userId + "-" + (++tokens), "refresh_expires_in", 86400, "refresh_token", "rf-" + userId + "-" + tokens);
        Map<String, Object> binding = currentBinding(userId);
        if (binding == null) {
            return Backend.map("token", token, "user", Backend.map("id", userId, "user_id", userId, "phone", user.get("mobile")));
        }
        Map<String, Object> school = school((String) binding.get("partner_id"));
        int role = ((Number) binding.get("role")).intValue();
        Map<String, Object> account = accountOf(binding);
        Map<String, Object> member = Backend.map("user_id", userId, "partnercode", binding.get("partnercode"),
                "name", account.get("name"), "class_id", account.get("class_id"), "mobile", user.get("mobile"));
        Map<String, Object> partnerUser = Backend.map(role == STUDENT ? "student" : "teacher", member,
                "partner", Backend.map("id", school.get("partner_id"), "partner", school.get("partner"),
                        "address", school.get("address"), "is_exp", school.get("is_exp")));
        return Backend.map("token", token, "partnerUser", partnerUser, "user", Backend.map("id", userId, "user_id", userId,
                "phone", user.get("mobile"), "partner_id", school.get("partner_id"), "ksqx_id", String.valueOf(role),
                "role", String.valueOf(role), "identity_text", role == STUDENT ? "学生" : role == TEACHER ? "教师" : "管理员"));
    }

    Map<String, Object> accountOf(Map<String, Object> binding) throws ApiException {
        int role = ((Number) binding.get("role")).intValue();
        String group = role == STUDENT ? "students" : role == TEACHER ? "teachers" : "admins";
        for (Map<String, Object> account : (List<Map<String, Object>>) school((String) binding.get("partner_id")).get(group)) {
            if (account.get("partnercode").equals(binding.get("partnercode"))) {
                return account;
            }
        }
        throw new ApiException(Api.FAIL, "账号不存在");
    }

    /** Schools by keyword (SchoolListTotalBean): list is a page, is_bind for the user. */
    private Object schools(Req req) throws ApiException {
        Map<String, Object> user = api.sessionUser(req);
        String keyword = req.param("keyword");
        List<Object> matches = new ArrayList<>();
        for (Map<String, Object> school : schools) {
            if (keyword == null || ((String) school.get("partner")).contains(keyword)) {
                matches.add(schoolItem(school, user == null ? null : (String) user.get("user_id")));
            }
        }
        return Backend.map("list", Api.page(matches, req.intParam("page", 1), Math.max(1, req.intParam("limit", 30))),
                "advs", new ArrayList<>());
    }

    /** Binds with the account (partnercode and name) the school issued to the role (1 student, 2 teacher, 3 admin). */
    private Object bindNew(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        bind((String) user.get("user_id"), req.param("partner_id"), req.intParam("role", STUDENT),
                req.param("partnercode"), req.param("name"));
        return null;
    }

    private Object unbindNew(Req req) throws ApiException {
        return unbindOld(req);
    }

    private synchronized Object boundSchoolsNew(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> binding : bindings) {
            if (binding.get("user_id").equals(user.get("user_id"))) {
                list.add(schoolItem(school((String) binding.get("partner_id")), (String) user.get("user_id")));
            }
        }
        return Backend.map("list", Api.page(list, req.intParam("page", 1), Math.max(1, req.intParam("limit", 20))),
                "advs", new ArrayList<>());
    }

    /* ---------------- 校校合并：课程 ---------------- */

    /** A student's courses are the ones signed up to; a teacher's are the ones taught. */
    boolean mine(Map<String, Object> binding, Map<String, Object> course) throws ApiException {
        if (!course.get("partner_id").equals(binding.get("partner_id"))) {
            return false;
        }
        if (((Number) binding.get("role")).intValue() == STUDENT) {
            return signedUp((String) binding.get("user_id"), (String) course.get("course_id"));
        }
        return ((Number) binding.get("role")).intValue() == ADMIN || course.get("teachers").equals(accountOf(binding).get("name"));
    }

    /** A course as the merged school lists it (school_merger CourseBean). */
    Map<String, Object> mergedCourse(Map<String, Object> course) {
        String courseId = (String) course.get("course_id");
        return Backend.map("id", courseId, "course", course.get("course"), "code", course.get("code"),
                "img", course.get("img"), "starttime", course.get("startdate"), "datestring",
                course.get("startdate") + " 至 " + course.get("enddate"), "content_id", 0, "effective", 1, "status", 1,
                "isactive", 1, "teacher_data", Backend.map("course_id", courseId, "usercounts", String.valueOf(signupCount(courseId)),
                        "hwcounts", String.valueOf(((List<Object>) course.get("homework")).size()),
                        "examcounts", String.valueOf(((List<Object>) course.get("exams")).size())));
    }

    /** My courses, the school's courses and the platform's recommended ones (CourseIndexBean). */
    private Object courseIndex(Req req) throws ApiException {
        Map<String, Object> binding = schoolUser(req);
        List<Object> my = new ArrayList<>();
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> course : courses) {
            if (course.get("partner_id").equals(binding.get("partner_id"))) {
                all.add(mergedCourse(course));
                if (mine(binding, course)) {
                    my.add(mergedCourse(course));
                }
            }
        }
        List<Object> recommended = new ArrayList<>();
        for (Map<String, Object> course : api.courses) {
            if ("11".equals(Api.str(course.get("tag_id"))) && recommended.size() < 2) {
                recommended.add(Backend.map("id", Api.str(course.get("course_id")), "course", course.get("title"),
                        "img", course.get("img"), "code", course.get("code")));
            }
        }
        return Backend.map("myCourse", Backend.map("title", "我的课程", "list", my),
                "schoolCourse", Backend.map("title", "学校课程", "list", all),
                "recommendCourse", Backend.map("title", "推荐课程", "list", recommended));
    }

    /** My courses (or the school's) by status (1 open, 2 ended) and keyword, a page (CourseListTotalBean). */
    private Object courseList(Req req, boolean mineOnly) throws ApiException {
        Map<String, Object> binding = schoolUser(req);
        String keyword = req.param("keyword");
        int status = req.intParam("status", 0);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> course : courses) {
            boolean ended = ((String) course.get("enddate")).compareTo(today) < 0;
            if (course.get("partner_id").equals(binding.get("partner_id")) && (!mineOnly || mine(binding, course))
                    && (keyword == null || ((String) course.get("course")).contains(keyword))
                    && (status == 0 || (status == 2) == ended)) {
                list.add(mergedCourse(course));
            }
        }
        Map<String, Object> page = Api.page(list, req.intParam("page", 1), Math.max(1, req.intParam("limit", 20)));
        page.put("count", list.size());
        page.put("list", page.get("data"));
        return Backend.map("data", page);
    }

    Map<String, Object> myCourse(Req req) throws ApiException {
        if (req.param("e_id") != null) {
            return api.question.ebookCourse(req);
        }
        Map<String, Object> binding = schoolUser(req);
        Map<String, Object> course = course(req.param("course_id"));
        if (!mine(binding, course)) {
            throw new ApiException(Api.FAIL, "您没有该课程的学习权限");
        }
        return course;
    }

    /** The student may enter the course (and the entry is counted): only a course of her own. */
    private Object courseVerify(Req req) throws ApiException {
        myCourse(req);
        return null;
    }

    /** The course's lessons by chapter (CourseVideoIndexBean), each with the account's study time. */
    private synchronized Object videoIndex(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        String userId = (String) schoolUser(req).get("user_id");
        List<Object> chapters = new ArrayList<>();
        int videos = 0;
        long total = 0;
        long watched = 0;
        Map<String, Object> last = null;
        Map<String, Object> lastFile = lastStudied.get(userId + "/" + course.get("course_id"));
        for (Map<String, Object> chapter : (List<Map<String, Object>>) course.get("chapters")) {
            List<Object> all = new ArrayList<>();
            int marked = 0;
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                for (Map<String, Object> file : (List<Map<String, Object>>) sub.get("files")) {
                    Long studied = studyTime.get(userId + "/" + file.get("file_id"));
                    long length = ((Number) file.get("lengths")).longValue();
                    int sign = videoMarks.getOrDefault(userId + "/" + file.get("file_id"), 0);
                    Map<String, Object> video = Backend.map("id", file.get("file_id"), "title", file.get("title"), "avid", file.get("avID"),
                            "lengths", String.valueOf(file.get("lengths")), "lengths_date", minutes(length),
                            "studytime", String.valueOf(studied == null ? 0 : studied), "chapter_id", chapter.get("chapter_id"),
                            "chaptersub_id", sub.get("chaptersub_id"), "course_id", course.get("course_id"),
                            "fullchapter", chapter.get("chapter"), "fullchaptersub", sub.get("chaptersub"), "is_sign", sign,
                            "clicks", String.valueOf(videoMarks.getOrDefault(userId + "/" + file.get("file_id") + "/clicks", 0)),
                            "studytime_date", minutes(studied == null ? 0 : studied),
                            "schedule", studied != null && studied >= length ? "完成" : "未完成");
                    all.add(video);
                    if (lastFile != null && file.get("file_id").equals(lastFile.get("file_id"))) {
                        last = video;
                    }
                    videos++;
                    marked += sign;
                    total += length;
                    watched += Math.min(length, studied == null ? 0 : studied);
                }
            }
            chapters.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"),
                    "fullchapter", chapter.get("chapter"), "videocounts", all.size(), "sign_video_counts", marked, "video_all", all));
        }
        return Backend.map("can_study", true, "video_num", videos, "list", chapters, "last_study", last,
                "video_schedule", String.valueOf(total == 0 ? 0 : Math.round(watched * 1000.0 / total) / 10.0));
    }

    /** The course's materials (DataListTotalBean). */
    private Object fileIndex(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> file : (List<Map<String, Object>>) course.get("files")) {
            Map<String, Object> item = new LinkedHashMap<>(file);
            item.put("file_id", file.get("id"));
            item.put("course_id", course.get("course_id"));
            list.add(item);
        }
        return Backend.map("data", Backend.map("count", list.size(), "list", list));
    }

    /* ---------------- 校校合并：作业、考试 ---------------- */

    /** Homework of the course with the account's state: 2 to do, 4 marked (with the score). */
    private synchronized Object homeworkList(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        Map<String, Object> binding = schoolUser(req);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> hw : (List<Map<String, Object>>) course.get("homework")) {
            Map<String, Object> sheet = sheets.get(binding.get("partnercode") + "/hw/" + hw.get("hw_id"));
            boolean done = sheet != null && sheet.containsKey("score");
            String state = done ? "4" : "2";
            String title = req.param("hw_title");
            if ((req.param("hw_state") == null || "-1".equals(req.param("hw_state")) || state.equals(req.param("hw_state")))
                    && (title == null || ((String) hw.get("title")).contains(title))) {
                Map<String, Object> item = new LinkedHashMap<>(hw);
                item.put("hw_state", state);
                item.put("status_desc", done ? "已批阅" : "进行中");
                item.put("isoperation", "0");
                item.put("getscore", done ? sheet.get("score") : null);
                item.put("fullscore", fullScore((String) hw.get("paper_id")));
                list.add(item);
            }
        }
        Map<String, Object> states = new LinkedHashMap<>();
        states.put("-1", "全部");
        states.put("2", "进行中");
        states.put("4", "已批阅");
        return Backend.map("hw_state", states, "data", Api.page(list, req.intParam("page", 1), Math.max(1, req.intParam("limit", 20))));
    }

    /** Exams of the course: the online tab lists those to sit (state 3), the result tab the handed-in ones. */
    private synchronized Object examListNew(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        Map<String, Object> binding = schoolUser(req);
        boolean results = req.intParam("app_tab", 1) == 2;
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> exam : (List<Map<String, Object>>) course.get("exams")) {
            Map<String, Object> sheet = sheets.get(binding.get("partnercode") + "/tt/" + exam.get("exam_id"));
            boolean done = sheet != null && sheet.containsKey("score");
            if (done == results) {
                Map<String, Object> item = new LinkedHashMap<>(exam);
                item.put("examlong", String.valueOf(exam.get("examlong")));
                item.put("score", fullScore((String) exam.get("paper_id")));
                item.put("state", done ? 5 : 3);
                item.put("status_desc", done ? "已交卷" : "进行中");
                item.put("isoperation", "0");
                item.put("getscore", done ? sheet.get("score") + "分" : null);
                item.put("ispub", done ? 1 : 0);
                list.add(item);
            }
        }
        return Backend.map("paginate", Api.page(list, req.intParam("page", 1), Math.max(1, req.intParam("limit", 20))));
    }

    Map<String, Object> paperOf(Map<String, Object> course, String flag, String id) throws ApiException {
        for (Map<String, Object> item : (List<Map<String, Object>>) course.get("hw".equals(flag) ? "homework" : "exams")) {
            if (item.get("hw".equals(flag) ? "hw_id" : "exam_id").equals(id)) {
                return item;
            }
        }
        throw new ApiException(Api.FAIL, "hw".equals(flag) ? "作业不存在" : "考试不存在");
    }

    /** An exam may be sat once: a handed-in one answers code -16. */
    private synchronized Object examCheck(Req req) throws ApiException {
        Map<String, Object> binding = schoolUser(req);
        Map<String, Object> sheet = sheets.get(binding.get("partnercode") + "/tt/" + req.param("exam_id"));
        if (sheet != null && sheet.containsKey("score")) {
            throw new ApiException(-16, "您已交卷");
        }
        return null;
    }

    /** The paper of a homework (flag hw) or an exam (flag tt), without answers (TopicTotalBean). */
    private synchronized Object paperTopic(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        String flag = req.param("flag");
        String id = "hw".equals(flag) ? req.param("hw_id") : req.param("exam_id");
        Map<String, Object> item = paperOf(course, flag, id);
        Map<String, Object> sheet = sheets.computeIfAbsent(schoolUser(req).get("partnercode") + "/" + flag + "/" + id,
                k -> Backend.map("answers", new LinkedHashMap<>(), "start", System.currentTimeMillis()));
        Map<String, Object> out = Backend.map("topic_list", questions((String) item.get("paper_id"), (Map<String, Object>) sheet.get("answers")));
        out.put("hw".equals(flag) ? "hw" : "exam", Backend.map("id", id, "hw_id", id, "exam_id", id, "title", item.get("title"),
                "exam", item.get("exam"), "paper_id", item.get("paper_id"), "examlong", item.get("examlong"),
                "cutcounts", sheet.getOrDefault("cuts", 0), "cutmaxcounts", item.get("cutmaxcounts")));
        return out;
    }

    /** The seconds left of an exam since its paper was first fetched (ExamTimeBean). */
    private synchronized Object examTimer(Req req) throws ApiException {
        Map<String, Object> binding = schoolUser(req);
        for (Map<String, Object> course : courses) {
            for (Map<String, Object> exam : (List<Map<String, Object>>) course.get("exams")) {
                Map<String, Object> sheet = sheets.get(binding.get("partnercode") + "/tt/" + exam.get("exam_id"));
                if (exam.get("exam_id").equals(req.param("exam_id")) && sheet != null) {
                    long left = ((Number) exam.get("examlong")).longValue() * 60
                            - (System.currentTimeMillis() - ((Number) sheet.get("start")).longValue()) / 1000;
                    return Backend.map("timer", Math.max(0, left), "format_time", minutes(Math.max(0, left)));
                }
            }
        }
        throw new ApiException(Api.FAIL, "考试不存在");
    }

    /** Saves answers (submit 0) or hands the paper in (submit 1): graded, wrong ones go to the wrong book. */
    private synchronized Object submitPaper(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        Map<String, Object> binding = schoolUser(req);
        String flag = req.param("flag");
        String id = "hw".equals(flag) ? req.param("hw_id") : req.param("exam_id");
        Map<String, Object> item = paperOf(course, flag, id);
        Map<String, Object> sheet = sheets.computeIfAbsent(binding.get("partnercode") + "/" + flag + "/" + id,
                k -> Backend.map("answers", new LinkedHashMap<>()));
        if (sheet.containsKey("score")) {
            throw new ApiException(Api.FAIL, "hw".equals(flag) ? "作业已提交" : "您已交卷");
        }
        Map<String, Object> answers = (Map<String, Object>) sheet.get("answers");
        answers.putAll(answers(req.param("answer_list")));
        if ("1".equals(req.param("submit"))) {
            String paperId = (String) item.get("paper_id");
            sheet.put("score", String.valueOf(grade(paperId, answers)));
            sheet.put("endtime", now());
            noteWrong(binding, (String) course.get("course_id"), paperId, answers);
        }
        return Backend.map("uselong", "0");
    }

    /** The questions answered wrong (or not at all) go to the account's wrong book for the course. */
    void noteWrong(Map<String, Object> binding, String courseId, String paperId, Map<String, Object> answers) {
        List<String> book = wrongBook.computeIfAbsent(binding.get("partnercode") + "/" + courseId, k -> new ArrayList<>());
        for (Map<String, Object> sub : subs(paperId)) {
            String key = paperId + "/" + sub.get("topic_id");
            if (!sub.get("answer").equals(answers.get(String.valueOf(sub.get("sub_id")))) && !book.contains(key)) {
                book.add(key);
            }
        }
    }

    List<Map<String, Object>> subs(String paperId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> type : (List<Map<String, Object>>) ((Map<String, Object>) papers.get(paperId)).get("topic_list")) {
            for (Map<String, Object> topic : (List<Map<String, Object>>) type.get("list")) {
                out.addAll((List<Map<String, Object>>) topic.get("topic_sub"));
            }
        }
        return out;
    }

    /** The report of a handed-in paper: counts, score, the questions with the answers given and right. */
    private synchronized Object paperReport(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        String flag = req.param("flag");
        String id = "hw".equals(flag) ? req.param("hw_id") : req.param("exam_id");
        Map<String, Object> item = paperOf(course, flag, id);
        Map<String, Object> sheet = sheets.get(schoolUser(req).get("partnercode") + "/" + flag + "/" + id);
        if (sheet == null || !sheet.containsKey("score")) {
            throw new ApiException(Api.FAIL, "尚未提交");
        }
        return report((String) item.get("paper_id"), (Map<String, Object>) sheet.get("answers"), flag, id, (String) sheet.get("score"));
    }

    Map<String, Object> report(String paperId, Map<String, Object> answers, String flag, String id, String score) throws ApiException {
        int ok = 0;
        int done = 0;
        List<Map<String, Object>> subs = subs(paperId);
        for (Map<String, Object> sub : subs) {
            Object given = answers.get(String.valueOf(sub.get("sub_id")));
            done += given == null ? 0 : 1;
            ok += sub.get("answer").equals(given) ? 1 : 0;
        }
        Map<String, Object> counts = Backend.map("id", id, "hw_id", id, "okcounts", ok, "docounts", done,
                "nodocounts", subs.size() - done, "errcounts", done - ok, "getscore", score);
        Map<String, Object> out = Backend.map("topic_list", questions(paperId, answers),
                "paper", Backend.map("id", paperId, "fullscore", fullScore(paperId), "getscore", score));
        out.put("hw".equals(flag) ? "hw" : "exam", counts);
        return out;
    }

    /* ---------------- 校校合并：练习与错题本 ---------------- */

    /** A practice paper assembled from the questions of the course's homework and exam papers. */
    private synchronized Object assemblePractice(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        List<String> keys = new ArrayList<>();
        for (String group : new String[]{"homework", "exams"}) {
            for (Map<String, Object> item : (List<Map<String, Object>>) course.get(group)) {
                for (Map<String, Object> sub : subs((String) item.get("paper_id"))) {
                    keys.add(item.get("paper_id") + "/" + sub.get("topic_id"));
                }
            }
        }
        if (keys.isEmpty()) {
            throw new ApiException(Api.FAIL, "该课程暂无练习题");
        }
        practicePapers.put(schoolUser(req).get("partnercode") + "/" + course.get("course_id"), keys);
        sheets.remove(schoolUser(req).get("partnercode") + "/zc/" + course.get("course_id"));
        return null;
    }

    /** The practice paper's questions, as one paper (TopicTotalBean with zc_paper). */
    Map<String, Object> practiceQuestions(List<String> keys, Map<String, Object> answers) throws ApiException {
        List<Object> list = new ArrayList<>();
        for (String key : keys) {
            String[] parts = key.split("/");
            for (Object type : questions(parts[0], answers)) {
                for (Map<String, Object> topic : (List<Map<String, Object>>) ((Map<String, Object>) type).get("list")) {
                    if (String.valueOf(topic.get("topic_id")).equals(parts[1])) {
                        list.add(topic);
                    }
                }
            }
        }
        return Backend.map("type_id", 1, "type_name", "单选题", "psub_id", "1", "list", list);
    }

    private synchronized List<String> practiceKeys(Req req, String kind) throws ApiException {
        List<String> keys = practicePapers.get(schoolUser(req).get("partnercode") + "/" + myCourse(req).get("course_id") + kind);
        if (keys == null) {
            throw new ApiException(Api.FAIL, "请先组卷");
        }
        return keys;
    }

    synchronized Object practicePaper(Req req, String kind) throws ApiException {
        List<String> keys = practiceKeys(req, kind);
        return Backend.map("topic_list", List.of(practiceQuestions(keys, null)),
                "zc_paper", Backend.map("id", "0", "tcounts", keys.size(), "paper", "模拟练习"));
    }

    /** Hands the practice in: each question right or wrong; the wrong ones go to the wrong book. */
    synchronized Object submitPractice(Req req, String kind) throws ApiException {
        List<String> keys = practiceKeys(req, kind);
        Map<String, Object> binding = schoolUser(req);
        String courseId = (String) myCourse(req).get("course_id");
        Map<String, Object> answers = answers(req.param("answer_list"));
        Map<String, Object> sheet = Backend.map("answers", answers);
        int ok = 0;
        for (String key : keys) {
            String[] parts = key.split("/");
            for (Map<String, Object> sub : subs(parts[0])) {
                if (String.valueOf(sub.get("topic_id")).equals(parts[1])) {
                    boolean right = sub.get("answer").equals(answers.get(String.valueOf(sub.get("sub_id"))));
                    ok += right ? 1 : 0;
                    List<String> book = wrongBook.computeIfAbsent(binding.get("partnercode") + "/" + courseId, k -> new ArrayList<>());
                    if (!right && !book.contains(key)) {
                        book.add(key);
                    }
                }
            }
        }
        sheet.put("okcounts", ok);
        sheets.put(binding.get("partnercode") + "/zc/" + courseId + kind, sheet);
        return Backend.map("uselong", "0");
    }

    synchronized Object practiceReport(Req req, String kind) throws ApiException {
        List<String> keys = practiceKeys(req, kind);
        Map<String, Object> sheet = sheets.get(schoolUser(req).get("partnercode") + "/zc/" + myCourse(req).get("course_id") + kind);
        if (sheet == null) {
            throw new ApiException(Api.FAIL, "尚未提交");
        }
        Map<String, Object> answers = (Map<String, Object>) sheet.get("answers");
        Map<String, Object> type = practiceQuestions(keys, answers);
        for (Map<String, Object> topic : (List<Map<String, Object>>) type.get("list")) {
            topic.put("isdone", answers.containsKey(String.valueOf(((List<Map<String, Object>>) topic.get("topic_sub")).get(0).get("sub_id"))) ? 1 : 0);
        }
        return Backend.map("topic_list", List.of(type),
                "zc_paper", Backend.map("id", "0", "tcounts", keys.size(), "okcounts", sheet.get("okcounts"), "paper", "模拟练习"));
    }

    /** The question types in the account's wrong book for the course (TopicTypeBean list), and 标记 (type_id 0) for the marked ones. */
    synchronized Object wrongTypes(Req req) throws ApiException {
        Map<String, Object> types = new LinkedHashMap<>();
        for (Map<String, Object> wrong : wrongQuestions(req)) {
            types.putIfAbsent((String) wrong.get("type_id"), Backend.map("type_id", wrong.get("type_id"), "typenm", wrong.get("typenm"),
                    "shorttypenm", ((String) wrong.get("typenm")).substring(0, 2)));
        }
        if (!types.isEmpty()) {
            types.put("0", Backend.map("type_id", "0", "typenm", "标记", "shorttypenm", "标记"));
        }
        return new ArrayList<>(types.values());
    }

    /** The wrong book's questions (WrongTotalBean.WrongBean), newest first, each with its type, source, lesson and mark. */
    synchronized List<Map<String, Object>> wrongQuestions(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        String book = schoolUser(req).get("partnercode") + "/" + course.get("course_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (String key : wrongBook.getOrDefault(book, List.of())) {
            String[] parts = key.split("/");
            String chapter = "";
            for (String group : new String[]{"homework", "exams"}) {
                for (Map<String, Object> item : (List<Map<String, Object>>) course.get(group)) {
                    Map<String, Object>[] found = lesson(course, (String) item.get("chaptersub_id"));
                    chapter = item.get("paper_id").equals(parts[0]) && found != null ? (String) found[0].get("chapter") : chapter;
                }
            }
            for (Map<String, Object> sub : subs(parts[0])) {
                if (String.valueOf(sub.get("topic_id")).equals(parts[1])) {
                    list.add(0, Backend.map("topic_id", parts[1], "paper_id", parts[0], "type_id", String.valueOf(sub.get("type_id")),
                            "typenm", sub.get("typenm"), "summary", sub.get("subinfo"), "fromobj", ((Map<String, Object>) papers.get(parts[0])).get("title"),
                            "chapter", chapter, "score", sub.get("score_all"), "is_sign", markedWrong.contains(book + "/" + key) ? 1 : 0));
                }
            }
        }
        return list;
    }

    /** The wrong book's questions of a type (the marked ones for type_id 0), a page (WrongTotalBean). */
    synchronized Object wrongList(Req req) throws ApiException {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> wrong : wrongQuestions(req)) {
            if ("0".equals(req.param("type_id")) ? wrong.get("is_sign").equals(1) : wrong.get("type_id").equals(req.param("type_id"))) {
                list.add(wrong);
            }
        }
        return Api.page(list, req.intParam("page", 1), Math.max(1, req.intParam("limit", 20)));
    }

    /* ---------------- 签到 ---------------- */

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    synchronized Map<String, Object> signin(String id) throws ApiException {
        for (Map<String, Object> signin : signins) {
            if (signin.get("id").equals(id)) {
                return signin;
            }
        }
        throw new ApiException(Api.FAIL, "签到不存在");
    }

    /** The students of the sign-in's classes (school accounts). */
    List<Map<String, Object>> roster(Map<String, Object> signin) throws ApiException {
        Map<String, Object> school = school((String) course((String) signin.get("course_id")).get("partner_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> student : (List<Map<String, Object>>) school.get("students")) {
            if (((List<Object>) signin.get("class_ids")).contains(student.get("class_id"))) {
                out.add(student);
            }
        }
        return out;
    }

    synchronized Map<String, Object> record(String signId, String partnercode) {
        for (Map<String, Object> record : signed) {
            if (record.get("sign_id").equals(signId) && record.get("partnercode").equals(partnercode)) {
                return record;
            }
        }
        return null;
    }

    /** SignInBean: signcounts students to sign, usercounts signed; status 1 not begun, 2 on, 3 ended. */
    synchronized Map<String, Object> signinItem(Map<String, Object> signin) throws ApiException {
        Map<String, Object> school = school((String) course((String) signin.get("course_id")).get("partner_id"));
        List<String> classes = new ArrayList<>();
        for (Map<String, Object> klass : (List<Map<String, Object>>) school.get("classes")) {
            if (((List<Object>) signin.get("class_ids")).contains(klass.get("class_id"))) {
                classes.add((String) klass.get("classname"));
            }
        }
        int count = 0;
        for (Map<String, Object> record : signed) {
            count += record.get("sign_id").equals(signin.get("id")) ? 1 : 0;
        }
        Map<String, Object> item = new LinkedHashMap<>(signin);
        String now = now();
        String status = now.compareTo((String) signin.get("starttime")) < 0 ? "1" : now.compareTo((String) signin.get("endtime")) > 0 ? "3" : "2";
        item.put("status", status);
        item.put("status_text", "1".equals(status) ? "未开始" : "2".equals(status) ? "进行中" : "已过期");
        item.put("classes", String.join("、", classes));
        item.put("class_ids", String.join(",", (List<String>) signin.get("class_ids")));
        item.put("signcounts", String.valueOf(roster(signin).size()));
        item.put("usercounts", String.valueOf(count));
        return item;
    }

    /** The course, when the request's school account teaches it (or is the school's admin). */
    Map<String, Object> teacherOf(Req req, String courseId) throws ApiException {
        Map<String, Object> binding = schoolUser(req);
        Map<String, Object> course = course(courseId);
        if (((Number) binding.get("role")).intValue() == STUDENT || !mine(binding, course)) {
            throw new ApiException(Api.FAIL, "仅任课教师可管理签到");
        }
        return course;
    }

    /** The course's sign-ins, newest first, by status (0 all, 2 on, 3 ended) and title. */
    private synchronized Object teacherSignins(Req req) throws ApiException {
        teacherOf(req, req.param("course_id"));
        String status = req.param("status") == null ? "0" : req.param("status");
        List<Object> list = new ArrayList<>();
        for (int i = signins.size() - 1; i >= 0; i--) {
            Map<String, Object> signin = signins.get(i);
            Map<String, Object> item = signinItem(signin);
            if (signin.get("course_id").equals(req.param("course_id")) && ("0".equals(status) || status.equals(item.get("status")))
                    && (req.param("keyword") == null || ((String) signin.get("title")).contains(req.param("keyword")))) {
                list.add(item);
            }
        }
        Map<String, Object> states = new LinkedHashMap<>();
        states.put("0", "全部");
        states.put("2", "进行中");
        states.put("3", "已过期");
        return Backend.map("current_status", status, "total_counts", list.size(), "status", states,
                "data", Api.page(list, req.intParam("page", 1), Math.max(1, req.intParam("pageSize", 20))));
    }

    /** The school's classes by major (SignInRangeTotalBean), the sign-in's own ones selected. */
    private synchronized Object signinScope(Req req) throws ApiException {
        Map<String, Object> school = school((String) teacherOf(req, req.param("course_id")).get("partner_id"));
        List<Object> chosen = req.param("sign_id") == null ? List.of() : (List<Object>) signin(req.param("sign_id")).get("class_ids");
        Map<String, Map<String, Object>> majors = new LinkedHashMap<>();
        for (Map<String, Object> klass : (List<Map<String, Object>>) school.get("classes")) {
            Map<String, Object> major = majors.computeIfAbsent((String) klass.get("major_id"),
                    id -> Backend.map("id", id, "label", klass.get("major"), "children", new ArrayList<>()));
            ((List<Object>) major.get("children")).add(Backend.map("id", klass.get("class_id"), "label", klass.get("classname"),
                    "isselect", chosen.contains(klass.get("class_id")) ? 1 : 0));
        }
        return Backend.map("tree", new ArrayList<>(majors.values()));
    }

    /** A new sign-in (or changes to one): title, classes, end time, form (2 button, 3 pattern, 4 password). */
    private synchronized Object saveSignin(Req req) throws ApiException {
        teacherOf(req, req.param("course_id"));
        String title = req.param("title");
        String endtime = req.param("endtime");
        Object classIds = req.param("class_ids") == null ? null : Json.parse(req.param("class_ids"));
        if (title == null || endtime == null || !(classIds instanceof List) || ((List<Object>) classIds).isEmpty()) {
            throw new ApiException(Api.FAIL, "请填写签到名称、班级和截止时间");
        }
        if (endtime.length() == 16) {
            endtime += ":00";
        }
        if (endtime.compareTo(now()) <= 0) {
            throw new ApiException(Api.FAIL, "截止时间须晚于当前时间");
        }
        int type = req.intParam("type", 2);
        if (type != 2 && Api.str(req.param("password")) == null) {
            throw new ApiException(Api.FAIL, "请设置签到密码");
        }
        Map<String, Object> signin = req.param("sign_id") == null ? new LinkedHashMap<>() : signin(req.param("sign_id"));
        if (signin.isEmpty()) {
            signin.put("id", String.valueOf(++lastSigninId));
            signin.put("course_id", req.param("course_id"));
            signin.put("starttime", now());
            signins.add(signin);
        }
        signin.put("title", title);
        signin.put("class_ids", classIds);
        signin.put("type", type);
        signin.put("password", type == 2 ? "" : req.param("password"));
        signin.put("endtime", endtime);
        return signinItem(signin);
    }

    private synchronized Object deleteSignin(Req req) throws ApiException {
        Map<String, Object> signin = signin(req.param("id"));
        teacherOf(req, (String) signin.get("course_id"));
        signins.remove(signin);
        signed.removeIf(record -> record.get("sign_id").equals(signin.get("id")));
        return null;
    }

    /** The sign-in's students by status (0 all, 1 not signed, 2 signed) and name; createtime is when they signed. */
    private synchronized Object signinRoster(Req req) throws ApiException {
        Map<String, Object> signin = signin(req.param("sign_id"));
        Map<String, Object> school = school((String) teacherOf(req, (String) signin.get("course_id")).get("partner_id"));
        int status = req.intParam("status", 0);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> student : roster(signin)) {
            Map<String, Object> record = record((String) signin.get("id"), (String) student.get("partnercode"));
            if ((status == 0 || (status == 2) == (record != null))
                    && (req.param("name") == null || ((String) student.get("name")).contains(req.param("name")))) {
                String classname = null;
                for (Map<String, Object> klass : (List<Map<String, Object>>) school.get("classes")) {
                    classname = klass.get("class_id").equals(student.get("class_id")) ? (String) klass.get("classname") : classname;
                }
                list.add(Backend.map("name", student.get("name"), "partnercode", student.get("partnercode"),
                        "class_id", student.get("class_id"), "classnm", classname, "createtime", record == null ? null : record.get("time")));
            }
        }
        return Backend.map("data", Api.page(list, req.intParam("page", 1), Math.max(1, req.intParam("pageSize", 20))));
    }

    /** The student's sign-ins of the course: status 1 on and to sign, 2 signed, 3 ended. */
    private synchronized Object studentSignins(Req req) throws ApiException {
        Map<String, Object> binding = schoolUser(req);
        Map<String, Object> account = accountOf(binding);
        String status = req.param("status") == null ? "0" : req.param("status");
        List<Object> list = new ArrayList<>();
        for (int i = signins.size() - 1; i >= 0; i--) {
            Map<String, Object> signin = signins.get(i);
            if (!signin.get("course_id").equals(req.param("course_id")) || !((List<Object>) signin.get("class_ids")).contains(account.get("class_id"))) {
                continue;
            }
            Map<String, Object> item = signinItem(signin);
            if (record((String) signin.get("id"), (String) binding.get("partnercode")) != null) {
                item.put("status", "2");
                item.put("status_text", "已签到");
            } else if ("2".equals(item.get("status"))) {
                item.put("status", "1");
                item.put("status_text", "待签到");
            }
            item.remove("password");
            item.put("partnercode", binding.get("partnercode"));
            item.put("name", account.get("name"));
            if ("0".equals(status) || status.equals(item.get("status"))) {
                list.add(item);
            }
        }
        Map<String, Object> states = new LinkedHashMap<>();
        states.put("0", "全部");
        states.put("1", "待签到");
        states.put("3", "已过期");
        return Backend.map("status", states, "data", Api.page(list, req.intParam("page", 1), Math.max(1, req.intParam("pageSize", 20))));
    }

    /**
     * A student signs in, by the form (sign_id, password, partnercode) or by the scanned code (its
     * id and password, with user_id): once, while it is on, with its password.
     */
    private synchronized Object signIn(Req req) throws ApiException {
        Map<String, Object> binding = schoolUser(req);
        Map<String, Object> signin = signin(req.param("sign_id"));
        boolean member = false;
        for (Map<String, Object> student : roster(signin)) {
            member |= student.get("partnercode").equals(binding.get("partnercode"));
        }
        if (!member) {
            throw new ApiException(Api.FAIL, "您不在本次签到的班级中");
        }
        if (record((String) signin.get("id"), (String) binding.get("partnercode")) != null) {
            throw new ApiException(Api.FAIL, "您已签到，请勿重复签到");
        }
        String status = (String) signinItem(signin).get("status");
        if (!"2".equals(status)) {
            throw new ApiException(Api.FAIL, "1".equals(status) ? "签到尚未开始" : "签到已结束");
        }
        if (!((String) signin.get("password")).isEmpty() && !signin.get("password").equals(req.param("password"))) {
            throw new ApiException(Api.FAIL, "签到密码错误");
        }
        signed.add(Backend.map("sign_id", signin.get("id"), "partnercode", binding.get("partnercode"), "time", now()));
        return null;
    }

    /* ---------------- 云校的签到管理 ---------------- */

    /** The user must be a teacher or admin of the school named by partner_id. */
    Map<String, Object> staff(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> binding = binding((String) user.get("user_id"), req.param("partner_id"));
        if (binding == null || ((Number) binding.get("role")).intValue() == STUDENT) {
            throw new ApiException(Api.FAIL, "仅教师可管理签到");
        }
        return binding;
    }

    /** The course of the school (partner_id) that the staff member teaches (an admin: any of the school's). */
    Map<String, Object> staffCourse(Req req, String courseId) throws ApiException {
        Map<String, Object> binding = staff(req);
        Map<String, Object> course = course(courseId);
        if (!mine(binding, course)) {
            throw new ApiException(Api.FAIL, "仅任课教师可管理签到");
        }
        return course;
    }

    /** A sign-in of a course of the school (id to change one), from starttime to endtime, for all the school's classes. */
    private synchronized Object saveOldSignin(Req req) throws ApiException {
        Map<String, Object> course = staffCourse(req, req.param("course_id"));
        String title = Api.str(req.param("title"));
        String start = Api.str(req.param("starttime"));
        String end = Api.str(req.param("endtime"));
        if (title == null || start == null || end == null) {
            throw new ApiException(Api.FAIL, "请填写签到名称和起止时间");
        }
        start = start.length() == 16 ? start + ":00" : start;
        end = end.length() == 16 ? end + ":00" : end;
        if (end.compareTo(start) <= 0) {
            throw new ApiException(Api.FAIL, "结束时间须晚于开始时间");
        }
        Map<String, Object> signin;
        if (req.param("id") != null) {
            signin = signin(req.param("id"));
            staffCourse(req, (String) signin.get("course_id"));
        } else {
            List<Object> classIds = new ArrayList<>();
            for (Map<String, Object> klass : (List<Map<String, Object>>) school((String) course.get("partner_id")).get("classes")) {
                classIds.add(klass.get("class_id"));
            }
            signin = Backend.map("id", String.valueOf(++lastSigninId), "class_ids", classIds, "type", 2, "password", "");
            signins.add(signin);
        }
        signin.put("course_id", course.get("course_id"));
        signin.put("title", title);
        signin.put("starttime", start);
        signin.put("endtime", end);
        return null;
    }

    private synchronized Object deleteOldSignin(Req req) throws ApiException {
        Map<String, Object> signin = signin(req.param("id"));
        staffCourse(req, (String) signin.get("course_id"));
        signins.remove(signin);
        signed.removeIf(record -> record.get("sign_id").equals(signin.get("id")));
        return null;
    }

    /** The school's sign-ins (SigninTotalBean), newest first: is_status 0 on, 1 not begun, 2 ended. */
    private synchronized Object schoolSignins(Req req) throws ApiException {
        Map<String, Object> binding = staff(req);
        List<Object> list = new ArrayList<>();
        for (int i = signins.size() - 1; i >= 0; i--) {
            Map<String, Object> signin = signins.get(i);
            Map<String, Object> course = course((String) signin.get("course_id"));
            if (course.get("partner_id").equals(binding.get("partner_id"))
                    && (req.param("keyword") == null || ((String) signin.get("title")).contains(req.param("keyword")))) {
                Map<String, Object> item = signinItem(signin);
                String status = (String) item.get("status");
                list.add(Backend.map("id", signin.get("id"), "title", signin.get("title"), "course_id", course.get("course_id"),
                        "course", course.get("course"), "teacher", course.get("teachers"), "starttime", signin.get("starttime"),
                        "endtime", signin.get("endtime"), "signcounts", item.get("usercounts"),
                        "is_status", "2".equals(status) ? 0 : "1".equals(status) ? 1 : 2));
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("page", page, "list", Api.page(list, page, Api.PER_PAGE).get("data"));
    }

    /**
     * The sign-in's QR code (QRCodeBean): a PNG, as a data address, of the code a student scans,
     * the sign-in's /school/signIn address with its id and password.
     */
    private synchronized Object signinQrcode(Req req) throws ApiException {
        staff(req);
        Map<String, Object> signin = signin(req.param("id"));
        if (!"2".equals(signinItem(signin).get("status"))) {
            throw new ApiException(Api.FAIL, "签到不在进行中");
        }
        String code = "http://" + req.host + "/school/signIn?id=" + signin.get("id") + "&password=" + signin.get("password");
        return Backend.map("url", qrPng(code), "starttime", signin.get("starttime"), "endtime", signin.get("endtime"));
    }

    /** A QR code of the text as a PNG data address, drawn with zxing when it is on the class path. */
    static String qrPng(String text) {
        try {
            Class<?> format = Class.forName("com.google.zxing.BarcodeFormat");
            Object writer = Class.forName("com.google.zxing.qrcode.QRCodeWriter").getConstructor().newInstance();
            Object matrix = writer.getClass().getMethod("encode", String.class, format, int.class, int.class)
                    .invoke(writer, text, format.getField("QR_CODE").get(null), 240, 240);
            java.lang.reflect.Method get = matrix.getClass().getMethod("get", int.class, int.class);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    image.setRGB(x, y, (Boolean) get.invoke(matrix, x, y) ? 0 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException("no QR encoder (zxing) on the class path", e);
        }
    }

    /** Who signed in (SignUserTotalBean), by name; signcounts is the count. */
    private synchronized Object signedUsers(Req req) throws ApiException {
        staff(req);
        Map<String, Object> signin = signin(req.param("id"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> student : roster(signin)) {
            Map<String, Object> record = record((String) signin.get("id"), (String) student.get("partnercode"));
            if (record != null && (req.param("keyword") == null || ((String) student.get("name")).contains(req.param("keyword")))) {
                list.add(Backend.map("sign_id", signin.get("id"), "name", student.get("name"), "partnercode", student.get("partnercode"),
                        "createtime", record.get("time"), "title", signin.get("title")));
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("page", page, "signcounts", String.valueOf(list.size()), "sign_user_counts", String.valueOf(list.size()),
                "no_sign_user_counts", String.valueOf(roster(signin).size() - list.size()),
                "list", Api.page(list, page, Api.PER_PAGE).get("data"));
    }

    /**
     * The sign-in's roster (names filtered by keyword) with who signed and when, as a CSV file kept
     * under /static/; its address (ExportBean.url), which the app downloads.
     */
    private synchronized Object exportSignUsers(Req req) throws ApiException {
        Map<String, Object> binding = staff(req);
        Map<String, Object> signin = signin(req.param("id"));
        if (!course((String) signin.get("course_id")).get("partner_id").equals(binding.get("partner_id"))) {
            throw new ApiException(Api.FAIL, "签到不存在");
        }
        StringBuilder csv = new StringBuilder("\uFEFF签到,姓名,学号,状态,签到时间\n");
        for (Map<String, Object> student : roster(signin)) {
            Map<String, Object> record = record((String) signin.get("id"), (String) student.get("partnercode"));
            if (req.param("keyword") == null || ((String) student.get("name")).contains(req.param("keyword"))) {
                for (Object cell : new Object[]{signin.get("title"), student.get("name"), student.get("partnercode"),
                        record == null ? "未签到" : "已签到", record == null ? "" : record.get("time")}) {
                    csv.append('"').append(String.valueOf(cell).replace("\"", "\"\"")).append("\",");
                }
                csv.setCharAt(csv.length() - 1, '\n');
            }
        }
        String name = "upload/sign_" + signin.get("id") + "_" + (api.account.uploads.size() + 1) + ".csv";
        api.account.uploads.put(name, csv.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return Backend.map("url", "/static/" + name, "file_url", "/static/" + name);
    }

    /** Object keys handed out with upload credentials and not yet uploaded, with whose they are. */
    final Map<String, String> uploadKeys = new LinkedHashMap<>();

    /**
     * Upload credentials for an answer's file (UploadStsTokenBean): made-up keys good for one object
     * (full_path plus the file's suffix) in bucket "oss" at an endpoint on this server, where
     * ossPut keeps the file; domain is where it is then served (/static/).
     */
    private synchronized Object uploadToken(Req req, boolean school) throws ApiException {
        Map<String, Object> user = api.userOfSession(req);
        if (user == null) {
            throw new ApiException(Api.FAIL, "请先登录");
        }
        String who = school ? (String) schoolUser(req).get("partnercode") : (String) user.get("user_id");
        String key = "upload/" + (req.param("type") == null ? "topic" : req.param("type")) + "_" + req.param("topic_id")
                + "_" + who + "_" + (api.account.uploads.size() + uploadKeys.size() + 1);
        uploadKeys.put(key, who);
        String token = Integer.toHexString((key + System.nanoTime()).hashCode());
        String expires = java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
        return Backend.map("ak", Backend.map("AccessKeyId", "STS.local" + token, "AccessKeySecret", "secret" + token,
                        "Expiration", expires, "SecurityToken", "token" + token),
                "info", Backend.map("endpoint", "http://" + req.host, "region", "local", "bucket", "oss", "path", key,
                        "domain", "http://" + req.host + "/static", "filename", key.substring(key.lastIndexOf('/') + 1),
                        "upload_allow_ext", "jpg,jpeg,png,gif,bmp,webp,pdf,doc,docx,xls,xlsx,ppt,pptx,txt,mp3,mp4,zip,rar",
                        "upload_max_filesize", 20 * 1024 * 1024, "full_path", key));
    }

    /**
     * The OSS client's PUT of an object whose key uploadToken handed out: the bytes kept under
     * /static/KEY. Any other is refused with an HTTP error (500), as the OSS client reads only the status.
     */
    private synchronized Object ossPut(Req req) {
        String key = req.path.substring("/oss/".length());
        String issued = key.contains(".") ? key.substring(0, key.lastIndexOf('.')) : key;
        // Unlike a real OSS service, which checks each request's signature against the STS
        // credentials and refuses them after their Expiration, this stub checks no signature or
        // expiry: it accepts a PUT with a body when the key, minus any suffix, is one that
        // uploadToken handed out. Because the key is removed from uploadKeys here, each issued key
        // works for one upload only.
        if (!"PUT".equals(req.method) || req.files.get("body") == null || uploadKeys.remove(issued) == null) {
            throw new IllegalStateException("AccessDenied: no upload credentials for " + key);
        }
        api.account.uploads.put(key, req.files.get("body").get(0));
        return null;
    }

    /* ---------------- 学校课程：播放页签与本课学习情况 ---------------- */

    /** A school course the requesting user signed up to (the old cloud school names it by course_id). */
    Map<String, Object> myOldCourse(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> course = course(req.param("course_id"));
        if (!signedUp((String) user.get("user_id"), (String) course.get("course_id"))) {
            throw new ApiException(Api.FAIL, "您尚未报名该课程");
        }
        return course;
    }

    /** The full marks of a paper: the sum of its questions' scores. */
    String fullScore(String paperId) {
        int full = 0;
        for (Map<String, Object> sub : subs(paperId)) {
            full += Integer.parseInt((String) sub.get("score_all"));
        }
        return String.valueOf(full);
    }

    /** The paper's questions with the answers given and the right ones, for a report. */
    List<Object> reportQuestions(String paperId, Map<String, Object> answers) throws ApiException {
        List<Object> types = questions(paperId, answers);
        Map<String, Object> right = new LinkedHashMap<>();
        for (Map<String, Object> sub : subs(paperId)) {
            right.put(String.valueOf(sub.get("sub_id")), sub.get("answer"));
        }
        for (Object type : types) {
            for (Map<String, Object> topic : (List<Map<String, Object>>) ((Map<String, Object>) type).get("list")) {
                for (Map<String, Object> sub : (List<Map<String, Object>>) topic.get("topic_sub")) {
                    sub.put("answer", right.get(String.valueOf(sub.get("sub_id"))));
                }
            }
        }
        return types;
    }

    /** The mean of the scores handed in, "0" when none. */
    static String mean(List<Integer> scores) {
        int sum = 0;
        for (int score : scores) {
            sum += score;
        }
        return String.valueOf(scores.isEmpty() ? 0 : Math.round((float) sum / scores.size()));
    }

    /** The lessons' practices (CourseHomeworkTotalBean): one lesson's, or the course's by is_down (0 to do, 1 done) and title. */
    private synchronized Object tasks(Req req) throws ApiException {
        Map<String, Object> course = myOldCourse(req);
        String userId = req.param("user_id");
        List<Object> list = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (Map<String, Object> chapter : (List<Map<String, Object>>) course.get("chapters")) {
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                for (Map<String, Object> task : (List<Map<String, Object>>) sub.getOrDefault("tasks", List.of())) {
                    Map<String, Object> sheet = sheets.get(userId + "/mo/" + task.get("paper_id"));
                    int done = sheet == null ? 0 : 1;
                    if (sheet != null) {
                        scores.add(Integer.parseInt((String) sheet.get("score")));
                    }
                    if ((Api.str(req.param("chaptersub_id")) == null || req.param("chaptersub_id").equals(sub.get("chaptersub_id")))
                            && (Api.str(req.param("is_down")) == null || req.param("is_down").equals(String.valueOf(done)))
                            && (Api.str(req.param("keyword")) == null || ((String) task.get("title")).contains(req.param("keyword")))) {
                        list.add(Backend.map("id", task.get("paper_id"), "mc_id", course.get("course_id"), "partner_id", course.get("partner_id"),
                                "chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"), "chaptersub_id", sub.get("chaptersub_id"),
                                "chaptersub", sub.get("chaptersub"), "title", task.get("title"), "paper_id", Integer.parseInt((String) task.get("paper_id")),
                                "is_down", done, "getscore", sheet == null ? null : sheet.get("score"), "status_str", done == 1 ? "已做" : "未做"));
                    }
                }
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("page", page, "score", mean(scores), "list", Api.page(list, page, Api.PER_PAGE).get("data"),
                "cats", List.of(Backend.map("cat_id", "0", "cat_name", "未做"), Backend.map("cat_id", "1", "cat_name", "已做")));
    }

    /** A lesson's practice paper of the user's course: to answer, or (result) with the answers given and right. */
    private synchronized Object taskPaper(Req req, boolean result) throws ApiException {
        myOldCourse(req);
        String paperId = req.param("paper_id");
        Map<String, Object> sheet = sheets.get(req.param("user_id") + "/mo/" + paperId);
        if (result && sheet == null) {
            throw new ApiException(Api.FAIL, "尚未提交");
        }
        return Backend.map("topic_list", result ? reportQuestions(paperId, (Map<String, Object>) sheet.get("answers")) : questions(paperId, null),
                "total_score", fullScore(paperId), "right_score", sheet == null ? null : sheet.get("score"));
    }

    /** Hands a lesson's practice in: graded from the answers sent. */
    private synchronized Object submitTask(Req req) throws ApiException {
        myOldCourse(req);
        String paperId = req.param("paper_id");
        fullScore(paperId);
        Map<String, Object> answers = answers(req.param("answer_list"));
        sheets.put(req.param("user_id") + "/mo/" + paperId, Backend.map("answers", answers, "score", String.valueOf(grade(paperId, answers))));
        return null;
    }

    /** The course's chapters with each lesson's materials (fnm), for the 资料 tab (CourseDetailTotalBean.list). */
    private Object lessonFiles(Req req) throws ApiException {
        Map<String, Object> course = myOldCourse(req);
        List<Object> chapters = new ArrayList<>();
        for (Map<String, Object> chapter : (List<Map<String, Object>>) course.get("chapters")) {
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                List<Object> files = new ArrayList<>();
                for (Map<String, Object> file : (List<Map<String, Object>>) course.get("files")) {
                    if (sub.get("chaptersub_id").equals(file.get("chaptersub_id"))) {
                        files.add(Backend.map("file_id", String.valueOf(file.get("id")), "title", file.get("title"), "fnm", file.get("fnm"),
                                "fsize", file.get("fsize"), "ftype", file.get("para50"), "chapter_id", chapter.get("chapter_id"),
                                "chaptersub_id", sub.get("chaptersub_id")));
                    }
                }
                subs.add(Backend.map("chaptersub_id", sub.get("chaptersub_id"), "chaptersub", sub.get("chaptersub"), "files", files));
            }
            chapters.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"), "chaptersubs", subs));
        }
        return Backend.map("course_id", course.get("course_id"), "list", chapters);
    }

    /** The course's online exams with the user's state and score; score is the mean of those handed in. */
    private synchronized Object courseExams(Req req) throws ApiException {
        Map<String, Object> course = myOldCourse(req);
        List<Object> list = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (Map<String, Object> exam : exams) {
            Map<String, Object> attempt = attempts.get(req.param("user_id") + "/" + exam.get("exam_id"));
            int status = attempt == null ? 0 : ((Number) attempt.get("status")).intValue();
            if (!exam.get("course_id").equals(course.get("course_id"))
                    || (Api.str(req.param("keyword")) != null && !((String) exam.get("exam")).contains(req.param("keyword")))) {
                continue;
            }
            String score = status == 3 ? (String) attempt.get("score") : "0";
            if (status == 3) {
                scores.add(Integer.parseInt(score));
            }
            Map<String, Object> item = new LinkedHashMap<>(exam);
            item.put("paper_id", Integer.parseInt((String) exam.get("paper_id")));
            item.put("is_status", status);
            item.put("status_str", status == 0 ? "未考试" : status == 2 ? "考试中" : "已交卷");
            item.put("getscore", score);
            item.put("examPercent", String.valueOf(Integer.parseInt(score) * 100 / Integer.parseInt(fullScore((String) exam.get("paper_id")))));
            list.add(item);
        }
        return Backend.map("page", 1, "score", mean(scores), "list", list);
    }

    /** The course's chapter tests (测验) with the user's last score; score is their mean. */
    private synchronized Object courseTests(Req req) throws ApiException {
        Map<String, Object> course = myOldCourse(req);
        List<Object> list = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (Map<String, Object> test : (List<Map<String, Object>>) course.getOrDefault("tests", List.of())) {
            Map<String, Object> sheet = sheets.get(req.param("user_id") + "/zct/" + test.get("id"));
            if (sheet != null && sheet.containsKey("score")) {
                scores.add(Integer.parseInt((String) sheet.get("score")));
            }
            if (Api.str(req.param("keyword")) == null || ((String) test.get("exam")).contains(req.param("keyword"))) {
                list.add(Backend.map("id", test.get("id"), "exam_id", test.get("id"), "exam", test.get("exam"), "mc_id", course.get("course_id"),
                        "paper_id", Integer.parseInt((String) test.get("paper_id")), "counts", sheet == null ? 0 : sheet.get("counts"),
                        "getscore", sheet == null ? null : sheet.get("score")));
            }
        }
        return Backend.map("page", 1, "score", mean(scores), "list", list);
    }

    Map<String, Object> test(Map<String, Object> course, String testId) throws ApiException {
        for (Map<String, Object> test : (List<Map<String, Object>>) course.getOrDefault("tests", List.of())) {
            if (test.get("id").equals(testId)) {
                return test;
            }
        }
        throw new ApiException(Api.FAIL, "测验不存在");
    }

    /** A test is taken afresh: the answers given before are cleared (its count of sittings stays). */
    private synchronized Object resetTest(Req req) throws ApiException {
        test(myOldCourse(req), req.param("exam_id"));
        Map<String, Object> sheet = sheets.get(req.param("user_id") + "/zct/" + req.param("exam_id"));
        if (sheet != null) {
            sheet.put("answers", new LinkedHashMap<>());
        }
        return null;
    }

    private synchronized Object testPaper(Req req) throws ApiException {
        Map<String, Object> test = test(myOldCourse(req), req.param("exam_id"));
        return Backend.map("topic_list", questions((String) test.get("paper_id"), null), "total_score", fullScore((String) test.get("paper_id")));
    }

    /** Hands a test in: graded; the sheet keeps the answers, the score and how often it was handed in. */
    private synchronized Object submitTest(Req req) throws ApiException {
        Map<String, Object> test = test(myOldCourse(req), req.param("exam_id"));
        Map<String, Object> answers = answers(req.param("answer_list"));
        Map<String, Object> sheet = sheets.computeIfAbsent(req.param("user_id") + "/zct/" + test.get("id"), k -> Backend.map("counts", 0));
        sheet.put("answers", answers);
        sheet.put("score", String.valueOf(grade((String) test.get("paper_id"), answers)));
        sheet.put("counts", ((Number) sheet.get("counts")).intValue() + 1);
        return null;
    }

    /** A test opened: counted for its school (exam_id) and the user. */
    private synchronized Object testOpened(Req req) throws ApiException {
        school(req.param("partner_id"));
        testOpens.merge(req.param("user_id") + "/" + req.param("exam_id"), 1, Integer::sum);
        return null;
    }

    /** The chapter and lesson (chaptersub) of the course with this chaptersub_id, or null. */
    static Map<String, Object>[] lesson(Map<String, Object> course, String chaptersubId) {
        for (Map<String, Object> chapter : (List<Map<String, Object>>) course.get("chapters")) {
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                if (sub.get("chaptersub_id").equals(chaptersubId)) {
                    return new Map[]{chapter, sub};
                }
            }
        }
        return null;
    }

    /** The user's notes on the course (one chapter or lesson when named, holding the keyword), newest first. */
    synchronized List<Object> notesOf(String userId, String courseId, Req req) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> note : notes) {
            if (note.get("user_id").equals(userId) && note.get("course_id").equals(courseId)
                    && (Api.str(req.param("chapter_id")) == null || req.param("chapter_id").equals(note.get("chapter_id")))
                    && (Api.str(req.param("chaptersub_id")) == null || req.param("chaptersub_id").equals(note.get("chaptersub_id")))
                    && (Api.str(req.param("keyword")) == null || ((String) note.get("notes")).contains(req.param("keyword")))) {
                list.add(0, note);
            }
        }
        return list;
    }

    /** 本课学习情况's notes (StudyConditionTotalBean): the course's chapters to filter by, the user's notes. */
    private Object courseNotes(Req req) throws ApiException {
        Map<String, Object> course = myOldCourse(req);
        List<Object> chapters = new ArrayList<>();
        for (Map<String, Object> chapter : (List<Map<String, Object>>) course.get("chapters")) {
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                subs.add(Backend.map("chaptersub_id", sub.get("chaptersub_id"), "chaptersub", sub.get("chaptersub")));
            }
            chapters.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"), "chaptersubs", subs));
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("page", page, "chapter", chapters,
                "list", Api.page(notesOf(req.param("user_id"), (String) course.get("course_id"), req), page, Api.PER_PAGE).get("data"));
    }

    /** The player's 笔记 tab (CCCourseNoteTotalBean): the user's notes on the lesson. */
    private Object lessonNotes(Req req) throws ApiException {
        Map<String, Object> course = myOldCourse(req);
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("user_id", req.param("user_id"), "page", page,
                "list", Api.page(notesOf(req.param("user_id"), (String) course.get("course_id"), req), page, Api.PER_PAGE).get("data"));
    }

    /** The user's own note, or a refusal. */
    synchronized Map<String, Object> ownNote(String userId, String noteId) throws ApiException {
        for (Map<String, Object> note : notes) {
            if (note.get("note_id").equals(noteId) && note.get("user_id").equals(userId)) {
                return note;
            }
        }
        throw new ApiException(Api.FAIL, "笔记不存在");
    }

    /** A new note on a lesson of the course (no note_id), or the user's note changed (note_id). */
    synchronized Map<String, Object> note(String userId, Map<String, Object> course, String chaptersubId, String noteId, String info)
            throws ApiException {
        if (Api.str(info) == null || info.trim().isEmpty()) {
            throw new ApiException(Api.FAIL, "请输入笔记内容");
        }
        Map<String, Object> note;
        if (noteId != null) {
            note = ownNote(userId, noteId);
        } else {
            Map<String, Object>[] found = lesson(course, chaptersubId);
            if (found == null) {
                throw new ApiException(Api.FAIL, "课时不存在");
            }
            String id = String.valueOf(nextNoteId++);
            note = Backend.map("id", id, "note_id", id, "user_id", userId, "course_id", course.get("course_id"),
                    "chapter_id", found[0].get("chapter_id"), "chapter", found[0].get("chapter"), "chaptersub_id", chaptersubId,
                    "chaptersub", found[1].get("chaptersub"), "createtime", now());
            notes.add(note);
        }
        note.put("notes", info);
        note.put("info", info);
        note.put("updatetime", now());
        return note;
    }

    private Object saveNote(Req req) throws ApiException {
        note(req.param("user_id"), myOldCourse(req), req.param("chaptersub_id"), req.param("note_id"), req.param("info"));
        return null;
    }

    private synchronized Object deleteNote(Req req) throws ApiException {
        myOldCourse(req);
        notes.remove(ownNote(req.param("user_id"), req.param("note_id")));
        return null;
    }

    /* ---------------- 校校合并：视频进度与标记、笔记、专项练习、错题本 ---------------- */

    /** The course's lesson (file) with this avid, its chapter and chaptersub. */
    static Map<String, Object>[] video(Map<String, Object> course, String avid) throws ApiException {
        for (Map<String, Object> chapter : (List<Map<String, Object>>) course.get("chapters")) {
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                for (Map<String, Object> file : (List<Map<String, Object>>) sub.get("files")) {
                    if (file.get("avID").equals(avid)) {
                        return new Map[]{chapter, sub, file};
                    }
                }
            }
        }
        throw new ApiException(Api.FAIL, "视频不存在");
    }

    /** A video of the account's course: its study time (studytime, the most stays), its mark (is_sign) or an opening counted. */
    private synchronized Object videoRecord(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        String userId = (String) schoolUser(req).get("user_id");
        Map<String, Object>[] found = video(course, req.param("avid"));
        String key = userId + "/" + found[2].get("file_id");
        if (req.param("studytime") != null) {
            studyTime.merge(key, Long.parseLong(req.param("studytime")), Math::max);
            lastStudied.put(userId + "/" + course.get("course_id"), Backend.map("chapter_id", found[0].get("chapter_id"),
                    "chaptersub_id", found[1].get("chaptersub_id"), "file_id", found[2].get("file_id")));
        } else if (req.param("is_sign") != null) {
            videoMarks.put(key, req.intParam("is_sign", 0));
        } else {
            videoMarks.merge(key + "/clicks", 1, Integer::sum);
        }
        return null;
    }

    /** The account's notes on the course (NoteTotalBean), newest first, limit a page. */
    private Object mergedNotes(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        List<Object> list = notesOf((String) schoolUser(req).get("user_id"), (String) course.get("course_id"), req);
        return Api.page(list, req.intParam("page", 1), Math.max(1, req.intParam("limit", 20)));
    }

    /** A note on a lesson of the course (notes), or the account's note (notes_id) changed. */
    private Object saveMergedNote(Req req) throws ApiException {
        note((String) schoolUser(req).get("user_id"), myCourse(req), req.param("chaptersub_id"), req.param("notes_id"), req.param("notes"));
        return null;
    }

    private synchronized Object deleteMergedNote(Req req) throws ApiException {
        myCourse(req);
        notes.remove(ownNote((String) schoolUser(req).get("user_id"), req.param("notes_id")));
        return null;
    }

    /** paper/topic keys of the course's homework and exam papers set on these lessons (all when none are named). */
    List<String> lessonQuestions(Map<String, Object> course, String chapterId, List<String> chaptersubIds) {
        List<String> keys = new ArrayList<>();
        for (String group : new String[]{"homework", "exams"}) {
            for (Map<String, Object> item : (List<Map<String, Object>>) course.get(group)) {
                Map<String, Object>[] found = lesson(course, (String) item.get("chaptersub_id"));
                if (found != null && (chapterId == null || chapterId.equals(found[0].get("chapter_id")))
                        && (chaptersubIds.isEmpty() || chaptersubIds.contains(item.get("chaptersub_id")))) {
                    for (Map<String, Object> sub : subs((String) item.get("paper_id"))) {
                        keys.add(item.get("paper_id") + "/" + sub.get("topic_id"));
                    }
                }
            }
        }
        return keys;
    }

    /** 专项练习's choices (PraticeSpecialTotalBean): the course as its one subject, its chapters, the chosen chapter's lessons, each with its question count. */
    Map<String, Object> practiceTab(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        List<Object> chapters = new ArrayList<>();
        List<Object> lessons = new ArrayList<>();
        for (Map<String, Object> chapter : (List<Map<String, Object>>) course.get("chapters")) {
            String chapterId = (String) chapter.get("chapter_id");
            chapters.add(Backend.map("chapter_id", chapterId, "chapter", chapter.get("chapter"),
                    "tcounts", String.valueOf(lessonQuestions(course, chapterId, List.of()).size())));
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                if (chapterId.equals(req.param("chapter_id"))) {
                    lessons.add(Backend.map("chaptersub_id", sub.get("chaptersub_id"), "chaptersub", sub.get("chaptersub"),
                            "tcounts", String.valueOf(lessonQuestions(course, chapterId, List.of((String) sub.get("chaptersub_id"))).size())));
                }
            }
        }
        return Backend.map("subjectList", List.of(Backend.map("subject_id", course.get("course_id"), "subject", course.get("course"),
                "tcounts", String.valueOf(lessonQuestions(course, null, List.of()).size()))), "chapterList", chapters, "chapterSubList", lessons);
    }

    /** A practice paper of counts questions from the chosen chapter's lessons (chaptersub_id, comma separated). */
    synchronized Object assembleChapterPractice(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        String subIds = Api.str(req.param("chaptersub_id"));
        List<String> keys = lessonQuestions(course, req.param("chapter_id"), subIds == null ? List.of() : List.of(subIds.split(",")));
        if (keys.isEmpty()) {
            throw new ApiException(Api.FAIL, "所选章节暂无练习题");
        }
        String key = schoolUser(req).get("partnercode") + "/" + course.get("course_id");
        practicePapers.put(key, new ArrayList<>(keys.subList(0, Math.min(keys.size(), Math.max(1, req.intParam("counts", keys.size()))))));
        sheets.remove(schoolUser(req).get("partnercode") + "/zc/" + course.get("course_id"));
        return null;
    }

    /** The wrong book's paper/topic keys named in paper_topic_ids ([{paper_id, topic_id}]). */
    synchronized List<String> wrongChosen(Req req) throws ApiException {
        List<String> book = wrongBook.getOrDefault(schoolUser(req).get("partnercode") + "/" + myCourse(req).get("course_id"), List.of());
        List<String> keys = new ArrayList<>();
        for (Map<String, Object> id : (List<Map<String, Object>>) Json.parse(req.param("paper_topic_ids") == null ? "[]" : req.param("paper_topic_ids"))) {
            String key = id.get("paper_id") + "/" + id.get("topic_id");
            if (!book.contains(key)) {
                throw new ApiException(Api.FAIL, "错题不存在");
            }
            keys.add(key);
        }
        if (keys.isEmpty()) {
            throw new ApiException(Api.FAIL, "请选择错题");
        }
        return keys;
    }

    /** Marks (sign 1) or unmarks (sign 0) the chosen wrong questions. */
    private synchronized Object markWrong(Req req) throws ApiException {
        String prefix = schoolUser(req).get("partnercode") + "/" + myCourse(req).get("course_id") + "/";
        for (String key : wrongChosen(req)) {
            markedWrong.remove(prefix + key);
            if (req.intParam("sign", 0) == 1) {
                markedWrong.add(prefix + key);
            }
        }
        return null;
    }

    synchronized Object deleteWrong(Req req) throws ApiException {
        List<String> keys = wrongChosen(req);
        String book = schoolUser(req).get("partnercode") + "/" + myCourse(req).get("course_id");
        wrongBook.get(book).removeAll(keys);
        for (String key : keys) {
            markedWrong.remove(book + "/" + key);
        }
        return null;
    }

    /** The chosen wrong questions answered again: a practice paper of them. */
    synchronized Object assembleWrongPractice(Req req, String kind) throws ApiException {
        List<String> keys = wrongChosen(req);
        String key = schoolUser(req).get("partnercode") + "/" + myCourse(req).get("course_id");
        practicePapers.put(key + kind, keys);
        sheets.remove(schoolUser(req).get("partnercode") + "/zc/" + myCourse(req).get("course_id") + kind);
        return null;
    }

    /** One question of the course's papers with its answer, to view (BQQuestionTypeBean.BQQuestionBean). */
    synchronized Object showTopic(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        if (!lessonQuestions(course, null, List.of()).contains(req.param("paper_id") + "/" + req.param("topic_id"))
                && !wrongBook.getOrDefault(schoolUser(req).get("partnercode") + "/" + course.get("course_id"), List.of())
                .contains(req.param("paper_id") + "/" + req.param("topic_id"))) {
            throw new ApiException(Api.FAIL, "试题不存在");
        }
        for (Object type : reportQuestions(req.param("paper_id"), Map.of())) {
            for (Map<String, Object> topic : (List<Map<String, Object>>) ((Map<String, Object>) type).get("list")) {
                if (String.valueOf(topic.get("topic_id")).equals(req.param("topic_id"))) {
                    return topic;
                }
            }
        }
        throw new ApiException(Api.FAIL, "试题不存在");
    }

    /* ---------------- 云校练习：学校课程的知识点（题库的 /getExercisesKms 与其试题） ---------------- */

    boolean isCourse(String courseId) {
        for (Map<String, Object> course : courses) {
            if (course.get("course_id").equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    /** The course's chapters (kskm) with its papers set on them as points (kskmsub, SGPointBean), for a signed-up user. */
    List<Object> practicePoints(Req req) throws ApiException {
        req.params.put("course_id", req.param("kscourse_id"));
        Map<String, Object> course = myOldCourse(req);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> chapter : (List<Map<String, Object>>) course.get("chapters")) {
            List<Object> points = new ArrayList<>();
            for (String group : new String[]{"homework", "exams"}) {
                for (Map<String, Object> item : (List<Map<String, Object>>) course.get(group)) {
                    Map<String, Object>[] found = lesson(course, (String) item.get("chaptersub_id"));
                    if (found != null && found[0] == chapter) {
                        points.add(Backend.map("kskmsub_id", item.get("paper_id"), "kskmsub_name", ((Map<String, Object>) papers.get(item.get("paper_id"))).get("title")));
                    }
                }
            }
            rows.add(Backend.map("kskm_id", chapter.get("chapter_id"), "kskm_name", chapter.get("chapter"), "child", points));
        }
        return rows;
    }

    /** A point's paper (kskm_type 2, kskmsub_id) or a chapter's papers (kskm_id), without answers. */
    Object pointPaper(Req req) throws ApiException {
        List<Object> types = new ArrayList<>();
        for (Object row : practicePoints(req)) {
            Map<String, Object> chapter = (Map<String, Object>) row;
            for (Map<String, Object> point : (List<Map<String, Object>>) chapter.get("child")) {
                if ("2".equals(req.param("kskm_type")) ? point.get("kskmsub_id").equals(req.param("kskmsub_id")) : chapter.get("kskm_id").equals(req.param("kskm_id"))) {
                    types.addAll(questions((String) point.get("kskmsub_id"), null));
                }
            }
        }
        return Backend.map("topic_list", types);
    }

    /* ---------------- 校校合并：课程话题 ---------------- */

    synchronized Map<String, Object> talk(Map<String, Object> course, String talkId) throws ApiException {
        for (Map<String, Object> talk : talks) {
            if (talk.get("id").equals(talkId) && talk.get("course_id").equals(course.get("course_id"))) {
                return talk;
            }
        }
        throw new ApiException(Api.FAIL, "话题不存在");
    }

    /** A topic as TalkBean: how many posts and how many took part. */
    Map<String, Object> talkItem(Map<String, Object> talk) {
        Map<String, Object> item = new LinkedHashMap<>(talk);
        List<Map<String, Object>> posts = (List<Map<String, Object>>) item.remove("posts");
        java.util.Set<Object> users = new java.util.HashSet<>();
        for (Map<String, Object> post : posts) {
            users.add(post.get("partnercode"));
        }
        item.put("subcounts", String.valueOf(posts.size()));
        item.put("usercounts", String.valueOf(users.size()));
        return item;
    }

    /** The course's topics holding the keyword (talk), newest first, a page. */
    private synchronized Object talks(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> talk : talks) {
            if (talk.get("course_id").equals(course.get("course_id"))
                    && (Api.str(req.param("talk")) == null || ((String) talk.get("talk")).contains(req.param("talk")))) {
                list.add(0, talkItem(talk));
            }
        }
        return Backend.map("data", Api.page(list, req.intParam("page", 1), Api.PER_PAGE));
    }

    /** A teacher opens a topic on the course. */
    private synchronized Object saveTalk(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        Map<String, Object> binding = schoolUser(req);
        if (((Number) binding.get("role")).intValue() == STUDENT) {
            throw new ApiException(Api.FAIL, "仅教师可发起话题");
        }
        if (Api.str(req.param("talk")) == null || req.param("talk").trim().isEmpty()) {
            throw new ApiException(Api.FAIL, "请输入话题内容");
        }
        talks.add(Backend.map("id", String.valueOf(nextNoteId++), "course_id", course.get("course_id"), "talk", req.param("talk"),
                "partnercode", binding.get("partnercode"), "teacher_id", binding.get("partnercode"), "post_name", accountOf(binding).get("name"),
                "createtime", now(), "posts", new ArrayList<>()));
        return null;
    }

    private synchronized Object deleteTalk(Req req) throws ApiException {
        Map<String, Object> talk = talk(myCourse(req), req.param("id"));
        if (!talk.get("partnercode").equals(schoolUser(req).get("partnercode"))) {
            throw new ApiException(Api.FAIL, "只能删除自己发起的话题");
        }
        talks.remove(talk);
        return null;
    }

    /** A topic's posts (TalkReplyTotalBean): the first-layer ones, oldest first, each with its replies as child. */
    private synchronized Object talkPosts(Req req) throws ApiException {
        Map<String, Object> talk = talk(myCourse(req), req.param("talk_id"));
        List<Map<String, Object>> posts = (List<Map<String, Object>>) talk.get("posts");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            if ("0".equals(post.get("top_id"))) {
                Map<String, Object> item = new LinkedHashMap<>(post);
                List<Object> child = new ArrayList<>();
                for (Map<String, Object> reply : posts) {
                    if (reply.get("top_id").equals(post.get("id"))) {
                        child.add(reply);
                    }
                }
                item.put("child", child);
                item.put("child_num", child.size());
                list.add(item);
            }
        }
        return Backend.map("talk", talkItem(talk), "data", Api.page(list, req.intParam("page", 1), Api.PER_PAGE));
    }

    /** A post on the topic, or a reply to a post (top_id); the new post back (ChildBean). */
    private synchronized Object addTalkPost(Req req) throws ApiException {
        Map<String, Object> talk = talk(myCourse(req), req.param("talk_id"));
        Map<String, Object> binding = schoolUser(req);
        if (Api.str(req.param("post")) == null || req.param("post").trim().isEmpty()) {
            throw new ApiException(Api.FAIL, "请输入内容");
        }
        String topId = Api.str(req.param("top_id")) == null ? "0" : req.param("top_id");
        String topName = "";
        for (Map<String, Object> post : (List<Map<String, Object>>) talk.get("posts")) {
            topName = post.get("id").equals(topId) ? (String) post.get("name") : topName;
        }
        if (!"0".equals(topId) && topName.isEmpty()) {
            throw new ApiException(Api.FAIL, "回复的内容已删除");
        }
        String id = String.valueOf(nextNoteId++);
        Map<String, Object> post = Backend.map("id", id, "post_id", id, "talk_id", talk.get("id"), "partnercode", binding.get("partnercode"),
                "name", accountOf(binding).get("name"), "post", req.param("post"), "top_id", topId, "top_partnercode", req.param("top_partnercode"),
                "topname", topName, "two_layer", "0".equals(topId) ? "0" : "1", "createtime", now());
        ((List<Object>) talk.get("posts")).add(post);
        return post;
    }

    private synchronized Object deleteTalkPost(Req req) throws ApiException {
        Map<String, Object> talk = talk(myCourse(req), req.param("talk_id"));
        List<Map<String, Object>> posts = (List<Map<String, Object>>) talk.get("posts");
        for (Map<String, Object> post : posts) {
            if (post.get("id").equals(req.param("post_id"))) {
                if (!post.get("partnercode").equals(schoolUser(req).get("partnercode"))) {
                    throw new ApiException(Api.FAIL, "只能删除自己的发言");
                }
                posts.removeIf(p -> p == post || p.get("top_id").equals(post.get("id")));
                return null;
            }
        }
        throw new ApiException(Api.FAIL, "内容已删除");
    }

    /* ---------------- 校校合并：推荐课程、考试的拍照作答与计数、教师的作业与考试 ---------------- */

    /** The platform's recommended courses (CourseListTotalBean), all of them. */
    private Object platformCourses(Req req) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> course : api.courses) {
            if ("11".equals(Api.str(course.get("tag_id")))) {
                list.add(Backend.map("id", Api.str(course.get("course_id")), "course", course.get("title"), "img", course.get("img"),
                        "code", course.get("code"), "content_id", 0));
            }
        }
        return Backend.map("data", Backend.map("count", list.size(), "list", list));
    }

    /** A photo answer to an exam's question (a file: its address back as fnm), or, without a file, the exam's report. */
    private synchronized Object uploadOrReport(Req req) throws ApiException {
        if (req.files.isEmpty()) {
            return paperReport(req);
        }
        myCourse(req);
        byte[] photo = req.files.values().iterator().next().get(0);
        String fnm = "data:image/jpeg;base64," + java.util.Base64.getEncoder().encodeToString(photo);
        photos.put(schoolUser(req).get("partnercode") + "/" + req.param("topic_id") + "/" + req.param("sub_id"), fnm);
        return Backend.map("fnm", fnm);
    }

    /** One more use of a sitting's screen cutting or AI check, on the account's exam sheet. */
    private synchronized Object countUse(Req req, String what) throws ApiException {
        Map<String, Object> sheet = sheets.get(schoolUser(req).get("partnercode") + "/tt/" + req.param("exam_id"));
        if (sheet == null) {
            throw new ApiException(Api.FAIL, "考试不存在");
        }
        sheet.merge(what, 1, (a, b) -> ((Number) a).intValue() + 1);
        return null;
    }

    /** The course's students: the school accounts bound by users signed up to it. */
    synchronized List<Map<String, Object>> courseStudents(Map<String, Object> course) throws ApiException {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> binding : bindings) {
            if (((Number) binding.get("role")).intValue() == STUDENT && binding.get("partner_id").equals(course.get("partner_id"))
                    && signedUp((String) binding.get("user_id"), (String) course.get("course_id"))) {
                out.add(binding);
            }
        }
        return out;
    }

    /** The teacher's homework of the course: each with how many students handed it in. */
    private synchronized Object teacherHomework(Req req) throws ApiException {
        Map<String, Object> course = teacherOf(req, req.param("course_id"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> hw : (List<Map<String, Object>>) course.get("homework")) {
            int done = 0;
            for (Map<String, Object> student : courseStudents(course)) {
                Map<String, Object> sheet = sheets.get(student.get("partnercode") + "/hw/" + hw.get("hw_id"));
                done += sheet != null && sheet.containsKey("score") ? 1 : 0;
            }
            if (Api.str(req.param("hw_title")) == null || ((String) hw.get("title")).contains(req.param("hw_title"))) {
                Map<String, Object> item = new LinkedHashMap<>(hw);
                item.put("fullscore", fullScore((String) hw.get("paper_id")));
                item.put("isoperation", "1");
                item.put("hw_state", "2");
                item.put("status_desc", "已交 " + done + "/" + courseStudents(course).size());
                list.add(item);
            }
        }
        Map<String, Object> states = new LinkedHashMap<>();
        states.put("-1", "全部");
        return Backend.map("hw_state", states, "data", Api.page(list, req.intParam("page", 1), Math.max(1, req.intParam("limit", 20))));
    }

    /** The teacher's exams of the course: each with how many students handed it in. */
    private synchronized Object teacherExams(Req req) throws ApiException {
        Map<String, Object> course = teacherOf(req, req.param("course_id"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> exam : (List<Map<String, Object>>) course.get("exams")) {
            int done = 0;
            for (Map<String, Object> student : courseStudents(course)) {
                Map<String, Object> sheet = sheets.get(student.get("partnercode") + "/tt/" + exam.get("exam_id"));
                done += sheet != null && sheet.containsKey("score") ? 1 : 0;
            }
            Map<String, Object> item = new LinkedHashMap<>(exam);
            item.put("examlong", String.valueOf(exam.get("examlong")));
            item.put("score", fullScore((String) exam.get("paper_id")));
            item.put("isoperation", "1");
            item.put("state", 3);
            item.put("status_desc", "已交 " + done + "/" + courseStudents(course).size());
            list.add(item);
        }
        return Backend.map("paginate", Api.page(list, req.intParam("page", 1), Math.max(1, req.intParam("limit", 20))));
    }

    /** The teacher moves a homework's deadline (enddate, later than now); the homework back (WorkBean). */
    private synchronized Object homeworkDeadline(Req req) throws ApiException {
        Map<String, Object> hw = paperOf(teacherOf(req, req.param("course_id")), "hw", req.param("hw_id"));
        String end = Api.str(req.param("enddate"));
        if (end == null || end.compareTo(now().substring(0, Math.min(end.length(), 19))) <= 0) {
            throw new ApiException(Api.FAIL, "截止时间须晚于当前时间");
        }
        hw.put("enddate", end);
        return hw;
    }

    /** A homework's students with their state (status 1 handed in), score and whether it was marked (ischeck). */
    private synchronized Object homeworkStudents(Req req) throws ApiException {
        Map<String, Object> course = teacherOf(req, req.param("course_id"));
        Map<String, Object> hw = paperOf(course, "hw", req.param("hw_id"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> student : courseStudents(course)) {
            Map<String, Object> account = accountOf(student);
            Map<String, Object> sheet = sheets.get(student.get("partnercode") + "/hw/" + hw.get("hw_id"));
            boolean done = sheet != null && sheet.containsKey("score");
            String classname = null;
            for (Map<String, Object> klass : (List<Map<String, Object>>) school((String) course.get("partner_id")).get("classes")) {
                classname = klass.get("class_id").equals(account.get("class_id")) ? (String) klass.get("classname") : classname;
            }
            list.add(Backend.map("partnercode", student.get("partnercode"), "name", account.get("name"), "class_id", account.get("class_id"),
                    "classnm", classname, "hw_id", hw.get("hw_id"), "status", done ? 1 : 0, "status_text", done ? "已提交" : "未提交",
                    "getscore", done ? sheet.get("score") : null, "ischeck", done && sheet.containsKey("checked") ? 1 : 0,
                    "checktime", done ? sheet.get("checked") : null, "endtime", done ? sheet.get("endtime") : null));
        }
        return Backend.map("data", Backend.map("data", Api.page(list, req.intParam("page", 1), Api.PER_PAGE)));
    }

    /** The handed-in sheet of a student (partnercode) for the homework whose paper this is, for the teacher. */
    synchronized Map<String, Object>[] studentSheet(Req req) throws ApiException {
        Map<String, Object> user = api.userOfSession(req);
        Map<String, Object> teacher = user == null ? null : currentBinding((String) user.get("user_id"));
        for (Map<String, Object> course : courses) {
            for (Map<String, Object> hw : (List<Map<String, Object>>) course.get("homework")) {
                Map<String, Object> sheet = sheets.get(req.param("partnercode") + "/hw/" + hw.get("hw_id"));
                if (hw.get("paper_id").equals(req.param("paper_id")) && (req.param("hw_id") == null || hw.get("hw_id").equals(req.param("hw_id")))
                        && sheet != null && sheet.containsKey("score")) {
                    if (teacher == null || ((Number) teacher.get("role")).intValue() == STUDENT || !mine(teacher, course)
                            || !courseStudents(course).stream().anyMatch(s -> s.get("partnercode").equals(req.param("partnercode")))) {
                        throw new ApiException(Api.FAIL, "仅任课教师可阅卷");
                    }
                    return new Map[]{hw, sheet};
                }
            }
        }
        throw new ApiException(Api.FAIL, "该学生尚未提交");
    }

    /** The student's answers on the paper, with the right ones, for marking (BQQuestionTypeBean list). */
    private synchronized Object markingPaper(Req req) throws ApiException {
        Map<String, Object>[] found = studentSheet(req);
        return reportQuestions(req.param("paper_id"), (Map<String, Object>) found[1].get("answers"));
    }

    /** The teacher's marks: a question's score (sub_id, handscore, at most its score) or the whole sheet marked; the score is summed again. */
    private synchronized Object markSub(Req req) throws ApiException {
        Map<String, Object>[] found = studentSheet(req);
        Map<String, Object> sheet = found[1];
        Map<String, Object> hand = (Map<String, Object>) sheet.computeIfAbsent("hand", k -> new LinkedHashMap<>());
        int full = 0;
        int given = -1;
        if (req.param("sub_id") != null) {
            for (Map<String, Object> sub : subs(req.param("paper_id"))) {
                full = String.valueOf(sub.get("sub_id")).equals(req.param("sub_id")) ? Integer.parseInt((String) sub.get("score_all")) : full;
            }
            given = req.intParam("handscore", -1);
            if (given < 0 || given > full) {
                throw new ApiException(Api.FAIL, "分数须在 0 到 " + full + " 之间");
            }
            hand.put(req.param("sub_id"), given);
        } else {
            sheet.put("checked", now());
        }
        int score = 0;
        Map<String, Object> answers = (Map<String, Object>) sheet.get("answers");
        for (Map<String, Object> sub : subs(req.param("paper_id"))) {
            Object mark = hand.get(String.valueOf(sub.get("sub_id")));
            score += mark != null ? ((Number) mark).intValue()
                    : sub.get("answer").equals(answers.get(String.valueOf(sub.get("sub_id")))) ? Integer.parseInt((String) sub.get("score_all")) : 0;
        }
        sheet.put("score", String.valueOf(score));
        // a marked question answers its own score, as the marking screen keeps it; the whole sheet its total
        return given >= 0 ? Backend.map("getscore", String.valueOf(given), "isok", given == full ? 1 : 0)
                : Backend.map("getscore", String.valueOf(score));
    }
}
