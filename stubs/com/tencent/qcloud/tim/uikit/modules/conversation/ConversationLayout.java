// Stand-in for TUIKit's ConversationLayout (com.tencent.qcloud.tim.uikit.modules.conversation):
// a title row (id "conversation_title", looked up in the app's resources) over the list of the
// logged-in account's conversations, refreshed on every new message while attached.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

import java.util.List;

public class ConversationLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final ConversationListLayout conversationList;

    private final TIMMessageListener refresher = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            conversationList.refresh();
            return false;
        }
    };

    /**
     * This stub builds the title bar and list in code, unlike TUIKit, which inflates this layout
     * from its own layout resource.
     */
    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        titleBar = new TitleBarLayout(context);
        int titleId = getResources().getIdentifier("conversation_title", "id", context.getPackageName());
        if (titleId != 0) titleBar.setId(titleId);
        titleBar.setTitle("会话");
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Loads the conversations and keeps them current while the layout is attached. */
    public void initDefault() {
        conversationList.refresh();
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TIMManager.getInstance().addMessageListener(refresher);
        conversationList.refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        TIMManager.getInstance().removeMessageListener(refresher);
        super.onDetachedFromWindow();
    }
}
