/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 联考 (row 21), registered from Api with their seed data under data/exam/.
 */
package backend;

final class ExamApi {

    private final Api api;

    ExamApi(Api api) {
        this.api = api;
    }
}
