/*
 * Binds one order row: the type icon and image, title, price, creation time, user name, and an
 * action button that depends on status. onBindPosition first sets the status label and button
 * through updateStatusView, then the type-specific images and labels, then the plain text, and
 * last the click handlers. Rows are reused, so each step must overwrite what the previous order
 * left behind. The action button opens payment, the purchased goods or a report depending on
 * status and type, while the row body always opens the order details.
 */
package com.drarelor.android.part.pay.page;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.PlayAudioInfo;
import com.drarelor.android.kit.domain.consultation.ConsultationIntentInfo;
import com.drarelor.android.kit.domain.test.ConsultantOrderInfo;
import com.drarelor.android.kit.domain.test.PayInfo;
import com.drarelor.android.kit.hooks.ValueSelector;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.BelowMenuPopwin;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.android.part.pay.AudioPlayButton;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.image.ImageUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

/**
 * 所有订单
 */
public class NormalUserOrderHolder extends ItemBinder<ConsultantOrderInfo> implements ValueSelector {
    @Bind(R.id.iv_order_avatar)
    UserIdentityAvatarView ivOrderAvatar;
    @Bind(R.id.tv_order_name)
    TextView tvOrderTitle;
    @Bind(R.id.tv_order_type)
    TextView tvUserName;
    @Bind(R.id.tv_order_moneyValue)
    TextView tvOrderMoneyValue;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;

    //支付状态相关
    @Bind(R.id.tv_go_pay)
    TextView tvGoPay;
    @Bind(R.id.tv_order_state)
    TextView tvOrderState;
    @Bind(R.id.ll_to_detail)
    LinearLayout llToDetail;

    @Bind(R.id.bt_order_play)
    AudioPlayButton btOrderPlay;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_cover)
    SimpleDraweeView ivConsultationCover;
    @Bind(R.id.rl_pic)
    RelativeLayout rlPic;
    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.tv_order_moneyValue2)
    TextView tvOrderMoneyValue2;

    /**
     * Read only by select(1), which hides it when it is non-null.
     */
    private BelowMenuPopwin actionCallback;
    /**
     * Created once per holder in inflateView and refilled from the clicked order each time the pay
     * button starts a payment. select(3) reuses whatever it last held.
     */
    private PayInfo payInfo;
    /**
     * Stored on every bind so that select can navigate without an Activity argument.
     */
    private Activity activity;

    @Override
    public void inflateView() {
        // The row is inflated from the application context rather than from the bound activity.
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_order_consultant, null);
        payInfo = new PayInfo();
    }

    @Override
    public void onBindPosition(final Activity activity, final ConsultantOrderInfo info, int position) {
        super.onBindPosition(activity, info, position);
        this.activity = activity;

        ivOrderAvatar.setAvatarSize(UiUtils.dp2px(120), UiUtils.dp2px(120));
        // Status is handled before type, so the type branches below deal only with images and
        // labels.
        updateStatusView(info.status, activity, info.type, info, position);
        // Types 2 and 3 differ only in the avatar tag ("2" versus "0"). Types 4 and 6 show the
        // goods cover instead of the avatar, and type 5 shows the avatar with the goods cover. Any
        // other type leaves tvType, ivType and the visibilities as a reused row last had them.
        if (info.type == 2) {
            ivOrderAvatar.setAvatarTag("2");
            tvType.setText("测试解读");
            ivConsultationCover.setVisibility(View.GONE);
            ivOrderAvatar.setVisibility(View.VISIBLE);
            ivOrderAvatar.setAvatarUrl(info.userAvatar);
            ivType.setImageResource(R.drawable.icon_test_order_list);
        } else if (info.type == 3) {
            ivOrderAvatar.setAvatarTag("0");
            tvType.setText("测试解读");
            ivConsultationCover.setVisibility(View.GONE);
            ivOrderAvatar.setVisibility(View.VISIBLE);
            ivOrderAvatar.setAvatarUrl(info.userAvatar);
            ivType.setImageResource(R.drawable.icon_test_order_list);
        } else if (info.type == 4) {
            ivType.setImageResource(R.drawable.icon_order_consutlation);
            tvType.setText("心理咨询");
            ivOrderAvatar.setAvatarTag("0");
            ivConsultationCover.setVisibility(View.VISIBLE);
            ivOrderAvatar.setVisibility(View.GONE);
            // The cover is requested resized to 90x60 dp, converted to pixels.
            ivConsultationCover.setImageURI(Uri.parse(ImageLoader2.buildResizedUrl(info.goodsCover, UiUtils.dp2px(90), UiUtils.dp2px(60), true, true)));
        } else if (info.type == 5) {
            ivType.setImageResource(R.drawable.icon_test_order_audio);
            tvType.setText("微课");
            ivOrderAvatar.setVisibility(View.VISIBLE);
            // An empty or null goodsCover falls back to the bundled audio_default drawable.
            if (TextUtils.isEmpty(info.goodsCover)) {
                Uri uri = ImageUtils.getResourceUri(R.drawable.audio_default);
                ivOrderAvatar.setAvatarUri(uri);
            } else {
                ivOrderAvatar.setAvatarUrl(info.goodsCover);
            }
            ivOrderAvatar.setAvatarTag("0");
            ivConsultationCover.setVisibility(View.GONE);
        } else if (info.type == 6) {
            ivType.setImageResource(R.drawable.icon_order_album);
            tvType.setText("课单");
            ivOrderAvatar.setAvatarTag("0");
            ivConsultationCover.setVisibility(View.VISIBLE);
            ivOrderAvatar.setVisibility(View.GONE);
            ivConsultationCover.setImageURI(Uri.parse(ImageLoader2.buildResizedUrl(info.goodsCover, UiUtils.dp2px(90), UiUtils.dp2px(60), true, true)));
        }

        tvOrderTitle.setText(info.goodsName);
        // The fee is shown as its plain string form; for example, a fee of 99 displays as "99"
        // with no currency sign.
        tvOrderMoneyValue.setText("" + info.fee);
        // createTime is converted to a long of milliseconds and shown as year-month-day
        // hour:minute.
        tvOrderTime.setText(DateTimeUtil.formatMillis(Long.valueOf(info.createTime), "yyyy-MM-dd HH:mm"));
        tvUserName.setText(info.userName);
        // Listeners are attached on every bind, so the closures capture this row's info and not a
        // previous order's.
        bindClickListeners(activity, info);
    }

    private void bindClickListeners(final Activity activity, final ConsultantOrderInfo info) {
        tvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Statuses 1, 2 and 4 all count as unpaid, matching the 立即支付 label from
                // updateStatusView. The order's fields are copied into the shared payInfo before
                // the pay screen opens.
                if (info.status == 1 || info.status == 2 || info.status == 4) {
                    payInfo.goodsId = info.goodsId;
                    payInfo.id = info.id;
                    payInfo.goodsName = info.goodsName;
                    payInfo.fee = info.fee;
                    payInfo.transId = info.transId;
                    payInfo.type = info.type;
                    payInfo.userName = info.userName;
                    Navigator.openTestPay(activity, payInfo);
                } else if (info.status == 3) {
//                    已付款成功
                    if (info.type == 4) {
                        // A paid consultation (type 4) opens the consultation room and a paid type
                        // 6 opens the album details. Other paid types do nothing, which matches
                        // their greyed 等待解读 button.
                        openConsultation(info, activity);
                    } else if (info.type == 6) {
                        Navigator.openAlbumDetails(activity, info.goodsId);
                    }
                } else if (info.status == 7) {
//                    已完成
                    if (info.type == 3) {
                        // Finished orders open the report (type 3), consultation (4), audio (5) or
                        // album (6). Type 2 has no branch because a finished type-2 row with audio
                        // shows btOrderPlay instead of this button.
                        Navigator.openTestDetailReport(activity, info.goodsId + "");
                    } else if (info.type == 4) {
                        openConsultation(info, activity);
                    } else if (info.type == 5) {
                        Navigator.openAudioDetails(activity, info.goodsId);
                    } else if (info.type == 6) {
                        Navigator.openAlbumDetails(activity, info.goodsId);
                    }

                } else if (info.status == 5) {
//                    订单取消
                }
            }
        });

        llToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row body opens the order details by order id whatever the status, with both
                // flags passed as true.
                Navigator.openTestOrderDetailFromList(activity, info.id, true, true);
            }
        });
    }

    /**
     * 点击进入咨询台
     */
    private void openConsultation(ConsultantOrderInfo info, Activity activity) {
        // The goods id doubles as the consultation id. The received and invited flags are fixed,
        // and the order's isWrite value is passed through to Navigator.
        ConsultationIntentInfo consultationIntentInfo = new ConsultationIntentInfo();
        consultationIntentInfo.consultationId = info.goodsId;
        consultationIntentInfo.isReceived = 1;
        consultationIntentInfo.isInvited = 0;
        Navigator.openConsultationByState(activity, consultationIntentInfo, info.isWrite, 1, 0);
    }

    /**
     * orderType holds the same value as info.type at the only call site. Statuses other than 1 to
     * 5 and 7 fall through the switch with no case and set nothing.
     */
    private void updateStatusView(int status, Activity activity, int orderType, ConsultantOrderInfo info, int position) {
        // An empty string means "leave the current text"; see the checks after the switch.
        String goPay = "";
        String orderState = "";
        switch (status) {
            case 1:
                goPay = "立即支付";
                orderState = "等待付款";
                setGoPayStyle(activity, true);
                break;
            case 2:
                goPay = "立即支付";
                orderState = "等待付款";
                setGoPayStyle(activity, true);
                break;
            case 3:
                orderState = "付款成功";
                if (orderType == 4) {
                    goPay = "进入咨询台";
                    setGoPayStyle(activity, true);
                } else if (info.type == 6) {
                    goPay = "查看详情";
                    orderState = "付款成功";
                    setGoPayStyle(activity, true);
                } else {
                    goPay = "等待解读";
                    setGoPayStyle(activity, false);
                }
                break;
            case 4:
                goPay = "立即支付";
                orderState = "等待付款";
                setGoPayStyle(activity, true);
                break;
            case 5:
                goPay = "订单已取消";
                orderState = "订单取消";
                setGoPayStyle(activity, false);
                break;
            case 7:
                // A finished type-2 order swaps the text button for an audio player when a voice
                // answer exists. With no URL, or with a zero length, it shows the greyed 订单错误
                // label instead.
                if (orderType == 2) {
                    orderState = "订单完成";
                    if (TextUtils.isEmpty(info.voiceUrl) || info.voiceLength == 0) {
                        goPay = "订单错误";
                        setGoPayStyle(activity, false);
                    } else {
                        tvGoPay.setVisibility(View.GONE);
                        btOrderPlay.setVisibility(View.VISIBLE);
                        PlayAudioInfo playAudioInfo = new PlayAudioInfo();
                        playAudioInfo.audioId = info.id;
                        playAudioInfo.activity = activity;
                        playAudioInfo.manager = AudioPlayer.getInstance();
                        playAudioInfo.nickName = info.userName;
                        playAudioInfo.title = info.userName + "--" + info.goodsName;
                        // Lengths below 100 are scaled by 1000 before playback: 45 becomes 45000
                        // while 150 is kept. The result is written back into info, so binding the
                        // same item again keeps 45000.
                        if (info.voiceLength < 100) {
                            info.voiceLength = info.voiceLength * 1000;
                        }
                        playAudioInfo.url = info.voiceUrl;
                        playAudioInfo.audioLength = info.voiceLength;
                        btOrderPlay.setPlayInfo(playAudioInfo);
                    }
                } else if (orderType == 3) {
                    goPay = "查看报告";
                    orderState = "订单完成";
                    setGoPayStyle(activity, true);
                } else if (orderType == 4) {
                    // The filled style also makes the text button visible again on a recycled row.
                    goPay = "查看详情";
                    orderState = "订单完成";
                    setGoPayStyle(activity, true);
                } else if (orderType == 5) {
                    goPay = "播放微课";
                    orderState = "订单完成";
                    setGoPayStyle(activity, true);
                } else if (info.type == 6) {
                    goPay = "去听课";
                    orderState = "订单完成";
                    setGoPayStyle(activity, true);
                }

                break;
        }

        // Because empty values are skipped, a status or type with no case keeps whatever text the
        // reused row showed before.
        if (!TextUtils.isEmpty(goPay)) {
            tvGoPay.setText(goPay);
        }
        if (!TextUtils.isEmpty(orderState)) {
            tvOrderState.setText(orderState);
        }
        // The colour follows the final label: 付款成功 uses base, 等待付款 uses orange, and finished or
        // cancelled uses grey. An empty label from an unhandled status also falls to orange.
        if ("付款成功".equals(orderState)) {
            tvOrderState.setTextColor(UiUtils.getColor(R.color.base));
        } else if ("等待付款".equals(orderState)) {
            tvOrderState.setTextColor(UiUtils.getColor(R.color.oriange));
        } else if ("订单完成".equals(orderState) || "订单取消".equals(orderState)) {
            tvOrderState.setTextColor(UiUtils.getColor(R.color.text_gray));
        } else {
            tvOrderState.setTextColor(UiUtils.getColor(R.color.oriange));
        }
    }

    private void setGoPayStyle(Activity activity, boolean isFull) {
        // Every call resets both visibilities, undoing the audio-button swap from a finished
        // type-2 row when the holder is reused.
        tvGoPay.setVisibility(View.VISIBLE);
        btOrderPlay.setVisibility(View.GONE);
        // The filled style marks an available action. The outline style with light grey text is
        // used for 等待解读, 订单已取消 and 订单错误.
        if (isFull) {
            tvGoPay.setBackgroundResource(R.drawable.shape_base_ring30);
            tvGoPay.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            tvGoPay.setBackgroundResource(R.drawable.shape_grat_white_ring30);
            tvGoPay.setTextColor(activity.getResources().getColor(R.color.text_gray_light));
        }
    }

    @Override
    public void select(int options) {
        switch (options) {
            case 1:
                if (actionCallback != null)
                    actionCallback.hide();
                break;
            case 3:
                Navigator.openTestPay(activity, payInfo);
                break;
        }
    }
}
