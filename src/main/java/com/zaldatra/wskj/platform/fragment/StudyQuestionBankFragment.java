/*
 * Lists the user's question-bank modules for the subject saved in TextualConfig, with a
 * subject-picker panel and two draggable shortcut buttons. getData reads the saved subject and
 * requests its modules. onResume reloads when the subject changed elsewhere. typeChange writes a
 * new class, kind and course back to TextualConfig and reloads. The picker tree comes from
 * getExamKinds into mTypeBeanList, which typeChange walks to find the chosen beans. The buttons
 * are placed after the range view is laid out, either from saved margins or in a default corner.
 */
package com.zaldatra.wskj.platform.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.bookscan.view.DragView;
import com.zaldatra.wskj.function.homepage.adapter.HomeCourseListChildAdapter;
import com.zaldatra.wskj.function.homepage.bean.HomeCourseTotalBean;
import com.zaldatra.wskj.function.homepage.bean.HomeMoreTypeBean;
import com.zaldatra.wskj.platform.bean.StudyTypeEnum;
import com.zaldatra.wskj.platform.imp.OnStudyHomeUpdateListener;
import com.zaldatra.wskj.platform.request.StudyRequest;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.ChooseSubjectActivity;
import com.zaldatra.wskj.textual.activity.MyNotesActivity;
import com.zaldatra.wskj.textual.activity.MyQuestionActivity;
import com.zaldatra.wskj.textual.adapter.MyExamBankAdapter;
import com.zaldatra.wskj.textual.bean.ExamBankBean;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.ExamUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 学习主页---题库：按所选科目（大类/考试/科目，存于TextualConfig）列出我的题库模块
 */
public class StudyQuestionBankFragment extends CCRecyclerViewFragment implements HomeCourseListChildAdapter.OnItemClickListener, VELoadListener {

    private MyExamBankAdapter mAdapter;

    /**
     * Picker tree: classes whose child lists hold kinds, whose child lists hold courses;
     * typeChange walks it level by level.
     */
    private List<HomeMoreTypeBean> mTypeBeanList;

    private View mViewChoose;
    private RecyclerView mRecycChoose;

    private OnStudyHomeUpdateListener mHomeUpdateListener;

    private DragView mDragAsk;
    private DragView mDragNote;
    private RelativeLayout mRlDragRange;

    /**
     * 拖动按钮保存的位置（-1表示使用默认位置）
     */
    private int mNoteLeft = -1;
    private int mNoteTop = -1;
    private int mAskLeft = -1;
    private int mAskTop = -1;

    /**
     * Height left for the drag buttons: the range view's height minus mBannerHeight, read when the
     * buttons are placed.
     */
    private int mDragRangeHeight;
    private int mBannerHeight;
    /**
     * Set once the buttons have been placed; until then setBannerHeight and setDragHeight leave
     * the buttons alone.
     */
    public boolean mDrggInit;

    /**
     * 上次请求所用科目，科目变化后回到页面时重新加载
     */
    private String mLastCourseId;

    /**
     * These codes tell onActivityResult which shortcut sent the user to pick a subject, so it can
     * open that screen afterwards.
     */
    private final static int REQUEST_CODE_NOTE_CHOOSE_SUBJECT = 101;
    private final static int REQUEST_CODE_ASK_CHOOSE_SUBJECT = 102;

    public StudyQuestionBankFragment setListener(OnStudyHomeUpdateListener homeUpdateListener) {
        mHomeUpdateListener = homeUpdateListener;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        int space = DensityUtil.dip2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        mAdapter = new MyExamBankAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                ExamBankBean.ModelBean modelBean = mAdapter.getItem(position);
                // Passes the module's appset_id and name with the saved class and kind ids, and
                // this fragment as the listener.
                ExamUtils.skipExamByModelId(getActivity(), mContext, modelBean.appset_id,
                        modelBean.name, TextualConfig.getClassId(), TextualConfig.getKindId(), null, null, null,
                        BaseExamTabActivity.FROM.study, StudyQuestionBankFragment.this);
            }
        });

        mRecycChoose = view.findViewById(R.id.recycChoose);
        mRecycChoose.setLayoutManager(new LinearLayoutManager(mContext));
        mViewChoose = view.findViewById(R.id.viewChoose);
        mViewChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping mViewChoose closes the picker and updates the tab arrow.
                setChooseViewShow(false, false, true);
            }
        });

        DragView.OnClickCallback clickCallback = new DragView.OnClickCallback() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dragAsk:
                        // Without a chosen course, the shortcut opens subject selection first;
                        // onActivityResult then continues to the questions screen.
                        if (TextUtils.isEmpty(TextualConfig.getCourseId())) {
                            ChooseSubjectActivity.skipToCurrent(StudyQuestionBankFragment.this, BaseExamTabActivity.FROM.study,
                                    REQUEST_CODE_ASK_CHOOSE_SUBJECT);
                        } else {
                            MyQuestionActivity.skipToCurrent(mContext, "我的问答", 1);
                        }
                        break;
                    case R.id.dragNote:
                        if (TextUtils.isEmpty(TextualConfig.getCourseId())) {
                            ChooseSubjectActivity.skipToCurrent(StudyQuestionBankFragment.this, BaseExamTabActivity.FROM.study,
                                    REQUEST_CODE_NOTE_CHOOSE_SUBJECT);
                        } else {
                            MyNotesActivity.skipToCurrent(mContext, "我的笔记", 1, BaseExamTabActivity.FROM.study);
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
        // Placement is posted, so it happens after the range view has a height.
        setDragInitShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 在其他页面切换了科目，回来时重新加载
        if (mAdapter != null && mLastCourseId != null && !mLastCourseId.equals(getCourseId())) {
            updateDataAll();
        }
    }

    private static String getCourseId() {
        String courseId = TextualConfig.getCourseId();
        // Null becomes empty, so comparisons with mLastCourseId need no null check.
        return courseId == null ? "" : courseId;
    }

    @Override
    public void getData() {
        // Recorded before the request, so onResume compares against the subject actually asked
        // for, even if the request fails.
        mLastCourseId = getCourseId();
        // 未选择科目时提示选择
        if (TextUtils.isEmpty(mLastCourseId)) {
            mAdapter.clear();
            setEmptyDefault(1, "请先选择科目");
            return;
        }
        showLoading();
        // The request parameters come from TextualConfig's subject map, not from mLastCourseId.
        Map<String, String> params = TextualConfig.getTextualSubjectMap();
        HttpServiceUtil.getDataReturnObject(params, "https://app.example", "/getUserStydyTopicTab1V1", ExamBankBean.class, new OnHttpServiceListener<ExamBankBean>() {
            @Override
            public void result(ExamBankBean bean) {
                dismissLoading(null);
                // A missing or empty module list shows empty state 1; error uses 3, no network
                // uses 2, and 0 is set before real data is shown.
                if (bean == null || bean.models == null || bean.models.size() < 1) {
                    mAdapter.clear();
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(bean.models);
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

    public void setChooseViewShowTaggle() {
        if (mViewChoose.getVisibility() == View.VISIBLE) {
            setChooseViewShow(false, false, true);
        } else {
            setChooseViewShow(true, false, true);
        }
    }

    /**
     * @param isShow       显示/隐藏科目选择
     * @param first        true时重新获取科目分类
     * @param updateTabImg 是否同步更新tab上的箭头
     */
    public void setChooseViewShow(boolean isShow, boolean first, boolean updateTabImg) {
        if (mRecycChoose == null) {
            return;
        }
        if (isShow) {
            // The tree is fetched when forced or not yet loaded; fillChooseData then shows the
            // panel once the request returns, so nothing appears until then.
            if (first || mTypeBeanList == null || mTypeBeanList.size() < 1 || mRecycChoose.getAdapter() == null) {
                getExamKinds();
            } else {
                mRecycChoose.setVisibility(View.VISIBLE);
                mViewChoose.setVisibility(View.VISIBLE);
                if (updateTabImg && mHomeUpdateListener != null) {
                    mHomeUpdateListener.updateTabExamImage(R.mipmap.icon_choose_triangle_up);
                }
            }
        } else {
            mRecycChoose.setVisibility(View.GONE);
            mViewChoose.setVisibility(View.GONE);
            if (updateTabImg && mHomeUpdateListener != null) {
                mHomeUpdateListener.updateTabExamImage(R.mipmap.icon_choose_triangle_down);
            }
        }
    }

    /**
     * 选中题库tab：还没有选择科目时展开科目选择
     */
    public void selectCurrentTab() {
        // first=true forces a fresh category fetch each time the tab is selected with no course.
        if (TextUtils.isEmpty(TextualConfig.getCourseId())) {
            setChooseViewShow(true, true, true);
        }
    }

    private void getExamKinds() {
        StudyRequest.getExamStudyKinds(new OnHttpServiceListener<List<HomeMoreTypeBean>>() {
            @Override
            public void result(List<HomeMoreTypeBean> list) {
                fillChooseData(list);
            }

            @Override
            public void error(String s) {
                // A failure only shows the message; the panel stays hidden.
                toast(s);
            }

            @Override
            public void notNet(String s) {
                toast(s);
            }
        });
    }

    private void fillChooseData(List<HomeMoreTypeBean> list) {
        // An empty result keeps the previous mTypeBeanList and does not show the panel.
        if (list == null || list.size() < 1) {
            ToastUtil.showLong(mContext, "暂无数据");
            return;
        }
        mTypeBeanList = list;
        List<HomeCourseListChildAdapter.ViewType> viewTypeList = new ArrayList<>();
        viewTypeList.add(HomeCourseListChildAdapter.ViewType.course_type);
        HomeCourseTotalBean data = new HomeCourseTotalBean();
        data.typeCourseList = list;
        // One course_type row holds the whole tree, preselected from getSelectMap; this fragment
        // is the adapter's listener and receives typeChange.
        mRecycChoose.setAdapter(new HomeCourseListChildAdapter(mContext, viewTypeList, data, getSelectMap(), 3, StudyTypeEnum.exme, this));
        // mTypeBeanList is now non-empty and the adapter is set, so this call takes the branch
        // that shows the panel directly.
        setChooseViewShow(true, false, true);
    }

    /**
     * 由TextualConfig中已选的大类/考试/科目得到各级选中项
     */
    private Map<Integer, Integer> getSelectMap() {
        Map<Integer, Integer> map = new HashMap<>();
        String[] ids = {TextualConfig.getClassId(), TextualConfig.getKindId(), TextualConfig.getCourseId()};
        // Keys 0, 1 and 2 are class, kind and course; filling stops at the first empty or
        // non-numeric id, e.g. "3", "12", "" gives {0=3, 1=12}.
        for (int i = 0; i < ids.length; i++) {
            if (TextUtils.isEmpty(ids[i])) {
                break;
            }
            try {
                map.put(i, Integer.parseInt(ids[i]));
            } catch (NumberFormatException e) {
                break;
            }
        }
        return map;
    }

    @Override
    public void typeChange(Map<Integer, Integer> map, int lastSelectId) {
        // 逐级找到所选的大类、考试、科目
        HomeMoreTypeBean[] selected = new HomeMoreTypeBean[3];
        List<HomeMoreTypeBean> level = mTypeBeanList;
        for (int i = 0; i < selected.length && level != null; i++) {
            // e.g. map {0=3, 1=12, 2=40} picks the class with id 3, then its kind 12, then that
            // kind's course 40; a missing key or id stops the walk.
            Integer id = map.get(i);
            if (id == null) {
                break;
            }
            for (HomeMoreTypeBean bean : level) {
                if (bean.getShowId() == id) {
                    selected[i] = bean;
                    break;
                }
            }
            if (selected[i] == null) {
                break;
            }
            level = selected[i].child;
        }
        // 选到科目一级才生效
        if (selected[2] == null) {
            return;
        }
        // Saves the class, kind and course ids with their names before reloading, so getData and
        // getSelectMap see the new choice.
        TextualConfig.setClassIDName(String.valueOf(selected[0].getShowId()), selected[0].getShowName());
        TextualConfig.setKindIDName(String.valueOf(selected[1].getShowId()), selected[1].getShowName());
        TextualConfig.setCourseIDName(String.valueOf(selected[2].getShowId()), selected[2].getShowName());
        setChooseViewShow(false, false, true);
        updateDataAll();
    }

    private void setDragInitShow() {
        mRlDragRange.post(new Runnable() {
            @Override
            public void run() {
                // Read inside the post, after the range view has been laid out.
                mDragRangeHeight = mRlDragRange.getHeight();
                if (mBannerHeight > 0) {
                    mDragRangeHeight -= mBannerHeight;
                }
                Drawable icon = mContext.getResources().getDrawable(R.mipmap.icon_study_question_note);
                // The note icon's intrinsic size plus 24dp is used as the size of both buttons.
                int viewWidth = icon.getIntrinsicWidth() + DensityUtil.dip2px(mContext, 24);
                int viewHeight = icon.getIntrinsicHeight() + DensityUtil.dip2px(mContext, 24);
                RelativeLayout.LayoutParams layoutParamsAsk = (RelativeLayout.LayoutParams) mDragAsk.getLayoutParams();
                RelativeLayout.LayoutParams layoutParamsNote = (RelativeLayout.LayoutParams) mDragNote.getLayoutParams();
                // Saved margins are used only when setDragLeftTop recorded all four.
                if (mAskLeft >= 0 && mAskTop >= 0 && mNoteLeft >= 0 && mNoteTop >= 0) {
                    layoutParamsAsk.setMargins(mAskLeft, mAskTop, 0, 0);
                    layoutParamsNote.setMargins(mNoteLeft, mNoteTop, 0, 0);
                } else {
                    // Default: both at the right edge, the ask button 100dp above the bottom and
                    // the note button just below it; e.g. range 800px, button 120px and 100dp =
                    // 300px give tops of 380 and 500.
                    int topMargin = mDragRangeHeight - viewHeight - com.zaldatra.wskj.util.DensityUtil.dp2px(mContext, 100);
                    int leftMargin = com.zaldatra.wskj.util.DensityUtil.getScreenWidth(mContext) - viewWidth;
                    layoutParamsAsk.setMargins(leftMargin, topMargin, 0, 0);
                    layoutParamsNote.setMargins(leftMargin, topMargin + viewHeight, 0, 0);
                }
                mDragAsk.setLayoutParams(layoutParamsAsk);
                mDragAsk.setVisibility(View.VISIBLE);
                mDragNote.setLayoutParams(layoutParamsNote);
                mDragNote.setVisibility(View.VISIBLE);
                // Saved margins are used once; the next placement goes back to the defaults unless
                // setDragLeftTop runs again.
                mAskLeft = -1;
                mAskTop = -1;
                mNoteLeft = -1;
                mNoteTop = -1;
                mDrggInit = true;
            }
        });
    }

    public void setBannerHeight(int h) {
        if (mBannerHeight == h) return;
        mBannerHeight = h;
        // Before the first placement, the pending post reads mBannerHeight itself, so only buttons
        // already placed need placing again.
        if (mDrggInit && mRlDragRange != null) {
            setDragInitShow();
        }
    }

    /**
     * 记下拖动按钮当前位置，下次布置时沿用
     */
    public void setDragLeftTop() {
        // Copies the current margins, so the next setDragInitShow keeps the buttons where they
        // are.
        if (mDragAsk != null && mDragNote != null) {
            RelativeLayout.LayoutParams layoutParamsAsk = (RelativeLayout.LayoutParams) mDragAsk.getLayoutParams();
            mAskLeft = layoutParamsAsk.leftMargin;
            mAskTop = layoutParamsAsk.topMargin;
            RelativeLayout.LayoutParams layoutParamsNote = (RelativeLayout.LayoutParams) mDragNote.getLayoutParams();
            mNoteLeft = layoutParamsNote.leftMargin;
            mNoteTop = layoutParamsNote.topMargin;
        }
    }

    @Override
    public void setDragHeight(int dragDistance) {
        super.setDragHeight(dragDistance);
        if (mDrggInit) {
            // Widens the drag range by the size of the drag in either direction: a range of 800
            // with dragDistance -150 gives 950.
            int dragRange = mDragRangeHeight + Math.abs(dragDistance);
            mDragNote.setDragRange(dragRange);
            mDragAsk.setDragRange(dragRange);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only that a course is now set, then opens the screen matching the request code;
        // other codes do nothing.
        if (!TextUtils.isEmpty(TextualConfig.getCourseId())) {
            if (requestCode == REQUEST_CODE_NOTE_CHOOSE_SUBJECT) {
                MyNotesActivity.skipToCurrent(mContext, "我的笔记", 1, BaseExamTabActivity.FROM.study);
            } else if (requestCode == REQUEST_CODE_ASK_CHOOSE_SUBJECT) {
                MyQuestionActivity.skipToCurrent(mContext, "我的问答", 1);
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_study_course;
    }
}
