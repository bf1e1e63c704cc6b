/*
 * Models a chooser response: a book's chapters, each with its nested KmsItem entries, plus the
 * available question types. Field names match the keys of the sample in the comment below.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class AskChooseBean {

    /**
     * code : 1
     * user_id : 28
     * book_id : 19
     * list : [{"book_id":27,"cid":115,"chapter":"第一章国际护理办法概说","kms":[{"km_id":54,"km":"考点一专业护理战略规划及人力资源管理","cid":13},{"km_id":56,"km":"考点二护士注册、培训、再培训和任用","cid":19},{"km_id":58,"km":"考点三护士及各类别护士的工作范围和责任","cid":28}]}]
     * types : [{"para3_id":24,"para3_name":"选择题","sortid":0}]
     */

    public String code;
    public String user_id;
    public int book_id;
    public List<AskChooseItem> list;
    public List<QuestionTypeBean> types;

    /**
     * One chapter with its child entries in kms; its book_id can differ from the outer book_id (27
     * against 19 in the sample).
     */
    public static class AskChooseItem {
        /**
         * book_id : 27
         * cid : 115
         * chapter : 第一章国际护理办法概说
         * kms : [{"km_id":54,"km":"考点一专业护理战略规划及人力资源管理","cid":13},{"km_id":56,"km":"考点二护士注册、培训、再培训和任用","cid":19},{"km_id":58,"km":"考点三护士及各类别护士的工作范围和责任","cid":28}]
         */

        public int book_id;
        public int cid;
        public String chapter;
        public List<KmsItem> kms;
    }

    /**
     * Leaf entry; in the sample its cid (13) differs from the enclosing chapter's cid (115), so do
     * not assume they match.
     */
    public static class KmsItem {
        /**
         * km_id : 54
         * km : 考点一专业护理战略规划及人力资源管理
         * cid : 13
         */

        public int km_id;
        public String km;
        public int cid;
    }
}
