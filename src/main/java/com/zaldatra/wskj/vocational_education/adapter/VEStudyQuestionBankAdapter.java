/*
 * Shows question-bank chapters, each as a tag heading above a nested list of its models bound by
 * VEStudyQuestionBankChildAdapter. A tap on a nested model passes that ModelBean up through
 * VEStudyQuestionBankListener.skip, and the host decides what to open.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyPaperBean;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/*
 * 职教  学习  题库适配器
 */
public class VEStudyQuestionBankAdapter extends SuperAdapter<VEHomeStudyPaperBean.ChapterModelBean> {
    /**
     * May be null, in which case taps on models do nothing.
     */
    private VEStudyQuestionBankListener mListener;

    public VEStudyQuestionBankAdapter(Context context, List<VEHomeStudyPaperBean.ChapterModelBean> mList, VEStudyQuestionBankListener listener) {
        super(context, mList, R.layout.layout_ve_study_question_bank);
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, VEHomeStudyPaperBean.ChapterModelBean chapterModelBean) {
        ((TextView) holder.findViewById(R.id.tvType)).setText(chapterModelBean.tag);
        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Final so the click handler below can read the tapped model back from this chapter's own
        // adapter.
        final VEStudyQuestionBankChildAdapter childAdapter = new VEStudyQuestionBankChildAdapter(mContext, chapterModelBean.model);
        recyclerView.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int viewType, int layoutPosition) {
                if (mListener != null) {
                    // layoutPosition is the position inside the nested list, so getItem returns
                    // this chapter's model at that position.
                    mListener.skip(childAdapter.getItem(layoutPosition));
                }
            }
        });
        TextViewUtil.setBackgroundShape(recyclerView);
    }

    public interface VEStudyQuestionBankListener {
        void skip(VEHomeStudyPaperBean.ModelBean modelBean);
    }
}
