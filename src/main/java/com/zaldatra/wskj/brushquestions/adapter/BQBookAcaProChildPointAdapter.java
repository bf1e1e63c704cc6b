/*
 * Binds the lesson rows inside a sub-chapter. For each LessonBean it sets the title and colours it
 * by read state from VEExamNewsInstanceBean. It sets a free or locked badge from isfree, and on
 * tap passes the lesson to the listener's playVideo.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.fragment.BQBookAcaProFrament;
import com.zaldatra.wskj.vocational_education.bean.VEExamNewsInstanceBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQBookAcaProChildPointAdapter extends SuperAdapter<Object> {
    private BQBookAcaProFrament.BQBookAcaProListener mListener;
    /**
     * Static, so all instances share one field; each constructor assigns it again from
     * getInstance().
     */
    private static VEExamNewsInstanceBean mVEExamNewsInstanceBean;

    public BQBookAcaProChildPointAdapter(Context context, List<Object> items,BQBookAcaProFrament.BQBookAcaProListener listener) {
        super(context, items, R.layout.layout_bq_book_aca_pro_child_point_item);
        mListener = listener;
        mVEExamNewsInstanceBean = VEExamNewsInstanceBean.getInstance();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        TextView tvTry = (TextView) holder.findViewById(R.id.tvTry);
        // Rows whose item is not a LessonBean keep whatever badge, text and click listener the
        // view already had.
        if(item instanceof LessonBean){
            LessonBean kmBean = (LessonBean) item;
            // Only isfree equal to 1 shows the free badge; any other value shows the locked one.
            if (kmBean.isfree == 1) {
                setFreeState(tvTry, true);
            } else {
                setFreeState(tvTry, false);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lesson captured at bind time goes to the listener given to the
                    // constructor.
                    mListener.playVideo(kmBean);
                }
            });
            TextView tvPoint = (TextView) holder.findViewById(R.id.tvPoint);
            tvPoint.setText(kmBean.lesson);
            // Read lessons use the title_tip colour and unread ones title_one; setting both cases
            // keeps a recycled row from showing the previous lesson's colour.
            if (mVEExamNewsInstanceBean.hasRead(kmBean.lesson_id)) {
                tvPoint.setTextColor(mContext.getResources().getColor(R.color.title_tip));
            }else {
                tvPoint.setTextColor(mContext.getResources().getColor(R.color.title_one));
            }
        }
    }

    /**
     * Same badge mapping as in BQBookAcaProChildAdapter: free lessons get the green outline and
     * green text, others the gray background and title_tip text, each with its own label.
     */
    private void setFreeState(TextView tvState, boolean isFree) {
        int txtColor = 0;
        int bgRes = 0;
        String content = "";
        if (isFree) {
            txtColor = R.color.color_bq_dark_green_text;
            bgRes = R.drawable.shape_bq_dark_green_line_bg;
            content = "免费";
        } else {
            txtColor = R.color.title_tip;
            bgRes = R.drawable.shape_button_gray_bg;
            content = "解锁";
        }
        tvState.setBackground(mContext.getResources().getDrawable(bgRes));
        tvState.setTextColor(mContext.getResources().getColor(txtColor));
        tvState.setText(content);
    }
}
