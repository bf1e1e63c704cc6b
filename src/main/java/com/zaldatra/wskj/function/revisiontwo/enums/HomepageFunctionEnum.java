/*
 * Defines entries that each pair a display label with a mipmap resource id, and builds the ordered
 * entries for a given HomepageTypeEnum. Each call builds a fresh ArrayList, so a caller can change
 * the returned list without affecting later calls.
 */
package com.zaldatra.wskj.function.revisiontwo.enums;

import com.zaldatra.wskj.R;

import java.util.ArrayList;
import java.util.List;

public enum HomepageFunctionEnum {
    resourceDownload("资源下载", R.mipmap.icon_revisiontwo_home_download),
    mySchool("我的学校", R.mipmap.icon_revisiontwo_home_school),
    myExercise("我的教材", R.mipmap.icon_revisiontwo_home_exercise),
    studyTools("学习工具", R.mipmap.icon_revisiontwo_home_tools),

    bookCategory("图书分类", R.mipmap.icon_revisiontwo_home_bookcategory),
    materialDownload("推书物料", R.mipmap.icon_revisiontwo_material_download),
    contactUs("联系我们", R.mipmap.icon_revisiontwo_home_contactus),

    liankaoEnter("联考入口", R.mipmap.icon_revisiontwo_home_liankaoenter),
    schoolEnter("学校入口", R.mipmap.icon_revisiontwo_home_school),
    applyPlatform("申请平台", R.mipmap.icon_revisiontwo_home_applyplatform),

    liankaoSign("联考报名", R.mipmap.icon_revisiontwo_home_liankaosign),
    examEnter("考试入口", R.mipmap.icon_revisiontwo_home_examenter),
    queryResults("成绩查询", R.mipmap.icon_revisiontwo_home_queryresults),
    examAnly("考试解析", R.mipmap.icon_revisiontwo_home_exananly),

    zhijiaogaokao("职教高考", R.mipmap.icon_revisiontwo_home_zhijiaogaokao),
    zhuanshengben("专升本", R.mipmap.icon_revisiontwo_home_zhuanshengben),
    gradedExaminations("等级考试", R.mipmap.icon_revisiontwo_home_gradedexam),
    certification("资格认证", R.mipmap.icon_revisiontwo_home_certification),
    vocationalSkills("职业技能", R.mipmap.icon_revisiontwo_home_vocationalskills),
    publicCourses("公共课.慕课", R.mipmap.icon_revisiontwo_home_publiccourses),

    shoppingBook("零售图书", R.mipmap.icon_revisiontwo_home_shoppingbook);

    public String text;
    /**
     * Resource id from R.mipmap; schoolEnter uses the same icon as mySchool.
     */
    public int icon;

    HomepageFunctionEnum(String text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    /**
     * A null argument throws NullPointerException at the switch. ebook and
     * shoppingMallPrimaryClassification match no case and get an empty list.
     */
    public static List<HomepageFunctionEnum> getFunctionsByHomeTypeEnum(HomepageTypeEnum homeTypeEnum) {
        List<HomepageFunctionEnum> functions = new ArrayList<>();

        // Case labels name HomepageTypeEnum constants, while the add calls name this enum's
        // constants. So case zhijiaogaokao and the later add(zhijiaogaokao) refer to different
        // types.
        switch (homeTypeEnum){
            case homepage:
                functions.add(resourceDownload);
                functions.add(mySchool);
                functions.add(myExercise);
                functions.add(studyTools);
                break;
            case book:
                // resourceDownload appears in both the homepage and book lists; here it comes
                // second, after bookCategory.
                functions.add(bookCategory);
                functions.add(resourceDownload);
                functions.add(materialDownload);
                functions.add(contactUs);
                break;
            case liankao:
                functions.add(liankaoSign);
                functions.add(examEnter);
                functions.add(queryResults);
                functions.add(examAnly);
                break;
            case zhijiaogaokao:
                functions.add(liankaoEnter);
                functions.add(schoolEnter);
                functions.add(applyPlatform);
                break;
            case shoppingMall:
                // Six entries, the longest list; the caller receives them in insertion order.
                functions.add(zhijiaogaokao);
                functions.add(zhuanshengben);
                functions.add(gradedExaminations);
                functions.add(certification);
                functions.add(vocationalSkills);
                functions.add(publicCourses);
                break;
        }

        return functions;
    }
}
