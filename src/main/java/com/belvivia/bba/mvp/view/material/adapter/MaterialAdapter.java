/*
 * Shows the posts held in a MateriPostBean as a RecyclerView list, with one card per entry of
 * getPostsList(), or a single placeholder row when that list is empty. Data comes in through
 * setCommentAdater, which picks empty or normal mode and triggers a rebind. onBindViewHolder fills
 * each card, then hands off to showRepeatNormal, showRepeatMechanic, showMechanicPublist or
 * clickRepeatGroup, depending on whether the post is a repost and whether it or its source has
 * publish type MECHANIC. Likes, deletes and image taps go to the IOnClickLike listener, while card
 * taps open PostDetailActivity. The host activity's window attributes are shared so the delete
 * popup can dim the screen and restore it.
 */
package com.belvivia.bba.mvp.view.material.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.carfriend.MateriPostBean;
import com.belvivia.bba.mvp.view.postdetail.PostDetailActivity;
import com.belvivia.bba.mvp.view.postdetail.adapter.PostDetailImgNoAdapter;
import com.belvivia.bba.utils.BanScrollLinearLayoutManager;
import com.belvivia.bba.utils.DateUtils;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.MateriDelPopuWindow;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 原材料
 */
public class MaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as an Activity rather than a plain Context because the adapter needs its window, to dim
     * the screen, and startActivityForResult, to open post details.
     */
    private Activity mContext;
    private MateriPostBean postsListBeanList;
    private final GlideUtils glideUtils;
    private LayoutInflater mInflater;
    /**
     * Holds either 0 or EMPTY_VIEW. When the list is empty, getItemCount returns this value, so it
     * doubles as the placeholder row count: 1 shows one empty row and 0 shows nothing. It starts
     * at 0, so an empty list shows no placeholder until setCommentAdater has run once.
     */
    private int mEmptyType = 0;
    /**
     * View type of the placeholder row. Its value of 1 keeps it apart from the 0 that
     * RecyclerView's default getItemViewType returns for normal post cards.
     */
    private final int EMPTY_VIEW = 0x1;
    /**
     * Receives likes, deletes and image taps from every card. It is null until setiOnClickLike is
     * called.
     */
    IOnClickLike iOnClickLike;
    /**
     * The window's LayoutParams object, read once in the constructor. The delete popup handlers
     * change its alpha and push it back with setAttributes.
     */
    private WindowManager.LayoutParams lp;
    /**
     * These three fields hold the nested adapter most recently created for an image or step list.
     * Every bind overwrites them, so they refer only to the last row bound, not to any particular
     * card.
     */
    private PostDetailImgNoAdapter postDetailImgNoAdapter;
    private GroupMetarlDetailImgAdapter detailImgAdapter;
    private PostDetailWorkMaterilAdapter postDetailWorkMaterilAdapter;
    private MateriDelPopuWindow materiDelPopuWindow;
    /**
     * The value "self" shows the delete icon on each card and changes the placeholder text and
     * image. Any other value, null included, uses the read-only variant.
     */
    private String type;

    /**
     * Needs an Activity whose window already exists, because the window attributes are read here.
     * Until one of the setCommentAdater overloads is called, mEmptyType stays 0.
     */
    public MaterialAdapter(Activity mContext, MateriPostBean postsListBeanList, String type) {
        this.mContext = mContext;
        this.postsListBeanList = postsListBeanList;
        this.type = type;
        glideUtils = new GlideUtils();
        lp = mContext.getWindow().getAttributes();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the whole data set and recomputes the mode. Example: an empty or null posts list
     * sets mEmptyType to 1, so getItemCount returns 1 and getItemViewType returns EMPTY_VIEW,
     * giving one placeholder row. The argument itself must not be null, since getPostsList is
     * called on it directly.
     */
    public void setCommentAdater(MateriPostBean postsListBeanList) {
        this.postsListBeanList = postsListBeanList;
        if (this.postsListBeanList.getPostsList() != null && this.postsListBeanList.getPostsList().size() > 0) {
            mEmptyType = 0;
        } else {
            mEmptyType = EMPTY_VIEW;
        }
        notifyDataSetChanged();
    }

    /**
     * Same mode rule as the overload above, but only the row at postion is rebound. Every other
     * row keeps what it showed after its last bind.
     */
    public void setCommentAdater(MateriPostBean postsListBeanList, int postion) {
        this.postsListBeanList = postsListBeanList;
        if (this.postsListBeanList.getPostsList() != null && this.postsListBeanList.getPostsList().size() > 0) {
            mEmptyType = 0;
        } else {
            mEmptyType = EMPTY_VIEW;
        }
        notifyItemChanged(postion);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The placeholder and the post card use separate layouts. getItemViewType decides which
        // one, based only on mEmptyType.
        if (EMPTY_VIEW == viewType) {
            return new EmptyViewHolder(mInflater.inflate(R.layout.empty_post_son_item, viewGroup, false));
        } else {
            return new MaterialViweHolder(mInflater.inflate(R.layout.vp_post_son_materi_item, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
        if (EMPTY_VIEW != getItemViewType(i)) {
            final MaterialViweHolder holder = (MaterialViweHolder) viewHolder;
            // Visibility is set in both branches because holders are recycled. A card that once
            // showed the icon would otherwise keep it for another mode.
            if ("self".equals(type)) {
                holder.iv_materi_delete.setVisibility(View.VISIBLE);
            } else {
                holder.iv_materi_delete.setVisibility(View.GONE);
            }
            // A null entry at position i skips every step below, leaving whatever the recycled
            // holder last displayed.
            if (postsListBeanList.getPostsList() != null && postsListBeanList.getPostsList().size() > 0) {
                if (postsListBeanList.getPostsList().get(i) != null) {
                    boolean repeatOrNot = postsListBeanList.getPostsList().get(i).isRepeatOrNot();
                    String publishPostType = postsListBeanList.getPostsList().get(i).getPublishPostType();
                    // A null or empty nickname is shown as the fixed placeholder text "暂无昵称".
                    String publishUserName = postsListBeanList.getPostsList().get(i).getPublishUserName() == null || "".equals(postsListBeanList.getPostsList().get(i).getPublishUserName()) ? "暂无昵称" : postsListBeanList.getPostsList().get(i).getPublishUserName();
                    holder.tv_user_name.setText(publishUserName);
                    holder.tv_car_name.setVisibility(View.GONE);
                    // The content is passed through StringUtils.decode before display. A null or
                    // empty result hides the text view, so no blank gap is left.
                    String content = StringUtils.decode(postsListBeanList.getPostsList().get(i).getContent());
                    if (content != null && !"".equals(content)) {
                        holder.tv_content.setVisibility(View.VISIBLE);
                        holder.tv_content.setText(content);
                    } else {
                        holder.tv_content.setVisibility(View.GONE);
                    }
                    String locationAddress = postsListBeanList.getPostsList().get(i).getLocationAddress();
                    // Appending "" turns a null address into the text "null". That is why the
                    // visibility checks below treat "null" as missing too.
                    holder.tv_location.setText(locationAddress + "");
                    holder.tv_location1.setText(locationAddress + "");
                    holder.tv_comment.setText(postsListBeanList.getPostsList().get(i).getDiscussAmount() + "");
                    holder.tv_praise.setText(postsListBeanList.getPostsList().get(i).getThumbsAmount() + "");
                    if (postsListBeanList.getPostsList().get(i).isFromEvaluation()) {
                        holder.ll_evaluation.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_evaluation.setVisibility(View.GONE);
                    }
                    glideUtils.getInstance().LoadContextCircleBitmap(mContext, StringUtils.getImageUrl(postsListBeanList.getPostsList().get(i).getPublishUserResourceUrl() + ""), holder.iv_user_header, R.mipmap.car_owner_header);

                    // The address is hidden when it equals the add_place string. Otherwise
                    // MECHANIC posts and reposts show it in tv_location1, and all other posts show
                    // it in tv_location. The view not chosen is always set to GONE. Example: a
                    // repost with address "X" shows tv_location1 and hides tv_location.
                    if (mContext.getString(R.string.add_place).equals(locationAddress)) {
                        holder.tv_location.setVisibility(View.GONE);
                        holder.tv_location1.setVisibility(View.GONE);
                    } else {
                        if ("MECHANIC".equals(publishPostType) || repeatOrNot) {
                            if (locationAddress == null || "".equals(locationAddress) || "null".equals(locationAddress)) {
                                holder.tv_location1.setVisibility(View.GONE);
                            } else {
                                holder.tv_location1.setVisibility(View.VISIBLE);
                            }
                            holder.tv_location.setVisibility(View.GONE);
                        } else {
                            if (locationAddress == null || "".equals(locationAddress) || "null".equals(locationAddress)) {
                                holder.tv_location.setVisibility(View.GONE);
                            } else {
                                holder.tv_location.setVisibility(View.VISIBLE);
                            }
                            holder.tv_location1.setVisibility(View.GONE);
                        }
                    }


                    // The stored like flag sets both the button state and the count color: #FF9E23
                    // when liked, #637280 when not. The listener below switches between the same
                    // two colors.
                    holder.lb_btn.setLiked(postsListBeanList.getPostsList().get(i).isThumbsOrNot());
                    if (postsListBeanList.getPostsList().get(i).isThumbsOrNot()) {
                        holder.tv_praise.setTextColor(Color.parseColor("#FF9E23"));
                    } else {
                        holder.tv_praise.setTextColor(Color.parseColor("#637280"));
                    }
                    // The listener is replaced on every bind so a recycled holder never reports
                    // for an earlier post. The new count comes from the text on screen, not from
                    // the data. Example: a shown "12" becomes 13 on like and 11 on unlike.
                    holder.lb_btn.setOnLikeListener(new OnLikeListener() {
                        @Override
                        public void liked(LikeButton likeButton) {
                            String btn_num = holder.tv_praise.getText().toString();
                            // getText().toString() never returns null, so the check that matters
                            // here is for empty text, which counts as 0.
                            btn_num = btn_num == null || "".equals(btn_num) ? "0" : btn_num;
                            int show_num = Integer.parseInt(btn_num) + 1;
                            holder.tv_praise.setTextColor(Color.parseColor("#FF9E23"));
                            holder.tv_praise.setText(show_num + "");
                            if (iOnClickLike != null) {
                                // Reports the post id and the bound position i. Updating the
                                // stored thumbs flag and count is left to the listener.
                                iOnClickLike.iOnClickLikeButton(true, postsListBeanList.getPostsList().get(i).getId(), i);
                            }
                        }

                        @Override
                        public void unLiked(LikeButton likeButton) {
                            String btn_num = holder.tv_praise.getText().toString();
                            btn_num = btn_num == null || "".equals(btn_num) ? "0" : btn_num;
                            int show_num = Integer.parseInt(btn_num) - 1;
                            holder.tv_praise.setTextColor(Color.parseColor("#637280"));
                            holder.tv_praise.setText(show_num + "");
                            if (iOnClickLike != null) {
                                iOnClickLike.iOnClickLikeButton(false, postsListBeanList.getPostsList().get(i).getId(), i);
                            }
                        }
                    });

                    // Each tap creates a new popup, built with this row's position and post id.
                    holder.iv_materi_delete.setOnClickListener(view -> {
                        //显示PopupWindow
                        MateriDelPopuWindow materiDelPopuWindow = new MateriDelPopuWindow(mContext, i, postsListBeanList.getPostsList().get(i).getId());
                        // The fixed pixel offsets place the popup up and to the left of the icon.
                        materiDelPopuWindow.showAsDropDown(holder.iv_materi_delete, -150, -180, Gravity.LEFT);
                        // Dims the whole activity window to 70% alpha while the popup is open. The
                        // dismiss listener below puts it back to 1.
                        lp.alpha = 0.7f;
                        mContext.getWindow().setAttributes(lp);
                        // Choosing the popup item closes the popup before forwarding the position
                        // and id it reports. Closing it also fires the dismiss listener that
                        // removes the dim.
                        materiDelPopuWindow.setmOnItemClick((position, id) -> {
                            if (materiDelPopuWindow != null) {
                                materiDelPopuWindow.dismiss();
                            }
                            if (iOnClickLike != null) {
                                iOnClickLike.iOnClickDelete(position, id);
                            }
                        });
                        // 设置popupWindow关闭事件
                        materiDelPopuWindow.setOnDismissListener(() -> {
                            lp.alpha = 1f;
                            if (mContext != null) {
                                mContext.getWindow().setAttributes(lp);
                            }
                        });
                    });

                    // The creation time is turned into display text by DateUtils.getTimeAfter.
                    String showTime = DateUtils.getTimeAfter(postsListBeanList.getPostsList().get(i).getMgtCreate());
                    holder.tv_time.setText(showTime + "");
                    Log.e("MECHANIC", "11111");
                    // Only a repost whose own type is not MECHANIC takes this branch. A MECHANIC
                    // post goes to the else branch and is drawn by showMechanicPublist, even when
                    // repeatOrNot is true.
                    if (!"MECHANIC".equals(publishPostType) && postsListBeanList.getPostsList().get(i).isRepeatOrNot()) {
                        holder.rl_repeat.setVisibility(View.VISIBLE);
                        Log.e("MECHANIC", "2222");
                        if ((postsListBeanList.getPostsList().get(i).getRepeatCirclePostBaseEntity() != null)) {//被转发的帖子源数据是否存在或者被删除
                            holder.tv_show_all.setVisibility(View.VISIBLE);
                            holder.rlv_repeat_content.setVisibility(View.VISIBLE);

                            holder.tv_repeat_name.setVisibility(View.VISIBLE);
                            holder.tv_repeat_content.setVisibility(View.VISIBLE);
                            holder.rlv_repeat_content.setVisibility(View.VISIBLE);
                            // A missing source nickname falls back to "暂无昵称" and a missing
                            // introduction to "暂无数据".
                            String repeat_publishUserName = StringUtils.isEmpty(postsListBeanList.getPostsList().get(i).getRepeatCirclePostBaseEntity().getPublishUserName()) ? "暂无昵称" : postsListBeanList.getPostsList().get(i).getRepeatCirclePostBaseEntity().getPublishUserName();
                            String repeat_publicUserIntroduction = StringUtils.isEmpty(postsListBeanList.getPostsList().get(i).getRepeatCirclePostBaseEntity().getPublicUserIntroduction()) ? "暂无数据" : postsListBeanList.getPostsList().get(i).getRepeatCirclePostBaseEntity().getPublicUserIntroduction();
                            String repeat_publishPostType = postsListBeanList.getPostsList().get(i).getRepeatCirclePostBaseEntity().getPublishPostType();
                            holder.tv_repeat_content.setText(StringUtils.decode(postsListBeanList.getPostsList().get(i).getRepeatCirclePostBaseEntity().getContent()));
                            // The source author appears as "@name(introduction)".
                            // showRepeatMechanic later reads this text back.
                            holder.tv_repeat_name.setText("@" + repeat_publishUserName + "(" + repeat_publicUserIntroduction + ")");
                            // The layout of the nested list depends on the source post's type, not
                            // the repost's. MECHANIC sources show work steps and all others show
                            // images.
                            if ("MECHANIC".equals(repeat_publishPostType)) {
                                Log.e("MECHANIC", "3333");
                                showRepeatMechanic(holder, i);
                            } else {
                                showRepeatNormal(holder, i);
                            }
                        } else {
                            //源帖子被删除后
                            holder.tv_repeat_name.setVisibility(View.GONE);
                            holder.rlv_repeat_content.setVisibility(View.GONE);
                            holder.tv_show_all.setVisibility(View.GONE);
                            // The content line stays visible to show the deleted-post message,
                            // while the name, the nested list and "show all" are hidden.
                            holder.tv_repeat_content.setVisibility(View.VISIBLE);
                            holder.tv_repeat_content.setText(mContext.getString(R.string.dz_already_delete));
                        }

                        // Runs whether or not the source still exists. It replaces this card's
                        // three click listeners.
                        clickRepeatGroup(holder, i);
                    } else {
                        // Each non-repost path sets its own itemView listener, so a recycled
                        // holder never keeps the click target of a repost.
                        if ("MECHANIC".equals(publishPostType)) {
                            showMechanicPublist(holder, i);
                        } else {
                            // Plain posts never use the repost block.
                            holder.rl_repeat.setVisibility(View.GONE);
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, PostDetailActivity.class);
                                    intent.putExtra("circlePostBaseId", postsListBeanList.getPostsList().get(i).getId());
                                    intent.putExtra("circleGroupId", postsListBeanList.getPostsList().get(i).getCircleGroupId());
                                    intent.putExtra("publishUserId", postsListBeanList.getPostsList().get(i).getPublishUserId());
                                    intent.putExtra("publishPostType", postsListBeanList.getPostsList().get(i).getPublishPostType());
                                    intent.putExtra("repeatOrNot", postsListBeanList.getPostsList().get(i).isRepeatOrNot());
                                    intent.putExtra("position", i);
                                    // Request code 400 together with the "position" extra lets the
                                    // host activity match the result to this row.
                                    mContext.startActivityForResult(intent, 400);
                                }
                            });
                        }
                    }

                    // Layout chosen by image count. 1 image uses a single column, mode 0. 2 or 4
                    // images use two columns, mode 1. Every other count, such as 3, 5 or 6, uses
                    // three columns, mode 2. Example: 6 images is even but above 4, so it gets
                    // three columns.
                    List<MateriPostBean.PostsListBean.ResourceListBean> resourceList = postsListBeanList.getPostsList().get(i).getResourceList();
                    if (resourceList != null && resourceList.size() > 0) {
                        holder.rlv_img.setVisibility(View.VISIBLE);
                        if (resourceList.size() == 1) {
                            holder.rlv_img.setLayoutManager(new LinearLayoutManager(mContext));
                            detailImgAdapter = new GroupMetarlDetailImgAdapter(mContext, resourceList, 0);
                            holder.rlv_img.setAdapter(detailImgAdapter);
                        } else if (resourceList.size() % 2 == 0 && resourceList.size() <= 4) {
                            holder.rlv_img.setLayoutManager(new GridLayoutManager(mContext, 2));
                            detailImgAdapter = new GroupMetarlDetailImgAdapter(mContext, resourceList, 1);
                            holder.rlv_img.setAdapter(detailImgAdapter);
                        } else {
                            holder.rlv_img.setLayoutManager(new GridLayoutManager(mContext, 3));
                            detailImgAdapter = new GroupMetarlDetailImgAdapter(mContext, resourceList, 2);
                            holder.rlv_img.setAdapter(detailImgAdapter);
                        }
                        // Called on each bind of a card that has images, before any tap happens.
                        if (iOnClickLike != null) {
                            iOnClickLike.iOnClickJump();
                        }
                        // A tap on an image reports the row, the tapped index, the value 2 and the
                        // image list.
                        detailImgAdapter.setiOnClickPhoto((pos, images, imageView, type, context) -> iOnClickLike.iOnClickJumpIndex(i, pos, 2, images));
                    } else {
                        // A card without images hides the grid, so a recycled holder does not show
                        // another post's pictures.
                        holder.rlv_img.setVisibility(View.GONE);
                    }

                }
            }
        } else {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
            // For "self" the placeholder prompts the user to post, with the iv_post_no_date image.
            // Otherwise it shows the no-posts text with iv_post_no_message. In both cases the
            // image sits above the text.
            if ("self".equals(type)) {
                emptyViewHolder.tv_empty.setText(mContext.getString(R.string.go_to_first_tz));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.iv_post_no_date);
                // setCompoundDrawables draws the drawable within its own bounds, so they must be
                // set first or nothing is drawn.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                emptyViewHolder.tv_empty.setCompoundDrawables(null, drawable, null, null);
            } else {
                emptyViewHolder.tv_empty.setText(mContext.getString(R.string.no_tz_info));
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.iv_post_no_message);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                emptyViewHolder.tv_empty.setCompoundDrawables(null, drawable, null, null);
            }
        }
    }

    /**
     * 转发普通帖子
     *
     * @param holder
     * @param i
     */
    private void showRepeatNormal(final MaterialViweHolder holder, final int i) {
        // Resets the height to WRAP_CONTENT because the two step-list methods may have fixed it at
        // 500dp on this recycled holder.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rlv_repeat_content.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        holder.rlv_repeat_content.setLayoutParams(params);
        // The list is raw-typed because it is handed straight to PostDetailImgNoAdapter.
        List resourceList = postsListBeanList.getPostsList().get(i).getRepeatCirclePostBaseEntity().getResourceList();
        if (resourceList != null && resourceList.size() > 0) {
            if (resourceList.size() == 1) {
                holder.rlv_repeat_content.setLayoutManager(new LinearLayoutManager(mContext));
                postDetailImgNoAdapter = new PostDetailImgNoAdapter(mContext, resourceList, 0);
                holder.rlv_repeat_content.setAdapter(postDetailImgNoAdapter);
            } else if (resourceList.size() % 2 == 0) {
                holder.rlv_repeat_content.setLayoutManager(new GridLayoutManager(mContext, 2));
                postDetailImgNoAdapter = new PostDetailImgNoAdapter(mContext, resourceList, 1);
                holder.rlv_repeat_content.setAdapter(postDetailImgNoAdapter);
            } else {
                holder.rlv_repeat_content.setLayoutManager(new GridLayoutManager(mContext, 3));
                postDetailImgNoAdapter = new PostDetailImgNoAdapter(mContext, resourceList, 2);
                holder.rlv_repeat_content.setAdapter(postDetailImgNoAdapter);
            }

            if (iOnClickLike != null) {
                iOnClickLike.iOnClickJump();
            }
            // Source images report the value 3 to iOnClickJumpIndex, where the card's own images
            // report 2.
            postDetailImgNoAdapter.setiOnClickPhoto((pos, images, imageView, type, context) -> {
                if (iOnClickLike != null) {
                    iOnClickLike.iOnClickJumpIndex(i, pos, 3, images);
                }
            });
        } else {
            // Only the image list is hidden. The source name and content set in onBindViewHolder
            // stay visible.
            holder.rlv_repeat_content.setVisibility(View.GONE);
        }
    }

    /**
     * 技工转发
     *
     * @param holder
     * @param i
     */
    private void showRepeatMechanic(final MaterialViweHolder holder, final int i) {
        // Made visible first because an earlier bind of this holder may have hidden it.
        holder.rlv_repeat_content.setVisibility(View.VISIBLE);
        holder.rlv_repeat_content.setLayoutManager(new BanScrollLinearLayoutManager(mContext));
        List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> steps = postsListBeanList.getPostsList().get(i).getRepeatCirclePostBaseEntity().getWorkProcedureStepList();
        if (steps != null && steps.size() > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rlv_repeat_content.getLayoutParams();
            // Three or more steps fix the list at 500dp. Fewer steps let it wrap. Example: 2 steps
            // use WRAP_CONTENT, 3 steps use 500dp.
            if (steps.size() >= 3) {
                params.height = ScreenUtils.dipToPx(500, mContext);
            } else {
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            holder.rlv_repeat_content.setLayoutParams(params);
            postDetailWorkMaterilAdapter = new PostDetailWorkMaterilAdapter(steps, mContext);
            holder.rlv_repeat_content.setAdapter(postDetailWorkMaterilAdapter);
            // Photo taps inside a step are passed unchanged to iOnClickPhoto on the adapter's
            // listener.
            postDetailWorkMaterilAdapter.setiOnClickPhoto(new PostDetailWorkMaterilAdapter.IOnClickPhoto() {
                @Override
                public void iOnClickPhotoShow(int position, List<String> resourceUrl, ImageView iv_shotcase_img, int resId, Context context, RecyclerView rlv_resourceUrl) {
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickPhoto(position, resourceUrl, iv_shotcase_img, resId, context, rlv_resourceUrl);
                    }
                }

                @Override
                public void iOnClickItemPreview(List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> steps, int resId, int position) {

                }


            });
        } else {

            // onBindViewHolder sets tv_repeat_name just before calling this method, so the check
            // sees that "@name(...)" text.
            if (StringUtils.isEmpty(holder.tv_repeat_name.getText().toString().trim())) {
                holder.rl_repeat.setVisibility(View.GONE);
            } else {
                holder.rlv_repeat_content.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 帖子分组中精选原材料发布帖显示
     *
     * @param holder
     * @param i
     */
    private void showMechanicPublist(final MaterialViweHolder holder, final int i) {
        // The resource-list block that runs after this call in onBindViewHolder sets rlv_img's
        // final visibility.
        holder.rlv_img.setVisibility(View.GONE);
        // The repost block is reused to show this post's own work steps, so the source-name line
        // is hidden.
        holder.rl_repeat.setVisibility(View.VISIBLE);
        holder.tv_repeat_name.setVisibility(View.GONE);
        holder.rlv_repeat_content.setVisibility(View.VISIBLE);
        holder.rlv_repeat_content.setLayoutManager(new BanScrollLinearLayoutManager(mContext));
        List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> steps = postsListBeanList.getPostsList().get(i).getWorkProcedureStepList();
        List<String> resourceUrlList = new ArrayList<>();
        Log.e("MECHANIC", "44444");

        // The whole card, "show all" and the repost block all open this post's detail page for
        // result, with request code 400 and the row position.
        holder.itemView.setOnClickListener(view -> {
            if (postsListBeanList.getPostsList().get(i) != null) {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("circlePostBaseId", postsListBeanList.getPostsList().get(i).getId());
                intent.putExtra("circleGroupId", postsListBeanList.getPostsList().get(i).getCircleGroupId());
                intent.putExtra("publishUserId", postsListBeanList.getPostsList().get(i).getPublishUserId());
                intent.putExtra("publishPostType", postsListBeanList.getPostsList().get(i).getPublishPostType());
                intent.putExtra("repeatOrNot", postsListBeanList.getPostsList().get(i).isRepeatOrNot());
                intent.putExtra("position", i);
                mContext.startActivityForResult(intent, 400);
            } else {
                // Shown when the entry at i is null, instead of opening the detail page.
                ToastUtils.showMessage("2131820822");
            }
        });
        holder.tv_show_all.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, PostDetailActivity.class);
            intent.putExtra("circlePostBaseId", postsListBeanList.getPostsList().get(i).getId());
            intent.putExtra("circleGroupId", postsListBeanList.getPostsList().get(i).getCircleGroupId());
            intent.putExtra("publishUserId", postsListBeanList.getPostsList().get(i).getPublishUserId());
            intent.putExtra("publishPostType", postsListBeanList.getPostsList().get(i).getPublishPostType());
            intent.putExtra("repeatOrNot", postsListBeanList.getPostsList().get(i).isRepeatOrNot());
            intent.putExtra("position", i);
            mContext.startActivityForResult(intent, 400);
        });
        holder.rl_repeat.setOnClickListener(view -> {
            if (postsListBeanList.getPostsList().get(i) != null) {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("circlePostBaseId", postsListBeanList.getPostsList().get(i).getId());
                intent.putExtra("circleGroupId", postsListBeanList.getPostsList().get(i).getCircleGroupId());
                intent.putExtra("publishUserId", postsListBeanList.getPostsList().get(i).getPublishUserId());
                intent.putExtra("publishPostType", postsListBeanList.getPostsList().get(i).getPublishPostType());
                intent.putExtra("repeatOrNot", postsListBeanList.getPostsList().get(i).isRepeatOrNot());
                intent.putExtra("position", i);
                mContext.startActivityForResult(intent, 400);
            } else {
                ToastUtils.showMessage("2131820822");
            }

        });

        // Uses the same height rule as showRepeatMechanic: 500dp for three or more steps,
        // otherwise WRAP_CONTENT.
        if (steps != null && steps.size() > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.rlv_repeat_content.getLayoutParams();
            if (steps.size() >= 3) {
                params.height = ScreenUtils.dipToPx(500, mContext);
            } else {
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            holder.rlv_repeat_content.setLayoutParams(params);
            holder.tv_show_all.setVisibility(View.VISIBLE);
            holder.tv_repeat_content.setVisibility(View.VISIBLE);
            // The content line shows the post's service name with a leading "#".
            holder.tv_repeat_content.setText("#" + postsListBeanList.getPostsList().get(i).getServiceBaseName());
            postDetailWorkMaterilAdapter = new PostDetailWorkMaterilAdapter(steps, mContext);
            holder.rlv_repeat_content.setAdapter(postDetailWorkMaterilAdapter);
            postDetailWorkMaterilAdapter.setiOnClickPhoto(new PostDetailWorkMaterilAdapter.IOnClickPhoto() {
                @Override
                public void iOnClickPhotoShow(int position, List<String> resourceUrl, ImageView iv_shotcase_img, int resId, Context context, RecyclerView rlv_resourceUrl) {
                    Log.e("preview", "1111");
                    if (iOnClickLike != null) {
                        iOnClickLike.iOnClickPhoto(position, resourceUrl, iv_shotcase_img, resId, context, rlv_resourceUrl);
                    }
                }

                @Override
                public void iOnClickItemPreview(List<MateriPostBean.PostsListBean.WorkProcedureStepListBean> steps, int resId, int position) {
                    Log.e("preview", "222222");
                }

            });
        } else {
            // With no steps the step list, the repost text and "show all" are hidden; the block and
            // its click handlers stay.
            holder.rlv_repeat_content.setVisibility(View.GONE);
            holder.tv_show_all.setVisibility(View.GONE);
            holder.tv_repeat_content.setVisibility(View.GONE);
        }
    }

    /**
     * 分组点击事件
     *
     * @param holder
     * @param position
     */
    private void clickRepeatGroup(MaterialViweHolder holder, final int position) {
        // "Show all" opens the source post rather than the repost. It sends repeatOrNot as false
        // and still asks for a result with code 400.
        holder.tv_show_all.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, PostDetailActivity.class);
            intent.putExtra("circlePostBaseId", postsListBeanList.getPostsList().get(position).getRepeatCirclePostBaseEntity().getId());
            intent.putExtra("circleGroupId", postsListBeanList.getPostsList().get(position).getRepeatCirclePostBaseEntity().getCircleGroupId());
            intent.putExtra("publishUserId", postsListBeanList.getPostsList().get(position).getRepeatCirclePostBaseEntity().getPublishUserId());
            intent.putExtra("publishPostType", postsListBeanList.getPostsList().get(position).getRepeatCirclePostBaseEntity().getPublishPostType());
            intent.putExtra("repeatOrNot", false);
            intent.putExtra("position", position);
            mContext.startActivityForResult(intent, 400);
        });
        // Tapping the repost block opens the repost's own ids with repeatOrNot false. It uses
        // plain startActivity, so no position is sent and no result comes back.
        holder.rl_repeat.setOnClickListener(view -> {
            if (postsListBeanList.getPostsList().get(position).getRepeatCirclePostBaseEntity() != null) {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("circlePostBaseId", postsListBeanList.getPostsList().get(position).getId());
                intent.putExtra("circleGroupId", postsListBeanList.getPostsList().get(position).getCircleGroupId());
                intent.putExtra("publishUserId", postsListBeanList.getPostsList().get(position).getPublishUserId());
                intent.putExtra("publishPostType", postsListBeanList.getPostsList().get(position).getPublishPostType());
                intent.putExtra("repeatOrNot", false);
                mContext.startActivity(intent);
            } else {
                ToastUtils.showMessage("2131820822");
            }

        });
        // Tapping the card opens the repost itself, with its real repeatOrNot flag, for result
        // with code 400.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PostDetailActivity.class);
                intent.putExtra("circlePostBaseId", postsListBeanList.getPostsList().get(position).getId());
                intent.putExtra("circleGroupId", postsListBeanList.getPostsList().get(position).getCircleGroupId());
                intent.putExtra("publishUserId", postsListBeanList.getPostsList().get(position).getPublishUserId());
                intent.putExtra("publishPostType", postsListBeanList.getPostsList().get(position).getPublishPostType());
                intent.putExtra("repeatOrNot", postsListBeanList.getPostsList().get(position).isRepeatOrNot());
                intent.putExtra("position", position);
                mContext.startActivityForResult(intent, 400);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Example: 5 posts give 5 rows. An empty list gives mEmptyType rows, that is 1 after
        // setCommentAdater and 0 before it. A null bean gives 0 rows.
        if (postsListBeanList != null) {
            return (postsListBeanList.getPostsList() != null && postsListBeanList.getPostsList().size() > 0) ? postsListBeanList.getPostsList().size() : mEmptyType;
        } else {
            return 0;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // In empty mode every position is the placeholder. Otherwise the default type of 0 selects
        // a post card.
        if (mEmptyType == EMPTY_VIEW) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Can be called at any time. Listeners created during a bind read this field when they fire,
     * so a later call still reaches them.
     */
    public void setiOnClickLike(IOnClickLike iOnClickLike) {
        this.iOnClickLike = iOnClickLike;
    }

    /**
     * Host-side handler for the actions the adapter passes on.
     */
    public interface IOnClickLike {
        void iOnClickLikeButton(boolean select, int ids, int item);

        void iOnClickDelete(int position, int ids);

        void itemClick(int select, int ids);

        void iOnClickJump();

        /**
         * type is 2 for a card's own images and 3 for a reposted source's images. position is the
         * adapter row and index is the tapped image.
         */
        void iOnClickJumpIndex(int position, int index, int type, List<String> images);

        void iOnClickPhoto(int position, List<String> resourceUrl, ImageView iv_shotcase_img, int resId, Context context, RecyclerView rlv_resourceUrl);
    }

    /**
     * Holder for the placeholder row. Only its text and top image are set.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_empty;

        public EmptyViewHolder(View view) {
            super(view);
            tv_empty = view.findViewById(R.id.tv_empty);
        }
    }

    /**
     * Caches every view of a post card once, at creation, so binds do not repeat findViewById.
     */
    public class MaterialViweHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rl_repeat;
        private final TextView tv_time, tv_content, tv_car_name, tv_user_name, tv_location, tv_praise;
        private final ImageView iv_user_header, iv_materi_delete;
        private final TextView tv_delete;
        RecyclerView rlv_img;
        RecyclerView rlv_repeat_content;
        LinearLayout ll_evaluation;
        TextView tv_comment;
        TextView tv_location1;
        LikeButton lb_btn;
        TextView tv_show_all;
        TextView tv_repeat_name, tv_repeat_content;

        public MaterialViweHolder(View view) {
            super(view);
            // The delete icon is looked up under the layout id iv_delete.
            iv_materi_delete = view.findViewById(R.id.iv_delete);
            tv_delete = view.findViewById(R.id.tv_delete);
            rl_repeat = view.findViewById(R.id.rl_repeat);
            tv_time = view.findViewById(R.id.tv_time);
            iv_user_header = view.findViewById(R.id.iv_user_header);
            tv_content = view.findViewById(R.id.tv_content);
            tv_car_name = view.findViewById(R.id.tv_car_name);
            rlv_img = view.findViewById(R.id.rlv_img);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_location = view.findViewById(R.id.tv_location);
            tv_praise = view.findViewById(R.id.tv_praise);
            rlv_repeat_content = view.findViewById(R.id.rlv_repeat_content);
            tv_comment = view.findViewById(R.id.tv_comment);
            tv_repeat_content = view.findViewById(R.id.tv_repeat_content);
            tv_repeat_name = view.findViewById(R.id.tv_repeat_name);
            lb_btn = view.findViewById(R.id.lb_btn);
            ll_evaluation = view.findViewById(R.id.ll_evaluation);
            tv_location1 = view.findViewById(R.id.tv_location1);
            tv_show_all = view.findViewById(R.id.tv_show_all);
        }
    }
}
