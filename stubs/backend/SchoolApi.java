/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 云校、学校课程与签到 (rows 37–41), registered from Api with their seed data under data/school/.
 */
package backend;

final class SchoolApi {

    private final Api api;

    SchoolApi(Api api) {
        this.api = api;
    }
}
