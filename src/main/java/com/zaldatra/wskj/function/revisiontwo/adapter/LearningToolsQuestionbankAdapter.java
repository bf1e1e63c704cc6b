/*
 * Lists the child entries of one learning-tools group, choosing per item between two layouts by
 * matching the item's url against the fixedChild tag code. fixedChild items become square-icon
 * cards that open their target through HomepageSkipUtils on tap, and every other item becomes a
 * 16:9 row with a lock icon and a divider. For those rows, a tap with jump_items set and a
 * logged-in user opens the question-bank detail screen when the item is bought. Otherwise it shows
 * a warning dialog whose confirm button sends the user to the purchase target. The bought flag is
 * read once at bind time and captured by the click listener.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.revisiontwo.activity.LearningQuestionBankDetailActivity;
import com.zaldatra.wskj.function.revisiontwo.dialog.WarnDialog;
import com.zaldatra.wskj.function.revisiontwo.enums.LearningToolsItemEnum;
import com.zaldatra.wskj.function.revisiontwo.utils.HomepageSkipUtils;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.util.HomeLoginUtils;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class LearningToolsQuestionbankAdapter extends SuperAdapter<HomeDataChildBean> {


    public LearningToolsQuestionbankAdapter(Context context, List<HomeDataChildBean> items) {
        super(context, items, new SimpleMulItemViewType<HomeDataChildBean>() {
            @Override
            public int getItemViewType(int position, HomeDataChildBean item) {
                // The url field serves as the tag code here, and everything that is not fixedChild
                // collapses to view type 0.
                LearningToolsItemEnum itemEnum = LearningToolsItemEnum.getItemEnumByTagcode(item.url);
                if (itemEnum == LearningToolsItemEnum.fixedChild) {
                    return itemEnum.getType();
                } else {
                    return 0;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                // Any view type other than fixedChild's, including 0, gets the question-bank row
                // layout.
                if (viewType == LearningToolsItemEnum.fixedChild.getType()) {
                    return R.layout.item_revisiontwo_learningtools_fixed;
                } else {
                    return R.layout.item_revisiontwo_learningcenter_questionbank;
                }
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, HomeDataChildBean item) {

        if (viewType == LearningToolsItemEnum.fixedChild.getType()) {
            initFxiedChild(viewHolder, layoutPosition, item);
        } else {
            initFxied(viewHolder, layoutPosition, item);
        }
    }

    private void initFxiedChild(SuperViewHolder holder, int position,  HomeDataChildBean item) {

        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        String img = item.getImage();
        ImageGlideUtil.setImageCenterCrop(mContext, imgIcon, img, ImageGlideUtil.TYPE_SQUARE);
        //标题
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.getItemTitle());
        //描述
        TextView tvDes = holder.findViewById(R.id.tvDes);
        tvDes.setText(item.details);
        //点击跳转
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the context and the tapped item are passed to the skip helper; the third
                // argument is null.
                HomepageSkipUtils.configItemSkip(mContext, item, null);
            }
        });
    }

    private void initFxied(SuperViewHolder holder, int position,  HomeDataChildBean item) {

        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        // The row uses the item's oblong image cropped to 16:9, unlike the square icon of the
        // fixedChild card.
        ImageGlideUtil.setImageCenterCrop(mContext, imgIcon, item.getItemOblongImage(), ImageGlideUtil.TYPE_16_9);
        //标题
        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.getItemTitle());

        //购买
        boolean isBuy = false;
        ImageView imgLock = holder.findViewById(R.id.imgLock);
        // An item counts as bought only when items exists and is_buy is exactly "1"; a null items
        // or null is_buy leaves the lock visible. INVISIBLE keeps the lock's space, so the title
        // does not shift between bought and locked rows.
        if (item.items != null && "1".equals(item.items.is_buy)) {
            isBuy = true;
            imgLock.setVisibility(View.INVISIBLE);
        } else {
            imgLock.setVisibility(View.VISIBLE);
        }

        //分割线
        View viewLine = holder.findViewById(R.id.viewLine);
        //如果是最后面就让分割线隐藏
        if (position == getItemCount() - 1) {
            // With 4 items only position 3 equals getItemCount() - 1 and hides the line; the
            // VISIBLE branch undoes this when the holder is reused for an earlier row.
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        //item点击
        boolean finalIsBuy = isBuy;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on tap when jump_items is null or the user is not logged in.
                if (item.jump_items != null) {
                    // finalIsBuy is true only when items was non-null at bind time, so the bought
                    // branch reads items fields without its own null check.
                    if (HomeLoginUtils.isLogin(mContext)) {
                        //已登录
                        if (finalIsBuy) {
                            //已购买
                            LearningQuestionBankDetailActivity.skipToCurrent(mContext,
                                    item.getItemTitle(),
                                    item.items.cat_id, item.items.zyclass,
                                    item.items.kind_id, item.items.kind_name,
                                    item.items.course_id, item.items.course_name,
                                    BaseExamTabActivity.FROM.study, false);
                        } else {
                            //未购买
                            WarnDialog.showWarnDialog(mContext, "暂无做题权限，购买后解锁!",
                                    "取消", "去购买", new WarnDialog.OnWarnListener() {
                                        @Override
                                        public void click(boolean isConfirm) {
                                            // Only the confirm button leads to the purchase
                                            // target; cancelling does nothing further here.
                                            if (isConfirm){
                                                //跳转购买
                                                HomepageSkipUtils.configItemSkip(mContext, item, null);
                                            }
                                        }
                                    });
                        }

                    }
                }
            }
        });
    }
}
