// Stand-in for the hss01248 dialog library (not served): the confirm/cancel listener (d.c_2).
package com.hss01248.dialog.d;

public abstract class c_2 {
    /** first (confirm) button */
    public abstract void a();

    /** second (cancel) button */
    public abstract void b();
}
