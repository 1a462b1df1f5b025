// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): unreadable danmaku data.
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {
    public IllegalDataException(Throwable cause) {
        super(cause);
    }
}
