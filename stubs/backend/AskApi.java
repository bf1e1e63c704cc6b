/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 问答与答疑台 (rows 24, 25), registered from Api with their seed data under data/ask/.
 */
package backend;

final class AskApi {

    private final Api api;

    AskApi(Api api) {
        this.api = api;
    }
}
