/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 账号、资料与设置 (issue rows 3–9), registered from Api with their seed data under data/account/.
 */
package backend;

final class AccountApi {

    private final Api api;

    AccountApi(Api api) {
        this.api = api;
    }
}
