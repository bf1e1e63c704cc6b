package com.zaldatra.wskj.bean;

public class ScanQrcodeBean {

    public CodeBean qrcode;

    public static class CodeBean {
        /**
         * title : 扩展版19章  第二章 生物种类的多样性8
         * avid : 6427
         * id : 1909
         * book_id : 1394
         * series_id : 19
         * pbcode : fxsfewrew
         * hd_open : 1
         */

        public String title;
        public String appurl;
        public String puburl; //网页来的链接
        /**
         * avid and series_id are strings while id and book_id are ints, as in the sample.
         */
        public String avid;
        public int id;
        public int book_id;
        public String series_id ;
        public String pbcode;
        /**
         * "1" in the sample; compare it as text.
         */
        public String hd_open; //是否高清，该属性，只有视频
    }
}
