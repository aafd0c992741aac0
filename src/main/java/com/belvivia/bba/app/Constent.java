package com.belvivia.bba.app;

import android.os.Environment;

/**
 * App-wide constants.
 */
public class Constent {
    /**
     * Folder of the conversation recordings; a file is named by its sound key plus ".mp3".
     */
    public static final String RECORD_PATH = Environment.getExternalStorageDirectory() + "/mechanic_record/";
}
