/*
 * Moves the whole crop window so its center lands on the touch point, then pushes it back inside
 * the image rectangle on each axis. It passes no edges to the scale helper and overrides its
 * update, so it moves all four shared Edge coordinates together.
 */
package com.belvivia.bba.mvp.view.preview.crophelp;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.belvivia.bba.mvp.view.preview.edge.Edge;

/**
 * 裁剪框的移动
 *
 */

class CropWindowMoveHelper extends CropWindowScaleHelper {


    CropWindowMoveHelper() {
        super(null, null);
    }

    @Override
    void updateCropWindow(float x, float y, @NonNull RectF imageRect) {
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();
        // The shift is measured from the window's current center, so the size is kept: left 100
        // and right 300 give center 200, and x 250 moves both sides by 50.
        float moveHorizontal = x - (left + right) / 2;
        float moveVertical = y - (top + bottom) / 2;

        Edge.LEFT.offset(moveHorizontal);
        Edge.TOP.offset(moveVertical);
        Edge.RIGHT.offset(moveHorizontal);
        Edge.BOTTOM.offset(moveVertical);

        // A side that Edge reports outside the image is snapped to the image border, and the
        // opposite side moves by the same amount to keep the width. Only one side is corrected per
        // axis, left before right.
        if (Edge.LEFT.isOutsideMargin(imageRect)) {
            float previousLeft = Edge.LEFT.getCoordinate();
            Edge.LEFT.initCoordinate(imageRect.left);
            Edge.RIGHT.offset(Edge.LEFT.getCoordinate() - previousLeft);
        } else if (Edge.RIGHT.isOutsideMargin(imageRect)) {
            float previousRight = Edge.RIGHT.getCoordinate();
            Edge.RIGHT.initCoordinate(imageRect.right);
            Edge.LEFT.offset(Edge.RIGHT.getCoordinate() - previousRight);
        }

        // The vertical axis works the same way, with top checked before bottom.
        if (Edge.TOP.isOutsideMargin(imageRect)) {
            float previousTop = Edge.TOP.getCoordinate();
            Edge.TOP.initCoordinate(imageRect.top);
            Edge.BOTTOM.offset(Edge.TOP.getCoordinate() - previousTop);
        } else if (Edge.BOTTOM.isOutsideMargin(imageRect)) {
            float previousBottom = Edge.BOTTOM.getCoordinate();
            Edge.BOTTOM.initCoordinate(imageRect.bottom);
            Edge.TOP.offset(Edge.BOTTOM.getCoordinate() - previousBottom);
        }
    }
}
