/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 单词, registered from Api with their seed data under data/word/: word books,
 * each user's daily plan for a book, the days of words handed out and how far each was studied,
 * review, search, and word homework assigned in a textbook with the student's submitted result
 * (listed through the homework area's /userTaskBook and /userTask, see HomeworkApi).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.ApiException;
import backend.Backend.Req;

@SuppressWarnings("unchecked")
final class WordApi {

    private final Api api;
    private final List<Map<String, Object>> groups;
    private final List<Map<String, Object>> homework;
    /** user_id -> group_id -> plan: plancounts and days (days_id, words, docounts). */
    private final Map<String, Map<String, Map<String, Object>>> plans = new LinkedHashMap<>();
    /** "user_id/hwsub_id" of the word homework a student submitted. */
    private final List<String> submitted = new ArrayList<>();
    private int nextDay = 1;

    WordApi(Api api) {
        this.api = api;
        groups = (List<Map<String, Object>>) api.read("word/groups.json");
        homework = (List<Map<String, Object>>) api.read("word/homework.json");
        api.route("/getWordGroups", this::wordGroups);
        api.route("/getSysPlan", this::systemPlans);
        api.route("/addUserGroupWordPlan", req -> setPlan(req, true));
        api.route("/upUserWordPlan", req -> setPlan(req, false));
        api.route("/delUserGroupWord", this::deletePlan);
        api.route("/getUserWordGroups", this::userGroups);
        api.route("/getUserGroupDetail", this::planDetail);
        api.route("/getUserReview", this::planDetail);
        api.route("/getGroupWords", this::nextDayWords);
        api.route("/getReviewWord", this::dayWords);
        api.route("/upUserGroupWord", this::recordStudy);
        api.route("/getSearchGroupWords", this::search);
        api.route("/getTaskWords", this::taskWords);
        api.route("/getSeeTaskWords", this::taskWords);
        api.route("/subWordTask", this::submitTask);
    }

    private Map<String, Object> group(String groupId) throws ApiException {
        for (Map<String, Object> group : groups) {
            if (group.get("group_id").equals(groupId)) {
                return group;
            }
        }
        throw new ApiException(Api.FAIL, "词汇不存在");
    }

    private static List<Object> words(Map<String, Object> group) {
        return (List<Object>) group.get("words");
    }

    /** The word book as WordGroupTotalBean.WordGroupBean (without its words). */
    private static Map<String, Object> groupView(Map<String, Object> group, boolean added) {
        return Backend.map("id", group.get("group_id"), "group_id", group.get("group_id"), "name", group.get("name"),
                "img", group.get("img"), "wordscounts", String.valueOf(words(group).size()), "is_add", added ? 1 : 0);
    }

    private synchronized Map<String, Map<String, Object>> plansOf(Map<String, Object> user) {
        return plans.computeIfAbsent(Api.str(user.get("user_id")), k -> new LinkedHashMap<>());
    }

    private Object wordGroups(Req req) throws ApiException {
        Map<String, Map<String, Object>> own = plansOf(api.requireUser(req));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> group : groups) {
            if (req.param("group_id") == null || group.get("group_id").equals(req.param("group_id"))) {
                list.add(groupView(group, own.containsKey(Api.str(group.get("group_id")))));
            }
        }
        return Backend.map("groups", list);
    }

    /** Plans for a book of word_counts words: so many words a day, so many days. */
    private Object systemPlans(Req req) {
        int total = Math.max(0, req.intParam("word_counts", 0));
        List<Object> list = new ArrayList<>();
        for (int perDay : new int[]{2, 3, 5, 10, 20}) {
            if (perDay <= Math.max(total, 2)) {
                list.add(Backend.map("word_count", perDay, "day", (total + perDay - 1) / perDay));
            }
        }
        return Backend.map("plans", list);
    }

    private Object setPlan(Req req, boolean add) throws ApiException {
        Map<String, Map<String, Object>> own = plansOf(api.requireUser(req));
        Map<String, Object> group = group(req.param("group_id"));
        int perDay = req.intParam("plancounts", 0);
        if (perDay <= 0) {
            throw new ApiException(Api.FAIL, "请设置每天学习的单词数");
        }
        synchronized (this) {
            Map<String, Object> plan = own.get(Api.str(group.get("group_id")));
            if (plan == null) {
                if (!add) {
                    throw new ApiException(Api.FAIL, "尚未添加该词汇");
                }
                plan = Backend.map("plancounts", perDay, "days", new ArrayList<>());
                own.put(Api.str(group.get("group_id")), plan);
            }
            plan.put("plancounts", perDay);
        }
        return null;
    }

    private Object deletePlan(Req req) throws ApiException {
        Map<String, Map<String, Object>> own = plansOf(api.requireUser(req));
        synchronized (this) {
            if (own.remove(req.param("group_id")) == null) {
                throw new ApiException(Api.FAIL, "尚未添加该词汇");
            }
        }
        return null;
    }

    private Map<String, Object> plan(Req req) throws ApiException {
        Map<String, Object> plan = plansOf(api.requireUser(req)).get(req.param("group_id"));
        if (plan == null) {
            throw new ApiException(Api.FAIL, "尚未添加该词汇");
        }
        return plan;
    }

    private static List<Map<String, Object>> days(Map<String, Object> plan) {
        return (List<Map<String, Object>>) plan.get("days");
    }

    private static int handedOut(Map<String, Object> plan) {
        int count = 0;
        for (Map<String, Object> day : days(plan)) {
            count += ((List<Object>) day.get("words")).size();
        }
        return count;
    }

    private static Map<String, Object> dayView(Map<String, Object> day) {
        int counts = ((List<Object>) day.get("words")).size();
        int done = (Integer) day.get("docounts");
        return Backend.map("days_id", day.get("days_id"), "wordscounts", counts, "docounts", done,
                "is_complete", done >= counts ? 1 : 0);
    }

    /** A user's plan of one book with its progress (WordGroupPlanTotalBean, detail and review). */
    private synchronized Map<String, Object> planView(Map<String, Object> group, Map<String, Object> plan) {
        int total = words(group).size();
        int perDay = (Integer) plan.get("plancounts");
        int left = total - handedOut(plan);
        int leftDays = (left + perDay - 1) / perDay;
        int studied = 0;
        List<Object> review = new ArrayList<>();
        for (Map<String, Object> day : days(plan)) {
            studied += Math.min((Integer) day.get("docounts"), ((List<Object>) day.get("words")).size());
            review.add(dayView(day));
        }
        String complete = total == 0 ? "0" : String.valueOf(studied * 100 / total);
        Map<String, Object> detail = groupView(group, true);
        detail.put("plancounts", String.valueOf(perDay));
        detail.put("leftdays", String.valueOf(leftDays));
        detail.put("docounts", String.valueOf(studied));
        detail.put("progress", complete);
        Map<String, Object> view = Backend.map("detail", detail, "user_review", review, "wordscounts", String.valueOf(total),
                "user_words_days", String.valueOf(days(plan).size()), "surplus_day", String.valueOf(leftDays),
                "surplus_num", String.valueOf(left), "complete", complete, "is_last", left == 0 ? 1 : 0);
        if (!days(plan).isEmpty()) {
            Map<String, Object> last = dayView(days(plan).get(days(plan).size() - 1));
            view.put("user_last_word", last);
            view.put("is_study", last.get("is_complete"));
        }
        return view;
    }

    private Object userGroups(Req req) throws ApiException {
        Map<String, Map<String, Object>> own = plansOf(api.requireUser(req));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> group : groups) {
            Map<String, Object> plan = own.get(Api.str(group.get("group_id")));
            if (plan != null) {
                list.add(planView(group, plan).get("detail"));
            }
        }
        return Backend.map("user_groups", list);
    }

    private Object planDetail(Req req) throws ApiException {
        return planView(group(req.param("group_id")), plan(req));
    }

    private Object wordsView(Map<String, Object> group, List<Object> ids) {
        List<Object> list = new ArrayList<>();
        for (Object id : ids) {
            for (Object w : words(group)) {
                if (((Map<String, Object>) w).get("words_id").equals(id)) {
                    list.add(w);
                }
            }
        }
        return list;
    }

    /** Hands out the next day of the plan: the next plancounts words not handed out yet. */
    private Object nextDayWords(Req req) throws ApiException {
        Map<String, Object> group = group(req.param("group_id"));
        Map<String, Object> plan = plan(req);
        Map<String, Object> day;
        synchronized (this) {
            int from = handedOut(plan);
            int to = Math.min(words(group).size(), from + (Integer) plan.get("plancounts"));
            if (from >= to) {
                throw new ApiException(Api.FAIL, "该词汇已全部学完");
            }
            List<Object> ids = new ArrayList<>();
            for (Object w : words(group).subList(from, to)) {
                ids.add(((Map<String, Object>) w).get("words_id"));
            }
            day = Backend.map("days_id", String.valueOf(nextDay++), "words", ids, "docounts", 0);
            days(plan).add(day);
        }
        return Backend.map("days_id", day.get("days_id"), "words", wordsView(group, (List<Object>) day.get("words")),
                "is_last", handedOut(plan) >= words(group).size() ? 1 : 0);
    }

    private Map<String, Object> day(Map<String, Object> plan, String daysId) throws ApiException {
        for (Map<String, Object> day : days(plan)) {
            if (day.get("days_id").equals(daysId)) {
                return day;
            }
        }
        throw new ApiException(Api.FAIL, "暂无单词");
    }

    /** The words of a day already handed out (continue or review). */
    private Object dayWords(Req req) throws ApiException {
        Map<String, Object> group = group(req.param("group_id"));
        Map<String, Object> plan = plan(req);
        Map<String, Object> day = day(plan, req.param("days_id"));
        return Backend.map("days_id", day.get("days_id"), "words", wordsView(group, (List<Object>) day.get("words")),
                "is_last", handedOut(plan) >= words(group).size() ? 1 : 0);
    }

    /** How many of a day's words the user went through (the most so far counts). */
    private Object recordStudy(Req req) throws ApiException {
        Map<String, Object> day = day(plan(req), req.param("days_id"));
        int num = req.intParam("study_word_num", 0);
        if (num <= 0) {
            throw new ApiException(Api.FAIL, "学习数量错误");
        }
        synchronized (this) {
            day.put("docounts", Math.max((Integer) day.get("docounts"), Math.min(num, ((List<Object>) day.get("words")).size())));
        }
        return null;
    }

    /** Words of the book whose spelling or meaning holds the keyword, limit a page. */
    private Object search(Req req) throws ApiException {
        api.requireUser(req);
        Map<String, Object> group = group(req.param("group_id"));
        String keyword = req.param("keyword");
        List<Object> found = new ArrayList<>();
        for (Object o : words(group)) {
            Map<String, Object> word = (Map<String, Object>) o;
            if (keyword != null && (Api.str(word.get("words")).contains(keyword.trim()) || Api.str(word.get("meaning")).contains(keyword.trim()))) {
                found.add(word);
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        Map<String, Object> pageData = Api.page(found, page, Math.max(1, req.intParam("limit", 20)));
        return Backend.map("page", page, "list", pageData.get("data"), "is_last", page >= (Integer) pageData.get("last_page") ? 1 : 0);
    }

    /* ---------------- 单词作业 ---------------- */

    private List<Map<String, Object>> booksOf(Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> book : homework) {
            if (book.get("student_id").equals(user.get("user_id"))) {
                list.add(book);
            }
        }
        return list;
    }

    /** The textbooks in which the student has word homework, as the homework area lists them (StudentBookTotalBean). */
    List<Object> taskBooks(Map<String, Object> user) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> book : booksOf(user)) {
            list.add(Backend.map("book_id", book.get("book_id"), "hw_id", book.get("hw_id"), "title", book.get("title"),
                    "img", book.get("img")));
        }
        return list;
    }

    /** Whether the book is one with word homework here (the homework area hands its list over). */
    boolean hasBook(String bookId) {
        for (Map<String, Object> book : homework) {
            if (book.get("book_id").equals(bookId)) {
                return true;
            }
        }
        return false;
    }

    private synchronized boolean done(Map<String, Object> user, Map<String, Object> task) {
        return submitted.contains(user.get("user_id") + "/" + task.get("hwsub_id"));
    }

    /**
     * The student's word homework of a book (StudentDetailBean), for the homework area's /userTask;
     * isdone filters: 0 all, 1 submitted, 2 not submitted.
     */
    Object tasks(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> book : booksOf(user)) {
            if (!book.get("book_id").equals(req.param("book_id"))) {
                continue;
            }
            for (Object o : (List<Object>) book.get("tasks")) {
                Map<String, Object> task = (Map<String, Object>) o;
                boolean isDone = done(user, task);
                int filter = req.intParam("isdone", 0);
                if (filter == 1 && !isDone || filter == 2 && isDone) {
                    continue;
                }
                list.add(Backend.map("id", task.get("hwsub_id"), "hwsub_id", task.get("hwsub_id"), "hw_id", book.get("hw_id"),
                        "book_id", book.get("book_id"), "title", task.get("title"), "tips", "单词作业",
                        "starttime", task.get("starttime"), "endtime", task.get("endtime"), "topiccounts", 0,
                        "isdone", isDone ? 1 : 0, "complete", isDone ? "100%" : "0%", "student_id", user.get("user_id"), "chapter_id", task.get("chapter_id"),
                        "chaptersub_id", task.get("chaptersub_id")));
            }
        }
        return Backend.map("data", Api.page(list, req.intParam("page", 1), Api.PER_PAGE));
    }

    private Map<String, Object> task(Req req) throws ApiException {
        for (Map<String, Object> book : booksOf(api.requireUser(req))) {
            for (Object o : (List<Object>) book.get("tasks")) {
                Map<String, Object> task = (Map<String, Object>) o;
                if (task.get("hwsub_id").equals(req.param("hwsub_id"))) {
                    return task;
                }
            }
        }
        throw new ApiException(Api.FAIL, "作业不存在");
    }

    /** The words a homework assigned (WordTotalBean). */
    private Object taskWords(Req req) throws ApiException {
        Map<String, Object> task = task(req);
        return Backend.map("words", wordsView(group(Api.str(task.get("group_id"))), (List<Object>) task.get("words")),
                "chapter_id", task.get("chapter_id"), "chaptersub_id", task.get("chaptersub_id"),
                "homeworksub", Backend.map("hwsub_id", task.get("hwsub_id"), "title", task.get("title"), "hw_id", req.param("hw_id")));
    }

    private Object submitTask(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> task = task(req);
        synchronized (this) {
            if (done(user, task)) {
                throw new ApiException(Api.FAIL, "作业已提交");
            }
            submitted.add(user.get("user_id") + "/" + task.get("hwsub_id"));
        }
        return null;
    }
}
