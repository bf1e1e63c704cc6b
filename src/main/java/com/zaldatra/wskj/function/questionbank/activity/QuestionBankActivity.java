/*
 * Hosts the question-bank home as a tab strip with one QuestionBankFragment per category. onCreate
 * reads the target category and course ids from the launch intent, attaches the tab scroll
 * listener, and starts the home request. When the request returns categories, they are turned into
 * tab titles and fragments, and the matching tab is preselected. skipToCurrent is the entry point
 * that fills those intent extras. The hint image beside the tabs is hidden once the strip is
 * scrolled fully right and shown again otherwise.
 */
package com.zaldatra.wskj.function.questionbank.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.function.questionbank.bean.QuestionBankBean;
import com.zaldatra.wskj.function.questionbank.fragment.QuestionBankFragment;
import com.zaldatra.wskj.function.questionbank.request.QuestionBankRequest;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: QuestionBankActivity
 * @Description: 题库
 */
public class QuestionBankActivity extends CCTabLayoutActivity {

    /**
     * Bound by ButterKnife and toggled from the tab scroll listener.
     */
    @BindView(R.id.imgHasMore)
    ImageView mImgHasMore;

    //判断tab右滑后更新图片
    private boolean mIsTabRight;

    /**
     * Either id may be null or empty; initViewpageData treats a non-empty class id as taking
     * priority over the kind id.
     */
    private String mSelectClassId;
    private String mSelectKindId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getStringExtra("title");
        setTitle("题库");
        setTabLineVisible(View.VISIBLE);

        mSelectClassId = getIntent().getStringExtra("classId");
        mSelectKindId = getIntent().getStringExtra("kindId");

        mPageIdEnum = PageIdEnum.textual_home;
        mViewUrl = "https://app.sample-school.example/getNewAppTab1V4";
        setTabListener();
        getData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    /**
     * Any state other than right restores the hint, including states seen while scrolling back
     * from the right edge.
     */
    private void setTabListener() {
        getTabLayout().setOnScrollStateListener(new SlidingTabLayout.OnScrollStateListener() {
            @Override
            public void scrollStateChange(SlidingTabLayout.ScrollState state) {
                if (state == SlidingTabLayout.ScrollState.right) {
                    if (!mIsTabRight) {
                        mImgHasMore.setVisibility(View.GONE);
                        mIsTabRight = true;
                    }
                } else {
                    if (mIsTabRight) {
                        mImgHasMore.setVisibility(View.VISIBLE);
                        mIsTabRight = false;
                    }
                }
            }
        });
    }

    @Override
    public void initViewpageData() {
    }

    /**
     * The empty-state code depends on the outcome: 0 when at least one category arrives, 1 when
     * kinds is null or empty, 3 on a request error, and 2 when there is no network.
     */
    @Override
    public void getData() {
        showLoading();
        QuestionBankRequest.getQuestionBankHome(null, new OnHttpServiceListener<QuestionBankBean>() {
            @Override
            public void result(QuestionBankBean questionBankBean) {
                dismissLoading(null);
                if (questionBankBean.kinds != null && questionBankBean.kinds.size() > 0) {
                    setEmptyDefault(0);
                    initViewpageData(questionBankBean.kinds);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Rebuilds mTitleList and mFragmentList in category order, so tab i always pairs with fragment
     * i.
     */
    private void initViewpageData(List<BookCatChildBean> kindBeans) {
        StringBuffer stringBuffer = new StringBuffer();
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        int selectPosition = 0;
        for (int i = 0; i < kindBeans.size(); i++) {
            BookCatChildBean kindBean = kindBeans.get(i);

            stringBuffer.append(kindBean.class_name);
            mTitleList.add(kindBean.class_name);

            QuestionBankFragment fragment = new QuestionBankFragment();

            //查找是否需要马上跳转到某个分类
            boolean isSkip = false;
            // The course-id search runs only when no class id was given; if both ids are set, only
            // the class id is matched.
            if (TextUtils.isEmpty(mSelectClassId) && !TextUtils.isEmpty(mSelectKindId)) { //没有要跳转的目录id，但有指定具体课程，去查询有无匹配的课程
                List<BookCatChildBean.CatTwoBean> courseBeans = kindBean.getList();
                // A null child list is read as empty, so such a category cannot match on kind id.
                for (BookCatChildBean.CatTwoBean courseBean : courseBeans != null ? courseBeans : new ArrayList<BookCatChildBean.CatTwoBean>()) {
                    if (mSelectKindId.equals(courseBean.kind_id)) {
                        isSkip = true;
                    }
                }
            }
            // The matching tab gets the requested kind id. Because the loop keeps going, the last
            // matching category becomes selectPosition; with no match it stays 0.
            if ((!TextUtils.isEmpty(mSelectClassId) && mSelectClassId.equals(kindBean.class_id)) || isSkip) {
                FragmentUtil.putSerializable(fragment, "classId", kindBean.class_id, "kindId", mSelectKindId);
                selectPosition = i;
            } else {
                // Tabs that do not match default to their first child course, or to "0" when there
                // are no children.
                if (kindBean.getList() != null && kindBean.getList().size() > 0) {
                    BookCatChildBean.CatTwoBean catTwoBean = kindBean.getList().get(0);
                    FragmentUtil.putSerializable(fragment, "classId", kindBean.class_id, "kindId", catTwoBean.kind_id);
                } else {//没有子分类时使用默认的kindId
                    FragmentUtil.putSerializable(fragment, "classId", kindBean.class_id, "kindId", "0");
                }
            }
            mFragmentList.add(fragment);
        }

        // Measures all titles joined at 14sp and passes the leftover screen width with the tab
        // count. Example: a 1080px screen with titles measuring 600px across 4 tabs passes 480 and
        // 4.
        Paint paint = new Paint();
        paint.setTextSize(DensityUtil.sp2px(this, 14));
        float length = paint.measureText(stringBuffer.toString());
        setTabPaddingEpualBefore(ScreenUtils.getWidth(this) - length, kindBeans.size());

        // The pager must be built from the new lists before the selected item is set.
        initViewpage();
        setCurrentItem(selectPosition);
    }

    /**
     * keys and values are parallel arrays, so entry i of values goes under key i. onCreate reads
     * the classId and kindId entries.
     */
    public static void skipToCurrent(Context context, String title,
                                     String classId, String kindId, PageIdEnum pageIdEnum) {
        String[] keys = new String[]{"title", "classId", "kindId", "KEY_PRE_PAGE_ID_ENUM"};
        Serializable[] values = new Serializable[]{title, classId, kindId, pageIdEnum};
        BQActivitySkipUtil.skip(context, keys, values, QuestionBankActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_bank_new;
    }
}
