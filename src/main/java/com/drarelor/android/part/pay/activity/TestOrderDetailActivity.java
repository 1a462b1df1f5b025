/*
 * Shows one order, fetched from the server by the id passed in the intent, and offers the actions
 * that fit its status, its type and whether the user sent or received it. initViews sets the
 * layout, binds the fields and creates the footer holder. initData registers for events, reads the
 * intent extras and, given an id, starts the loading page. That page's success path fills the
 * header, the countdown, the payment state and the footer from one parsed OrderDetailInfo. The
 * shared orderDetail and orderLoaded fields gate later clicks such as cancel and pay; events
 * either close or reload the screen, and onDestroy stops the countdown and unregisters.
 */
package com.drarelor.android.part.pay.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.PlayAudioInfo;
import com.drarelor.android.kit.domain.consultation.ConsultationIntentInfo;
import com.drarelor.android.kit.domain.test.OrderDetailInfo;
import com.drarelor.android.kit.domain.test.PayInfo;
import com.drarelor.android.kit.hooks.ValueSelector;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.DialogHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.BelowMenuPopwin;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.android.part.pay.AudioPlayButton;
import com.drarelor.android.part.pay.event.OrderRefreshEvent;
import com.drarelor.android.part.pay.event.PayFinishedEvent;
import com.drarelor.android.part.pay.event.PayStatusEvent;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.image.ImageUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.json.Dialogs;
import com.drarelor.newpack.mytoppack.json.InputDialogListener;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class TestOrderDetailActivity extends BaseActivity implements ValueSelector {
    /**
     * Option codes handled by select; option 3 is matched there by its literal value.
     */
    private static final int ACTION_PAY_ONE = 1;
    private static final int ACTION_PAY_TWO = 2;

    @Bind(R.id.title_bar)
    RightTextTitlebarView titleBar;
    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_tableName)
    TextView tvTableName;
    @Bind(R.id.rl_pic)
    RelativeLayout rlPic;
    @Bind(R.id.iv_order_avatar)
    UserIdentityAvatarView ivOrderAvatar;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_order_surplusTime)
    TextView tvOrderSurplusTime;
    @Bind(R.id.ll_remaintime)
    LinearLayout llRemaintime;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_name)
    TextView tvOrderName;
    @Bind(R.id.tv_order_datum1)
    TextView tvOrderDatum1;
    @Bind(R.id.tv_order_datum2)
    TextView tvOrderDatum2;
    @Bind(R.id.tv_order_datum3)
    TextView tvOrderDatum3;
    @Bind(R.id.tv_order_type)
    TextView tvOrderType;
    @Bind(R.id.ll_sex_age)
    LinearLayout llSexAge;
    @Bind(R.id.ll_consultant_info)
    LinearLayout llConsultantInfo;
    @Bind(R.id.tv_order_moneyValue)
    TextView tvOrderMoneyValue;
    @Bind(R.id.tv_bottom_desc)
    TextView tvBottomDesc;
    @Bind(R.id.tv_pay_state)
    TextView tvPayState;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.ll_rootView)
    LinearLayout llRootView;
    @Bind(R.id.tv_order_service_name)
    TextView tvOrderServiceName;
    @Bind(R.id.tv_order_service_history)
    TextView tvOrderServiceHistory;
    @Bind(R.id.rl_service_record)
    RelativeLayout rlServiceRecord;
    @Bind(R.id.iv_order_type)
    ImageView ivOrderType;
    @Bind(R.id.rl_consultation_info)
    RelativeLayout rlConsultationInfo;
    @Bind(R.id.rl_container)
    RelativeLayout rlContainer;

    private static final String TAG = "TestOrderDetailActivity";
    /**
     * Intent extra carrying the order id; without it orderId stays -1, and initData creates
     * neither the loading page nor a request.
     */
    public static final String ORDER_ID_KEY = "orderId";
    private int orderId;
    private OrderDetailInfo orderDetail;
    private int unusedCount, unusedIndex;
    private boolean unusedFlag = true;
    private int unusedValue = 0;
    /**
     * Set when the first response is bound and never cleared. cancelOrder and goToPay do nothing
     * while it is false, because both read orderDetail.
     */
    private boolean orderLoaded;
    /**
     * Read from the intent extra of the same name, true when absent. It picks the sender or
     * receiver footer, decides whether the service-record row is shown, and sets the isReceived
     * flag passed when opening a consultation.
     */
    private boolean isISend;
    /**
     * When false, onDestroy calls Navigator.notifyAppEnd.
     */
    private boolean isFromOrderList;
    /**
     * Remaining payment time in milliseconds: the countdown compares it with 60 * 1000 and lowers
     * it by that amount each minute. It is 0 until the first response.
     */
    private long remainTime;
    private FootHolder footHolder;

    /**
     * select hides this only when it is non-null.
     */
    private BelowMenuPopwin payHelper;
    /**
     * Exists only when an order id was supplied; the retry click, the load callbacks and the
     * reload after OrderRefreshEvent all go through it.
     */
    private LoadingPageManager loadingPageManager;
    /**
     * Created with the activity on the main thread, so countdown ticks run there and may touch
     * views; removeCallbacksAndMessages(null) clears every pending tick at once.
     */
    private final Handler countdownHandler = new Handler();

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, which looks the fields up in the content
        // view. FootHolder is created here, but its root view is added to rlContainer only once a
        // response arrives.
        setContentView(R.layout.activity_test_order_detail);
        ButterKnife.bind(this);
        footHolder = new FootHolder();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // From here on, PayFinishedEvent closes the screen and OrderRefreshEvent reloads it;
        // EventBus delivers both on the main thread through the onEventMainThread methods.
        EventBus.getDefault().register(this);
        orderId = getIntent().getIntExtra(ORDER_ID_KEY, -1);
        isISend = getIntent().getBooleanExtra("isISend", true);
        isFromOrderList = getIntent().getBooleanExtra("isFromOrderList", false);
        Logger.log("isISend+=" + (isISend ? "true" : "false"));
        // With no id the screen stays on its bare layout, with no loading page, request or footer.
        if (orderId != -1) {
            initLoadingPage();
        }
    }

    private void initLoadingPage() {
        // The view handed to setRetryEvent repeats the initial check on each tap. With no network
        // it only shows the no-network tip; otherwise it requests again and switches to the
        // loading state.
        loadingPageManager = new LoadingPageManager(rlContainer, new LoadingPageListener() {
            @Override
            public void setRetryEvent(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean connected = NetworkUtils.isNetworkConnected(UiUtils.getAppContext());
                        if (!connected) {
                            NetworkUtils.showNoNetworkTip(TestOrderDetailActivity.this);
                        } else {
                            loadOrderDetail(orderId + "");
                            loadingPageManager.showLoading();
                        }
                    }
                });
            }
        });
        // The first load follows the same rule, showing the error page at once when offline, so
        // that the retry tap is the way back in.
        boolean connected = NetworkUtils.isNetworkConnected(UiUtils.getAppContext());
        if (!connected) {
            loadingPageManager.showError();
        } else {
            loadOrderDetail(orderId + "");
            loadingPageManager.showLoading();
        }
    }

    /**
     * Called on first load, on retry and on OrderRefreshEvent; the id travels as a string in the
     * orderId parameter.
     */
    private void loadOrderDetail(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // Before the request, this restarts the countdown from the current remainTime. On the
        // first load that value is 0, which is not above 60 * 1000, so the text shows "0" and no
        // tick is queued until the response supplies a value.
        updateRemainTime(remainTime);

        NetFacade.request("/api/order/detail/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object success, String decryptedData) {
                // orderDetail is replaced whole on every success. The footer, the click listeners
                // and the payment helpers all read this field rather than a copy.
                orderDetail = com.alibaba.fastjson.JSONObject.parseObject(decryptedData, OrderDetailInfo.class);
                bindOrderTypeViews();

                remainTime = orderDetail.remainTime;
                // Each call replaces any pending tick, so reloads, for example after
                // OrderRefreshEvent, restart the single countdown chain.
                updateRemainTime(remainTime);

                tvOrderTime.setText("下单时间 : " + DateTimeUtil.formatMillis(orderDetail.createTime, "yyyy-MM-dd HH:mm"));
                tvOrderNumber.setText("订单号 : " + orderDetail.transId);

                // Only type 2 shows the consultant block with the three descriptions, sex and age.
                // An empty sex, or an age of 0 or less, is shown as undisclosed: age 0 gives the
                // undisclosed text, while 28 prints 28.
                if (orderDetail.type == 2) {
                    tvOrderDatum1.setText(orderDetail.desc1);
                    tvOrderDatum2.setText(orderDetail.desc2);
                    tvOrderDatum3.setText(orderDetail.desc3);

                    if (TextUtils.isEmpty(orderDetail.sex)) {
                        tvSex.setText("性别： 保密");
                    } else {
                        tvSex.setText("性别：" + orderDetail.sex);
                    }

                    if (orderDetail.age <= 0) {
                        tvAge.setText("年龄：保密");
                    } else {
                        tvAge.setText("年龄：" + orderDetail.age);
                    }
                    llConsultantInfo.setVisibility(View.VISIBLE);
                } else {
                    llConsultantInfo.setVisibility(View.GONE);
                }

                // This runs after updateRemainTime, so for unpaid orders its formatted remainTime
                // text replaces the countdown text until the first tick, a minute later, writes
                // the countdown again.
                updatePayState(orderDetail);

                // From here on, cancel and pay taps are acted on.
                orderLoaded = true;
                // Reloads run this callback again, and the parent check adds the footer only once,
                // since adding a view that already has a parent throws IllegalStateException.
                if (footHolder.rootView.getParent() == null) {
                    // RelativeLayout params are used because the parent is rlContainer, and
                    // ALIGN_PARENT_BOTTOM pins the footer to its bottom edge; the LinearLayout
                    // size constants are the shared ViewGroup values.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    footHolder.rootView.setLayoutParams(params);
                    rlContainer.addView(footHolder.rootView);
                }
                // The footer is rebound on every load, so its buttons follow the latest status.
                footHolder.onBind(TestOrderDetailActivity.this, orderDetail);
                loadingPageManager.showContent();
            }

            // Empty, failed and deleted responses all end on the error page, whose retry tap loads
            // again. orderLoaded and the views keep whatever an earlier success set.
            @Override
            public void onEmpty() {
                super.onEmpty();
                loadingPageManager.showError();
            }

            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
                loadingPageManager.showError();
            }

            @Override
            public void onContentDeleted() {
                super.onContentDeleted();
                loadingPageManager.showError();
            }
        });
    }

    /**
     * Fills the header by order type. Types 4 and 6 show a sized cover image and open the product
     * or album detail; type 5 shows an audio avatar and opens the audio details. Any other type,
     * including 2 and 3, shows the user's avatar with the goods name. Only the 4, 5 and 6 branches
     * set a listener on rlConsultationInfo, so for other types it keeps any listener from an
     * earlier bind.
     */
    private void bindOrderTypeViews() {
        if (orderDetail.type == 4) {
            tvType.setText("心理咨询");
            ivOrderType.setImageResource(R.drawable.icon_order_consutlation);
            ivCover.setVisibility(View.VISIBLE);
            ivOrderAvatar.setVisibility(View.GONE);
            tvOrderType.setVisibility(View.GONE);
            // The cover URL is requested at 90 by 60 dp, converted to pixels with dp2px.
            ivCover.setImageURI(Uri.parse(ImageLoader2.getSizedUrl(orderDetail.goodsCover, UiUtils.dp2px(90), UiUtils.dp2px(60), true, true)));
            tvOrderName.setText(orderDetail.goodsName);
            tvTableName.setText(orderDetail.userName);
            // Only receivers see the service-record row with the responsible customer-service
            // name; nothing in this activity hides the row again.
            if (!isISend) {
                rlServiceRecord.setVisibility(View.VISIBLE);
                tvOrderServiceName.setText("责任客服 : " + orderDetail.customerServiceName);
            }
            rlConsultationInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openProductDetail(TestOrderDetailActivity.this, orderDetail.productId);
                }
            });
        } else if (orderDetail.type == 5) {
            tvOrderType.setVisibility(View.GONE);
            tvTableName.setText(orderDetail.userName);
            tvTableName.setTextColor(UiUtils.getColor(R.color.tab_text_normal));
            tvOrderName.setText(orderDetail.goodsName);
            tvOrderName.setTextColor(UiUtils.getColor(R.color.text_gray));
            tvType.setText("微课");
            ivCover.setVisibility(View.GONE);
            // The tag is cleared first and set to showRole once the image source has been chosen
            // below.
            ivOrderAvatar.setAvatarTag("");
            ivOrderAvatar.setVisibility(View.VISIBLE);
            // An empty listener replaces any earlier one on the avatar and leaves it clickable
            // with no action.
            ivOrderAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            ivOrderType.setImageResource(R.drawable.icon_test_order_audio);
            // Without a cover URL, the bundled default audio drawable is shown; otherwise a
            // thumbnail URL derived from the cover is used.
            if (TextUtils.isEmpty(orderDetail.goodsCover))
                ivOrderAvatar.setAvatarUri(ImageUtils.getResourceUri(R.drawable.audio_default));
            else
                ivOrderAvatar.setAvatarUrl(ImageLoader2.getThumbUrl(orderDetail.goodsCover));
            ivOrderAvatar.setAvatarTag(orderDetail.showRole);

            rlConsultationInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openAudioDetails(TestOrderDetailActivity.this, orderDetail.goodsId);
                }
            });
        } else if (orderDetail.type == 6) {
            tvType.setText("课单");
            ivOrderType.setImageResource(R.drawable.icon_order_album);
            ivCover.setVisibility(View.VISIBLE);
            ivOrderAvatar.setVisibility(View.GONE);
            tvOrderType.setVisibility(View.GONE);
            ivCover.setImageURI(Uri.parse(ImageLoader2.getSizedUrl(orderDetail.goodsCover, UiUtils.dp2px(90), UiUtils.dp2px(60), true, true)));
            tvOrderName.setText(orderDetail.goodsName);
            tvTableName.setText(orderDetail.userName);
            rlConsultationInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openAlbumDetails(TestOrderDetailActivity.this, orderDetail.goodsId);
                }
            });
        } else {
            tvType.setText("解读报告");
            // The avatar is sized 54 dp and carries the role and uid. In this branch the name
            // fields swap roles, with the label in tvTableName and the user name in tvOrderName,
            // and the goods name has its HTML stripped before display.
            ivOrderAvatar.setAvatar(this, orderDetail.showRole, orderDetail.uid + "", orderDetail.userAvatar, UiUtils.dp2px(54));
            ivCover.setVisibility(View.GONE);
            ivOrderAvatar.setVisibility(View.VISIBLE);
            tvOrderType.setVisibility(View.VISIBLE);
            tvOrderType.setText(StringUtils.stripHtml(orderDetail.goodsName));
            tvTableName.setText(orderDetail.label);
            tvOrderName.setText(orderDetail.userName);
        }
    }

    /**
     * Maps status to the header: 2 or less, or 4, means waiting for payment; 3 is paid, 5
     * cancelled, 6 refunded and 7 completed. Any other value leaves the header as the last call
     * set it. Only the waiting state shows the remaining time and the bottom fee row; the others
     * hide the time with INVISIBLE, keeping its space, and remove the bottom row with GONE.
     */
    private void updatePayState(OrderDetailInfo orderDetail) {
        if (orderDetail.status <= 2 || orderDetail.status == 4) { //待付款
            tvPayState.setText("等待付款");
            tvPayState.setTextColor(UiUtils.getColor(R.color.oriange));
            llRemaintime.setVisibility(View.VISIBLE);
            tvOrderSurplusTime.setText(DateTimeUtil.formatDurationChinese(orderDetail.remainTime));

            llBottom.setVisibility(View.VISIBLE);
            // The fee is placed, as received, between the yuan sign and the unit, so a fee of 30
            // shows "￥ 30元".
            tvOrderMoneyValue.setText("￥ " + orderDetail.fee + "元");

        }else if(orderDetail.status==5){//订单已取消
            tvPayState.setText("订单已取消");
            tvPayState.setTextColor(UiUtils.getColor(R.color.oriange));
            llRemaintime.setVisibility(View.INVISIBLE);

            llBottom.setVisibility(View.GONE);
        }else if(orderDetail.status==6){//订单已退款
            tvPayState.setText("订单已退款");
            tvPayState.setTextColor(UiUtils.getColor(R.color.oriange));
            llRemaintime.setVisibility(View.INVISIBLE);

            llBottom.setVisibility(View.GONE);
        }else if(orderDetail.status==3){//已付款
            tvPayState.setText("已付款");
            tvPayState.setTextColor(UiUtils.getColor(R.color.oriange));
            llRemaintime.setVisibility(View.INVISIBLE);

            llBottom.setVisibility(View.GONE);
        }else if(orderDetail.status==7){//已完成
            tvPayState.setText("已完成");
            tvPayState.setTextColor(UiUtils.getColor(R.color.oriange));
            llRemaintime.setVisibility(View.INVISIBLE);
            llBottom.setVisibility(View.GONE);
        }
    }


    /**
     * Packs the order's audio for the play button. A voiceLength below 100 is scaled in place by
     * 1000, so 45 becomes 45000. Because orderDetail itself is changed, a second call sees 45000
     * and leaves it alone; values of 100 and more pass unchanged.
     */
    @NonNull
    private PlayAudioInfo buildPlayAudioInfo(OrderDetailInfo orderDetail) {
        PlayAudioInfo info = new PlayAudioInfo();
        info.audioId = orderDetail.id;
        info.activity = this;
        info.manager = AudioPlayer.getInstance();
        info.nickName = orderDetail.userName;
        info.title = orderDetail.userName + "--" + orderDetail.goodsName;
        if (orderDetail.voiceLength < 100) {
            orderDetail.voiceLength *= 1000;
        }
        info.url = orderDetail.voiceUrl;
        info.audioLength = orderDetail.voiceLength;
        return info;
    }

    /**
     * Shows the remaining time and queues the next one-minute tick. The guard reads the field
     * remainTime, while the text and the tick use the time argument; every caller passes
     * remainTime itself, so the two agree. Trace: 125000 is shown and a tick is queued; that tick
     * sets 65000, shows it and queues again; the next sets 5000, which is not above 60000, so the
     * text becomes "0" and nothing more is queued.
     */
    private void updateRemainTime(final long time) {
        countdownHandler.removeCallbacksAndMessages(null);
        if (remainTime > 60 * 1000) {
            String hours = DateTimeUtil.formatTimeMillis(time, "HH");
            String minutes = DateTimeUtil.formatTimeMillis(time, "mm");
            tvOrderSurplusTime.setText(hours + "小时" + minutes + "分");
            // Pending ticks are removed in onDestroy.
            countdownHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The tick works from its captured time, not from the field, so a reload that
                    // changed remainTime is respected only because that reload removed this tick
                    // first.
                    if (time > 60 * 1000) {
                        remainTime = time - 60 * 1000;
                        updateRemainTime(remainTime);
                    }
                }
            }, 60000);
        } else
            tvOrderSurplusTime.setText("0");

    }

    /**
     * Holds the bottom action bar inflated from foot_order_detail. onSuccess attaches its root to
     * rlContainer once and calls onBind on every load. As an inner class it reads the activity's
     * isISend and orderDetail and calls cancelOrder, goToPay and buildPlayAudioInfo. Views keep
     * the visibility, text and listener of the previous bind unless the branch taken sets them
     * again.
     */
    class FootHolder extends ItemBinder<OrderDetailInfo> {

        @Bind(R.id.tv_go_pay)
        TextView tvRight;
        @Bind(R.id.bt_order_play)
        AudioPlayButton btPlay;
        @Bind(R.id.fl_pay)
        FrameLayout flPay;
        @Bind(R.id.tv_cancle)
        TextView tvLeft;
        @Bind(R.id.rl_bottom_tab)
        RelativeLayout rlBottomTab;
        @Bind(R.id.tv_grey)
        TextView tvGrey;
        @Bind(R.id.tv_voucher)
        TextView tvConsultation;
        @Bind(R.id.rl_order_state)
        RelativeLayout rlOrderState;

        @Override
        public void inflateView() {
            // Inflated with the application context and no parent, so the layout params come from
            // onSuccess when it adds the view.
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.foot_order_detail, null);
        }

        @Override
        public void onBind(final Activity activity, final OrderDetailInfo info) {
            super.onBind(activity, info);

            // isISend chooses the whole button set: senders get cancel and pay while waiting,
            // while receivers get report, interpretation and playback actions.
            if (isISend) {
                bindSenderState(activity, info);
            } else {//我收到的
                bindReceiverState(activity, info);
            }
        }

        /**
         * Receivers see the original-report button for every type except 4 and 5. The rest depends
         * on status, and for statuses 3 and 7 also on type; a type not matched under its status,
         * such as type 3 while paid, leaves the remaining footer buttons as they were.
         */
        private void bindReceiverState(final Activity activity, final OrderDetailInfo info) {
            if (info.type != 4 && info.type != 5) {
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText("查看原报告");
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigator.openTestReportView(activity, info.goodsId + "");
                    }
                });
            } else {
                tvLeft.setVisibility(View.GONE);
            }

            if (info.status <= 2 || info.status == 4) {
                tvGrey.setVisibility(View.VISIBLE);
                tvGrey.setText("等待支付");
                btPlay.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);

            } else if (info.status == 5) {
                tvRight.setVisibility(View.GONE);
                btPlay.setVisibility(View.GONE);
                tvGrey.setVisibility(View.VISIBLE);
                tvGrey.setText("订单已取消");
            } else if (info.status == 6) {
                tvRight.setVisibility(View.GONE);
                btPlay.setVisibility(View.GONE);
                tvGrey.setVisibility(View.VISIBLE);
                tvGrey.setText("已退款");

            } else if (info.status == 3) {
                // The interpretation action opens the recording screen with the order's own id,
                // not goodsId.
                if (info.type == 2) {//解读报告
                    tvGrey.setVisibility(View.GONE);
                    btPlay.setVisibility(View.GONE);
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("立即解读");

                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openRecordingReport(activity, info.id);
                        }
                    });
                } else if (info.type == 4) {
                    // Consultation orders replace the order-state row with the single consultation
                    // button; nothing in this holder shows that row again.
                    tvConsultation.setText("进入咨询台");
                    tvConsultation.setVisibility(View.VISIBLE);
                    rlOrderState.setVisibility(View.GONE);
                    tvConsultation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openConsultation(info);
                        }
                    });
                } else if (info.type == 6) {
                    bindListenLessonButton(activity, info);
                }
            } else if (info.status == 7) {
                // Playback needs all three conditions: type 2, a positive voiceLength and a
                // non-empty voiceUrl. A type 2 order missing either of the last two falls to later
                // branches, none of which match it, so the footer is left unchanged.
                if (info.type == 2&&info.voiceLength>0&&!TextUtils.isEmpty(info.voiceUrl)) {//解读报告
                    tvRight.setVisibility(View.GONE);
                    btPlay.setVisibility(View.VISIBLE);
                    tvGrey.setVisibility(View.GONE);
                    // buildPlayAudioInfo reads the activity's orderDetail, which is the same
                    // object onSuccess passed here as info, and may scale its voiceLength.
                    PlayAudioInfo audioInfo = buildPlayAudioInfo(orderDetail);
                    btPlay.setPlayInfo(audioInfo);
                } else if (info.type == 3) {//测评报告
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("查看详细报告");
                    btPlay.setVisibility(View.GONE);
                    tvGrey.setVisibility(View.GONE);
                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openTestDetailReport(activity, info.goodsId + "");
                        }
                    });

                } else if (info.type == 4) {
                    rlOrderState.setVisibility(View.GONE);
                    tvConsultation.setVisibility(View.VISIBLE);
                    tvConsultation.setText("查看咨询记录");
                    tvConsultation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openConsultation(info);
                        }
                    });
                } else if (info.type == 5) {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("播放微课");
                    btPlay.setVisibility(View.GONE);
                    tvGrey.setVisibility(View.GONE);
                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Navigator.openAudioDetails(activity,info.goodsId);
                        }
                    });
                } else if (info.type == 6) {
                    bindListenLessonButton(activity, info);
                }
            }
        }

        /**
         * isReceived mirrors isISend as 1 or 0 and is passed again as the role argument, while
         * isInvited is set to 0. The id and name come from orderDetail and isWrite comes from
         * info, which onBind receives as the same object.
         */
        private void openConsultation(OrderDetailInfo info) {
            ConsultationIntentInfo intentInfo = new ConsultationIntentInfo();
            intentInfo.isInvited = 0;
            intentInfo.isReceived = isISend ? 1 : 0;
            intentInfo.consultationId = orderDetail.goodsId;
            intentInfo.consultationName = orderDetail.userName;
            Navigator.openConsultationByState(TestOrderDetailActivity.this, intentInfo, info.isWrite, isISend ? 1 : 0, 0);
        }

        /**
         * Used for type 6 when paid or completed, in both roles; it shows only tvRight, which
         * opens the album by goodsId.
         */
        private void bindListenLessonButton(final Activity activity, final OrderDetailInfo info) {
            tvGrey.setVisibility(View.GONE);
            btPlay.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("去听课");
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openAlbumDetails(activity, info.goodsId);
                }
            });

        }

        /**
         * Senders get cancel and pay only while waiting for payment, and both actions ignore the
         * tap until the order has loaded. Under status 7, tvLeft is hidden first for every type,
         * while the status 3 branch hides it only for type 2.
         */
        private void bindSenderState(final Activity activity, final OrderDetailInfo info) {
            if (info.status <= 2 || info.status == 4) {
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText("取消订单");
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelOrder();
                    }
                });

                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("立即支付");
                btPlay.setVisibility(View.GONE);
                tvGrey.setVisibility(View.GONE);
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToPay();
                    }
                });

            } else if (info.status == 5) {
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                btPlay.setVisibility(View.GONE);
                tvGrey.setVisibility(View.VISIBLE);
                tvGrey.setText("订单已取消");
            } else if (info.status == 6) {
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                btPlay.setVisibility(View.GONE);
                tvGrey.setVisibility(View.VISIBLE);
                tvGrey.setText("已退款");
            } else if (info.status == 3) {//已支付
                // A paid interpretation order shows the sender only the waiting-for-interpretation
                // note, with no action.
                if (info.type == 2) {//解读报告
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);
                    btPlay.setVisibility(View.GONE);
                    tvGrey.setVisibility(View.VISIBLE);
                    tvGrey.setText("等待解读");
                } else if (info.type == 4) {
                    tvConsultation.setText("进入咨询台");
                    tvConsultation.setVisibility(View.VISIBLE);
                    rlOrderState.setVisibility(View.GONE);
                    tvConsultation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openConsultation(info);
                        }
                    });
                } else if (info.type == 6) {
                    bindListenLessonButton(activity, info);
                }
            } else if (info.status == 7) {//已完成
                tvLeft.setVisibility(View.GONE);
                if (info.type == 2) {//解读报告
                    // Without audio, the sender's footer keeps only the tvLeft change above and
                    // otherwise stays as it was.
                    if (info.voiceLength > 0 && !TextUtils.isEmpty(info.voiceUrl)) {
                        tvRight.setVisibility(View.GONE);
                        btPlay.setVisibility(View.VISIBLE);
                        tvGrey.setVisibility(View.GONE);
                        PlayAudioInfo audioInfo = buildPlayAudioInfo(orderDetail);
                        btPlay.setPlayInfo(audioInfo);
                    }
                } else if (info.type == 4) {
                    rlOrderState.setVisibility(View.GONE);
                    tvConsultation.setVisibility(View.VISIBLE);
                    tvConsultation.setText("查看咨询记录");
                    tvConsultation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openConsultation(info);
                        }
                    });
                } else if (info.type == 3) {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("查看详细报告");
                    btPlay.setVisibility(View.GONE);
                    tvGrey.setVisibility(View.GONE);
                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openTestDetailReport(activity,info.goodsId+"");
                        }
                    });

                }else if (info.type == 5) {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("播放微课");
                    btPlay.setVisibility(View.GONE);
                    tvGrey.setVisibility(View.GONE);
                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Navigator.openAudioDetails(activity,info.goodsId);
                        }
                    });
                }else if (info.type == 6) {
                    bindListenLessonButton(activity, info);
                }
            }
        }
    }

    /**
     * Wired by the binder with a debounced listener; it opens the service records for the order's
     * uid, read from orderDetail, which is set once a response has been bound.
     */
    @OnClick(R.id.tv_order_service_history)
    void toServiceHistory() {
        Navigator.openServerRecord(TestOrderDetailActivity.this, orderDetail.uid);
    }

    /**
     * Closes the screen when a payment finishes.
     */
    public void onEventMainThread(PayFinishedEvent event) {
        finish();
    }

    /**
     * Reloads without switching to the loading state; the success path rebinds everything,
     * including the footer.
     */
    public void onEventMainThread(OrderRefreshEvent event) {
        loadOrderDetail(orderId + "");
    }

    /**
     * Unregistering stops events from reaching a destroyed activity; notifyAppEnd is called only
     * when the screen was not opened from the order list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (!isFromOrderList)
            Navigator.notifyAppEnd();
    }

    /**
     * ValueSelector callback. Option 1 hides the pay popup when one exists; option 2 shows the
     * free-trial-used dialog with no PayInfo; option 3 starts payment as the pay button does;
     * other values are ignored.
     */
    @Override
    public void select(int option) {
        switch (option) {
            case ACTION_PAY_ONE:
                if (payHelper != null)
                    payHelper.hide();
                break;
            case ACTION_PAY_TWO:
                DialogHelper.showFreeTrialUsedDialog(TestOrderDetailActivity.this, (PayInfo) null);
                break;
            case 3:
                goToPay();
                break;
            default:
                break;
        }
    }

    private void openGoodsDetail(Activity activity) {
        DialogHelper.showPayChoice(activity, orderDetail.goodsId);

    }

    /**
     * Asks for confirmation, then posts the cancel request with the same orderId. A success and an
     * empty response both count as cancelled: PayStatusEvent is posted with the id, a success
     * toast shows and the screen finishes. An error only shows a retry toast and leaves the screen
     * as it was; the shown, neutral and cancel callbacks do nothing.
     */
    void cancelOrder() {
        if (orderLoaded) {
            Dialogs.createConfirmDialog("提示",
                    "确定要取消该订单吗？?", "是的", "不取消",
                    true, true, new InputDialogListener() {

                        @Override
                        public void onShown() {

                        }

                        @Override
                        public void onNeutral(DialogInterface dialog) {

                        }

                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            Map<String, String> params = new HashMap<>();
                            params.put("orderId", orderId + "");

                            NetFacade.request("/api/order/cancel/v1.json", TAG, params, true, new ResultCallback() {
                                @Override
                                public void onSuccess(Object success, String decryptedData) {
                                    EventBus.getDefault().post(new PayStatusEvent(orderId));
                                    ToastUtils.showSuccess("取消订单成功");
                                    finish();
                                }

                                @Override
                                public void onEmpty() {
                                    super.onEmpty();
                                    EventBus.getDefault().post(new PayStatusEvent(orderId));
                                    ToastUtils.showSuccess("取消订单成功");
                                    finish();
                                }

                                @Override
                                public void onError(String errMsg) {
                                    super.onError(errMsg);
                                    ToastUtils.showFailure("取消订单失败,请重试");
                                }
                            });
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }

                    });
        }
    }

    /**
     * Copies the loaded order's id, goods, fee, transaction id, type and user name into a new
     * PayInfo and opens the payment screen; before the first load it does nothing.
     */
    void goToPay() {
        if (orderLoaded) {
            PayInfo info = new PayInfo();
            info.goodsId = orderDetail.goodsId;
            info.id = orderDetail.id;
            info.goodsName = orderDetail.goodsName;
            info.fee = orderDetail.fee;
            info.transId = orderDetail.transId;
            info.type = orderDetail.type;
            info.userName = orderDetail.userName;

            Navigator.openTestPay(this, info);
        }
    }
}
