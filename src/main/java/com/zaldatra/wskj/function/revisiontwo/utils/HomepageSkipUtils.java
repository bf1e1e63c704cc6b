/*
 * Maps homepage data to navigation. Item clicks, "more" links, shop-category taps and fixed
 * function entries each pick a target activity from the bean fields or enum they are given, and
 * several targets require HomeLoginUtils.isLogin first. configItemSkip is the entry point for item
 * clicks and falls back to contentIdSkip or to BQSkipUtils.typeSkipNew. functionSkip can also
 * route through AppPublicParamsUtils. getOnlinePlatformInfo is the only path that fetches data
 * before navigating, and it shows a loading dialog until TeacherServeRequest replies.
 */
package com.zaldatra.wskj.function.revisiontwo.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.commodity.activity.ApplyBookActivity;
import com.zaldatra.wskj.commodity.activity.BookCommodityDetailActivity;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.commodity.bean.TeacherListBean;
import com.zaldatra.wskj.commodity.request.TeacherServeRequest;
import com.zaldatra.wskj.function.daibei.activity.DaibeiChooseSubjectActivity;
import com.zaldatra.wskj.function.homepage.activity.HomeBookActivity;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.just_vocabulary.activity.WordsActivity;
import com.zaldatra.wskj.function.liankao.activity.LianKaoLoginActivity;
import com.zaldatra.wskj.function.liankao.activity.LiankaoAllPlacesEnterActivity;
import com.zaldatra.wskj.function.liankao.activity.LiankaoExamAnlysisActivity;
import com.zaldatra.wskj.function.liankao.activity.LiankaoGoodsListActivity;
import com.zaldatra.wskj.function.liankao.activity.LiankaoProvinceHomeActiviry;
import com.zaldatra.wskj.function.liankao.activity.LiankaoScoreQueryActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.ContactUsActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.CoursesGoodsCommodityDetailActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.GoodsCommonTabActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.HomepageGoodsMoreListActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.HomepageNewsListActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.LearningToolsActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.MaterialDownloadTabActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.MyTextBookTabActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.ResourceDownloadTabActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.ShoppingMallPrimaryClassificationActivity;
import com.zaldatra.wskj.function.revisiontwo.bean.CategoryBean;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageAdapterItemEnum;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageFunctionEnum;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageTypeEnum;
import com.zaldatra.wskj.function.school_merger.utils.SchoolMergerSkipUtils;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;

/**
 * 首页item页面跳转工具类
 */
public class HomepageSkipUtils {

    /**
     * 首页item点击跳转
     */
    public static void configItemSkip(Context mContext, HomeDataChildBean homeDataChildBean, BQSkipUtils.BQSkipSelectListener bqSkipSelectListener) {

        // The checks run in a fixed order, and the first match wins. First comes the
        // selfSkipToCoursesGoodsDetail flag with a non-empty items.code, then the two fixed url
        // keys, then contentId routing, then type routing. Because the url keys are checked early,
        // they win even when items or jump_items are set. contentId routing runs only when items
        // exists and jump_items is null or has type 0. Every other case, including a null items,
        // goes to typeSkipNew with jump_items.
        if (homeDataChildBean.selfSkipToCoursesGoodsDetail && homeDataChildBean.items != null && !TextUtils.isEmpty(homeDataChildBean.items.code)) {
            CoursesGoodsCommodityDetailActivity.skipToCurrent(mContext, homeDataChildBean.items.code);
        } else if ("xxgj_dcsj".equals(homeDataChildBean.url)) {
            // 单词听写
            if (HomeLoginUtils.isLogin(mContext)) {
                // If isLogin returns false, this branch does nothing and does not fall through to
                // the later branches.
                WordsActivity.skipToCurrent(mContext, null);
            }

        } else if ("xxgj_zsdb".equals(homeDataChildBean.url)) {
            // 智能背单
            if (HomeLoginUtils.isLogin(mContext)) {
                // This branch uses the same login gate as the one above, so a logged-out click
                // ends here.
                DaibeiChooseSubjectActivity.skipToCurrent(mContext);
            }
        } else
            if (homeDataChildBean.items != null && (homeDataChildBean.jump_items == null || homeDataChildBean.jump_items.type == 0)) {

            //通过contentid跳转
            contentIdSkip(mContext, homeDataChildBean);

        } else {
            // 通过type跳转
            BQSkipUtils.typeSkipNew(mContext, homeDataChildBean.jump_items, bqSkipSelectListener);
        }

    }

    /**
     * 首页item，通过items.contentid判断跳转对应页面
     */
    public static void contentIdSkip(Context mContext, HomeDataChildBean homeDataChildBean) {

        // Only four content ids navigate, and each needs its own non-empty field: 7 needs
        // items.code, 4 needs items.book_id, 8 needs items.url and 18 needs items.course_id. Any
        // other id, or a matching id whose field is empty, does nothing. For example, contentId 4
        // with an empty book_id passes through every branch without navigating.
        if (homeDataChildBean.items != null) {
            // The text from getItemContentId is converted to an int by
            // DataConversionUtil.parseInteger, and that int alone picks the branch.
            int contentId = DataConversionUtil.parseInteger(homeDataChildBean.getItemContentId());
            if (contentId == 7 && !TextUtils.isEmpty(homeDataChildBean.items.code)) {
                //物理图书
                TextualCommondityDetailActivity.skipToCurrent(mContext, homeDataChildBean.items.title, homeDataChildBean.items.code);
            } else if (contentId == 4 && !TextUtils.isEmpty(homeDataChildBean.items.book_id)) {
                //彩色图书
                BookCommodityDetailActivity.skipToCurrent(mContext, homeDataChildBean.items.book_id);
            } else if (contentId == 8 && !TextUtils.isEmpty(homeDataChildBean.items.url)) {
                //刷题中心web页面
                ActionUrlActivity.skipToCurrent(mContext, homeDataChildBean.items.article_id, homeDataChildBean.items.url, homeDataChildBean.getShareBean(), null);
            } else if (contentId == 18 && !TextUtils.isEmpty(homeDataChildBean.items.course_id)) {
                //云课程
                CloudCourseCommondityDetailActivity.skipToCurrent(mContext, homeDataChildBean.items.course_id);
            }
        }
    }

    /**
     * 首页more跳转
     */
    public static void moreSkip(Context mContext, HomeDataGroupBean homeDataGroupBean, HomepageTypeEnum homepageTypeEnum) {

        // The tag code is mapped to an item enum, with 1 as the second argument. goodsDefaultWhite
        // and goodsbook open the goods list, news opens the news list, and any other value does
        // nothing. Both targets receive the same arguments, with tag_id and tagsub_id turned into
        // strings by String.valueOf.
        HomepageAdapterItemEnum homepageAdapterItemEnum = HomepageAdapterItemEnum.getItemEnumByTagcode(homeDataGroupBean.tagcode, 1);
        switch (homepageAdapterItemEnum) {

            case goodsDefaultWhite:
            case goodsbook:
                // 跳转商品列表
                HomepageGoodsMoreListActivity.skipToCurrent(mContext, homeDataGroupBean.tag,
                        homeDataGroupBean.selfProvinceId, homeDataGroupBean.page_id, String.valueOf(homeDataGroupBean.tag_id), String.valueOf(homeDataGroupBean.tagsub_id), homeDataGroupBean.selfCatId, homepageTypeEnum);
                break;

            case news:
                // 跳转新闻列表
                HomepageNewsListActivity.skipToCurrent(mContext, homeDataGroupBean.tag, homeDataGroupBean.selfProvinceId,
                        homeDataGroupBean.page_id, String.valueOf(homeDataGroupBean.tag_id), String.valueOf(homeDataGroupBean.tagsub_id), homeDataGroupBean.selfCatId, homepageTypeEnum);
                break;
        }
    }

    /**
     * 商城功能跳转方法，包括一级分类、二级分类
     */
    public static void shoppingMallFunctionSkip(Context mContext, CategoryBean categoryBean, HomepageTypeEnum homepageTypeEnum) {

        // On the primary-classification page, a tap opens the goods tab page with the category's
        // top_id and id. From any other page type, it opens the primary-classification page for
        // that category and passes shoppingMallPrimaryClassification, so the next tap there takes
        // the first branch.
        if (homepageTypeEnum == HomepageTypeEnum.shoppingMallPrimaryClassification) {
            GoodsCommonTabActivity.skipToCurrent(mContext, categoryBean.name, categoryBean.top_id, categoryBean.id);
        } else {
            ShoppingMallPrimaryClassificationActivity.skipToCurrent(mContext, categoryBean.name, categoryBean.id, HomepageTypeEnum.shoppingMallPrimaryClassification);
        }
    }

    /**
     * function跳转统一处理
     */
    public static void functionSkip(Context mContext, HomepageFunctionEnum homepageFunctionEnum, HomeDataGroupBean homeDataGroupBean) {

        // Most cases pass the enum's text as the page title, and enum values without a case do
        // nothing. mySchool and schoolEnter share one path.
        switch (homepageFunctionEnum) {
            case resourceDownload:
                // 资源下载
                ResourceDownloadTabActivity.skipToCurrent(mContext, homepageFunctionEnum.text);
                break;
            case mySchool:
            case schoolEnter:
                // This path passes null for three arguments and true for the last.
                if (HomeLoginUtils.isLogin(mContext)) {
                    SchoolMergerSkipUtils.skipToShoolEnterCheck(mContext, null, null, null, true);
                }
                break;
            case myExercise:
                // 我的习题
                if (HomeLoginUtils.isLogin(mContext)) {
                    MyTextBookTabActivity.skipToCurrent(mContext, homepageFunctionEnum.text);
                }
                break;
            case studyTools:
                // 学习工具
                LearningToolsActivity.skipToCurrent(mContext, homepageFunctionEnum.text);
                break;
            case bookCategory:
                // 图书分类
                HomeBookActivity.skipToCurrentWithTitle(mContext, homepageFunctionEnum.text);
                break;
            case contactUs:
                // 联系我们
                ContactUsActivity.skipToCurrent(mContext, homepageFunctionEnum.text);
                break;
            case liankaoEnter:
                // 联考入口
                if (homeDataGroupBean == null || TextUtils.isEmpty(homeDataGroupBean.selfProvinceId) || "0".equals(homeDataGroupBean.selfProvinceId)) {
                    LiankaoAllPlacesEnterActivity.skipToCurrent(mContext);
                } else {
                    LiankaoProvinceHomeActiviry.skipToCurrent(mContext, homeDataGroupBean.selfProvince, homeDataGroupBean.selfProvinceId);
                }
                break;
            case applyPlatform:
                //申请平台
                AppPublicParamsUtils.skipToapplyPlatform(mContext);
                break;
            case liankaoSign:
                // 立即报名
                LiankaoGoodsListActivity.skipToCurrent(mContext, "联考科目");
                break;
            case examEnter:
                //考试入口
                if (HomeLoginUtils.isLogin(mContext)) {
                    LianKaoLoginActivity.skipToCurrent(mContext, "考试入口", null, null, null);
                }
                break;
            case queryResults:
                //成绩查询
                if (HomeLoginUtils.isLogin(mContext)) {
                    LiankaoScoreQueryActivity.skipToCurrent(mContext, homepageFunctionEnum.text);
                }
                break;
            case examAnly:
                //考试分析
                if (HomeLoginUtils.isLogin(mContext)) {
                    LiankaoExamAnlysisActivity.skipToCurrent(mContext, homepageFunctionEnum.text);
                }
                break;
            case materialDownload:
                // 资料下载
                MaterialDownloadTabActivity.skipToCurrent(mContext, homepageFunctionEnum.text);
                break;
        }

    }

    /**
     * 查看联系客服信息
     */
    public static void getOnlinePlatformInfo(Context context, int typeId) {
        // Shows a loading dialog, fetches the teacher list for typeId, and then opens
        // ApplyBookActivity.
        CustomDialogUtil customDialogUtil = new CustomDialogUtil();
        customDialogUtil.showDialog(context);
        TeacherServeRequest.getTeacherServe(typeId, new OnHttpServiceListener<TeacherListBean>() {
            @Override
            public void result(TeacherListBean bean) {
                customDialogUtil.dismissDialog();
                String[] key = {"typeId", "class1"};
                // typeId is boxed so it fits the Serializable array. The key and value arrays pair
                // up by index, so "typeId" maps to typeId and "class1" to the reply's class1.
                Serializable[] value = {typeId, bean.class1};
                BQActivitySkipUtil.skip(context, key, value, ApplyBookActivity.class);
            }

            @Override
            public void error(String info) {
                customDialogUtil.dismissDialog();
                // Empty error text closes the dialog silently, with no toast. The same holds for
                // notNet.
                if (!TextUtils.isEmpty(info)) {
                    ToastUtil.showLong(context, info);
                }
            }

            @Override
            public void notNet(String info) {
                customDialogUtil.dismissDialog();
                if (!TextUtils.isEmpty(info)) {
                    ToastUtil.showLong(context, info);
                }
            }
        });
    }

}
