/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 图书作业, registered from Api with their seed data under data/homework/:
 * a teacher's homework books (books.json), the questions (topics.json), and the works, classes,
 * class assignments and submissions (classes.json), with the evaluation tasks (a work with a
 * task_id) and the students' self and classmate scores of them. Submissions are graded here from
 * the stored answers; all changes stay in memory.
 */
package backend;

import java.text.ParseException;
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
final class HomeworkApi {

    private final Api api;
    private final List<Map<String, Object>> books;
    private final List<Map<String, Object>> taskBooks;
    private final List<Map<String, Object>> exerciseBooks;
    private final List<Object> tabs;
    private final List<Map<String, Object>> topics;
    final List<Map<String, Object>> works;
    final List<Map<String, Object>> classes;
    final List<Map<String, Object>> assignments;
    final List<Map<String, Object>> submissions;
    private final List<Map<String, Object>> tasks;
    final List<Map<String, Object>> evals;
    private final List<Map<String, Object>> exerciseRuns = new ArrayList<>();
    private int nextId = 20001;

    HomeworkApi(Api api) {
        this.api = api;
        Map<String, Object> bookData = (Map<String, Object>) api.read("homework/books.json");
        books = (List<Map<String, Object>>) bookData.get("books");
        taskBooks = (List<Map<String, Object>>) bookData.get("task_books");
        exerciseBooks = (List<Map<String, Object>>) bookData.get("exercise_books");
        tabs = (List<Object>) bookData.get("tabs");
        topics = (List<Map<String, Object>>) api.read("homework/topics.json");
        Map<String, Object> classData = (Map<String, Object>) api.read("homework/classes.json");
        works = (List<Map<String, Object>>) classData.get("works");
        classes = (List<Map<String, Object>>) classData.get("classes");
        assignments = (List<Map<String, Object>>) classData.get("assignments");
        submissions = (List<Map<String, Object>>) classData.get("submissions");
        tasks = (List<Map<String, Object>>) classData.get("tasks");
        evals = (List<Map<String, Object>>) classData.get("evals");

        // 教师：作业图书、作业、班级、布置与成绩
        api.route("/task", this::taskIndex);
        api.route("/createTaskBook", this::createTaskBook);
        api.route("/delTaskBook", this::deleteTaskBook);
        api.route("/getBookTaskTab1V1", this::workList);
        api.route("/getTaskBookChapter", req -> Backend.map("chapters", book(req.param("book_id")).get("chapters"),
                "chapters_standard", standardChapters(req.param("book_id"))));
        api.route("/createTaskTab1V2", this::createWork);
        api.route("/editTaskTab1V2", this::editWork);
        api.route("/delTaskTab1V2", this::deleteWork);
        api.route("/getTaskDetail", this::workPaper);
        api.route("/getChapterTopicTab1V1", req -> {
            requireTeacher(req);
            return paper(exercises(req), null, false);
        });
        api.route("/classList", this::classList);
        api.route("/createClass", this::createClass);
        api.route("/updateClass", this::updateClass);
        api.route("/deleteClass", this::deleteClass);
        api.route("/classHw", this::classWorks);
        api.route("/assignClassHw", this::assign);
        api.route("/editClassHw", this::editAssignment);
        api.route("/delClassHw", this::deleteAssignment);
        api.route("/classUser", this::classStudents);
        api.route("/updateClassUser", this::updateStudent);
        api.route("/classHwDetail", this::workSubmissions);
        // 学生：加入班级、作业、答题与批改
        api.route("/checkBindClass", this::checkBind);
        api.route("/bindClass", this::bindClass);
        api.route("/userTaskBook", this::studentBooks);
        api.route("/userTask", this::studentWorks);
        api.route("/getTaskTopic", this::workPaper);
        api.route("/subTaskTopic", this::submit);
        api.route("/getTaskTopicRes", this::result);
        // 教材习题
        api.route("/getUserStudyBooksTab1V1", this::exerciseBookList);
        api.route("/delUserStudyBooksTab1V1", this::deleteExerciseBook);
        api.route("/getBookChapterTab1V1", this::exerciseChapters);
        api.route("/getExercisesTopicTab1V2", this::exercisePaper);
        api.route("/subExercisesAnswerTab1V2", this::submitExercise);
        api.route("/getChapterWords", this::chapterWords);
        api.route("/statistics/exercises", this::exerciseRun);
        // 任务评价：评价标准、自评与同学互评
        api.route("/getBookTaskDetail", this::taskDetail);
        api.route("/getUserBookTaskDetail", this::studentTaskDetail);
        api.route("/checkHelpStatus", this::checkHelp);
        api.route("/doTaskStandards", this::submitEval);
        api.route("/userStandardTask", this::studentEvals);
        api.route("/getTaskQrCode", this::evalCode);
        api.route("/classTaskHwDetail", this::classEvals);
        api.route("/checkHwStatus", this::hwStatus);
    }

    private synchronized String newId() {
        return String.valueOf(nextId++);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> item : list) {
            if (value != null && value.equals(Api.str(item.get(key)))) {
                return item;
            }
        }
        return null;
    }

    private Map<String, Object> book(String bookId) throws ApiException {
        Map<String, Object> book = find(books, "book_id", bookId);
        if (book == null) {
            throw new ApiException(Api.FAIL, "图书不存在");
        }
        return book;
    }

    private static String userId(Map<String, Object> user) {
        return Api.str(user.get("user_id"));
    }

    /* ---------------- 教师 ---------------- */

    /** A homework book of this teacher, by hw_id. */
    private Map<String, Object> taskBook(Map<String, Object> teacher, String hwId) throws ApiException {
        Map<String, Object> taskBook = find(taskBooks, "hw_id", hwId);
        if (taskBook == null || !userId(teacher).equals(taskBook.get("teacher_id"))) {
            throw new ApiException(Api.FAIL, "作业图书不存在");
        }
        return taskBook;
    }

    private Map<String, Object> requireTeacher(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String identity = Api.str(user.get("Identity"));
        if (!"1".equals(identity) && !"2".equals(identity)) {
            throw new ApiException(Api.FAIL, "您不是教师无法使用此功能");
        }
        return user;
    }

    /** ChooseBookBean: the book's fields and the teacher's hw_id. */
    private Map<String, Object> chooseBook(Map<String, Object> taskBook) throws ApiException {
        Map<String, Object> item = new LinkedHashMap<>(book(Api.str(taskBook.get("book_id"))));
        item.remove("chapters");
        item.put("hw_id", taskBook.get("hw_id"));
        return item;
    }

    /**
     * The homework home (BookWorkIndexBean): the teacher's books (searched by keyword), the book
     * chosen by book_id/hw_id (or the first) and the four hub tabs.
     */
    private synchronized Object taskIndex(Req req) throws ApiException {
        Map<String, Object> teacher = requireTeacher(req);
        String keyword = req.param("keyword");
        List<Object> list = new ArrayList<>();
        Map<String, Object> chosen = null;
        for (Map<String, Object> taskBook : taskBooks) {
            if (!userId(teacher).equals(taskBook.get("teacher_id"))) {
                continue;
            }
            Map<String, Object> item = chooseBook(taskBook);
            if (keyword != null && !Api.str(item.get("title")).contains(keyword)) {
                continue;
            }
            list.add(item);
            if (chosen == null || Api.str(taskBook.get("hw_id")).equals(req.param("hw_id"))) {
                chosen = item;
            }
        }
        return Backend.map("book", chosen, "books", list, "tabs", tabs, "help_url", "", "customer_url", "");
    }

    private synchronized Object createTaskBook(Req req) throws ApiException {
        Map<String, Object> teacher = requireTeacher(req);
        book(req.param("book_id"));
        for (Map<String, Object> taskBook : taskBooks) {
            if (userId(teacher).equals(taskBook.get("teacher_id")) && req.param("book_id").equals(taskBook.get("book_id"))) {
                return Backend.map("hw_id", taskBook.get("hw_id"));
            }
        }
        String hwId = newId();
        taskBooks.add(Backend.map("hw_id", hwId, "book_id", req.param("book_id"), "teacher_id", userId(teacher)));
        return Backend.map("hw_id", hwId);
    }

    /** Whether the teacher has a homework book of the book already (HwStatusBean), and its hw_id. */
    private synchronized Object hwStatus(Req req) throws ApiException {
        Map<String, Object> teacher = requireTeacher(req);
        book(req.param("book_id"));
        for (Map<String, Object> taskBook : taskBooks) {
            if (userId(teacher).equals(taskBook.get("teacher_id")) && req.param("book_id").equals(taskBook.get("book_id"))) {
                return Backend.map("has", true, "hw_id", taskBook.get("hw_id"));
            }
        }
        return Backend.map("has", false, "hw_id", null);
    }

    private synchronized Object deleteTaskBook(Req req) throws ApiException {
        taskBooks.remove(taskBook(requireTeacher(req), req.param("hw_id")));
        return null;
    }

    private List<Map<String, Object>> worksOf(String hwId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> work : works) {
            if (Api.str(work.get("hw_id")).equals(hwId)) {
                list.add(work);
            }
        }
        return list;
    }

    /** BookWorkTotalBean.WorkBean of a work. */
    private Map<String, Object> workItem(Map<String, Object> work, Map<String, Object> taskBook) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[]{"hwsub_id", "hw_id", "title", "chapter_id", "chaptersub_id", "createtime"}) {
            item.put(key, work.get(key));
        }
        item.put("book_id", taskBook.get("book_id"));
        item.put("task_id", work.get("task_id"));
        item.put("topiccounts", ((List<Object>) work.get("tids")).size());
        return item;
    }

    /** The works of a homework book (BookWorkTotalBean: list, count, page). */
    private synchronized Object workList(Req req) throws ApiException {
        Map<String, Object> taskBook = taskBook(requireTeacher(req), req.param("hw_id"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> work : worksOf(Api.str(taskBook.get("hw_id")))) {
            list.add(workItem(work, taskBook));
        }
        int page = Math.max(1, req.intParam("page", 1));
        List<Object> pageItems = list.subList(Math.min(list.size(), (page - 1) * Api.PER_PAGE),
                Math.min(list.size(), page * Api.PER_PAGE));
        return Backend.map("list", new ArrayList<>(pageItems), "count", list.size(), "page", page);
    }

    /** A new work from the chosen questions (tids) of one section of the book. */
    private synchronized Object createWork(Req req) throws ApiException {
        Map<String, Object> taskBook = taskBook(requireTeacher(req), req.param("hw_id"));
        String title = req.param("title");
        if (title == null || title.trim().isEmpty()) {
            throw new ApiException(Api.FAIL, "请输入作业名称");
        }
        List<Object> tids = new ArrayList<>();
        if (req.param("task_id") != null) {
            // an evaluation of the task: no questions, the task's standards
            Map<String, Object> work = Backend.map("hwsub_id", newId(), "hw_id", taskBook.get("hw_id"), "title", title.trim(),
                    "chaptersub_id", task(req.param("task_id")).get("chaptersub_id"), "task_id", req.param("task_id"),
                    "tids", tids, "createtime", now());
            works.add(work);
            return workItem(work, taskBook);
        }
        if (req.param("tids") != null) {
            for (String tid : req.param("tids").split(",")) {
                if (find(topics, "topic_id", tid.trim()) != null) {
                    tids.add(Long.parseLong(tid.trim()));
                }
            }
        } else {
            for (Map<String, Object> topic : topics) {
                if (Api.str(topic.get("chaptersub_id")).equals(req.param("chaptersub_id"))) {
                    tids.add(topic.get("topic_id"));
                }
            }
        }
        if (tids.isEmpty()) {
            throw new ApiException(Api.FAIL, "请选择试题");
        }
        Map<String, Object> work = Backend.map("hwsub_id", newId(), "hw_id", taskBook.get("hw_id"), "title", title.trim(),
                "chaptersub_id", req.param("chaptersub_id"), "tids", tids, "createtime", now());
        works.add(work);
        return workItem(work, taskBook);
    }

    private Map<String, Object> ownWork(Map<String, Object> teacher, String hwsubId) throws ApiException {
        Map<String, Object> work = find(works, "hwsub_id", hwsubId);
        if (work == null) {
            throw new ApiException(Api.FAIL, "作业不存在");
        }
        taskBook(teacher, Api.str(work.get("hw_id")));
        return work;
    }

    private synchronized Object editWork(Req req) throws ApiException {
        Map<String, Object> work = ownWork(requireTeacher(req), req.param("hwsub_id"));
        String title = req.param("title");
        if (title == null || title.trim().isEmpty()) {
            throw new ApiException(Api.FAIL, "请输入作业名称");
        }
        work.put("title", title.trim());
        return null;
    }

    /** Deletes a work with its class assignments and the students' submissions. */
    private synchronized Object deleteWork(Req req) throws ApiException {
        Map<String, Object> work = ownWork(requireTeacher(req), req.param("hwsub_id"));
        works.remove(work);
        assignments.removeIf(a -> work.get("hwsub_id").equals(a.get("hwsub_id")));
        submissions.removeIf(s -> work.get("hwsub_id").equals(s.get("hwsub_id")));
        return null;
    }

    private Map<String, Object> ownClass(Map<String, Object> teacher, String classId) throws ApiException {
        Map<String, Object> clazz = find(classes, "id", classId);
        if (clazz == null) {
            throw new ApiException(Api.FAIL, "班级不存在");
        }
        taskBook(teacher, Api.str(clazz.get("hw_id")));
        return clazz;
    }

    private List<Map<String, Object>> students(Map<String, Object> clazz) {
        return (List<Map<String, Object>>) clazz.get("students");
    }

    private List<Map<String, Object>> assignmentsOf(String classId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> assignment : assignments) {
            if (Api.str(assignment.get("class_id")).equals(classId)) {
                list.add(assignment);
            }
        }
        return list;
    }

    /** The teacher's classes of a homework book (ClassTotalBean), with students and assigned works (of tab_id's kind) counted. */
    private synchronized Object classList(Req req) throws ApiException {
        Map<String, Object> taskBook = taskBook(requireTeacher(req), req.param("hw_id"));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> clazz : classes) {
            if (clazz.get("hw_id").equals(taskBook.get("hw_id"))) {
                Map<String, Object> item = new LinkedHashMap<>(clazz);
                item.remove("students");
                item.put("usercounts", students(clazz).size());
                // tab_id 2 counts the evaluation tasks, any other the papers
                int count = 0;
                for (Map<String, Object> a : assignmentsOf(Api.str(clazz.get("id")))) {
                    count += isEval(a) == (req.intParam("tab_id", 0) == 2) ? 1 : 0;
                }
                item.put("subcounts", count);
                // the class's bind code, which a student scans to join it
                item.put("qrcode", SchoolApi.qrPng("https://app.classroom.example/bindClass?class_id=" + clazz.get("id")));
                list.add(item);
            }
        }
        return Backend.map("list", list);
    }

    private String className(Req req) throws ApiException {
        String name = req.param("name");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiException(Api.FAIL, "请输入班级名称");
        }
        return name.trim();
    }

    private void checkNewName(String hwId, String name, Object except) throws ApiException {
        for (Map<String, Object> clazz : classes) {
            if (clazz != except && clazz.get("hw_id").equals(hwId) && name.equals(clazz.get("name"))) {
                throw new ApiException(Api.FAIL, "班级名称已存在");
            }
        }
    }

    private synchronized Object createClass(Req req) throws ApiException {
        Map<String, Object> taskBook = taskBook(requireTeacher(req), req.param("hw_id"));
        String name = className(req);
        checkNewName(Api.str(taskBook.get("hw_id")), name, null);
        Map<String, Object> clazz = Backend.map("id", newId(), "hw_id", taskBook.get("hw_id"), "name", name,
                "createtime", now(), "students", new ArrayList<>());
        classes.add(clazz);
        return Backend.map("class_id", clazz.get("id"));
    }

    private synchronized Object updateClass(Req req) throws ApiException {
        Map<String, Object> clazz = ownClass(requireTeacher(req), req.param("class_id"));
        String name = className(req);
        checkNewName(Api.str(clazz.get("hw_id")), name, clazz);
        clazz.put("name", name);
        return null;
    }

    private synchronized Object deleteClass(Req req) throws ApiException {
        Map<String, Object> clazz = ownClass(requireTeacher(req), req.param("class_id"));
        classes.remove(clazz);
        assignments.removeIf(a -> clazz.get("id").equals(a.get("class_id")));
        return null;
    }

    /** The submission of a student for a work, or null. */
    private Map<String, Object> submission(Object hwsubId, Object userId) {
        for (Map<String, Object> s : submissions) {
            if (Api.str(s.get("hwsub_id")).equals(Api.str(hwsubId)) && Api.str(s.get("user_id")).equals(Api.str(userId))) {
                return s;
            }
        }
        return null;
    }

    private static boolean expired(Map<String, Object> assignment) {
        return Api.str(assignment.get("endtime")).compareTo(now()) < 0;
    }

    /**
     * The works of a class (BookWorkTotalBean.data): assign=0 lists all the book's works marked
     * assigned or not, assign=1 the assigned ones with their window and how many handed in (of an
     * evaluation: scored themselves); tab_id 1 the papers only, 2 the evaluations only.
     */
    private synchronized Object classWorks(Req req) throws ApiException {
        Map<String, Object> clazz = ownClass(requireTeacher(req), req.param("class_id"));
        Map<String, Object> taskBook = find(taskBooks, "hw_id", Api.str(clazz.get("hw_id")));
        String keyword = req.param("keyword");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> work : worksOf(Api.str(clazz.get("hw_id")))) {
            int tab = req.intParam("tab_id", 0);
            if ((keyword != null && !Api.str(work.get("title")).contains(keyword))
                    || (tab != 0 && (work.get("task_id") != null) != (tab == 2))) {
                continue;
            }
            Map<String, Object> assignment = null;
            for (Map<String, Object> a : assignmentsOf(Api.str(clazz.get("id")))) {
                if (a.get("hwsub_id").equals(work.get("hwsub_id"))) {
                    assignment = a;
                }
            }
            Map<String, Object> item = workItem(work, taskBook);
            if (req.intParam("assign", 0) == 0) {
                item.put("assigned", assignment != null);
                list.add(item);
            } else if (assignment != null) {
                int done = 0;
                for (Map<String, Object> student : students(clazz)) {
                    if (submission(work.get("hwsub_id"), student.get("user_id")) != null
                            || selfScores(evalOf(work.get("hwsub_id"), Api.str(student.get("user_id")))) != null) {
                        done++;
                    }
                }
                item.put("id", assignment.get("id"));
                item.put("starttime", assignment.get("starttime"));
                item.put("endtime", assignment.get("endtime"));
                item.put("is_expired", expired(assignment));
                item.put("tips", Api.str(assignment.get("starttime")).substring(0, 10) + " 至 "
                        + Api.str(assignment.get("endtime")).substring(0, 10));
                item.put("docounts", done);
                item.put("undocounts", students(clazz).size() - done);
                list.add(item);
            }
        }
        return Backend.map("data", list, "total", list.size());
    }

    /** The window of a class assignment: two dates, the start not after the end. */
    private static String[] window(Req req) throws ApiException {
        String start = req.param("starttime");
        String end = req.param("endtime");
        if (start == null || end == null) {
            throw new ApiException(Api.FAIL, "请选择起止时间");
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            if (format.parse(start).after(format.parse(end))) {
                throw new ApiException(Api.FAIL, "结束时间必须大于开始时间");
            }
        } catch (ParseException e) {
            throw new ApiException(Api.FAIL, "时间格式错误");
        }
        return new String[]{start.substring(0, 10) + " 00:00:00", end.substring(0, 10) + " 23:59:59"};
    }

    /** Assigns one or more works (hwsub_id, comma separated) to a class with a time window. */
    private synchronized Object assign(Req req) throws ApiException {
        Map<String, Object> teacher = requireTeacher(req);
        Map<String, Object> clazz = ownClass(teacher, req.param("class_id"));
        String[] window = window(req);
        if (req.param("hwsub_id") == null) {
            throw new ApiException(Api.FAIL, "请选择作业");
        }
        for (String hwsubId : req.param("hwsub_id").split(",")) {
            Map<String, Object> work = ownWork(teacher, hwsubId.trim());
            assignments.removeIf(a -> a.get("class_id").equals(clazz.get("id")) && a.get("hwsub_id").equals(work.get("hwsub_id")));
            assignments.add(Backend.map("id", newId(), "class_id", clazz.get("id"), "hwsub_id", work.get("hwsub_id"),
                    "starttime", window[0], "endtime", window[1]));
        }
        return null;
    }

    private synchronized Object editAssignment(Req req) throws ApiException {
        Map<String, Object> clazz = ownClass(requireTeacher(req), req.param("class_id"));
        String[] window = window(req);
        Map<String, Object> assignment = find(assignmentsOf(Api.str(clazz.get("id"))), "id", req.param("id"));
        if (assignment == null) {
            throw new ApiException(Api.FAIL, "该作业未布置");
        }
        assignment.put("starttime", window[0]);
        assignment.put("endtime", window[1]);
        return null;
    }

    private synchronized Object deleteAssignment(Req req) throws ApiException {
        Map<String, Object> clazz = ownClass(requireTeacher(req), req.param("class_id"));
        assignments.removeIf(a -> a.get("class_id").equals(clazz.get("id")) && Api.str(a.get("hwsub_id")).equals(req.param("hwsub_id")));
        return null;
    }

    /** Score in points and right answers of a submission, graded from the stored answers. */
    private Map<String, Object> grade(Map<String, Object> work, Map<String, Object> answers) {
        int right = 0;
        int score = 0;
        int total = 0;
        for (Object tid : (List<Object>) work.get("tids")) {
            Map<String, Object> topic = find(topics, "topic_id", Api.str(tid));
            int points = ((Number) topic.get("score")).intValue();
            total += points;
            if (right(topic, (Map<String, Object>) answers.get(Api.str(tid)))) {
                right++;
                score += points;
            }
        }
        return Backend.map("right", right, "score", score, "total", total);
    }

    /** "done/assigned" of a student in a class, or the student's average score with withScore=1. */
    private String complete(Map<String, Object> clazz, Object userId) {
        int done = 0;
        int points = 0;
        List<Map<String, Object>> list = assignmentsOf(Api.str(clazz.get("id")));
        list.removeIf(this::isEval);
        for (Map<String, Object> assignment : list) {
            Map<String, Object> s = submission(assignment.get("hwsub_id"), userId);
            if (s != null) {
                done++;
                points += (Integer) grade(find(works, "hwsub_id", Api.str(assignment.get("hwsub_id"))),
                        (Map<String, Object>) s.get("answers")).get("score");
            }
        }
        return done + "/" + list.size() + (done > 0 ? "，平均" + points / done + "分" : "");
    }

    /** The roster of a class with each student's completion (StatisticsResultTotalBean). */
    private synchronized Object classStudents(Req req) throws ApiException {
        Map<String, Object> clazz = ownClass(requireTeacher(req), req.param("class_id"));
        String keyword = req.param("keywords");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> student : students(clazz)) {
            if (keyword != null && !Api.str(student.get("name")).contains(keyword)
                    && !Api.str(student.get("studentcode")).contains(keyword)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>(student);
            item.put("student_id", student.get("user_id"));
            item.put("hw_id", clazz.get("hw_id"));
            item.put("taskcount", String.valueOf(assignmentsOf(Api.str(clazz.get("id"))).size()));
            // tab_id 2: how many of the class's evaluations the student scored themselves
            item.put("complete", req.intParam("tab_id", 0) == 2 ? evalsDone(clazz, Api.str(student.get("user_id")))
                    : complete(clazz, student.get("user_id")));
            list.add(item);
        }
        int limit = Math.max(1, req.intParam("limit", 20));
        Map<String, Object> page = Api.page(list, req.intParam("page", 1), limit);
        page.put("count", list.size());
        return page;
    }

    /** Changes a student's name and number, and moves the student when class_id names another of the book's classes. */
    private synchronized Object updateStudent(Req req) throws ApiException {
        Map<String, Object> teacher = requireTeacher(req);
        Map<String, Object> target = ownClass(teacher, req.param("class_id"));
        if (req.param("name") == null || req.param("studentcode") == null) {
            throw new ApiException(Api.FAIL, "请输入姓名和学号");
        }
        for (Map<String, Object> clazz : classes) {
            Map<String, Object> student = find(students(clazz), "id", req.param("id"));
            if (student != null && clazz.get("hw_id").equals(target.get("hw_id"))) {
                student.put("name", req.param("name"));
                student.put("studentcode", req.param("studentcode"));
                if (clazz != target) {
                    students(clazz).remove(student);
                    students(target).add(student);
                }
                return null;
            }
        }
        throw new ApiException(Api.FAIL, "学生不存在");
    }

    /**
     * Who handed in one work of a class (StatisticsResultTotalBean): analyze counts all, handed in
     * and not; data lists the students of the filter (0 all, 1 handed in, 2 not) with their score.
     */
    private synchronized Object workSubmissions(Req req) throws ApiException {
        Map<String, Object> teacher = requireTeacher(req);
        Map<String, Object> clazz = ownClass(teacher, req.param("class_id"));
        Map<String, Object> work = ownWork(teacher, req.param("hwsub_id"));
        int filter = req.intParam("filter", 0);
        String keyword = req.param("keyword");
        int finished = 0;
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> student : students(clazz)) {
            Map<String, Object> s = submission(work.get("hwsub_id"), student.get("user_id"));
            if (s != null) {
                finished++;
            }
            if ((filter == 1 && s == null) || (filter == 2 && s != null)
                    || (keyword != null && !Api.str(student.get("name")).contains(keyword))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>(student);
            item.put("student_id", student.get("user_id"));
            if (s != null) {
                Map<String, Object> g = grade(work, (Map<String, Object>) s.get("answers"));
                item.put("complete", g.get("score") + "分");
            } else {
                item.put("complete", "未交");
            }
            list.add(item);
        }
        int total = students(clazz).size();
        Map<String, Object> page = Api.page(list, req.intParam("page", 1), 20);
        page.put("analyze", Backend.map("total", total, "finished", finished, "unFinished", total - finished));
        page.put("hwsub_id", work.get("hwsub_id"));
        return page;
    }

    /* ---------------- 学生 ---------------- */

    /** The classes the user is a student of. */
    private List<Map<String, Object>> classesOf(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> clazz : classes) {
            if (find(students(clazz), "user_id", userId) != null) {
                list.add(clazz);
            }
        }
        return list;
    }

    private synchronized Object checkBind(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> clazz = find(classes, "id", req.param("class_id"));
        if (clazz == null) {
            throw new ApiException(Api.FAIL, "班级不存在");
        }
        return Backend.map("counts", find(students(clazz), "user_id", userId(user)) == null ? 0 : 1);
    }

    /** The user joins a class under a name and student number. */
    private synchronized Object bindClass(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> clazz = find(classes, "id", req.param("class_id"));
        if (clazz == null) {
            throw new ApiException(Api.FAIL, "班级不存在");
        }
        if (req.param("name") == null || req.param("studentcode") == null) {
            throw new ApiException(Api.FAIL, "请输入姓名和学号");
        }
        if (find(students(clazz), "user_id", userId(user)) != null) {
            throw new ApiException(Api.FAIL, "您已在该班级中");
        }
        students(clazz).add(Backend.map("id", newId(), "user_id", userId(user), "name", req.param("name"),
                "studentcode", req.param("studentcode")));
        return null;
    }

    /** Assignments of the student's classes that have started, one per work. */
    private List<Map<String, Object>> openAssignments(String userId, String hwId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> clazz : classesOf(userId)) {
            if (hwId != null && !hwId.equals(clazz.get("hw_id"))) {
                continue;
            }
            for (Map<String, Object> assignment : assignmentsOf(Api.str(clazz.get("id")))) {
                if (Api.str(assignment.get("starttime")).compareTo(now()) <= 0) {
                    list.add(assignment);
                }
            }
        }
        return list;
    }

    /** The books with homework for the student (StudentBookTotalBean). */
    private synchronized Object studentBooks(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> list = new ArrayList<>();
        int notDone = 0;
        for (Map<String, Object> taskBook : taskBooks) {
            List<Map<String, Object>> open = openAssignments(userId(user), Api.str(taskBook.get("hw_id")));
            // tab_id 2 lists the books with evaluation tasks, any other those with papers
            open.removeIf(a -> isEval(a) != (req.intParam("tab_id", 1) == 2));
            if (open.isEmpty()) {
                continue;
            }
            int done = 0;
            for (Map<String, Object> assignment : open) {
                if (submission(assignment.get("hwsub_id"), userId(user)) != null
                        || (isEval(assignment) && selfScores(evalOf(assignment.get("hwsub_id"), userId(user))) != null)) {
                    done++;
                }
            }
            notDone += open.size() - done;
            Map<String, Object> book = book(Api.str(taskBook.get("book_id")));
            if (req.param("keyword") != null && !Api.str(book.get("title")).contains(req.param("keyword"))) {
                continue;
            }
            list.add(Backend.map("book_id", book.get("book_id"), "hw_id", taskBook.get("hw_id"), "title", book.get("title"),
                    "all_done", done == open.size() ? "1" : "0"));
        }
        if (req.intParam("tab_id", 1) != 2) {
            // the books with word homework (WordApi)
            list.addAll(api.word.taskBooks(user));
        }
        Map<String, Object> page = Api.page(list, req.intParam("page", 1), Api.PER_PAGE);
        page.put("user_notdone_tasknum", notDone);
        return page;
    }

    /**
     * A student's works (StudentDetailBean): the student's own (isdone 1 handed in, 2 not) or,
     * for the teacher, those of the student uid in class class_id.
     */
    private synchronized Object studentWorks(Req req) throws ApiException {
        if (req.param("class_id") == null && api.word.hasBook(req.param("book_id"))) {
            // a book's word homework is the word area's (WordApi)
            return api.word.tasks(req);
        }
        Map<String, Object> user = api.requireUser(req);
        String studentId = req.param("uid") == null ? userId(user) : req.param("uid");
        List<Map<String, Object>> open;
        Map<String, Object> info = null;
        if (req.param("class_id") != null) {
            Map<String, Object> clazz = ownClass(requireTeacher(req), req.param("class_id"));
            open = assignmentsOf(Api.str(clazz.get("id")));
            open.removeIf(this::isEval);
            Map<String, Object> student = find(students(clazz), "user_id", studentId);
            if (student == null) {
                throw new ApiException(Api.FAIL, "学生不存在");
            }
            info = new LinkedHashMap<>(student);
            info.put("complete", complete(clazz, studentId));
        } else {
            if (!studentId.equals(userId(user))) {
                throw new ApiException(Api.FAIL, "无权查看");
            }
            open = openAssignments(studentId, req.param("hw_id"));
            open.removeIf(this::isEval);
        }
        int isdone = req.intParam("isdone", 0);
        List<Object> list = new ArrayList<>();
        int done = 0;
        for (Map<String, Object> assignment : open) {
            Map<String, Object> work = find(works, "hwsub_id", Api.str(assignment.get("hwsub_id")));
            Map<String, Object> s = submission(work.get("hwsub_id"), studentId);
            if (s != null) {
                done++;
            }
            if ((isdone == 1 && s == null) || (isdone == 2 && s != null)) {
                continue;
            }
            Map<String, Object> item = workItem(work, find(taskBooks, "hw_id", Api.str(work.get("hw_id"))));
            item.put("student_id", studentId);
            item.put("starttime", assignment.get("starttime"));
            item.put("endtime", assignment.get("endtime"));
            item.put("is_expired", expired(assignment));
            // isdone as the work filter counts: 1 handed in, 2 not; what is not handed in scores nothing
            item.put("isdone", s != null ? 1 : 2);
            item.put("tips", "截止时间：" + Api.str(assignment.get("endtime")).substring(0, 10));
            Map<String, Object> g = grade(work, s != null ? (Map<String, Object>) s.get("answers") : new LinkedHashMap<>());
            item.put("complete", g.get("score") + "/" + g.get("total") + "分");
            list.add(item);
        }
        if (info != null) {
            info.put("submits", String.valueOf(done));
        }
        return Backend.map("info", info, "data", Api.page(list, req.intParam("page", 1), Api.PER_PAGE));
    }

    /**
     * One question in the form of BQQuestionTypeBean.BQQuestionBean: a short answer whose one
     * sub-question holds the stem (subinfo) and the key (topic_answer); in a report also the
     * student's answer (brief_answer) and whether it was right.
     */
    private static Map<String, Object> question(Map<String, Object> topic, Map<String, Object> userAnswer, boolean report) {
        Object tid = topic.get("topic_id");
        List<Object> key = Arrays.asList(Backend.map("topic_id", tid, "sub_id", tid, "answer_id", "1",
                "answer", topic.get("answer"), "sortid", 1));
        Map<String, Object> sub = Backend.map("sub_id", tid, "topic_id", tid, "type_id", topic.get("type_id"),
                "typenm", topic.get("typenm"), "isauto", 1, "score_all", String.valueOf(topic.get("score")),
                "subinfo", topic.get("info"), "topic_answer", key, "subanalysis", topic.get("analysis"));
        Map<String, Object> q = Backend.map("id", tid, "topic_id", tid, "type_id", topic.get("type_id"),
                "typenm", topic.get("typenm"), "isauto", 1,
                "topic_score", String.valueOf(topic.get("score")), "para19", topic.get("analysis"),
                "topic_sub", Arrays.asList(sub));
        if (report) {
            int okValue = right(topic, userAnswer) ? 1 : 0;
            sub.put("brief_answer", userAnswer == null ? new LinkedHashMap<>() : userAnswer);
            sub.put("isok", okValue);
            sub.put("isdone", userAnswer == null ? 0 : 1);
            sub.put("score", okValue == 1 ? String.valueOf(topic.get("score")) : "0");
            sub.put("handscore", sub.get("score"));
            sub.put("user_status", okValue == 1 ? 1 : userAnswer == null ? -1 : 2);
            q.put("isok", okValue);
            q.put("isdone", userAnswer == null ? 0 : 1);
            q.put("status", userAnswer == null ? 2 : 1);
        }
        return q;
    }

    /** Whether the student's answer holds the key. */
    private static boolean right(Map<String, Object> topic, Map<String, Object> userAnswer) {
        Object given = userAnswer == null ? null : userAnswer.get("1");
        return given != null && Api.str(given).contains(Api.str(topic.get("answer")));
    }

    /** Questions grouped by type (BQQuestionTotalBean.topic_list). */
    private Map<String, Object> paper(List<Object> tids, Map<String, Object> answers, boolean report) {
        Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Object tid : tids) {
            Map<String, Object> topic = find(topics, "topic_id", Api.str(tid));
            Map<String, Object> group = groups.get(topic.get("type_id"));
            if (group == null) {
                group = Backend.map("type_id", topic.get("type_id"), "typenm", topic.get("typenm"),
                        "type_name", topic.get("typenm"), "psub_id", String.valueOf(topic.get("type_id")),
                        "score", topic.get("score"), "list", new ArrayList<>());
                groups.put(topic.get("type_id"), group);
            }
            ((List<Object>) group.get("list")).add(question(topic,
                    answers == null ? null : (Map<String, Object>) answers.get(Api.str(tid)), report));
        }
        return Backend.map("topic_list", new ArrayList<>(groups.values()), "total_count", tids.size());
    }

    /** The questions of a work for a student to answer, or for the teacher to look at. */
    private synchronized Object workPaper(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> work = find(works, "hwsub_id", req.param("hwsub_id"));
        if (work == null) {
            throw new ApiException(Api.FAIL, "作业不存在");
        }
        boolean teacher = find(taskBooks, "hw_id", Api.str(work.get("hw_id"))).get("teacher_id").equals(userId(user));
        if (!teacher) {
            boolean assigned = false;
            for (Map<String, Object> a : openAssignments(userId(user), Api.str(work.get("hw_id")))) {
                assigned |= a.get("hwsub_id").equals(work.get("hwsub_id"));
            }
            if (!assigned) {
                throw new ApiException(Api.FAIL, "该作业未布置给您的班级");
            }
        }
        return paper((List<Object>) work.get("tids"), null, false);
    }

    /**
     * Reads the answer_list the app sends ({type: {"topic_type": {"sub_type": {user_answer}}}},
     * a short answer's user_answer being a JSON object of answer id -> text) into topic id -> that object.
     */
    private static Map<String, Object> answers(Req req) throws ApiException {
        Map<String, Object> answers = new LinkedHashMap<>();
        Object parsed;
        try {
            parsed = Json.parse(req.param("answer_list") == null ? "{}" : req.param("answer_list"));
        } catch (IllegalArgumentException e) {
            throw new ApiException(Api.FAIL, "参数错误");
        }
        for (Object byType : ((Map<String, Object>) parsed).values()) {
            for (Map.Entry<String, Object> topic : ((Map<String, Object>) byType).entrySet()) {
                String tid = topic.getKey().split("_")[0];
                for (Object sub : ((Map<String, Object>) topic.getValue()).values()) {
                    Object answer = ((Map<String, Object>) sub).get("user_answer");
                    if (answer != null && !Api.str(answer).isEmpty()) {
                        Object blanks;
                        try {
                            blanks = Json.parse(Api.str(answer));
                        } catch (IllegalArgumentException e) {
                            blanks = null;
                        }
                        if (!(blanks instanceof Map)) {
                            throw new ApiException(Api.FAIL, "参数错误");
                        }
                        answers.put(tid, blanks);
                    }
                }
            }
        }
        return answers;
    }

    /** The graded paper (the report's BQQuestionTotalBean) of a stored submission. */
    private Map<String, Object> report(Map<String, Object> work, Map<String, Object> s) {
        List<Object> tids = (List<Object>) work.get("tids");
        Map<String, Object> answers = (Map<String, Object>) s.get("answers");
        Map<String, Object> g = grade(work, answers);
        Map<String, Object> out = paper(tids, answers, true);
        int right = (Integer) g.get("right");
        out.put("right_count", right);
        out.put("total_score", String.valueOf(g.get("total")));
        out.put("right_score", String.valueOf(g.get("score")));
        out.put("accuracy", String.valueOf(right * 100 / tids.size()));
        out.put("total_time", ((Number) s.get("total_time")).intValue());
        out.put("isauto", 1);
        return out;
    }

    /** A student hands in a work: graded from the stored answers, kept, and the report returned. */
    private synchronized Object submit(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> work = find(works, "hwsub_id", req.param("hwsub_id"));
        if (work == null) {
            throw new ApiException(Api.FAIL, "作业不存在");
        }
        Map<String, Object> assignment = null;
        for (Map<String, Object> a : openAssignments(userId(user), Api.str(work.get("hw_id")))) {
            if (a.get("hwsub_id").equals(work.get("hwsub_id"))) {
                assignment = a;
            }
        }
        if (assignment == null) {
            throw new ApiException(Api.FAIL, "该作业未布置给您的班级");
        }
        if (expired(assignment)) {
            throw new ApiException(Api.FAIL, "作业已截止，无法提交");
        }
        if (submission(work.get("hwsub_id"), userId(user)) != null) {
            throw new ApiException(Api.FAIL, "作业已提交");
        }
        Map<String, Object> s = Backend.map("hwsub_id", work.get("hwsub_id"), "user_id", userId(user),
                "answers", answers(req), "total_time", (long) req.intParam("total_time", 0), "createtime", now());
        submissions.add(s);
        return report(work, s);
    }

    /** A handed-in work's report, for the student or the class teacher (student_id). */
    private synchronized Object result(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String studentId = req.param("student_id") == null ? userId(user) : req.param("student_id");
        Map<String, Object> work = find(works, "hwsub_id", req.param("hwsub_id"));
        Map<String, Object> s = work == null ? null : submission(work.get("hwsub_id"), studentId);
        if (s == null) {
            throw new ApiException(Api.FAIL, "该学生尚未提交作业");
        }
        if (!studentId.equals(userId(user))) {
            taskBook(requireTeacher(req), Api.str(work.get("hw_id")));
        }
        return report(work, s);
    }

    /* ---------------- 任务评价 ---------------- */

    /** Whether the assignment's work is an evaluation of a task rather than a paper. */
    private boolean isEval(Map<String, Object> assignment) {
        Map<String, Object> work = find(works, "hwsub_id", Api.str(assignment.get("hwsub_id")));
        return work != null && work.get("task_id") != null;
    }

    private Map<String, Object> task(String taskId) throws ApiException {
        Map<String, Object> task = find(tasks, "task_id", taskId);
        if (task == null) {
            throw new ApiException(Api.FAIL, "评价任务不存在");
        }
        return task;
    }

    /** The book's chapters with the evaluation tasks of their sections (chapters_standard). */
    private List<Object> standardChapters(String bookId) throws ApiException {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> chapter : (List<Map<String, Object>>) book(bookId).get("chapters")) {
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> task : tasks) {
                if (bookId.equals(task.get("book_id")) && task.get("chapter_id").equals(chapter.get("chapter_id"))) {
                    subs.add(Backend.map("chapter_id", task.get("chapter_id"), "chaptersub_id", task.get("chaptersub_id"),
                            "title", task.get("title"), "task_id", task.get("task_id")));
                }
            }
            if (!subs.isEmpty()) {
                list.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"),
                        "title", chapter.get("chapter"), "chaptersubs", subs));
            }
        }
        return list;
    }

    /** TaskTotalBean.TaskInfoBean of a task. */
    private static Map<String, Object> taskInfo(Map<String, Object> task) {
        Map<String, Object> info = new LinkedHashMap<>(task);
        info.remove("standards");
        return info;
    }

    /** The task's standards with their items, and the student's self and classmate scores of them (e). */
    private static List<Object> standards(Map<String, Object> task, Map<String, Object> e) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> standard : (List<Map<String, Object>>) task.get("standards")) {
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> sub : (List<Map<String, Object>>) standard.get("sub")) {
                Map<String, Object> item = new LinkedHashMap<>(sub);
                for (String kind : new String[]{"self", "help", "top"}) {
                    Map<String, Object> scores = e == null ? null : (Map<String, Object>) e.get(kind);
                    item.put(kind + "score", scores == null ? null : scores.get(sub.get("taskstandardsub_id")));
                }
                subs.add(item);
            }
            list.add(Backend.map("taskstandard_id", standard.get("taskstandard_id"), "task_id", task.get("task_id"),
                    "title", standard.get("title"), "sub", subs));
        }
        return list;
    }

    /** A student's evaluation record of an evaluation work, or null. */
    private Map<String, Object> evalOf(Object hwsubId, String userId) {
        for (Map<String, Object> e : evals) {
            if (Api.str(e.get("hwsub_id")).equals(Api.str(hwsubId)) && userId.equals(e.get("user_id"))) {
                return e;
            }
        }
        return null;
    }

    private static Map<String, Object> selfScores(Map<String, Object> e) {
        return e == null ? null : (Map<String, Object>) e.get("self");
    }

    /** The points of one kind of scores ("self", "help"), or null when not given yet. */
    private static String sum(Map<String, Object> e, String kind) {
        Map<String, Object> scores = e == null ? null : (Map<String, Object>) e.get(kind);
        if (scores == null) {
            return null;
        }
        int points = 0;
        for (Object score : scores.values()) {
            points += Integer.parseInt(Api.str(score));
        }
        return String.valueOf(points);
    }

    private Map<String, Object> evalWork(String hwsubId) throws ApiException {
        Map<String, Object> work = find(works, "hwsub_id", hwsubId);
        if (work == null || work.get("task_id") == null) {
            throw new ApiException(Api.FAIL, "评价任务不存在");
        }
        return work;
    }

    /** The assignment of the evaluation work to a class of the student, or null. */
    private Map<String, Object> evalAssignment(Map<String, Object> work, String studentId) {
        for (Map<String, Object> clazz : classesOf(studentId)) {
            for (Map<String, Object> a : assignmentsOf(Api.str(clazz.get("id")))) {
                if (a.get("hwsub_id").equals(work.get("hwsub_id"))) {
                    return a;
                }
            }
        }
        return null;
    }

    private Map<String, Object> classmate(Map<String, Object> assignment, Object userId) {
        return find(students(find(classes, "id", Api.str(assignment.get("class_id")))), "user_id", Api.str(userId));
    }

    /** "0" not started, "1" open, "2" ended. */
    private static String status(Map<String, Object> assignment) {
        return Api.str(assignment.get("starttime")).compareTo(now()) > 0 ? "0" : expired(assignment) ? "2" : "1";
    }

    /** TaskTotalBean.StudentTaskBean: a student's evaluation of a work with the scores summed. */
    private Map<String, Object> studentTask(Map<String, Object> work, Map<String, Object> assignment, String studentId) {
        Map<String, Object> e = evalOf(work.get("hwsub_id"), studentId);
        Map<String, Object> helper = e == null || e.get("helper_id") == null ? null : classmate(assignment, e.get("helper_id"));
        return Backend.map("user_id", studentId, "hw_id", work.get("hw_id"), "hwsub_id", work.get("hwsub_id"),
                "task_id", work.get("task_id"), "title", work.get("title"), "status", status(assignment),
                "is_expired", expired(assignment), "tips", "截止时间：" + Api.str(assignment.get("endtime")).substring(0, 10),
                "selfcscore", sum(e, "self"), "helpcscore", sum(e, "help"), "selfcomment", e == null ? null : e.get("selfcomment"),
                "help_id", e == null ? null : e.get("helper_id"), "help_name", helper == null ? null : helper.get("name"),
                "topcscore", sum(e, "top"), "topcomment", e == null ? null : e.get("topcomment"),
                "totalscore", total(find(tasks, "task_id", Api.str(work.get("task_id"))), e));
    }

    /** A task's standards for the teacher (create or look at an evaluation). */
    private synchronized Object taskDetail(Req req) throws ApiException {
        Map<String, Object> teacher = requireTeacher(req);
        Map<String, Object> task = task(req.param("task_id"));
        Map<String, Object> work = req.param("hwsub_id") == null ? null : ownWork(teacher, req.param("hwsub_id"));
        return Backend.map("task_info", taskInfo(task), "task_standard", standards(task, null),
                "hwSubInfo", work == null ? null : Backend.map("hwsub_id", work.get("hwsub_id"), "title", work.get("title")));
    }

    /**
     * A student's evaluation (student_user_id, else the user's own) for the student, a classmate or
     * the class's teacher: the standards with the scores given, and whether self, classmate and
     * teacher scoring are open.
     */
    private synchronized Object studentTaskDetail(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> work = evalWork(req.param("hwsub_id"));
        Map<String, Object> task = task(Api.str(work.get("task_id")));
        String studentId = req.param("student_user_id") == null ? userId(user) : req.param("student_user_id");
        Map<String, Object> assignment = evalAssignment(work, studentId);
        boolean teacher = userId(user).equals(find(taskBooks, "hw_id", Api.str(work.get("hw_id"))).get("teacher_id"));
        if (assignment == null || (!teacher && classmate(assignment, userId(user)) == null)) {
            throw new ApiException(Api.FAIL, "该评价未布置给您的班级");
        }
        Map<String, Object> student = classmate(assignment, studentId);
        Map<String, Object> e = evalOf(work.get("hwsub_id"), studentId);
        boolean open = "1".equals(status(assignment));
        boolean own = studentId.equals(userId(user));
        Map<String, Object> studentTask = studentTask(work, assignment, studentId);
        Map<String, Object> helper = studentTask.get("help_id") == null ? null : classmate(assignment, studentTask.get("help_id"));
        return Backend.map("task", taskInfo(task), "standardList", standards(task, e),
                "extendInfo", Backend.map("selfalias", task.get("selfalias"), "selfstandard", task.get("selfstandard")),
                "studentInfo", Backend.map("name", student.get("name"), "studentcode", student.get("studentcode"), "user_head", ""),
                "helpStudentInfo", helper, "studentTask", studentTask,
                "selfCanEdit", open && own && selfScores(e) == null,
                "helpCanEdit", open && !teacher && (e == null || e.get("help") == null) && (own || selfScores(e) != null),
                "topCanEdit", teacher);
    }

    /** Refuses a classmate evaluation of studentId by the user with the reason the app shows. */
    private Map<String, Object> requireHelpable(Map<String, Object> user, Map<String, Object> work, String studentId) throws ApiException {
        if (userId(user).equals(studentId)) {
            throw new ApiException(Api.FAIL, "不能评价自己");
        }
        Map<String, Object> assignment = studentId == null ? null : evalAssignment(work, studentId);
        if (assignment == null || classmate(assignment, userId(user)) == null) {
            throw new ApiException(Api.FAIL, "你们不在同一班级，无法互评");
        }
        if (!"1".equals(status(assignment))) {
            throw new ApiException(Api.FAIL, "0".equals(status(assignment)) ? "评价未开始" : "评价已结束");
        }
        Map<String, Object> e = evalOf(work.get("hwsub_id"), studentId);
        if (selfScores(e) == null) {
            throw new ApiException(Api.FAIL, "该同学尚未完成自评");
        }
        if (e.get("help") != null) {
            throw new ApiException(Api.FAIL, "该同学已完成互评");
        }
        return assignment;
    }

    private synchronized Object checkHelp(Req req) throws ApiException {
        requireHelpable(api.requireUser(req), evalWork(req.param("hwsub_id")), req.param("student_user_id"));
        return null;
    }

    /**
     * Keeps a self (score_type self), classmate (help) or teacher (top) evaluation: a score within
     * full marks for every item; the teacher may also set the self and classmate scores.
     */
    private synchronized Object submitEval(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> work = evalWork(req.param("hwsub_id"));
        Map<String, Object> task = task(Api.str(work.get("task_id")));
        String type = req.param("score_type");
        boolean self = "self".equals(type);
        String studentId = self ? userId(user) : req.param("student_user_id");
        if ("top".equals(type)) {
            taskBook(requireTeacher(req), Api.str(work.get("hw_id")));
            if (studentId == null || evalAssignment(work, studentId) == null) {
                throw new ApiException(Api.FAIL, "学生不存在");
            }
        } else if (self) {
            Map<String, Object> assignment = evalAssignment(work, studentId);
            if (assignment == null || !"1".equals(status(assignment))) {
                throw new ApiException(Api.FAIL, assignment == null ? "该评价未布置给您的班级" : "评价未开放");
            }
            if (selfScores(evalOf(work.get("hwsub_id"), studentId)) != null) {
                throw new ApiException(Api.FAIL, "您已完成自评");
            }
        } else {
            requireHelpable(user, work, studentId);
        }
        Map<String, Object> scores = scores(task, req.param("scores"));
        Map<String, Object> e = evalOf(work.get("hwsub_id"), studentId);
        if (e == null) {
            e = Backend.map("hwsub_id", work.get("hwsub_id"), "user_id", studentId);
            evals.add(e);
        }
        if ("top".equals(type)) {
            e.put("top", scores);
            e.put("topcomment", req.param("topcomment"));
            if (req.param("top_self_scores") != null) {
                e.put("self", scores(task, req.param("top_self_scores")));
            }
            if (req.param("top_help_scores") != null) {
                e.put("help", scores(task, req.param("top_help_scores")));
            }
        } else if (self) {
            e.put("self", scores);
            e.put("selfcomment", req.param("selfcomment"));
        } else {
            e.put("help", scores);
            e.put("helper_id", userId(user));
        }
        return null;
    }

    /** The scores (JSON: item id -> points) of every item of the task, each within its full marks. */
    private static Map<String, Object> scores(Map<String, Object> task, String json) throws ApiException {
        Object given;
        try {
            given = Json.parse(json == null ? "null" : json);
        } catch (IllegalArgumentException ex) {
            throw new ApiException(Api.FAIL, "参数错误");
        }
        Map<String, Object> scores = new LinkedHashMap<>();
        for (Map<String, Object> standard : (List<Map<String, Object>>) task.get("standards")) {
            for (Map<String, Object> sub : (List<Map<String, Object>>) standard.get("sub")) {
                Object score = given instanceof Map ? ((Map<String, Object>) given).get(Api.str(sub.get("taskstandardsub_id"))) : null;
                int points;
                try {
                    points = Integer.parseInt(Api.str(score).trim());
                } catch (NumberFormatException ex) {
                    throw new ApiException(Api.FAIL, "你还有未评价项，无法提交。");
                }
                if (points < 0 || points > Integer.parseInt(Api.str(sub.get("fullscore")))) {
                    throw new ApiException(Api.FAIL, "评价分数不能大于" + sub.get("fullscore"));
                }
                scores.put(Api.str(sub.get("taskstandardsub_id")), String.valueOf(points));
            }
        }
        return scores;
    }

    /**
     * The total of a student's evaluation: each part given (self, classmate, teacher) counts its
     * share (the task's selfcommentzb, helpcommentzb, topcommentzb) of the points it gave; null
     * before any part is given.
     */
    private static String total(Map<String, Object> task, Map<String, Object> e) {
        int full = 0;
        for (Map<String, Object> standard : (List<Map<String, Object>>) task.get("standards")) {
            for (Map<String, Object> sub : (List<Map<String, Object>>) standard.get("sub")) {
                full += Integer.parseInt(Api.str(sub.get("fullscore")));
            }
        }
        double points = 0;
        boolean given = false;
        for (String kind : new String[]{"self", "help", "top"}) {
            String sum = sum(e, kind);
            if (sum != null) {
                given = true;
                points += Integer.parseInt(sum) * Double.parseDouble(Api.str(task.get(kind + "commentzb"))) / full;
            }
        }
        return given ? String.valueOf(Math.round(points)) : null;
    }

    /** The students of a class with the totals of an evaluation (StudentListBean), by name or number (keyword). */
    private synchronized Object classEvals(Req req) throws ApiException {
        Map<String, Object> teacher = requireTeacher(req);
        Map<String, Object> clazz = ownClass(teacher, req.param("class_id"));
        Map<String, Object> work = evalWork(ownWork(teacher, req.param("hwsub_id")).get("hwsub_id").toString());
        Map<String, Object> task = task(Api.str(work.get("task_id")));
        String keyword = req.param("keyword");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> student : students(clazz)) {
            if (keyword == null || Api.str(student.get("name")).contains(keyword) || Api.str(student.get("studentcode")).contains(keyword)) {
                list.add(Backend.map("hw_id", work.get("hw_id"), "hwsub_id", work.get("hwsub_id"), "user_id", student.get("user_id"),
                        "studentcode", student.get("studentcode"), "name", student.get("name"),
                        "totalscore", total(task, evalOf(work.get("hwsub_id"), Api.str(student.get("user_id"))))));
            }
        }
        return Backend.map("total", list.size(), "data", list);
    }

    /** The user's code for classmate evaluation (EvalERCodeBean): a QR code of what ScanUtils reads as one. */
    private synchronized Object evalCode(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> work = evalWork(req.param("hwsub_id"));
        Map<String, Object> assignment = evalAssignment(work, userId(user));
        if (assignment == null) {
            throw new ApiException(Api.FAIL, "该评价未布置给您的班级");
        }
        Map<String, Object> student = classmate(assignment, userId(user));
        String code = Json.write(Backend.map("type", "taskstandard", "hw_id", work.get("hw_id"), "hwsub_id", work.get("hwsub_id"),
                "task_id", work.get("task_id"), "student_user_id", userId(user)));
        return Backend.map("qrcode", SchoolApi.qrPng(code), "name", student.get("name"),
                "studentcode", student.get("studentcode"), "user_head", "");
    }

    /** "scored/assigned" of a class's evaluations for a student. */
    private String evalsDone(Map<String, Object> clazz, String userId) {
        int done = 0;
        int all = 0;
        for (Map<String, Object> assignment : assignmentsOf(Api.str(clazz.get("id")))) {
            if (isEval(assignment)) {
                all++;
                done += selfScores(evalOf(assignment.get("hwsub_id"), userId)) != null ? 1 : 0;
            }
        }
        return done + "/" + all;
    }

    /**
     * A student's evaluations (StudentTotalBean): isdone 1 self-evaluated, 2 not yet, else all; the
     * user's own, or for the teacher those of student_user_id in class class_id with the counts (info).
     */
    private synchronized Object studentEvals(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        String studentId = req.param("student_user_id") == null ? userId(user) : req.param("student_user_id");
        List<Map<String, Object>> open;
        Map<String, Object> info = null;
        if (req.param("class_id") != null) {
            Map<String, Object> clazz = ownClass(requireTeacher(req), req.param("class_id"));
            Map<String, Object> student = find(students(clazz), "user_id", studentId);
            if (student == null) {
                throw new ApiException(Api.FAIL, "学生不存在");
            }
            info = new LinkedHashMap<>(student);
            open = assignmentsOf(Api.str(clazz.get("id")));
        } else if (!studentId.equals(userId(user))) {
            throw new ApiException(Api.FAIL, "无权查看");
        } else {
            open = openAssignments(studentId, req.param("hw_id"));
        }
        int isdone = req.intParam("isdone", 0);
        int done = 0;
        int all = 0;
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> assignment : open) {
            if (!isEval(assignment)) {
                continue;
            }
            all++;
            Map<String, Object> work = find(works, "hwsub_id", Api.str(assignment.get("hwsub_id")));
            boolean selfDone = selfScores(evalOf(work.get("hwsub_id"), studentId)) != null;
            done += selfDone ? 1 : 0;
            if ((isdone == 1 && selfDone) || (isdone == 2 && !selfDone) || isdone == 0) {
                list.add(studentTask(work, assignment, studentId));
            }
        }
        if (info != null) {
            info.put("done", String.valueOf(done));
            info.put("notdone", String.valueOf(all - done));
        }
        return Backend.map("info", info, "list", Api.page(list, req.intParam("page", 1), Api.PER_PAGE));
    }

    /* ---------------- 教材习题 ---------------- */

    /** The user's exercise books (BooksListBean: list, page). */
    private synchronized Object exerciseBookList(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> entry : exerciseBooks) {
            if (userId(user).equals(entry.get("user_id"))) {
                Map<String, Object> book = book(Api.str(entry.get("book_id")));
                if (req.param("keyword") == null || Api.str(book.get("title")).contains(req.param("keyword"))) {
                    list.add(Backend.map("book_id", book.get("book_id"), "title", book.get("title"),
                            "img", ((Map<String, Object>) book.get("images")).get("img")));
                }
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        return Backend.map("page", page, "list", page == 1 ? list : new ArrayList<>());
    }

    private synchronized Object deleteExerciseBook(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        if (!exerciseBooks.removeIf(e -> userId(user).equals(e.get("user_id")) && Api.str(e.get("book_id")).equals(req.param("book_id")))) {
            throw new ApiException(Api.FAIL, "该教材不在学习列表中");
        }
        return null;
    }

    /** A book's exercises by chapter (BookDetailBean: detail and after_chapter_arr). */
    private Object exerciseChapters(Req req) throws ApiException {
        api.sessionUser(req);
        Map<String, Object> book = book(req.param("book_id"));
        List<Object> chapters = new ArrayList<>();
        for (Map<String, Object> chapter : (List<Map<String, Object>>) book.get("chapters")) {
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                Map<String, Object> item = new LinkedHashMap<>(sub);
                item.put("title", sub.get("chaptersub"));
                item.put("book_id", book.get("book_id"));
                item.put("topiccounts", sectionTopics(Api.str(sub.get("chaptersub_id"))).size());
                subs.add(item);
            }
            chapters.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"),
                    "title", chapter.get("chapter"), "chaptersubs", subs));
        }
        // the 单词预复习 tab: the book's word chapters, their words sent when a section is opened
        List<Object> wordChapters = new ArrayList<>();
        for (Map<String, Object> chapter : (List<Map<String, Object>>) book.getOrDefault("chaptes_words", new ArrayList<>())) {
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                Map<String, Object> item = new LinkedHashMap<>(sub);
                item.remove("words");
                item.put("title", sub.get("chaptersub"));
                subs.add(item);
            }
            wordChapters.add(Backend.map("chapter_id", chapter.get("chapter_id"), "chapter", chapter.get("chapter"),
                    "title", chapter.get("chapter"), "chaptersubs", subs));
        }
        return Backend.map("book_id", book.get("book_id"),
                "detail", Backend.map("book_id", book.get("book_id"), "title", book.get("title")),
                "after_chapter_arr", chapters, "chaptes_words", wordChapters);
    }

    /** The words of a word chapter (or of one of its sections) of the book (WordTotalBean). */
    private Object chapterWords(Req req) throws ApiException {
        api.requireUser(req);
        List<Object> words = new ArrayList<>();
        for (Map<String, Object> chapter : (List<Map<String, Object>>) book(req.param("book_id")).getOrDefault("chaptes_words", new ArrayList<>())) {
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                if (Api.str(chapter.get("chapter_id")).equals(req.param("chapter_id"))
                        && (req.param("chaptersub_id") == null || Api.str(sub.get("chaptersub_id")).equals(req.param("chaptersub_id")))) {
                    words.addAll((List<Object>) sub.get("words"));
                }
            }
        }
        return Backend.map("words", words, "chapter_id", req.param("chapter_id"), "chaptersub_id", req.param("chaptersub_id"));
    }

    /** A textbook exercise sitting (book, paper, seconds taken, how it was opened), kept in memory. */
    private synchronized Object exerciseRun(Req req) throws ApiException {
        book(req.param("book_id"));
        exerciseRuns.add(Backend.map("user_id", req.param("user_id"), "book_id", req.param("book_id"), "paper_id", req.param("paper_id"),
                "duration", req.intParam("duration", 0), "view_type", req.intParam("view_type", 0)));
        return null;
    }

    private List<Object> sectionTopics(String chaptersubId) {
        List<Object> tids = new ArrayList<>();
        for (Map<String, Object> topic : topics) {
            if (Api.str(topic.get("chaptersub_id")).equals(chaptersubId)) {
                tids.add(topic.get("topic_id"));
            }
        }
        return tids;
    }

    /** The exercises of a section (or of a whole chapter) of the book. */
    private Object exercisePaper(Req req) throws ApiException {
        if (req.param("kskm_type") != null) {
            return api.question.gardenTopics(req);
        }
        api.requireUser(req);
        return paper(exercises(req), null, false);
    }

    /** The questions of the paper (paper_id) a section holds, or of a whole chapter (chapter_id). */
    private List<Object> exercises(Req req) throws ApiException {
        Map<String, Object> book = book(req.param("book_id"));
        String paperId = req.param("paper_id");
        List<Object> tids = new ArrayList<>();
        boolean found = false;
        for (Map<String, Object> chapter : (List<Map<String, Object>>) book.get("chapters")) {
            for (Map<String, Object> sub : (List<Map<String, Object>>) chapter.get("chaptersubs")) {
                boolean wanted = paperId != null ? paperId.equals(sub.get("paper_id"))
                        : Api.str(chapter.get("chapter_id")).equals(req.param("chapter_id"));
                if (wanted) {
                    found = true;
                    tids.addAll(sectionTopics(Api.str(sub.get("chaptersub_id"))));
                }
            }
        }
        if (!found) {
            throw new ApiException(Api.FAIL, "试卷不存在");
        }
        return tids;
    }

    /** Grades a textbook exercise (the section the app names) from the stored answers; nothing is kept. */
    private Object submitExercise(Req req) throws ApiException {
        api.requireUser(req);
        Map<String, Object> answers = answers(req);
        List<Object> tids = exercises(req);
        if (tids.isEmpty()) {
            throw new ApiException(Api.FAIL, "试题不存在");
        }
        Map<String, Object> work = Backend.map("tids", tids);
        return report(work, Backend.map("answers", answers, "total_time", (long) req.intParam("total_time", 0)));
    }
}
