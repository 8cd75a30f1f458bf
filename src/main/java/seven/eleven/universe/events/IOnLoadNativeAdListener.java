/*
 * One-method callback passed to registerNativeAd, notified through onLoadNativeAd.
 */
package seven.eleven.universe.events;

public interface IOnLoadNativeAdListener {
    void onLoadNativeAd();
}
