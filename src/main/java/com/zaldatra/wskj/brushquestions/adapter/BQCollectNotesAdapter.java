/*
 * Binds a list of collected notes, each with the author's avatar and nick, the note title and
 * text, and a collect toggle. Taps on the toggle and on the expand link go to the
 * BQMyNotesClickListener along with the row position. When the listener reports success through
 * BQResult, note_status is flipped on the bean and updateCollectState redraws the toggle. Without
 * a listener the rows are still shown, but this adapter attaches no click handlers.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQNoteTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQResult;
import com.zaldatra.wskj.impl.BQMyNotesClickListener;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQCollectNotesAdapter extends SuperAdapter<BQNoteTotalBean.BQNoteBean> {
    private BQMyNotesClickListener mBQMyNotesClickListener;

    public BQCollectNotesAdapter(Context context, List<BQNoteTotalBean.BQNoteBean> data, BQMyNotesClickListener listener) {
        super(context, data, R.layout.layout_bq_collect_notes_item);
        mBQMyNotesClickListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQNoteTotalBean.BQNoteBean item) {
        LinearLayout llItem = holder.findViewById(R.id.llItem);
        TextViewUtil.setBackgroundShape(llItem);

        ImageView imgPerson = holder.findViewById(R.id.imgPerson);
        ImageGlideUtil.setCircleImage(mContext, imgPerson, item.user_img);

        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.user_nick);

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.note_title);

        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        tvInfo.setText(item.note_info);

        TextView tvCollect = holder.findViewById(R.id.tvCollect);
        tvCollect.setVisibility(View.VISIBLE);
        // Tagging the view with its bean lets the later success callback check whether the holder
        // has since been bound to a different note.
        tvCollect.setTag(R.id.tvCollect, item);
        updateCollectState(tvCollect, item);

        if (mBQMyNotesClickListener != null) {
            holder.findViewById(R.id.tvCollect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // uncollect is called whatever the current state is. On success, 0 becomes 1
                    // and any other value becomes 0.
                    mBQMyNotesClickListener.uncollect(layoutPosition, new BQResult() {
                        @Override
                        public void success() {
                            if (item.note_status == 0) {
                                item.note_status = 1;
                            } else {
                                item.note_status = 0;
                            }
                            // The redraw happens only if tvCollect still shows this bean. The bean
                            // is updated in every case, so the new state appears once the row is
                            // bound again.
                            if (tvCollect.getTag(R.id.tvCollect) == item) {
                                updateCollectState(tvCollect, item);
                            }
                        }
                    });
                }
            });

            holder.findViewById(R.id.tvExpand).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured at bind time, not the holder's current
                    // position.
                    mBQMyNotesClickListener.expandDetail(layoutPosition);
                }
            });
        }
    }

    /**
     * A note_status of 0 shows the collect text and icon, and any other value shows the collected
     * ones. The icon is placed on the start side of the text at its intrinsic size.
     */
    private void updateCollectState(TextView textView, BQNoteTotalBean.BQNoteBean item) {
        String text = "";
        int imgRes = 0;

        if (item.note_status == 0) {
            text = "收藏";
            imgRes = R.mipmap.icon_bq_question_small_collect;

        } else {
            text = "已收藏";
            imgRes = R.mipmap.icon_bq_question_small_collected;
        }

        textView.setText(text);
        Drawable drawable = mContext.getResources().getDrawable(imgRes);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }
}
