/*
 * Single-method callback for reacting when a progress operation is cancelled.
 */
package com.zaldatra.wskj.util.http.netutils;

public interface ProgressCancelListener {
    void onCancelProgress ();
}
