/*
 * Seven callbacks that hand beans for a tapped item to the implementer. Four of them also carry a
 * pageId string and a position.
 */
package com.zaldatra.wskj.function.homepage.imp;

import com.zaldatra.wskj.function.homepage.adapter.HomepageChildAdapter;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBaseGroupBean;
import com.zaldatra.wskj.function.homepage.bean.HomeVajraDistricTotalBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.homepage.fragment.HomeCourseListFragment;

public interface OnHomepageClickListener {

    /**
     * The only callback that takes a HomepageChildAdapter.DetailType together with a child bean.
     */
    void skipToDetail(HomepageChildAdapter.DetailType type, HomeDataChildBean data);

    /**
     * Unlike the news and list variants, this one adds an int type.
     */
    void skipToCloudCourse(HomeDataBaseGroupBean groupBean, String pageId, int position, int type);

    void skipToNews(HomeDataBaseGroupBean groupBean, String pageId, int position);

    void skipToWelfList(HomeDataBaseGroupBean groupBean, String pageId, int position);

    /**
     * Takes both an int pageType and a HomeCourseListFragment.Label, plus labelName as text.
     */
    void skipChooseCourse(HomeDataBaseGroupBean rankBean, String pageId, int pageType, HomeCourseListFragment.Label type, String labelName);

    void businessClick(HomeDataGroupBean groupBean);

    void vajraDistricClick(HomeDataBaseGroupBean groupBean, HomeVajraDistricTotalBean.VajraDistricBean district);
}
