/*
 * Renders one order row from a ConsultantOrderInfo and routes taps on it to other screens.
 * inflateView builds the row layout. onBindPosition calls the parent first, then updateStatusView
 * picks the button and status texts, visibility, colors and type icon from the status and type
 * codes. After that the plain fields are filled, and bindClickListeners attaches listeners that
 * branch on the same codes. The asConsultant flag, fixed at construction, only affects the role
 * values passed when a consultation screen is opened.
 */
package com.drarelor.android.part.pay.page;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.PlayAudioInfo;
import com.drarelor.android.kit.domain.consultation.ConsultationIntentInfo;
import com.drarelor.android.kit.domain.test.ConsultantOrderInfo;
import com.drarelor.android.kit.domain.test.PayInfo;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.android.part.pay.AudioPlayButton;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

/**
 * 咨询订单
 */
public class ConsultantOrderHolder extends ItemBinder<ConsultantOrderInfo> {

    /**
     * Filled by the matching ViewBinder's bind and cleared by its unbind; every method below
     * assumes they are set.
     */
    @Bind(R.id.iv_order_avatar)UserIdentityAvatarView ivOrderAvatar;
    @Bind(R.id.tv_order_name)TextView tvOrderName;
    @Bind(R.id.tv_order_type)TextView tvOrderType;
    @Bind(R.id.tv_order_moneyValue)TextView tvOrderMoneyValue;
    @Bind(R.id.tv_order_time)TextView tvOrderTime;
    @Bind(R.id.tv_go_pay)TextView tvGoPay;
    @Bind(R.id.tv_order_state)TextView tvOrderState;
    @Bind(R.id.ll_to_detail)LinearLayout llToDetail;
    @Bind(R.id.bt_order_play)AudioPlayButton btOrderPlay;
    @Bind(R.id.iv_type)ImageView ivType;
    @Bind(R.id.tv_type)TextView tvType;
    private PayInfo payInfo;

    /**
     * False with the no-argument constructor. Only openConsultation reads it, and it turns the
     * flag into 1 or 0.
     */
    boolean asConsultant;

    public ConsultantOrderHolder(){

    }

    public ConsultantOrderHolder(boolean asConsultant){
        this.asConsultant = asConsultant;
    }

    @Override public void inflateView() {
        // Uses the application context and no parent, so the row is created detached and rootView,
        // inherited from ItemBinder, holds it.
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_order_consultant, null);
        this.payInfo = new PayInfo();
    }

    /**
     * updateStatusView runs before the text setters and may rewrite info.voiceLength. The
     * listeners are set again on every call, so the taps always act on the order bound last.
     */
    @Override public void onBindPosition(final Activity activity, final ConsultantOrderInfo info, int position) {
        super.onBindPosition(activity, info, position);
        ivOrderAvatar.setAvatarSize(UiUtils.dp2px(120), UiUtils.dp2px(120));
        updateStatusView(info, activity, position);
        // Concatenating with an empty string turns the role value into its text form for the
        // avatar tag.
        ivOrderAvatar.setAvatarTag(info.showRole+"");
        tvOrderName.setText(info.userName);
        ivOrderAvatar.setAvatarUrl(info.userAvatar);
        tvOrderMoneyValue.setText(info.fee + "");
        // createTime is read as milliseconds and shown to the minute, so seconds are dropped.
        tvOrderTime.setText(DateTimeUtil.formatMillis(Long.valueOf(info.createTime), "yyyy-MM-dd HH:mm"));
        tvOrderType.setText(info.goodsName);

        bindClickListeners(activity, info);
    }

    private void bindClickListeners(final Activity activity, final ConsultantOrderInfo info) {
        tvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // These codes must match the ones updateStatusView uses. Statuses 1, 2, 4 and 5
                // get a greyed button and do nothing here, and a code outside 1 to 5 and 7 also
                // falls through with no action. With status 3, a type other than 4 or 6 opens the
                // report by order id.
                if (info.status ==1 || info.status ==2) {
                    //1,2：等待付款

                } else if(info.status ==4){
                    //4：无操作
                } else if(info.status ==3) {
                    //3:付款成功
                    if(info.type ==4){
                        //跳转咨询台
                        openConsultation(info, activity);
                    }else if (info.type == 6) {
                        //课单详情
                        Navigator.openAlbumDetails(activity, info.goodsId);
                    }else {
                        //跳转测评解读
                        Navigator.openRecordingReport(activity,info.id);
                    }
                }else if(info.status==7) {
                    //7:订单完成
                    if(info.type ==4){
                        // A status 7 row of type 2 hides this button, so it never gets here. Types
                        // other than 4, 5 and 6 do nothing, which matches their greyed button.
                        openConsultation(info, activity);
                    }else if(info.type==5) { //5:微课
                        // Micro-lessons and course lists open by goodsId, while the report for
                        // status 3 opens by the order id.
                        Navigator.openAudioDetails(activity, info.goodsId);
                    }else if(info.type==6){
                        Navigator.openAlbumDetails(activity, info.goodsId);
                    }
                }else if(info.status ==5){
                    //已取消的订单
                }
            }
        });
        llToDetail.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The detail area opens the order detail by order id whatever the status, with the
                // same two fixed booleans each time.
                Navigator.openTestOrderDetailFromList(activity, info.id, false, true);
            }
        });
    }

    private void openConsultation(ConsultantOrderInfo info, Activity activity) {
        // For type 4 orders goodsId serves as the consultation id. asConsultant becomes 1 or 0
        // both for isReceived and for the fourth argument, while isInvited and the last argument
        // are 0 for every row.
        ConsultationIntentInfo intentInfo = new ConsultationIntentInfo();
        intentInfo.consultationId = info.goodsId;
        intentInfo.isReceived = asConsultant?1:0;
        intentInfo.isInvited =0;
        Navigator.openConsultationByState(activity, intentInfo, info.isWrite, !asConsultant ? 0 : 1, 0);

    }

    /**
     * Texts that stay empty are not written, so the view keeps its earlier text. This happens for
     * status 7 with type 2, and for an unlisted status such as 6, which also leaves the button's
     * visibility and style as they were.
     */
    private void updateStatusView(final ConsultantOrderInfo info, final Activity activity, int position) {
        //按订单状态设置按钮文字与状态文字
        String buttonTxt = "";
        String statusTxt = "";
        switch (info.status) {
            // Statuses 1, 2 and 4 render the same: awaiting payment, with a greyed button.
            case 1:
                buttonTxt = "等待付款";
                statusTxt = "等待付款";
                setActionButtonStyle(activity, false);
                break;
            case 2:
                buttonTxt = "等待付款";
                statusTxt = "等待付款";
                setActionButtonStyle(activity, false);
                break;
            case 3:
                if(info.type==4){
                    buttonTxt = "进入咨询台";
                    statusTxt = "付款成功";
                }else if (info.type == 6) {
                    statusTxt = "付款成功";
                    buttonTxt = "查看详情";
                } else {
                    buttonTxt = "立即解读";
                    statusTxt = "付款成功";
                }
                // All three paid cases enable the button; the type only changes its label.
                setActionButtonStyle(activity, true);
                break;
            case 4:
                buttonTxt = "等待付款";
                statusTxt = "等待付款";
                setActionButtonStyle(activity, false);
                break;
            case 5:
                buttonTxt = "订单取消";
                statusTxt = "订单取消";
                setActionButtonStyle(activity, false);
                break;
            case 7:
                statusTxt = "订单完成";
                if (info.type == 2) { //有录音时显示播放按钮
                    if (!TextUtils.isEmpty(info.voiceUrl) && info.voiceLength != 0) {
                        // Only a type 2 order with both a url and a non-zero length swaps the
                        // action button for the play button. Without a recording both are hidden.
                        // Every other branch goes through setActionButtonStyle, which swaps them back.
                        tvGoPay.setVisibility(View.GONE);
                        btOrderPlay.setVisibility(View.VISIBLE);
                        PlayAudioInfo playAudioInfo = new PlayAudioInfo();
                        playAudioInfo.audioId = info.id;
                        playAudioInfo.activity = activity;
                        playAudioInfo.manager = AudioPlayer.getInstance();
                        playAudioInfo.nickName = info.userName;
                        // A user "A" with goods "B" gives the title "A--B".
                        playAudioInfo.title = info.userName + "--" + info.goodsName;
                        playAudioInfo.url = info.voiceUrl;
                        //长度小于100时按秒处理，换算为毫秒
                        if (info.voiceLength < 100) {
                            // This writes back into info, so 45 becomes 45000 once, and a later
                            // bind of the same object sees 45000 and leaves it. Values of 100 or
                            // more pass unchanged as milliseconds.
                            info.voiceLength = info.voiceLength * 1000;
                        }
                        playAudioInfo.audioLength = info.voiceLength;
                        // The play button gets all its data here, with the order id as audioId.
                        btOrderPlay.setPlayInfo(playAudioInfo);
                    } else {
                        tvGoPay.setVisibility(View.GONE);
                        btOrderPlay.setVisibility(View.GONE);
                    }
                } else {
                    if (info.type == 4) {//心理咨询
                        buttonTxt = "查看详情";
                        setActionButtonStyle(activity, true);
                    } else if (info.type == 5) { //微课
                        buttonTxt = "播放微课";
                        setActionButtonStyle(activity, true);
                    } else if (info.type == 6) {//课单
                        buttonTxt = "去听课";
                        setActionButtonStyle(activity, true);
                    } else { //其他类型
                        buttonTxt = "订单错误";
                        // Any other type under status 7 gets a greyed button, and its listener has
                        // no branch for it.
                        setActionButtonStyle(activity, false);
                    }
                }
                break;
        }
        if (!TextUtils.isEmpty(buttonTxt)) {
            tvGoPay.setText(buttonTxt);
        }
        if (!TextUtils.isEmpty(statusTxt)) {
            tvOrderState.setText(statusTxt);
        }

        //按订单类型设置图标与类型名称
        if (info.type == 4) {
            ivType.setImageResource(R.drawable.icon_order_consutlation);
            tvType.setText("心理咨询");
        } else if (info.type == 5) {
            ivType.setImageResource(R.drawable.icon_test_order_audio);
            tvType.setText("微课");
        } else if (info.type == 6) {
            ivType.setImageResource(R.drawable.icon_order_album);
            tvType.setText("课单");
        } else {
            ivType.setImageResource(R.drawable.icon_test_order_list);
            tvType.setText("测试解读");
        }

        // The color follows the status text chosen above, not the status code, so a label changed
        // in the switch must also change here. An empty status text falls through to orange.
        if ("付款成功".equals(statusTxt)) {
            tvOrderState.setTextColor(UiUtils.getColor(R.color.base));
        } else if ("等待付款".equals(statusTxt)) {
            tvOrderState.setTextColor(UiUtils.getColor(R.color.oriange));
        } else if ("订单完成".equals(statusTxt) || "订单取消".equals(statusTxt)) {
            tvOrderState.setTextColor(UiUtils.getColor(R.color.text_gray));
        } else {
            tvOrderState.setTextColor(UiUtils.getColor(R.color.oriange));
        }
    }

    private void setActionButtonStyle(Activity activity, boolean enable) {
        // Every styled case shows the text button and hides the play button.
        tvGoPay.setVisibility(View.VISIBLE);
        btOrderPlay.setVisibility(View.GONE);

        // Enabled gives the filled ring with white text, and disabled gives the grey ring with
        // light grey text. Clicks still reach the listener either way; only the listener's
        // branches decide whether they do anything.
        if (enable) {
            tvGoPay.setBackgroundResource(R.drawable.shape_base_ring30);
            tvGoPay.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            tvGoPay.setBackgroundResource(R.drawable.shape_grat_white_ring30);
            tvGoPay.setTextColor(activity.getResources().getColor(R.color.text_gray_light));
        }
    }
}
