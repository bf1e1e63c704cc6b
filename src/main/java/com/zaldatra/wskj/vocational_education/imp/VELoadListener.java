/*
 * Loading callbacks. dismissLoading gets an error text, or null after success.
 */
package com.zaldatra.wskj.vocational_education.imp;

public interface VELoadListener {

    void showLoading();

    void dismissLoading(String errStr);
}
