// Stand-in for the hss01248 slider library (not served): one slide's data (short name d.b_2):
// a title, an image URL and a bundle handed back on click.
package com.hss01248.slider.d;

import android.os.Bundle;

public class b_2 {
    public String a;
    public String b;
    public Bundle c;
}
