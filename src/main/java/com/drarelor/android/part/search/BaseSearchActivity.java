/*
 * Shows one page of search results for a single keyword and result type taken from the launching
 * intent. initViews reads the "content" keyword and the "type" code and picks a display label,
 * which initConfig later puts in the title bar. createDataSource describes the request to the list
 * base class: endpoint, query parameters, caching, how to pull the result array out of the
 * response, and which row binder and item class to use. The type code drives three parallel
 * switches (label, binder and response key), so a new type needs a case in each.
 */
package com.drarelor.android.part.search;

import com.drarelor.android.kit.domain.search.SearchItemBean;
import com.drarelor.newpack.mytoppack.MyBaseListActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseSearchActivity extends MyBaseListActivity{
    private static final String TAG = "BaseSearchActivity";
    protected int searchType;
    protected String keyword;
    protected String typeName;
    @Override
    protected void initViews() {
        super.initViews();
        keyword = getIntent().getStringExtra("content");
        // The type code defaults to 0 when the extra is absent and is later sent unchanged as the
        // "type" request parameter.
        searchType = getIntent().getIntExtra("type",0);
        switch (searchType){
            case SeachExAdapter.TYPE_PRODUCTS:
                typeName = "咨询";
                break;
            case SeachExAdapter.TYPE_QUESTION:
                typeName = "问答";
                break;
            case SeachExAdapter.TYPE_ARTICLE_PLAYED:
                typeName = "课单";
                break;
            case SeachExAdapter.TYPE_TEST:
                typeName = "测试";
                break;
            case SeachExAdapter.TYPE_USER:
                typeName = "用户";
                break;
            case SeachExAdapter.TYPE_AUDIO:
                typeName = "微课";
                break;
            case SeachExAdapter.TYPE_ARTICLE:
                typeName = "文章";
                break;
        }
    }

    @Override
    protected FeedListParams createDataSource() {
        return new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/search/lesson/v1.json";
            }

            @Override
            public Map getParams() {
                // Always asks for the first page of 30 items; the keyword is sent as "query" and
                // the type code as a string.
                Map map = new HashMap();
                map.put("query", keyword);
                map.put("type", searchType + "");
                map.put("pageSize", "30");
                map.put("pageIndex", "1");
                return map;
            }

            @Override
            public String getCacheKey() {
                // The cache key is the constant TAG, the same for every keyword and type.
                return TAG;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject jsonObj, String result) {
                // Ignores jsonObj and re-parses the raw result text, returning the value under the
                // key from getResultKey as a string; if the text is not valid JSON it returns
                // "[]". Example: for TYPE_QUESTION the list is read from "questions".
                String json = "[]";
                try {
                    json = new JSONObject(result).optString(getResultKey());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            public ItemBinder createHolder() {
                // Falls back to UserItemHolder for an unknown type, matching the "users" key that
                // getResultKey returns in the same case; both article types share ArticleHolder
                // and differ only by view type.
                ItemBinder<SearchItemBean> holder;
                switch (searchType){
                    case SeachExAdapter.TYPE_PRODUCTS://咨询
                        holder = new SeachExAdapter.ProductsHolder();
                        break;
                    case SeachExAdapter.TYPE_QUESTION://问答
                        holder = new SeachExAdapter.QuestionHolder();
                        break;
                    case SeachExAdapter.TYPE_ARTICLE_PLAYED://课单
                        holder = new SeachExAdapter.ArticleHolder(SeachExAdapter.VIEW_TYPE_ARTICLE_PLAYED);
                        break;
                    case SeachExAdapter.TYPE_TEST://测试
                        holder = new SeachExAdapter.TestHolder();
                        break;
                    case SeachExAdapter.TYPE_USER://用户
                        holder = new SeachExAdapter.UserItemHolder();
                        break;
                    case SeachExAdapter.TYPE_AUDIO://微课
                        holder = new SeachExAdapter.AudioHolder();
                        break;
                    case SeachExAdapter.TYPE_ARTICLE://文章
                        holder = new SeachExAdapter.ArticleHolder(SeachExAdapter.VIEW_TYPE_ARTICLE);
                        break;
                    default:
                        holder = new SeachExAdapter.UserItemHolder();
                        break;
                }
                return holder;
            }

            @Override
            public Class getItemClass() {
                // Rows of every type are parsed into SearchItemBean, so one bean class serves all
                // the binders above.
                return SearchItemBean.class;
            }
        };
    }

    /**
     * 获取返回的列表JSONArray对应的Key
     */
    private String getResultKey() {
        switch (searchType){
            case SeachExAdapter.TYPE_PRODUCTS://咨询
                return "products";
            case SeachExAdapter.TYPE_QUESTION://问答
                return "questions";
            case SeachExAdapter.TYPE_ARTICLE_PLAYED://课单
                return "albums";
            case SeachExAdapter.TYPE_TEST://测试
                return "testingTables";
            case SeachExAdapter.TYPE_USER://用户
                return "users";
            case SeachExAdapter.TYPE_AUDIO://微课
                return "voices";
            case SeachExAdapter.TYPE_ARTICLE://文章
                return "articles";
        }
        return "users";
    }

    @Override
    protected void initConfig() {
        // Relies on typeName having been set in initViews; the title joins the type label and the
        // keyword.
        titleBar.setTitle("相关" + typeName + "搜索结果：" + keyword);
    }
}
