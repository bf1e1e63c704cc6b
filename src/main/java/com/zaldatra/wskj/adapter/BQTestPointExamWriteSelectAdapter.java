/*
 * Renders each row as a fill-in line made of an opening bracket, an optional chosen answer, a
 * closing bracket and fixed text. Each bracket and answer segment is a clickable span; tapping one
 * opens BQTestPointExamWriteSelectDialog and then rebuilds the tapped TextView with "A" as the
 * answer. onBind ignores the item string, so every row starts with empty brackets.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.dialog.BQTestPointExamWriteSelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQTestPointExamWriteSelectAdapter extends SuperAdapter<String> {

    public BQTestPointExamWriteSelectAdapter(Context context, List<String> data) {
        super(context, data, R.layout.layout_bq_test_point_exam_write_select_child_item);
    }


    @Override
    public void onBind(final SuperViewHolder holder, int viewType, final int layoutPosition, String item) {

        TextView tvItem = holder.findViewById(R.id.tvItem);
        setTextView(tvItem, null);

    }

    /**
     * Clears the text first so each call rebuilds the whole line; the movement method is needed
     * for the clickable spans to receive taps.
     */
    private void setTextView(final TextView tvItem, String selectContent) {
        tvItem.setText("");
        tvItem.append(getSpanClick("( ", R.color.title_one));

        if (!TextUtils.isEmpty(selectContent)) {
            tvItem.append(getSpanClick(selectContent, R.color.color_dominant_hue));
        }

        tvItem.append(getSpanClick(" )", R.color.title_one));
        tvItem.append("欢迎来到文旌课堂");

        tvItem.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The span covers the whole segment from 0 to its length, e.g. 0 to 2 for "( ", and
     * EXCLUSIVE_EXCLUSIVE keeps text appended next to it out of the span.
     */
    private SpannableString getSpanClick(String text, final int color) {
        SpannableString spanClick = new SpannableString(text);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                List<String> selectList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    selectList.add("");
                }
                // The dialog receives a list of ten empty strings and null for its last two
                // arguments.
                BQTestPointExamWriteSelectDialog.examWriteSelect(mContext, selectList, null, null);
                setTextView((TextView) widget, "A");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the segment with the given color resource and drops the usual link
                // underline.
                ds.setColor(mContext.getResources().getColor(color));
                //设置下划线
                ds.setUnderlineText(false);
            }
        };
        int spanLength = text.length();
        spanClick.setSpan(clickSpan, 0, spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanClick;
    }

    private TextView getTextView() {
        return (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.layout_bq_test_point_exam_write_select_child_text_item, null);
    }
}
