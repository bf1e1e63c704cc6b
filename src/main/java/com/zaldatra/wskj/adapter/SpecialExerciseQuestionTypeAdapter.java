/*
 * Shows a header row followed by one row per question type, each with an EditText for how many
 * questions to draw from that type. The entered text is kept in mInputs by type_id, so recycled
 * rows restore the right value, and each accepted change is reported through
 * SpecialExerQTypeListener together with the type's maximum. The view type is decided per item: a
 * TypeNumBean whose adapter_type equals TYPE_MARK uses the header layout, and every other item
 * uses the data layout.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.SpecialExerciseListBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 专项练习"题组"：第一项为 adapter_type 等于 TYPE_MARK 的表头，其余每项为一种题型，
 * 输入该题型要抽取的题目数量(不超过 topic_num)，通过 SpecialExerQTypeListener 回报。
 */
public class SpecialExerciseQuestionTypeAdapter extends SuperAdapter<Object> {

    public static final int TYPE_MARK = 1;
    public static final int TYPE_DATA = 2;

    private SpecialExerQTypeListener mListener;
    /**
     * Keeps input across row recycling: onBind writes the stored text back before attaching a new
     * watcher. Types that were never edited return null here, which setText shows as empty text.
     */
    private final SparseArray<String> mInputs = new SparseArray<>();

    public SpecialExerciseQuestionTypeAdapter(Context context, List<Object> list, SpecialExerQTypeListener listener) {
        super(context, list, new SimpleMulItemViewType<Object>() {
            @Override
            public int getItemViewType(int position, Object item) {
                // Items that are not TypeNumBean fall through to TYPE_DATA.
                if (item instanceof SpecialExerciseListBean.TypeNumBean
                        && ((SpecialExerciseListBean.TypeNumBean) item).adapter_type == TYPE_MARK) {
                    return TYPE_MARK;
                }
                return TYPE_DATA;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_MARK) {
                    return R.layout.layout_bq_special_exercise_qtype_one_item;
                }
                return R.layout.layout_bq_special_exercise_qtype_two_item;
            }
        });
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        // Header rows need no binding beyond their layout.
        if (viewType != TYPE_DATA) {
            return;
        }
        final SpecialExerciseListBean.TypeNumBean bean = (SpecialExerciseListBean.TypeNumBean) item;
        View viewLine = holder.findViewById(R.id.viewLine);
        LinearLayout llContent = holder.findViewById(R.id.llContent);
        View viewRight = holder.findViewById(R.id.viewRight);
        View viewLeft = holder.findViewById(R.id.viewLeft);
        // 最后一行使用圆角背景并隐藏两侧竖线，最后两行不显示分割线
        if (layoutPosition == getItemCount() - 1) {
            viewLeft.setVisibility(View.INVISIBLE);
            viewRight.setVisibility(View.INVISIBLE);
            llContent.setBackgroundResource(R.drawable.shape_bq_special_bottom);
        } else {
            viewLeft.setVisibility(View.VISIBLE);
            viewRight.setVisibility(View.VISIBLE);
            llContent.setBackgroundColor(mContext.getResources().getColor(R.color.color_bq_exam_special_teble_bg));
        }
        // With 5 items, positions 3 and 4 hide the divider and positions 1 and 2 show it.
        viewLine.setVisibility(layoutPosition >= getItemCount() - 2 ? View.GONE : View.VISIBLE);

        TextView tvType = holder.findViewById(R.id.tvType);
        tvType.setText(bean.typenm);
        TextView tvTotalNum = holder.findViewById(R.id.tvTotalNum);
        tvTotalNum.setText("共" + bean.topic_num + "题");

        final EditText etNum = holder.findViewById(R.id.etNum);
        // Applied on every bind; setFilters replaces the previous filter array rather than adding
        // to it.
        etNum.setFilters(new InputFilter[]{EditInputFilterUtil.limitLength(6)});
        // The watcher from the previous bind is stored under the etNum id as tag key and is
        // removed before setText, so restoring a value does not fire the old watcher and write
        // into another type's entry.
        Object oldWatcher = etNum.getTag(R.id.etNum);
        if (oldWatcher instanceof TextWatcher) {
            etNum.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etNum.setText(mInputs.get(bean.type_id));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves the raw text before validation, so an over-limit value is stored briefly
                // and then overwritten when the clamped text triggers this watcher again.
                mInputs.put(bean.type_id, etNum.getText().toString());
                int num = DataConversionUtil.parseInteger(etNum.getText().toString());
                if (num > bean.topic_num) {
                    ToastUtil.showShort(mContext, "该题组抽题数不能超过" + bean.topic_num + "个");
                    // Replacing the text re-enters afterTextChanged with the clamped value, which
                    // passes the check and is reported; for example, with topic_num 20 an input of
                    // 25 shows the toast, sets 20 and reports 20.
                    etNum.setText(String.valueOf(bean.topic_num));
                    // Puts the cursor back at the end, because setText resets it.
                    etNum.setSelection(etNum.getText().length());
                    return;
                }
                if (mListener != null) {
                    mListener.inputNum(bean.type_id, num, bean.topic_num);
                }
            }
        };
        etNum.addTextChangedListener(watcher);
        // Kept on the view so the next bind of this recycled row can detach it.
        etNum.setTag(R.id.etNum, watcher);
    }

    public interface SpecialExerQTypeListener {
        void inputNum(int qType, int selectNum, int maxSelect);
    }
}
