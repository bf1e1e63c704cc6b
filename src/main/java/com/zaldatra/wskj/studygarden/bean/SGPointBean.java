/*
 * Two-level catalogue entry: a kskm_id and kskm_name group whose child list holds kskmsub_id and
 * kskmsub_name items. Field names match the JSON keys in the sample comments, so data maps onto
 * them field for field.
 */
package com.zaldatra.wskj.studygarden.bean;

import java.util.List;

public class SGPointBean {


    /**
     * kskm_id : sk_4d67b95cd21f
     * kskm_name : 期中
     * child : [{"kskmsub_id":"t_11002683","kskmsub_name":"期末综合测试（一）"},{"kskmsub_id":"s_3403519","kskmsub_name":"期末综合测试（二）"},{"kskmsub_id":"s_5111404","kskmsub_name":"期末综合测试（三）"}]
     */

    public String kskm_id;
    public String kskm_name;
    public List<SGPointChildBean> child;

    public static class SGPointChildBean {
        /**
         * kskmsub_id : t_11002683
         * kskmsub_name : 期末综合测试（一）
         */

        public String kskmsub_id;
        public String kskmsub_name;
    }
}
