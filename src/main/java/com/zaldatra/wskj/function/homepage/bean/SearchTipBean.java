/*
 * Pairs a view type of the search-tip adapter with the list of strings shown under it, as a plain
 * holder with public fields.
 */
package com.zaldatra.wskj.function.homepage.bean;

import com.zaldatra.wskj.function.homepage.adapter.HomepageSearchTipAdapter;

import java.util.List;

public class SearchTipBean {

    public SearchTipBean(HomepageSearchTipAdapter.ViewType viewType, List<String> list) {
        this.viewType = viewType;
        this.list = list;
    }

    public HomepageSearchTipAdapter.ViewType viewType;
    public List<String> list;

}
