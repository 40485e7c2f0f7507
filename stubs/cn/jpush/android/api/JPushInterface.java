// Stand-in for the JPush SDK (cn.jpush.android.api): no push service; setting an alias always succeeds.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void resumePush(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        // Answers at once on the calling thread, unlike JPush, which answers later.
        callback.gotResult(0, alias, null);
    }
}
