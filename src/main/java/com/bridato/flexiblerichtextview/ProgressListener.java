package com.bridato.flexiblerichtextview;

/**
 * Callback that reports the progress of a loading task as it changes.
 */
public interface ProgressListener  {

	/**
	 * @param where the current progress of the loading task
	 */
	void onProgress(int where);
}
