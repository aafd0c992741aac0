/*
 * Shows the instant-messaging conversation list in a fragment and swaps between the list and an
 * empty-state panel according to how many conversations the IM SDK holds. initView registers one
 * IM event listener that repeats this swap on each batch of new messages, and onDestroy removes
 * that same listener. Each onResume re-initialises the conversation layout, hides its title bar,
 * installs the item listeners and shows a banner when app notifications are off. It also starts a
 * login when the SDK reports no login. Tapping a conversation opens the chat screen; the banner's
 * text opens the system notification settings, and its image hides the banner.
 */
package com.belvivia.bba.mvp.view.main.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseFragment;
import com.belvivia.bba.even.DeleteFriends;
import com.belvivia.bba.mvp.contract.carfirend.CarfriendContract;
import com.belvivia.bba.mvp.presenter.carfriend.CarfriendPresenter;
import com.belvivia.bba.mvp.view.im.IMMessageActivity;
import com.belvivia.bba.mvp.view.im.controller.TencentIMController;
import com.belvivia.bba.utils.LogUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The annotated fields below are injected from fragment_information by view binding. The IM
 * callback guards against them being null.
 */
public class InformationFragment extends BaseFragment<CarfriendPresenter> implements CarfriendContract.View {

    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;
    @BindView(R.id.img_title_tz_qy)
    ImageView img_title_tz_qy;
    @BindView(R.id.tv_title_tz_qy)
    TextView tv_title_tz_qy;
    @BindView(R.id.rl_title_tz)
    RelativeLayout rl_title_tz;
    @BindView(R.id.message_no_rl)
    RelativeLayout message_no_rl;
    /**
     * Kept so that onDestroy removes the exact instance that getNoMessageSum registered.
     */
    private IMEventListener imEventListener;
    private TitleBarLayout titleBarLayout;

    public static InformationFragment newInstance() {
        InformationFragment fragment = new InformationFragment();
        return fragment;
    }

    @Override
    protected CarfriendPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initView(View view) {

        // Registers the new-message listener once per view creation, unlike the list setup in
        // onResume, which repeats on every resume.
        getNoMessageSum();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the listeners set in conversationStyle are installed again each
        // time on the freshly initialised list.
        conversationLayout.initDefault();

        titleBarLayout = conversationLayout.findViewById(R.id.conversation_title);
        titleBarLayout.setVisibility(View.GONE);
        conversationStyle(conversationLayout.getConversationList());
        // Checked on each resume, so returning from the settings screen updates the banner. It is
        // visible only while app notifications are disabled.
        if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            rl_title_tz.setVisibility(View.VISIBLE);
        } else {
            rl_title_tz.setVisibility(View.GONE);
        }


        getLoginStatus();

        // The empty panel and the list are mutually exclusive: one or more conversations in the
        // SDK shows the list, and zero shows the panel.
        if (TIMManager.getInstance().getConversationList().size() > 0) {
            message_no_rl.setVisibility(View.GONE);
            conversationLayout.setVisibility(View.VISIBLE);
        } else {
            message_no_rl.setVisibility(View.VISIBLE);
            conversationLayout.setVisibility(View.GONE);
        }

    }

    public void getLoginStatus() {
        //登录状态；
        int loginStatus = TIMManager.getInstance().getLoginStatus();
        Log.e("TAG", "聊天列表-当前用户的登录状态为：" + loginStatus + "  「1=已登录、2=登录中、3=无登录");
        // Only status 3 starts a login attempt; the other statuses leave the session as it is.
        if (3 == loginStatus) {// 未登录
            // Each value defaults to an empty string when nothing is stored under its key.
            String userSig = (String) SharedPreferencesHelper.getInstance().getData("userSig", "");
            String cellphone = (String) SharedPreferencesHelper.getInstance().getData("mobile", "");
            String headPic = (String) SharedPreferencesHelper.getInstance().getData("header", "");
            String userName = (String) SharedPreferencesHelper.getInstance().getData("name", "");
            String userId = (String) SharedPreferencesHelper.getInstance().getData("timIdentifier", "");
            // With no stored signature, the controller is first asked to fetch one for the user
            // id. Otherwise login goes ahead with the stored signature and profile data.
            if (TextUtils.isEmpty(userSig)) {
                TencentIMController.getInstance().getUserSig(userId);
            } else {
                TencentIMController.getInstance().tencentImLogin(userId, userSig, headPic, userName, cellphone);
            }
        }
    }


    private void conversationStyle(ConversationListLayout mConversationList) {
        mConversationList.setOnItemClickListener((view, position, messageInfo) -> {
            startChatActivity(messageInfo);
        });
        // The callback supplies the list and a count, and posts the total unread minus that count.
        // Example: unread counts 3, 2 and 5 with sum 2 add up to 10 and post DeleteFriends(8).
        mConversationList.setOnItemCYlickListener((conversationList, sum) -> {
            int aa = 0;
            for (int i = 0; i < conversationList.size(); i++) {
                aa = aa + conversationList.get(i).getUnRead();
            }
            EventBus.getDefault().post(new DeleteFriends(aa - sum));
            // When the list passed in has exactly one entry, the view switches to the empty panel.
            if (conversationList != null && conversationList.size() == 1) {
                message_no_rl.setVisibility(View.VISIBLE);
                conversationLayout.setVisibility(View.GONE);
            }
        });
        // A long click posts the plain unread total across the list, with nothing subtracted.
        mConversationList.setOnItemLongClickListener(conversationList -> {
            int aa = 0;
            for (int i = 0; i < conversationList.size(); i++) {
                aa = aa + conversationList.get(i).getUnRead();
            }
            EventBus.getDefault().post(new DeleteFriends(aa));
        });
    }

    private void getNoMessageSum() {
        imEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                // Returns without change while the bound views are null.
                if (message_no_rl == null || conversationLayout == null)
                    return;

                // Reads the count from the SDK rather than from msgs, so the result reflects every
                // conversation and not just this batch.
                List<TIMConversation> mConversationList = TIMManager.getInstance().getConversationList();
                if (mConversationList.size() > 0) {
                    Log.e("TAG", "------ 当前消息列表个数：" + mConversationList.size());
                    message_no_rl.setVisibility(View.GONE);
                    conversationLayout.setVisibility(View.VISIBLE);
                } else {
                    Log.e("TAG", "------ 当前无消息列表");
                    message_no_rl.setVisibility(View.VISIBLE);
                    conversationLayout.setVisibility(View.GONE);
                }
            }
        };
        TUIKit.addIMEventListener(imEventListener);
    }
    /**
     * 跳转到聊天界面
     *
     * @param messageInfo -会话信息
     */
    private void startChatActivity(ConversationInfo messageInfo) {

        // Wraps the tapped conversation's id in a single-element list for the profile request.
        List<String> list = new ArrayList<>();
        list.add(messageInfo.getId());
        getUsersProfile(list);

        ChatInfo chatInfo = new ChatInfo();

        // Group conversations open as group chats, and all others as one-to-one (C2C) chats.
        chatInfo.setType(messageInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        chatInfo.setId(messageInfo.getId());
        chatInfo.setChatName(messageInfo.getTitle());

        LogUtils.e("对方ID：" + messageInfo.getId() + "---------\"对方名称：\"" + messageInfo.getTitle());

        Intent intent = new Intent(getContext(), IMMessageActivity.class);
        // The chat description travels to IMMessageActivity under the extra key CHAT_INFO.
        intent.putExtra("CHAT_INFO", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void getUsersProfile(List<String> talkId) {
        TIMFriendshipManager.getInstance().getUsersProfile(talkId, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {

            }
        });
    }

    @OnClick({R.id.img_title_tz_qy, R.id.tv_title_tz_qy})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_tz_qy:
                // Branches by SDK level. Levels 24 and 25 open the per-app notification screen
                // with package and uid extras. Levels 19 to 23 reach the app details screen,
                // because the first branch already took 24 and 25. Level 26 and up use the
                // standard notification settings action, and below 19 nothing opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    localIntent.putExtra("app_package", getActivity().getPackageName());
                    try {
                        localIntent.putExtra("app_uid", getActivity().getPackageManager().getPackageUid(getActivity().getPackageName(), 1));
                        startActivity(localIntent);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Intent localIntent = new Intent();
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.addCategory("android.intent.category.DEFAULT");
                    localIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    startActivity(localIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                    startActivity(intent);
                }
                break;
            case R.id.img_title_tz_qy:
                // Tapping the image hides the banner until the next resume checks the notification
                // setting again.
                rl_title_tz.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initView, so the IM SDK stops calling into this
        // fragment.
        TUIKit.removeIMEventListener(imEventListener);
    }
}
