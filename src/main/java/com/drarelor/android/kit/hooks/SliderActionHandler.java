/*
 * Turns a tap on a slider item into an ad-view report and a screen launch from the activity given
 * at construction. The item's values are read by key: type, url, adId, data.id and data.type. Type
 * 2 opens TestSystemActivity with the url. Type 1 chooses the screen from data.type, and each of
 * those branches first reports the view through its own AdStatistics method.
 */
package com.drarelor.android.kit.hooks;

import android.app.Activity;
import android.content.Intent;

import com.hss01248.slider.Tricks.ViewPagerEx;
import com.drarelor.android.activity.TestSystemActivity;
import com.drarelor.android.kit.account.AdStatistics;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.part.article.ArticleDetailActivity;
import com.drarelor.android.part.face.FaceTopActivity;
import com.drarelor.android.part.question.activity.NewQuestionDetailActivity;

public class SliderActionHandler implements ViewPagerEx.e, com.hss01248.slider.b.a_2.b_2 {
    Activity activity;

    public SliderActionHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * These three overrides are empty; all the behaviour is in a(a_2) below.
     */
    @Override
    public void a(int i, float v, int i1) {

    }

    @Override
    public void a(int i) {

    }

    @Override
    public void b(int i) {

    }

    @Override
    public void a(com.hss01248.slider.b.a_2 baseSliderView) {
        // Debug toast of data.type; appending "" shows "null" when getString returns null.
        ToastUtils.showDebugToast(baseSliderView.i().getString("data.type") + "");

        int type = baseSliderView.i().getInt("type");
        String url = baseSliderView.i().getString("url");
        int adId = baseSliderView.i().getInt("adId");
        int dataId = baseSliderView.i().getInt("data.id");
        String dataType = baseSliderView.i().getString("data.type");

        // Type 2 passes the url on as read, with no rewriting; any type other than 1 or 2 does
        // nothing.
        if (type == 2) {
            AdStatistics.reportAdViewType4(adId);
            Intent intent = new Intent(activity, TestSystemActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        } else if (type == 1) {
            // Example: type 1 with data.type "question" and data.id 42 reports (42, adId) and
            // opens NewQuestionDetailActivity with id "42". A data.type that matches no branch
            // sends no report and opens nothing.
            if ("news".equals(dataType)) {
                AdStatistics.reportAdViewType1(dataId, adId);
                Intent intent = new Intent(activity, ArticleDetailActivity.class);
                intent.putExtra("id", "" + dataId);
                activity.startActivity(intent);
            } else if ("question".equals(dataType)) {
                AdStatistics.reportAdViewType2(dataId, adId);
                Intent intent = new Intent(activity, NewQuestionDetailActivity.class);
                intent.putExtra("id", "" + dataId);
                activity.startActivity(intent);
            } else if ("voice".equals(dataType)) {
                AdStatistics.reportAdViewType3(dataId, adId);
                Navigator.openAudioDetails(activity, dataId);
            } else if ("smile".equals(dataType)) {
                AdStatistics.reportAdViewType5(dataId, adId);
                Intent intent = new Intent(activity, FaceTopActivity.class);
                activity.startActivity(intent);
            }
        }
    }
}
