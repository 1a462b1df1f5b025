/*
 * Lists the follow-up records of one consultation through MyBaseListActivity. initConfig sets the
 * title and reads consultationId from the intent; createDataSource returns FeedListParams that
 * name the feedback endpoint, send that id as consultId, turn caching on under logTag, and pair
 * the item class ConsultationServerRecordInfo with ConsultationServerRecordHolder for binding.
 * createListListener supplies the spacing and divider color between items.
 */
package com.drarelor.android.part.consultation.activity;

import com.drarelor.android.kit.domain.consultation.ConsultationServerRecordInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.consultation.holder.ConsultationServerRecordHolder;
import com.drarelor.newpack.mytoppack.MyBaseListActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConsultationRepeatedListAcitivity extends MyBaseListActivity {

    /**
     * Used as the cache key, which is the same constant whatever the consultationId is.
     */
    private static final String logTag = "ConsultationServerRecordActivity"; //其实就是问题的回访记录

    private int consultationId;

    /**
     * 初始化页面成员变量
     */
    @Override
    protected void initConfig() {
        titleBar.setTitle("回访记录");
        // Read by the literal key "consultationId"; it defaults to 0 when absent and is then sent
        // as "0".
        consultationId = getIntent().getIntExtra("consultationId",0);
    }

    /**
     * 创建item项的间隙,颜色,大小
     */
    @Override
    protected ListItemSpacing createListListener() {
        return new ListItemSpacing() {
            @Override
            public int getSpacing() {
                // Spacing is UiUtils.dip2px(30), from a fixed value of 30.
                return UiUtils.dip2px(30);
            }
            // 0 as an Android color int is fully transparent.
            public int getDividerColor() {
                return 0;
            }
        };
    }

    /**
     * 创建数据源
     */
    @Override
    protected FeedListParams createDataSource() {
        return new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/product/consult/feedback/view/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> params = new HashMap<>();
                // getParams builds the map each time it is called, reading the consultationId set
                // in initConfig.
                params.put("consultId", "" + consultationId);
                return params;
            }

            @Override
            public String getCacheKey() {
                return logTag;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            // jsonObj is ignored and the data string is returned unchanged.
            @Override
            public String parseResponse(JSONObject jsonObj, String data) {
                /**
                 * 不设置元数据,直接返回
                 */
                return data;
            }

            @Override
            public ItemBinder createHolder() {
                return new ConsultationServerRecordHolder();
            }

            @Override
            public Class getItemClass() {
                // Must match the type that ConsultationServerRecordHolder binds, since
                // createHolder pairs that holder with this class.
                return ConsultationServerRecordInfo.class;
            }
        };
    }
}
