/*
 * Declares an empty public class with no fields, methods or superclass besides Object.
 */
package com.wx.common.base.activity;

public class BaseTabViewpageActivity {
}
