/*
 * Drives the nested table inside a question-group row: position 0 is a header, and each later row
 * shows one BQTopicTypeBean from mList with an EditText for how many questions to draw. Every edit
 * is clamped to the group's free quota in free mode, or to its total otherwise. The clamped count,
 * total and raw free_num are then reported through SpecialExerQTypeListener to the outer adapter.
 * Each row's TextWatcher is stored in the EditText's tag, so a recycled row replaces its old
 * watcher instead of adding to it.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQSpeciaExerciseBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQSpecialExerciseQuestionTypeAdapter extends SuperAdapter<Integer> {
    /**
     * Header and data view types; the constructor's Integer list holds these values, with the
     * header first.
     */
    public static int TYPE_MARK = 1;
    public static int TYPE_DATA = 2;

    private boolean mIsFree;//是否是免费

    private SpecialExerQTypeListener mListener;
    private List<Object> mList ;

    public BQSpecialExerciseQuestionTypeAdapter(Context context, List<Integer> list,
                                                List<Object> strings,
                                                boolean isFree,
                                                SpecialExerQTypeListener listener) {
        super(context, list, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int i, Integer integer) {
                return integer;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_MARK) {
                    return R.layout.layout_bq_special_exercise_qtype_one_item;
                } else if (viewType == TYPE_DATA) {
                    return R.layout.layout_bq_special_exercise_qtype_two_item;
                }
                return 0;
            }
        });

        mIsFree = isFree;
        mList = strings;
        mListener = listener;
    }



    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        if (viewType == TYPE_DATA) {
            // Data rows are shifted by one because of the header, so row 1 shows mList.get(0).
            final BQSpeciaExerciseBean.BQTopicTypeBean bean = (BQSpeciaExerciseBean.BQTopicTypeBean) mList.get(layoutPosition - 1);
            View viewLine = holder.findViewById(R.id.viewLine);

            LinearLayout llContent = holder.findViewById(R.id.llContent);
            View viewRight = holder.findViewById(R.id.viewRight);
            View viewLeft = holder.findViewById(R.id.viewLeft);
            // The last row gets the rounded bottom background and hides its side views, which
            // closes off the table.
            if (layoutPosition == getItemCount() - 1) {
                viewLeft.setVisibility(View.INVISIBLE);
                viewRight.setVisibility(View.INVISIBLE);
                llContent.setBackgroundResource(R.drawable.shape_bq_special_bottom);
            } else {
                viewLeft.setVisibility(View.VISIBLE);
                viewRight.setVisibility(View.VISIBLE);
                llContent.setBackgroundColor(mContext.getResources().getColor(R.color.color_bq_exam_special_teble_bg));
            }
            // The last two rows hide their divider line.
            if (layoutPosition == getItemCount() - 1 || layoutPosition == getItemCount() - 2) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }


            TextView mTvType = holder.findViewById(R.id.tvType);
            mTvType.setText(bean.typenm);
            TextView mTvTotalNum = holder.findViewById(R.id.tvTotalNum);
            mTvTotalNum.setText("共" + bean.total_num + "题");

            final EditText etNum = holder.findViewById(R.id.etNum);
            // The input is limited to 6 characters.
            etNum.setFilters(new InputFilter[]{EditInputFilterUtil.limitLength(6)});

            // The previous watcher is removed first; otherwise a recycled EditText would keep
            // reporting counts for the bean it showed before.
            Object oldWatcher = etNum.getTag(R.id.etNum);
            if (oldWatcher instanceof TextWatcher) {
                etNum.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Despite the name, this holds the count the user typed.
                    int maxNum = DataConversionUtil.parseInteger(etNum.getText().toString());
                    int free = bean.free_num;
                    // Effective free cap: a quota above the total, or a quota of 0, becomes the
                    // total, so total 30 with free 50 gives 30, and total 30 with free 0 also
                    // gives 30.
                    if (free>bean.total_num){
                        free = bean.total_num;
                    }else if (bean.free_num == 0){
                        free = bean.total_num;
                    }

                    if (mIsFree){
                        if (maxNum > free) {
                            ToastUtil.showShort(mContext, "免费练习该题组抽题数不能超过" + free + "个");
                            // setText fires this watcher again; the second pass sees a value
                            // within the cap and reports it, so one over-limit entry reaches the
                            // listener twice with the same clamped value.
                            etNum.setText("" + free);
                        }
                    }else {
                        if (maxNum > bean.total_num) {
                            ToastUtil.showShort(mContext, "该题组抽题数不能超过" + bean.total_num + "个");
                            etNum.setText("" + bean.total_num);
                        }
                    }


                    if (mListener != null) {
                        // The text is read again after any clamping, so the reported count is
                        // already within the cap; free_num is passed unadjusted, and the outer
                        // adapter derives the cap again.
                        mListener.inputNum(bean.type_id,
                                DataConversionUtil.parseInteger(etNum.getText().toString()),
                                bean.total_num,bean.free_num);
                    }
                }
            };
            etNum.addTextChangedListener(watcher);
            // The tag is keyed by the view id, so it does not clash with any plain tag set on the
            // view.
            etNum.setTag(R.id.etNum, watcher);
        }
    }


    public interface SpecialExerQTypeListener {
        void inputNum(int qTypeId, int num,int maxNum,int freeNum);
    }
}
