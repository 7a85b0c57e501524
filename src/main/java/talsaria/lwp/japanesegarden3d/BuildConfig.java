package talsaria.lwp.japanesegarden3d;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
}
