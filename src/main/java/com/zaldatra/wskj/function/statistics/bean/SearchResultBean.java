/*
 * Holds the search_id returned when StatisticsRequest posts a search record.
 */
package com.zaldatra.wskj.function.statistics.bean;

public class SearchResultBean {
    public String search_id;
}
