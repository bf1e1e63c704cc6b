package com.zaldatra.wskj.vocational_education.bean;

import com.zaldatra.wskj.bean.QuestionBankBean;

import java.util.List;
import java.util.Map;

/**
 * 考试预约
 */
public class VEExamApoointmentTotalBean {

    /**
     * info : [{"plan_id": "18","kind_id": "2","syear": "2022","kind": "法学","step_id": "3","step": "考试阶段","ps_id": "PS18"}]
     * syears : [{"syear":"2022"},{"syear":"2023"}]
     */


    public List<KindBean> kinds;
    public List<QuestionBankBean.YearBean> syears;
    /**
     * Keyed by string. Each value is a list of InfoDetailBean entries shaped like the info sample
     * above.
     */
    public Map<String, List<InfoDetailBean>> infos;

    public static class KindBean {
        /**
         * kind_id
         */
        public int kind_id;
        /**
         * kind
         */
        public String kind;
    }

    public static class InfoDetailBean {
        /**
         * plan_id : 18
         * kind_id : 2
         * syear : 2022
         * kind : 法学
         * step_id : 3
         * step : 考试阶段
         * ps_id : PS18
         */

        public int plan_id;
        public int kind_id;
        public String syear;
        public String kind;
        public int step_id;
        public String step;
        public String ps_id;

    }
}
