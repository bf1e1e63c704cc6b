// Stand-in for the Umeng push SDK's com.umeng.message.common.inter.ITagManager.
package com.umeng.message.common.inter;

public interface ITagManager {

    /**
     * The server's answer to a tag call (push is not available here, so none comes).
     */
    class Result {
    }
}
