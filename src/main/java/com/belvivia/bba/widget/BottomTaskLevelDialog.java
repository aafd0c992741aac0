/*
 * Lets the user pick one of three task levels, 0, 1 or 2, in a full-height bottom sheet and report
 * it through IOnClickLevel. Tapping an option highlights it in blue, greys the other two and
 * stores its index in status. Affirm sends status and closes the dialog, but only after a level
 * has been chosen. changeNotify preselects a level by simulating a tap, so it needs the views that
 * onCreate creates on the first show.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvivia.bba.R;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomTaskLevelDialog extends BottomSheetDialog implements View.OnClickListener {
    private TextView tv_one, tv_two, tv_three, tv_affirm, tv_cancel;
    /**
     * -1 means no level chosen; affirm refuses to proceed while it holds this value.
     */
    private int status = -1;

    private Context mContext;

    public BottomTaskLevelDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    /**
     * The first context themes the dialog; mContext is used for the toast string and the screen
     * width.
     */
    public BottomTaskLevelDialog(@NonNull Context context, int themeResId, Context mContext) {
        super(context, themeResId);
        this.mContext = mContext;
    }

    @Override
    public void show() {
        super.show();
        // The Material sheet container exists only after super.show(). It is forced to
        // MATCH_PARENT and expanded so the options open fully visible.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_level_bottom_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * status is assigned first, so a value outside 0 to 2 is kept without any highlight change.
     * For example, changeNotify(-1) leaves the old highlight but makes affirm show the prompt
     * again. For 0 to 2, performClick runs onClick, which restyles the options and sets status to
     * the same value.
     */
    public void changeNotify(int levels) {
        this.status = levels;
        switch (levels) {
            case 0:
                tv_one.performClick();
                break;
            case 1:
                tv_two.performClick();
                break;
            case 2:
                tv_three.performClick();
                break;
        }
    }


    /**
     * 初始化布局
     */
    private void initView() {
        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_three = findViewById(R.id.tv_three);
        tv_affirm = findViewById(R.id.tv_affirm);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        tv_three.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_affirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Each option branch restyles all three options, which keeps exactly one of them
        // highlighted at a time.
        switch (view.getId()) {
            case R.id.tv_one:
                tv_one.setTextColor(Color.parseColor("#0077ff"));
                tv_two.setTextColor(Color.parseColor("#666666"));
                tv_three.setTextColor(Color.parseColor("#666666"));
                tv_one.setBackgroundResource(R.drawable.shape_idea_select_item);
                tv_two.setBackgroundResource(R.drawable.shape_idea_unselect_item);
                tv_three.setBackgroundResource(R.drawable.shape_idea_unselect_item);
                status = 0;
                break;
            case R.id.tv_two:
                tv_one.setTextColor(Color.parseColor("#666666"));
                tv_two.setTextColor(Color.parseColor("#0077ff"));
                tv_three.setTextColor(Color.parseColor("#666666"));
                tv_two.setBackgroundResource(R.drawable.shape_idea_select_item);
                tv_one.setBackgroundResource(R.drawable.shape_idea_unselect_item);
                tv_three.setBackgroundResource(R.drawable.shape_idea_unselect_item);
                status = 1;
                break;
            case R.id.tv_three:
                tv_one.setTextColor(Color.parseColor("#666666"));
                tv_two.setTextColor(Color.parseColor("#666666"));
                tv_three.setTextColor(Color.parseColor("#0077ff"));
                tv_three.setBackgroundResource(R.drawable.shape_idea_select_item);
                tv_two.setBackgroundResource(R.drawable.shape_idea_unselect_item);
                tv_one.setBackgroundResource(R.drawable.shape_idea_unselect_item);
                status = 2;
                break;
            case R.id.tv_affirm:
                // With nothing chosen, a toast asks for a choice and the dialog stays open.
                if (status == -1) {
                    ToastUtils.showMessage(mContext.getString(R.string.task_select_notify));
                } else {
                    if (iOnClickLevel != null) {
                        iOnClickLevel.iOnClickSelectLevel(status);
                    }
                    // The dialog closes after a valid choice even when no listener is set.
                    dismiss();
                }

                break;
            case R.id.tv_cancel:

                // Cancel does not reset status, so reopening the same instance keeps the last
                // level for affirm.
                dismiss();
                break;
            default:
                break;

        }

    }

    /**
     * Anchors the window to the bottom edge at full screen width with the given height in pixels.
     */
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

    public interface IOnClickLevel {
        void iOnClickSelectLevel(int status);
    }

    IOnClickLevel iOnClickLevel;

    public void setiOnClickLevel(IOnClickLevel iOnClickLevel) {
        this.iOnClickLevel = iOnClickLevel;
    }
}
