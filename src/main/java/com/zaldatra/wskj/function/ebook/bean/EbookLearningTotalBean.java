/*
 * Holds paged reading records for a user's ebooks. Each record has progress, counts and an
 * optional nested block of the user's reading settings. Count and percent fields are strings.
 * Their getters turn a null or empty value into "0", so callers can show or parse them without a
 * null check.
 */
package com.zaldatra.wskj.function.ebook.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.PageBaseBean;

import java.util.List;

//电子书阅读分页数据
public class EbookLearningTotalBean {
    public PageBean books;

    /**
     * One page of records; the paging fields come from PageBaseBean.
     */
    public static class PageBean extends PageBaseBean {
        public List<EbookBean> data;
    }

    /**
     * This is a separate class from the EbookBean in revisiontwo.bean, even though the names
     * match; it is the per-user reading record.
     */
    public static class EbookBean {
        public String id;
        public String user_id;
        public String e_id;
        public String chapter_id;
        public String chaptersub_id;
        public String ebtitle;//电子书名称
        public String img;//图片地址
        public String code;//激活码
        public String paragraph_id;//段落id
        public String isok;
        public String percent;//百分比
        public String highcounts;//高亮数量
        public String notecounts;//笔记数量
        public String intercounts;//互动问答
        public String ebook_url;//电子书的url
        public String docounts;//做的题目数
        public String isactive;
        public EbookUserDataBean user_data;

        /**
         * Returns the raw URL with no fallback, unlike the count getters, so the result may be
         * null.
         */
        public String getEbookUrl() {
            return ebook_url;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so both give "0". A value of " " is not
         * empty and comes back unchanged.
         */
        public String getPercent() {
            if (TextUtils.isEmpty(percent))
                return "0";
            return percent;
        }

        public String getHighcounts() {
            if (TextUtils.isEmpty(highcounts))
                return "0";
            return highcounts;
        }

        public String getNotecounts() {
            if (TextUtils.isEmpty(notecounts))
                return "0";
            return notecounts;
        }

        public String getIntercounts() {
            if (TextUtils.isEmpty(intercounts))
                return "0";
            return intercounts;
        }

        public String getDocounts() {
            if (TextUtils.isEmpty(docounts))
                return "0";
            return docounts;
        }
    }

    /**
     * Its getters follow the same fallback rule as EbookBean's, where a null or empty count reads
     * as "0". Fields that have no getter, such as bgcolor and fontsize, come back raw.
     */
    public static class EbookUserDataBean {
        public String percent;//阅读百分比
        public String chaptersub_id;//小节id
        public String chapter_id;//详情页当前大章id
        public String bgcolor;//底色
        public String fontsize;//字号
        public String docounts;//练习题数量
        public String highcounts;//高亮数量
        public String notecounts;//笔记数量
        public String intercounts;//互动问答数量
        public String postcounts;
        public String partnercode;//创建者code，老师的code
        public String createtime;
        public String paragraph_id;//段落id
        public String isok;//状态
        public String e_id;//电子书id

        public String getPercent() {
            if (TextUtils.isEmpty(percent))
                return "0";
            return percent;
        }

        public String getHighcounts() {
            if (TextUtils.isEmpty(highcounts))
                return "0";
            return highcounts;
        }

        public String getNotecounts() {
            if (TextUtils.isEmpty(notecounts))
                return "0";
            return notecounts;
        }

        public String getIntercounts() {
            if (TextUtils.isEmpty(intercounts))
                return "0";
            return intercounts;
        }

        public String getDocounts() {
            if (TextUtils.isEmpty(docounts))
                return "0";
            return docounts;
        }
    }
}
