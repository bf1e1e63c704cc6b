package com.zaldatra.wskj.vocational_education.bean;

/**
 * 模块数据
 */
public class VEModelBean {

    /**
     * img :
     * title : 模块一
     */

    public String img;
    public String title;
    /**
     * para31_id
     * para31_id : 4
     */
    public int tag_id;
    public int appset_id;
    /**
     * Defaults to false, so an item is an ordinary module unless this is set.
     */
    public boolean isAdd;//是否是添加按钮
    public int imgId;//添加按钮显示图
    public int type;//1模块一2模块二

}
