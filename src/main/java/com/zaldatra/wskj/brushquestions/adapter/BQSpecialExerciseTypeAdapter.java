/*
 * Shows a grid of selectable category or chapter chips where ALL_ID works as an exclusive "all"
 * choice. The current picks live in mSelectList, which starts as a copy of the constructor's list.
 * Each click updates that list, redraws every chip through notifyDataSetChanged, and sends both
 * the joined id string and the list to TypeSelectListener.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQSpeciaExerciseBean;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQSpecialExerciseTypeAdapter extends SuperAdapter<Object> {
    /**
     * Picking this id clears every other pick, and removing the last specific id falls back to it,
     * so the selection is never empty after a click.
     */
    public static final String ALL_ID = "0";

    private List<String> mSelectList = new ArrayList<>();
    private TypeSelectListener mListener;

    public BQSpecialExerciseTypeAdapter(Context context, List<Object> list,
                                        List<String> strings,
                                        TypeSelectListener listener) {
        super(context, list, R.layout.layout_bq_special_exercise_type_item);
        if (strings != null && strings.size() > 0) {
            mSelectList.addAll(strings);
        }
        mListener = listener;
    }


    /**
     * Joins the picks with commas and drops the trailing one, so ["3", "7"] gives "3,7", and an
     * empty list gives "".
     */
    private String getSelectIds() {
        if (mSelectList.size() < 1) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mSelectList.size(); i++) {
                builder.append(mSelectList.get(i)).append(",");
            }
            return builder.substring(0, builder.length() - 1);
        }
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        String id;
        TextView textView = holder.findViewById(R.id.tvSection);
        // Classify beans take their name; any other item is treated as a chapter bean and shows
        // its short chapter name when one is set.
        if (item instanceof BQSpeciaExerciseBean.BQTopicClassifyBean) {
            BQSpeciaExerciseBean.BQTopicClassifyBean bean = (BQSpeciaExerciseBean.BQTopicClassifyBean) item;
            textView.setText(bean.name);
            id = bean.id;
        } else {
            BQSpeciaExerciseBean.BQChapterListBean bean = (BQSpeciaExerciseBean.BQChapterListBean) item;
            if (!TextUtils.isEmpty(bean.shortchapter)) {
                textView.setText(bean.shortchapter);
            } else {
                textView.setText(bean.chapter);
            }
            id = bean.id;
        }
        if (mSelectList.contains(id)) {
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.shape_new_empty_button_bg);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.title_two));
            textView.setBackgroundResource(R.drawable.shape_special_type_unselect_bg);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking "all" while it is already selected changes nothing, but the listener is
                // still called.
                if (ALL_ID.equals(id)) {
                    if (!mSelectList.contains(id)) {
                        mSelectList.clear();
                        mSelectList.add(id);
                        notifyDataSetChanged();
                    }
                } else {
                    if (mSelectList.contains(id)) {
                        mSelectList.remove(id);
                        // Deselecting the only specific id reverts to "all", so [5] clicked on 5
                        // becomes [0].
                        if (mSelectList.size() < 1) {
                            mSelectList.add(ALL_ID);
                        }
                    } else {
                        // Picking a specific id while "all" is selected replaces it, so [0]
                        // clicked on 5 becomes [5]; otherwise the id is added alongside the
                        // others.
                        if (mSelectList.contains(ALL_ID)) {
                            mSelectList.clear();
                        }
                        mSelectList.add(id);
                    }
                    notifyDataSetChanged();
                }
                if (mListener != null) {
                    // The listener gets mSelectList itself, which the outer adapter stores and
                    // passes back in on the next bind.
                    mListener.selectIds(getSelectIds(), mSelectList);
                }
            }
        });
    }

    public interface TypeSelectListener {
        void selectIds(String ids, List<String> fenleiList);
    }
}
