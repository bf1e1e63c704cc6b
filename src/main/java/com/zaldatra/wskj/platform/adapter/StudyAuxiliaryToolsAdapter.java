/*
 * Shows study tool rows where a row's position is its view type: position 0 inflates a layout with
 * a words button and an exchange button, and every later position inflates a second layout whose
 * image opens the subject chooser. Only the number of string items affects what is shown. The page
 * id given at construction is forwarded when the words screen is opened.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ExchangeActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.function.daibei.activity.DaibeiChooseSubjectActivity;
import com.zaldatra.wskj.function.just_vocabulary.activity.WordsActivity;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudyAuxiliaryToolsAdapter extends SuperAdapter<String> {
    private PageIdEnum mPageIdEnum;
    public StudyAuxiliaryToolsAdapter(Context context, List<String> items,PageIdEnum pageIdEnum) {
        super(context, items, new SimpleMulItemViewType<String>() {
            @Override
            public int getItemViewType(int position, String item) {
                // Each position is its own view type, so a row is only recycled into the same
                // position; with three items there are types 0, 1 and 2, and types 1 and 2 share
                // the second layout.
                return position;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 0){
                    return R.layout.fragment_study_auxiliary_tools;
                }else {
                    return R.layout.item_study_auxiliary_tools_two;
                }
            }
        });
        mPageIdEnum = pageIdEnum;
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutPosition, String item) {
        // Non-zero types return early so only the first row looks up ivWords and ivChanges, which
        // belong to the first layout.
        if (viewType != 0) {
            View imgItem = superViewHolder.findViewById(R.id.imgItem);
            imgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DaibeiChooseSubjectActivity.skipToCurrent(mContext);
                }
            });
            return;
        }

        View ivWords = superViewHolder.findViewById(R.id.ivWords);
        ivWords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordsActivity.skipToCurrent(mContext,mPageIdEnum);
            }
        });

        View ivChanges = superViewHolder.findViewById(R.id.ivChanges);
        ivChanges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BQActivitySkipUtil.skip(mContext, ExchangeActivity.class);
            }
        });
    }
}
