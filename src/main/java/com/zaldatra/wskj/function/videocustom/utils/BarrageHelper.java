/*
 * Feeds text items into barrage display parents held as weak references. add registers parents in
 * order, with index 0 serving the first line and index 1 the second. The three add methods build
 * one DanMuModel per answer through createDanMuView and push it to the chosen parent. After
 * release the list is null, so nothing further is registered or shown.
 */
package com.zaldatra.wskj.function.videocustom.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.norveza.danmuku.model.DanMuModel;
import com.norveza.danmuku.model.utils.DimensionUtil;
import com.norveza.danmuku.view.IDanMuParent;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.videocustom.bean.BarrageBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BarrageHelper {
    private Context mContext;
    /**
     * Weak references do not keep parents alive; an entry whose parent was collected is skipped
     * when adding.
     */
    private ArrayList<WeakReference<IDanMuParent>> mDanMuViewParents;

    public BarrageHelper(Context context){
        // The application context is kept instead of the caller's, so the helper does not hold on
        // to a shorter-lived context.
        mContext = context.getApplicationContext();
        mDanMuViewParents = new ArrayList<>();
    }

    public void release(){
        if(mDanMuViewParents != null){
            // Each still-live parent is released before the list is cleared and nulled; a second
            // release call finds the list null and only nulls the context again.
            for (WeakReference<IDanMuParent> wr:mDanMuViewParents){
                if(wr!=null){
                    IDanMuParent iDanMuParent = wr.get();
                    if(iDanMuParent!=null){
                        iDanMuParent.release();
                    }
                }
            }
            mDanMuViewParents.clear();
            mDanMuViewParents = null;
        }
        mContext = null;
    }

    public void add(IDanMuParent danMuParent){
        if(danMuParent !=null){
            // The parent is cleared before registration so it starts empty; a null parent is still
            // registered as an empty reference that later adds skip.
            danMuParent.clear();
        }
        if(mDanMuViewParents !=null)
            mDanMuViewParents.add(new WeakReference(danMuParent));
    }

    //添加用户自己的弹幕
    public void addUserDanMu(String answer, boolean isFirstLine){
        if(mDanMuViewParents !=null) {
            // Needs at least one registered parent, and at least two when isFirstLine is false, or
            // get throws IndexOutOfBoundsException.
            WeakReference<IDanMuParent> danMuParentWR = mDanMuViewParents.get(0);
            if(!isFirstLine) danMuParentWR = mDanMuViewParents.get(1);
            DanMuModel danMuModel = createDanMuView(answer);
            // The theme color replaces createDanMuView's white text, and ADD_NEXT is set on this
            // model only.
            danMuModel.textColor = ContextCompat.getColor(mContext,R.color.color_app_theme);
            danMuModel.ADD_NEXT = true;
            if (danMuParentWR != null && danMuModel != null && danMuParentWR.get() != null) {
                danMuParentWR.get().add(danMuModel);
            }
        }
    }

    //当这一批过去的快的时候，回答已无条件插到下面
    public void stopShowMoreDanMu(String answer, boolean isFirstLine){
        if(mDanMuViewParents !=null) {
            WeakReference<IDanMuParent> danMuParentWR = mDanMuViewParents.get(0);
            if(!isFirstLine){
                danMuParentWR = mDanMuViewParents.get(1);
            }
            DanMuModel danMuModel = createDanMuView(answer);
            danMuModel.textColor = ContextCompat.getColor(mContext,R.color.color_app_theme);
            // Same steps as addUserDanMu, except that the flag set is IS_TOP_ADD_ANYMORE instead
            // of ADD_NEXT.
            danMuModel.IS_TOP_ADD_ANYMORE = true;
            if(danMuParentWR!=null && danMuModel!=null && danMuParentWR.get()!=null){
                danMuParentWR.get().add(danMuModel);
            }
        }
    }

    public void addDanMu(List<BarrageBean> data, boolean isFirstLine){
        // Null or empty data returns before any parent is looked up, so an empty batch never
        // touches the list.
        if(data==null || data.size()<1){
            return;
        }
        if(mDanMuViewParents !=null) {
            WeakReference<IDanMuParent> danMuParentWR = mDanMuViewParents.get(0);
            if(!isFirstLine){
                danMuParentWR = mDanMuViewParents.get(1);
            }
            for (BarrageBean item : data) {
                // Items keep the default white style; the reference is read again for each item,
                // so a parent collected mid-loop drops the remaining items.
                DanMuModel danMuModel = createDanMuView(item.answer);
                if(danMuParentWR!=null && danMuModel!=null && danMuParentWR.get()!=null){
                    danMuParentWR.get().add(danMuModel);
                }
            }
        }
    }

    private DanMuModel createDanMuView(String answer) {
        // Sizes given in dp or sp are converted to pixels for the context's display; text defaults
        // to white on the corners_danmu background, and touch is turned off.
        DanMuModel danMuModel = new DanMuModel();
        danMuModel.setDisplayType(1);
        danMuModel.setPriority(50);
        danMuModel.marginLeft = DimensionUtil.dpToPx(mContext, 30);
        danMuModel.textSize = DimensionUtil.spToPx(mContext, 14);
        danMuModel.textColor = ContextCompat.getColor(mContext, R.color.white);
        danMuModel.textMarginLeft = DimensionUtil.dpToPx(mContext, 5);
        danMuModel.text = answer;
        danMuModel.textBackground = ContextCompat.getDrawable(mContext, R.drawable.corners_danmu);
        danMuModel.textBackgroundMarginLeft = DimensionUtil.dpToPx(mContext, 15);
        danMuModel.textBackgroundPaddingTop = DimensionUtil.dpToPx(mContext, 3);
        danMuModel.textBackgroundPaddingBottom = DimensionUtil.dpToPx(mContext, 3);
        danMuModel.textBackgroundPaddingRight = DimensionUtil.dpToPx(mContext, 15);
        danMuModel.enableTouch(false);
        return danMuModel;
    }
}
