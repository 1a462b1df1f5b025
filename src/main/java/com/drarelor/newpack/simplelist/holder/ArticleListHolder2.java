/*
 * Binds one article row of a list: inflateView looks up the row's views once, and onBind fills
 * them from a NewArticleListItemInfo and wires its clicks, so onBind needs those views and must
 * come after it. A click on the row opens the article detail screen. The cover image and the
 * author name share one listener that opens the author's profile, unless the author is the user
 * this binder was built with. Praise state travels through PraiseRequest, a PlaybackHost made on
 * each bind, which exposes the article's praise flag and count to the PraiseView and writes new
 * values back into that article.
 */
package com.drarelor.newpack.simplelist.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.domain.NewArticleListItemInfo;
import com.drarelor.android.kit.hooks.PlaybackHost;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.view.PraiseView;
import com.drarelor.android.part.article.ArticleDetailActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import java.util.HashMap;
import java.util.Map;

public class ArticleListHolder2 extends ItemBinder<NewArticleListItemInfo> {

    public SimpleDraweeView snapshotImage;
    public TextView authorText;
    public TextView submitTimeText;
    public TextView titleText;
    public TextView commentCountText;
    public TextView readCountText;
    public PraiseView praiseView;
    public LinearLayout footerLayout;
    /**
     * The fields below always hold the most recent bind; PraiseRequest keeps its own article.
     */
    private NewArticleListItemInfo article;
    private Activity activity;
    private String userId;

    /**
     * The user id is compared as text with each item's uid, so clicks on that user's own articles
     * show a toast instead of reopening the same profile.
     */
    public ArticleListHolder2(String userId) {
        this.userId = userId;
    }

    @Override
    public void inflateView() {
        // Inflated without a parent; every view field below is set here and then read by onBind.
        rootView = (ViewGroup) View.inflate(UiUtils.getContext(), R.layout.item_lv_article2, null);
        snapshotImage = (SimpleDraweeView) rootView.findViewById(R.id.iv_item_lv_article_snapshot);
        authorText = (TextView) rootView.findViewById(R.id.tv_item_lv_article_author);
        submitTimeText = (TextView) rootView.findViewById(R.id.tv_item_lv_article_submittime);
        titleText = (TextView) rootView.findViewById(R.id.tv_item_lv_article_title);
        readCountText = (TextView) rootView.findViewById(R.id.tv_item_lv_article_read);
        commentCountText = (TextView) rootView.findViewById(R.id.tv_item_lv_article_comment);
        praiseView = (PraiseView) rootView.findViewById(R.id.tv_item_lv_article_support);
    }

    @Override
    public void onBind(final Activity activity, final NewArticleListItemInfo item) {
        super.onBind(activity, item);
        this.article = item;
        this.activity = activity;
        // Visibility is set in both branches because a reused row may still hold the state of an
        // earlier item.
        if (TextUtils.isEmpty(item.cover)) {
            snapshotImage.setVisibility(View.GONE);
        } else {
            snapshotImage.setVisibility(View.VISIBLE);
            UiUtils.getApplication();
            snapshotImage.setImageURI(WebUtils.getImageUri(item.cover, BaseApplication.imageConfig.iconSize));
        }
        authorText.setText(item.nickname);
        submitTimeText.setText(AccountHelper.formatTimestamp("" + item.createTime));
        titleText.setText(item.title);
        // Counts are turned into strings first, because setText with a bare int would look the
        // number up as a string resource.
        readCountText.setText("" + item.view);
        commentCountText.setText("" + item.comment);
        // A new request object is bound every time, and it reads and writes its own article, so
        // a praise answered after the row is reused is stored on the praised item.
        praiseView.bindData(new PraiseRequest(item));
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ArticleDetailActivity.class);
                intent.putExtra("id", "" + item.id);
                activity.startActivity(intent);
            }
        });
        // One listener serves both the cover and the author views, chosen by view id; the two
        // cases act the same, and a view with any other id does nothing.
        View.OnClickListener userListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_item_lv_article_snapshot:
                        if (userId.equals("" + item.uid)) {
                            ToastUtils.show("您当前已经在他的主页了哦");
                            return;
                        }
                        Navigator.openUserProfile(activity, "" + item.showRole, "" + item.uid);
                        break;
                    case R.id.tv_item_lv_article_author:
                        if (("" + userId).equals("" + item.uid)) {
                            ToastUtils.show("您当前已经在他的主页了哦");
                            return;
                        }
                        Navigator.openUserProfile(activity, "" + item.showRole, "" + item.uid);
                        break;
                }
            }
        };
        snapshotImage.setOnClickListener(userListener);
        authorText.setOnClickListener(userListener);
    }

    /**
     * Inner class, so getActivity reads the outer binder's activity field, which belongs to the
     * most recent bind, while the article stays fixed for each instance.
     */
    class PraiseRequest extends PlaybackHost {

        private final NewArticleListItemInfo article;

        PraiseRequest(NewArticleListItemInfo article) {
            this.article = article;
        }

        @Override
        public String getTitle() {
            return "/api/article/praise/v1.json";
        }

        @Override
        public Map getParams() {
            Map paramMap = new HashMap();
            paramMap.put("articleId", "" + article.id);
            paramMap.put("toUid", "" + article.uid);
            return paramMap;
        }

        @Override
        public String getUrl() {
            return "articlePageHolder";
        }

        @Override
        public boolean isPlaying() {
            return true;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public int getPosition() {
            // The position slot carries the article's praise flag, and the duration slot carries
            // its praise count.
            return article.isPraise;
        }

        @Override
        public int getDuration() {
            return article.praiseCount;
        }

        @Override
        public void setProgress(int praiseCount, int isPraise) {
            article.isPraise = isPraise;
            article.praiseCount = praiseCount;
        }
    }

}
