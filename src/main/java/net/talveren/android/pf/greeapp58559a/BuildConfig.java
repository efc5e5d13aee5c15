package net.talveren.android.pf.greeapp58559a;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
