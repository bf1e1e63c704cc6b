/*
 * Binds a nested, multi-type RecyclerView for interactive course tasks: choice, short-answer and
 * judge questions, drag-into-group image exercises, and image-and-text tasks. Each ViewType picks
 * a layout and a bind method. Rows that hold a list build a child CourseInteractAdapter over the
 * same CourseInteractBean, so every level reads and writes one shared bean: selected answers,
 * typed text and drag placements. Child adapters report through OnCourseInteractListener, and list
 * rows relay those calls to the outer listener. Sizes scale by mTimes within mMaxWidth and
 * mMaxHeight, and a failed image load is retried once from a file of the same name under the
 * bean's downloadDataPath.
 */
package com.zaldatra.wskj.function.course_interact;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.fragment.BookDetailFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.TextViewUtil;
import com.zaldatra.wskj.util.UsesPermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * Items are plain ViewType constants and carry no data. Every bind method reads its content from
 * mBean by layoutPosition. Child adapters also use mGroupPos or mChildStartPos to address the
 * right slice of the shared lists, so an item's position must match the index of its bean entry.
 */
public class CourseInteractAdapter extends SuperAdapter<CourseInteractAdapter.ViewType> {

    /**
     * Starts as white and is replaced by the text color of style entry 1 when a bean with a style
     * list is given. It is used for titles, options, tips and the drawn select markers.
     */
    private int mTextColor = Color.WHITE;
    /**
     * Scale factor applied to dp paddings, sizes and sp text sizes throughout. setTimes changes it
     * and rebinds, and each list row passes it on to the child adapter it builds.
     */
    private float mTimes;
    private CourseInteractBean mBean;
    /**
     * Index into mBean.group, used only by drag-answer child adapters to pick their group. The
     * shorter constructors pass -1, and it is not read in that case.
     */
    private int mGroupPos;
    /**
     * Offset added to layoutPosition by drag option tiles to turn a row position into an index
     * into mBean.groupsub. -1 from the shorter constructors, 0 for the top row, and the top row's
     * count for the bottom row.
     */
    private int mChildStartPos;
    private int mMaxWidth;
    private int mMaxHeight;
    /**
     * Width limit for one drag group tile, derived once in the constructor from mMaxWidth and
     * mTimes. It is not recomputed when setTimes later changes mTimes.
     */
    private int mDragGroupItemMaxWidth;
    private OnCourseInteractListener mOnCourseInteractListener;
    /**
     * Copied from mTimes only at construction and not updated by setTimes. Minimum image heights
     * in the edit and limit-width loaders therefore keep the factor the adapter was built with.
     */
    private float mImageTimes = 1f;

    /**
     * Shorthand for an adapter that does not address a group; groupPos and childStartPos both
     * become -1.
     */
    public CourseInteractAdapter(Context context, List<ViewType> items, float times, int maxWidth, int maxHeight, CourseInteractBean bean, OnCourseInteractListener onCourseInteractListener) {
        this(context, items, times, maxWidth, maxHeight, bean, -1, onCourseInteractListener);
    }

    /**
     * Shorthand that keeps groupPos and sets childStartPos to -1; used where only a group index
     * matters.
     */
    public CourseInteractAdapter(Context context, List<ViewType> items, float times, int maxWidth, int maxHeight, CourseInteractBean bean, int groupPos, OnCourseInteractListener onCourseInteractListener) {
        this(context, items, times, maxWidth, maxHeight, bean, groupPos, -1, onCourseInteractListener);
    }

    /**
     * Main constructor. The multi-type helper maps each item's view type to its enum ordinal and
     * each ordinal to a layout. Several types share one layout, and their bind methods then size
     * and fill it differently.
     */
    public CourseInteractAdapter(Context context, List<ViewType> items, float times, int maxWidth, int maxHeight, CourseInteractBean bean, int groupPos, int childStartPos, OnCourseInteractListener onCourseInteractListener) {
        super(context, items, new SimpleMulItemViewType<ViewType>() {
            @Override
            public int getItemViewType(int position, ViewType viewType) {
                // The view type int is the enum ordinal, so the layout map below and the branches
                // in onBind must list the same constants. A type added to the enum needs an entry
                // in both places.
                return viewType.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == ViewType.question_title.ordinal()) {
                    return R.layout.item_course_interact_question_title;
                } else if (viewType == ViewType.question_title_judge.ordinal()) {
                    return R.layout.item_course_interact_question_title_judge;
                } else if (viewType == ViewType.question_option.ordinal() || viewType == ViewType.image_group.ordinal() || viewType == ViewType.drag_list_answer.ordinal()) {
                    return R.layout.item_course_interact_question_option;
                } else if (viewType == ViewType.question_option_child.ordinal()) {
                    return R.layout.item_course_interact_question_option_child;
                } else if (viewType == ViewType.question_option_judge.ordinal()) {
                    return R.layout.item_course_interact_question_option_judge;
                } else if (viewType == ViewType.question_option_edit.ordinal()) {
                    return R.layout.item_course_interact_question_edit;
                } else if (viewType == ViewType.question_anly.ordinal()) {
                    return R.layout.item_course_interact_question_anly;
                } else if (viewType == ViewType.question_anly_judge.ordinal()) {
                    return R.layout.item_course_interact_question_anly_judge;
                } else if (viewType == ViewType.question_judge_tip.ordinal() || viewType == ViewType.question_judge_answer_tip.ordinal()) {
                    return R.layout.item_course_interact_question_judge_tip;
                } else if (viewType == ViewType.drag_group.ordinal()) {
                    return R.layout.item_course_interact_drag_option;
                } else if (viewType == ViewType.drag_option.ordinal()) {
                    return R.layout.item_course_interact_drag_option_another;
                } else if (viewType == ViewType.drag_option_child.ordinal() || viewType == ViewType.drag_option_child_another.ordinal() || viewType == ViewType.drag_list_answer_child.ordinal()) {
                    return R.layout.item_course_interact_drag_option_child;
                } else if (viewType == ViewType.drag_group_child.ordinal() || viewType == ViewType.drag_list_answer_group.ordinal()) {
                    return R.layout.item_course_interact_drag_group_child;
                } else if (viewType == ViewType.image_child.ordinal()) {
                    return R.layout.item_course_interact_image;
                } else if (viewType == ViewType.ml_image.ordinal() || viewType == ViewType.ml_answer_image.ordinal() || viewType == ViewType.anim_image_item.ordinal() || viewType == ViewType.anim_image.ordinal()) {
                    return R.layout.item_course_interact_ml_image;
                } else if (viewType == ViewType.ml_edit.ordinal()) {
                    return R.layout.item_course_interact_ml_edit;
                } else if (viewType == ViewType.ml_answer_tip.ordinal()) {
                    return R.layout.item_course_interact_ml_answer;
                } else if (viewType == ViewType.anim_image_list.ordinal()) {
                    return R.layout.item_course_interact_anim_image_list;
                }
                // Reached for any ordinal not listed above, so a new type falls through to layout
                // id 0.
                return 0;
            }
        });

        mTimes = times;
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mImageTimes = mTimes;
        mBean = bean;
        mGroupPos = groupPos;
        mChildStartPos = childStartPos;
        mOnCourseInteractListener = onCourseInteractListener;

        //最大宽度为总宽的五分之一
        mDragGroupItemMaxWidth = (mMaxWidth - (int) (DensityUtil.dp2px(getContext(), 12) * mTimes) * 4) / 5;

        // Only the bean and its style list are checked here. Style entry 1 is read directly, so
        // the list must hold at least two entries whenever it is non-null.
        if (mBean != null && mBean.style != null) {
            CourseInteractBean.StyleBean styleBean = mBean.style.get(1);
            mTextColor = styleBean.getTextColor();
        }
    }

    /**
     * Constants for every row kind across all nesting levels. Outer rows such as question_option
     * host a child list of the child kinds, and an ordinal doubles as the RecyclerView view type.
     */
    public enum ViewType {

        question_title,     //题干（普通）
        question_option,    //选项（外层列表）
        question_option_child,    //选项
        question_title_judge,     //题干（判断）
        question_option_judge,    //选项（判断）
        question_anly,    //解析（普通）
        question_anly_judge,    //解析（判断）
        question_option_edit,    //选项（简答）
        question_judge_tip,    //判断题的状态提醒
        question_judge_answer_tip,    //判断题的状态提醒

        drag_option,    //拖拽选项（外层列表）
        drag_option_child,    //拖拽选项  图片
        drag_option_child_another,    //拖拽选项  图片
        drag_group,    //拖拽分组（外层列表）
        drag_group_child,    //拖拽分组  图片
        image_group, //图片组（外层列表）
        image_child, //图片

        drag_list_answer, //拖拽答案（外层列表）
        drag_list_answer_group, //拖拽答案  分组标题
        drag_list_answer_child, //拖拽答案  图片

        ml_image,   //慕课 图片（首页，无列表）
        ml_edit,   //简单 慕课 输入框控件
        ml_answer_tip,   //简简单 慕课 输入框控件 (回答提醒)
        ml_answer_image,   //简简单 慕课 输入框控件 图片
        anim_image_list,   //回答后的案例列表
        anim_image_item,   //回答后的案例（条目）
        anim_image,   //案例（展示）

    }

    /**
     * Callbacks from child rows to the screen. Outer list rows install relaying versions on their
     * child adapters, so a tap or drop deep in a nested list reaches the top-level listener.
     */
    public interface OnCourseInteractListener {
        void continueNext();

        void dragFinish();

        void showResult(boolean isRight);

        void skipNextVI(int nextViId);
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void replaceAllData(List<ViewType> list, CourseInteractBean bean) {
        // The new bean and its text color are set before replaceAll so that rows rebound by the
        // refresh already use the new style. Unlike the constructor, style entry 1 is read without
        // a null check.
        mBean = bean;
        CourseInteractBean.StyleBean styleBean = mBean.style.get(1);
        mTextColor = styleBean.getTextColor();

        replaceAll(list);
    }

    /**
     * 设置屏幕大小
     *
     * @param times
     */
    public void setTimes(float times) {
        // An unchanged factor returns at once and skips a full rebind. Equality is an exact float
        // comparison.
        if (mTimes == times) {
            return;
        }
        mTimes = times;

        // Rebinding every row also rebuilds each list row's child adapter, and those pick up the
        // new mTimes through their constructor argument.
        notifyDataSetChanged();
    }

    /**
     * Dispatches on the ordinal to one bind method per kind. item is passed on only to
     * initMLImage, which branches on the enum itself; any unlisted type is left with its layout
     * unfilled.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ViewType item) {
        if (viewType == ViewType.question_title.ordinal() || viewType == ViewType.question_title_judge.ordinal()) {
            initTitle(holder, viewType);
        } else if (viewType == ViewType.question_option.ordinal()) {
            initOptionList(holder);
        } else if (viewType == ViewType.question_option_child.ordinal()) {
            initOptionSelect(holder, layoutPosition);
        } else if (viewType == ViewType.question_option_judge.ordinal()) {
            initOptionJudge(holder, layoutPosition);
        } else if (viewType == ViewType.question_option_edit.ordinal()) {
            initOptionEdit(holder, layoutPosition);
        } else if (viewType == ViewType.question_anly.ordinal()) {
            initAnly(holder, layoutPosition);
        } else if (viewType == ViewType.question_anly_judge.ordinal()) {
            initAnlyJudge(holder, viewType);
        } else if (viewType == ViewType.question_judge_tip.ordinal()) {
            initJudgeTip(holder, viewType);
        } else if (viewType == ViewType.question_judge_answer_tip.ordinal()) {
            initJydgeAnswerTip(holder, layoutPosition);
        } else if (viewType == ViewType.drag_group.ordinal()) {
            initDragGroup(holder, layoutPosition);
        } else if (viewType == ViewType.drag_option.ordinal()) {
            initDragOption(holder, layoutPosition);
        } else if (viewType == ViewType.drag_option_child_another.ordinal()) {
            initDragOptionChildAnother(holder, layoutPosition);
        } else if (viewType == ViewType.drag_option_child.ordinal()) {
            initDragOptionChild(holder, layoutPosition);
        } else if (viewType == ViewType.drag_group_child.ordinal()) {
            initDragGroupChild(holder, layoutPosition);
        } else if (viewType == ViewType.image_child.ordinal()) {
            initImage(holder, layoutPosition);
        } else if (viewType == ViewType.image_group.ordinal()) {
            initImageGroup(holder, layoutPosition);
        } else if (viewType == ViewType.drag_list_answer.ordinal()) {
            initDragAnswerList(holder, layoutPosition);
        } else if (viewType == ViewType.drag_list_answer_group.ordinal()) {
            initDragAnswerGroupItem(holder);
        } else if (viewType == ViewType.drag_list_answer_child.ordinal()) {
            initDragAnswerChildItem(holder, layoutPosition);
        }else if (viewType == ViewType.ml_edit.ordinal()) {
            initMLEdit(holder, layoutPosition);
        }else if (viewType == ViewType.ml_image.ordinal() ||
                viewType == ViewType.ml_answer_image.ordinal() ||
                viewType == ViewType.anim_image_item.ordinal() ||
                viewType == ViewType.anim_image.ordinal()) {
            // The four image kinds differ only in source field, size fraction and click behaviour,
            // all resolved inside initMLImage.
            initMLImage(holder, item, layoutPosition);
        }else if (viewType == ViewType.ml_answer_tip.ordinal()) {
            initMLAnswerTip(holder);
        }else if (viewType == ViewType.anim_image_list.ordinal()) {
            initAnimImageList(holder);
        }
    }

    //初始化案例列表（底部）
    private void initAnimImageList(SuperViewHolder holder) {
        // A recycled row still carries the decoration added on its last bind. Removing index 0
        // before adding a new one keeps the spacing from stacking on each rebind.
        RecyclerView mRecyclerView = holder.findViewById(R.id.recyclerView);
        if (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }

        // One horizontal item per entry in mBean.tasksubs. Each anim_image_item later reads
        // tasksubs at its own position.
        int count = mBean.tasksubs.size();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        int space = (int) (DensityUtil.dp2px(mContext, 20) * mTimes);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(true, space, 0, true, true));

        List<ViewType> mList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            mList.add(ViewType.anim_image_item);
        }
        // The outer listener is passed unchanged, so a tap on a case item calls skipNextVI on the
        // same listener this adapter uses.
        CourseInteractAdapter mImageChildAdapter = new CourseInteractAdapter(mContext, mList, mTimes, mMaxWidth, mMaxHeight, mBean, mOnCourseInteractListener);
        mRecyclerView.setAdapter(mImageChildAdapter);
    }

    //初始化慕课的回答信息
    private void initMLAnswerTip(SuperViewHolder holder) {
        ImageView imgItem = holder.findViewById(R.id.imgItem);
        RelativeLayout rlItem = holder.findViewById(R.id.rlText);
        // The background image is bounded to 80% of the width and 65% of the height. rlText is
        // passed as the level view, so once the image is sized the text container takes the same
        // width and height.
        setImageSizeLimitWidth(mContext,imgItem, R.mipmap.icon_course_interact_ml_answer_bg, (int) (mMaxWidth*0.8d), (int) (mMaxHeight*0.65d), mImageTimes,rlItem,mBean.downloadDataPath,true);

        TextView tvAnswerTip = holder.findViewById(R.id.tvAnswerTip);
        RelativeLayout.LayoutParams tvTipParams = (RelativeLayout.LayoutParams) tvAnswerTip.getLayoutParams();
        // One scaled 35dp margin is used for the tip's top and for the answer text's left, right
        // and bottom.
        int margin = (int) (DensityUtil.dp2px(mContext, 35) * mTimes);
        tvTipParams.topMargin = margin;
        tvAnswerTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 * mTimes);

        TextView tvAnswer = holder.findViewById(R.id.tvAnswer);
        tvAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * mTimes);
        tvAnswer.setText(mBean.task.task);

        // The answer text starts 50dp (scaled) from the top, below the tip, and keeps the side
        // margins set above.
        int topMar = (int) (DensityUtil.dp2px(mContext, 50) * mTimes);
        RelativeLayout.LayoutParams tvAnswerParams = (RelativeLayout.LayoutParams) tvAnswer.getLayoutParams();
        tvAnswerParams.setMargins(margin,topMar,margin,margin);
        // Lets the answer text scroll inside its fixed box instead of growing the row when the
        // task text is long.
        tvAnswer.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    //显示慕课的图片（首页以及案例对应的图片）
    private void initMLImage(SuperViewHolder holder, ViewType item, final int layoutPosition) {
        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        ImageView imgItem = holder.findViewById(R.id.imgItem);
        // Defaults apply to any other type passed in: an empty source and the full mMaxWidth by
        // mMaxHeight.
        String img = "";
        int w = mMaxWidth;
        int h = mMaxHeight;
        if(item == ViewType.ml_answer_image){
            img = mBean.task.tipimg;
            h = (int) (mMaxHeight*0.9d);
        }else if(item == ViewType.ml_image){
            img = mBean.task.img;
            // ml_image takes 90% of the height when it is the only row, and 74% when other rows
            // share the screen.
            if(getItemCount() != 1){
                h = (int) (mMaxHeight*0.74d);
            }else{
                h = (int) (mMaxHeight*0.9d);
            }
        }else if(item == ViewType.anim_image){
            img = mBean.task.img;
            h = (int) (mMaxHeight*0.5d);
        }else if(item == ViewType.anim_image_item) {
            img = mBean.tasksubs.get(layoutPosition).img;
            // Up to three items share the width, with count + 1 scaled 20dp gaps. Example:
            // mMaxWidth 1000, 20dp as 60 px, mTimes 1, five items gives count 3 and (1000 - 240) /
            // 3 = 253 px each. A single item gets 80% of the width.
            int count = Math.min(3, getItemCount());
            if(getItemCount() > 1){
                w = (int) ((mMaxWidth - DensityUtil.dp2px(mContext, 20) * mTimes*(count+1))/count);
            }else{
                w = (int) (mMaxWidth*0.8d);
            }
            h = (int) (mMaxHeight*0.5d);
        }
        // The container is fixed to the computed box first; the image inside is then sized within
        // the same bounds once it loads.
        ViewGroup.LayoutParams params = rlItem.getLayoutParams();
        params.width = w;
        params.height = h;
        rlItem.setLayoutParams(params);

        // ml_image uses the instance loader, which enlarges small images to a minimum size. The
        // other kinds use the static limit-width loader with mImageTimes and no level view.
        if(item == ViewType.ml_image) {
            setImageSize(imgItem, img, w, h);
        }else{
            setImageSizeLimitWidth(mContext,imgItem, img, w, h, mImageTimes,null,mBean.downloadDataPath,true);
        }

        // The listener is set on every image kind, but only anim_image_item acts. It sends the
        // next_vi_id of the sub task at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item == ViewType.anim_image_item && mOnCourseInteractListener != null){
                    mOnCourseInteractListener.skipNextVI(mBean.tasksubs.get(layoutPosition).next_vi_id);
                }
            }
        });
    }

    //初始化慕课的简答编辑框
    private void initMLEdit(SuperViewHolder holder, int layoutPosition) {
        ImageView imgBg = holder.findViewById(R.id.imgBg);
        EditText etText = holder.findViewById(R.id.etText);

        // Style entry 2 supplies the hint color, text color and background image, so the list must
        // hold at least three entries for this row.
        etText.setHintTextColor(mBean.style.get(2).getTextColor());
        // The edit box is laid out over a background bounded to the full width and 14% of the
        // height. The loader also resizes etText to the image's final size.
        setImageSizeAndEdit(imgBg, mBean.style.get(2).bgimg, mMaxWidth, (int) (mMaxHeight * 0.14), etText);

        etText.setTextColor(mBean.style.get(2).getTextColor());
        etText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 * mTimes);
        // The watcher from a previous bind is kept in the pos_tag slot. Removing it before setText
        // stops the old watcher from firing on the reset text and stops watchers from piling up on
        // a recycled view.
        Object oldWatcher = etText.getTag(R.id.pos_tag);
        if (oldWatcher instanceof TextWatcher) {
            etText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etText.setText(mBean.task.selfKey);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
                // The trimmed text is stored, so leading and trailing spaces never reach selfKey
                // even while the box shows them.
                String text = etText.getText().toString().trim();
                mBean.task.selfKey = text;
            }
        };
        etText.addTextChangedListener(watcher);
        etText.setTag(R.id.pos_tag, watcher);
    }

    //初始化拖拽答案列表的图片子控件
    private void initDragAnswerChildItem(SuperViewHolder holder, int layoutPosition) {
        // Position 0 of this child list is the group header, so image i of the group sits at
        // layoutPosition i + 1. Example: layoutPosition 3 reads imgs index 2 of group mGroupPos.
        final String img = mBean.group.get(mGroupPos).imgs.get(layoutPosition - 1);

        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        ViewGroup.LayoutParams params = rlItem.getLayoutParams();
        // The tile wraps its content, and its width comes from the image, which is bounded to half
        // the width and a fifth of the height.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        ImageView imgItem = holder.findViewById(R.id.imgItem);
        setImageSize(imgItem, img, mMaxWidth / 2, mMaxHeight / 5);
    }

    //初始化拖拽答案列表的分组子控件
    private void initDragAnswerGroupItem(SuperViewHolder holder) {
        // Reads the group chosen by the outer drag answer row through mGroupPos, not by this row's
        // position.
        CourseInteractBean.GroupBean data = mBean.group.get(mGroupPos);

        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        ViewGroup.LayoutParams params = rlItem.getLayoutParams();
        // -2 is WRAP_CONTENT, so the header tile takes the size of its image.
        params.width = -2;
        params.height = -2;

        TextView tvItem = holder.findViewById(R.id.tvItem);
        // The badge shows how many images the group holds, and 0 when imgs is null.
        if (data.imgs != null) {
            tvItem.setText(data.imgs.size() + "");
        } else {
            tvItem.setText("0");
        }
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11 * mTimes);
        RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) tvItem.getLayoutParams();
        // Width and height are set to the same scaled 18dp value, so the count badge stays square
        // at any mTimes.
        tvParams.height = tvParams.width = (int) (DensityUtil.dp2px(mContext, 18) * mTimes);

        ImageView imgItem = holder.findViewById(R.id.imgItem);
        setImageSize(imgItem, data.img, mMaxWidth / 2, mMaxHeight / 5);
    }

    //初始化拖拽答案（列表）
    private void initDragAnswerList(SuperViewHolder holder, int layoutPosition) {
        RecyclerView mRecyclerView = holder.findViewById(R.id.recyclerView);
        // A new horizontal layout manager is set on each bind, replacing any left on a recycled
        // row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        if (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        int space = (int) (DensityUtil.dp2px(mContext, 12) * mTimes);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, false, false));

        List<ViewType> mList = new ArrayList<>();
        // The list is one header followed by one child per image. Example: a group with three imgs
        // gives four items, [header, child, child, child].
        mList.add(ViewType.drag_list_answer_group);
        CourseInteractBean.GroupBean groupBean = mBean.group.get(layoutPosition);
        if (groupBean.imgs != null) {
            int count = groupBean.imgs.size();
            for (int i = 0; i < count; i++) {
                mList.add(ViewType.drag_list_answer_child);
            }
        }
        // The group's position becomes mGroupPos of the child adapter. No listener is passed, so
        // these tiles report nothing upward.
        CourseInteractAdapter mImageChildAdapter = new CourseInteractAdapter(mContext, mList, mTimes, mMaxWidth, mMaxHeight, mBean, layoutPosition, null);
        mRecyclerView.setAdapter(mImageChildAdapter);
    }

    //初始化拖拽选项（列表上）  图片子控件
    private void initDragOptionChildAnother(SuperViewHolder holder, int layoutPosition) {
        // pos is an absolute index into groupsub. The top row's adapter starts at 0 and the bottom
        // row's starts at topCount, so both rows address one shared list.
        final int pos = mChildStartPos + layoutPosition;
        final CourseInteractBean.GroupSubBean data = mBean.groupsub.get(pos);

        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        ViewGroup.LayoutParams params = rlItem.getLayoutParams();
        // -2 is WRAP_CONTENT; the tile's width follows the image set below.
        params.width = -2;

        ImageView imgItem = holder.findViewById(R.id.imgItem);
        // A placed option is made INVISIBLE, not GONE, so it keeps its slot and the rest of the
        // row does not shift after a drop.
        if (data.selfSelected) {
            imgItem.setVisibility(View.INVISIBLE);
        } else {
            imgItem.setVisibility(View.VISIBLE);
        }
        // Bounded to half the width and a third of the height.
        setImageSize(imgItem, data.gs_img, mMaxWidth / 2, mMaxHeight / 3);

        imgItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // FLAG_IGNORE_GLOBAL_SETTING asks for the long-press vibration even when haptics
                // are off in system settings.
                imgItem.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(imgItem, mTimes);
                // The groupsub index travels two ways. The ClipData intent extra is read on
                // ACTION_DROP, and the view's pos_tag is read on ACTION_DRAG_ENDED, where the clip
                // data is not available.
                Intent intent = new Intent();
                intent.putExtra("pos", pos);
                ClipData clipData = ClipData.newIntent("data", intent);
                imgItem.setTag(R.id.pos_tag, pos);
                // startDragAndDrop exists from API 24, and older versions use startDrag. Both pass
                // the tile itself as local state so drop handlers can hide or restore it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imgItem.startDragAndDrop(clipData, shadowBuilder, imgItem, 0);
                } else {
                    imgItem.startDrag(clipData, shadowBuilder, imgItem, 0);
                }

                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
    }

    //初始化图片组子控件
    private void initImageGroup(SuperViewHolder holder, int layoutPosition) {
        RecyclerView mRecyclerView = holder.findViewById(R.id.recyclerView);
        // Three spans hold exactly three fixed image_child items, one full row.
        int spanCount = 3;
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));

        int space = (int) (DensityUtil.dp2px(mContext, 25) * mTimes);
        if (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        // The gap is a scaled 25dp; the last argument passes half of it.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, space, space, space / 2));

        List<ViewType> mList = new ArrayList<>();
        mList.add(ViewType.image_child);
        mList.add(ViewType.image_child);
        mList.add(ViewType.image_child);
        CourseInteractAdapter mImageChildAdapter = new CourseInteractAdapter(mContext, mList, mTimes, mMaxWidth, mMaxHeight, mBean, null);
        mRecyclerView.setAdapter(mImageChildAdapter);
    }

    //初始化单独图片子控件
    private void initImage(SuperViewHolder holder, int layoutPosition) {
        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        ViewGroup.LayoutParams params = rlItem.getLayoutParams();

        ImageView imgItem = holder.findViewById(R.id.imgItem);

        // Below scale 1 the tile height comes from the screen width times 3/16; otherwise it is a
        // third of the screen height.
        if(mTimes < 1){
            params.height = (int) (ScreenUtils.getWidth(mContext)/16*3);

            ImageGlideUtil.setCIImage(mContext,imgItem,"https://img1.baidu.com/it/u=3384796346,381674655&fm=253&fmt=auto&app=138&f=JPEG?w=889&h=500",ImageGlideUtil.TYPE_SQUARE);
        }else{
            params.height = (int) (ScreenUtils.getHeight(mContext)/3);
            Log.e("-------","---111---***"+ScreenUtils.getWidth(mContext));
            ImageGlideUtil.setCIImage(mContext,imgItem,"https://img2.baidu.com/it/u=1344793249,555947660&fm=253&fmt=auto&app=138&f=JPEG?w=889&h=500",ImageGlideUtil.TYPE_SQUARE);
        }
    }

    //初始化拖拽选项（列表下）  图片子控件
    private void initDragOptionChild(SuperViewHolder holder, int layoutPosition) {
        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        ViewGroup.LayoutParams params = rlItem.getLayoutParams();
        // Only the height is set, to a scaled 45dp.
        params.height = (int) (DensityUtil.dp2px(mContext, 45) * mTimes);

        ImageView imgItem = holder.findViewById(R.id.imgItem);
    }

    //初始化拖拽分组子控件
    private void initDragGroupChild(SuperViewHolder holder, int layoutPosition) {
        // Each tile is one group, addressed directly by its position in mBean.group.
        final CourseInteractBean.GroupBean data = mBean.group.get(layoutPosition);
        RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
        ViewGroup.LayoutParams params = rlItem.getLayoutParams();
        // The tile height of a third of mMaxHeight also bounds the group image's height below.
        params.height = mMaxHeight / 3;

        TextView tvItem = holder.findViewById(R.id.tvItem);
        // The badge counts the options already dropped into this group; it is updated in place on
        // each accepted drop.
        tvItem.setText(data.selfList.size() + "");
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * mTimes);
        RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) tvItem.getLayoutParams();
        // Square badge of a scaled 25dp.
        tvParams.height = tvParams.width = (int) (DensityUtil.dp2px(mContext, 25) * mTimes);

        ImageView imgItem = holder.findViewById(R.id.imgItem);
        // The width limit is the fifth share computed in the constructor, matching the five-span
        // grid.
        setImageSize(imgItem, data.img, mDragGroupItemMaxWidth, params.height);

        // Android sends ACTION_DRAG_STARTED to every view with a drag listener and keeps sending
        // events only to those that return true. Every group tile therefore sees the start and end
        // of each drag, and only the tile under the finger gets the drop.
        rlItem.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        Log.e("--------", "开始拖拽");
                        // The dragged tile is hidden while the drag shadow moves. Several group
                        // tiles may each hide it; the result is the same.
                        if (event != null && event.getLocalState() != null) {
                            View localState = (View) event.getLocalState();
                            localState.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DROP:
                        Log.e("--------", "释放拖拽的view");
                        if (event != null && event.getLocalState() != null) {
                            View localState = (View) event.getLocalState();

                            ClipData clipData = event.getClipData();
                            Intent intent = clipData.getItemAt(0).getIntent();
                            // The index written by the option tile's long press; -1 if the extra
                            // is missing.
                            int pos = intent.getIntExtra("pos", -1);
                            CourseInteractBean.GroupSubBean groupSubBean = mBean.groupsub.get(pos);
                            Log.e("----------", "-----pos--***"+pos+"------***"+groupSubBean.group_id+"-----***"+data.group_id);
                            // A drop is accepted only when the option's group_id equals this
                            // group's group_id. An empty or null group_id never matches. Example:
                            // an option with group_id "a" dropped on group "a" is accepted, and on
                            // group "b" it is shown again.
                            if (TextUtils.isEmpty(groupSubBean.group_id) || !groupSubBean.group_id.equals(data.group_id)) {
                                // On a rejected drop the source tile goes back to wrap-content
                                // size and is shown again in its row.
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) localState.getLayoutParams();
                                params.width = -2;
                                params.height = -2;
                                localState.setVisibility(View.VISIBLE);

                            } else {
                                // Accepting marks the option selected, which keeps it hidden on
                                // later binds and in DRAG_ENDED. Its index is recorded in this
                                // group's selfList, the badge is refreshed, and completion is
                                // rechecked.
                                groupSubBean.selfSelected = true;
                                localState.setVisibility(View.INVISIBLE);
                                data.selfList.add(pos);
                                tvItem.setText(data.selfList.size() + "");
                                dragIsFinish();
                            }

                            Log.e("-------", "已选择:"+pos);
                        }

                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        Log.e("--------", "拖拽的view进入监听的view时");
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        Log.e("--------", "拖拽的view离开监听的view时");
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        Log.e("--------", "拖拽的view在监听view中的位置:x =" + event.getX() + ",y=" + event.getY());
                        break;
                    // Drag end reaches every listening tile, including after a drop outside any
                    // group. The option is shown again unless it was accepted; the pos_tag set at
                    // drag start locates it.
                    case DragEvent.ACTION_DRAG_ENDED:
                        Log.e("--------", "结束拖拽");
                        if (event != null && event.getLocalState() != null) {
                            View localState = (View) event.getLocalState();
                            Object pos = localState.getTag(R.id.pos_tag);
                            if (pos != null) {
                                CourseInteractBean.GroupSubBean groupSubBean = mBean.groupsub.get((int) pos);
                                if (!groupSubBean.selfSelected) {
                                    localState.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                        break;
                }
                // Returning true for every action keeps this tile registered for the rest of the
                // drag, including the drop.
                return true;
            }
        });
    }

    /**
     * 判断是否拖拽完成
     */
    private void dragIsFinish() {
        // Completion compares the total number of images across all groups with the total number
        // of accepted drops. Example: groups with 2 and 3 imgs give count 5, and dragFinish fires
        // once five drops are accepted. Groups with null imgs add 0.
        int count = 0;
        int selectCount = 0;
        for(CourseInteractBean.GroupBean bean:mBean.group){
            count += bean.imgs==null ? 0:bean.imgs.size();
            selectCount += bean.selfList.size();
        }

        Log.e("---------", "=-判断是否拖拽完成="+count+"---**"+selectCount);

        // >= rather than ==, so further accepted drops after the target still fire dragFinish.
        if(selectCount >= count) {
            if (mOnCourseInteractListener != null) {
                mOnCourseInteractListener.dragFinish();
            }
        }
    }

    //初始化拖拽选项（列表）
    private void initDragOption(SuperViewHolder holder, int layoutPosition) {
        // Options are split across two horizontal rows, recyclerView1 for the top and
        // recyclerView2 for the bottom, each with its own child adapter over the shared groupsub
        // list.
        RecyclerView mRecyclerView = holder.findViewById(R.id.recyclerView1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        if (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        int space = (int) (DensityUtil.dp2px(mContext, 12) * mTimes);
        // Both rows use the same scaled 12dp spacing; the first argument is 0 here, unlike the
        // answer list's decoration.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, space, false, false));

        List<ViewType> mList = new ArrayList<>();
        // The top row gets ceil(n / 2) options. For example, 7 options give topCount = 4: the top
        // row shows indexes 0 to 3 and the bottom row shows indexes 4 to 6.
        int topCount = mBean.groupsub.size() / 2;
        if (mBean.groupsub.size() % 2 != 0) {
            topCount += 1;
        }
        for (int i = 0; i < topCount; i++) {
            mList.add(ViewType.drag_option_child_another);
        }
        // The top row starts at groupsub index 0. A null listener is passed because option tiles
        // never call back; all results come from the group tiles' drop handler.
        CourseInteractAdapter mImageChildAdapter = new CourseInteractAdapter(mContext, mList, mTimes, mMaxWidth, mMaxHeight, mBean, -1, 0, null);
        mRecyclerView.setAdapter(mImageChildAdapter);

        RecyclerView mRecyclerView1 = holder.findViewById(R.id.recyclerView2);
        // topCount equals the list size only when there are 0 or 1 options; in that case the second
        // row is hidden.
        if (topCount == mBean.groupsub.size()) {
            mRecyclerView1.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerView1.getLayoutParams();
            // The gap between the two rows is a scaled 12dp top margin on the second row.
            params.topMargin = (int) (DensityUtil.dp2px(mContext, 12) * mTimes);
            mRecyclerView1.setVisibility(View.VISIBLE);

            mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            if (mRecyclerView1.getItemDecorationCount() > 0) {
                mRecyclerView1.removeItemDecorationAt(0);
            }
            mRecyclerView1.addItemDecoration(new SpacesItemDecoration(0, space, false, false));
            List<ViewType> mList1 = new ArrayList<>();
            for (int i = topCount; i < mBean.groupsub.size(); i++) {
                mList1.add(ViewType.drag_option_child_another);
            }
            // The bottom row has size - topCount items and starts at topCount. Example: 7 options
            // give 3 items addressing indexes 4, 5 and 6.
            CourseInteractAdapter mImageChildAdapter1 = new CourseInteractAdapter(mContext, mList1, mTimes, mMaxWidth, mMaxHeight, mBean, -1, topCount, null);
            mRecyclerView1.setAdapter(mImageChildAdapter1);
        }
    }

    //初始化拖拽分组（列表）
    private void initDragGroup(SuperViewHolder holder, int layoutPosition) {
        RecyclerView mRecyclerView = holder.findViewById(R.id.recyclerView);
        // Five spans, matching the fifth-of-width limit in mDragGroupItemMaxWidth.
        int spanCount = 5;
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));

        if (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        // This spacing is plain dp2px(12), not multiplied by mTimes like the other gaps.
        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, space, true, true));

        // One tile per group; a null group list gives an empty grid.
        List<ViewType> mList = new ArrayList<>();
        if (mBean.group != null) {
            int count = mBean.group.size();
            for (int i = 0; i < count; i++) {
                mList.add(ViewType.drag_group_child);
            }
        }
        // The relaying listener forwards continueNext and dragFinish to the outer listener when it
        // is set; skipNextVI and showResult are ignored at this level.
        CourseInteractAdapter mImageChildAdapter = new CourseInteractAdapter(mContext, mList, mTimes, mMaxWidth, mMaxHeight, mBean, new OnCourseInteractListener() {
            @Override
            public void skipNextVI(int next_vi_id) {

            }

            @Override
            public void continueNext() {
                if (mOnCourseInteractListener != null) {
                    mOnCourseInteractListener.continueNext();
                }
            }

            @Override
            public void showResult(boolean result) {

            }

            @Override
            public void dragFinish() {
                if (mOnCourseInteractListener != null) {
                    mOnCourseInteractListener.dragFinish();
                }
            }
        });
        mRecyclerView.setAdapter(mImageChildAdapter);

    }

    //初始化判断题提醒子控件
    private void initJudgeTip(SuperViewHolder holder, int viewType) {
        TextView tvItem = holder.findViewById(R.id.tvItem);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f * mTimes);

        String tip;
        int pad = 0;
        // Three states: done and right gives a filled tip that can be tapped to continue, done and
        // wrong asks for a retry, and not done asks for a choice.
        if (mBean.topic.hasDone()) {
            if (mBean.topic.answerIsRight()) {
                tvItem.setTextColor(Color.WHITE);
                tvItem.setBackgroundResource(R.drawable.shape_question_judge_answer_tip);
                // Only the right-answer state gets padding. pad stays 0 otherwise, so a recycled
                // view loses any padding from its last bind.
                pad = (int) (DensityUtil.dp2px(mContext, 6) * mTimes);
                tip = "答案正确，点击继续播放";
            } else {
                tvItem.setBackground(null);
                tvItem.setTextColor(mTextColor);
                tip = "答案错误，请重新选择";
            }
        } else {
            tvItem.setBackground(null);
            tvItem.setTextColor(mTextColor);
            tip = "点击选项，完成答题";
        }
        tvItem.setText(tip);
        // Horizontal padding is twice the vertical, giving the tip a pill-like box in the
        // right-answer state.
        tvItem.setPadding(pad * 2, pad, pad * 2, pad);

        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps continue only after a right answer; in the other two states the tap does
                // nothing.
                if (mOnCourseInteractListener != null && mBean.topic.answerIsRight()) {
                    mOnCourseInteractListener.continueNext();
                }
            }
        });
    }

    //初始化判断题解析提醒
    private void initJydgeAnswerTip(SuperViewHolder holder, int layoutPosition) {
        TextView tvItem = holder.findViewById(R.id.tvItem);
        ViewGroup.LayoutParams params = tvItem.getLayoutParams();
        // Unlike most sizes here, these are plain pixel counts scaled by mTimes without dp2px.
        params.height = (int) (25.0 * mTimes);
        params.width = (int) (150.0 * mTimes);
        tvItem.setBackgroundResource(R.drawable.shape_question_judge_answer_tip);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f * mTimes);
        tvItem.setTextColor(Color.parseColor("#C7D8F0"));
    }

    //初始化判断题解析子控件
    private void initAnlyJudge(SuperViewHolder holder, int viewType) {
        TextView tvItem = holder.findViewById(R.id.tvItem);
        tvItem.setTextColor(mTextColor);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f * mTimes);
        // The bold range 0 to 6 covers the six-character bracketed prefix, so only the label is
        // bold and the analysis text stays normal.
        tvItem.setText(TextViewUtil.setTextBold("[答案解析] " + mBean.topic.analysis, 0, 6));
    }

    //初始化解析的子控件
    private void initAnly(SuperViewHolder holder, int layoutPosition) {
        TextView tvItem = holder.findViewById(R.id.tvItem);
        tvItem.setTextColor(mTextColor);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 * mTimes);
        tvItem.setText("[解析] " + mBean.topic.analysis);
    }

    //初始化简答子控件
    private void initOptionEdit(SuperViewHolder holder, final int layoutPosition) {
        final CourseInteractBean.TopicOptionBean data = mBean.topic.list.get(layoutPosition);
        TextView tvLabel = holder.findViewById(R.id.tvLabel);
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 * mTimes);
        // Labels count from 1, so layoutPosition 0 is shown as option 1.
        tvLabel.setText((layoutPosition + 1) + "、");
        tvLabel.setTextColor(mTextColor);

        final EditText etAnswer = holder.findViewById(R.id.etAnswer);
        etAnswer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 * mTimes);
        Object oldWatcher = etAnswer.getTag(R.id.pos_tag);
        if (oldWatcher instanceof TextWatcher) {
            etAnswer.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The previous watcher was removed just above. It captured the option this view showed
        // before recycling, and firing on setText would write this row's text under that other
        // option's answer_id.
        etAnswer.setText(mBean.topic.selfAnswerMap.get(data.answer_id));
        etAnswer.setTextColor(mTextColor);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
                String text = etAnswer.getText().toString().trim();
                // Keyed by answer_id, so each option keeps its own trimmed answer across rebinds.
                mBean.topic.selfAnswerMap.put(data.answer_id, text);
            }
        };
        etAnswer.addTextChangedListener(watcher);
        etAnswer.setTag(R.id.pos_tag, watcher);
        // Shows a done action on the keyboard instead of a newline or next key.
        etAnswer.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    //初始化判断题选项（列表）  子控件
    private void initOptionJudge(SuperViewHolder holder, final int layoutPosition) {
        final CourseInteractBean.TopicOptionBean data = mBean.topic.list.get(layoutPosition);
        TextView tvItem = holder.findViewById(R.id.tvItem);
        tvItem.setText(data.ask);
        RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) tvItem.getLayoutParams();
        tvParams.height = (int) (DensityUtil.dp2px(getContext(), 33) * mTimes);
        tvParams.width = (int) (DensityUtil.dp2px(getContext(), 97) * mTimes);

        // Unselected options keep the plain background. A selected option shows the right
        // background when its answer is "1" and the error background otherwise.
        int bg = R.mipmap.icon_course_interact_judge_bg;
        int state = -1;
        if (mBean.topic.selectAnsewerList != null && mBean.topic.selectAnsewerList.contains(data.answer_id)) {
            if ("1".equals(data.answer)) {
                bg = R.mipmap.icon_course_interact_judge_right_bg;
                state = R.mipmap.icon_course_interact_judge_right;
            } else {
                bg = R.mipmap.icon_course_interact_judge_error_bg;
                state = R.mipmap.icon_course_interact_judge_error;
            }
        }
        tvItem.setBackgroundResource(bg);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 * mTimes);
        tvItem.setTextColor(mTextColor);

        ImageView imgState = holder.findViewById(R.id.imgState);
        // -1 is the "not selected" marker, and the state icon is hidden.
        if (state == -1) {
            imgState.setVisibility(View.GONE);
        } else {
            imgState.setImageResource(state);
            imgState.setVisibility(View.VISIBLE);
        }
        // The state icon is a square of 18dp scaled by mTimes.
        int staSize = DensityUtil.dp2px(mContext, 18);
        RelativeLayout.LayoutParams stateParams = (RelativeLayout.LayoutParams) imgState.getLayoutParams();
        stateParams.width = (int) (staSize * mTimes);
        stateParams.height = (int) (staSize * mTimes);

        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Judge questions allow one choice. The first tap creates the list and selects.
                // Tapping another option replaces the choice. Tapping the selected option again
                // does nothing.
                if (mBean.topic.selectAnsewerList == null || mBean.topic.selectAnsewerList.size() < 1) {
                    if (mBean.topic.selectAnsewerList == null) {
                        mBean.topic.selectAnsewerList = new ArrayList<>();
                    }
                    mBean.topic.selectAnsewerList.add(data.answer_id);

                    showJudgeResult(mBean.topic.answerIsRight());
                } else if (!mBean.topic.selectAnsewerList.contains(data.answer_id)) {
                    mBean.topic.selectAnsewerList.clear();
                    mBean.topic.selectAnsewerList.add(data.answer_id);

                    showJudgeResult(mBean.topic.answerIsRight());
                }
            }
        });
    }

    /**
     * Rebinds every option in this child adapter so the old choice loses its marker, then reports
     * the result. In initOptionList that report updates the outer tip and analysis rows.
     */
    private void showJudgeResult(boolean isRight) {
        notifyDataSetChanged();

        if (mOnCourseInteractListener != null)
            mOnCourseInteractListener.showResult(isRight);
    }

    //初始化选择题子控件
    private void initOptionSelect(SuperViewHolder holder, final int layoutPosition) {
        final CourseInteractBean.TopicOptionBean data = mBean.topic.list.get(layoutPosition);
        View viewSelect = holder.findViewById(R.id.viewSelect);
        int selectSize = (int) (DensityUtil.dp2px(getContext(), 20) * mTimes);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewSelect.getLayoutParams();
        layoutParams.height = layoutParams.width = selectSize;

        int lineW = (int) (DensityUtil.dp2px(getContext(), 2) * mTimes);
        int insertSize = (int) (DensityUtil.dp2px(getContext(), 6) * mTimes);
        // 1 when this option's answer_id is in the selected list, 0 otherwise or when no list
        // exists yet.
        int select = (mBean.topic.selectAnsewerList != null && mBean.topic.selectAnsewerList.contains(data.answer_id)) ? 1 : 0;
        // type_id 1 draws single-choice markers, and every other type drawn here draws
        // multi-choice markers. The selected variants fill the inner layer.
        if (mBean.topic.type_id == 1) {
            if (select == 1) {
                viewSelect.setBackground(setOptionSelectBg(R.drawable.course_interact_single_select, 2, selectSize, lineW, insertSize));
            } else {
                viewSelect.setBackground(setOptionSelectBg(R.drawable.course_interact_single_unselect, 1, selectSize, lineW, insertSize));
            }
        } else {
            if (select == 1) {
                viewSelect.setBackground(setOptionSelectBg(R.drawable.course_interact_mul_select, 2, selectSize, lineW, insertSize));
            } else {
                viewSelect.setBackground(setOptionSelectBg(R.drawable.course_interact_mul_unselect, 1, selectSize, lineW, insertSize));
            }
        }

        TextView tvOption = holder.findViewById(R.id.tvOption);
        tvOption.setTextColor(mTextColor);
        tvOption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 * mTimes);
        tvOption.setText(data.ask);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap creates the list. Tapping a selected option deselects it. For type_id
                // 1 another option replaces the selection and all rows are rebound so the old
                // marker clears. For other types the option is added.
                if (mBean.topic.selectAnsewerList == null) {
                    mBean.topic.selectAnsewerList = new ArrayList<>();
                    mBean.topic.selectAnsewerList.add(data.answer_id);

                    notifyItemChanged(layoutPosition);
                } else if (mBean.topic.selectAnsewerList.contains(data.answer_id)) {
                    mBean.topic.selectAnsewerList.remove(data.answer_id);

                    notifyItemChanged(layoutPosition);
                } else if (mBean.topic.type_id == 1) {
                    mBean.topic.selectAnsewerList.clear();
                    mBean.topic.selectAnsewerList.add(data.answer_id);

                    notifyDataSetChanged();
                } else {
                    mBean.topic.selectAnsewerList.add(data.answer_id);

                    notifyItemChanged(layoutPosition);
                }
            }
        });
    }

    /**
     * Tints a layer-list marker. Layer 0 gets a stroke of lineW in the text color, and for layer
     * >= 2 layer 1 is filled with the same color. The resource must be a layer-list whose layers
     * are shape drawables, or the casts fail.
     */
    private LayerDrawable setOptionSelectBg(int layoutRes, int layer, int selectSize, int lineW, int insertSize) {
        LayerDrawable drawable = (LayerDrawable) mContext.getResources().getDrawable(layoutRes);
        // setLayerSize exists from API 23; on older versions the layers keep the sizes from their
        // XML.
        if (Build.VERSION.SDK_INT >= 23) {
            drawable.setLayerSize(0, selectSize, selectSize);
        }
        GradientDrawable subDrawable = (GradientDrawable) drawable.getDrawable(0);
        subDrawable.setStroke(lineW, mTextColor);
        if (layer >= 2) {
            if (Build.VERSION.SDK_INT >= 23) {
                drawable.setLayerSize(1, insertSize, insertSize);
            }
            subDrawable = (GradientDrawable) drawable.getDrawable(1);
            subDrawable.setColor(mTextColor);
        }
        return drawable;
    }

    //初始化选项（列表）
    private void initOptionList(SuperViewHolder holder) {
        RecyclerView mRecyclerView = holder.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Vertical spacing between options is a scaled 10dp; the second value, 17dp, is not scaled
        // by mTimes.
        int space = (int) (DensityUtil.dp2px(getContext(), 10) * mTimes);
        if (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, DensityUtil.dp2px(getContext(), 17), true, true));

        List<ViewType> mList = new ArrayList<>();
        // One child per option, with the kind chosen by type_id: 1 and 2 give choice rows, 3 gives
        // edit rows, 7 gives judge rows. Any other type_id adds nothing, so the option list shows
        // empty.
        for (int i = 0, size = mBean.topic.list.size(); i < size; i++) {
            if (mBean.topic.type_id == 1 || mBean.topic.type_id == 2) {
                mList.add(ViewType.question_option_child);
            } else if (mBean.topic.type_id == 3) {
                mList.add(ViewType.question_option_edit);
            } else if (mBean.topic.type_id == 7) {
                mList.add(ViewType.question_option_judge);
            }
        }
        // The relaying listener forwards continueNext and dragFinish. It handles showResult
        // itself, because judge results change rows in this outer adapter.
        CourseInteractAdapter mSelectAdapter = new CourseInteractAdapter(mContext, mList, mTimes, mMaxWidth, mMaxHeight, mBean, new OnCourseInteractListener() {
            @Override
            public void skipNextVI(int next_vi_id) {

            }

            @Override
            public void continueNext() {
                if (mOnCourseInteractListener != null) {
                    mOnCourseInteractListener.continueNext();
                }
            }

            @Override
            public void showResult(boolean result) {
                // Inside this anonymous listener, getItemCount, getItem, add and remove resolve to
                // the enclosing outer adapter, not the child. Every tip row is rebound and the
                // analysis row is located.
                if (mBean.topic.type_id == 7) {
                    int anlyJudgeIndex = -1;
                    for (int i = 0; i < getItemCount(); i++) {
                        if (getItem(i) == ViewType.question_judge_tip || getItem(i) == ViewType.question_judge_answer_tip) {
                            notifyItemChanged(i);
                        } else if (getItem(i) == ViewType.question_anly_judge) {
                            anlyJudgeIndex = i;
                        }
                    }

                    // A right answer adds the analysis row at the end if it is missing, or
                    // refreshes it if present. A wrong answer removes it and rebinds all remaining
                    // rows.
                    if (result) {
                        if (anlyJudgeIndex != -1) {
                            notifyItemChanged(anlyJudgeIndex);
                        } else {
                            add(ViewType.question_anly_judge);
                        }
                    } else {
                        if (anlyJudgeIndex != -1) {
                            remove(ViewType.question_anly_judge);
                            notifyItemRangeChanged(0, getItemCount());
                        }
                    }
                }
            }

            @Override
            public void dragFinish() {
                if (mOnCourseInteractListener != null) {
                    mOnCourseInteractListener.dragFinish();
                }
            }
        });
        mRecyclerView.setAdapter(mSelectAdapter);
    }

    //初始化题干
    private void initTitle(SuperViewHolder holder, int viewType) {

        TextView tvItem = holder.findViewById(R.id.tvItem);
        tvItem.setTextColor(mTextColor);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 * mTimes);
        // The title shows the topic's info text in the style color, scaled from 15sp.
        tvItem.setText(mBean.topic.info);
    }

    /**
     * First attempt with init true, so one fallback to a local file is allowed on failure.
     */
    private void setImageSize(final ImageView view, final Object url, final int mMaxWidth, final int mMaxHeight) {
        setImageSize(view, url, mMaxWidth, mMaxHeight, true);
    }

    /**
     * 设置imageview的大小
     *
     * @param imgItem
     */
    private void setImageSize(final ImageView imgItem, final  Object url, final int mMaxWidth, final int mMaxHeight, final boolean init) {
        // Loading at SIZE_ORIGINAL makes the intrinsic width and height in the callback the
        // source's own pixel sizes. The view is then sized by hand rather than by the request.
        GlideApp.with(mContext).asDrawable()
                .load(url)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .centerCrop()
                .placeholder(R.mipmap.icon_default_banner)
                .error(R.mipmap.icon_default_banner)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ViewGroup.LayoutParams params = imgItem.getLayoutParams();

                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();
                        int min;
                        // The minimum side is 30dp below scale 1 and 50dp otherwise, as plain
                        // dp2px values not multiplied by mTimes.
                        if(mTimes < 1){
                            min = DensityUtil.dp2px(mContext, 30);
                        }else{
                            min = DensityUtil.dp2px(mContext, 50);
                        }
                        // If the minimum exceeds both bounds it is lowered to mMaxHeight, so the
                        // enlarged image starts no taller than the box.
                        if(min > mMaxWidth && min > mMaxHeight){
                            min = mMaxHeight;
                        }
                        // Only when both sides are under the minimum, the image is enlarged to
                        // that height and the width follows the ratio. Example: 20x10 with min 150
                        // gives w = 150 / (10 / 20) = 300 and h = 150.
                        if(w < min && h < min){
                            w = (int) (min * 1.0 / (h * 1.0 / w));
                            h = min;
                        }

                        Log.e("---------", "-------图片----**" + w + "---**" + h + "---控件--**" + mMaxWidth + "----**" + mMaxHeight);
                        // Fit inside mMaxWidth by mMaxHeight keeping the aspect ratio. When both
                        // overflow, the smaller ratio wins. Example: box 500x300, image 1000x400
                        // gives ratios 0.5 and 0.75, so 0.5 and 500x200. An image inside the box
                        // keeps its size.
                        if (w > mMaxWidth && h > mMaxHeight) {
                            float timesW = (float) (mMaxWidth * 1.0 / w);
                            float timesH = (float) (mMaxHeight * 1.0 / h);
                            float times = timesW > timesH ? timesH : timesW;
                            params.width = (int) (w * times);
                            params.height = (int) (h * times);
                        } else if (w > mMaxWidth) {
                            params.width = mMaxWidth;
                            params.height = (int) (h * mMaxWidth * 1.0 / w);
                        } else if (h > mMaxHeight) {
                            params.height = mMaxHeight;
                            params.width = (int) (w * mMaxHeight * 1.0 / h);
                        } else {
                            params.width = w;
                            params.height = h;
                        }

                        imgItem.setLayoutParams(params);

                        // Animated GIFs are started and shown as drawables. Any other drawable
                        // goes through compressImage and is set as a bitmap.
                        if (resource instanceof GifDrawable) {
                            GifDrawable mGif = (GifDrawable) resource;
                            mGif.start();//执行动画
                            imgItem.setImageDrawable(mGif);
                        } else {
                            Bitmap bitmap = BookDetailFragment.compressImage(resource);
                            imgItem.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // init limits the fallback to one step. The retry loads the local file
                        // with init false, so a second failure stops there.
                        if(init){
                            String filePath = getFailLoadName(mBean.downloadDataPath,url);
                            if(!TextUtils.isEmpty(filePath)) {
                                setImageSize(imgItem, filePath, mMaxWidth, mMaxHeight, false);
                            }
                        }
                    }
                });
    }

    /**
     * First attempt with init true; mEdit is resized along with the image once it loads.
     */
    private void setImageSizeAndEdit(final ImageView view, final Object url, final int mMaxWidth, final int mMaxHeight, EditText mEdit) {
        setImageSizeAndEdit(view, url, mMaxWidth, mMaxHeight, mEdit, true);
    }

    /**
     * 设置imageview的大小和edit
     *
     * @param imgItem
     */
    private void setImageSizeAndEdit(final ImageView imgItem, final Object url, final int mMaxWidth, final int mMaxHeight, EditText mEdit, final boolean init) {
        GlideApp.with(mContext).asDrawable()
                .load(url)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .centerCrop()
                .placeholder(R.mipmap.icon_default_banner)
                .error(R.mipmap.icon_default_banner)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ViewGroup.LayoutParams params = imgItem.getLayoutParams();

                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();
                        // The minimum height is 25dp times mImageTimes, capped at mMaxHeight.
                        int min = (int) (DensityUtil.dp2px(getContext(), 25) * mImageTimes);
                        if(min > mMaxHeight){
                            min = mMaxHeight;
                        }
                        // Only the height is checked here, so a short, wide image is enlarged to
                        // the minimum height even if it is already wide. The width scales with it
                        // and the fit below then bounds it.
                        if(h < min){
                            w = (int) (min * 1.0 / (h * 1.0 / w));
                            h = min;
                        }

                        Log.e("---------", "-------图片-22---**" + w + "---**" + h + "---控件--**" + mMaxWidth + "----**" + mMaxHeight);
                        if (w > mMaxWidth && h > mMaxHeight) {
                            float timesW = (float) (mMaxWidth * 1.0 / w);
                            float timesH = (float) (mMaxHeight * 1.0 / h);
                            float times = timesW > timesH ? timesH : timesW;
                            params.width = (int) (w * times);
                            params.height = (int) (h * times);
                        } else if (w > mMaxWidth) {
                            params.width = mMaxWidth;
                            params.height = (int) (h * mMaxWidth * 1.0 / w);
                        } else if (h > mMaxHeight) {
                            params.height = mMaxHeight;
                            params.width = (int) (w * mMaxHeight * 1.0 / h);
                        } else {
                            params.width = w;
                            params.height = h;
                        }

                        imgItem.setLayoutParams(params);

                        if (resource instanceof GifDrawable) {
                            GifDrawable mGif = (GifDrawable) resource;
                            mGif.start();//执行动画
                            imgItem.setImageDrawable(mGif);
                        } else {
                            Bitmap bitmap = BookDetailFragment.compressImage(resource);
                            imgItem.setImageBitmap(bitmap);
                        }

                        // The EditText takes the background's final width and height, so the input
                        // area matches the image whatever its source size.
                        if(mEdit != null){
                            ViewGroup.LayoutParams editParams = mEdit.getLayoutParams();
                            editParams.width = params.width;
                            editParams.height = params.height;
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if(init){
                            String filePath = getFailLoadName(mBean.downloadDataPath,url);
                            if(!TextUtils.isEmpty(filePath)) {
                                setImageSizeAndEdit(imgItem, filePath, mMaxWidth, mMaxHeight, mEdit, false);
                            }
                        }
                    }
                });
    }

    /**
     * 设置imageview的大小
     *
     * @param imgItem
     */
    public static void setImageSizeLimitWidth(final Context mContext, final ImageView imgItem, final Object url, final int mMaxWidth, final int mMaxHeight, final float imageTimes, View levelView, final String downloadDataPath, final boolean init) {
        // Static so callers outside the adapter can use it. They pass the context, scale factor
        // and download folder explicitly instead of reading this adapter's fields.
        GlideApp.with(mContext).asDrawable()
                .load(url)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .centerCrop()
                .placeholder(R.mipmap.icon_default_banner)
                .error(R.mipmap.icon_default_banner)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ViewGroup.LayoutParams params = imgItem.getLayoutParams();
                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();
                        Log.e("---------", "-------图片-333---**" + w + "---**" + h + "---控件--**" + mMaxWidth);

                        // The minimum height is 25dp times the given imageTimes.
                        int min = (int) (DensityUtil.dp2px(mContext, 25) * imageTimes);
                        if(min > mMaxHeight){
                            min = mMaxWidth;
                        }
                        if(h < min){
                            w = (int) (min * 1.0 / (h * 1.0 / w));
                            h = min;
                        }

                        // With a positive mMaxHeight the image fits inside both bounds. With 0 or
                        // less only the width is limited. Example: mMaxHeight 0, mMaxWidth 400 and
                        // a 800x600 image gives 400x300.
                        if(mMaxHeight > 0){
                            if (w > mMaxWidth && h > mMaxHeight) {
                                float timesW = (float) (mMaxWidth * 1.0 / w);
                                float timesH = (float) (mMaxHeight * 1.0 / h);
                                float times = timesW > timesH ? timesH : timesW;
                                params.width = (int) (w * times);
                                params.height = (int) (h * times);
                            } else if (w > mMaxWidth) {
                                params.width = mMaxWidth;
                                params.height = (int) (h * mMaxWidth * 1.0 / w);
                            } else if (h > mMaxHeight) {
                                params.height = mMaxHeight;
                                params.width = (int) (w * mMaxHeight * 1.0 / h);
                            } else {
                                params.width = w;
                                params.height = h;
                            }
                        }else{
                            if(w > mMaxWidth){
                                params.width = mMaxWidth;
                                params.height = (int) (h * mMaxWidth * 1.0 / w);
                            }else{
                                params.width = w;
                                params.height = h;
                            }
                        }

                        imgItem.setLayoutParams(params);

                        if (resource instanceof GifDrawable) {
                            GifDrawable mGif = (GifDrawable) resource;
                            mGif.start();//执行动画
                            imgItem.setImageDrawable(mGif);
                        } else {
                            Bitmap bitmap = BookDetailFragment.compressImage(resource);
                            imgItem.setImageBitmap(bitmap);
                        }

                        // The optional level view, such as the answer tip's text container, takes
                        // the same final size as the image.
                        if(levelView != null){
                            ViewGroup.LayoutParams paramsLev = levelView.getLayoutParams();
                            paramsLev.height = params.height;
                            paramsLev.width = params.width;
                            levelView.setLayoutParams(paramsLev);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if(init){
                            String filePath = getFailLoadName(downloadDataPath,url);
                            if(!TextUtils.isEmpty(filePath)) {
                                setImageSizeLimitWidth(mContext, imgItem, filePath, mMaxWidth, mMaxHeight, imageTimes, levelView, downloadDataPath, false);
                            }
                        }
                    }
                });
    }

    /**
     * 设置imageview的大小
     *
     * @param imgItem
     */
    public static void setImageSizeFitCenter(final Context mContext, final ImageView imgItem, final Object url, final String downloadDataPath, final boolean init) {
        // Shows the loaded image without resizing the view. It uses the same GIF handling and
        // one-step local fallback as the sizing loaders.
        GlideApp.with(mContext).asDrawable()
                .load(url)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .centerCrop()
                .placeholder(R.mipmap.icon_default_banner)
                .error(R.mipmap.icon_default_banner)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable mGif = (GifDrawable) resource;
                            mGif.start();//执行动画
                            imgItem.setImageDrawable(mGif);
                        } else {
                            Bitmap bitmap = BookDetailFragment.compressImage(resource);
                            imgItem.setImageBitmap(bitmap);
                        }
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if(init){
                            String filePath = getFailLoadName(downloadDataPath,url);
                            if(!TextUtils.isEmpty(filePath)) {
                                setImageSizeFitCenter(mContext, imgItem, filePath, downloadDataPath, false);
                            }
                        }
                    }
                });
    }

    //加载失败找本地的文件名
    public static String getFailLoadName(String downloadDataPath, Object url) {
        // Local fallback lookup. It needs storage permission, a non-empty downloadDataPath that
        // exists, and a String URL that RegularUtil.isHttp accepts. The text after the last slash
        // is used as a file name inside that folder. It returns that file's absolute path when it
        // exists and null otherwise.
        String filePath = null;
        if(UsesPermissionUtil.hasPermissoonStorage() && !TextUtils.isEmpty(downloadDataPath)){
            File file = new File(downloadDataPath);
            if(file.exists() && null != url && url instanceof String){
                String s = (String) url;
                if(RegularUtil.isHttp(s) && s.contains("/")){
                    // Everything after the last slash becomes the name. Example: a URL ending in
                    // /pics/a.png looks for a.png directly under downloadDataPath.
                    String name = s.substring(s.lastIndexOf("/")+1,s.length());
                    file  = new File(downloadDataPath,name);
                    if(file.exists()){
                        return file.getAbsolutePath();
                    }
                }
            }
        }
        return filePath;
    }
}
