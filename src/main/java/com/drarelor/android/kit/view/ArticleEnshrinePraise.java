/*
 * Shows an article's praise count and lets a logged-in user praise the article once. bind() copies
 * the count and praised flag from the ArticleEnshrineJson and installs one of two click handlers.
 * The unpraised handler calls praise(), which posts the article id and author id to the praise
 * endpoint. A success or empty response marks both this view and the article object as praised,
 * adds one to the count and swaps in a handler that only shows a toast. An error leaves everything
 * unchanged.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.ArticleEnshrineJson;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 收藏文章 点赞
 */
public class ArticleEnshrinePraise extends BaseCustomView {

    private static final String TAG = "ArticleEnshrinePraise";

    private TextView praiseView;

    private boolean praised;
    private int praiseCount;

    private String articleId;
    private Activity activity;

    public ArticleEnshrinePraise(Context context) {
        this(context, null);
    }


    public ArticleEnshrinePraise(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_praise_article, null);
        praiseView = (TextView) container.findViewById(R.id.tv_praise);
    }


    public void bind(final ArticleEnshrineJson article, final Activity activity) {
        articleId = article.id + "";

        this.activity = activity;
        // Either branch leaves praiseCount equal to the number shown, and praise() increments from
        // that value.
        if (article.praiseCount == 0 || !StringUtils.isValid(article.praiseCount + "")) {
            praiseCount = 0;
            praiseView.setText("0");
        } else {
            praiseCount = article.praiseCount;
            praiseView.setText(praiseCount + "");
        }

        // Any praised value other than 0 counts as already praised.
        if (article.praised == 0) {
            praised = false;
            container.setClickable(true);
            praiseView.setSelected(false);
            container.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Praising requires login; Navigator.checkLoginAndNetwork handles the not-logged-in
                    // case.
                    if (Navigator.checkLoginAndNetwork(ArticleEnshrinePraise.this.activity)){
                        praise(articleId, article);
                    }
                }
            });

        } else {
            praised = true;
            praiseView.setSelected(true);
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This handler still checks login before the toast, unlike the one installed
                    // after a successful praise.
                    if(Navigator.checkLoginAndNetwork(activity)) {
                        ToastUtils.show("您已经支持过该文章");
                    }
                }
            });
        }
    }

    private void praise(String articleId, final ArticleEnshrineJson article) {
        // Guards against a second praise after one has succeeded in this view.
        if (praised) {
            ToastUtils.show("您已经赞过该文章");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("articleId", articleId);
            // article.user must be non-null here.
            params.put("toUid", article.user.id + "");
            NetFacade.request("/api/article/praise/v1.json", TAG, params, true,
                    new ResultCallback<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject data, String tip) {
                            // Writing back to the article keeps it in step, so a later bind() with
                            // the same object shows the praised state and the new count. For
                            // example, a count of 7 becomes 8 on both the view and the article.
                            article.praised = 1;
                            praised = true;
                            praiseView.setSelected(true);
                            praiseCount++;
                            article.praiseCount = praiseCount;
                            praiseView.setText(praiseCount + "");
                            // The replacement handler shows the toast without the login and
                            // network check.
                            container.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ToastUtils.show("您已经支持过该文章");
                                }
                            });


                        }

                        @Override
                        public void onEmpty() {
                            // An empty response is handled exactly like success.
                            super.onEmpty();
                            article.praised = 1;
                            praised = true;
                            praiseView.setSelected(true);
                            praiseCount++;
                            article.praiseCount = praiseCount;
                            praiseView.setText(praiseCount + "");
                            container.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ToastUtils.show("您已经支持过该文章");
                                }
                            });
                        }

                        @Override
                        public void onError(String error) {
                            // On failure, praised and the count stay unchanged, so the user can
                            // tap again.
                            super.onError(error);
                            ToastUtils.show("点赞失败,请重试");
                        }
                    });
        }
    }
}
