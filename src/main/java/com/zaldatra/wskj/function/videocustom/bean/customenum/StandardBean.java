/*
 * Mutable holder for a height and a width, both kept as strings.
 */
package com.zaldatra.wskj.function.videocustom.bean.customenum;

public class StandardBean {
    public StandardBean(){
    }

    public String height;
    public String width;

}
