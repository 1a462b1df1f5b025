// Stand-in for GalleryFinal's CoreConfig (cn.finalteam.galleryfinal.b_2), which is not served: the
// context, picture loader, theme and default function config the gallery was set up with.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class b_2 {
    public Context context;
    public ImageLoader imageLoader;
    public h theme;
    public c_2 functionConfig;
    public boolean noAnimation;
    public g pauseOnScrollListener;

    public static class a_2 {
        private final b_2 core = new b_2();

        public a_2(Context context, ImageLoader imageLoader, h theme) {
            core.context = context;
            core.imageLoader = imageLoader;
            core.theme = theme;
        }

        public a_2 a(c_2 functionConfig) { core.functionConfig = functionConfig; return this; }
        public a_2 a(boolean noAnimation) { core.noAnimation = noAnimation; return this; }
        public a_2 a(g listener) { core.pauseOnScrollListener = listener; return this; }
        public b_2 a() { return core; }
    }
}
