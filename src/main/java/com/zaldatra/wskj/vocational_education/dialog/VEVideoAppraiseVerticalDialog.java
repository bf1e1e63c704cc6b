/*
 * Builds and shows a rating dialog that rates either a lesson or a question, chosen by isAsk. It
 * has three five-star rows, toggleable tag labels and a text box with a live counter.
 * VECourseAppraise sets the row titles and toast texts for the chosen mode, then wires the stars
 * through addStart and the tags through addLabel, both of which record choices in instance fields.
 * The submit handler checks the ratings, tags and text in order, sends isAsk and ask_id with the
 * rest to VECourseRequest.addAppVideoAppraise and reports to the VEVideoAppraiseListener. On
 * success it calls the listener's success before closing the dialog and opening the success
 * screen.
 */
package com.zaldatra.wskj.vocational_education.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.CourseVideoBean;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.dialog.BaseDialog;
import com.zaldatra.wskj.vocational_education.activity.VEAppraiseSuccessActivity;
import com.zaldatra.wskj.vocational_education.imp.VEVideoAppraiseListener;
import com.zaldatra.wskj.vocational_education.request.VECourseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业教育视频课程评价
 **/
public class VEVideoAppraiseVerticalDialog {

    private BaseDialog mDialog;
    /**
     * Positions in the labels list of the selected tags, in click order; the submit handler joins
     * their names in this order.
     */
    private List<Integer> mSelectIds;
    private VEVideoAppraiseListener mListener;

    /**
     * Zero-based index of the highest filled star in the content row, or -1 when the row is
     * unrated; the submitted score is this value plus one. The method and effect fields below
     * follow the same rule.
     */
    private int mSelectStarContent = -1;
    private int mSelectStarType = -1;
    private int mSelectStarEffet = -1;
    /**
     * Toast texts for the three unrated-row checks. VECourseAppraise sets them for the chosen mode
     * before the submit handler can run.
     */
    private String mContentTip;
    private String mTypeTip;
    private String mEffectTip;

    /**
     * 课程评价
     *
     * @param context
     * @param isAsk      是否为提问
     * @param teacher_id
     * @param course_id
     * @param lessons_id
     * @param ask_id
     * @param labels
     * @param listener
     */
    public void VECourseAppraise(final Context context, boolean isAsk, final String teacher_id, final String course_id, final String lessons_id, final int ask_id, final List<CourseVideoBean.AppraiseTypeBean> labels, final VEVideoAppraiseListener listener) {
        // Each call creates a new dialog and an empty tag selection but keeps the star fields, so
        // a reused instance redraws its rows with the earlier ratings.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_ve_course_appraise_dialog, null);
        mDialog = new BaseDialog(context, contentView, Gravity.BOTTOM, true);
        mDialog.setCanceledOnTouchOutside(true);
        mSelectIds = new ArrayList<>();
        mListener = listener;

        RelativeLayout rlLebal = (RelativeLayout) contentView.findViewById(R.id.rlLebal);
        // With a null list no tags are drawn, so submission always stops at the tag check.
        if (labels != null) {
            addLabel(context, rlLebal, labels);
        }
        // Row titles are overwritten only in question mode; lesson mode keeps the titles from the
        // layout. The toast texts are set in both branches.
        TextView tvContentTip = contentView.findViewById(R.id.tvContentTip);
        TextView tvTypeTip = contentView.findViewById(R.id.tvTypeTip);
        TextView tvEffectTip = contentView.findViewById(R.id.tvEffectTip);
        //是否是提问评分
        if (isAsk) {
            tvContentTip.setText("提问内容");
            tvTypeTip.setText("提问方法");
            tvEffectTip.setText("提问效果");
            mContentTip = "请为提问内容打分";
            mTypeTip = "请为提问方法打分";
            mEffectTip = "请为提问效果打分";
        } else {
            mContentTip = "请为授课内容打分";
            mTypeTip = "请为授课方法打分";
            mEffectTip = "请为授课效果打分";
        }
        RelativeLayout rlStartContent = (RelativeLayout) contentView.findViewById(R.id.rlStartContent);
        RelativeLayout rlStartType = (RelativeLayout) contentView.findViewById(R.id.rlStartType);
        RelativeLayout rlStartEffet = (RelativeLayout) contentView.findViewById(R.id.rlStartEffet);
        // The last argument chooses which star field a row uses: 1 is content, 2 is method, and
        // any other value is effect.
        addStart(context, rlStartContent, 5, 1);
        addStart(context, rlStartType, 5, 2);
        addStart(context, rlStartEffet, 5, 3);

        final EditText etAnswer = (EditText) contentView.findViewById(R.id.etAnswer);
        // The 200 passed to the length filter matches the limit shown by the counter below.
        etAnswer.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(context), EditInputFilterUtil.limitLength(200)});
        final TextView tvNum = (TextView) contentView.findViewById(R.id.tvNum);
        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole field after each change, so pasted or deleted text also updates
                // correctly; for example, 120 characters shows 120/200.
                String content = etAnswer.getText().toString();
                if (TextUtils.isEmpty(content))
                    tvNum.setText("0/200");
                else
                    tvNum.setText(content.length() + "/200");
            }
        });

        TextView tvSubmit = (TextView) contentView.findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the stored indexes into 1..5 scores; an unrated row gives 0, which the
                // next checks catch.
                int starContentNum = mSelectStarContent + 1;
                int starTypeNum = mSelectStarType + 1;
                int starEffetNum = mSelectStarEffet + 1;
                // The first unrated row stops submission with that row's text for the current
                // mode, and later rows are not checked until it is rated.
                if (starContentNum <= 0) {
                    ToastUtil.showLong(context, mContentTip);
                    return;
                }
                if (starTypeNum <= 0) {
                    ToastUtil.showLong(context, mTypeTip);
                    return;
                }
                if (starEffetNum <= 0) {
                    ToastUtil.showLong(context, mEffectTip);
                    return;
                }
                if (mSelectIds.size() < 1) {
                    ToastUtil.showLong(context, "请选择评价标签");
                    return;
                }
                String content = etAnswer.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showLong(context, "请输入评价内容");
                    return;
                }
                // Joins the chosen tag names with commas in click order and then cuts the final
                // comma. For example, clicking tags at positions 1 and then 3 sends "B,D" from
                // tags A, B, C, D. The size check above ensures there is at least one name.
                StringBuffer labelBuffer = new StringBuffer();
                for (Integer integer : mSelectIds) {
                    labelBuffer.append(labels.get(integer).name + ",");
                }
                mListener.loading();
                // isAsk and ask_id are passed through unchanged in both modes, together with the
                // lesson and teacher ids.
                VECourseRequest.addAppVideoAppraise(isAsk, course_id, lessons_id, teacher_id, ask_id, labelBuffer.substring(0, labelBuffer.length() - 1), content, starContentNum, starTypeNum, starEffetNum, new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        mListener.dismissLoading(null);
                        // success is called after dismissLoading and before the dialog closes, so
                        // the listener hears about the finished rating before the success screen
                        // is opened.
                        mListener.success();
                        if (mDialog != null && mDialog.isShowing())
                            mDialog.dismiss();
                        VEAppraiseSuccessActivity.skipToCurrent(context, "评价", "评价成功", "你的评价将是其他用户选购前的重要参考");
                    }

                    @Override
                    public void error(String error) {
                        // Errors and missing network only hand the message to the listener; the
                        // dialog stays open with its inputs, so submit can be tapped again.
                        mListener.dismissLoading(error);
                    }

                    @Override
                    public void notNet(String error) {
                        mListener.dismissLoading(error);
                    }
                });
            }
        });
        mDialog.show();

    }

    /**
     * Each tag starts with the styling from the item layout. A click toggles the tag's position in
     * mSelectIds and restyles just that view through setLabelState.
     */
    private void addLabel(final Context context, RelativeLayout content, List<CourseVideoBean.AppraiseTypeBean> labels) {
        content.removeAllViews();
        FlowLayout flowLayout = new FlowLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flowLayout.setLayoutParams(params);
        content.addView(flowLayout);

        for (int i = 0; i < labels.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_ve_course_appraise_label_item, null);
            TextView tvItem = (TextView) view.findViewById(R.id.tvItem);
            tvItem.setText(labels.get(i).name);
            // Kept as an Integer so that contains and remove work on the value itself;
            // remove(Integer) removes the object rather than the item at that list position.
            final Integer finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectIds.contains(finalI))
                        mSelectIds.remove(finalI);
                    else
                        mSelectIds.add(finalI);
                    boolean isContains = mSelectIds.contains(finalI);
                    setLabelState(context, tvItem, isContains);
                }
            });
            flowLayout.addView(view);
        }
    }

    /**
     * Chooses the text color and background for the selected or unselected look, resolving the
     * color through the context's Resources.
     */
    private void setLabelState(final Context context, TextView textView, boolean isContains) {
        int labelTextColor = R.color.color_edit_hint;
        int labelDrawable = R.drawable.shape_ve_corner_13_gray_bg;
        if (isContains) {
            labelTextColor = R.color.color_dominant_hue;
            labelDrawable = R.drawable.shape_ve_corner_13_green_line;
        }
        textView.setTextColor(context.getResources().getColor(labelTextColor));
        textView.setBackgroundResource(labelDrawable);
    }

    /**
     * Replaces the row's contents with a new FlowLayout of count stars drawn from the current
     * selection. A click stores the new selection for this type and calls this method again, which
     * redraws every star in the row.
     */
    private void addStart(Context context, RelativeLayout rlContent, int count, int type) {
        rlContent.removeAllViews();
        FlowLayout flowLayout = new FlowLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flowLayout.setLayoutParams(params);
        rlContent.addView(flowLayout);

        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_ve_appraise_rating_view, null);
            ImageView imageView = view.findViewById(R.id.iv_star);
            setStarState(imageView, i, type);
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (type == 1) {
                        // Tapping the first star when it alone is filled clears the row to -1; any
                        // other tap selects the tapped star. So a row at 0 that is tapped at 0
                        // becomes unrated, and a row at 2 that is tapped at 0 becomes one star.
                        if (mSelectStarContent == 0 && index == 0)
                            mSelectStarContent = -1;
                        else
                            mSelectStarContent = index;
                    } else if (type == 2) {
                        if (mSelectStarType == 0 && index == 0)
                            mSelectStarType = -1;
                        else
                            mSelectStarType = index;
                    } else {
                        if (mSelectStarEffet == 0 && index == 0)
                            mSelectStarEffet = -1;
                        else
                            mSelectStarEffet = index;
                    }
                    addStart(context, rlContent, count, type);
                }
            });
            flowLayout.addView(view);
        }
    }

    private void setStarState(ImageView imageView, final int index, int type) {
        // Fills a star when its index does not exceed the row's selection: a selection of 4 fills
        // all five stars, and -1 fills none.
        if (index > (type == 1 ? mSelectStarContent : (type == 2 ? mSelectStarType : mSelectStarEffet)))
            imageView.setImageResource(R.mipmap.icon_green_start_unselect);
        else
            imageView.setImageResource(R.mipmap.icon_green_start_select);
    }

    /**
     * Closes the dialog only if it has been created and is showing; before VECourseAppraise runs
     * this does nothing.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }
}
