/*
 * Shows a course index as a vertical list whose rows each pick one of five view types from
 * ViewTypeEum. getItemViewType sends non-empty "my course" rows to a fixed or scrolling layout
 * depending on their size, and all other rows use the view type they carry. onBind fills the
 * shared header (title and a "more" link that opens a list screen chosen by the row's course
 * type). It then hands off to initViewPager, initCategory or initMyCourse, each of which builds a
 * nested pager or list inside the recycled holder. Because holders are reused, each init step
 * clears what the previous bind attached before adding its own decoration or page listener.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.function.school_merger.activity.MyCourseListTabActivity;
import com.zaldatra.wskj.function.school_merger.activity.RecommendCourseListActivity;
import com.zaldatra.wskj.function.school_merger.activity.SchoolCourseListTabActivity;
import com.zaldatra.wskj.function.school_merger.bean.CourseBean;
import com.zaldatra.wskj.function.school_merger.bean.CourseIndexBean;
import com.zaldatra.wskj.function.school_merger.enums.CourseIndexTypeEnum;
import com.zaldatra.wskj.platform.view.WrapContentHeightViewPager;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class SchoolStudyAllCourseAdapter extends SuperAdapter<CourseIndexBean.ListBean> {

    private BaseActivity mActivity;

    public SchoolStudyAllCourseAdapter(final BaseActivity activity, final List<CourseIndexBean.ListBean> items) {
        super(activity, items, new SimpleMulItemViewType<CourseIndexBean.ListBean>() {
            @Override
            public int getItemViewType(int position, CourseIndexBean.ListBean courseIndexBean) {
                // Only a non-empty "my course" row gets one of the two my-course types; a null
                // list fails the size test and becomes mycourse_scroll. For example, 2 courses
                // gives mycourse and 3 gives mycourse_scroll.
                if (courseIndexBean.courseIndexTypeEnum == CourseIndexTypeEnum.mycourse && courseIndexBean.viewTypeEum != ViewTypeEum.empty) {
                    if (courseIndexBean.list != null && courseIndexBean.list.size() <= 2) {
                        return ViewTypeEum.mycourse.ordinal();
                    } else {
                        //可以滑动的
                        return ViewTypeEum.mycourse_scroll.ordinal();
                    }
                } else {
                    // View type ids are enum ordinals, so getLayoutId and onBind stay consistent
                    // as long as they also compare against ordinals.
                    return courseIndexBean.viewTypeEum.ordinal();
                }

            }

            @Override
            public int getLayoutId(int viewType) {
                // category and mycourse both fall through to the default category layout; only
                // mycourse_scroll has its own my-course layout.
                if (viewType == ViewTypeEum.viewpager.ordinal()) {
                    return R.layout.item_school_merger_study_all_course_viewpager;
                } else if (viewType == ViewTypeEum.empty.ordinal()) {
                    return R.layout.item_school_merger_study_all_course_empty;
                } else if (viewType == ViewTypeEum.mycourse_scroll.ordinal()) {
                    return R.layout.item_school_merger_study_my_course_category;
                }
                return R.layout.item_school_merger_study_all_course_category;
            }
        });
        this.mActivity = activity;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CourseIndexBean.ListBean item) {
        // These lookups run for every view type, so every layout returned by getLayoutId must
        // contain tvLabel, imgLabel and tvRightMore.
        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        tvLabel.setText(item.title);
        ImageView imgLabel = holder.findViewById(R.id.imgLabel);
        imgLabel.setVisibility(View.GONE);

        TextView tvRightMore = holder.findViewById(R.id.tvRightMore);
        tvRightMore.setVisibility(View.VISIBLE);
        // A new listener is set on each bind so it captures the current row; a courseIndexTypeEnum
        // outside the three cases leaves the click doing nothing.
        tvRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.courseIndexTypeEnum) {
                    case mycourse:
                        MyCourseListTabActivity.skipToCurrent(mActivity,item.title,2);
                        break;
                    case schoolcourse:
                        SchoolCourseListTabActivity.skipToCurrent(mActivity,item.title,2);
                        break;
                    case recommandcourse:
                        RecommendCourseListActivity.skipToCurrent(mActivity,item.title);
                        break;
                }
            }
        });
        if (viewType == ViewTypeEum.viewpager.ordinal()) {
            initViewPager(holder, layoutPosition, item);
        } else if (viewType == ViewTypeEum.category.ordinal()) {
            initCategory(holder, layoutPosition, item);
        } else if (viewType == ViewTypeEum.empty.ordinal()) {
            // INVISIBLE rather than GONE keeps the header's space in the empty row, while
            // my-course rows drop the link entirely.
            tvRightMore.setVisibility(View.INVISIBLE);
        } else if (viewType == ViewTypeEum.mycourse.ordinal() || viewType == ViewTypeEum.mycourse_scroll.ordinal()) {
            tvRightMore.setVisibility(View.GONE);
            initMyCourse(holder, layoutPosition, item);
        }
    }

    //我的课程
    private void initMyCourse(SuperViewHolder holder, int layoutPosition, CourseIndexBean.ListBean item) {
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);

        // The holder may already carry the decoration from an earlier bind; removing index 0
        // before adding keeps exactly one, so the 12dp spacing does not pile up on reuse.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        int res = DensityUtil.dp2px(mContext, 12);
        recyclerView.addItemDecoration(new SpacesItemDecoration(res, res, false, true));

        // The courses are copied into a fresh list, so a null row list yields an empty adapter.
        List<CourseBean> beans = new ArrayList<>();
        if (item.list != null) {
            beans.addAll(item.list);
        }
        SchoolStudyMyCourseAdapter adapter = new SchoolStudyMyCourseAdapter(mActivity,mContext, beans);
        recyclerView.setAdapter(adapter);
    }

    private void initCategory(SuperViewHolder holder, int layoutPosition, CourseIndexBean.ListBean item) {

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // Two-column grid; like initMyCourse, it removes the previous decoration before adding a
        // new one.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(manager);

        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        int res = DensityUtil.dp2px(mContext, 12);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, res, true, false, true));

        // Clicks are enabled for every row except school courses; for those,
        // SchoolStudyCourseAdapter lets only administrators open a course.
        SchoolStudyCourseAdapter adapter = new SchoolStudyCourseAdapter(mActivity,null, mContext, item.list, item.courseIndexTypeEnum != CourseIndexTypeEnum.schoolcourse);
        recyclerView.setAdapter(adapter);

    }

    //ViewPager
    private void initViewPager(SuperViewHolder holder, int layoutPos, CourseIndexBean.ListBean item) {
        //指示器
        FrameLayout flIndex = holder.findViewById(R.id.flIndex);
        final View viewThumb = holder.findViewById(R.id.viewThumb);
        // The pager is reset to page 0 below, so the thumb is moved back to the start to match.
        viewThumb.setTranslationX(0);

        WrapContentHeightViewPager viewPager = holder.findViewById(R.id.viewPager);
        SchoolStudyCourseViewPagerAdapter viewPagerAdapter = new SchoolStudyCourseViewPagerAdapter(mActivity,mContext, item.viewpagerList, item.courseIndexTypeEnum != CourseIndexTypeEnum.schoolcourse);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);

        final int indicatorSize = item.viewpagerList.size();
        // The previous bind's listener is kept in the pager's tag under R.id.viewPager; removing
        // it stops an old listener with a stale page count from moving the thumb.
        Object oldListener = viewPager.getTag(R.id.viewPager);
        if (oldListener instanceof ViewPager.OnPageChangeListener) {
            viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
            viewPager.setTag(R.id.viewPager, null);
        }
        // With zero or one page no indicator is shown, which also keeps the indicatorSize - 1
        // division below from dividing by zero.
        if (indicatorSize <= 1) {
            flIndex.setVisibility(View.GONE);
        } else {
            //指示器
            flIndex.setVisibility(View.VISIBLE);
            ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // The thumb slides across the free width of its parent. For example, a 100px
                    // parent with a 25px thumb gives totalDx 75; with 4 pages, page 2 lands at 2/3
                    // × 75 = 50px.
                    float totalDx = ((ViewGroup) viewThumb.getParent()).getWidth() - viewThumb.getWidth();
                    float translationX = (i * 1.0f) / (indicatorSize - 1) * totalDx;
                    viewThumb.setTranslationX(translationX);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };
            viewPager.addOnPageChangeListener(listener);
            // The listener is stored so that the next bind of this holder can find and remove it.
            viewPager.setTag(R.id.viewPager, listener);
        }
    }


    /**
     * Declaration order matters because the ordinals serve as RecyclerView view type ids.
     */
    public enum ViewTypeEum {
        viewpager,
        category,
        empty,
        mycourse,
        mycourse_scroll
    }
}
