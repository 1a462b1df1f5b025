// Stand-in for GalleryFinal's PauseOnScrollListener (cn.finalteam.galleryfinal.g), which is not
// served: hooks to pause and resume picture loading while the gallery scrolls.
package cn.finalteam.galleryfinal;

public abstract class g {
    protected final boolean pauseOnScroll;
    protected final boolean pauseOnFling;

    public g(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    public abstract void b();

    public abstract void c();
}
