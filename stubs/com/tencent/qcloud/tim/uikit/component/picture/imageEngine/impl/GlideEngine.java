// Stand-in for TUIKit's GlideEngine (com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl):
// loads an image into a view through Glide.
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideEngine {
    public static void loadImage(ImageView imageView, Uri uri) {
        if (imageView == null || uri == null) return;
        Glide.with(imageView.getContext()).load(uri).into(imageView);
    }
}
