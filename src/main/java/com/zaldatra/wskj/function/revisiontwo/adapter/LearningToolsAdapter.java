/*
 * Shows a vertical list of home-page groups, where each group's tagcode is turned into a
 * LearningToolsItemEnum whose type picks both the row layout and how the row is bound. Groups of
 * type questionbank and fixed share the item_recycleview layout. Each is filled with a nested
 * RecyclerView that hands the group's tag_list to LearningToolsQuestionbankAdapter, and fixed
 * groups also get spacing between their children. The view type from getItemViewType is the only
 * value given back to getLayoutId and onBind, so both map it back through getItemEnumByType.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.revisiontwo.enums.LearningToolsItemEnum;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class LearningToolsAdapter extends SuperAdapter<HomeDataGroupBean> {


    public LearningToolsAdapter(Context context, List<HomeDataGroupBean> items) {
        super(context, items, new SimpleMulItemViewType<HomeDataGroupBean>() {
            @Override
            public int getItemViewType(int position, HomeDataGroupBean item) {
                // The group's tagcode string decides its row type, so two groups with the same
                // tagcode always share a layout.
                LearningToolsItemEnum itemEnum = LearningToolsItemEnum.getItemEnumByTagcode(item.tagcode);
                return itemEnum.getType();
            }

            @Override
            public int getLayoutId(int viewType) {
                LearningToolsItemEnum itemEnum = LearningToolsItemEnum.getItemEnumByType(viewType);
                int layout ;
                // fixed and questionbank fall through to the same list layout; any other type gets
                // the undefined placeholder layout.
                switch (itemEnum) {
                    case fixedChild:
                        layout = R.layout.item_revisiontwo_learningtools_fixed;
                        break;
                    case fixed:
                    case questionbank:
                        layout = R.layout.item_recycleview;
                        break;
                    default:
                        layout = R.layout.item_revisiontwo_undefined;
                        break;
                }
                return layout;
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, HomeDataGroupBean item) {

        LearningToolsItemEnum itemEnum = LearningToolsItemEnum.getItemEnumByType(viewType);

        // Types other than fixed, questionbank and fixedChild are left unbound, matching the
        // placeholder layout they receive.
        if (itemEnum == LearningToolsItemEnum.questionbank || itemEnum == LearningToolsItemEnum.fixed) {
            initQuestionBank(viewHolder, layoutPosition, item, itemEnum);
        } else if (itemEnum == LearningToolsItemEnum.fixedChild) {
            initFxied(viewHolder, layoutPosition, item);
        }
    }

    /**
     * Fills a card with a fixed image, the group's tag as title and its remark as description.
     */
    private void initFxiedChild(SuperViewHolder holder, int position, HomeDataGroupBean item) {

        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        String img = "https://img2.baidu.com/it/u=2786361804,803687120&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=500";
        ImageGlideUtil.setImageCenterCrop(mContext, imgIcon, img, ImageGlideUtil.TYPE_SQUARE);
        //标题
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.tag);
        //描述
        TextView tvDes = holder.findViewById(R.id.tvDes);
        tvDes.setText(item.remark);
    }

    private void initQuestionBank(SuperViewHolder holder, int viewType, HomeDataGroupBean item, LearningToolsItemEnum itemEnum) {

        RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);

        // A fresh layout manager and adapter are set on every bind because the holder and its
        // inner list may be recycled from another group.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Each bind adds at most one decoration, so removing the one at index 0 first keeps a
        // recycled holder from stacking spacing from earlier binds.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        if (itemEnum == LearningToolsItemEnum.fixed) {
            // Only fixed groups get 12dp of spacing, converted to pixels for this screen;
            // questionbank groups keep their children flush.
            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 12), 0,
                    false, false));
        }

        // Turning off nested scrolling lets the outer list handle scrolling while the inner list
        // only lays out its rows.
        recyclerView.setNestedScrollingEnabled(false);

        LearningToolsQuestionbankAdapter adapter = new LearningToolsQuestionbankAdapter(mContext, item.tag_list);
        recyclerView.setAdapter(adapter);
    }

    private void initFxied(SuperViewHolder viewHolder, int viewType, HomeDataGroupBean item) {
    }
}
