/*
 * Stand-in for the app's server (part of the backend stand-in, see Backend.java): the endpoints of
 * one area, 云校、学校课程与签到 (rows 37–41), registered from Api with their seed data under data/school/.
 */
package backend;

import java.util.Map;
import java.util.UUID;

import backend.Backend.ApiException;
import backend.Backend.Req;

final class SchoolApi {

    private final Api api;
    /** school tokens issued (a refresh issues a new one) */
    private int tokensIssued;

    SchoolApi(Api api) {
        this.api = api;
        api.route("/school/appLoginByUserId", this::schoolLogin);
    }

    /** The user's school login (SchoolInfoTotalBean): a new access token valid for two hours. */
    private Object schoolLogin(Req req) throws ApiException {
        Map<String, Object> user = api.requireUser(req);
        synchronized (this) {
            tokensIssued++;
        }
        return Backend.map("token", Backend.map("access_token", UUID.randomUUID().toString().replace("-", ""),
                "token_type", "Bearer", "expires_in", 7200),
                "user", Backend.map("id", user.get("user_id"), "ksqx_id", "1", "name", user.get("user_name")));
    }

    synchronized int tokensIssued() {
        return tokensIssued;
    }
}
