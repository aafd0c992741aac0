/*
 * Callbacks a refresh header gets for each state and each position change.
 */
package com.belvivia.bba.mvp.view.group.utils;

public interface RefreshHeader {
    void reset();
    void pull();
    void refreshing();
    void complete();
    void onPositionChange(float currentPos, float lastPos, float refreshPos, boolean isTouch, RefreshLayout.State state);
}
