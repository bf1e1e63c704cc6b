/*
 * Keeps two separate selections of class, kind and course, one for study and one for the home
 * page, each stored as an id and name pair written and read through SPUtil under the keys below.
 * Setters write the id and name of one level together, and getters read one value back by key.
 * getTextualSubjectMap turns the study kind and course into a request parameter map. The two
 * groups use different keys, so changing the home selection leaves the study selection unchanged
 * and the other way round.
 */
package com.zaldatra.wskj.textual.utils;

import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class TextualConfig {
    /**
     * The key actually stored is the string value, which for the study group begins
     * SP_STUDY_CATEGORY_ rather than matching the constant name, so readers and writers must both
     * go through these constants to agree on a key.
     */
    public static final String SP_KEY_TEXTTUAL_CLASS_ID="SP_STUDY_CATEGORY_CLASS_ID";
    public static final String SP_KEY_TEXTTUAL_CLASS_NAME="SP_STUDY_CATEGORY_CLASS_NAME";
    public static final String SP_KEY_TEXTTUAL_KIND_ID="SP_STUDY_CATEGORY_KIND_ID";
    public static final String SP_KEY_TEXTTUAL_KIND_NAME="SP_STUDY_CATEGORY_KIND_NAME";
    public static final String SP_KEY_TEXTTUAL_COURSE_ID="SP_STUDY_CATEGORY_COURSE_ID";
    public static final String SP_KEY_TEXTTUAL_COURSE_NAME="SP_STUDY_CATEGORY_COURSE_NAME";
    /**
     * The home group's strings equal their constant names and differ from every study key, which
     * is what keeps the two selections apart.
     */
    public static final String SP_KEY_TEXTTUAL_HOME_CLASS_ID="SP_KEY_TEXTTUAL_HOME_CLASS_ID";
    public static final String SP_KEY_TEXTTUAL_HOME_CLASS_NAME="SP_KEY_TEXTTUAL_HOME_CLASS_NAME";
    public static final String SP_KEY_TEXTTUAL_HOME_KIND_ID="SP_KEY_TEXTTUAL_HOME_KIND_ID";
    public static final String SP_KEY_TEXTTUAL_HOME_KIND_NAME="SP_KEY_TEXTTUAL_HOME_KIND_NAME";
    public static final String SP_KEY_TEXTTUAL_HOME_COURSE_ID="SP_KEY_TEXTTUAL_HOME_COURSE_ID";
    public static final String SP_KEY_TEXTTUAL_HOME_COURSE_NAME="SP_KEY_TEXTTUAL_HOME_COURSE_NAME";
//*************************下面的是学习之中的科目分类*****************************
    /**
     * 设置科目所属的大分类
     */
    public static void setClassIDName(String class_id, String class_name){
        // Both values are written in this one call so the id and name of a level stay in step;
        // writing one through SPUtil alone would let them diverge.
        SPUtil.setShareStringData(SP_KEY_TEXTTUAL_CLASS_ID,class_id);
        SPUtil.setShareStringData(SP_KEY_TEXTTUAL_CLASS_NAME,class_name);
    }
    public static void setKindIDName(String kind_id, String kind_name){
        SPUtil.setShareStringData(SP_KEY_TEXTTUAL_KIND_ID,kind_id);
        SPUtil.setShareStringData(SP_KEY_TEXTTUAL_KIND_NAME,kind_name);
    }
    public static void setCourseIDName(String course_id,String course_name){
        SPUtil.setShareStringData(SP_KEY_TEXTTUAL_COURSE_ID,course_id);
        SPUtil.setShareStringData(SP_KEY_TEXTTUAL_COURSE_NAME,course_name);
    }
    public static String getClassId(){
        return SPUtil.getShareStringData(SP_KEY_TEXTTUAL_CLASS_ID);
    }
    public static String getKindId(){
        return SPUtil.getShareStringData(SP_KEY_TEXTTUAL_KIND_ID);
    }
    public static String getKindName(){
        return SPUtil.getShareStringData(SP_KEY_TEXTTUAL_KIND_NAME);
    }
    public static String getCourseId(){
        return SPUtil.getShareStringData(SP_KEY_TEXTTUAL_COURSE_ID);
    }
    public static String getCourseName(){
        return SPUtil.getShareStringData(SP_KEY_TEXTTUAL_COURSE_NAME);
    }
    /**
     * Builds a fresh map on each call from the study group only, never the home group; kind_id and
     * course_id hold whatever getKindId and getCourseId return, including what SPUtil gives for a
     * key never set.
     */
    public static Map<String,String> getTextualSubjectMap(){
        Map<String, String> map=new HashMap<>();
        // user_id is added only for a logged-in user according to HomeLoginUtils.isLoginNoSkip();
        // the brace-less if covers only the next put.
        if (HomeLoginUtils.isLoginNoSkip())
         map.put("user_id", UserBean.getInstance().user_id);
        map.put("kind_id",getKindId());
        map.put("course_id",getCourseId());
        return map;
    }
    //*************************下面的是首页之中的科目分类*****************************
    /**
     * 设置科目所属的大分类
     */
    public static void setHomeClassIDName(String class_id, String class_name){
        // Writes only the home keys, so the study values read by getTextualSubjectMap are
        // unaffected.
        SPUtil.setShareStringData(SP_KEY_TEXTTUAL_HOME_CLASS_ID,class_id);
        SPUtil.setShareStringData(SP_KEY_TEXTTUAL_HOME_CLASS_NAME,class_name);
    }
    public static void setHomeKindIDName(String kind_id, String kind_name){
        SPUtil.setShareStringData(SP_KEY_TEXTTUAL_HOME_KIND_ID,kind_id);
        SPUtil.setShareStringData(SP_KEY_TEXTTUAL_HOME_KIND_NAME,kind_name);
    }
    public static void setHomeCourseIDName(String course_id,String course_name){
        SPUtil.setShareStringData(SP_KEY_TEXTTUAL_HOME_COURSE_ID,course_id);
        SPUtil.setShareStringData(SP_KEY_TEXTTUAL_HOME_COURSE_NAME,course_name);
    }
    public static String getHomeClassId(){
        return SPUtil.getShareStringData(SP_KEY_TEXTTUAL_HOME_CLASS_ID);
    }
    public static String getHomeKindId(){
        return SPUtil.getShareStringData(SP_KEY_TEXTTUAL_HOME_KIND_ID);
    }
    /**
     * Reads the course id stored by setHomeCourseIDName; getTextualSubjectMap does not consult it.
     */
    public static String getHomeCourseId(){
        return SPUtil.getShareStringData(SP_KEY_TEXTTUAL_HOME_COURSE_ID);
    }
    public static String getHomeCourseName(){
        return SPUtil.getShareStringData(SP_KEY_TEXTTUAL_HOME_COURSE_NAME);
    }

}
