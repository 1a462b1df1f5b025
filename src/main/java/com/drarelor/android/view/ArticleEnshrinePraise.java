/*
 * Like button for a saved article that shows the praise count and whether the user has already
 * praised it. bindData fills in the count and, depending on info.praised, installs either
 * EnshrineClickListener for unpraised articles or EnshrineLoginListener for praised ones. praise
 * sends the article id to the praise endpoint only while praised is false, and hands the result to
 * EnshrineResultCallback along with the same info.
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
import com.drarelor.android.domain.ArticleEnshrineJson;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.StringUtils;
import com.drarelor.android.util.ToastUtils;
import com.drarelor.newpack.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class ArticleEnshrinePraise extends BaseCustomView {
    private static final String TAG = "ArticleEnshrinePraise";
    TextView countText;
    boolean praised;
    int praiseCount;
    String articleId;

    Activity hostActivity;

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
    protected void initAttrs(Context context, AttributeSet attrs) {

    }

    @Override
    protected void initView() {
        rootView = (ViewGroup) inflate(AppUtils.getContext(), R.layout.view_praise_article, null);
        countText = (TextView) rootView.findViewById(R.id.tv_praise);
    }

    public void bindData(ArticleEnshrineJson info, Activity activity) {
        this.articleId = "" + info.id;
        this.hostActivity = activity;

        // A zero count, or one whose text StringUtils.isNumeric rejects, is stored and shown as 0.
        if (info.praiseCount == 0 || !StringUtils.isNumeric("" + info.praiseCount)) {
            //为0或非数字
            this.praiseCount = 0;
            countText.setText("0");
        } else {
            this.praiseCount = info.praiseCount;
            countText.setText(praiseCount + "");
        }

        // A value of 0 means not yet praised; any other value is treated as praised.
        if (info.praised == 0) {
            praised = false;
            this.rootView.setClickable(true);

            // The count text's selected state drives the praised look.
            countText.setSelected(false);
            this.rootView.setOnClickListener(new EnshrineClickListener(this, info));
        } else {
            praised = true;
            countText.setSelected(true);

            this.rootView.setOnClickListener(new EnshrineLoginListener(this, activity));
        }
    }


    private void praise(String articleId, final ArticleEnshrineJson info) {
        // A second praise is refused locally with a toast, so no request is sent.
        if (praised) {
            ToastUtils.show("您已经赞过该文章");
            return;
        } else {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("news_id", articleId);

            ApiClient.request(ApiUrls.PRAISE_ARTICLE, "ArticleEnshrinePraise", paramsMap, false, new EnshrineResultCallback(this,info));
        }
    }
}
