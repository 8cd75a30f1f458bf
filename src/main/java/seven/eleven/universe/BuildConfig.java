package seven.eleven.universe;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
