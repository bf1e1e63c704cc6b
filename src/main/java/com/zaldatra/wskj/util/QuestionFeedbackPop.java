/*
 * Question error feedback popup for one topic. getData shows a loading dialog and fetches the
 * error categories. When the list is non-empty, it builds the feedback dialog. That dialog lists
 * the category names for single selection and takes a description of at most 80 characters. Submit
 * checks the selection and the text, then posts the topic id, the selected content and the text.
 * The fields mBean, mSelectType, mEtInfo, mAdapter and mDialog carry state between these steps, so
 * getData must run first.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.VideoErrorSelectAdapter;
import com.zaldatra.wskj.bean.VideoErrorParasBean;
import com.zaldatra.wskj.request.ExamChapterRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class QuestionFeedbackPop {

    private Context mContext;

    /**
     * Sent with every feedback submission. It is fixed for the life of this object.
     */
    private int mTopicId;
    /**
     * Set by getData. showFeedbackDialog builds its list from topic_err_paras.
     */
    private VideoErrorParasBean mBean;

    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Written by the adapter's select callback. Submission and the button state accept only the
     * value 1.
     */
    private int mSelectType;
    /**
     * Replaced after each edit of the feedback field. It stays null until the user types.
     */
    private String mEtInfo;

    private VideoErrorSelectAdapter mAdapter;

    private BaseDialog mDialog;

    public QuestionFeedbackPop(Context cx, int topicId){
        this.mContext = cx;
        this.mTopicId = topicId;
        this.mCustomDialogUtil = new CustomDialogUtil();
    }

    /**
     * A null or empty category list closes the loading dialog silently, and then no dialog and no
     * message appear.
     */
    public void getData(){
        showLoading();
        ExamChapterRequest.getQuestionErrorParas(new OnHttpServiceListener() {
            @Override
            public void result(Object e) {
                dismissLoading(null);
                // The listener result is cast directly, so any other result type would throw
                // ClassCastException.
                mBean = (VideoErrorParasBean) e;
                if (mBean != null && mBean.topic_err_paras != null && mBean.topic_err_paras.size() > 0){
                    showFeedbackDialog();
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
     * Builds a new dialog on each call and requires topic_err_paras to be non-empty.
     */
    private void showFeedbackDialog(){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.layout_question_feedback_pop, null);
        // mDialog is replaced on each call, so the close button and a successful submit always act
        // on the newest dialog.
        mDialog = new BaseDialog(mContext, layout, Gravity.CENTER);
        mDialog.setCanceledOnTouchOutside(false);

        layout.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        TextView tvSubmit = layout.findViewById(R.id.tvSubmit);

        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<String> menuList = new ArrayList<>();
        // Names are copied in list order, so adapter positions match topic_err_paras indexes.
        for (int i=0; i<mBean.topic_err_paras.size(); ++i){
            menuList.add(mBean.topic_err_paras.get(i).name);
        }
        this.mAdapter = new VideoErrorSelectAdapter(mContext, menuList, new VideoErrorSelectAdapter.VideoErrorSelectListener() {
            @Override
            public void select(int selectType) {
                mSelectType = selectType;
            }
        });
        mAdapter.setIsSingleSelect(true);
        recyclerView.setAdapter(mAdapter);

        EditText etFeedback = layout.findViewById(R.id.etFeedback);
        TextView tvNum = layout.findViewById(R.id.tvNum);
        // The 80-character limit must match the "/80" counter text below.
        InputFilter[] filters = new InputFilter[]{EditInputFilterUtil.limitLength(80), EditInputFilterUtil.limitEmoji(mContext)};
        etFeedback.setFilters(filters);
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s. Example: typing "abc" stores "abc" and shows
                // "3/80".
                mEtInfo = etFeedback.getText().toString();
                if (TextUtils.isEmpty(mEtInfo)){
                    tvNum.setText("0/80");
                }else {
                    tvNum.setText(mEtInfo.length() + "/80");
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitError();
            }
        });
        mDialog.show();
    }

    /**
     * The selection is checked before the text, so with neither given only "请选择错误选项" is shown.
     */
    private void submitError(){
        if (mSelectType != 1){
            ToastUtil.showLong(mContext, "请选择错误选项");
            return;
        }

        if (TextUtils.isEmpty(mEtInfo)){
            ToastUtil.showLong(mContext, "请输入问题描述");
            return;
        }

        showLoading();
        // The adapter's selected content, not mSelectType, is what the server receives as the
        // chosen category.
        ExamChapterRequest.questionErrorFeedback(mTopicId, mAdapter.getSelectContent(), mEtInfo, new OnHttpServiceListener() {
            @Override
            public void result(Object e) {
                // Only success closes the dialog. On an error or no network, the dialog stays open
                // with its input, so the user can submit again.
                dismissLoading("提交成功");
                mDialog.dismiss();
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
     * Applies the same two conditions as submitError. It enables and restyles the button only when
     * there is text and mSelectType is 1.
     */
    private void setSubmitBtnState(TextView submitBtn) {
        if (!TextUtils.isEmpty(mEtInfo) && mSelectType == 1){
            submitBtn.setClickable(true);
            submitBtn.setBackgroundResource(R.drawable.shape_empty_button_bg);
        }else {
            submitBtn.setClickable(false);
            submitBtn.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        }
    }

    private void showLoading(){
        mCustomDialogUtil.showDialog(mContext);
    }

    /**
     * A null or empty toast closes the loading dialog without any message.
     */
    private void dismissLoading(String toast){
        mCustomDialogUtil.dismissDialog();
        if(!TextUtils.isEmpty(toast)){
            ToastUtil.showLong(mContext, toast);
        }
    }
}
