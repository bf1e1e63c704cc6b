/*
 * Sends a user's identity update to the server. The first overload packs the six work and name
 * fields into a new map under fixed keys. The second adds the signed-in user's id and the identity
 * state, then posts the map to the update endpoint, and the listener receives the outcome.
 */
package com.zaldatra.wskj.function.identity.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class IdentityRequest {

    public static void updateUserIdentity(int identity_state, String workOrg, String workOrgSub, String workJob, String workSpecial, String workCode, String usernm, OnHttpServiceListener listener) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("workorg", workOrg);
        parameter.put("workorgsub", workOrgSub);
        parameter.put("workjob", workJob);
        parameter.put("workspecial", workSpecial);
        parameter.put("workcode", workCode);
        parameter.put("usernm", usernm);
        updateUserIdentity(identity_state, parameter, listener);
    }

    public static void updateUserIdentity(int identity_state, Map<String, String> parameter, OnHttpServiceListener listener) {
        // Writes into the caller's map, so a caller who passes its own map will see user_id and
        // identity added to it; an unmodifiable map would throw here.
        parameter.put("user_id", UserBean.getInstance().user_id);
        // The state goes out as a decimal string, for example 3 becomes "3".
        parameter.put("identity", identity_state + "");
        HttpServiceUtil.getDataReturnData(parameter, "https://app.example", "/upUserIdentity", listener);
    }
}
