/*
 * Holds one page of highlights and the chapter list. Each highlight adds its own id and the
 * highlighted text to the shared position fields.
 */
package com.zaldatra.wskj.function.ebook.bean;

import com.zaldatra.wskj.bean.PageBaseBean;
import com.zaldatra.wskj.commodity.bean.CourseChapterProbationBean;

import java.util.List;

//高亮标注数据
public class EbookHightLightTotalBean {
    public PageBean data;
    public List<CourseChapterProbationBean> chapters;

    public static class PageBean extends PageBaseBean {
        public List<HightLightBean> data;
    }

    //高亮内容
    public static class HightLightBean extends EbookBaseBean {
        public String h_id;
        public String text;//高亮内容
    }
}
