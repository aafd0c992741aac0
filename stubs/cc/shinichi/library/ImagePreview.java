// Stand-in for the BigImageViewer library (cc.shinichi.library): previews a list of images full screen.
// start() opens a black full-screen dialog with a pager of the images (loaded with Glide), beginning at
// the given index; a tap closes it, a page counter shows when asked, and with drag-close on a fling
// downwards closes it too.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImagePreview {

    /** Which size of an image is loaded: here always the image as given. */
    public enum LoadStrategy {
        AlwaysOrigin
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private WeakReference<Context> contextRef = new WeakReference<>(null);
    private int index;
    private List<String> imageList = new ArrayList<>();
    private boolean showIndicator = true;
    private boolean enableDragClose;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        contextRef = new WeakReference<>(context);
        return this;
    }

    /** The image shown first, counted from 0. */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList != null ? imageList : new ArrayList<>();
        return this;
    }

    /** Whether "n/total" is shown under the images. */
    public ImagePreview setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    /** Whether a fling downwards closes the preview. */
    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        // The argument is dropped, whereas the library keeps the strategy and uses it to choose
        // between a thumbnail and the original image.
        return this;
    }

    public void start() {
        Context context = contextRef.get();
        // A missing context or an empty image list makes start() return silently here, while the
        // library's start() throws an IllegalArgumentException in both cases.
        if (context == null || imageList.isEmpty()) {
            return;
        }
        List<String> images = new ArrayList<>(imageList);
        // The images open in a full-screen dialog over the current screen, whereas the library's
        // start() launches its own preview activity.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                Glide.with(container.getContext()).load(images.get(position)).into(image);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(0, 0, 0, (int) (32 * context.getResources().getDisplayMetrics().density));
        indicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + images.size());
            }
        });

        if (enableDragClose) {
            GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (velocityY > Math.abs(velocityX) && velocityY > 1000) {
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            pager.setOnTouchListener((v, event) -> {
                detector.onTouchEvent(event);
                return false;
            });
        }

        // An index outside the list is clamped into range here; the library refuses an index past
        // the end with an exception.
        int first = Math.max(0, Math.min(index, images.size() - 1));
        indicator.setText((first + 1) + "/" + images.size());
        pager.setCurrentItem(first, false);
        dialog.setContentView(root);
        dialog.show();
    }
}
