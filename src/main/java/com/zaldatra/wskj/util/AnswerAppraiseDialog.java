/*
 * Shows a bottom-sheet dialog in which the user rates an answer on three star rows, picks any
 * number of comment tags and writes a comment, then posts them with AnsweringRequest.askComment.
 * answerAppraiseDialog stores the ids and callback in fields and wires the views. The adapter, tag
 * and text callbacks update mStarMap, mSelectList and mEtInfo, which submitAppraise reads when
 * submit is tapped. A loading dialog covers the request. Success hides it, calls the
 * SuccessListener and closes the sheet, while an error or no-network result only hides it and
 * shows the message, leaving the sheet open for another try.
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
import com.zaldatra.wskj.request.AnsweringRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnswerAppraiseDialog {

    private Context mContext;

    /**
     * These ids are passed unchanged to askComment, and the shown code never reads or changes them
     * anywhere else.
     */
    private int mAskId, mOpId, mContentId;

    private BaseDialog mDialog;

    /**
     * Holds the names of the selected tags in tap order and is not cleared between calls on the
     * same instance.
     */
    private List<String> mSelectList = new ArrayList<>();

    private String mEtInfo;

    /**
     * Holds star scores by row index as reported by AppraiseStarAdapter. submitAppraise reads keys
     * 0, 1 and 2 as the content, method and effect scores.
     */
    private Map<Integer, Integer> mStarMap;

    public interface SuccessListener {
        void onSuccess();
    }
    private SuccessListener mSuccessListener;

    public void answerAppraiseDialog(Context m, List<CourseVideoBean.AppraiseTypeBean> appraiseTypes, int mAskId, int mOpId, int mContentId, SuccessListener successListener){
        mContext = m;
        this.mAskId = mAskId;
        this.mOpId = mOpId;
        this.mContentId = mContentId;
        this.mSuccessListener = successListener;

        View view = LayoutInflater.from(m).inflate(R.layout.layout_video_teacher_appraise_pop,null, false);
        mDialog = new BaseDialog(m, view, Gravity.BOTTOM,true);
        mDialog.setCanceledOnTouchOutside(false);

        View imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        TextView tvSubmit = view.findViewById(R.id.tvSubmit);

        //RecyclerView展示星级评价
        RecyclerView recyclerViewStar = view.findViewById(R.id.recyclerViewStar);
        // The three rating rows are laid out two per line, and each row's index matches the order
        // of titleList.
        recyclerViewStar.setLayoutManager(new GridLayoutManager(m, 2));
        recyclerViewStar.setNestedScrollingEnabled(false);
        List<String> titleList = new ArrayList<>();
        titleList.add("提问内容");
        titleList.add("提问方法");
        titleList.add("提问效果");
        AppraiseStarAdapter appraiseStarAdapter = new AppraiseStarAdapter(m, titleList);
        recyclerViewStar.setAdapter(appraiseStarAdapter);
        appraiseStarAdapter.setListener(new AppraiseStarAdapter.StartChangeListener() {
            @Override
            public void startChange(Map<Integer, Integer> map) {
                mStarMap = map;
            }
        });

        //FlowLayout展示评价类型
        RelativeLayout rlTab = view.findViewById(R.id.rlTab);
        // With no tags, the tag area is hidden and the comment types sent are null.
        if(appraiseTypes != null && appraiseTypes.size() > 0){
            final FlowLayout flowLayout = new FlowLayout(m);
            for(int i = 0;i < appraiseTypes.size();i++){
                View tabView = LayoutInflater.from(m).inflate(R.layout.layout_appraise_tab,null,false);
                final TextView tvTab = (TextView) tabView.findViewById(R.id.tvTab);
                tvTab.setText(appraiseTypes.get(i).name);
                final String tabName = appraiseTypes.get(i).name;
                tvTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection is tracked by name, so tabs with equal names share one list
                        // entry. Each tap toggles membership and the tab's colors together.
                        if(mSelectList.contains(tabName)){
                            mSelectList.remove(tabName);
                            setTextSelectState(tvTab, false);
                        }else {
                            mSelectList.add(tabName);
                            setTextSelectState(tvTab, true);
                        }
                    }
                });
                flowLayout.addView(tabView);
            }
            rlTab.removeAllViews();
            rlTab.addView(flowLayout);
        }else {
            rlTab.setVisibility(View.GONE);
        }

        final TextView tvEditNum = view.findViewById(R.id.tvEditNum);
        final EditText etAppraise = (EditText) view.findViewById(R.id.etAppraise);
        etAppraise.setHint("点评一下，你的意见很重要哦~");
        etAppraise.setFilters(new InputFilter[]{EditInputFilterUtil.limitLength(200), EditInputFilterUtil.limitEmoji(m)});
        etAppraise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 200; for example, "hello" gives 5/200
                // and an empty box shows 0/200.
                mEtInfo = etAppraise.getText().toString();
                if(TextUtils.isEmpty(mEtInfo)){
                    tvEditNum.setText("0/200");
                }else {
                    tvEditNum.setText(new StringBuilder().append(mEtInfo.length()).append("/200").toString());
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAppraise();
            }
        });

        mDialog.show();
    }

    private void setTextSelectState(TextView text, boolean select){
        if(select){
            text.setTextColor(mContext.getResources().getColor(R.color.color_eg_tab_default));
            text.setBackgroundResource(R.drawable.shape_appraise_tab_bg);
        }else {
            text.setTextColor(mContext.getResources().getColor(R.color.title_tip));
            text.setBackgroundResource(R.drawable.shape_gray_empty_bg);
        }
    }

    /**
     * Enables the submit button only when all three ratings, some text and at least one tag are
     * present, and greys it out otherwise.
     */
    private void setSubmitState(TextView tvSubmit) {
        if (mStarMap != null && mStarMap.size() == 3 && !TextUtils.isEmpty(mEtInfo) && mSelectList.size() > 0) {
            tvSubmit.setBackgroundResource(R.drawable.shape_empty_button_bg);
            tvSubmit.setClickable(true);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
            tvSubmit.setClickable(false);
        }
    }

    private CustomDialogUtil mCustomDialogUtil;
    private void submitAppraise() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        // The loading dialog is created once per instance and reused on later submits.
        // dismissLoading depends on it already existing.
        mCustomDialogUtil.showDialog(mContext);

        // Tags are joined with a trailing comma that is cut off below; for example, A and B become
        // "A,B," and then "A,B".
        StringBuffer commentTypesBuffer = new StringBuffer();
        for (int i = 0; i < mSelectList.size(); i++) {
            commentTypesBuffer.append(mSelectList.get(i)).append(",");
        }

        int contentScope = 0;
        int methodScope = 0;
        int effectScope = 0;
        // All three scores stay 0 unless the adapter has reported at least three rows.
        if (mStarMap != null && mStarMap.size() >= 3) {
            contentScope = mStarMap.get(0);
            methodScope = mStarMap.get(1);
            effectScope = mStarMap.get(2);
        }

        String types = null;
        if(!TextUtils.isEmpty(commentTypesBuffer)){
            types = commentTypesBuffer.substring(0, commentTypesBuffer.length() - 1);
        }

        // mEtInfo is still null here if the text box was never edited.
        AnsweringRequest.askComment(mAskId, mOpId, types, mContentId, mEtInfo,
                contentScope,methodScope,effectScope,
                new OnHttpServiceListener() {
                    @Override
                    public void result(Object result) {
                        // Passing null hides the loader without a toast, and the listener runs
                        // before the sheet is dismissed.
                        dismissLoading(null);
                        if(mSuccessListener != null){
                            mSuccessListener.onSuccess();
                        }
                        mDialog.dismiss();
                    }

                    @Override
                    public void error(String error) {
                        // On failure the sheet stays open with its input, so the user can submit
                        // again.
                        dismissLoading(error);
                    }

                    @Override
                    public void notNet(String notNet) {
                        dismissLoading(notNet);
                    }
                });
    }

    /**
     * Closes the loading dialog and shows the message as a toast only when it is non-empty.
     */
    private void dismissLoading(String content){
        mCustomDialogUtil.dismissDialog();
        if(!TextUtils.isEmpty(content)){
            ToastUtil.showLong(mContext, content);
        }
    }
}
