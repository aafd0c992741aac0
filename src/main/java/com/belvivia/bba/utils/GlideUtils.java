/*
 * Lazily creates one GlideManager per GlideUtils object, with double-checked locking on this, so
 * concurrent first calls build it only once.
 */
package com.belvivia.bba.utils;

public class GlideUtils {
    private volatile GlideManager instance;

    public GlideManager getInstance() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = new GlideManager();
                }
            }
        }
        return instance;
    }

}
