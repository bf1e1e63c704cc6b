/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 图书作业 (rows 35, 36), registered from Api with their seed data under data/homework/.
 */
package backend;

final class HomeworkApi {

    private final Api api;

    HomeworkApi(Api api) {
        this.api = api;
    }
}
