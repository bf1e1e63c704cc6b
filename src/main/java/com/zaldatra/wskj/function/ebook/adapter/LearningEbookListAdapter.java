/*
 * Binds the learning-centre e-book list, where each row shows the cover, title, progress bar and
 * percentage, and counts for practice, notes, highlights and deliveries, plus a status label when
 * isok is "1". Tapping the notes or highlight area opens that book's note or highlight list by
 * e_id and title. Tapping the row opens the book through ActionUrlActivity for a result, with the
 * fragment and read type given to the constructor, so the fragment can react when reading returns.
 */
package com.zaldatra.wskj.function.ebook.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.ebook.EBookConfig;
import com.zaldatra.wskj.function.ebook.activity.EbookHightLightListActivity;
import com.zaldatra.wskj.function.ebook.activity.EbookNoteListActivity;
import com.zaldatra.wskj.function.ebook.bean.EbookLearningTotalBean;
import com.zaldatra.wskj.function.ebook.enums.EbookReadEnum;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/****************************************************
 * Describe			：电子书学习列表适配器
 ***************************************************/
public class LearningEbookListAdapter extends SuperAdapter<EbookLearningTotalBean.EbookBean> {

    /**
     * Passed unchanged to ActionUrlActivity for every row, so all books in one list open with the
     * same read type.
     */
    private EbookReadEnum mEbookReadEnum;//阅读类型
    /**
     * Host whose result callback receives the return from the reader.
     */
    private BaseFragment mBaseFragment;

    public LearningEbookListAdapter(BaseFragment baseFragment, Context context, List<EbookLearningTotalBean.EbookBean> items,
                                    EbookReadEnum ebookReadEnum) {
        super(context, items, R.layout.item_learnring_center_ebook);
        this.mEbookReadEnum = ebookReadEnum;
        this.mBaseFragment = baseFragment;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final EbookLearningTotalBean.EbookBean item) {
        //图片
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setDefaultInsideImage(mContext, imgIcon, item.img, ImageGlideUtil.TYPE_SQUARE);

        //电子书名称
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.ebtitle);

        //学习进度
        ProgressBar progressBar = holder.findViewById(R.id.progressBar);
        // The maximum is fixed at 100 so the converted percentage maps directly onto the bar; e.g.
        // 37 fills 37% of it.
        progressBar.setMax(100);
        progressBar.setProgress(DataConversionUtil.doubleParseInteger(item.getPercent()));

        TextView tvProgress = holder.findViewById(R.id.tvProgress);
        // Shows the raw percent string, so the label can keep decimals that the bar's integer
        // progress drops.
        tvProgress.setText(item.getPercent() + "%");

        //练习
        RelativeLayout rlPractice = holder.findViewById(R.id.rlPractice);
        TextView tvPraticeNum = holder.findViewById(R.id.tvPraticeNum);
        tvPraticeNum.setText(item.getDocounts());

        //笔记
        RelativeLayout rlNote = holder.findViewById(R.id.rlNote);
        TextView tvNoteNum = holder.findViewById(R.id.tvNoteNum);
        tvNoteNum.setText(item.getNotecounts());
        rlNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both detail screens receive FunctionTypeEnum.learningCenter and are keyed by
                // e_id, with the title passed alongside for display.
                EbookNoteListActivity.skipToCurrent(mContext, FunctionTypeEnum.learningCenter, item.ebtitle, item.e_id);
            }
        });

        //划线
        RelativeLayout rlHightLight = holder.findViewById(R.id.rlHightLight);
        TextView tvHightLightNum = holder.findViewById(R.id.tvHightLightNum);
        tvHightLightNum.setText(item.getHighcounts());
        rlHightLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EbookHightLightListActivity.skipToCurrent(mContext, FunctionTypeEnum.learningCenter, item.ebtitle, item.e_id);
            }
        });

        //递送
        RelativeLayout rlDeliver = holder.findViewById(R.id.rlDeliver);
        TextView tvDeliverNum = holder.findViewById(R.id.tvDeliverNum);
        tvDeliverNum.setText(item.getIntercounts());

        //毕业状态
        TextView tvState = holder.findViewById(R.id.tvState);

        // INVISIBLE keeps the label's space, so rows with and without the status line up.
        if ("1".equals(item.isok)) {
            tvState.setVisibility(View.VISIBLE);
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }
        //跳转
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the e-book through the fragment given at construction, using the title,
                // URL and the read type this adapter was built with.
                ActionUrlActivity.skipToCurrentForResult(null, mBaseFragment, mContext, item.ebtitle, item.getEbookUrl(),
                        false, FunctionTypeEnum.learningCenter, mEbookReadEnum, null, EBookConfig.REQUEST_CODE_EBOOK_PROGRESS);
            }
        });
    }
}
