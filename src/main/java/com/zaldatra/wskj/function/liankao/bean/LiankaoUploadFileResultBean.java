/*
 * Holds the server paths returned for uploaded files.
 */
package com.zaldatra.wskj.function.liankao.bean;

import java.util.List;

public class LiankaoUploadFileResultBean {
    public List<String> file_paths;
}
