/*
 * Two-level subject listing: a zyclass_id and zyclass_name group with child courses, each a
 * kscourse_id and kscourse_name pair. Field names match the JSON keys in the sample comments, so
 * the data maps onto them field for field.
 */
package com.zaldatra.wskj.studygarden.bean;

import java.util.List;

public class SGSubjectBean {


    /**
     * zyclass_id : sk_4433fc5b2803
     * zyclass_name : 补课
     * child : [{"kscourse_id":"k_8929455","kscourse_name":"语文"},{"kscourse_id":"k_8929447","kscourse_name":"数学"},{"kscourse_id":"k_8929443","kscourse_name":"英语"},{"kscourse_id":"k_8929435","kscourse_name":"物理"},{"kscourse_id":"k_8929431","kscourse_name":"化学"},{"kscourse_id":"k_8929427","kscourse_name":"生物"},{"kscourse_id":"k_8929437","kscourse_name":"历史"},{"kscourse_id":"k_8929433","kscourse_name":"地理"},{"kscourse_id":"k_8929451","kscourse_name":"政治"}]
     */

    public String zyclass_id;
    public String zyclass_name;
    public List<SubjectChildBean> child;

    public static class SubjectChildBean {
        /**
         * kscourse_id : k_8929455
         * kscourse_name : 语文
         */

        public String kscourse_id;
        public String kscourse_name;

    }
}
