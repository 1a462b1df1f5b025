// Stand-in for GalleryFinal's PhotoInfo (cn.finalteam.galleryfinal.b.b_2 in the callers' short
// names), which is not served: one picked picture; c() is its path as a uri string.
package cn.finalteam.galleryfinal.b;

public class b_2 {
    private final String photoPath;

    public b_2(String photoPath) {
        this.photoPath = photoPath;
    }

    public String c() {
        return photoPath;
    }

    @Override
    public String toString() {
        return photoPath;
    }
}
