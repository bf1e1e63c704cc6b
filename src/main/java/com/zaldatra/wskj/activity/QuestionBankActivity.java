/*
 * Shows a question bank screen: it loads a summary for the current user, filtered by a year and a
 * course kept in shared preferences, and lists practice categories that open other screens.
 * getData is the single loading path. It runs at creation, after any child screen started with
 * REQUEST_CODE_REFRESH returns, after a new course or year is picked, and from the retry button. A
 * successful result fills the counts and the list, and on first load it saves a default course and
 * year to preferences; setEmptyDefault switches between content and a status panel. Preferences
 * are shared state: onResume copies the saved selections into the labels, and every category tap
 * stores a display name under QUESTION_ASK_TYPE_NAME before starting the next screen.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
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
import com.zaldatra.wskj.adapter.QuestionBankListAdater;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.JsonUtils;
import com.zaldatra.wskj.util.QuestionServiceUrlUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.TypeSelectPop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

public class QuestionBankActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvYear)
    TextView mTvYear;
    @BindView(R.id.tvType)
    TextView mTvType;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.tvCollectNum)
    TextView mTvCollectNum;
    @BindView(R.id.tvErrorNum)
    TextView mTvErrorNum;
    @BindView(R.id.llTypeSelect)
    LinearLayout mLlTypeSelect;
    @BindView(R.id.tvBank)
    TextView mTvBank;
    @BindView(R.id.llTwo)
    LinearLayout mLlTwo;
    private QuestionBankListAdater mAdater;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Latest server response, null until a load succeeds; the course and year pickers open only
     * when it holds entries.
     */
    private QuestionBankBean mBankBean;
    /**
     * Every child screen is started with this code, and onActivityResult reloads for it whatever
     * the result code is.
     */
    private final static int REQUEST_CODE_REFRESH = 0;//刷新
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank);
        ButterKnife.bind(this);
        mTvTitle.setText("题库");
        mCustomDialogUtil = new CustomDialogUtil();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no items; getData fills it through replaceAll.
        mAdater = new QuestionBankListAdater(this,null);
        mRecyclerView.setAdapter(mAdater);
        mAdater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Categories are told apart by their numeric id; an id outside 104 to 109 does
                // nothing when tapped.
                QuestionBankBean.ListBean bean = mAdater.getItem(position);
                int id =  bean.id;
                if(id == 104){//每日一练
                    SPUtil.setShareStringData("QUESTION_ASK_TYPE_NAME","每日一练");
                    skipForResult(DayExerciseActivity.class,REQUEST_CODE_REFRESH);
                }else if(id == 105){//随堂练习
                    SPUtil.setShareStringData("QUESTION_ASK_TYPE_NAME","随堂练习");
                    skipForResult(CoursePracticeActivity.class,REQUEST_CODE_REFRESH);
                }else if(id == 106){//章节练习
                    SPUtil.setShareStringData("QUESTION_ASK_TYPE_NAME","章节练习");
                    // MockExamActivity serves three categories, distinguished by the "type" extra
                    // (2 chapter practice, 1 past papers, 0 mock papers), with the id and display
                    // name passed alongside.
                    skipForResult(new String[]{"type","id","name"},new Serializable[]{2,id,"章节练习"},MockExamActivity.class,REQUEST_CODE_REFRESH);
                }else if(id == 107){//历年真题
                    SPUtil.setShareStringData("QUESTION_ASK_TYPE_NAME","历年真题");
                    skipForResult(new String[]{"type","id","name"},new Serializable[]{1,id,"历年真题"},MockExamActivity.class,REQUEST_CODE_REFRESH);
                }else if(id == 108){//模拟试卷
                    SPUtil.setShareStringData("QUESTION_ASK_TYPE_NAME","模拟试卷");
                    skipForResult(new String[]{"type","id","name"},new Serializable[]{0,id,"模拟试卷"},MockExamActivity.class,REQUEST_CODE_REFRESH);
                }else if(id == 109){//专项练习
                    SPUtil.setShareStringData("QUESTION_ASK_TYPE_NAME","专项练习");
                    skipForResult(SpecialExerciseActivity.class,REQUEST_CODE_REFRESH);
                }
            }
        });
    // First load; the labels may still show layout defaults until the response or onResume sets
    // them.
    getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //年级
        if(!TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_TYPE_SELECT"))){
            mTvType.setText(SPUtil.getShareStringData("STUDY_TYPE_SELECT"));
        }
        //年份
        if(!TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_YEARS_SELECT"))){
            mTvYear.setText(SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        }
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn,R.id.tvType,R.id.tvYear,R.id.rlError,R.id.rlCollect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The button's action depends on the text setEmptyDefault last gave it: the study
                // text opens FragmentBaseActivity with type 1, the no-data text closes the screen,
                // and any other text, such as refresh or try again, reloads.
                if(getResources().getString(R.string.empty_study_button).equals(
                        mTvEmptyBtn.getText().toString())){//去学习
                    skip("type", 1, FragmentBaseActivity.class, false);
                }else if(getResources().getString(R.string.empty_no_news_button).equals(
                        mTvEmptyBtn.getText().toString())){//暂无任信息 操作返回
                    finish();
                }else
                {//重新请求
                    getData();
                }
                break;
            case R.id.tvType://年级选择
                // The display list keeps the order of courses, so the picked position indexes
                // straight back into courses to find its course_id.
                if(mBankBean != null && mBankBean.courses != null && mBankBean.courses.size() >0){
                    List<String> data = new ArrayList<>();
                    for(int i = 0 ; i < mBankBean.courses.size(); i ++){
                        data.add(mBankBean.courses.get(i).course);
                    }
                    TypeSelectPop.showTyoeSelectPop(this, data, "STUDY_TYPE_SELECT", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                        @Override
                        public void selectItem(int position, String text) {
                            // An empty pick or the course already shown is ignored; a new course
                            // updates the label, stores its course_id for getData's request, and
                            // reloads.
                            if(!TextUtils.isEmpty(text) && !text.equals(mTvType.getText().toString())){
                                mTvType.setText(text);
                                SPUtil.setShareIntData("STUDY_TYPE_SELECT_ID",mBankBean.courses.get(position).course_id);
                                getData();
                            }
                        }
                    });
                }
                break;
            case R.id.tvYear://年份选择
                if(mBankBean != null && mBankBean.syears != null && mBankBean.syears.size() >0){
                    List<String> data = new ArrayList<>();
                    for(int i = 0 ; i < mBankBean.syears.size(); i ++){
                        data.add(mBankBean.syears.get(i).year);
                    }
                    TypeSelectPop.showTyoeSelectPop(this, data, "STUDY_YEARS_SELECT", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                        @Override
                        public void selectItem(int position, String text) {
                            // Only the label changes here before reloading; getData reads the year
                            // from the value stored under STUDY_YEARS_SELECT, the key handed to
                            // the picker.
                            if(!TextUtils.isEmpty(text) && !text.equals(mTvYear.getText().toString())){
                                mTvYear.setText(text);
                                getData();
                            }
                        }
                    });
                }
                break;
            // Both shortcuts store a display name first, and their return triggers a reload, which
            // refreshes the error and collection counts.
            case R.id.rlError://我的错题
                SPUtil.setShareStringData("QUESTION_ASK_TYPE_NAME","我的错题");
                skipForResult(MyErrorQuestionActivity.class,REQUEST_CODE_REFRESH);
                break;
            case R.id.rlCollect://我的收藏
                SPUtil.setShareStringData("QUESTION_ASK_TYPE_NAME","我的收藏");
                skipForResult(MyCollectQuestionActivity.class,REQUEST_CODE_REFRESH);
                break;
        }
    }

    /**
     * Sends user_id always, and adds year and course_id only when a saved year exists. For
     * example, with a saved year and course id 3 the map holds user_id, year and course_id "3".
     */
    public void getData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        String year = SPUtil.getShareStringData("STUDY_YEARS_SELECT");//年份
        int type = SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID");//年级id
        if(!TextUtils.isEmpty(year)){
            map.put("year", year);
            map.put("course_id", type + "");
        }
        HttpServiceUtil.getDataReturnObject(map, QuestionServiceUrlUtil.getQuestionBankURL(), QuestionBankBean.class, new OnHttpServiceListener() {
        @Override
        public void result(Object response) {
            // Passing null hides the loading dialog without a toast.
            dismissLoading(null);
            mBankBean = (QuestionBankBean) response;
            // A null response shows the no-data panel instead of content.
            if(mBankBean != null){
                setEmptyDefault(0,null);
                mTvCollectNum.setText(""+mBankBean.collect_topic_num);
                mTvErrorNum.setText(""+mBankBean.err_topic_num);
                // replaceAll swaps the whole list for the new categories rather than appending.
                mAdater.replaceAll(mBankBean.list);
                if(mBankBean.courses != null && mBankBean.courses.size() > 0){
                    // The course list is saved as JSON under STUDY_TYPE_JSON each time one
                    // arrives; the first course becomes the selection only if none is saved, so an
                    // earlier choice survives reloads.
                    SPUtil.setShareStringData("STUDY_TYPE_JSON",JsonUtils.getJSONArrayByList(mBankBean.courses));
                    if(TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_TYPE_SELECT")) ){
                        SPUtil.setShareStringData("STUDY_TYPE_SELECT",mBankBean.courses.get(0).course);
                        SPUtil.setShareIntData("STUDY_TYPE_SELECT_ID",mBankBean.courses.get(0).course_id);
                        mTvType.setText(mBankBean.courses.get(0).course);
                    }
                }
                if(mBankBean.syears != null && mBankBean.syears.size() > 0) {
                    // Same rule for years: the list is saved as JSON, and the first year is chosen
                    // only when no year is stored yet.
                    SPUtil.setShareStringData("STUDY_YEARS_JSON", JsonUtils.getJSONArrayByList(mBankBean.syears));
                    if(TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_YEARS_SELECT"))){
                        SPUtil.setShareStringData("STUDY_YEARS_SELECT",mBankBean.syears.get(0).year);
                        mTvYear.setText(mBankBean.syears.get(0).year);
                    }
                }
            }else {
                setEmptyDefault(1,null);
            }
        }
        @Override
        public void error(String msg) {
            // The message is toasted and also passed on, so setEmptyDefault can recognise the
            // not-purchased message and show the study prompt.
            dismissLoading(msg);
            setEmptyDefault(3, msg);
        }
        @Override
        public void notNet(String msg) {
            // Shows the no-network panel; the message is only toasted, not shown in the panel.
            dismissLoading(msg);
            setEmptyDefault(2, null);
        }
    });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so leaving a child screen with back also reloads.
        switch (requestCode){
            case REQUEST_CODE_REFRESH:
            getData();//刷新数据
            break;
        }
    }
    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * A null or empty message skips the toast, which is how the success path stays silent.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * type 0 = data loaded, 1 = no data, 2 = no network; any other value = request error. show
     * holds the content's visibility, so content is hidden in every state except type 0.
     */
    private void setEmptyDefault(int type, String msg) {
        int show = View.VISIBLE;
        if (type == 0) {
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无题库数据");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            show = View.GONE;
        } else if (type == 2) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            show = View.GONE;
        } else {
            mLLEmpty.setVisibility(View.VISIBLE);
           // An exact match on this server message picks the study prompt; its button text makes
           // onClick open FragmentBaseActivity instead of retrying.
           if ("用户尚未购买课程!".equals(msg)) {
                mImgEmpty.setImageResource(R.mipmap.icon_no_study);
                mTvEmpty.setText(getResources().getString(R.string.empty_study_tip));
                mTvEmptyBtn.setText(getResources().getString(R.string.empty_study_button));
            } else {
                mImgEmpty.setImageResource(R.mipmap.icon_service_error);
                mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
                mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            }
            show = View.GONE;
        }
        // These four content views always switch together, opposite to llEmpty, which is hidden
        // only in state 0.
        mRecyclerView.setVisibility(show);
        mTvBank.setVisibility(show);
        mLlTypeSelect.setVisibility(show);
        mLlTwo.setVisibility(show);
    }

}
