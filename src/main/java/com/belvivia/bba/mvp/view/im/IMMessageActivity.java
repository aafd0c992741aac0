/*
 * Hosts a TUIKit chat with the conversation described by the "CHAT_INFO" extra and adapts it to
 * the app's CRM. While the screen is alive it registers an IM event listener that handles forced
 * offline and expired signatures. It asks the presenter for the partner's linked car owner; that
 * reply fills visitBean and starts a second request for the communication list. The title bar's
 * right action depends on the conversation type, an avatar tap opens a customer-detail page built
 * from the digits of the sender id, and an extra input action opens a visit screen once overlay
 * permission is granted. onResume checks the login state, and onDestroy leaves the chat and
 * removes the listener.
 */
package com.belvivia.bba.mvp.view.im;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.im.IMGetUserDataBen;
import com.belvivia.bba.bean.main.CarOwnerDaoBean;
import com.belvivia.bba.bean.visit.VisitTextBean;
import com.belvivia.bba.mvp.contract.im.IMMessageContract;
import com.belvivia.bba.mvp.presenter.im.IMMessagePresenter;
import com.belvivia.bba.mvp.view.groundpush.GroundPushActivity;
import com.belvivia.bba.mvp.view.group.GroupActivity;
import com.belvivia.bba.mvp.view.im.controller.TencentIMController;
import com.belvivia.bba.mvp.view.visit.VisitActivity;
import com.belvivia.bba.mvp.view.visit.tel.VIsitPhoneActivity;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yhao.floatwindow.FloatWindow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IMMessageActivity extends BaseActivity<IMMessagePresenter> implements MessageListAdapter.IOnClickImage, IMMessageContract.View {

    @BindView(R.id.chat_layout)
    ChatLayout mChatLayout;

    private TitleBarLayout mTitleBar;
    private ChatInfo mChatInfo;

    /**
     * moble is set from the linked owner's mobile, or to empty when none is returned.
     */
    private String moble = "", carSum = "";

    /**
     * Kept as a field so that onDestroy removes the same instance that initViewData added.
     */
    private IMEventListener mIMEventListener;

    private TIMConversation timConversation = null;
    /**
     * Stays null until getMobileVisitConnectAmountView runs; the input action picks its target
     * screen by checking for null.
     */
    CarOwnerDaoBean visitBean;

    private String name = "";
    /**
     * Never null after initViewData: an empty chat id becomes "".
     */
    private String userID;

    @Override
    protected IMMessagePresenter createPresenter() {
        return new IMMessagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_message;
    }

    @Override
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Always answers false to the base class's keyboard check; here the keyboard is hidden on
        // a drag by dispatchTouchEvent instead.
        return false;
    }


    @Override
    protected void initView() {
        initViewData();
    }

    private void initViewData() {
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setStatusBar(this, getResources().getColor(R.color.white));
        mIMEventListener = new IMEventListener() {
            @Override
            public void onForceOffline() {
                // A forced offline goes straight to the controller's logout.
                TencentIMController.getInstance().outLogin();
            }

            @Override
            public void onUserSigExpired() {
                // The stored signature is cleared before a new one is requested, so a later
                // getLoginStatus takes the getUserSig branch and not a login with the stale value.
                SharedPreferencesHelper.getInstance().saveData("userSig", "");
                Object data = SharedPreferencesHelper.getInstance().getData("timIdentifier", "");
                TencentIMController.getInstance().getUserSig((String) data);
            }
        };

        TUIKit.addIMEventListener(mIMEventListener);
        // getExtras() and the cast assume the launcher always puts a ChatInfo under "CHAT_INFO".
        mChatInfo = (ChatInfo) getIntent().getExtras().getSerializable("CHAT_INFO");

        //查询绑定关系车款数量查询
        String id = mChatInfo.getId();
        if (mPresenter != null) {
            // The reply comes back through getMobileVisitConnectAmountView.
            mPresenter.getMobileVisitConnect(id);
        }

        timConversation = TIMManager.getInstance().getConversation(mChatInfo.getType(), mChatInfo.getId());
        userID = TextUtils.isEmpty(mChatInfo.getId()) ? "" : mChatInfo.getId();
        name = mChatInfo.getChatName();
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setLeftIcon(R.mipmap.left_dismiss);
        mTitleBar.setRightIcon(R.mipmap.user_chat_more);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleBar.setOnLeftClickListener(view -> finish());
        // C2C chats open the profile screen; group chats open the group screen.
        if (mChatInfo.getType() == TIMConversationType.C2C) {
            mTitleBar.setOnRightClickListener(view -> {
                //进入资料界面
                Intent intent = new Intent(this, IMChatUserActivity.class);
                intent.putExtra("content", mChatInfo);
                startActivity(intent);
            });
        } else if (mChatInfo.getType() == TIMConversationType.Group) {
            mTitleBar.setOnRightClickListener(view -> {
                //进入小组界面
                Intent intent = new Intent(this, GroupActivity.class);
                // The group's IM id carries the app's group id in its digits, as user ids do.
                String groupId = Pattern.compile("[^0-9]").matcher(userID).replaceAll("");
                // Only 1 to 9 digits are parsed, so the value always fits an int: "grp123" gives
                // 123, while no digits or ten or more digits give 0.
                intent.putExtra("groupId", groupId.length() > 0 && groupId.length() < 10 ? Integer.parseInt(groupId) : 0);
                startActivity(intent);
            });
        }

        messageLayoutStyle(mChatLayout.getMessageLayout());
        inputLayoutStyle(mChatLayout.getInputLayout());

        // Image taps in the message list come back to iOnClickPreview.
        mChatLayout.mAdapter.setiOnClickImage(this);
    }

    private void messageLayoutStyle(MessageLayout messageLayout) {
        messageLayout.setChatContextFontSize(15);
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (null == messageInfo) {
                    return;
                }
            }

            @Override
            public void onUserLeftIconClick(View view, int position, MessageInfo messageInfo) {
                Pattern p = Pattern.compile("[^0-9]");
                // With no message, the chat partner's id is used; otherwise the sender's id.
                // Non-digits are stripped, so "user42" becomes "42".
                Matcher m = p.matcher(messageInfo == null ? userID : messageInfo.getFromUser());
                String linkUserID = m.replaceAll("");//获取原始人员ID

                // No digits, or a bare "0", means there is no linked person, so a toast is shown
                // instead of opening the page.
                if (linkUserID.isEmpty() || linkUserID.equals("0")) {
                    ToastUtils.showMessage(getString(R.string.user_relate_phone));
                    return;
                }
                Intent intent = new Intent(IMMessageActivity.this, GroundPushActivity.class);
                intent.putExtra("isDark", true);
                // GroundPushActivity receives a relative page path with the owner id as a query
                // parameter, plus a dark flag.
                intent.putExtra("path",
                        "crm/customer/customer-detail.html?carOwnerUserId=" + linkUserID);
                startActivity(intent);
            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // Long press does nothing for messages of type 128; all other types open the item
                // menu.
                if (messageInfo.getMsgType() == 128) {
                    return;
                }
                //因为adapter中第一条为加载条目，位置需减1
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }
        });

    }

    private void inputLayoutStyle(InputLayout inputLayout) {
        // File sending is removed from the input bar's extra actions.
        inputLayout.disableSendFileAction(true);

        //添加自定义 more 项
        InputMoreActionUnit action = new InputMoreActionUnit();
        action.setIconResId(R.drawable.im_bjhf_img);
        action.setTitleId(R.string.visit_crm);
        action.setOnClickListener(v -> {
            // Overlay permission is requested on each tap, before any visit screen opens.
            XXPermissions.with(this).permission(Manifest.permission.SYSTEM_ALERT_WINDOW).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // While a float window exists, no second visit is started.
                    if (FloatWindow.get() != null) {
                        ToastUtils.showMessage("当前通话未结束，请先结束！");
                    } else {
                        // Until the chat partner's owner record has loaded (or when there is
                        // none), the owner is first looked up by mobile number.
                        Intent intent = new Intent(IMMessageActivity.this, visitBean == null ? VIsitPhoneActivity.class : VisitActivity.class);
                        // visitBean is passed even when null; VIsitPhoneActivity is the target in
                        // that case.
                        intent.putExtra("visit", visitBean);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_enter, 0);
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // On denial, the permission settings page is opened for the user.
                    XXPermissions.startPermissionActivity(IMMessageActivity.this);
                }
            });

        });
        inputLayout.addAction(action);
    }

    /**
     * 登录异常后重新调用登录获取用户信息
     */
    public void getLoginStatus() {
        // Only login status 3 triggers this recovery; any other status leaves the screen as it is.
        if (3 == TIMManager.getInstance().getLoginStatus()) {
            ToastUtil.toastLongMessage("获取消息失败,请检查网络是否正常");
            Object o = SharedPreferencesHelper.getInstance().getData("userSig", "");
            Object m = SharedPreferencesHelper.getInstance().getData("mobile", "");
            Object h = SharedPreferencesHelper.getInstance().getData("header", "");
            Object n = SharedPreferencesHelper.getInstance().getData("name", "");
            Object timIdentifier = SharedPreferencesHelper.getInstance().getData("timIdentifier", "");
            // With no stored signature, a new one is requested for the stored identifier;
            // otherwise a full login runs with the stored signature, avatar, name and mobile.
            if (TextUtils.isEmpty((String) o)) {
                TencentIMController.getInstance().getUserSig((String) timIdentifier);
            } else {
                TencentIMController.getInstance().tencentImLogin((String) timIdentifier, (String) o
                        , (String) h, (String) n, (String) m);
            }
            // The chat closes in both branches, so it has to be reopened after the login recovers.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mChatLayout.getInputLayout().onRemoState();
        // Runs on every resume, including the first one after initView.
        getLoginStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Voice playback stops whenever the screen leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChatLayout != null) {
            // The null check covers a destroy before the view was bound.
            mChatLayout.exitChat();
        }
        // Removing the listener stops IM events from reaching this finished activity.
        TUIKit.removeIMEventListener(mIMEventListener);
    }


    @Override
    public void iOnClickPreview(List<String> list, int pos) {
        // pos is a zero-based index into list; the viewer has no page indicator, closes by drag
        // and always loads the original image.
        ImagePreview.getInstance()
                .setContext(this)
                // 从第几张图片开始，索引从0开始
                .setIndex(pos)
                .setImageList(list)
                .setShowIndicator(false)
                .setEnableDragClose(true)
                .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                .start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only drag moves hide the keyboard; taps and other actions pass straight through.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 滑动时隐藏软键盘
            hideKeyboard();
        }
        return super.dispatchTouchEvent(event);
    }

    private void hideKeyboard() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor yet, in which case nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void getMobileVisitConnectAmountView(IMGetUserDataBen bean) {
        // Only the owner id and mobile are copied; from now on the input action opens
        // VisitActivity with this bean.
        visitBean = new CarOwnerDaoBean();
        visitBean.setCarOwnerUserId(bean.getCarOwnerUserId());
        visitBean.setMobile(bean.getMobile());


        moble = TextUtils.isEmpty(bean.getMobile()) ? "" : bean.getMobile();

        if (mPresenter != null) {
            // Chains the second request, whose result arrives in listCommunicationView.
            mPresenter.listCommunication(bean.getCarOwnerUserId());
        }
    }

    @Override
    public void listCommunicationView(List<VisitTextBean> data) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Reads the second entry, so a list shorter than two or a time not in the "yyyy-MM-dd
            // HH:mm:ss" pattern ends in the catch block.
            Date d1 = sdf.parse(data.get(1).getContentDatetime());
            long aLong = d1.getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
