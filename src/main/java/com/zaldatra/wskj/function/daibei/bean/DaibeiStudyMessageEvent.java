/*
 * Serializable carrier of a start position, a PointBean list and a LabelEnum, with the list held
 * as JSON text.
 */
package com.zaldatra.wskj.function.daibei.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class DaibeiStudyMessageEvent implements Serializable {
    private int startPos;
    private String json;
    private LabelEnum labelEnum;

    /**
     * Gson turns the list into a String here, so the object keeps only an int, a String and an
     * enum value.
     */
    public DaibeiStudyMessageEvent(int startPos, List<DaibeiChapterDetailBean.PointBean> pointList, LabelEnum labelEnum) {
        this.startPos = startPos;
        this.json = new Gson().toJson(pointList);
        this.labelEnum = labelEnum;
    }

    public int getStartPos() {
        return startPos;
    }

    /**
     * Parses the stored JSON with fastjson on each call, so every call builds new PointBean
     * objects from the text.
     */
    public List<DaibeiChapterDetailBean.PointBean> getPointList() {
        return JSONObject.parseArray(json, DaibeiChapterDetailBean.PointBean.class);
    }

    public LabelEnum getLabelEnum() {
        return labelEnum;
    }
}
