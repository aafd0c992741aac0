// Stand-in for Huawei Scan Kit (com.huawei.hms.ml.scan): how a generated code bitmap looks (quiet-zone
// margin in modules, colour of the code, colour of the background).
package com.huawei.hms.ml.scan;

import android.graphics.Color;

public class HmsBuildBitmapOption {

    private final int margin;
    private final int bitmapColor;
    private final int backgroundColor;

    private HmsBuildBitmapOption(Creator creator) {
        margin = creator.margin;
        bitmapColor = creator.bitmapColor;
        backgroundColor = creator.backgroundColor;
    }

    public int getMargin() {
        return margin;
    }

    public int getBitmapColor() {
        return bitmapColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public static class Creator {
        private int margin = 1;
        private int bitmapColor = Color.BLACK;
        private int backgroundColor = Color.WHITE;

        public Creator setBitmapMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Creator setBitmapColor(int color) {
            this.bitmapColor = color;
            return this;
        }

        public Creator setBitmapBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public HmsBuildBitmapOption create() {
            return new HmsBuildBitmapOption(this);
        }
    }
}
