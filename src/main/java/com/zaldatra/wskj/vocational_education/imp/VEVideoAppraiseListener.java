/*
 * Callbacks for a request's loading, its success and its dismissal with an error text.
 */
package com.zaldatra.wskj.vocational_education.imp;

public interface VEVideoAppraiseListener {
    void success();

    void dismissLoading(String errStr);

    void loading();
}
