/*
 * Adapter for a RecyclerView of group posts. It shows one placeholder row when the list is empty,
 * and otherwise shows one row per post plus a footer row after the last post. setCommentAdater
 * replaces the list and chooses empty mode, and getItemViewType and getItemCount derive the rows
 * from mList and mEmptyType. onBindViewHolder fills each post row through one of three layouts:
 * technician post, repost, or plain post. Its clicks start PostDetailActivity or MaterialActivity
 * with request code 400, hand off to CommentController, or report to the IOnClickLike callback the
 * host sets. refreshFooter drives the footer's loading state through the stored footView.
 */
package com.belvivia.bba.mvp.view.group.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.carfriend.PostBean;
import com.belvivia.bba.bean.carfriend.PostNewBean;
import com.belvivia.bba.bean.group.GroupInfoBean;
import com.belvivia.bba.mvp.view.group.utils.CommentController;
import com.belvivia.bba.mvp.view.material.MaterialActivity;
import com.belvivia.bba.mvp.view.postdetail.PostDetailActivity;
import com.belvivia.bba.mvp.view.postdetail.adapter.PostDetailImgNoAdapter;
import com.belvivia.bba.mvp.view.postdetail.adapter.PostDetailWorkAdapter;
import com.belvivia.bba.utils.BanScrollLinearLayoutManager;
import com.belvivia.bba.utils.DateUtils;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.MateriDelPopuWindow;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row's views are rebound from scratch on every bind, because holders are recycled between
 * posts of different layouts. Every visibility and listener a branch relies on is therefore set
 * explicitly inside that branch.
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Loaded once in the constructor with a linear interpolator so the spin is steady.
     * refreshFooter starts and clears it on the footer's loading image.
     */
    private final Animation mSendingAnim;
    private final GlideUtils glideUtils;
    /**
     * Value 1 serves as both a view type and a row count. In empty mode getItemCount returns
     * mEmptyType, which is then 1, so exactly one placeholder row is shown.
     */
    private final int EMPTY_VIEW = 0x1;
    /**
     * The list reference passed to setCommentAdater is stored as is, not copied. Bind code and
     * every click lambda read it at the moment they run.
     */
    private List<PostNewBean.CirclePostBaseListBean.ListBean> mList;
    /**
     * Either 0 for normal rows or EMPTY_VIEW when the last list given was null or empty.
     */
    private int mEmptyType = 0;
    /**
     * Reassigned on every bind that shows a grid, so these fields only ever hold the manager of
     * the most recently bound row.
     */
    private GridLayoutManager gridLayoutManager, gridLayoutManager1;
    private GroupDetailImgAdapter detailImgAdapter;
    private LinearLayoutManager linearLayoutManager;
    List<String> jList = new ArrayList<>();
    public int deletePosition = -1, startPosition = -1, findex;
    /**
     * Window attributes of the host activity, captured once. Their alpha is lowered to dim the
     * screen while the delete popup is open and set back to 1 when it closes.
     */
    private WindowManager.LayoutParams lp;
    private GroupInfoBean groupInfoBean;
    private List<GroupInfoBean.CircleGroupBean.CarOwnerListBean> carOwnerList;
    private String groupName;
    /**
     * Optional host callback. Every use is null-checked, so like, delete and image events are
     * silently dropped until setiOnClickLike is called.
     */
    IOnClickLike iOnClickLike;
    private PostDetailImgNoAdapter postDetailImgNoAdapter;
    private PostDetailWorkAdapter postDetailWorkAdapter;
    private CommentController commentController;
    /**
     * The context must be an Activity, because it is cast to Activity here and in every click
     * handler that starts an activity or changes the window. Any other context type throws
     * ClassCastException.
     */
    public CommentAdapter(Context context) {
        this.mContext = context;
        glideUtils = new GlideUtils();
        mList = new ArrayList<>();
        mSendingAnim = AnimationUtils.loadAnimation(context, R.anim.jmui_rotate);
        mSendingAnim.setInterpolator(new LinearInterpolator());
        lp = ((Activity) context).getWindow().getAttributes();
        mInflater = LayoutInflater.from(mContext);
        commentController = new CommentController(mContext);
    }

    /**
     * A null bean or a bean without a circle group is ignored. Otherwise the owner list is stored
     * and every row is redrawn.
     */
    public void setCommentAdapter(GroupInfoBean groupInfoBean) {
        if (groupInfoBean == null || groupInfoBean.getCircleGroup() == null) {
            return;
        }
        carOwnerList = groupInfoBean.getCircleGroup().getCarOwnerList();
        notifyDataSetChanged();
    }

    /**
     * The layout is chosen from getItemViewType. The default type 0 produces a post row. Inflating
     * the footer also stores it in footView, so refreshFooter always acts on the most recently
     * created footer.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            return new EmptyHolder(mInflater.inflate(R.layout.empty_post_son_item, parent, false));
        } else if (viewType == mLastType) {
            footView = LayoutInflater.from(mContext).inflate(R.layout.vp_group_load_item, parent, false);
            return new NextHolder(footView);
        } else {
            return new CommentHolder(mInflater.inflate(R.layout.vp_post_son_materi_item, parent, false));
        }
    }

    /**
     * Replaces the whole list and the group name passed along to detail screens. A null or empty
     * list switches to the single placeholder row, and every row is redrawn.
     */
    public void setCommentAdater(List<PostNewBean.CirclePostBaseListBean
            .ListBean> list, String groupName) {
        mList = list;
        this.groupName = groupName;
        if (mList != null && mList.size() > 0) {
            mEmptyType = 0;
        } else {
            mEmptyType = EMPTY_VIEW;
        }
        notifyDataSetChanged();
    }

    /**
     * Uses the same empty-mode rule as the other overload, but keeps the current groupName and
     * asks only the row at position to rebind.
     */
    public void setCommentAdater(List<PostNewBean.CirclePostBaseListBean
            .ListBean> list, int position) {
        mList = list;
        if (mList != null && mList.size() > 0) {
            mEmptyType = 0;
        } else {
            mEmptyType = EMPTY_VIEW;
        }
        notifyItemChanged(position);
    }

    /**
     * Binds one row. The empty placeholder has nothing to fill. Row index mList.size() is the
     * footer: with 10 posts, rows 0 to 9 are posts and row 10 is the footer.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (EMPTY_VIEW != getItemViewType(position)) {
            if (position == mList.size()) {
                // The footer starts hidden on each bind and only becomes visible again when
                // refreshFooter is called with LOADING_MORE or NO_MORE.
                footView.setVisibility(View.GONE);
                return;
            }
            CommentHolder commentHolder = (CommentHolder) holder;
            if (mList.get(position) != null) {
                boolean repeat = mList.get(position).isRepeatOrNot();
                String publishPostType = mList.get(position).getPublishPostType();

                // A missing or blank publisher name falls back to a fixed default text.
                String userName;
                if (mList.get(position).getPublishUserName() != null
                        && !"".equals(mList.get(position).getPublishUserName())) {
                    userName = mList.get(position).getPublishUserName();
                } else {
                    userName = "2131821423";
                }
                commentHolder.tv_user_name.setText(userName);
                String userIntroduction = mList.get(position).getPublicUserIntroduction();
                if (userIntroduction != null && !"".equals(userIntroduction)) {
                    commentHolder.tv_car_name.setText(userIntroduction + "");
                } else {
                    commentHolder.tv_car_name.setText("2131821120");
                }
                // The stored content is passed through StringUtils.decode before display. An empty
                // result hides the content view so it takes no space.
                String content = StringUtils.decode(mList.get(position).getContent());
                if (content != null && !"".equals(content)) {
                    commentHolder.tv_content.setVisibility(View.VISIBLE);
                    commentHolder.tv_content.setText(content);
                } else {
                    commentHolder.tv_content.setVisibility(View.GONE);
                }

                // Concatenating with an empty string turns a null address into the text "null".
                // This is why the visibility checks below also reject the literal "null".
                commentHolder.tv_location.setText(mList.get(position).getLocationAddress() + "");
                commentHolder.tv_location1.setText(mList.get(position).getLocationAddress() + "");
                commentHolder.tv_comment.setText(mList.get(position).getDiscussAmount() + "");
                commentHolder.tv_praise.setText(mList.get(position).getThumbsAmount() + "");

                if (mList.get(position).isFromEvaluation()) {
                    commentHolder.ll_evaluation.setVisibility(View.VISIBLE);

                } else {
                    commentHolder.ll_evaluation.setVisibility(View.GONE);

                }
                // There are two location views. tv_location is used for plain original posts, and
                // tv_location1 for technician posts and reposts. At most one of them is visible,
                // and an address equal to the fixed marker string hides both.
                String address = mList.get(position).getLocationAddress();
                if ("2131820601".equals(address)) {
                    commentHolder.tv_location.setVisibility(View.GONE);
                    commentHolder.tv_location1.setVisibility(View.GONE);
                } else {
                    if (!"MECHANIC".equals(publishPostType) && !repeat) {
                        if (address != null && !"".equals(address) && !"null".equals(address)) {
                            commentHolder.tv_location.setVisibility(View.VISIBLE);
                        } else {
                            commentHolder.tv_location.setVisibility(View.GONE);
                        }
                        commentHolder.tv_location1.setVisibility(View.GONE);
                    } else {
                        if (address != null && !"".equals(address) && !"null".equals(address)) {
                            commentHolder.tv_location1.setVisibility(View.VISIBLE);
                        } else {
                            commentHolder.tv_location1.setVisibility(View.GONE);
                        }
                        commentHolder.tv_location.setVisibility(View.GONE);
                    }
                }
                commentHolder.lb_btn.setLiked(mList.get(position).isThumbsOrNot());
                // The praise count is colored by the bean's like state: one color when liked, a
                // grey tone otherwise. The like listener below switches the same two colors.
                if (mList.get(position).isThumbsOrNot()) {
                    commentHolder.tv_praise.setTextColor(Color.parseColor("#FF9E23"));
                } else {
                    commentHolder.tv_praise.setTextColor(Color.parseColor("#637280"));
                }
                // The signed-in owner id is read from shared preferences, defaulting to 0. The
                // delete icon appears only when it equals the post's publisher id.
                int ownId = (int) SharedPreferencesHelper.getInstance().getData("carOwnId", 0);
                //本人
                if (ownId == (mList.get(position).getPublishUserId())) {
                    commentHolder.iv_delete.setVisibility(View.VISIBLE);
                    commentHolder.iv_delete.setOnClickListener(v -> {
                        // The popup is built with the row position and post id and opened below
                        // the icon. The window is dimmed by setting alpha to 0.7 together with
                        // FLAG_DIM_BEHIND.
                        MateriDelPopuWindow popuWindow = new MateriDelPopuWindow(mContext, position
                                , mList.get(position).getId());
                        popuWindow.showAsDropDown(((CommentHolder) holder).iv_delete
                                , -150, -180, Gravity.LEFT);
                        lp.alpha = 0.7f;
                        ((Activity) mContext).getWindow().addFlags(WindowManager
                                .LayoutParams.FLAG_DIM_BEHIND);
                        ((Activity) mContext).getWindow().setAttributes(lp);
                        // When the popup reports a delete, it is dismissed and the position and
                        // post id are passed to iOnClickDelete. Removing the row is left to the
                        // host.
                        popuWindow.setmOnItemClick((position1, cpbId) -> {
                            if (popuWindow != null) {
                                popuWindow.dismiss();
                            }
                            if (iOnClickLike != null) {
                                iOnClickLike.iOnClickDelete(position1, cpbId);
                            }
                        });
                        // On dismiss the alpha goes back to 1, which undoes the dimming applied
                        // when the popup opened.
                        popuWindow.setOnDismissListener(() -> {
                            lp.alpha = 1f;
                            if (mContext != null) {
                                ((Activity) mContext).getWindow().addFlags(WindowManager
                                        .LayoutParams.FLAG_DIM_BEHIND);
                                ((Activity) mContext).getWindow().setAttributes(lp);
                            }
                        });
                    });
                } else {
                    commentHolder.iv_delete.setVisibility(View.GONE);
                }
                // The avatar URL is built by StringUtils.getImageUrl and loaded as a circle, with
                // the default owner header drawable as the image resource passed in.
                glideUtils.getInstance().LoadContextCircleBitmap(mContext
                        , StringUtils.getImageUrl(mList.get(position)
                                .getPublishUserResourceUrl()), commentHolder.iv_user_header
                        , R.mipmap.car_owner_header);

                // The count is updated from the number currently displayed, not from the bean, and
                // blank text counts as 0. For example, showing "5" and liking displays 6 and
                // reports true, the post id, the row position and 6. Unliking from 6 then displays
                // 5 and reports false with 5.
                commentHolder.lb_btn.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        String user_praise1 = commentHolder.tv_praise.getText().toString();
                        commentHolder.tv_praise.setTextColor(Color.parseColor("#FF9E23"));
                        if (user_praise1 == null || "".equals(user_praise1)) {
                            user_praise1 = "0";
                        }
                        int p = Integer.parseInt(user_praise1) + 1;
                        commentHolder.tv_praise.setText(p + "");
                        if (iOnClickLike != null) {

                            iOnClickLike.iOnClickLikeButton(true,
                                    mList.get(position).getId(), position, Integer.parseInt(user_praise1) + 1);
                        }
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        String user_praise1 = commentHolder.tv_praise.getText().toString();
                        if (user_praise1 == null || "".equals(user_praise1)) {
                            user_praise1 = "0";
                        }
                        commentHolder.tv_praise.setText((Integer.parseInt(user_praise1) - 1) + "");
                        commentHolder.tv_praise.setTextColor(Color.parseColor("#637280"));
                        if (iOnClickLike != null) {
                            iOnClickLike.iOnClickLikeButton(false,
                                    mList.get(position).getId(), position, Integer.parseInt(user_praise1) - 1);
                        }
                    }
                });
                // Creation time is shown as relative text from DateUtils.getTimeAfter.
                String time = DateUtils.getTimeAfter(mList.get(position).getMgtCreate());
                commentHolder.tv_time.setText(time + "");
                // Technician posts and reposts share the repost block and the comment-label
                // handler below. Their whole-row click is wired by showMechanicPublist or
                // clickRepeatGroup and goes through CommentController.
                if ("MECHANIC".equals(publishPostType) || mList.get(position).isRepeatOrNot()) {
                    if ("MECHANIC".equals(publishPostType)) {
                        //技师发布
                        showMechanicPublist(commentHolder, position, mList, groupName);
                    } else {
                        //普通原创发布
                        commentHolder.rl_repeat.setVisibility(View.VISIBLE);
                        // The repost header reads "@name(intro)", using fallback texts when either
                        // part is blank. For example, name "abc" with an empty intro becomes
                        // "@abc(" + the intro fallback + ")".
                        if (mList.get(position).getRepeatCirclePostBaseEntity() != null) {
                            commentHolder.tv_show_all.setVisibility(View.VISIBLE);
                            commentHolder.rlv_repeat_content.setVisibility(View.VISIBLE);
                            commentHolder.tv_repeat_name.setVisibility(View.VISIBLE);
                            commentHolder.tv_repeat_content.setVisibility(View.VISIBLE);
                            commentHolder.rlv_repeat_content.setVisibility(View.VISIBLE);

                            String repeatUserName = StringUtils.isEmpty(mList.get(position)
                                    .getRepeatCirclePostBaseEntity().getPublishUserName())
                                    ? "暂无昵称"
                                    : mList.get(position).getRepeatCirclePostBaseEntity()
                                    .getPublishUserName();
                            String repeatLocation = StringUtils.isEmpty(
                                    mList.get(position).getRepeatCirclePostBaseEntity()
                                            .getPublicUserIntroduction()) ? "暂无数据"
                                    : mList.get(position).getRepeatCirclePostBaseEntity()
                                    .getPublicUserIntroduction();

                            String repeatTypes = mList.get(position).getRepeatCirclePostBaseEntity()
                                    .getPublishPostType();
                            commentHolder.tv_repeat_name.setText(
                                    "@" + repeatUserName + "(" + repeatLocation + ")");
                            // A reposted technician post shows its work steps. Any other original
                            // shows its decoded text followed by its image grid.
                            if ("MECHANIC".equals(repeatTypes)) {
                                showRepeatMechanic(commentHolder, position);
                            } else {
                                commentHolder.tv_repeat_content.setText(StringUtils.decode(mList.get(position).getRepeatCirclePostBaseEntity().getContent()));
                                showRepeatNormal(commentHolder, position);
                            }
                        } else {
                            // When the original is absent, the name and images are hidden and only
                            // a fixed placeholder text is shown.
                            commentHolder.tv_repeat_name.setVisibility(View.GONE);
                            commentHolder.rlv_repeat_content.setVisibility(View.GONE);
                            commentHolder.tv_show_all.setVisibility(View.GONE);
                            commentHolder.tv_repeat_content.setVisibility(View.VISIBLE);
                            commentHolder.tv_repeat_content.setText("2131820822");
                        }
                        clickRepeatGroup(commentHolder, position);
                    }
                    // The comment label opens the post detail with isSoft true. The row tap in
                    // plain posts uses false. Otherwise the two intents carry the same extras.
                    commentHolder.tv_comment.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, PostDetailActivity.class);
                        intent.putExtra("isSoft", true);
                        intent.putExtra("circlePostBaseId", mList.get(position).getId());
                        intent.putExtra("circleGroupId", mList.get(position)
                                .getCircleGroupId());
                        intent.putExtra("publishUserId", mList.get(position).getPublishUserId());
                        intent.putExtra("publishPostType", mList.get(position).getPublishPostType());

                        intent.putExtra("groupName", groupName);
                        intent.putExtra("position", position);
                        ((Activity) mContext).startActivityForResult(intent, 400);
                    });
                } else {
                    // A plain post hides the repost block. Both the row and the comment label open
                    // PostDetailActivity directly, differing only in isSoft.
                    commentHolder.rl_repeat.setVisibility(View.GONE);
                    commentHolder.itemView.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, PostDetailActivity.class);
                        intent.putExtra("isSoft", false);
                        intent.putExtra("circlePostBaseId", mList.get(position).getId());
                        intent.putExtra("circleGroupId", mList.get(position)
                                .getCircleGroupId());
                        intent.putExtra("publishUserId", mList.get(position).getPublishUserId());
                        intent.putExtra("publishPostType", mList.get(position).getPublishPostType());
                        intent.putExtra("groupName", groupName);
                        // Every launch uses request code 400, so the position extra is what ties a
                        // returned result back to a row.
                        intent.putExtra("position", position);
                        ((Activity) mContext).startActivityForResult(intent, 400);

                    });
                    commentHolder.tv_comment.setOnClickListener(v -> {
                        Intent intent = new Intent(mContext, PostDetailActivity.class);
                        intent.putExtra("isSoft", true);
                        intent.putExtra("circlePostBaseId", mList.get(position).getId());
                        intent.putExtra("circleGroupId", mList.get(position)
                                .getCircleGroupId());
                        intent.putExtra("publishUserId", mList.get(position).getPublishUserId());
                        intent.putExtra("publishPostType", mList.get(position).getPublishPostType());

                        intent.putExtra("groupName", groupName);
                        intent.putExtra("position", position);
                        ((Activity) mContext).startActivityForResult(intent, 400);
                    });
                }

                // The image layout depends on the count. One image uses a single column with mode
                // 0. Exactly 2 or 4 images use two columns with mode 1. Any other count uses three
                // columns with mode 2. For example, 4 images form a 2x2 grid, while 6 images,
                // though even, exceed 4 and use three columns.
                List<PostBean.ListBean.ResourceListBean> resourceList = mList
                        .get(position).getResourceList();
                if (resourceList != null && resourceList.size() > 0) {
                    commentHolder.rlv_img.setVisibility(View.VISIBLE);
                    if (resourceList.size() == 1) {
                        linearLayoutManager = new LinearLayoutManager(mContext);
                        commentHolder.rlv_img.setLayoutManager(linearLayoutManager);
                        detailImgAdapter = new GroupDetailImgAdapter(mContext,
                                resourceList, 0);
                        commentHolder.rlv_img.setAdapter(detailImgAdapter);
                        detailImgAdapter.setiOnClickPhoto((index, tUrlList, view, type) -> {
                            if (iOnClickLike != null) {
                                // Image taps report source 0 for the post's own images;
                                // showRepeatNormal reports 1 for images inside a repost.
                                iOnClickLike.iOnClickJumpIndex(position, index, 0, tUrlList);
                            }
                        });
                    } else if (resourceList.size() % 2 == 0 && resourceList.size() <= 4) {
                        gridLayoutManager = new GridLayoutManager(mContext, 2);
                        commentHolder.rlv_img.setLayoutManager(
                                gridLayoutManager);
                        detailImgAdapter
                                = new GroupDetailImgAdapter(mContext,
                                resourceList, 1);
                        commentHolder.rlv_img.setAdapter(
                                detailImgAdapter);
                        detailImgAdapter.setiOnClickPhoto((index1, tUrlList1, view, type) -> {
                            if (iOnClickLike != null) {
                                iOnClickLike.iOnClickJumpIndex(position, index1, 0, tUrlList1);
                            }
                        });
                    } else {
                        gridLayoutManager1 = new GridLayoutManager(mContext, 3);
                        commentHolder.rlv_img.setLayoutManager(gridLayoutManager1);
                        detailImgAdapter = new GroupDetailImgAdapter(mContext
                                , resourceList, 2);
                        commentHolder.rlv_img.setAdapter(detailImgAdapter);
                        detailImgAdapter.setiOnClickPhoto((index1, tUrlList1, view, type) -> {
                            if (iOnClickLike != null) {
                                iOnClickLike.iOnClickJumpIndex(position, index1, 0, tUrlList1);
                            }
                        });
                    }
                    // This is called during binding, not on a tap, each time a row with images has
                    // its grid set up.
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickJump();
                    }
                } else {
                    commentHolder.rlv_img.setVisibility(View.GONE);
                }
                // Tapping the avatar opens the publisher's MaterialActivity with the publisher id,
                // post type and group name.
                commentHolder.iv_user_header.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, MaterialActivity.class);
                    intent.putExtra("publishId", mList.get(position).getPublishUserId());
                    intent.putExtra("postType", mList.get(position).getPublishPostType());
                    intent.putExtra("groupName", groupName);
                    ((Activity) mContext).startActivityForResult(intent, 400);
                });
            } else {
                commentHolder.itemView.setOnClickListener(null);
                commentHolder.iv_user_header.setOnClickListener(null);
            }
        }
    }

    /**
     * Wires repost rows. "Show all" and the row itself always go through the controller. The
     * repost block goes to the original only when the embedded entity exists, and otherwise shows
     * a toast. This replaces any row listener left from an earlier bind.
     */
    private void clickRepeatGroup(CommentHolder holder, int position) {
        holder.tv_show_all.setOnClickListener(v -> commentController.jumpRepeatToPostDetail(mList, position, groupName));
        holder.rl_repeat.setOnClickListener(v -> {
            if (mList.get(position).getRepeatCirclePostBaseEntity() != null) {
                commentController.jumpRepeatToPostDetail(mList, position, groupName);
            } else {
                ToastUtils.showMessage("2131820822");
            }
        });
        holder.itemView.setOnClickListener(v -> commentController.jumpToPostDetail(mList, position, groupName));
    }

    /**
     * Lays out a technician post. Its own image grid is hidden, and the repost area is reused as a
     * non-scrolling list of work steps. The mList and groupName parameters shadow the adapter's
     * fields, and the callers pass the fields themselves.
     */
    public void showMechanicPublist(CommentHolder commentHolder
            , int position, List<PostNewBean.CirclePostBaseListBean.ListBean> mList, String groupName) {
        commentHolder.rlv_img.setVisibility(View.GONE);
        commentHolder.rl_repeat.setVisibility(View.VISIBLE);
        commentHolder.tv_repeat_name.setVisibility(View.GONE);
        commentHolder.rlv_repeat_content.setVisibility(View.VISIBLE);
        commentHolder.rlv_repeat_content.setLayoutManager(new BanScrollLinearLayoutManager(mContext));
        List workProcedureStepList = mList.get(position)
                .getWorkProcedureStepList();


        // The row, "show all" and the repost block all lead to the same post detail through the
        // controller.
        commentHolder.itemView.setOnClickListener(v -> commentController.jumpToPostDetail(mList, position, groupName));
        commentHolder.tv_show_all.setOnClickListener(v -> commentController.jumpToPostDetail(mList, position, groupName));
        commentHolder.rl_repeat.setOnClickListener(v -> {
            if (mList.get(position) != null) {
                commentController.jumpToPostDetail(mList, position, groupName);
            } else {
                ToastUtils.showMessage("2131820822");
            }
        });
        // Without work steps the whole repost block is hidden.
        if (workProcedureStepList != null && workProcedureStepList.size() > 0) {
            List list1 = new ArrayList<>();

            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) commentHolder.rlv_repeat_content
                    .getLayoutParams();
            // With three or more steps only the first three are copied and the list is pinned to
            // 500dp. Fewer steps are shown in full at wrap-content height. For example, 5 steps
            // show steps 0 to 2 at 500dp, and 2 steps show both at natural height.
            if (workProcedureStepList.size() >= 3) {
                linearParams.height = ScreenUtils.dipToPx(500, mContext);

                list1.add(0, workProcedureStepList.get(0));
                list1.add(1, workProcedureStepList.get(1));
                list1.add(2, workProcedureStepList.get(2));
            } else {
                list1 = workProcedureStepList;
                linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            commentHolder.rlv_repeat_content.setLayoutParams(linearParams);
            commentHolder.tv_show_all.setVisibility(View.VISIBLE);

            commentHolder.tv_repeat_content.setVisibility(View.VISIBLE);
            commentHolder.tv_repeat_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);

            String serviceName = mList.get(position).getServiceBaseName();
            if (!StringUtils.isEmpty(serviceName) && !"null".equals(serviceName)) {
                commentHolder.tv_repeat_content.setVisibility(View.GONE);
                commentHolder.tv_repeat_content.setText("#" + serviceName);
            } else {
                commentHolder.tv_repeat_content.setVisibility(View.GONE);
            }
            postDetailWorkAdapter = new PostDetailWorkAdapter(list1, mContext);
            commentHolder.rlv_repeat_content.setAdapter(postDetailWorkAdapter);
            postDetailWorkAdapter.setiOnClickPhoto(new PostDetailWorkAdapter.IOnClickPhoto() {
                @Override
                public void iOnClickItemPreview(List<PostBean
                        .ListBean.WorkProcedureStepListBean> infoText, int position, int type) {
                }

                @Override
                public void iOnClickPhotoShow(int position, List<String> tUrlList, ImageView view, int type, Context context, RecyclerView recyclerView) {
                }
            });
        } else {
            commentHolder.rl_repeat.setVisibility(View.GONE);
        }
    }

    /**
     * The list height is reset to wrap-content first. This is needed because the same RecyclerView
     * in a recycled holder may still carry the 500dp height set for technician steps.
     */
    private void showRepeatNormal(CommentHolder commentHolder, int position) {
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) commentHolder.rlv_repeat_content
                .getLayoutParams();
        linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        commentHolder.rlv_repeat_content.setLayoutParams(linearParams);
        // The same count rule as the post grid applies: 1 image uses one column, exactly 2 or 4
        // use two columns, and anything else uses three. Taps report source 1 so the host can tell
        // repost images apart.
        List resourceList
                = mList.get(position).getRepeatCirclePostBaseEntity().getResourceList();
        if (resourceList != null && resourceList.size() > 0) {
            if (resourceList.size() == 1) {
                commentHolder.rlv_repeat_content.setLayoutManager(new LinearLayoutManager(mContext));
                postDetailImgNoAdapter = new PostDetailImgNoAdapter(mContext
                        , resourceList, 0);
                commentHolder.rlv_repeat_content.setAdapter(postDetailImgNoAdapter);
                postDetailImgNoAdapter.setiOnClickPhoto((index, tUrlList, view, type, mContext) -> {
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickJumpIndex(position, index, 1, tUrlList);
                    }
                });
            } else if (resourceList.size() % 2 == 0 && resourceList.size() <= 4) {
                commentHolder.rlv_repeat_content.setLayoutManager(new GridLayoutManager(mContext, 2));
                postDetailImgNoAdapter = new PostDetailImgNoAdapter(mContext
                        , resourceList, 1);
                commentHolder.rlv_repeat_content.setAdapter(postDetailImgNoAdapter);
                postDetailImgNoAdapter.setiOnClickPhoto((index, tUrlList, view, type, mContext) -> {
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickJumpIndex(position, index, 1, tUrlList);
                    }
                });
            } else {
                commentHolder.rlv_repeat_content.setLayoutManager(new GridLayoutManager(mContext, 3));
                postDetailImgNoAdapter = new PostDetailImgNoAdapter(mContext
                        , resourceList, 2);
                commentHolder.rlv_repeat_content.setAdapter(postDetailImgNoAdapter);
                postDetailImgNoAdapter.setiOnClickPhoto((index, tUrlList, view, type, mContext) -> {
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickJumpIndex(position, index, 1, tUrlList);
                    }
                });
            }
            if (iOnClickLike != null) {
                iOnClickLike.iOnClickJump();
            }
        } else {
            // A repost whose original has no images hides the list entirely.
            commentHolder.rlv_repeat_content.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a two-style text: the decoded content in mechanic_one, then a newline and "#service"
     * in mechanic_two. A blank or "null" service name leaves the second part empty.
     */
    private void showRepeatMechanic(CommentHolder holder, int position) {
        String infos = StringUtils.decode(mList.get(position).getRepeatCirclePostBaseEntity().getContent());
        String serviceName = mList.get(position).getRepeatCirclePostBaseEntity().getServiceBaseName();
        String des;
        if (!StringUtils.isEmpty(serviceName) && !"null".equals(serviceName)) {
            des = "#" + StringUtils.decode(mList.get(position).getRepeatCirclePostBaseEntity().getServiceBaseName());
        } else {
            des = "";
        }

        // Span boundaries follow from the lengths. For example, content "abc" and service "Oil"
        // give "abc\n#Oil", where characters 0 to 3 take style one and 3 to the end, newline
        // included, take style two.
        SpannableString string = new SpannableString(infos + "\n" + des);
        string.setSpan(new TextAppearanceSpan(mContext, R.style.mechanic_one), 0, infos.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new TextAppearanceSpan(mContext, R.style.mechanic_two), infos.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_repeat_content.setText(string, TextView.BufferType.SPANNABLE);

        holder.rlv_repeat_content.setLayoutManager(new BanScrollLinearLayoutManager(mContext));
        List workProcedureStepList = mList.get(position).getRepeatCirclePostBaseEntity()
                .getWorkProcedureStepList();
        // Steps are truncated to the first three at 500dp, or shown in full at wrap height, the
        // same as for a technician post. The list's visibility is restored here because another
        // bind may have hidden it.
        if (workProcedureStepList != null && workProcedureStepList.size() > 0) {
            holder.rlv_repeat_content.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams)
                    holder.rlv_repeat_content.getLayoutParams();
            List list1 = new ArrayList<>();
            if (workProcedureStepList.size() >= 3) {
                parms.height = ScreenUtils.dipToPx(500, mContext);

                list1.add(0, workProcedureStepList.get(0));
                list1.add(1, workProcedureStepList.get(1));
                list1.add(2, workProcedureStepList.get(2));
            } else {
                parms.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                list1 = workProcedureStepList;
            }
            holder.rlv_repeat_content.setLayoutParams(parms);

            postDetailWorkAdapter = new PostDetailWorkAdapter(list1, mContext);
            holder.rlv_repeat_content.setAdapter(postDetailWorkAdapter);
            postDetailWorkAdapter.setiOnClickPhoto(new PostDetailWorkAdapter.IOnClickPhoto() {
                @Override
                public void iOnClickPhotoShow(int position, List<String> tUrlList, ImageView view, int type, Context context, RecyclerView recyclerView) {
                    Log.e("123", "111");
                }

                @Override
                public void iOnClickItemPreview(List<PostBean
                        .ListBean.WorkProcedureStepListBean> infoText, int position, int type) {
                    Log.e("123", "2222");
                }
            });
        } else if (StringUtils.isEmpty(holder.tv_repeat_name.getText().toString().trim())) {
            holder.rl_repeat.setVisibility(View.GONE);
        } else {
            holder.rlv_repeat_content.setVisibility(View.GONE);
        }
    }


    /**
     * Empty mode overrides everything and returns type 1. Index mList.size() is the footer with
     * type 2. All other rows get the default type 0, which onCreateViewHolder maps to a post row.
     */
    @Override
    public int getItemViewType(int position) {
        if (mEmptyType == EMPTY_VIEW) {
            return EMPTY_VIEW;
        }
        if (position == mList.size()) {
            return mLastType;
        }
        return super.getItemViewType(position);
    }

    public void setiOnClickLike(IOnClickLike iOnClickLike) {
        this.iOnClickLike = iOnClickLike;
    }

    /**
     * n posts give n + 1 rows, the extra one being the footer. A null or empty list gives
     * mEmptyType rows: 0 before any list is set, because the field starts at 0, and 1 after
     * setCommentAdater has been called with an empty list.
     */
    @Override
    public int getItemCount() {

        return mList != null && mList.size() > 0
                ? mList.size() + 1 : mEmptyType;
    }

    /**
     * Holder for the footer row. refreshFooter looks the same views up again on footView rather
     * than going through this holder.
     */
    class NextHolder extends RecyclerView.ViewHolder {
        TextView tv_loading;
        ImageView iv_loading;

        public NextHolder(View view) {
            super(view);
            tv_loading = view.findViewById(R.id.tv_loading);
            iv_loading = view.findViewById(R.id.iv_loading);
        }
    }


    class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Caches the post row's views once per inflation, so binds reuse them instead of searching the
     * layout again.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {
        public ImageView iv_user_header;
        public TextView tv_user_name;
        public TextView tv_car_name;
        TextView tv_time;
        public TextView tv_content;
        public TextView tv_location;
        public TextView tv_praise;
        public TextView tv_comment;
        public LikeButton lb_btn;
        public RelativeLayout rl_repeat;
        public TextView tv_repeat_content;
        public TextView tv_repeat_name;
        public TextView tv_show_all;
        public RecyclerView rlv_repeat_content;
        public TextView tv_location1;
        public RecyclerView rlv_img;
        public LinearLayout ll_evaluation;
        ImageView iv_delete;

        public CommentHolder(View view) {
            super(view);
            iv_user_header = view.findViewById(R.id.iv_user_header);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_car_name = view.findViewById(R.id.tv_car_name);
            tv_time = view.findViewById(R.id.tv_time);
            tv_content = view.findViewById(R.id.tv_content);
            tv_location = view.findViewById(R.id.tv_location);
            tv_praise = view.findViewById(R.id.tv_praise);
            tv_comment = view.findViewById(R.id.tv_comment);
            lb_btn = view.findViewById(R.id.lb_btn);
            rl_repeat = view.findViewById(R.id.rl_repeat);
            tv_repeat_content = view.findViewById(R.id.tv_repeat_content);
            tv_repeat_name = view.findViewById(R.id.tv_repeat_name);
            tv_show_all = view.findViewById(R.id.tv_show_all);
            rlv_repeat_content = view.findViewById(R.id.rlv_repeat_content);
            tv_location1 = view.findViewById(R.id.tv_location1);
            rlv_img = view.findViewById(R.id.rlv_img);
            ll_evaluation = view.findViewById(R.id.ll_evaluation);
            iv_delete = view.findViewById(R.id.iv_delete);
        }
    }


    /**
     * Null until a footer row has been inflated, so refreshFooter does nothing before the list has
     * been shown with at least one post.
     */
    private View footView = null;
    /**
     * The footer's view type. It must differ from EMPTY_VIEW (1) and from the default post type
     * (0), or rows would be created with the wrong holder.
     */
    private int mLastType = 2;
    /**
     * Footer states accepted by refreshFooter. NO_MORE shares the value 2 with mLastType, but the
     * two are compared in different places and never against each other.
     */
    int LOADING_MORE = 1, LOAD_FINISH = -1, NO_MORE = 2;

    /**
     * 更新底部加载view的状态
     */
    public void refreshFooter(int footerStateAll) {
        // LOADING_MORE shows the footer and spins the icon. NO_MORE shows the footer with text
        // only and hides the icon. LOAD_FINISH stops the spin and hides the footer. Any other
        // value leaves the footer unchanged.
        if (footView == null) {
            return;
        }
        ImageView imageView = footView.findViewById(R.id.iv_loading);
        TextView textView = footView.findViewById(R.id.tv_loading);
        if (footerStateAll == LOADING_MORE) {
            footView.setVisibility(View.VISIBLE);
            imageView.startAnimation(mSendingAnim);
            textView.setText("2131821044");
        } else if (footerStateAll == NO_MORE) {
            footView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setText("2131821131");
        } else if (footerStateAll == LOAD_FINISH) {
            imageView.clearAnimation();
            footView.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks the host implements. The adapter only reports events; like counts sent here are
     * the new displayed numbers, and the host owns any data or network change.
     */
    public interface IOnClickLike {
        //点击红心
        void iOnClickLikeButton(boolean isLike, int postId, int position, int pariseNum);
        //点击预览图片
        void iOnClickJumpIndex(int postion, int index, int source, List<String> tUrlList);

        /**
         * Fired during binding whenever a row sets up an image grid, once for the post's own
         * images and once for a repost's images.
         */
        void iOnClickJump();

        /**
         * Receives the row position and post id reported by the delete popup.
         */
        void iOnClickDelete(int position, int cpbId);
    }
}
