/*
 * Hosts a detail screen built by subclasses: initViews inflates the shared layout, reads the "id"
 * extra, asks the subclass for a header binder, optional web view, optional footer and share type,
 * and registers for sticky EventBus events. initData then builds a DetailListController from the
 * subclass's data source and spacing and starts the first load. A TokenHolder event refreshes that
 * list, onActivityResult hands share-authorization results to the social SDK, and onDestroy
 * releases share listeners, the web view and the EventBus registration.
 */
package com.drarelor.newpack.detaillist;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.event.TokenHolder;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.WebViewUtil;
import com.drarelor.android.kit.view.ShareTitlebarView;
import com.drarelor.newpack.mytoppack.ExpandableListHolder;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.ListItemSpacing;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

/*
 头布局可能在这里可能在java类里面
 */
public abstract class BaseDetailActivity extends BaseActivity {
    /**
     * Supplied by the subclass and may be null, in which case link handling and the destroy
     * cleanup are skipped.
     */
    protected WebView webView;
    protected ExpandableListHolder listView;
    /**
     * Created in initData, so it is null until then; onEventMainThread checks for that.
     */
    protected DetailListController listController;
    protected DetailDataSource dataSource;
    protected ListItemSpacing listDecor;
    protected ShareTitlebarView shareTitlebar;
    protected int shareType;
    protected FrameLayout footBar;

    /**
     * Built in initViews and exposed through getHeaderItem; the footer's root view is added to
     * footBar only when createFooterItem returns non-null.
     */
    protected ItemBinder headerItem;
    protected ItemBinder footerItem;

    protected String detailId;

    protected abstract int getShareType();

    protected abstract ItemBinder createHeaderItem();

    protected abstract DetailDataSource createDataSource();

    protected abstract WebView createWebView();

    protected abstract ItemBinder createFooterItem();

    protected abstract ListItemSpacing createListDecor();

    public ItemBinder getHeaderItem() {
        return headerItem;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_detail);
        listView = (ExpandableListHolder) findViewById(R.id.lv_content);
        shareTitlebar = (ShareTitlebarView) findViewById(R.id.share_titlebar);
        footBar = (FrameLayout) findViewById(R.id.fl_footbar);
        listView.setDivider(null);
        // Null when the starting intent has no "id" extra; it is passed to the share titlebar
        // below.
        detailId = getIntent().getStringExtra("id");
        headerItem = createHeaderItem();
        webView = createWebView();

        if (webView != null) {
            WebViewUtil.setupLinkHandling(webView);
        }

        footerItem = createFooterItem();
        if (footerItem != null) {
            footBar.addView(footerItem.rootView);
        }

        // With sticky registration a TokenHolder posted earlier is delivered at once, before
        // initData has built the controller.
        EventBus.getDefault().registerSticky(this);
        shareType = getShareType();
        shareTitlebar.setShareInfo(detailId, shareType, this);
    }

    @Override
    protected void initData() {

        // Relies on listView and shareTitlebar found in initViews, so initViews must have run
        // first.
        dataSource = createDataSource();
        listDecor = createListDecor();
        if (listView == null) {
            ToastUtils.showDebug("mMyListView is null!");
        }
        listController = new DetailListController(listView, this, dataSource, listDecor);
        listController.setTitlebar(shareTitlebar);
        listController.startLoad();

    }

    /**
     * Called on the main thread for each posted TokenHolder; reloads header1 and then the rows.
     */
    public void onEventMainThread(TokenHolder holder) {
        if (listController != null) {
            listController.refreshList();
        }
    }

    /**
     * 为了分享授权回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 为了授权
        if (shareTitlebar.getShareHelper(false) != null) {
            UMSsoHandler ssoHandler = shareTitlebar.getShareHelper(false).getSocialService().getConfig()
                    .getSsoHandler(requestCode);
            // Only request codes the social SDK config has a handler for are forwarded; other
            // results are left to the superclass.
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //为了分享
        if (shareTitlebar.getShareHelper(false) != null) {
            shareTitlebar.getShareHelper(false).getSocialService().getConfig().cleanListeners();
        }

        // The web view is taken out of its parent and emptied before destroy(), so it leaves the
        // layout first.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }

        // Pairs with the sticky registration in initViews.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
