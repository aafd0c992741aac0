/*
 * Drives a two-row RecyclerView for a group's info screen: row 0 is the group card and row 1 is an
 * empty filler layout. setUserAdapterData stores a GroupInfoBean and refreshes the list. Binding
 * row 0 copies the group id, name and image URL, plus the member relationship's id, pin flag and
 * status, into fields that the click handlers and the switch listener read later. The card shows
 * the introduction, the member count and up to eight avatar slots, and it shows or hides the exit,
 * mute and pin controls according to the relationship status. Switch changes and exit clicks are
 * reported through IOnUserClick, while the avatar row and the code button start other activities
 * directly.
 */
package com.belvivia.bba.mvp.view.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.group.GroupBean;
import com.belvivia.bba.bean.group.GroupInfoBean;
import com.belvivia.bba.mvp.view.phonecontact.PhoneContactActivity;
import com.belvivia.bba.mvp.view.sharewx.WXContactActivity;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.suke.widget.SwitchButton;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwitchButton.OnCheckedChangeListener {
    private Context mContext;
    private String groupName;
    private long afterDay;
    private GroupInfoBean groupInfoBean;
    /**
     * grouprelevanceId starts at -1, meaning no membership relationship is known, and
     * onCheckedChanged refuses cb_msg and cb_top changes while it is -1; these fields are filled
     * only while row 0 is bound.
     */
    private int groupId, grouprelevanceId = -1, status;
    private String groupUrl;
    private boolean topOrNot;
    private Vibrator vibrator;
    private boolean hasJoin;
    private final GlideUtils glideUtils;

    public UserAdapter(Context context) {
        this.mContext = context;
        // Obtained once here, so onCheckedChanged can vibrate through it on every switch change.
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        glideUtils = new GlideUtils();
    }

    /**
     * Only row 0 reads this bean; when it is null, the bind leaves the card's text, switches and
     * avatars untouched.
     */
    public void setUserAdapterData(GroupInfoBean groupInfoBean) {
        this.groupInfoBean = groupInfoBean;
        notifyDataSetChanged();
    }

    GroupBean.JoinGroupListBean joinGroupListBean;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType comes from getItemViewType: 0 for the first row and 1 for every other row.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.vp_intr_item, parent, false);
            holder = new UserHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.vp_empty_view, parent, false);
            holder = new EmptyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the first row is bound, because the filler row shows no data.
        if (position == 0) {
            UserHolder holder1 = (UserHolder) holder;
            // setChecked below runs with the switches' effect off, so a bind changes their state
            // without firing onCheckedChanged as if the user had tapped a switch.
            holder1.cb_allow.setOnCheckedChangeListener(this);
            holder1.cb_msg.setOnCheckedChangeListener(this);
            holder1.cb_top.setOnCheckedChangeListener(this);
            if (hasJoin) {//加入了小组
                holder1.tv_exit.setVisibility(View.VISIBLE);
            } else {
                holder1.tv_exit.setVisibility(View.GONE);
            }
            // When the bean is present, the relationship status checked below overrides the
            // tv_exit visibility that was just set.
            if (groupInfoBean != null) {//设置圈子简介
                groupId = groupInfoBean.getCircleGroup().getId();
                groupName = groupInfoBean.getCircleGroup().getName();
                groupUrl = groupInfoBean.getCircleGroup().getResourceUrl();
                String introduction = groupInfoBean.getCircleGroup().getIntroduction();
                if (!StringUtils.isEmpty(introduction)) {
                    holder1.tv_content.setText("" + introduction);
                } else {
                    holder1.tv_content.setText(R.string.please_enter_introduction);
                }
                GroupInfoBean.CircleCarOwnerGroupRelevanceBean circleCarOwnerGroupRelevance = groupInfoBean.getCircleCarOwnerGroupRelevance();
                if (circleCarOwnerGroupRelevance != null) {
                    // Status 0 hides the exit, cb_msg and cb_top controls with their labels, and
                    // any other status shows them; with no relationship at all they are hidden
                    // too.
                    if (circleCarOwnerGroupRelevance.getStatus() == 0) {
                        holder1.tv_exit.setVisibility(View.GONE);
                        holder1.cb_msg.setVisibility(View.GONE);
                        holder1.cb_top.setVisibility(View.GONE);
                        holder1.tv_msg.setVisibility(View.GONE);
                        holder1.tv_top.setVisibility(View.GONE);
                    } else {
                        holder1.tv_exit.setVisibility(View.VISIBLE);
                        holder1.cb_msg.setVisibility(View.VISIBLE);
                        holder1.cb_top.setVisibility(View.VISIBLE);
                        holder1.tv_msg.setVisibility(View.VISIBLE);
                        holder1.tv_top.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder1.tv_exit.setVisibility(View.GONE);
                    holder1.cb_msg.setVisibility(View.GONE);
                    holder1.cb_top.setVisibility(View.GONE);
                    holder1.tv_msg.setVisibility(View.GONE);
                    holder1.tv_top.setVisibility(View.GONE);
                }
                holder1.tv_exit.setOnClickListener(view -> {
                    if (iOnUserClick != null) {
                        iOnUserClick.iOnUserExitClickListener();
                    }
                });
                // These fields are overwritten only when a relationship exists; otherwise they
                // keep their earlier values, which for grouprelevanceId is -1 at first.
                if (groupInfoBean.getCircleCarOwnerGroupRelevance() != null) {
                    grouprelevanceId = groupInfoBean.getCircleCarOwnerGroupRelevance().getId();
                    topOrNot = groupInfoBean.getCircleCarOwnerGroupRelevance().getTopOrNot();
                    status = groupInfoBean.getCircleCarOwnerGroupRelevance().getStatus();
                    holder1.cb_top.setEnableEffect(false);
                    holder1.cb_msg.setEnableEffect(false);
                    holder1.cb_top.setChecked(topOrNot);
                    // Status 1 shows cb_msg off and every other status shows it on; for example,
                    // status 2 gives a checked switch.
                    if (status == 1) {
                        holder1.cb_msg.setChecked(false);
                    } else {
                        holder1.cb_msg.setChecked(true);
                    }
                    holder1.cb_top.setEnableEffect(true);
                    holder1.cb_msg.setEnableEffect(true);
                }
                //显示头像
                List<GroupInfoBean.CircleGroupBean.CarOwnerListBean> carOwnerList = groupInfoBean.getCircleGroup().getCarOwnerList();
                // The label uses the server's member total rather than the list length and falls
                // back to 0 only when the list is null; for example, a list of 8 with a total of
                // 30 shows 30人.
                int size = carOwnerList == null ? 0 : groupInfoBean.getCarOwnerUserAmount();
                holder1.tv_num.setText("" + size + "人");
                //计算中间间隔
                int margin = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dipToPx(34, mContext) * 8 - ScreenUtils.dipToPx(15, mContext) * 2) / 7;
                if (carOwnerList != null && carOwnerList.size() > 0) {
                    // Cleared first so that rebinding does not append a second set of avatars.
                    holder1.ll_header.removeAllViews();
                    for (int i = 0; i < carOwnerList.size(); i++) {
                        ImageView imageView = null;
                        // Only indices 0 to 7 get a view, and index 7 shows a fixed end image
                        // instead of an avatar, so any owners after the seventh are not drawn.
                        if (i <= 7) {
                            imageView = new ImageView(mContext);
                            if (i == 7) {
                                imageView.setImageResource(R.mipmap.iv_end);
                            } else {
                                glideUtils.getInstance().LoadContextCircleBitmap(mContext, StringUtils.getImageUrl(carOwnerList.get(i).getUserResourceUrl()), imageView, R.mipmap.car_owner_header);
                            }
                            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ScreenUtils.dipToPx(34, mContext), ScreenUtils.dipToPx(34, mContext));
                            // Index 0 gets a right margin and index 1 gets none, so that gap
                            // appears once; indices 2 to 7 each get a left margin, which gives
                            // seven gaps across eight slots and matches the division by 7.
                            if (i == 0) {
                                linearLayoutParams.rightMargin = margin;
                            } else if (i == 1) {
                            } else {
                                linearLayoutParams.leftMargin = margin;
                            }
                            imageView.setLayoutParams(linearLayoutParams);
                            holder1.ll_header.addView(imageView);
                        }
                    }
                    // The click reads carOwnerList at the adapter position, which is always 0 in
                    // this branch, so it passes the first owner's post type.
                    holder1.rl_header.setOnClickListener(view -> {
                        Intent intent = new Intent(mContext, PhoneContactActivity.class);
                        intent.putExtra("type", "group");
                        intent.putExtra("groupName", groupName);
                        intent.putExtra("afterDay", (afterDay + ""));
                        intent.putExtra("postType", carOwnerList.get(position).getUserPostType());
                        if (groupInfoBean.getCircleGroup() != null) {
                            intent.putExtra("circleGroupId", groupInfoBean.getCircleGroup().getId());
                        }
                        // The callback runs only after the activity has been started.
                        mContext.startActivity(intent);
                        if (iOnUserClick != null) {
                            iOnUserClick.iOnChatDetail();
                        }
                    });
                }
                // Wired only when a bean exists; it sends the id, URL and name copied from the
                // most recently bound bean.
                holder1.tv_code.setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, WXContactActivity.class);
                    intent.putExtra("type", "group");
                    intent.putExtra("afterDay", (afterDay + ""));
                    // afterDay is never set in this class, so it goes out as its default.
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("groupUrl", groupUrl);
                    intent.putExtra("groupName", groupName);
                    mContext.startActivity(intent);
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // Always two rows: the group card followed by the empty filler.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    class UserHolder extends RecyclerView.ViewHolder {
        TextView tv_msg, tv_top;
        SwitchButton cb_allow, cb_msg, cb_top;
        TextView tv_content, tv_exit, tv_num, tv_code;
        LinearLayout ll_header;
        RelativeLayout rl_header;

        public UserHolder(View view) {
            super(view);
            cb_allow = view.findViewById(R.id.cb_allow);
            cb_msg = view.findViewById(R.id.cb_msg);
            cb_top = view.findViewById(R.id.cb_top);
            tv_content = view.findViewById(R.id.tv_content);
            tv_exit = view.findViewById(R.id.tv_exit);
            tv_num = view.findViewById(R.id.tv_num);
            ll_header = view.findViewById(R.id.ll_header);
            tv_code = view.findViewById(R.id.tv_code);
            rl_header = view.findViewById(R.id.rl_header);
            tv_msg = view.findViewById(R.id.tv_msg);
            tv_top = view.findViewById(R.id.tv_top);
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View view) {
            super(view);
        }
    }

    IOnUserClick iOnUserClick;

    /**
     * 小组操作回调
     */
    public interface IOnUserClick {
        /**
         * Both this method and iOnTop receive the relationship id copied during the last bind of
         * row 0.
         */
        void iOnShield(boolean openOrClose, int grouprelevanceId);

        void iOnTop(boolean topOrNot, int relevanceId);

        void iOnUserExitClickListener();

        void iOnChatDetail();
    }

    /**
     * The exit click, the avatar row click and the switch handler all read this field at event
     * time, so setting it late still takes effect.
     */
    public void setiOnUserClick(IOnUserClick iOnUserClick) {
        this.iOnUserClick = iOnUserClick;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Vibrates for 50 ms on every change the user makes.
        vibrator.vibrate(50);
        // The three switches share this handler and are told apart by view id; a cb_allow change
        // does nothing beyond the vibration.
        switch (view.getId()) {
            case R.id.cb_allow:
                break;
            case R.id.cb_msg:
                // An id of -1 means no relationship has been bound yet, so the user gets a toast
                // instead of a callback.
                if (grouprelevanceId != -1) {
                    // Without a listener the switch still changes on screen, but nothing is
                    // reported.
                    if (iOnUserClick != null) {
                        // Sends the switch's new state: on mutes the group, off unmutes it.
                        if (isChecked) {
                            iOnUserClick.iOnShield(false, grouprelevanceId);
                        } else {
                            iOnUserClick.iOnShield(true, grouprelevanceId);
                        }
                    }
                } else {
                    ToastUtils.showMessage("当前你还未加入小组~");
                }
                break;
            case R.id.cb_top:
                if (grouprelevanceId != -1) {
                    if (iOnUserClick != null) {
                        // Passes whether to unpin: on sends false (pin), off sends true (unpin).
                        iOnUserClick.iOnTop(!isChecked, grouprelevanceId);
                    }
                } else {
                    ToastUtils.showMessage("当前你还未加入小组~");
                }
                break;
        }
    }
}
