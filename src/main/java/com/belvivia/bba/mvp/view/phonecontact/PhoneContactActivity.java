/*
 * Shows a searchable list of people whose source depends on the "type" intent extra. "group" loads
 * circle members through the presenter's requestTeam, "phone" reads device contacts after a
 * permission request, and "groupInvate" searches phone numbers through the presenter's
 * searchPhone. Every source is converted to PhoneInfoBean and passed to showListView, which builds
 * the adapter on its first call and hands each later list to changePhone. Typed text either goes
 * to PYPresenter through mFilterString or to the server search. Tapping a row sends an SMS through
 * the presenter unless inviting, and sendSmsSuccess then dims the window behind a short dialog.
 */
package com.belvivia.bba.mvp.view.phonecontact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.carfriend.PhoneInfoBean;
import com.belvivia.bba.bean.carfriend.PostTeamBean;
import com.belvivia.bba.bean.carfriend.SearchPhoneBean;
import com.belvivia.bba.bean.group.GroupInfoBean;
import com.belvivia.bba.mvp.contract.carfirend.SearchPhoneContract;
import com.belvivia.bba.mvp.presenter.carfriend.SearchPhonePresenter;
import com.belvivia.bba.mvp.view.phonecontact.presenter.PYPresenter;
import com.belvivia.bba.mvp.view.searchphone.SearchPhoneActivity;
import com.belvivia.bba.mvp.view.searchphone.adapter.PhoneContactAdapter;
import com.belvivia.bba.utils.BaseDialogUtil;
import com.belvivia.bba.utils.CommonUtils;
import com.belvivia.bba.utils.GetPhoneNumberFromMobileUtil;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:找车友通讯录
 */
public class PhoneContactActivity extends BaseActivity<SearchPhonePresenter> implements SearchPhoneContract.View {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rlv_contact)
    RecyclerView rlv_contact;

    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
 @BindView(R.id.ed_input)
    EditText ed_input;
 @BindView(R.id.ll_parent)
    RelativeLayout ll_parent;
    /**
     * The list the screen currently shows; showListView replaces it with a fresh copy of each list
     * it receives, and getSortModelList exposes it.
     */
    private List<PhoneInfoBean> mSortModelList;
    /**
     * Window attributes captured once in initView; sendSmsSuccess changes their alpha and writes
     * them back.
     */
    private WindowManager.LayoutParams lp;

    private PhoneContactAdapter phoneContactAdapter;
    /**
     * Text from the last edit of the input, stored by textWatcherFilter and exposed through
     * getFilterString.
     */
    private String mFilterString;
    private PYPresenter PYPresenter;
    private String type;
    private List<GroupInfoBean.CircleGroupBean.CarOwnerListBean> listBeans;
    private List<GroupInfoBean.CircleGroupBean.CarOwnerListBean> carOwnerList;
    private PhoneInfoBean phoneInfoBean;
    /**
     * Copy of the full member list from the last non-empty requestTeamSuccess.
     */
    private List<PhoneInfoBean> mSortModelListTotal;
    private String groupName;//群聊名称
    @BindView(R.id.tv_nodate)
    TextView tv_nodate;

    private BaseDialogUtil baseDialogUtil;
    private String afterDay;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        // Only "group", "phone", "groupInvate" and "groupInvatePost" are matched; any other value
        // leaves title and hint from the layout and attaches no text watcher.
        type = getIntent().getStringExtra("type");
        mSortModelList = new ArrayList<>();
        mSortModelListTotal = new ArrayList<>();
        groupName = getIntent().getStringExtra("groupName");
        afterDay = getIntent().getStringExtra("afterDay");
        if ("group".equals(type)) {//群成员搜索
            tv_title.setText("" + getString(R.string.group_member));
            ed_input.setHint("" + getString(R.string.search_friend));
            if (mPresenter != null) {
                viewProxy.showLoading("" + getString(R.string.loading));
                // A missing circleGroupId extra is sent as 0; the loading indicator shown above is
                // hidden in requestTeamSuccess.
                mPresenter.requestTeam(getIntent().getIntExtra("circleGroupId", 0));
            }
            ed_input.addTextChangedListener(textWatcherFilter);
        } else if ("phone".equals(type)) {//通讯录
            tv_title.setText("" + getString(R.string.find_car_friend));
            ed_input.setHint("" + getString(R.string.search_contract));
            // Type is "phone" here, so initPhoneDate takes its permission branch and reads the
            // device contacts.
            initPhoneDate();
            ed_input.addTextChangedListener(textWatcherFilter);

        } else if ("groupInvate".equals(type)) {
            tv_title.setText("" + getString(R.string.share_to));
            ed_input.setHint("" + getString(R.string.search_phone));
            // The search watcher queries the server on every non-empty edit instead of filtering a
            // local list.
            ed_input.addTextChangedListener(textWatcherSearchPhone);
        }else if ("groupInvatePost".equals(type)) {
            tv_title.setText("" + getString(R.string.share_to));
            ed_input.setHint("" + getString(R.string.search_phone));
            String context = getIntent().getStringExtra("context");
        }
        // The watchers attached above call PYPresenter only once text changes, which is after this
        // assignment.
        PYPresenter = new PYPresenter(this);
        // Any editor action, such as the keyboard's search key, opens SearchPhoneActivity;
        // returning true marks the action as handled.
        ed_input.setOnEditorActionListener((v, actionId, event) -> {
            startActivity(new Intent(this, SearchPhoneActivity.class));
            return true;
        });

        lp = getWindow().getAttributes();
        // Returning false lets the touch carry on to child views, so hiding the keyboard does not
        // swallow taps.
        ll_parent.setOnTouchListener((v, event) -> {// 点击空白区域时
            // 判断键盘是否为弹出状态
            if (CommonUtils.isSoftShowing(PhoneContactActivity.this)) {
                //隐藏键盘
                CommonUtils.hideSoftInput(ed_input);
            }
            return false;
        });

        rlv_contact.setLayoutManager(new LinearLayoutManager(this));
        rlv_contact.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide calls are skipped once the activity is finishing.
                if (!isFinishing()) {
                    //停止滚动时恢复加载图片,滚动中暂停
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(PhoneContactActivity.this).resumeRequests();
                    } else {
                        Glide.with(PhoneContactActivity.this).pauseRequests();
                    }
                }
                // The keyboard is hidden on every scroll state change, including when scrolling
                // starts.
                if (CommonUtils.isSoftShowing(PhoneContactActivity.this)) {//隐藏键盘(触摸屏幕隐藏键盘)
                    CommonUtils.hideSoftInput(ed_input);
                }
            }
        });
    }

    @Override
    protected SearchPhonePresenter createPresenter() {
        return new SearchPhonePresenter();
    }

    /**
     * 群成员数据
     */
    public void initGroupDate(List<GroupInfoBean.CircleGroupBean.CarOwnerListBean> listBeans) {
        // This local list shadows the field; showListView copies it into a new field list.
        List<PhoneInfoBean> mSortModelList = new ArrayList<>();

        // With a null or empty list the method returns without touching the view.
        if (listBeans != null && listBeans.size() > 0) {
            for (int i = 0; i < listBeans.size(); i++) {
                // Three owners give three beans carrying name, avatar url, user id and post type,
                // but no staff id, unlike requestTeamSuccess.
                phoneInfoBean = new PhoneInfoBean();
                phoneInfoBean.setName(listBeans.get(i).getUserName());
                phoneInfoBean.setUrl(listBeans.get(i).getUserResourceUrl());
                phoneInfoBean.setCarOwnerId(listBeans.get(i).getUserId());
                phoneInfoBean.setPostType(listBeans.get(i).getUserPostType());
                mSortModelList.add(phoneInfoBean);

            }
            showListView(mSortModelList);
        }


    }


    public String getFilterString() {
        return mFilterString;
    }

    public List<PhoneInfoBean> getSortModelList() {
        return mSortModelList;
    }


    TextWatcher textWatcherSearchPhone = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A non-empty text, for example "138", goes to the server search; clearing the box
            // rebuilds the list from the carOwnerList extra only when the intent's type is
            // "group".
            if (s.toString().length() > 0) {
                mPresenter.searchPhone(s.toString());
            } else {
                if ("group".equals(getIntent().getStringExtra("type"))) {//邀请加入群聊
                    listBeans = (List<GroupInfoBean.CircleGroupBean.CarOwnerListBean>) getIntent().getSerializableExtra("carOwnerList");
                    Log.e("carlist", getIntent().getSerializableExtra("carOwnerList") + "-");
                    initGroupDate(listBeans);
                }
            }
        }
    };

    /**
     * 搜索
     */
    TextWatcher textWatcherFilter = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text is stored before filtering so that getFilterString returns the new text
            // while getSortFilterList runs.
            mFilterString = s.toString();

            PYPresenter.getSortFilterList();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // In group mode, clearing the box reloads the full member list from the server instead
            // of restoring it locally.
            if ("group".equals(type) && s.toString().length() == 0) {
                if (mPresenter != null) {
                    mPresenter.requestTeam(getIntent().getIntExtra("circleGroupId", 0));
                }
            }
        }
    };

    public void showListView(List<PhoneInfoBean> data) {
        // A new list is made on every call, so a null argument yields an empty list, and a caller
        // that passes the old field list still gets its contents copied.
        mSortModelList = new ArrayList<>();
        mSortModelList.clear();
        if (data != null) {

            mSortModelList.addAll(data);
        }
        // The adapter and its click listener are set up only on the first call; later calls reuse
        // them.
        if (phoneContactAdapter == null) {
            phoneContactAdapter = new PhoneContactAdapter(this, mSortModelList, carOwnerList, type, groupName, afterDay);
            rlv_contact.setAdapter(phoneContactAdapter);

            phoneContactAdapter.setItemClickListener(new PhoneContactAdapter.ItemClickListener() {
                @Override
                public void itemClick(int position, String name, String phones) {
                    // When inviting, a tap only hides the keyboard; for every other type it sends
                    // an SMS to the row's phones through the presenter.
                    if ("groupInvate".equals(type)) {
                        if (CommonUtils.isSoftShowing(PhoneContactActivity.this)) {
                            //隐藏键盘(关闭键盘时)
                            CommonUtils.hideSoftInput(ed_input);
                        }
                    } else {
                        if (mPresenter != null) {
                            mPresenter.sendSms(phones);
                        }
                    }
                }

                @Override
                public void itemClickToChat(int position, String name, String url) {
                }
            });

        } else {
            phoneContactAdapter.changePhone(mSortModelList);
        }
    }

    /**
     * 获取数据
     */
    public void initPhoneDate() {
        // listBeans is null until the search watcher fills it, in which case initGroupDate adds
        // nothing and only the server request fills the list.
        if ("group".equals(type)) {//搜索群成员
            initGroupDate(listBeans);
            if (mPresenter != null) {
                viewProxy.showLoading("" + getString(R.string.loading));
                mPresenter.requestTeam(getIntent().getIntExtra("circleGroupId", 0));
            }

        } else if ("groupInvate".equals(type)) {//邀请

        } else {
            // Asks for the storage group and READ_CONTACTS together; contacts are read only when
            // all of them are granted.
            XXPermissions.with(this).permission(Permission.Group.STORAGE)
                    .permission(Permission.READ_CONTACTS)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                List<PhoneInfoBean> SourceDateList = new ArrayList<>();
                                mSortModelList.addAll(SourceDateList);
                                List<PhoneInfoBean> data = new GetPhoneNumberFromMobileUtil().getPhoneNumberFromMobile(PhoneContactActivity.this);
                                showListView(data);
                            } else {
                                ToastUtils.showMessage("" + getString(R.string.open_permiss));
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // On denial, XXPermissions opens the app's permission settings page.
                            XXPermissions.startPermissionActivity(PhoneContactActivity.this);
                        }
                    });
        }

    }

    @OnClick({R.id.rl_header})
    public void onViewClick(View view) {
        // The header acts as the back button.
        if (view.getId() == R.id.rl_header) {
            finish();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_contact;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void searchPhoneSuccess(List<SearchPhoneBean> data) {//搜索手机号

        // The field list is cleared before rebuilding, and showListView then copies it into a new
        // list.
        mSortModelList.clear();
        if (data.size() > 0) {
            // Two results give two beans holding only name and image url.
            for (int i = 0; i < data.size(); i++) {
                PhoneInfoBean phoneInfoBean = new PhoneInfoBean();
                phoneInfoBean.setName(data.get(i).getName());
                phoneInfoBean.setUrl(data.get(i).getImgUrl());
                mSortModelList.add(phoneInfoBean);
            }
            tv_nodate.setVisibility(View.GONE);
            rlv_contact.setVisibility(View.VISIBLE);
            showListView(mSortModelList);
        } else {
            tv_nodate.setVisibility(View.VISIBLE);
            rlv_contact.setVisibility(View.GONE);
        }

    }

    @Override
    public void sendSmsSuccess() {
        baseDialogUtil = BaseDialogUtil.showDialog(this, R.layout.contact_toast_invate);

        //设置灰色背景
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 0.6 alpha dims the activity window behind the dialog; the dismiss listener restores 1.0.
        lp.alpha = 0.6f;
        // 设置window的Attributes
        getWindow().setAttributes(lp);
        //dialog关闭监听
        baseDialogUtil.setOnDismissListener(dialog -> {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
        });
        //1.5S消失
        new Handler().postDelayed(() -> {
                    // Cancelling after 1500 ms triggers the dismiss listener, which brightens the
                    // window again.
                    baseDialogUtil.cancel();
                },
                1500);

    }

    @Override
    public void requestTeamSuccess(List<PostTeamBean> data) {
        // Loading is hidden before the data check, so it also ends on an empty result.
        viewProxy.hideLoading();
        mSortModelList.clear();
        // With null or empty data the field list is left empty and showListView is not called.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                PhoneInfoBean phoneInfoBean = new PhoneInfoBean();
                phoneInfoBean.setName(data.get(i).getUserName());
                phoneInfoBean.setUrl(data.get(i).getUserResourceUrl());
                phoneInfoBean.setPostType(data.get(i).getUserPostType());
                phoneInfoBean.setCarOwnerId(data.get(i).getUserId());
                phoneInfoBean.setStaffBaseId(data.get(i).getStaffBaseId());
                mSortModelList.add(phoneInfoBean);
            }
            mSortModelListTotal.clear();
            mSortModelListTotal.addAll(mSortModelList);

            showListView(mSortModelList);
        }

    }
}
