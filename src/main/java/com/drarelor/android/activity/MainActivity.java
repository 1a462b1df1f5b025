/*
 * Hosts the main tabbed screen. Every page container from PageFactory sits in one FrameLayout, and
 * the RadioGroup listener maps the checked button to a page id and calls switchTab. switchTab
 * hides the previous page, shows the chosen one, makes every other child invisible and styles the
 * status bar from the footer item at that page's child index. initView must run before
 * initListeners, because checking the home button fires switchTab, which needs pageViews and
 * footerItems. EventBus handlers, registered sticky, move between the logged-in and unlogged user
 * pages and toggle a footer red dot, while onResume splits one-time first-resume setup from later
 * page refreshes.
 */
package com.drarelor.android.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.fendetia.facesdk.SuperID;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.LazyLoadPage;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.api.DisplaySize;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.event.MainScreenStoppedEvent;
import com.drarelor.android.kit.event.MappingHolder;
import com.drarelor.android.kit.event.TextToggle;
import com.drarelor.android.kit.event.ToggleState;
import com.drarelor.android.kit.event.TitlePair;
import com.drarelor.android.kit.event.TriplePair;
import com.drarelor.android.kit.event.VisibleFlag;
import com.drarelor.android.kit.player.GuidePopups;
import com.drarelor.android.kit.player.NetworkReceiverStarter;
import com.drarelor.android.kit.player.UnreadCounter;
import com.drarelor.android.kit.pool.PageFactory;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.PatchLoader;
import com.drarelor.android.kit.util.PermissionHelper;
import com.drarelor.android.kit.util.StatusBarUtil;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.UpdateManager;
import com.drarelor.android.kit.util.UserToastBroadcasts;
import com.drarelor.android.part.pagelevle1.NewHomePageTucao;
import com.drarelor.android.part.pagelevle1.UserPage;
import com.drarelor.android.part.pagelevle1.UserPageUnlogin;
import com.drarelor.newpack.dialog.ConfirmDialogs;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包含6个标签的活动页面.
 */
public class MainActivity extends FragmentActivity {


    RadioGroup radioGroup;

    FrameLayout contentFrame;

    ViewGroup rootView;

    ImageView redDot;


    /**
     * The page whose onHide switchTab calls before showing the next one; null until the first
     * switch.
     */
    LazyLoadPage previousPage;

    /**
     * Set to the home page in initView, so onPause and onResume have a page before any tab switch;
     * afterwards it is the page switchTab last showed.
     */
    LazyLoadPage currentPage;
    private boolean hasPendingLoad;

    /**
     * True from initView until the first onResume finishes its one-time setup.
     */
    private boolean firstResume;
    private LinearLayout baseLayout;
    private RadioButton testButton;
    private int[] testButtonLocation;

    private RelativeLayout footContainer;

    private List<View> pageViews;

    /**
     * Status bar styles indexed like the children of contentFrame, so entry i applies to the page
     * added i-th in addPages.
     */
    List<StatusBarUtil.TabItem> footerItems;

    /**
     * Page id of the selected tab; the radio listener and the EventBus handlers update it, and the
     * handlers compare it against the two user page ids.
     */
    int currentTab = PageFactory.PAGE_HOME_TUCAO;

    /**
     * Holds the number of ids passed to addPages, then the child count of contentFrame after each
     * switchTab.
     */
    int pageCount = 0;
    /**
     * Dismissed in onDestroy if it is still showing.
     */
    private Dialog promptDialog;



    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    /**
     * Kept in step with the lifecycle: true at the end of onResume, false in onPause.
     */
    private boolean resumed = false;

    public boolean isActivityResumed() {
        return resumed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
        initListeners();

        PatchLoader.loadPatch(this);
    }

    protected void initView() {
        firstResume = true;

        // Inflated with no parent and then set as content, so rootView keeps a direct reference to
        // the layout root.
        rootView = (ViewGroup) View.inflate(this, R.layout.activity_main, null);
        setContentView(rootView);

        radioGroup = (RadioGroup) findViewById(R.id.rg_content_radios);
        contentFrame = (FrameLayout) findViewById(R.id.fl_main_blank);

        currentPage = PageFactory.getPage(PageFactory.PAGE_HOME_TUCAO, this);

        baseLayout = (LinearLayout) findViewById(R.id.base_layout);
        testButton = (RadioButton) findViewById(R.id.rb_mainactivity_test);
        testButtonLocation = new int[2];
        testButton.getLocationOnScreen(testButtonLocation);

        footContainer = (RelativeLayout) findViewById(R.id.rl_foot_container);

        // This order sets each page's child index in contentFrame, from home tucao at 0 to
        // consultation at 5, which initFooter and switchTab rely on.
        addPages(PageFactory.PAGE_HOME_TUCAO, PageFactory.PAGE_HOME, PageFactory.PAGE_QUESTION,
                PageFactory.PAGE_USER, PageFactory.PAGE_USER_UNLOGIN, PageFactory.PAGE_CONSULTATION);

        // Builds an 8dp dot aligned to the right of the footer, with a right margin of a tenth of
        // the screen width less 16dp; on a display 1080 px wide spaceRight is 108, so the margin
        // is 108 px minus the pixel size of 16dp. It starts hidden, and MappingHolder events show
        // it.
        redDot = new ImageView(this);
        redDot.setBackgroundResource(R.drawable.bg_orange_round);
        RelativeLayout.LayoutParams redDotParam = new RelativeLayout.LayoutParams(UiUtils.dp2px(8), UiUtils.dp2px(8));
        redDotParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int spaceRight = getWindowManager().getDefaultDisplay().getWidth() / 10;
        int spaceBottom = UiUtils.dp2px(6);
        redDotParam.setMargins(0, spaceBottom, spaceRight - UiUtils.dp2px(16), 0);
        redDot.setLayoutParams(redDotParam);
        footContainer.addView(redDot);
        redDot.setVisibility(View.INVISIBLE);

        // Sticky registration delivers the latest posted event of each subscribed type at once, so
        // handlers can run here before initFooter and before the radio listener exists; redDot is
        // already built, and with currentTab still at the home page neither user-page switch
        // applies.
        EventBus.getDefault().registerSticky(this);

        // Must follow addPages, since it reads the first six entries of pageViews.
        initFooter();
    }

    /**
     * switchTab later finds each page again through indexOfChild, so getPage must return the same
     * container it returned here for a page to be matched.
     */
    private void addPages(int ... tagIds) {
        pageViews = new ArrayList<>();
        pageCount = tagIds.length;
        for (int i : tagIds){

            View pageView = PageFactory.getPage(i, this).getContainer();
            pageViews.add(pageView);

            // A View can have only one parent and addView throws if it already has one, so any
            // earlier parent is detached first.
            if (pageView.getParent() != null){
                ((ViewGroup) pageView.getParent()).removeView(pageView);
            }

            contentFrame.addView(pageView);
        }
    }


    private void initFooter(){
        footerItems = new ArrayList<>();
        // Entry order must match addPages: the first page uses the background colour, a true flag
        // and its view_25dp view, and the other five use the base colour and their view_20dp
        // views. With fewer than six pages, get throws IndexOutOfBoundsException.
        footerItems.add(new StatusBarUtil.TabItem(R.color.background,true,false,R.color.base,pageViews.get(0).findViewById(R.id.view_25dp)));
        footerItems.add(new StatusBarUtil.TabItem(R.color.base,false,false,R.color.base,pageViews.get(1).findViewById(R.id.view_20dp)));
        footerItems.add(new StatusBarUtil.TabItem(R.color.base,false,false,R.color.base,pageViews.get(2).findViewById(R.id.view_20dp)));
        footerItems.add(new StatusBarUtil.TabItem(R.color.base,false,false,R.color.base,pageViews.get(3).findViewById(R.id.view_20dp)));
        footerItems.add(new StatusBarUtil.TabItem(R.color.base,false,false,R.color.base,pageViews.get(4).findViewById(R.id.view_20dp)));
        footerItems.add(new StatusBarUtil.TabItem(R.color.base,false,false,R.color.base,pageViews.get(5).findViewById(R.id.view_20dp)));

        StatusBarUtil.setup(this);
    }

    protected void initData() {
        // A true "toMsgHome" extra opens the message home 2000 ms later; without it nothing is
        // scheduled.
        if (getIntent().getBooleanExtra("toMsgHome", false))
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Navigator.openMsgHome(MainActivity.this);
                }
            }, 2000);

        NetworkReceiverStarter.startNetworkService();
    }

    protected void initListeners() {

        // Defers loginIfNeeded by one second instead of running it inside onCreate.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                AccountHelper.loginIfNeeded();
            }
        }, 1000);

        radioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Button ids map to page ids; an id not listed leaves currentTab
                        // unchanged, and switchTab then shows that same page again.
                        switch (checkedId) {
                            case R.id.rb_mainactivity_home: // 首页
                                currentTab = PageFactory.PAGE_HOME_TUCAO;

                                break;
                            case R.id.rb_mainactivity_faq: // 找回答
                                currentTab = PageFactory.PAGE_QUESTION;

                                break;
                            case R.id.rb_mainactivity_consult:
                                currentTab = PageFactory.PAGE_HOME;

                                break;
                            case R.id.rb_mainactivity_consultation:
                                currentTab = PageFactory.PAGE_CONSULTATION;
                                break;
                            case R.id.rb_mainactivity_test: // 测试
                                // A non-empty session key counts as logged in, but while the
                                // network is connected an empty token overrides it: with a session
                                // key and no token, the unlogged page opens online and the user
                                // page opens offline.
                                boolean isLoggedIn = !TextUtils.isEmpty(UiUtils.getSessionKey());
                                boolean isTokenEmpty = TextUtils.isEmpty(UiUtils.getToken());
                                if (NetworkUtils.isConnected(UiUtils.getAppContext()) && isTokenEmpty) {
                                    isLoggedIn = false;
                                }
                                if (isLoggedIn)
                                    currentTab = PageFactory.PAGE_USER;
                                else
                                    currentTab = PageFactory.PAGE_USER_UNLOGIN;
                                break;
                        }
                        switchTab(currentTab);

                    }
                });
        // Unless home is already checked, this fires the listener above, so the first page is
        // shown through switchTab like any later one.
        radioGroup.check(R.id.rb_mainactivity_home);
        // Static reference to this activity, held by BaseApplication.
        BaseApplication.mainActivity = this;

    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Hides the previously shown page, shows the page for tagId and returns it; previousPage then
     * points at it, so the next switch hides it.
     */
    public LazyLoadPage switchTab(int tagId) {
        if (previousPage != null) {
            previousPage.onHide();
        }
        currentPage = PageFactory.getPage(tagId, this);


        currentPage.onShow();

        previousPage = currentPage;

        // Unread counts are refreshed on every switch except to the two user pages.
        if (!(currentPage instanceof UserPage)&&!(currentPage instanceof UserPageUnlogin)){
            UnreadCounter.getInstance();
            UnreadCounter.fetchUnreadCounts();
        }

        // The index is -1 when the page's container is not a child of contentFrame: every child is
        // then hidden, the container is still made visible, and footer styling is skipped.
        int index = contentFrame.indexOfChild(currentPage.getContainer());

        pageCount = contentFrame.getChildCount();

        // Visibility is set on each child directly, so only the chosen container stays visible
        // whatever onHide does.
        for (int i=0; i<pageCount; i++){
            if (i!=index){
                contentFrame.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }

        currentPage.getContainer().setVisibility(View.VISIBLE);

        if (index>=0){
            StatusBarUtil.applyTab(this, footerItems, index);
        }

        return currentPage;

    }



    /**
     * EventBus calls each onEventMainThread on the main thread for events of its parameter type.
     * An active ToggleState hides the red dot, broadcasts for a logged-in user, and replaces the
     * user page with the unlogged page if it is showing.
     */
    public void onEventMainThread(ToggleState event) {
        if (event.getActive()) {
            redDot.setVisibility(View.INVISIBLE);
            if (BaseApplication.isLoggedIn()) {
                UserToastBroadcasts.broadcastCurrentUserLogin();
            }
            if (currentTab == PageFactory.PAGE_USER) {
                currentTab = PageFactory.PAGE_USER_UNLOGIN;
                switchTab(PageFactory.PAGE_USER_UNLOGIN);
            }

        }
    }

    public void onEventMainThread(TextToggle event) {
        // For a logged-in user, userLabel becomes the nickname, two spaces and the type before the
        // broadcast. On either user tab the user page is marked for refresh and shown, so the
        // unlogged view turns into the user page; other tabs only get the new label.
        if (event.getEnabled()) {
            if (BaseApplication.isLoggedIn()) {
                BaseApplication.userLabel = AccountHelper.getCurrentAccount().nickname + "  " + AccountHelper.getCurrentAccount().type;
                UserToastBroadcasts.broadcastCurrentUserUpdate();
            }
            if (currentTab == PageFactory.PAGE_USER_UNLOGIN) {
                currentTab = PageFactory.PAGE_USER;
                UserPage page = (UserPage) PageFactory.getPage(PageFactory.PAGE_USER, this);
                page.setNeedsRefresh(true);
                switchTab(PageFactory.PAGE_USER);
            } else if (currentTab == PageFactory.PAGE_USER) {
                UserPage page = (UserPage) PageFactory.getPage(PageFactory.PAGE_USER, this);
                page.setNeedsRefresh(true);
                switchTab(PageFactory.PAGE_USER);
            }
        }

    }

    public void onEventMainThread(TitlePair event) {
        // The values are used only while the user page is current and are otherwise dropped.
        if (currentPage instanceof UserPage) {
            ((UserPage) currentPage).updateFollowFans(event.first, event.second);
        }
    }

    public void onEventMainThread(TriplePair event) {
        if (currentPage instanceof UserPage) {
            ((UserPage)currentPage).updateProfile(event.first, event.second, event.third);
        }
    }

    public void onEventMainThread(VisibleFlag event) {
    }

    public void onEventMainThread(MappingHolder event) {
        // Shows the dot when the mapping's value for key 19 is above zero, otherwise hides it.
        if (event.mapping.get(19) > 0) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A sticky post keeps the event for subscribers that register later as well as for current
        // ones.
        EventBus.getDefault().postSticky(new MainScreenStoppedEvent());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    // 切换半透明状态栏
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears the API 19 translucent status bar flag and writes the attributes back;
        // the bit operations leave all other window flags as they were.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with registerSticky in initView; the stopped event is posted again on destroy.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().postSticky(new MainScreenStoppedEvent());


        // Dismissing a dialog that is still showing before the activity ends avoids a leaked
        // window.
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
    }

    long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {

        // Two presses within 2000 ms leave the screen. A press at time t shows the toast and
        // stores t; a press at t+1500 calls super, while one at t+2500 shows the toast again. The
        // first press after start always toasts, since lastBackPressTime starts at 0.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.show("再按一次返回键回到桌面");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // The onHide here is matched by onShow on each resume after the first.
        currentPage.onHide();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppPrefs.IdentityPrefs prefs = null;

        if (!prefs.isIdentity()) {
            UserProfile profile = BaseApplication.getUserProfile();
            if (profile != null && !TextUtils.isEmpty(UiUtils.getToken())) {
                if (profile.identity==0) {
                    promptDialog = ConfirmDialogs.createDialog(this);
                }
            }
        }

        resumed = true;

        // Later resumes show the page hidden in onPause again and refresh unread counts, while the
        // first resume instead runs the one-time setup below.
        if (!firstResume){

            currentPage.onShow();

            UnreadCounter instance = UnreadCounter.getInstance();
            instance.fetchUnreadCounts();
        }else{

            // First resume only: checks for an update, starts the face SDK after 500 ms with debug
            // mode following isTokenValid, fetches the face-swiping config, records the display
            // size and requests storage permission.
            UpdateManager.checkUpdate(this, false);

            firstResume = false;

            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {

                    SuperID.setDebugMode(UiUtils.isTokenValid());
                    SuperID.initFaceSDK(MainActivity.this);
                }
            },500);

            AccountHelper.fetchFaceSwipingConfig();

            NewHomePageTucao page = (NewHomePageTucao) PageFactory.getPage(PageFactory.PAGE_HOME_TUCAO, this);

            WindowManager wm = this.getWindowManager();

            // Display width and height are in pixels for the current rotation, so the size stored
            // in DisplaySize follows the orientation at first resume.
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();

            DisplaySize.setSize(width,height);

            PermissionHelper.requestStoragePermission(new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                }
            });

        }

        MobclickAgent.onResume(this);
    }

    private void showGuide(){
        boolean canShowGuide = GuidePopups.canShowGuide(this);
        // Runs only when canShowGuide returns false; checking the consultation button switches to
        // that page through the radio listener before the guide is shown.
        if (!canShowGuide){
            RadioButton radioButton = (RadioButton) findViewById(R.id.rb_mainactivity_consultation);

            final zhy.com.highlight.b_2 tutorialBuilder = new zhy.com.highlight.b_2(this)
                    .a(radioButton, R.layout.info_down, new zhy.com.highlight.b_2.d_2() {
                        @Override
                        public void a(float offset, float y, RectF bounds, zhy.com.highlight.b_2.b_3 getter) {
                            // Horizontal centre and bottom edge of the button: for bounds from 100
                            // to 300, right minus half the width of 200 gives 200.
                            getter.b = bounds.right - bounds.width() / 2;
                            getter.a = bounds.bottom;

                            // build position params
                            getter.c = offset + bounds.width() / 2;
                            // y plus the button height; for example, y 40 and height 60 give 100.
                            getter.d = y + bounds.height();
                        }
                    }, new zhy.com.highlight.b.b_2());

            radioButton.setChecked(true);


            tutorialBuilder.a(new zhy.com.highlight.b_2.c_2() {
                @Override
                public void a() {
                    tutorialBuilder.c();
                }
            });

            tutorialBuilder.b();
        }
    }





    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        // onUserLeaveHint runs when the user sends the activity to the background by choice, such
        // as pressing Home, so this broadcast goes out on that path and not on every onStop.
        UserToastBroadcasts.broadcastCurrentUserLogout();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        // Called for every touch, key or trackball event sent to the activity, so this broadcast
        // fires very often.
        UserToastBroadcasts.broadcastCurrentUserRefresh();
    }

    /**
     * @param result 第三方人脸识别返回的JSON
     * @return List<Map < ,>> 性别、年龄、微笑值、眼镜、太阳眼镜、胡须值集合
     */
    private List<Map<String, Object>> parseFaceResult(String result) {
        // Stays null if result is not valid JSON. A later JSONException returns the entries added
        // so far, for example only gender and age when "smiling" is missing. Each entry is a map
        // with "key" holding the label and "value" the reading.
        List<Map<String, Object>> list = null;
        try {
            JSONObject faceJson = new JSONObject(result);
            JSONObject genderObjc = null;
            JSONObject ageObjc = null;
            JSONObject smilingObjc = null;
            JSONObject eyeglassesObjc = null;
            JSONObject mustacheObjc = null;

            list = new ArrayList<Map<String, Object>>();

            // 性别（1：男）
            genderObjc = faceJson.getJSONObject("male");
            // A result of 1 gives 男, and any other number gives 女.
            double gender = genderObjc.getInt("result");
            Map<String, Object> genderEntry = new HashMap<String, Object>();
            if (gender == 1) {
                genderEntry.put("key", "性别");
                genderEntry.put("value", "男");
            } else {
                genderEntry.put("key", "性别");
                genderEntry.put("value", "女");
            }
            list.add(genderEntry);

            double age = faceJson.getDouble("age");

            // 年龄(向下取整)
            Map<String, Object> ageEntry = new HashMap<String, Object>();
            ageEntry.put("key", "年龄");
            // The cast drops the fraction, so an age of 23.7 is stored as 23.
            ageEntry.put("value", (int) age);
            list.add(ageEntry);

            // 微笑值
            smilingObjc = faceJson.getJSONObject("smiling");
            // The score is parsed from its string and scaled, so "0.5" is stored as the string
            // "50.0". A non-numeric score throws NumberFormatException, which the JSONException
            // catch below does not handle.
            float smiling = Float.parseFloat(smilingObjc.getString("score"));
            smiling = smiling * 100;
            Map smilingEntry = new HashMap();
            smilingEntry.put("key", "微笑值");
            smilingEntry.put("value", "" + smiling);
            ToastUtils.showDebug("微笑值：" + smiling);
            list.add(smilingEntry);

            // 眼镜（1:戴）
            eyeglassesObjc = faceJson.getJSONObject("eyeglasses");
            double eyeglasses = eyeglassesObjc.getInt("result");
            Map<String, Object> eyeglassesEntry = new HashMap<String, Object>();
            eyeglassesEntry.put("key", "眼镜");
            if (eyeglasses == 1) {
                eyeglassesEntry.put("value", "有戴");
            } else {
                eyeglassesEntry.put("value", "没戴");
            }
            list.add(eyeglassesEntry);

            // 太阳眼镜（1:戴）
            eyeglassesObjc = faceJson.getJSONObject("eyeglasses");
            double sunglasses = eyeglassesObjc.getInt("result");
            Map<String, Object> sunglassesEntry = new HashMap<String, Object>();
            sunglassesEntry.put("key", "太阳眼镜");
            if (sunglasses == 1) {
                sunglassesEntry.put("value", "有戴");
            } else {
                sunglassesEntry.put("value", "没戴");
            }
            list.add(sunglassesEntry);

            // 胡须值
            mustacheObjc = faceJson.getJSONObject("mustache");
            // Kept as the raw string, unlike the scaled smiling score.
            String mustache = mustacheObjc.getString("score");
            Map<String, Object> mustacheEntry = new HashMap<String, Object>();
            mustacheEntry.put("key", "胡须密度");
            mustacheEntry.put("value", mustache);
            list.add(mustacheEntry);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
