/*
 * Binds an article list entry into a row. inflateView caches the child views, and onBind fills the
 * cover, author, time, title, counts and praise view from an ArticleListItemInfo, then calls
 * bindClickListeners to attach navigation. The title is drawn through UiUtils.setStatusText
 * together with the item's read flag. Tapping the row starts ArticleDetailActivity with an "id"
 * extra, tapping the author opens the profile, and the cover gets a big-picture click from
 * Navigator.
 */
package com.drarelor.newpack.simplelist.holder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.drarelor.android.R;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.domain.ArticleListItemInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.ArticlePraiseView;
import com.drarelor.android.part.article.ArticleDetailActivity;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class ArticleListHolder extends ItemBinder<ArticleListItemInfo> {
    public SimpleDraweeView coverView;
    public TextView authorView;
    public TextView submitTimeView;
    public TextView titleView;
    public TextView readCountView;
    public TextView commentCountView;
    public ArticlePraiseView praiseView;

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_lv_article, null);
        coverView = (SimpleDraweeView) rootView.findViewById(R.id.iv_item_lv_article_snapshot);
        authorView = (TextView) rootView.findViewById(R.id.tv_item_lv_article_author);
        submitTimeView = (TextView) rootView.findViewById(R.id.tv_item_lv_article_submittime);
        titleView = (TextView) rootView.findViewById(R.id.tv_item_lv_article_title);
        readCountView = (TextView) rootView.findViewById(R.id.tv_item_lv_article_read);
        commentCountView = (TextView) rootView.findViewById(R.id.tv_item_lv_article_comment);
        praiseView = (ArticlePraiseView) rootView.findViewById(R.id.tv_item_lv_article_support);
    }

    @Override
    public void onBind(final Activity activity, final ArticleListItemInfo info) {
        super.onBind(activity, info);
        if (info != null) {
            // The cover is loaded through ImageLoader2 with two sizes that dp2px converts from
            // density-independent units into screen pixels, so 70 and 20 grow on denser screens.
            ImageLoader2.displayImage(coverView, info.cover, UiUtils.dp2px(70), UiUtils.dp2px(20), true, true);

            if (info.user == null) {
                authorView.setText("匿名用户");
            } else {
                authorView.setText(info.user.nickname);
            }
            submitTimeView.setText(AccountHelper.formatTimestamp(info.create_time));
            UiUtils.setStatusText(titleView, info.title, info.hasRead);
            // The view count is already a string and is shown as received; the comment count below
            // is parsed as a number first.
            readCountView.setText(info.view);
            // The comment count arrives as text; parseInt throws NumberFormatException for null or
            // non-numeric text, which would stop the bind at this point.
            int comment = Integer.parseInt(info.comment);
            // A negative count is shown as its magnitude, so "-3" displays as 3.
            if (comment < 0){
                comment = Math.abs(comment);
            }
            commentCountView.setText(comment + "");
            praiseView.bind(info, activity);
            bindClickListeners(activity, info);
            // The cover's click is set up with the cover address and title, and is registered
            // again on each bind for the current item.
            Navigator.bindBigPictureClick(activity, info.cover, info.title, coverView, true);
        }
    }

    /**
     * Clears the cover to Uri.EMPTY when the cover string is empty or contains no slash. Otherwise
     * it builds a Fresco ImageRequest from ImageLoader2.toUri and a controller with animation
     * autoplay, so animated images start playing as soon as they load.
     */
    private void loadCover(Activity activity, ArticleListItemInfo info) {
        if (TextUtils.isEmpty(info.cover)) {
            coverView.setImageURI(Uri.EMPTY);
        } else {
            // Only a value that contains a slash is treated as loadable: "a/b.jpg" is loaded,
            // while "abc" clears the view.
            if (info.cover.contains("/")) {
                if (coverView != null) {
                    coverView.setVisibility(View.VISIBLE);
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(ImageLoader2.toUri(info.cover)).build();
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setAutoPlayAnimations(true).build();
                    coverView.setController(draweeController);
                }
            } else {
                coverView.setImageURI(Uri.EMPTY);
            }
        }
    }

    /**
     * Replaces the row listener and the author listener on each call, so the closures capture the
     * info from the current bind and never one from a recycled row.
     */
    public void bindClickListeners(final Activity activity, final ArticleListItemInfo info) {

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到文章的详情
                Intent toDetailActivity = new Intent(activity, ArticleDetailActivity.class);
                // The "id" extra has whatever type info.id has, and the detail activity reads it
                // under that key.
                toDetailActivity.putExtra("id", info.id);
                activity.startActivity(toDetailActivity);
            }
        });

        // As with the author text, the profile click is set only when there is a user; a reused
        // row with no user has the earlier listener cleared.
        if (info.user != null) {
            authorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //进入个人主页  需要type 和id
                    Navigator.openUserProfile(activity, info.user.show_role, info.user.uid);
                }
            });
        } else {
            authorView.setOnClickListener(null);
            authorView.setClickable(false);
        }

    }
}
