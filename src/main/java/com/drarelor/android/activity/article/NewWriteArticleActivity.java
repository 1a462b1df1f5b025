/*
 * Article editor screen built on BaseWriteActivity; it only answers the base class's hooks. It
 * supplies the page title and hints, requires a title, enables a cover, turns drafts off, and
 * keeps draft storage in ArticleDraftCache. The base class fills the shared cache object.
 * createCategoryIntent hands cache.categoryId to the category chooser, setCover records the
 * uploaded cover URL, and buildParams turns cache into the form fields sent to the path from
 * getApiPath.
 */
package com.drarelor.android.activity.article;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.android.base.BaseWriteActivity;
import com.drarelor.android.domain.CacheOfWriteArticleAndQuestion;
import com.drarelor.android.domain.MultiImageToNetBean;
import com.drarelor.android.storage.ArticleDraftCache;
import com.drarelor.android.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewWriteArticleActivity extends BaseWriteActivity {

    private static final String TAG = "NewWriteArticleActivity";

    @Override
    protected String getTitleHint() {
        return "请输入标题";
    }

    @Override
    protected boolean isPublishEnabled() {
        return true;
    }

    @Override
    protected String getContentHint() {
        return "这里写正文";
    }

    @Override
    protected CacheOfWriteArticleAndQuestion loadDraft() {
        return ArticleDraftCache.getInstance().getDraft();
    }

    @Override
    protected boolean isDraftEnabled() {
        return false;
    }

    @Override
    protected boolean isTitleRequired() {
        return true;
    }

    @Override
    protected void saveDraft(CacheOfWriteArticleAndQuestion draft) {
        ArticleDraftCache.getInstance().saveDraft(draft);
    }

    @Override
    protected boolean isCoverEnabled() {
        return true;
    }

    @Override
    protected void clearDraft() {
        ArticleDraftCache.getInstance().clearDraft();
    }

    @Override
    protected Intent createCategoryIntent() {
        Intent intent = new Intent(this, ArticleCategoryChoseActivity2.class);
        // This is sent as the "id" string extra, which ArticleCategoryChoseActivity2 reads to
        // pre-check the current category.
        intent.putExtra("id", cache.categoryId);
        return intent;
    }

    @Override
    protected String getPageTitle() {
        return "写文章";
    }

    @Override
    protected void setCover(Uri uri, String newUrl) {
        // The URL is kept for buildParams, while the local uri is only displayed.
        cache.cover = newUrl;
        ivCover.setImageURI(uri);
    }

    @Override
    protected Map buildParams() {
        // This stays "[]" when no cover is set. A cover URL becomes a one-element list with 300 by
        // 300 dimensions, serialized by JsonUtils.
        String coverJson = "[]";

        List<MultiImageToNetBean> imgList = new ArrayList<>();
        if (!TextUtils.isEmpty(cache.cover)) {
            imgList.add(new MultiImageToNetBean(300, 300, cache.cover));
            coverJson = JsonUtils.toJson(imgList);
        }

        Map<String, String> params = new HashMap<>();
        params.put("content", cache.content);
        params.put("category", cache.categoryId);
        params.put("title", cache.title);
        params.put("session_id", AppUtils.getSessionId());
        params.put("imgList", coverJson);
        return params;
    }

    @Override
    protected String getApiPath() {
        return "/api/article/add/v1.json";
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

}
