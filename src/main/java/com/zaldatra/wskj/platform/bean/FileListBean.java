/*
 * A page of downloadable files whose entries come in several shapes, so FileBean resolves each
 * property from whichever of its overlapping fields is filled. Its getters pick a URL, id, size,
 * type and free flag in a fixed fallback order. getProfileBean copies the resolved values into a
 * ProfileListBean.ProfileBean, and the file id and title it sets depend on self_model.
 */
package com.zaldatra.wskj.platform.bean;

import android.text.TextUtils;

import com.zaldatra.wskj.bean.PageBaseBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.io.Serializable;
import java.util.List;

public class FileListBean extends PageBaseBean {

    public List<FileBean> data;
    public List<FileBean> list;
    public int page;

    public static class FileBean implements Serializable {

        public String b_title;
        public int df_id;
        public String dfsub_id;
        public String dfname;
        public String fnm;
        public String promote_file;
        public String fnm_url;
        public String size;
        public String isfree;

        public String title;
        public String file_id;
        public String suffix;
        public String file_type;
        /**
         * -1 means the payload set no value; fileIsFree treats -1 as free.
         */
        public int is_free = -1;
        public String bf_id;
        public String bought;
        public int id;
        public String price;
        public String file_size;
        public String fsize;

        public String book_id;
        public String editor;
        public String isbn;
        public String publishdate;
        public String appurl;
        public String searchkey;
        public String content_id;
        public String series_id;
        public String avid;

        /**
         * Returns the first non-empty of fnm, promote_file, then fnm_url, which is returned as is,
         * even if empty or null.
         */
        public String getFileUrl() {
            if (!TextUtils.isEmpty(fnm)) {
                return fnm;
            } else if (!TextUtils.isEmpty(promote_file)) {
                return promote_file;
            } else {
                return fnm_url;
            }
        }

        public int getIsFree(){
            // A non-empty isfree string wins over the int field, e.g. isfree "0" with is_free 1
            // gives 0.
            if (!TextUtils.isEmpty(isfree)) {
                return DataConversionUtil.parseInteger(isfree);
            }
            return is_free;
        }

        public boolean fileIsFree() {
            int f = getIsFree();
            // Both the unset value -1 and 1 count as free, so a file with no free flag at all is
            // treated as free.
            return f == -1 || f == 1;
        }

        public boolean isHdVideo(){
            // True only when both avid and series_id are non-empty.
            return !TextUtils.isEmpty(avid) && !TextUtils.isEmpty(series_id);
        }

        /**
         * Returns the first positive of id, df_id, dfsub_id and file_id, or 0 if none is positive;
         * e.g. id 0, df_id 0, dfsub_id "57" gives 57.
         */
        public int getFileId(){
            if (id > 0){
                return id;
            }
            if (df_id > 0){
                return df_id;
            }
            if (!TextUtils.isEmpty(dfsub_id) && DataConversionUtil.parseInteger(dfsub_id) > 0){
                return DataConversionUtil.parseInteger(dfsub_id);
            }
            if (DataConversionUtil.parseInteger(file_id) > 0){
                return DataConversionUtil.parseInteger(file_id);
            }
            return 0;
        }

        public boolean canDownload(){
            // Downloadable when bought is exactly "1" or the price parses to zero.
            return "1".equals(bought) || DataConversionUtil.parseDouble(price) == 0 ;
        }

        public String getFileSize(){
            // The placeholders "0", "0KB" and "0 KB" are skipped; e.g. file_size "0KB" with fsize
            // "12 KB" gives "12 KB". If both are skipped, size is returned as is.
            if (!TextUtils.isEmpty(file_size) && !"0".equals(file_size) && !"0KB".equals(file_size) && !"0 KB".equals(file_size)){
                return file_size;
            }
            if (!TextUtils.isEmpty(fsize) && !"0".equals(fsize) && !"0KB".equals(fsize) && !"0 KB".equals(fsize)){
                return fsize;
            }
            return size;
        }

        public String getFileType(){
            // A non-empty suffix is preferred over file_type.
            if (!TextUtils.isEmpty(suffix)){
                return suffix;
            }
            return file_type;
        }

        public ProfileListBean.ProfileBean getProfileBean(int self_model) {
            ProfileListBean.ProfileBean profileBean = new ProfileListBean.ProfileBean();
            profileBean.self_model = self_model;
            profileBean.book_id = book_id;
            profileBean.b_title = b_title;
            // Optional text fields are copied only when non-empty, so ProfileBean keeps its own
            // values otherwise.
            if (!TextUtils.isEmpty(editor)){
                profileBean.editor = editor;
            }
            if (!TextUtils.isEmpty(isbn)){
                profileBean.isbn = isbn;
            }
            if (!TextUtils.isEmpty(searchkey)){
                profileBean.searchkey = searchkey;
            }
            // Mode 10 takes the id field and every other mode takes df_id; the checks below fill
            // in a non-positive result.
            if (self_model == 10){
                profileBean.fid = id;
            }else{
                profileBean.fid = df_id;
            }
            profileBean.file_url = getFileUrl();
            // Copies the raw file_type field, not getFileType, so suffix is not used here.
            profileBean.file_type = file_type;
            profileBean.dfsub_id = dfsub_id;
            if (!TextUtils.isEmpty(title)){
                profileBean.title = title;
            }else{
                profileBean.title = dfname;
            }
            profileBean.size = getFileSize();
            // If the id is not positive, df_id is tried and then the full getFileId chain; e.g.
            // mode 10 with id 0 and df_id 8 gives 8.
            if (profileBean.fid <= 0) {
                profileBean.fid = df_id;
            }
            if (profileBean.fid <= 0) {
                profileBean.fid = getFileId();
            }
            // Mode 14 replaces the title chosen above with the book title b_title.
            if (self_model == 14){
                profileBean.title = b_title;
            }
            return profileBean;
        }
    }
}
