/*
 * Runs on the IntentService worker thread, copying each intent's "path" and "fileName" string
 * extras into a new QiniuUploadBean as its file and its server-side name.
 */
package com.drarelor.newpack.netpack.qiniu;

import android.app.IntentService;
import android.content.Intent;

import com.drarelor.android.kit.domain.QiniuUploadBean;

import java.io.File;

public class QiniuUploadIntentService extends IntentService {

    public QiniuUploadIntentService() {
        super("QiniuUploadIntentService");
    }

    public QiniuUploadIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        QiniuUploadBean bean = new QiniuUploadBean();
        String path = intent.getStringExtra("path");
        String fileName = intent.getStringExtra("fileName");
        bean.fileNameInServer = fileName;
        // A missing "path" extra makes the File constructor throw NullPointerException.
        bean.file = new File(path);
    }

    private void handleBean(QiniuUploadBean bean) {
    }
}
