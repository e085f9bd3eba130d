// Stand-in for the JPush push service's cn.jpush.android.api.TagAliasCallback (written from its
// callers): the answer to setting an alias and tags; responseCode 0 is success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
