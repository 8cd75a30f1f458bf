/*
 * Keeps one shared instance that loads native ads through the StartApp SDK and hands them out by
 * position. Each caller registers a listener and gets back a 1-based position. Every register or
 * unregister call rebuilds the request for mAdsNumber ads and starts a new load. When ads arrive,
 * the whole list is replaced and every registered listener is notified, and each can then fetch
 * its own ad with getNativeAdDetails.
 */
package seven.eleven.universe.utils;

import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.ArrayList;

import seven.eleven.universe.events.IOnLoadNativeAdListener;
import seven.eleven.universe.events.IOnStartAppNative;

public final class StartAppNativeAdManager implements IOnStartAppNative {

    private static final String TAG = StartAppNativeAdManager.class.getSimpleName();
    /**
     * Counts listener slots, freed ones in the middle included. It always equals
     * mOnLoadNativeAdList.size() and is the number of ads requested.
     */
    private static volatile int mAdsNumber;
    private static volatile StartAppNativeAdManager mInstance;
    /**
     * Null until the first successful load, then replaced as a whole on each one.
     * getNativeAdDetails checks its size before indexing.
     */
    private ArrayList<NativeAdDetails> mAdsList;
    private StartAppNativeAd mStartAppNativeAd;
    private NativeAdPreferences mNativePrefs;
    /**
     * A null entry marks a freed slot, which the next registration reuses.
     */
    private ArrayList<IOnLoadNativeAdListener> mOnLoadNativeAdList;

    private StartAppNativeAdManager() {
        mAdsNumber = 0;
        mOnLoadNativeAdList = new ArrayList<>();
    }


    private AdEventListener adListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            mAdsList = mStartAppNativeAd.getNativeAds();

            // Null entries are freed slots and are skipped.
            for (IOnLoadNativeAdListener element: mOnLoadNativeAdList ) {
                if (element != null) {
                    element.onLoadNativeAd();
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            Log.e(TAG, "Error while loading Ad");
        }
    };

    /**
     * Uses double-checked locking. Because the field is volatile, an instance built inside the
     * lock is fully visible to threads that read it without locking.
     */
    public static StartAppNativeAdManager getInstance() {
        StartAppNativeAdManager localInstance = mInstance;
        if (localInstance == null) {
            synchronized (StartAppNativeAdManager.class) {
                localInstance = mInstance;
                if (localInstance == null) {
                    mInstance = localInstance = new StartAppNativeAdManager();
                }
            }
        }
        return localInstance;
    }

    @Override
    public int registerNativeAd(Context _context, IOnLoadNativeAdListener _onLoadNativeAdListener) {
        // Positions are 1-based: a registration takes the first free slot, or a new one at the end,
        // and getNativeAdDetails(pos) reads index pos - 1. Every registration reloads ads with the
        // new count.
        int index = mOnLoadNativeAdList.indexOf(null);
        if (index < 0) {
            // For example, slots [A, null, C] with D registered reuse index 1 and return 2. Slots
            // [A, C] get D appended at index 2, the count becomes 3, and 3 is returned.
            index = mAdsNumber++;
            mOnLoadNativeAdList.add(_onLoadNativeAdListener);
        } else {
            mOnLoadNativeAdList.set(index, _onLoadNativeAdListener);
        }
        initNativeAd(_context);
        return index + 1;
    }

    @Override
    public void unregisterNativeAd(Context _context, int _pos) {

        // _pos is a value returned by registerNativeAd. Its slot is freed, so the other positions
        // stay; free slots at the end are dropped and ads are reloaded for the slots left.
        if(_pos - 1 < mOnLoadNativeAdList.size()){
            mOnLoadNativeAdList.set(_pos - 1, null);
            // For example, unregistering 3 from [A, B, C] leaves [A, B]. Unregistering 2 leaves
            // [A, null, C] at the same size, so position 3 keeps its ad.
            while (mAdsNumber > 0 && mOnLoadNativeAdList.get(mAdsNumber - 1) == null) {
                mOnLoadNativeAdList.remove(--mAdsNumber);
            }
            initNativeAd(_context);
        }
    }

    /**
     * Returns null for a position of 0 or less, for a position beyond the loaded list, or before
     * any load has finished, so callers must handle a missing ad.
     */
    public NativeAdDetails getNativeAdDetails(int _pos){
          if(mAdsList != null && _pos > 0 && _pos - 1 < mAdsList.size())
          {
              return mAdsList.get(_pos - 1);
          }
        return null;
    }

    /**
     * Each call starts a fresh load. The new StartAppNativeAd replaces the old one, and adListener
     * reads the ads from whichever instance is current.
     */
    public void initNativeAd(Context _context){
        initNativePref(_context);
        //Init
        mStartAppNativeAd = new StartAppNativeAd(_context);
        //Load native Ad with adListener & nativePrefs
        mStartAppNativeAd.loadAd(mNativePrefs, adListener);
    }

    private void initNativePref(Context _context){
        WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();


        // Displays taller than 1700 px get 150x150 images, shorter ones 100x100; for example, a
        // 1920-px-high display gets the larger size.
        NativeAdPreferences.NativeAdBitmapSize nativeAdBitmapSize = display.getHeight() > 1700 ?
                NativeAdPreferences.NativeAdBitmapSize.SIZE150X150 :
                NativeAdPreferences.NativeAdBitmapSize.SIZE100X100;

        mNativePrefs = new NativeAdPreferences()
                .setAdsNumber(mAdsNumber) //number of ads requested
                .setAutoBitmapDownload(true)//retrieve bitmaps automatically
                .setImageSize(nativeAdBitmapSize);//image size to be retrieved
    }
}
