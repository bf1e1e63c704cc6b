/*
 * Shows a course's interactive components one at a time as a full-size overlay. setData copies the
 * list, resets each bean's answer state and shows position 0. Each child CourseInteractView
 * reports completion through OnChildViewListener. skipToNext then plays an exit animation and, 500
 * ms later, removes all children and shows the next position, or calls OnCIListener.continueNext
 * after the last one. InteractOneListener shares mBeanList and mListener and can insert a fetched
 * component right after the current position.
 */
package com.zaldatra.wskj.function.course_interact;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseInteractTotalView extends RelativeLayout {

    private String mCourseId;
    private String mDownloadDataPath;
    private boolean mPortrait;
    /**
     * Package-visible because InteractOneListener inserts into this list and reads mListener
     * directly.
     */
    List<CourseInteractBean> mBeanList;
    OnCIListener mListener;

    /**
     * Position to child view; it holds at most the one visible child and is cleared before each
     * new child is added.
     */
    private Map<Integer, CourseInteractView> mViewMap;

    private Map<Integer, CourseInteractBean> mVideoInteractMap;

    public CourseInteractTotalView(Context context) {
        super(context);
    }

    public CourseInteractTotalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseInteractTotalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns early when nothing changed; otherwise it forwards the value to every live child, and
     * setChildView passes it to children created later.
     */
    public void setRequestedOrientations(boolean mPortrait){
        if(this.mPortrait == mPortrait){
            return;
        }
        this.mPortrait = mPortrait;
        if(mViewMap != null){
            for(CourseInteractView view : mViewMap.values()){
                view.setRequestedOrientations(mPortrait);
            }
        }
    }

    /**
     * The beans themselves are modified, so the caller's objects lose their answers too. list must
     * be non-empty, because setChildView(0) calls get(0). groupsub must be non-null whenever group
     * is non-null. The copy keeps later inserts by InteractOneListener out of the caller's list.
     */
    public void setData(String courseId, List<CourseInteractBean> list, String downloadDataPath, OnCIListener ciListener){
        this.mCourseId = courseId;
        this.mDownloadDataPath = downloadDataPath;
        mBeanList = new ArrayList<>();
        mBeanList.addAll(list);
        mListener = ciListener;
        for(CourseInteractBean one : mBeanList){
            one.showQuestionAnly = 0;
            one.showDragAnswer = 0;
            one.downloadDataPath = downloadDataPath;
            if(one.group != null){
                for(CourseInteractBean.GroupBean oneG : one.group){
                    oneG.selfList.clear();
                }
                for(CourseInteractBean.GroupSubBean oneG : one.groupsub){
                    oneG.selfSelected = false;
                }
            }
            if(one.topic != null){
                if(one.topic.selectAnsewerList != null) {
                    one.topic.selectAnsewerList.clear();
                }
                one.topic.selfAnswerMap.clear();
            }
            if(one.task != null){
                one.task.selfKey = "";
            }
        }
        mViewMap = new HashMap<>();
        removeAllViews();
        setChildView(0);
    }

    /**
     * continueNext always advances; skipNextVI goes to getNextVI only for a positive ruleId and
     * advances normally for zero or below.
     */
    private void setChildView(final int pos){
        final CourseInteractView view = new CourseInteractView(getContext());
        view.setData(mBeanList.get(pos), mPortrait, true, new OnChildViewListener() {
            @Override
            public void continueNext() {
                skipToNext(view, pos);
            }

            @Override
            public void skipNextVI(int ruleId) {
                if(ruleId > 0){
                    getNextVI(view, ruleId, pos);
                }else{
                    skipToNext(view, pos);
                }
            }
        });

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setBackgroundColor(Color.BLACK);
        // Alpha 100 of 255 makes the black backdrop about 39 percent opaque, dimming whatever lies
        // beneath.
        view.getBackground().setAlpha(100);
        addView(view, params);

        ImageView backSettingIV = new ImageView(getContext());
        backSettingIV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        backSettingIV.setImageResource(R.mipmap.icon_goods_detail_back);
        int padding = DensityUtil.dp2px(getContext(), 12f);
        backSettingIV.setPadding(padding, padding, padding, padding);
        // Added after the child view, so the back button draws above it and receives clicks first.
        addView(backSettingIV);
        backSettingIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.backLast();
                }
            }
        });

        mViewMap.put(pos, view);
    }


    /**
     * Package-visible so InteractOneListener can call it. Position pos + 1 is read after any
     * insertion, so an inserted component shows next. With three beans and pos 2, 2 < 2 fails and
     * continueNext is called.
     */
    final void skipToNext(CourseInteractView view, final int pos){
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_come_out);
        view.startAnimation(animation);
        // The 500 ms delay gives the exit animation time to play before the view is removed.
        WSKJApplication.postDelay(new Runnable() {
            @Override
            public void run() {
                mViewMap.clear();
                removeAllViews();
                if(pos < mBeanList.size() - 1){
                    setChildView(pos + 1);
                }else{
                    if(mListener != null){
                        mListener.continueNext();
                    }
                }
            }
        }, 500);
    }


    private void getNextVI(final CourseInteractView view, int ruleId, final int pos){
    }

    /**
     * Consumes every touch that reaches this layout, so taps on the overlay do not fall through to
     * views beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * InteractOneListener calls dismissLoading with null on success and with the error or
     * no-network message on failure.
     */
    public interface OnCIListener{
        void showLoading();
        void dismissLoading(String error);
        void continueNext();

        void backLast();
    }

    public interface OnChildViewListener{
        void continueNext();
        void skipNextVI(int ruleId);
    }

}
