/*
 * Builds a danmaku collection from an XML file source. It pulls every d element, splits its p
 * attribute by commas, and fills an item made by the factory from those fields and the element's
 * text. Only an AndroidFileSource is read; any other source gives an empty collection. Any failure
 * while parsing ends the loop, but the items added before it are kept and returned.
 */
package com.drarelor.android.part.danmu;

import android.util.Xml;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.AndroidFileSource;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the danmu file that DanmuUtils.writeDanmuXml writes: one d element per item, its p
 * attribute "time,mode,fontSize,color,createTime,poolType,avatar,id" and its text.
 */
public class DanmuFileParser extends BaseDanmakuParser {
    @Override
    protected IDanmakus parse() {
        Danmakus danmakus = new Danmakus();
        if (!(mDataSource instanceof AndroidFileSource)) {
            return danmakus;
        }
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(((AndroidFileSource) mDataSource).data(), "UTF-8");
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG || !"d".equals(xml.getName())) {
                    continue;
                }
                String[] p = xml.getAttributeValue(null, "p").split(",");
                // p[1] is the mode. If the factory returns null for a mode it does not create,
                // that element is skipped.
                BaseDanmaku item = mContext.mDanmakuFactory.createDanmaku(Integer.parseInt(p[1]), mContext);
                if (item == null) {
                    continue;
                }
                // Seconds become milliseconds: "12.5" becomes 12500.
                item.time = (long) (Float.parseFloat(p[0]) * 1000);
                // Size scales with display density minus 0.6: size 25 at density 2 gives 35.
                item.textSize = Float.parseFloat(p[2]) * (mDispDensity - 0.6f);
                // The color is parsed as a long and then narrowed, so values above
                // Integer.MAX_VALUE still become an ARGB int; 4294967295 becomes -1.
                item.textColor = (int) Long.parseLong(p[3]);
                item.userHash = p[6];
                item.index = Integer.parseInt(p[7]);
                item.text = xml.nextText();
                item.setTimer(mTimer);
                danmakus.addItem(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return danmakus;
    }
}
