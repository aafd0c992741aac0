/*
 * Creates one TagAliasOperatorHelper per TagAliasHelper object on first request, using
 * double-checked locking on this object.
 */
package com.belvivia.bba.utils;

public class TagAliasHelper {

    private volatile TagAliasOperatorHelper instance;

    public TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            // The second check inside the lock stops two racing threads from each creating a
            // helper.
            synchronized (this) {
                if (instance == null) {
                    instance = new TagAliasOperatorHelper();
                }
            }
        }
        return instance;
    }

}
