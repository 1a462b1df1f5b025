/*
 * Shows one audio item's detail screen: a header with title, author, counts, description, price
 * state and share bar, above a paged list of comments. Comments come from the comment-list
 * endpoint, with the audio id sent as voiceId. Each call to parseItems first refreshes the header
 * from audioInfo, so setAudioInfo must be given a non-null value before any page is parsed.
 * initData adds the header and then replaces the base adapter with one that builds comment rows.
 */
package com.drarelor.android.part.newaudio.page;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.domain.AudioCommentInfo;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebViewUtil;
import com.drarelor.android.kit.share.CenterSharebar;
import com.drarelor.android.kit.view.BottomScrollView;
import com.drarelor.android.kit.view.ScrollableListView;
import com.drarelor.android.part.audio.AudioInfoFormatter;
import com.drarelor.android.part.newaudio.holder.AudioCommentHolder;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AudioDetailInfoPage extends BaseLoadMoreListPage {


    private HeadHolder headHolder;


    private BottomScrollView bottomScrollView2;


    public AudioDetailInfoPage(Activity activity, String url) {
        super(activity, url);
    }

    /**
     * Set only through setAudioInfo and read without a null check by bindAudioInfo.
     */
    private AudioDetailInfo audioInfo;

    @Override
    protected List parseItems(JSONObject result, String json) {
        // Refreshes the header with each parsed page; it throws if audioInfo was never set.
        headHolder.bindAudioInfo();
        return com.alibaba.fastjson.JSON.parseArray(json, AudioCommentInfo.class);
    }

    @Override
    protected void initData() {
        super.initData();
        // HeadHolder is an inner class, so it reads this page's audioInfo and activity directly.
        headHolder = new HeadHolder();
        scrollableListView.addHeaderView(headHolder.rootView);
        // Replaces the adapter from super.initData with one over the same items list whose rows
        // are comment holders.
        adapter = new ItemListAdapter(items, activity) {
            @Override
            protected ItemBinder createHolder() {
                // Each row is the comment row of the detail screen's list, bound by its holder.
                return new ItemBinder<AudioCommentInfo>() {
                    AudioCommentHolder row;

                    @Override
                    public void inflateView() {
                        // rootView is set to the holder's itemView, so the adapter displays the
                        // holder's own view.
                        row = new AudioCommentHolder(View.inflate(UiUtils.getAppContext(), R.layout.item_audio_commentslist, null));
                        rootView = (ViewGroup) row.itemView;
                    }

                    @Override
                    public void onBindPosition(Activity activity, AudioCommentInfo data, int position) {
                        row.bindWithState(activity, data, position, false, 0);
                    }
                };
            }
        };
        scrollableListView.setAdapter(adapter);
        // Assigned after super.initData, so this endpoint replaces any value the base set there.
        apiUrl = "/api/voice/commentList/v1.json";

    }

    @Override
    protected void initViews() {
        super.initViews();
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.fragment_article2, null);
        scrollableListView = (ScrollableListView) container.findViewById(R.id.consultant_fg_article);
        scrollableListView.setBackgroundResource(R.color.white);
        // A zero divider height removes the list's separator lines between comment rows.
        scrollableListView.setDividerHeight(0);
    }

    @Override
    protected Map<String, String> getExtraParams() {
        Map<String, String> extra = new HashMap<>();
        // sourceId is turned into text by concatenation and sent as the voice id.
        extra.put("voiceId", sourceId + "");
        return extra;
    }

    @Override
    protected void onLoadFinished() {

    }

    @Override
    public void initListeners() {
        super.initListeners();
    }


    /**
     * Holds the header views, which ButterKnife fills from the header layout, and binds them to
     * the outer page's audioInfo.
     */
    public class HeadHolder {
        public ViewGroup rootView;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_author)
        TextView tvAuthor;
        @Bind(R.id.tv_played_count)
        TextView tvPlayedCount;
        @Bind(R.id.tv_buy_code)
        TextView tvBuyCode;
        @Bind(R.id.view_line)
        View viewLine;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @Bind(R.id.tv_desc)
        WebView tvDesc;
        @Bind(R.id.ll_desc)
        LinearLayout llDesc;
        @Bind(R.id.tv_tag)
        TextView tvTag;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.center_sharebar)
        CenterSharebar centerSharebar;
        @Bind(R.id.tv_audioplaying_showallcommentcount)
        TextView tvAudioplayingShowallcommentcount;

        public HeadHolder() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.head_new_audio_details_info_fragment, null);
            // Fills the @Bind fields from rootView and throws if any required id is missing.
            ButterKnife.bind(this, rootView);
        }

        public void bindAudioInfo() {
            tvTag.setText(AudioInfoFormatter.formatAudioInfo(audioInfo));
            //————————————————————————分享
            if (TextUtils.isEmpty(audioInfo.coverUrl)) {
                audioInfo.coverUrl = ShareHelper.DEFAULT_HEAD_PICTURE_URL;
            }
            ShareInfo shareInfo = new ShareInfo(audioInfo.title, audioInfo.categoryTitle, audioInfo.coverUrl, audioInfo.url, audioInfo.id);
            if (TextUtils.isEmpty(audioInfo.coverUrl)) {
                shareInfo.shareImageUrl = ShareHelper.DEFAULT_HEAD_PICTURE_URL;
            } else {
                // Requests the cover image sized to 30dp on each side for the share image.
                shareInfo.shareImageUrl = ImageLoader2.buildImageUrl(audioInfo.coverUrl, UiUtils.dp2px(30), UiUtils.dp2px(30), true, true);
            }
            // For example, an id of 42 gives shareUrl + "&type=2&id=42.html".
            shareInfo.shareUrl = ApiEndpoints.shareUrl + "&type=2&id=" + audioInfo.id + ".html";
            shareInfo.shareContent = " By 心理咨询师  " + audioInfo.nickname;
            centerSharebar.share(activity, shareInfo);
            tvTitle.setText(audioInfo.title);
            tvTime.setText(DateTimeUtil.formatMinuteTimestamp(audioInfo.publishTime));
            tvAuthor.setText(audioInfo.nickname);
            // Enlarges the author label's touch area by 20 on each side so it is easier to tap for
            // chat.
            UiUtils.expandTouchArea(tvAuthor, 20, 20, 20, 20);
            Navigator.bindChatClick(activity, audioInfo.showRole + "", audioInfo.uid + "", tvAuthor);
            tvPlayedCount.setText(audioInfo.playCount + "次播放");
            tvAudioplayingShowallcommentcount.setText("全部评论( " + audioInfo.commentCount + " )");
            // The description block is hidden when desc is empty. Otherwise desc is loaded as HTML
            // into the WebView with a background color.
            if (TextUtils.isEmpty(audioInfo.desc)) {
                llDesc.setVisibility(View.GONE);
            } else {
                llDesc.setVisibility(View.VISIBLE);
                WebViewUtil.loadHtmlBodyWithColor(audioInfo.desc, tvDesc, " #F0F0F0");
            }
            // There are three price states. A price of zero or less is free. A positive price with
            // freeRemainTime above zero is a limited-time free offer, showing the original price
            // struck through. Any other positive price is paid, shown on an orange rounded
            // background with the buy code and line.
            if (audioInfo.price <= 0) {
                tvPrice.setText("免费听");
                tvPrice.setTextColor(UiUtils.getColor(R.color.text_oriange));
                // Color 0 is transparent, which clears the orange background a paid bind may have
                // set.
                tvPrice.setBackgroundColor(0);
                tvBuyCode.setVisibility(View.GONE);
                tvOriginalPrice.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            } else if (audioInfo.price > 0 && audioInfo.freeRemainTime > 0) {
                tvPrice.setText("限时免费  ");
                tvPrice.setTextColor(UiUtils.getColor(R.color.text_oriange));
                tvPrice.setBackgroundColor(0);
                tvOriginalPrice.getPaint().setAntiAlias(true);
                // setFlags replaces the paint's flags with strike-through plus anti-aliasing.
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvOriginalPrice.setText("  ￥ " + audioInfo.price);
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvBuyCode.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            } else {
                // When disCount is 1, the struck-through price is hidden; any other value shows
                // it.
                if (audioInfo.disCount == 1) {
                    tvOriginalPrice.setVisibility(View.GONE);
                } else {
                    tvOriginalPrice.getPaint().setAntiAlias(true);
                    tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvOriginalPrice.setText("  ￥ " + audioInfo.price);
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                }
                viewLine.setVisibility(View.VISIBLE);
                tvBuyCode.setVisibility(View.VISIBLE);
                tvPrice.setText("  ￥ " + audioInfo.price + "  ");
                tvPrice.setTextColor(UiUtils.getColor(R.color.white));
                tvPrice.setBackgroundResource(R.drawable.bg_orange_rect_round);
            }
        }
    }

    /**
     * A null argument is ignored, keeping the previous audioInfo.
     */
    public void setAudioInfo(AudioDetailInfo audioInfo) {
        if (audioInfo != null) {
            this.audioInfo = audioInfo;
        }
    }
}
