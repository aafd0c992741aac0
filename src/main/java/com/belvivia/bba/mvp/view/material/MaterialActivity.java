/*
 * Shows one car owner's profile and post list, driven by extras in the launching intent. initView
 * reads publishId, postType and groupName, sets up the list, the header animations, pull-down
 * scaling and the cover like button, then asks the presenter for the post detail.
 * getCirclePostSuccess fills the header through initUser and hands the whole bean to
 * MaterialAdapter, whose callbacks come back here for post thumbs, delete confirmation and image
 * preview. The bundle field links iOnClickJumpIndex, onActivityReenter and the exit callback
 * registered in iOnClickJump, so the return animation lands on the thumbnail the preview ended on.
 */
package com.belvivia.bba.mvp.view.material;

import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.carfriend.MateriPostBean;
import com.belvivia.bba.bean.carfriend.UserInfoBean;
import com.belvivia.bba.bean.group.GroupInfoBean;
import com.belvivia.bba.mvp.contract.carfirend.MaterlContract;
import com.belvivia.bba.mvp.presenter.carfriend.MateriPrestener;
import com.belvivia.bba.mvp.view.material.adapter.MaterialAdapter;
import com.belvivia.bba.mvp.view.preview.PreviewShowActivity;
import com.belvivia.bba.utils.BaseDialogUtil1;
import com.belvivia.bba.utils.DateUtils;
import com.belvivia.bba.utils.GlideManager;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.MateriDelPopuWindow;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 车友圈---进入到车主档案页面
 */
public class MaterialActivity extends BaseActivity<MateriPrestener> implements MaterlContract.View, MaterialAdapter.IOnClickLike {


    /**
     * Post list; each row holds nested RecyclerViews (rlv_img for post images, rlv_repeat_content
     * for comment images) that the preview transition searches into.
     */
    @BindView(R.id.rlv_list)
    RecyclerView rlv_list;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.img_icon)
    ImageView img_icon;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.app_bar)
    AppBarLayout app_bar;

    @BindView(R.id.img_edi)
    ImageView img_edi;

    @BindView(R.id.tv_join)
    TextView tv_join;

    @BindView(R.id.tv_style)
    TextView tv_style;

    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    /**
     * Likes the owner's cover, which is separate from the per-post thumbs handled through the
     * adapter callbacks.
     */
    @BindView(R.id.lb_btn)
    LikeButton lb_btn;


    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Shows totalCount, which the like button changes locally without waiting for the server.
     */
    @BindView(R.id.tv_like_count)
    TextView tv_like_count;

    /**
     * Used only through getInstance() to load the blurred header background in initUser.
     */
    private GlideUtils glideUtils;
    /**
     * Half the screen width minus half the name's measured width, computed in initUser after
     * measuring tv_name.
     */
    private int totalWidth;

    //下拉缩放状态
    private float allPercent;
    /**
     * Scale and percent last recorded while the refresh header is dragged, read again when it is
     * released.
     */
    private float scaleX;
    private float scaleY;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_metari;
    }

    /**
     * 下拉刷新控件
     */
    @BindView(R.id.sl_view)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the owner's name, sign, gender, birthday, address and image URL copied from the
     * response in initUser.
     */
    private UserInfoBean userInfoBean;
    /**
     * 个人部分
     */
    private String type;
    /**
     * Latest detail response, kept so onActivityResult can update one post's thumbs and comment
     * counts without a new request.
     */
    private MateriPostBean materiPostBean;


    @Override
    protected void initView() {
        //修改状态栏颜色
        StatusBarUtil.darkMode(this);
        // Window attributes kept so the dialog dismiss listeners can write alpha 1 back to the
        // window.
        lp = getWindow().getAttributes();
        intent = getIntent();
        // A missing extra reads as 0; that value is both requested and compared against the stored
        // carOwnId.
        publishId = intent.getIntExtra("publishId", 0);

        groupInfoBean = (GroupInfoBean) getIntent().getSerializableExtra("carOwnerList");
        groupName = intent.getStringExtra("groupName");
        //信息类型
        postType = getIntent().getStringExtra("postType");
        Log.e("initView", postType + "--");
        // Mechanic posts hide the message entry; every other postType, including null, shows it.
        if ("MECHANIC".equals(postType)) {
            tv_msg.setVisibility(View.GONE);
        } else {
            tv_msg.setVisibility(View.VISIBLE);
        }

        rlv_list.setLayoutManager(new LinearLayoutManager(this));
        glideUtils = new GlideUtils();

        // Both branches hide the edit icon; the only difference is that type becomes "self" for
        // the owner's own profile and stays null otherwise, and the adapter receives that value.
        if ((int) SharedPreferencesHelper.getInstance().getData("carOwnId", 0) == publishId) {
            //自己
            img_edi.setVisibility(View.GONE);
            type = "self";
        } else {
            //他人
            img_edi.setVisibility(View.GONE);
        }
        //防止刷新图片闪烁---取消change动画
        rlv_list.getItemAnimator().setChangeDuration(0);

        // The adapter starts with an empty bean; real data arrives through setCommentAdater once
        // the detail request succeeds.
        materialAdapter = new MaterialAdapter(this, new MateriPostBean(), type);
        rlv_list.setAdapter(materialAdapter);
        materialAdapter.setiOnClickLike(this);

        //AppBarLayout偏移事件
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // i runs from 0 (expanded) to minus the total scroll range (collapsed). per uses
            // integer division before scaling, so it moves in steps of 0.01: with range 300 and i
            // = -150, 15000 / 300 = 50, giving per 0.5, so the name moves 30dp left at 19.5sp and
            // the icon scales to 0.65.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                //头像下移距离
                int delY = appBarLayout.getTotalScrollRange() - ScreenUtils.dipToPx(59, MaterialActivity.this);
                //名字下移距离
                int delX = appBarLayout.getTotalScrollRange() - ScreenUtils.dipToPx(138, MaterialActivity.this);

                //百分比
                float per = Math.abs(i) * 100 / appBarLayout.getTotalScrollRange() * 0.01f;

                //左移位移
                tv_name.setTranslationX(-ScreenUtils.dipToPx(60, MaterialActivity.this) * per);
                //复位
                tv_name.setTranslationY(delX * per);
                //控制缩放
                //0.01时 16+7*0.01  0.1时 16+7*0.1
                tv_name.setTextSize(16 + 7 * per);
                // Text colour goes from c333 to white as the bar collapses, interpolated by
                // getColorFrom.
                tv_name.setTextColor(getColorFrom(ContextCompat.getColor(MaterialActivity.this, R.color.c333), ContextCompat.getColor(MaterialActivity.this, R.color.white), per));

                img_icon.setTranslationX(-ScreenUtils.dipToPx(130, MaterialActivity.this) * per);
                img_icon.setTranslationY(delY * per);
                // At full collapse (per 1) the avatar is scaled down to 30% while it moves up and
                // 130dp to the left.
                img_icon.setScaleX(1 - 0.7f * per);
                img_icon.setScaleY(1 - 0.7f * per);


                // The edit icon, style, sign and join texts fade out linearly and are invisible
                // once fully collapsed.
                img_edi.setAlpha(1 - per*1);
                tv_style.setAlpha(1 - per*1);
                tv_sign.setAlpha(1 - per*1);
                tv_join.setAlpha(1 - per*1);

                // The background rises by up to 35dp, reached at full collapse.
                iv_bg.setTranslationY(-ScreenUtils.dipToPx(35, MaterialActivity.this) * per);


            }
        });

        // Scales the header background with the pull-down gesture and sets a final scale when the
        // header is released.
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                super.onHeaderReleased(header, headerHeight, extendHeight);

                if (iv_bg != null) {
                    Log.e("SSSS", "回复百分比：::" + scaleX + "::" + scaleY);

                    // scaleY was stored as 1 + allPercent, so this gives 1 + extendHeight /
                    // headerHeight; that division is between ints, so with headerHeight 100 and
                    // extendHeight 60 the added part is 0 and the scale goes back to 1.
                    iv_bg.setScaleY(scaleY - allPercent + extendHeight / headerHeight);
                    iv_bg.setScaleX(scaleX - allPercent + extendHeight / headerHeight);
                }
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                //下拉偏移图片
                if (iv_bg != null) {
                    // percent is the pull distance as a fraction of the header height; pulling
                    // half a header (0.5) makes the image 1.5 times its size.
                    iv_bg.setScaleY(1 + percent);
                    iv_bg.setScaleX(1 + percent);
                    scaleX = iv_bg.getScaleX();
                    scaleY = iv_bg.getScaleY();
                    allPercent = percent;
                }

            }
        });

        //点赞
        lb_btn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                //喜欢
                mPresenter.saveLikeStatus(intent.getStringExtra("postType"), intent.getIntExtra("publishId", 0));
                totalCount++;
                tv_like_count.setText("" + totalCount);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                //不喜欢
                Log.e("unliked", "cancel");
                // Sends the cancel and lowers the local count by one, mirroring liked.
                mPresenter.cancelLikeStatus(intent.getStringExtra("postType"), intent.getIntExtra("publishId", 0));
                totalCount--;
                tv_like_count.setText("" + totalCount);
            }
        });

        // Initial detail request; its result arrives in getCirclePostSuccess.
        if (mPresenter != null) {
            Log.e("SSSSS", "清气去：" + intent.getStringExtra("postType"));
            //获取当前车主圈信息
            mPresenter.requestPostDeatil(publishId, intent.getStringExtra("postType"));
        }
    }

    /**
     * Mirrors the response's post list; it is cleared and refilled on each response.
     */
    private List<MateriPostBean.PostsListBean> listBeanList = new ArrayList<>();
    private MaterialAdapter materialAdapter;

    @Override
    protected MateriPrestener createPresenter() {
        return new MateriPrestener();
    }

    /**
     * Only img_back acts (closes the screen); img_edi does nothing and tv_msg only logs the owner
     * name and id.
     */
    @OnClick({R.id.img_back, R.id.img_edi, R.id.tv_msg})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edi:
                break;
            case R.id.tv_msg:
                Log.e("publishNae", publishName + "  " + publishId);
                break;
        }
    }

    /**
     * Linear interpolation of each RGB channel with +0.5 rounding, with alpha forced to 0xff; for
     * a channel going from 0x33 to 0xFF at per 0.5: 51 + 204 * 0.5 + 0.5 = 153.5, truncated to
     * 153.
     */
    private int getColorFrom(int textColorStart, int textColorEnd, float per) {
        int startA = Color.red(textColorStart);
        int startB = Color.blue(textColorStart);
        int startC = Color.green(textColorStart);

        int endA = Color.red(textColorEnd);
        int endB = Color.blue(textColorEnd);
        int endC = Color.green(textColorEnd);

        int a = (int) (startA + (endA - startA) * per + 0.5);
        int b = (int) (startB + (endB - startB) * per + 0.5);
        int c = (int) (startC + (endC - startC) * per + 0.5);

        // Color.argb takes red, green, blue in that order, so c (green) goes before b (blue).
        return Color.argb(0xff, a, c, b);
    }

    public int changeAlpha(int color, float fraction) {
        //获取透明度
        int alpha = Color.alpha(color);

        return Color.argb((int) (alpha * fraction), 0, 0x80, 0);

    }

    //请求的车友圈Id
    private int publishId;
    //车主名字
    private String publishName;
    private GroupInfoBean groupInfoBean;

    private String groupName;
    private String postType;
    private Intent intent;
    private WindowManager.LayoutParams lp;

    private MateriDelPopuWindow materiDelPopuWindow;
    //删除item
    private int item;


    @Override
    public void delPostSuccess() {
        // Marks the result OK for the caller and reloads the full detail, so the list reflects the
        // deleted post.
        setResult(RESULT_OK, intent);
        mPresenter.requestPostDeatil(intent.getIntExtra("publishId", 0), intent.getStringExtra("postType"));
    }

    /**
     * Owner cover like count; set from each response that has an owner entity and changed by one
     * in liked and unLiked.
     */
    private int totalCount;

    @Override
    public void getCirclePostSuccess(MateriPostBean materiPostBean) {
        Log.e("materiPostBean", materiPostBean.getPages() + "  --");

        if (materiPostBean.getCarOwnerUserEntity() != null) {
            // When the owner entity is absent, totalCount keeps its previous value and initUser
            // leaves the header unchanged.
            totalCount = materiPostBean.getCarOwnerUserEntity().getCoverThumbsAmount();
        }
        this.materiPostBean = materiPostBean;
        initUser(materiPostBean);
        // Clearing first keeps the list from doubling when the detail is requested again after a
        // delete.
        listBeanList.clear();
        // 车友圈出去名片
        listBeanList.addAll(materiPostBean.getPostsList());
        if (materialAdapter != null) {
            materialAdapter.setCommentAdater(materiPostBean);
        }

    }

    @Override
    public void saveLikeSuccess(int consultId, boolean isLike) {

    }

    /**
     * This fills the header from the owner entity, when there is one.
     */
    private void initUser(MateriPostBean materiPostBean) {
        if (materiPostBean.getCarOwnerUserEntity() != null) {
            publishName = "" + materiPostBean.getCarOwnerUserEntity().getName();
            //个人信息存储
            userInfoBean = new UserInfoBean(materiPostBean.getCarOwnerUserEntity().getName(), null);
            userInfoBean.setSign(materiPostBean.getCarOwnerUserEntity().getSign());
            userInfoBean.setGender(materiPostBean.getCarOwnerUserEntity().getGender());
            userInfoBean.setBirthday(materiPostBean.getCarOwnerUserEntity().getBirthday());
            userInfoBean.setAddress(materiPostBean.getCarOwnerUserEntity().getAddress());
            userInfoBean.setImgUrl(materiPostBean.getCarOwnerUserEntity().getImgUrl());

            // Circular avatar with a 2dp border, falling back to the car_owner_header image.
            new GlideManager().LoadContextBorderCircleBitmap(MaterialActivity.this, StringUtils.getImageUrl(materiPostBean.getCarOwnerUserEntity().getImgUrl()), img_icon, R.mipmap.car_owner_header, ScreenUtils.dipToPx(2, this));
            //车主名字
            String name = materiPostBean.getCarOwnerUserEntity().getName();
            // Blank names fall back to the user_no_name string.
            if (StringUtils.isEmpty(name)) {
                name = "" + getString(R.string.user_no_name);
            }
            tv_name.setText(name);
            tv_style.setText(materiPostBean.getCarOwnerUserEntity().getIntroduction());
            //签名设置
            tv_sign.setText(getString(R.string.self_sign) + ":" + ((materiPostBean.getCarOwnerUserEntity().getSign() == null || "".equals(materiPostBean.getCarOwnerUserEntity().getSign())) ? getString(R.string.no) : materiPostBean.getCarOwnerUserEntity().getSign()));
            // Appends a blur processing query to the avatar URL, so the background shows a blurred
            // copy of the same image.
            glideUtils.getInstance().LoadContextBitmap(MaterialActivity.this, StringUtils.getImageUrl(materiPostBean.getCarOwnerUserEntity().getImgUrl()) + "?imageMogr2/blur/30x30", iv_bg, R.mipmap.car_owner_header);

            // The same amount also seeds totalCount in getCirclePostSuccess, so the first like or
            // unlike counts from this number.
            tv_like_count.setText("" + materiPostBean.getCarOwnerUserEntity().getCoverThumbsAmount());

            if (materiPostBean.getCarOwnerUserEntity().isCoverThumbsOrNot()) {
                lb_btn.setLiked(true);
            } else {
                lb_btn.setLiked(false);
            }

            // Measuring with UNSPECIFIED gives the name's natural width, which is needed before
            // layout has run.
            int toName = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tv_name.measure(toName, toName);

            //除以2减去控件的宽度/2
            totalWidth = (ScreenUtils.getScreenWidth(this) / 2) - tv_name.getMeasuredWidth() / 2;


            List<MateriPostBean.CarOwnerUserEntityBean.CircleCarOwnerGroupRelevanceListBean> circleCarOwnerGroupRelevanceList = materiPostBean.getCarOwnerUserEntity().getCircleCarOwnerGroupRelevanceList();
            String circleGroupName = getIntent().getStringExtra("groupName");

            String joinTime = "";
            //群组名称
            if (circleCarOwnerGroupRelevanceList != null && circleCarOwnerGroupRelevanceList.size() > 0) {
                if (!StringUtils.isEmpty(circleGroupName)) {
                    //跳转到该群组成员界面
                    //遍历看是否已經加入该群组--
                    for (MateriPostBean.CarOwnerUserEntityBean.CircleCarOwnerGroupRelevanceListBean circleCarOwnerGroupRelevanceListBean : circleCarOwnerGroupRelevanceList) {
                        if (circleCarOwnerGroupRelevanceListBean != null) {
                            //加入群的信息
                            if (getIntent().getStringExtra("groupName").equals(circleCarOwnerGroupRelevanceListBean.getCircleGroupName())) {

                                // Entries with status 0 leave joinTime empty, which leads to the
                                // not-joined text below.
                                if (circleCarOwnerGroupRelevanceListBean.getStatus() != 0) {
                                    joinTime = circleCarOwnerGroupRelevanceListBean.getJoinTime();
                                }
                            }
                        }
                    }
                    // The joined text is built from already_add, the group name,
                    // DateUtils.getDayAfter(joinTime) and the day string.
                    if (!StringUtils.isEmpty(joinTime)) {
                        //加入该群组了--判断审核状态,还在等待审核
                        tv_join.setText(getString(R.string.already_add) + circleGroupName + DateUtils.getDayAfter(joinTime) + getString(R.string.day));
                    } else {
                        //未审核或者未提交申请
                        tv_join.setText(getString(R.string.now_no_add) + circleGroupName + getString(R.string.group) + "～");
                    }
                } else {
                    //判断是否审核过
                    joinTime = circleCarOwnerGroupRelevanceList.get(0).getJoinTime();
                    // Only the first relation is checked; its joinTime alone decides between the
                    // joined and not-joined text.
                    if (!StringUtils.isEmpty(joinTime)) {
                        //加入该群组了--判断审核状态,还在等待审核
                        tv_join.setText(getString(R.string.already_add) + circleCarOwnerGroupRelevanceList.get(0).getCircleGroupName() + DateUtils.getDayAfter(joinTime) + getString(R.string.day));
                    } else {
                        //未审核或者未提交申请
                        tv_join.setText(getString(R.string.now_no_add) + circleCarOwnerGroupRelevanceList.get(0).getCircleGroupName() + getString(R.string.group) + "～");
                    }

                }
            } else {
                //未审核或者未提交申请
                tv_join.setText(getString(R.string.now_no_add) + "～");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Thumbs for a single post: true calls saveThumbs, false calls delThumbs; the result is marked
     * OK whether or not a presenter exists.
     */
    @Override
    public void iOnClickLikeButton(boolean b, int archiveUpId, int archiveId) {
        //点赞
        setResult(RESULT_OK, intent);
        if (b) {
            //点赞
            if (mPresenter != null) {
                mPresenter.saveThumbs(archiveUpId, archiveId);
            }
        } else {
            //取消点赞
            if (mPresenter != null) {
                mPresenter.delThumbs(archiveUpId, archiveId);
            }
        }
    }

    private BaseDialogUtil1 baseDialogUtil;

    /**
     * Shows the delete confirmation; confirming cancels the dialog and asks the presenter to
     * delete post id, and success arrives in delPostSuccess.
     */
    @Override
    public void itemClick(int position, int id) {
        //展示删除确认弹窗
        item = position;

        baseDialogUtil = BaseDialogUtil1.showDialog(this, R.layout.materil_popu_delete_item);
        Button btnSure = baseDialogUtil.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(view -> {
            if (baseDialogUtil != null) {
                baseDialogUtil.cancel();
            }

            if (mPresenter != null) {
                mPresenter.delCarCircle(id);
            }

        });

        Button btnCancel = baseDialogUtil.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(view -> {
            baseDialogUtil.cancel();
        });

        // Dismiss fires on both buttons and on outside taps, so window alpha is always written
        // back to 1 here.
        baseDialogUtil.setOnDismissListener(di -> {
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        });
    }

    /**
     * Same confirmation flow as itemClick, started from the adapter's delete control.
     */
    @Override
    public void iOnClickDelete(int position, int id) {
        //删除确认
        item = position;

        baseDialogUtil = BaseDialogUtil1.showDialog(this, R.layout.materil_popu_delete_item);
        Button btnSure = baseDialogUtil.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(view -> {
            if (baseDialogUtil != null) {
                baseDialogUtil.cancel();
            }

            if (mPresenter != null) {
                mPresenter.delCarCircle(id);
            }

        });

        Button btnCancel = baseDialogUtil.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(view -> {
            baseDialogUtil.cancel();
        });

        baseDialogUtil.setOnDismissListener(di -> {
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
        });
    }

    /**
     * Set by iOnClickJumpIndex and replaced in onActivityReenter with the preview's returned
     * extras; the exit callback reads it once and then sets it to null.
     */
    private Bundle bundle;

    /**
     * 点击图片预览全屏的时候--回传
     */
    @Override
    public void iOnClickJump() {
        // Must run before the preview returns, since it registers the exit callback that remaps
        // shared elements on the way back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            //回调函数
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // bundle is only non-null after a preview launch or return, so other exits
                    // keep the default mapping.
                    if (bundle != null) {
                        //重新进来的index
                        int reenterPosition = bundle.getInt("index");
                        int parentPosition = bundle.getInt("position");
                        List<String> smallImg = (List<String>) bundle.getSerializable("imgList");
                        int imgTypes = bundle.getInt("type");

                        // Drops the default mapping so only the thumbnail at the returned index
                        // animates back; opened at index 0 and swiped to 2, the key becomes
                        // smallImg.get(2).
                        sharedElements.clear();
                        names.clear();

                        ImageView sharedView = null;
                        // Type 2 looks up post images in rlv_img; every other type looks up
                        // comment images in rlv_repeat_content.
                        if (imgTypes == 2) {
                            //帖子
                            sharedView = ((ImageView) ((RecyclerView) rlv_list.getLayoutManager().findViewByPosition(parentPosition).findViewById(R.id.rlv_img)).getLayoutManager().findViewByPosition(reenterPosition).findViewById(R.id.iv_img));
                        } else {
                            //评论
                            sharedView = ((ImageView) ((RecyclerView) rlv_list.getLayoutManager().findViewByPosition(parentPosition).findViewById(R.id.rlv_repeat_content)).getLayoutManager().findViewByPosition(reenterPosition).findViewById(R.id.iv_img));
                        }
                        // The transition name is the image string itself, the same name used when
                        // the preview was started.
                        sharedElements.put(smallImg.get(reenterPosition), sharedView);
                        // Cleared so a later exit does not reuse this mapping.
                        bundle = null;
                    }
                }
            });
        }
    }

    /**
     * 点击图片预览全屏的时候
     *
     * @param position 第几行
     * @param index    第几个
     * @param type     2帖子内容，其他为评论
     * @param smallImg 图片集合
     */
    @Override
    public void iOnClickJumpIndex(int position, int index, int type, List<String> smallImg) {
        // Saved before launch so the exit callback has the row, index, type and image list even if
        // the preview returns no extras.
        bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("index", index);
        bundle.putInt("type", type);
        bundle.putSerializable("imgList", (Serializable) smallImg);

        // Finds the row's view, then the nested cell at index, to use as the shared element.
        View viewByPosition = rlv_list.getLayoutManager().findViewByPosition(position);
        Intent intent = new Intent(MaterialActivity.this, PreviewShowActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        intent.putExtra("imgList", (Serializable) smallImg);

        ImageView sharedView = null;
        if (type == 2) {
            //帖子
            sharedView = ((RecyclerView) viewByPosition.findViewById(R.id.rlv_img)).getLayoutManager().findViewByPosition(index).findViewById(R.id.iv_img);
        } else {
            //评论
            sharedView = ((RecyclerView) viewByPosition.findViewById(R.id.rlv_repeat_content)).getLayoutManager().findViewByPosition(index).findViewById(R.id.iv_img);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The scene transition is used only from API 22 up; older devices get a plain start.
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedView, smallImg.get(index)).toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Copies the preview's extras; the exit callback then reads index, position, type and
        // imgList from this bundle.
        bundle = new Bundle(data.getExtras());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request 400 returns from a post's detail with its final like state and comment
            // count.
            case 400:
                //评论回退事件
                int parentPosition = data.getIntExtra("position", 0);
                // -1: the like was not changed in the detail, 0: unliked, 1: liked
                int isSelect = data.getIntExtra("isSelect", -1);
                int commAmount = data.getIntExtra("discussAmount", 0);

                if (materiPostBean != null) {
                    boolean isState = materiPostBean.getPostsList().get(parentPosition).isThumbsOrNot();
                    // isSelect -1 keeps the current state, 1 means liked and 0 means unliked; with
                    // isState true and isSelect 0 the result is false, so the post's amount drops
                    // by one.
                    boolean isLovesApiMaterialQuery = isSelect == -1 ? isState : isSelect == 1;
                    if (!(isLovesApiMaterialQuery == isState)) {
                        if (isState) {
                            //已點贊變成未点赞
                            materiPostBean.getPostsList().get(parentPosition).setThumbsOrNot(isLovesApiMaterialQuery);
                            materiPostBean.getPostsList().get(parentPosition).setThumbsAmount(materiPostBean.getPostsList().get(parentPosition).getThumbsAmount() - 1);
                        } else {
                            //变成点赞状态
                            materiPostBean.getPostsList().get(parentPosition).setThumbsOrNot(isLovesApiMaterialQuery);
                            materiPostBean.getPostsList().get(parentPosition).setThumbsAmount(materiPostBean.getPostsList().get(parentPosition).getThumbsAmount() + 1);
                        }
                    }
                    // The returned comment count replaces the stored one whenever the two differ.
                    if (!(commAmount == materiPostBean.getPostsList().get(parentPosition).getDiscussAmount())) {
                        //评论数量刷新
                        materiPostBean.getPostsList().get(parentPosition).setDiscussAmount(commAmount);
                    }

                    if (materialAdapter != null) {
                        // Refreshes only the row at parentPosition.
                        materialAdapter.setCommentAdater(materiPostBean, parentPosition);
                    }
                }
                break;
        }
    }

    /**
     * Required by the adapter interface; this screen does nothing on this call.
     */
    @Override
    public void iOnClickPhoto(int position, List<String> imgList, ImageView imageView, int index, Context context, RecyclerView recyclerView) {

    }
}
