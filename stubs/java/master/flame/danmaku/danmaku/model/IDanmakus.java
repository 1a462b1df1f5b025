// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): a collection of danmakus.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    int size();
}
