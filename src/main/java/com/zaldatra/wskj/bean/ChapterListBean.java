/*
 * A course's chapter list in which each chapter is tied to a paper through paper_id and
 * paper_token. The outer user_id, course_id and year sit beside the list; year is empty in the
 * sample.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class ChapterListBean {

    /**
     * user_id : 28
     * course_id : 17
     * year :
     * list : [{"cid":398,"chapter":"第六部分 应试指导","paper_id":15,"paper_token":"B05A255394DC6830ADAAC4D02DFDFB09","is_overtime":0,"syear":""},{"cid":399,"chapter":"第七部分 高频考点精记","paper_id":16,"paper_token":"71636084204410C978CF72E20647BB52","is_overtime":0,"syear":""},{"cid":400,"chapter":"透物长城·蚌埠 2019主管护师考前两周冲刺卷","paper_id":17,"paper_token":"E61F10A9B77D151C0E395D40BBDB962D","is_overtime":0,"syear":""}]
     */

    public int user_id;
    public int course_id;
    public String year;
    public List<ChapterBean> list;

    /**
     * Each chapter also has its own course_id, which the sample omits, so it keeps the int default
     * of 0 when not set.
     */
    public static class ChapterBean {
        /**
         * cid : 398
         * chapter : 第六部分 应试指导
         * paper_id : 15
         * paper_token : B05A255394DC6830ADAAC4D02DFDFB09
         * is_overtime : 0
         * syear :
         */

        public int cid;
        public String chapter;
        public int paper_id;
        public String paper_token;
        public int is_overtime;
        public int course_id ;
        public String syear;
    }
}
