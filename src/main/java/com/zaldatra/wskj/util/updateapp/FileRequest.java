/*
 * Saves a response body to a file whose folder and name come from setFile, which must be called
 * before the task runs. handleResponse copies the stream in 8 KB chunks on the background thread.
 * After each chunk it publishes the bytes written so far and the content length. onProgressUpdate
 * passes both to the listener on the main thread. Cancelling the task stops the copy and deletes
 * the partial file.
 */
package com.zaldatra.wskj.util.updateapp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

/**
 * Downloads the response body into a file (setFile) and reports progress in bytes on the main
 * thread. The result is the saved File.
 */
public class FileRequest extends BaseRequest<File> {

    public interface OnProgressUpdateListener {
        void onProgressUpdate(int current, int total);
    }

    private String mSavePath;
    private String mSaveName;
    private boolean mReplace;
    private OnProgressUpdateListener mProgressListener;

    /** The folder and name to save under; with replace, an existing file of that name is deleted first. */
    public void setFile(String savePath, String saveName, boolean replace) {
        mSavePath = savePath;
        mSaveName = saveName;
        mReplace = replace;
    }

    public void setOnProgressUpdateListener(OnProgressUpdateListener listener) {
        mProgressListener = listener;
    }

    @Override
    public File handleResponse(InputStream stream, int responseCode) {
        File dir = new File(mSavePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, mSaveName);
        if (file.exists() && mReplace) {
            file.delete();
        }
        // Cast to int for progress reporting; an unknown length stays -1, and onProgressUpdate
        // then reports the bytes so far as the total.
        int total = (int) mContentLength;
        int current = 0;
        // The incoming stream is in the resource list, so it is closed together with the file.
        try (InputStream in = stream; FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // Checked before each write, so cancelling stops within one chunk and removes the
                // partial file.
                if (isCancelled()) {
                    out.close();
                    file.delete();
                    return null;
                }
                out.write(buffer, 0, len);
                current += len;
                publishProgress(current, total);
            }
            out.flush();
        } catch (IOException e) {
            // A failed copy removes the partial file, and doInBackground catches the rethrown
            // exception and reports it to the failure listener.
            file.delete();
            throw new RuntimeException(e);
        }
        return file;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (mProgressListener != null && values.length >= 2) {
            // A non-positive total is replaced by the current count, so an unknown length shows as
            // complete at every step, for example 8192 of 8192.
            mProgressListener.onProgressUpdate(values[0], values[1] > 0 ? values[1] : values[0]);
        }
    }

    @Override
    protected String parseRequestParams() {
        Map params = getRequestParams();
        if (params == null || params.isEmpty()) {
            return "";
        }
        // Joins the entries as key=value separated by &, in the map's own iteration order.
        StringBuilder builder = new StringBuilder();
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            builder.append(key).append('=').append(params.get(key));
            if (it.hasNext()) {
                builder.append('&');
            }
        }
        return builder.toString();
    }
}
