/*
 * Builds the header at the top of the audio home list: an image carousel, a search entry, four
 * age-group tiles and a divider, stacked vertically in one LinearLayout. Each step of the
 * constructor appends to the same container, so the order of the calls is the order on screen.
 * Banner data arrives later through showBanners or showBannersWithAnimation, which turn each
 * banner into a slide carrying a Bundle. a(...) reads the same type, url and adId keys to choose a
 * screen to open. Age-tile taps are attached by the generated ViewBinder and handled in onClick.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hss01248.slider.SliderLayout;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.HeaderFooterAdapter;
import com.drarelor.android.kit.domain.AudioHomeInfo;
import com.drarelor.android.kit.domain.consultation.ConsultationIntentInfo;
import com.drarelor.android.kit.utils.NavigationUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioHomeHeadHolder extends HeaderFooterAdapter.HeaderHolder implements com.hss01248.slider.b.a_2.b_2 {
    // 根部
    public ViewGroup root;
    /**
     * Public so callers can reach the carousel. Its height is half the display width, set in
     * initSlider.
     */
    public SliderLayout slider; // 轮播图
    // 容器
    LinearLayout container;

    public AudioHomeHeadHolder(View itemView, Activity activity) {
        super(itemView, activity);
        // 根部
        root = (ViewGroup) itemView;
        // 容器
        container = (LinearLayout) root.findViewById(R.id.ll_container);
        // Background and orientation are set in code, so every child added below stacks top to
        // bottom whatever the layout file says.
        container.setBackgroundResource(R.color.white);
        container.setOrientation(LinearLayout.VERTICAL);
        // The slider goes first because it is added to the still-empty container. Reordering these
        // four calls reorders the header.
        initSlider();
        // 添加搜索框
        addSearchBox();
        // 添加四个咨询
        bindConsultView();
        // 添加间隔
        addDivider();
    }

    private void addSearchBox() {
        //添加搜索框
        View searchView = View.inflate(activity, R.layout.view_new_audio_home_head_search, container);
        TextView tv = (TextView) searchView.findViewById(R.id.tv);
        tv.setText("            请输入你的问题关键字。输入“焦虑”试试看……");
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.openSearch(activity, "12,5");
            }
        });
    }

    private void addDivider() {
        // 添加间隔
        View.inflate(activity, R.layout.view_line, container);
        // View.inflate with a parent returns the parent, not the new view, so the inflated line is
        // fetched as the container's last child.
        View lineView = container.getChildAt(container.getChildCount() - 1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These params replace whatever the layout set: full width, wrap height, and 14 dp of
        // space below the line.
        params.bottomMargin = UiUtils.dp2px(14);
        lineView.setLayoutParams(params);
        lineView.setBackgroundResource(R.color.f6_gray);
    }

    private void initSlider() {
        // 初始化 SliderLayout
        slider = new SliderLayout(activity);
        // Halving the display width in pixels gives a 2:1 carousel. For example, a 1080 px wide
        // display gives a height of 540.
        int height = activity.getWindowManager().getDefaultDisplay().getWidth() / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        slider.setLayoutParams(params);
        // height * 2 gives back the width, or one less when the width is odd (1081 gives height
        // 540 and 1080 here).
        slider.a(height * 2, height);
        container.addView(slider);
    }

    private void bindConsultView() {
        // The consult layout holds the four age tiles. ButterKnife.bind searches under the
        // returned view, so the generated binder can attach the tile clicks to onClick.
        View searchView = View.inflate(UiUtils.getContext(), R.layout.view_new_audio_home_head_consult, container);
        ButterKnife.bind(this, searchView);

    }

    /**
     * Nothing is redrawn here. Banner content changes only through the two showBanners methods.
     */
    @Override
    public void refresh() {

    }

    /**
     * banner
     */
    public void showBanners(AudioHomeInfo info) {
        // This variant keeps the slider's current transformer, indicator and duration, unlike
        // showBannersWithAnimation below.
        List<com.hss01248.slider.d.b_2> list_banner = buildBannerSlides(info);
        slider.a(list_banner, this);
        slider.a();
    }

    public void showBannersWithAnimation(AudioHomeInfo info) {
        List<com.hss01248.slider.d.b_2> list_with_animation = buildBannerSlides(info);
        // Presets are applied before the slide list is passed in. The same two calls as in
        // showBanners then follow.
        slider.setPresetTransformer(SliderLayout.b_2.Accordion);
        slider.setPresetIndicator(SliderLayout.a_2.Center_Bottom);
        slider.setCustomAnimation(new com.hss01248.slider.a.b_2());
        slider.setDuration(4000);
        slider.a(list_with_animation, this);
        slider.a();
    }

    /**
     * 轮播图 点击跳转
     */
    @Override
    public void a(com.hss01248.slider.b.a_2 slider) {
        // The keys match those written in buildBannerSlides. Bundle.getInt returns 0 for a missing
        // key, and 0 matches no case, so nothing opens.
        int type = slider.i().getInt("type");
        String url = slider.i().getString("url");
        int adId = slider.i().getInt("adId");
        // Any type outside 1 to 6 is ignored. Types 2, 3 and 6 pass the id as a String built by
        // concatenation, so 57 becomes "57".
        switch (type) {
            case 1://免费音频
                NavigationUtils.openAudioDetail(activity, adId);
                break;
            case 2://跳转专辑
                NavigationUtils.openAlbumDetail(activity, "" + adId);
                break;
            case 3://跳转音频列表
                NavigationUtils.openAudioList(activity, "" + adId);
                break;
            case 4://正在咨询中
                // A fresh intent info carries the banner's id as the consultation id, plus two
                // fixed state flags.
                ConsultationIntentInfo cintent = new ConsultationIntentInfo();
                cintent.consultationId = adId;
                cintent.isReceived = -2;//未开始聊天
                cintent.isInvited = 0;//不是邀请
                NavigationUtils.openConsultation(activity, cintent);
                break;
            case 5://跳转问候
                NavigationUtils.openGreeting(activity, adId);
                break;
            case 6://广告跳转新的
                // This is the last case, so control leaves the switch without a break.
                NavigationUtils.openUserHome(activity, "" + adId);
        }
    }

    @OnClick({R.id.rl_infant, R.id.rl_elementary, R.id.rl_junior, R.id.rl_high})
    public void onClick(View view) {
        // Each tile maps to a fixed category number from 1 to 4 in tile order. Any other id
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.rl_infant://学龄前
                NavigationUtils.openAgeCategory(activity, 1);
                break;
            case R.id.rl_elementary://小学
                NavigationUtils.openAgeCategory(activity, 2);
                break;
            case R.id.rl_junior:
                NavigationUtils.openAgeCategory(activity, 3);
                break;
            case R.id.rl_high:
                NavigationUtils.openAgeCategory(activity, 4);
                break;
        }

    }

    /**
     * 轮播图 bean 实现
     */
    @NonNull
    private List<com.hss01248.slider.d.b_2> buildBannerSlides(AudioHomeInfo info) {
        // info.banner must be non-null because size() is called before the count check. An empty
        // banner list yields an empty slide list.
        int count = info.banner.size();
        List<com.hss01248.slider.d.b_2> list_banner = new ArrayList<>();
        if (count > 0) {
            for (AudioHomeInfo.BannerBean bannerBean : info.banner) {
                com.hss01248.slider.d.b_2 slide = new com.hss01248.slider.d.b_2();
                // The image URL is sized to screen width by half that width, matching the
                // carousel's 2:1 shape. The fourth argument is true only when the server
                // environment equals 3.
                slide.b = ImageUrlUtils.buildSizedUrl(bannerBean.url, BaseApplication.screenWidth, BaseApplication.screenWidth / 2, BaseApplication.ServerConfig.environment == 3, true);
                Bundle bundle = new Bundle();
                // targetId is a String parsed as an int. A non-numeric value throws
                // NumberFormatException, which aborts building the whole list.
                bundle.putInt("adId", Integer.parseInt(bannerBean.targetId));
                bundle.putInt("type", bannerBean.type);
                bundle.putString("url", bannerBean.url);
                // The bundle is stored on the slide's c field. Its keys mirror the ones read in
                // a(...).
                slide.c = bundle;
                list_banner.add(slide);
            }
        }
        return list_banner;
    }
}
