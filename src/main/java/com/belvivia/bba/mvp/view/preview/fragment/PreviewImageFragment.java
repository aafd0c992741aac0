/*
 * Shows one page of a preview pager as an image or an mp4 video, chosen by an index into the host
 * PreviewShowActivity's path list. The index is stored in the arguments by newFragment, and the
 * host is cast in onAttach. onResume loads the media each time the page is shown, and onPause
 * releases the players. Tapping the image or the video thumbnail finishes the host with the
 * reverse shared-element transition.
 */
package com.belvivia.bba.mvp.view.preview.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.preview.PreviewShowActivity;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.MyJCVideoPlayer;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;

import java.util.List;

public class PreviewImageFragment extends Fragment {
    private PreviewShowActivity activity;
    private ImageView image;
    private MyJCVideoPlayer vv_view;
    //记录当前是第几个
    private int index;

    private GlideUtils glideUtils;

    /**
     * Keeps the index in the fragment arguments, which the framework restores when it recreates
     * the fragment.
     */
    public static Fragment newFragment(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        PreviewImageFragment fragment = new PreviewImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // PreviewShowActivity.
        activity = (PreviewShowActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newFragment, because without arguments getArguments returns
        // null.
        index = getArguments().getInt("index");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_preview, container, false);
        image = view.findViewById(R.id.iv_img);
        vv_view = view.findViewById(R.id.vv_view);
        glideUtils = new GlideUtils();

        image.setOnClickListener(v -> {
            /*返回图片到源Activity，并在源Activity移除activity共享*/
            activity.supportFinishAfterTransition();
        });

        // Starts the host's postponed enter transition just before the image first draws. The
        // listener removes itself first so this runs only once, and returning true lets the frame
        // draw.
        image.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                image.getViewTreeObserver().removeOnPreDrawListener(this);
                getActivity().supportStartPostponedEnterTransition();
                return true;
            }
        });
        vv_view.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.supportFinishAfterTransition();
            }
        });
        // The video view has the same one-shot hook, so whichever view draws first starts the
        // transition.
        vv_view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                vv_view.getViewTreeObserver().removeOnPreDrawListener(this);
                getActivity().supportStartPostponedEnterTransition();
                return true;
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to a page reloads its media and sets up the player
        // again.
        String url = (String) activity.getPathList().get(index);
        int type = getActivity().getIntent().getIntExtra("type", 0);  //type有值是单张车辆图片视频，没有值是网络的是查车
        Log.e("SSSS", "加载的url:" + url);
        // An empty or null path shows a message and closes the whole preview activity, not just
        // this page.
        if (url == null || "".equals(url)) {
            ToastUtils.showMessage("不能预览此图片或者视频！");
            if(getActivity()!=null) {
                getActivity().finish();
            }
        } else {
            RequestOptions options = new RequestOptions();
            options.dontAnimate();
            // For type 5 the path is loaded as given. Other types are first passed through
            // StringUtils.getImageUrl, and the same split is used for the video below.
            if (type == 5) {
                Glide.with(activity).load((String) activity.getPathList().get(index))
                        .apply(options)
                        .into(image);
            } else {
                Glide.with(activity).load(StringUtils.getImageUrl((String) activity.getPathList().get(index)))
                        .apply(options)
                        .into(image);
            }

            // A path that contains ".mp4" anywhere shows the player. The image load above still
            // runs for these paths.
            if (url.contains(".mp4")) {
                vv_view.setVisibility(View.VISIBLE);
                if (type == 5) {
                    //视频的
                    glideUtils.getInstance().LoadContextThumbBigMp4Bitmap(getActivity(),url, vv_view.thumbImageView,R.mipmap.car_img_bg);
                    vv_view.setUp(url, 2, "");
                } else {
                    //查车
                    glideUtils.getInstance().LoadContextThumbOneMp4Bitmap(getActivity(),StringUtils.getImageUrl(url), vv_view.thumbImageView,R.mipmap.car_img_bg);
                    vv_view.setUp(StringUtils.getImageUrl(url), 0, "");
                }
                // Only the page the activity was opened at starts playing by itself. All other
                // players are released first, so at most one video plays.
                if (activity!=null&&activity.getStartPosition() == index) {
                    if (vv_view != null) {
                        JZVideoPlayerStandard.releaseAllVideos();
                        vv_view.startVideo();
                    }
                }

            } else {
                vv_view.setVisibility(View.GONE);
            }
        }
    }

    public void startCurrentVideoview(List<String> pathList) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every JZ player when the page pauses, so a page swiped away stops playing, and
        // onResume sets its player up again.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * Returns the image view as the shared element for the host's transition mapping.
     */
    public View getSharedElement() {
        return image;
    }
}
