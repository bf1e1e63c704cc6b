/*
 * Shows a full-width list of string options as a drop-down below an anchor view. The chosen item
 * is saved with SPUtil under the caller's key, and that stored value is handed to the adapter the
 * next time the list opens. Choosing an item updates the adapter, saves it, notifies the optional
 * listener, and closes the pop-up after 100 ms. Each show creates a new CustomPopwindow in mPop,
 * so dismiss and isShow act only on the most recent one.
 */
package com.zaldatra.wskj.vocational_education.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.adapter.TypeSelectPopAdapter;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.view.CustomPopwindow;
import com.zaldatra.wskj.view.TypeSelectPop;

import java.util.Arrays;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 选题类型选择 pop
 */

public class VETypeSelectPop {

    /**
     * This is null until the first show, and each show replaces it.
     */
    private CustomPopwindow mPop;

    public interface TypeSelectListener {
        void selectItem(int position, String item);
    }

    public void showTyoeSelectPop(Context context, int arrayId, String key, View view, TypeSelectPop.TypeSelectListener listener) {
        // The resource array becomes a fixed-size list that is passed on unchanged.
        List<String> normalStringList = Arrays.asList(context.getResources().getStringArray(arrayId));
        showTyoeSelectPop(context, normalStringList, key, view, listener);
    }

    public void showTyoeSelectPop(Context context, List<String> normalStringList, String key, View view, TypeSelectPop.TypeSelectListener listener) {
        mPop = new CustomPopwindow();
        View inflater = LayoutInflater.from(context).inflate(R.layout.layout_type_select_pop, null);
        inflater.findViewById(R.id.viewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPop.dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) inflater.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The saved value for key is handed to the adapter so it can mark the current choice.
        TypeSelectPopAdapter adapter = new TypeSelectPopAdapter(context, normalStringList, SPUtil.getShareStringData(key));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                String item = adapter.getItem(position);
                adapter.setSelectItem(item);
                SPUtil.setShareStringData(key, item);
                if (listener != null) {
                    listener.selectItem(position, item);
                }
                // The close is delayed 100 ms through WSKJApplication.postDelay, and the runnable
                // reads mPop only when it runs.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        mPop.dismiss();
                    }
                }, 100);
            }
        });
        recyclerView.setAdapter(adapter);

        mPop.setContentView(inflater);
        // A background drawable is set because PopupWindow needs one to react to outside touches
        // on older Android versions.
        mPop.setBackgroundDrawable(new ColorDrawable());
        mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setAnimationStyle(R.style.typeSelectPop);

        mPop.showAsDropDown(view);
        mPop.setFocusable(true); // 设置PopupWindow可获得焦点
        mPop.setTouchable(true); // 设置PopupWindow可触摸
        mPop.setOutsideTouchable(true);
    }

    /**
     * The context must be an Activity, otherwise the cast throws ClassCastException. This sets the
     * window's alpha and adds FLAG_DIM_BEHIND, and an alpha of 1.0 leaves the window fully opaque.
     */
    public static void setBackgroundAlpha(float alpha, Context context) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * It is safe to call before any show or after a close; it does nothing then.
     */
    public void dismiss() {
        if(mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
    }

    /**
     * Every call logs the current state at error level. It returns true only when a pop-up exists
     * and is showing.
     */
    public boolean isShow() {
        Log.e( "--------", "-----1111-----" + (mPop != null && mPop.isShowing()));
        if(mPop != null && mPop.isShowing()) {
            return true;
        }
        return false;
    }

}
