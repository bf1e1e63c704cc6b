package com.zaldatra.wskj.aliyunplay.listener;

 /**
  * Two-method callback: success carries the resulting quality as a string, failure an integer code
  * and a message.
  */
 public interface OnChangeQualityListener {
    /**
     * 切换清晰度完成时的回调
     */
     void onChangeQualitySuccess(String finalQuality);

    /**
     * 切换清晰度失败时的回调
     */
     void onChangeQualityFail(int code, String msg);
}
