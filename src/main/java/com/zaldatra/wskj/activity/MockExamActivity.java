/*
 * Lists exam papers of one kind and opens the chosen paper's questions. The intent's "type" picks
 * both the endpoint and the response class: 2 means chapter lists, 1 means true topics, and any
 * other value means simulations. The course-type and year pickers build their options from JSON
 * cached in SPUtil and reload the list when a different value is chosen; a new course type also
 * stores its course_id first. Tapping an item calls getPaper, which forwards the fetched questions
 * to ExaminationActivity only when there are some. Every request shows the blocking dialog, and
 * setEmptyDefault swaps the list for a status panel.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.zaldatra.wskj.adapter.MockExamAdapter;
import com.zaldatra.wskj.bean.ChapterListBean;
import com.zaldatra.wskj.bean.MockExamListBean;
import com.zaldatra.wskj.bean.PaperTopicBean;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.request.ExamChapterRequest;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.QuestionServiceUrlUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.TypeSelectPop;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class MockExamActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvType)
    TextView mTvType;
    @BindView(R.id.tvYear)
    TextView mTvYear;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llTypeSelect)
    LinearLayout mLlTypeSelect;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Read from the intent, 0 if absent. It selects the endpoint in getData and is also passed to
     * the adapter.
     */
    private int mType;
    private int mId;
    /**
     * Parsed lazily on the first tap of its picker and kept for the activity's lifetime; the
     * popup's position indexes straight into it.
     */
    private List<QuestionBankBean.CourseBean> mCourseList;
    private List<QuestionBankBean.YearBean> mYearList;
    private MockExamAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_exam);
        ButterKnife.bind(this);
        mType = getIntent().getIntExtra("type", 0);
        mId = getIntent().getIntExtra("id", 0);
        mCustomDialogUtil = new CustomDialogUtil();
        String title = getIntent().getStringExtra("name");
        mTvTitle.setText(title);
        // The labels start from the stored selections, and the pickers compare against these
        // labels to detect a change.
        mTvType.setText(SPUtil.getShareStringData("STUDY_TYPE_SELECT"));
        mTvYear.setText(SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The item list holds either chapter or exam beans, depending on which endpoint answered.
        mAdapter = new MockExamAdapter(this,null,mType);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvType, R.id.tvYear, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvType:
                if (mCourseList == null) {
                    mCourseList = JsonUtils.getListByJson(SPUtil.getShareStringData("STUDY_TYPE_JSON"),
                            QuestionBankBean.CourseBean.class);
                }
                // Names are added in list order so the position returned by the popup maps back to
                // mCourseList.get(position).
                List<String> courseList = new ArrayList<>();
                for (int i = 0; i < mCourseList.size(); i++) {
                    courseList.add(mCourseList.get(i).course);
                }
                TypeSelectPop.showTyoeSelectPop(this, courseList, "STUDY_TYPE_SELECT",
                        mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                            @Override
                            public void selectItem(int position, String name) {
                                // Empty names and re-picking the shown value are ignored, so no
                                // needless reload happens. A new type stores its course_id before
                                // the data is reloaded.
                                if (!TextUtils.isEmpty(name) && !name.equals(mTvType.getText().toString())) {
                                    mTvType.setText(name);
                                    SPUtil.setShareIntData("STUDY_TYPE_SELECT_ID", mCourseList.get(position).course_id);
                                    getData();
                                }
                            }
                        });
                break;
            case R.id.tvYear:
                if (mYearList == null) {
                    mYearList = JsonUtils.getListByJson(SPUtil.getShareStringData("STUDY_YEARS_JSON"), QuestionBankBean.YearBean.class);
                }
                List<String> yearList = new ArrayList<>();
                for (int i = 0; i < mYearList.size(); i++) {
                    yearList.add(mYearList.get(i).year);
                }
                TypeSelectPop.showTyoeSelectPop(this, yearList, "STUDY_YEARS_SELECT", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                    @Override
                    public void selectItem(int position, String name) {
                        // Only the label changes for a year; no id is stored before the reload.
                        if (!TextUtils.isEmpty(name) && !name.equals(mTvYear.getText().toString())) {
                            mTvYear.setText(name);
                            getData();
                        }
                    }
                });
                break;
            case R.id.tvEmptyBtn:
                // The button's current label picks the action. The no-content label, set only for
                // an empty result, closes the screen; the network and server error labels retry
                // the load instead.
                if (getResources().getString(R.string.empty_no_news_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
        }
    }

    private void getData() {
        showLoading();
        String url = "";
        Class clazz;
        // Example: type 2 requests the chapter list URL and parses ChapterListBean, while types 1
        // and 0 both parse MockExamListBean from different URLs.
        if (mType == 2) {
            url = QuestionServiceUrlUtil.getChapterListURL();
            clazz = ChapterListBean.class;
        } else if (mType == 1) {
            url = QuestionServiceUrlUtil.getTrueTopicsURL();
            clazz = MockExamListBean.class;
        } else {
            url = QuestionServiceUrlUtil.getSimulationsURL();
            clazz = MockExamListBean.class;
        }
        ExamChapterRequest.getCgapterList(url, clazz, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading(null);
                if (obj != null){
                    // The bean kind is detected with instanceof rather than from mType. Both kinds
                    // are copied into a List<Object> because the adapter stores mixed item types.
                    if (obj instanceof ChapterListBean) {
                        ChapterListBean chapterListBean = (ChapterListBean) obj;
                        if (chapterListBean.list != null && chapterListBean.list.size() > 0) {
                            setEmptyDefault(0);
                            List<Object> list = new ArrayList<>();
                            list.addAll(chapterListBean.list);
                            mAdapter.replaceAll(list);
                        } else {
                            setEmptyDefault(1);
                        }
                    } else {
                        MockExamListBean mockExamListBean = (MockExamListBean) obj;
                        if (mockExamListBean.list != null && mockExamListBean.list.size() > 0) {
                            setEmptyDefault(0);
                            List<Object> list = new ArrayList<>();
                            list.addAll(mockExamListBean.list);
                            mAdapter.replaceAll(list);
                        } else {
                            setEmptyDefault(1);
                        }
                    }
                }else {
                    // A null response is treated the same as an empty list.
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                // Failures toast the message, then show the error panel in place of any loaded
                // list.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String notNet) {
                dismissLoading(notNet);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * 显示加载数据loading
     */
    private void showLoading() {
        // No pull-to-refresh here, so every load, including getPaper, uses the blocking dialog.
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * 关闭加载数据loading
     */
    private void dismissLoading(String toastMsg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(toastMsg)) {
            toast(toastMsg);
        }
    }

    /**
     * @param type 0：正常显示数据，1：无数据，2：网络出错3:服务器出错
     */
    private void setEmptyDefault(int type) {
        // 0 shows the list; 1 means no data, 2 a network error, and any other value a server
        // error. Only the button label changes, and onClick reads it to choose between finish and
        // retry.
        if (type == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无试题");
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

    @Override
    public void onItemClick(View itemView, int viewType, int position) {
        // Any item that is not a MockExamBean is cast to ChapterBean; both kinds supply paper_id
        // and paper_token.
        Object obj = mAdapter.getItem(position);
        if (obj instanceof MockExamListBean.MockExamBean) {
            MockExamListBean.MockExamBean mockExamBean = (MockExamListBean.MockExamBean)obj;
            getPaper(mockExamBean.paper_id,mockExamBean.paper_token);
        }else{
            ChapterListBean.ChapterBean mockExamBean = (ChapterListBean.ChapterBean)obj;
            getPaper(mockExamBean.paper_id,mockExamBean.paper_token);
        }
    }

    private void getPaper(int paper_id,String paper_token){
        showLoading();
        // On success the whole PaperTopicBean goes to ExaminationActivity under "paper", but only
        // if its list is non-empty; otherwise a toast is shown. Failures only toast and leave the
        // list as it is.
        ExamChapterRequest.getPaperTopic(paper_id, paper_token, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading(null);
                PaperTopicBean paperTopicBean = (PaperTopicBean)obj;
                if(paperTopicBean != null && paperTopicBean.list != null && paperTopicBean.list.size() > 0){
                    skip("paper",paperTopicBean,ExaminationActivity.class,false);
                }else{
                    toast("暂无试题");
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String notNet) {
                dismissLoading(notNet);
            }
        });
    }
}
