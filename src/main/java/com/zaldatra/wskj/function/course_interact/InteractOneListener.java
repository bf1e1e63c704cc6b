/*
 * Handles the one-component response for a CourseInteractTotalView. On success it dismisses
 * loading and inserts the component right after pos if its style map is non-empty. It then calls
 * skipToNext, so the fetched component is shown next. Errors and no-network only dismiss loading
 * with the message and leave the current view shown.
 */
package com.zaldatra.wskj.function.course_interact;

import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

class InteractOneListener extends OnHttpServiceListener<CourseInteractOneBean> {
    final CourseInteractTotalView totalView;
    final int pos;
    final CourseInteractView view;
    InteractOneListener(CourseInteractTotalView totalView, int pos, CourseInteractView view){
        this.totalView = totalView;
        this.pos = pos;
        this.view = view;
    }

    @Override
    public void result(CourseInteractOneBean bean) {
        if(totalView.mListener != null) {
            totalView.mListener.dismissLoading(null);
        }
        if(bean != null && bean.interactives != null && bean.interactives.style != null && bean.interactives.style.size() > 0) {
            // At the last position the bean is appended; otherwise it is inserted at pos + 1,
            // shifting later components back.
            if (pos == totalView.mBeanList.size() - 1) {
                totalView.mBeanList.add(bean.interactives);
            } else {
                totalView.mBeanList.add(pos + 1, bean.interactives);
            }
        }
        // Runs even when the response was rejected, so the next original component, or
        // continueNext, follows.
        totalView.skipToNext(view, pos);
    }

    @Override
    public void error(String errorInfo) {
        if(totalView.mListener != null) {
            totalView.mListener.dismissLoading(errorInfo);
        }
    }

    @Override
    public void notNet(String des) {
        if(totalView.mListener != null) {
            totalView.mListener.dismissLoading(des);
        }
    }
}
