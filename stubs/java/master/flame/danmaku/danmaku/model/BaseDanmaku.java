// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): one danmaku item, called members only.
package master.flame.danmaku.danmaku.model;

/**
 * Concrete here with a type field; the library's class is abstract.
 */
public class BaseDanmaku {
    public long time;
    public CharSequence text;
    public int padding;
    public int priority;
    public boolean isLive;
    public float textSize;
    public String userHash;
    public int textColor;
    public int textShadowColor;
    public int index;
    public float paintWidth;
    public float paintHeight;
    public int type;
    protected DanmakuTimer mTimer;

    public void setTimer(DanmakuTimer timer) {
        mTimer = timer;
    }

    public int getType() {
        return type;
    }
}
