// Stand-in for GalleryFinal (cn.finalteam.galleryfinal.d_2), which is not served: opening the
// gallery starts PhotoSelectActivity, which lets the system picker choose pictures and hands them
// to the callback (at most the config's maxSize).
package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

public class d_2 {

    public interface a_2 {
        void a(int requestCode, List<cn.finalteam.galleryfinal.b.b_2> resultList);

        void a(int requestCode, String errorMsg);
    }

    static b_2 core;
    static c_2 pendingConfig;
    static a_2 pendingCallback;
    static int pendingRequestCode;

    public static void a(b_2 coreConfig) {
        core = coreConfig;
    }

    /** Opens the gallery for several pictures. */
    public static void b(int requestCode, c_2 config, a_2 callback) {
        if (core == null || core.context == null) {
            if (callback != null) callback.a(requestCode, "gallery not set up");
            return;
        }
        pendingRequestCode = requestCode;
        pendingConfig = config;
        pendingCallback = callback;
        Intent intent = new Intent(core.context, PhotoSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        core.context.startActivity(intent);
    }
}
