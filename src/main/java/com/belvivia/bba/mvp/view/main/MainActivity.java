package com.belvivia.bba.mvp.view.main;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.main.CarPropertiesBean;
import com.belvivia.bba.bean.main.HomeColorBean;
import com.belvivia.bba.bean.main.HomeMainCarBean;
import com.belvivia.bba.bean.main.ValidCarBean;
import com.belvivia.bba.even.DeleteFriends;
import com.belvivia.bba.mvp.contract.main.MainContract;
import com.belvivia.bba.mvp.presenter.main.MainPresenter;
import com.belvivia.bba.mvp.view.main.fragment.CRMFragment;
import com.belvivia.bba.mvp.view.main.fragment.HomeFragment;
import com.belvivia.bba.mvp.view.main.fragment.InformationFragment;
import com.belvivia.bba.mvp.view.main.fragment.MineFragment;
import com.belvivia.bba.utils.StatusBarUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The main screen that login and register open: the four tabs (home, customers, messages, mine)
 * with their red points and unread count, and the check for a newer app version.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View, View.OnClickListener {

    private TextView[] tabs;
    private Fragment[] fragments;
    private TextView tvMessageNum;
    private View vHomePoint;
    private View vCarPoint;
    private View vCarPoint1;
    private View vMinePoint;
    private int currentTab = -1;
    private final IMEventListener unreadListener = new IMEventListener() {
        @Override
        public void onNewMessages(List<TIMMessage> msgs) {
            getNoMessageSum();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        tabs = new TextView[]{findViewById(R.id.tv_home), findViewById(R.id.tv_crm),
                findViewById(R.id.tv_information), findViewById(R.id.tv_mine)};
        vHomePoint = findViewById(R.id.v_home_point);
        vCarPoint = findViewById(R.id.v_car_point);
        vCarPoint1 = findViewById(R.id.v_car_point1);
        vMinePoint = findViewById(R.id.v_mine_point);
        tvMessageNum = findViewById(R.id.tv_message_num);
        fragments = new Fragment[]{new HomeFragment(), CRMFragment.newInstance(),
                InformationFragment.newInstance(), MineFragment.newInstance()};
        findViewById(R.id.rl_home).setOnClickListener(this);
        findViewById(R.id.rl_crm).setOnClickListener(this);
        findViewById(R.id.rl_information).setOnClickListener(this);
        findViewById(R.id.rl_mine).setOnClickListener(this);
        selectTab(0);
        mPresenter.requestNewApp();
        EventBus.getDefault().register(this);
        TUIKit.addIMEventListener(unreadListener);
        getNoMessageSum();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_home) {
            selectTab(0);
        } else if (id == R.id.rl_crm) {
            selectTab(1);
        } else if (id == R.id.rl_information) {
            selectTab(2);
        } else if (id == R.id.rl_mine) {
            selectTab(3);
        }
    }

    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_main, fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.parseColor("#0077FF") : Color.parseColor("#999999"));
        }
    }

    /** Shows the unread chat messages of all conversations on the message tab. */
    public void getNoMessageSum() {
        long unread = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            unread += conversation.getUnreadMessageNum();
        }
        showUnread(unread);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadChanged(DeleteFriends event) {
        showUnread(event.getSum());
    }

    private void showUnread(long unread) {
        tvMessageNum.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        tvMessageNum.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }

    /** Keeps this device registered for push messages (push resumes if it was stopped). */
    public void prepareThirdPushToken() {
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }
    }

    /** The visibility of the home tab's point: View.VISIBLE (0) while new work waits unseen. */
    public int getVHomePoint() {
        return vHomePoint.getVisibility();
    }

    public void changeVHomePoint(boolean show) {
        vHomePoint.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The visibility of the customer tab's point for new cars. */
    public int getVCarPoint() {
        return vCarPoint.getVisibility();
    }

    public void changeVCarPointHide() {
        vCarPoint.setVisibility(View.GONE);
    }

    /** The visibility of the customer tab's point for new customers. */
    public int getVCarPoint1() {
        return vCarPoint1.getVisibility();
    }

    public void changeVCarPointHide1() {
        vCarPoint1.setVisibility(View.GONE);
    }

    public void setMineNotice(boolean show) {
        vMinePoint.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public Context provideContext() {
        return this;
    }

    // MainActivity starts no car reception of its own (GroundPushActivity does), so the
    // presenter's reception answers below are not asked for from here.

    @Override
    public void getVin(String vin) {
    }

    @Override
    public void getCarNum(String carNum) {
    }

    @Override
    public void getNewCarProperties(CarPropertiesBean carPropertiesBean) {
    }

    @Override
    public void getCarColor(List<HomeColorBean> homeColorBeanList) {
    }

    @Override
    public void getCarInfo(ValidCarBean validCarBean) {
    }

    @Override
    public void getCarProperties(CarPropertiesBean carPropertiesBean) {
    }

    @Override
    public void updateReceiveBaseSuccess() {
    }

    @Override
    public void getReceiveBase(HomeMainCarBean receiveCarBean) {
    }

    @Override
    public void createReceiveSuccess(int receiveBaseId) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        TUIKit.removeIMEventListener(unreadListener);
        if (mPresenter != null) {
            mPresenter.onDialogDismiss();
        }
        super.onDestroy();
    }
}
