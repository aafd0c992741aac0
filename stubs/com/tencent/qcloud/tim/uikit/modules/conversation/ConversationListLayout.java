// Stand-in for TUIKit's ConversationListLayout (com.tencent.qcloud.tim.uikit.modules.conversation),
// in the app's customised form: a RecyclerView of conversation rows (avatar, name, last message,
// time, unread badge; pinned rows shaded). Tap opens, long-press offers pin/unpin and delete.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConversationListLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    /**
     * Told just before a conversation is deleted: the list as it stands (the deleted row still in
     * it) and the deleted row's unread count.
     */
    public interface OnItemCYlickListener {
        void onItemCYlick(List<ConversationInfo> conversationList, int sum);
    }

    /** Told when a row is long-pressed, with the whole list. */
    public interface OnItemLongClickListener {
        void onItemLongClick(List<ConversationInfo> conversationList);
    }

    private final List<ConversationInfo> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemCYlickListener onItemCYlickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ConversationListLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new RowAdapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemCYlickListener(OnItemCYlickListener listener) {
        onItemCYlickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /** Shows the rows afresh from the kit. */
    void refresh() {
        data.clear();
        data.addAll(ConversationManagerKit.getInstance().loadConversations());
        getAdapter().notifyDataSetChanged();
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private void showItemMenu(View anchor, final ConversationInfo info) {
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        menu.getMenu().add(0, 1, 0, info.isTop() ? "取消置顶" : "置顶聊天");
        menu.getMenu().add(0, 2, 1, "删除聊天");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ConversationManagerKit.getInstance().setConversationTop(info.getId(), !info.isTop());
            } else {
                if (onItemCYlickListener != null) {
                    onItemCYlickListener.onItemCYlick(new ArrayList<>(data), info.getUnRead());
                }
                ConversationManagerKit.getInstance().deleteConversation(info);
            }
            refresh();
            return true;
        });
        menu.show();
    }

    private static String formatTime(long seconds) {
        long millis = seconds * 1000;
        String pattern = DateUtils.isToday(millis) ? "HH:mm" : "MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private class RowHolder extends ViewHolder {
        final ImageView avatar;
        final TextView title;
        final TextView lastMessage;
        final TextView time;
        final TextView unread;

        RowHolder(LinearLayout row, ImageView avatar, TextView title, TextView lastMessage, TextView time, TextView unread) {
            super(row);
            this.avatar = avatar;
            this.title = title;
            this.lastMessage = lastMessage;
            this.time = time;
            this.unread = unread;
        }
    }

    private class RowAdapter extends Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(10), dp(16), dp(10));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setCornerRadius(dp(6));
            placeholder.setColor(Color.parseColor("#8FB3E0"));
            avatar.setBackground(placeholder);
            row.addView(avatar, new LinearLayout.LayoutParams(dp(48), dp(48)));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(12), 0, dp(8), 0);
            TextView title = new TextView(context);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setTextColor(Color.parseColor("#222222"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            texts.addView(title);
            TextView lastMessage = new TextView(context);
            lastMessage.setSingleLine(true);
            lastMessage.setEllipsize(TextUtils.TruncateAt.END);
            lastMessage.setTextColor(Color.parseColor("#888888"));
            lastMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            texts.addView(lastMessage);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            TextView time = new TextView(context);
            time.setTextColor(Color.parseColor("#AAAAAA"));
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            side.addView(time);
            TextView unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth(dp(18));
            unread.setPadding(dp(5), 0, dp(5), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setCornerRadius(dp(9));
            badge.setColor(Color.parseColor("#F04040"));
            unread.setBackground(badge);
            LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(18));
            badgeParams.topMargin = dp(4);
            side.addView(unread, badgeParams);
            row.addView(side);
            return new RowHolder(row, avatar, title, lastMessage, time, unread);
        }

        @Override
        public void onBindViewHolder(@NonNull final RowHolder holder, int position) {
            final ConversationInfo info = data.get(position);
            holder.itemView.setBackgroundColor(info.isTop() ? Color.parseColor("#F2F2F2") : Color.WHITE);
            holder.title.setText(info.getTitle());
            holder.lastMessage.setText(info.getLastMessage());
            holder.time.setText(formatTime(info.getLastMessageTime()));
            holder.unread.setVisibility(info.getUnRead() > 0 ? VISIBLE : GONE);
            holder.unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
            holder.avatar.setImageDrawable(null);
            if (!TextUtils.isEmpty(info.getIconUrl())) {
                GlideEngine.loadImage(holder.avatar, Uri.parse(info.getIconUrl()));
            }
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) onItemLongClickListener.onItemLongClick(new ArrayList<>(data));
                showItemMenu(v, info);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
