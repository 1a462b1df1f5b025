/*
 * Builds danmaku from a JSONArray, where each object holds a comma-separated "c" field and the
 * comment text in "m". parse hands off to parseDanmakus, which accepts only a JSONSource and
 * otherwise returns an empty collection. parseJsonArray walks the array and threads one Danmakus
 * instance through parseJsonObject, which creates at most one danmaku per object with the factory
 * from mContext.
 */
package com.drarelor.android.part.danmu;

import android.graphics.Color;

import master.flame.danmaku.danmaku.model.IDanmakus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonDanmakuParser extends master.flame.danmaku.danmaku.parser.BaseDanmakuParser {
    @Override
    protected IDanmakus parse() {
        return parseDanmakus();
    }

    public master.flame.danmaku.danmaku.model.android.Danmakus parseDanmakus() {
        // Only a data source of type JSONSource is parsed. Any other source, or none, yields an empty
        // collection.
        return mDataSource != null && mDataSource instanceof master.flame.danmaku.danmaku.parser.android.JSONSource ? this.parseJsonArray(((master.flame.danmaku.danmaku.parser.android.JSONSource) mDataSource).data()) :
                new master.flame.danmaku.danmaku.model.android.Danmakus();
    }

    /**
     * A null or empty array returns the empty collection. An entry that is not a JSON object
     * throws JSONException, which is printed, and the loop moves on to the next index.
     */
    private master.flame.danmaku.danmaku.model.android.Danmakus parseJsonArray(JSONArray jsonArray) {
        master.flame.danmaku.danmaku.model.android.Danmakus danmakus = new master.flame.danmaku.danmaku.model.android.Danmakus();
        if (jsonArray == null || jsonArray.length() == 0) {
            return danmakus;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    // The same collection instance is passed in and returned, so each call appends
                    // to it.
                    danmakus = this.parseJsonObject(jsonObject, danmakus);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return danmakus;
    }

    /**
     * 解析单条弹幕：字段 c 为逗号分隔的 时间(秒),颜色,类型,字号；字段 m 为弹幕内容。
     *
     * @param jsonObject
     * @return
     */
    private master.flame.danmaku.danmaku.model.android.Danmakus parseJsonObject(JSONObject jsonObject, master.flame.danmaku.danmaku.model.android.Danmakus danmakus) {
        // A null collection is replaced by a new one, so the caller always gets a non-null result.
        if (danmakus == null) {
            danmakus = new master.flame.danmaku.danmaku.model.android.Danmakus();
        }
        if (jsonObject != null && jsonObject.length() != 0) {
            int i = 0;
            // The trailing break ends this loop after a single pass, so each object yields at most
            // one danmaku and i is still 0 when it is stored in index.
            while (i < jsonObject.length()) {
                try {
                    String[] values = jsonObject.getString("c").split(",");
                    // At least four fields are required; with fewer the object is dropped and
                    // nothing is reported.
                    if (values.length > 3) {
                        int type = Integer.parseInt(values[2]);
                        // Entries whose type equals DANMU_TYPE_TEXT (7) are skipped.
                        if (type == MyDanmuView.DANMU_TYPE_TEXT) {
                            i++;
                            break;
                        }
                        // The time is given in seconds and stored in milliseconds: "12.5" becomes
                        // 12500.
                        long time = (long) (Float.parseFloat(values[0]) * 1000);
                        // OR-ing in 0xFF000000 forces full opacity: "16777215" becomes 0xFFFFFFFF,
                        // which is white.
                        int color = Integer.parseInt(values[1]) | 0xFF000000;
                        float textSize = Float.parseFloat(values[3]);

                        master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = this.mContext.mDanmakuFactory.createDanmaku(type, this.mContext);
                        if (danmaku != null) {
                            danmaku.time = time;
                            // Scaled by display density minus 0.6: a size of 25 at density 2.0
                            // becomes 25 * 1.4 = 35.
                            danmaku.textSize = textSize * (mDispDensity - 0.6f);
                            danmaku.textColor = color;
                            // After the OR above the color lies between 0xFF000000 and 0xFFFFFFFF,
                            // which are all negative ints no smaller than Color.BLACK. So only
                            // pure black text gets a white shadow, and every other color gets a
                            // black one.
                            danmaku.textShadowColor = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
                            // Without an "m" field the danmaku shows "....".
                            master.flame.danmaku.danmaku.util.DanmakuUtils.fillText(danmaku, jsonObject.optString("m", "...."));
                            danmaku.index = i;
                            danmaku.setTimer(mTimer);

                            danmakus.addItem(danmaku);
                        }
                    }
                } catch (JSONException e) {
                } catch (NumberFormatException e) {
                }
                break;
            }
        }
        return danmakus;
    }
}
