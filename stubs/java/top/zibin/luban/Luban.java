// Stand-in for Luban (top.zibin.luban), the image compressor, which is not served: only where it
// keeps its compressed copies, the app cache's "luban_disk_cache" folder.
package top.zibin.luban;

import android.content.Context;

import java.io.File;

public class Luban {
    public static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";

    public static File getPhotoCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), DEFAULT_DISK_CACHE_DIR);
        // A failed mkdirs still returns dir here; the library returns null.
        dir.mkdirs();
        return dir;
    }
}
