/*
 * Binds school course entries into swipe-to-delete rows that DeleteBaseAdapter builds from a
 * content layout and a sliding delete layout. The base class creates holders through setViewHolder
 * and binds first. This class then sizes the delete button to the content row's measured height
 * and fills in the cover image and course name. It also sends study-button and image clicks, with
 * the bound position, to a separate course listener.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.DeleteBaseAdapter;
import com.zaldatra.wskj.adapter.viewholder.DeleteBaseViewHolder;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.platform.bean.SchoolCourseListBean;

import java.util.List;

public class StudyCourseSchoolCourseAdapter extends DeleteBaseAdapter<SchoolCourseListBean.CourseBean> {
    /**
     * Kept here for the image loader calls in onBindViewHolder.
     */
    private Context mContext;
    private StudyCourseSchoolCourseListener mCourseSchoolCourseListener;
    public StudyCourseSchoolCourseAdapter(Context context, List<SchoolCourseListBean.CourseBean> list, IonSlidingViewClickListener slidingListener, StudyCourseSchoolCourseListener courseSchoolCourseListener) {
        super(context, list, R.layout.layout_study_school_course_item, R.layout.layout_sliding_delete_item, slidingListener);
        mContext = context;
        mCourseSchoolCourseListener = courseSchoolCourseListener;
    }

    @Override
    public DeleteBaseViewHolder setViewHolder(View itemView, View delete) {
        // The base adapter calls this with the inflated content and delete views; the cast in
        // onBindViewHolder depends on this returning the nested holder type.
        return new StudyCloudCourseViewHolder(itemView, delete);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binding runs before the row-specific views are filled.
        super.onBindViewHolder(holder, position);
        StudyCloudCourseViewHolder viewHolder = (StudyCloudCourseViewHolder) holder;
        // The content height is known only after a layout pass, so the resize waits for the next
        // global layout.
        viewHolder.rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the resize runs one time per bind instead of on every later
                // layout pass.
                viewHolder.rlContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The cast requires the delete button's parent to be a RelativeLayout; rlContent
                // and btn_Delete come from DeleteBaseViewHolder.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.btn_Delete.getLayoutParams();
                int height = viewHolder.rlContent.getHeight();
                // Makes the delete button exactly as tall as the content row, e.g. a content row
                // of 240 px gives a 240 px button.
                layoutParams.height = height;
                viewHolder.btn_Delete.setLayoutParams(layoutParams);
            }
        });
        SchoolCourseListBean.CourseBean courseBean = getItem(position);
        ImageGlideUtil.setImage(mContext,viewHolder.imgIcon,courseBean.bigimg,ImageGlideUtil.TYPE_16_9);
        viewHolder.tvName.setText(courseBean.course);
        // When no course listener was given, neither click handler is attached.
        if (mCourseSchoolCourseListener != null){
            viewHolder.tvStudy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position passed to this bind call, not one looked up when the click
                    // happens.
                    mCourseSchoolCourseListener.toStudy(position);
                }
            });
            viewHolder.imgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCourseSchoolCourseListener.toDetail(position);
                }
            });
        }
    }
    /**
     * Holder whose study button is the view with id tvEnter in the content layout.
     */
    public static class StudyCloudCourseViewHolder extends DeleteBaseViewHolder {
        ImageView imgIcon;
        TextView tvName;
        TextView tvStudy;
        public StudyCloudCourseViewHolder(View view, View contentView) {
            super(view, contentView);

            imgIcon = contentView.findViewById(R.id.imgIcon);
            tvName = contentView.findViewById(R.id.tvName);
            tvStudy = contentView.findViewById(R.id.tvEnter);
        }
    }
    /**
     * Both callbacks receive the adapter position the row had when it was bound.
     */
    public interface StudyCourseSchoolCourseListener {
        void toStudy(int position);
        void toDetail(int position);
    }
}
