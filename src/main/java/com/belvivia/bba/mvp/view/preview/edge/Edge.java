/*
 * Keeps the crop window as four enum constants, each storing one coordinate. Because enum
 * constants are singletons, this state is shared by every crop window in the process.
 * initCoordinate sets an edge outright, offset shifts it, and updateCoordinate clamps a dragged
 * edge between the picture side and its opposite edge. updateCoordinate reads the opposite edge,
 * so edges must be initialised before dragging.
 */
package com.belvivia.bba.mvp.view.preview.edge;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * The four edges of the crop window. Each edge holds its own coordinate (x for LEFT and RIGHT, y
 * for TOP and BOTTOM); the crop helpers move them and keep them inside the picture.
 */
public enum Edge {

    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    /** Closest two opposite edges may come to each other, in px. */
    private static final int MIN_CROP_LENGTH_PX = 40;

    /**
     * There is one value per constant for the whole process.
     */
    private float mCoordinate;

    public void initCoordinate(float coordinate) {
        mCoordinate = coordinate;
    }

    public void offset(float distance) {
        mCoordinate += distance;
    }

    public float getCoordinate() {
        return mCoordinate;
    }

    /**
     * Moves this edge to the touch point (x for a vertical edge, y for a horizontal one), no
     * further than the picture's side and no nearer than MIN_CROP_LENGTH_PX to the opposite edge.
     */
    public void updateCoordinate(float x, float y, @NonNull RectF imageRect) {
        switch (this) {
            case LEFT:
                // The minimum gap is applied first and the picture side last, so the side wins
                // when the two conflict. For example, with imageRect.left 0 and RIGHT at 300,
                // x=280 gives min(280,260)=260 and then max(0,260)=260, while x=-10 gives 0.
                mCoordinate = Math.max(imageRect.left, Math.min(x, RIGHT.getCoordinate() - MIN_CROP_LENGTH_PX));
                break;
            case TOP:
                mCoordinate = Math.max(imageRect.top, Math.min(y, BOTTOM.getCoordinate() - MIN_CROP_LENGTH_PX));
                break;
            case RIGHT:
                // This mirrors LEFT. With imageRect.right 500 and LEFT at 100, x=120 is raised to
                // 140, and x=600 is capped at 500.
                mCoordinate = Math.min(imageRect.right, Math.max(x, LEFT.getCoordinate() + MIN_CROP_LENGTH_PX));
                break;
            case BOTTOM:
                mCoordinate = Math.min(imageRect.bottom, Math.max(y, TOP.getCoordinate() + MIN_CROP_LENGTH_PX));
                break;
        }
    }

    /**
     * Whether this edge lies beyond the picture's matching side, e.g. LEFT left of imageRect.left.
     */
    public boolean isOutsideMargin(@NonNull RectF imageRect) {
        switch (this) {
            case LEFT:
                return mCoordinate < imageRect.left;
            case TOP:
                return mCoordinate < imageRect.top;
            case RIGHT:
                return mCoordinate > imageRect.right;
            // The default case covers BOTTOM.
            default:
                return mCoordinate > imageRect.bottom;
        }
    }
}
