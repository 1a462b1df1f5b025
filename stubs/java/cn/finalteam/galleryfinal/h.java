// Stand-in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal.h), which is not served: the
// gallery's colours and back icon, built with h.a_2.
package cn.finalteam.galleryfinal;

public class h {
    /**
     * No screen in these stubs applies these colours, where GalleryFinal draws its screens with
     * them.
     */
    public int titleBarBgColor, checkSelectedColor, fabNornalColor, fabPressedColor, iconBack;

    public static class a_2 {
        private final h theme = new h();

        public a_2 b(int color) { theme.titleBarBgColor = color; return this; }
        public a_2 e(int color) { theme.checkSelectedColor = color; return this; }
        public a_2 g(int color) { theme.fabNornalColor = color; return this; }
        public a_2 h(int color) { theme.fabPressedColor = color; return this; }
        public a_2 i(int resId) { theme.iconBack = resId; return this; }
        public h a() { return theme; }
    }
}
