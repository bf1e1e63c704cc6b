/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 题库、练习与考试 (rows 16–20, 23), registered from Api with their seed data under data/question/.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import backend.Backend.ApiException;
import backend.Backend.Req;

@SuppressWarnings("unchecked")
final class QuestionApi {

    private final Api api;
    private final Random random = new Random();
    /** papers built from a rule: the topic ids of each, in build order */
    private final List<List<Object>> generatedPapers = new ArrayList<>();

    QuestionApi(Api api) {
        this.api = api;
        api.route("/getNewTopicsTab1V1", this::topics);
    }

    /**
     * The questions of a paper (BQQuestionTotalBean). A paper asked for by rule_id (组卷) is built
     * here from the bank: for each part of the rule, its count of questions of that type, drawn at
     * random.
     */
    private Object topics(Req req) throws ApiException {
        api.requireUser(req);
        String ruleId = req.param("rule_id");
        Map<String, Object> bank = (Map<String, Object>) ((Map<String, Object>) api.read("hub/paper_rules.json")).get(req.param("course_id"));
        if (ruleId == null || bank == null) {
            throw new ApiException(Api.FAIL, "试题即将上传，敬请期待");
        }
        List<Object> questions = (List<Object>) ((Map<String, Object>) api.read("question/generated_paper_bank.json")).get(req.param("course_id"));
        List<Object> parts = new ArrayList<>();
        List<Object> ids = new ArrayList<>();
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
            List<Object> list = new ArrayList<>();
            for (Object question : ofType.subList(0, Math.min(counts, ofType.size()))) {
                Map<String, Object> q = (Map<String, Object>) question;
                Map<String, Object> topic = new LinkedHashMap<>();
                topic.put("topic_id", q.get("topic_id"));
                topic.put("type_id", q.get("type_id"));
                topic.put("typenm", q.get("typenm"));
                topic.put("info", q.get("info"));
                topic.put("topic_sub", List.of(Backend.map("options", q.get("options"), "answer", q.get("answer"))));
                list.add(topic);
                ids.add(q.get("topic_id"));
            }
            parts.add(Backend.map("type_id", rule.get("type_id"), "typenm", rule.get("title"),
                    "score", Double.parseDouble(Api.str(rule.get("scoresum"))) / counts, "list", list));
        }
        if (ids.isEmpty()) {
            throw new ApiException(Api.FAIL, "试题即将上传，敬请期待");
        }
        synchronized (this) {
            generatedPapers.add(ids);
        }
        return Backend.map("topic_list", parts, "total_count", ids.size());
    }

    synchronized List<List<Object>> generatedPapers() {
        return new ArrayList<>(generatedPapers);
    }
}
