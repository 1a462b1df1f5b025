/*
 * Configures the shared writing screen for articles. It supplies the title hint, header text,
 * editor key and publish URL, keeps the draft in the article slot of the WriteDraftCache
 * singleton, and asks for a category and a cover image. getPublishParams turns the current draft
 * in cache into the form posted to the add endpoint. onImageUploaded puts the cover URL into that
 * draft.
 */
package com.drarelor.android.part.article;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.android.base.BaseWriteActivity;
import com.drarelor.android.kit.cache2.WriteDraftCache;
import com.drarelor.android.kit.domain.CacheOfWriteArticleAndQuestion;
import com.drarelor.android.kit.domain.MultiImageToNetBean;
import com.drarelor.android.kit.util.UiUtils;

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
    protected String getTitleText() {
        return "写文章";
    }

    @Override
    protected boolean isQuestionMode() {
        return false;
    }

    @Override
    protected boolean requiresCategory() {
        return true;
    }

    @Override
    protected String getEditorKey() {
        return "这里写正文";
    }

    @Override
    protected CacheOfWriteArticleAndQuestion restoreCache() {
        return WriteDraftCache.getInstance().getArticle();
    }

    @Override
    protected void clearDraft() {
        WriteDraftCache.getInstance().clearArticle();
    }

    @Override
    protected void saveCache(CacheOfWriteArticleAndQuestion draft) {
        WriteDraftCache.getInstance().saveArticle(draft);
    }

    @Override
    protected Intent createCategoryIntent() {
        Intent intent = new Intent(NewWriteArticleActivity.this, ArticleCategoryChoseActivity2.class);
        // The draft's current categoryId is sent as the "id" extra of the category chooser intent.
        intent.putExtra("id", cache.categoryId);
        return intent;
    }

    @Override
    protected String getType() {
        return TAG;
    }

    @Override
    protected boolean supportsCover() {
        return true;
    }

    @Override
    protected Map getPublishParams() {
        // imgList stays "[]" when no cover is set. Otherwise it becomes the JSON of a one-element
        // list that holds the cover URL, with 300 and 300 as its two size arguments.
        String imgListJson="[]";
        List<MultiImageToNetBean> list=new ArrayList<>();
        if(!TextUtils.isEmpty(cache.cover)){
            list.add(new MultiImageToNetBean(300,300,cache.cover));
            imgListJson=JsonUtils.toJson(list);
        }
        // content, category and title are taken from the draft as they stand, with no emptiness
        // check in this method.
        Map params = new HashMap();
        params.put("content", cache.content);
        params.put("category", cache.categoryId);
        params.put("title", cache.title);
        params.put("session_id", UiUtils.getToken());
        params.put("imgList", imgListJson);
        return params;
    }

    @Override
    protected String getApiUrl() {
        return "/api/article/add/v1.json";
    }
    @Override
    protected boolean isAnonymous() {
        return true;
    }

    @Override
    protected void onImageUploaded(Uri uri, String url) {
        // Stores the uploaded URL for getParams() and shows the local uri as a preview without
        // downloading the remote image.
        cache.cover = url;
        ivCover.setImageURI(uri);
    }

}
