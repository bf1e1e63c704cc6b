/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 图书、电子书与资料 (rows 32–34), registered from Api with their seed data under data/book/.
 */
package backend;

final class BookApi {

    private final Api api;

    BookApi(Api api) {
        this.api = api;
    }
}
