/*
 * Shows each wrong-answer item as one list row and reports taps to an OnWrongListener. Each row
 * has a select icon, an optional source line, a summary, and view, re-answer, same-point, delete
 * and mark buttons. Selection is kept in a map keyed by the item's getOnleKey value.
 * setSelectIdList swaps that map from outside, and tapping the icon toggles an entry, redraws the
 * row and passes the whole map to the listener. The source line is hidden for learningCenter. The
 * mark button shows only for schoolMerger when isMark was false at construction.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.school_merger.bean.WrongDeleteBean;
import com.zaldatra.wskj.function.school_merger.bean.WrongTotalBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudyConditionWrongAdapter extends SuperAdapter<WrongTotalBean.WrongBean> {

    private FunctionTypeEnum mFunctionTypeEnum;
    private boolean          mIsMark;
    private OnWrongListener mOnWrongListener;
    /**
     * A key being present means the row is selected. The map starts empty so onBind can call
     * containsKey before setSelectIdList is ever called.
     */
    private Map<String, WrongDeleteBean> mSelectMap = new HashMap<>();

    public StudyConditionWrongAdapter(Context context, List<WrongTotalBean.WrongBean> items
            , FunctionTypeEnum functionTypeEnum, boolean isMark, OnWrongListener onWrongListener) {
        super(context, items, R.layout.item_school_merger_study_condition_wrong);

        mFunctionTypeEnum = functionTypeEnum;
        mIsMark = isMark;
        mOnWrongListener = onWrongListener;
    }

    /**
     * Stores the caller's map object itself, so later icon taps change that same map. A null map
     * becomes a new empty one. isNotify false updates the state without redrawing the list.
     */
    public void setSelectIdList(Map<String, WrongDeleteBean> map, boolean isNotify) {
        mSelectMap = map;

        if (mSelectMap == null) {
            mSelectMap = new HashMap<>();
        }

        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final WrongTotalBean.WrongBean item) {
        ImageView imageView = (ImageView) holder.findViewById(R.id.imgSelect);
        addClickListener(imageView, item, layoutPosition);
        // The icon comes only from whether this item's key is in the selection map, so the map is
        // the single source of the selected look.
        imageView.setImageResource(mSelectMap.containsKey(item.getOnleKey()) ? R.mipmap.icon_school_merger_wrong_select
                : R.mipmap.icon_school_merger_wrong_unselect);

        TextView TVSource = (TextView) holder.findViewById(R.id.tvSource);
        // learningCenter rows have no source line; every other function type shows the prefixed
        // fromobj text.
        if (mFunctionTypeEnum == FunctionTypeEnum.learningCenter) {
            TVSource.setVisibility(View.GONE);
        } else {
            TVSource.setText("来源：" + item.getFromobjShow());
            TVSource.setVisibility(View.VISIBLE);
        }

        TextView TVContent = (TextView) holder.findViewById(R.id.tvContent);
        TVContent.setText(item.getSummaryShow());

        TextView TVView = (TextView) holder.findViewById(R.id.tvView);
        addClickListener(TVView, item, layoutPosition);

        TextView TVReanswer = (TextView) holder.findViewById(R.id.tvReanswer);
        addClickListener(TVReanswer, item, layoutPosition);

        TextView TVSamePoint = (TextView) holder.findViewById(R.id.tvSamePoint);
        addClickListener(TVSamePoint, item, layoutPosition);

        TextView TVDelete = (TextView) holder.findViewById(R.id.tvDelete);
        addClickListener(TVDelete, item, layoutPosition);

        TextView TVMark = (TextView) holder.findViewById(R.id.tvMark);
        View viewMarkLine = holder.findViewById(R.id.viewMarkLine);
        // The mark column and its divider line appear only on schoolMerger rows outside mark mode.
        // is_sign 1 shows the marked label; any other value shows the plain label.
        if (mFunctionTypeEnum == FunctionTypeEnum.schoolMerger && !mIsMark) {
            TVMark.setText(item.is_sign == 1 ? "已标记" : "标记");
            TVMark.setVisibility(View.VISIBLE);
            viewMarkLine.setVisibility(View.VISIBLE);
            addClickListener(TVMark, item, layoutPosition);
        } else {
            TVMark.setVisibility(View.GONE);
            viewMarkLine.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is checked for null at tap time, so with no listener a tap does nothing, and
     * the select icon does not toggle either. position is the layout position captured when the
     * row was bound.
     */
    private void addClickListener(View view, final WrongTotalBean.WrongBean wrongBean, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnWrongListener != null) {
                    switch (view.getId()) {
                        case R.id.imgSelect:
                            // Toggles the selection. Example: key absent, so a
                            // WrongDeleteBean(paper_id, topic_id) is added; a second tap finds the
                            // key and removes it.
                            if (mSelectMap.containsKey(wrongBean.getOnleKey())) {
                                mSelectMap.remove(wrongBean.getOnleKey());
                            } else {
                                mSelectMap.put(wrongBean.getOnleKey(), new WrongDeleteBean(wrongBean.paper_id
                                        , wrongBean.topic_id));
                            }

                            // Redraws only this row so its icon matches the map, then hands the
                            // listener the full current selection through the Map overload.
                            notifyItemChanged(position);
                            mOnWrongListener.deleteTopic(mSelectMap);
                            break;
                        case R.id.tvView:
                            mOnWrongListener.reviewTopic(wrongBean);
                            break;
                        case R.id.tvReanswer:
                            mOnWrongListener.reanswerTopic(wrongBean);
                            break;
                        case R.id.tvSamePoint:
                            mOnWrongListener.praticeSamePoint(wrongBean);
                            break;
                        case R.id.tvDelete:
                            // The single-item overload, kept apart from the map-based bulk
                            // selection above.
                            mOnWrongListener.deleteTopic(wrongBean);
                            break;
                        case R.id.tvMark:
                            mOnWrongListener.markTopic(position, wrongBean);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Callbacks for row actions. The two deleteTopic overloads tell a one-item delete apart from a
     * change in the multi-selection.
     */
    public interface OnWrongListener {
        void reviewTopic(WrongTotalBean.WrongBean wrongBean);

        void praticeSamePoint(WrongTotalBean.WrongBean wrongBean);

        void reanswerTopic(WrongTotalBean.WrongBean wrongBean);

        void deleteTopic(WrongTotalBean.WrongBean wrongBean);

        void deleteTopic(Map<String, WrongDeleteBean> selectMap);

        void markTopic(int position, WrongTotalBean.WrongBean wrongBean);
    }
}
