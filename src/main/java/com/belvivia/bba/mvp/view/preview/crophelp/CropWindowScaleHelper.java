/*
 * Forwards a drag point to up to two edges, one horizontal and one vertical, and each edge updates
 * its own coordinate within the image rectangle. A null edge is skipped, so subclasses can pass
 * null for edges they do not use.
 */
package com.belvivia.bba.mvp.view.preview.crophelp;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.belvivia.bba.mvp.view.preview.edge.Edge;

/**
 * 裁剪框的缩放
 *
 */
class CropWindowScaleHelper {

    private Edge mHorizontalEdge;
    private Edge mVerticalEdge;

    CropWindowScaleHelper(Edge horizontalEdge, Edge verticalEdge) {
        mHorizontalEdge = horizontalEdge;
        mVerticalEdge = verticalEdge;
    }

    /**
     * @param x        裁剪框X坐标
     * @param y        裁剪框Y坐标
     * @param imageRect 当前图片的位置
     */
    void updateCropWindow(float x, float y, @NonNull RectF imageRect) {
        if (mHorizontalEdge != null) {
            mHorizontalEdge.updateCoordinate(x, y, imageRect);
        }
        if (mVerticalEdge != null) {
            mVerticalEdge.updateCoordinate(x, y, imageRect);
        }
    }
}
