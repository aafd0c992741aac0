/*
 * Screen for picking a photo tag: it shows tags that the presenter suggests for the tag id passed
 * in the intent, tags stored locally through DaoSessionUtils, and an input for a custom tag.
 * Whichever tag is chosen, by tapping a chip or by confirming typed text, is posted as a plain
 * String on the default EventBus, and the screen then closes with the exit animation. The local
 * list is read at start-up and again after it is cleared, and each list's header and RecyclerView
 * are shown only when that list has content.
 */
package com.belvivia.bba.mvp.view.phototag;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.greendao.AddTagBean;
import com.belvivia.bba.mvp.contract.search.SearchTagContract;
import com.belvivia.bba.mvp.presenter.search.SearchTagPresenter;
import com.belvivia.bba.mvp.view.phototag.adapter.AddTagAdapter;
import com.belvivia.bba.utils.DaoSessionUtils;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * filename: SearchTagActivity
 * describe: 搜索标签界面
 */

public class SearchTagActivity extends BaseActivity<SearchTagPresenter> implements SearchTagContract.View, AddTagAdapter.ItemClickListener {

    @BindView(R.id.rlv_add)
    RecyclerView rlv_add;
    @BindView(R.id.tv_affirm)
    TextView tv_affirm;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_del)
    TextView tv_del;
    @BindView(R.id.rlv_user)
    RecyclerView rlv_use;
    @BindView(R.id.ed_add)
    EditText ed_add;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.tv_self)
    TextView tv_self;
    @BindView(R.id.tv_notice1)
    TextView tv_notice1;
    private AddTagAdapter addTagAdapter, userTagAdapter;
    private List<AddTagBean> tagList = new ArrayList<>();
    private List<AddTagBean> dbBeans = new ArrayList<>();
    /**
     * Zero when the intent carries no "tagId" extra, in which case no suggestions are requested.
     */
    private int tagId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_tag;
    }

    @Override
    protected SearchTagPresenter createPresenter() {
        return new SearchTagPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        swipeBackLayout.setEnableGesture(false);
        initRecycler();
        tagId = getIntent().getIntExtra("tagId", 0);
        searchLocalTag();
        if (mPresenter != null && tagId != 0) {
            mPresenter.requestTag(tagId);
        }
    }

    /**
     * Both lists use a horizontal chip layout and share this activity as their click listener, so
     * a tap in either list ends in itemClick.
     */
    private void initRecycler() {
        // 搜索
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setChildGravity(Gravity.LEFT)
                .setScrollingEnabled(true)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        rlv_add.setLayoutManager(chipsLayoutManager);
        addTagAdapter = new AddTagAdapter(this);
        rlv_add.setAdapter(addTagAdapter);
        addTagAdapter.setItemClickListener(this);
        // 用户
        ChipsLayoutManager chipsLayoutManager1 = ChipsLayoutManager.newBuilder(this)
                .setChildGravity(Gravity.LEFT)
                .setScrollingEnabled(true)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        rlv_use.setLayoutManager(chipsLayoutManager1);
        userTagAdapter = new AddTagAdapter(this);
        rlv_use.setAdapter(userTagAdapter);
        userTagAdapter.setItemClickListener(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_affirm, R.id.tv_del, R.id.tv_self})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                overridePendingTransition(0, R.anim.activity_exit);
                break;
            case R.id.tv_affirm:
                String tag = ed_add.getText().toString();
                if (StringUtils.isEmpty(tag)) {
                    ToastUtils.showMessage("请先自定义标签！");
                    return;
                }
                // The first check rejects empty input; this one rejects input made only of
                // whitespace, e.g. "   " passes the first check but trims to empty here. The
                // untrimmed text is what gets stored and posted.
                if (StringUtils.isEmpty(tag.trim())) {
                    ToastUtils.showMessage("不允许输入空格！");
                    return;
                }
                List<AddTagBean> lists = DaoSessionUtils.getInstance().selectAllTag();
                boolean isHave = DaoSessionUtils.getInstance().selectTag(tag);
                // When six or more tags are stored and selectTag returns true, the first stored
                // tag is removed before the insert below, so an insert made at that size does not
                // raise the count.
                if (lists != null && lists.size() >= 6 && isHave) {
                    DaoSessionUtils.getInstance().deleteOneTag(lists.get(0));
                }
                if (isHave) {
                    AddTagBean dbBean = new AddTagBean(tag);
                    DaoSessionUtils.getInstance().insertDbBean(dbBean);
                }
                // Any EventBus subscriber that takes a String receives the tag.
                EventBus.getDefault().post(tag);
                finish();
                overridePendingTransition(0, R.anim.activity_exit);
                break;
            case R.id.tv_del:
                // After every stored tag is cleared, the re-query finds an empty list and hides
                // the history header, the list and the delete button.
                DaoSessionUtils.getInstance().deleteTag();
                searchLocalTag();
                break;
            case R.id.tv_self:
                // Switches to custom-entry mode: both tag lists, their headers and the delete and
                // custom buttons are hidden, leaving only the input row and the confirm button.
                tv_notice.setVisibility(View.GONE);
                rlv_add.setVisibility(View.GONE);
                tv_self.setVisibility(View.GONE);
                rl_add.setVisibility(View.VISIBLE);
                tv_affirm.setVisibility(View.VISIBLE);
                tv_notice1.setVisibility(View.GONE);
                rlv_use.setVisibility(View.GONE);
                tv_del.setVisibility(View.GONE);
                etGetFouce();
                break;
        }
    }

    /**
     * 软键盘焦点
     */
    protected void etGetFouce() {
        // The 300 ms delay lets the input row just made visible in onViewClick appear before focus
        // and the soft keyboard are requested.
        new Handler().postDelayed(() -> {
            // 让editText得到焦点
            ed_add.setFocusable(true);
            ed_add.setFocusableInTouchMode(true);
            ed_add.requestFocus();
            InputMethodManager inputManagers = (InputMethodManager) ed_add.getContext().getSystemService(INPUT_METHOD_SERVICE);
            inputManagers.showSoftInput(ed_add, 0);
        }, 300);
    }

    @Override
    public void getTagList(List<String> list) {
        // A null or empty suggestion list hides the suggestion header and list and leaves the
        // adapter's previous data as it was.
        if (StringUtils.isListEmpty(list)) {
            tv_notice.setVisibility(View.GONE);
            rlv_add.setVisibility(View.GONE);
            return;
        }
        tv_notice.setVisibility(View.VISIBLE);
        rlv_add.setVisibility(View.VISIBLE);
        // Each call builds a fresh list, wrapping every suggested string in an AddTagBean, and
        // replaces the adapter data with it.
        tagList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            tagList.add(new AddTagBean(list.get(i)));
        }
        if (addTagAdapter != null) {
            addTagAdapter.changeTagData(tagList);
        }
    }

    private void searchLocalTag() {
        // Each call replaces dbBeans with the query result; an empty result hides the whole
        // history section, including the delete button.
        dbBeans = DaoSessionUtils.getInstance().queryAll(new AddTagBean());
        if (StringUtils.isListEmpty(dbBeans)) {
            tv_notice1.setVisibility(View.GONE);
            rlv_use.setVisibility(View.GONE);
            tv_del.setVisibility(View.GONE);
            return;
        }
        tv_notice1.setVisibility(View.VISIBLE);
        rlv_use.setVisibility(View.VISIBLE);
        tv_del.setVisibility(View.VISIBLE);
        if (userTagAdapter != null) {
            userTagAdapter.changeTagData(dbBeans);
        }
    }

    @Override
    public void itemClick(String name) {
        // Picking a shown chip posts its name and closes the screen just as confirming typed text
        // does, but writes nothing to the local store.
        EventBus.getDefault().post(name);
        finish();
        overridePendingTransition(0, R.anim.activity_exit);
    }
}
