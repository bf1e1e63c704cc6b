/*
 * Lists question items. It highlights a search keyword in the question text and shows the answer
 * block only when an answer exists. A type value, one of three constants, controls spacer handling
 * in onBind. The updateAll overloads switch the type and can also replace the items and the
 * keyword. mRealCount is stored and returned for callers and has no part in binding.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQMyAskAdapter extends SuperAdapter<BQAskTotalBean.BQAskBean> {

    /**
     * onBind checks only TYPE_QUESTION_ASK. The other two types leave the spacer views as the
     * layout or an earlier bind set them.
     */
    public static final int TYPE_NO_ANSWER = 0;
    public static final int TYPE_HAS_ANSWER = 1;
    public static final int TYPE_QUESTION_ASK = 2;

    private int mType;
    /**
     * A count supplied by the caller through setReaclCount and read back through getRealCount; it
     * is separate from getItemCount.
     */
    private int mRealCount;
    private String mKeyWord;

    public BQMyAskAdapter(Context context, List<BQAskTotalBean.BQAskBean> items, int mType) {
        super(context, items, R.layout.layout_bq_my_ask_item);
        this.mType = mType;
    }

    /**
     * This overload keeps the current items and keyword and only changes the type before rebinding
     * every row.
     */
    public void updateAll(int mType){
        this.mType = mType;
        notifyDataSetChanged();
    }

    /**
     * Passes a null keyword, so any highlight left from an earlier search is cleared.
     */
    public void updateAll(int mType,List<BQAskTotalBean.BQAskBean> items){
        updateAll(mType,items,null);
    }

    public void updateAll(int mType,List<BQAskTotalBean.BQAskBean> items,String keyWord){
        this.mType = mType;
        this.mKeyWord = keyWord;
        // The type and keyword are assigned before replaceAll, so rows rebound by the replacement
        // already see the new values.
        replaceAll(items);
    }

    public void setReaclCount(int reaclCount) {
        this.mRealCount = reaclCount;
    }

    public int getRealCount() {
        return mRealCount;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQAskTotalBean.BQAskBean item) {
        RelativeLayout rlAnswer = (RelativeLayout) holder.findViewById(R.id.rlAnswer);

        TextView textView = (TextView) holder.findViewById(R.id.tvAsk);
        // The accent colour, the question text and the current keyword go to matcherSearchText;
        // the keyword is null after an updateAll call without one.
        textView.setText(TextViewUtil.matcherSearchText(mContext.getResources().getColor(R.color.color_dominant_hue),item.info,mKeyWord));

        TextView tvAskTime = (TextView) holder.findViewById(R.id.tvAskTime);
        tvAskTime.setText(item.createtime);

        // A null or empty answer hides the whole answer block.
        if (!TextUtils.isEmpty(item.answer)){
            rlAnswer.setVisibility(View.VISIBLE);
            TextView tvAnswer = (TextView) holder.findViewById(R.id.tvAnswer);
            tvAnswer.setText(item.answer);
        }else {
            rlAnswer.setVisibility(View.GONE);
        }

        if (mType == TYPE_QUESTION_ASK){
            View viewMTop = holder.findViewById(R.id.viewMTop);
            View viewMBottom = holder.findViewById(R.id.viewMBottom);
            // With valid positions, one item means position 0 is also the last one, so the result
            // is that the last row shows both spacers and all other rows show only the top one.
            // For example, with 3 items, position 2 shows both, while positions 0 and 1 show only
            // the top spacer.
            if (getItemCount() == 1 || layoutPosition == (getItemCount()-1)) {
                viewMTop.setVisibility(View.VISIBLE);
                viewMBottom.setVisibility(View.VISIBLE);
            } else {
                viewMTop.setVisibility(View.VISIBLE);
                viewMBottom.setVisibility(View.GONE);
            }
        }

    }
}
