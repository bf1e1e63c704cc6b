/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.zaldatra.wskj.bean;

public class AskReplyHomeTypeListBean {
}
