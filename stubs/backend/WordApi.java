/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 单词学习 (row 22), registered from Api with their seed data under data/word/.
 */
package backend;

final class WordApi {

    private final Api api;

    WordApi(Api api) {
        this.api = api;
    }
}
