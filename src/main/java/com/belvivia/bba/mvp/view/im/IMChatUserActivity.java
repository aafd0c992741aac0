/*
 * Shows the chat-profile screen for one user: the name and avatar, a switch that puts the user on
 * or off the IM blacklist, and a switch that pins or unpins the conversation. The ChatInfo arrives
 * as the "content" extra, and initView copies its id and name before starting the loads.
 * loadUserProfile runs two independent asynchronous SDK queries that fill one shared
 * ContactItemBean, and each reply calls updateViews to redraw. Later switch changes go through
 * onCheckedChanged to the SDK: blacklist add or delete, or the conversation-top flag.
 */
package com.belvivia.bba.mvp.view.im;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.mvp.contract.im.IMChatUserContract;
import com.belvivia.bba.mvp.presenter.im.IMChatUserPresenter;
import com.belvivia.bba.utils.CircleImageView;
import com.belvivia.bba.utils.LogUtils;
import com.belvivia.bba.utils.StatusBarUtil;
import com.suke.widget.SwitchButton;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.List;

public class IMChatUserActivity extends BaseActivity<IMChatUserPresenter> implements SwitchButton.OnCheckedChangeListener, IMChatUserContract.View {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_user_header)
    CircleImageView iv_user_header;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.sb_black)
    SwitchButton sb_black;
    @BindView(R.id.sb_top)
    SwitchButton sb_top;

    private String mId;
    private ChatInfo mChatInfo;
    private String userName;

    @Override
    protected IMChatUserPresenter createPresenter() {
        // Returns null, so this screen works without a presenter and calls the SDK directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_chat_user;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        // The listeners are attached before loadUserProfile sets the switches' starting states.
        sb_black.setOnCheckedChangeListener(this);
        sb_top.setOnCheckedChangeListener(this);
        // IMMessageActivity's title bar puts the same ChatInfo under the "content" key; a missing
        // extra would make the next line throw.
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("content");
        mId = mChatInfo.getId();
        userName = mChatInfo.getChatName();
        tv_user_name.setText(mChatInfo.getChatName());
        loadUserProfile();
    }

    /**
     * 加载用户信息
     */
    private void loadUserProfile() {
        // The profile query takes a list, so this one id is wrapped in a single-element list.
        List<String> ids = new ArrayList<>();
        ids.add(mId);

        // The pin switch is set at once from local conversation state, before either network reply
        // arrives.
        boolean top = ConversationManagerKit.getInstance().isTopConversation(mId);
        sb_top.setChecked(top);
        // One bean is shared by both callbacks, so a flag set by the reply that arrives first
        // stays in place when the other reply redraws.
        ContactItemBean bean = new ContactItemBean();
        bean.setFriend(false);
        TIMFriendshipManager.getInstance().getUsersProfile(ids, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.e("TAG", "getUsersProfile err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // Only a reply with exactly one profile is used; null, empty or longer lists leave
                // the header as it was.
                if (null == timUserProfiles || timUserProfiles.size() != 1) {
                    return;
                }
                TIMUserProfile sdData = timUserProfiles.get(0);
                bean.setNickname(sdData.getNickName());
                bean.setId(sdData.getIdentifier());
                bean.setAvatarurl(sdData.getFaceUrl());
                updateViews(bean);
            }
        });

        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.e("TAG", "getBlackList err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                // An empty blacklist returns without a redraw, and the black switch keeps whatever
                // state it already had.
                if (timFriends == null || timFriends.size() <= 0) {
                    return;
                }
                for (TIMFriend timFriend : timFriends) {
                    String identifier = timFriend.getIdentifier();
                    boolean equals = TextUtils.equals(identifier, mId);
                    // A match marks the bean and redraws once; if there is no match, this path
                    // does not call updateViews.
                    if (equals) {
                        bean.setBlackList(true);
                        updateViews(bean);
                        break;
                    }
                }
            }
        });
    }


    private void updateViews(ContactItemBean detailInfo) {
        // The avatar is only loaded for a non-empty URL, so the placeholder stays when the profile
        // has no face URL.
        if (!TextUtils.isEmpty(detailInfo.getAvatarurl())) {
            GlideEngine.loadImage(iv_user_header, Uri.parse(detailInfo.getAvatarurl()));
        }
        boolean top = ConversationManagerKit.getInstance().isTopConversation(mId);
        // setChecked is only called when the stored pin state differs from the switch, which
        // avoids setting it again to the same value.
        if (!(sb_top.isChecked() == top)) {
            sb_top.setChecked(top);
        }
        // The black switch mirrors the bean flag, which is false unless the blacklist reply found
        // this id.
        if (detailInfo.isBlackList()) {
            sb_black.setChecked(true);
        } else {
            sb_black.setChecked(false);
        }
    }

    /**
     * 添加黑名单
     */
    private void addBlack() {
        // The id is split on commas, so "a,b" becomes the two identifiers a and b; an id with no
        // comma gives a one-element list.
        String[] parts = mId.split(",");
        List<String> identifierList = new ArrayList<>();
        for (String id : parts) {
            identifierList.add(id);
        }
        TIMFriendshipManager.getInstance().addBlackList(identifierList, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.e("TAG", "addBlackList err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                // Both outcomes only log; the switch keeps the state the user gave it.
                LogUtils.e("添加黑名单成功");
            }
        });
    }

    /**
     * 删除黑名单
     */
    private void deleteBlack() {
        // Builds the identifier list the same way addBlack does, so both calls act on the same
        // ids.
        String[] parts = mId.split(",");
        List<String> identifierList = new ArrayList<>();
        for (String id : parts) {
            identifierList.add(id);
        }
        TIMFriendshipManager.getInstance().deleteBlackList(identifierList, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                Log.e("TAG", "deleteBlackList err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                LogUtils.e("移除黑名单成功");
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        // Only the back icon is bound to this handler, and it closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Each switch change is routed by view id: the black switch adds or removes the user from
        // the blacklist, and the top switch writes the new state as the conversation's pinned
        // flag.
        switch (view.getId()) {
            case R.id.sb_black:
                if (isChecked) {
                    addBlack();
                } else {
                    deleteBlack();
                }
                break;
            case R.id.sb_top:
                ConversationManagerKit.getInstance().setConversationTop(mId, isChecked);
                break;
            default:
                break;
        }
    }
}
