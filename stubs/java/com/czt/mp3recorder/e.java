// Stand-in for mp3recorder (com.czt.mp3recorder, not served; names as the callers use them): error callback.
package com.czt.mp3recorder;

public interface e {
    void a();
}
