/*
 * Keeps one shared copy of the school login data: token, user and partner user, plus derived
 * self-prefixed fields. getInstance builds it lazily from the SP_SM_SCHOOL_USER_INFO shared
 * preference with fastjson, or falls back to an empty instance. setSchoolInfoTotalBean fills the
 * derived fields on the given object, makes it the shared instance and saves it as Gson JSON under
 * the same key. Passing null clears that key and resets to an empty instance. Callers read the
 * self-prefixed fields, which are filled only through setSchoolInfoTotalBean.
 */
package com.zaldatra.wskj.function.school_merger.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zaldatra.wskj.util.SPUtil;

public class SchoolInfoTotalBean {

    /**
     * Null until the first getInstance or setSchoolInfoTotalBean call; after that it is never
     * null, since both paths always assign an instance.
     */
    private static SchoolInfoTotalBean mSchoolInfoTotalBean;

    private SchoolInfoTotalBean() {
    }

    public static SchoolInfoTotalBean getInstance() {
        if (mSchoolInfoTotalBean == null) {
            synchronized (SchoolInfoTotalBean.class) {
                // The second check inside the lock means a thread that waited on the lock does not
                // parse the stored data again.
                if (mSchoolInfoTotalBean == null) {
                    // restore the cached login info from shared preferences
                    String userInfo = SPUtil.getShareStringData("SP_SM_SCHOOL_USER_INFO");
                    if (!TextUtils.isEmpty(userInfo)) {
                        mSchoolInfoTotalBean = JSON.parseObject(userInfo, SchoolInfoTotalBean.class);
                    }

                    // Covers both nothing stored and parsing that yields null, so getInstance
                    // never returns null.
                    if (mSchoolInfoTotalBean == null) {
                        mSchoolInfoTotalBean = new SchoolInfoTotalBean();
                    }
                }
            }
        }

        return mSchoolInfoTotalBean;
    }

    public TokenBean token;
    public UserBean user;
    public PartnerUserBean partnerUser;

    /**
     * Derived values saved together with the bean, so an instance restored by getInstance carries
     * the values computed when it was set.
     */
    public String selfAuthorization;
    public String selfKsqxId;
    public String selfPartnerCode;
    public String selfSchoolId;
    public String selfSchoolName;

    /**
     * Mutates the passed object in place before storing it. Derived fields whose source is missing
     * keep whatever value the object already had.
     */
    public static void setSchoolInfoTotalBean(SchoolInfoTotalBean schoolInfoTotalBean) {
        if (schoolInfoTotalBean != null) {
            if (schoolInfoTotalBean.token != null) {
                // Example: token_type "Bearer" and access_token "abc" give "Bearer abc".
                schoolInfoTotalBean.selfAuthorization = schoolInfoTotalBean.token.getAuthorization();
            }

            if (schoolInfoTotalBean.user != null) {
                schoolInfoTotalBean.selfKsqxId = schoolInfoTotalBean.user.ksqx_id;
            }

            if (schoolInfoTotalBean.partnerUser != null) {
                if (schoolInfoTotalBean.partnerUser.partner != null) {
                    schoolInfoTotalBean.selfSchoolId = schoolInfoTotalBean.partnerUser.partner.id;
                    schoolInfoTotalBean.selfSchoolName = schoolInfoTotalBean.partnerUser.partner.partner;
                }

                // ksqx_id "1" with a student present takes the student's partnercode. Any other
                // ksqx_id, or "1" with no student, takes the teacher's code when a teacher exists;
                // otherwise selfPartnerCode is left unchanged.
                if ("1".equals(schoolInfoTotalBean.selfKsqxId) && schoolInfoTotalBean.partnerUser.student != null) {
                    schoolInfoTotalBean.selfPartnerCode = schoolInfoTotalBean.partnerUser.student.partnercode;
                } else {
                    if (schoolInfoTotalBean.partnerUser.teacher != null) {
                        schoolInfoTotalBean.selfPartnerCode = schoolInfoTotalBean.partnerUser.teacher.partnercode;
                    }
                }
            }

            // The instance is swapped before saving, and Gson writes the derived self-prefixed
            // fields along with the raw ones.
            mSchoolInfoTotalBean = schoolInfoTotalBean;
            SPUtil.setShareStringData("SP_SM_SCHOOL_USER_INFO", new Gson().toJson(schoolInfoTotalBean));
        } else {
            // An empty stored string is treated by getInstance as nothing stored.
            SPUtil.setShareStringData("SP_SM_SCHOOL_USER_INFO", "");
            mSchoolInfoTotalBean = new SchoolInfoTotalBean();
        }
    }

    public static class UserBean {

        public String id;
        public String user_id;
        public String phone;
        public String email;
        public String img;
        public String specialized;
        public String source;
        public String partner_id;
        /**
         * Copied into selfKsqxId, where "1" selects the student's partner code over the teacher's.
         */
        public String ksqx_id;
        public String role;
        public String identity_text;
        public String active;
    }

    public static class PartnerUserBean {

        public StudentBean student;
        public TeacherBean teacher;
        public PartnerBean partner;
    }

    public static class StudentBean {

        public String user_id;
        public String class_id;
        public String createtime;
        public String op_id;
        public String partnercode;
        public String bindtime;
        public String mobile;
        public String name;
    }

    public static class TeacherBean {

        public String id;
        public String user_id;
        public String createtime;
        public String updatetime;
        public String op_id;
        public String partnercode;
        public String bindtime;
        public String mobile;
        public String name;
        public String email;
        public String remark;
        public String ksqx_id;
    }

    public static class PartnerBean {

        public String id;
        public String partner;
        public String address;
        public int is_exp;
    }
}
