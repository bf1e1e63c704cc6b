/*
 * Holds topic type names. isToicSign returns true only for the exact string "0"; null or "1" give
 * false.
 */
package com.zaldatra.wskj.function.school_merger.bean;

public class TopicTypeBean {

    public String type_id;
    public String typenm;
    public String shorttypenm;

    public static boolean isToicSign(String isWithBody) {
        if ("0".equals(isWithBody)) {
            return true;
        }

        return false;
    }
}
