/*
 * Declares no fields or methods; it provides only the type.
 */
package com.zaldatra.wskj.function.homepage.bean;

public class HomeTotalBean {
}
