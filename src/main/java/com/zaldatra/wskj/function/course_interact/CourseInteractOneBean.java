/*
 * Wraps the single component returned by getOneInteractives in interactives.
 */
package com.zaldatra.wskj.function.course_interact;

public class CourseInteractOneBean {

    public CourseInteractBean interactives;
}
