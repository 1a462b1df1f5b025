// Stand-in for the hss01248 dialog library (not served): the list item listener (d.d_2).
package com.hss01248.dialog.d;

public abstract class d_2 {
    public abstract void a(CharSequence text, int position);
}
