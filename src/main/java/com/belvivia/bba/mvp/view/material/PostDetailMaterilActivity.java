/*
 * Shows the detail screen of one circle post, with its author header, text, images, comments, like
 * and share actions, and a comment box. Intent extras set up the static part in initView and
 * initViewType. These include the post id, the post type, whether it is a repost, the embedded
 * original post, and the image or step lists. The presenter fetches the live data, which arrives
 * in getCirclePostSuccess. The comment box switches between the soft keyboard and an emoji panel.
 * iOnShowHide picks the send action each time the keyboard appears, sending either a plain comment
 * or a reply to the person chosen in iOnClickTalk. Each successful save or delete fetches the post
 * again to redraw the comments, and a successful like flips the locally held like state.
 */
package com.belvivia.bba.mvp.view.material;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.carfriend.MateriPostBean;
import com.belvivia.bba.bean.carfriend.PostBean;
import com.belvivia.bba.mvp.contract.carfirend.PostDetailContract;
import com.belvivia.bba.mvp.presenter.carfriend.PostDetailPresenter;
import com.belvivia.bba.mvp.view.emojicon.EmojiconsFragment;
import com.belvivia.bba.mvp.view.group.adapter.GroupDetailImgAdapter;
import com.belvivia.bba.mvp.view.material.adapter.GroupMetarlDetaInfoAdapter;
import com.belvivia.bba.mvp.view.material.adapter.PostDetailWorkMaterilAdapter;
import com.belvivia.bba.mvp.view.postdetail.adapter.PostDetailAdapter;
import com.belvivia.bba.mvp.view.postdetail.adapter.PostDetailImgNoAdapter;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view for post details. It also receives keyboard show/hide events from
 * InputManagerUtil and the reply and delete clicks from PostDetailAdapter rows. The BindView
 * fields below are filled in by ButterKnife from the activity_post_detail layout.
 */
public class PostDetailMaterilActivity extends BaseActivity<PostDetailPresenter> implements PostDetailContract.View, InputManagerUtil.IOnGetHide, PostDetailAdapter.IOnClickPost {
    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.tb_bar)
    Toolbar tb_bar;
    @BindView(R.id.cl_layout)
    CollapsingToolbarLayout cl_layout;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.app_layout)
    AppBarLayout app_layout;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.rlv_comment)
    RecyclerView rlv_comment;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.iv_expre)
    ImageView iv_expre;
    @BindView(R.id.emojicons)
    FrameLayout emojicons;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    @BindView(R.id.tv_comment_notice)
    TextView tv_comment_notice;
    @BindView(R.id.tv_praise)
    TextView tv_praise;
    @BindView(R.id.tv_forward)
    TextView tv_forward;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.tv_space)
    TextView tv_space;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rlv_img)
    RecyclerView rlv_img;
    @BindView(R.id.ll_evaluation)
    LinearLayout ll_evaluation;
    @BindView(R.id.il_repeat)
    RelativeLayout il_repeat;
    @BindView(R.id.rlv_repeat_content)
    RecyclerView rlv_repeat_content;
    @BindView(R.id.tv_repeat_name)
    TextView tv_repeat_name;
    @BindView(R.id.tv_repeat_content)
    TextView tv_repeat_content;
    @BindView(R.id.tv_show_all)
    TextView tv_show_all;
    /**
     * Popup that confirms deleting a comment. iOnClickDelTalk creates a new one on each request,
     * always around the same del_view.
     */
    private BottomToTopPop bottomToTopPop;
    private View del_view;
    /**
     * Share popup, built once in initPop and toggled by the forward button.
     */
    private BottomToTopPop bottomToTopPop1;
    private PostDetailImgNoAdapter imgNoAdapter;
    private GlideUtils glideUtils;
    /**
     * Id of the post this screen shows, from the "circlePostBaseId" extra, or 0 when that extra is
     * missing. Every presenter call in this class is made with this id.
     */
    private int circlePostBaseId;
    private InputManagerUtil inputManagerUtil;
    /**
     * True while the emoji panel is the active input. onViewClick flips it, so the emoji button
     * alternates between opening the panel and going back to the keyboard.
     */
    private boolean isClick;
    /**
     * Result of the notch-screen check, handed to InputManagerUtil when it is built.
     */
    private boolean isSceen;
    /**
     * The type and id of the comment being replied to. iOnClickTalk sets them, and they are sent
     * only by the reply branch of the send button.
     */
    private String toInteractionUserPostType;
    private int toInteractionUserId;
    /**
     * Like state of the current user. getCirclePostSuccess sets it from the server, and
     * thumbSuccess flips it once a like or unlike has gone through.
     */
    private boolean thumbsOrNot;
    private GroupDetailImgAdapter detailImgAdapter;
    private int circleGroupId;
    private GroupMetarlDetaInfoAdapter groupMetarlDetaInfoAdapter;
    /**
     * The intent that started this screen. It is passed back unchanged with RESULT_OK after a like
     * or a comment, so the caller can tell that something changed.
     */
    private Intent backIntent;
    private String publishUserName;
    private String publicUserIntroduction;
    /**
     * Repost flag from the intent. Together with publishPostType it decides which embedded block
     * initViewType shows.
     */
    private boolean repeatOrNot;
    private MateriPostBean.PostsListBean.RepeatCirclePostBaseEntityBean repeatBean;
    private String publishPostType;
    private List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList;
    private PostDetailWorkMaterilAdapter postDetailWorkAdapter;

    @Override
    protected PostDetailPresenter createPresenter() {
        // Supplies no presenter instance from here. Every use of mPresenter below is wrapped in a
        // null check.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    /**
     * Last vertical offset of the app bar seen by the offset listener. The listener uses it to
     * react only to real changes.
     */
    private int verOffset = 0;
    /**
     * The original hint of the input box. It is saved so the hint can be restored after a reply is
     * sent, which in turn makes iOnShowHide pick the plain-comment path again.
     */
    private CharSequence defaultHint;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Reads the intent extras first and only then builds the views that depend on them. After
        // that it asks for the post data and wires the keyboard helper, the collapsing-header
        // animation and the touch-to-hide-keyboard behavior.
        StatusBarUtil.darkMode(this);
        isSceen = ScreenAdapterUtil.hasNotchScreen(this);
        tv_title.setVisibility(View.GONE);
        glideUtils = new GlideUtils();
        cl_layout.setTitleEnabled(false);
        backIntent = getIntent();
        del_view = View.inflate(this, R.layout.del_discuss_item, null);
        // The hint is captured before anything can change it. iOnClickTalk later overwrites it
        // with a reply prompt.
        defaultHint = et_input.getHint();
        circlePostBaseId = getIntent().getIntExtra("circlePostBaseId", 0);
        circleGroupId = getIntent().getIntExtra("circleGroupId", 0);
        publishPostType = getIntent().getStringExtra("publishPostType");
        getIntent().getIntExtra("praise_num", -1);
        repeatOrNot = getIntent().getBooleanExtra("repeatOrNot", false);
        // initViewType reads publishPostType and repeatOrNot, so it has to run after the two lines
        // above.
        initViewType();
        if (mPresenter != null) {
            mPresenter.getCirclePostInfo(circlePostBaseId);
        }
        rlv_comment.setLayoutManager(new LinearLayoutManager(this));
        initPop();
        // The same InputManagerUtil instance is used again in iOnClickTalk to bring up the
        // keyboard for a reply. This class gets its show/hide events through iOnShowHide.
        inputManagerUtil = new InputManagerUtil(this, rl_bottom, isSceen);
        inputManagerUtil.showInputManager(et_input, mRootView, this);
        inputManagerUtil.setiOnGetHide(this);
        app_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // whole-percent collapse progress
                int scale = 100;
                // The multiply and divide here are integer operations, so the fraction is cut to a
                // whole percent before scaling. For example, an offset of -150 with a scroll range
                // of 400 gives 15000 / 400 = 37, which becomes 0.37F.
                float abs = Math.abs(verticalOffset) * scale / appBarLayout.getTotalScrollRange() * 0.01F;
                // alpha goes from 1 when the header is fully expanded down to 0 when it is fully
                // collapsed. With 0.37 collapsed, alpha is 0.63 and the avatar shifts by 0.37 ×
                // 20dp.
                float alpha = 1.0F - abs;
                iv_user_header.setTranslationX((1.0F - alpha) * (ScreenUtils.dipToPx(20, PostDetailMaterilActivity.this)));
                tv_user_name.setTranslationX((1.0F - alpha) * (ScreenUtils.dipToPx(20, PostDetailMaterilActivity.this)));
                tv_user_name.setTranslationY((1.0F - alpha) * (ScreenUtils.dipToPx(8, PostDetailMaterilActivity.this)));
                tv_car_name.setAlpha(alpha);
                tv_time.setAlpha(alpha);
                // hintKeyBoard is called only when the offset has actually moved since the last
                // callback, and the new offset is then recorded. Repeated callbacks at the same
                // position therefore do nothing.
                if (verOffset != verticalOffset) {
                    hintKeyBoard();
                    verOffset = verticalOffset;
                }
            }
        });
        // Returning false leaves the touch unconsumed, so the NestedScrollView still scrolls while
        // the keyboard is being hidden.
        scrollview.setOnTouchListener((view, motionEvent) -> {
            if (CommonUtils.isSoftShowing(PostDetailMaterilActivity.this)) {
                CommonUtils.hideSoftInput(mRootView);
            }
            return false;
        });
    }

    /**
     * Chooses among three layouts of the embedded block. A post that is neither MECHANIC nor a
     * repost hides the block. A MECHANIC post lists its own work steps from the intent at full
     * height. Any other repost shows the original post, or a "deleted" notice if no original was
     * passed. The main image list is then built separately at the end.
     */
    private void initViewType() {
        if (!"MECHANIC".equals(publishPostType) && !repeatOrNot) {
            il_repeat.setVisibility(View.GONE);
        } else {
            // MECHANIC is checked first, so a MECHANIC post that is also flagged as a repost still
            // shows its own steps, not a repost block.
            if ("MECHANIC".equals(publishPostType)) {
                il_repeat.setVisibility(View.VISIBLE);
                tv_repeat_name.setVisibility(View.GONE);
                tv_repeat_content.setVisibility(View.GONE);
                rlv_img.setVisibility(View.GONE);
                rlv_repeat_content.setVisibility(View.VISIBLE);
                tv_show_all.setVisibility(View.GONE);
                // The cast assumes rlv_repeat_content sits inside a RelativeLayout in the layout
                // file. Its height is reset to wrap content so every step is shown.
                ViewGroup.LayoutParams layoutParams = rlv_repeat_content.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                layoutParams2.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                rlv_repeat_content.setLayoutParams(layoutParams2);
                rlv_repeat_content.setLayoutManager(new LinearLayoutManager(this));
                workProcedureStepList = (List<MateriPostBean.PostsListBean.WorkProcedureStepListBean>) getIntent().getSerializableExtra("workProcedureStepList");
                postDetailWorkAdapter = new PostDetailWorkMaterilAdapter(workProcedureStepList, this);
                rlv_repeat_content.setAdapter(postDetailWorkAdapter);
            } else {
                tv_repeat_content.setVisibility(View.VISIBLE);
                rlv_repeat_content.setVisibility(View.VISIBLE);
                il_repeat.setVisibility(View.VISIBLE);
                // A null repeatBean is treated as an original post that no longer exists. The else
                // branch below shows the deleted notice in that case.
                repeatBean = (MateriPostBean.PostsListBean.RepeatCirclePostBaseEntityBean) getIntent().getSerializableExtra("repeatBean");
                //转发的帖子检测是否已被删除
                if (null != repeatBean) {
                    tv_show_all.setVisibility(View.VISIBLE);
                    tv_repeat_name.setVisibility(View.VISIBLE);
                    String publishUserName = "";
                    // Falls back to the localized "no name" string when the original author name
                    // is null or empty. The result looks like "@name(introduction)".
                    if (repeatBean.getPublishUserName() != null && !"".equals(repeatBean.getPublishUserName())) {
                        publishUserName = publishUserName + repeatBean.getPublishUserName();
                    } else {
                        publishUserName = publishUserName + getString(R.string.user_no_name);
                    }
                    tv_repeat_name.setText("@" + publishUserName + "(" + repeatBean.getPublicUserIntroduction() + ")");
                    tv_repeat_content.setText(StringUtils.decode(StringUtils.replaceBlank(repeatBean.getContent())));
                    if ("MECHANIC".equals(repeatBean.getPublishPostType())) {
                        ViewGroup.LayoutParams layoutParams = rlv_repeat_content.getLayoutParams();
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                        // A reposted MECHANIC post gets a fixed 230dp box for its step list, while
                        // the post's own steps in the branch above wrap their content.
                        layoutParams2.height = ScreenUtils.dipToPx(230, this);
                        rlv_repeat_content.setLayoutParams(layoutParams2);
                        rlv_repeat_content.setLayoutManager(new LinearLayoutManager(this));
                        List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> workProcedureStepList = repeatBean.getWorkProcedureStepList();
                        postDetailWorkAdapter = new PostDetailWorkMaterilAdapter(workProcedureStepList, this);
                        rlv_repeat_content.setAdapter(postDetailWorkAdapter);
                    } else {
                        ViewGroup.LayoutParams layoutParams = rlv_repeat_content.getLayoutParams();
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                        layoutParams2.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        rlv_repeat_content.setLayoutParams(layoutParams2);
                        List<MateriPostBean.PostsListBean.RepeatCirclePostBaseEntityBean.ResourceListBean> resourceList = repeatBean.getResourceList();
                        // Picks the grid from the image count. One image uses a single-column list
                        // in mode 0. An even count uses 2 columns in mode 1, and an odd count
                        // above one uses 3 columns in mode 2. For example, 4 images give a 2×2
                        // grid and 5 images give 3 columns.
                        if (resourceList != null && resourceList.size() > 0) {
                            if (resourceList.size() == 1) {
                                rlv_repeat_content.setLayoutManager(new LinearLayoutManager(this));
                                imgNoAdapter = new PostDetailImgNoAdapter<>(this, resourceList, 0);
                                rlv_repeat_content.setAdapter(imgNoAdapter);
                            } else if (resourceList.size() % 2 == 0) {
                                rlv_repeat_content.setLayoutManager(new GridLayoutManager(this, 2));
                                imgNoAdapter = new PostDetailImgNoAdapter<>(this, resourceList, 1);
                                rlv_repeat_content.setAdapter(imgNoAdapter);
                            } else {
                                rlv_repeat_content.setLayoutManager(new GridLayoutManager(this, 3));
                                imgNoAdapter = new PostDetailImgNoAdapter<>(this, resourceList, 2);
                                rlv_repeat_content.setAdapter(imgNoAdapter);
                            }
                            if (imgNoAdapter != null) {
                                imgNoAdapter.setiOnClickPhoto(new PostDetailImgNoAdapter.IOnClickPhoto() {
                                    @Override
                                    public void iOnClickPhotoShow(int position, List<String> BigImg, ImageView imageView, int tage, Context context) {

                                    }
                                });
                            }
                        } else {
                            rlv_repeat_content.setVisibility(View.GONE);
                        }
                    }
                    // Opens this same activity for the original post. repeatOrNot is false, so
                    // that screen does not nest another repost block unless the original is itself
                    // MECHANIC. No "from" extra is set, so that screen reads its images from the
                    // "resourceList" extra built here.
                    tv_show_all.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PostDetailMaterilActivity.this, PostDetailMaterilActivity.class);
                            intent.putExtra("circlePostBaseId", repeatBean.getId());
                            intent.putExtra("circleGroupId", repeatBean.getCircleGroupId());
                            intent.putExtra("publishUserId", repeatBean.getPublishUserId());
                            intent.putExtra("publishPostType", repeatBean.getPublishPostType());
                            intent.putExtra("repeatOrNot", false);
                            intent.putExtra("workProcedureStepList", (Serializable) repeatBean.getWorkProcedureStepList());
                            intent.putExtra("repeatBean", repeatBean);
                            List<MateriPostBean.PostsListBean.RepeatCirclePostBaseEntityBean.ResourceListBean> beanList = repeatBean.getResourceList();
                            // Copies only the download URL of each original image into PostBean
                            // resource beans. This is the type that initViewType casts the
                            // "resourceList" extra to. An absent or empty list is sent as an empty
                            // list.
                            List<PostBean.ListBean.ResourceListBean> resourceListBeans = new ArrayList<>();
                            if (beanList != null && beanList.size() > 0) {
                                for (int i = 0; i < beanList.size(); i++) {
                                    resourceListBeans.add(new PostBean.ListBean.ResourceListBean(beanList.get(i).getDownloadUrl()));
                                }
                            }
                            intent.putExtra("resourceList", (Serializable) resourceListBeans);
                            intent.putExtra("workProcedureStepList", (Serializable) repeatBean.getWorkProcedureStepList());
                            startActivity(intent);
                        }
                    });
                } else {
                    tv_repeat_name.setVisibility(View.GONE);
                    rlv_repeat_content.setVisibility(View.GONE);
                    tv_show_all.setVisibility(View.GONE);
                    tv_repeat_content.setVisibility(View.VISIBLE);
                    tv_repeat_content.setText(getString(R.string.dz_already_delete));
                }
                // Reached from both the MECHANIC branch and the repost branch.
                // postDetailWorkAdapter is non-null only when one of them built a step list.
                if (null != postDetailWorkAdapter) {
                    postDetailWorkAdapter.setiOnClickPhoto(new PostDetailWorkMaterilAdapter.IOnClickPhoto() {
                        @Override
                        public void iOnClickPhotoShow(int a, List<String> BigImg, ImageView imageView, int tage, Context context, RecyclerView recyclerView) {

                        }

                        @Override
                        public void iOnClickItemPreview(List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> a, int item, int images_pos) {
                        }
                    });
                }
            }
        }
        // Made visible here even if the MECHANIC branch hid it above. The branches below hide it
        // again only when they find no images.
        rlv_img.setVisibility(View.VISIBLE);
        // Screens opened with "from" = "materi" read their images from the "resource" extra
        // through initPostImg. All others read the "resourceList" extra.
        if ("materi".equals(getIntent().getStringExtra("from"))) {
            initPostImg();
        } else {
            //查询图片列表
            List<PostBean.ListBean.ResourceListBean> listBeans = (List<PostBean.ListBean.ResourceListBean>) getIntent().getSerializableExtra("resourceList");
            if (listBeans != null && listBeans.size() > 0) {
                // Stores the first image URL under the "postImg" key in shared preferences before
                // the grid is built.
                SharedPreferencesHelper.getInstance().saveData("postImg", listBeans.get(0).getDownloadUrl());
                // Uses the same layout rule as the repost images: 1 image gives a list, an even
                // count gives 2 columns, and any other count gives 3 columns.
                if (listBeans.size() == 1) {
                    rlv_img.setLayoutManager(new LinearLayoutManager(this));
                    detailImgAdapter = new GroupDetailImgAdapter(this, listBeans, 0);
                    rlv_img.setAdapter(detailImgAdapter);
                } else if (listBeans.size() % 2 == 0) {
                    rlv_img.setLayoutManager(new GridLayoutManager(this, 2));
                    detailImgAdapter = new GroupDetailImgAdapter(this, listBeans, 1);
                    rlv_img.setAdapter(detailImgAdapter);
                } else {
                    rlv_img.setLayoutManager(new GridLayoutManager(this, 3));
                    detailImgAdapter = new GroupDetailImgAdapter(this, listBeans, 2);
                    rlv_img.setAdapter(detailImgAdapter);
                }
                detailImgAdapter.setiOnClickPhoto(new GroupDetailImgAdapter.IOnClickPhoto() {
                    @Override
                    public void iOnClickPhotoShow(int a, List<String> BigImg, ImageView imageView, int tage) {
                    }
                });
            } else {
                rlv_img.setVisibility(View.GONE);
            }
        }
    }

    private void initPop() {
        // Builds the share popup once, so the forward button toggles the same instance. Only its
        // cancel button does anything here, which is to dismiss it.
        View child1 = View.inflate(this, R.layout.share_car_pop, null);
        bottomToTopPop1 = new BottomToTopPop(child1, mRootView, this);
        bottomToTopPop1.getViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (bottomToTopPop1 != null) {
                bottomToTopPop1.dismiss();
            }
        });
        bottomToTopPop1.getViewById(R.id.tv_firend_share).setOnClickListener(v -> {

        });
        bottomToTopPop1.getViewById(R.id.tv_wx_share).setOnClickListener(v -> {

        });
    }

    @OnClick({R.id.iv_back, R.id.iv_expre, R.id.tv_forward, R.id.tv_praise})
    protected void onViewClick(View view) {
        // Handles the four buttons bound by the OnClick annotation, switching on the view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_expre: //表情
                // Opening the emoji or keyboard input hides the comment, like and forward buttons.
                // iOnShowHide shows them again when both the keyboard and the emoji panel are
                // closed.
                tv_comment_notice.setVisibility(View.GONE);
                tv_praise.setVisibility(View.GONE);
                tv_forward.setVisibility(View.GONE);
                // The first tap hides the keyboard, loads a new emoji fragment and reveals the
                // panel once the 10ms animation ends. The second tap brings back the keyboard and
                // hides the panel.
                if (!isClick) {
                    hintKeyBoard();
                    setEmojiconFragment(false);
                    emojicons.animate().translationY(0).setDuration(10).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            emojicons.setVisibility(View.VISIBLE);
                            iv_expre.setVisibility(View.VISIBLE);
                        }
                    }).start();
                    iv_expre.setImageResource(R.mipmap.new_expre_icon_yes);
                    tv_send.setVisibility(View.VISIBLE);
                    isClick = true;
                } else {
                    CommonUtils.showSoftInput(et_input);
                    emojicons.setVisibility(View.GONE);
                    iv_expre.setImageResource(R.mipmap.new_expre_icon);
                    isClick = false;
                }
                break;
            case R.id.tv_praise:
                // The result is set before the request goes out, so the caller is told of a change
                // even if the like request fails.
                setResult(RESULT_OK, backIntent);
                // The icon and color change at once, but thumbsOrNot only flips in thumbSuccess.
                // Until that callback arrives, another tap takes the same branch again.
                if (thumbsOrNot) {
                    tv_praise.setTextColor(Color.parseColor("#637280"));
                    Drawable drawable_no = getResources().getDrawable(R.mipmap.praise_icon);
                    drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());
                    tv_praise.setCompoundDrawables(null, drawable_no, null, null);
                    if (null != mPresenter) {
                        mPresenter.delThumbs(circlePostBaseId);
                    }
                } else {
                    tv_praise.setTextColor(Color.parseColor("#FF9E23"));
                    Drawable drawable_yes = getResources().getDrawable(R.mipmap.praise_icon_yes);
                    drawable_yes.setBounds(0, 0, drawable_yes.getMinimumWidth(), drawable_yes.getMinimumHeight());
                    tv_praise.setCompoundDrawables(null, drawable_yes, null, null);
                    if (null != mPresenter) {
                        mPresenter.saveThumbs(circlePostBaseId);
                    }
                }

                break;
            case R.id.tv_forward:
                // Toggles the single share popup built in initPop.
                if (bottomToTopPop1.isShowing()) {
                    bottomToTopPop1.dismiss();
                } else {
                    bottomToTopPop1.show();
                }
                break;
        }
    }

    //加载表情
    private void setEmojiconFragment(boolean useSystemDefault) {
        // Replaces whatever is in the emojicons container with a new fragment on each call. This
        // happens each time the emoji panel is opened.
        EmojiconsFragment emojiconsFragment = EmojiconsFragment.newInstance(useSystemDefault);
        getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojiconsFragment).commit();
        emojiconsFragment.setiOnItemClickListener(new EmojiconsFragment.iOnItemClickListener() {
            @Override
            public void itemClick(String content) {
                // The fragment reports its delete key as the string "del". That key is turned into
                // a KEYCODE_DEL press on the input so one character is removed, and every other
                // item is appended as text.
                if ("del".equals(content)) {
                    KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    PostDetailMaterilActivity.this.et_input.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                } else {
                    PostDetailMaterilActivity.this.et_input.append(content);
                }
            }

            @Override
            public void itemLongClick(String content) {

            }

            @Override
            public void itemTouchUp() {

            }
        });
    }

    @Override
    public void getCirclePostSuccess(PostBean.ListBean circlePostInfo) {//页面主贴的信息
        // Note that publicUserIntroduction is filled from the post content, not from the author's
        // introduction. The header below takes the introduction straight from circlePostInfo.
        publishUserName = circlePostInfo.getPublishUserName();
        publicUserIntroduction = circlePostInfo.getContent();
        if (circlePostInfo.isFromEvaluation()) {
            ll_evaluation.setVisibility(View.VISIBLE);
        } else {
            ll_evaluation.setVisibility(View.GONE);
        }
        String publishUserName = "";
        // An empty or missing author name is shown as the localized "no name" string, the same way
        // the repost block does it.
        if (null != this.publishUserName && !"".equals(this.publishUserName)) {
            publishUserName = publishUserName + this.publishUserName;
        } else {
            publishUserName = publishUserName + getString(R.string.user_no_name);
        }
        tv_user_name.setText(publishUserName);

        tv_car_name.setText("" + circlePostInfo.getPublicUserIntroduction());

        glideUtils.getInstance().LoadContextCircleBitmap(this, StringUtils.getImageUrl(circlePostInfo.getPublishUserResourceUrl()), iv_user_header, R.mipmap.car_owner_header);

        // The create time is turned into a string before it is formatted, so a missing value
        // becomes "null" when passed to DateUtils.
        String time = DateUtils.getTimeAfter("" + circlePostInfo.getMgtCreate());
        tv_time.setText("" + time);
        tv_content.setText(StringUtils.decode(StringUtils.replaceBlank(circlePostInfo.getContent())));
        //评论数量
        int discussAmount = circlePostInfo.getDiscussAmount();
        // A positive count shows "comment(n)" and the list. Zero or a negative count shows only
        // the "comment" label plus the empty-space placeholder.
        if (discussAmount > 0) {
            tv_comment.setText(getString(R.string.comment) + "(" + discussAmount + ")");
            tv_space.setVisibility(View.GONE);
            rlv_comment.setVisibility(View.VISIBLE);
        } else {
            tv_comment.setText(getString(R.string.comment));
            tv_space.setVisibility(View.VISIBLE);
            rlv_comment.setVisibility(View.GONE);
        }
        // The like state from the server replaces the local one on every fetch. This undoes any
        // optimistic change made in onViewClick.
        thumbsOrNot = circlePostInfo.isThumbsOrNot();
        if (thumbsOrNot) {
            tv_praise.setTextColor(Color.parseColor("#FF9E23"));
            Drawable drawable_yes = getResources().getDrawable(R.mipmap.praise_icon_yes);
            drawable_yes.setBounds(0, 0, drawable_yes.getMinimumWidth(), drawable_yes.getMinimumHeight());
            tv_praise.setCompoundDrawables(null, drawable_yes, null, null);
        } else {
            tv_praise.setTextColor(Color.parseColor("#637280"));
            Drawable drawable_no = getResources().getDrawable(R.mipmap.praise_icon);
            drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());
            tv_praise.setCompoundDrawables(null, drawable_no, null, null);
        }
        List<PostBean.ListBean.DiscussListBean> discussList = circlePostInfo.getDiscussList();
        // A new adapter is built on each fetch. It is fetched again after saving or deleting a
        // comment, so the list always mirrors the server copy, and this activity is set as the
        // adapter's reply/delete handler.
        PostDetailAdapter postDetailAdapter = new PostDetailAdapter(this, discussList);
        rlv_comment.setAdapter(postDetailAdapter);
        postDetailAdapter.setiOnClickPost(this);
    }

    @Override
    public void saveDiscussSuccess() {
        // Clears the input and restores the default hint. The next time the keyboard opens,
        // iOnShowHide then attaches the plain-comment action instead of the reply action.
        setResult(RESULT_OK, backIntent);
        et_input.setText("");
        et_input.setHint(defaultHint);
        hintKeyBoard();
        emojicons.setVisibility(View.GONE);
        iv_expre.setImageResource(R.mipmap.new_expre_icon);
        if (null != mPresenter) {
            mPresenter.getCirclePostInfo(circlePostBaseId);
        }
    }

    @Override
    public void thumbSuccess() {
        // Runs after either a like or an unlike has succeeded, so the local flag stays in step
        // with the icon set in onViewClick.
        thumbsOrNot = !thumbsOrNot;
    }

    @Override
    public void delDiscussSuccess() {
        if (null != mPresenter) {
            mPresenter.getCirclePostInfo(circlePostBaseId);
        }
    }

    @Override
    public void iOnShowHide(boolean isShow) {
        Log.e("isKey", isShow + "---");
        // When the keyboard appears, the send button is rebound according to the current hint. A
        // hint that contains the "reply" string (set by iOnClickTalk) sends a reply to the stored
        // user. Any other hint sends a top-level comment.
        if (isShow) {
            tv_send.setVisibility(View.VISIBLE);
            iv_expre.setVisibility(View.VISIBLE);
            tv_comment_notice.setVisibility(View.GONE);
            tv_praise.setVisibility(View.GONE);
            tv_forward.setVisibility(View.GONE);
            //有回复
            if (et_input.getHint().toString().contains(getString(R.string.reply))) {
                tv_send.setOnClickListener(view -> {
                    String text = et_input.getText().toString();
                    String content = "";
                    try {
                        // The text is sent URL-encoded as UTF-8. UTF-8 is always supported on
                        // Java, so the empty-string fallback should not be reached in practice.
                        content = URLEncoder.encode(text, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (null != mPresenter) {
                        mPresenter.saveDiscuss(circlePostBaseId, content, toInteractionUserPostType, toInteractionUserId);
                    }
                });
            } else {
                tv_send.setOnClickListener(view -> {
                    String text = et_input.getText().toString();
                    String content = "";
                    try {
                        content = URLEncoder.encode(text, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (null != mPresenter) {
                        mPresenter.saveDiscuss(circlePostBaseId, content);
                    }
                });
            }
        } else {
            // When the keyboard closes because the emoji panel took over, the send button stays
            // visible. Only when neither input is open do the action buttons come back.
            if (emojicons.getVisibility() == View.VISIBLE) {
                tv_send.setVisibility(View.VISIBLE);
            } else {
                tv_send.setVisibility(View.INVISIBLE);
                iv_expre.setVisibility(View.INVISIBLE);
                tv_comment_notice.setVisibility(View.VISIBLE);
                tv_praise.setVisibility(View.VISIBLE);
                tv_forward.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void iOnClickTalk(String type, int postId, String name) {
        // Stores the target of the reply before showing the keyboard. The keyboard callback reads
        // the hint set on the next line to choose the reply path, and the send button then uses
        // these fields.
        this.toInteractionUserPostType = type;
        this.toInteractionUserId = postId;
        inputManagerUtil.showInputManager(et_input, mRootView, this);
        et_input.setHint(getString(R.string.reply) + name);
    }

    @Override
    public void iOnClickDelTalk(int discussId) {
        // Hides the keyboard first so the delete confirmation popup is not covered by it.
        if (CommonUtils.isSoftShowing(this)) {
            CommonUtils.hideSoftInput(rlv_comment);
        }
        // A new popup is built on every request, but each one uses the same del_view. The
        // listeners are set again each time, so each press deletes the discussId from the latest
        // request.
        bottomToTopPop = new BottomToTopPop(del_view, mRootView, this);
        bottomToTopPop.show();
        bottomToTopPop.getViewById(R.id.tv_del).setOnClickListener(view -> {
            if (bottomToTopPop != null) {
                bottomToTopPop.dismiss();
            }
            if (null != mPresenter) {
                mPresenter.delDiscuss(discussId);
            }
        });
        bottomToTopPop.getViewById(R.id.tv_cancel).setOnClickListener(view -> {
            if (bottomToTopPop != null) {
                bottomToTopPop.dismiss();
            }
        });
    }

    /**
     * Handles the "materi" entry point. It reads an untyped list from the "resource" extra and
     * lays it out with the same 1 / even / odd rule as the other image grids, hiding the list when
     * it is absent or empty.
     */
    private void initPostImg() {
        List list = (List) getIntent().getSerializableExtra("resource");
        if (list != null && list.size() > 0) {
            rlv_img.setVisibility(View.VISIBLE);
            if (list.size() == 1) {
                rlv_img.setLayoutManager(new LinearLayoutManager(this));
                groupMetarlDetaInfoAdapter = new GroupMetarlDetaInfoAdapter(this, list, 0);
                rlv_img.setAdapter(groupMetarlDetaInfoAdapter);
            } else if (list.size() % 2 == 0) {
                rlv_img.setLayoutManager(new GridLayoutManager(this, 2));
                groupMetarlDetaInfoAdapter = new GroupMetarlDetaInfoAdapter(this, list, 1);
                rlv_img.setAdapter(groupMetarlDetaInfoAdapter);
            } else {
                rlv_img.setLayoutManager(new GridLayoutManager(this, 3));
                groupMetarlDetaInfoAdapter = new GroupMetarlDetaInfoAdapter(this, list, 2);
                rlv_img.setAdapter(groupMetarlDetaInfoAdapter);
            }
        } else {
            rlv_img.setVisibility(View.GONE);
        }
    }
}
