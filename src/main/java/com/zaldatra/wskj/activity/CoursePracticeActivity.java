/*
 * Shows the in-class practice list from the "/getChapels" endpoint, filtered by a course and a
 * year that the user picks from popups. onCreate binds the views, sets up the adapter and loads
 * once. Every selection change or retry tap re-runs getData, which reads the year and course id
 * from SPUtil preferences, not from the labels. The response either fills the adapter or switches
 * the screen to one of the empty-state layouts through setEmptyDefault. onResume restores both
 * labels from the same preference keys that are handed to TypeSelectPop.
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
import com.zaldatra.wskj.adapter.CoursePracticeAdapter;
import com.zaldatra.wskj.bean.CourseExerciseListBean;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.util.JsonUtils;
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

/**
 * 随堂练习
 */

public class CoursePracticeActivity extends BaseActivity {

    @BindView(R.id.tvTitle) TextView mTvTitle;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.llEmpty) LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty) ImageView mImgEmpty;
    @BindView(R.id.tvEmpty) TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn) TextView mTvEmptyBtn;
    @BindView(R.id.tvType) TextView mTvType;
    @BindView(R.id.tvYear) TextView mTvYear;
    @BindView(R.id.llTypeSelect) LinearLayout mLlTypeSelect;

    private CoursePracticeAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Parsed lazily from the "STUDY_TYPE_JSON" preference on the first tap of the type label, then
     * reused. Its order matches the popup labels, so a popup position indexes straight back into
     * it.
     */
    private List<QuestionBankBean.CourseBean> mCourseList;
    private List<QuestionBankBean.YearBean> mYearList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_practice);
        ButterKnife.bind(this);

        mCustomDialogUtil = new CustomDialogUtil();

        mTvTitle.setText("随堂练习");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CoursePracticeAdapter(this,null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                String[] keys = new String[]{"id","name"};
                // The tapped row's vsuit_id goes under "id" and its title under "name" for the
                // next screen.
                Serializable[] values = new Serializable[]{mAdapter.getItem(position).vsuit_id,mAdapter.getItem(position).title};
                skip(keys,values,SpecialExerciseTwoActivity.class,false);
            }
        });

        getData();
    }

    @OnClick({R.id.imgBack,R.id.tvType,R.id.tvYear,R.id.tvEmptyBtn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvEmptyBtn:
                // The empty-state button both closes and retries. State 1 gives it the
                // empty_no_news_button label, so it closes the screen. The error states give it
                // refresh or try-again labels, so it reloads.
                if(getResources().getString(R.string.empty_no_news_button).equals(mTvEmptyBtn.getText().toString())){
                    finish();
                }else{
                    getData();
                }
                break;
            case R.id.tvType:
                if(mCourseList==null){
                    mCourseList = JsonUtils.getListByJson(SPUtil.getShareStringData("STUDY_TYPE_JSON"),QuestionBankBean.CourseBean.class);
                }
                List<String> typeList = new ArrayList<>();
                // Labels are built in list order so that the popup's position argument at
                // selection time maps to the same CourseBean.
                for(int i=0;i<mCourseList.size();i++){
                    typeList.add(mCourseList.get(i).course);
                }
                TypeSelectPop.showTyoeSelectPop(this, typeList, "STUDY_TYPE_SELECT", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                    @Override
                    public void selectItem(int position, String item) {
                        // Empty or unchanged picks are ignored, so choosing the current course
                        // again does not trigger a reload.
                        if(!TextUtils.isEmpty(item)&&!item.equals(mTvType.getText().toString())){
                            mTvType.setText(item);
                            // The course id must be stored before getData runs, because getData
                            // reads it from preferences rather than from mTvType.
                            SPUtil.setShareIntData("STUDY_TYPE_SELECT_ID",mCourseList.get(position).course_id);
                            getData();
                        }
                    }
                });
                break;
            case R.id.tvYear:
                if(mYearList==null){
                    mYearList = JsonUtils.getListByJson(SPUtil.getShareStringData("STUDY_YEARS_JSON"),QuestionBankBean.YearBean.class);
                }
                List<String> yearList = new ArrayList<>();
                for(int i=0;i<mYearList.size();i++){
                    yearList.add(mYearList.get(i).year);
                }
                TypeSelectPop.showTyoeSelectPop(this, yearList, "STUDY_YEARS_SELECT", mLlTypeSelect, new TypeSelectPop.TypeSelectListener() {
                    @Override
                    public void selectItem(int position, String item) {
                        if(!TextUtils.isEmpty(item)&&!item.equals(mTvYear.getText().toString())){
                            // Only the label changes here. getData takes the year from the
                            // "STUDY_YEARS_SELECT" preference, which is the key passed to the
                            // popup.
                            mTvYear.setText(item);
                            getData();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen. Each label is overwritten only
        // when its stored value is non-empty, so the layout's default text stays otherwise.
        if(!TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_TYPE_SELECT"))){
            mTvType.setText(SPUtil.getShareStringData("STUDY_TYPE_SELECT"));
        }
        if(!TextUtils.isEmpty(SPUtil.getShareStringData("STUDY_YEARS_SELECT"))){
            mTvYear.setText(SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        }
    }

    private void getData() {
        showLoading();
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("user_id", UserBean.getInstance().user_id);
        paramMap.put("year",SPUtil.getShareStringData("STUDY_YEARS_SELECT"));
        // The int preference is turned into a string by concatenation. For example, course id 7 is
        // sent as "7".
        paramMap.put("course_id",SPUtil.getShareIntData("STUDY_TYPE_SELECT_ID")+"");
        HttpServiceUtil.getDataReturnObject(paramMap, "/getChapels", CourseExerciseListBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                CourseExerciseListBean bean = (CourseExerciseListBean) object;
                // A null bean, a null list or a zero-size list all show state 1. The adapter keeps
                // its old rows, but they are hidden because the RecyclerView is set to GONE.
                if(bean!=null&&bean.curriculums!=null&&bean.curriculums.size()>0){
                    setEmptyDefault(0);
                    mAdapter.replaceAll(bean.curriculums);
                }else{
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String message) {
                // A server error maps to state 3 and no network maps to state 2, following the
                // numbering in setEmptyDefault's doc.
                dismissLoading(message);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    private void showLoading(){
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * The success path passes null, so it only closes the dialog. The failure paths pass their
     * message, which is also shown as a toast when it is non-empty.
     */
    private void dismissLoading(String message){
        mCustomDialogUtil.dismissDialog();
        if(!TextUtils.isEmpty(message)){
            toast(message);
        }
    }

    /**
     * 设置缺省页
     * @param emptyType 0：有数据(隐藏缺省页) ，1:数据为空，2:网络错误，3其他更新数据错误
     */
    private void setEmptyDefault(int emptyType) {
        if(emptyType==0){
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        }else if(emptyType==1){
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mTvEmpty.setText("暂无随堂练习");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        }else if(emptyType==2){
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        }else{
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_service_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}
