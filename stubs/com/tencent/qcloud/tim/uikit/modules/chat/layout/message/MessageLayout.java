// Stand-in for TUIKit's MessageLayout (com.tencent.qcloud.tim.uikit.modules.chat.layout.message),
// in the app's customised form: the RecyclerView of a chat's messages, with the app's item
// listener (own avatar, the peer's avatar, long-press) and the long-press menu (copy, delete).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends RecyclerView {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        /** One's own avatar was tapped. */
        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        /** The peer's avatar (left side) was tapped. */
        void onUserLeftIconClick(View view, int position, MessageInfo messageInfo);
    }

    public MessageLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setBackgroundColor(Color.parseColor("#F0F0F0"));
    }

    /** Text size (sp) of the message bubbles. */
    public void setChatContextFontSize(int size) {
        if (getAdapter() instanceof MessageListAdapter) ((MessageListAdapter) getAdapter()).setTextSize(size);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        if (getAdapter() instanceof MessageListAdapter) ((MessageListAdapter) getAdapter()).setOnItemClickListener(listener);
    }

    /**
     * The long-press menu of a message; index counts messages only (adapter position less the
     * loading row).
     */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view) {
        if (messageInfo == null) return;
        PopupMenu menu = new PopupMenu(getContext(), view);
        // Only copy (for text) and delete are offered in this stub; TUIKit's message menu also
        // offers revoke on one's own recent messages.
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            menu.getMenu().add(0, 1, 0, "复制");
        }
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getExtra()));
            } else {
                messageInfo.getTIMMessage().remove();
                if (getAdapter() instanceof MessageListAdapter) ((MessageListAdapter) getAdapter()).removeMessage(index);
            }
            return true;
        });
        menu.show();
    }
}
