/*
 * Configures the shared write screen to answer one existing question, whose id comes from the
 * "questionId" intent extra. The title header is hidden, image insertion is turned off, and it has
 * no cover or category. The draft answer lives in AppPrefs.ConsultPrefs under that question id:
 * restoreCache reads it, saveCache overwrites it, and clearDraft blanks it. Publishing sends the
 * question id, the current cached content and two fixed "0" fields to
 * ApiEndpoints.sendQuestionAnswerPath.
 */
package com.drarelor.android.part.question.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarelor.android.base.BaseWriteActivity;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.domain.CacheOfWriteArticleAndQuestion;
import com.drarelor.android.kit.event.CaptionHolder;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class AnswerQuestionActivity extends BaseWriteActivity {

    private static final String TAG = "AnswerQuestionActivity";
    private String questionId;

    @Override
    protected void initViews() {
        super.initViews();
        // Read after super.initViews(); it is null when the extra is missing, and that null then
        // becomes the key for every prefs call below.
        questionId = getIntent().getStringExtra("questionId");
        // Set after the base setup so this screen's flag is the one left in place, and the hidden
        // header removes the title input for answers.
        imageInsertDisabled = true;
        headContainer.setVisibility(View.GONE);
    }

    @Override
    protected String getTitleHint() {
        return "";
    }

    @Override
    protected String getTitleText() {
        return "回答问题";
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
        return "这里输入内容";
    }

    @Override
    protected CacheOfWriteArticleAndQuestion restoreCache() {
        CacheOfWriteArticleAndQuestion questionAnswer = new CacheOfWriteArticleAndQuestion();
        // Only content is restored; the other draft fields stay at their defaults, because answers
        // are keyed by question and store text alone.
        questionAnswer.content = AppPrefs.ConsultPrefs.getQuestionAns(questionId);
        return questionAnswer;
    }

    @Override
    protected void clearDraft() {
        // The CaptionHolder carrying the question id is posted before the stored answer is
        // blanked. Clearing writes an empty string under the id rather than removing it.
        EventBus.getDefault().post(new CaptionHolder(questionId));
        AppPrefs.ConsultPrefs.setQuestionAns(questionId, "");
    }

    @Override
    protected void saveCache(CacheOfWriteArticleAndQuestion question) {
        AppPrefs.ConsultPrefs.setQuestionAns(questionId, question.content);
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
        return false;
    }

    @Override
    protected Map getPublishParams() {
        Map<String, String> params = new HashMap<>();
        params.put("question_id", questionId);
        // answer_id and toUserId are always sent as the literal "0".
        params.put("answer_id", "0");
        // Content comes from the inherited cache field, so it is whatever the base screen last put
        // there.
        params.put("content", cache.content);
        params.put("toUserId", "0");
        return params;
    }

    @Override
    protected String getApiUrl() {
        return ApiEndpoints.sendQuestionAnswerPath;
    }

    @Override
    protected boolean isAnonymous() {
        return false;
    }

    @Override
    protected void onImageUploaded(Uri key, String path) {

    }
}
