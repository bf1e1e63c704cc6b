/*
 * Collects ask-and-reply filter choices (subject, a name field, a title field, a status and, for
 * question asks, a question type) and opens AskReplyListActivity with them. The AskType given
 * through setType decides the label, hint and content id of the second field and whether the
 * question-type grid appears. The subject list and question types come from one
 * AskReplyRequest.getAskReplyCourse call. It is made once on lazy load, or when the subject row is
 * tapped before that data exists, and it preselects the first subject. The mInitView flag lets
 * setType run before or after the views are bound.
 */
package com.zaldatra.wskj.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.AskReplyListActivity;
import com.zaldatra.wskj.adapter.ChooseAskQuestionTypeAdapter;
import com.zaldatra.wskj.bean.AskReplyCourseBean;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.request.AskReplyRequest;
import com.zaldatra.wskj.util.AskChoosePopUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;

public class AskReplyFragment extends BaseFragment {

    private CustomDialogUtil mCustomDialogUtil;

    /**
     * True once initViewsAndEvents has bound every view, so initType may only touch the views when
     * this is set.
     */
    private boolean mInitView;
    private TextView mTvSubject;
    private AskReplyCourseBean mCourseBean;
    private TextView mTvTwo;
    private EditText mEtTwo;
    private TextView mTvThree;
    private EditText mEtThree;
    private RadioGroup mRgState;
    private LinearLayout mLlQuestionType;
    private RecyclerView mRecyclerView;
    private ChooseAskQuestionTypeAdapter mAdapter;

    private AskType mType;
    /**
     * Zero until a subject is picked or preselected; lookData refuses to continue while it is not
     * positive.
     */
    private int mCourseId;
    /**
     * Keeps this default for AskType.QUESTION, because initType only overrides it for COURSE and
     * BOOK.
     */
    private int mContentId = 10;
    /**
     * Starts at 2, the same value the rbNoReply button sets in the radio listener.
     */
    private int mState = 2;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_ask_reply;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    /**
     * If the views already exist the labels are applied now; otherwise the type is only stored and
     * initViewsAndEvents applies it after binding. Returns this so it can be chained after
     * construction.
     */
    public AskReplyFragment setType(AskType type) {
        this.mType = type;
        if (mInitView) {
            mInitView = true;
            initType();
        } else {
            mInitView = false;
        }
        return this;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean init) {
        super.lazyLoadGetDataMore(init);
        // Fetches only while nothing has loaded, so later visits to the page reuse the first
        // result instead of asking again.
        if (mCourseBean == null) {
            getSelectData(true);
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mCustomDialogUtil = new CustomDialogUtil();
        mTvSubject = rootView.findViewById(R.id.tvSubject);
        rootView.findViewById(R.id.llSubject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker when subjects are already loaded; otherwise loads them first,
                // and getSelectData(false) opens the picker after the response.
                if (mCourseBean != null && mCourseBean.courses != null && mCourseBean.courses.size() > 0) {
                    chooseCourse();
                } else {
                    getSelectData(false);
                }
            }
        });
        mTvTwo = rootView.findViewById(R.id.tvTwo);
        mEtTwo = rootView.findViewById(R.id.etTwo);
        mTvThree = rootView.findViewById(R.id.tvThree);
        mEtThree = rootView.findViewById(R.id.etThree);
        mRgState = rootView.findViewById(R.id.rgState);
        mLlQuestionType = rootView.findViewById(R.id.llQuestionType);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Nested scrolling is off so the grid moves with its scrolling parent rather than
        // scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Starts with no items; getSelectData fills it only for question asks.
        mAdapter = new ChooseAskQuestionTypeAdapter(mContext, null, false);
        mRecyclerView.setAdapter(mAdapter);

        mRgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbNoReply:
                        mState = 2;
                        break;
                    case R.id.rbReview:
                        mState = 1;
                        break;
                    case R.id.rbUse:
                        mState = 0;
                        break;
                    default:
                        break;
                }
            }
        });

        rootView.findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookData();
            }
        });
        // Set after all views are bound, so a type stored earlier by setType can now be applied
        // safely.
        mInitView = true;
        if (mType != null) {
            initType();
        }
    }

    /**
     * Only COURSE and BOOK change the second field; QUESTION keeps the layout's label and the
     * default content id.
     */
    private void initType() {
        if (mType == AskType.COURSE) {
            mTvTwo.setText("课程");
            mEtTwo.setHint("请输入课程");
            mContentId = 3;
        } else if (mType == AskType.BOOK) {
            mTvTwo.setText("书名");
            mEtTwo.setHint("请输入书名");
            mContentId = 4;
        }
    }

    /**
     * init is true for the silent first load and false when the user tapped the subject row, which
     * also opens the picker once data arrives. A null or empty response hides the question-type
     * grid and leaves the subject unchanged.
     */
    private void getSelectData(final boolean init) {
        showLoading();
        AskReplyRequest.getAskReplyCourse(new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                mCourseBean = (AskReplyCourseBean) object;
                if (mType == AskType.QUESTION && mCourseBean != null && mCourseBean.topic_type != null && mCourseBean.topic_type.size() > 0) {
                    mLlQuestionType.setVisibility(View.VISIBLE);
                    mAdapter.replaceData(mCourseBean.topic_type);
                } else {
                    mLlQuestionType.setVisibility(View.GONE);
                }
                // Preselects the first subject, so lookData can proceed without the user opening
                // the picker.
                if (mCourseBean != null && mCourseBean.courses != null && mCourseBean.courses.size() > 0) {
                    mTvSubject.setText(mCourseBean.courses.get(0).course);
                    mCourseId = mCourseBean.courses.get(0).course_id;
                }

                if (!init) {
                    if (mCourseBean != null && mCourseBean.courses != null && mCourseBean.courses.size() > 0) {
                        chooseCourse();
                    } else {
                        toast("暂无选择的科目");
                    }
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    /**
     * Callers must make sure courses is non-empty; the chosen position indexes back into the same
     * list.
     */
    private void chooseCourse() {
        AskChoosePopUtil.coursePop(mContext, mCourseBean.courses, new AskChoosePopUtil.SelectListener() {
            @Override
            public void select(int position) {
                QuestionBankBean.CourseBean courseBean = mCourseBean.courses.get(position);
                mTvSubject.setText(courseBean.course);
                mCourseId = courseBean.course_id;
            }
        });
    }

    public static enum AskType {
        BOOK,
        COURSE,
        QUESTION
    }

    private void lookData() {
        if (mCourseId <= 0) {
            toast("请选择科目");
            return;
        }
        // Keys and values are parallel arrays, so each extra is matched by position and both must
        // keep the same order.
        skip(new String[]{"course_id", "content_id", "name", "title",
                        "is_status", "type_id"},
                new Serializable[]{mCourseId, mContentId, mEtTwo.getText().toString(), mEtThree.getText().toString(),
                        mState, mAdapter.getSelectType()},
                AskReplyListActivity.class, false);
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(mContext);
    }

    /**
     * Success passes null, so a toast appears only for a non-empty error text.
     */
    private void dismissLoading(String error) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        }
    }
}
