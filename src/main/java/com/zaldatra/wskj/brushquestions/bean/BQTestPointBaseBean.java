/*
 * Base for tree nodes that carry a UI expand flag and a lastPosition value.
 */
package com.zaldatra.wskj.brushquestions.bean;

public class BQTestPointBaseBean {

    public boolean expand;
    public int lastPosition;

}
