// Stand-in for the hss01248 slider library (not served): the description animation of a slide.
package com.hss01248.slider.a;

public class b_2 {
}
