/*
 * Shows one product's detail page: cover image, name, price, sales count and an HTML description,
 * under a share title bar that reacts to scrolling. initData reads productId from the intent,
 * makes the status bar translucent on API 19 and later, and links the scroll view to the title
 * bar, tint manager and cover. initLoadingPage then shows a retry view when offline or starts
 * loadProductDetail. On success, showProductDetail fills the views and share data and reveals the
 * content; empty or failed responses show retry. The buttons open consultant selection or customer
 * service.
 */
package com.drarelor.android.part.consultation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.ProductDetailInfo;
import com.drarelor.android.kit.domain.ShareInfo;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.WebViewUtil;
import com.drarelor.android.kit.view.DropZoomScrollView;
import com.drarelor.android.kit.view.ShareTitlebarView;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class ConsultationProductDetailActivity extends BaseActivity {
    private static final String TAG = "ConsultationProductDetailActivity";
    @Bind(R.id.iv_product_bg)
    SimpleDraweeView ivProductBg;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_product_buyNum)
    TextView tvProductBuyNum;
    @Bind(R.id.tv_product_description)
    WebView tvProductDescription;
    @Bind(R.id.share_titlebar)
    ShareTitlebarView shareTitlebar;
    @Bind(R.id.dz_scroll)
    DropZoomScrollView dzScroll;
    /**
     * Stays null below API 19; the title style helpers check for that, and the scroll view is
     * handed whatever value it holds.
     */
    private SystemBarTintManager tintManager;
    private String productTitle;
    private ShareInfo shareInfo;
    private LoadingPageManager loadingPageManager;
    private boolean loaded;
    /**
     * Same key that initData reads the product id from.
     */
    public static final String EXTRA_PRODUCT_ID = "productId";


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_consultation_productdetail);
        ButterKnife.bind(this);
    }

    /**
     * -1 means no id was passed, and loadProductDetail then sends no request.
     */
    int productId = -1;

    @Override
    protected void initData() {
        //设置透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            needInit = false;
            UiUtils.setTranslucentStatus(this);
            tintManager = new SystemBarTintManager(this);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(0);
        } else {
            needInit = false;
        }
        shareTitlebar.setRightRes(R.drawable.icon_consultaion_product_share);
        productId = getIntent().getIntExtra("productId", -1);
        shareTitlebar.setTitleBackgroud(0);
        shareTitlebar.setTitleVisible(false);
        shareTitlebar.setShareInfo(productId + "", 4, ConsultationProductDetailActivity.this);
        WebViewUtil.setupReadOnly(tvProductDescription);
        // The scroll view gets the title bar, tint manager and cover image view so it can animate
        // them as the page scrolls.
        dzScroll.setBindaAnimationView(shareTitlebar);
        dzScroll.setShouldSlowlyChange(true);
        dzScroll.setShouldStatusBarChange(true);
        dzScroll.setSystemBarTintManager(tintManager);
        dzScroll.setupByWhichView(ivProductBg);
        dzScroll.setBindaAnimationChange(true);
        initLoadingPage();
    }

    @Override
    protected void initListeners() {
        dzScroll.setScrollViewListener(new DropZoomScrollView.AlphaChangeListener() {
            @Override
            public void onAlphaChanged(boolean isWhite, int alpha) {
                shareTitlebar.setTitleVisible(true);
                if (isWhite) {
                    shareTitlebar.setTvTitleColor(UiUtils.getColor(R.color.white));
                } else {
                    shareTitlebar.setTvTitleColor(alpha);
                }
            }
        });
        shareTitlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        shareTitlebar.setShowPopupWindowListener(new ShareTitlebarView.OnPopupShowListener() {
            @Override
            public void onPopupShow() {
                shareTitlebar.hidePopupItems();
                shareTitlebar.showPopupItems();
            }
        });
    }

    /**
     * Both helpers skip the status bar step when there is no tint manager and always restyle the
     * title bar.
     */
    private void setTitleStyle(int statusColorId, int titleColorId) {
        if (tintManager != null) {
            tintManager.setStatusBarTintColor(statusColorId);
        }
        shareTitlebar.setTitleBackgroud(titleColorId);
    }

    private void resetTitleStyle() {
        if (tintManager != null) {
            tintManager.setStatusBarTintResource(R.color.base);
        }
        shareTitlebar.setBackgroundResource(R.color.base);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the title bar after the base class handles them, since its
        // share flow may have started the activity.
        shareTitlebar.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化遮罩
     */
    private void initLoadingPage() {
        // Retry checks the network again. Offline shows the no-network tip; online reloads and
        // shows the loading view.
        loadingPageManager = LoadingPageManager.create(this, new LoadingPageListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
                            NetworkUtils.showNoNetworkTip(ConsultationProductDetailActivity.this);
                        } else {
                            loadProductDetail();
                            loadingPageManager.showLoading();
                        }
                    }
                });
            }
        });
        if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
            loadingPageManager.showRetry();
        } else {
            loadProductDetail();
            loadingPageManager.showLoading();
        }
    }

    /**
     * 加载商品详情
     */
    private void loadProductDetail() {
        // An empty response and an error both lead to the retry view, whose click calls this
        // method again.
        Map<String, String> map = new HashMap<String, String>();
        if (productId != -1) {
            map.put("productId", productId + "");
            NetFacade.request("/api/product/detail/v1.json", TAG, map, true, new ResultCallback() {
                @Override
                public void onSuccess(Object data, String json) {
                    showProductDetail(json);
                }

                @Override
                public void onEmpty() {
                    super.onEmpty();
                    loadingPageManager.showRetry();
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    loadingPageManager.showRetry();
                }
            });
        }
    }

    /**
     * 展示商品详情
     */
    private void showProductDetail(String json) {
        // The description is loaded as HTML with no base URL, and its tag-stripped text becomes
        // the share content. The share URL adds the product id from the intent (12 gives
        // ...?id=12), while shareInfo.id comes from the response.
        ProductDetailInfo productDetailInfo = JSONObject.parseObject(json, ProductDetailInfo.class);
        productTitle = productDetailInfo.title;
        tvProductName.setText(productTitle);
        shareTitlebar.setTvTitle(productTitle);
        tvProductDescription.loadDataWithBaseURL(null, productDetailInfo.description, "text/html", "utf-8", null);
        tvProductPrice.setText(productDetailInfo.priceDesc);
        tvProductBuyNum.setText(productDetailInfo.sales + "人购买过");
        ivProductBg.setImageURI(Uri.parse(productDetailInfo.cover));
        shareInfo = new ShareInfo();
        shareInfo.shareTitle = productTitle;
        shareInfo.shareContent = StringUtils.stripHtml(productDetailInfo.description);
        shareInfo.shareImageUrl = productDetailInfo.cover;
        shareInfo.shareUrl = ApiEndpoints2.serverHost + "/qs/share/s_productDetail.action?id=" + productId;
        shareInfo.id = productDetailInfo.id;
        shareTitlebar.setShareData(shareInfo);
        loadingPageManager.showContent();
    }

    @OnClick(R.id.tv_product_buy)
    void toBuy() {
        Navigator.openConsultantChoose(this, productId);
    }

    @OnClick(R.id.rl_product_ToService)
    void toService() {
        Navigator.openCustomerService(this);
    }

    @OnClick(R.id.iv_emoji)
    void toServiceFromIcon() {
        Navigator.openCustomerService(this);
    }
}
