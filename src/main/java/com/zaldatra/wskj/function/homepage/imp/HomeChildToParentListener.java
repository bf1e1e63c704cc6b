/*
 * A single callback that passes a page id string to its implementer.
 */
package com.zaldatra.wskj.function.homepage.imp;

public interface HomeChildToParentListener {
    void changePageId(String pageId);
}
