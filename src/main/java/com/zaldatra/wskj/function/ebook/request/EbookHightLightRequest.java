/*
 * Fetches one page of a user's highlights for an e-book, filtered by chapter, chapterSub and
 * search text. The endpoint path depends on the function type, and user_id is added only when
 * logged in.
 */
package com.zaldatra.wskj.function.ebook.request;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.ebook.bean.EbookHightLightTotalBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.HashMap;
import java.util.Map;

public class EbookHightLightRequest {
    /**
     * 获取标注
     */
    public static void getEbookUserHightLightList(FunctionTypeEnum functionTypeEnum, String eBookId, int page, String chapterId, String chapterSubId, String searchKey, OnHttpServiceListener<EbookHightLightTotalBean> onListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("e_id", eBookId);
        param.put("chapter_id", chapterId);
        param.put("chaptersub_id", chapterSubId);
        // The search key is sent under text, whereas the note list request sends it as keyword.
        // Keep the two keys distinct when editing either call.
        param.put("text", searchKey);
        param.put("page", page);
        if (HomeLoginUtils.isLoginNoSkip()) {
            param.put("user_id", UserBean.getInstance().user_id);
        }
        // schoolMerger selects the /school path. Any other FunctionTypeEnum value, including null,
        // falls to the /api/v1 path.
        HttpServiceUtil.getDataReturnObjectNew(param, "https://php.ebook-service.example", functionTypeEnum == FunctionTypeEnum.schoolMerger ? "/school/ebook/userHighlight" : "/api/v1/ebook/userHighlight", HttpServiceUtil.RequestEnum.get, EbookHightLightTotalBean.class, onListener);
    }
}
