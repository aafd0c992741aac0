/*
 * Wraps Glide image loads for ImageViews behind one helper object. Each load method builds a
 * RequestOptions with placeholder, error drawable, caching and crop settings, then starts an
 * asynchronous load from a URL, byte array or Bitmap and returns at once. Several loads use custom
 * targets that, when the drawable arrives, size the ImageView by whether the image is wider than
 * tall; one overload also sizes a surrounding NineGridlayout. Inner BitmapTransformation classes
 * do the rotation, circle crop and rounded-rect drawing that the circle, round and rotate methods
 * hand to Glide. These classes are inner, not static, so each needs an enclosing GlideManager,
 * which the calling method supplies.
 */
package com.belvivia.bba.utils;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.belvivia.bba.R;

import java.security.MessageDigest;

/**
 * Declares no instance fields, so one GlideManager can serve any number of loads; its inner
 * transform classes still need an instance to be created.
 */
public class GlideManager {

    public static String LOAD_BITMAP = "GLIDEUTILS_GLIDE_LOAD_BITMAP";
    public static String LOAD_GIF = "GLIDEUTILS_GLIDE_LOAD_GIF";

    /**
     * A load bound to its ImageView: a new load into the view cancels the one before it, and a
     * cleared load leaves the placeholder. Glide applies no placeholder or error drawable to it.
     */
    private abstract static class ThumbTarget extends CustomViewTarget<ImageView, Drawable> {
        ThumbTarget(ImageView imageView) {
            super(imageView);
        }

        /**
         * Glide calls this when it clears the load, for example when the view is given a new
         * request. Putting the placeholder back means the view stops showing a drawable that Glide
         * has taken back.
         */
        @Override
        protected void onResourceCleared(@Nullable Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }

        /**
         * Left empty, so a failure keeps whatever the view already shows, such as a thumbnail that
         * arrived before the full image failed.
         */
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
        }
    }


    /**
     * res serves as both placeholder and error image. centerCrop scales the image to fill the
     * view's bounds and crops the overflow, and dontAnimate skips the fade, so the image replaces
     * the placeholder at once.
     */
    public void LoadContextBitmap(Context context, String url, ImageView imageView,int res) {
        // A freshly made RequestOptions is changed in place by each setter below, which is why
        // their return values can be dropped.
        RequestOptions options = new RequestOptions();
        options.placeholder(res);
        options.error(res);
        options.centerCrop();
        options.dontAnimate();
        Glide.with(context).load(url).apply(options).into(imageView);
    }


    /**
     * Gives both the ImageView and the NineGridlayout holding it a fixed box chosen by
     * orientation: 220 by 143 dp when the image is wider than tall, otherwise 220 by 300 dp. A
     * square image therefore gets the tall box.
     */
    public void LoadContextThumbOneBitmap(final Context context, final String url, final ImageView imageView,final int placeid,final NineGridlayout nineGridlayout) {
        RequestOptions options = new RequestOptions();
        options.placeholder(placeid);
        options.error(placeid);
        // false keeps the memory cache in use, which matches Glide's default.
        options.skipMemoryCache(false);
        options.dontAnimate();
        options.centerCrop();
        // SIZE_ORIGINAL makes Glide decode at the source's full pixel size rather than the view's
        // current size, since the view is only resized after the image arrives.
        options.override(Target.SIZE_ORIGINAL);
        // The target is bound to the ImageView, so a new load into a reused view cancels the one
        // before it. Only onResourceReady and a cleared load write to the view.
        // thumbnail(0.1f) first delivers a copy at 10% of the full size, so this callback can run
        // twice, once for the thumbnail and once for the full image.
        Glide.with(context).load(url).apply(options).thumbnail(0.1f).into(new ThumbTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if(resource!=null){
                    // On the thumbnail call these are the small copy's sizes, and on the second
                    // call the full image's. Both share roughly the same aspect ratio, so both
                    // calls normally pick the same box.
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    // The view must already have LayoutParams, as it does once added to a parent.
                    // The object is changed in place and then set again so the view requests a new
                    // layout.
                    final ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
                    // A 1080x720 photo has width > height and takes the 220x143 dp box. A 720x1080
                    // or 500x500 image takes the 220x300 dp box.
                    if(width>height){
                        layoutParams.width = ScreenUtils.dipToPx(220, context);
                        layoutParams.height = ScreenUtils.dipToPx(143, context);

                        ViewGroup.LayoutParams rvparams = nineGridlayout.getLayoutParams();
                        rvparams.height = layoutParams.height;
                        rvparams.width = layoutParams.width;

                        // The grid gets exactly the single image's size, so it wraps just this one
                        // child.
                        nineGridlayout.setLayoutParams(rvparams);
                        // Places the image at its new size straight away, before the layout pass
                        // that setLayoutParams asks for.
                        imageView.layout(0,0,layoutParams.width,layoutParams.height);
                    }else {
                        layoutParams.width = ScreenUtils.dipToPx(220, context);
                        layoutParams.height = ScreenUtils.dipToPx(300, context);

                        ViewGroup.LayoutParams rvparams = nineGridlayout.getLayoutParams();
                        rvparams.height = layoutParams.height;
                        rvparams.width = layoutParams.width;

                        nineGridlayout.setLayoutParams(rvparams);
                        imageView.layout(0,0,layoutParams.width,layoutParams.height);
                    }
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageDrawable(resource);
                }else{
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(placeid);
                }
            }

        });
    }

    /**
     * Uses the same orientation-based box as the overload above, but only the ImageView is
     * resized. Cropping comes from the CENTER_CROP scale type set on the view, not from a
     * transform in the options.
     */
    public void LoadContextThumbOneBitmap(final Context context, String url, final ImageView imageView,final int placeid) {
        RequestOptions options = new RequestOptions();
        options.placeholder(placeid);
        options.error(placeid);
        // RESOURCE writes only the decoded, transformed result to disk, not the original
        // downloaded data.
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.dontAnimate();
        options.override(Target.SIZE_ORIGINAL);
        // Bound to the ImageView as above, so a reused view shows only its latest load.
        Glide.with(context).load(url).apply(options).thumbnail(0.1f).into(new ThumbTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if(resource!=null){
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    final ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
                    if(width>height){
                        layoutParams.width = ScreenUtils.dipToPx(220, context);
                        layoutParams.height = ScreenUtils.dipToPx(143, context);
                    }else {
                        layoutParams.width = ScreenUtils.dipToPx(220, context);
                        layoutParams.height = ScreenUtils.dipToPx(300, context);
                    }
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageDrawable(resource);
                }else{
                    Log.e("SSSS","\u8fd9\u4e2a\u6ca1\u52a0\u8f7d\u5904\u7406\u554a");
                }
            }

        });
    }

    /**
     * Loads straight into the ImageView, so Glide sizes the request to the view and shows the
     * placeholder and error image itself. thumbnail(0.1f) first shows a copy at a tenth of the
     * target size, for example 40x30 px for a 400x300 px view.
     */
    public void LoadContextThumbBitmap(Context context, String url, ImageView imageView,int res) {
        RequestOptions options = new RequestOptions();
        options.placeholder(res);
        options.error(res);
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.dontAnimate();
        options.centerCrop();
        Glide.with(context)
                .load(url)
                .apply(options)
                .thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * Same load as LoadContextThumbBitmap, except that with a null context it returns without
     * touching the view.
     */
    public void LoadContextNineThumbOneBitmap(Context context, String url, final ImageView imageView,int res) {
        if(context!=null){
            RequestOptions options = new RequestOptions();
            options.placeholder(res);
            options.error(res);
            options.dontAnimate();
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            options.centerCrop();
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .thumbnail(0.1f)
                    .into(imageView);
        }
    }

    /**
     * Stretches the ImageView to MATCH_PARENT in both directions and shows the drawable
     * centre-cropped.
     */
    public void LoadContextThumbBigMp4Bitmap(final Context context, String url, final ImageView imageView, final int placeid) {
        RequestOptions options = new RequestOptions();
        options.placeholder(placeid);
        options.error(placeid);
        options.skipMemoryCache(false);
        options.dontAnimate();
        options.centerCrop();
        // A SimpleTarget built with no size loads at the original image size. It is not bound to
        // the view, so Glide does not cancel it when the same ImageView is given another load.
        Glide.with(context).load(url).apply(options).thumbnail(0.1f).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if(resource!=null){
                    long width = resource.getIntrinsicWidth();
                    long height = resource.getIntrinsicHeight();
                    final ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
                    // Fills the parent whatever the image's size; CENTER_CROP then trims the
                    // longer side to the view's aspect ratio.
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageDrawable(resource);
                }else{
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(placeid);
                }
            }

        });
    }


    /**
     * Uses the same 220x143 or 220x300 dp sizing as LoadContextThumbOneBitmap, but through a
     * SimpleTarget, so it loads at original size and is not cancelled when the view is reused. The
     * image's orientation alone decides which box the view gets.
     */
    public void LoadContextThumbOneMp4Bitmap(final Context context, final String url, final ImageView imageView, final JZVideoPlayerStandard jcVideoPlayerStandard, final int placeid) {
        RequestOptions options = new RequestOptions();
        options.placeholder(placeid);
        options.error(placeid);
        options.skipMemoryCache(false);
        options.dontAnimate();
        options.centerCrop();
        Glide.with(context).load(url).apply(options).thumbnail(0.1f).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if(resource!=null){
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    final ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
                    if(width>height){
                        layoutParams.width = ScreenUtils.dipToPx(220, context);
                        layoutParams.height = ScreenUtils.dipToPx(143, context);
                        if(url.contains(".mp4")){
                        }else{

                        }
                    }else {
                        layoutParams.width = ScreenUtils.dipToPx(220, context);
                        layoutParams.height = ScreenUtils.dipToPx(300, context);
                        if(url.contains(".mp4")){
                        }else{

                        }
                    }
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageDrawable(resource);
                }else{
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(placeid);
                }
            }

        });
    }


    /**
     * Takes the same steps as LoadContextThumbBigMp4Bitmap, with the same options and the same
     * MATCH_PARENT sizing in the target.
     */
    public void LoadContextThumbOneMp4Bitmap(Context context, String url, final ImageView imageView,final int placeid) {
        RequestOptions options = new RequestOptions();
        options.placeholder(placeid);
        options.error(placeid);
        options.skipMemoryCache(false);
        options.dontAnimate();
        options.centerCrop();
        Glide.with(context).load(url).apply(options).thumbnail(0.1f).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if(resource!=null){
                    long width = resource.getIntrinsicWidth();
                    long height = resource.getIntrinsicHeight();
                    final ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageDrawable(resource);
                }else{
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(placeid);
                }
            }

        });
    }


    /**
     * A null or empty URL returns at once and leaves the view as it was. Otherwise the load skips
     * the disk cache entirely, so an image not found in memory is fetched from its source again.
     */
    public void LoadNormalBitmap(Context context, String url, ImageView imageView) {
        if (url != null && !"".equals(url.toString())) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }

    }


    /**
     * The two apply calls merge: the first sets the circle transform and the second adds cache and
     * placeholder settings. A later apply overrides an earlier one only for settings both of them
     * set.
     */
    public void LoadContextCircleBitmap(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(R.mipmap.car_owner_header);
        options.error(R.mipmap.car_owner_header);
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(context))).apply(options).into(imageView);
    }

    /**
     * Decodes from the given byte array instead of a URL. It uses the same circle transform with
     * its invisible 1 dp border and shows placeid while loading or on error.
     */
    public void LoadContextCircleBitmap(Context context, byte[] bytes, ImageView imageView, int placeid) {
        RequestOptions options = new RequestOptions().placeholder(placeid).error(placeid).dontAnimate().skipMemoryCache(false);
        Glide.with(context).load(bytes).thumbnail(0.1f).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(context))).apply(options).into(imageView);
    }


    /**
     * Uses a circle crop with the white stroke from GlideBorderCircleTransform and Glide's default
     * disk cache strategy. The header image is both placeholder and error drawable.
     */
    public void LoadContextBorderCircleBitmap(Context context, String url, ImageView imageView, int bordercolor) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.car_owner_header);
        options.error(R.mipmap.car_owner_header);
        options.skipMemoryCache(false);
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new GlideBorderCircleTransform(context, bordercolor)))
                .apply(options)
                .into(imageView);
    }


    /**
     * Same circle-and-white-stroke load as above, with the caller's resourceid as placeholder and
     * error, and only the transformed result cached on disk.
     */
    public void LoadContextBorderCircleBitmap(Context context, String url, ImageView imageView, int resourceid, int bordercolor) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(resourceid);
        options.error(resourceid);
        options.skipMemoryCache(false);
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new GlideBorderCircleTransform(context, bordercolor)))
                .apply(options)
                .into(imageView);
    }

    /**
     * Takes a plain View but casts it to ImageView, so passing any other View type throws
     * ClassCastException here. It uses Glide's built-in circle crop, so no border ring is drawn.
     */
    public void LoadContextCircleBitmap(Context context, String url, View imageView, int resouceid) {
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(resouceid)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(resouceid)
                .skipMemoryCache(false)
                .dontAnimate();
        Glide.with(context)
                .load(url)
                .thumbnail(0.1f)
                .apply(options)
                .into((ImageView) imageView);
    }


    /**
     * Circle crop with a 1 dp stroke in bordercolor, drawn by the two-argument
     * GlideCircleTransform.
     */
    public void LoadContextRectCircleBitmap(Context context, String url, ImageView imageView, int bordercolor) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(R.mipmap.car_owner_header);
        options.error(R.mipmap.car_owner_header);
        options.skipMemoryCache(false);
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(context, bordercolor)))
                .apply(options)
                .into(imageView);
    }

    /**
     * Hands resourceid and bordercolor to the three-argument GlideCircleTransform constructor,
     * which decides what each one controls. The placeholder is fixed to the header image.
     */
    public void LoadContextRectCircleBitmap(Context context, String url, ImageView imageView, int resourceid, int bordercolor) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(R.mipmap.car_owner_header);
        options.error(R.mipmap.car_owner_header);
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(context, resourceid, bordercolor)))
                .apply(options)
                .into(imageView);
    }

    /**
     * Same transform as the overload above, with defaultImage as both placeholder and error.
     */
    public void LoadContextRectCircleBitmap(Context context, String url, ImageView imageView, int resourceid, int bordercolor, int defaultImage) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(defaultImage);
        options.error(defaultImage);

        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(context, resourceid, bordercolor)))
                .apply(options)
                .into(imageView);
    }

    /**
     * No placeholder, error or cache options are set: only the circle crop with its transparent 1
     * dp stroke.
     */
    public void LoadfragmentCircleBitmap(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(context)))
                .into(imageView);
    }

    /**
     * Takes the same steps as LoadfragmentCircleBitmap.
     */
    public void LoadSupportv4FragmentCircleBitmap(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(context)))
                .into(imageView);
    }

    /**
     * A negative strength picks GlideRoundTransform with its 4 dp default radius. Otherwise
     * strength goes to RoundedCorners as a radius in pixels, so 12 gives 12 px corners.
     */
    public void LoadContextRoundBitmap(Context context, String url, ImageView imageView, int strength) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(R.mipmap.car_owner_header);
        options.error(R.mipmap.car_owner_header);
        options.centerCrop();
        if (strength < 0) {
            options.transform(new GlideRoundTransform(context));
            Glide.with(context).load(url).apply(options).into(imageView);
        } else {
            options.transform(new RoundedCorners(strength));
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }


    /**
     * Runs an in-memory Bitmap through Glide so that GlideRoundTransform can round it with
     * strength as the radius in dp. The result is set on the view only when both the view and the
     * bitmap are non-null.
     */
    public void LoadContextRoundToBitmap(final Context context, Bitmap bitmap, final ImageView imageView, int strength) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(R.mipmap.iv_normal_header);
        options.error(R.mipmap.iv_normal_header);
        options.transform(new GlideRoundTransform(context, strength));
        // This target is not bound to the view, so a later load into the same ImageView does not
        // cancel this one.
        Glide.with(context).asBitmap().load(bitmap).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if(imageView!=null&&resource!=null){
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    /**
     * When strength is negative, no centerCrop is applied. When it is zero or more, centerCrop is
     * applied before RoundedCorners.
     */
    public void LoadContextRoundBitmap(Context context, String url, ImageView imageView, int strength, int imgid) {
        RequestOptions options = new RequestOptions();
        options.placeholder(imgid);
        options.error(imgid);
        if (strength < 0) {
            options.transform(new GlideRoundTransform(context));
            Glide.with(context).load(url).apply(options).into(imageView);
        } else {
            options.centerCrop();
            // MultiTransformation runs CenterCrop first and feeds its output to RoundedCorners.
            // With a 300x200 px view and strength 16, the 300x200 crop gets 16 px corners.
            options.transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(strength)));
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

     
    /**
     * Draws the image with GlideBorderRoundTransform's default of 4 dp.
     */
    public void LoadContextRoundBorderBitmap(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.car_img_bg);
        options.error(R.mipmap.car_img_bg);
        options.centerCrop();
        options.transform(new GlideBorderRoundTransform(context));
        Glide.with(context).load(url).apply(options).into(imageView);
    }


    /**
     * radius is in dp and is passed to GlideBorderWhiteRoundTransform, which uses it for both the
     * corner radius and the stroke width.
     */
    public void LoadContextWhiteRoundBorderBitmap(Context context, String url, ImageView imageView, int radius) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        options.placeholder(R.mipmap.car_img_bg);
        options.error(R.mipmap.car_img_bg);
        options.centerCrop();
        options.transform(new GlideBorderWhiteRoundTransform(context, radius));
        Glide.with(context).load(url).apply(options).into(imageView);
    }


    /**
     * Glide.with(fragment) ties the load to that fragment's lifecycle. A negative strength uses
     * the 4 dp default radius; otherwise strength is the radius in dp.
     */
    public void LoadfragmentRoundBitmap(Fragment fragment, String url, ImageView imageView, int strength) {
        if (strength < 0) {
            Glide.with(fragment).load(url).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(fragment.getActivity()))).into(imageView);
        } else {
            Glide.with(fragment).load(url).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(fragment.getActivity(), strength))).into(imageView);
        }

    }

    /**
     * Same branching as LoadfragmentRoundBitmap, with the load's lifecycle taken from the context.
     */
    public void LoadSupportv4FragmentRoundBitmap(Context context, String url, ImageView imageView, int strength) {
        if (strength < 0) {
            Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context))).into(imageView);
        } else {
            Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(context, strength))).into(imageView);
        }
    }

    /**
     * rotrort is unboxed into the float constructor parameter, so a null Float throws
     * NullPointerException before any load starts.
     */
    public void LoadContextRotateBitmap(Context context, String url, ImageView imageView, Float rotrort) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RotateTransformation(context, rotrort)))
                .into(imageView);
    }
    
    /**
     * Takes the same steps as LoadContextRotateBitmap.
     */
    public void LoadFragmentRotateBitmap(Context context, String url, ImageView imageView, Float rotrort) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RotateTransformation(context, rotrort)))
                .into(imageView);
    }

    /**
     * Takes the same steps as LoadContextRotateBitmap.
     */
    public void LoadSupportv4FragmentRotateBitmap(Context context, String url, ImageView imageView, Float rotrort) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RotateTransformation(context, rotrort)))
                .into(imageView);
    }

    /**
     * Rotates the whole bitmap by a fixed angle in degrees. outWidth and outHeight are not used,
     * so the result's size depends only on the source and the angle.
     */
    public class RotateTransformation extends BitmapTransformation {

        private float rotateRotationAngle = 0f;

        public RotateTransformation(Context context, float rotateRotationAngle) {
            this.rotateRotationAngle = rotateRotationAngle;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();
            // postRotate turns about the origin, with positive angles clockwise on screen.
            matrix.postRotate(rotateRotationAngle);
            // createBitmap maps the source through the matrix into a new bitmap just large enough
            // for the rotated image, so 90 degrees turns a 400x300 source into 300x400. The final
            // true turns on filtering for smoother edges.
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }

    /**
     * Cuts the centred square from the source, paints it as a disc and strokes a ring just inside
     * the disc's edge.
     */
    public class GlideCircleTransform extends BitmapTransformation {

        private Paint mBorderPaint;
        private float mBorderWidth;

        /**
         * Border colour 0 is fully transparent ARGB, so the 1 dp ring is drawn but cannot be seen.
         */
        public GlideCircleTransform(Context context) {
            this(context, 0);
        }

        public GlideCircleTransform(Context context, int bordercolor) {
            this.mBorderWidth = ScreenUtils.dipToPx(1, context);
            this.mBorderPaint = new Paint();
            this.mBorderPaint.setDither(true);
            this.mBorderPaint.setAntiAlias(true);
            this.mBorderPaint.setColor(bordercolor);
            this.mBorderPaint.setStyle(Paint.Style.STROKE);
            this.mBorderPaint.setStrokeWidth(mBorderWidth);
        }

        /**
         * resourceid becomes the ring's paint colour and bordercolor becomes its stroke width in
         * pixels, with no dp conversion.
         */
        public GlideCircleTransform(Context context, int resourceid, int bordercolor) {
            this.mBorderWidth = bordercolor;
            this.mBorderPaint = new Paint();
            this.mBorderPaint.setDither(true);
            this.mBorderPaint.setAntiAlias(true);
            this.mBorderPaint.setColor(resourceid);
            this.mBorderPaint.setStyle(Paint.Style.STROKE);
            this.mBorderPaint.setStrokeWidth(mBorderWidth);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // The square's side is the shorter source edge minus half the border width, truncated.
            // A 300x200 source with a 3 px border gives (int)(200 - 1.5) = 198.
            int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
            // These offsets centre the square; for the example above x = (300 - 198) / 2 = 51 and
            // y = (200 - 198) / 2 = 1.
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // Takes a size-by-size ARGB_8888 bitmap from Glide's pool, creating one when the pool
            // gives none. get, unlike getDirty, returns it cleared, so everything outside the disc
            // stays transparent.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The square and the canvas both start at 0,0 at the same size, so the CLAMP shader
            // maps pixels one to one and drawCircle paints only the disc.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // Turns on bitmap filtering for every draw on this canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
            // A radius of half the side makes the disc touch all four edges; size 198 gives r =
            // 99.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            mBorderPaint.setAntiAlias(true);
            if (mBorderPaint != null) {
                // The ring's centre line lies half a stroke inside the edge, so the whole stroke
                // stays in the bitmap. With a 3 px stroke it is drawn at radius 97.5 and covers 96
                // to 99.
                canvas.drawCircle(r, r, r - mBorderWidth / 2, mBorderPaint);
            }
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }
    }

    /**
     * Uses the same square cut, disc and ring as GlideCircleTransform. mBorderWidth is never
     * assigned and keeps Java's default 0, so the square is the full shorter edge and the ring's
     * centre line lies on the disc's edge.
     */
    public class GlideBorderCircleTransform extends BitmapTransformation {

        private Paint mBorderPaint;
        private float mBorderWidth;

        // The border is always white with a 1dp stroke; the colour argument is not used.
        public GlideBorderCircleTransform(Context context, int bordercolor) {
            int strokeWidth = ScreenUtils.dipToPx(1, context);
            this.mBorderPaint = new Paint();
            this.mBorderPaint.setDither(true);
            this.mBorderPaint.setAntiAlias(true);
            this.mBorderPaint.setColor(Color.parseColor("#FFFFFF"));
            this.mBorderPaint.setStyle(Paint.Style.STROKE);
            this.mBorderPaint.setStrokeWidth(strokeWidth);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            mBorderPaint.setAntiAlias(true);
            if (mBorderPaint != null) {
                canvas.drawCircle(r, r, r - mBorderWidth / 2, mBorderPaint);
            }
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }
    }


    /**
     * Draws the source inside a rounded rectangle of its own size, leaving the four corners
     * transparent.
     */
    public class GlideRoundTransform extends BitmapTransformation {

        private float radius = 0f;

        public GlideRoundTransform(Context context, int dp) {
            // The pixel radius is system display density times dp, read from
            // Resources.getSystem(), so the context does not affect it. At density 2.75, 4 dp
            // gives 11 px.
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        public GlideRoundTransform(Context context) {
            this(context, 4);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            return roundCrop(pool, toTransform);
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Same pooled, cleared ARGB_8888 bitmap as in circleCrop, here at the source's full
            // size.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The rectangle covers the whole source, so only the corners lose pixels; a 12 px
            // radius clears a 12 px quarter-circle in each corner.
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }
    }


    /**
     * Does the same rounded-rect drawing as GlideRoundTransform, but through one Paint kept in a
     * field and reused on every call.
     */
    public class GlideBorderRoundTransform extends BitmapTransformation {

        private Paint mBorderPaint;
        private float radius = 0f;
        private float mBorderWidth;

        public GlideBorderRoundTransform(Context context, int dp) {
            // dp sets both the corner radius here and the stroke width below; the default of 4 dp
            // at density 3 gives a 12 px radius.
            radius = Resources.getSystem().getDisplayMetrics().density * dp;
            this.mBorderWidth = ScreenUtils.dipToPx(dp, context);
            this.mBorderPaint = new Paint();
            this.mBorderPaint.setDither(true);
            this.mBorderPaint.setAntiAlias(true);
            this.mBorderPaint.setColor(Color.parseColor("#0077FF"));
            this.mBorderPaint.setStyle(Paint.Style.STROKE);
            this.mBorderPaint.setStrokeWidth(mBorderWidth);
        }

        public GlideBorderRoundTransform(Context context) {
            this(context, 4);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundCrop(pool, toTransform);
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            // The shader is set on the border paint, which is switched to FILL so drawRoundRect
            // paints the whole image inside the rounded rect. The stroke
            // color is replaced by the shader.
            mBorderPaint.setStyle(Paint.Style.FILL);
            mBorderPaint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            mBorderPaint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, mBorderPaint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }
    }

    /**
     * Draws exactly as GlideBorderRoundTransform does. The white set in the constructor gives way
     * to the shader at draw time, just as it does there.
     */
    public class GlideBorderWhiteRoundTransform extends BitmapTransformation {

        private Paint mBorderPaint;
        private float radius = 0f;
        private float mBorderWidth;

        public GlideBorderWhiteRoundTransform(Context context, int dp) {
            // With a radius of 6 dp at density 3, the corners are 18 px.
            radius = Resources.getSystem().getDisplayMetrics().density * dp;
            this.mBorderWidth = ScreenUtils.dipToPx(dp, context);
            this.mBorderPaint = new Paint();
            this.mBorderPaint.setDither(true);
            this.mBorderPaint.setAntiAlias(true);
            this.mBorderPaint.setColor(Color.parseColor("#FFFFFF"));
            this.mBorderPaint.setStyle(Paint.Style.STROKE);
            this.mBorderPaint.setStrokeWidth(mBorderWidth);
        }

        public GlideBorderWhiteRoundTransform(Context context) {
            this(context, 4);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return roundCrop(pool, toTransform);
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            // Style and shader are set again on each call before drawing, so the fill covers this
            // call's source bitmap rather than one left on the shared paint by an earlier call.
            mBorderPaint.setStyle(Paint.Style.FILL);
            mBorderPaint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            mBorderPaint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, mBorderPaint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }
    }


}
