// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): the file (bili) loader only; the
// parser reads the stream.
package master.flame.danmaku.danmaku.loader.android;

import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.AndroidFileSource;

public class DanmakuLoaderFactory {
    public static final String TAG_BILI = "bili";

    public static ILoader create(String tag) {
        // Only the bili tag is accepted. The library also builds a loader for the acfun tag, which
        // gives null here.
        if (!TAG_BILI.equalsIgnoreCase(tag)) {
            return null;
        }
        return new ILoader() {
            private AndroidFileSource source;

            @Override
            public IDataSource<?> getDataSource() {
                return source;
            }

            @Override
            public void load(InputStream in) throws IllegalDataException {
                if (in == null) {
                    throw new IllegalDataException(new NullPointerException("stream"));
                }
                source = new AndroidFileSource(in);
            }
        };
    }
}
