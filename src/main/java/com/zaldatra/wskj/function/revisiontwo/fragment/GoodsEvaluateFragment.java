/*
 * Shows a product's reviews from arguments: a header with the overall score, a star bar and review
 * tags, above a list of reviews. initViewsAndEvents parses three arguments (tag list, score
 * string, review list), builds the header through initTotalEvaluate and adds it with addTopView,
 * then sets the adapter. Refresh and load-more are off and getData does nothing, so the content
 * never changes after creation.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.revisiontwo.adapter.GoodsEvaluateAdapter;
import com.zaldatra.wskj.function.revisiontwo.bean.CoursesGoodsTotalBean;
import com.zaldatra.wskj.function.revisiontwo.utils.ViewUtils;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.StarBar;

import java.util.List;

public class GoodsEvaluateFragment extends CCRecyclerViewFragment {

    /**
     * Tag container inside the header, assigned in initTotalEvaluate before addFlowItem uses it.
     */
    private FlowLayout mFlContent;
    private GoodsEvaluateAdapter mAdapter;

    @Override
    public void getData() {

    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View mRootView) {
        super.initViewsAndEvents(mRootView);

        setRefresh(false);
        setLoadMore(false);

        String evalTagStr = FragmentUtil.getString(this, "goods_eval_star_tag");
        List<String> evalTags = null;
        if (!TextUtils.isEmpty(evalTagStr)){
            try {
                evalTags = JSONArray.parseArray(evalTagStr, String.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Kept as a string: shown as-is in the header and converted by DataConversionUtil for the
        // star bar.
        String starScort = FragmentUtil.getString(this, "goods_eval_star");

        String evalStr = FragmentUtil.getString(this, "goods_eval_list");
        List<CoursesGoodsTotalBean.JudgeBean> list = null;
        if (!TextUtils.isEmpty(evalStr)){
            try {
                list = JSONArray.parseArray(evalStr, CoursesGoodsTotalBean.JudgeBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Called after both arguments are parsed; a null tag list simply hides the tag area.
        initTotalEvaluate(evalTags, starScort);

        int space12 = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space12, space12, true, true));

        mAdapter = new GoodsEvaluateAdapter(mContext, list);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTotalEvaluate(List<String> evalTags, String starScort){
        View view = LayoutInflater.from(mContext).inflate(R.layout.top_revisiontwo_goods_evaluate, null);

        TextView tvTotalScore = view.findViewById(R.id.tvTotalScore);
        // Score text plus a unit suffix; an absent argument is not replaced by a default here.
        tvTotalScore.setText(starScort + "分");
        StarBar starBar = view.findViewById(R.id.starBar);
        starBar.setStarMark(DataConversionUtil.parseFloat(starScort));
        mFlContent = view.findViewById(R.id.flContent);

        int space12 = DensityUtil.dp2px(mContext, 12);
        // 12 dp horizontal and vertical gaps between tags.
        mFlContent.setSpacing(space12, space12);
        addFlowItem(evalTags);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 12 dp top margin separates the header from what is above it.
        lp.setMargins(0, DensityUtil.dp2px(mContext, 12), 0, 0);
        view.setLayoutParams(lp);
        addTopView(view);
    }

    private void addFlowItem(List<String> evalTags){
        // Cleared first so that calling this again does not duplicate tags.
        mFlContent.removeAllViews();
        int evalSize = 0;
        if (evalTags != null && evalTags.size() > 0){
            // Shown up front; hidden again below if no tag turns out non-empty.
            mFlContent.setVisibility(View.VISIBLE);
            for (int i = 0; i < evalTags.size(); i++){
                //评价标签
                if (!TextUtils.isEmpty(evalTags.get(i))){
                    // Counts only non-empty tags: ["good", "", null] adds one view and gives
                    // evalSize 1, so the container stays visible.
                    evalSize++;

                    TextView textView = ViewUtils.getEvalTextView(mContext);
                    textView.setText(evalTags.get(i));
                    mFlContent.addView(textView);
                }
            }
        }

        // A null list, an empty list or one with only blank entries leaves the count at 0 and
        // hides the container.
        if (evalSize == 0) {
            mFlContent.setVisibility(View.GONE);
        }
    }

}
