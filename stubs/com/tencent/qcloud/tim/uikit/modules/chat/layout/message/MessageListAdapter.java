// Stand-in for TUIKit's MessageListAdapter (com.tencent.qcloud.tim.uikit.modules.chat.layout.message),
// in the app's customised form: the chat's rows built in code. Position 0 is the loading row
// ("查看更多消息" loads older messages), then one row per message: the peer's avatar on the left or
// one's own on the right, and a text, image, voice or file bubble. Tapping an image hands every
// image of the chat to IOnClickImage.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told when an image bubble is tapped: every image path of the chat and the tapped one's index. */
    public interface IOnClickImage {
        void iOnClickPreview(List<String> list, int pos);
    }

    private static final int TYPE_LOADING = 0;
    private static final int TYPE_MESSAGE = 1;
    /** A time label is shown above a message sent this many seconds after the one before it. */
    private static final long TIME_GAP = 5 * 60;

    private final List<MessageInfo> data = new ArrayList<>();
    private boolean hasMore;
    private int textSizeSp = 16;
    private IOnClickImage iOnClickImage;
    private MessageLayout.OnItemClickListener onItemClickListener;
    private Runnable onLoadMore;

    public void setiOnClickImage(IOnClickImage iOnClickImage) {
        this.iOnClickImage = iOnClickImage;
    }

    void setOnItemClickListener(MessageLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    void setTextSize(int sp) {
        textSizeSp = sp;
        notifyDataSetChanged();
    }

    /** Run when the loading row is tapped while older messages remain. */
    public void setOnLoadMore(Runnable onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    /** Replaces the rows with the given messages, oldest first. */
    public void setMessages(List<MessageInfo> messages, boolean hasMore) {
        data.clear();
        data.addAll(messages);
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /** Puts older messages (oldest first) above the shown ones. */
    public void addOlderMessages(List<MessageInfo> messages, boolean hasMore) {
        data.addAll(0, messages);
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /** Appends a new message unless it is already shown. */
    public void addMessage(MessageInfo info) {
        for (MessageInfo m : data) {
            if (m.getTIMMessage() == info.getTIMMessage()) return;
        }
        data.add(info);
        notifyItemInserted(data.size());
    }

    /** The oldest shown message, or null. */
    public TIMMessage getOldestMessage() {
        return data.isEmpty() ? null : data.get(0).getTIMMessage();
    }

    void removeMessage(int index) {
        if (index < 0 || index >= data.size()) return;
        data.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_LOADING : TYPE_MESSAGE;
    }

    private static int dp(Context context, int v) {
        return Math.round(v * context.getResources().getDisplayMetrics().density);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_LOADING) {
            TextView loading = new TextView(context);
            loading.setGravity(Gravity.CENTER);
            loading.setTextColor(Color.parseColor("#999999"));
            loading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            loading.setPadding(0, dp(context, 8), 0, dp(context, 8));
            loading.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(loading) {
            };
        }
        return new MessageHolder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            TextView loading = (TextView) holder.itemView;
            loading.setText(hasMore ? "查看更多消息" : "");
            loading.setOnClickListener(v -> {
                if (hasMore && onLoadMore != null) onLoadMore.run();
            });
            return;
        }
        MessageInfo info = data.get(position - 1);
        MessageInfo before = position > 1 ? data.get(position - 2) : null;
        ((MessageHolder) holder).bind(info, before == null || info.getMsgTime() - before.getMsgTime() > TIME_GAP);
    }

    private static String formatTime(long seconds) {
        long millis = seconds * 1000;
        String pattern = DateUtils.isToday(millis) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private class MessageHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final LinearLayout row;
        final ImageView leftAvatar;
        final ImageView rightAvatar;
        final TextView text;
        final ImageView image;

        MessageHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(dp(context, 12), dp(context, 6), dp(context, 12), dp(context, 6));
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            time = new TextView(context);
            time.setGravity(Gravity.CENTER);
            time.setTextColor(Color.parseColor("#999999"));
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setPadding(0, 0, 0, dp(context, 6));
            root.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            leftAvatar = avatar(context, "#8FB3E0");
            row.addView(leftAvatar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(dp(context, 8), 0, dp(context, 8), 0);
            text = new TextView(context);
            text.setTextColor(Color.parseColor("#222222"));
            text.setPadding(dp(context, 12), dp(context, 8), dp(context, 12), dp(context, 8));
            text.setMaxWidth(dp(context, 240));
            content.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.parseColor("#DDDDDD"));
            content.addView(image, new LinearLayout.LayoutParams(dp(context, 120), dp(context, 120)));
            row.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            rightAvatar = avatar(context, "#9BCB8A");
            row.addView(rightAvatar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
        }

        private ImageView avatar(Context context, String color) {
            ImageView avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setCornerRadius(dp(context, 4));
            placeholder.setColor(Color.parseColor(color));
            avatar.setBackground(placeholder);
            return avatar;
        }

        void bind(final MessageInfo info, boolean showTime) {
            Context context = itemView.getContext();
            time.setVisibility(showTime ? View.VISIBLE : View.GONE);
            time.setText(formatTime(info.getMsgTime()));

            boolean self = info.isSelf();
            row.setGravity(self ? Gravity.END : Gravity.START);
            leftAvatar.setVisibility(self ? View.GONE : View.VISIBLE);
            rightAvatar.setVisibility(self ? View.VISIBLE : View.GONE);
            ImageView avatar = self ? rightAvatar : leftAvatar;
            avatar.setImageDrawable(null);
            TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(info.getFromUser());
            if (profile != null && !TextUtils.isEmpty(profile.getFaceUrl())) {
                GlideEngine.loadImage(avatar, Uri.parse(profile.getFaceUrl()));
            }
            leftAvatar.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onUserLeftIconClick(v, getAdapterPosition(), info);
            });
            rightAvatar.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, getAdapterPosition(), info);
            });

            View.OnLongClickListener longClick = v -> {
                if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, getAdapterPosition(), info);
                return true;
            };
            if (info.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
                text.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                image.setImageDrawable(null);
                if (!TextUtils.isEmpty(info.getDataPath())) {
                    GlideEngine.loadImage(image, Uri.parse(info.getDataPath()));
                }
                image.setOnClickListener(v -> previewImage(info));
                image.setOnLongClickListener(longClick);
                return;
            }
            image.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(dp(context, 6));
            bubble.setColor(self ? Color.parseColor("#A9E08A") : Color.WHITE);
            text.setBackground(bubble);
            text.setOnLongClickListener(longClick);
            if (info.getMsgType() == MessageInfo.MSG_TYPE_AUDIO) {
                text.setText((self ? "" : "▶ ") + info.getDuration() + "″" + (self ? " ◀" : ""));
                text.setOnClickListener(v -> {
                    if (AudioPlayer.getInstance().isPlaying()) {
                        AudioPlayer.getInstance().stopPlay();
                    } else {
                        AudioPlayer.getInstance().startPlay(v.getContext(), info.getDataPath());
                    }
                });
            } else if (info.getMsgType() == MessageInfo.MSG_TYPE_FILE) {
                text.setText(info.getExtra());
                text.setOnClickListener(v -> openFile(v.getContext(), info.getDataPath()));
            } else {
                text.setText(info.getExtra());
                text.setOnClickListener(null);
            }
        }
    }

    private void previewImage(MessageInfo tapped) {
        if (iOnClickImage == null) return;
        List<String> paths = new ArrayList<>();
        int pos = 0;
        for (MessageInfo m : data) {
            if (m.getMsgType() != MessageInfo.MSG_TYPE_IMAGE) continue;
            if (m == tapped) pos = paths.size();
            paths.add(m.getDataPath());
        }
        iOnClickImage.iOnClickPreview(paths, pos);
    }

    private static void openFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
