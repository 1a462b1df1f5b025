// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): makes items of a type (1 scrolls right to left).
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    public BaseDanmaku createDanmaku(int type) {
        if (type < 1 || type > 7) {
            return null;
        }
        BaseDanmaku d = new BaseDanmaku();
        d.type = type;
        return d;
    }

    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        return createDanmaku(type);
    }
}
