/*
 * Shows a filter screen for special practice and turns the user's choices into an exam paper.
 * getData sends the current filter ids (mCids, mTids) to the chapter-list service. It turns the
 * reply into titled sections for SpecialExerciseAdapter. When the user changes a choice in the
 * adapter, its listener copies the new ids back into mCids and mTids and fetches again. Picking a
 * different year or course clears both ids before fetching. Submit reads the adapter's selections,
 * requests a paper and opens SpecialExamActivity with it.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.SpecialExerciseAdapter;
import com.zaldatra.wskj.adapter.SpecialExerciseQuestionTypeAdapter;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.bean.SpecialExerciseListBean;
import com.zaldatra.wskj.bean.SpecialPaperBean;
import com.zaldatra.wskj.request.ExamChapterRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.QuestionServiceUrlUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.TypeSelectPop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialExerciseActivity extends BaseActivity {
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvSubmit)
    TextView mTvSubmit;
    private SpecialExerciseAdapter mAdapter;
    @BindView(R.id.tvType)
    TextView mTvType;
    @BindView(R.id.tvYear)
    TextView mTvYear;
    @BindView(R.id.llTypeSelect)
    LinearLayout mLlTypeSelect;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Parsed from the "STUDY_TYPE_JSON" preference the first time the course picker opens, then
     * kept for the life of the screen.
     */
    private List<QuestionBankBean.CourseBean> mCourseList;
    /**
     * Parsed from the "STUDY_YEARS_JSON" preference the first time the year picker opens, then
     * kept for the life of the screen.
     */
    private List<QuestionBankBean.YearBean> mYearList;
    /**
     * Filter ids sent with each list request. They are null or empty for an unfiltered load,
     * filled from the adapter's "章节" and "类型" selections, and cleared when the year or course
     * changes.
     */
    private String mCids, mTids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_exercise);
        ButterKnife.bind(this);
        mTvTitle.setText("专项练习");
        // The pickers start by showing the values last stored in preferences under the same keys
        // that the popups receive.
        mTvType.setText(SPUtil.getShareStringData("STUDY_TYPE_SELECT"));
        mTvYear.setText(SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        mCustomDialogUtil = new CustomDialogUtil();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(SpecialExerciseActivity.this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(SpecialExerciseActivity.this, 10)));
        // The adapter starts with no data. The first getData reply fills it.
        mAdapter = new SpecialExerciseAdapter(SpecialExerciseActivity.this, null, new SpecialExerciseAdapter.SpecialTypeChangeListener() {
            @Override
            public void typeChange() {
                // If getSelectIds returns null, the previous mCids and mTids are kept and the same
                // filter is requested again.
                Map<String, String> selectIds = mAdapter.getSelectIds();
                if (selectIds != null) {
                    mCids = selectIds.get("章节");
                    mTids = selectIds.get("类型");
                }
                Log.e("-------", "----2341341-----" + mCids + "-----" + mTids);
                getData();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        getData();

    }


    @OnClick({R.id.imgBack, R.id.tvEmptyBtn, R.id.tvSubmit, R.id.tvType, R.id.tvYear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                this.finish();
                break;
            case R.id.tvEmptyBtn:
                // The button text picks the action: if it matches empty_no_news_button the screen
                // closes, otherwise the list is fetched again.
                if (getResources().getString(R.string.empty_no_news_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
            case R.id.tvSubmit:
                getPaper();
                break;
            case R.id.tvYear:
                // The list is loaded lazily, so any later change to the stored JSON is not seen
                // while this screen is open.
                if (mYearList == null) {
                    mYearList = JsonUtils.getListByJson(SPUtil.getShareStringData("STUDY_YEARS_JSON"), QuestionBankBean.YearBean.class);
                }
                List<String> yearList = new ArrayList<>();
                for (int index = 0; index < mYearList.size(); index++) {
                    yearList.add(mYearList.get(index).year);
                }
                TypeSelectPop.showTyoeSelectPop(SpecialExerciseActivity.this, yearList, "STUDY_YEARS_SELECT", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                    @Override
                    public void selectItem(int position, String selectStr) {
                        // Nothing happens for an empty choice or for the value already shown,
                        // which avoids a needless request.
                        if (!TextUtils.isEmpty(selectStr) && !selectStr.equals(mTvYear.getText().toString())) {
                            mTvYear.setText(selectStr);
                            // Clearing both ids makes getData pass isClearSelect = true, so the
                            // adapter drops selections that belonged to the old year.
                            mCids = null;
                            mTids = null;
                            getData();
                        }
                    }
                });
                break;
            case R.id.tvType:
                if (mCourseList == null) {
                    mCourseList = JsonUtils.getListByJson(SPUtil.getShareStringData("STUDY_TYPE_JSON"), QuestionBankBean.CourseBean.class);
                }
                List<String> typeList = new ArrayList<>();
                for (int index = 0; index < mCourseList.size(); index++) {
                    typeList.add(mCourseList.get(index).course);
                }
                TypeSelectPop.showTyoeSelectPop(SpecialExerciseActivity.this, typeList, "STUDY_TYPE_SELECT", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                    @Override
                    public void selectItem(int position, String selectStr) {
                        if (!TextUtils.isEmpty(selectStr) && !selectStr.equals(mTvType.getText().toString())) {
                            mTvType.setText(selectStr);
                            // The chosen course id is stored by list position.
                            // SpecialExerciseTwoActivity reads it back as course_id, so
                            // mCourseList must be in the same order as typeList.
                            SPUtil.setShareIntData("STUDY_TYPE_SELECT_ID", mCourseList.get(position).course_id);
                            mCids = null;
                            mTids = null;
                            getData();
                        }
                    }
                });
                break;
        }
    }


    /**
     * getQTypeSelect reports either an error message under TYPE_RESULT_ERROR or the chosen group
     * ids under TYPE_RESULT_SUCCESS. An error is shown as a toast and no request is made.
     */
    private void getPaper() {
        Map<Integer, String> qTypeSelect = mAdapter.getQTypeSelect();
        if (qTypeSelect.keySet().contains(SpecialExerciseAdapter.TYPE_RESULT_ERROR)) {
            toast(qTypeSelect.get(SpecialExerciseAdapter.TYPE_RESULT_ERROR));
            return;
        }
        final String tids = qTypeSelect.get(SpecialExerciseAdapter.TYPE_RESULT_SUCCESS);
        Map<String, String> selectIds = mAdapter.getSelectIds();
        Log.e("----", "---1111---" + selectIds + "-----" + tids);
        // If the adapter has no id map, nothing is requested and the tap has no visible effect.
        if (selectIds != null) {
            final String cids = selectIds.get("章节");
            // Here the "类型" selection is sent as qids, and tids comes from the question-group
            // selection. This differs from getData, where "类型" fills mTids.
            final String qids = selectIds.get("类型");
            ExamChapterRequest.getSpecialPaper(cids, tids, qids, new OnHttpServiceListener() {
                @Override
                public void result(Object data) {
                    dismissLoading(null);
                    SpecialPaperBean paperBean = (SpecialPaperBean) data;
                    if (paperBean != null && paperBean.list != null && paperBean.list.size() > 0) {
                        // Keys and values are paired by position, so both arrays must keep the
                        // same order and length. The paper list is passed on as a JSON array.
                        skip(new String[]{"json", "cids", "tids", "qids", "isServer"}, new Serializable[]{JsonUtils.getJSONArrayByList(paperBean.list), cids, tids, qids, paperBean.is_server}, SpecialExamActivity.class, false);
                    } else {
                        toast("你已经全部答完了");
                    }
                }

                @Override
                public void error(String des) {
                    dismissLoading(des);
                }

                @Override
                public void notNet(String des) {
                    dismissLoading(des);
                }
            });
        }
    }

    /**
     * Sections are built in a fixed order: "类型", then "章节", then "题组（可多选）". Each section is added
     * only when its list is non-empty, so if only chapters come back, titleList is ["章节"]. The
     * group section gets an extra leading bean marked TYPE_MARK ahead of the real entries.
     */
    private void getData() {
        showLoading();
        ExamChapterRequest.getCgapterList(mCids, mTids, QuestionServiceUrlUtil.getSpecialsURL(), SpecialExerciseListBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                SpecialExerciseListBean bean = (SpecialExerciseListBean) data;
                if (bean != null) {
                    List<String> titleList = new ArrayList<>();
                    Map<String, List<Object>> objectMap = new HashMap<>();
                    if (bean.question_types != null && bean.question_types.size() > 0) {
                        titleList.add("类型");
                        List<Object> typeList = new ArrayList<>();
                        typeList.addAll(bean.question_types);
                        objectMap.put("类型", typeList);
                    }
                    if (bean.list != null && bean.list.size() > 0) {
                        titleList.add("章节");
                        List<Object> zjList = new ArrayList<>();
                        zjList.addAll(bean.list);
                        objectMap.put("章节", zjList);
                    }
                    if (bean.type_topics_nums_arr != null && bean.type_topics_nums_arr.size() > 0) {
                        titleList.add("题组（可多选）");
                        List<Object> typeList = new ArrayList<>();
                        SpecialExerciseListBean.TypeNumBean markBean = new SpecialExerciseListBean.TypeNumBean();
                        markBean.adapter_type = SpecialExerciseQuestionTypeAdapter.TYPE_MARK;
                        typeList.add(markBean);
                        typeList.addAll(bean.type_topics_nums_arr);
                        objectMap.put("题组（可多选）", typeList);
                    }
                    // Both ids are empty only on the first load or after a picker change. After an
                    // adapter change at least one is set, so the current selection survives the
                    // refresh.
                    boolean isClearSelect = TextUtils.isEmpty(mCids) && TextUtils.isEmpty(mTids);
                    mAdapter.replaceAll(titleList, objectMap, isClearSelect);
                    // An item count of zero means no section had data, and the screen shows the
                    // no-data state.
                    if (mAdapter.getItemCount() <= 0) {
                        setEmptyDefault(1);
                    } else {
                        setEmptyDefault(0);
                    }
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String des) {
                // A failure only shows the message as a toast and leaves the current list or empty
                // view as it was.
                dismissLoading(des);
            }

            @Override
            public void notNet(String des) {
                dismissLoading(des);
            }
        });
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(SpecialExerciseActivity.this);
    }

    private void dismissLoading(String des) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(des)) {
            toast(des);
        }
    }


    /**
     * Type 0 shows the list. Type 1 means no data, 2 means no network, and any other value means a
     * service error. The button text set here is what the tvEmptyBtn handler compares against.
     * Only the no-data text closes the screen; the refresh and try-again texts fetch again.
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无专项练习");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (type == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_service_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}
