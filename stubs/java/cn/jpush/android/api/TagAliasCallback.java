// Stand-in for the old JPush SDK's TagAliasCallback, which the served JPush (5.x) no longer has.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
