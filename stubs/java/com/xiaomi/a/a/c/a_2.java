// Stand-in for the Xiaomi push SDK's logger interface (short name com.xiaomi.a.a.c.a_2), which
// is not served. Only the members the app calls.
package com.xiaomi.a.a.c;

public interface a_2 {
    void a(String content);

    void a(String content, Throwable t);

    void b(String tag);
}
