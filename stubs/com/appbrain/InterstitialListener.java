// Stand-in for the AppBrain ad SDK's interstitial listener.
package com.appbrain;

public interface InterstitialListener {
    void onPresented();

    void onClick();

    void onDismissed(boolean clicked);
}
