/*
 * Lists classes for homework management, showing either a class row or an empty-state row
 * according to each ClassBean's bookWorkIndexEnum. The view type is that enum's ordinal.
 * getLayoutId sends the content ordinal to the class layout and every other value to the empty
 * layout. onBind then fills the empty view with a no-class message and icon, or fills the class
 * name and its homework count.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.ClassBean;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.util.BookWorkEmptyUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 描述：作业管理
 */
public class AssignWorkManagerAdapter extends SuperAdapter<ClassBean> {

    public AssignWorkManagerAdapter(Context context, List<ClassBean> items) {
        super(context, items, new SimpleMulItemViewType<ClassBean>() {
            @Override
            public int getItemViewType(int position, ClassBean classBean) {
                return classBean.bookWorkIndexEnum.ordinal();
            }

            @Override
            public int getLayoutId(int viewType) {
                // Any value other than content falls through to the empty-state layout.
                if (viewType == BookWorkIndexEnum.content.ordinal()) {
                    return R.layout.item_book_work_assign_manager;
                }
                return R.layout.item_book_work_index_empty;
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutPosition, ClassBean item) {
        if (viewType == BookWorkIndexEnum.empty.ordinal()) {
            // The empty row says no class exists yet, so homework cannot be assigned.
            BookWorkEmptyUtil.setEmptyView(superViewHolder.itemView, "您还没有创建班级无法布置作业", R.mipmap.icon_bq_default_no_goods);
        } else {
            TextView tvTitle = superViewHolder.findViewById(R.id.tvTitle);
            tvTitle.setText(item.name);
            TextView tvPerson = superViewHolder.findViewById(R.id.tvPerson);
            // The count is shown after a homework label.
            tvPerson.setText("作业：" + item.subcounts);
        }
    }
}
