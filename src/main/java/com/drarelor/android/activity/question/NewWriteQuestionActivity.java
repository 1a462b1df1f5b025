/*
 * Configures the shared write screen for asking a new question: title and content are both
 * required, images are off, and the draft lives in the question slot of ArticleDraftCache.
 * Submission posts the title, content and category id to the question-add endpoint.
 */
package com.drarelor.android.activity.question;

import android.content.Intent;
import android.net.Uri;

import com.drarelor.android.base.BaseWriteActivity;
import com.drarelor.android.cache.ArticleDraftCache;
import com.drarelor.android.domain.CacheOfWriteArticleAndQuestion;

import java.util.HashMap;
import java.util.Map;

public class NewWriteQuestionActivity extends BaseWriteActivity {
    private static final String TAG = "NewWriteQuestionActivity";

    @Override
    protected String getTitleHint() {
        return "请输入你的问题";
    }

    @Override
    protected String getPageTitle() {
        return "提问";
    }

    @Override
    protected boolean isTitleHidden() {
        return false;
    }

    @Override
    protected boolean isImageEnabled() {
        return false;
    }

    @Override
    protected String getContentHint() {
        return "此处描述一下你的问题吧";
    }


    @Override
    protected CacheOfWriteArticleAndQuestion loadDraft() {
        // Loading, saving and clearing all go through the same ArticleDraftCache question slot, so
        // the three methods always act on one stored draft.
        return ArticleDraftCache.getInstance().getQuestionDraft();
    }

    @Override
    protected void clearDraft() {
        ArticleDraftCache.getInstance().clearQuestionDraft();
    }

    @Override
    protected void saveDraft(CacheOfWriteArticleAndQuestion cache) {
        ArticleDraftCache.getInstance().saveQuestionDraft(cache);
    }
    @Override
    protected Intent getCategoryIntent() {
        Intent intent = new Intent(this, QuestionCategoryChoseActivity.class);
        // The current category id goes in the "id" extra, which the category chooser reads as its
        // preselected category.
        intent.putExtra("id",draft.categoryId);
        return intent;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected boolean isContentRequired() {
        return true;
    }

    @Override
    protected Map getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("content" , draft.content);
        params.put("category" , draft.categoryId);
        params.put("title" , draft.title);
        // Image picking is disabled, so the image list is always sent as an empty JSON array.
        params.put("imgList" , "[]");
        return params;
    }

    @Override
    protected String getUrl() {
        return "/api/question/add/v1.json";
    }

    @Override
    protected boolean isTitleRequired() {
        return true;
    }

    @Override
    protected void onImagePicked(Uri uri, String extra) {

    }

}
