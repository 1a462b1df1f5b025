/*
 * Turns a JSON array from a JSONSource into a danmaku list: each array element is an object whose
 * "c" field holds comma-separated time, color, type and size, and whose "m" field holds the text.
 * Elements that fail to parse, or whose type is 7, are skipped without stopping the rest of the
 * array.
 */
package com.drarelor.android.part.danmu;

import android.graphics.Color;

import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.parser.android.JSONSource;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.util.DanmakuUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DanmuJsonParser extends BaseDanmakuParser {

  @Override
  protected IDanmakus parse() {
    // Any other source type, or no source at all, yields an empty list rather than an error.
    if (mDataSource == null || !(mDataSource instanceof JSONSource)) {
      return new Danmakus();
    }
    JSONSource dataSource = (JSONSource) mDataSource;
    JSONArray jsonArr = dataSource.data();
    return parseDanmuArray(jsonArr);
  }

  private Danmakus parseDanmuArray(JSONArray jsonArr) {
    Danmakus danmuList = new Danmakus();
    if (jsonArr == null || jsonArr.length() == 0) {
      return danmuList;
    }
    for (int i = 0; i < jsonArr.length(); i++) {
      try {
        JSONObject jsonObj = jsonArr.getJSONObject(i);
        if (jsonObj != null) {
          // The same list is passed in and returned, so items accumulate across elements in array
          // order.
          Danmakus tempList = parseDanmuObject(jsonObj, danmuList);
          danmuList = tempList;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return danmuList;
  }

  private Danmakus parseDanmuObject(JSONObject jsonObj, Danmakus danmuList) {
    if (danmuList == null) {
      danmuList = new Danmakus();
    }
    if (jsonObj == null || jsonObj.length() == 0) {
      return danmuList;
    }
    // Every pass would read the same "c" field, so the loop stops after the first pass and one
    // object adds at most one item.
    for (int j = 0; j < jsonObj.length(); j++) {
      try {
        // On a missing "c" or a bad number the catch blocks continue, but each later pass reads
        // the same field and fails the same way, so such an object adds nothing; when an item is
        // added, j is 0.
        String commentLine = jsonObj.getString("c");
        String[] dataArr = commentLine.split(",");
        // Needs at least four fields; e.g. "12.5,16777215,1,25" gives time 12500 ms, color
        // 0xFFFFFFFF, type 1 and size 25.
        if (dataArr.length > 3) {
          int type = Integer.parseInt(dataArr[2]);
          if (type != 7) {
            long time = (long) (Float.parseFloat(dataArr[0]) * 1000);
            // Forcing full alpha turns an RGB value in 0..16777215 into a negative int; only pure
            // black then equals Color.BLACK and gets a white shadow, every other such color gets a
            // black one.
            int color = Integer.parseInt(dataArr[1]) | 0xff000000;
            float textSize = Float.parseFloat(dataArr[3]);
            BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(type, mContext);
            if (item != null) {
              //这里取的是相对时间 没有根据seek的时间进行处理
              item.time = time;
              // E.g. size 25 at density 3.0 becomes 25 × 2.4 = 60.
              item.textSize = textSize * (mDispDensity - 0.6f);
              item.textColor = color;
              item.textShadowColor = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
              // Text falls back to "...." when "m" is absent.
              DanmakuUtils.fillText(item, jsonObj.optString("m", "...."));
              item.index = j;
              item.setTimer(mTimer);
              danmuList.addItem(item);
            }
          }
        }
        break;
      } catch (JSONException e) {
        continue;
      } catch (NumberFormatException e) {
        continue;
      }
    }
    return danmuList;
  }
}
