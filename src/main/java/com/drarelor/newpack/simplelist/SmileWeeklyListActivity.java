/*
 * Shows a list screen of weekly report entries on top of MyBaseListActivity, supplying the row
 * spacing, the data source, the title and the background. The data source asks the weekly report
 * endpoint for the current session's entries with caching on. It hands back the raw body and binds
 * each row with SmileWeeklyHolder. Each row shows a picture, a date and a text, and tapping it
 * opens a share page for that report.
 */
package com.drarelor.newpack.simplelist;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.face.SmileWeeklyInfo;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.MyBaseListActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SmileWeeklyListActivity extends MyBaseListActivity {
    private static final String TAG = "SmileWeeklyListActivity";

    @Override
    protected ListItemSpacing createListListener() {
        return new ListItemSpacing() {
            @Override
            public int getSpacing() {
                // Rows are spaced 40dp apart, converted to pixels through dp2px.
                return UiUtils.dp2px(40);
            }
        };
    }

    @Override
    protected FeedListParams createDataSource() {
        // The source is stored in the inherited dataSource field and also returned.
        dataSource = new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/faceSwiping/listWeeklyReport/v1.json";
            }

            @Override
            public Map getParams() {
                Map map = new HashMap();
                // The session key is sent as the uid parameter.
                map.put("uid", UiUtils.getSessionKey());
                return map;
            }

            @Override
            public String getCacheKey() {
                return "SmileWeeklyListActivity";
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject object, String jsonStr) {
                // Returns the raw body text as is; the parsed object is not used.
                return jsonStr;
            }

            @Override
            public ItemBinder createHolder() {
                return new SmileWeeklyHolder();
            }

            @Override
            public Class getItemClass() {
                return SmileWeeklyInfo.class;
            }
        };
        return dataSource;
    }

    @Override
    protected void initConfig() {
        titleBar.setTitle("笑值周报");
        rootView.setBackgroundResource(R.color.listview_hint);
    }

    /**
     * Row binder whose annotated fields are filled by the generated Butter Knife binder for this
     * class.
     */
    class SmileWeeklyHolder extends ItemBinder<SmileWeeklyInfo> {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_bg)
        SimpleDraweeView ivBg;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_goDetail)
        TextView tvGoDetail;

        @Override
        public void inflateView() {
            // Inflated from the application context without a parent; the result becomes the row's
            // root view.
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_smile_weekly, null);
        }

        @Override
        public void onBind(final Activity activity, final SmileWeeklyInfo item) {
            super.onBind(activity, item);
            // The picture address is requested at the screen width and a 192dp height, then parsed
            // into a Uri for the Fresco view.
            String url = ImageLoader2.buildImageUrl(item.picture, BaseApplication.screenWidth, UiUtils.dp2px(192), true, true);
            Uri uri = Uri.parse(url);
            ivBg.setImageURI(uri);
            tvTime.setText(DateTimeUtil.formatMillis(item.time, "yyyy-MM-dd"));
            tvContent.setText(item.content);
            // A new click listener is set on each bind, so a reused row always opens the report it
            // currently shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share address is the API server host plus the share path, the item id
                    // and a platfrom parameter of 1.
                    StringBuilder builder = new StringBuilder(ApiEndpoints2.serverHost).append("/qs/share/s_shareWeekly.action?")
                            .append("id=").append(item.id).append("&platfrom=1");
                    Navigator.openWebPage(activity, builder.toString());
                }
            });
        }
    }
}
