/*
 * Wraps the category type entries and a list of search strings.
 */
package com.zaldatra.wskj.function.homepage.bean;

import java.util.List;

public class HomeTypeTotalBean {

    public List<HomeTypeBean>category;
    public List<String>searchList;
}
