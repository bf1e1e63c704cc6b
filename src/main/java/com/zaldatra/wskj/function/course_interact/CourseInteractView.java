/*
 * Shows one interactive course item (a choice or true/false question, a task, or a
 * drag-into-groups exercise) inside a centred 16:9 box, with a header, a RecyclerView body and a
 * footer. setData is the single entry point. It sizes the box, resets the list spacing and clears
 * the header and footer, then branches on para54_id and the bean's state flags to pick
 * CourseInteractAdapter view types. Each header, footer or extra gap it adds is subtracted from
 * mViewScreenHeight, so the adapter receives only the space that is left. Footer buttons change
 * showQuestionAnly, showTaskAnswer or showDragAnswer on the shared bean and call setData again to
 * rebuild; moving on to the next item goes through continueNext to the listener.
 */
package com.zaldatra.wskj.function.course_interact;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CourseInteractView extends RelativeLayout implements CourseInteractAdapter.OnCourseInteractListener {

    private RelativeLayout mRlTop;
    private RelativeLayout mRlRecycleView;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRlBottom;
    private ImageView mImgBg;
    private RelativeLayout mRlContent;

    /**
     * Scale factor applied to every dp size and text size: setViewWidthAndHeight sets it to 0.7 in
     * portrait and 1 in landscape.
     */
    private float mMinTimes = 0.7f;
    /**
     * Shared state for the item being shown; the click handlers here change its flags and then
     * rebuild from it.
     */
    private CourseInteractBean mBean;
    private CourseInteractTotalView.OnChildViewListener mOnChildViewListener;
    private boolean mPortrait;
    /**
     * Row spacing in pixels, the same value given to the RecyclerView decoration, so each extra
     * gap can be taken out of the height budget.
     */
    private int mRecycSpace;
    private CourseInteractAdapter mCourseInteractAdapter;
    /**
     * Height budget: it starts as the padded content height of the box and shrinks as each header,
     * footer and gap is added, before being handed to the adapter.
     */
    private int mViewScreenHeight;
    private int mViewScreenWidth;

    public CourseInteractView(Context context) {
        super(context);
        init();
    }

    public CourseInteractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_course_interact, this, true);
        findAllView();
    }

    public void setData(CourseInteractBean bean, boolean portrait, CourseInteractTotalView.OnChildViewListener l) {
        setData(bean, portrait, false, l);
    }

    /**
     * Rebuilds everything from the bean, and runs both on first display and after every state
     * change; isAnimation only adds the come-in animation once the content is built.
     */
    public void setData(CourseInteractBean bean, boolean portrait, boolean isAnimation, CourseInteractTotalView.OnChildViewListener l) {
        mBean = bean;
        mPortrait = portrait;
        // Must run before setInitRecyclerView, because that method reads mMinTimes to scale the
        // spacing and stores mRecycSpace, which the branches below subtract.
        setViewWidthAndHeight();
        setInitRecyclerView();
        mOnChildViewListener = l;

        // Uses style entry 1 as the box background, so style must hold at least two entries or
        // get(1) throws.
        CourseInteractAdapter.setImageSizeFitCenter(getContext(), mImgBg, mBean.style.get(1).bgimg, mBean.downloadDataPath, true);

        // Clears views left from the previous build; some branches, such as the tasksubs list, add
        // no footer, and without this the old one would stay visible.
        mRlTop.removeAllViews();
        mRlBottom.removeAllViews();

        List<CourseInteractAdapter.ViewType> list = new ArrayList<>();
        // Question item. With no topic or an empty topic list, nothing is added, so the body is
        // empty and there is no header or footer.
        if (mBean.para54_id == 364) {
            if (mBean.topic != null && mBean.topic.list != null && mBean.topic.list.size() > 0) {
                // type_id 7 gets the true/false layout, whose analysis row appears only once the
                // answer is right; other types switch between question+submit and the analysis
                // screen on showQuestionAnly.
                if (mBean.topic.type_id == 7) {
                    setJudgeTopView();
                    list.add(CourseInteractAdapter.ViewType.question_title_judge);
                    list.add(CourseInteractAdapter.ViewType.question_option);
                    list.add(CourseInteractAdapter.ViewType.question_judge_tip);
                    if (mBean.topic.answerIsRight()) {
                        list.add(CourseInteractAdapter.ViewType.question_anly_judge);
                    }
                } else {
                    if (mBean.showQuestionAnly == 1) {
                        setAnlyTopButton();
                        list.add(CourseInteractAdapter.ViewType.question_anly);
                        setAnlyBottomView();
                    } else {
                        list.add(CourseInteractAdapter.ViewType.question_title);
                        list.add(CourseInteractAdapter.ViewType.question_option);
                        setSubmitBottomView();
                    }
                }
            }
        } else if (mBean.para54_id == 365) {
            // Task item; the checks run in priority order: answer view first, then subjective
            // input (mkeys), then a list of sub-tasks, else a plain image with the footer.
            if (mBean.showTaskAnswer == 1) {//查看解答
                if (!TextUtils.isEmpty(mBean.task.tipimg)) {
                    list.add(CourseInteractAdapter.ViewType.ml_answer_image);
                } else {
                    list.add(CourseInteractAdapter.ViewType.ml_answer_tip);
                }
                setMLBottomView();
            } else if (!TextUtils.isEmpty(mBean.task.mkeys)) {//主观题
                list.add(CourseInteractAdapter.ViewType.ml_image);
                list.add(CourseInteractAdapter.ViewType.ml_edit);
                // Two rows means one gap between them, so one spacing is taken from the height
                // budget.
                mViewScreenHeight -= mRecycSpace;
                setMLBottomView();
            } else if (mBean.tasksubs != null && mBean.tasksubs.size() > 0) {
                if (!TextUtils.isEmpty(mBean.task.img)) {
                    list.add(CourseInteractAdapter.ViewType.anim_image);
                    mViewScreenHeight -= mRecycSpace;
                }
                list.add(CourseInteractAdapter.ViewType.anim_image_list);
            } else {
                list.add(CourseInteractAdapter.ViewType.ml_image);
                setMLBottomView();
            }
        } else if (mBean.para54_id == 366) {
            // Drag item; setDragTop subtracts its own header height before the body rows are
            // decided.
            setDragTop();
            if (mBean.showDragAnswer == 0) {//拖拽题戏 分组
                list.add(CourseInteractAdapter.ViewType.drag_option);
                if (mBean.groupsub != null && mBean.groupsub.size() > 1) {
                    mViewScreenHeight -= mRecycSpace;
                }
            } else {//答案清单
                int size = mBean.group == null ? 0 : mBean.group.size();
                for (int i = 0; i < size; i++) {
                    // Answer list view: one row per group, which leaves size - 1 gaps between
                    // rows; for 3 groups that is two spacings off the budget.
                    list.add(CourseInteractAdapter.ViewType.drag_list_answer);
                }
                mViewScreenHeight -= mRecycSpace * (size - 1);
            }
            setDragBottom();
        }
        // Runs last, so the adapter gets the height left after every header, footer and gap
        // subtraction above.
        setRecyclerViewData(list);

        if (isAnimation) {
            setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_come_in));
        }
    }

    /**
     * 竖屏横屏宽高对象
     */
    private void setViewWidthAndHeight() {
        // Portrait uses the full screen width at 16:9; for a width of 1080 the height is 1080 * 9
        // / 16 = 607.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlContent.getLayoutParams();
        if (mPortrait) {
            mMinTimes = 0.7f;
            int screenWidth = WSKJApplication.mScreenWidth;
            int screenHeight = screenWidth * 9 / 16;
            mViewScreenWidth = screenWidth;
            mViewScreenHeight = screenHeight;
        } else {
            mMinTimes = 1;
            int height = WSKJApplication.mScreenHeight;
            int width = WSKJApplication.mScreenWidth;
            // bl measures how far the mScreenHeight:mScreenWidth ratio is from 16:9; within 0.1
            // the two values are taken as the box directly, otherwise the box is fitted to 16:9 on
            // one side.
            double bl = 1.0 * height / width - 16.0 / 9.0;
            if (Math.abs(bl) < 0.1) {
                mViewScreenWidth = WSKJApplication.mScreenHeight;
                mViewScreenHeight = WSKJApplication.mScreenWidth;
            } else if (bl > 0) {
                mViewScreenHeight = WSKJApplication.mScreenWidth;
                mViewScreenWidth = width * 16 / 9;
            } else {
                mViewScreenWidth = WSKJApplication.mScreenHeight;
                mViewScreenHeight = height * 9 / 16;
            }
        }
        // The visible box is 90% of that 16:9 area, e.g. 1920x1080 becomes 1728x972, and it is
        // centred in this view.
        int rlWidth = (int) (mViewScreenWidth * 0.9);
        int rlHeight = (int) (mViewScreenHeight * 0.9);
        layoutParams.width = rlWidth;
        layoutParams.height = rlHeight;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        int padding = (int) (DensityUtil.dp2px(getContext(), 20) * mMinTimes);
        // From here the two fields hold the inner content size: the box minus the scaled 20dp
        // padding on each side. All later budgeting starts from these values.
        mViewScreenWidth = rlWidth - padding * 2;
        mViewScreenHeight = rlHeight - padding * 2;
        mRlContent.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mImgBg.getLayoutParams();
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The background image covers the whole box, padding included, while the content sits
        // inside the padding.
        layoutParams1.width = rlWidth;
        layoutParams1.height = rlHeight;
        mImgBg.setLayoutParams(layoutParams1);
    }

    //重新布局
    public void setRequestedOrientations(boolean portrait) {
        // Does nothing until setData has run once; the rebuild keeps the current bean state and
        // plays no animation.
        if (mBean != null) {
            setData(mBean, portrait, mOnChildViewListener);
        }
    }

    private void findAllView() {
        mRlTop = findViewById(R.id.rlTop);
        mRlRecycleView = findViewById(R.id.rlRecycleView);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRlBottom = findViewById(R.id.rlBottom);
        mImgBg = findViewById(R.id.imgBg);
        mRlContent = findViewById(R.id.rlContent);
    }

    /**
     * 设置recycleview
     */
    private void setInitRecyclerView() {
        Log.e("---------", "------重新布局----");
        // Rows get MATCH_PARENT width by default, so each item spans the list width unless its own
        // layout sets otherwise.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        int spacing = DensityUtil.dp2px(getContext(), 12);
        // setData calls this on every rebuild, so the previous spacing decoration is removed
        // first; otherwise spacing would stack. Only index 0 is removed, so this expects at most
        // one decoration.
        if (mRecyclerView.getItemDecorationCount() > 0)
            mRecyclerView.removeItemDecorationAt(0);
        mRecycSpace = (int) (spacing * mMinTimes);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration((int) (spacing * mMinTimes), 0, false, false);
        mRecyclerView.addItemDecoration(spacesItemDecoration);
    }

    private void setRecyclerViewData(List<CourseInteractAdapter.ViewType> list) {
        // A new adapter is made on each build, because the dimensions and scale passed in change
        // with orientation and state; this view receives its callbacks.
        mCourseInteractAdapter = new CourseInteractAdapter(getContext(), list, mMinTimes, mViewScreenWidth, mViewScreenHeight, mBean, this);
        mRecyclerView.setAdapter(mCourseInteractAdapter);
    }


    //判断题上面的图片
    private void setJudgeTopView() {
        // Header for true/false questions; unlike setDragTop it does not take its height from the
        // budget.
        mRlTop.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_interact_judge_top, null);
        RelativeLayout rlItem = view.findViewById(R.id.rlItem);
        int padding = (int) (DensityUtil.dp2px(getContext(), 12) * mMinTimes);
        rlItem.setPadding(0, 0, 0, padding);

        ImageView imgBg = view.findViewById(R.id.imgBg);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgBg.getLayoutParams();
        layoutParams.width = (int) (DensityUtil.dp2px(getContext(), 136) * mMinTimes);
        layoutParams.height = (int) (DensityUtil.dp2px(getContext(), 44) * mMinTimes);

        TextView tvItem = view.findViewById(R.id.tvItem);
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 * mMinTimes);
        int paddingTvItem = (int) (DensityUtil.dp2px(getContext(), 5) * mMinTimes);
        tvItem.setPadding(0, 0, 0, paddingTvItem);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mRlTop.addView(view, layoutParams2);
    }

    //问答题，点击“提交”布局
    private void setSubmitBottomView() {
        mRlBottom.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_interact_question_submit, null);
        RelativeLayout rlItem = view.findViewById(R.id.rlItem);
        int paddingTop = (int) (DensityUtil.dp2px(getContext(), 12) * mMinTimes);
        rlItem.setPadding(0, paddingTop, 0, 0);

        TextView tvSubmit = view.findViewById(R.id.tvSubmit);
        setTextViewChange(tvSubmit, 70, 30, 15);

        TextView tvTip = view.findViewById(R.id.tvTip);
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * mMinTimes);
        tvTip.setText("*请选择选项后再点击提交");
        tvTip.setVisibility(GONE);
        // Submit only moves on when topic.hasDone() reports a choice; it then sets
        // showQuestionAnly to 1 and rebuilds, which takes setData into the analysis branch.
        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mBean.topic.hasDone()) {
                    tvTip.setText("*请选择选项后再点击提交");
                    tvTip.setVisibility(VISIBLE);
                } else {
                    mBean.showQuestionAnly = 1;
                    setData(mBean, mPortrait, mOnChildViewListener);
                }
            }
        });
        RelativeLayout.LayoutParams layoutParamsTip = (RelativeLayout.LayoutParams) tvTip.getLayoutParams();
        int topPadding = (int) (DensityUtil.dp2px(getContext(), 6) * mMinTimes);
        layoutParamsTip.topMargin = topPadding;

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mRlBottom.addView(view, layoutParams2);
    }

    //问答题，解析页面下方两个按钮
    private void setAnlyBottomView() {
        mRlBottom.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_interact_question_anly_button, null);
        RelativeLayout rlItem = view.findViewById(R.id.rlItem);
        int height = (int) (DensityUtil.dp2px(getContext(), 12) * mMinTimes);
        rlItem.setPadding(0, height, 0, 0);

        TextView tvAgainAnswer = view.findViewById(R.id.tvAgainAnswer);
        setTextViewChange(tvAgainAnswer, 70, 30, 15);

        TextView tvContinuePlay = view.findViewById(R.id.tvContinuePlay);
        tvContinuePlay.setTextColor(mBean.style.get(1).getTextColor());
        setTextViewChange(tvContinuePlay, 70, 30, 15);

        // After a right answer the retry button is hidden and continue is restyled as the main
        // action.
        if (mBean.topic.answerIsRight()) {
            tvAgainAnswer.setVisibility(GONE);
            tvContinuePlay.setBackgroundColor(Color.parseColor("#1899A7"));
            tvContinuePlay.setTextColor(Color.WHITE);
        }

        tvAgainAnswer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry returns to the question screen and clears the recorded answers (each list
                // only when non-null), so the options show unselected.
                mBean.showQuestionAnly = 0;
                if (mBean.topic.selfAnswerMap != null) {
                    mBean.topic.selfAnswerMap.clear();
                }
                if (mBean.topic.selectAnsewerList != null) {
                    mBean.topic.selectAnsewerList.clear();
                }
                setData(mBean, mPortrait, mOnChildViewListener);
            }
        });
        tvContinuePlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                continueNext();
            }
        });

        RelativeLayout.LayoutParams layoutParamsTotal = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsTotal.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mRlBottom.addView(view, layoutParamsTotal);
    }

    /**
     * 设置问答题解析画面的头部的文本
     */
    private void setAnlyTopButton() {
        mRlTop.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_interact_question_state, null);
        RelativeLayout rlItem = view.findViewById(R.id.rlItem);
        int height = (int) (DensityUtil.dp2px(getContext(), 12) * mMinTimes);
        rlItem.setPadding(0, 0, 0, height);

        ImageView imgState = view.findViewById(R.id.imgState);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgState.getLayoutParams();
        layoutParams.width = (int) (DensityUtil.dp2px(getContext(), 38) * mMinTimes);
        layoutParams.height = (int) (DensityUtil.dp2px(getContext(), 38) * mMinTimes);
        layoutParams.bottomMargin = (int) (DensityUtil.dp2px(getContext(), 10) * mMinTimes);

        StrokeTextView tvItem = view.findViewById(R.id.tvItem);
        // Defaults to the correct-answer icon, text and colour, and switches all three to the
        // error set when the answer is not right.
        int imgId = R.mipmap.icon_course_interact_right;
        String text = "回答正确";
        String colorStr = "#1899A7";
        if (!mBean.topic.answerIsRight()) {
            imgId = R.mipmap.icon_course_interact_error;
            text = "回答错误";
            colorStr = "#FF3819";
        }
        tvItem.setTextColor(Color.parseColor(colorStr));
        tvItem.setText(text);
        tvItem.setTextSize(19 * mMinTimes);
        imgState.setImageResource(imgId);
        mRlTop.addView(view);
    }

    /**
     * Edits the params object in place without setLayoutParams; the callers attach the view
     * afterwards, so its first layout uses these sizes.
     */
    private void setTextViewChange(TextView textView, int widthDp, int heightDp, int textSizeDp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeDp * mMinTimes);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = (int) (DensityUtil.dp2px(getContext(), widthDp) * mMinTimes);
        layoutParams.height = (int) (DensityUtil.dp2px(getContext(), heightDp) * mMinTimes);
    }


    //拖拽题，头部提示语
    private void setDragTop() {
        mRlTop.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_interact_drag_top, null);
        RelativeLayout rlItem = view.findViewById(R.id.rlItem);
        int padding = (int) (DensityUtil.dp2px(getContext(), 12) * mMinTimes);
        rlItem.setPadding(padding, 0, padding, padding);
        int height = padding;

        TextView tvTop = view.findViewById(R.id.tvTop);
        tvTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17 * mMinTimes);

        String text = "未知";
        // The text follows the drag state: 0 is sorting into groups, 1 the answer list, 2 success;
        // any other value leaves the fallback text.
        if (mBean.showDragAnswer == 0) {
            text = "请将物品放入对应的分组";
        } else if (mBean.showDragAnswer == 1) {
            text = "答案清单";
        } else if (mBean.showDragAnswer == 2) {
            text = "恭喜你分组成功！";
        }
        tvTop.setText(text);
        mRlTop.addView(view);
        // Header height is estimated as the bottom padding plus one line of tvTop's text, so this
        // count assumes the prompt fits on one line.
        height += getTextHeight(tvTop.getTextSize());
        Log.e("-------", "-----6666------**" + mViewScreenHeight + "---------**" + height);
        mViewScreenHeight -= height;
    }

    /**
     * Line height in pixels for a given px text size: descent is positive and ascent negative, so
     * their difference is the full line height, truncated to int.
     */
    private int getTextHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.descent - fm.ascent);
    }


    //拖拽题，下方按钮布局
    private void setDragBottom() {
        mRlBottom.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_interact_drag_bottom, null);
        RelativeLayout rlItem = view.findViewById(R.id.rlItem);
        int padding = (int) (DensityUtil.dp2px(getContext(), 12) * mMinTimes);
        rlItem.setPadding(0, padding, 0, 0);
        int deignHeight = padding;

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        int size = mBean.group == null ? 0 : mBean.group.size();
        // The grid has one column per group, all in one row. GridLayoutManager rejects a span
        // count below 1, so this needs at least one group.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), size);
        recyclerView.setLayoutManager(layoutManager);

        // Safe to add each time, because the RecyclerView was inflated fresh just above and
        // carries no earlier decoration.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(size, padding, false, false);
        recyclerView.addItemDecoration(itemDecoration);


        List<CourseInteractAdapter.ViewType> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(CourseInteractAdapter.ViewType.drag_group_child);
        }
        TextView tvBtn = view.findViewById(R.id.tvBtn);
        String text = "未知";
        // Button cycle: state 0 shows the group targets and "view answer" (sets 1); state 1 hides
        // them and offers to resume (back to 0); state 2, set by dragFinish, continues playback.
        if (mBean.showDragAnswer == 2) {
            recyclerView.setVisibility(GONE);
            text = "继续播放";
        } else if (mBean.showDragAnswer == 0) {
            recyclerView.setVisibility(VISIBLE);
            text = "查看答案";
        } else if (mBean.showDragAnswer == 1) {
            recyclerView.setVisibility(GONE);
            text = "继续答题";
        }
        tvBtn.setText(text);
        tvBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 * mMinTimes);

        RelativeLayout.LayoutParams layoutParamsBtn = (RelativeLayout.LayoutParams) tvBtn.getLayoutParams();
        layoutParamsBtn.width = (int) (DensityUtil.dp2px(getContext(), 80) * mMinTimes);
        layoutParamsBtn.height = (int) (DensityUtil.dp2px(getContext(), 30) * mMinTimes);
        layoutParamsBtn.topMargin = (int) (DensityUtil.dp2px(getContext(), 15) * mMinTimes);

        RelativeLayout.LayoutParams layoutParamsTotal = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsTotal.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Footer height counted against the budget: the top padding plus the button height and
        // margin. The grid's own height is not included.
        deignHeight += layoutParamsBtn.height + layoutParamsBtn.topMargin;


        tvBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean.showDragAnswer == 2) {
                    continueNext();
                } else if (mBean.showDragAnswer == 0) {
                    mBean.showDragAnswer = 1;
                    setData(mBean, mPortrait, mOnChildViewListener);
                } else if (mBean.showDragAnswer == 1) {
                    mBean.showDragAnswer = 0;
                    setData(mBean, mPortrait, mOnChildViewListener);
                }
            }
        });
        mRlBottom.addView(view, layoutParamsTotal);
        mViewScreenHeight -= deignHeight;

        RelativeLayout.LayoutParams layoutParamsRecyclerView = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Each column is as wide as one of five columns with four gaps, plus gaps between the used
        // ones; e.g. width 1600, padding 36 and 3 groups give (1600 - 144) / 5 = 291, so 291 * 3 +
        // 72 = 945.
        int width = (mViewScreenWidth - padding * 4) / 5 * size + padding * (size - 1);
        layoutParamsRecyclerView.width = width;
        // Runs after the footer subtraction, so the grid takes a third of the height left for the
        // body.
        layoutParamsRecyclerView.height = mViewScreenHeight / 3;
        // A separate adapter with one drag_group_child per group; it shares the bean and this
        // listener with the body adapter.
        CourseInteractAdapter adapter = new CourseInteractAdapter(getContext(), list, mMinTimes, mViewScreenWidth, mViewScreenHeight, mBean, this);
        recyclerView.setAdapter(adapter);
    }


    /**
     * 主观题布局
     */
    private void setMLBottomView() {
        mRlBottom.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_interact_ml_submit, null);
        RelativeLayout rlItem = view.findViewById(R.id.rlItem);
        int padding = (int) (DensityUtil.dp2px(getContext(), 12) * mMinTimes);
        rlItem.setPadding(0, padding, 0, 0);
        int height = padding;

        ImageView imgItem = view.findViewById(R.id.imgItem);
        // Style entry 5 is the button image while the answer is shown and entry 3 otherwise, so
        // answer mode needs at least six style entries.
        String img = mBean.showTaskAnswer == 1 ? mBean.style.get(5).bgimg : mBean.style.get(3).bgimg;

        TextView tvTipBtn = view.findViewById(R.id.tvTipBtn);
        tvTipBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * mMinTimes);
        RelativeLayout.LayoutParams layoutParamsBtn = (RelativeLayout.LayoutParams) tvTipBtn.getLayoutParams();
        layoutParamsBtn.width = (int) (DensityUtil.dp2px(getContext(), 75) * mMinTimes);
        layoutParamsBtn.height = (int) (DensityUtil.dp2px(getContext(), 25) * mMinTimes);

        // This is the same params object as layoutParamsBtn, so the margin goes on the tip button.
        RelativeLayout.LayoutParams layoutParamsBtn2 = (RelativeLayout.LayoutParams) tvTipBtn.getLayoutParams();
        layoutParamsBtn2.topMargin = (int) (DensityUtil.dp2px(getContext(), 9) * mMinTimes);

        TextView tvTip = view.findViewById(R.id.tvTip);
        RelativeLayout.LayoutParams layoutParamsTip = (RelativeLayout.LayoutParams) tvTip.getLayoutParams();
        layoutParamsTip.topMargin = (int) (DensityUtil.dp2px(getContext(), 9) * mMinTimes);
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * mMinTimes);
        // For subjective input that is not yet in answer mode, the tip is INVISIBLE so its space
        // is kept for later messages, and the tip button's height and margin are counted in the
        // budget.
        if (!TextUtils.isEmpty(mBean.task.mkeys) && mBean.showTaskAnswer == 0) {//主观题
            String text = "*请输入内容才能操作";
            tvTip.setText(text);
            tvTip.setVisibility(View.INVISIBLE);
            height += layoutParamsBtn.height + layoutParamsBtn2.topMargin;
        } else {
            tvTip.setVisibility(View.GONE);
            tvTipBtn.setVisibility(View.GONE);
        }
        imgItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For subjective tasks the image button leaves answer mode, or continues once the
                // task is right, or else shows a tip that depends on hasDone (nothing entered
                // versus wrong entry). Other tasks simply continue.
                if (!TextUtils.isEmpty(mBean.task.mkeys)) {
                    if (mBean.showTaskAnswer == 1) {
                        mBean.showTaskAnswer = 0;
                        setData(mBean, mPortrait, mOnChildViewListener);
                    } else if (mBean.task.answerIsRight()) {
                        continueNext();
                    } else {
                        String tip = "*请输入内容才能操作";
                        if (mBean.task.hasDone()) {
                            tip = "*你的内容有误，请修改后再操作";
                        }
                        tvTip.setText(tip);
                        tvTip.setVisibility(VISIBLE);
                    }
                } else {
                    continueNext();
                }
            }
        });
        tvTipBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the answer: with showTaskAnswer set to 1, the rebuild enters the first
                // task branch and this footer swaps to style image 5.
                mBean.showTaskAnswer = 1;
                setData(mBean, mPortrait, mOnChildViewListener);
            }
        });

        RelativeLayout.LayoutParams layoutParamsTotal = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsTotal.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mRlBottom.addView(view, layoutParamsTotal);

        Log.e("-----------", "-------实际高度-----**" + mViewScreenHeight + "----------**" + height);
        // The footer height comes off first; the button image is then limited to the content width
        // and to 10% of the height that remains.
        mViewScreenHeight -= height;
        CourseInteractAdapter.setImageSizeLimitWidth(getContext(), imgItem, img, mViewScreenWidth, (int) (mViewScreenHeight * 0.1), mMinTimes, null, mBean.downloadDataPath, true);
    }

    @Override
    public void continueNext() {
        // Footer buttons also call this; without a listener, moving on does nothing.
        if (mOnChildViewListener != null)
            mOnChildViewListener.continueNext();
    }

    @Override
    public void showResult(boolean isRight) {
    }

    /**
     * The adapter signals that the drag is complete; state 2 rebuilds with the success header,
     * hides the group grid and shows continue.
     */
    @Override
    public void dragFinish() {
        mBean.showDragAnswer = 2;
        setData(mBean, mPortrait, mOnChildViewListener);
    }

    @Override
    public void skipNextVI(int index) {
        // Forwarded to the listener only when one is set.
        if (mOnChildViewListener != null)
            mOnChildViewListener.skipNextVI(index);
    }
}
