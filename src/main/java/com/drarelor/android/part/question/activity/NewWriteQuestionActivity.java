/*
 * Configures the shared write screen to post a new question with a title, a required category, no
 * cover and no image list. The draft uses WriteDraftCache's single question slot, the same slot
 * AskQuestionActivity reads and writes, so text left in either screen shows up in the other.
 * Publishing sends the cached content, category id and title, with an empty imgList, to the same
 * add endpoint AskQuestionActivity uses.
 */
package com.drarelor.android.part.question.activity;

import android.content.Intent;
import android.net.Uri;

import com.drarelor.android.base.BaseWriteActivity;
import com.drarelor.android.kit.cache2.WriteDraftCache;
import com.drarelor.android.kit.domain.CacheOfWriteArticleAndQuestion;

import java.util.HashMap;
import java.util.Map;

public class NewWriteQuestionActivity extends BaseWriteActivity {

    private static final String TAG = "NewWriteQuestionActivity";

    @Override
    protected String getTitleHint() {
        return "请输入你的问题";
    }

    @Override
    protected String getTitleText() {
        return "提问";
    }

    @Override
    protected boolean isQuestionMode() {
        return false;
    }

    @Override
    protected boolean supportsCover() {
        return false;
    }

    @Override
    protected String getEditorKey() {
        return "此处描述一下你的问题吧";
    }

    @Override
    protected CacheOfWriteArticleAndQuestion restoreCache() {
        return WriteDraftCache.getInstance().getQuestion();
    }

    @Override
    protected void clearDraft() {
        WriteDraftCache.getInstance().clearQuestion();
    }

    @Override
    protected void saveCache(CacheOfWriteArticleAndQuestion question) {
        WriteDraftCache.getInstance().saveQuestion(question);
    }

    @Override
    protected Intent createCategoryIntent() {
        Intent intent = new Intent(NewWriteQuestionActivity.this, QuestionCategoryChoseActivity.class);
        // The cached category id is passed so the chooser receives the current selection, just as
        // AskQuestionActivity passes its categoryId.
        intent.putExtra("id", cache.categoryId);
        return intent;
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
        params.put("content", cache.content);
        // The category id is taken from the cache as it stands; this screen does no "-1" check of
        // its own.
        params.put("category", cache.categoryId);
        params.put("title", cache.title);
        // imgList is always the empty JSON array, so any image upload never changes the posted
        // parameters.
        params.put("imgList","[]");
        return params;
    }

    @Override
    protected String getApiUrl() {
        return "/api/question/add/v1.json";
    }

    @Override
    protected boolean isAnonymous() {
        return true;
    }

    @Override
    protected void onImageUploaded(Uri key, String path) {

    }
}
