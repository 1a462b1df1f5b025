/*
 * Shows an image carousel in a list footer and sends taps on its slides to detail screens. The
 * constructor creates a SliderLayout 100dp high and adds it to the footer's ll_container.
 * loadBanners and loadBannersWithAnimation then turn each bottomBanner entry of an AudioHomeInfo
 * into a slide carrying a Bundle with "adId", "type" and "url", and pass the list to the slider
 * with this holder as the second argument. The tap handler a(slider) reads those keys back and
 * picks a screen by type. Both load methods rely on bannerLayout, which exists only once the
 * constructor has run initSlider.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hss01248.slider.SliderLayout;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.HeaderFooterAdapter;
import com.drarelor.android.kit.domain.AudioHomeInfo;
import com.drarelor.android.kit.domain.consultation.ConsultationIntentInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageUrlChecker;

import java.util.ArrayList;
import java.util.List;

public class AudioHomeBannerHolder extends HeaderFooterAdapter.FooterHolder implements com.hss01248.slider.b.a_2.b_2 {

    public View container;
    private LinearLayout bannerContainer;
    public SliderLayout bannerLayout;
    private Activity activity;

    public AudioHomeBannerHolder(View footView,Activity activity) {
        super(footView,activity);
        this.activity=activity;
        container=(ViewGroup)itemView;
        bannerContainer= (LinearLayout) container.findViewById(R.id.ll_container);
        initSlider();
    }

    private void initSlider(){
        bannerLayout=new SliderLayout(activity);
        // The 100dp height appears here, in the size passed just below and in the image size built
        // in buildSlides, so a change to one must be made in all three.
        final LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UiUtils.dp2px(100));
        bannerLayout.setLayoutParams(params);
        bannerLayout.a(activity.getWindowManager().getDefaultDisplay().getWidth(),UiUtils.dp2px(100));
        bannerContainer.addView(bannerLayout);
    }

    public void loadBanners(AudioHomeInfo audioHomeInfo) {
       List<com.hss01248.slider.d.b_2> slides =  buildSlides(audioHomeInfo);
       bannerLayout.a(slides,this);
        bannerLayout.a();
    }

    /**
     * Same as loadBanners, but first sets the accordion transformer, a centre-bottom indicator, a
     * custom animation and a duration of 4000.
     */
    public void loadBannersWithAnimation(AudioHomeInfo audioHomeInfo) {
        List<com.hss01248.slider.d.b_2> slides =  buildSlides(audioHomeInfo);
        bannerLayout.setPresetTransformer(SliderLayout.b_2.Accordion);
        bannerLayout.setPresetIndicator(SliderLayout.a_2.Center_Bottom);
        bannerLayout.setCustomAnimation(new com.hss01248.slider.a.b_2());
        bannerLayout.setDuration(4000);
        bannerLayout.a(slides,this);
        bannerLayout.a();
    }

    @Override
    public void a(com.hss01248.slider.b.a_2 slider) {
        //轮播图点击事件,此处可针对不同的slider进行不同的操作
        String key="type" ;
        // These keys match the ones buildSlides puts into each slide's Bundle.
        int type=slider.i().getInt(key);
        key="url";
        String url=slider.i().getString(key);
        key="adId";
        int adId = slider.i().getInt(key);
        // Type 1 opens audio details with adId, type 2 the test detail and type 3 the article
        // detail with adId as a string, and type 4 the consultation desk with adId as the
        // consultation id; any other type does nothing.
        switch (type) {
            case 1:
                Navigator.openAudioDetails(activity,adId);
                break;

            case 2:
                Navigator.openTestDetail(activity,adId+"");
                break;

            case 3:
                Navigator.openArticleDetail(activity,adId+"");
                break;

            case 4:
                ConsultationIntentInfo info=new ConsultationIntentInfo();
                info.consultationId=adId;
                info.isReceived=-2;
                info.isInvited=0;
                Navigator.openConsultationDesk(activity,info);
                break;
            default:
                break;
        }

    }

    @NonNull
    private List<com.hss01248.slider.d.b_2> buildSlides(AudioHomeInfo audioHomeInfo) {
        // bottomBanner must not be null, or size() throws; an empty list yields an empty slide
        // list.
        int length=  audioHomeInfo.bottomBanner.size();
        List<com.hss01248.slider.d.b_2> slides=new ArrayList<com.hss01248.slider.d.b_2>();
        if(length>0){
            for (AudioHomeInfo.BannerBean bean : audioHomeInfo.bottomBanner) {
                com.hss01248.slider.d.b_2 slide=new com.hss01248.slider.d.b_2();

                // The image URL is sized to the full screen width by 100dp, the same size the
                // slider was given.
                slide.b= ImageUrlChecker.buildSizedUrl(bean.url,BaseApplication.screenWidth, UiUtils.dp2px(100), BaseApplication.ServerConfig.environment==3, true);
                Bundle bundle=new Bundle();
                // Integer.parseInt turns a targetId of "42" into 42, but throws
                // NumberFormatException on a non-numeric id, which aborts the whole list.
                bundle.putInt("adId",Integer.parseInt(bean.targetId));
                bundle.putInt("type",bean.type);
                bundle.putString("url",bean.url);
                slide.c=bundle;
                slides.add(slide);
            }
        }
        return slides;
    }
}
