/*
 * Builds the school home page from a list of Integer type codes, each code used directly as a
 * row's view type: a notice block that nests SchoolHomeNewsAdapter, and an entry block holding an
 * endless ViewPager backed by SchoolHomeEneterAdapter. replaceAllData is the way to load data,
 * since it stores the notices and the sign-in flag that the binders read and sets the static
 * MAX_COUNT, which both this class and SchoolHomeEneterAdapter use to fold pager positions into 4
 * or 5 entries. The entry block keeps the selected entry in mEnterType so the button below the
 * pager opens the section currently shown.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_school.activity.SigninListActivity;
import com.zaldatra.wskj.commodity.activity.SchoolRecommendCourseActivity;
import com.zaldatra.wskj.platform.activity.CSCourseListActivity;
import com.zaldatra.wskj.platform.activity.CSSchoolExamCenterAcativity;
import com.zaldatra.wskj.platform.activity.StudySchoolCourseListActivity;
import com.zaldatra.wskj.platform.bean.SchoolNoticeListBean;
import com.zaldatra.wskj.platform.view.SchoolHomeEnterTransformer;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.TextViewUtil;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 智慧云大课堂首页
 */

public class SchoolHomePageAdapter extends SuperAdapter<Integer> {

    /**
     * Values the Integer items must hold; any code other than TYPE_SCHOOL_NEWS gets the entry
     * layout, but onBind fills only these two.
     */
    public static final int TYPE_SCHOOL_NEWS = 0;
    public static final int TYPE_SCHOOL_ENTER = 1;

    /**
     * Static and writable, so one value is shared by every instance and by
     * SchoolHomeEneterAdapter; it equals the number of entry icons, 5 with sign-in and 4 without.
     */
    public static int MAX_COUNT = 5;

    private List<SchoolNoticeListBean.NoticeBean> mNoticeData;
    /**
     * Folded index of the page last selected, read by the button's click listener.
     */
    private int mEnterType;
    private boolean mHasSignin;

    public SchoolHomePageAdapter(Context context, List<Integer> data) {
        super(context, data, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int position, Integer type) {
                return type;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_SCHOOL_NEWS) {
                    return R.layout.layout_school_home_news;
                } else {
                    return R.layout.layout_school_home_enter;
                }
            }
        });
    }

    /**
     * Notices, flag and MAX_COUNT are set before replaceAll so the rebinding it leads to reads the
     * new values.
     */
    public void replaceAllData(List<Integer> data, List<SchoolNoticeListBean.NoticeBean> noticeData, boolean hasSignin) {
        mNoticeData = noticeData;
        mHasSignin = hasSignin;

        if (hasSignin) {
            MAX_COUNT = 5;
        } else {
            MAX_COUNT = 4;
        }

        replaceAll(data);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final Integer item) {
        if (viewType == TYPE_SCHOOL_NEWS) {
            initNews(holder);
        } else if (viewType == TYPE_SCHOOL_ENTER) {
            initEnter(holder);
        }
    }

    private void initEnter(SuperViewHolder holder) {
        final TextView tvEnter = holder.findViewById(R.id.tvEnter);

        final ViewPager viewPager = holder.findViewById(R.id.viewPager);
        // The side padding leaves a centre strip of IMAGE_SCALE of the screen; for a width of 1080
        // each side gets 1080 × 0.45 / 2 = 243, leaving 594, the icon width.
        int padding = (int) (DensityUtil.getScreenWidth(mContext) * (1 - SchoolHomeEneterAdapter.IMAGE_SCALE) / 2);
        viewPager.setPadding(padding, 0, padding, 0);

        // The order of drawables defines the entry indices used by onPageSelected, the button and
        // the page click in SchoolHomeEneterAdapter: indices 0 to 3 are always present, index 4
        // only with sign-in.
        List<Integer> data = new ArrayList<>();
        data.add(R.mipmap.icon_school_enter_course);
        data.add(R.mipmap.icon_school_enter_study);
        data.add(R.mipmap.icon_school_enter_recommed);
        data.add(R.mipmap.icon_school_enter_my_course);

        if (mHasSignin) {
            data.add(R.mipmap.icon_school_enter_signin);
        }

        SchoolHomeEneterAdapter adapter = new SchoolHomeEneterAdapter(mContext, data);
        SchoolHomeEnterTransformer decorToolsTransformer = new SchoolHomeEnterTransformer();
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(false, decorToolsTransformer);
        // Keeps MAX_COUNT pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(MAX_COUNT);

        UIndicator indicator = holder.findViewById(R.id.indicator);
        // The indicator is given MAX_COUNT rather than the adapter's Integer.MAX_VALUE count.
        indicator.attachToViewPager(viewPager, MAX_COUNT);

        // A recycled holder still carries the listener from its last bind in the view tag;
        // removing it keeps one listener per pager, so an old one cannot write a stale label or
        // mEnterType.
        ViewPager.OnPageChangeListener oldListener = (ViewPager.OnPageChangeListener) viewPager.getTag(R.id.viewPager);
        if (oldListener != null) {
            viewPager.removeOnPageChangeListener(oldListener);
        }
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Folds the endless position the same way as SchoolHomeEneterAdapter, so the label
                // and mEnterType follow the icon on screen; an index with no label leaves the text
                // empty.
                i = i % MAX_COUNT;
                mEnterType = i;
                String text = "";
                if (i == 0) {
                    text = "去看课";
                } else if (i == 1) {
                    text = "去考试";
                } else if (i == 2) {
                    text = "去看看";
                } else if (i == 3) {
                    text = "去学习";
                } else if (i == 4) {
                    text = "去设置";
                }

                tvEnter.setText(text);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        // The listener is registered before setCurrentItem so the jump below reaches
        // onPageSelected and sets the first label and mEnterType.
        viewPager.setTag(R.id.viewPager, pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        // start deep inside the endless pager, on a multiple of 4 and 5 so the first entry shows
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - 3);

        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same index-to-section mapping as the page click in SchoolHomeEneterAdapter.
                if (mEnterType == 0) {
                    //课程中心
                    BQActivitySkipUtil.skip(mContext, CSCourseListActivity.class);
                } else if (mEnterType == 1) {
                    //考试中心
                    BQActivitySkipUtil.skip(mContext, CSSchoolExamCenterAcativity.class);
                } else if (mEnterType == 2) {
                    //推荐课程
                    BQActivitySkipUtil.skip(mContext, SchoolRecommendCourseActivity.class);
                } else if (mEnterType == 3) {
                    //本站好课
                    BQActivitySkipUtil.skip(mContext, StudySchoolCourseListActivity.class);
                } else if (mEnterType == 4) {
                    //签到
                    SigninListActivity.skipToCurrent(mContext);
                }
            }
        });
    }

    private void initNews(SuperViewHolder holder) {
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        TextViewUtil.setBackgroundShape(recyclerView, "#1A000000");
        recyclerView.setNestedScrollingEnabled(false);
        // The leading null becomes the header row of SchoolHomeNewsAdapter; mNoticeData comes from
        // replaceAllData and must not be null, since addAll of null throws NullPointerException.
        List<SchoolNoticeListBean.NoticeBean> data = new ArrayList<>();
        data.add(null);
        data.addAll(mNoticeData);
        SchoolHomeNewsAdapter adapter = new SchoolHomeNewsAdapter(mContext, data, "公告详情");
        recyclerView.setAdapter(adapter);
    }

}
