package com.drarelor.android.part.danmu;

import android.graphics.Color;

import master.flame.danmaku.b.b.a.e;
import master.flame.danmaku.b.b.c_2;
import master.flame.danmaku.b.b.l;
import master.flame.danmaku.b.c.a.d_2;
import master.flame.danmaku.b.c.a_2;
import master.flame.danmaku.b.e.b_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DanmuJsonParser extends a_2 {

  @Override
  protected l b() {
    // Only a d_2 source can give a JSON array; any other source, or none, produces an empty list.
    if (b == null || !(b instanceof d_2)) {
      return new e();
    }
    d_2 dataSource = (d_2) b;
    JSONArray jsonArr = dataSource.c();
    return parseDanmuArray(jsonArr);
  }

  private e parseDanmuArray(JSONArray jsonArr) {
    e danmuList = new e();
    if (jsonArr == null || jsonArr.length() == 0) {
      return danmuList;
    }
    for (int i = 0; i < jsonArr.length(); i++) {
      try {
        JSONObject jsonObj = jsonArr.getJSONObject(i);
        if (jsonObj != null) {
          e tempList = parseDanmuObject(jsonObj, danmuList);
          // The same list is passed in and returned, so items from every object add up in one
          // list.
          danmuList = tempList;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return danmuList;
  }

  private e parseDanmuObject(JSONObject jsonObj, e danmuList) {
    if (danmuList == null) {
      danmuList = new e();
    }
    if (jsonObj == null || jsonObj.length() == 0) {
      return danmuList;
    }
    // The loop runs once per key in the object but reads the same "c" field each time, so one
    // object can add several identical items that differ only in C.
    for (int j = 0; j < jsonObj.length(); j++) {
      try {
        String commentLine = jsonObj.getString("c");
        String[] dataArr = commentLine.split(",");
        if (dataArr.length > 0) {
          // Fields are read as 0 time in seconds, 1 color, 2 type, 3 text size. Type 7 is skipped.
          int type = Integer.parseInt(dataArr[2]);
          if (type != 7) {
            long time = (long) (Float.parseFloat(dataArr[0]) * 1000);
            // Forces full alpha, so a color given as 0xff0000 is drawn opaque.
            int color = Integer.parseInt(dataArr[1]) | 0xff000000;
            float textSize = Float.parseFloat(dataArr[3]);
            c_2 item = i.t.a(type, i);
            if (item != null) {
              //这里取的是相对时间 没有根据seek的时间进行处理
              item.l = time;
              item.v = textSize * (f_3 - 0.6f);
              item.q = color;
              // Picks a contrasting outline: white for colors at or below opaque black as a signed
              // int, black otherwise.
              item.t = color <= Color.BLACK ? Color.WHITE : Color.BLACK;
              b_2.a(item, jsonObj.optString("m", "...."));
              item.C = j;
              item.a(c);
              danmuList.a(item);
            }
          }
        }
      } catch (JSONException e) {
        // A missing field or bad number skips only this pass, not the whole object.
        continue;
      } catch (NumberFormatException e) {
        continue;
      }
    }
    return danmuList;
  }
}
