/*
 * Gives a ViewPager one ImageView per gallery item; each view is created when its page is
 * instantiated and removed when the page is destroyed. Paths ending in "mp4" show a video
 * thumbnail bitmap, and all other paths are loaded through GlideUtils. Every page forwards taps to
 * the single registered IOnClickPreview.
 */
package com.belvivia.bba.mvp.view.preview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.PictureAndVideoBean;
import com.belvivia.bba.utils.PictureVideoUtils;

import java.util.List;

/**
 * Pages of the gallery preview: one full-screen picture per gallery item (a video shows its first
 * frame). A tap on a page is reported, so the screen can show or hide its controls.
 */
public class AllImageAdapter extends PagerAdapter {

    private List<PictureAndVideoBean> all;
    private Context mContext;
    private final GlideUtils glideUtils;
    private IOnClickPreview iOnClickPreview;

    public AllImageAdapter(List<PictureAndVideoBean> all, Context context) {
        this.all = all;
        this.mContext = context;
        glideUtils = new GlideUtils();
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return all == null ? 0 : all.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object returned by instantiateItem is the ImageView itself, so identity is the
        // match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = all.get(position).getPath();
        // The suffix test is case-sensitive: "clip.MP4" goes to the Glide branch.
        if (path.endsWith("mp4")) {
            imageView.setImageBitmap(PictureVideoUtils.getVideoThumbnail(path));
        } else {
            glideUtils.getInstance().LoadNormalBitmap(mContext, path, imageView);
        }
        // The listener field is read at tap time, so a listener set after pages exist still
        // receives taps.
        imageView.setOnClickListener(v -> {
            if (iOnClickPreview != null) {
                iOnClickPreview.iOnClickPreView();
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Nothing is recycled; revisiting a page builds and loads a new ImageView.
        container.removeView((View) object);
    }

    public void setiOnClickPreview(IOnClickPreview iOnClickPreview) {
        this.iOnClickPreview = iOnClickPreview;
    }

    public interface IOnClickPreview {
        void iOnClickPreView();
    }
}
