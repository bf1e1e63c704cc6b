/*
 * Callback with a single no-argument method, signalling that a delete succeeded.
 */
package com.zaldatra.wskj.function.ebook.listener;

public interface OnDeleteResult {
    void deleteSuccess();
}
