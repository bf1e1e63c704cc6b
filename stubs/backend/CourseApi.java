/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 首页、课程与播放 (rows 2, 10–15), registered from Api with their seed data under data/course/.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend.ApiException;
import backend.Backend.Req;

@SuppressWarnings("unchecked")
final class CourseApi {

    private final Api api;

    CourseApi(Api api) {
        this.api = api;
        api.route("/getUserWkBookList", this::microLectureBooks);
        api.route("/getUserWkList", this::microLectures);
    }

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
}
