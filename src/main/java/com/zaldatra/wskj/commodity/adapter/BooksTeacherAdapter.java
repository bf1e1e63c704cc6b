/*
 * Shows a teacher list in which each row has a round avatar, a name, an optional tag line and a
 * description that opens and closes. Whether a row is expanded is kept in mExpandMap, keyed by
 * layout position. Clicking the row flips that entry, and setExpandState redraws the detail text
 * and the arrow from it. updateAllData clears the map before replacing the data, so old flags do
 * not carry over to new items at the same positions. Tapping the avatar opens the teacher detail
 * screen, using the kind id given at construction.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.commodity.bean.SchoolCourseDetailBean;
import com.zaldatra.wskj.commodity.fragment.BooksTeacherFragment;
import com.zaldatra.wskj.textual.activity.TeacherDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BooksTeacherAdapter extends SuperAdapter<SchoolCourseDetailBean.TeacherBean> {

    private String mKindId;
    private BooksTeacherFragment.FROM mFrom;
    /**
     * A missing key means collapsed; only positions that have been clicked get an entry.
     */
    private Map<Integer, Boolean> mExpandMap = new HashMap<>();


    public BooksTeacherAdapter(Context context,
                               List<SchoolCourseDetailBean.TeacherBean> items, String kindId, BooksTeacherFragment.FROM from) {
        super(context, items, R.layout.layout_goods_detail_teacher_item);
        mKindId = kindId;
        mFrom = from;
    }

    /**
     * The map must be cleared first because its keys are positions, not teachers.
     */
    public void updateAllData(List<SchoolCourseDetailBean.TeacherBean> list) {
        mExpandMap.clear();
        replaceAll(list);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SchoolCourseDetailBean.TeacherBean item) {
        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        ImageGlideUtil.setCircleImagePerson(mContext, imgIcon, item.img);
        LinearLayout llTeacher = holder.findViewById(R.id.llTeacher);
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.teacher);
        TextView tvPosition = holder.findViewById(R.id.tvPosition);
        String tagItem = item.getTag();
        if (TextUtils.isEmpty(tagItem)) {
            tvPosition.setVisibility(View.GONE);
        } else {
            tvPosition.setText(tagItem);
            tvPosition.setVisibility(View.VISIBLE);
        }
        ImageView imgExpand = holder.findViewById(R.id.imgExpand);
        TextView tvDetail = holder.findViewById(R.id.tvDetail);
        // The key is boxed once, so the click listener and setExpandState use the same object that
        // the map stores.
        Integer key = layoutPosition;
        setExpandState(tvDetail, imgExpand, key, item);
        llTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing or false entry becomes true, and a true entry becomes false. The
                // containsKey check comes first so get never returns null to be unboxed.
                if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
                    mExpandMap.put(key, false);
                } else {
                    mExpandMap.put(key, true);
                }
                setExpandState(tvDetail, imgExpand, key, item);
            }
        });
        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the teacher id is null or empty, the tap does nothing.
                if (!TextUtils.isEmpty(item.teacher_id)) {
                    TeacherDetailActivity.skipToCurrent(mContext, mKindId, item.teacher_id);
                }
            }
        });
    }

    /**
     * Expanded rows show the detail text with a down arrow; collapsed rows hide it and show a
     * right arrow. If info is empty, the arrow becomes invisible but keeps its space, and the
     * detail stays hidden whatever the map says.
     */
    private void setExpandState(TextView tvDetail, ImageView imgExpand, Integer key,
                                SchoolCourseDetailBean.TeacherBean item) {
        int visibility = View.GONE;
        int expandImg = R.mipmap.icon_arrow_right;
        if (mExpandMap.containsKey(key) && mExpandMap.get(key)) {
            visibility = View.VISIBLE;
            expandImg = R.mipmap.icon_arrow_down;
        }
        tvDetail.setVisibility(visibility);
        imgExpand.setImageResource(expandImg);
        // The arrow is made visible again on each bind because a recycled view may have been
        // hidden by the empty-info case.
        imgExpand.setVisibility(View.VISIBLE);
        tvDetail.setText(item.info);
        if (TextUtils.isEmpty(item.info)) {
            imgExpand.setVisibility(View.INVISIBLE);
            tvDetail.setVisibility(View.GONE);
        }
    }
}
