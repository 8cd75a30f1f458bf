/*
 * Holds app-wide constant strings and flags: outbound web and store links, preference key names,
 * build-time feature switches and ad identifiers. The class is abstract with only static fields,
 * so it is used without creating instances. PreferenceManager and Utils read their storage keys
 * from here, so changing a key string makes values saved under the old string unreadable, while
 * renaming a field is harmless.
 */
package seven.eleven.universe.global;

public abstract class Constants {


    public static final String GOOGLE_PLUS = "https://social.example/+SampleDeveloper/posts";
    public static final String TWITTER = "https://microblog.example/SampleDeveloper";
    public static final String FACEBOOK = "https://social.example/communities/sample-community";

    /**
     * Fixed when the app is built; changing it needs a rebuild, not a settings change.
     */
    public static final boolean showFPS = false;
    public static final String MORE_LINK = "https://play.google.com/store/apps/developer?id=Sample+Studio";

    //** store link
    public static final String MORE_SETTINGS = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    /**
     * Preference key for the last launch time. Utils.runApp writes it and Utils.isAboveOneDay
     * reads it.
     */
    public static final String RUN_APP_KEY = "run_app_key";
    /**
     * PreferenceManager stores the video frame rate as an int under this key.
     */
    public static final String SETTINGS_KEY_VIDEO_FPS = "settings_key_video_fps";
    /**
     * The field name and the key string differ; only the key string is written to storage.
     */
    public static final String SETTINGS_KEY_OPEN_2_TAB = "settings_key_video_open_double_tab";
    public static final String SETTINGS_KEY_SPAN_VIDEO = "settings_key_video_span";
    /**
     * PreferenceManager.saveInstallShortCut writes false under this key, and isInstallShortCut
     * reads it with a default of true.
     */
    public static final String INSTALL_SHORT_CUT = "install_short_cut";
    public static final String VK = "https://network.example/sample_page";
    public static final String YOU_TUBE = "https://video.example/channel/sample-channel";

    //* if true VR Enable
    public static final boolean VR = false;
    //* if true VLW Enable
    public static final boolean VLW = false;

    //* Shared link lwp
    public static final String DOG_UNDERWATER = "https://play.google.com/store/apps/details?id=happyfriday.livewallpaper.militaryhelicopters";
    /**
     * Each of these links opens the store listing named in its id parameter; the field name is
     * only a label.
     */
    public static final String DOLPHIN = "https://play.google.com/store/apps/details?id=happyfriday.livewallpaper.asteroidspace";
    public static final String INK_IN_WATER = "https://play.google.com/store/apps/details?id=happyfriday.livewallpaper.dancingmonkey";
    public static final String EARTH_CLOUDS = "https://play.google.com/store/apps/details?id=happyfriday.livewallpaper.puppylicksscreen";
    public static final String EDEN = "https://play.google.com/store/apps/details?id=happyfriday.livewallpaper.dino";
    public static final String SKULL = "https://play.google.com/store/apps/details?id=happyfriday.livewallpaper.engine";
    public static final String TURTLE = "https://play.google.com/store/apps/details?id=happyfriday.livewallpaper.dinorun";
    public static final String POPULAR_ENGINE = "https://play.google.com/store/apps/details?id=happyfriday.livewallpaper.oceandream";
    public static final String POPULAR_DINOTREX = "https://play.google.com/store/apps/details?id=com.seveneleven.paintinwater";
    public static final String POPULAR_TRANSFORMER = "https://play.google.com/store/apps/details?id=happyfriday.livewallpaper.metropolitan";

    //* Shared link lwp
    public static final String TOP_NEW_DOG_SMILE = "https://play.google.com/store/apps/details?id=com.seveneleven.battlerobots";
    public static final String TOP_NEW_DOLPHIN = "https://play.google.com/store/apps/details?id=com.seveneleven.flaingelephants";
    public static final String TOP_NEW_ISLAND = "https://play.google.com/store/apps/details?id=com.seveneleven.airobusflight";

    /**
     * As above, the id parameter of the link decides which listing opens, whatever the field is
     * called.
     */
    public static final String RECOMMENDED_ROBOT_SKULL = "https://play.google.com/store/apps/details?id=seven.eleven.universe";
    public static final String RECOMMENDED_FISH = "https://play.google.com/store/apps/details?id=com.seveneleven.flightmoonlwp";
    public static final String RECOMMENDED_PARADISE_ISLAND = "https://play.google.com/store/apps/details?id=com.seveneleven.dnamicroscopic";

    /**
     * Account, app and zone identifiers for the ad networks, kept as plain strings.
     */
    public static final String START_APP_ACCOUNT_ID = "YOUR_START_APP_ACCOUNT_ID";
    public static final String START_APP_APPID = "YOUR_START_APP_APP_ID";
    public static final String ZONE_ID = "YOUR_AD_COLONY_ZONE_ID";
    public static final String AD_COLONY_APP_ID = "YOUR_AD_COLONY_APP_ID";

}
