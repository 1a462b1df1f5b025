/*
 * Binds one saved-article record into a list row. inflateView builds the row from its layout and
 * caches the child views in fields; onBind then fills them from an ArticleEnshrineJson and
 * attaches click handlers. inflateView has to run before onBind, because onBind writes into those
 * cached views and into rootView. Tapping the author opens that user's profile, and tapping
 * anywhere else on the row opens the article detail by id.
 */
package com.drarelor.newpack.simplelist.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.domain.ArticleEnshrineJson;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.ArticleEnshrinePraise;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class ArticleEnshrineHolder extends ItemBinder<ArticleEnshrineJson> {

    public SimpleDraweeView coverImage;
    public TextView authorView;
    public TextView submitTimeView;
    public TextView titleView;
    public TextView readCountView;
    public TextView commentCountView;
    public ArticleEnshrinePraise praiseView;
    private View divider;

    @Override
    public void inflateView() {
        // The row is inflated with the application context and no parent, so it gets no layout
        // params from a container until it is attached to one.
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_article_enshrines, null);
        coverImage = (SimpleDraweeView) rootView.findViewById(R.id.iv_item_lv_article_snapshot);
        authorView = (TextView) rootView.findViewById(R.id.tv_item_lv_article_author);
        submitTimeView = (TextView) rootView.findViewById(R.id.tv_item_lv_article_submittime);
        titleView = (TextView) rootView.findViewById(R.id.tv_item_lv_article_title);
        readCountView = (TextView) rootView.findViewById(R.id.tv_item_lv_article_read);
        commentCountView = (TextView) rootView.findViewById(R.id.tv_item_lv_article_comment);
        praiseView = (ArticleEnshrinePraise) rootView.findViewById(R.id.tv_item_lv_article_support);
        divider = rootView.findViewById(R.id.line);
    }

    @Override
    public void onBind(final Activity activity, final ArticleEnshrineJson info) {
        super.onBind(activity, info);
        // A null item changes nothing, so the row keeps whatever the previous binding put into it.
        if (info != null) {
            coverImage.setImageURI(ImageLoader2.toUri(info.cover));
            // With no user on the item, a fixed anonymous label is shown in place of a nickname.
            if (info.user == null) {
                authorView.setText("匿名用户");
            } else {
                authorView.setText(info.user.nickname);
            }
            // createTime is turned into its decimal string before formatting, so 1500000000 is
            // passed as "1500000000".
            submitTimeView.setText(AccountHelper.formatTimestamp(info.createTime + ""));
            titleView.setText(info.title);
            // The counts are shown as plain decimal strings with no grouping, so 12345 displays as
            // "12345".
            readCountView.setText(info.viewCount + "");
            commentCountView.setText(info.commentCount + "");
            praiseView.bind(info, activity);

            // The listener is only set when there is a user; a reused row with no user has the
            // listener from the previous item cleared.
            if (info.user != null) {
                authorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { //进入个人主页  需要type 和id
                        Navigator.openUserProfile(activity, info.user.showRole + "", info.user.id + "");
                    }
                });
            } else {
                authorView.setOnClickListener(null);
                authorView.setClickable(false);
            }

            // The row listener is replaced on every bind, so the captured info always refers to
            // the item bound last; the id goes to the detail screen as a string.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openArticleDetail(activity, info.id + "");
                }
            });
        }
    }
}
