// Stand-in for the Acp permission library's listener (short name b_2), which is not served.
package com.mylhyl.acp;

import java.util.List;

public interface b_2 {
    /** granted */
    void a();

    /** denied */
    void a(List<String> permissions);
}
