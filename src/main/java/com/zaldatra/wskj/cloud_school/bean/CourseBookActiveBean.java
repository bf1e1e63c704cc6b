/*
 * Carries a book id, a tips message and an int is_active flag.
 */
package com.zaldatra.wskj.cloud_school.bean;

public class CourseBookActiveBean {
    public String book_id;
    public String tips;
    public int is_active;
}
