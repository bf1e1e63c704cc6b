/*
 * Saved answer state for one topic: the selected values and whether the analysis is shown.
 */
package com.zaldatra.wskj.bean;

import java.util.List;

public class DayExerciseSaveBean {
    public int topic_id;
    public boolean showAnly;
    public List<Integer> selectList;
}
