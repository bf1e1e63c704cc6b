/*
 * Reports that a profile file was opened, sending the user id and one file id with no listener.
 */
package com.zaldatra.wskj.vocational_education.request;

import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.http.HttpServiceUtil;

import java.util.HashMap;
import java.util.Map;

public class VEDataRequest {

    /**
     * 进入对应资料详情记录
     */
    public static void recordFileNum(ProfileListBean.ProfileBean profileBean) {
        Map<String, String> map = new HashMap<>();

        map.put("user_id", UserBean.getInstance().user_id);
        // Picks the first nonzero of id, fid and file_id, so 0, 0, 12 sends fid "12".
        map.put("fid", (profileBean.id != 0 ? profileBean.id : profileBean.fid != 0 ? profileBean.fid : profileBean.file_id) + "");

        HttpServiceUtil.getDataReturnResult(map, "https://app.example", "/recordFileNum", null);
    }
}
