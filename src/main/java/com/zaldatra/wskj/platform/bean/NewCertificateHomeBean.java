/*
 * Holds a certificate home payload: a tree of kinds, where each BookCatChildBean holds a list of
 * CatTwoBean children, and a list of ListBean sections that group papers and tagged ItemBean
 * entries. Two lookups walk the kind tree in list order and stop at the first child whose kind_id
 * matches. One returns that child and the other returns its parent's class_id. ItemBean turns
 * itself into beans used by other screens by copying chosen fields, and it converts string ids to
 * ints with DataConversionUtil.parseInteger.
 */
package com.zaldatra.wskj.platform.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.bean.BQHomeBean;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.vocational_education.bean.VEHomeTotalBean;
import com.zaldatra.wskj.vocational_education.bean.VETeacherTotalBean;

import java.io.Serializable;
import java.util.List;

public class NewCertificateHomeBean {

    public List<BookCatChildBean> kinds;

    public List<ListBean> list;

    /**
     * Scans each kind in order, then that kind's children in order, and returns the first
     * CatTwoBean whose kind_id equals the argument. Later duplicates are never reached. Example:
     * kinds [A{k1,k2}, B{k2}] with "k2" returns A's k2. It returns null for a null or empty
     * argument, for a null or empty kinds list, or when nothing matches.
     */
    public BookCatChildBean.CatTwoBean getCoursesByKindId(String kind_id)
    {
        // TextUtils.isEmpty treats null and "" alike, and this early return keeps kind_id.equals
        // below from being called on null.
        if(TextUtils.isEmpty(kind_id)) return null;
        if(kinds != null && kinds.size()>=1)
        {
            for(BookCatChildBean bean : kinds)
            {
                List<BookCatChildBean.CatTwoBean> lists = bean.getList();
                if(lists != null && lists.size()>0)
                {
                    for(BookCatChildBean.CatTwoBean childBean : lists)
                    {
                        // Calling equals on the argument rather than on the child means a child
                        // with a null kind_id simply fails to match.
                        if(kind_id.equals(childBean.kind_id))
                        {
                            return childBean;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Does the same walk as getCoursesByKindId but returns class_id from the outer kind that holds
     * the match. Example: kinds [A{k1}, B{k2}] with "k2" gives B.class_id. A null result can mean
     * no match or a matching parent whose class_id is null.
     */
    public String getClassIdByKindId(String kind_id)
    {
        if(TextUtils.isEmpty(kind_id)) return null;
        if(kinds != null && kinds.size()>=1)
        {
            for(BookCatChildBean bean : kinds)
            {
                List<BookCatChildBean.CatTwoBean> lists = bean.getList();
                if(lists != null && lists.size()>0)
                {
                    for(BookCatChildBean.CatTwoBean childBean : lists)
                    {
                        if(kind_id.equals(childBean.kind_id))
                        {
                            return bean.class_id;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * One section of the list, naming its kind and carrying two paper lists plus tags that each
     * group ItemBean entries.
     */
    public static class ListBean{
        /**
         * "kind_id": "208",
         "kind": "户外",
         "tags"
         "pks":[  #5个
         "simulations":[

         ]
         */
        public String kind_id,kind,class_id;

        public List<VEHomeTotalBean.PaperBean> pks;

        public List<VEHomeTotalBean.PaperBean> simulations;

        public List<TagBean> tags;
    }

    public static class TagBean{
        public String tag;
        public int tag_id;
        public List<ItemBean> list;
    }

    /**
     * One entry that several screens reuse. Each get method builds a new target bean and copies
     * only a subset of fields, so fields it does not set keep the target's defaults.
     */
    public static class ItemBean implements Serializable{
        /**
         * code:"union",
         *
         * info:"零基础也能轻松掌握的面试技巧和提升训练",
         *
         * content_id:"428",
         * avid:"massdoc",
         * model_id:"1",
         * url:"",
         */
        public String id;
        public String code,title,info,content_id,para38_id;
        public String avid,url;
        public String model_id;
        public String img,bigimg;
        public String suffix;
        public String teacher;
        public int is_free;
        public List<String> labels;
        public String salescounts;
        public String pt_info;
        public BQHomeTotalBean.BQHomeAdvBean advs;
        public BQArticleDetailBean.BQArticleShareBean share;

        /**
         * Writes title into both title and v_title, and takes the image from bigimg rather than
         * img.
         */
        public BQHomeTotalBean.BQFreeChildBean getBQFreeChildBean()
        {
            BQHomeTotalBean.BQFreeChildBean childBean = new BQHomeTotalBean.BQFreeChildBean();
            childBean.title = this.title;
            childBean.content_id = DataConversionUtil.parseInteger(this.content_id);
            childBean.avid = this.avid;
            childBean.v_title = this.title;
            childBean.img = this.bigimg;

            return childBean;
        }

        public BookFixBean getBookFixBean(){
            // Passes title and 0 to the BookFixBean constructor and then sets only img.
            BookFixBean bean = new BookFixBean(title,0);
            bean.img = img;
            return bean;
        }

        /**
         * Title and img fall back to the advs values only when the own value is null or empty and
         * advs is non-null with a non-empty value. Otherwise they keep the target's default.
         * Example: title "" with advs.title "X" gives "X". Note that info is filled from pt_info,
         * not from info.
         */
        public BQHomeBean.BQHomeChildBean getExamInfoBean(){
            BQHomeBean.BQHomeChildBean childBean = new BQHomeBean.BQHomeChildBean();
            if(!TextUtils.isEmpty(this.title))
            childBean.title = this.title;
            else if(this.advs != null && !TextUtils.isEmpty(advs.title))
                childBean.title = this.advs.title;

            if(!TextUtils.isEmpty(img))
            childBean.img = this.img;
            else if(this.advs != null && !TextUtils.isEmpty(advs.img))
                childBean.img = this.advs.img;
            childBean.avid = this.avid;
            childBean.content_id = DataConversionUtil.parseInteger(this.content_id);
            childBean.url = this.url;
            childBean.para38_id = DataConversionUtil.parseInteger(this.para38_id);
            childBean.info = this.pt_info;
            childBean.model_id = DataConversionUtil.parseInteger(this.model_id);
            return childBean;
        }

        /**
         * Maps id to df_id after parsing it to an int, and maps url to fnm.
         */
        public FileListBean.FileBean getFileBean()
        {
            FileListBean.FileBean bean = new FileListBean.FileBean();
            bean.df_id = DataConversionUtil.parseInteger(this.id);
            bean.title = this.title;
            bean.fnm = this.url;
            bean.suffix = this.suffix;
            bean.is_free = this.is_free;

            return bean;
        }

        /**
         * Copies id as a string into course_id without parsing, and salescounts into usercounts.
         */
        public SchoolCourseListBean.CourseBean getCourseBean()
        {
            SchoolCourseListBean.CourseBean bean = new SchoolCourseListBean.CourseBean();
            bean.course_id = this.id;
            bean.course = this.title;
            bean.usercounts = this.salescounts;
            bean.img = this.img;
            bean.bigimg = this.bigimg;

            return bean;
        }

        public VETeacherTotalBean.TeacherBean getTeacherBean(){

            VETeacherTotalBean.TeacherBean bean = new VETeacherTotalBean.TeacherBean();
            bean.teacher_id = DataConversionUtil.parseInteger(this.id);
            bean.teacher = this.teacher;
            bean.code = this.code;
            bean.info = this.info;
            // Prefers bigimg and uses img only when bigimg is null or empty. labels is assigned by
            // reference, so both beans share one list.
            bean.img = TextUtils.isEmpty(this.bigimg)?this.img:this.bigimg;
            bean.labels = this.labels;

            return bean;
        }

    }

}
