/*
 * Builds a practice setup form in which the user picks a subject group (special mode only), a
 * chapter, sub-chapters and a topic count, then asks the server to assemble a paper and opens its
 * topic list. The current picks live in the fields mSelectSubjectId, mSelectChapterId,
 * mSelectCsubIdList and mCount. The adapter reports user choices back through subjectSelect,
 * chapterSelect and chaptersubSelect. Each of these clears the picks that depend on it, recomputes
 * the count and reloads the dependent list. getData resets the picks and then loads either one tab
 * request or, in samepoint mode, a chapter request followed by a sub-chapter request merged into
 * one bean. The start button lives in the bottom bar, which is shown only while status 0 is set.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.util.BookWorkButtomUtil;
import com.zaldatra.wskj.function.school_merger.adapter.SpecialPraticeAdapter;
import com.zaldatra.wskj.function.school_merger.bean.ChapterBean;
import com.zaldatra.wskj.function.school_merger.bean.ChapterSubBean;
import com.zaldatra.wskj.function.school_merger.bean.PraticeSpecialTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.SubjectBean;
import com.zaldatra.wskj.function.school_merger.dialog.SpinnerSelectDialog;
import com.zaldatra.wskj.function.school_merger.enums.PracticeTypeEnum;
import com.zaldatra.wskj.function.school_merger.request.PracticeRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecialPracticeActivity extends CCRecyclerViewActivity implements SpecialPraticeAdapter.OnSpecialSelectListener {
    /**
     * Taken from the "function_type_enum" extra and passed to every request. learningCenter
     * switches the title to a fixed text.
     */
    private FunctionTypeEnum mFunctionTypeEnum;
    /**
     * Taken from the "practice_type" extra. It decides whether the subject row appears (special),
     * which load path getData takes (samepoint), and whether the chapter id survives a reset.
     */
    private PracticeTypeEnum mTypeEnum;
    private String mCourseId;
    /**
     * Comes from the "chapter_id" extra, which only the fragment launcher passes. getData keeps it
     * in samepoint mode and clears it to "" otherwise; subjectSelect sets it to null.
     */
    private String mSelectChapterId;

    SpecialPraticeAdapter mAdapter;

    String mCount;  //计算出来的可选择的数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFreshHeaderColor(R.color.transparent);
        // Pull-to-refresh and load-more are both off, so data reloads only through explicit
        // getData calls.
        setRefresh(false);
        setLoadMore(false);

        Intent intent = getIntent();
        mFunctionTypeEnum = (FunctionTypeEnum) intent.getSerializableExtra("function_type_enum");
        mTypeEnum = (PracticeTypeEnum) intent.getSerializableExtra("practice_type");
        mCourseId = intent.getStringExtra("course_id");

        mSelectChapterId = intent.getStringExtra("chapter_id");

        if (mFunctionTypeEnum == FunctionTypeEnum.learningCenter) {
            setTitle("练习");
        } else {
            setTitle(mTypeEnum.getName());
        }
        setTitleLineVisible(View.VISIBLE);

        int space = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true, true));

        mAdapter = new SpecialPraticeAdapter(this, null, mTypeEnum, this);
        getRecyclerView().setAdapter(mAdapter);

        TextView textView = BookWorkButtomUtil.getButtomTextView(this);
        textView.setText("开始练习");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: subject (special mode only), chapter, non-empty count,
                // then count of at least 1. For example, an input of "0" passes the empty check
                // but fails the parsed-value check. Sub-chapter selection is not checked here.
                if (mTypeEnum == PracticeTypeEnum.special && TextUtils.isEmpty(mSelectSubjectId)) {
                    toast("请选择题组");
                    return;
                }

                if (TextUtils.isEmpty(mSelectChapterId)) {
                    toast("请选择章");
                    return;
                }

                String inputStr = mAdapter.getInputTopicCount();
                if (TextUtils.isEmpty(inputStr)) {
                    toast("请输入题数");
                    return;
                }

                if (DataConversionUtil.parseInteger(inputStr) < 1) {
                    toast("请输入正确的题数");
                    return;
                }

                assemblePracticePaper(inputStr);
            }
        });
        addButtomView(textView);

        // Called directly rather than through refresh, since refresh is turned off above.
        getData();
    }

    @Override
    public void getData() {
        // Clears every pick before reloading, so replaceAll hands the adapter cleared values. In
        // samepoint mode the chapter id is kept because the launching screen chose it.
        mSelectSubjectId = "";

        if (mTypeEnum != PracticeTypeEnum.samepoint) {
            mSelectChapterId = "";
        }

        // The list is null until chaptersubSelect first assigns it. It is cleared in place, so it
        // stays the same list object that chaptersubSelect received.
        if (null != mSelectCsubIdList) {
            mSelectCsubIdList.clear();
        }
        mCount = "";

        // Only samepoint mode takes the two-request chapter path; every other type uses the single
        // tab request.
        if (mTypeEnum == PracticeTypeEnum.samepoint) {
            getData(true);
        } else {
            getData(false);
        }

    }

    private void getData(boolean isHasChapter) {
        showLoading();

        // Shared by both load paths, so the samepoint path must deliver a single merged
        // PraticeSpecialTotalBean to it.
        OnHttpServiceListener<PraticeSpecialTotalBean> listener = new OnHttpServiceListener<PraticeSpecialTotalBean>() {
            @Override
            public void result(PraticeSpecialTotalBean praticeSpecialTotalBean) {
                dismissLoading(null);

                List<SpecialPraticeAdapter.ViewType> list = new ArrayList<>();

                if (null != praticeSpecialTotalBean) {
                    // The subject row appears only in special mode with a non-empty subjectList.
                    // The subjects are converted to SelectBean entries for SpinnerSelectDialog.
                    if (mTypeEnum == PracticeTypeEnum.special) {
                        if (null != praticeSpecialTotalBean.subjectList && praticeSpecialTotalBean.subjectList.size() > 0) {
                            List<SpinnerSelectDialog.SelectBean> subjectSelectList = new ArrayList<>();
                            for (SubjectBean subjectBean : praticeSpecialTotalBean.subjectList) {
                                subjectSelectList.add(new SpinnerSelectDialog.SelectBean(subjectBean.getSubjectId(), subjectBean.getSubjectTitle()));
                            }
                            praticeSpecialTotalBean.subjectSelectList = subjectSelectList;

                            list.add(SpecialPraticeAdapter.ViewType.spinnerType);
                        }
                    }

                    if (null != praticeSpecialTotalBean.chapterList && praticeSpecialTotalBean.chapterList.size() > 0) {
                        list.add(SpecialPraticeAdapter.ViewType.spinnerAndSelectType);
                    }

                    // The input row is appended only when an earlier row exists. For example,
                    // subjects with no chapters give [spinnerType, inputType], while neither gives
                    // an empty list and status 1.
                    if (list.size() > 0) {
                        list.add(SpecialPraticeAdapter.ViewType.inputType);
                    }
                }

                // Called even when the list is empty or the bean is null, so the adapter always
                // receives the current picks after a load.
                mAdapter.replaceAll(list, praticeSpecialTotalBean, mSelectSubjectId, mSelectChapterId, mSelectCsubIdList, mCount);


                if (list.size() > 0) {
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }

                // In samepoint mode the chapter is already chosen, so the count is computed right
                // after the rows are in place.
                if (mTypeEnum == PracticeTypeEnum.samepoint) {
                    getTopicCounts();
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String hint) {
                dismissLoading(hint);
                setEmptyDefault(2);
            }
        };

        // The sub-chapter request is nested inside the chapter result so both use the same ids. If
        // the sub-chapter request fails, the bean is still delivered with only chapterList set. If
        // the chapter request fails, the error or no-network call is forwarded unchanged.
        if (isHasChapter) {
            PracticeRequest.getPraticeChapterList(mFunctionTypeEnum, mCourseId, mSelectSubjectId, new OnHttpServiceListener<List<ChapterBean>>() {
                @Override
                public void result(List<ChapterBean> chapterBeans) {
                    PraticeSpecialTotalBean bean = new PraticeSpecialTotalBean();
                    bean.chapterList = chapterBeans;

                    // mSelectSubjectId is always "" here, because getData cleared it just before
                    // this call.
                    PracticeRequest.getPraticeChaptersubList(mFunctionTypeEnum, mCourseId, mSelectSubjectId, mSelectChapterId, new OnHttpServiceListener<List<ChapterSubBean>>() {
                        @Override
                        public void result(List<ChapterSubBean> chapterSubBeans) {
                            bean.chapterSubList = chapterSubBeans;
                            listener.result(bean);
                        }

                        @Override
                        public void error(String error) {
                            listener.result(bean);
                        }

                        @Override
                        public void notNet(String hint) {
                            listener.result(bean);
                        }
                    });

                }

                @Override
                public void error(String error) {
                    listener.error(error);
                }

                @Override
                public void notNet(String hint) {
                    listener.notNet(hint);
                }
            });
        } else {
            // The chapter id sent here is "" after the reset in getData.
            PracticeRequest.getPracticeTab(mFunctionTypeEnum, mCourseId, mSelectChapterId, listener);
        }
    }

    @Override
    public void setEmptyDefault(int status) {
        super.setEmptyDefault(status);
        if (status == 0) {
            setBottomView(View.VISIBLE);
        } else {
            setBottomView(View.GONE);
        }
    }

    /**
     * Computes the count locally with adapter.calCount, with no request, and pushes it back to the
     * adapter with setCount. It runs after every selection change.
     */
    private void getTopicCounts() {
        mCount = mAdapter.calCount();

        mAdapter.setCount(mCount);
    }

    /**
     * Sends every current pick together with the count string. On success it opens the topic list
     * through getTopicList. On failure it only shows the message, and all picks stay as they were.
     */
    private void assemblePracticePaper(String counts) {
        showLoading();
        List<String> subIds = mAdapter.getParamChaptersubIds();
        PracticeRequest.assemblePracticePaper(mFunctionTypeEnum, mTypeEnum, mCourseId, mSelectSubjectId, mSelectChapterId, subIds, counts, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);

                PracticeRequest.getTopicList(SpecialPracticeActivity.this, mFunctionTypeEnum, mCourseId);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String hint) {
                dismissLoading(hint);
            }
        });
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    /**
     * The activity launcher passes no chapter id, so mSelectChapterId starts null. The fragment
     * launcher passes one and starts the screen for a result with requestCode.
     */
    public static void skipToCurrent(BaseActivity activity, FunctionTypeEnum functionTypeEnum, String courseId, PracticeTypeEnum practiceTypeEnum) {
        BQActivitySkipUtil.skip(activity, new String[]{"function_type_enum", "course_id", "practice_type"}, new Serializable[]{functionTypeEnum, courseId, practiceTypeEnum}, SpecialPracticeActivity.class);
    }

    public static void skipToCurrent(BaseFragment fragment, FunctionTypeEnum functionTypeEnum, String courseId, String chapterId, PracticeTypeEnum practiceTypeEnum, int requestCode) {
        fragment.skipForResult(new String[]{"function_type_enum", "course_id", "chapter_id", "practice_type"},
                new Serializable[]{functionTypeEnum, courseId, chapterId, practiceTypeEnum},
                SpecialPracticeActivity.class, false, requestCode);
    }

    @Override
    public void subjectSelect(String subjectId, SpecialPraticeAdapter.OnChangeChapterResult onChangeChapterResult) {
        mSelectSubjectId = subjectId;
        mSelectChapterId = null;
        mAdapter.replaceSelectChapter(mSelectChapterId);

        if (null != mSelectCsubIdList) {
            mSelectCsubIdList.clear();
        }
        mAdapter.replaceSelectChaptersub(mSelectCsubIdList);

        getTopicCounts();

        this.mOnChangeChapterResult = onChangeChapterResult;
        getChapterList();
    }

    /**
     * Empties the adapter's chapter list before the request. On failure the list stays null, but
     * updateChapterShow still redraws the chapter row, and the stored callback is not called.
     */
    private void getChapterList() {
        mAdapter.replaceChapterList(null);
        setDataType(0);

        showLoading();
        PracticeRequest.getPraticeChapterList(mFunctionTypeEnum, mCourseId, mSelectSubjectId, new OnHttpServiceListener<List<ChapterBean>>() {
            @Override
            public void result(List<ChapterBean> chapterBeans) {
                dismissLoading(null);
                mAdapter.replaceChapterList(chapterBeans);
                mAdapter.updateChapterShow();
                if (null != mOnChangeChapterResult) {
                    mOnChangeChapterResult.change(chapterBeans);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                mAdapter.updateChapterShow();
            }

            @Override
            public void notNet(String hint) {
                dismissLoading(hint);
                mAdapter.updateChapterShow();
            }
        });
    }


    /**
     * Only the most recent callback of each kind is kept; each select call replaces it before
     * starting its request.
     */
    private SpecialPraticeAdapter.OnChangeChaptersubResult mOnChangeChaptersubResult;
    private SpecialPraticeAdapter.OnChangeChapterResult mOnChangeChapterResult;

    @Override
    public void chapterSelect(String chapterId, SpecialPraticeAdapter.OnChangeChaptersubResult onChangeChaptersubResult) {
        this.mOnChangeChaptersubResult = onChangeChaptersubResult;

        mSelectChapterId = chapterId;
        if (null != mSelectCsubIdList) {
            mSelectCsubIdList.clear();
        }

        // Cleared first, then overwritten with adapter.calCount by getTopicCounts a few lines
        // below.
        mCount = "";

        if (null != mSelectCsubIdList) {
            mSelectCsubIdList.clear();
        }
        mAdapter.replaceSelectChaptersub(mSelectCsubIdList);

        getTopicCounts();

        getChaptersubList();
    }

    /**
     * Unlike getChapterList, a failure here makes no adapter update and does not call the
     * callback, so the sub-chapter list stays null.
     */
    private void getChaptersubList() {
        setDataType(0);

        showLoading();
        mAdapter.replaceChaptersubList(null);
        PracticeRequest.getPraticeChaptersubList(mFunctionTypeEnum, mCourseId, mSelectSubjectId, mSelectChapterId, new OnHttpServiceListener<List<ChapterSubBean>>() {
            @Override
            public void result(List<ChapterSubBean> chapterSubBeans) {
                dismissLoading(null);
                mAdapter.replaceChaptersubList(chapterSubBeans);

                if (null != mOnChangeChaptersubResult) {
                    mOnChangeChaptersubResult.change(chapterSubBeans);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String hint) {
                dismissLoading(hint);
            }
        });
    }

    /**
     * Holds the list reference the adapter passes to chaptersubSelect, not a copy; it is null
     * until that first call.
     */
    private List<String> mSelectCsubIdList;

    @Override
    public void chaptersubSelect(List<String> chaptersubSelectIdList) {
        // Stores the adapter's list and recomputes the count locally; no request is made.
        this.mSelectCsubIdList = chaptersubSelectIdList;

        getTopicCounts();
    }

    /**
     * Set by subjectSelect and reset to "" by getData; a value is required only in special mode.
     */
    private String mSelectSubjectId;
}
