/*
 * Shows an article's praise count as a tappable counter and posts a praise to the server. bind and
 * setPraise both lead to show, which stores the id, target uid, count and state, and installs a
 * click listener. A tap checks login and network, then either toasts that the article is already
 * praised or calls praise. praise marks the view praised before the request so repeated taps don't
 * resend, and rolls back on error; counted bumps the number after a success or an empty reply.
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
import com.drarelor.android.kit.domain.ArticleListItemInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Praise count of an article in a list. Tapping an article not yet praised sends the praise once
 * and counts it; a praised one only says so.
 */
public class ArticlePraiseView extends BaseCustomView {
    private static final String TAG = "ArticlePraiseView";
    private TextView countText;
    private boolean praised;
    private int praiseCount;
    private String articleId;
    private String toUid;
    private Activity activity;

    public ArticlePraiseView(Context context) {
        this(context, null);
    }

    public ArticlePraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_praise_article, null);
        countText = (TextView) container.findViewById(R.id.tv_praise);
    }

    @Override
    protected void initData(Context context) {
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
    }

    /** The list item's count comes as a string; only "support" marks it praised. */
    public void bind(ArticleListItemInfo info, Activity activity) {
        int count = 0;
        try {
            count = Integer.parseInt(info.supportNum);
        } catch (NumberFormatException e) {
            // null or not a number: shown as 0
        }
        // A missing author sends an empty toUid. isSupport must equal "support" exactly, so null
        // or any other value means not praised.
        show(info.id, info.user == null ? "" : info.user.uid, count, "support".equals(info.isSupport), activity);
    }

    public void setPraise(int articleId, int praiseCount, int praised, Activity activity) {
        // Any non-zero praised flag counts as praised. This path has no author, so toUid is always
        // empty.
        show(articleId + "", "", praiseCount, praised != 0, activity);
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public boolean isPraised() {
        return praised;
    }

    private void show(String id, String uid, int count, boolean isPraised, Activity activity) {
        this.articleId = id;
        this.toUid = uid;
        this.praiseCount = count;
        this.praised = isPraised;
        this.activity = activity;
        countText.setText(praiseCount + "");
        countText.setSelected(praised);
        // The listener reads the fields when tapped, so calling show again on a reused view
        // retargets it; setOnClickListener replaces the earlier listener instead of adding one.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Navigator.checkLoginAndNetwork(ArticlePraiseView.this.activity)) return;
                if (praised) ToastUtils.show("您已经赞过该文章");
                else praise();
            }
        });
    }

    private void praise() {
        // Set before the request so that a second tap while the request is running gets the
        // already-praised toast instead of sending again.
        praised = true;
        Map<String, String> params = new HashMap<String, String>();
        params.put("articleId", articleId);
        params.put("toUid", toUid);
        NetFacade.request("/api/article/praise/v1.json", TAG, params, true, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result, String response) {
                counted();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // An empty reply also counts as success, so the count still rises by one.
                counted();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // Cleared on error so the next tap may retry. The count was never raised, so
                // nothing else needs undoing.
                praised = false;
                ToastUtils.show("点赞失败,请重试");
            }
        });
    }

    private void counted() {
        // Only the local count changes, e.g. 12 becomes 13; the server's number is not fetched
        // again.
        praiseCount++;
        countText.setText(praiseCount + "");
        countText.setSelected(true);
    }
}
