/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 联考, registered from Api with their seed data under data/exam/: provinces
 * and their exams (which the shop's orders sell, see ShopApi), sign-up for a paid order with a
 * generated candidate number and password, the exam login, the paper, its timer, grading of the
 * submitted answers, scores with ranking and the analysis files.
 */
package backend;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.ApiException;
import backend.Backend.Req;

@SuppressWarnings("unchecked")
final class ExamApi {

    /** content_id of a joint-exam item in an order (OrderPaySuccessUtils, BQOrderPayActivity). */
    static final int CONTENT_LIANKAO = 22;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Api api;
    private final List<Map<String, Object>> provinces;
    private final Map<String, Object> provinceHome;
    private final List<Map<String, Object>> exams;
    private final Map<String, Object> papers;
    /** Signed-up candidates: examcode, password, user_id, name, exam_id, order_id, and once graded getscore etc. */
    private final List<Map<String, Object>> candidates;
    private final List<Map<String, Object>> files;
    private int nextCode = 1;

    ExamApi(Api api) {
        this.api = api;
        provinces = (List<Map<String, Object>>) api.read("exam/provinces.json");
        provinceHome = (Map<String, Object>) api.read("exam/province_home.json");
        exams = (List<Map<String, Object>>) api.read("exam/exams.json");
        papers = (Map<String, Object>) api.read("exam/papers.json");
        candidates = (List<Map<String, Object>>) api.read("exam/candidates.json");
        files = (List<Map<String, Object>>) api.read("exam/exam_files.json");
        api.route("/api/v1/lkProvince", req -> Backend.map("provinces", provinces));
        api.route("/api/v1/unitedExam/home", this::provinceHome);
        api.route("/api/v1/unitedExam/index", this::provinceGoods);
        api.route("/api/v1/unitedExam/personalInfo", this::personalInfo);
        api.route("/api/v1/unitedExam/generatePersonalExamInfo", this::signUp);
        api.route("/exam/login", this::examLogin);
        api.route("/exam/examList", this::examList);
        api.route("/exam/lk/userExamCheck", this::examCheck);
        api.route("/exam/lk/paperTopic", this::paper);
        api.route("/exam/examTimer", this::timer);
        api.route("/exam/lk/submitExam", this::submit);
        api.route("/exam/upload", this::upload);
        api.route("/api/v1/unitedExam/score/person", this::scores);
        api.route("/api/v1/unitedExam/examInfo", this::scoreDetail);
        api.route("/api/v1/unitedExam/examFiles", this::examFiles);
    }

    /* ---------------- 省份、首页、商品 ---------------- */

    private Object provinceHome(Req req) throws ApiException {
        Object tags = provinceHome.get(req.param("province_id"));
        if (tags == null) {
            throw new ApiException(Api.FAIL, "暂无该省联考");
        }
        return Backend.map("pageTags", tags);
    }

    private Object provinceGoods(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> exam : exams) {
            if (Api.str(exam.get("province_id")).equals(req.param("province_id"))) {
                list.add(exam);
            }
        }
        return Backend.map("data", Api.page(list, req.intParam("page", 1), Api.PER_PAGE));
    }

    private Map<String, Object> exam(String key, String value) {
        for (Map<String, Object> exam : exams) {
            if (value != null && value.equals(Api.str(exam.get(key)))) {
                return exam;
            }
        }
        return null;
    }

    /* ---------------- 订单（联考商品，由商城下单） ---------------- */

    /** An exam as the shop sells it (ShopApi's good): by goods_id or by code. */
    Map<String, Object> shopGood(String goodsIdOrCode) {
        for (Map<String, Object> exam : exams) {
            if (exam.get("id").equals(goodsIdOrCode) || exam.get("code").equals(goodsIdOrCode)) {
                return Backend.map("goods_id", exam.get("id"), "code", exam.get("code"), "title", exam.get("exam"),
                        "img", exam.get("img"), "content_id", String.valueOf(CONTENT_LIANKAO), "price", exam.get("price"),
                        "now_price", exam.get("price"), "stock", 9999);
            }
        }
        return null;
    }

    /** The exam an order line (child order) of the shop sells, or null for other goods. */
    private Map<String, Object> examOf(Map<String, Object> line) {
        if (((Number) line.get("content_id")).intValue() != CONTENT_LIANKAO) {
            return null;
        }
        return exam("id", Api.str(line.get("goods_id")));
    }

    /** What the order list shows of an order holding an exam (BQMyOrderBean): has_exam and whether it can still be signed up. */
    void orderFlags(Map<String, Object> order, Map<String, Object> item) {
        for (Map<String, Object> line : (List<Map<String, Object>>) order.get("child_order")) {
            if (examOf(line) != null) {
                item.put("has_exam", "1");
                item.put("is_group_order", ((Number) line.get("counts")).intValue() > 1 ? "1" : "0");
                item.put("exam_info_can_edit", candidatesOf(Api.str(order.get("order_id"))).isEmpty());
            }
        }
    }

    /* ---------------- 报名 ---------------- */

    private synchronized List<Map<String, Object>> candidatesOf(String orderId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> candidate : candidates) {
            if (orderId != null && orderId.equals(Api.str(candidate.get("order_id")))) {
                list.add(candidate);
            }
        }
        return list;
    }

    /** The user's paid shop order holding an exam, with its exam under "exam". */
    private Map<String, Object> paidOrder(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> order = api.shop.orderById(req.param("order_id"));
        if (order == null || !order.get("user_id").equals(user.get("user_id"))) {
            throw new ApiException(Api.FAIL, "订单不存在");
        }
        if (((Number) order.get("order_status")).intValue() == ShopApi.UNPAID) {
            throw new ApiException(Api.FAIL, "订单未支付，不能报名");
        }
        for (Map<String, Object> line : (List<Map<String, Object>>) order.get("child_order")) {
            if (examOf(line) != null) {
                Map<String, Object> paid = new LinkedHashMap<>(order);
                paid.put("exam", examOf(line));
                return paid;
            }
        }
        throw new ApiException(Api.FAIL, "该订单没有联考科目");
    }

    private static Map<String, Object> personView(Map<String, Object> candidate) {
        return Backend.map("order_id", candidate.get("order_id"), "name", candidate.get("name"),
                "examcode", candidate.get("examcode"), "studentcode", candidate.get("examcode"),
                "user_id", candidate.get("user_id"), "password", candidate.get("password"));
    }

    /** LiankaoOrderPersonalInfoBean of a paid order: its exams and, once signed up, the candidate. */
    private Object personalInfo(Req req) throws ApiException {
        Map<String, Object> order = paidOrder(req);
        Map<String, Object> exam = (Map<String, Object>) order.get("exam");
        List<Map<String, Object>> signed = candidatesOf(Api.str(order.get("order_id")));
        return Backend.map("order_id", order.get("order_id"), "courseNames", exam.get("exam"),
                "orderExams", List.of(exam), "personalInfo", signed.isEmpty() ? null : personView(signed.get(0)));
    }

    /** Signs the named person up for the order's exam: a new candidate number and password. */
    private Object signUp(Req req) throws ApiException {
        Map<String, Object> order = paidOrder(req);
        String name = req.param("name");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiException(Api.FAIL, "请输入姓名");
        }
        if (!candidatesOf(Api.str(order.get("order_id"))).isEmpty()) {
            throw new ApiException(Api.FAIL, "该订单已报名");
        }
        Map<String, Object> exam = (Map<String, Object>) order.get("exam");
        Map<String, Object> candidate = new LinkedHashMap<>();
        synchronized (this) {
            candidate.put("examcode", String.format("LK%s%04d", exam.get("exam_id"), 100 + nextCode++));
            candidate.put("password", String.format("%06d", RANDOM.nextInt(1000000)));
            candidate.put("user_id", order.get("user_id"));
            candidate.put("name", name.trim());
            candidate.put("exam_id", exam.get("exam_id"));
            candidate.put("order_id", Api.str(order.get("order_id")));
            candidates.add(candidate);
        }
        return Backend.map("order_id", order.get("order_id"), "courseNames", exam.get("exam"),
                "studentInfo", personView(candidate));
    }

    /* ---------------- 考试 ---------------- */

    private synchronized Map<String, Object> candidate(String examcode) {
        for (Map<String, Object> candidate : candidates) {
            if (examcode != null && examcode.equals(candidate.get("examcode"))) {
                return candidate;
            }
        }
        return null;
    }

    /** LiankaoUserBean: the candidate number and password the sign-up issued, for this app user. */
    private Object examLogin(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> candidate = candidate(req.param("examcode"));
        if (candidate == null || !candidate.get("password").equals(req.param("password"))
                || !candidate.get("user_id").equals(user.get("user_id"))) {
            throw new ApiException(Api.FAIL, "准考证号或密码错误");
        }
        String token = Long.toHexString(RANDOM.nextLong());
        candidate.put("token", token);
        return Backend.map("token", Backend.map("token_type", "Bearer", "access_token", token),
                "user", personView(candidate));
    }

    /** The exams the user's candidates may sit, each with its candidate number. */
    private Object examList(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> candidate : candidates) {
                if (user.get("user_id").equals(candidate.get("user_id")) && candidate.get("token") != null) {
                    Map<String, Object> item = new LinkedHashMap<>(exam("exam_id", Api.str(candidate.get("exam_id"))));
                    item.put("examcode", candidate.get("examcode"));
                    list.add(item);
                }
            }
        }
        return Api.page(list, req.intParam("page", 1), Api.PER_PAGE);
    }

    /** The logged-in candidate of this user for the exam. */
    private Map<String, Object> sitting(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        synchronized (this) {
            for (Map<String, Object> candidate : candidates) {
                if (user.get("user_id").equals(candidate.get("user_id")) && candidate.get("token") != null
                        && Api.str(candidate.get("exam_id")).equals(req.param("exam_id"))) {
                    return candidate;
                }
            }
        }
        throw new ApiException(Api.FAIL, "您未报名该考试");
    }

    private Object examCheck(Req req) throws ApiException {
        if (sitting(req).get("getscore") != null) {
            throw new ApiException(Api.FAIL, "您已交卷，不能再次考试");
        }
        return null;
    }

    /**
     * The paper as one group a question type (BQQuestionTypeBean): fill-in questions (type 3), each
     * with its one sub-question whose blank is a topic_answer row, and short-answer questions
     * (type_id 4 in the seed), answered in text or photos and not graded by themselves; without
     * answers and analysis while it is sat.
     */
    private List<Object> paperGroups(String paperId, boolean withAnswers) {
        Map<Integer, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Object o : (List<Object>) papers.get(paperId)) {
            Map<String, Object> q = (Map<String, Object>) o;
            int type = q.get("type_id") == null ? 3 : ((Number) q.get("type_id")).intValue();
            String name = type == 3 ? "填空" : "简答";
            Map<String, Object> blank = Backend.map("topic_id", q.get("topic_id"), "sub_id", 1, "answer_id", "1",
                    "ask", q.get("ask"), "askend", "", "sortid", 1);
            Map<String, Object> sub = Backend.map("topic_id", q.get("topic_id"), "sub_id", 1, "type_id", type, "typenm", name,
                    "subinfo", q.get("stem"), "isauto", type == 3 ? 1 : 2, "score_all", Api.str(q.get("score")),
                    "topic_answer", new ArrayList<>(List.of(blank)));
            Map<String, Object> question = Backend.map("id", q.get("topic_id"), "topic_id", q.get("topic_id"), "type_id", type,
                    "typenm", name, "info", "", "topic_score", Api.str(q.get("score")), "self_list_type_id", type);
            if (withAnswers) {
                blank.put("answer", q.get("answer"));
                sub.put("answer", q.get("answer"));
                sub.put("subanalysis", q.get("analysis"));
                question.put("para19", q.get("analysis"));
            }
            question.put("topic_sub", new ArrayList<>(List.of(sub)));
            if (!groups.containsKey(type)) {
                groups.put(type, Backend.map("psub_id", String.valueOf(groups.size() + 1), "type_id", type,
                        "type_name", name + "题", "typenm", name + "题", "list", new ArrayList<>()));
            }
            ((List<Object>) groups.get(type).get("list")).add(question);
        }
        return new ArrayList<>(groups.values());
    }

    /** The text of a fill-in answer as sent: brief_answer, a JSON object of answer_id -> text. */
    private static String blankText(String userAnswer) {
        try {
            Object parsed = Json.parse(userAnswer);
            if (parsed instanceof Map) {
                Object text = ((Map<String, Object>) parsed).get("1");
                return text == null ? null : Api.str(text).trim();
            }
        } catch (IllegalArgumentException e) {
            // plain text
        }
        return userAnswer.trim();
    }

    private Object paper(Req req) throws ApiException {
        sitting(req);
        Map<String, Object> exam = exam("exam_id", req.param("exam_id"));
        return Backend.map("topic_list", paperGroups(Api.str(exam.get("paper_id")), false));
    }

    /** Seconds left: the exam length less the time since the candidate first asked. */
    private Object timer(Req req) throws ApiException {
        Map<String, Object> candidate = candidate(req.param("examcode"));
        Map<String, Object> exam = exam("exam_id", req.param("exam_id"));
        if (candidate == null || exam == null || !Api.str(candidate.get("exam_id")).equals(req.param("exam_id"))) {
            throw new ApiException(Api.FAIL, "考生信息不存在");
        }
        long now = System.currentTimeMillis();
        candidate.putIfAbsent("starttime", now);
        long left = Long.parseLong(Api.str(exam.get("examlong"))) * 60
                - (now - (Long) candidate.get("starttime")) / 1000;
        left = candidate.get("getscore") != null ? 0 : Math.max(0, left);
        return Backend.map("timer", left, "format_time", String.format("%02d:%02d", left / 60, left % 60));
    }

    /**
     * Keeps the submitted answers (answer_list: "psub_type" -> "topic_type" -> "sub_type" ->
     * {user_answer}); submit 1 hands the paper in and grades it against the stored answers.
     */
    private Object submit(Req req) throws ApiException {
        Map<String, Object> candidate = sitting(req);
        if (candidate.get("getscore") != null) {
            throw new ApiException(Api.FAIL, "您已交卷，不能再次考试");
        }
        Object answers;
        try {
            answers = Json.parse(req.param("answer_list") == null ? "{}" : req.param("answer_list"));
        } catch (IllegalArgumentException e) {
            throw new ApiException(Api.FAIL, "答案格式错误");
        }
        Map<String, String> given = (Map<String, String>) candidate.computeIfAbsent("answers", k -> new LinkedHashMap<>());
        for (Object group : ((Map<String, Object>) answers).values()) {
            for (Map.Entry<String, Object> topic : ((Map<String, Object>) group).entrySet()) {
                for (Map.Entry<String, Object> sub : ((Map<String, Object>) topic.getValue()).entrySet()) {
                    Object answer = ((Map<String, Object>) sub.getValue()).get("user_answer");
                    if (answer != null) {
                        given.put(topic.getKey().split("_")[0] + "_" + sub.getKey().split("_")[0], blankText(Api.str(answer)));
                    }
                }
            }
        }
        if (!"1".equals(req.param("submit"))) {
            return null;
        }
        Map<String, Object> exam = exam("exam_id", Api.str(candidate.get("exam_id")));
        double score = 0;
        for (Object g : paperGroups(Api.str(exam.get("paper_id")), true)) {
            for (Object q : (List<Object>) ((Map<String, Object>) g).get("list")) {
                for (Object s : (List<Object>) ((Map<String, Object>) q).get("topic_sub")) {
                    Map<String, Object> sub = (Map<String, Object>) s;
                    if (Api.str(sub.get("answer")).equals(given.get(sub.get("topic_id") + "_" + sub.get("sub_id")))) {
                        score += Double.parseDouble(Api.str(sub.get("score_all")));
                    }
                }
            }
        }
        long start = candidate.get("starttime") == null ? System.currentTimeMillis() : (Long) candidate.get("starttime");
        long uselong = (System.currentTimeMillis() - start) / 1000;
        candidate.put("getscore", (long) score);
        candidate.put("uselong", uselong);
        candidate.put("submittime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return Backend.map("uselong", String.valueOf(uselong));
    }

    /**
     * Keeps the photos of an answer (file[0], file[1] ...) for the candidate's question
     * (topic_id, sub_id), served under /static/; the addresses (LiankaoUploadFileResultBean).
     */
    private Object upload(Req req) throws ApiException {
        Map<String, Object> candidate = sitting(req);
        if (candidate.get("getscore") != null) {
            throw new ApiException(Api.FAIL, "您已交卷，不能再次考试");
        }
        List<Object> paths = new ArrayList<>();
        synchronized (api) {
            Map<String, Object> uploads = (Map<String, Object>) candidate.computeIfAbsent("uploads", k -> new LinkedHashMap<>());
            for (Map.Entry<String, List<byte[]>> file : req.files.entrySet()) {
                if (file.getKey().startsWith("file[")) {
                    String name = "upload/exam_" + candidate.get("examcode") + "_" + req.param("topic_id") + "_" + uploads.size() + ".png";
                    api.account.uploads.put(name, file.getValue().get(0));
                    uploads.put(name, req.param("topic_id") + "_" + req.param("sub_id"));
                    paths.add("/static/" + name);
                }
            }
        }
        if (paths.isEmpty()) {
            throw new ApiException(Api.FAIL, "请选择要上传的图片");
        }
        return Backend.map("file_paths", paths);
    }

    /* ---------------- 成绩、解析 ---------------- */

    private static boolean inMonth(Map<String, Object> candidate, String year, String month) {
        String time = Api.str(candidate.get("submittime"));
        if (time == null) {
            return false;
        }
        return (year == null || time.startsWith(year + "-"))
                && (month == null || Integer.parseInt(time.substring(5, 7)) == Integer.parseInt(month));
    }

    /** 1 + the number of graded candidates of the same exam who scored more. */
    private synchronized int[] rank(Map<String, Object> candidate) {
        int rank = 1;
        int graded = 0;
        for (Map<String, Object> other : candidates) {
            if (other.get("exam_id").equals(candidate.get("exam_id")) && other.get("getscore") != null) {
                graded++;
                if (((Number) other.get("getscore")).longValue() > ((Number) candidate.get("getscore")).longValue()) {
                    rank++;
                }
            }
        }
        return new int[]{rank, graded};
    }

    /** The user's graded exams of that year and month, each with its score and rank. */
    private Object scores(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> list = new ArrayList<>();
        List<Object> courses = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> candidate : candidates) {
                if (!user.get("user_id").equals(candidate.get("user_id"))
                        || !inMonth(candidate, req.param("syear"), req.param("smonth"))) {
                    continue;
                }
                Map<String, Object> exam = exam("exam_id", Api.str(candidate.get("exam_id")));
                if (req.param("province_id") != null && !req.param("province_id").equals(exam.get("province_id"))) {
                    continue;
                }
                int[] rank = rank(candidate);
                Map<String, Object> item = new LinkedHashMap<>(exam);
                item.put("examcode", candidate.get("examcode"));
                item.put("getscore", Api.str(candidate.get("getscore")));
                item.put("examsort", String.valueOf(rank[0]));
                item.put("max_rank", String.valueOf(rank[1]));
                item.put("ispub", "1");
                list.add(item);
                courses.add(Backend.map("course_id", exam.get("course_id"), "coursename", exam.get("coursename")));
            }
        }
        return Backend.map("data", Api.page(list, req.intParam("page", 1), Api.PER_PAGE),
                "params", Backend.map("province_id", req.param("province_id")), "courses", courses);
    }

    /** The graded paper: total, per subject, and each question with the given and right answer and its analysis. */
    private Object scoreDetail(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        Map<String, Object> candidate = candidate(req.param("examcode"));
        if (candidate == null || !user.get("user_id").equals(candidate.get("user_id")) || candidate.get("getscore") == null) {
            throw new ApiException(Api.FAIL, "暂无成绩");
        }
        Map<String, Object> exam = exam("exam_id", Api.str(candidate.get("exam_id")));
        Map<String, String> given = (Map<String, String>) candidate.getOrDefault("answers", new LinkedHashMap<>());
        List<Object> groups = paperGroups(Api.str(exam.get("paper_id")), true);
        for (Object g : groups) {
            for (Object q : (List<Object>) ((Map<String, Object>) g).get("list")) {
                Map<String, Object> question = (Map<String, Object>) q;
                boolean right = true;
                for (Object s : (List<Object>) question.get("topic_sub")) {
                    Map<String, Object> sub = (Map<String, Object>) s;
                    String answer = given.get(sub.get("topic_id") + "_" + sub.get("sub_id"));
                    boolean ok = Api.str(sub.get("answer")).equals(answer);
                    right &= ok;
                    sub.put("user_concat_answer", answer);
                    sub.put("brief_answer", answer == null ? new LinkedHashMap<>() : Backend.map("1", answer));
                    sub.put("isok", ok ? 1 : 0);
                    sub.put("score", ok ? sub.get("score_all") : "0");
                }
                question.put("isok", right ? 1 : 0);
                question.put("isdone", 1);
            }
        }
        String score = Api.str(candidate.get("getscore"));
        return Backend.map("getscore", score,
                "user_exam_subjects", List.of(Backend.map("subject_id", exam.get("course_id"), "subject", exam.get("coursename"), "getscore", score)),
                "topic_list", groups);
    }

    /** The analysis files of the exams the user sat in that year and month, one group per course. */
    private Object examFiles(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        List<Object> groups = new ArrayList<>();
        List<Object> courses = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> candidate : candidates) {
                if (!user.get("user_id").equals(candidate.get("user_id"))
                        || !inMonth(candidate, req.param("syear"), req.param("smonth"))) {
                    continue;
                }
                Map<String, Object> exam = exam("exam_id", Api.str(candidate.get("exam_id")));
                courses.add(Backend.map("course_id", exam.get("course_id"), "coursename", exam.get("coursename")));
                if (req.param("course_id") != null && !req.param("course_id").equals(exam.get("course_id"))) {
                    continue;
                }
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> file : files) {
                    if (file.get("exam_id").equals(exam.get("exam_id"))) {
                        list.add(Backend.map("id", Integer.parseInt(Api.str(file.get("id"))), "title", file.get("title"),
                                "fnm", file.get("file_url"), "suffix", file.get("file_type"), "file_type", file.get("file_type"),
                                "size", file.get("size"), "isfree", "1"));
                    }
                }
                groups.add(Backend.map("course_id", exam.get("course_id"), "coursename", exam.get("coursename"), "list", list));
            }
        }
        return Backend.map("courses", courses, "data", groups);
    }
}
