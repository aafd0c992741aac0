package com.belvivia.bba;

/**
 * Build settings. SERVER is the one setting that points the app at its server: the API base URL
 * and the upload host are both taken from it. It names this machine, where the stand-in backend
 * listens.
 */
public final class BuildConfig {
    public static final boolean allowLog = true;
    public static final String SERVER = "http://localhost:8765/";
    public static final String API_URL = SERVER + "api/";
    public static final String UPLOAD_URL = SERVER;
}
