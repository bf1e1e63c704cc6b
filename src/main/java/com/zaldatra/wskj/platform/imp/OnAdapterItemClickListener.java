/*
 * Callback an adapter can call with the clicked view, its position and an int type.
 */
package com.zaldatra.wskj.platform.imp;

import android.view.View;

public interface OnAdapterItemClickListener {

    void itemClick(View v, int postion, int type);

}
