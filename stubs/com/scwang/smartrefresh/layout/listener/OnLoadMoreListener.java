// Stand-in for com.scwang.smartrefresh.layout.listener.OnLoadMoreListener (SmartRefreshLayout v1, not served).
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
