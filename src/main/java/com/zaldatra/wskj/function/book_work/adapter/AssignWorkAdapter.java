/*
 * Renders a form-like list of AssignWorkBean rows in layouts chosen by each row type's ordinal:
 * edit rows with an EditText, a tip row with a bold label, and value rows that are either custom
 * click rows or date rows. Typed text and picked dates are written straight into each bean's value
 * field, so callers read the result back through getData. Click rows report their position through
 * OnCustomeListener. Date rows share one lazily built CustomDatePicker, and mTimePos and mTvTime
 * record which row opened it so the picker's callback knows where to write.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.AssignWorkBean;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.wx.common.function.datepicker.CustomDatePicker;
import com.wx.common.function.datepicker.DateFormatUtils;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * @ClassName: AssignWorkAdapter
 * @description: 发布作业Adapter
 */
public class AssignWorkAdapter extends SuperAdapter<AssignWorkBean> {

    /**
     * Used only by click-type rows; the adapter passes the tapped position and the listener
     * decides what to do.
     */
    public interface OnCustomeListener {
        void chooseClick(int pos);
    }

    private OnCustomeListener mOnCustomeListener;

    public void setOnCustomeListener(OnCustomeListener onCustomeListener) {
        mOnCustomeListener = onCustomeListener;
    }


    /**
     * Created on the first date-row tap and reused by every date row afterwards.
     */
    private CustomDatePicker mTimerPicker;
    /**
     * The position and text view of the most recently tapped date row, overwritten on each tap and
     * read by the picker callback.
     */
    private int mTimePos;
    private TextView mTvTime;

    public AssignWorkAdapter(Context context, List<AssignWorkBean> items) {
        super(context, items, new SimpleMulItemViewType<AssignWorkBean>() {

            @Override
            public int getItemViewType(int position, AssignWorkBean assignWorkBean) {
                // The view type is the enum ordinal, which getLayoutId maps back to a layout.
                return assignWorkBean.type.ordinal();
            }

            @Override
            public int getLayoutId(int i) {
                // Every type other than edit and bottom_tip, including time and click rows, uses
                // the time layout.
                if (i == AssignWorkBean.Type.edit.ordinal()) {
                    return R.layout.item_assign_work_edit;
                } else if (i == AssignWorkBean.Type.bottom_tip.ordinal()) {
                    return R.layout.item_assign_work_bottom_tip;
                } else {
                    return R.layout.item_assign_work_time;
                }
            }

        });
    }


    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutPosition, AssignWorkBean item) {
        if (viewType == AssignWorkBean.Type.bottom_tip.ordinal()) {
            TextView tvTip = superViewHolder.findViewById(R.id.tvTip);
            // Label and value are joined and only the label's span is bolded; for example, a
            // 2-character label bolds characters 0 to 2.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(item.label + item.value);
            if (!TextUtils.isEmpty(item.label)) {
                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, item.label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvTip.setText(stringBuilder);
        } else {
            ((TextView) superViewHolder.findViewById(R.id.tvLabel)).setText(item.label);

            if (item.type == AssignWorkBean.Type.edit) {
                TextView tvMust = superViewHolder.findViewById(R.id.tvMust);
                if (item.redMust) {
                    tvMust.setVisibility(View.VISIBLE);
                } else {
                    tvMust.setVisibility(View.GONE);
                }
                ImageView imgDelete = superViewHolder.findViewById(R.id.imgDelete);
                // The delete icon starts hidden and the watcher shows it once the text is
                // non-empty.
                imgDelete.setVisibility(View.INVISIBLE);
                EditText etItem = superViewHolder.findViewById(R.id.etItem);
                // The emoji and length filters are set only when maxLength is positive.
                if (item.maxLength > 0) {
                    etItem.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext), EditInputFilterUtil.limitLength(item.maxLength)});
                }
                // A recycled holder still carries the previous row's watcher in this tag; removing
                // it stops edits from being written into the old row's bean.
                Object oldWatcher = etItem.getTag(R.id.etItem);
                if (oldWatcher instanceof TextWatcher) {
                    etItem.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String s = etItem.getText().toString();
                        // Writes into the bean at the bound position, so typing updates the list
                        // data directly.
                        getItem(layoutPosition).value = s;
                        if (!TextUtils.isEmpty(s)) {
                            imgDelete.setVisibility(View.VISIBLE);
                        } else {
                            imgDelete.setVisibility(View.INVISIBLE);
                        }
                    }
                };
                // The watcher is attached before setText, so the setText below fires it once,
                // rewriting the same value and setting the delete icon's visibility to match.
                etItem.addTextChangedListener(watcher);
                etItem.setTag(R.id.etItem, watcher);
                etItem.setHint(item.hint);
                etItem.setText(item.value);
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing goes through the watcher, which empties the bean's value and
                        // hides the icon.
                        etItem.setText("");
                    }
                });
            } else {
                TextView tvItem = superViewHolder.findViewById(R.id.tvItem);
                String text;
                int color;
                // An empty value shows the hint in the hint colour; a set value shows in the
                // normal text colour.
                if (!TextUtils.isEmpty(item.value)) {
                    text = item.value;
                    color = R.color.color_edit_text;
                } else {
                    text = item.hint;
                    color = R.color.color_edit_hint;
                }
                tvItem.setText(text);
                tvItem.setTextColor(mContext.getResources().getColor(color));

                ImageView imgArrow = superViewHolder.findViewById(R.id.imgArrow);
                // Click rows hide the arrow; date rows show it.
                if (item.type == AssignWorkBean.Type.click) {
                    imgArrow.setVisibility(View.GONE);
                } else {
                    imgArrow.setVisibility(View.VISIBLE);
                }

                superViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.type == AssignWorkBean.Type.click) {
                            if (mOnCustomeListener != null) {
                                mOnCustomeListener.chooseClick(layoutPosition);
                            }
                        } else {
                            // Records the row before showing the picker, because the shared picker
                            // callback writes to whatever these fields hold.
                            mTimePos = layoutPosition;
                            mTvTime = tvItem;
                            if (mTimerPicker == null) {
                                initTimerPicker();
                            }
                            String value = item.value;
                            if (!TextUtils.isEmpty(value)) {
                                // Opens at the row's current value if it has one, otherwise at the
                                // current time.
                                mTimerPicker.show(item.value);
                            } else {
                                mTimerPicker.show(System.currentTimeMillis());
                            }
                        }
                    }
                });
            }
        }
    }

    private void initTimerPicker() {
        mTimerPicker = new CustomDatePicker(mContext, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Updates the stored text view directly, without notifying the adapter, and also
                // stores the formatted string in the bean so a later rebind shows the same text.
                String time = DateFormatUtils.long2Str(timestamp, false);
                mTvTime.setText(time);
                mTvTime.setTextColor(mContext.getResources().getColor(R.color.color_edit_text));
                AssignWorkBean assignWorkBean = getItem(mTimePos);
                assignWorkBean.value = time;
            }
        }, "2000-01-01 00:00:00", "3300-12-31 23:59:59");
        mTimerPicker.setCancelable(true);
        // Date rows therefore pick only a day, not a time of day.
        mTimerPicker.setCanShowPreciseTime(false);// 不显示时和分
        mTimerPicker.setScrollLoop(true);
        mTimerPicker.setCanShowAnim(true);
    }
}
