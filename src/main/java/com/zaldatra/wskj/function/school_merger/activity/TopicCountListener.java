/*
 * Handles a topic count response for SpecialPracticeActivity: it writes counts into mCount,
 * leaving it "" when the result is null, and pushes the value to the adapter. On failure it sets
 * status 3 or 2, which also hides the bottom bar.
 */
package com.zaldatra.wskj.function.school_merger.activity;

import com.zaldatra.wskj.function.school_merger.bean.TopicCountBean;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

class TopicCountListener extends OnHttpServiceListener<TopicCountBean> {
    final SpecialPracticeActivity activity;

    TopicCountListener(SpecialPracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void result(TopicCountBean topicCountBean) {
        activity.dismissLoading(null);
        activity.mCount = "";
        if (null != topicCountBean) {
            activity.mCount = topicCountBean.counts;
        }
        activity.mAdapter.setCount(activity.mCount);

    }

    @Override
    public void error(String error) {
        activity.dismissLoading(error);
        activity.setEmptyDefault(3);
    }

    @Override
    public void notNet(String hint) {
        activity.dismissLoading(hint);
        activity.setEmptyDefault(2);
    }
}
