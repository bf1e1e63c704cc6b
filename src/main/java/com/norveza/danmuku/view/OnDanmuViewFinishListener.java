package com.norveza.danmuku.view;

/**
 * Callbacks for when danmaku playback ends and when its view is destroyed.
 */
public interface OnDanmuViewFinishListener {

	/**
	 * 弹幕播放完毕
	 * @param isFinish true结束 false未结束
	 */
	void danmuViewFinish(boolean isFinish);

	/**
	 * 弹幕播放界面被销毁了
	 */
	void danmuDestory();
}
