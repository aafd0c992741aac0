/*
 * Shows one community post in a detail screen and lets the user like it, comment on it, reply to
 * or delete comments, share or forward it, and preview its images. initView wires the views and
 * listeners and asks the presenter for the post by the circlePostBaseId extra. The presenter
 * answers through getCirclePostSuccess, which fills the header, body, optional quoted or
 * process-step block, image grid, like state and comment list. Like, comment and delete successes
 * come back through the other View callbacks, and comment and delete successes fetch the post
 * again. The result Intent is updated with like state, list position and comment count so the
 * launching screen can refresh its row.
 */
package com.belvivia.bba.mvp.view.postdetail;

import android.annotation.SuppressLint;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.carfriend.PostBean;
import com.belvivia.bba.mvp.contract.carfirend.PostDetailContract;
import com.belvivia.bba.mvp.view.forward.ForwardActivity;
import com.belvivia.bba.mvp.presenter.carfriend.PostDetailPresenter;
import com.belvivia.bba.mvp.view.emojicon.EmojiconsFragment;
import com.belvivia.bba.mvp.view.group.adapter.GroupDetailImgAdapter;
import com.belvivia.bba.mvp.view.postdetail.adapter.PostDetailAdapter;
import com.belvivia.bba.mvp.view.postdetail.adapter.PostDetailImgNoAdapter;
import com.belvivia.bba.mvp.view.postdetail.adapter.PostDetailWorkAdapter;
import com.belvivia.bba.mvp.view.preview.PreviewShowActivity;
import com.belvivia.bba.mvp.view.send.interfaceLisetner.SoftKeyBoardListener;
import com.belvivia.bba.utils.BottomToTopPop;
import com.belvivia.bba.utils.CommonUtils;
import com.belvivia.bba.utils.DateUtils;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.InputManagerUtil;
import com.belvivia.bba.utils.ScreenAdapterUtil;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PostDetailActivity extends BaseActivity<PostDetailPresenter> implements PostDetailContract.View, InputManagerUtil.IOnGetHide, PostDetailAdapter.IOnClickPost {
    private static int IV_EXPRE = 0x1A;
    private static int IV_EXPRE_SOFT = 0x24;
    @BindView(R.id.app_layout)
    AppBarLayout app_layout;
    @BindView(R.id.cl_layout)
    CollapsingToolbarLayout cl_layout;
    @BindView(R.id.emojicons)
    FrameLayout emojicons;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_expre)
    ImageView iv_expre;
    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.ll_evaluation)
    LinearLayout ll_evaluation;
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    @BindView(R.id.qr_code)
    ImageView qr_code;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rlv_comment)
    RecyclerView rlv_comment;
    @BindView(R.id.rlv_img)
    RecyclerView rlv_img;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.tb_bar)
    Toolbar tb_bar;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_comment_notice)
    TextView tv_comment_notice;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_forward)
    TextView tv_forward;
    @BindView(R.id.tv_praise)
    TextView tv_praise;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_space)
    TextView tv_space;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.v_line)
    View v_line;
    /**
     * Set in initView to the Intent returned by getIntent(); its extras are handed back through
     * setResult.
     */
    private Intent backIntent;
    private Bundle bundle;
    private int circleGroupId;
    private String context;
    private GroupDetailImgAdapter detailImgAdapter;
    private int discussAmount;
    private GlideUtils glideUtils;
    private boolean hasJoin;
    private String headUrl;
    /**
     * Result of the notch check, passed to InputManagerUtil for its layout handling.
     */
    private boolean isScreen;
    private PostBean.ListBean listBean;
    private boolean thumbsOrNot;
    /**
     * Last AppBarLayout offset seen, so the keyboard is hidden only when the offset actually
     * changes and not on repeated callbacks with the same value.
     */
    private int verOffset = 0;
    /**
     * -1 until a like or unlike succeeds, then 1 for liked or 0 for not liked; sent back as the
     * "isSelect" result extra.
     */
    private int isThumbs = -1;
    private List<PostBean.ListBean.RepeatCirclePostBaseEntityBean.ResourceListBean> resourceListPost = new ArrayList<>();
    private PostDetailAdapter detailAdapter;
    private int circlePostBaseId;
    @BindView(R.id.tv_show_all)
    TextView tv_show_all;
    /**
     * Null until the first post load; onViewClick uses null to ignore taps on the comment button
     * before data arrives.
     */
    private List<PostBean.ListBean.DiscussListBean> discussList;
    @BindView(R.id.il_repeat)
    RelativeLayout il_repeat;
    @BindView(R.id.il_qr_share)
    RelativeLayout il_qr_share;
    private BottomToTopPop bottomToTopPop;
    private BottomToTopPop bottomToTopPop1;
    /**
     * Inflated once in initView and reused by every delete popup built in iOnClickDelTalk.
     */
    private View del_view;
    private EmojiconsFragment emojiconsFragment;
    private InputManagerUtil inputManagerUtil;
    @BindView(R.id.tv_repeat_name)
    TextView tv_repeat_name;
    @BindView(R.id.tv_repeat_content)
    TextView tv_repeat_content;
    @BindView(R.id.v_span)
    View v_span;
    @BindView(R.id.rlv_repeat_content)
    RecyclerView rlv_repeat_content;
    private String publishUserName;
    private String publicUserIntroduction;
    private String publishPostType;
    private List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList;
    private boolean repeatOrNot;
    private PostDetailWorkAdapter postDetailWorkAdapter;
    /**
     * Toggle for the emoji button: false means the keyboard mode is active and the next tap opens
     * the emoji panel; true means the panel is open and the next tap goes back to the keyboard.
     */
    private boolean isClick;
    boolean flag;
    private PostDetailImgNoAdapter imgNoAdapter;
    private PostBean.ListBean.RepeatCirclePostBaseEntityBean repeatBean;

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled on
     * the main looper, which lets MyTimerTask change the input field from the Timer thread through
     * it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //长按删除时,用定时器算出的内容更新输入框
            if (msg.what == 1002) {
                // Message 1002 carries the text with its last character already removed; the
                // cursor is put at the end so the next trimmed step continues from there.
                et_input.setText(msg.obj.toString());
                et_input.setSelection(msg.obj.toString().length());
            }
        }
    };
    /**
     * mTask and timer drive the repeated delete while the emoji panel's delete key is held;
     * itemLongClick starts them, and itemTouchUp or an empty field stops them.
     */
    private MyTimerTask mTask;
    private Timer timer;

    @Override
    protected PostDetailPresenter createPresenter() {
        return new PostDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        Log.e("isSoft", getIntent().getBooleanExtra("isSoft", false) + " ");
        // When the caller asks for the keyboard ("isSoft" true) it opens with the screen;
        // otherwise it starts hidden.
        if (getIntent().getBooleanExtra("isSoft", false)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        isScreen = ScreenAdapterUtil.hasNotchScreen(this);
        Log.e("SSSS", isScreen + "--");
        //设置状态栏黑色字体
        StatusBarUtil.darkMode(PostDetailActivity.this);
        tv_title.setVisibility(View.GONE);
        glideUtils = new GlideUtils();
        cl_layout.setTitleEnabled(false);
        //给输入框设置默认焦点
        et_input.setFocusable(true);
        et_input.setFocusableInTouchMode(true);
        backIntent = getIntent();
        // Extras read here default to 0 when absent, so a missing circlePostBaseId requests post
        // 0.
        del_view = View.inflate(this, R.layout.del_discuss_item, null);
        circlePostBaseId = getIntent().getIntExtra("circlePostBaseId", 0);
        circleGroupId = getIntent().getIntExtra("circleGroupId", 0);
        publishPostType = getIntent().getStringExtra("publishPostType");
        //跟踪,评论 列表适配
        rlv_comment.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new PostDetailAdapter(this, new ArrayList<PostBean.ListBean.DiscussListBean>());
        rlv_comment.setAdapter(detailAdapter);
        detailAdapter.setiOnClickPost(this);
        //帖子详情接口
        if (mPresenter != null) {
            mPresenter.getCirclePostInfo(circlePostBaseId);
        }

        initPop();
        //创建软键盘监听
        inputManagerUtil = new InputManagerUtil(this, rl_bottom, isScreen);
        inputManagerUtil.showInputManager(et_input, mRootView, this);
        inputManagerUtil.setiOnGetHide(this);
        //AppBarLayout移动监听
        app_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // The collapse fraction is computed in whole percent before scaling, so with a total
            // range of 300 and offset -150, 150*100/300 = 50 and alpha = 1 - 0.5 = 0.5; an offset
            // of -1 gives 100/300 = 0 and alpha stays 1. At alpha 0.5 the avatar and name move
            // right by half of 20 dp and the name down by half of 8 dp, while car name and time
            // fade to half opacity.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 透明度百分比变化,全透显示0
                float alpha = 1 - (Math.abs(verticalOffset) * 100 / appBarLayout.getTotalScrollRange()) * 0.01f;
                //title标题跟随屏幕滑动
                iv_user_header.setTranslationX(ScreenUtils.dipToPx(20, PostDetailActivity.this) * (1 - alpha));
                tv_user_name.setTranslationX(ScreenUtils.dipToPx(20, PostDetailActivity.this) * (1 - alpha));
                tv_user_name.setTranslationY(ScreenUtils.dipToPx(8, PostDetailActivity.this) * (1 - alpha));
                tv_car_name.setAlpha(alpha);
                tv_time.setAlpha(alpha);
                //滑动时收起软键盘
                if (verOffset != verticalOffset) {
                    // Any scroll of the app bar closes the keyboard; verOffset is updated
                    // afterwards so a repeat of the same offset does nothing.
                    hintKeyBoard();
                    verOffset = verticalOffset;
                }
            }
        });
        // Touching the scroll area closes both the keyboard and the emoji panel; returning false
        // leaves the event to the scroll view so scrolling still works.
        scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (CommonUtils.isSoftShowing(PostDetailActivity.this)) {
                    CommonUtils.hideSoftInput(mRootView);
                }
                if (emojicons.getVisibility() == View.VISIBLE) {
                    emojicons.setVisibility(View.GONE);
                }
                return false;
            }
        });
        //输入框 底部切换
        et_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipped while the activity is finishing, so a late click does not bring the
                // bottom bar back.
                if (!isFinishing()) {
                    rl_bottom.setVisibility(View.VISIBLE);
                }
            }
        });

        // On API 22 and later, when a preview screen returns, this callback replaces the default
        // shared-element mapping with the image that matches the index the preview reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // bundle is set either when an image is tapped or in onActivityReenter; when
                    // it is null the default mapping is left untouched.
                    if (bundle != null) {
                        int index = bundle.getInt("index");
                        int top = bundle.getInt("position");
                        final List<String> list = (List<String>) bundle.getSerializable("imgList");
                        int type = bundle.getInt("type");
                        // Both collections are cleared so only the one image found below takes
                        // part in the return transition.
                        sharedElements.clear();
                        names.clear();
                        ImageView img = null;
                        // Types 0 and 2 name images in the post's own grid (rlv_img), types 1 and
                        // 3 images in the quoted block (rlv_repeat_content); index is the adapter
                        // position in that list.
                        if (type == 0 || type == 2) {
                            //图片
                            img = (ImageView) rlv_img.getLayoutManager().findViewByPosition(index).findViewById(R.id.iv_img);
                        } else if (type == 1 || type == 3) {
                            //转发
                            img = (ImageView) rlv_repeat_content.getLayoutManager().findViewByPosition(index).findViewById(R.id.iv_img);

                        }
                        // The URL at that index is the transition name; the same string is passed
                        // to makeSceneTransitionAnimation when the preview is opened, which is
                        // what lets the two sides match.
                        sharedElements.put(list.get(index), img);
                        // Cleared so a later transition without a new bundle falls back to the
                        // default mapping.
                        bundle = null;
                    }
                }
            });
        }
        // Keyboard show and hide decide which bottom-bar controls are visible: while typing, the
        // emoji and send buttons replace the comment, like and forward buttons.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int keyboardHeight) {
                Log.e("123", "000" + getIntent().getBooleanExtra("isSoft", false));
                iv_expre.setVisibility(View.VISIBLE);
                tv_send.setVisibility(View.VISIBLE);
                iv_expre.setImageResource(R.mipmap.new_expre_icon);
                // Only when the screen was opened with "isSoft" does the field get focus and a
                // cursor on keyboard show; otherwise it is made non-focusable.
                if (getIntent().getBooleanExtra("isSoft", false)) {

                    et_input.setFocusable(true);
                    et_input.setFocusableInTouchMode(true);
                    et_input.requestFocus();
                    et_input.setCursorVisible(true);
                } else {
                    et_input.setFocusable(false);
                    et_input.setFocusableInTouchMode(false);
                    et_input.setCursorVisible(false);
                }
                // If the emoji panel was open, the keyboard replaces it; else the action buttons
                // are hidden to make room for the input controls.
                if (emojicons.getVisibility() == View.VISIBLE) {
                    emojicons.setVisibility(View.GONE);
                } else {
                    tv_comment_notice.setVisibility(View.GONE);
                    tv_praise.setVisibility(View.GONE);
                    tv_forward.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int keyboardHeight) {
                // A reply hint set by iOnClickTalk is reset to the normal comment hint once the
                // keyboard closes, so the next send in iOnShowHide is a plain comment.
                if (et_input.getHint().toString().contains("" + getString(R.string.reply))) {
                    et_input.setHint("" + getString(R.string.edit_comment));
                }
                // With the emoji panel open the button shows the keyboard icon and send stays
                // available; with nothing open both input controls are hidden.
                if (emojicons.getVisibility() == View.VISIBLE) {
                    iv_expre.setImageResource(R.mipmap.iv_soft);
                    tv_send.setVisibility(View.VISIBLE);
                    iv_expre.setVisibility(View.VISIBLE);
                } else {
                    iv_expre.setVisibility(View.GONE);
                    tv_send.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Screen Y of the scroll view, measured once on first use; 0 means not measured yet.
     */
    private int nestedScrollViewTop;

    /**
     * 滚动到指定位置
     *
     * @param top 目标在屏幕上的纵坐标
     */
    public void scrollByDistance(int top) {
        // The first call records the scroll view's top on screen; later calls reuse it, so a
        // layout move after that point is not seen.
        if (nestedScrollViewTop == 0) {
            int[] point = new int[2];
            scrollview.getLocationOnScreen(point);
            nestedScrollViewTop = point[1];
        }
        // dy is the target's distance below the scroll view's top: with the view at 200 and the
        // comments header at 900, dy = 700, and the content is scrolled up by 700 pixels.
        int dy = top - nestedScrollViewTop;
        scrollview.fling(dy);
        scrollview.smoothScrollBy(0, dy);
    }

    /**
     * 非改装组列表
     */
    private void initGroupNormalList(PostBean.ListBean repeatCirclePostBaseEntity) {
        // Handles the case where the post itself is a MECHANIC process post: its steps are listed
        // in the quoted-block RecyclerView, whose LinearLayoutManager is set by the caller before
        // this runs.
        workProcedureStepList = repeatCirclePostBaseEntity.getWorkProcedureStepList();
        //流程
        rlv_repeat_content.setVisibility(View.VISIBLE);
        // With no steps the quoted block is hidden and the plain divider shown instead.
        if (workProcedureStepList != null && workProcedureStepList.size() > 0) {
            postDetailWorkAdapter = new PostDetailWorkAdapter(workProcedureStepList, this);
            rlv_repeat_content.setAdapter(postDetailWorkAdapter);

            if (workProcedureStepList != null && workProcedureStepList.size() > 0) {
                List<PostBean.ListBean.WorkProcedureStepListBean.ResourceEntityListBean> resourceEntityList = workProcedureStepList.get(0).getResourceEntityList();
                if (resourceEntityList != null && resourceEntityList.size() > 0) {
                    String imgUrl = resourceEntityList.get(0).getDownloadUrl();
                    // The first image of the first step is stored under "postImg";
                    // getCirclePostSuccess runs after this and overwrites the key when the post
                    // also has its own images.
                    SharedPreferencesHelper.getInstance().saveData("postImg", imgUrl);
                }

                postDetailWorkAdapter.setiOnClickPhoto(new PostDetailWorkAdapter.IOnClickPhoto() {
                    @Override
                    public void iOnClickItemPreview(List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList, int imageIndex, int postion) {

                    }

                    @Override
                    public void iOnClickPhotoShow(int position, List<String> list, ImageView imageView, int type, Context context, RecyclerView rlv_work) {

                    }


                });
            }
        } else {
            rlv_repeat_content.setVisibility(View.GONE);
            v_span.setVisibility(View.GONE);
            v_line.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Reply target set by iOnClickTalk and sent with the reply; name is overwritten by both
     * initGroupList and getCirclePostSuccess.
     */
    private String toInteractionUserPostType;
    private int toInteractionUserId;
    private String name;

    /**
     * 转发和改装帖子列表
     * imageType-0-普通图片
     * 1-转发图片
     * 2-改装帖子图片
     * 3-改装详情图片
     */
    private void initGroupList(PostBean.ListBean repeatCirclePostBaseEntity) {
        // Fills the quoted block for a forwarded post; a null forwarded entity means the source
        // post is gone, and the block then shows only the "already deleted" text.
        repeatBean = repeatCirclePostBaseEntity.getRepeatCirclePostBaseEntity();
        if (repeatBean != null) {
            tv_show_all.setVisibility(View.GONE);
            tv_repeat_name.setVisibility(View.VISIBLE);
            name = repeatBean.getPublishUserName();
            String nameC = "";
            // A null or empty author name falls back to the anonymous-user string, so the line
            // reads "@name(introduction)".
            if (repeatBean.getPublishUserName() == null || "".equals(repeatBean.getPublishUserName())) {
                nameC = "" + getString(R.string.user_no_name);
            } else {
                nameC = repeatBean.getPublishUserName();
            }
            tv_repeat_name.setText("@" + nameC + "(" + repeatBean.getPublicUserIntroduction() + ")");
            tv_repeat_content.setText(StringUtils.decode(StringUtils.replaceBlank(repeatBean.getContent())));
            //转发的是流程帖子
            if ("MECHANIC".equals(repeatBean.getPublishPostType())) {
                // A forwarded process post lists its steps vertically; any other forwarded post
                // shows its images below.
                rlv_repeat_content.setLayoutManager(new LinearLayoutManager(this));
                List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList = repeatBean.getWorkProcedureStepList();
                rlv_repeat_content.setVisibility(View.VISIBLE);
                if (workProcedureStepList != null && workProcedureStepList.size() > 0) {
                    postDetailWorkAdapter = new PostDetailWorkAdapter(workProcedureStepList, PostDetailActivity.this);
                    rlv_repeat_content.setAdapter(postDetailWorkAdapter);

                    postDetailWorkAdapter.setiOnClickPhoto(new PostDetailWorkAdapter.IOnClickPhoto() {
                        @Override
                        public void iOnClickItemPreview(List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList, int position, int postion) {

                        }

                        @Override
                        public void iOnClickPhotoShow(int position, List<String> list, ImageView imageView, int type, Context context, RecyclerView rlv_work) {
                        }

                    });
                } else {
                    // With no steps, the whole quoted block is hidden only if the name line is
                    // blank; otherwise just the list is hidden and the name and text stay.
                    if (StringUtils.isEmpty(tv_repeat_name.getText().toString().trim())) {
                        il_repeat.setVisibility(View.GONE);
                    } else {
                        rlv_repeat_content.setVisibility(View.GONE);
                    }
                }

            } else {
                //图片
                resourceListPost = repeatBean.getResourceList();
                v_span.setVisibility(View.VISIBLE);
                if (resourceListPost != null && resourceListPost.size() > 0) {
                    // Layout is chosen by image count: 1 image uses a single column with adapter
                    // mode 0; 2 or 4 use a 2-column grid with mode 1; 3, 5 or more, and also 6,
                    // use a 3-column grid with mode 2, since 6 is even but above 4.
                    if (resourceListPost.size() == 1) {
                        rlv_repeat_content.setLayoutManager(new LinearLayoutManager(this));
                        imgNoAdapter = new PostDetailImgNoAdapter(this, resourceListPost, 0);
                        rlv_repeat_content.setAdapter(imgNoAdapter);
                    } else {
                        if (resourceListPost.size() % 2 == 0 && resourceListPost.size() <= 4) {
                            rlv_repeat_content.setLayoutManager(new GridLayoutManager(this, 2));
                            imgNoAdapter = new PostDetailImgNoAdapter(this, resourceListPost, 1);
                            rlv_repeat_content.setAdapter(imgNoAdapter);
                        } else {
                            rlv_repeat_content.setLayoutManager(new GridLayoutManager(this, 3));
                            imgNoAdapter = new PostDetailImgNoAdapter(this, resourceListPost, 2);
                            rlv_repeat_content.setAdapter(imgNoAdapter);
                        }
                    }
                    if (imgNoAdapter != null) {
                        // Tapping a quoted image opens the preview with type 1; the same values
                        // are kept in bundle so the exit callback can find the tapped view when
                        // the user comes back.
                        imgNoAdapter.setiOnClickPhoto((imageIndex, list, imageView, type, context) -> {
                            bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putInt("index", imageIndex);
                            bundle.putSerializable("imgList", (Serializable) list);
                            // The passed-in view is replaced by the one found at that adapter
                            // position, which must be laid out and on screen for
                            // findViewByPosition to return it.
                            imageView = (ImageView) rlv_repeat_content.getLayoutManager().findViewByPosition(imageIndex).findViewById(R.id.iv_img);
                            Intent intent = new Intent(PostDetailActivity.this, PreviewShowActivity.class);
                            intent.putExtra("index", imageIndex);
                            intent.putExtra("type", 1);
                            intent.putExtra("imgList", (Serializable) list);
                            // Scene transitions are used only from API 22, matching the version
                            // check around the exit callback; older devices start the preview
                            // without animation.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(PostDetailActivity.this, imageView, (String) list.get(imageIndex)).toBundle());
                            } else {
                                startActivity(intent);
                            }

                        });
                    }

                } else {
                    rlv_repeat_content.setVisibility(View.GONE);
                }
            }
        } else {
            // Forwarded post missing: only the deleted notice is shown in the quoted block.
            tv_repeat_name.setVisibility(View.GONE);
            rlv_repeat_content.setVisibility(View.GONE);
            tv_show_all.setVisibility(View.GONE);
            tv_repeat_content.setVisibility(View.VISIBLE);
            tv_repeat_content.setText("" + getString(R.string.dz_already_delete));

        }
        // Whichever step adapter was built last, for this post or an earlier load, gets its photo
        // callbacks set again here.
        if (postDetailWorkAdapter != null) {
            postDetailWorkAdapter.setiOnClickPhoto(new PostDetailWorkAdapter.IOnClickPhoto() {
                @Override
                public void iOnClickItemPreview(List<PostBean.ListBean.WorkProcedureStepListBean> workProcedureStepList, int position, int postion) {

                }

                @Override
                public void iOnClickPhotoShow(int position, List<String> list, ImageView imageView, int type, Context context, RecyclerView rlv_work) {
                }

            });
        }
    }

    /**
     * 分享的pop
     */
    private void initPop() {
        // Builds the share popup once; it is shown from the forward button and hides the QR share
        // area when dismissed.
        View shareView = View.inflate(this, R.layout.share_car_pop, null);
        // BottomToTopPop takes the content view and mRootView; the buttons below are looked up
        // inside shareView through getViewById.
        bottomToTopPop1 = new BottomToTopPop(shareView, mRootView, this);
        bottomToTopPop1.getViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomToTopPop1 != null) {
                    bottomToTopPop1.dismiss();
                }
            }
        });
        //朋友圈
        bottomToTopPop1.getViewById(R.id.tv_firend_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomToTopPop1.dismiss();
                // Forwarding in-app opens ForwardActivity with the author fields and both ids from
                // the loaded post and launch extras; before the post loads the two strings are
                // still null.
                Intent intent = new Intent(PostDetailActivity.this, ForwardActivity.class);
                intent.putExtra("publishUserName", publishUserName);
                intent.putExtra("publicUserIntroduction", publicUserIntroduction);
                intent.putExtra("circlePostBaseId", circlePostBaseId);
                intent.putExtra("circleGroupId", circleGroupId);
                startActivity(intent);
            }
        });
        //微信
        bottomToTopPop1.getViewById(R.id.tv_wx_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This share target only closes the popup.
                bottomToTopPop1.dismiss();
            }
        });
        bottomToTopPop1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // INVISIBLE rather than GONE keeps the QR area's space in the layout after the
                // popup closes.
                il_qr_share.setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * ButterKnife routes taps on these five views here; other ids fall through to the default
     * branch.
     */
    @OnClick({R.id.iv_back, R.id.tv_forward, R.id.tv_praise, R.id.iv_expre, R.id.tv_comment_notice})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_expre:
                Log.e("isClick", isClick + "--");
                // Switching to emoji: ADJUST_NOTHING keeps the window from resizing while the
                // keyboard goes away, so the panel takes its place without the layout jumping, and
                // the action buttons are hidden.
                if (!isClick) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    iv_expre.setImageResource(R.mipmap.iv_soft);
                    setEmojiconFragment(false);
                    hintKeyBoard();
                    tv_send.setVisibility(View.VISIBLE);
                    iv_expre.setVisibility(View.VISIBLE);
                    isClick = true;
                    tv_comment_notice.setVisibility(View.GONE);
                    tv_praise.setVisibility(View.GONE);
                    tv_forward.setVisibility(View.GONE);

                } else {
                    // Switching back: resizing is restored, the panel hidden, and the keyboard
                    // opened 200 ms later, giving the mode change and panel removal time to apply
                    // first.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    emojicons.setVisibility(View.GONE);
                    //点击输入法隐藏表情
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            CommonUtils.showSoftInput(et_input);
                        }
                    }, 200);
                    rl_bottom.setVisibility(View.VISIBLE);
                    isClick = false;
                }
                break;
            case R.id.tv_comment_notice:
                // Ignored until the post has loaded; with no comments the keyboard opens to write
                // the first one, otherwise the page scrolls to the comments header.
                if (discussList == null) {
                    return;
                }
                if (discussList.size() == 0) {
                    CommonUtils.showSoftInput(et_input);
                } else {
                    int[] point = new int[2];
                    tv_comment.getLocationOnScreen(point);
                    scrollByDistance(point[1]);
                }
                break;
            case R.id.tv_forward:
                // Sharing is offered only to members of the post's group (hasJoin from the loaded
                // post); show() is skipped when the popup is already open so it is not shown
                // twice.
                if (hasJoin) {
                    if (!bottomToTopPop1.isShowing()) {
                        bottomToTopPop1.show();
                    }
                } else {
                    ToastUtils.showMessage(getString(R.string.now_you_no_join) + "~");
                }
                break;
            case R.id.tv_praise:

                // The icon and color change at once, but thumbsOrNot flips only in thumbSuccess,
                // so this branch always follows the last confirmed state.
                if (thumbsOrNot) {
                    tv_praise.setTextColor(Color.parseColor("#637280"));
                    Drawable zanNo = getResources().getDrawable(R.mipmap.praise_icon);
                    zanNo.setBounds(0, 0, zanNo.getMinimumWidth(), zanNo.getMinimumHeight());
                    tv_praise.setCompoundDrawables(null, zanNo, null, null);
                    if (mPresenter != null) {
                        mPresenter.delThumbs(circlePostBaseId);
                    }
                } else {
                    tv_praise.setTextColor(Color.parseColor("#FF9E23"));
                    Drawable zaned = getResources().getDrawable(R.mipmap.praise_icon_yes);
                    zaned.setBounds(0, 0, zaned.getMinimumWidth(), zaned.getMinimumHeight());
                    tv_praise.setCompoundDrawables(null, zaned, null, null);
                    if (mPresenter != null) {
                        mPresenter.saveThumbs(circlePostBaseId);
                    }
                }
                break;
            default:
                break;

        }


    }

    /**
     * 创建标签面板
     */
    private void setEmojiconFragment(boolean useSystemDefault) {
        // The fragment is added with replace on first use and only shown afterwards, so one
        // instance lives in the emojicons container.
        emojicons.setVisibility(View.VISIBLE);
        // useSystemDefault is passed only when the fragment is first created; later calls ignore
        // it.
        if (emojiconsFragment == null) {
            emojiconsFragment = EmojiconsFragment.newInstance(useSystemDefault);
            getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojiconsFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(emojiconsFragment).commit();
        }
        emojiconsFragment.setiOnItemClickListener(new EmojiconsFragment.iOnItemClickListener() {
            @Override
            public void itemClick(String value) {

                // "del" is the panel's delete key and removes one character; any other value is
                // inserted into the input field.
                if ("del".equals(value)) {
                    EmojiconsFragment.backspace(et_input);
                } else {
                    EmojiconsFragment.input(et_input, value);
                }
            }

            @Override
            public void itemLongClick(String value) {
                // Holding delete on a non-empty field starts a timer that removes one character at
                // once and then every 200 ms.
                if ("del".equals(value) && !"".equals(et_input.getText().toString())) {
                    //开启定时器
                    timer = new Timer();
                    mTask = new MyTimerTask();
                    timer.schedule(mTask, 0, 200);
                }
            }

            @Override
            public void itemTouchUp() {
                // Releasing the key stops the timer; the check covers a touch-up with no prior
                // long press.
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
    }


    @Override
    public void getCirclePostSuccess(PostBean.ListBean repeatCirclePostBaseEntity) {
        // Called by the presenter with the loaded post; it is also the refresh path after a
        // comment is sent or deleted, so every view it sets is reset to match the new data.
        Log.e("getCirclePostSuccess", repeatCirclePostBaseEntity.getPublishPostType());
        listBean = repeatCirclePostBaseEntity;
        publishUserName = repeatCirclePostBaseEntity.getPublishUserName();
        publicUserIntroduction = repeatCirclePostBaseEntity.getContent();
        publishPostType = repeatCirclePostBaseEntity.getPublishPostType();
        repeatOrNot = repeatCirclePostBaseEntity.isRepeatOrNot();
        hasJoin = repeatCirclePostBaseEntity.isHasJoinThisGroup();
        // The evaluation strip is shown only for posts that come from an evaluation.
        if (repeatCirclePostBaseEntity.isFromEvaluation()) {
            ll_evaluation.setVisibility(View.VISIBLE);
        } else {
            ll_evaluation.setVisibility(View.GONE);
        }
        //流程
        if ("MECHANIC".equals(publishPostType) || repeatOrNot) {

            // A MECHANIC post shows its own steps in the quoted area with the name and text lines
            // hidden; a forwarded post instead shows the source post there.
            if ("MECHANIC".equals(publishPostType)) {
                il_repeat.setVisibility(View.VISIBLE);
                tv_repeat_name.setVisibility(View.GONE);
                tv_repeat_content.setVisibility(View.GONE);
                rlv_repeat_content.setVisibility(View.VISIBLE);
                tv_show_all.setVisibility(View.GONE);
                rlv_repeat_content.setLayoutManager(new LinearLayoutManager(this));
                v_span.setVisibility(View.VISIBLE);
                v_line.setVisibility(View.GONE);
                initGroupNormalList(repeatCirclePostBaseEntity);

            } else {
                tv_repeat_content.setVisibility(View.VISIBLE);
                rlv_repeat_content.setVisibility(View.VISIBLE);
                il_repeat.setVisibility(View.VISIBLE);
                //改装帖子
                initGroupList(repeatCirclePostBaseEntity);
                v_line.setVisibility(View.GONE);
            }
        } else {
            // Neither case: the quoted area and its spacer are hidden and the plain divider shown.
            il_repeat.setVisibility(View.GONE);
            v_span.setVisibility(View.GONE);
            v_line.setVisibility(View.VISIBLE);
        }

        List<PostBean.ListBean.ResourceListBean> resourceList = repeatCirclePostBaseEntity.getResourceList();
        if (resourceList != null && resourceList.size() > 0) {
            rlv_img.setVisibility(View.VISIBLE);
            // The first own image is stored under "postImg", after any step image saved by
            // initGroupNormalList, so this one wins when both exist.
            SharedPreferencesHelper.getInstance().saveData("postImg", resourceList.get(0).getDownloadUrl());
            // Same count rule as the quoted images: 1 → single column mode 0, 2 or 4 → 2 columns
            // mode 1, other counts → 3 columns mode 2.
            if (resourceList.size() == 1) {
                rlv_img.setLayoutManager(new LinearLayoutManager(this));
                detailImgAdapter = new GroupDetailImgAdapter(this, resourceList, 0);
                rlv_img.setAdapter(detailImgAdapter);
            } else {
                if (resourceList.size() % 2 == 0 && resourceList.size() <= 4) {
                    rlv_img.setLayoutManager(new GridLayoutManager(this, 2));
                    detailImgAdapter = new GroupDetailImgAdapter(this, resourceList, 1);
                    rlv_img.setAdapter(detailImgAdapter);
                } else {
                    rlv_img.setLayoutManager(new GridLayoutManager(this, 3));
                    detailImgAdapter = new GroupDetailImgAdapter(this, resourceList, 2);
                    rlv_img.setAdapter(detailImgAdapter);
                }
            }
            detailImgAdapter.setiOnClickPhoto(new GroupDetailImgAdapter.IOnClickPhoto() {
                @Override
                public void iOnClickPhotoShow(int imageIndex, List<String> list, ImageView imageView, int type) {
                    // Type 0 marks the post's own grid for the exit callback; index and list let
                    // it find the tapped view again when the preview returns.
                    bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putInt("index", imageIndex);
                    bundle.putSerializable("imgList", (Serializable) list);
                    imageView = (ImageView) rlv_img.getLayoutManager().findViewByPosition(imageIndex).findViewById(R.id.iv_img);
                    Intent intent = new Intent(PostDetailActivity.this, PreviewShowActivity.class);
                    intent.putExtra("index", imageIndex);
                    intent.putExtra("type", 0);
                    intent.putExtra("imgList", (Serializable) list);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        // The image URL is the shared transition name, the same string the exit
                        // callback maps back.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(PostDetailActivity.this, imageView, list.get(imageIndex));
                        startActivity(intent, options.toBundle());
                    } else {
                        startActivity(intent);
                    }
                }
            });
        } else {
            rlv_img.setVisibility(View.GONE);
        }
        // Empty or null author names fall back to the anonymous-user string; the avatar falls back
        // to the default owner image.
        tv_user_name.setText(publishUserName == null || "".equals(publishUserName) ? "" + getString(R.string.user_no_name) : publishUserName);
        tv_car_name.setText("" + repeatCirclePostBaseEntity.getPublicUserIntroduction());
        headUrl = repeatCirclePostBaseEntity.getPublishUserResourceUrl();
        name = repeatCirclePostBaseEntity.getPublishUserName();
        glideUtils.getInstance().LoadContextCircleBitmap(this, StringUtils.getImageUrl(headUrl), iv_user_header, R.mipmap.car_owner_header);

        // getMgtCreate is turned into a string and formatted by DateUtils.getTimeAfter for the
        // time line.
        String timeAfter = DateUtils.getTimeAfter(repeatCirclePostBaseEntity.getMgtCreate() + "");
        tv_time.setText(timeAfter + "");
        //帖子内容
        context = repeatCirclePostBaseEntity.getContent();
        // The body is hidden when decoding gives null or an empty string.
        String decode = StringUtils.decode(context);
        if (decode != null && !"".equals(decode)) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(decode);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        //评论数量
        discussAmount = repeatCirclePostBaseEntity.getDiscussAmount();
        // The result is set on every load so returning at any time tells the list the current
        // comment count, the like change (-1 if none) and the row position from the launch extras.
        if (discussAmount > 0) {
            tv_comment.setText(getString(R.string.comment) + " (" + discussAmount + ")");
            tv_space.setVisibility(View.GONE);
            rlv_comment.setVisibility(View.VISIBLE);
            backIntent.putExtra("isSelect", isThumbs);
            backIntent.putExtra("position", getIntent().getIntExtra("position", 0));
            backIntent.putExtra("discussAmount", discussAmount);
            setResult(RESULT_OK, backIntent);
        } else {
            // A zero or negative count is stored as 0 and shown as "(0)", with the empty-state
            // text instead of the list.
            discussAmount = 0;
            tv_comment.setText(getString(R.string.comment) + " (" + 0 + ")");
            tv_space.setVisibility(View.VISIBLE);
            rlv_comment.setVisibility(View.GONE);
            backIntent.putExtra("isSelect", isThumbs);
            backIntent.putExtra("position", getIntent().getIntExtra("position", 0));
            backIntent.putExtra("discussAmount", discussAmount);
            setResult(RESULT_OK, backIntent);

        }
        //是否赞过
        thumbsOrNot = repeatCirclePostBaseEntity.isThumbsOrNot();
        // Sets the like button to the server's state; tapping later flips it based on this flag.
        if (thumbsOrNot) {
            tv_praise.setTextColor(Color.parseColor("#FF9E23"));
            Drawable zanNo = getResources().getDrawable(R.mipmap.praise_icon_yes);
            zanNo.setBounds(0, 0, zanNo.getMinimumWidth(), zanNo.getMinimumHeight());
            tv_praise.setCompoundDrawables(null, zanNo, null, null);
        } else {
            tv_praise.setTextColor(Color.parseColor("#637280"));
            Drawable zanNo = getResources().getDrawable(R.mipmap.praise_icon);
            zanNo.setBounds(0, 0, zanNo.getMinimumWidth(), zanNo.getMinimumHeight());
            tv_praise.setCompoundDrawables(null, zanNo, null, null);
        }
        //获取跟帖信息
        discussList = repeatCirclePostBaseEntity.getDiscussList();
        // Passes the new comment list, possibly null, to the adapter created in initView.
        if (detailAdapter != null) {
            detailAdapter.changeDiscussList(discussList);
        }
    }

    /**
     * After a comment is saved the input is cleared, keyboard and emoji panel are closed, and the
     * post is fetched again so the list and count refresh.
     */
    @Override
    public void saveDiscussSuccess() {
        et_input.setText("");
        hintKeyBoard();
        emojicons.setVisibility(View.GONE);
        setResult(RESULT_OK, backIntent);
        if (mPresenter != null) {
            mPresenter.getCirclePostInfo(circlePostBaseId);
        }
    }

    /**
     * Confirms a like or unlike: the flag flips and isThumbs becomes 1 or 0, e.g. true after a
     * like gives 1. The extras go onto getIntent() and backIntent is returned.
     */
    @Override
    public void thumbSuccess() {
        thumbsOrNot = !thumbsOrNot;
        if (thumbsOrNot) {
            isThumbs = 1;
        } else {
            isThumbs = 0;
        }
        getIntent().putExtra("isSelect", isThumbs);
        getIntent().putExtra("position", getIntent().getIntExtra("position", 0));
        getIntent().putExtra("discussAmount", discussAmount);
        setResult(RESULT_OK, backIntent);
    }

    /**
     * Refetches the post so the deleted comment and the new count show up.
     */
    @Override
    public void delDiscussSuccess() {
        if (mPresenter != null) {
            mPresenter.getCirclePostInfo(circlePostBaseId);
        }
    }

    /**
     * Called by InputManagerUtil; isKey true means the keyboard opened. The send handler attached
     * then depends on the hint at that moment, so a reply hint from iOnClickTalk makes the next
     * send a reply.
     */
    @Override
    public void iOnShowHide(boolean isKey) {
        Log.e("isKey", isKey + "  ");
        if (isKey) {
            //即使是点击之后
            et_input.setFocusable(true);
            et_input.setFocusableInTouchMode(true);
            et_input.requestFocus();
            et_input.setCursorVisible(true);
            tv_send.setVisibility(View.VISIBLE);
            // Reply mode passes the stored target type and id along with the text; otherwise the
            // text is saved as a plain comment.
            if (et_input.getHint().toString().contains("" + getString(R.string.reply))) {
                tv_send.setOnClickListener(view -> {

                    String str = et_input.getText().toString();
                    if (str != null && !"".equals(str)) {
                        // Only the length is checked: more than 100 characters shows a message and
                        // nothing is sent.
                        if (str.length() > 100) {
                            showFaild(getString(R.string.than_more_text) + "~");
                            return;
                        }
                    }

                    String content = "";
                    try {
                        // The text is URL-encoded as UTF-8 before sending, so a space becomes "+"
                        // and non-ASCII characters become %XX bytes; on the unexpected encoding
                        // error the content stays "".
                        content = URLEncoder.encode(str, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (mPresenter != null) {
                        mPresenter.saveDiscuss(circlePostBaseId, content, toInteractionUserPostType, toInteractionUserId);
                    }
                });
            } else {
                tv_send.setOnClickListener(view -> {

                    String str = et_input.getText().toString();
                    if (str != null && !"".equals(str)) {
                        if (str.length() > 100) {
                            showFaild(getString(R.string.than_more_text) + "~");
                            return;
                        }
                    }

                    String content = "";
                    try {
                        content = URLEncoder.encode(str, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (mPresenter != null) {
                        // Plain comment without a reply target.
                        mPresenter.saveDiscuss(circlePostBaseId, content);
                    }
                });
            }

        } else {
            Log.e("isKKKKKK", (emojicons.getVisibility() == View.VISIBLE) + "");
            // Keyboard closed with the emoji panel open: send stays, and the action buttons stay
            // hidden unless the keyboard still reports as showing.
            if (emojicons.getVisibility() == View.VISIBLE) {//view 可见
                tv_send.setVisibility(View.VISIBLE);
                if (!CommonUtils.isSoftShowing(PostDetailActivity.this)) {
                    tv_comment_notice.setVisibility(View.GONE);
                    tv_praise.setVisibility(View.GONE);
                    tv_forward.setVisibility(View.GONE);
                }

            } else {
                // Keyboard and panel both closed: the comment, like and forward buttons come back
                // and the input controls are hidden.
                if (!CommonUtils.isSoftShowing(PostDetailActivity.this)) {
                    tv_comment_notice.setVisibility(View.VISIBLE);
                    tv_praise.setVisibility(View.VISIBLE);
                    tv_forward.setVisibility(View.VISIBLE);

                    iv_expre.setVisibility(View.GONE);
                    tv_send.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Called by the comment adapter when a comment is tapped; it stores the reply target, opens
     * the input and sets a "reply + name" hint, falling back to the anonymous-user string for an
     * empty name.
     */
    @Override
    public void iOnClickTalk(String interactionUserPostType, int interactionUserId, String interactionUserName) {
        this.toInteractionUserPostType = interactionUserPostType;
        this.toInteractionUserId = interactionUserId;

        inputManagerUtil.showInputManager(et_input, mRootView, this);
        String hintName = StringUtils.isEmpty(interactionUserName) ? "" + getString(R.string.user_no_name) : interactionUserName;
        et_input.setHint(getString(R.string.reply) + hintName);
    }

    /**
     * Called by the comment adapter to delete a comment; the keyboard is closed first so the popup
     * is not covered.
     */
    @Override
    public void iOnClickDelTalk(int talkId) {
        if (CommonUtils.isSoftShowing(PostDetailActivity.this)) {
            CommonUtils.hideSoftInput(rlv_comment);
        }

        // A new popup wraps the shared del_view each time, and its buttons get new listeners that
        // capture this talkId.
        bottomToTopPop = new BottomToTopPop(del_view, mRootView, this);
        bottomToTopPop.show();
        //删除
        bottomToTopPop.getViewById(R.id.tv_del).setOnClickListener(view -> {
            // Delete closes the popup, then asks the presenter; the list refreshes in
            // delDiscussSuccess.
            if (bottomToTopPop != null) {
                bottomToTopPop.dismiss();
            }
            if (mPresenter != null) {
                mPresenter.delDiscuss(talkId);
            }
        });
        //取消
        bottomToTopPop.getViewById(R.id.tv_cancel).setOnClickListener(view -> {
            if (bottomToTopPop != null) {
                bottomToTopPop.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns type followed by the current time in milliseconds, or just the time when type is
     * null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Runs when a preview started with a scene transition returns; its extras, such as the index
     * the user ended on, become bundle so the exit callback maps the right image.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // A new Bundle is built from the returned extras, and the exit callback reads index,
        // imgList and type from it.
        bundle = new Bundle(data.getExtras());
    }


    /**
     * Runs on the Timer's thread, so it never touches the field's text directly and sends the
     * trimmed text to handler instead.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {

            Log.e("进入子线程", "");
            // An empty field ends the repeat even if the key is still held.
            if ("".equals(et_input.getText().toString())) {
                Log.e("为空停止定时器", "");
                timer.cancel();
            } else {
                // Drops the last character: "abc" becomes "ab", and the next tick, 200 ms later,
                // gives "a".
                String content = et_input.getText().toString().substring(0, et_input.getText().length() - 1);
                Message message = new Message();
                message.what = 1002;
                message.obj = content;
                // Message 1002 is what handleMessage looks for.
                handler.sendMessage(message);
            }
        }
    }

}
