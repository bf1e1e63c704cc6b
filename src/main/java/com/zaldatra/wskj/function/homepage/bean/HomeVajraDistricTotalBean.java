/*
 * Builds the list of shortcut entries, either from a fixed local set chosen by an int type or from
 * the tags of a HomeDataGroupBean. Both methods return a new list on each call and never return
 * null. Each VajraDistricBean carries a label, an image given either as a local resource id or as
 * a string, and a Type the caller can switch on. Optional extras (url, cousreFlag, kind_id) are
 * filled only for some types.
 */
package com.zaldatra.wskj.function.homepage.bean;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;

import java.util.ArrayList;
import java.util.List;

public class HomeVajraDistricTotalBean {

    /**
     * Accepted values for getVajraDistricList(int); any other value yields an empty list.
     */
    public static final int TYPE_STUDENT_HOMEPAGE = 1;
    public static final int TYPE_STUDENT_HOMEPAGE_CPURSE = 2;

    /**
     * Each known type yields five entries in a fixed order, each with a local mipmap icon. The
     * course type reuses the goodchoose icon for its examinfo entry.
     */
    public List<VajraDistricBean> getVajraDistricList(int type) {
        List<VajraDistricBean> vajraDistricBeans = new ArrayList<>();
        if (type == TYPE_STUDENT_HOMEPAGE) {
            vajraDistricBeans.add(new VajraDistricBean("文旌精选", R.mipmap.icon_home_vajra_goodchoose, VajraDistricBean.Type.goodchoose));
            vajraDistricBeans.add(new VajraDistricBean("福利包", R.mipmap.icon_home_vajra_welfare, VajraDistricBean.Type.welfare));
            vajraDistricBeans.add(new VajraDistricBean("图书商城", R.mipmap.icon_home_vajra_bookstore, VajraDistricBean.Type.bookstore));
            vajraDistricBeans.add(new VajraDistricBean("我的作业", R.mipmap.icon_home_vajra_mywork, VajraDistricBean.Type.mywork));
            vajraDistricBeans.add(new VajraDistricBean("学校入口", R.mipmap.icon_home_vajra_school, VajraDistricBean.Type.school));

        } else if (type == TYPE_STUDENT_HOMEPAGE_CPURSE) {
            vajraDistricBeans.add(new VajraDistricBean("报考信息", R.mipmap.icon_home_vajra_goodchoose, VajraDistricBean.Type.examinfo));
            vajraDistricBeans.add(new VajraDistricBean("福利包", R.mipmap.icon_home_vajra_welfare, VajraDistricBean.Type.welfare));
            vajraDistricBeans.add(new VajraDistricBean("VIP班型", R.mipmap.icon_home_vajra_vip, VajraDistricBean.Type.vip));
            vajraDistricBeans.add(new VajraDistricBean("名师风采", R.mipmap.icon_home_vajra_teacher, VajraDistricBean.Type.teacher));
            vajraDistricBeans.add(new VajraDistricBean("资料下载", R.mipmap.icon_home_vajra_datadownload, VajraDistricBean.Type.datadownload));
        }
        return vajraDistricBeans;

    }

    /**
     * Maps the configured tag entries to entries; type 378 entries are matched by their url code.
     */
    public List<VajraDistricBean> getVajraDistricList(HomeDataGroupBean group) {
        // A null group, or a null or empty tag_list, gives an empty list. Otherwise the result
        // holds one entry per tag, in tag_list order.
        List<VajraDistricBean> vajraDistricBeans = new ArrayList<>();
        if (group != null) {
            if (group.tag_list != null && group.tag_list.size() > 0) {
                for (HomeDataChildBean bean : group.tag_list) {
                    // The two-argument constructor stores the image string in imgUrl and leaves
                    // type null, so each branch below assigns type.
                    VajraDistricBean vajraDistricBean = new VajraDistricBean(bean.getItemTitle(), bean.getImage());
                    // Only tags of type 378 are matched by url code. Any other tag type becomes
                    // Type.none but keeps its title and image.
                    if (bean.type == 378) {
                        String url = bean.url;
                        if ("wjjx".equals(url)) {
                            vajraDistricBean.type = VajraDistricBean.Type.goodchoose;
                            // goodchoose and vip also copy the tag's remark into cousreFlag.
                            vajraDistricBean.cousreFlag = bean.remark;
                        } else if ("flb".equals(url)) {
                            vajraDistricBean.type = VajraDistricBean.Type.welfare;
                        } else if ("tssc".equals(url)) {
                            vajraDistricBean.type = VajraDistricBean.Type.bookstore;
                        } else if ("wdzy".equals(url)) {
                            vajraDistricBean.type = VajraDistricBean.Type.mywork;
                        } else if ("xxrk".equals(url)) {
                            vajraDistricBean.type = VajraDistricBean.Type.school;
                        } else if ("bkxx".equals(url)) {
                            vajraDistricBean.type = VajraDistricBean.Type.examinfo;
                            // For examinfo, the tag's details, not its url code, become the
                            // entry's url.
                            vajraDistricBean.url = bean.details;
                        } else if ("vipbx".equals(url)) {
                            vajraDistricBean.type = VajraDistricBean.Type.vip;
                            vajraDistricBean.cousreFlag = bean.remark;
                        } else if ("msfc".equals(url)){
                            vajraDistricBean.type = VajraDistricBean.Type.teacher;
                        }else if ("zlxz".equals(url)){
                            vajraDistricBean.type = VajraDistricBean.Type.datadownload;
                        }  else if ("zytk".equals(url)){
                            vajraDistricBean.type = VajraDistricBean.Type.questionbank;
                            // Only questionbank carries kind_id over from the tag.
                            vajraDistricBean.kind_id = bean.kind_id;
                        } else {

                            // A type-378 tag with an unlisted code also falls back to Type.none
                            // rather than being dropped.
                            vajraDistricBean.type = VajraDistricBean.Type.none;
                        }
                    } else {
                        vajraDistricBean.type = VajraDistricBean.Type.none;
                    }
                    vajraDistricBeans.add(vajraDistricBean);
                }


            }
        }
        return vajraDistricBeans;

    }

    /**
     * One shortcut entry. img holds a local resource id and imgUrl holds a string image; which one
     * is set depends on the constructor used.
     */
    public static class VajraDistricBean {
        public String course_id;
        public String cousreFlag;
        public String text;
        public int img;
        public String imgUrl;
        public Type type;
        public String kind_id;

        /**
         * none marks entries whose tag type or url code matched no other value.
         */
        public enum Type {
            bookstore,
            datadownload,
            examinfo,
            goodchoose,
            mywork,
            school,
            teacher,
            vip,
            welfare,
            questionbank,
            none
        }

        public String url;

        /**
         * Used by the fixed lists, where the image is a local resource id.
         */
        public VajraDistricBean(String text, int img, Type type) {
            this.text = text;
            this.img = img;
            this.type = type;
        }

        public VajraDistricBean(String text, String image, Type type) {
            this.text = text;
            this.imgUrl = image;
            this.type = type;
        }

        public VajraDistricBean(String text, String image, String url, Type type) {
            this.text = text;
            this.imgUrl = image;
            this.url = url;
            this.type = type;
        }

        /**
         * Sets no type, and stores its second argument in imgUrl, not url.
         */
        public VajraDistricBean(String text, String url) {
            this.text = text;
            this.imgUrl = url;
        }
    }
}
