/*
 * Configures the shared write screen for appending text to an existing question: the title field
 * is hidden and not required, there is no category step and no images, and content is required.
 * The target question comes from the "questionId" extra, and the draft is kept per question in
 * CacheStore.questionAppend.
 */
package com.drarelor.android.activity.question;

import android.content.Intent;
import android.net.Uri;

import com.drarelor.android.base.BaseWriteActivity;
import com.drarelor.android.domain.CacheOfWriteArticleAndQuestion;
import com.drarelor.android.manager.CacheStore;

import java.util.HashMap;
import java.util.Map;

public class QuestionAddActivity extends BaseWriteActivity {
	private static final String TAG = "QuestionAddActivity";
	private String questionId;

	@Override
	protected void initView() {
		// The id is read after the base setup; loadDraft, saveDraft, clearDraft and getParams all
		// key on it.
		super.initView();
		questionId = getIntent().getStringExtra("questionId");
	}

	@Override
	protected String getTitleHint() {
		return "";
	}

	@Override
	protected String getPageTitle() {
		return "补充问题";
	}

	@Override
	protected boolean isTitleHidden() {
		return true;
	}

	@Override
	protected boolean isImageEnabled() {
		return false;
	}

	@Override
	protected String getContentHint() {
		return "此处输入内容";
	}

	@Override
	protected CacheOfWriteArticleAndQuestion loadDraft() {
		CacheOfWriteArticleAndQuestion cache = new CacheOfWriteArticleAndQuestion();
		cache.content = CacheStore.questionAppend.get(questionId);
		return cache;
	}

	@Override
	protected void clearDraft() {
		// Clearing leaves an empty string under this question's key instead of removing the entry.
		CacheStore.questionAppend.put(questionId, "");
	}

	@Override
	protected void saveDraft(CacheOfWriteArticleAndQuestion cache) {
		CacheStore.questionAppend.put(questionId,cache.content);
	}

	@Override
	protected Intent getCategoryIntent() {
		// Null here, because appending has no category to choose.
		return null;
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
		params.put("questionId" , questionId);
		params.put("content" , draft.content);
		params.put("imgList" , "[]");
		return params;
	}

	@Override
	protected String getUrl() {
		return "/api/question/append/v1.json";
	}

	@Override
	protected boolean isTitleRequired() {
		return false;
	}

	@Override
	protected void onImagePicked(Uri uri, String extra) {

	}
}
