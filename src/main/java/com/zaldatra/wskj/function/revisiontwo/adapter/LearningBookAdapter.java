/*
 * Binds a learning center book list, where each BookBean row shows a title, a right-side icon and
 * an optional red dot. Two enums passed in at construction decide the row's look: exercise lists
 * or downloaded data show a delete icon wired to delete, other lists show an arrow. The red dot
 * marks unfinished work or eval books. Row taps and delete taps go to the
 * OnLearningBookClickListener given in the constructor, when one is set.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.StudentBookTotalBean;
import com.zaldatra.wskj.function.revisiontwo.enums.LearningBookEnum;
import com.zaldatra.wskj.function.revisiontwo.enums.TextBookEnum;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class LearningBookAdapter extends SuperAdapter<StudentBookTotalBean.BookBean> {
    private LearningBookEnum mLearningBookEnum;
    /**
     * Left null by the four-argument constructor, in which case only mLearningBookEnum decides the
     * icon.
     */
    private TextBookEnum mTextBookEnum;
    /**
     * May be null; every callback checks for it first, so a null listener simply ignores taps.
     */
    private OnLearningBookClickListener mListener;

    public LearningBookAdapter(Context context, List<StudentBookTotalBean.BookBean> items, LearningBookEnum learningBookEnum, OnLearningBookClickListener listener) {
        this(context, items, learningBookEnum, null, listener);
    }

    public LearningBookAdapter(Context context, List<StudentBookTotalBean.BookBean> items, LearningBookEnum learningBookEnum, TextBookEnum textBookEnum, OnLearningBookClickListener listener) {
        super(context, items, R.layout.item_revisiontwo_learningcenter_book);
        mListener = listener;
        mLearningBookEnum = learningBookEnum;
        mTextBookEnum = textBookEnum;
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, final int layoutPosition, final StudentBookTotalBean.BookBean item) {
        TextView tvName = (TextView) holder.findViewById(R.id.tvName);
        tvName.setText(item.title);

        ImageView imgDelete = (ImageView) holder.findViewById(R.id.imgDelete);
        // A delete icon is shown when either the learning type is exercise or the textbook type is
        // downloadData. Only that case gets a delete click listener; all other lists show an
        // arrow.
        if (mLearningBookEnum == LearningBookEnum.exercise || mTextBookEnum == TextBookEnum.downloadData) {
            imgDelete.setImageResource(R.mipmap.icon_answer_delete);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.delete(layoutPosition, item);
                    }
                }
            });
        } else {
            imgDelete.setImageResource(R.mipmap.icon_arrow_right);
        }

        View viewRed = holder.findViewById(R.id.viewRed);
        // The red dot shows only for work or eval books whose all_done is exactly "0". Any other
        // value, including null, hides it. INVISIBLE keeps its space, so titles stay lined up.
        if ((mLearningBookEnum == LearningBookEnum.work || mLearningBookEnum == LearningBookEnum.eval)
                && "0".equals(item.all_done)) {
            viewRed.setVisibility(View.VISIBLE);
        } else {
            viewRed.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Passes the bound position and bean, so the receiver can act on the list
                    // entry, such as removing it.
                    mListener.clickItem(layoutPosition, item);
                }
            }
        });
    }

    /**
     * Callbacks for a book row: delete comes from the delete icon in the deletable list types,
     * clickItem comes from a tap on the whole row.
     */
    public interface OnLearningBookClickListener {
        void delete(int layoutPosition, StudentBookTotalBean.BookBean item);

        void clickItem(int layoutPosition, StudentBookTotalBean.BookBean item);
    }
}
