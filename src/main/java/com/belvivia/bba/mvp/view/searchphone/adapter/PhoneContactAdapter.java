/*
 * Renders contact rows in one of several modes, chosen by the type string given at construction.
 * "wx" is for search hits with remote avatars, "phone" is for device contacts with a bitmap or a
 * name badge, and there are three group modes. Every mode reads from the same PhoneInfoBean list,
 * which changePhone can replace wholesale. Row taps either go out through ItemClickListener, or,
 * in the plain "group" mode, open MaterialActivity with the group name and day passed in at
 * construction. A type matching none of these binds nothing, leaving rows with the layout's
 * defaults.
 */
package com.belvivia.bba.mvp.view.searchphone.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.carfriend.PhoneInfoBean;
import com.belvivia.bba.bean.group.GroupInfoBean;
import com.belvivia.bba.mvp.view.material.MaterialActivity;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.PictureVideoUtils;
import com.belvivia.bba.utils.StringUtils;

import java.util.List;

public class PhoneContactAdapter extends RecyclerView.Adapter<PhoneContactAdapter.PhoneContactViweHolder> {
    /**
     * Read by position in every bind and by getItemCount, so it must not be null.
     */
    private List<PhoneInfoBean> userInfoBeans;
    private Context context;
    /**
     * Fixed for the adapter's lifetime and compared with equals, so a null type matches no mode.
     */
    private String type;
    private ItemClickListener itemClickListener;
    private List<GroupInfoBean.CircleGroupBean.CarOwnerListBean> carOwnerList;
    /**
     * There is one helper per adapter, and each image load goes through its getInstance call.
     */
    private final GlideUtils glideUtils;

    private ItemOnTouchListener itemOnTouchListener;
    /**
     * groupName and afterDay are used only as extras when a plain "group" row opens
     * MaterialActivity.
     */
    private String groupName;
    private String afterDay;

    public PhoneContactAdapter(Context context, List<PhoneInfoBean> userInfoBeans,
                               List<GroupInfoBean.CircleGroupBean.CarOwnerListBean> carOwnerList,
                               String type, String groupName,String afterDay) {
        this.context = context;
        this.userInfoBeans = userInfoBeans;
        this.type = type;
        this.carOwnerList = carOwnerList;
        this.groupName = groupName;
        this.afterDay = afterDay;
        glideUtils = new GlideUtils();
    }

    /**
     * In modes that send an id and a name, phone is null. "phone" mode sends id 0 and a null name
     * with only the phone. Only "groupInvatePost" fires itemClickToChat.
     */
    public interface ItemClickListener {
        void itemClick(int id, String name, String phone);

        void itemClickToChat(int id, String name, String url);
    }

    public interface ItemOnTouchListener {
        void itemOnTouch();
    }

    @NonNull
    @Override
    public PhoneContactViweHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.car_circle_phone_contact, parent, false);
        return new PhoneContactViweHolder(view);
    }

    class PhoneContactViweHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_invite;
        private TextView tv_status;
        private TextView tv_send;

        public PhoneContactViweHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_invite = itemView.findViewById(R.id.tv_invite);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_send = itemView.findViewById(R.id.tv_send);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(@NonNull PhoneContactViweHolder holder, int position) {
        if ("wx".equals(type)) {
            holder.tv_send.setVisibility(View.VISIBLE);
            holder.tv_name.setText(userInfoBeans.get(position).getName());
            // Loads the avatar from the URL built by StringUtils.getImageUrl into iv_head, with
            // car_owner_header passed as the fallback resource.
            glideUtils.getInstance()
                    .LoadContextCircleBitmap(context,
                            StringUtils.getImageUrl(userInfoBeans.get(position).getUrl()),
                            holder.iv_head, R.mipmap.car_owner_header);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(userInfoBeans.get(position).getCarOwnerId(),
                                userInfoBeans.get(position).getName(), null);
                    }
                }
            });
        } else if ("phone".equals(type)) {
            holder.tv_name.setText(userInfoBeans.get(position).getName());
            holder.tv_invite.setVisibility(View.VISIBLE);
            // Phone mode reports only the phone number, with id 0 and a null name.
            holder.itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.itemClick(0, null, userInfoBeans.get(position).getPhone());
                }
            });

            // When a contact photo exists, the badge is hidden and iv_head's background and image
            // are cleared before loading. This keeps a badge drawable left over from a reused row
            // from showing behind the photo.
            if (userInfoBeans.get(position).getBitmap() != null) {
                holder.iv_head.setVisibility(View.VISIBLE);
                holder.tv_title.setVisibility(View.GONE);
                holder.iv_head.setBackground(null);
                holder.iv_head.setImageDrawable(null);
                Bitmap bitmap = userInfoBeans.get(position).getBitmap();
                // The bitmap is converted to bytes by PictureVideoUtils.bitmapToByte and loaded
                // through the same helper as URL avatars.
                glideUtils.getInstance()
                        .LoadContextCircleBitmap(context, PictureVideoUtils.bitmapToByte(bitmap),
                                holder.iv_head, R.mipmap.car_owner_header);

            } else {
                holder.iv_head.setImageDrawable(null);
                // With no bitmap a text badge stands in: names longer than two characters show the
                // last two, e.g. a five-character name shows characters four and five. A null name
                // leaves the badge empty.
                holder.iv_head.setBackground(context.getResources().getDrawable(R.drawable.shape_contract_head));
                holder.tv_title.setVisibility(View.VISIBLE);
                if (userInfoBeans.get(position).getName() != null
                        && userInfoBeans.get(position).getName().length() > 2) {
                    holder.tv_title.setText(userInfoBeans.get(position).getName().substring(
                            userInfoBeans.get(position).getName().length() - 2,
                            userInfoBeans.get(position).getName().length()
                    ));
                } else {
                    holder.tv_title.setText(userInfoBeans.get(position).getName());
                }
            }


        } else if ("group".equals(type) || "groupInvate".equals(type) || "groupInvatePost".equals(type)) {
            // Group modes hide the status and invite views first. The invite view is shown again
            // below only for the two invite modes.
            holder.tv_status.setVisibility(View.GONE);
            holder.tv_invite.setVisibility(View.GONE);

            // An empty name and the literal text "null" both fall back to the user_no_name string.
            if (!StringUtils.isEmpty(userInfoBeans.get(position).getName())
                    && !"null".equals(userInfoBeans.get(position).getName())) {
                holder.tv_name.setText(userInfoBeans.get(position).getName());
            } else {
                holder.tv_name.setText("" + context.getString(R.string.user_no_name));
            }

            glideUtils.getInstance()
                    .LoadContextCircleBitmap(context,
                            StringUtils.getImageUrl(userInfoBeans.get(position).getUrl()),
                            holder.iv_head, R.mipmap.car_owner_header);


            if ("groupInvate".equals(type) || "groupInvatePost".equals(type)) {// 只有圈子邀请才显示发送
                holder.tv_invite.setVisibility(View.VISIBLE);
                holder.tv_invite.setText("" + context.getString(R.string.send));
                // The listener goes on the invite view, not on the row. "groupInvatePost" sends
                // the id, name and avatar URL to itemClickToChat, and "groupInvate" sends the id
                // and name to itemClick.
                holder.tv_invite.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        if ("groupInvatePost".equals(type)) {
                            itemClickListener.itemClickToChat(userInfoBeans.get(position).getCarOwnerId(),
                                    userInfoBeans.get(position).getName(), userInfoBeans.get(position).getUrl());
                        } else {
                            itemClickListener.itemClick(userInfoBeans.get(position).getCarOwnerId(),
                                    userInfoBeans.get(position).getName(), null);
                        }
                    }
                });
            } else {
                // Plain "group" rows bypass itemClickListener and start MaterialActivity
                // themselves. They pass carOwnerId as publishId, plus postType and the adapter's
                // group name and day.
                holder.itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(context, MaterialActivity.class);
                    intent.putExtra("publishId", userInfoBeans.get(position).getCarOwnerId());
                    intent.putExtra("groupName", groupName);
                    intent.putExtra("afterDay", afterDay);
                    intent.putExtra("postType", userInfoBeans.get(position).getPostType());
                    Log.e("postType", userInfoBeans.get(position).getPostType() + "  --");
                    context.startActivity(intent);
                });
            }

        }


    }

    @Override
    public int getItemCount() {
        // The row count follows whichever list is current, including one swapped in by
        // changePhone.
        return userInfoBeans.size();
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ItemOnTouchListener getItemOnTouchListener() {
        return itemOnTouchListener;
    }

    public void setItemOnTouchListener(ItemOnTouchListener itemOnTouchListener) {
        this.itemOnTouchListener = itemOnTouchListener;
    }

    /**
     * Swaps in the new list by reference and redraws all rows. Nothing is compared with the old
     * list, so no per-row change is reported.
     */
    public void changePhone(List<PhoneInfoBean> userInfoBeans) {
        this.userInfoBeans = userInfoBeans;
        notifyDataSetChanged();
    }


}
