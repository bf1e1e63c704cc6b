package com.zaldatra.wskj.vocational_education.bean;

import java.util.List;

/**
 * 模块bean集合
 */
public class VEModelTotalBean {
    //已经保存的模块
    public List<VEModelBean> user_model_arr;
    //全部模块
    public List<VEModelBean> model_arr;
}
