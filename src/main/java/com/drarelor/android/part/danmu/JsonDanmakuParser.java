package com.drarelor.android.part.danmu;

import android.graphics.Color;

import master.flame.danmaku.b.b.l;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads danmaku from a JSON array. Each element supplies "c" and "m" as described on
 * parseJsonObject.
 */
public class JsonDanmakuParser extends master.flame.danmaku.b.c.a_2 {
    @Override
    public l b() {
        return parseDanmakus();
    }

    public master.flame.danmaku.b.b.a.e parseDanmakus() {
        // Only a data source of type d_2 is parsed. Any other source, or none, yields an empty
        // collection.
        return b != null && b instanceof master.flame.danmaku.b.c.a.d_2 ? this.parseJsonArray(((master.flame.danmaku.b.c.a.d_2) b).c()) :
                new master.flame.danmaku.b.b.a.e();
    }

    private master.flame.danmaku.b.b.a.e parseJsonArray(JSONArray jsonArray) {
        master.flame.danmaku.b.b.a.e danmakus = new master.flame.danmaku.b.b.a.e();
        // Null or empty input returns an empty collection, never null.
        if (jsonArray == null || jsonArray.length() == 0) {
            return danmakus;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            // An element that is not an object is logged and skipped, and parsing continues with
            // the next one.
            try {
                jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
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
    private master.flame.danmaku.b.b.a.e parseJsonObject(JSONObject jsonObject, master.flame.danmaku.b.b.a.e danmakus) {
        // A null collection is replaced, so the result is never null.
        if (danmakus == null) {
            danmakus = new master.flame.danmaku.b.b.a.e();
        }
        if (jsonObject != null && jsonObject.length() != 0) {
            int i = 0;
            while (i < jsonObject.length()) {
                try {
                    String[] values = jsonObject.getString("c").split(",");
                    if (values.length > 0) {
                        int type = Integer.parseInt(values[2]);
                        // Entries of type 7 (DANMU_TYPE_TEXT) are skipped entirely.
                        if (type == MyDanmuView.DANMU_TYPE_TEXT) {
                            i++;
                            continue;
                        }
                        // Seconds become milliseconds: "12.5" gives 12500. Any fraction of a
                        // millisecond is truncated.
                        long time = (long) (Float.parseFloat(values[0]) * 1000);
                        // The alpha is forced opaque: 16777215 (0xFFFFFF) becomes 0xFFFFFFFF.
                        int color = Integer.parseInt(values[1]) | 0xFF000000;
                        float textSize = Float.parseFloat(values[3]);

                        master.flame.danmaku.b.b.c_2 danmaku = this.i.t.a(type, this.i);
                        if (danmaku != null) {
                            danmaku.l = time;
                            danmaku.v = textSize * (f_3 - 0.6f);
                            danmaku.q = color;
                            // As signed ints, opaque colours run from -16777216 (black) up to -1.
                            // Only pure black passes the <= test and gets WHITE; every other
                            // colour gets BLACK.
                            danmaku.t = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
                            // When "m" is absent, "...." is used as the text.
                            master.flame.danmaku.b.e.b_2.a(danmaku, jsonObject.optString("m", "...."));
                            danmaku.C = i;
                            danmaku.a(c);

                            danmakus.a(danmaku);
                        }
                    }
                } catch (JSONException e) {
                } catch (NumberFormatException e) {
                }
                i++;
            }
        }
        return danmakus;
    }
}
