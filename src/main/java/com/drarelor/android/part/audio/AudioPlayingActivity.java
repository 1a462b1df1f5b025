/*
 * Shows one audio item's detail screen on top of BaseDetailActivity. createDataSource sets up two
 * POST requests keyed by detailId: one returns an AudioDetailInfo, rendered by the activity's
 * headerItem (a HeadHolder), and one returns AudioCommentInfo rows, rendered by CommentHolder.
 * When a detail object reaches bindData, it is saved in audioDetail, passed to the share title bar
 * and bound into FootHolder. The footer's input field then uses a comment presenter that
 * initCommentHelper builds on first use. An AudioStub event reloads the list, and activity results
 * are passed on to the header's share bar.
 */
package com.drarelor.android.part.audio;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.domain.AudioCommentInfo;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.NetSendCommentInfo;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.DialogHelper;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.share.CenterSharebar;
import com.drarelor.android.kit.view.AudioCommentPresenter;
import com.drarelor.android.kit.view.AudioPlayingPraiseView;
import com.drarelor.android.kit.view.PlayBarView;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.newpack.detaillist.BaseDetailActivity;
import com.drarelor.newpack.detaillist.DetailDataSource;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.image.ImageUrlChecker;
import com.drarelor.newpack.mytoppack.RequestConfig;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Both ServiceConnection callbacks at the end of the class are empty, so connecting or
 * disconnecting a service changes no state here.
 */
public class AudioPlayingActivity extends BaseDetailActivity implements ServiceConnection {

    private static final String TAG = "AudioPlayingActivity";

    /**
     * Written only in bindData once the detail request returns. HeadHolder's buy button reads its
     * id, so it is null until then.
     */
    private AudioDetailInfo audioDetail;

    /**
     * Stays null until initCommentHelper runs on the first tap of the footer's comment field. It
     * is then reused for every later comment.
     */
    AudioCommentPresenter<AudioDetailInfo, AudioCommentInfo> commentHelper;

    private void bindHeaderLayout(AudioDetailInfo detailInfo, RelativeLayout listHeaderLayout) {
    }

    @Override
    protected int getShareType() {
        return 3;
    }

    @Override
    protected ListItemSpacing createListDecor() {
        return null;
    }

    /**
     * The configs are anonymous classes, so getParams reads detailId when a request is built, not
     * when this method runs.
     */
    @Override
    protected DetailDataSource createDataSource() {
        RequestConfig headerRequest = new RequestConfig() {
            @Override
            public String getUrl() {
                return "/api/voice/detail/v2.json";
            }

            @Override
            public Map getParams() {
                Map map = new HashMap();
                // The header request sends detailId under "id" as is. The comment request below
                // converts it with + "", so a null detailId there is sent as the text "null".
                map.put("id", detailId);
                return map;
            }

            @Override
            public String getMethod() {
                return TAG;
            }

            @Override
            public boolean isPost() {
                return true;
            }

            @Override
            public ItemBinder getAdapterType() {
                // The header request reuses the activity's single headerItem, so each detail
                // result binds through that one HeadHolder.
                return headerItem;
            }

            @Override
            public Class getItemClass() {
                return AudioDetailInfo.class;
            }

            @Override
            public String parseResponse(JSONObject response, String cache) {
                return cache;
            }
        };
        RequestConfig commentRequest = new RequestConfig() {
            @Override
            public String getUrl() {
                return "/api/voice/commentList/v1.json";
            }

            @Override
            public Map getParams() {
                Map map = new HashMap();
                map.put("voiceId", detailId + "");
                return map;
            }

            @Override
            public String getMethod() {
                return TAG;
            }

            @Override
            public boolean isPost() {
                return true;
            }

            @Override
            public ItemBinder getAdapterType() {
                // Unlike the header request, each call returns a fresh CommentHolder.
                return new CommentHolder();
            }

            @Override
            public Class getItemClass() {
                return AudioCommentInfo.class;
            }

            @Override
            public String parseResponse(JSONObject response, String cache) {
                return cache;
            }
        };

        // The new source is stored in the inherited dataSource field and also returned.
        return dataSource = new DetailDataSource() {
            @Override
            public RequestConfig[] getHeaders() {
                return new RequestConfig[]{headerRequest, commentRequest};
            }

            @Override
            public ShareInfo toShareInfo(Object object) {
                return null;
            }

            @Override
            public void bindData(Object object) {
                if (object instanceof AudioDetailInfo) {
                    audioDetail = (AudioDetailInfo) object;
                    shareTitlebar.setShareData(audioDetail);
                    // Binds the footer to the loaded detail, so the praise view and the comment
                    // field act on this audio item.
                    footerItem.onBind(AudioPlayingActivity.this, audioDetail);
                }
            }

            @Override
            public String getTitle() {
                return detailId;
            }
        };
    }

    @Override
    protected WebView createWebView() {
        return null;
    }


    @Override
    protected ItemBinder createFooterItem() {
        return new FootHolder();
    }

    @Override
    protected ItemBinder createHeaderItem() {
        return new HeadHolder();
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Binds one comment row. If the user is null, the avatar is hidden and the nickname and click
     * handlers are cleared, while the time and content are still set.
     */
    class CommentHolder extends ItemBinder<AudioCommentInfo> {
        UserIdentityAvatarView avatarView;
        TextView nicknameView, submitTimeView, contentView;

        @Override
        public void inflateView() {
            // The row is inflated with the application context and no parent. The four child views
            // are looked up once and reused on every bind.
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_audio_commentslist, null);
            avatarView = (UserIdentityAvatarView) rootView.findViewById(R.id.iv_avatar);
            nicknameView = (TextView) rootView.findViewById(R.id.tv_audio_author);
            submitTimeView = (TextView) rootView.findViewById(R.id.item_audio_submittime);
            contentView = (TextView) rootView.findViewById(R.id.tv_audio_commentcontent);
        }

        @Override
        public void onBind(final Activity context, final AudioCommentInfo info) {
            super.onBind(context, info);
            // A null info skips every setter, so the row keeps whatever values it showed before.
            if (info != null) {
                if (info.user != null) {
                    avatarView.setVisibility(View.VISIBLE);
                    // showRole is turned into a string with + "". For example, role 2 is passed as
                    // "2". The user id below is handled the same way.
                    avatarView.setAvatarUrlAndTag(info.user.avatar, info.user.showRole + "");
                    nicknameView.setText(info.user.nickname);
                    // Listeners are set again on each bind, so a reused row opens the profile of
                    // the user it currently shows.
                    nicknameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openUserProfile(context, info.user.showRole + "", info.user.id + "");
                        }
                    });
                    avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openUserProfile(context, info.user.showRole + "", info.user.id + "");
                        }
                    });
                } else {
                    // INVISIBLE keeps the avatar's space, so the time and content keep their
                    // position. Clearing the two listeners stops a tap from opening the profile of
                    // an earlier row's user.
                    avatarView.setVisibility(View.INVISIBLE);
                    nicknameView.setText("");
                    nicknameView.setOnClickListener(null);
                    avatarView.setOnClickListener(null);
                }
                // The time and content are set whether or not a user is present.
                submitTimeView.setText(DateTimeUtil.formatMinuteTimestamp(info.publishTime));
                contentView.setText(info.content);
            }
        }
    }

    class FootHolder extends ItemBinder<AudioDetailInfo> {

        @Bind(R.id.et_questiondetail_addanswer)
        TextView mEtAddanswer;
        @Bind(R.id.praiseview)
        AudioPlayingPraiseView praiseview;
        @Bind(R.id.iv_share)
        ImageView ivShare;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.foot_audioplayeing, null);
        }

        @Override
        public void onBind(final Activity context, final AudioDetailInfo info) {
            super.onBind(context, info);
            // Gives the praise view the current detail and activity, so it acts on this audio
            // item.
            praiseview.bindAudio(info, context);

            mEtAddanswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login and network are checked first. Only then does canListen decide between
                    // opening the input and showing a toast.
                    if (Navigator.checkLoginAndNetwork(context)) {
                        if (info.canListen) {
                            // Must run before commentHelper is used, because the field is null
                            // until the first call.
                            initCommentHelper();
                            commentHelper.showCommentInput(info);
                        } else {
                            ToastUtils.showToast("\u8bf7\u8d2d\u4e70\u542c\u8fc7\u540e\u518d\u8bc4\u8bba");
                        }
                    }
                }
            });
        }

        @OnClick({R.id.praiseview, R.id.iv_share})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_share:
                    shareTitlebar.showSharePopup();
                    break;
            }
        }
    }

    public class HeadHolder extends ItemBinder<AudioDetailInfo> {

        @Bind(R.id.iv_cover)
        SimpleDraweeView ivCover;
        @Bind(R.id.playbar)
        PlayBarView playbar;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_author)
        TextView tvAuthor;
        @Bind(R.id.tv_played_count)
        TextView tvPlayedCount;
        @Bind(R.id.tv_fee)
        TextView tvFee;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.tv_tag)
        TextView tvTag;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.center_sharebar)
        public CenterSharebar centerSharebar;
        @Bind(R.id.view_line0)
        View viewLine0;
        @Bind(R.id.tv_audioplaying_showallcommentcount)
        TextView tvAudioplayingShowallcommentcount;
        @Bind(R.id.view_line2)
        View viewLine2;
        @Bind(R.id.btn_buy)
        TextView btnBuy;
        @Bind(R.id.rl_btn)
        RelativeLayout rlBtn;
        @Bind(R.id.tv_fee_limit)
        TextView tvFeeLimit;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_audio_playing_head, null);
        }

        @Override
        public void onBind(final Activity context, final AudioDetailInfo info) {
            // Everything below is skipped for a null info, which leaves the header's previous
            // contents in place.
            super.onBind(context, info);
            if (info != null) {
                tvTag.setText(AudioInfoFormatter.formatAudioInfo(info));

                // The default is written back into info itself. The share data built below and any
                // later reader of this object see the default instead of an empty URL.
                if (TextUtils.isEmpty(info.coverUrl)) {
                    info.coverUrl = ShareHelper.DEFAULT_HEAD_PICTURE_URL;
                }
                // When canListen is true, the cover loads at full screen width and 200dp height,
                // and the buy button and its row are hidden. Otherwise both are shown and the
                // cover URI is set directly from the resolved URL.
                if (info.canListen) {

                    ImageLoader2.loadImage(ivCover, info.coverUrl, BaseApplication.screenWidth, UiUtils.dp2px(200), true, true);
                    btnBuy.setVisibility(View.GONE);
                    rlBtn.setVisibility(View.GONE);

                } else {
                    btnBuy.setVisibility(View.VISIBLE);
                    rlBtn.setVisibility(View.VISIBLE);
                    btnBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id comes from the activity's audioDetail field, which bindData
                            // sets, not from info.
                            DialogHelper.showBuyDialog(AudioPlayingActivity.this, audioDetail.id);
                        }
                    });
                    ivCover.setImageURI(Uri.parse(ImageUrlChecker.resolveUrl(info.coverUrl, BaseApplication.serverConfig.environment == 3)));
                }

                ShareInfo shareInfo = new ShareInfo(info.title, info.categoryTitle, info.coverUrl, info.url, info.id);
                if (TextUtils.isEmpty(info.coverUrl)) {
                    shareInfo.shareImageUrl = ShareHelper.DEFAULT_HEAD_PICTURE_URL;
                } else {
                    // The share thumbnail asks for a 30dp by 30dp resized version of the cover.
                    shareInfo.shareImageUrl = ImageLoader2.getResizedUrl(info.coverUrl, UiUtils.dp2px(30), UiUtils.dp2px(30), true, true);
                }
                // The id is inserted between fixed text. For example, id 57 yields shareUrl
                // followed by "&type=2&id=57.html".
                shareInfo.shareUrl = ApiEndpoints.shareUrl + "&type=2&id=" + info.id + ".html";
                shareInfo.shareContent = " By \u5fc3\u7406\u54a8\u8be2\u5e08  " + info.nickname;
                centerSharebar.share(context, shareInfo);


                // There are three cases. A price of zero or less gets the free label. A positive
                // price with freeRemainTime above zero gets the limited label plus the
                // struck-through price in tvFeeLimit. Any other positive price is shown between
                // padding spaces in white on an orange rounded background.
                if (info.price <= 0) {
                    tvFee.setText("\u514d\u8d39\u542c");
                    tvFee.setTextColor(UiUtils.getColor(R.color.text_oriange));
                    tvFee.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    if (info.price > 0 && info.freeRemainTime > 0) {
                        tvFee.setText("\u9650\u65f6\u514d\u8d39  ");
                        tvFee.setTextColor(UiUtils.getColor(R.color.text_oriange));
                        tvFee.setBackgroundColor(Color.TRANSPARENT);
                        tvFeeLimit.getPaint().setAntiAlias(true);
                        // setFlags replaces all of the paint's flags, so the anti-alias flag must
                        // be in this mask too. Otherwise the setAntiAlias call just above would be
                        // undone.
                        tvFeeLimit.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvFeeLimit.setText("  \uffe5 " + info.price);
                    } else {
                        tvFee.setText("  \uffe5 " + info.price + "  ");
                        tvFee.setTextColor(UiUtils.getColor(R.color.white));
                        tvFee.setBackgroundResource(R.drawable.bg_orange_rect_round);
                    }
                }

                tvTitle.setText(info.title);
                tvTime.setText(DateTimeUtil.formatMinuteTimestamp(info.publishTime));
                tvAuthor.setText(info.nickname);
                // Enlarges tvAuthor's touch area by 20 on every side, so the small name label is
                // easier to tap for the chat click bound next.
                UiUtils.expandTouchArea(tvAuthor, 20, 20, 20, 20);
                // Role and uid are passed as strings. Taps on the author name then go to chat with
                // that user.
                Navigator.bindChatClick(context, info.showRole + "", info.uid + "", tvAuthor);
                tvPlayedCount.setText(info.playCount + "\u6b21\u64ad\u653e");


                // The play bar gets the detail and this activity. The second argument is passed as
                // null.
                playbar.setAudioInfo(info, null, AudioPlayingActivity.this);
                // For example, a commentCount of 12 puts "( 12 )" at the end of the label.
                tvAudioplayingShowallcommentcount.setText("\u5168\u90e8\u8bc4\u8bba( " + info.commentCount + " )");

                // GONE instead of INVISIBLE, so an empty description takes up no space in the
                // header.
                if (TextUtils.isEmpty(info.desc)) {
                    tvDesc.setVisibility(View.GONE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(info.desc);
                }

            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    /**
     * Builds the presenter once and keeps it. Later calls leave the existing one in place. It
     * posts comments to the URL below with the four parameters filled from NetSendCommentInfo.
     */
    private void initCommentHelper() {
        if (commentHelper == null) {
            commentHelper = new AudioCommentPresenter<AudioDetailInfo, AudioCommentInfo>(this) {
                @Override
                protected boolean isCommentEnabled() {
                    return true;
                }

                @Override
                protected String getCommentUrl() {
                    return "/api/voice/comment/v1.json";
                }

                @Override
                protected void fillParams(Map<String, String> params, NetSendCommentInfo netInfo) {
                    // The four keys are filled from the matching NetSendCommentInfo fields. A
                    // top-level comment carries "0" for toId and toUserId.
                    params.put("voiceId", netInfo.detailId);
                    params.put("content", netInfo.comment);
                    params.put("toId", netInfo.toCommentId);
                    params.put("toUserId", netInfo.toUserId);
                }

                @Override
                protected NetSendCommentInfo createReplyInfo(AudioCommentInfo commentInfo) {
                    // A reply to a comment with no user gives null. Otherwise the target is the
                    // comment id and its author's id, and the voice id comes from detailId, not
                    // from a question object.
                    return commentInfo.user == null ? null : new NetSendCommentInfo("", detailId, commentInfo.id + "",
                            commentInfo.user.id + "", commentInfo.user.nickname);
                }

                @Override
                protected NetSendCommentInfo createCommentInfo(AudioDetailInfo question, AudioCommentInfo info) {
                    // Null info means a top-level comment, with target ids "0". A comment with no
                    // user gives null. Otherwise it targets that comment id and its author's id.
                    return info == null
                            ? new NetSendCommentInfo("", question.id + "", "0", "0", "0") : (info.user == null
                            ? null
                            : new NetSendCommentInfo("", question.id + "", info.id + "", info.user.id + "", info.user.nickname));
                }
            };
        }
    }

    public void onEventMainThread(AudioStub feedback) {
        // The event's contents are not read. Any AudioStub simply triggers a list refresh through
        // listController.
        listController.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs first, then the result goes to the header's share bar. The cast
        // relies on createHeaderItem having made headerItem a HeadHolder.
        super.onActivityResult(requestCode, resultCode, data);
        ((HeadHolder) headerItem).centerSharebar.onActivityResult(requestCode, resultCode, data);
    }

}
