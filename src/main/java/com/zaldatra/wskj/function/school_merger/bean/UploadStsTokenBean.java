package com.zaldatra.wskj.function.school_merger.bean;

/** 上传文件Token */
public class UploadStsTokenBean {

    /**
     * Temporary upload credentials. Field names keep the capitalised keys of the response.
     */
    public AkBean ak;
    public InfoBean info;

    public static class AkBean {
        /**
         * AccessKeyId : ACCESS_KEY_ID_PLACEHOLDER
         * AccessKeySecret : ACCESS_KEY_SECRET_PLACEHOLDER
         * Expiration : 2018-11-23T13:45:24Z
         * SecurityToken : SECURITY_TOKEN_PLACEHOLDER
         */

        public String AccessKeyId;
        public String AccessKeySecret;
        public String Expiration;
        public String SecurityToken;
    }

    public static class InfoBean {
        /**
         * endpoint : oss-cn-qingdao.aliyuncs.com
         * region : oss-cn-qingdao
         * bucket : example-bucket
         * path : uploads/editor/view/20181123/24901065be4dd219f7a28e848936d09f
         * domain : https://oss.example/
         * filename : file.docx
         * upload_allow_ext : jpg,jpeg,png,txt,pdf
         * upload_max_filesize : 0
         * full_path : https://oss.example/uploads/editor/view/20181123/24901065be4dd219f7a28e848936d09f/file.docx
         */

        public String endpoint;
        public String region;
        public String bucket;
        public String path;
        public String domain;
        public String filename;
        /**
         * Holds a comma-separated extension list, e.g. "jpg,jpeg,png,txt,pdf".
         */
        public String upload_allow_ext;
        /**
         * This is read as a number, not a string. The example response gives 0.
         */
        public long upload_max_filesize;
        /**
         * In the example, full_path is domain + path + "/" + filename.
         */
        public String full_path;
    }
}
