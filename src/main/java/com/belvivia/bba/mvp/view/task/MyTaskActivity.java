package com.belvivia.bba.mvp.view.task;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.task.MapToDoList;
import com.belvivia.bba.bean.task.SaveTodoBean;
import com.belvivia.bba.mvp.contract.task.TaskSelfContract;
import com.belvivia.bba.mvp.presenter.crm.TaskSelfPrestener;
import com.belvivia.bba.mvp.view.task.adapter.MyCrmTaskAdapter;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.SwipeItemLayout;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.BottomTaskDialog;
import com.belvivia.bba.widget.MyRecyclerview;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTaskActivity extends BaseActivity<TaskSelfPrestener> implements TaskSelfContract.View, SwipeRefreshLayout.OnRefreshListener, MyCrmTaskAdapter.IOnTaskChange {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.sl_view)
    SwipeRefreshLayout sl_view;

    @BindView(R.id.rlv_task)
    MyRecyclerview rlv_task;

    @BindView(R.id.pb_bar)
    ProgressBar pb_bar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    private MyCrmTaskAdapter taskAdapter;
    private BottomTaskDialog bottomTaskDialog;
    /**
     * Sort key sent to the presenter on every reload. It starts as "mgtCreate" and only the filter
     * dialog changes it, so pull-to-refresh and event reloads keep the last chosen order.
     */
    private String sortStyle = "mgtCreate";

    @Override
    protected int getLayoutId() {
        // Registered when the layout id is requested and unregistered in onDestroy. Without this,
        // the String events posted after a delete or complete would not reach refreshTaskUser.
        EventBus.getDefault().register(this);
        return R.layout.activity_my_task;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        initRecyclver();
    }

    private void initRecyclver() {
        sl_view.setColorSchemeColors(Color.parseColor("#0077ff"));
        sl_view.setOnRefreshListener(this);
        rlv_task.setLayoutManager(new LinearLayoutManager(this));
        rlv_task.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        taskAdapter = new MyCrmTaskAdapter(this);
        taskAdapter.setiOnTaskChange(this);
        rlv_task.setAdapter(taskAdapter);
        refreshTask(sortStyle);
    }

    @Override
    protected TaskSelfPrestener createPresenter() {
        return new TaskSelfPrestener();
    }

    @OnClick({R.id.iv_back, R.id.iv_add, R.id.iv_bottom})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(MyTaskActivity.this, CreateTaskActivity.class));
                overridePendingTransition(R.anim.activity_enter, 0);
                break;
            case R.id.iv_bottom:
                //筛选弹框
                if (bottomTaskDialog == null) {
                    bottomTaskDialog = new BottomTaskDialog(this);
                }
                bottomTaskDialog.show();
                bottomTaskDialog.setDialogWindowAttr(500);
                bottomTaskDialog.setOnClickItemBottom(new BottomTaskDialog.OnClickItemBottom() {
                    @Override
                    public void getOnClickOne() {
                        // Each choice stores the new order before requesting it, so later
                        // refreshes keep it. The dialog closes even when no presenter exists.
                        sortStyle = "remindTime";
                        if (mPresenter != null) {
                            sl_view.setRefreshing(true);
                            mPresenter.listToDoList("remindTime");
                        }
                        bottomTaskDialog.dismiss();
                    }

                    @Override
                    public void getOnClickTwo() {
                        sortStyle = "mgtCreate";
                        if (mPresenter != null) {
                            sl_view.setRefreshing(true);
                            mPresenter.listToDoList("mgtCreate");
                        }
                        bottomTaskDialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void toDoListSuccess(MapToDoList mapToDoList) {
        sl_view.setRefreshing(false);
        pb_bar.setVisibility(View.GONE);
        // A null result is replaced with a new MapToDoList so the adapter and title code below
        // still have an object to read.
        if (mapToDoList == null) {
            mapToDoList = new MapToDoList();
        }
        if (taskAdapter != null) {
            taskAdapter.changeTask(mapToDoList);
        }
        List<SaveTodoBean> unDoList = mapToDoList.getUnDoList();
        // The title shows the count when there are unfinished items. When that list becomes
        // empty, the count is removed from the title.
        if (!StringUtils.isListEmpty(unDoList)) {
            tv_title.setText(getString(R.string.todo_record) + "·" + unDoList.size());
        } else {
            tv_title.setText(getString(R.string.todo_record));
        }
    }

    @Override
    public void delToDoSuccess() {
        pb_bar.setVisibility(View.GONE);
        // The empty string is the payload refreshTaskUser subscribes to. This activity is
        // registered too, so it reloads itself along with any other registered String subscriber.
        EventBus.getDefault().post("");
        ToastUtils.showMessage(getString(R.string.del_todo));
    }

    @Override
    public void completeToDoSuccess() {
        // Posts the reload event and also requests the list directly in the current order.
        EventBus.getDefault().post("");
        if (mPresenter != null) {
            mPresenter.listToDoList(sortStyle);
        }
    }

    /**
     * 完成待办完成  刷新待办
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTaskUser(String post) {
        // ThreadMode.MAIN delivers this on the main thread, so it can touch views. The payload is
        // ignored and the stored sort order is used.
        refreshTask(sortStyle);
    }

    protected void refreshTask(String order) {
        // The spinner starts even without a presenter, but pb_bar is shown only when a request is
        // actually made.
        sl_view.setRefreshing(true);
        if (mPresenter != null) {
            pb_bar.setVisibility(View.VISIBLE);
            mPresenter.listToDoList(order);
        }
    }

    @Override
    public void onRefresh() {
        refreshTask(sortStyle);
    }

    @Override
    public void iOnTaskDelete(int position) {
        // The argument is the to-do id the adapter passes, not a row index. The progress bar is
        // hidden again in delToDoSuccess.
        pb_bar.setVisibility(View.VISIBLE);
        if (mPresenter != null) {
            mPresenter.delToDo(position);
        }
    }

    @Override
    public void iOnTaskComplete(int position) {
        pb_bar.setVisibility(View.VISIBLE);
        if (mPresenter != null) {
            mPresenter.completeToDo(position);
        }
    }

    @Override
    public void iOnCancelComplete(int position) {
        pb_bar.setVisibility(View.VISIBLE);
        if (mPresenter != null) {
            mPresenter.cancelCompleteToDo(position);
        }
    }

    @Override
    public void iOnTaskCheck(int position) {
        // Reuses the create screen in view mode, with "isShow" set and the to-do id; the add
        // button opens the same screen with no extras.
        Intent intent = new Intent(MyTaskActivity.this, CreateTaskActivity.class);
        intent.putExtra("isShow", true);
        intent.putExtra("id", position);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_enter, 0);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no posted event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
