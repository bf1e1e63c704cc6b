/*
 * Cuts a view and its whole subtree off from accessibility services: the view is marked to hide
 * its descendants, and a delegate swallows every event the view sends or forwards and refuses
 * every action requested on it.
 */
package com.zaldatra.wskj.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Hides a view tree from accessibility services (screen readers, auto-clickers, on-screen
 * translators), so exam content cannot be read out of it.
 */
public class AccessibilityBlocker {

    public static void blockAccessibility(View view) {
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
            }

            @Override
            public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
            }

            @Override
            public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                // Returning false keeps the children's events from being passed up past this view.
                return false;
            }

            // Leaving this empty skips the default, so the node info gets no text or content from
            // the view.
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, android.os.Bundle args) {
                return false;
            }
        });
    }
}
