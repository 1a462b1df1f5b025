// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): text helper.
package master.flame.danmaku.danmaku.util;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuUtils {
    public static void fillText(BaseDanmaku danmaku, CharSequence text) {
        // This stub only sets text; the library also splits text holding its line-break marker
        // into lines.
        danmaku.text = text;
    }
}
