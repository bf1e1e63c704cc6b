/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 云校、学校课程与签到 (rows 37–41), registered from Api with their seed data under data/school/.
 * A school issues its accounts (students, teachers, admins by partnercode and name); an app user binds
 * to a school with one of them. The old cloud-school endpoints name the user by user_id (session
 * checked), the merged-school ("/school/...") ones by the bound account's partnercode.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.ApiException;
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
    private final Map<String, Object> papers;
    final List<Map<String, Object>> exams;
    /** user_id + "/" + exam_id -> status (2 sitting, 3 submitted), answers, score. */
    final Map<String, Map<String, Object>> attempts = new LinkedHashMap<>();
    /** partnercode + "/" + flag + "/" + hw_id or exam_id -> answers, score, state of a merged-school paper. */
    final Map<String, Map<String, Object>> sheets = new LinkedHashMap<>();
    /** partnercode + "/" + course_id -> the paper assembled for practice (question keys paper/topic). */
    private final Map<String, List<String>> practicePapers = new LinkedHashMap<>();
    /** partnercode + "/" + course_id -> paper/topic keys answered wrong, newest last. */
    final Map<String, List<String>> wrongBook = new LinkedHashMap<>();
    private int tokens;
    final List<Map<String, Object>> signins;
    /** sign_id, partnercode and time of each sign-in made. */
    final List<Map<String, Object>> signed;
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
        api.route("/school/topic/zcPaperTopic", this::practicePaper);
        api.route("/school/topic/submitZcExam", this::submitPractice);
        api.route("/school/topic/zcPaperReport", this::practiceReport);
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
                        "files", files, "kms", new ArrayList<>()));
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
        signups.add(Backend.map("user_id", userId, "course_id", course.get("course_id")));
        return null;
    }

    /** No school course here binds a book, so there is nothing to activate (CourseBookActiveBean). */
    private Object activeState(Req req) throws ApiException {
        api.requireUser(req);
        course(req.param("course_id"));
        return Backend.map("book_id", "", "is_active", 1, "tips", "");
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
                "labels", Collections.singletonList(Backend.map("cat_id", "1", "cat_name", "课时")),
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
            item.put("examscore", "100");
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

    /** The school account a merged-school request names by partnercode. */
    synchronized Map<String, Object> schoolUser(Req req) throws ApiException {
        String partnercode = req.param("partnercode");
        for (Map<String, Object> binding : bindings) {
            if (binding.get("partnercode").equals(partnercode) && binding == currentBinding((String) binding.get("user_id"))) {
                return binding;
            }
        }
        throw new ApiException(Api.FAIL, "请先绑定学校");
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
        for (Map<String, Object> chapter : (List<Map<String, Object>>) course.get("chapters")) {
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                for (Map<String, Object> file : (List<Map<String, Object>>) sub.get("files")) {
                    Long studied = studyTime.get(userId + "/" + file.get("file_id"));
                    all.add(Backend.map("id", file.get("file_id"), "title", file.get("title"), "avid", file.get("avID"),
                            "lengths", String.valueOf(file.get("lengths")), "lengths_date", minutes(((Number) file.get("lengths")).longValue()),
                            "studytime", String.valueOf(studied == null ? 0 : studied), "chapter_id", chapter.get("chapter_id"),
                            "chaptersub_id", sub.get("chaptersub_id"), "course_id", course.get("course_id"),
                            "fullchapter", chapter.get("chapter"), "fullchaptersub", sub.get("chaptersub")));
                    videos++;
                }
            }
            chapters.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"),
                    "fullchapter", chapter.get("chapter"), "videocounts", all.size(), "video_all", all));
        }
        return Backend.map("can_study", true, "video_num", videos, "list", chapters);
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
                item.put("fullscore", "100");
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
                item.put("score", "100");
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
                "exam", item.get("exam"), "paper_id", item.get("paper_id"), "examlong", item.get("examlong")));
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
                "paper", Backend.map("id", paperId, "fullscore", "100", "getscore", score));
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

    private synchronized List<String> practiceKeys(Req req) throws ApiException {
        List<String> keys = practicePapers.get(schoolUser(req).get("partnercode") + "/" + myCourse(req).get("course_id"));
        if (keys == null) {
            throw new ApiException(Api.FAIL, "请先组卷");
        }
        return keys;
    }

    private synchronized Object practicePaper(Req req) throws ApiException {
        List<String> keys = practiceKeys(req);
        return Backend.map("topic_list", List.of(practiceQuestions(keys, null)),
                "zc_paper", Backend.map("id", "0", "tcounts", keys.size(), "paper", "模拟练习"));
    }

    /** Hands the practice in: each question right or wrong; the wrong ones go to the wrong book. */
    private synchronized Object submitPractice(Req req) throws ApiException {
        List<String> keys = practiceKeys(req);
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
        sheets.put(binding.get("partnercode") + "/zc/" + courseId, sheet);
        return Backend.map("uselong", "0");
    }

    private synchronized Object practiceReport(Req req) throws ApiException {
        List<String> keys = practiceKeys(req);
        Map<String, Object> sheet = sheets.get(schoolUser(req).get("partnercode") + "/zc/" + myCourse(req).get("course_id"));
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

    /** The question types in the account's wrong book for the course (TopicTypeBean list). */
    private synchronized Object wrongTypes(Req req) throws ApiException {
        List<String> book = wrongBook.getOrDefault(schoolUser(req).get("partnercode") + "/" + myCourse(req).get("course_id"), List.of());
        List<Object> types = new ArrayList<>();
        if (!book.isEmpty()) {
            types.add(Backend.map("type_id", "1", "typenm", "单选题", "shorttypenm", "单选"));
        }
        return types;
    }

    /** The wrong book's questions of a type, a page (WrongTotalBean), newest first. */
    private synchronized Object wrongList(Req req) throws ApiException {
        Map<String, Object> course = myCourse(req);
        List<String> book = wrongBook.getOrDefault(schoolUser(req).get("partnercode") + "/" + course.get("course_id"), List.of());
        List<Object> list = new ArrayList<>();
        for (int i = book.size() - 1; i >= 0; i--) {
            String[] parts = book.get(i).split("/");
            for (Map<String, Object> sub : subs(parts[0])) {
                if (String.valueOf(sub.get("topic_id")).equals(parts[1])) {
                    list.add(Backend.map("topic_id", parts[1], "paper_id", parts[0], "type_id", "1", "typenm", "单选题",
                            "summary", sub.get("subinfo"), "fromobj", ((Map<String, Object>) papers.get(parts[0])).get("title"),
                            "chapter", "", "is_sign", 0));
                }
            }
        }
        Map<String, Object> page = Api.page(list, req.intParam("page", 1), Math.max(1, req.intParam("limit", 20)));
        return page;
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

    /** The course's sign-ins, newest first, by status (0 all, 2 on, 3 ended) and title. */
    private synchronized Object teacherSignins(Req req) throws ApiException {
        course(req.param("course_id"));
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
        Map<String, Object> school = school((String) course(req.param("course_id")).get("partner_id"));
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
        course(req.param("course_id"));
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
            signin.put("id", String.valueOf(600 + signins.size() + 1));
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
        signins.remove(signin);
        signed.removeIf(record -> record.get("sign_id").equals(signin.get("id")));
        return null;
    }

    /** The sign-in's students by status (0 all, 1 not signed, 2 signed) and name; createtime is when they signed. */
    private synchronized Object signinRoster(Req req) throws ApiException {
        Map<String, Object> signin = signin(req.param("sign_id"));
        Map<String, Object> school = school((String) course((String) signin.get("course_id")).get("partner_id"));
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
        Map<String, Object> binding;
        if (req.param("partnercode") != null) {
            binding = schoolUser(req);
        } else {
            binding = currentBinding((String) api.requireUser(req).get("user_id"));
            if (binding == null) {
                throw new ApiException(Api.FAIL, "请先绑定学校");
            }
        }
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
}
