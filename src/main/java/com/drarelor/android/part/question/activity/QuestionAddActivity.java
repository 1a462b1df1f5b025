/*
 * Configures the shared write screen to append text to an existing question, whose id comes from
 * the "questionId" intent extra. It has no title, cover or category chooser. The draft text is
 * kept per question in AppPrefs.ConsultPrefs through getQuestionAdd and setQuestionAdd, so each
 * question has its own draft. Publishing sends that id, the cached content and an empty imgList to
 * /api/question/append/v1.json.
 */
package com.drarelor.android.part.question.activity;

import android.content.Intent;
import android.net.Uri;

import com.drarelor.android.base.BaseWriteActivity;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.domain.CacheOfWriteArticleAndQuestion;

import java.util.HashMap;
import java.util.Map;

public class QuestionAddActivity extends BaseWriteActivity {

    private static final String TAG = "QuestionAddActivity";
    private String questionId;

    @Override
    protected void initViews() {
        super.initViews();
        // Read after super.initViews(); a missing extra gives null, which then becomes the key for
        // the prefs calls below.
        questionId = getIntent().getStringExtra("questionId");
    }

    @Override
    protected String getTitleHint() {
        return "";
    }

    @Override
    protected String getTitleText() {
        return "补充问题";
    }

    @Override
    protected boolean isQuestionMode() {
        return true;
    }

    @Override
    protected boolean supportsCover() {
        return false;
    }

    @Override
    protected String getEditorKey() {
        return "此处输入内容";
    }

    @Override
    protected CacheOfWriteArticleAndQuestion restoreCache() {
        CacheOfWriteArticleAndQuestion question = new CacheOfWriteArticleAndQuestion();
        // Only content is restored; all other draft fields keep their defaults.
        question.content =  AppPrefs.ConsultPrefs.getQuestionAdd(questionId);
        return question;
    }

    @Override
    protected void clearDraft() {
        // Clearing writes an empty string under the id. Unlike the answer screen, no event is
        // posted.
        AppPrefs.ConsultPrefs.setQuestionAdd(questionId,"");
    }

    @Override
    protected void saveCache(CacheOfWriteArticleAndQuestion question) {
        AppPrefs.ConsultPrefs.setQuestionAdd(questionId,question.content);
    }

    @Override
    protected Intent createCategoryIntent() {
        return null;
    }

    @Override
    protected String getType() {
        return TAG;
    }

    @Override
    protected boolean requiresCategory() {
        return true;
    }

    @Override
    protected Map getPublishParams() {
        Map<String, String> params = new HashMap<>();
        // The id key here is camel-case "questionId", while the answer screen sends "question_id".
        params.put("questionId", questionId);
        params.put("content", cache.content);
        // imgList is always "[]", so any text is sent without images.
        params.put("imgList","[]");
        return params;
    }

    @Override
    protected String getApiUrl() {
        return "/api/question/append/v1.json";
    }

    @Override
    protected boolean isAnonymous() {
        return false;
    }

    @Override
    protected void onImageUploaded(Uri key, String path) {

    }
}
