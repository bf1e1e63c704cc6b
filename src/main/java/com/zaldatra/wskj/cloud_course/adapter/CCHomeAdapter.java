/*
 * Builds the cloud course home page as a list of sections in which each Integer item is itself the
 * section's view type. The list only fixes the order of sections, and all content comes from the
 * CCHomeBean in mHomeBean. replaceData stores that bean before calling replaceAll, so the rebind
 * that follows reads the new data. onBind dispatches on view type to helpers that wire banner and
 * teacher pagers, a nested fine-course list, three entry images and a single advert; banner and
 * advert taps go through BQSkipUtils.typeSkip with the listener given at construction.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.UltraViewPagerAdapter;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.activity.BQTeacherDetailActivity;
import com.zaldatra.wskj.cloud_course.activity.CCFineCourseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCRecommendBookActivity;
import com.zaldatra.wskj.cloud_course.activity.CCTeacherListActivity;
import com.zaldatra.wskj.cloud_course.bean.CCHomeBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.view.BannerView;
import com.zaldatra.wskj.vocational_education.adapter.VEUltraViewPagerTeacherAdapter;
import com.wzh.viewpager.indicator.UIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCHomeAdapter extends SuperAdapter<Integer> {
    /**
     * Section ids: getItemViewType returns an item's value unchanged, and getLayoutId maps it to a
     * layout, returning 0 for any value outside these six.
     */
    public final static int TYPE_BANNER = 0;
    public final static int TYPE_TYPE = 1;
    public final static int TYPE_ADVERT = 2;
    public final static int TYPE_ADVERT_SINGLE = 3;
    public final static int TYPE_FINE_COURSE = 4;
    public final static int TYPE_TEACHER = 5;

    private BQSkipUtils.BQSkipSelectListener mSkipSelectListener;
    /**
     * Set only by replaceData; every bind branch reads from it, so sections must not be bound
     * before a bean has been supplied.
     */
    private CCHomeBean mHomeBean;

    public CCHomeAdapter(Context context, List<Integer> items, BQSkipUtils.BQSkipSelectListener listener) {
        super(context, items, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int i, Integer item) {
                return item;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_BANNER) {
                    return R.layout.layout_ve_home_banner;
                } else if (viewType == TYPE_TYPE) {
                    return R.layout.layout_cc_home_type;
                } else if (viewType == TYPE_ADVERT) {
                    return R.layout.layout_home_main_advert_item;
                } else if (viewType == TYPE_ADVERT_SINGLE) {
                    return R.layout.layout_cc_home_single_advert_item;
                } else if (viewType == TYPE_FINE_COURSE) {
                    return R.layout.layout_cc_home_fine_course;
                } else if (viewType == TYPE_TEACHER) {
                    return R.layout.layout_cc_home_teacher_item;
                }
                return 0;
            }
        });
        mSkipSelectListener = listener;
    }

    public void replaceData(List<Integer> items, CCHomeBean homeBean) {
        mHomeBean = homeBean;
        replaceAll(items);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int i, Integer item) {
        if (viewType == TYPE_BANNER) {
            initBanner(holder);
        } else if (viewType == TYPE_TYPE) {
            initType(holder);
        } else if (viewType == TYPE_ADVERT_SINGLE) {
            ImageView imgAdvert = holder.findViewById(R.id.imgAdvert);
            // The single advert uses waist_adv both for its image and, on tap, as the target
            // handed to typeSkip.
            ImageGlideUtil.setDefaultImage(mContext, imgAdvert, mHomeBean.waist_adv.img);
            imgAdvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BQSkipUtils.typeSkip(mContext, mHomeBean.waist_adv, mSkipSelectListener);
                }
            });
        } else if (viewType == TYPE_FINE_COURSE) {
            initFineCourse(holder);
        } else if (viewType == TYPE_TEACHER) {
            initTeacher(holder);
        }
    }

    private void initTeacher(SuperViewHolder holder) {
        holder.findViewById(R.id.rlLabel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BQActivitySkipUtil.skip(mContext, CCTeacherListActivity.class);
            }
        });

        UltraViewPager ultraViewPager = holder.findViewById(R.id.ultraViewPager);
        UIndicator indicator = holder.findViewById(R.id.indicator);
        // The pager pages over mHomeBean.teachers, and the indicator is attached to the pager's
        // inner ViewPager so its dots follow the shown page.
        VEUltraViewPagerTeacherAdapter pagerAdapter = new VEUltraViewPagerTeacherAdapter(mContext, mHomeBean.teachers);

        ultraViewPager.setAdapter(pagerAdapter);
        indicator.attachToViewPager(ultraViewPager.getViewPager());

        pagerAdapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                // The teacher is read from ultraViewPager.getCurrentItem() rather than the
                // position argument, and its teacher_id is sent along with a fixed value of 3
                // under the given keys.
                BQActivitySkipUtil.skip(mContext,
                        new String[]{"teacher_id", "VE_SHOP_TYPE_MODEL"},
                        new Serializable[]{mHomeBean.teachers.get(ultraViewPager.getCurrentItem()).teacher_id, 3},
                        BQTeacherDetailActivity.class);
            }
        });
    }

    private void initFineCourse(SuperViewHolder holder) {
        holder.findViewById(R.id.rlLabel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BQActivitySkipUtil.skip(mContext, CCFineCourseActivity.class);
            }
        });

        RecyclerView recycleView = holder.findViewById(R.id.recyclerView);
        // The nested list gets its own vertical layout manager, and nested scrolling is off so the
        // outer list does the scrolling; it shows mHomeBean.curs in home mode, which hides the
        // divider under the last course.
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleView.setNestedScrollingEnabled(false);
        CCFineCourseAdapter fineCourseAdapter = new CCFineCourseAdapter(mContext, mHomeBean.curs, CCFineCourseAdapter.TYPE_HOME);
        recycleView.setAdapter(fineCourseAdapter);
    }

    private void initType(SuperViewHolder holder) {
        ImageView imgExercise = holder.findViewById(R.id.imgExercise);
        ImageView imgCourse = holder.findViewById(R.id.imgCourse);
        ImageView imgBook = holder.findViewById(R.id.imgBook);

        // Sizes come from the screen width minus 24dp, scaled by integer ratios that truncate. If
        // dp2px gives 72 on a 1080px screen, the width is 1008, the exercise image is 1008*118/351
        // = 338 wide and 338*151/118 = 432 tall, and the other two are 1008*221/351 = 634 wide and
        // 634*70/221 = 200 tall.
        int width = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 24));
        int widthExercise = width * 118 / 351;
        int heightExercise = widthExercise * 151 / 118;

        int widthType = width * 221 / 351;
        int heightType = widthType * 70 / 221;

        setLayoutSize(imgExercise, widthExercise, heightExercise);
        setLayoutSize(imgCourse, widthType, heightType);
        setLayoutSize(imgBook, widthType, heightType);

        // The images take models 0, 1 and 2 in that order, so models needs at least three entries.
        ImageGlideUtil.setImage(mContext, imgExercise, mHomeBean.models.get(0).img);
        ImageGlideUtil.setImage(mContext, imgCourse, mHomeBean.models.get(1).img);
        ImageGlideUtil.setImage(mContext, imgBook, mHomeBean.models.get(2).img);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener serves all three images: the clicked view's id maps back to the
                // model index used for binding, and -1 marks any other view, which is ignored.
                int position = -1;
                if (view.getId() == R.id.imgExercise) {
                    position = 0;
                } else if (view.getId() == R.id.imgCourse) {
                    position = 1;
                } else if (view.getId() == R.id.imgBook) {
                    position = 2;
                }

                if (position >= 0) {
                    // The model's type, not its slot, chooses the destination; a type other than
                    // the three handled values does nothing.
                    int type = mHomeBean.models.get(position).type;
                    if (type == 245) {
                        // 学习专栏
                        BQSkipUtils.skiStudyGarden(mContext);
                    } else if (type == 246) {
                        // 精品课
                        BQActivitySkipUtil.skip(mContext, CCFineCourseActivity.class);
                    } else if (type == 247) {
                        // 推荐用书
                        BQActivitySkipUtil.skip(mContext, CCRecommendBookActivity.class);
                    }
                }
            }
        };

        imgExercise.setOnClickListener(listener);
        imgCourse.setOnClickListener(listener);
        imgBook.setOnClickListener(listener);
    }

    private void setLayoutSize(View view, int width, int height) {
        // The cast requires each image to sit in a RelativeLayout; setting the params back makes
        // the view take the new size.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    private void initBanner(SuperViewHolder holder) {
        UltraViewPager ultraViewPager = holder.findViewById(R.id.ultraViewPager);
        UIndicator indicator = holder.findViewById(R.id.indicator);

        List<String> images = new ArrayList<>();
        // Only the advert images go to the pager, in advs order, so the current page index maps
        // straight back to the same advs entry on tap.
        for (int i = 0; i < mHomeBean.advs.size(); i++) {
            images.add(mHomeBean.advs.get(i).img);
        }

        UltraViewPagerAdapter pagerAdapter = new UltraViewPagerAdapter(mContext, images, 4);

        ultraViewPager.setAdapter(pagerAdapter);
        indicator.attachToViewPager(ultraViewPager.getViewPager());

        pagerAdapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                BQSkipUtils.typeSkip(mContext, mHomeBean.advs.get(ultraViewPager.getCurrentItem()), mSkipSelectListener);
            }
        });
    }
}
