/*
 * Binds the subject rows of an exam score detail list, where a null entry stands for an
 * expand/collapse toggle row rather than a subject. The view-type callback sends null items to the
 * toggle layout and all other items to the subject layout, and onBind fills each row by the same
 * type split.
 */
package com.zaldatra.wskj.function.liankao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.liankao.bean.LiankaoResultDetailBean;
import com.zaldatra.wskj.function.liankao.enums.LiankaoScoreDetailItemEnum;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 联考成绩详情表头
 */
public class LiankaoScoreDetailSubjectAdapter extends SuperAdapter<LiankaoResultDetailBean.SubjectBean> {

    public LiankaoScoreDetailSubjectAdapter(Context context, List<LiankaoResultDetailBean.SubjectBean> items) {
        super(context, items, new SimpleMulItemViewType<LiankaoResultDetailBean.SubjectBean>() {

            @Override
            public int getItemViewType(int position, LiankaoResultDetailBean.SubjectBean subjectBean) {
                // A null bean is the marker for the toggle row, so the list's owner must insert
                // null exactly where the toggle should appear.
                if (subjectBean == null) {
                    return LiankaoScoreDetailItemEnum.expand.ordinal();
                }
                return LiankaoScoreDetailItemEnum.subject.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                // Any view type other than the toggle's ordinal falls through to the subject
                // layout.
                if (viewType == LiankaoScoreDetailItemEnum.expand.ordinal()) {
                    return R.layout.item_liankao_score_detail_subject_expand;
                }
                return R.layout.item_liankao_score_detail_subject;
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LiankaoResultDetailBean.SubjectBean item) {
        if (viewType == LiankaoScoreDetailItemEnum.expand.ordinal()) {
            TextView tvExpand = holder.findViewById(R.id.tvExpand);
            // A toggle at position 5 follows five entries and reads "展开" (expand); at any other
            // position it reads "收起" (collapse).
            if (layoutPosition == 5) {
                tvExpand.setText("展开");
            } else {
                tvExpand.setText("收起");
            }
        } else {
            View viewLine = holder.findViewById(R.id.viewLine);
            // The divider is hidden only under the final row.
            if (layoutPosition == getItemCount() - 1) {
                viewLine.setVisibility(View.INVISIBLE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            TextView tvSubject = holder.findViewById(R.id.tvSubject);
            tvSubject.setText(item.subject);

            TextView tvScore = holder.findViewById(R.id.tvScore);
            tvScore.setText(item.getscore);
        }
    }
}
