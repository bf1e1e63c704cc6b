/*
 * Shows the study home's cloud course list in a paged RecyclerView, with a category chooser
 * overlay and two draggable shortcuts to questions and notes. getData requests a page through
 * StudyRequest and either replaces or appends adapter rows; item clicks route to a partner web
 * page, the vocational player or the standard course player, and swipe-delete asks for
 * confirmation before calling the server and reloading. The chooser fetches categories on demand,
 * stores the chosen category id and selection map through ConfigUtil, and reloads the list only
 * when the choice differs from the stored id. Shortcut positions are computed after layout,
 * carried across recreation through the saved-state bundle and four -1 sentinel fields, and their
 * drag range grows with the parent's drag distance.
 */
package com.zaldatra.wskj.platform.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.adapter.DeleteBaseAdapter;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.cloud_school.activity.CoursePlayActivity;
import com.zaldatra.wskj.commodity.bean.CourseBean;
import com.zaldatra.wskj.commodity.bean.CourseListBean;
import com.zaldatra.wskj.commodity.bean.PartnerCourseBean;
import com.zaldatra.wskj.commodity.request.CourseRequest;
import com.zaldatra.wskj.function.bookscan.view.DragView;
import com.zaldatra.wskj.function.homepage.adapter.HomeCourseListChildAdapter;
import com.zaldatra.wskj.function.homepage.bean.HomeCourseTotalBean;
import com.zaldatra.wskj.function.homepage.bean.HomeMoreTypeBean;
import com.zaldatra.wskj.function.operation.bean.BannerBean;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
import com.zaldatra.wskj.platform.adapter.StudyCloudCourseAdapter;
import com.zaldatra.wskj.platform.imp.OnStudyHomeUpdateListener;
import com.zaldatra.wskj.platform.request.StudyRequest;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.ChooseSubjectActivity;
import com.zaldatra.wskj.textual.activity.MyNotesActivity;
import com.zaldatra.wskj.textual.activity.MyQuestionActivity;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.JsonUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习主页---课程学习
 */

public class StudyCloudCourseFragment extends CCRecyclerViewFragment implements DeleteBaseAdapter.IonSlidingViewClickListener,
        HomeCourseListChildAdapter.OnItemClickListener {
    /**
     * Created in initViewsAndEvents and null before it, which lazyLoadGetDataMore checks before
     * reloading.
     */
    private StudyCloudCourseAdapter mAdapter;

    /**
     * Categories from the last non-empty getCourseKinds result; null until one arrives, and
     * setChooseViewShow and onResume use it to decide whether categories must be fetched.
     */
    private List<HomeMoreTypeBean> mTypeBeanList;

    /**
     * Dimming overlay behind the chooser list; tapping it hides the chooser, and its visibility is
     * the state setChooseViewShowTaggle reads.
     */
    private View mViewChoose;
    private RecyclerView mRecycChoose;

    /**
     * Host callbacks that change the tab's arrow icon and trigger a full reload after a delete;
     * may be null, and every use checks for that.
     */
    private OnStudyHomeUpdateListener mHomeUpdateListener;

    /**
     * Passed to the course adapter when it is built, so setListener must run before
     * initViewsAndEvents for the adapter to receive it.
     */
    private BQSkipUtils.BQSkipSelectListener mSkipListener;

    private DragView mDragAsk;
    private DragView mDragNote;


    /**
     * User id seen at the previous onResume, so categories are refetched only when the logged-in
     * user changes.
     */
    private String mLastUserId;

    /**
     * Pending shortcut margins in pixels, with -1 meaning none; filled from saved state or
     * setDragLeftTop, then used and reset by setDragInitShow, which applies them only when all
     * four are non-negative.
     */
    private int mNoteLeft = -1;
    private int mNoteTop = -1;
    private int mAskLeft = -1;
    private int mAskTop = -1;

    private final String KEY_NOTE_LEFT = "KEY_NOTE_LEFT";
    private final String KEY_NOTE_TOP = "KEY_NOTE_TOP";
    private final String KEY_ASK_LEFT = "KEY_ASK_LEFT";
    private final String KEY_ASK_TOP = "KEY_ASK_TOP";

    /**
     * Vertical space left for the shortcuts: the range layout's height minus the banner height,
     * measured in setDragInitShow.
     */
    private int mDragRangeHeight;
    private int mBannerHeight;


    private RelativeLayout mRlDragRange;

    /**
     * Set after the first positioning pass; setBannerHeight, setDragHeight and onSaveInstanceState
     * act on the shortcuts only once it is true.
     */
    public boolean mDrggInit;

    /**
     * Selection map from the chooser's last typeChange; stored as JSON when the category actually
     * changes.
     */
    private Map<Integer, Integer> mSelectMap;

    /**
     * Category picked in the chooser, compared against the stored id by getDataBySelect; an empty
     * string means no category.
     */
    private String mSelectCategoryId;


    private final static int REQUEST_UPDATE = 1;

    /**
     * Used when no subject is chosen yet; onActivityResult opens the matching screen once a course
     * id exists.
     */
    private final static int REQUEST_CODE_NOTE_CHOOSE_SUBJECT = 101;
    private final static int REQUEST_CODE_ASK_CHOOSE_SUBJECT = 102;


    @Override
    protected void lazyLoadGetDataMore(boolean isLoadMore) {
        super.lazyLoadGetDataMore(isLoadMore);
        // Calls arriving before the views are built only reach the parent.
        if (mAdapter != null) {
            updateDataAll();
        }
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public StudyCloudCourseFragment setListener(OnStudyHomeUpdateListener homeUpdateListener, BQSkipUtils.BQSkipSelectListener skipSelectListener) {
        this.mHomeUpdateListener = homeUpdateListener;
        mSkipListener = skipSelectListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only on recreation; otherwise the -1 defaults make setDragInitShow use the
        // default placement.
        if (savedInstanceState != null) {
            mNoteLeft = savedInstanceState.getInt(KEY_NOTE_LEFT, -1);
            mNoteTop = savedInstanceState.getInt(KEY_NOTE_TOP, -1);
            mAskLeft = savedInstanceState.getInt(KEY_ASK_LEFT, -1);
            mAskTop = savedInstanceState.getInt(KEY_ASK_TOP, -1);
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        int space = DensityUtil.dip2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));

        // Starts with no rows; this fragment receives both the item clicks and the delete clicks.
        mAdapter = new StudyCloudCourseAdapter(mContext, null, this, mSkipListener);
        mRecyclerView.setAdapter(mAdapter);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.viewChoose:
                        setChooseViewShow(false, true);
                        break;
                }
            }
        };

        mRecycChoose = view.findViewById(R.id.recycChoose);
        mRecycChoose.setLayoutManager(new LinearLayoutManager(mContext));

        mViewChoose = view.findViewById(R.id.viewChoose);
        mViewChoose.setOnClickListener(listener);

        DragView.OnClickCallback clickCallback = new DragView.OnClickCallback() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dragAsk: {
                        // Without a course id the subject chooser opens for a result, and
                        // onActivityResult then continues to the question screen.
                        if (TextUtils.isEmpty(TextualConfig.getCourseId())) {
                            ChooseSubjectActivity.skipToCurrent(StudyCloudCourseFragment.this, BaseExamTabActivity.FROM.study,
                                    REQUEST_CODE_ASK_CHOOSE_SUBJECT);
                        } else {
                            MyQuestionActivity.skipToCurrent(mContext, "我的问答", 0);
                        }

                    }
                    break;

                    case R.id.dragNote:
                        // Same flow as the question shortcut, with the notes request code.
                        if (TextUtils.isEmpty(TextualConfig.getCourseId())) {
                            ChooseSubjectActivity.skipToCurrent(StudyCloudCourseFragment.this, BaseExamTabActivity.FROM.study,
                                    REQUEST_CODE_NOTE_CHOOSE_SUBJECT);
                        } else {
                            MyNotesActivity.skipToCurrent(mContext, "我的笔记", 0, BaseExamTabActivity.FROM.study);
                        }

                        break;
                }
            }
        };

        mDragAsk = view.findViewById(R.id.dragAsk);
        mDragAsk.setOnClickCallback(clickCallback);

        mDragNote = view.findViewById(R.id.dragNote);
        mDragNote.setOnClickCallback(clickCallback);

        mRlDragRange = view.findViewById(R.id.rlDragRange);
        // Positions the shortcuts once the range layout has been measured.
        setDragInitShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        String userId = UserBean.getInstance().user_id;
        // Refetches categories and reloads only when categories were loaded before, no category is
        // stored, and a non-empty user id differs from the last one; passing true keeps the
        // chooser closed.
        if (mTypeBeanList != null && mTypeBeanList.size() > 0 && TextUtils.isEmpty(ConfigUtil.getStudyCourseCategoryId())) {
            if (!TextUtils.isEmpty(userId) && !userId.equals(mLastUserId)) {
                getCourseKinds(true);
                updateDataAll();
            }
        }
        // Updated on every resume, even when nothing was reloaded.
        mLastUserId = userId;

    }


    /**
     * Decides from the overlay's current visibility which way to switch.
     */
    public void setChooseViewShowTaggle() {
        if (mViewChoose.getVisibility() == View.VISIBLE) {
            setChooseViewShow(false, false);
        } else {
            setChooseViewShow(true, false);
        }
    }

    /**
     * Showing either fetches categories (when forced by first or when nothing is loaded in the
     * list) and lets fillChooseData call back with first false, or reveals the existing list
     * directly; hiding hides both views, records the hidden state and turns the arrow down.
     */
    public void setChooseViewShow(boolean isShow, boolean first) {
        if (isShow) {
            if (first || mTypeBeanList == null || mTypeBeanList.size() < 1 ||
                    mRecycChoose.getAdapter() == null || mRecycChoose.getAdapter().getItemCount() < 1) {
                getCourseKinds();
            } else {
                if (mRecycChoose == null) return;
                // Resyncs the pending choice to the stored id each time the chooser opens.
                mSelectCategoryId = ConfigUtil.getStudyCourseCategoryId();
                mRecycChoose.setVisibility(View.VISIBLE);
                mViewChoose.setVisibility(View.VISIBLE);
                // Records the shown state that selectCurrentTab reads later.
                ConfigUtil.setStudyCourseCategoryShow(true);
                if (mHomeUpdateListener != null) {
                    mHomeUpdateListener.updateTabCourseImage(R.mipmap.icon_choose_triangle_up);
                }
            }
        } else {
            if (mRecycChoose != null) {
                mRecycChoose.setVisibility(View.GONE);
                mViewChoose.setVisibility(View.GONE);
            }
            ConfigUtil.setStudyCourseCategoryShow(false);

            if (mHomeUpdateListener != null) {
                mHomeUpdateListener.updateTabCourseImage(R.mipmap.icon_choose_triangle_down);
            }
        }
    }

    private void setDragInitShow() {
        // Posted so getHeight runs after layout; before the first layout pass the height would be
        // 0.
        mRlDragRange.post(new Runnable() {
            @Override
            public void run() {
                mDragRangeHeight = mRlDragRange.getHeight();
                if (mBannerHeight > 0) {
                    mDragRangeHeight -= mBannerHeight;
                }
                Drawable icon = mContext.getResources().getDrawable(R.mipmap.icon_study_question_note);
                // Shortcut size is the icon's intrinsic size plus 24dp on each axis.
                int viewWidth = (icon.getIntrinsicWidth() + DensityUtil.dip2px(mContext, 24));
                int viewHeight = (icon.getIntrinsicHeight() + DensityUtil.dip2px(mContext, 24));
                RelativeLayout.LayoutParams layoutParamsAsk = (RelativeLayout.LayoutParams) mDragAsk.getLayoutParams();
                RelativeLayout.LayoutParams layoutParamsNote = (RelativeLayout.LayoutParams) mDragNote.getLayoutParams();
                // Saved positions are used only when all four values are valid; otherwise both
                // shortcuts take the default spot.
                if (mAskLeft >= 0 && mAskTop >= 0 && mNoteLeft >= 0 && mNoteTop >= 0) {
                    layoutParamsAsk.setMargins(mAskLeft, mAskTop, 0, 0);
                    layoutParamsNote.setMargins(mNoteLeft, mNoteTop, 0, 0);
                } else {
                    int margin = 100;
                    // Example: range 1500px, view height 150px and 100dp = 300px give the question
                    // shortcut top 1050 and the notes shortcut top 1200, stacked directly below
                    // it.
                    int topMargin = mDragRangeHeight - viewHeight - com.zaldatra.wskj.util.DensityUtil.dp2px(mContext, margin);
                    // Aligns the shortcuts' right edge with the screen's right edge.
                    int leftMargin = com.zaldatra.wskj.util.DensityUtil.getScreenWidth(mContext) - viewWidth;
                    layoutParamsAsk.setMargins(leftMargin, topMargin, 0, 0);
                    layoutParamsNote.setMargins(leftMargin, topMargin + viewHeight, 0, 0);
                }
                mDragAsk.setLayoutParams(layoutParamsAsk);
                mDragAsk.setVisibility(View.VISIBLE);

                mDragNote.setLayoutParams(layoutParamsNote);
                mDragNote.setVisibility(View.VISIBLE);

                // Cleared so a later rerun, such as one from setBannerHeight, falls back to the
                // default placement unless setDragLeftTop captured positions first.
                mAskLeft = -1;
                mAskTop = -1;
                mNoteLeft = -1;
                mNoteTop = -1;
                mDrggInit = true;
            }
        });
    }

    public void setBannerHeight(int h) {
        // Unchanged heights do nothing; before the first positioning the value is only stored and
        // read when that pass runs.
        if (mBannerHeight == h) return;
        mBannerHeight = h;
        if (mDrggInit && mRlDragRange != null) {
            setDragInitShow();
        }
    }

    public void selectCurrentTab() {
        // Hidden chooser opens with first set to true, which forces a fresh category fetch; a
        // shown chooser closes.
        if (!ConfigUtil.getStudyCourseCategoryShow()) {
            setChooseViewShow(true, true);
        } else {
            setChooseViewShow(false, false);
        }

    }

    @Override
    public void getData() {
        // Syncs the pending category with the stored one and requests without a banner.
        showLoading();
        mSelectCategoryId = ConfigUtil.getStudyCourseCategoryId();
        getCloudCourseData(null);
    }

    /**
     * When a banner with ads is given, it is added as the first row, with the banner view type, on
     * the first page only.
     */
    private void getCloudCourseData(final BannerBean bannerBeanTemp) {
        StudyRequest.getCloudCourseList(getPage(), null, new OnHttpServiceListener<CourseListBean>() {
            @Override
            public void result(CourseListBean courseListBean) {
                dismissLoading(null);
                // A response counts as successful only with at least one course.
                boolean resultSuccess = courseListBean != null && courseListBean.list != null && courseListBean.list.size() >= 1;
                if (resultSuccess) {
                    // Page 1 or lower replaces the rows and later pages append; the next page is
                    // the returned page plus one, so a page 2 response sets page 3.
                    if (courseListBean.page <= 1) {
                        setEmptyDefault(0);
                        if (bannerBeanTemp != null && bannerBeanTemp.advs != null && bannerBeanTemp.advs.size() > 0) {
                            CourseBean bannerBean = new CourseBean();
                            bannerBean.viewTypeEnum = StudyBannerUtils.ViewTypeEnum.banner;
                            bannerBean.bannerBean = bannerBeanTemp;
                            courseListBean.list.add(0, bannerBean);
                        }
                        mAdapter.replaceAll(courseListBean.list);
                    } else {
                        mAdapter.addAll(courseListBean.list);
                    }
                    setPage(courseListBean.page + 1);
                } else if (courseListBean == null || courseListBean.page <= 1) {
                    if (bannerBeanTemp != null && bannerBeanTemp.advs != null && bannerBeanTemp.advs.size() > 0) {
                        CourseBean bannerBean = new CourseBean();
                        bannerBean.viewTypeEnum = StudyBannerUtils.ViewTypeEnum.banner;
                        bannerBean.bannerBean = bannerBeanTemp;
                        List<CourseBean> list = new ArrayList<>();
                        list.add(bannerBean);
                        mAdapter.replaceAll(list);
                        setEmptyDefault(0);
                    } else {
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
                setEmptyDefault(2);
            }
        });
    }


    @Override
    public void onItemClick(View v, int position) {
        final CourseBean bean = mAdapter.getItem(position);
        // Partner courses first fetch a web URL; content_id 3 opens the vocational player only
        // when lessoncounts parses to 1 or more; everything else opens the standard player as a
        // cloud course.
        if (bean.isPartnerCourse()) {
            getPartnerCourse(bean.supplier_id, bean.supplier_coursecode);
        } else {
            if (bean.content_id == 3) {
                if (!TextUtils.isEmpty(bean.lessoncounts) && DataConversionUtil.parseInteger(bean.lessoncounts) >= 1) {
                    String[] keys = {"vsuit_id"};
                    Serializable[] values = {bean.vsuit_id};
                    BQActivitySkipUtil.skip(mContext, keys, values, VECoursePlayActivity.class);
                }

            } else {
                CoursePlayActivity.skipToCurrent(mContext, bean.code, bean.course_id, null, BaseCoursePlayTabActivity.From.cloud_course);
            }
        }
    }

    private void getPartnerCourse(String supplier_id, String supplier_coursecode) {
        setDataType(0);
        showLoading();
        CourseRequest.getPartnerCourseUrl(supplier_id, supplier_coursecode, new OnHttpServiceListener<PartnerCourseBean>() {
            @Override
            public void result(PartnerCourseBean bean) {
                dismissLoading(null);
                // A non-empty URL opens in ActionUrlActivity; otherwise the user sees a toast.
                if (bean != null && !TextUtils.isEmpty(bean.url)) {
                    String[] keys = {"url"};
                    Serializable[] values = {bean.url};
                    skip(keys, values, ActionUrlActivity.class, false);
                } else {
                    toast("视频链接为空");
                }
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
            }
        });
    }

    @Override
    public void onDeleteBtnCilck(View view, final int position) {
        // Deletion starts only from the positive button; the position is captured when the delete
        // button is tapped.
        new DialogFactory.TipDialogBuilder(mContext)
                .message("确认删除?")
                .negativeButtonTxtColor(R.color.color_app_theme)
                .negativeButton("取消", null)
                .positiveButtonTxtColor(R.color.title_tip)
                .positiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCourse(position);
                    }
                }).build().create(true).show();
    }


    private void deleteCourse(final int position) {
        // The course is read by position at confirmation time, and its course_id is sent to the
        // server.
        CourseBean courseBean = mAdapter.getItem(position);
        showLoading();
        StudyRequest.deleteCloudCourse(courseBean.course_id, new OnHttpServiceListener<Object>() {
            @Override
            public void result(Object o) {
                dismissLoading("删除成功");
                // Waits 1000 ms after the success message before reloading.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        // The deleted row has not been removed locally, so a count of 1 means it
                        // was the only row; then the host reloads everything, otherwise only this
                        // list reloads.
                        if (mAdapter.getItemCount() <= 1 && mHomeUpdateListener != null) {
                            mHomeUpdateListener.updateData();
                        } else {
                            updateDataAll();
                        }
                    }
                }, 1000);
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; other request codes continue only if the subject chooser
        // left a course id behind.
        if (requestCode == REQUEST_UPDATE) {
            refreshData();
        } else {
            if (!TextUtils.isEmpty(TextualConfig.getCourseId())) {
                if (requestCode == REQUEST_CODE_NOTE_CHOOSE_SUBJECT) {
                    MyNotesActivity.skipToCurrent(mContext, "我的笔记", 0, BaseExamTabActivity.FROM.study);
                } else if (requestCode == REQUEST_CODE_ASK_CHOOSE_SUBJECT) {
                    MyQuestionActivity.skipToCurrent(mContext, "我的问答", 0);
                }
            }

        }
    }

    /**
     * 设置拖动距离
     *
     * @param dragDistance
     */
    @Override
    public void setDragHeight(int dragDistance) {
        super.setDragHeight(dragDistance);
        if (mDrggInit) {
            // The range grows by the absolute drag distance, e.g. 1200 with a distance of -300
            // gives 1500; it is skipped before positioning because the base height is not yet
            // measured.
            int dragRange = mDragRangeHeight + Math.abs(dragDistance);
            mDragNote.setDragRange(dragRange);
            mDragAsk.setDragRange(dragRange);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the current margins under the same keys onCreate reads back; skipped before
        // positioning.
        if (savedInstanceState != null && mDrggInit) {
            RelativeLayout.LayoutParams layoutParamsAsk = (RelativeLayout.LayoutParams) mDragAsk.getLayoutParams();
            savedInstanceState.putInt(KEY_ASK_LEFT, layoutParamsAsk.leftMargin);
            savedInstanceState.putInt(KEY_ASK_TOP, layoutParamsAsk.topMargin);
            RelativeLayout.LayoutParams layoutParamsNote = (RelativeLayout.LayoutParams) mDragNote.getLayoutParams();
            savedInstanceState.putInt(KEY_NOTE_LEFT, layoutParamsNote.leftMargin);
            savedInstanceState.putInt(KEY_NOTE_TOP, layoutParamsNote.topMargin);
        }
        super.onSaveInstanceState(savedInstanceState);

    }

    /**
     * Copies the current margins into the pending fields, so the next setDragInitShow keeps the
     * shortcuts in place rather than moving them to the default spot.
     */
    public void setDragLeftTop() {
        if (mDragAsk != null && mDragNote != null) {
            RelativeLayout.LayoutParams layoutParamsAsk = (RelativeLayout.LayoutParams) mDragAsk.getLayoutParams();
            mAskLeft = layoutParamsAsk.leftMargin;
            mAskTop = layoutParamsAsk.topMargin;
            RelativeLayout.LayoutParams layoutParamsNote = (RelativeLayout.LayoutParams) mDragNote.getLayoutParams();
            mNoteLeft = layoutParamsNote.leftMargin;
            mNoteTop = layoutParamsNote.topMargin;
        }
    }


    private void getCourseKinds() {
        // Without the flag the chooser is shown when data arrives.
        getCourseKinds(false);
    }

    /**
     * With isAutoUpdate true the chooser list is refilled but not shown; fetch errors only show a
     * toast.
     */
    private void getCourseKinds(final boolean isAutoUpdate) {
        StudyRequest.getCourseStudyKinds(new OnHttpServiceListener<List<HomeMoreTypeBean>>() {

            @Override
            public void result(List<HomeMoreTypeBean> homeMoreTypeBeanList) {
                fillChooseData(homeMoreTypeBeanList, isAutoUpdate);
            }

            @Override
            public void error(String s) {
                toast(s);
            }

            @Override
            public void notNet(String s) {
                toast(s);
            }
        });
    }

    private void fillChooseData(List<HomeMoreTypeBean> homeMoreTypeBeanList) {
        fillChooseData(homeMoreTypeBeanList, false);
    }

    private void fillChooseData(List<HomeMoreTypeBean> homeMoreTypeBeanList, boolean isAutoUpdate) {
        // An empty or null result keeps the previous list and leaves the chooser's visibility
        // unchanged.
        if (homeMoreTypeBeanList == null || homeMoreTypeBeanList.size() < 1) {
            ToastUtil.showLong(mContext, "暂无数据");
        } else {
            mTypeBeanList = homeMoreTypeBeanList;
            if (!isAutoUpdate) {
                setChooseViewShow(true, false);
            }
            List<HomeCourseListChildAdapter.ViewType> viewTypeList = new ArrayList<>();
            HomeCourseTotalBean data = new HomeCourseTotalBean();
            viewTypeList.add(HomeCourseListChildAdapter.ViewType.course_type);
            data.typeCourseList = homeMoreTypeBeanList;
            if (data.typeCourseList == null) {
                data.typeCourseList = new ArrayList<>();
            }
            Map<Integer, Integer> selectMap = null;
            // Restores the previous selection from its stored JSON; when nothing is stored or the
            // map is empty, it seeds a single 0 to 0 entry.
            String storedSelection = ConfigUtil.getStudyCourseCategotyData();
            if (!TextUtils.isEmpty(storedSelection)) {
                selectMap = JsonUtil.getMapByJson(storedSelection);
            }
            if (selectMap == null) {
                selectMap = new HashMap<>();
            }
            if (selectMap.size() == 0) {
                selectMap.put(0, 0);
            }
            HomeCourseListChildAdapter homeCourseListChildAdapter = new HomeCourseListChildAdapter(mContext, viewTypeList, data, selectMap, 100, this);
            mRecycChoose.setAdapter(homeCourseListChildAdapter);

        }
    }


    @Override
    public void typeChange(Map<Integer, Integer> selectMap, int courseCategoryId) {
        mSelectMap = selectMap;
        if (courseCategoryId <= 0) {
            mSelectCategoryId = "";
        } else {
            mSelectCategoryId = String.valueOf(courseCategoryId);
        }
        getDataBySelect();
    }

    private void getDataBySelect() {
        String currentId = ConfigUtil.getStudyCourseCategoryId();
        boolean isEquals = false;
        // Two empty values count as equal, so switching from no category to no category does not
        // reload.
        if (TextUtils.isEmpty(mSelectCategoryId) && TextUtils.isEmpty(currentId)) {
            isEquals = true;
        }
        if (!TextUtils.isEmpty(mSelectCategoryId) && mSelectCategoryId.equals(currentId)) {
            isEquals = true;
        }
        if (!isEquals) {

            ConfigUtil.setStudyCourseCategotyId(mSelectCategoryId);
            // An empty selection is stored as null; otherwise the map is stored as JSON, and the
            // list then reloads with the new category.
            if (mSelectMap == null || mSelectMap.size() == 0) {
                ConfigUtil.setStudyCourseCategotyData(null);
            } else {
                ConfigUtil.setStudyCourseCategotyData(new Gson().toJson(mSelectMap));
            }
            updateDataAll();
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_study_course;
    }
}
