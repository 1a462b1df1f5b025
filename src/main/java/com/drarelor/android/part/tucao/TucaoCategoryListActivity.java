/*
 * Shows two tabbed pages of tucao items and a publish button placed in the tab strip's top area.
 * After a login and network check, the publish button opens a photo picker. Results come back
 * through onActivityResult: a finished UCrop crop opens the write screen with the cropped image's
 * URI, and any other request code goes to PhotoCropResultHandler along with cropPickHandler.
 * initData fills the tab strip that ButterKnife.bind sets in initViews.
 */
package com.drarelor.android.part.tucao;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.lib.libPhotoCroper.PhotoCropResultHandler;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MyPagerSlidingTopTabStripExtends;
import com.drarelor.android.kit.view.PhotoPickDialog;
import com.yalantis.ucrop.CropPickHandler;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

public class TucaoCategoryListActivity extends BaseActivity {


    /**
     * One page per tab title, in the same order as tabTitles.
     */
    private ArrayList<BaseListPage> pages;

    @Bind(R.id.tab)
    MyPagerSlidingTopTabStripExtends tab;
    private PhotoPickDialog popupHelper;
    private PopupWindow popupWindow;


    private TextView publishButton;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_tucao_category_list);
        ButterKnife.bind(this);
        tab.setTabBackgroundResource(R.color.base);
        tab.setSelectedTabTextColorResource(R.color.base);
        tab.setSelectedTabBackgroundColorResource(R.drawable.shape_white_ring5);
        tab.setTextColor(R.color.white);
        tab.setNormalTabBackgroundColorResource(R.drawable.shape_tabtop_gray);
        tab.setTabLayoutSize(UiUtils.dp2px(160), UiUtils.dp2px(30));
        tab.setTabPaddingLeftRight(UiUtils.dp2px(8));
        tab.setLeftImageVisibility(true);
        tab.setBackgroundVisibility(true);
        tab.setRootBackgroundResource(R.color.trans);
        // With a zero indicator height no underline shows; the selected tab is marked only by its
        // background.
        tab.setIndicatorHeight(0);
        // The publish button is built in code rather than in the layout, and it sits on the tab
        // strip's top view.
        publishButton = new TextView(this);
        publishButton.setText("发表槽点");
        publishButton.setTextColor(UiUtils.getColor(R.color.white));
        publishButton.setTextSize(14);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = UiUtils.dp2px(15);
        publishButton.setLayoutParams(params);
        tab.addTopView(publishButton);
    }


    @Override
    protected void initData() {
        // Tab i gets category string i+1, so the first title ("latest") maps to "1" and the second
        // ("hot") to "2"; TucaoCategoryPage sends this string as the type parameter.
        String[] tabTitles = {"最新","热门"};
        pages =new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            TucaoCategoryPage page = new TucaoCategoryPage(this, (i+1)+"");
            pages.add(page);
        }
        TabPageInfo tabPageInfo = new TabPageInfo();
        tabPageInfo.pageList = pages;
        tabPageInfo.tabTitle = tabTitles;
        tab.setPageAdapterData(tabPageInfo);
    }

    @Override
    protected void initListeners() {

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only when Navigator.checkLoginAndNetwork returns true.
                if(Navigator.checkLoginAndNetwork(TucaoCategoryListActivity.this)) {
                    showCategoryPopup();
                }
            }
        });
    }


    /**
     * Crop success does nothing here and only errors show a toast; crops that this screen acts on
     * come back as UCrop.REQUEST_CROP and are handled in onActivityResult instead.
     */
    CropPickHandler cropPickHandler = new CropPickHandler() {

        @Override
        public void handleCropResult(Intent intent) {

        }

        @Override
        public void handleCropError(Intent intent) {
            ToastUtils.showError("获取图片失败,请重试");
        }

    };


    /**
     * The dialog is created once, with argument 9, and reused on later clicks; the PopupWindow
     * returned by each show is kept in popupWindow.
     */
    private void showCategoryPopup() {
        if (popupHelper == null) {
            popupHelper = new PhotoPickDialog(this, 9);
        }
        popupWindow = popupHelper.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UCrop.REQUEST_CROP) {//如果是打开新页面裁切完成之后启动页面
            // Cancelled results and results without data are ignored.
            if (resultCode == RESULT_OK && data != null) {
                Uri output = UCrop.getOutput(data);
                // The write screen opens only when the result intent carries an output URI.
                if (output != null) {
                    Navigator.openTucaoWrite(this, output.toString());
                }
            }
        } else {//是裁切图片回来 分发到其他页面
            // Any other request code, including picker results, goes to PhotoCropResultHandler,
            // which is given cropPickHandler.
            PhotoCropResultHandler.handleResult(this, cropPickHandler, requestCode, resultCode, data);
        }
    }


}
