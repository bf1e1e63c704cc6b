/*
 * Holds the state of an appraisal dialog: the dialog instance, the selected integer ids and the
 * listener to notify. It declares no methods.
 */
package com.aliyun.player.alivcplayerexpand.dialog.appraise;

import com.aliyun.player.alivcplayerexpand.dialog.BaseDialog;
import com.aliyun.player.alivcplayerexpand.imp.VideoAppraiseListener;

import java.util.List;

public class VideoAppraiseDialog {
    private BaseDialog mDialog;
    private List<Integer> mSelectIds;
    private VideoAppraiseListener mListener;
}
