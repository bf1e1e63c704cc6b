/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 其他入口、浏览器、宿主入口与后台任务 (rows 42–50), registered from Api with their seed data under data/hub/.
 */
package backend;

final class HubApi {

    private final Api api;

    HubApi(Api api) {
        this.api = api;
    }
}
