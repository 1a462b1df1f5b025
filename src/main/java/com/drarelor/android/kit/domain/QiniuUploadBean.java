/*
 * Gathers what one upload needs: the server URL, an upload token, the name to store the file
 * under, and the local File.
 */
package com.drarelor.android.kit.domain;

import java.io.File;

/**
 * 七牛上传图片时使用的实体类
 */
public class QiniuUploadBean {

    public String serverUrl;
    public String uploadToken;
    public String fileNameInServer;
    public File file;
}
