/*
 * Holds one entry for the certificate study screen, with a title, an image resource id and a skip
 * type, on top of the StudyBannerBean fields it inherits.
 */
package com.zaldatra.wskj.textual.bean;

import com.zaldatra.wskj.function.operation.bean.StudyBannerBean;

public class CertificateStudyBean extends StudyBannerBean {

    public String title;
    public int imgId;
    public int skipType;

    public CertificateStudyBean() {
    }

    public CertificateStudyBean(String title, int imgId, int skipType) {
        this.title = title;
        this.imgId = imgId;
        this.skipType = skipType;
    }
}
