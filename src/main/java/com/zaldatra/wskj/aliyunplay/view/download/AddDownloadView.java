/*
 * Declares only the callback contract that a quality-selection download view uses to report a
 * cancel or the record chosen for download.
 */
package com.zaldatra.wskj.aliyunplay.view.download;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;

/**
 * 添加下载（选择清晰度）
 */
public class AddDownloadView {

    public interface OnViewClickListener {
        /**
         * 取消
         */
        void onCancel();

        /**
         * 下载选中的清晰度
         */
        void onDownload(AliyunDownloadMediaInfo info);
    }
}
