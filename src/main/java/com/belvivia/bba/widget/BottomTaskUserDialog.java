/*
 * Searchable, paged user picker in a bottom sheet, backed by TaskUserAdapter. Page 1 is requested
 * through IOnSearchUser on each show, on the keyboard search action and on every text edit; a
 * pull-to-load-more asks for the next page with the current text. The host answers through
 * changeUser, which replaces the list when pageNum is 1 and appends otherwise. So changeUser
 * assumes the reply belongs to the latest request. Picking a user enables the create button, which
 * passes that user to iOnSelectUser and closes the dialog. Touch dispatch also hides the soft
 * keyboard when a press lands outside the focused input.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.task.FollowCarAllBean;
import com.belvivia.bba.mvp.view.task.adapter.TaskUserAdapter;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomTaskUserDialog extends BottomSheetDialog implements View.OnClickListener, TaskUserAdapter.IOnTaskUserSelect, TextView.OnEditorActionListener, TextWatcher {
    private TextView tv_cancel;
    private RecyclerView rlv_user;
    private TaskUserAdapter taskUserAdapter;
    private Button btn_create;
    private FollowCarAllBean.ListBean userBean;
    private EditText ed_input;
    private ProgressBar pb_bar;
    /**
     * Page number starting at 1; it is reset to 1 by show, the search action and text edits, and
     * incremented by load-more.
     */
    private int pageNum = 1;
    private View rootView;
    private SmartRefreshLayout sl_view;
    /**
     * Screen height cached in initView and cast to int in show for the peek height.
     */
    private double dialogHeight;

    public BottomTaskUserDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    public BottomTaskUserDialog(@NonNull Context context, int themeResId, Context mContext) {
        super(context, themeResId);
        this.mContext = mContext;
    }

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView =View.inflate(mContext, R.layout.task_user_bottom_dialog,null);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        pb_bar = findViewById(R.id.pb_bar);
        rlv_user = findViewById(R.id.rlv_user);
        btn_create = findViewById(R.id.btn_create);
        ed_input = findViewById(R.id.ed_input);
        sl_view = findViewById(R.id.sl_view);
        sl_view.setOnLoadMoreListener(refreshLayout -> {
            // Ends the footer's loading state after a 500 ms delay, independent of when results
            // arrive.
            sl_view.finishLoadMore(500);
            // Incremented before the request, even without a listener. For example, after page 1 a
            // load-more sends (text, 2), and changeUser then appends the reply.
            pageNum++;
            String input = ed_input.getText().toString();
            pb_bar.setVisibility(View.VISIBLE);
            if (iOnSearchUser != null) {
                iOnSearchUser.iOnSearchUser(input, pageNum);
            }
        });
        ed_input.setOnEditorActionListener(this);
        ed_input.addTextChangedListener(this);
        tv_cancel.setOnClickListener(this);
        btn_create.setOnClickListener(this);
        rlv_user.setLayoutManager(new LinearLayoutManager(mContext));
        taskUserAdapter = new TaskUserAdapter(mContext);
        taskUserAdapter.setiOnTaskUserSelect(this);
        rlv_user.setAdapter(taskUserAdapter);
        dialogHeight = ScreenUtils.getScreenHeight(mContext);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN, so the keyboard hides at most once per gesture; the event
        // is always passed on afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, event)) {
                // view is non-null here because isShouldHideKeyboard returns true only for a
                // non-null EditText.
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            // Both the field's position and the touch point are in window coordinates. The bounds
            // are strict: with left 20 and width 300, right is 320, so a touch at x = 320 counts
            // as outside and hides the keyboard.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    @Override
    public void show() {
        super.show();
        // Unlike the other sheets, this one keeps its layout height; the peek height is raised to
        // the screen height instead.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight((int) dialogHeight);
        // Every show clears the enabled state and resets pageNum, so reopening after loading
        // more pages first requests page 1 again.
        btn_create.setEnabled(false);
        btn_create.setBackgroundColor(Color.parseColor("#D5D5D5"));
        // A search runs, and the progress bar is shown, only when a listener is set.
        if (iOnSearchUser != null) {
            pb_bar.setVisibility(View.VISIBLE);
            pageNum = 1;
            iOnSearchUser.iOnSearchUser("", pageNum);
        }
    }

    public void setDialogWindowAttr(int height) {

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置显示位置
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtils.getScreenWidth(mContext); // 宽度
        // 设置高度
        lp.height = height;
        window.setAttributes(lp);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_create:
                if (iOnSearchUser != null) {
                    // The button is enabled only after a pick, so userBean here is the most
                    // recently selected user.
                    iOnSearchUser.iOnSelectUser(userBean);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }


    IOnSearchUser iOnSearchUser;

    public void setiOnSearchUser(IOnSearchUser iOnSearchUser) {
        this.iOnSearchUser = iOnSearchUser;
    }

    @Override
    public void iOnTaskSlelect(FollowCarAllBean.ListBean userBean) {
        btn_create.setEnabled(true);
        btn_create.setBackgroundColor(Color.parseColor("#0077ff"));
        this.userBean = userBean;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action returns true and is consumed; only the search action starts a page-1
        // query with the current text.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String input = ed_input.getText().toString();
            pb_bar.setVisibility(View.VISIBLE);
            if (iOnSearchUser != null) {
                pageNum = 1;
                iOnSearchUser.iOnSearchUser(input, pageNum);
            }

        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        pb_bar.setVisibility(View.VISIBLE);
        if (iOnSearchUser != null) {
            pageNum = 1;
            iOnSearchUser.iOnSearchUser(input, pageNum);
        }

    }

    /**
     * A null or empty list becomes an empty list. On page 1 this clears the adapter; on later
     * pages nothing is appended. Every reply disables create until the user picks again.
     */
    public void changeUser(List<FollowCarAllBean.ListBean> listBeans, String input) {
        pb_bar.setVisibility(View.GONE);
        btn_create.setEnabled(false);
        btn_create.setBackgroundColor(Color.parseColor("#D5D5D5"));
        if (StringUtils.isListEmpty(listBeans)) {
            listBeans = new ArrayList<>();
        }
        if (taskUserAdapter != null) {
            if (pageNum == 1) {
                taskUserAdapter.changeUser(listBeans);
            } else {
                taskUserAdapter.changeAddUser(listBeans);
            }
        }
    }

    /**
     * The host runs the query for the given text and page and answers through changeUser;
     * iOnSelectUser receives the picked user.
     */
    public interface IOnSearchUser {
        void iOnSearchUser(String user, int pageNum);

        void iOnSelectUser(FollowCarAllBean.ListBean userBean);
    }

}
