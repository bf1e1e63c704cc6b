/*
 * Components of one video keyed by integer, as returned by getVideoInteractives.
 */
package com.zaldatra.wskj.function.course_interact;

import java.util.Map;

public class CourseVideoInteractBean {

    public Map<Integer, CourseInteractBean> interactives;
}
