/*
 * Builds and shows a rating dialog for a video lesson. It has three five-star rows, a set of
 * toggleable tag labels built from the passed list, and a text box with a live character counter.
 * VECourseAppraise inflates the layout, wires the stars through addStart and the tags through
 * addLabel, and shows the dialog. Star and tag clicks write into the instance fields, and the
 * submit handler later reads them. Submission checks the ratings, tags and text in that order,
 * sends them through VECourseRequest.addAppVideoAppraise and reports progress and results to the
 * VEVideoAppraiseListener; on success it closes the dialog and opens the success screen.
 */
package com.zaldatra.wskj.vocational_education.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
public class VEVideoAppraiseDialog {

    private BaseDialog mDialog;
    /**
     * Positions in the labels list of the currently selected tags, kept in the order they were
     * clicked; the submit handler joins their names in this same order.
     */
    private List<Integer> mSelectIds;
    private VEVideoAppraiseListener mListener;

    /**
     * Zero-based index of the highest filled star in the content row, or -1 when the row is
     * unrated. The submitted score is this value plus one, so 0..4 becomes 1..5. The two fields
     * below follow the same rule for the method and effect rows.
     */
    private int mSelectStarContent = -1;
    private int mSelectStarType = -1;
    private int mSelectStarEffet = -1;

    /**
     * Each call creates a new dialog and an empty tag selection but leaves the star fields as they
     * are, so a reused instance draws its rows with the earlier ratings.
     */
    public void VECourseAppraise(final Context context, final String course_id, final String teacherId, final String lessonId, final List<CourseVideoBean.AppraiseTypeBean> labels, final VEVideoAppraiseListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_ve_video_appraise, null);
        mDialog = new BaseDialog(context, contentView, 5, 2);
        mDialog.setCanceledOnTouchOutside(true);
        mSelectIds = new ArrayList<>();
        mListener = listener;

        RelativeLayout rlLebal = (RelativeLayout) contentView.findViewById(R.id.rlLebal);
        // With a null list no tags are drawn, so mSelectIds stays empty and submission stops at
        // the tag check.
        if (labels != null) {
            addLabel(context, rlLebal, labels);
        }
        RelativeLayout rlStartContent = (RelativeLayout) contentView.findViewById(R.id.rlStartContent);
        RelativeLayout rlStartType = (RelativeLayout) contentView.findViewById(R.id.rlStartType);
        RelativeLayout rlStartEffet = (RelativeLayout) contentView.findViewById(R.id.rlStartEffet);
        // The last argument chooses which star field a row reads and writes: 1 is content, 2 is
        // method, and any other value is effect.
        addStart(context, rlStartContent, 5, 1);
        addStart(context, rlStartType, 5, 2);
        addStart(context, rlStartEffet, 5, 3);

        final EditText etAnswer = (EditText) contentView.findViewById(R.id.etAnswer);
        // The length filter uses the same 200 that the counter below shows as its limit.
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
                // Reads the whole field rather than only the change, so typing, pasting, deleting
                // and filtered input all end with the right count; for example, 37 characters
                // shows 37/200.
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
                // Turns the stored indexes into 1..5 scores. An unrated row still holds -1 and
                // gives 0, which the checks below reject.
                int starContentNum = mSelectStarContent + 1;
                int starTypeNum = mSelectStarType + 1;
                int starEffetNum = mSelectStarEffet + 1;
                // The checks run in a fixed order and each stops at the first gap with its own
                // toast, so the user is told about one missing item at a time.
                if (starContentNum <= 0) {
                    ToastUtil.showLong(context, "请为授课内容打分");
                    return;
                }
                if (starTypeNum <= 0) {
                    ToastUtil.showLong(context, "请为授课方法打分");
                    return;
                }
                if (starEffetNum <= 0) {
                    ToastUtil.showLong(context, "请为授课效果打分");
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
                // Joins the selected tag names with commas in click order. For selections [2, 0]
                // of tags A, B, C the buffer is "C,A," and the substring drops the trailing comma
                // to send "C,A". The size check above guarantees the buffer is not empty here.
                StringBuffer labelBuffer = new StringBuffer();
                for (Integer integer : mSelectIds) {
                    labelBuffer.append(labels.get(integer).name + ",");
                }
                // The listener shows progress before the request and receives dismissLoading on
                // every outcome: null on success, or the error text otherwise.
                mListener.loading();
                // Sent as a lesson rating, with false as the first flag and 0 as the ask id; the
                // lesson id comes before the teacher id in this argument list.
                VECourseRequest.addAppVideoAppraise(false, course_id, lessonId,teacherId, 0, labelBuffer.substring(0, labelBuffer.length() - 1), content, starContentNum, starTypeNum, starEffetNum, new OnHttpServiceListener() {
                    @Override
                    public void result(Object o) {
                        mListener.dismissLoading(null);
                        dismiss();
                        VEAppraiseSuccessActivity.skipToCurrent(context, "评价", "评价成功", "你的评价将是其他用户选购前的重要参考");
                    }

                    @Override
                    public void error(String error) {
                        // On a failed request the dialog stays open with its inputs kept, so the
                        // user can tap submit again.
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
     * Rebuilds one star row from scratch. It clears the container, adds a fresh FlowLayout and
     * then adds count star views whose images come from the current selection. Each click updates
     * the field for this type and calls this method again, so the whole row is redrawn with the
     * new state.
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
                        // Tapping the first star while it is the only filled star clears the row
                        // to -1. Any other tap sets the selection to the tapped star, so tapping
                        // the third star twice keeps three stars filled.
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
        // A star is filled when its index is at most the selection. With a selection of 2, indexes
        // 0 to 2 are filled and 3 and 4 are empty; with -1, none are filled.
        if (index > (type == 1 ? mSelectStarContent : (type == 2 ? mSelectStarType : mSelectStarEffet)))
            imageView.setImageResource(R.mipmap.icon_green_start_unselect);
        else
            imageView.setImageResource(R.mipmap.icon_green_start_select);
    }

    /**
     * Does nothing if VECourseAppraise has not yet created the dialog, or if the dialog is already
     * closed.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    /**
     * Draws one tag view per label, each starting unselected. A click toggles that tag's position
     * in mSelectIds and restyles only that view, whereas the star rows rebuild the whole row.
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
            setLabelState(context, tvItem, false);
            // Boxed as Integer so that remove below takes this value out of the list rather than
            // treating it as a list position.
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
     * Picks the text color and background for a selected or unselected tag; the color resource is
     * resolved through the given context's Resources.
     */
    private void setLabelState(final Context context, TextView textView, boolean isContains) {
        int labelTextColor = R.color.white;
        int labelDrawable = R.drawable.shape_ve_tran_black_corner_13_bg;
        if (isContains) {
            labelTextColor = R.color.color_dominant_hue;
            labelDrawable = R.drawable.shape_ve_tran_black_corner_13_green_line_bg;
        }
        textView.setTextColor(context.getResources().getColor(labelTextColor));
        textView.setBackgroundResource(labelDrawable);
    }


}
