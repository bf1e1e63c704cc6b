/*
 * Renders a home page as a RecyclerView list with one row per HomeDataGroupBean. Each row's tag
 * code is turned into a Type, and that Type's ordinal serves as the view type. The view type
 * chooses both the row layout and the init method that fills the row. Most rows build a nested
 * adapter or pager from the group's child beans and pass clicks and statistics to the listeners
 * given at construction. Spacer views above and below a row are shown or hidden according to the
 * neighbouring rows' types. A single player view is created lazily and moved between video
 * containers, and its progress is saved to HomeVideoHistoryInstanceBean on every switch, page
 * change, stop and completion.
 */
package com.zaldatra.wskj.function.homepage.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.source.VidSts;
import com.tmall.ultraviewpager.UltraViewPager;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.UltraViewPagerAdapter;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.function.homepage.bean.HomeVajraDistricTotalBean;
import com.zaldatra.wskj.function.homepage.bean.HomeVideoHistoryInstanceBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.homepage.fragment.HomeCourseListFragment;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageClickListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageStatisticsListener;
import com.zaldatra.wskj.function.homepage.request.UserRecordRequest;
import com.zaldatra.wskj.function.homepage.util.HomepageConfig;
import com.zaldatra.wskj.function.homepage.view.CustomTextSwitcher;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
import com.zaldatra.wskj.function.record.TempRecordRequest;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.view.BannerView;
import com.wzh.viewpager.indicator.UIndicator;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * SuperAdapter supplies mContext and the item list, and binding goes through onBind with the view
 * type chosen in the constructor. Instance field initializers run after the super constructor
 * returns, so the size fields below can already read mContext.
 */
public class HomepageChildAdapter extends SuperAdapter<HomeDataGroupBean> {

    /**
     * Resource id used as a View tag key on each pager, under which initViewpagerVideoClick keeps
     * the page-change listener it added, so a rebind can find and remove it.
     */
    private int mVideoTag = R.id.video_id;
    /**
     * The one player view shared by every video row. It is null until the first playVideo call and
     * is then reused for the rest of the adapter's life.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView;
    /**
     * Container that currently holds the player. The screen-mode listener created in initVideoView
     * takes the player out of this container and puts it back.
     */
    private RelativeLayout mPlayerLayout;
    /**
     * Cleared when a page change stops a playing video.
     */
    private boolean mVideoIsPlay;
    private OnHomepageListener mOnHomepageListener;
    private OnHomepageClickListener mOnHomepageClickListener;
    /**
     * Category id written into banner jump data and passed when opening the news list. Holders
     * bound after a setCategoryId call pick up the new value.
     */
    private int mCategoryId;
    private BQSkipUtils.BQSkipSelectListener mBQSkipSelectListener;
    private OnHomepageStatisticsListener mStatisticsListener;
    /**
     * Page id passed along with banner jumps and with the book and news "more" clicks.
     */
    private PageIdEnum mPageIdEnum;


    /**
     * Content id passed to getListByContentId to split a good_course_has_video group into its
     * video entry and its course grid.
     */
    private static final String KEY_VIDEO = "2";
    private static final String KEY_INFO = "all";

    /**
     * Content width, meaning the screen width minus 24dp. For example, a 1080px screen at density
     * 3 gives 1080 - 72 = 1008px.
     */
    private int mScreenWidth = ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(mContext, 24);
    /**
     * 16:9 height for the content width, using integer division after the multiply. For 1008px
     * this is 1008 * 9 / 16 = 567px.
     */
    private int m169Height = mScreenWidth * 9 / 16;
    /**
     * Middle banner height at a 351:66 width-to-height ratio. For 1008px this is 66528 / 351,
     * truncated to 189px.
     */
    private int mMiddleBannerHeight = mScreenWidth * 66 / 351;
    /**
     * Top banner height at a 351:150 ratio. For 1008px this is 151200 / 351, truncated to 430px.
     */
    private int mBannerHeight = mScreenWidth * 150 / 351;


    /**
     * Stores the listeners and ids in fields. The anonymous SimpleMulItemViewType decides each
     * row's view type from its tag code and maps that view type to a layout.
     */
    public HomepageChildAdapter(Context context, List<HomeDataGroupBean> items, int categoryId, PageIdEnum pageIdEnum, OnHomepageListener listener, OnHomepageClickListener onHomepageClickListener, BQSkipUtils.BQSkipSelectListener selectListener, OnHomepageStatisticsListener statisticsListener) {
        // The view-type mapper is passed to the super constructor, so it cannot read instance
        // fields. It refers only to the item and to the static Type enum.
        super(context, items, new SimpleMulItemViewType<HomeDataGroupBean>() {

            @Override
            public int getItemViewType(int i, HomeDataGroupBean item) {
                // Each known tag code maps to exactly one Type ordinal. The two codes checked
                // together further down both produce vajra_distric rows.
                if ("banner".equals(item.tagcode)) {
                    return HomepageChildAdapter.Type.banner.ordinal();
                } else if ("sytz".equals(item.tagcode)) {
                    return HomepageChildAdapter.Type.notice.ordinal();
                } else if ("kzrk".equals(item.tagcode)) {
                    return HomepageChildAdapter.Type.middle_banner.ordinal();
                } else if ("jxtj".equals(item.tagcode)) {
                    return HomepageChildAdapter.Type.recommand.ordinal();
                } else if ("jxfree".equals(item.tagcode)) {
                    return HomepageChildAdapter.Type.free_course_has_video.ordinal();
                } else if ("jxhk".equals(item.tagcode)) {
                    return HomepageChildAdapter.Type.good_course_has_video.ordinal();
                } else if ("jpts".equals(item.tagcode)) {
                    return HomepageChildAdapter.Type.books.ordinal();
                } else if ("zxhk".equals(item.tagcode)) {
                    return HomepageChildAdapter.Type.new_course.ordinal();
                } else if ("jhmk".equals(item.tagcode)) {
                    return HomepageChildAdapter.Type.cloud_course.ordinal();
                } else if ("jxzx".equals(item.tagcode)) {
                    return HomepageChildAdapter.Type.news.ordinal();
                } else if ("jpb".equals(item.tagcode)) {
                    return HomepageChildAdapter.Type.course_class.ordinal();
                } else if ("syjgq".equals(item.tagcode) || "tysyjgq".equals(item.tagcode)) {
                    return HomepageChildAdapter.Type.vajra_distric.ordinal();
                } else if ("zstz".equals(item.tagcode)) {
                    return HomepageChildAdapter.Type.business_notice.ordinal();
                } else if ("self_h5".equals(item.tagcode)) {
                    return HomepageChildAdapter.Type.h5.ordinal();
                } else {
                    // unrecognized tag code
                    return -2;
                }
            }

            @Override
            public int getLayoutId(int viewTyp) {

                // Default layout, kept for any view type that none of the branches below matches.
                int resId = R.layout.item_homepage_nonrecognition;
                // Several view types share a layout. recommand and free_course_has_video both use
                // the pager layout, and seven list-style types share the child item layout, where
                // initChildItem sets up each one differently.
                if (viewTyp == HomepageChildAdapter.Type.banner.ordinal()) {
                    resId = R.layout.item_homepage_banner;
                } else if (viewTyp == HomepageChildAdapter.Type.recommand.ordinal() || viewTyp == HomepageChildAdapter.Type.free_course_has_video.ordinal()) {
                    resId = R.layout.item_homepage_viewpager;
                } else if (viewTyp == HomepageChildAdapter.Type.notice.ordinal()) {
                    resId = R.layout.item_homepage_notice;
                } else if (viewTyp == HomepageChildAdapter.Type.free_course.ordinal() || viewTyp == HomepageChildAdapter.Type.good_course.ordinal() || viewTyp == HomepageChildAdapter.Type.books.ordinal() || viewTyp == HomepageChildAdapter.Type.news.ordinal() || viewTyp == HomepageChildAdapter.Type.good_course_has_video.ordinal() || viewTyp == HomepageChildAdapter.Type.course_class.ordinal() || viewTyp == HomepageChildAdapter.Type.cloud_course.ordinal()) {
                    resId = R.layout.item_homepage_child_item;
                } else if (viewTyp == HomepageChildAdapter.Type.new_course.ordinal()) {
                    resId = R.layout.item_homepage_set_meal;
                } else if (viewTyp == HomepageChildAdapter.Type.middle_banner.ordinal()) {
                    resId = R.layout.item_homepage_middle_banner;
                } else if (viewTyp == HomepageChildAdapter.Type.vajra_distric.ordinal()) {
                    resId = R.layout.item_recycleview;
                } else if (viewTyp == HomepageChildAdapter.Type.business_notice.ordinal()) {
                    resId = R.layout.item_homepage_business_notice;
                } else if (viewTyp == HomepageChildAdapter.Type.h5.ordinal()) {
                    resId = R.layout.item_homepage_h5;
                } else {
                    resId = R.layout.item_homepage_nonrecognition;
                }
                return resId;
            }
        });
        this.mOnHomepageListener = listener;
        mOnHomepageClickListener = onHomepageClickListener;
        mCategoryId = categoryId;
        mBQSkipSelectListener = selectListener;
        mStatisticsListener = statisticsListener;
        mPageIdEnum = pageIdEnum;
    }

    /**
     * Later binds use the new id, but rows that are already bound keep the listeners and jump data
     * they were created with until the adapter rebinds them.
     */
    public void setCategoryId(int categoryId) {
        this.mCategoryId = categoryId;
    }

    /**
     * Sets the spacer views first and then fills the content, both by view type. White-margin
     * types use setWhiteItemBottom and the list-style types use setItemMargin. vajra_distric rows
     * set no spacers and control their gap through padding instead. View types with no branch
     * here, such as -2, stay empty.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int position, HomeDataGroupBean item) {
        if (viewType == HomepageChildAdapter.Type.banner.ordinal()) {
            setWhiteItemBottom(holder, position);
            initBanner(holder, viewType, position, item);
        } else if (viewType == HomepageChildAdapter.Type.recommand.ordinal() || viewType == HomepageChildAdapter.Type.free_course_has_video.ordinal()) {
            setItemMargin(holder, viewType, position);
            initViewpagerAndRec(holder, viewType, position, item);
        } else if (viewType == HomepageChildAdapter.Type.notice.ordinal() || viewType == HomepageChildAdapter.Type.business_notice.ordinal()) {
            setWhiteItemBottom(holder, position);
            initNotice(holder, viewType, position, item);
        } else if (viewType == HomepageChildAdapter.Type.free_course.ordinal() || viewType == HomepageChildAdapter.Type.good_course.ordinal() || viewType == HomepageChildAdapter.Type.good_course_has_video.ordinal() || viewType == HomepageChildAdapter.Type.books.ordinal() || viewType == HomepageChildAdapter.Type.news.ordinal() || viewType == HomepageChildAdapter.Type.cloud_course.ordinal() || viewType == HomepageChildAdapter.Type.course_class.ordinal()) {
            setItemMargin(holder, viewType, position);
            initChildItem(holder, viewType, position, item);
        } else if (viewType == HomepageChildAdapter.Type.new_course.ordinal()) {
            setItemMargin(holder, viewType, position);
            initNewCourse(holder, viewType, position, item);
        } else if (viewType == HomepageChildAdapter.Type.middle_banner.ordinal()) {
            setWhiteItemBottom(holder, position);
            initMiddleBanner(holder, viewType, position, item);
        } else if (viewType == HomepageChildAdapter.Type.vajra_distric.ordinal()) {
            initVajraDistric(holder, viewType, position, item);
        } else if (viewType == Type.h5.ordinal()) {
            setWhiteItemBottom(holder, position);
            initH5(holder, viewType, position, item);
        }
    }

    /**
     * h5_img may be an Integer drawable resource or any other value that ImageGlideUtil can load.
     * A resource is stretched with FIT_XY to the content width, and its height follows the
     * drawable's own aspect ratio.
     */
    private void initH5(SuperViewHolder holder, int viewType, final int position, final HomeDataGroupBean item) {
        ImageView imageView = holder.findViewById(R.id.imgIcon);
        if (item.h5_img != null && item.h5_img instanceof Integer) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource((Integer) item.h5_img);
            Drawable d = mContext.getResources().getDrawable((Integer) item.h5_img);
            // The check on intrinsic width avoids dividing by zero. It also skips drawables that
            // have no intrinsic size, such as colours, which then keep their previous layout size.
            if (d != null && d.getIntrinsicWidth() > 0) {
                int width = DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 24);
                // Height is the width scaled by the drawable's aspect ratio. For example, a
                // 750x300 drawable with a width of 1008 gives 1008 * 300 / 750 = 403.2, truncated
                // to 403.
                int height = (int) (width * 1.0 * d.getIntrinsicHeight() / d.getIntrinsicWidth());
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
            }
        } else {
            // Any other value is loaded by the image helper with fit-centre at 16:9, and the scale
            // type set for resource images is reset to fit-centre.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageGlideUtil.setImageFitCenter(mContext, imageView, item.h5_img, ImageGlideUtil.TYPE_16_9);
        }

        // Clicks pass the whole group to businessClick. The image carries no per-child data.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHomepageClickListener != null) {
                    mOnHomepageClickListener.businessClick(item);
                }
            }
        });
    }

    /**
     * The top spacer of a list-style row is shown only when a row above exists and that row is not
     * a white-margin type. cloud_course rows never show it. Example: a news row below another news
     * row shows the spacer, and a news row directly under a banner does not.
     */
    private boolean hasGarMarginTop(int position, int viewType) {
        boolean isFirst = position == 0 || isWhiteMarginItem(getItemViewType(position - 1));
        boolean isCloudMargin = viewType == Type.cloud_course.ordinal();
        return !isFirst && !isCloudMargin;
    }

    /**
     * The bottom spacer shows when the row is last or when the next row is not a white-margin
     * type. cloud_course rows never show it. Example: a news row followed by a banner hides it,
     * while a news row followed by another news row shows it.
     */
    private boolean hasWhiteMarginBottom(int position, int viewType) {
        // Because of short-circuit evaluation, getItemViewType(position + 1) is only called when
        // the row is not the last one, so it never reads past the end of the list.
        boolean isLast = position == getItemCount() - 1 || !isWhiteMarginItem(getItemViewType(position + 1));
        boolean isCloudMargin = viewType == Type.cloud_course.ordinal();
        return isLast && !isCloudMargin;
    }

    /**
     * Spacers for white-margin rows. The top spacer is hidden when the previous row is a
     * list-style type, and the bottom spacer is visible only on the last row.
     */
    private void setWhiteItemBottom(SuperViewHolder holder, int position) {
        View vmTop = holder.findViewById(R.id.vm);
        // The check on vm allows layouts that have no top spacer. The bottom spacer is looked up
        // without a check, so every layout bound through this method is expected to contain vmb.
        if (vmTop != null) {
            if (position != 0 && !isWhiteMarginItem(getItemViewType(position - 1))) {
                vmTop.setVisibility(View.GONE);
            } else {
                vmTop.setVisibility(View.VISIBLE);
            }
        }
        View vmBottom = holder.findViewById(R.id.vmb);
        vmBottom.setVisibility(position != getItemCount() - 1 ? View.GONE : View.VISIBLE);

    }

    /**
     * The white-margin types are the six rows that get no list-style gap: banner, vajra_distric,
     * middle_banner, notice, h5 and business_notice. The other methods decide spacer visibility by
     * asking whether a neighbouring row is one of these types.
     */
    private boolean isWhiteMarginItem(int viewType) {
        return viewType == HomepageChildAdapter.Type.banner.ordinal() || viewType == HomepageChildAdapter.Type.vajra_distric.ordinal() ||
                viewType == HomepageChildAdapter.Type.middle_banner.ordinal() || viewType == Type.notice.ordinal() ||
                viewType == Type.h5.ordinal() || viewType == Type.business_notice.ordinal();
    }

    /**
     * Both spacer views are used without null checks, so the pager, child item and set meal
     * layouts must all contain vm and vmb.
     */
    private void setItemMargin(SuperViewHolder holder, int viewType, int position) {
        View vmTop = holder.findViewById(R.id.vm);
        View vmBottom = holder.findViewById(R.id.vmb);
        vmTop.setVisibility(hasGarMarginTop(position, viewType) ? View.VISIBLE : View.GONE);
        vmBottom.setVisibility(hasWhiteMarginBottom(position, viewType) ? View.VISIBLE : View.GONE);

    }

    /**
     * Fills a section that has a 16:9 pager on top and a list below it. For recommand rows, the
     * group's children are split with getListByContentId on content id "8", with different flags
     * for the pager list and the list below. For free_course_has_video rows, every child goes to
     * the list and the pager stays empty.
     */
    private void initViewpagerAndRec(SuperViewHolder holder, int viewType, final int position, final HomeDataGroupBean item) {
        ViewPager viewPager = holder.findViewById(R.id.viewPager);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // This changes the existing LayoutParams object in place, so the new height takes effect
        // at the next layout pass.
        layoutParams.height = m169Height;
        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        tvLabel.setText(item.tag);
        ImageView imgLabel = holder.findViewById(R.id.imgLabel);
        UIndicator indicator = holder.findViewById(R.id.indicator);
        TextView tvrightMore = holder.findViewById(R.id.tvRightMore);
        tvrightMore.setVisibility(View.GONE);
        indicator.setVisibility(View.VISIBLE);

        List<HomeDataChildBean> recList = null;
        List<HomeDataChildBean> vpList = null;
        if (viewType == HomepageChildAdapter.Type.recommand.ordinal()) {
            vpList = item.getListByContentId("8", true, false);
            recList = item.getListByContentId("8", false, true);
        } else {
            //课程
            recList = item.tag_list;

        }


        // An empty pager list hides the pager and the indicator and shows the "more" text in their
        // place. The recommand branch below hides that text again whenever its list has items.
        if (vpList != null && vpList.size() > 0) {
            HomepageChildCourseViewpagerAdapter pagerAdapter = new HomepageChildCourseViewpagerAdapter(mContext, vpList, new HomepageChildCourseViewpagerAdapter.OnHomeViewPagerClickListener() {
                @Override
                public void playVideo(HomeDataChildBean childBean, String avid, String title, RelativeLayout rlPlayer) {
                    if(mStatisticsListener != null) {
                        mStatisticsListener.advStatisticsClick(childBean);
                    }
                    // Statistics are reported before playback starts. The pager adapter supplies
                    // the container into which playVideo moves the shared player.
                    HomepageChildAdapter.this.playVideo(rlPlayer, avid, title);
                }
            });
            viewPager.setAdapter(pagerAdapter);
            indicator.attachToViewPager(viewPager);
            viewPager.setVisibility(View.VISIBLE);
            if (vpList.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                //消失时保留空间
                indicator.setVisibility(View.INVISIBLE);
            }

            // Hooks page changes so that leaving a page stops the shared player while it plays.
            initViewpagerVideoClick(viewPager, pagerAdapter);
        } else {
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            tvrightMore.setVisibility(View.VISIBLE);
        }

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        // Holders are recycled with their decorations still attached. Removing the one at index 0
        // before adding a new one keeps exactly one decoration, where otherwise the spacing would
        // grow with every rebind.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        if (recList != null && recList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            if (viewType == HomepageChildAdapter.Type.recommand.ordinal()) {
                imgLabel.setVisibility(View.GONE);
                final HomepageChildNewsAdapter adapter = new HomepageChildNewsAdapter(mContext, recList, true, true);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dp2px(mContext, 12), false, false));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int viewType, int position) {
                        // The nested adapter is told which item was clicked before the detail
                        // screen opens.
                        adapter.updateClickPosition(position);
                        if (mOnHomepageClickListener != null) {
                            mOnHomepageClickListener.skipToDetail(DetailType.news, adapter.getItem(position));
                        }
                    }
                });
                tvrightMore.setVisibility(View.GONE);
            } else if (viewType == HomepageChildAdapter.Type.free_course_has_video.ordinal()) {
                imgLabel.setVisibility(View.VISIBLE);
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 2);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(mContext, 12), true, false, false));
                final HomepageChildCourseAdapter courseAdapter = new HomepageChildCourseAdapter(mContext, recList);
                recyclerView.setAdapter(courseAdapter);
                courseAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int viewType, int position) {
                        if (mOnHomepageClickListener != null) {
                            mOnHomepageClickListener.skipToDetail(DetailType.cloud_course, courseAdapter.getItem(position));
                        }
                    }
                });
                // The "more" listener is only set when the list is non-empty. On a recycled holder
                // with an empty list, any earlier listener stays attached.
                tvrightMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnHomepageClickListener != null) {
                            mOnHomepageClickListener.skipChooseCourse(item, item.tag, item.tag_id, HomeCourseListFragment.Label.free, item.remark);
                        }
                    }
                });
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the tag to remove the listener from a previous bind of the same pager, so at most one
     * listener from this method is attached to the pager at a time.
     */
    private void initViewpagerVideoClick(ViewPager viewPager, HomepageChildCourseViewpagerAdapter pagerAdapter) {
        Object oldListener = viewPager.getTag(mVideoTag);
        if (oldListener instanceof ViewPager.OnPageChangeListener) {
            viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
        }
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Playback is stopped only when the adapter's current video container holds a
                // child, meaning the player was moved into it, and the player is actually playing.
                // Progress is saved before onStop so the position is read while the player is
                // still live.
                RelativeLayout rlPlayer = pagerAdapter.getCurrentVideoLayout();
                if (rlPlayer != null && rlPlayer.getChildCount() > 0 &&
                        mAliyunVodPlayerView != null && mAliyunVodPlayerView.isPlaying()) {
                    mVideoIsPlay = false;
                    saveVideoRecord();
                    mAliyunVodPlayerView.onStop();
                    rlPlayer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.setTag(mVideoTag, listener);
        viewPager.addOnPageChangeListener(listener);
    }

    /**
     * Shows the group's children two to a page. Pages are built as consecutive pairs, and an odd
     * item at the end gets its own page.
     */
    private void initNewCourse(SuperViewHolder holder, int viewType, int position, HomeDataGroupBean item) {
        ViewPager viewPager = holder.findViewById(R.id.viewPager);
        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        tvLabel.setText(item.tag);
        ImageView imgLabel = holder.findViewById(R.id.imgLabel);
        imgLabel.setVisibility(View.GONE);
        UIndicator indicator = holder.findViewById(R.id.indicator);
        TextView tvRightMore = holder.findViewById(R.id.tvRightMore);
        tvRightMore.setVisibility(View.GONE);
        indicator.setVisibility(View.VISIBLE);
        // Example with five children: the loop runs for i = 0 and 2 (since i < 4) and gives [0,1]
        // and [2,3], then the remainder check adds [4], for 3 pages. An empty list makes no pages.
        // tag_list must not be null.
        List<List<HomeDataChildBean>> vpList = new ArrayList<>();
        List<HomeDataChildBean> list = item.tag_list;
        for (int i = 0; i < list.size() - 1; i += 2) {
            List<HomeDataChildBean> listBeans = new ArrayList<>();
            listBeans.add(list.get(i));
            listBeans.add(list.get(i + 1));
            vpList.add(listBeans);
        }
        if (list.size() % 2 > 0) {
            List<HomeDataChildBean> listBeans = new ArrayList<>();
            listBeans.add(list.get(list.size() - 1));
            vpList.add(listBeans);
        }
        HomepageChildNewCourseViewpagerAdapter adapter = new HomepageChildNewCourseViewpagerAdapter(mContext, vpList, mOnHomepageClickListener);
        viewPager.setAdapter(adapter);
        indicator.attachToViewPager(viewPager);
    }

    /**
     * One method for all the list-style types. It resets the shared views, sets the label and then
     * builds a layout manager, decoration, nested adapter and "more" action for the specific type.
     * The clicks on each type's items and on "more" go to different listener methods and carry a
     * different DetailType or Label.
     */
    private void initChildItem(SuperViewHolder holder, int viewType, final int position, final HomeDataGroupBean item) {
        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        ImageView imgLabel = holder.findViewById(R.id.imgLabel);
        imgLabel.setVisibility(View.GONE);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        // Padding is cleared on every bind because the cloud_course branch below sets horizontal
        // padding on this same RecyclerView.
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setNestedScrollingEnabled(false);
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        tvLabel.setText(item.tag);
        TextView tvRightMore = holder.findViewById(R.id.tvRightMore);
        if (viewType == HomepageChildAdapter.Type.free_course.ordinal() || viewType == HomepageChildAdapter.Type.good_course.ordinal()) {
            // Only free_course shows the label image, while good_course keeps it hidden.
            if (viewType != HomepageChildAdapter.Type.good_course.ordinal()) {
                imgLabel.setVisibility(View.VISIBLE);
            }
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(mContext, 12), true, false, false));
            final HomepageChildCourseAdapter adapter = new HomepageChildCourseAdapter(mContext, item.tag_list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    if (mOnHomepageClickListener != null) {
                        mOnHomepageClickListener.skipToDetail(DetailType.cloud_course, adapter.getItem(position));
                    }
                }
            });
            tvRightMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHomepageClickListener != null) {
                        HomeCourseListFragment.Label label = viewType == Type.free_course.ordinal() ? HomeCourseListFragment.Label.free : HomeCourseListFragment.Label.recomand;
                        mOnHomepageClickListener.skipChooseCourse(item, item.tag, item.tag_id, label, item.remark);
                    }
                }
            });
        } else if (viewType == HomepageChildAdapter.Type.good_course_has_video.ordinal()) {
            // Uses KEY_VIDEO with different flags to split the group into the list that feeds the
            // video header and the list that feeds the course grid.
            List<HomeDataChildBean> videoList = item.getListByContentId(HomepageChildAdapter.KEY_VIDEO, false, true);
            List<HomeDataChildBean> courseList = item.getListByContentId(HomepageChildAdapter.KEY_VIDEO, false, false);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(mContext, 12), true, false, false));
            final HomepageChildCourseAdapter adapter = new HomepageChildCourseAdapter(mContext, courseList, true);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    if (mOnHomepageClickListener != null) {
                        mOnHomepageClickListener.skipToDetail(DetailType.cloud_course, adapter.getItem(position));
                    }
                }
            });
            //视频
            RelativeLayout rlVideo = holder.findViewById(R.id.rlVideo);
            if (videoList != null && videoList.size() > 0) {
                rlVideo.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = rlVideo.getLayoutParams();
                layoutParams.height = m169Height;
                ImageView imgVideo = holder.findViewById(R.id.imgVideo);
                // Only the first video entry is shown, using its oblong image as a 16:9 cover.
                // Pressing play reports statistics and then moves the shared player into
                // rlVideoPlay.
                final HomeDataChildBean childBean = videoList.get(0);
                ImageGlideUtil.setImageCenterCrop(mContext, imgVideo, childBean.getItemOblongImage(), ImageGlideUtil.TYPE_16_9);
                final RelativeLayout rlVideoPlay = holder.findViewById(R.id.rlVideoPlay);
                holder.findViewById(R.id.imgVideoPlay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mStatisticsListener != null) {
                            mStatisticsListener.advStatisticsClick(childBean);
                        }
                        playVideo(rlVideoPlay, childBean.getAvid(), childBean.getItemTitle());
                    }
                });
            } else {
                rlVideo.setVisibility(View.GONE);
            }
            tvRightMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHomepageClickListener != null) {
                        mOnHomepageClickListener.skipChooseCourse(item, item.tag, item.tag_id, HomeCourseListFragment.Label.recomand, item.remark);
                    }
                }
            });
        } else if (viewType == HomepageChildAdapter.Type.books.ordinal()) {
            // Vertical book list with 12dp spacing on both axes. "More" opens the book list for
            // this tag through mOnHomepageListener and then reports a "more" statistic.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            int space = DensityUtil.dp2px(mContext, 12);
            recyclerView.addItemDecoration(new SpacesItemDecoration(space, space, false, false));
            final HomepageChildBookAdapter adapter = new HomepageChildBookAdapter(mContext, item.tag_list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    if (mOnHomepageClickListener != null) {
                        mOnHomepageClickListener.skipToDetail(DetailType.book, adapter.getItem(position));
                    }
                }
            });
            tvRightMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHomepageListener != null) {
                        // The tag id is passed as a string built by concatenation.
                        mOnHomepageListener.skipChooseBook(item.tag, "" + item.tag_id, mPageIdEnum);
                    }
                    if (mStatisticsListener != null) {
                        mStatisticsListener.addStatisticsMore(item);
                    }
                }
            });
        } else if (viewType == HomepageChildAdapter.Type.news.ordinal()) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            int horizontalSpace = DensityUtil.dp2px(mContext, 12);
            int verticalSpace = horizontalSpace;
            recyclerView.addItemDecoration(new SpacesItemDecoration(0, verticalSpace, false, false));
            final HomepageChildNewsAdapter adapter = new HomepageChildNewsAdapter(mContext, item.tag_list, true);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    adapter.updateClickPosition(position);
                    if (mOnHomepageClickListener != null) {
                        mOnHomepageClickListener.skipToDetail(DetailType.news, adapter.getItem(position));
                    }
                }
            });
            tvRightMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHomepageListener != null) {
                        // Passes mCategoryId as it is when the click happens, so a setCategoryId
                        // call after binding is still reflected here.
                        mOnHomepageListener.skipNewList(item.tag, mCategoryId, "" + item.tag_id, mPageIdEnum);
                    }
                    if (mStatisticsListener != null) {
                        mStatisticsListener.addStatisticsMore(item);
                    }
                }
            });
        } else if (viewType == HomepageChildAdapter.Type.course_class.ordinal()) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(layoutManager);
            // This spacing is converted with sp2px, whereas the other branches use dp2px, so it
            // changes with the user's font scale.
            int space = DensityUtil.sp2px(mContext, 12);
            recyclerView.addItemDecoration(new SpacesItemDecoration(space, space, false, false));
            final HomepageChildClassAdapter adapter = new HomepageChildClassAdapter(mContext, item.tag_list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    if (mOnHomepageClickListener != null) {
                        mOnHomepageClickListener.skipToDetail(DetailType.cloud_course, adapter.getItem(position));
                    }

                }
            });
            tvRightMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHomepageClickListener != null) {
                        mOnHomepageClickListener.skipChooseCourse(item, item.tag, item.tag_id, HomeCourseListFragment.Label.none, item.remark);
                    }
                }
            });
        } else if (viewType == HomepageChildAdapter.Type.cloud_course.ordinal()) {
            // The background colour is set only in this branch. Other types sharing the layout
            // keep whatever background they already had.
            rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.ve_color_f7));
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            int padding = DensityUtil.dp2px(mContext, 12);
            recyclerView.setPadding(padding, 0, padding, 0);
            recyclerView.addItemDecoration(new SpacesItemDecoration(true, padding / 2, 0, true, true));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            lp.setMargins(0, 0, 0, padding);
            recyclerView.setAdapter(new HomepageChildCloudCourseAdapter(mContext, item.tags_sub, item.tag, item.tag_id, mOnHomepageClickListener));
            tvRightMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHomepageClickListener != null) {
                        // Opens the cloud course screen with 0 as the last argument.
                        mOnHomepageClickListener.skipToCloudCourse(item, item.tag, item.tag_id, 0);
                    }
                }
            });
        }
    }

    /**
     * The notice switcher cycles through the titles of tag_list in list order. A click maps the
     * switcher's current index back into tag_list, so the titles and the list must keep the same
     * order and length.
     */
    private void initNotice(SuperViewHolder holder, int viewType, final int position, final HomeDataGroupBean item) {
        final CustomTextSwitcher tvNotice = holder.findViewById(R.id.tvNotice);
        List<String> titleList = new ArrayList<>();
        for (HomeDataChildBean itemNotice : item.tag_list) {
            titleList.add(itemNotice.getItemTitle());
        }
        tvNotice.bindData(titleList.toArray(new String[0]));
        // Switching is started again on every bind, at the interval given by HomepageConfig.
        tvNotice.startSwitch(HomepageConfig.NOTICE_SWITCH_TIME);
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnHomepageClickListener != null) {
                    mOnHomepageClickListener.skipToDetail(DetailType.news, item.tag_list.get(tvNotice.getCurrent()));
                }
            }
        });
    }

    /**
     * Sets the label views and gives the pager a HomepageViewpagerAdapter with five entries for
     * the given type.
     */
    private void initViewpagerRec(SuperViewHolder holder, int viewType, int position, HomepageChildAdapter.Type type) {
        ViewPager viewPager = holder.findViewById(R.id.viewPager);
        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        ImageView imgLabel = holder.findViewById(R.id.imgLabel);
        UIndicator indicator = holder.findViewById(R.id.indicator);
        TextView tvRightMore = holder.findViewById(R.id.tvRightMore);
        tvRightMore.setVisibility(View.GONE);
        indicator.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add("");
        }
        HomepageViewpagerAdapter adapter = new HomepageViewpagerAdapter(mContext, type, list);
        viewPager.setAdapter(adapter);
        indicator.attachToViewPager(viewPager);
    }


    /**
     * Sizes the image to the middle banner height and loads the first child's image. A null or
     * empty list leaves the url null.
     */
    private void initMiddleBanner(SuperViewHolder holder, int viewType, final int position, final HomeDataGroupBean item) {
        ImageView imageView = holder.findViewById(R.id.imgIcon);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = mMiddleBannerHeight;
        String url = null;
        if (item.tag_list != null && item.tag_list.size() > 0) {
            url = item.tag_list.get(0).getImage();
        }
        ImageGlideUtil.setDefaultImage(mContext, imageView, url, mMiddleBannerHeight / 2, ImageGlideUtil.TYPE_MIDDLE_BANNER);

        final String finalImgUrl = url;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty covers both null and empty, so clicking a banner that has no
                // image does nothing, and tag_list.get(0) is only reached when the list had a
                // first entry.
                if (mOnHomepageClickListener != null && !TextUtils.isEmpty(finalImgUrl)) {
                    mOnHomepageClickListener.skipToDetail(DetailType.certificate, item.tag_list.get(0));
                }
            }
        });
    }

    /**
     * Grid of five columns for the group entries, built by
     * HomeVajraDistricTotalBean.getVajraDistricList from the group. Padding is 8dp at the sides
     * and 16dp on top.
     */
    private void initVajraDistric(SuperViewHolder holder, int viewType, int position, HomeDataGroupBean item) {
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(Color.WHITE);
        int tb = DensityUtil.dp2px(mContext, 16);
        int lr = DensityUtil.dp2px(mContext, 8);
        // Bottom padding of 16dp is added only on the last row or when the next row's tag code is
        // "jhmk", which the constructor maps to cloud_course. Short-circuit evaluation keeps
        // getItem(position + 1) within bounds.
        if (position == getItemCount() - 1 || "jhmk".equals(((HomeDataGroupBean) getItem(position + 1)).tagcode)) {
            recyclerView.setPadding(lr, tb, lr, tb);
        } else {
            recyclerView.setPadding(lr, tb, lr, 0);
        }
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dp2px(mContext, 10)));
        List<HomeVajraDistricTotalBean.VajraDistricBean> vajraDistricList = new HomeVajraDistricTotalBean().getVajraDistricList(item);
        final HomepageChildVajraAdapter adapter = new HomepageChildVajraAdapter(mContext, vajraDistricList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                if (mOnHomepageClickListener != null) {
                    // The click passes the converted grid entry to the click listener. For
                    // statistics, it passes the raw tag_list child at the same index.
                    mOnHomepageClickListener.vajraDistricClick(item, adapter.getItem(position));
                }
                if (mStatisticsListener != null) {
                    mStatisticsListener.advStatisticsClick(item.tag_list.get(position));
                }
            }
        });
    }

    /**
     * The first row shows the background image and gets an 8dp top margin. Later banner rows hide
     * that image and get 16dp. The row height comes from mBannerHeight.
     */
    private void initBanner(SuperViewHolder holder, int viewType, int position, final HomeDataGroupBean item) {
        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlItem.getLayoutParams();
        ImageView imgBg = holder.findViewById(R.id.imgBg);
        int margin = 8;
        if (position == 0) {
            imgBg.setVisibility(View.VISIBLE);
        } else {
            imgBg.setVisibility(View.GONE);
            margin = 16;
        }
        layoutParams.setMargins(DensityUtil.dp2px(mContext, 12), DensityUtil.dp2px(mContext, margin), DensityUtil.dp2px(mContext, 12), 0);
        // This is the same LayoutParams object as layoutParams above, read again so its height can
        // be set.
        ViewGroup.LayoutParams layoutParams1 = rlItem.getLayoutParams();
        layoutParams1.height = mBannerHeight;
        UltraViewPager ultraViewPager = holder.findViewById(R.id.ultraViewPager);
        UIndicator indicator = holder.findViewById(R.id.indicator);
        // The image list is built from tag_list in order, so a selected banner index can be used
        // directly as an index into tag_list.
        List<String> bannerList = new ArrayList<>();
        for (HomeDataChildBean bean : item.tag_list) {
            bannerList.add(bean.getImage());
        }
        UltraViewPagerAdapter ultraViewPagerAdapter = new UltraViewPagerAdapter(mContext, bannerList, 4);
        ultraViewPager.setAdapter(ultraViewPagerAdapter);
        indicator.attachToViewPager(ultraViewPager.getViewPager());
        // StudyBannerUtils decides how the pager and indicator are shown for this number of
        // banners.
        StudyBannerUtils.setBannerShow(ultraViewPager, indicator, bannerList);

        ultraViewPagerAdapter.setSelectListener(new BannerView.SelectPositionListener() {
            @Override
            public void onSelectClick(int position) {
                HomeDataChildBean childBean = item.tag_list.get(position);
                if (mStatisticsListener != null) {
                    mStatisticsListener.advStatisticsClick(childBean);
                }
                BQHomeTotalBean.BQHomeAdvBean jumpItems = childBean.jump_items;
                // Banners with no jump data only report statistics. For the others, the shared
                // jump bean is overwritten with the current page, category and tag ids before the
                // track record, the navigation and the banner request.
                if (jumpItems != null) {
                    jumpItems.pageIdEnum = mPageIdEnum;
                    jumpItems.category_id = "" + mCategoryId;
                    jumpItems.tag_id = "" + item.tag_id;
                    UserRecordRequest.recordUserTrack(item.tag_list.get(position).getRecordMap());
                    BQSkipUtils.typeSkipNew(mContext, jumpItems, mBQSkipSelectListener);
                    TempRecordRequest.bannerRequest(
                            childBean.page_id,
                            jumpItems.pagetag_id + "",
                            jumpItems.title,
                            mCategoryId + ""
                    );
                }
            }
        });

    }


    /**
     * Passed to skipToDetail to tell the listener which kind of detail screen to open for a child
     * bean.
     */
    public enum DetailType {
        cloud_course, goods, book, news, certificate;
    }

    /**
     * The ordinals serve as RecyclerView view types. Each comparison uses ordinal() at runtime, so
     * reordering the constants changes the values consistently without breaking the mapping.
     */
    public enum Type {
        banner, vajra_distric, notice, free_course, free_course_has_video, good_course, good_course_has_video, course_class, news, new_course, cloud_course, middle_banner,
        recommand,
        books,
        h5,
        business_notice;
    }

    /**
     * 播放视频
     */
    private void playVideo(RelativeLayout rlPlayer, String avid, String title) {
        // One player view is shared by every row and page. The first call creates and configures
        // it, and the screen-mode listener set up there uses the latest container. Later calls
        // save the progress of the video that was playing and stop it before loading the new avid.
        if (mAliyunVodPlayerView == null) {
            mAliyunVodPlayerView = new AliyunVodPlayerView(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mAliyunVodPlayerView.setLayoutParams(layoutParams);
            initVideoView(rlPlayer);
        } else {
            //停止前一个视频
            saveVideoRecord();
            mAliyunVodPlayerView.onStop();
        }
        // Every call sets the source again with SD quality and the STS credentials currently held
        // in GlobalPlayerConfig.
        mAliyunVodPlayerView.setOrientationManitor(false);
        VidSts vidSts = new VidSts();
        vidSts.setVid(avid);
        vidSts.setQuality("SD", false);
        vidSts.setAccessKeyId(GlobalPlayerConfig.mStsAccessKeyId);
        vidSts.setAccessKeySecret(GlobalPlayerConfig.mStsAccessKeySecret);
        vidSts.setSecurityToken(GlobalPlayerConfig.mStsSecurityToken);
        vidSts.setTitle(title);
        mAliyunVodPlayerView.setAvid(avid);
        // Playback starts from the saved position for this avid. The history stores whole seconds
        // and the player takes milliseconds, so a stored 65 becomes 65000.
        mAliyunVodPlayerView.setVidSts(vidSts, HomeVideoHistoryInstanceBean.getInstance().getVideoRecord(HomeVideoHistoryInstanceBean.Type.homepage, avid) * 1000);
        // The target container is cleared, and then the player is detached from its old parent. A
        // View can have only one parent, and addView would throw if the player were still attached
        // elsewhere. The cast assumes every container is a RelativeLayout.
        rlPlayer.removeAllViews();
        rlPlayer.setVisibility(View.VISIBLE);
        RelativeLayout parentItem = (RelativeLayout) mAliyunVodPlayerView.getParent();
        if (parentItem != null) {
            parentItem.removeView(mAliyunVodPlayerView);
        }
        // Remembering the container lets the screen-mode listener and later calls find where the
        // player currently sits.
        mPlayerLayout = rlPlayer;
        rlPlayer.addView(mAliyunVodPlayerView);
    }

    //初始化播放器
    private void initVideoView(final RelativeLayout rlPlayer) {
        mAliyunVodPlayerView.setKeepScreenOn(true);

        //设置主题
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        // Keeps the screen on, uses the Blue theme and plays automatically. The remaining setters
        // turn off the player's back handling in small and vertical modes.
        mAliyunVodPlayerView.setHasStatue(false);
        //设置自动播放
        mAliyunVodPlayerView.setAutoPlay(true);
        //设置progressbar显示在状态栏之下
        mAliyunVodPlayerView.setViewLanStatusBar(true);

        mAliyunVodPlayerView.setSmallBackFinish(false, null);
        mAliyunVodPlayerView.setVercalScreenShowImgBack(false);
        //设置屏幕切换监听
        mAliyunVodPlayerView.setOnAliyunScreenModeListener(new AliyunVodPlayerView.OnAliyunScreenModeListener() {
            @Override
            public void changeScreenMode(AliyunScreenMode aliyunScreenMode) {
                // Returning to small mode hands the player to the listener and then puts it back
                // into the current container. Full mode takes it out of that container first so the listener can
                // attach it elsewhere. With no listener set, the player stays where it is.
                if (aliyunScreenMode == AliyunScreenMode.Small) {
                    if (mOnHomepageListener != null) {
                        mOnHomepageListener.videoSmall(mAliyunVodPlayerView);
                        mPlayerLayout.addView(mAliyunVodPlayerView);
                    }

                } else {
                    if (mOnHomepageListener != null) {
                        mPlayerLayout.removeView(mAliyunVodPlayerView);
                        mOnHomepageListener.videoFull(mAliyunVodPlayerView);
                    }
                }
            }
        });

        mAliyunVodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // A finished video is recorded at position 0, so the next playVideo for that avid
                // starts from the beginning.
                HomeVideoHistoryInstanceBean.getInstance().addVideoRecord(HomeVideoHistoryInstanceBean.Type.homepage, mAliyunVodPlayerView.getAvid(), 0);
            }
        });

        mAliyunVodPlayerView.hideDanmakuView();
        mAliyunVodPlayerView.enableNativeLog();
        // Starts the player at the current system brightness.
        mAliyunVodPlayerView.setScreenBrightness(getCurrentBrightValue());
        //开始网路质量的监听
        mAliyunVodPlayerView.startNetWatch();
    }

    // 获取当前系统的亮度
    private int getCurrentBrightValue() {
        int brightnessint = 0;
        ContentResolver cr = mContext.getContentResolver();
        try {
            brightnessint = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, 255);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brightnessint;
    }


    /**
     * Resumes the shared player only while it sits in a container, turning auto play back on
     * first. A player that was never created, or that has been detached, is left alone, as is a
     * player whose state code is 5.
     */
    public void onResume() {
        if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getPlayerState() != 5 && mAliyunVodPlayerView.getParent() != null) {
            mAliyunVodPlayerView.setAutoPlay(true);
            mAliyunVodPlayerView.onResume();
        }
    }

    /**
     * Saves the progress of the attached player and then stops it. The position has to be read
     * before onStop.
     */
    public void onStop() {
        if (mAliyunVodPlayerView != null && mAliyunVodPlayerView.getParent() != null) {
            //返回之前保存播放记录
            saveVideoRecord();
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * Stores the current position of the player's avid in whole seconds, truncated. For example,
     * 65432 ms is stored as 65, and playVideo later resumes from 65000 ms. This does nothing
     * before the player has been created.
     */
    private void saveVideoRecord() {
        if (mAliyunVodPlayerView != null) {
            HomeVideoHistoryInstanceBean.getInstance().addVideoRecord(HomeVideoHistoryInstanceBean.Type.homepage, mAliyunVodPlayerView.getAvid(), (int) (mAliyunVodPlayerView.getCurrentPosition() / 1000));
        }
    }

}
