/*
 * Holds QR code and identity data for a student.
 */
package com.zaldatra.wskj.function.book_work.bean;

public class EvalERCodeBean {
    public String qrcode;
    public String name;
    public String user_head;
    public String studentcode;
}
