/*
 * Electronic book record with identifiers, prices, publishing details and a list of activation
 * code entries. Its helpers supply display fallbacks: a dash for a missing mobile, and the list
 * price when no usable current price is set.
 */
package com.zaldatra.wskj.function.revisiontwo.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

public class EbookBean {
    public String id;
    public String code;
    public String goods_id;
    public String content_id;
    public String e_id;
    public String img;
    public String bigimg;
    public String price;
    public String now_price;
    public String ebtitle;
    public String eisbn;
    public String ebook_url;
    public String press;
    public String editor;
    public List<CodeBean> codes;
    
    public static class CodeBean {
        public String active_text;
        public String activecode;
        public String mobile;
        public String order_num;
        
        /**
         * Shows "--" instead of a blank when mobile is null or empty.
         */
        public String getMobileText() {
            if (TextUtils.isEmpty(mobile)) {
                return "--";
            } else {
                return mobile;
            }
        }
    }
    
    
    public String getEbookUrl() {
        return ebook_url;
    }
    
    /**
     * Returns price when now_price is null, empty, the literal "0", or a value
     * DataConversionUtil.parseFloat reads as 0. Otherwise it returns now_price. Example: now_price
     * "" with price "39" gives "39", and now_price "25" gives "25".
     */
    public String getRealPrice() {
        if (TextUtils.isEmpty(now_price) || "0".equals(now_price) || DataConversionUtil.parseFloat(now_price) == 0) {
            return price;
        } else {
            return now_price;
        }
    }
}
