/*
 * Holds one coupon: its texts and amounts as strings, dates, state flags and the goods codes it
 * covers. getCodes turns goods codes into a list of plain codes.
 */
package com.zaldatra.wskj.brushquestions.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BQCouponBean {

    public String code;
    public String title;
    public String discountcode;
    public String reduce;
    public String mintotal;
    public String startdate;
    public String enddate;
    public int is_check;
    public int id;
    public int is_use;
    public int isUse;
    public int issf;
    public int isadd;
    public List<String> goods_code;
    public List<String> self_goods_codes;
    public String day;

    /**
     * Reads the coupon passed in, not this instance. Only codes that contain "_" are kept. "A12_0"
     * becomes "A12", while "A12_3" and "a_b_c" are kept whole. "A12" without an underscore is
     * dropped. "A12_" splits into one part and is kept whole. A null or empty goods_code gives an
     * empty list.
     */
    public List<String> getCodes(BQCouponBean couponBean) {
        List<String> codes = new ArrayList<>();
        if (couponBean.goods_code != null && couponBean.goods_code.size() > 0) {
            for (String code : couponBean.goods_code) {
                if (code.contains("_")) {
                    String[] cDatas = code.split("_");
                    if (cDatas != null && cDatas.length == 2) {
                        if ("0".equals(cDatas[1]) && !TextUtils.isEmpty(cDatas[0])) {
                            codes.add(cDatas[0]);
                        } else {
                            codes.add(code);
                        }
                    } else {
                        codes.add(code);
                    }
                }
            }
        }
        return codes;
    }
}
