/*
 * Response of DaibeiRequest.getDaibeiKinds: a list of KindBean entries, each holding kind,
 * shortkind and id.
 */
package com.zaldatra.wskj.function.daibei.bean;

import java.util.List;

public class DaibeiKindsBean {
    public List<KindBean> kinds;
    public static class KindBean {
        public String kind;
        public String shortkind;
        public String id;
    }
}
