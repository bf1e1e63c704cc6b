/*
 * Data holder for one sector. The constructor sets only value and name, so the other public fields
 * stay 0, false or null until assigned.
 */
package com.zaldatra.wskj.view.sector;

public class SectorBean {
    /**
     * 百分比
     */
    public float percentage;
    public float angle;
    public int value;

    public int color;
    public int maxColor;
    public boolean isMax;

    public String name;
    public int textColor;
    public int maxValue;

    public SectorBean(int value, String name) {
        this.value = value;
        this.name = name;

    }
}
