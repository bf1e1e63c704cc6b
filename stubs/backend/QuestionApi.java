/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 题库、练习与考试 (rows 16–20, 23), registered from Api with their seed data under data/question/.
 */
package backend;

final class QuestionApi {

    private final Api api;

    QuestionApi(Api api) {
        this.api = api;
    }
}
