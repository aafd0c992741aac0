/*
 * Runs a two-page ViewPager for a group screen. Page 0 is a post feed backed by CommentAdapter,
 * with load-more on scroll. Page 1 is a list backed by UserAdapter whose exit, shield, top and
 * chat-detail events are passed on. setNewData, setNewDataItem and setNewGroupInfoBean store
 * values for pages not yet built and push them into whichever adapters already exist. Clicks and
 * scroll events from both pages go to one IOnViewPagerLike listener set through
 * setiOnViewPagerLike. setCommentPrise updates a visible feed row in place through the layout
 * manager kept from page 0.
 */
package com.belvivia.bba.mvp.view.group.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.carfriend.PostNewBean;
import com.belvivia.bba.bean.group.GroupInfoBean;
import com.belvivia.bba.mvp.view.group.GroupActivity;
import com.like.LikeButton;

import java.util.List;

public class ViewGroupAdapter extends PagerAdapter {

    /**
     * rlv_talk and linearLayoutManager are set only when page 0 is built, so until then
     * setCommentPrise does nothing.
     */
    private RecyclerView rlv_talk;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager banScrollLinearLayoutManager;
    private int firstVisibleItem;
    private boolean sIsScrolling;
    private Context mContext;
    /**
     * Holds whichever page was inflated last and is overwritten on each instantiateItem call.
     */
    private View view;
    private List<PostNewBean.CirclePostBaseListBean.ListBean> mList;
    private int thisPosition = -1;
    private GroupInfoBean groupInfoBean;
    IOnViewPagerLike iOnViewPagerLike;
    /**
     * Adapters of the most recently built pages; each is null until its page is instantiated,
     * which is why every setter checks them.
     */
    private CommentAdapter commentAdapter;
    private UserAdapter userAdapter;

    /**
     * groupName stays null until setNewData runs, so a feed page built before then passes null to
     * its adapter.
     */
    private String groupName, groupUrl;

    public ViewGroupAdapter(Context mContext, GroupInfoBean groupInfoBean, List<PostNewBean.CirclePostBaseListBean.ListBean> mList) {
        this.mContext = mContext;
        this.groupInfoBean = groupInfoBean;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // Fixed page count: position 0 is the feed and 1 the other list, and instantiateItem
        // treats every nonzero position as the second page.
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This holds because instantiateItem returns the inflated page view itself as the key
        // object.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager destroy and re-instantiate every page on
        // notifyDataSetChanged, so a rebuild rebinds the stored list and group info.
        return POSITION_NONE;
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (position == 0) {
            view = View.inflate(mContext, R.layout.vp_post_item, null);
            rlv_talk = view.findViewById(R.id.rlv_talk);
            linearLayoutManager = new LinearLayoutManager(mContext);
            rlv_talk.setLayoutManager(linearLayoutManager);
            // A zero change duration makes item updates such as like toggles show at once, with no
            // crossfade animation.
            rlv_talk.getItemAnimator().setChangeDuration(0);
            commentAdapter = new CommentAdapter(mContext);
            rlv_talk.setAdapter(commentAdapter);
            // a page built after the data came shows what the pager holds
            commentAdapter.setCommentAdater(mList, groupName);
            commentAdapter.setCommentAdapter(groupInfoBean);
            rlv_talk.addOnScrollListener(new RecyclerView.OnScrollListener() {
                boolean isSlidingToLast = false;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // mContext must be a GroupActivity or this cast throws; the check stops
                    // load-more from firing while the activity is closing.
                    if (!((GroupActivity) mContext).isFinishing()) {
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // 获得最后一个全部展示的条目位置
                        int lastCompletelyVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                        // 当前条目数
                        int itemCount = manager.getItemCount();
                        // Load more only when scrolling has stopped, the last item is fully visible
                        // and the last scroll moved downward. A list that fits on screen never
                        // scrolls down, so it never triggers this.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastCompletelyVisibleItemPosition == itemCount - 1) {
                            if (isSlidingToLast) {
                                // 向下滑动到底部时加载更多数据
                                if (commentAdapter != null) {
                                    // The footer switches to loading before the host is asked for
                                    // more; setNewData later sets it back to finished.
                                    commentAdapter.refreshFooter(commentAdapter.LOADING_MORE);
                                    if (iOnViewPagerLike != null) {
                                        iOnViewPagerLike.iOnLoadMore();
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A positive dy means the list moved toward its end, e.g. dy=12 sets the flag
                    // and a later dy=-5 or 0 clears it.
                    if (dy > 0) {
                        isSlidingToLast = true;
                    } else {
                        isSlidingToLast = false;
                    }
                }
            });

            // Each feed callback is relayed to the host, and the image jumps also pass rlv_talk,
            // the feed's RecyclerView.
            if (commentAdapter != null) {
                commentAdapter.setiOnClickLike(new CommentAdapter.IOnClickLike() {
                    @Override
                    public void iOnClickLikeButton(boolean isLiked, int praiseCount, int commentCount, int p) {
                        if (iOnViewPagerLike != null) {
                            iOnViewPagerLike.iOnViewLike(isLiked, praiseCount, commentCount, p);
                        }
                    }

                    @Override
                    public void iOnClickDelete(int p, int parentPosition) {
                        if (iOnViewPagerLike != null) {
                            iOnViewPagerLike.iOnDeleteClick(p, parentPosition);
                        }
                    }

                    @Override
                    public void iOnClickJump() {
                        if (iOnViewPagerLike != null) {
                            iOnViewPagerLike.iOnClickJumpImage(rlv_talk);
                        }
                    }

                    @Override
                    public void iOnClickJumpIndex(int p, int pId, int index, List<String> strings) {
                        if (iOnViewPagerLike != null) {
                            iOnViewPagerLike.iOnClickJumpIndex(p, pId, rlv_talk, index, strings);
                        }
                    }
                });
            }
        } else {
            // Any position other than 0 builds the second page, and its RecyclerView stays local
            // because no later method uses it.
            view = View.inflate(mContext, R.layout.vp_post_item_other, null);
            RecyclerView rlv_other_view = view.findViewById(R.id.rlv_other_view);
            rlv_other_view.setLayoutManager(new LinearLayoutManager(mContext));
            userAdapter = new UserAdapter(mContext);
            rlv_other_view.setAdapter(userAdapter);
            userAdapter.setUserAdapterData(groupInfoBean);
            userAdapter.setiOnUserClick(new UserAdapter.IOnUserClick() {
                @Override
                public void iOnUserExitClickListener() {
                    if (iOnViewPagerLike != null) {
                        iOnViewPagerLike.iOnExitGroup();
                    }
                }

                @Override
                public void iOnShield(boolean isNo, int p) {
                    if (iOnViewPagerLike != null) {
                        iOnViewPagerLike.iOnGroupShield(isNo, p);
                    }
                }

                @Override
                public void iOnTop(boolean isNo, int p) {
                    if (iOnViewPagerLike != null) {
                        iOnViewPagerLike.iOnGroupTop(isNo, p);
                    }
                }

                @Override
                public void iOnChatDetail() {
                    if (iOnViewPagerLike != null) {
                        iOnViewPagerLike.iOnChatDetail();
                    }
                }

            });
        }
        // The view is added to the container and also returned as the key that isViewFromObject
        // and destroyItem receive.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view; instantiateItem inflates a new one when the page is needed again.
        container.removeView((View) object);
    }

    /**
     * Stores the group info for pages built later, pushes it into whichever adapters exist, then
     * tells the host the refresh is finished.
     */
    public void setNewGroupInfoBean(GroupInfoBean groupInfoBean) {
        this.groupInfoBean = groupInfoBean;
        if (userAdapter != null) {
            userAdapter.setUserAdapterData(groupInfoBean);
        }
        if (commentAdapter != null) {
            commentAdapter.setCommentAdapter(groupInfoBean);
        }
        if (iOnViewPagerLike != null) {
            iOnViewPagerLike.iOnRrefreshFinish();
        }
    }

    /**
     * Replaces the feed list and the group name taken from source, rebinds the feed, resets the
     * footer to finished and tells the host the refresh is finished.
     */
    public void setNewData(List<PostNewBean.CirclePostBaseListBean.ListBean> mList, String source) {
        this.mList = mList;
        this.groupName = source;
        if (commentAdapter != null) {
            commentAdapter.setCommentAdater(mList, source);
            commentAdapter.refreshFooter(commentAdapter.LOAD_FINISH);
        }
        if (iOnViewPagerLike != null) {
            iOnViewPagerLike.iOnRrefreshFinish();
        }
    }

    /**
     * Stores the new list and hands it to the feed adapter together with one item position.
     */
    public void setNewDataItem(List<PostNewBean.CirclePostBaseListBean.ListBean> mList, int thisPosition) {
        this.mList = mList;
        if (commentAdapter != null) {
            commentAdapter.setCommentAdater(mList, thisPosition);
        }
    }

    /**
     * Passes the list and a string to the feed adapter without storing the list, so a feed page
     * rebuilt later binds the list last stored.
     */
    public void setNewDataItem(List<PostNewBean.CirclePostBaseListBean.ListBean> mList, String thisPosition) {
        if (commentAdapter != null) {
            commentAdapter.setCommentAdater(mList, thisPosition);
        }
    }

    /**
     * If the row at position is laid out, its comment count, praise count and like button are set,
     * e.g. praiseCount 7 shows "7". Rows off screen, or rows before page 0 exists, are left
     * unchanged.
     */
    public void setCommentPrise(boolean isLiked, int praiseCount, int commentCount, int position) {
        if (linearLayoutManager != null) {
            View viewByPosition = linearLayoutManager.findViewByPosition(position);
            if (viewByPosition != null) {
                TextView tv_comment = viewByPosition.findViewById(R.id.tv_comment);
                TextView tv_praise = viewByPosition.findViewById(R.id.tv_praise);
                LikeButton lb_btn = viewByPosition.findViewById(R.id.lb_btn);
                tv_comment.setText(commentCount + "");
                tv_praise.setText(praiseCount + "");
                lb_btn.setLiked(isLiked);
                // The praise text color follows the button's state after setLiked, one fixed color
                // for liked and another for not liked.
                if (lb_btn.isLiked()) {
                    tv_praise.setTextColor(Color.parseColor("#FF9E23"));
                } else {
                    tv_praise.setTextColor(Color.parseColor("#637280"));
                }
            }
        }
    }

    /**
     * Every forward checks this listener for null, so events sent before it is set are dropped.
     */
    public void setiOnViewPagerLike(IOnViewPagerLike iOnViewPagerLike) {
        this.iOnViewPagerLike = iOnViewPagerLike;
    }

    /**
     * One callback surface for both pages: the host implements it to handle likes, deletes,
     * load-more, image jumps, group actions and refresh completion.
     */
    public interface IOnViewPagerLike {
        void iOnViewLike(boolean isLiked, int praiseCount, int commentCount, int position);

        void iOnLoadMore();

        void iOnExitGroup();

        void iOnRrefreshFinish();

        void iOnDeleteClick(int position, int parentPosition);

        void iOnClickJumpImage(RecyclerView rlv);

        void iOnClickJumpIndex(int p, int pId, RecyclerView rlv, int index, List<String> imageUrl);

        void iOnGroupShield(boolean isNo, int type);

        void iOnGroupTop(boolean isNo, int type);

        void iOnChatDetail();
    }

}
