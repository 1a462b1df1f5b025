/*
 * Holds process-wide state in static fields and sets it up when the process starts. onCreate first
 * runs initLogger and initCore on the main thread. These record the context, main thread and
 * handler and the screen size, build ServerConfig from the saved environment, and start a
 * background read of the saved uid and profile. The rest of the setup (image pipeline, JSON disk
 * cache, loading pages, crash reporting, dimensions, chat database, gallery, push) runs afterwards
 * as one task on the network pool, so code that reads those statics early can find them unset.
 * ServerConfig keeps the current endpoint URLs in static fields, and a lifecycle callback tracks
 * the activity stack and whether the app is in the background.
 */
package com.drarelor.android.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.blankj.utilcode.utils.Utils;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.fendetia.facesdk.activity.Aty_NormalFaceDetect;
import com.drarelor.android.R;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.account.ImageCacheStatsTracker;
import com.drarelor.android.kit.account.PicassoImageLoader;
import com.drarelor.android.kit.api.AppConstants;
import com.drarelor.android.kit.cache2.ChatDbManager;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.event.UidChangedEvent;
import com.drarelor.android.kit.hooks.GalleryOptions;
import com.drarelor.android.kit.lib.http.HttpManager;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.player.ActivityStack;
import com.drarelor.android.kit.pool.ThreadPools;
import com.drarelor.android.kit.util.FileUtils;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.PatchLoader;
import com.drarelor.android.kit.util.PushHelper;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.msg.NewMsgHomeActivity;
import com.drarelor.newpack.netpack.ResultCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class BaseApplication extends Application {

    /**
     * Assigned in initCore from getApplicationContext(); it stays null until onCreate has reached
     * that step.
     */
    private static Context appContext;
    private static Thread mainThread;
    private static long mainThreadId;
    private static Looper mainLooper;
    private static Handler mainHandler;
    /**
     * initCore resets this to an empty string, and getSessionId hides it behind an empty string
     * while there is no network connection.
     */
    private static String sessionId;
    /**
     * Loaded from the "uid" preference on a background thread started by initCore, then changed
     * only through setUid, which also writes it back to that preference.
     */
    private static String uid;
    private static UserProfile userProfile;
    /**
     * Filled in by initGallery on the background setup task, so it is null until that task has
     * reached initGallery; getGalleryConfig and getGalleryConfigBuilder need that to have
     * happened.
     */
    private static cn.finalteam.galleryfinal.c_2.a_2 galleryConfigBuilder;
    private static cn.finalteam.galleryfinal.c_2 galleryCoreConfig;
    public static Dimens dimens;

    /**
     * Delegates to ActivityStack, which the callbacks in initActivityCallbacks keep in step by
     * pushing each activity on create and removing it on destroy.
     */
    public static Activity getTopActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }

    public static void setTopActivity(Activity act) {

    }

    public static boolean socketConnecting, socketLoggedIn, socketConnected, isSocketing, inChat, resumed;
    public static boolean pushTagsSet, updateAvailable, isThirdLogin, isVisitor, hasNewVersion;
    public static int socketRetryCount, userHomeCount, instanceCount, activityCount, pendingMsgCount;
    public static int currentSubjectId, currentTucaoId, currentUserId, defaultTucaoId;
    public static String chatUid = "", currentChatUid = "";
    public static final ImageConfig imageConfig = new ImageConfig();
    private static Activity currentActivity;

    public static class ImageConfig {
        public int iconSize = 160, avatarSize = 120, imageSize = 480;
    }

    public static class ImageSize {
        public static final int small = 120;
    }

    public static UserProfile getUserInfo() {
        return userProfile;
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isDebug() {
        return isDebugMode();
    }

    /**
     * Unlike isDebug, which ends in the compile-time constant false, this reads the stored debug
     * preference that setDebug writes.
     */
    public static boolean isTestMode() {
        return AppPrefs.DebugPrefs.isDebug();
    }

    /**
     * Prefers the activity last passed to setCurrentActivity and falls back to the top of
     * ActivityStack only while none has been set.
     */
    public static Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity : getTopActivity();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static cn.finalteam.galleryfinal.c_2 getGalleryCoreConfig() {
        return galleryCoreConfig;
    }

    public static void setPushEnabled(boolean enabled) {
        PushHelper.setPushEnabled(enabled, false);
    }

    /**
     * Reads the same static field as getSocketUrl; both reflect the last applyEnvironment call,
     * including any system property override.
     */
    public static String getWebSocketUrl() {
        return BaseApplication.ServerConfig.socketUrl;
    }

    public static UserProfile getUserProfile() {
        return userProfile;
    }

    public static void setUserProfile(UserProfile userProfile) {
        BaseApplication.userProfile = userProfile;
    }

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(MainActivity activity) {
        BaseApplication.mainActivity = activity;
    }

    /**
     * Calls the shared builder on every request, while getGalleryCoreConfig returns the value
     * stored once in initGallery.
     */
    public static cn.finalteam.galleryfinal.c_2 getGalleryConfig() {
        return galleryConfigBuilder.a();
    }

    public static cn.finalteam.galleryfinal.c_2.a_2 getGalleryConfigBuilder() {
        return galleryConfigBuilder;
    }

    public static Dimens getDimens() {
        return dimens;
    }

    /**
     * isDebug is the compile-time constant false, so this returns false. setDebug does not change
     * it because it only writes the preference that isTestMode reads.
     */
    public static boolean isDebugMode() {
        return isDebug;
    }

    public static void setDebug(boolean debug) {
        AppPrefs.DebugPrefs.setDebug(debug);
    }

    private static final boolean isDebug = false;
    /**
     * loggedIn is assigned only in initUserState, from AppPrefs.DebugPrefs.isGod(), so this does
     * not reflect the outcome of autoLogin.
     */
    public static boolean isLoggedIn() {
        return loggedIn;
    }

    private static boolean loggedIn = false;
    public static boolean isChatPaused() {
        return chatPaused;
    }
    public static void setChatPaused(boolean b) {
        chatPaused = b;
    }
    public static boolean chatPaused = false;
    /**
     * Clears cacheReady when the disk cache has not been built or no network is available, and
     * otherwise returns the stored flag. That flag starts false, and this class only ever assigns
     * it false.
     */
    public static boolean isCacheReady() {

        if(diskCache==null||!NetworkUtils.isNetworkAvailable(getAppContext()))
            cacheReady = false;
        return cacheReady;
    }
    private static boolean cacheReady = false;

    /**
     * Builds the JSON cache lazily, capped at 1024*1024*30 = 31,457,280 bytes, if initDiskCache
     * has not run yet or failed. On IOException it prints the trace and returns null, so callers
     * must handle a null result.
     */
    public static HttpManager getDiskCache() {
        if(diskCache==null){
            try {
                diskCache = new HttpManager(getAppContext(),"json",1024*1024*30);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return diskCache;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
    public static Context getAppContext() {
        return appContext;
    }
    public static Thread getMainThread() {
        return mainThread;
    }
    public static long getMainThreadId() {
        return mainThreadId;
    }
    public static Looper getAppLooper() {
        return mainLooper;
    }

    /**
     * Returns an empty string while there is no connection, so requests built offline carry no
     * session even if one is stored.
     */
    public static String getSessionId() {

        if(!NetworkUtils.isNetworkConnected(BaseApplication.getAppContext())){
            return "";
        }

        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        // Logs only whether the id is empty or set, never the value itself.
        com.j.prettylogger.Logger.debug("mSessionId in BaseApplication: " + (TextUtils.isEmpty(sessionId) ? "empty" : "set"), new Object[0]);
        BaseApplication.sessionId = sessionId;
    }
    public static String getUid() {

        return uid;
    }

    /**
     * userId must be non-null because equals is called on it; passing the current uid returns
     * early with no event and no write.
     */
    public static void setUid(final String userId) {

        if(userId.equals(uid)){
            return;
        }

        uid = userId;


        // The change event is posted only while a session id is held, so a uid set while the
        // session is empty (as initCore leaves it) is stored without notifying anyone.
        if(!TextUtils.isEmpty(BaseApplication.sessionId))
        {
            EventBus.getDefault().post(new UidChangedEvent());
        }


        // The preference write runs on the network pool so the caller does not wait on it; the
        // in-memory uid is already updated before this is queued.
        ThreadPools.getNetworkPool().execute(new Runnable() {
            @Override
            public void run() {
                SharedPrefsHelper.setStringPref(appContext, "uid",userId);
            }
        });
    }
    public static String getPrimaryUrl() {
        return BaseApplication.ServerConfig.primaryUrl;
    }
    public static String getSecondaryUrl() {
        return BaseApplication.ServerConfig.secondaryUrl;
    }
    public static String getCdnUrl() {
        return BaseApplication.ServerConfig.cdnUrl;
    }
    public static String getImageUrl() {
        return BaseApplication.ServerConfig.imageUrl;
    }
    public static String getUploadUrl() {
        return BaseApplication.ServerConfig.uploadUrl;
    }
    public static String getSocketUrl() {
        return BaseApplication.ServerConfig.socketUrl;
    }
    private void checkLoginState() {
        if(loggedIn){

        }
    }

    public static final boolean enableTracing = false;
    public static final boolean strictMode = true;
    public static final String defaultTag = "";
    public static final String defaultName = "";
    @Override
    public void onCreate() {
        // Order matters here: initCore must assign appContext before the background task below or
        // any static getter uses it.
        super.onCreate();
        initLogger();
        initCore();
        com.hss01248.dialog.c_2.a(this);
        Utils.init(getApplicationContext());
        com.hss01248.pagestate.c_2.a(this);
        // These steps run one after another on a single pool task after onCreate has returned, so
        // the first activity can start before Fresco, the disk cache, Dimens or the gallery config
        // exist.
        ThreadPools.getNetworkPool().execute(new Runnable() {
            @Override
            public void run() {
                initFresco();
                initDiskCache();
                initLoadingPages();
                enableCrashReport();
                initDimens();
                ChatDbManager.init();
                initGallery();
                initPush();
            }
        });
        // Registered on the main thread before onCreate returns, so the callbacks see the first
        // activity's create and start.
        initActivityCallbacks();
    }
    private void initActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity act) {
                ActivityStack.getInstance().setActivityResumed(false);
            }

            @Override
            public void onActivityCreated(Activity act, Bundle savedInstanceState) {
                ActivityStack.getInstance().push(act);
            }

            @Override
            public void onActivityDestroyed(Activity act) {
                ActivityStack.getInstance().remove(act);
            }


            @Override
            public void onActivitySaveInstanceState(Activity act, Bundle outState) {

            }

            @Override
            public void onActivityStarted(Activity act) {

                if(act instanceof Aty_NormalFaceDetect){
                    // the face detection screen gets its status bar styling applied again
                    UiUtils.setTranslucentStatusBar(act);
                }


                // activityStartCount counts activities that are started but not yet stopped. It
                // goes from 0 to 1 when the app comes to the foreground and back to 0 when the
                // last one stops, which flips inBackground. When moving between two activities it
                // stays above 0, because the next activity starts before the previous one stops.
                activityStartCount++;
                if(activityStartCount==1){
                    inBackground = false;
                }
            }

            @Override
            public void onActivityStopped(Activity act) {
                activityStartCount--;
                if(activityStartCount==0){
                    inBackground = true;
                }


                // Runs on every stop, not only the last one. When the stack holds no MainActivity
                // but its top is a NewMsgHomeActivity, a MainActivity is launched from the
                // activity that is stopping.
                if(ActivityStack.getInstance().containsMainActivity() == false  && ActivityStack.getInstance().getTopActivity() instanceof NewMsgHomeActivity){
                    act.startActivity(new Intent(act,MainActivity.class));
                }

            }

            @Override
            public void onActivityResumed(Activity act) {
                ActivityStack.getInstance().setActivityResumed(true);

            }
        });
    }

    private void initGallery() {


        cn.finalteam.galleryfinal.h themeConfig = new cn.finalteam.galleryfinal.h.a_2()
                .b(Color.rgb(32, 377, 328))
                .e(Color.rgb(32, 377, 328))
                .i(R.drawable.arrow_back)
                .g(Color.rgb(32, 377, 328))
                .h(Color.rgb(32, 377, 328))
                .a();

        // The builder is kept in a static so getGalleryConfig and getGalleryConfigBuilder can
        // reuse it, while galleryCoreConfig holds the value taken from it just below.
        BaseApplication.galleryConfigBuilder = new cn.finalteam.galleryfinal.c_2.a_2();
        BaseApplication.galleryConfigBuilder.e(false);
        BaseApplication.galleryConfigBuilder.b(false);
        BaseApplication.galleryConfigBuilder.c(false);
        BaseApplication.galleryConfigBuilder.d(false);
        BaseApplication.galleryConfigBuilder.f(false);
        BaseApplication.galleryConfigBuilder.k(false);
        BaseApplication.galleryConfigBuilder.a(9);
        BaseApplication.galleryConfigBuilder.a(true);
        BaseApplication.galleryCoreConfig = BaseApplication.galleryConfigBuilder.a();
        PicassoImageLoader imageLoader = new PicassoImageLoader();
        cn.finalteam.galleryfinal.d_2
                .a(new cn.finalteam.galleryfinal.b_2.a_2(UiUtils.getAppContext(), imageLoader,
                        themeConfig).a(BaseApplication.galleryCoreConfig).a(true)
                        .a(new GalleryOptions(false, true)).a());
    }

    public static int screenDensity;
    public static int screenHeight;
    public static int screenWidth;
    private static String lastError;

    public static String environmentName;
    public static ServerConfig serverConfig;

    /**
     * Runs on the main thread from initCore. loggedIn comes straight from the stored god flag,
     * then the face config fetch and autoLogin are started, and refreshUserInfo is called only
     * from autoLogin's success callback.
     */
    private void initUserState() {

        BaseApplication.loggedIn = AppPrefs.DebugPrefs.isGod();

        AccountHelper.fetchFaceSwipingConfig();
        AccountHelper.autoLogin(new ResultCallback() {
            @Override
            public void onSuccess(Object data, String description) {
                AccountHelper.refreshUserInfo();
            }
        });

    }


    /**
     * Constructing it loads the saved environment and applies it, so the static URL fields are
     * filled as a side effect. All of its state is static, and the instance getters only read it.
     */
    public static class ServerConfig{

        public static final int ENV_LOCAL =1, ENV_TEST = 2, ENV_RELEASE = 3;

        public ServerConfig(){

            loadEnvironment();

            applyEnvironment(BaseApplication.ServerConfig.environment);
        }

        public static String primaryUrl = "";
        public static String secondaryUrl = "";
        public static String uploadUrl = "";
        public static String socketUrl = "";
        public static String cdnUrl = "";
        public static String imageUrl = "";

        /**
         * Defaults to ENV_RELEASE until loadEnvironment reads the saved type from UrlTypePrefs.
         */
        public static int environment = ENV_RELEASE;

        private static final String EMPTY_N = "";
        private static final String EMPTY_O = "";
        private static final String EMPTY_P = "";

        public static final String EMPTY_A = "";
        public static final String EMPTY_B = "";
        public static final String EMPTY_C = "";

        private static final String localHttpUrl = "http://192.168.1.100:8080";

        private static final String releaseHttpUrl = "http://203.0.113.10:80";


        private static final String EMPTY_S = "";
        private static final String localSocketUrl = "ws://192.168.1.100:8001/websocket";
        private static final String releaseSocketUrl = "ws://203.0.113.10:8001/websocket";

        private static final String EMPTY_V = "";
        private static final String EMPTY_W = "";
        private static final String EMPTY_X = "";
        private static final String EMPTY_Y = "";

        public static void loadEnvironment(){
            environment = AppPrefs.UrlTypePrefs.getUrlType();
        }

        public String getPrimaryUrl() {
            return ServerConfig.primaryUrl;
        }
        public String getSecondaryUrl() {
            return ServerConfig.secondaryUrl;
        }
        public String getUploadUrl() {
            return ServerConfig.uploadUrl;
        }
        public String getSocketUrl() {
            return ServerConfig.socketUrl;
        }
        public int getEnvironment() {
            return BaseApplication.ServerConfig.environment;
        }

        /**
         * Sets environmentName and every URL field for the chosen environment, then lets the
         * drarelor.server and drarelor.socket system properties override them. For example,
         * ENV_LOCAL (1) gives secondaryUrl, imageUrl and cdnUrl the local HTTP base and socketUrl
         * the local socket base, while primaryUrl and uploadUrl take empty constants. Values
         * outside 1 to 3 fall to the default branch. This method does not persist the choice;
         * switchEnvironment does.
         */
        public static void applyEnvironment(int environment){

            ServerConfig.environment = environment;

            switch (environment){

                case ENV_LOCAL:

                    BaseApplication.environmentName = "100";

                    primaryUrl = EMPTY_A;
                    secondaryUrl = localHttpUrl;
                    imageUrl = localHttpUrl;
                    cdnUrl = localHttpUrl;
                    uploadUrl = EMPTY_B;
                    socketUrl = localSocketUrl;
                    break;

                case ENV_TEST:

                    BaseApplication.environmentName = "test";

                    primaryUrl = EMPTY_C;
                    secondaryUrl = releaseHttpUrl;
                    imageUrl = releaseHttpUrl;
                    cdnUrl = releaseHttpUrl;
                    uploadUrl = EMPTY_S;
                    socketUrl = releaseSocketUrl;
                    break;

                case ENV_RELEASE:

                    BaseApplication.environmentName = "";

                    primaryUrl = EMPTY_N;
                    secondaryUrl = EMPTY_O;
                    uploadUrl = EMPTY_P;
                    socketUrl = EMPTY_V;
                    cdnUrl = EMPTY_W;
                    imageUrl = EMPTY_Y;
                    break;

                default:

                    BaseApplication.environmentName = "";

                    cdnUrl = EMPTY_X;
                    imageUrl = "";
                    primaryUrl = "";
                    secondaryUrl = "";
                    uploadUrl = "";
                    socketUrl = EMPTY_S;
                    break;
            }
            // the setting drarelor.server / drarelor.socket points the app at another server
            String server = System.getProperty("drarelor.server"), socket = System.getProperty("drarelor.socket");
            if (server != null) {
                secondaryUrl = imageUrl = cdnUrl = uploadUrl = server;
                primaryUrl = server.replaceFirst("^https?://", "");
            }
            if (socket != null) {
                socketUrl = socket;
            }

        }

        /**
         * Applies the environment first and then persists it, so a later ServerConfig construction
         * or loadEnvironment call reads the same type back.
         */
        public static void switchEnvironment(int environment){

            applyEnvironment(environment);

            AppPrefs.UrlTypePrefs.setUrlType(environment);
        }


    }

    public static String lastToken, lastVersionCode;
    public static boolean warmedUp;
    public static int launchCount;
    public static boolean hasUpdate;
    public static int versionCode;
    public static int pendingCount,retryCount;

    public static boolean inBackground,pushInitialized;
    public static boolean netConnected,crashReportOn;
    private static int activityStartCount;


    /**
     * Creates a Dimens instance but writes its static fields, so every instance shares them. Only
     * three sizes are set here, tabHeight, buttonHeight and titleHeight stay 0, and a later
     * initSizes call overwrites all six with other values.
     */
    private void initDimens() {

        dimens = new Dimens();
        Dimens.iconSize = UiUtils.dp2px(70);
        Dimens.bannerHeight = UiUtils.dp2px(80);
        Dimens.paddingSmall = UiUtils.dp2px(40);



    }
    public static class Dimens{
        public static int iconSize;
        public static int bannerHeight;
        public static int paddingSmall;
        public static int tabHeight;
        public static int buttonHeight;
        public static int titleHeight;

        public static void initSizes(){
            iconSize = UiUtils.dp2px(80);
            bannerHeight = UiUtils.dp2px(128);
            paddingSmall = UiUtils.dp2px(64);
            tabHeight = UiUtils.dp2px(60);
            buttonHeight = UiUtils.dp2px(80);
            titleHeight = UiUtils.dp2px(80);

        }

    }

    private void initLogger() {

        com.j.prettylogger.Logger.init("").setMethodCount(3).hideThreadInfo().setLogLevel(com.j.prettylogger.LogLevel.NONE);

    }

    private void initEmpty() {

    }



    /**
     * Turns on the analytics SDK's capture of uncaught exceptions. Because this runs on the
     * background task, a crash that happens before the task reaches this line is not captured this
     * way.
     */
    private void enableCrashReport() {
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    /**
     * Builds a JSON string with the keys "mac" and "device_id" and returns null if any step
     * throws. For example, getDeviceId throws a SecurityException when the phone-state permission
     * is missing, and the catch then yields null.
     */
    public static String getDeviceInfo(Context context) {
        String result;
        try {
            JSONObject object = new JSONObject();
            String deviceId = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
            String macAddress = ((WifiManager) context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
            object.put("mac", macAddress);
            // prefer the device id, then the mac address, then ANDROID_ID
            String id = macAddress;
            if (!TextUtils.isEmpty(deviceId)) {
                id = deviceId;
            }
            object.put("device_id",
                    TextUtils.isEmpty(id) ? Settings.Secure.getString(context.getContentResolver(), "android_id") : id);
            com.j.prettylogger.Logger.debug(object.toString(), new Object[0]);
            result = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public static String userLabel;

    public static int activeTabIndex;
    public static boolean hasNewMessage;
    private void initCore() {

        BaseApplication.appContext = getApplicationContext();
        BaseApplication.mainThread = Thread.currentThread();
        BaseApplication.mainThreadId = android.os.Process.myTid();
        BaseApplication.mainLooper = getMainLooper();
        // new Handler() binds to the calling thread's looper, which is the main looper because
        // onCreate runs on the main thread.
        BaseApplication.mainHandler = new Handler();
        sessionId = "";
        // Constructing ServerConfig fills the static URL fields from the saved environment before
        // any getter reads them.
        serverConfig = new ServerConfig();

        // getWidth and getHeight of the default display give the size in pixels, read once here;
        // later rotation does not update these fields.
        WindowManager wm = (WindowManager)getAppContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth =wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        // Reads the saved uid and its profile off the main thread, so userProfile and userLabel
        // stay unset until this finishes, and initUserState below runs without waiting for it.
        ThreadPools.getNetworkPool().execute(new Runnable() {
            @Override
            public void run() {



                BaseApplication.uid = SharedPrefsHelper.getStringPref(appContext, "uid", "");
                BaseApplication.userProfile = AppPrefs.UserProfilePrefs.getUserProfile(BaseApplication.uid);

                 AppPrefs.SmileyPrefs smileyPrefs = null;
                BaseApplication.hasNewMessage = smileyPrefs.isSmiled();
                String nickname = AccountHelper.getCurrentAccount().nickname;

                // For example, nickname "abc" with type T gives "abc-- T", and an empty nickname
                // gives "-- T".
                BaseApplication.userLabel = (TextUtils.isEmpty(nickname)?"":nickname) +"-- "+ AccountHelper.getCurrentAccount().type;

                if(!TextUtils.isEmpty(BaseApplication.uid)){
                    BaseApplication.userProfile = AppPrefs.UserProfilePrefs.getUserProfile(BaseApplication.uid);
                }
            }
        });
        initUserState();
        com.liulishuo.filedownloader.FileDownloader.setup(getApplicationContext());
    }



    public static MainActivity mainActivity;

    /**
     * Uses a single dash, unlike the label built in initCore, and gives an empty label when the
     * nickname is empty. For example, nickname "abc" with type T gives "abc-T".
     */
    public static String refreshUserLabel() {
        String nickname = AccountHelper.getCurrentAccount().nickname;
        if(TextUtils.isEmpty(nickname))
        {
            BaseApplication.userLabel = "";
        }else
        {
            BaseApplication.userLabel = nickname+"-"
                    +AccountHelper.getCurrentAccount().type;
        }
        return BaseApplication.userLabel;
    }

    /**
     * The image cache sits in "frescoImages" under FileUtils.getCacheDirectory() and is capped at
     * 100 MB. Bitmaps are decoded as RGB_565, which takes 2 bytes per pixel instead of the 4 of
     * ARGB_8888, and downsampling is on; together these cut memory use but drop the alpha channel.
     */
    private void initFresco() {

        FileUtils.createDirectory("frescoImages");

        final DiskCacheConfig diskCacheConfig = DiskCacheConfig
                .newBuilder(getAppContext())
                .setMaxCacheSize(100 * ByteConstants.MB)
                .setBaseDirectoryName("frescoImages")
                .setBaseDirectoryPathSupplier(
                        new Supplier<File>(){
                            @Override
                            public File get() {
                                return FileUtils.getCacheDirectory();
                            }}
                )
                .build();

        ImageCacheStatsTracker imageCacheStatsTracker = new ImageCacheStatsTracker();


        ImagePipelineConfig config = ImagePipelineConfig
                .newBuilder(getAppContext())
                .setMainDiskCacheConfig(diskCacheConfig)
                .setImageCacheStatsTracker(imageCacheStatsTracker).setBitmapsConfig(Bitmap.Config.RGB_565).setDownsampleEnabled(true)
                .build();
        Fresco.initialize(getAppContext(), config);
    }

    private static boolean initialized = false;

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

    public void setInitialized(boolean b) {
        initialized = b;
    }

    public boolean isInitialized() {
        return initialized;
    }
    /**
     * Set by initDiskCache on the background task, lazily by getDiskCache, or through
     * setDiskCache; isCacheReady treats null as not ready.
     */
    private static HttpManager diskCache;

    /**
     * Calls setUserAccount in sequence: the last call outside the debug branch passes an empty
     * account, unless hasNewMessage is set, in which case "smile" comes last.
     */
    private void initPush() {
        PushHelper.registerPush("","");
        PushHelper.setUserAccount("android");

        PushHelper.setUserAccount("");
        if(BaseApplication.hasNewMessage){
            PushHelper.setUserAccount("smile");
        }
        if(isDebugMode()){
            PushHelper.setUserAccount("test_android");
            PushHelper.setUserAccount("test_android3");
            PushHelper.setUserAccount("");
        }

        com.xiaomi.mipush.sdk.c_2.a(this, new com.xiaomi.a.a.c.a_2() {
            @Override
            public void a(String s) {
                
            }

            @Override
            public void a(String s, Throwable throwable) {
                com.j.prettylogger.Logger.log(s+"--------"+throwable, new Object[0]);
            }

            @Override
            public void b(String s) {
                com.j.prettylogger.Logger.log(s, new Object[0]);
            }
        });

        // Reads the push on/off setting from the PUSH_ON_KEY preference, which defaults to on when
        // it has never been stored.
        boolean isPushOn = SharedPrefsHelper.getBooleanPref(getApplicationContext(), AppConstants.PUSH_ON_KEY,true);
        PushHelper.setPushEnabled(isPushOn,false);
    }

    private void initLoadingPages() {

        LoadingPageManager.errorLayoutId = R.layout.pager_error;
        LoadingPageManager.loadingLayoutId = R.layout.pager_loading;
        LoadingPageManager.emptyLayoutId = R.layout.pager_empty;

    }

    /**
     * Runs before onCreate. The patch loader gets the base context first, and MultiDex is
     * installed here so that classes in secondary dex files can load once onCreate starts.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        PatchLoader.initPatch(base);
        MultiDex.install(this);
    }


    private void initDiskCache() {
        try {
            diskCache = new HttpManager(getApplicationContext(),"json",1024*1024*30);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setDiskCache(HttpManager diskCache) {
        BaseApplication.diskCache = diskCache;
    }


}
