/*
 * Dims its host activity while shown: showAtLocation lowers the activity window's alpha to 0.6,
 * and the dismiss listener set in the constructor restores 1 however the popup closes. The photo
 * and album rows only call the screen's listeners; cancel dismisses.
 */
package com.belvivia.bba.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvivia.bba.R;

/**
 * 头像更换底部弹框: take a photo, pick one from the album, or cancel. While it shows, the screen
 * behind is dimmed; closing it by any way brings the light back. What the two choices do is up to
 * the screen that set the listeners.
 */
public class BottomCameraDialog extends PopupWindow {

    /**
     * Held for its window, whose alpha changes while the popup shows.
     */
    private final Activity activity;
    private IOnClikPhotoListener iOnClikPhotoListener;
    private IOnClickAlbumListener iOnClickAlbumListener;

    public BottomCameraDialog(Activity activity) {
        this.activity = activity;
        View containView = LayoutInflater.from(activity).inflate(R.layout.bottom_camera_dialog, null);
        TextView tv_photo = containView.findViewById(R.id.tv_photo);
        TextView tv_album = containView.findViewById(R.id.tv_album);
        TextView tv_cancel = containView.findViewById(R.id.tv_cancel);
        // Neither choice dismisses the popup, so a listener that should close it must call dismiss
        // itself; with no listener set, the tap does nothing.
        tv_photo.setOnClickListener(v -> {
            if (iOnClikPhotoListener != null) {
                iOnClikPhotoListener.iOnClickPhoto();
            }
        });
        tv_album.setOnClickListener(v -> {
            if (iOnClickAlbumListener != null) {
                iOnClickAlbumListener.iOnClickAlbum();
            }
        });
        tv_cancel.setOnClickListener(v -> dismiss());

        setContentView(containView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // Focusable and outside-touchable let the back key and an outside tap close the popup, and
        // both pass through the dismiss listener.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.pop_shop_anim);
        setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this show method dims; showAsDropDown would open without dimming, though dismissing
        // still sets alpha to 1.
        setBackgroundAlpha(0.6f);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void setiOnClikPhotoListener(IOnClikPhotoListener iOnClikPhotoListener) {
        this.iOnClikPhotoListener = iOnClikPhotoListener;
    }

    public void setiOnClickAlbumListener(IOnClickAlbumListener iOnClickAlbumListener) {
        this.iOnClickAlbumListener = iOnClickAlbumListener;
    }

    /** 拍照 */
    public interface IOnClikPhotoListener {
        void iOnClickPhoto();
    }

    /** 从相册选择 */
    public interface IOnClickAlbumListener {
        void iOnClickAlbum();
    }
}
