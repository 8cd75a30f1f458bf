/*
 * registerNativeAd returns an int index that callers later pass to unregisterNativeAd.
 */
package seven.eleven.universe.events;

import android.content.Context;

public interface IOnStartAppNative {

    int registerNativeAd(Context _context, IOnLoadNativeAdListener _listener);

    void unregisterNativeAd(Context _context, int nativeIndex);
}
