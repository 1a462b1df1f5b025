package com.drarelor.android.part.article;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.json.serializer.JsonParser;
import com.drarelor.android.base.BaseWriteActivity;
import com.drarelor.android.kit.cache2.WriteDraftCache;
import com.drarelor.android.kit.domain.CacheOfWriteArticleAndQuestion;
import com.drarelor.android.kit.domain.MultiImageToNetBean;
import com.drarelor.android.kit.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Article variant of the shared write screen. It has a category and a cover image, and drafts are
 * kept in the article slot of WriteDraftCache, separate from questions.
 */
public class NewWriteArticleActivity extends BaseWriteActivity {
    private static final String TAG = "NewWriteArticleActivity";
    @Override
    protected String getTitleHint() {
        return "请输入标题";
    }

    @Override
    protected String getPageTitle() {
        return "写文章";
    }

    @Override
    protected boolean isQuestion() {
        return false;
    }

    @Override
    protected boolean hasCategory() {
        return true;
    }

    @Override
    protected String getContentHint() {
        return "这里写正文";
    }

    @Override
    protected CacheOfWriteArticleAndQuestion loadDraft() {
        return WriteDraftCache.getInstance().getArticle();
    }

    @Override
    protected void clearDraft() {
        WriteDraftCache.getInstance().clearArticle();
    }

    @Override
    protected void saveDraft(CacheOfWriteArticleAndQuestion draft) {
        WriteDraftCache.getInstance().saveArticle(draft);
    }

    @Override
    protected Intent createCategoryIntent() {
        Intent intent = new Intent(NewWriteArticleActivity.this, ArticleCategoryChoseActivity2.class);
        // Passes the current category id so the chooser can preselect it. draft must already be
        // loaded.
        intent.putExtra("id", draft.categoryId);
        return intent;
    }

    @Override
    protected String getRequestTag() {
        return TAG;
    }

    @Override
    protected boolean supportsCover() {
        return true;
    }

    @Override
    protected Map buildParams() {
        // With no cover the server gets an empty JSON array, never null or a missing key.
        String imgListJson="[]";
        List<MultiImageToNetBean> list=new ArrayList<>();
        if(!TextUtils.isEmpty(draft.cover)){
            // The cover is sent as a single image with fixed 300x300 dimensions, whatever the real
            // size of the upload.
            list.add(new MultiImageToNetBean(300,300,draft.cover));
            imgListJson=JsonParser.toJson(list);
        }
        Map params = new HashMap();
        params.put("content", draft.content);
        params.put("category", draft.categoryId);
        params.put("title", draft.title);
        // The session token goes in the form parameters as well as any other auth the request
        // layer adds.
        params.put("session_id", UiUtils.getToken());
        params.put("imgList", imgListJson);
        return params;
    }

    @Override
    protected String getSubmitUrl() {
        return "/api/article/add/v1.json";
    }
    @Override
    protected boolean isPostRequest() {
        return true;
    }

    @Override
    protected void onCoverUploaded(Uri uri, String url) {
        // Stores the uploaded URL for buildParams() and shows the local uri as a preview without
        // downloading the remote image.
        draft.cover = url;
        ivCover.setImageURI(uri);
    }

}
