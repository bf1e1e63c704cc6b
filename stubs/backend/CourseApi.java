/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 首页、课程与播放 (rows 2, 10–15), registered from Api with their seed data under data/course/.
 */
package backend;

final class CourseApi {

    private final Api api;

    CourseApi(Api api) {
        this.api = api;
    }
}
