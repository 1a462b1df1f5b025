/*
 * Like button for an article list item that shows the support count and whether the user has
 * already praised it. bindData parses the count from text and, depending on info.isSupport,
 * installs either PraiseClickListener for unpraised items or PraiseLoginListener for praised ones.
 * praise sends the article id to the praise endpoint only while praised is false, and hands the
 * result to PraiseResultCallback along with the same info.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.config.ApiUrls;
import com.drarelor.android.domain.ArticleListItemInfo;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.StringUtils;
import com.drarelor.android.util.ToastUtils;
import com.drarelor.newpack.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class ArticlePraiseView extends BaseCustomView {
    private static final String TAG = "ArticlePraiseView";
    TextView countText;
    boolean praised;
    int praiseCount;
    String articleId;

    Activity hostActivity;

    public ArticlePraiseView(Context context) {
        this(context, null);
    }

    public ArticlePraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {

    }

    @Override
    protected void initView() {
        rootView = (ViewGroup) inflate(AppUtils.getContext(), R.layout.view_praise_article, null);
        countText = (TextView) rootView.findViewById(R.id.tv_praise);
    }

    public void bindData(ArticleListItemInfo info, Activity activity) {
        this.articleId = info.id;
        this.hostActivity = activity;

        // supportNum arrives as text. A null or non-numeric value such as "abc" shows 0, while
        // "12" is parsed to 12.
        if (info.supportNum == null || !StringUtils.isNumeric(info.supportNum)) {
            //非数字
            this.praiseCount = 0;
            countText.setText("0");
        } else {
            this.praiseCount = Integer.parseInt(info.supportNum);
            countText.setText(praiseCount + "");
        }

        // Only the exact string "support" counts as praised; null or any other value takes the
        // unpraised branch.
        if (!"support".equals(info.isSupport)) {
            praised = false;
            this.rootView.setClickable(true);

            // The count text's selected state drives the praised look.
            countText.setSelected(false);
            this.rootView.setOnClickListener(new PraiseClickListener(this, info));
        } else {
            praised = true;
            countText.setSelected(true);

            this.rootView.setOnClickListener(new PraiseLoginListener(this, activity));
        }
    }


    private void praise(String articleId, final ArticleListItemInfo info) {
        // A second praise is refused locally with a toast, so no request is sent.
        if (praised) {
            ToastUtils.show("您已经赞过该文章");
            return;
        } else {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("news_id", articleId);

            ApiClient.request(ApiUrls.PRAISE_ARTICLE, "ArticlePraiseView", paramsMap, false, new PraiseResultCallback(this,info));
        }
    }
}
