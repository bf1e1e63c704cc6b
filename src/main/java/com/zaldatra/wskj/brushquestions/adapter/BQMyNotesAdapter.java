/*
 * Shows note entries as rows with two buttons, and reports taps on them by row position to a
 * BQMyNotesClickListener. The constructor used sets the behaviour. The listener constructor wires
 * both buttons and picks the first button's label from the source. The isOther constructor leaves
 * the listener and source null and can hide both buttons.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQNoteTotalBean;
import com.zaldatra.wskj.impl.BQMyNotesClickListener;
import com.zaldatra.wskj.textual.fragment.NotesFragment;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQMyNotesAdapter extends SuperAdapter<BQNoteTotalBean.BQNoteBean> {

    /**
     * Stays false under the listener constructor, so both buttons stay visible in that mode.
     */
    private boolean mIsOther;
    private BQMyNotesClickListener mBQMyNotesClickListener;
    /**
     * Null under the isOther constructor, so onBind uses the "查看原题" label.
     */
    private NotesFragment.FROM mFrom;

    public BQMyNotesAdapter(Context context,List<BQNoteTotalBean.BQNoteBean> items, BQMyNotesClickListener listener, NotesFragment.FROM from) {
        super(context, items, R.layout.layout_bq_notes_item);
        mBQMyNotesClickListener = listener;
        mFrom = from;
    }

    public BQMyNotesAdapter(Context context,List<BQNoteTotalBean.BQNoteBean> items,boolean isOther) {
        super(context, items, R.layout.layout_bq_notes_item);
        mIsOther=isOther;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQNoteTotalBean.BQNoteBean item) {
        LinearLayout llItem = holder.findViewById(R.id.llItem);
        TextViewUtil.setBackgroundShape(llItem);

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        // The title text is filled in but the view is hidden, so only the content text shows.
        tvTitle.setVisibility(View.GONE);
        tvTitle.setText(item.getTitle());
        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        tvInfo.setText(item.getContent());

        TextView tvLookQuestion = holder.findViewById(R.id.tvLookQuestion);
        TextView tvSupplyNotes = holder.findViewById(R.id.tvSupplyNotes);
        // Without a listener, as with the isOther constructor, no click handlers are set and taps
        // do nothing.
        if(mBQMyNotesClickListener!=null){
            tvLookQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position captured at bind time, not the note, so the receiver must
                    // look the note up in its own list.
                    mBQMyNotesClickListener.lookQuestion(layoutPosition);
                }
            });

            tvSupplyNotes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBQMyNotesClickListener.applyNotes(layoutPosition);
                }
            });
        }

        // Both buttons share one visibility, hidden only when the adapter was built with isOther
        // true.
        int visibility = mIsOther ? View.GONE : View.VISIBLE;
        tvLookQuestion.setVisibility(visibility);
        tvSupplyNotes.setVisibility(visibility);

        if (mFrom != null && mFrom == NotesFragment.FROM.course) {
            tvLookQuestion.setText("查看视频");
        } else {
            tvLookQuestion.setText("查看原题");
        }

    }

}
