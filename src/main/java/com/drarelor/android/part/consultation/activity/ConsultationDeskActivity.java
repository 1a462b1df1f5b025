/*
 * Shows a consultation desk. It fetches the desk for a consultation id and the viewer's client
 * flag, then lists its catalogs in a ListView with a footer of actions. The client side adds a
 * consultant profile header to the list; the consultant side shows a horizontal strip of users.
 * initData reads a ConsultationIntentInfo from the intent and builds adapters, then
 * initLoadingPage starts loadDeskInfo. handleDeskInfo parses the response, settles the viewer's
 * identity if unknown and decides whether the footer fits pinned under the catalogs or goes inside
 * the list. It then binds the holders. The inner holders read the activity's shared intentInfo,
 * deskInfo and user arrays when clicked. Later requests complete, remind or evaluate the
 * consultation and patch deskInfo locally.
 */
package com.drarelor.android.part.consultation.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.ConsultationDeskInfo;
import com.drarelor.android.kit.domain.consultation.ConsultationIntentInfo;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.DialogHelper;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.SpecialtyUtil;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.ConsultationAssessDialog;
import com.drarelor.android.kit.view.HorizontalListView;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.android.part.consultation.ConsultationPopupMenu;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 咨询桌面(有咨询顾问)
 */
public class ConsultationDeskActivity extends BaseActivity {
    /**
     * Passed as the request tag on every NetFacade call made by this screen.
     */
    private static final String TAG = "ConsultationDeskActivity";
    /**
     * Intent extra key for the serialized ConsultationIntentInfo; initData requires it to be
     * present.
     */
    public static final String INFO = "info";
    /**
     * Request parameter names for the desk request. The remind and complete requests spell
     * consultId inline instead.
     */
    public static final String CONSULT_ID = "consultId";
    private static final String IS_CLIENT = "isClient";
    /**
     * Static, so the row height is shared by every instance. catalogsFitScreen measures it once
     * from the first catalog row and reuses it from then on.
     */
    private static int catalogItemHeight;//测量获取目录的高度
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.lv_content)
    ListView lvContent;//主要内容，目录以及head和foot
    @Bind(R.id.rl_rooView2)
    RelativeLayout rlRooView2;
    @Bind(R.id.rl_rooView)
    RelativeLayout rlRooView;
    @Bind(R.id.consultant_rl_head)
    RelativeLayout consultantRlHead;//顾问信息
    /**
     * Starts as an empty list, then is replaced by deskInfo.catalogs on each load, so it can
     * become null when the response has none.
     */
    List<ConsultationDeskInfo.CatalogsBean> catalogs;//目录
    @Bind(R.id.hl_user_info)
    HorizontalListView hl_consultant_info;
    @Bind(R.id.rl_first_indesk)
    LinearLayout rlFirstIndesk;//第一次进入时填写的目录信息
    private LoadingPageManager loadingPageManager;//状态显示
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;

    private ConsultationIntentInfo intentInfo;//intent间的数据传递
    private ItemListAdapter consultantAdapter;//顾问适配器
    private ItemListAdapter catalogAdapter;//目录适配器
    private FootHolder footHolder;
    private HeadHolder headHolder;//顶部栏，添加为列表的头部
    /**
     * True only after a desk response was parsed; empty or failed responses reset it. It gates the
     * title-bar action and the reload in onResume.
     */
    private boolean deskLoaded = false;
    private boolean initialized;
    private ConsultationDeskInfo deskInfo;
    private List<ConsultationDeskInfo.UsersBean> users;//用户
    private AlertDialog completeDialog;//确认对话框
    private ConsultationPopupMenu actionMenu;
    /**
     * True when the client side received no catalogs; HeadHolder reads it to reveal rlNormalOther.
     */
    private boolean emptyState;
    private static final int FOOT_NULL = 0;//为空状态
    private static final int FOOT_INNER_OUTER = 2;//加入到listview方式
    private static final int FOOT_INNER_INNER = 1;//固定在根布局底部方式
    /**
     * Records where the current footer view lives, so handleDeskInfo can move it between the list
     * and the root layout when a reload changes whether the catalogs fit.
     */
    private int footState = FOOT_NULL;
    private int footHeight;
    /**
     * Created on the first evaluation tap and reused afterwards; submitEvaluation dismisses it on
     * success, and onDestroy dismisses it too.
     */
    private ConsultationAssessDialog evaluateDialog;
    /**
     * Parallel arrays, uid and nickname at the same index. They are rebuilt from users on the
     * consultant side and handed to the task expert list when a catalog row is tapped.
     */
    int[] userIds;
    String[] userNicknames;

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, which looks up the annotated fields in
        // it.
        setContentView(R.layout.activity_consultation_desk);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initialized = true;
        catalogs = new ArrayList<>();
        users = new ArrayList<>();
        // Later code dereferences intentInfo without checks, so the caller must supply this extra.
        intentInfo = (ConsultationIntentInfo) getIntent().getSerializableExtra(INFO);
        // This starts the first desk request. Its result is handled by handleDeskInfo, which
        // relies on catalogAdapter and footHolder created further down in this method.
        initLoadingPage();
        /**
         * -1代表等于没有数据,即不存在
         * -2代表正在，还不知道结果
         *
         * 0代表不是客户,即顾问端
         * 1代表是客户
         */
        if (intentInfo.isReceived != -2 && intentInfo.isReceived != -1) {
            // Runs only when the identity is already known (0 or 1). For -2, handleDeskInfo calls
            // it after the server reports isClient.
            setupConsultantHead();
        }
        // For invited viewers the right title-bar image becomes a text action. Its click handler
        // then opens customer service instead of the action menu.
        if (intentInfo.isInvited == 1) {
            titlebar.hideRightImage();
            titlebar.showRightText();
            titlebar.setRightText("");
        }
        // The anonymous subclass only tells ItemListAdapter which row binder to create for each
        // catalog.
        catalogAdapter = new ItemListAdapter(catalogs, this) {

            @Override
            protected ItemBinder createHolder() {
                return new ConsultationDeskCatalogHoder();
            }
        };
        footHolder = new FootHolder();
        // The footer is added before setAdapter, an ordering older ListView versions require.
        // handleDeskInfo removes it again and re-places it once data arrives.
        lvContent.addFooterView(footHolder.rootView);
        lvContent.setAdapter(catalogAdapter);

    }

    /**
     * Builds the top area for the known identity. With isReceived 0 (consultant side) it fills the
     * horizontal user strip; otherwise it hides that strip and adds a HeadHolder as the list
     * header. handleDeskInfo assumes consultantAdapter or headHolder exists according to the same
     * value.
     */
    private void setupConsultantHead() {
        if (intentInfo.isReceived == 0) {
            consultantAdapter = new ItemListAdapter(users, this) {

                @Override
                protected ItemBinder createHolder() {
                    return new ConsultationDeskUserHoder();
                }
            };
            hl_consultant_info.setAdapter(consultantAdapter);
            consultantRlHead.setVisibility(View.VISIBLE);
        } else {
            consultantRlHead.setVisibility(View.GONE);
            headHolder = new HeadHolder();
            lvContent.addHeaderView(headHolder.rootView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the desk when the user comes back from screens opened here, such as the
        // catalog editor. It does so only after a successful first load, which initLoadingPage
        // already requested.
        if (deskLoaded) loadDeskInfo();
    }

    @Override
    protected void initListeners() {

        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deskInfo is null until the first successful load, so taps before then are
                // ignored.
                if (!deskLoaded) return;
                if (intentInfo.isInvited == 0) {
                    // The first user's uid, the desk status and the nickname are copied into
                    // intentInfo, which the popup menu receives. The menu is built once with that
                    // same object, and it is updated in place before every show.
                    if (users.size() > 0) {
                        intentInfo.uid = users.get(0).uid;
                        intentInfo.isConsultationFinish = deskInfo.status;
                        intentInfo.consultantName = deskInfo.users.get(0).nickname;
                    }
                    intentInfo.isWrite = deskInfo.isWrite;
                    if (actionMenu == null) {
                        actionMenu = new ConsultationPopupMenu(ConsultationDeskActivity.this, intentInfo);
                    }
                    actionMenu.showAt(titlebar.rightImageView);
                } else {
                    Navigator.openCustomerService(ConsultationDeskActivity.this);
                }

            }
        });
    }

    private void initLoadingPage() {
        // The state views shown over rlContent double as retry buttons. Offline, a tap opens the
        // system network settings; online, it reloads and shows the loading state.
        loadingPageManager = LoadingPageManager.attach(rlContent, new LoadingPageListener() {
            @Override
            public void onViewCreated(View view) {
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                                NetworkUtils.openNetworkSettings(ConsultationDeskActivity.this);
                            } else {
                                loadDeskInfo();
                                loadingPageManager.showLoading();
                            }
                        }
                    });
                }
            }
        });
        // Initial state: an offline start shows the error page straight away and sends no request.
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            loadingPageManager.showError();
        } else {
            loadDeskInfo();
            loadingPageManager.showLoading();
        }
    }

    /**
     * Sends the desk request. The id -1 or the identity -1 stops early with a toast and no
     * request. The identity -2 is sent as is, so the server decides and handleDeskInfo adopts its
     * answer. Both values go out as decimal strings, for example consultId "57" and isClient "1".
     */
    private void loadDeskInfo() {
        Map<String, String> params = new HashMap<>();
        if (intentInfo.consultationId == -1) {
            ToastUtils.showError("");
            return;
        } else if (intentInfo.isReceived == -1) {
            ToastUtils.showError("没有传是否是客户");
            return;
        }
        params.put(CONSULT_ID, "" + intentInfo.consultationId);
        params.put(IS_CLIENT, "" + intentInfo.isReceived);
        NetFacade.request("/api/product/consult/index/v1.json", TAG, params, true, new ResultCallback() {

            @Override
            public void onSuccess(Object parsedBean, String originResult) {
                // The raw response text is parsed in handleDeskInfo; the pre-parsed bean is not
                // used.
                handleDeskInfo(originResult);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // An empty or failed response removes the footer, clears deskLoaded so onResume
                // does not retry, and shows the error page, whose tap retries.
                deskLoaded = false;
                lvContent.removeFooterView(footHolder.rootView);
                loadingPageManager.showError();

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                lvContent.removeFooterView(footHolder.rootView);
                deskLoaded = false;
                loadingPageManager.showError();
            }
        });


    }

    /**
     * 处理咨询桌面
     *
     * @param originResult
     */
    private void handleDeskInfo(String originResult) {
        // fastjson maps the whole response onto ConsultationDeskInfo, which replaces any earlier
        // deskInfo that holders may have captured.
        deskInfo = com.alibaba.fastjson.JSONObject.parseObject(originResult, ConsultationDeskInfo.class);
        //判断身份
        if (intentInfo.isReceived == -2) {
            intentInfo.isWrite = deskInfo.isWrite;
            intentInfo.isReceived = deskInfo.isClient;
            if (deskInfo.isClient == 1 && deskInfo.isWrite == 0) {
                Navigator.openConsultationNotice(this, intentInfo.consultationId);
                finish();
            }
            setupConsultantHead();
        }
        // Takes the footer out of the list whether it came from initData or from an earlier list
        // placement. Below, it is re-added to the list or replaced by a pinned copy.
        lvContent.removeFooterView(footHolder.rootView);
        deskLoaded = true;
        catalogs = deskInfo.catalogs;
        if (catalogs != null && catalogs.size() != 0) {
            /**
             * 如果目录不为空，则显示目录，并加入foot,否则顾问端显示第一次进入填写页面
             */
            lvContent.setVisibility(View.VISIBLE);
            rlFirstIndesk.setVisibility(View.GONE);
            emptyState = false;
            /**
             * 初始化数据
             */
            catalogAdapter.setAll(catalogs);
            // Must follow setAll: the fit check measures row 0 from catalogAdapter, so the adapter
            // must already hold the non-empty catalogs.
            catalogsFitScreen = catalogsFitScreen();
            /**
             * 目录能在一屏内显示时，foot固定在页面底部，否则加入listview底部
             */
            if (catalogsFitScreen) {
                // First load with a fitting list: the footer is pinned with ALIGN_PARENT_BOTTOM
                // inside rlRooView rather than scrolled with the list.
                if (footState == FOOT_NULL) {
                    // Still the list's footer until the list lays out again: a new one goes to the bottom.
                    footHolder = new FootHolder();
                    RelativeLayout.LayoutParams footParm = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    footParm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    footHolder.rootView.setLayoutParams(footParm);
                    rlRooView.addView(footHolder.rootView);

                }
                // Previously inside the list (already removed above): a fresh holder is pinned to
                // the bottom instead. When the state is already pinned, the pinned view stays and
                // is only rebound below.
                if (footState == FOOT_INNER_OUTER) {
                    //2->1
                    footHolder = new FootHolder();
                    RelativeLayout.LayoutParams footParm = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    footParm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    footHolder = new FootHolder();
                    footHolder.rootView.setLayoutParams(footParm);
                    rlRooView.addView(footHolder.rootView);
                }
                footState = FOOT_INNER_INNER;


            } else {
                // Moving from pinned to in-list: the pinned view is detached from its parent
                // first, because a view cannot have two parents. A new holder is then built for
                // the list. In the other states the existing holder, already out of the list, is
                // reused.
                if (footState == FOOT_INNER_INNER) {
                    //1->2
                    ((ViewGroup) footHolder.rootView.getParent()).removeView(footHolder.rootView);
                    footHolder = new FootHolder();
                }
                lvContent.addFooterView(footHolder.rootView);
                footState = FOOT_INNER_OUTER;
            }
            // Binds after placement so the holder that ends up on screen gets the data and the
            // role-specific listeners.
            footHolder.onBind(this, deskInfo);
        } else {
            // No catalogs: the consultant side swaps the list for the first-entry panel, while the
            // client side keeps the header and sets emptyState for HeadHolder. In this case the
            // footer is not put back into the list.
            if (intentInfo.isReceived == 0) {
                lvContent.setVisibility(View.GONE);
                rlFirstIndesk.setVisibility(View.VISIBLE);
                emptyState = false;
            } else {
                emptyState = true;
            }
        }
        //判断用户
        if (intentInfo.isReceived == 0) {
            // On the consultant side a non-empty user list refreshes the strip and rebuilds
            // userIds and userNicknames. Example: two users with uids 7 and 9 give userIds [7, 9]
            // and their nicknames at the same indexes. When the list is empty the arrays keep
            // their previous contents.
            users = deskInfo.users;
            if (users != null && users.size() != 0) {
                consultantAdapter.setAll(users);
                int usersSize = users.size();
                userIds = new int[usersSize];
                userNicknames = new String[usersSize];
                for (int i = 0; i < usersSize; i++) {
                    ConsultationDeskInfo.UsersBean usersBean = users.get(i);
                    userIds[i] = usersBean.uid;
                    userNicknames[i] = usersBean.nickname;
                }
            }
        } else {
            users = deskInfo.users;
            // The client side relies on setupConsultantHead having created headHolder, which
            // happens whenever isReceived is not 0.
            headHolder.onBind(this, deskInfo);
        }
        loadingPageManager.showContent();


    }

    @OnClick({R.id.ll_first_creat, R.id.ll_first_recommend})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_first_creat:
                // Opens the catalog editor with the current catalogs, which may be the initial
                // empty list or null from the response. onResume reloads the desk when the editor
                // returns.
                Navigator.openConsultationCatalogs(this, catalogs, intentInfo.consultationId);
                break;
            case R.id.ll_first_recommend:

                break;
        }
    }

    /**
     * One catalog row. As an inner class it reads the activity's intentInfo, userIds and deskInfo
     * when tapped, so a tap always uses the latest load. The consultant side opens the expert task
     * list with all users' ids and nicknames. The client side opens the task list for the first
     * desk user, so that side needs at least one user.
     */
    public class ConsultationDeskCatalogHoder extends ItemBinder<ConsultationDeskInfo.CatalogsBean> {
        @Bind(R.id.tv_catalog_name)
        TextView tvCatalogName;

        @Override
        public void inflateView() {
            // Inflated with the application context and no parent, so the row's root layout
            // parameters come from the adapter's list rather than a container.
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(),
                    R.layout.view_consultation_desk, null);
        }

        @Override
        public void onBindPosition(final Activity activity, final ConsultationDeskInfo.CatalogsBean catalog, int position) {
            super.onBindPosition(activity, catalog, position);
            tvCatalogName.setText(catalog.name);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (intentInfo.isReceived == 0) {
                        Navigator.openTaskExpertList(activity, intentInfo.consultationId, catalog.id, userIds, userNicknames, catalog.name);
                    } else {
                        Navigator.openTaskList(activity, intentInfo.consultationId, catalog.id, deskInfo.users.get(0).showRole, deskInfo.users.get(0).uid, deskInfo.users.get(0).nickname, deskInfo.users.get(0).avatar, deskInfo.users.get(0).mobile, catalog.name);
                    }

                }
            });


        }
    }

    /**
     * One entry in the consultant-side user strip. It shows avatar and nickname, plus an unread
     * badge that is hidden when the count is 0 and otherwise shows the number, for example 3 as
     * "3". Tapping opens that user's message board for this consultation with the viewer's client
     * flag.
     */
    public class ConsultationDeskUserHoder extends ItemBinder<ConsultationDeskInfo.UsersBean> {
        @Bind(R.id.iv_user_avatar)
        SimpleDraweeView ivUserAvatar;
        @Bind(R.id.tv_user_num)
        TextView tvUserNum;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(),
                    R.layout.view_consultation_desk_user, null);
        }

        @Override
        public void onBindPosition(final Activity activity, final ConsultationDeskInfo.UsersBean user, int position) {
            super.onBindPosition(activity, user, position);
            if (user.unReadCount == 0) {
                tvUserNum.setVisibility(View.GONE);
            } else {
                tvUserNum.setVisibility(View.VISIBLE);
                tvUserNum.setText("" + user.unReadCount);
            }
            tvUserName.setText(user.nickname);
            ivUserAvatar.setImageURI(ImageLoader2.buildUri(user.avatar));
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Navigator.openMessageBoard(activity, user.uid, intentInfo.consultationId, user.mobile, intentInfo.isReceived);
                }
            });
        }
    }

    /**
     * Client-side list header describing the consultant, always taken from info.users.get(0), so
     * binding requires a non-empty users list. It sets profile texts and counts from that user,
     * plus two buttons. One opens the message board; the other sends a reminder, which is gated by
     * deskInfo.remainTime.
     */
    public class HeadHolder extends ItemBinder<ConsultationDeskInfo> {
        @Bind(R.id.avatar)
        UserIdentityAvatarView ivAvatar;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.btn_to_message)
        Button btn_to_message;
        @Bind(R.id.btn_to_urge_message)
        Button btnToUrgeMessage;
        @Bind(R.id.rl_normal_other)
        RelativeLayout rlNormalOther;
        @Bind(R.id.tv_level)
        TextView tvLevel;
        @Bind(R.id.tv_answercount)
        TextView tvAnswercount;
        @Bind(R.id.tv_agreecount)
        TextView tvAgreecount;
        @Bind(R.id.tv_goodat)
        TextView tvGoodat;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(),
                    R.layout.head_desk_consultant, null);
        }

        @Override
        public void onBind(final Activity activity, final ConsultationDeskInfo info) {
            super.onBind(activity, info);
            // This only reveals the panel when emptyState is set; nothing here hides it again
            // after a later load brings catalogs.
            if (emptyState) rlNormalOther.setVisibility(View.VISIBLE);
            final ConsultationDeskInfo.UsersBean user = info.users.get(0);
            // Role and uid are passed as strings built by concatenation, for example showRole 2
            // becomes "2".
            tvLevel.setText(UiUtils.getCounselorTitle("" + user.showRole));
            tvGoodat.setText("" + SpecialtyUtil.getSpecialtyNames("" + user.showRole, user.skill, 2));
            tvAgreecount.setText("" + user.praiseCount);
            tvAnswercount.setText("" + user.answerCount);
            ivAvatar.setAvatar(activity, "" + user.showRole, "" + user.uid, user.avatar, 0);
            tvName.setText(user.nickname);
            btn_to_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openMessageBoard(activity, info.users.get(0).uid, info.consultId, "" + info.users.get(0).mobile, intentInfo.isReceived);
                }
            });
            btnToUrgeMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reminder is sent only when no waiting time remains. A positive remainTime
                    // gives a failure toast built from DateTimeUtil.formatTime. remindConsultant
                    // updates remainTime after a successful reminder.
                    if (deskInfo.remainTime <= 0) {
                        remindConsultant(intentInfo.consultationId);
                    } else {
                        ToastUtils.showFailure(""+DateTimeUtil.formatTime(deskInfo.remainTime, "")+""+DateTimeUtil.formatTime(deskInfo.remainTime, "")+"分可之后再次提醒");
                    }

                }
            });
        }

    }

    /**
     * Footer under the catalogs. On the consultant side it carries completion, summary, catalog
     * editing and repeat-consultation actions; on the client side it only shows evaluation once
     * the consultation is finished. handleDeskInfo may replace the holder when the footer moves
     * between list and root layout, so onBind must be called on each new one.
     */
    public class FootHolder extends ItemBinder<ConsultationDeskInfo> {
        @Bind(R.id.tv_modify_catalogs)
        TextView tvModifyCatalogs;
        @Bind(R.id.tv_consultation_summary)
        TextView tvConsultationSummary;
        @Bind(R.id.ll_consultation_consultant)
        LinearLayout llConsultationConsultant;
        @Bind(R.id.btn_sure)
        public Button btnSure;
        @Bind(R.id.btn_record)
        public Button btnRecord;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(),
                    R.layout.foot_consultation_desk, null);
            // Measuring with spec 0, which is UNSPECIFIED, records the footer's natural height
            // before it is attached anywhere.
            rootView.measure(0, 0);
            footHeight = rootView.getMeasuredHeight();

        }

        @Override
        public void onBind(final Activity activity, final ConsultationDeskInfo info) {
            super.onBind(activity, info);
            // Consultant side: status 2 shows the main button for completing, and status 3 also
            // shows the record button. Other statuses keep the layout's default visibility. The
            // click handler reads info.status at tap time, so once completion sets status 3 the
            // same button opens evaluation without rebinding.
            if (intentInfo.isReceived == 0) {
                if (info.status == 2) {
                    btnSure.setVisibility(View.VISIBLE);
                    btnSure.setText("");
                } else if (info.status == 3) {
                    btnRecord.setVisibility(View.VISIBLE);
                    btnSure.setVisibility(View.VISIBLE);
                    btnSure.setText("");
                }
                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.status == 2) {
                            showCompleteDialog(info);
                        } else if (info.status == 3) {
                            if (evaluateDialog == null) {
                                evaluateDialog = DialogHelper.showScoreDialog(ConsultationDeskActivity.this, deskInfo.isEvaluate, intentInfo.isReceived, deskInfo.evaluateScore, deskInfo.evaluateContent);
                            } else {
                                evaluateDialog.showAssessResult(deskInfo.isEvaluate, intentInfo.isReceived, deskInfo.evaluateScore, deskInfo.evaluateContent);
                            }
                        }

                    }
                });
                tvConsultationSummary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openEditNote(ConsultationDeskActivity.this, intentInfo.consultationId);
                    }
                });
                tvModifyCatalogs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit guard reads deskInfo, which is the same object as info right
                        // after a bind.
                        if (deskInfo.status == 3) {
                            ToastUtils.showWarning("咨询已完成,不能修改目录");
                        } else {
                            Navigator.openConsultationCatalogs(ConsultationDeskActivity.this, catalogs, intentInfo.consultationId);
                        }
                    }
                });
                btnRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openRepeatedConsultations(ConsultationDeskActivity.this, intentInfo.consultationId);
                    }
                });
            } else {
                // Client side: the consultant panel is hidden, and only a finished consultation
                // (status 3) shows the button that opens the score dialog.
                llConsultationConsultant.setVisibility(View.GONE);
                if (info.status == 3) {
                    btnSure.setVisibility(View.VISIBLE);
                    btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (evaluateDialog == null) {
                                evaluateDialog = DialogHelper.showScoreDialog(ConsultationDeskActivity.this, deskInfo.isEvaluate, intentInfo.isReceived, deskInfo.evaluateScore, deskInfo.evaluateContent);
                            } else {
                                // A reused dialog is refreshed with the stored evaluation only
                                // when one exists (isEvaluate 1) before being shown again.
                                if (deskInfo.isEvaluate == 1) {
                                    evaluateDialog.bindAssess(deskInfo.evaluateContent, deskInfo.evaluateScore);
                                }
                                evaluateDialog.show();
                            }

                        }
                    });

                } else {
                    btnSure.setVisibility(View.GONE);
                }


            }

        }
    }

    /**
     * Asks the server to remind the consultant. On success a non-negative remainTime from the
     * reply replaces the local one, so the header button waits again. On error a brace-wrapped
     * body is parsed as JSON and shows its message only for code 4, while any other code shows an
     * empty text. A non-JSON error shows a fixed wait-and-retry text.
     */
    private void remindConsultant(int consultationId) {
        Map<String, String> params = new HashMap<>();
        params.put("consultId", consultationId + "");
        NetFacade.request("/api/product/consult/remind/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object parsedBean, String originResult) {
                com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(originResult);
                if (json.getIntValue("remainTime") >= 0) {
                    deskInfo.remainTime = json.getIntValue("remainTime");
                }
                ToastUtils.showSuccess("");
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                String s = "";
                if (error != null && !TextUtils.isEmpty(error) && error.startsWith("{") && error.endsWith("}")) {
                    com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(error);
                    int code = json.getInteger("code").intValue();
                    if (code == 4) {
                        s = json.getString("message");

                    }
                } else {
                    s = "已经提醒过了,等一下再提醒";
                }
                ToastUtils.showFailure(s);
            }
        });
    }

    /**
     * Posts the evaluation for the first desk user against this consultation. An empty response
     * counts as success here: it writes the score and content into deskInfo and sets isEvaluate to
     * 1, so reopening the dialog shows the result without a reload. score must be numeric text,
     * because Double.parseDouble throws on anything else. evaluateDialog must already exist when
     * success arrives.
     */
    public void submitEvaluation(final String score, final String content) {
        LoadingDialogHelper.showLoading(this, "评价中,请稍后");
        Map<String, String> params = new HashMap<>();
        params.put("toUid", deskInfo.users.get(0).uid + "");
        params.put("refId", intentInfo.consultationId + "");
        params.put("score", score);
        params.put("content", content);
        params.put("refType", "1");
        NetFacade.request("/api/user/evaluation/add/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object parsedBean, String originResult) {

            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                deskInfo.evaluateScore = Double.parseDouble(score);
                deskInfo.evaluateContent = content;
                deskInfo.isEvaluate = 1;
                LoadingDialogHelper.dismissLoading();
                evaluateDialog.dismiss();
                ToastUtils.showSuccess("");
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showFailure("");
            }
        });
    }

    /**
     * The confirmation dialog is built once and cached. Its positive button keeps the info passed
     * on the first call, and later calls only show the same dialog again. Confirming sends the
     * complete request; an empty response is treated as success.
     */
    private void showCompleteDialog(final ConsultationDeskInfo info) {
        if (completeDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("")
                    .setMessage("确定该咨询已经完成了？完成后用户将会给你评价。")
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Map<String, String> params = new HashMap<>();
                            params.put("consultId", intentInfo.consultationId + "");
                            NetFacade.request("/api/product/consult/completed/v1.json", TAG, params, true, new ResultCallback() {
                                @Override
                                public void onSuccess(Object parsedBean, String originResult) {

                                }

                                @Override
                                public void onEmpty() {
                                    super.onEmpty();
                                    // Setting status 3 locally turns the footer's main button into
                                    // the evaluation action and reveals the record button without
                                    // reloading the desk.
                                    info.status = 3;
                                    footHolder.btnRecord.setVisibility(View.VISIBLE);
                                    footHolder.btnSure.setText("");
                                }

                                @Override
                                public void onError(String error) {
                                    super.onError(error);
                                    ToastUtils.showFailure("");
                                }
                            });

                        }
                    });

            // Cancel only dismisses; the cached dialog is kept for the next tap.
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    completeDialog.dismiss();
                }
            });

            completeDialog = builder.create();

            completeDialog.show();
        } else {
            completeDialog.show();
        }

    }
    /**
     * Result of the latest fit check, stored by handleDeskInfo just before it chooses the footer
     * placement.
     */
    private boolean catalogsFitScreen;

    /**
     * Estimates whether all catalog rows fit on screen above a pinned footer. Example: a height of
     * 1920 minus 88 padding and a 300 footer gives 1532. Subtracting the consultant strip or
     * header and then 50 more gives, say, 1482. With 100-pixel rows count is 14, so 10 catalogs
     * fit and 14 do not. Heights come from measuring with spec 0, the natural size unconstrained
     * by the screen.
     */
    public boolean catalogsFitScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int measuredHeight;
        if (headHolder == null) {
            footHolder.rootView.measure(0, 0);
            int padding = 88;
            int measuredFootHeight = footHolder.rootView.getMeasuredHeight();
            measuredHeight = screenHeight - padding - measuredFootHeight;
        } else {
            headHolder.rootView.measure(0, 0);
            int measuredHeadHeight = headHolder.rootView.getMeasuredHeight();
            com.j.prettylogger.Logger.debug("measuredHeight" + measuredHeadHeight, new Object[0]);
            footHolder.rootView.measure(0, 0);
            int padding = 88;
            int measuredFootHeight = footHolder.rootView.getMeasuredHeight();
            measuredHeight = screenHeight - padding - measuredHeadHeight - measuredFootHeight;
        }

        // On the consultant side the user strip above the list also takes height.
        if (intentInfo.isReceived == 0) {
            consultantRlHead.measure(0, 0);
            measuredHeight -= consultantRlHead.getMeasuredHeight();
            com.j.prettylogger.Logger.debug("consultantRlHead" + consultantRlHead.getMeasuredHeight(), new Object[0]);
        }
        // Measured only once per process because the field is static; later calls reuse the height
        // of the first row ever measured.
        if (catalogItemHeight == 0) {
            View view = catalogAdapter.getView(0, null, lvContent);
            view.measure(0, 0);
            catalogItemHeight = view.getMeasuredHeight();
        }
        measuredHeight = measuredHeight - 50;
        int count = measuredHeight / catalogItemHeight;
        System.out.println(count + "count");
        // True only when strictly more rows would fit than there are catalogs.
        return !(count <= catalogs.size());


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still showing when the activity is destroyed are dismissed so their windows are
        // not left attached to a dead activity.
        if (evaluateDialog != null) evaluateDialog.dismiss();
        if (completeDialog != null) completeDialog.dismiss();
    }


}
