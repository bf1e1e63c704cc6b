/*
 * Single-method callback that passes an int type to skiStudy.
 */
package com.zaldatra.wskj.vocational_education.imp;

public interface VEMainListener {

    void skiStudy(int type);
}
