/*
 * Subclasses PopupWindow without members; only its implicit no-argument constructor exists.
 */
package com.zaldatra.wskj.view;

import android.widget.PopupWindow;

public class CustomPopwindow extends PopupWindow {
}
