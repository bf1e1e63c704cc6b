/*
 * Declares an empty class with no members.
 */
package com.zaldatra.wskj.request;

public class QQLoginRequest {
}
