/*
 * Shows the calculator layout and adds no behaviour of its own.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;

import com.zaldatra.wskj.R;

/**
 * 计算器
 */
public class CalculatorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
    }
}
