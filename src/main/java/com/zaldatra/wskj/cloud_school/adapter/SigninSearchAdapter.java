/*
 * Renders check-in search results as a mixed list. String items become a header row showing that
 * text, and every other item is cast to SignUserBean and shown as a user row. A user row shows
 * name, number, college and time fields, hiding each field and its divider when the value is
 * empty. When there is no time, it also hides the last divider that is still visible.
 */
package com.zaldatra.wskj.cloud_school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_school.bean.SignUserTotalBean;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

//学习首页-签到搜索
public class SigninSearchAdapter extends SuperAdapter<Object> {

    /**
     * View type for String items. Every non-String item gets TYPE_TWO, so the list must hold only
     * Strings and SignUserBean objects, or the cast in onBind fails.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 2;

    public SigninSearchAdapter(Context context, List<Object> datas) {
        super(context, datas, new SimpleMulItemViewType<Object>() {
            @Override
            public int getItemViewType(int position, Object item) {
                if (item instanceof String) {
                    return TYPE_ONE;
                } else {
                    return TYPE_TWO;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_ONE) {
                    return R.layout.layout_signin_search_item_one;
                } else {
                    return R.layout.layout_signin_search_item_two;
                }
            }
        });

    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        TextViewUtil.setBackgroundShape(holder.itemView);

        if (viewType == TYPE_ONE) {
            TextView tvSigninNum = (TextView) holder.findViewById(R.id.tvSigninNum);

            tvSigninNum.setText((String) item);
        } else {
            LinearLayout llName = (LinearLayout) holder.findViewById(R.id.llName);
            TextView tvName = (TextView) holder.findViewById(R.id.tvName);
            View vlName = holder.findViewById(R.id.vlName);
            LinearLayout llNum = (LinearLayout) holder.findViewById(R.id.llNum);
            TextView tvNum = (TextView) holder.findViewById(R.id.tvNum);
            View vlNum = holder.findViewById(R.id.vlNum);
            LinearLayout llCollege = (LinearLayout) holder.findViewById(R.id.llCollege);
            TextView tvCollege = (TextView) holder.findViewById(R.id.tvCollege);
            View vlCollege = holder.findViewById(R.id.vlCollege);
            LinearLayout llTime = (LinearLayout) holder.findViewById(R.id.llTime);
            TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);

            SignUserTotalBean.SignUserBean signUserBean = (SignUserTotalBean.SignUserBean) item;

            setTextVisible(llName, tvName, vlName, signUserBean.name);
            // Only the number and college dividers can become the last visible divider. College
            // wins when both are shown, and the name divider is never chosen.
            View visibleLine = setTextVisible(llNum, tvNum, vlNum, signUserBean.partnercode);
            View collegeLine = setTextVisible(llCollege, tvCollege, vlCollege, signUserBean.dept);
            if (collegeLine != null) {
                visibleLine = collegeLine;
            }
            // Time is the last field and has no divider of its own.
            setTextVisible(llTime, tvTime, null, signUserBean.createtime);

            //没有时间时隐藏最后一条分隔线
            if (TextUtils.isEmpty(signUserBean.createtime) && visibleLine != null) {
                visibleLine.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets the text, shows or hides the field and its divider together, and returns the divider
     * only when the field is visible, otherwise null. Example: with partnercode and dept set, the
     * college call returns vlCollege, and onBind hides it if createtime is empty.
     */
    private View setTextVisible(LinearLayout linearLayout, TextView textView, View vline, String str) {
        int visible = View.VISIBLE;
        textView.setText(str);
        if (TextUtils.isEmpty(str)) {
            visible = View.GONE;
        }
        linearLayout.setVisibility(visible);
        if (vline != null)
            vline.setVisibility(visible);
        if (visible == View.VISIBLE) {
            return vline;
        }
        return null;
    }
}
