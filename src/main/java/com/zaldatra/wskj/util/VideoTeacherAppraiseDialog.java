/*
 * Builds and shows a bottom dialog where the user rates a lesson's teacher on three star rows,
 * toggles appraisal tags and writes up to 200 characters of text, then sends it all in one
 * request. videoTeacherAppraiseDialog inflates the layout and wires listeners that write into the
 * shared fields mStarMap, mSelectList and mEtInfo. submitAppraise reads those fields, shows a
 * loading dialog and calls CourseRequest.submitCourseAppraise. Each callback of that request ends
 * in dismissLoading, and a successful one also closes the dialog. videoTeacherAppraiseDialog must
 * run first, since it sets the context, the ids and the dialog that the other methods use.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.AppraiseStarAdapter;
import com.zaldatra.wskj.bean.CourseVideoBean;
import com.zaldatra.wskj.request.CourseRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoTeacherAppraiseDialog {

    private Context mContext;
    private BaseDialog mDialog;
    /**
     * Star scores keyed by row index, replaced as a whole each time the adapter reports a change;
     * stays null until the first star change.
     */
    private Map<Integer,Integer> mStarMap;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Names of the currently selected tags in click order; a tag name is added on one click and
     * removed on the next.
     */
    private List<String> mSelectList=new ArrayList<>();
    /**
     * Latest text of the appraisal box, refreshed after every edit; null if the box was never
     * edited.
     */
    private String mEtInfo;
    /**
     * Both ids are passed unchanged to the submit request.
     */
    private int mLessonId;
    private int mTeacherId;

    public void videoTeacherAppraiseDialog(Context context, List<CourseVideoBean.AppraiseTypeBean> appraiseTypeList, int lessonId, int teacherId){
        mContext=context;
        mLessonId=lessonId;
        mTeacherId=teacherId;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_teacher_appraise_pop, null);
        mDialog = new BaseDialog(context, view, Gravity.BOTTOM,true);
        // Taps outside do not close the dialog; the close icon or a successful submit closes it.
        mDialog.setCanceledOnTouchOutside(false);

        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        TextView tvSubmit=view.findViewById(R.id.tvSubmit);

        RecyclerView recyclerViewStar=view.findViewById(R.id.recyclerViewStar);
        // The grid has two columns, so the three rating rows fill two cells of the first grid row
        // and one of the second.
        recyclerViewStar.setLayoutManager(new GridLayoutManager(context,2));
        recyclerViewStar.setNestedScrollingEnabled(false);
        // The order of these three labels matches the index order 0, 1, 2 that submitAppraise
        // reads from mStarMap.
        List<String> appraiseTypeStar=new ArrayList<>();
        appraiseTypeStar.add("授课内容");
        appraiseTypeStar.add("授课方法");
        appraiseTypeStar.add("授课效果");
        AppraiseStarAdapter appraiseStarAdapter=new AppraiseStarAdapter(context,appraiseTypeStar);
        recyclerViewStar.setAdapter(appraiseStarAdapter);
        appraiseStarAdapter.setListener(new AppraiseStarAdapter.StartChangeListener() {
            @Override
            public void startChange(Map<Integer, Integer> starMap) {
                // Only stores the map; scores are read later, at submit time.
                mStarMap=starMap;
            }
        });


        RelativeLayout rlTab=view.findViewById(R.id.rlTab);
        // With a null or empty tag list the tag area is hidden, no tag can be picked, and the tab
        // parameter is later sent as null.
        if(appraiseTypeList!=null&&appraiseTypeList.size()>0){
            FlowLayout flowLayout=new FlowLayout(context);
            for(int i=0;i<appraiseTypeList.size();i++){
                View viewTab= LayoutInflater.from(context).inflate(R.layout.layout_appraise_tab,null,false);
                TextView tv=viewTab.findViewById(R.id.tvTab);
                tv.setText(appraiseTypeList.get(i).name);

                // The name, not the position, identifies a tag in mSelectList.
                final String tabName = appraiseTypeList.get(i).name;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggle: the first tap selects and highlights the tag, the next tap
                        // removes it and restores the plain style.
                        if(mSelectList.contains(tabName)){
                            mSelectList.remove(tabName);
                            setTextSelectState(tv,false);
                        }else{
                            mSelectList.add(tabName);
                            setTextSelectState(tv,true);
                        }
                    }
                });

                flowLayout.addView(viewTab);
            }
            // Clears whatever the layout put in rlTab before the tag flow is added.
            rlTab.removeAllViews();
            rlTab.addView(flowLayout);
        }else{
            rlTab.setVisibility(View.GONE);
        }

        TextView tvEditNum=view.findViewById(R.id.tvEditNum);

        EditText etAppraise=view.findViewById(R.id.etAppraise);
        // The 200-character cap matches the denominator of the counter below.
        etAppraise.setFilters(new InputFilter[]{EditInputFilterUtil.limitLength(200),EditInputFilterUtil.limitEmoji(context)});
        etAppraise.addTextChangedListener(new TextWatcher() { // 文本框内容监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "good" makes mEtInfo "good" and the counter "4/200"; clearing
                // the box shows "0/200".
                mEtInfo=etAppraise.getText().toString();
                if(TextUtils.isEmpty(mEtInfo)){
                    tvEditNum.setText("0/200");
                }else{
                    tvEditNum.setText(mEtInfo.length()+"/200");
                }
            }
        });

        // The request is sent whatever has been filled in; unrated scores go as 0, no tags as null
        // and untouched text as null.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAppraise();
            }
        });

        mDialog.show();
    }

    /**
     * 设置选中状态
     */
    private void setTextSelectState(TextView textView, boolean isSelect){
        // Swaps the text colour and background drawable between the selected and unselected
        // resources.
        if(isSelect){
            textView.setTextColor(mContext.getResources().getColor(R.color.color_eg_tab_default));
            textView.setBackgroundResource(R.drawable.shape_appraise_tab_bg);
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.title_tip));
            textView.setBackgroundResource(R.drawable.shape_gray_empty_bg);
        }
    }

    /**
     * 设置提交按钮状态
     */
    private void setSubmitState(TextView view){
        // Enabled only when all three rows have a score, the text is non-empty and at least one
        // tag is selected; otherwise the button looks inactive and ignores clicks.
        if(mStarMap!=null
                &&mStarMap.size()==3
                &&!TextUtils.isEmpty(mEtInfo)
                &&mSelectList.size()>0){
            view.setBackgroundResource(R.drawable.shape_empty_button_bg);
            view.setClickable(true);
        }else{
            view.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
            view.setClickable(false);
        }
    }

    /**
     * 提交评价
     */
    private void submitAppraise(){
        // Created on the first submit and reused, so dismissLoading always has a loading dialog to
        // close.
        if(mCustomDialogUtil==null){
            mCustomDialogUtil=new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(mContext);

        // Example: selected tags A and B give "A,B,", and the trailing comma is cut below to give
        // "A,B".
        StringBuffer stringBuffer=new StringBuffer();
        for(int i=0;i<mSelectList.size();i++){
            stringBuffer.append(mSelectList.get(i)).append(",");
        }

        int content=0;
        int method=0;
        int teaching_effect=0;
        // With fewer than three rated rows, all three scores stay 0.
        if(mStarMap!=null&&mStarMap.size()>=3){  //index内容0 1 2（内容，方法，效果）
            content=mStarMap.get(0);
            method=mStarMap.get(1);
            teaching_effect=mStarMap.get(2);
        }
        String tab=null;
        // An empty buffer means no tag is selected, so tab stays null instead of being cut.
        if(!TextUtils.isEmpty(stringBuffer)){
            tab=stringBuffer.substring(0,stringBuffer.length()-1);
        }

        CourseRequest.submitCourseAppraise(mLessonId, mTeacherId, tab, mEtInfo,
                content,method,teaching_effect, new OnHttpServiceListener() {
                    @Override
                    public void result(Object object) {
                        // On success a toast is shown and the dialog closes; on error or no
                        // network only the message is shown and the dialog stays open for another
                        // try.
                        dismissLoading("评价成功");
                        mDialog.dismiss();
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

    private void dismissLoading(String msg){
        // An empty message only hides the loading dialog, without a toast.
        mCustomDialogUtil.dismissDialog();
        if(!TextUtils.isEmpty(msg)){
            ToastUtil.showLong(mContext,msg);
        }
    }

}
