/*
 * Shows today's smile-score ranking as a paged, cached list. BaseFaceListActivity builds the list
 * from the FeedListConfig returned by createDataSource, which gives the endpoint, request
 * parameters, cache key, item class and the header and item holders. The title bar back icon
 * finishes the screen, and one right icon starts face feature extraction through FaceScoreHelper.
 * Its result is handed back to FaceScoreHelper in onActivityResult. onResume refreshes the list
 * only when it holds no data, then asks GuidePopups whether to show a face-detection guide.
 * initData also reports a statistics event.
 */
package com.drarelor.android.part.face;

import android.content.Intent;
import android.view.View;

import com.drarelor.android.base.BaseFaceListActivity;
import com.drarelor.android.kit.account.AdStatistics;
import com.drarelor.android.kit.domain.FaceNewTopJson;
import com.drarelor.android.kit.holder.FaceTopHeadHolder;
import com.drarelor.android.kit.holder.FaceTopHolder;
import com.drarelor.android.kit.player.GuidePopups;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.FaceScoreHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListConfig;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FaceTopActivity extends BaseFaceListActivity {
    private static final String TAG = "FaceTopActivity";

    @Override
    public void initExtraViews() {
        tvViewTitlebarTitle.setText("今日笑值排行榜");
        // Turns on loading of further pages for this list.
        loadMoreEnabled=true;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        ivViewTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows only a debug toast; no picture is opened.
                ToastUtils.showDebug("弹出个图片");
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaceScoreHelper.extractFaceFeatures(FaceTopActivity.this, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is checked for null before use. A refresh happens only when it is empty, so
        // coming back from another screen keeps the rows already loaded.
        if (listAdapter != null) {
            if (!listAdapter.hasData()) {
                listAdapter.refresh();
            }
        }
        GuidePopups.showFaceDetectGuideIfNeeded(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded without checking its codes; FaceScoreHelper decides what to do
        // with it.
        FaceScoreHelper.onFaceResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void initData() {
        super.initData();
        AdStatistics.reportFaceSwipingType51();
    }

    @Override
    protected ListItemSpacing createItemConfig() {
        return null;
    }

    @Override
    protected FeedListConfig createDataSource() {
        FeedListConfig config = new FeedListConfig() {
            @Override
            public String getUrl() {
                return "/api/faceSwiping/dailyRanking/v1.json";
            }

            @Override
            public Map getParams() {
                // A new map is built on each call, so the time value is read from
                // DateTimeUtil.getClockDiffMillis each time.
                Map<String, String> map = new HashMap<>();
                map.put("time", DateTimeUtil.getClockDiffMillis() + "");
                return map;
            }

            @Override
            public String getCacheKey() {
                // With caching on, the ranking is stored under this class's constant tag.
                return TAG;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject response, String jsonData) {
                // Returns the raw JSON text unchanged; the parsed response object is not used.
                return jsonData;
            }

            @Override
            public ItemBinder createHolder() {
                return new FaceTopHolder();
            }

            @Override
            public ItemBinder createHeaderHolder() {
                return new FaceTopHeadHolder();
            }

            @Override
            public Class getItemClass() {
                // Declares FaceNewTopJson as the item class of this list.
                return FaceNewTopJson.class;
            }

            @Override
            public void onRefreshState(boolean loading) {
                super.onRefreshState(loading);
            }
        };
        return config;
    }
}
