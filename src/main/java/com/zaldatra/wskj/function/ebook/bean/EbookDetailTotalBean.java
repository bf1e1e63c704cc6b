/*
 * Holds ebook detail data: the detail record, its chapter list and share info.
 */
package com.zaldatra.wskj.function.ebook.bean;

import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;
import com.zaldatra.wskj.function.revisiontwo.bean.EbookBean;

import java.util.List;

//电子书详情数据
public class EbookDetailTotalBean {
    public DetailBean detail;
    public List<CourseChapterProbationBean> chapters;
    public BQArticleDetailBean.BQArticleShareBean share;

    /**
     * Adds activation state and description fields to the shared EbookBean record.
     */
    public static class DetailBean extends EbookBean {
        public String is_active;
        public String info;
        public String h5_list;
        public String h5_desc;
        public List<String> descimgs;

        /**
         * Returns true only when is_active is exactly "1". A null value, an empty one or "0" gives
         * false, and "1".equals never throws on null.
         */
        public boolean isActive() {
            if ("1".equals(is_active))
                return true;
            return false;
        }
    }
}
