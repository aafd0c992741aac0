/*
 * Shows one group's page: a collapsing header with the group's name, images and member count, and
 * a two-tab pager of posts and group details. initView binds the views and asks the presenter for
 * page one of posts and for the group info. The presenter answers through the GroupContract.View
 * callbacks. getGroupPostSuccess merges each page into allList, the one list the adapter and its
 * callbacks index by position. startGroupAdapter sets the join state that decides whether posting
 * is allowed. Taps on post images open a preview with a shared element transition, and the field
 * bundle carries the preview's final position back so the return transition lands on the right
 * thumbnail.
 */
package com.belvivia.bba.mvp.view.group;

import android.animation.ObjectAnimator;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.carfriend.PostNewBean;
import com.belvivia.bba.bean.group.GroupInfoBean;
import com.belvivia.bba.mvp.contract.carfirend.GroupContract;
import com.belvivia.bba.mvp.presenter.carfriend.GroupPresenter;
import com.belvivia.bba.mvp.view.group.adapter.ViewGroupAdapter;
import com.belvivia.bba.mvp.view.group.utils.RefreshLayout;
import com.belvivia.bba.mvp.view.notReadMsg.MsgNotReadActivity;
import com.belvivia.bba.mvp.view.preview.PreviewShowActivity;
import com.belvivia.bba.mvp.view.send.SendActivity;
import com.belvivia.bba.utils.BaseDialogUtil1;
import com.belvivia.bba.utils.BottomToTopPop;
import com.belvivia.bba.utils.DateUtils;
import com.belvivia.bba.utils.GlideRoundTransform;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.SoundPlayUtils;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens to pager page changes to move the tab underline and the send button, and receives
 * presenter results as GroupContract.View.
 */
public class GroupActivity extends BaseActivity<GroupPresenter> implements ViewPager.OnPageChangeListener, GroupContract.View {


    @BindView(R.id.tv_post)
    TextView tv_post;
    @BindView(R.id.tv_intr)
    TextView tv_intr;
    @BindView(R.id.tb_bar)
    Toolbar tb_bar;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.vp_view)
    ViewPager vp_view;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.sl_view)
    RefreshLayout sl_view;
    @BindView(R.id.app_layout)
    AppBarLayout app_layout;
    @BindView(R.id.cl_layout)
    CollapsingToolbarLayout cl_layout;

    @BindView(R.id.rl_join)
    RelativeLayout rl_join;
    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.tv_join)
    TextView tv_join;

    @BindView(R.id.ll_repeat)
    LinearLayout ll_repeat;
    @BindView(R.id.iv_new_bg)
    ImageView iv_new_bg;
    @BindView(R.id.tv_read_list)
    TextView tv_read_list;

    /**
     * Built in initViewPager and serves both pager pages; several callbacks check it for null
     * before pushing data.
     */
    private ViewGroupAdapter viewGroupAdapter;
    //群组id
    private int groupId;
    //下拉刷新
    int pageNum = 1;
    private int mOffset = 0;
    private int mScrollY = 0;


    /**
     * Underline animators for tab 1 (anim) and tab 0 (anim1); startGroupAdapter restarts anim1 so
     * the underline snaps back to the first tab.
     */
    private ObjectAnimator anim;
    private ObjectAnimator anim1;

    /**
     * Days since the user joined, from DateUtils.getDayAfter on the join time in
     * startGroupAdapter.
     */
    private long dayAfter;
    /**
     * Window attributes captured in initView; the delete dialog's dismiss listener sets alpha back
     * to 1 through this object.
     */
    WindowManager.LayoutParams lp;
    /**
     * Replaced by each page of posts that arrives, so it holds only the latest page; SendActivity
     * receives it as "userList".
     */
    private List<PostNewBean.CirclePostBaseListBean.ListBean> beanList = new ArrayList<>();
    //用户在此圈子里的权限
    String userPostType = "CAROWNER";


    /**
     * 用来存放所有的贴子
     */
    List<PostNewBean.CirclePostBaseListBean.ListBean> allList;

    /**
     * Exit-group confirmation popup, built once in exiteGroup and anchored to sl_view.
     */
    BottomToTopPop bottomToTopPop;
    private View exite_group_view;
    /**
     * Avatar path read from SharedPreferences in startGroupAdapter and reused by addGroupSuccess.
     */
    private String header;
    /**
     * Set in startGroupAdapter; addGroupSuccess reads its member count, so group info must arrive
     * before a join succeeds.
     */
    private GroupInfoBean.CircleGroupBean groupBean;
    //待删除贴子在allList中的下标
    int deleteId;

    /**
     * Order matters: allList is created before initViewPager, because the adapter receives that
     * list and its callbacks index into it.
     */
    @Override
    protected void initView() {

        StatusBarUtil.darkMode(this);

        glideUtils = new GlideUtils();
        // Defaults to 0 when the launching intent carries no group id.
        groupId = getIntent().getIntExtra("groupId", 0);
        lp = getWindow().getAttributes();

        // The popup anchors to sl_view, so it is built only after the views are bound.
        exiteGroup();

        //设置刷新监听
        sl_view.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from page one and empties allList, so the reloaded page
                // replaces the old posts instead of being merged after them.
                pageNum = 1;
                allList.clear();
                if (mPresenter != null) {
                    mPresenter.getGroupPost(pageNum);
                }
            }
        });

        //Options表示请求配置
        myOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(this, 7));

        allList = new ArrayList<>();


        initViewPager();

        cl_layout.setTitleEnabled(false);

        app_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The percent part uses integer division before scaling. Example: offset -100 with
                // range 300 gives 10000/300 = 33, so alpha = 1 - 0.33 = 0.67. Alpha is 1 when
                // expanded and 0 when fully collapsed.
                float alpha = 1.0f - Math.abs(verticalOffset) * 100 / appBarLayout.getTotalScrollRange() * 0.01f;
                float scale = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();

                // Pull-to-refresh works only while the app bar is fully expanded, so the refresh
                // gesture does not compete with collapsing the header.
                if (scale == 0) {
                    sl_view.setEnabled(true);
                } else {
                    sl_view.setEnabled(false);
                }

                // As the header collapses, the name slides 75dp left and 76dp down and shrinks
                // from 18sp to 15sp. At alpha 0.5 it sits 37.5dp left and 38dp down, at 16.5sp.
                tv_name.setTranslationX(-ScreenUtils.dipToPx(75, GroupActivity.this) * (1 - alpha));
                tv_name.setTranslationY(ScreenUtils.dipToPx(76, GroupActivity.this) * (1 - alpha));
                tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 - 3 * (1 - alpha));

                // The cover image, member count and signature fade out at the same rate as the
                // header collapses.
                iv_header.setAlpha(alpha);

                tv_num.setAlpha(alpha);

                tv_content.setAlpha(alpha);
            }
        });


        // Both requests run through the presenter; their results arrive later in
        // getGroupPostSuccess and getCircleGroup.
        if (mPresenter != null) {
            mPresenter.getGroupPost(pageNum);
            mPresenter.getCircleGroup();
        }
    }

    @Override
    protected GroupPresenter createPresenter() {
        return new GroupPresenter();
    }


    /**
     * Handles the two tab labels, back, send, join and the unread-messages bar.
     */
    @OnClick({R.id.tv_intr, R.id.iv_back, R.id.tv_send, R.id.btn_add, R.id.tv_post, R.id.ll_repeat})
    protected void onViewClick(final View mView) {
        switch (mView.getId()) {
            case R.id.tv_post:
                vp_view.setCurrentItem(0);
                break;
            case R.id.tv_intr:
                vp_view.setCurrentItem(1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                // hasJoin is false until startGroupAdapter or addGroupSuccess marks the user as a
                // member, so sending is refused until the group info says otherwise.
                if (!hasJoin) {
                    showFaild("2131821113");
                    return;
                }
                Intent intent = new Intent(this, SendActivity.class);
                Log.e("list", beanList.toString());
                // Besides the latest page of posts, the post editor receives the group id and the
                // user's role in this group; request code 400 is handled in onActivityResult.
                intent.putExtra("userList", (Serializable) beanList);
                intent.putExtra("id", groupId);
                intent.putExtra("postType", userPostType);
                startActivityForResult(intent, 400);
                break;
            case R.id.btn_add:
                if (mPresenter != null) {
                    mPresenter.addGroup();
                }
                break;
            case R.id.ll_repeat:
                Intent listIntent = new Intent(this, MsgNotReadActivity.class);
                listIntent.putExtra("groupId", groupId);
                startActivity(listIntent);
                // The unread bar is hidden as soon as the list opens; requestNotReadSuccess shows
                // it again only when a later count is positive.
                ll_repeat.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Moves the underline, then slides the send button in on the posts tab and 200dp off to the
     * right on the other tab. The translation checks skip animating when the button is already in
     * place.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPageSelected(int position) {
        startLine(position);
        if (position == 0) {
            if (tv_send.getTranslationX() != 0) {
                tv_send.animate().translationX(0).setDuration(300).start();
            }
        } else {
            if (tv_send.getTranslationX() != ScreenUtils.dipToPx(200, GroupActivity.this)) {
                tv_send.animate().translationX(ScreenUtils.dipToPx(200, GroupActivity.this)).setDuration(300).start();
            }
        }
    }


    /**
     * Tab the underline was last animated to. It starts at 0, so selecting tab 0 first does not
     * animate.
     */
    private int inWhich;

    /**
     * Each animation overshoots by 10dp before settling: tab 0 goes from the current position to
     * -10dp and then 0; tab 1 goes to tv_intr's width plus 10dp and then that width. An animator
     * is built on every call but started only when the tab changes.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void startLine(int position) {
        float start = v_line.getTranslationX();
        switch (position) {
            case 0:
                anim1 = ObjectAnimator
                        .ofFloat(v_line, "translationX",
                                new float[]{start, -ScreenUtils.dipToPx(10, GroupActivity.this), 0});
                anim1.setInterpolator(new AccelerateInterpolator());
                anim1.setDuration(300);
                if (inWhich != 0) {
                    anim1.start();
                    inWhich = 0;
                }

                break;
            case 1:
                anim = ObjectAnimator
                        .ofFloat(v_line, "translationX",
                                new float[]{start, tv_intr.getWidth() + ScreenUtils.dipToPx(10, GroupActivity.this), tv_intr.getWidth()});
                anim.setInterpolator(new AccelerateInterpolator());
                anim.setDuration(300);
                if (inWhich != 1) {
                    anim.start();
                    inWhich = 1;
                }
                break;
        }
    }

    /**
     * Switches the header to the joined state, posts btn_add's id on EventBus, then reloads posts
     * and group info. The reload uses the current pageNum without clearing allList, so posts
     * already present are skipped by the duplicate filter.
     */
    @Override
    public void addGroupSuccess() {
        btn_add.setVisibility(View.INVISIBLE);
        rl_join.setVisibility(View.VISIBLE);
        glideUtils.getInstance().LoadContextCircleBitmap(this, StringUtils.getImageUrl(header), iv_user_header, R.mipmap.car_owner_header);
        // Uses the count from the group info loaded before joining; the getCircleGroup reload that
        // follows rewrites this text.
        tv_num.setText("成员" + groupBean.getCarOwnerAmount() + "人");
        EventBus.getDefault().post(btn_add.getId());
        if (mPresenter != null) {
            mPresenter.getGroupPost(pageNum);
            mPresenter.getCircleGroup();
        }
        hasJoin = true;
    }


    /**
     * beanList and postList both take the new page. Its items are appended to allList unless an
     * equal item is already there; for example, allList A,B plus a page B,C becomes A,B,C. The
     * whole of allList is then passed to the adapter.
     */
    @Override
    public void getGroupPostSuccess(PostNewBean bean) {
        viewProxy.hideLoading();
        if (bean == null) return;
        if (bean.getCirclePostBaseList() != null) {
            beanList = bean.getCirclePostBaseList().getList();
            postList = bean.getCirclePostBaseList().getList();

            //将数据添加到allList里
            for (PostNewBean.CirclePostBaseListBean.ListBean item : beanList) {
                //过滤重复数据
                if (!allList.contains(item)) allList.add(item);
            }


            //设置群组信息
            resourUrlBg = bean.getCircleGroupEntity().getResourceUrlBG();
            // Loads the background through GlideUtils, with car_img_bg as the fallback image.
            glideUtils.getInstance().LoadContextBitmap(this, StringUtils.getImageUrl(resourUrlBg), iv_new_bg, R.mipmap.car_img_bg);

            // Concatenating with "" turns a null URL into the text "null" rather than leaving it
            // null.
            resourceUrl = bean.getCircleGroupEntity().getResourceUrl() + "";
            // The cover image uses myOptions (center crop, rounded corners of 7) and shows
            // car_img_bg while loading and on error.
            Glide.with(this).load(StringUtils.getImageUrl(resourceUrl)).apply(new RequestOptions().apply(myOptions).error(R.mipmap.car_img_bg).placeholder(R.mipmap.car_img_bg)).into(iv_header);
            groupName = bean.getCircleGroupEntity().getName() + "";
            //适配adapter
            if (viewGroupAdapter != null) {
                viewGroupAdapter.setNewData(allList, groupName);
            }
        }
    }

    /**
     * The presenter reads the group id through this method when it builds its requests.
     */
    @Override
    public int getCircleGroupId() {
        return groupId;
    }

    @Override
    public void getCircleGroup(GroupInfoBean bean) {
        startGroupAdapter(bean);
    }

    /**
     * Posts the same btn_add id event as the join and top actions, then closes the screen.
     */
    @Override
    public void exitGroupSuccess() {
        showSuccess("2131820852");
        EventBus.getDefault().post(btn_add.getId());
        finish();
    }


    /**
     * The unread bar appears only for a count above zero. startGroupAdapter requests the count
     * only for users who have joined.
     */
    @Override
    public void requestNotReadSuccess(int num) {
        Log.e("requestNotRead", num + "--");
        if (num > 0) {
            ll_repeat.setVisibility(View.VISIBLE);
            tv_read_list.setText("" + (num + 2131821138));
        } else {
            ll_repeat.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * deleteId is the allList index saved by iOnDeleteClick. The "refresh" preference flag is also
     * set when a post is opened in chat detail.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void delPostSuccess() {
        allList.remove(deleteId);
        SharedPreferencesHelper.getInstance().saveData("refresh", true);
        if (viewGroupAdapter != null)
            viewGroupAdapter.setNewDataItem(allList, groupName);
    }

    @Override
    public void iTopOrNoSuccess() {
        EventBus.getDefault().post(btn_add.getId());
    }


    @Override
    public void requestFail() {

    }

    //退出群组dialog
    private void exiteGroup() {
        exite_group_view = View.inflate(this, R.layout.group_exite_view, null);
        bottomToTopPop = new BottomToTopPop(exite_group_view, sl_view, this);

        bottomToTopPop.getViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (bottomToTopPop != null)
                bottomToTopPop.dismiss();
        });

        bottomToTopPop.getViewById(R.id.tv_del).setOnClickListener(v -> {
            if (bottomToTopPop != null)
                bottomToTopPop.dismiss();
            if (mPresenter != null)
                mPresenter.exitGroup();
        });
    }

    /**
     * The adapter receives allList itself, so the changes the callbacks below make by position are
     * the same items the adapter holds.
     */
    private void initViewPager() {
        viewGroupAdapter = new ViewGroupAdapter(this, null, allList);
        vp_view.setAdapter(viewGroupAdapter);
        vp_view.addOnPageChangeListener(this);
        viewGroupAdapter.setiOnViewPagerLike(new ViewGroupAdapter.IOnViewPagerLike() {
            @Override
            public void iOnViewLike(boolean isPrise, int id, int position, int size) {
                if (isPrise) {
                    allList.get(position).setThumbsAmount(size);
                    allList.get(position).setThumbsOrNot(true);
                    if (mPresenter != null) {
                        mPresenter.saveThumbs(id);
                    }
                } else {
                    allList.get(position).setThumbsAmount(size);
                    allList.get(position).setThumbsOrNot(false);
                    if (mPresenter != null) {
                        mPresenter.delThumbs(id);
                    }
                }
            }

            @Override
            public void iOnExitGroup() {
                if (bottomToTopPop != null) {
                    bottomToTopPop.show();
                }
            }

            @Override
            public void iOnRrefreshFinish() {
                if (sl_view != null) {
                    sl_view.refreshComplete();
                    SoundPlayUtils.play(1);
                }
            }

            @Override
            public void iOnDeleteClick(int id, int groupId) {
                deleteId = id;
                baseDialogUtil = BaseDialogUtil1.showDialog(GroupActivity.this, R.layout.materil_popu_delete_item);

                Button btn_conform = baseDialogUtil.findViewById(R.id.btn_sure);
                btn_conform.setOnClickListener(v -> {
                    if (baseDialogUtil != null) {
                        baseDialogUtil.cancel();
                    }
                    if (mPresenter != null) {
                        mPresenter.delCarCircle(groupId);
                    }
                });

                Button btn_cancel = baseDialogUtil.findViewById(R.id.btn_cancel);
                btn_cancel.setOnClickListener(v -> {
                    if (baseDialogUtil != null) {
                        baseDialogUtil.cancel();
                    }
                });

                // However the dialog closes, the window goes back to full opacity and loses the
                // dim-behind flag.
                baseDialogUtil.setOnDismissListener(dialog -> {
                    lp.alpha = 1f;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                });

            }

            @Override
            public void iOnClickJumpImage(RecyclerView rlv) {
                Log.e("jump", "1111");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    setExitSharedElementCallback(new SharedElementCallback() {

                        @Override
                        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                            // bundle is set only after a return from the preview and is cleared at
                            // the end, so later transitions keep the default mapping.
                            if (bundle != null) {
                                int index2 = bundle.getInt("index");
                                int position2 = bundle.getInt("position");
                                int type = bundle.getInt("type");
                                List<String> imgList2 = (List<String>) bundle.getSerializable("imgList");
                                sharedElements.clear();
                                names.clear();
                                ImageView iv_img = null;
                                ImageView iv_play = null;
                                // Type 0 posts show images in rlv_img, type 3 has no shared
                                // element so iv_img stays null, and every other type uses
                                // rlv_repeat_content. "position" picks the post row and "index"
                                // the image inside it.
                                if (type == 0) {
                                    RecyclerView rlv_img = rlv.getLayoutManager().findViewByPosition(position2).findViewById(R.id.rlv_img);

                                    View view = rlv_img.getLayoutManager().findViewByPosition(index2);
                                    iv_img = view.findViewById(R.id.iv_img);
                                    iv_play = view.findViewById(R.id.iv_play);
                                } else if (type == 3) {
                                    //此类型没有共享元素
                                } else {
                                    RecyclerView rlv_repeat_content = rlv.getLayoutManager().findViewByPosition(position2).findViewById(R.id.rlv_repeat_content);

                                    View view = rlv_repeat_content.getLayoutManager().findViewByPosition(index2);
                                    iv_img = view.findViewById(R.id.iv_img);
                                    iv_play = view.findViewById(R.id.iv_play);
                                }

                                // Image URLs are the transition names. A video (".mp4") also
                                // shares its play icon under the URL plus "play".
                                sharedElements.put(imgList2.get(index2), iv_img);
                                if ((imgList2.get(index2)).contains(".mp4")) {
                                    sharedElements.put(imgList2.get(index2) + "play", iv_play);
                                }
                                bundle = null;
                            }

                        }
                    });
                }
            }

            @Override
            public void iOnClickJumpIndex(int index, int position, RecyclerView rlv, int type, List<String> imgList) {
                Log.e("jump", "22222");
                bundle = new Bundle();
                bundle.putInt("position", index);
                bundle.putInt("index", position);
                bundle.putInt("type", type);
                bundle.putSerializable("imgList", (Serializable) imgList);

                View view = rlv.getLayoutManager().findViewByPosition(index);

                Intent intent = new Intent(GroupActivity.this, PreviewShowActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("position", index);
                intent.putExtra("type", type);
                intent.putExtra("imgList", (Serializable) imgList);

                ImageView image = null;
                if (type == 0) {
                    RecyclerView rlv_img = view.findViewById(R.id.rlv_img);

                    image = rlv_img.getLayoutManager().findViewByPosition(position).findViewById(R.id.iv_img);
                } else if (type == 3) {
                    //此类型没有共享元素
                } else {
                    RecyclerView rlv_repeat_content = view.findViewById(R.id.rlv_repeat_content);

                    image = rlv_repeat_content.getLayoutManager().findViewByPosition(position).findViewById(R.id.iv_img);
                }

                // On API 22 and above the tapped image is shared under its URL as the transition
                // name; older versions start the preview without a transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    ActivityOptionsCompat options =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(GroupActivity.this, image, imgList.get(position));
                    startActivity(intent, options.toBundle());

                } else {
                    startActivity(intent);
                }
            }

            @Override
            public void iOnGroupShield(boolean isShieldOff, int groupId) {
                if (mPresenter != null) {
                    if (isShieldOff) {
                        mPresenter.shieldGroupOff(groupId);
                    } else {
                        mPresenter.shieldGroupOn(groupId);
                    }
                }
            }

            @Override
            public void iOnGroupTop(boolean isTopOff, int groupId) {
                if (mPresenter != null) {
                    if (isTopOff) {
                        mPresenter.topGroupOff(groupId);
                    } else {
                        mPresenter.topGroupOn(groupId);
                    }
                }
            }

            @Override
            public void iOnLoadMore() {
                pageNum++;
                if (mPresenter != null) {
                    mPresenter.getGroupPost(pageNum);
                }
            }

            @Override
            public void iOnChatDetail() {
                SharedPreferencesHelper.getInstance().saveData("refresh", true);
            }
        });
    }

    //展示群组信息及加入状态
    private void startGroupAdapter(GroupInfoBean bean) {
        if (bean == null) return;
        groupBean = bean.getCircleGroup();

        if (viewGroupAdapter != null) {
            viewGroupAdapter.setNewGroupInfoBean(bean);
        }

        // Without a membership record the role keeps its default "CAROWNER".
        if (bean.getCircleCarOwnerGroupRelevance() != null) {
            userPostType = bean.getCircleCarOwnerGroupRelevance().getUserPostType();
        }

        // Restarting anim1 returns the underline to tab 0; the startLine call at the end then
        // realigns it with the page the pager actually shows.
        if (anim1 != null) {
            anim1.start();
            inWhich = 0;
        }

        tv_name.setText(bean.getCircleGroup().getName() + "");

        tv_content.setText(bean.getCircleGroup().getSign() + "");

        tv_num.setText("" + (bean.getCarOwnerUserAmount() + 2131821064 + 2131821189));

        header = (String) SharedPreferencesHelper.getInstance().getData("header", "");

        if (bean.getCircleCarOwnerGroupRelevance() != null) {
            // Status 0 counts as not joined; any other status shows the joined row with the avatar
            // and the days since joining.
            if (bean.getCircleCarOwnerGroupRelevance().getStatus() == 0) {
                btn_add.setVisibility(View.VISIBLE);
                rl_join.setVisibility(View.INVISIBLE);
                hasJoin = false;
            } else {
                btn_add.setVisibility(View.INVISIBLE);
                rl_join.setVisibility(View.VISIBLE);
                hasJoin = true;
                Log.e("header", header + "   --");
                glideUtils.getInstance().LoadContextCircleBitmap(this,
                        StringUtils.getImageUrl(header),
                        iv_user_header,
                        R.mipmap.car_owner_header);

                String joinTime = bean.getCircleCarOwnerGroupRelevance().getJoinTime();
                if (!TextUtils.isEmpty(joinTime)) {
                    dayAfter = DateUtils.getDayAfter(joinTime);
                    tv_join.setText("" + (dayAfter + 2131820644L + 2131820799L));
                }
                if (mPresenter != null) {
                    // The unread count is fetched only for members and arrives in
                    // requestNotReadSuccess.
                    mPresenter.getCountNotRead();
                }

            }
        } else {
            btn_add.setVisibility(View.VISIBLE);
            rl_join.setVisibility(View.INVISIBLE);
            hasJoin = false;
        }


        startLine(vp_view.getCurrentItem());
    }

    /**
     * Shared by iOnClickJumpIndex, onActivityReenter and the exit shared element callback, which
     * clears it after use.
     */
    Bundle bundle;

    /**
     * Copies the extras the preview returns so the exit callback can find the image the preview
     * ended on; data must carry extras.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        bundle = new Bundle(data.getExtras());
    }

    /**
     * 最近一次请求到的贴子
     */
    private List<PostNewBean.CirclePostBaseListBean.ListBean> postList;

    /**
     * Gates the send button; set by startGroupAdapter and addGroupSuccess.
     */
    private boolean hasJoin;
    private String groupName;
    private String resourUrlBg;
    BaseDialogUtil1 baseDialogUtil;
    private GlideUtils glideUtils;
    private RequestOptions myOptions;
    private String resourceUrl;
    /**
     * Handles only successful returns from SendActivity (request 400). When "send" is false, the
     * result carries the like and comment state for the post at "position"; when it is true, the
     * list reloads from page one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 400) {
            boolean draftBox = data.getBooleanExtra("send", false);
            if (!draftBox) {

                //找到对应的数据装进去
                int position = data.getIntExtra("position", 0);
                int prise = 0;
                int discussBean;
                // -1 means the like state did not change, 0 means unliked and 1 means liked.
                int isPrised = data.getIntExtra("isSelect", -1);
                boolean isPriseClick = false;
                discussBean = data.getIntExtra("discussAmount", 0);
                if (allList != null && allList.size() > 0) {
                    prise = allList.get(position).getThumbsAmount();

                    if (isPrised != -1) {

                        boolean thumbsOrNot = allList.get(position).isThumbsOrNot();

                        // The count changes only when the state actually flips. Example: a liked
                        // post with 10 likes and isSelect 0 becomes 9; isSelect 1 on an already
                        // liked post stays at 10.
                        if (isPrised == 0 && thumbsOrNot) {
                            prise = allList.get(position).getThumbsAmount() - 1;
                        } else if (isPrised == 1 && !thumbsOrNot) {
                            prise = allList.get(position).getThumbsAmount() + 1;
                        }

                        isPriseClick = isPrised == 1;
                        allList.get(position).setThumbsAmount(prise);
                        allList.get(position).setThumbsOrNot(isPriseClick);
                    } else {
                        prise = allList.get(position).getThumbsAmount();
                        isPriseClick = allList.get(position).isThumbsOrNot();
                    }

                    int Num = allList.get(position).getDiscussAmount();
                    if (discussBean == Num) {
                        discussBean = Num;
                    }

                    // Pushes the final like state, like count and comment count for that position
                    // to the adapter.
                    if (viewGroupAdapter != null)
                        viewGroupAdapter.setCommentPrise(isPriseClick, prise, discussBean, position);
                }
            } else {
                // Resets paging and empties allList so the fresh first page is not merged with the
                // old posts.
                pageNum = 1;
                allList.clear();
                if (mPresenter != null)
                    mPresenter.getGroupPost(1);
            }
        }


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * Layout resource for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_group;
    }


}
