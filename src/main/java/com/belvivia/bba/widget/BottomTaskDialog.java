/*
 * Shows a full-height bottom sheet with two tappable text rows and passes each tap to an
 * OnClickItemBottom listener, row one to getOnClickOne and row two to getOnClickTwo. The dialog
 * does not close itself on a tap. The listener is read when the tap happens, so it must be set
 * before the user taps either row.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvivia.bba.R;
import com.belvivia.bba.utils.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomTaskDialog extends BottomSheetDialog {
    private TextView tx_date_tv, tx_date_tv_two;
    OnClickItemBottom onClickItemBottom;

    Context mContext;

    public BottomTaskDialog(@NonNull Context context) {
        // Falls back to the app's R.style.dialog theme.
        this(context, R.style.dialog);
    }

    public BottomTaskDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task);
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        tx_date_tv = findViewById(R.id.tx_date_tv);
        tx_date_tv_two = findViewById(R.id.tx_date_tv_two);
        // The lambdas look up the field at tap time, so a listener set after onCreate still
        // receives the taps.
        tx_date_tv.setOnClickListener(v -> onClickItemBottom.getOnClickOne());
        tx_date_tv_two.setOnClickListener(v -> onClickItemBottom.getOnClickTwo());

    }

    @Override
    public void show() {
        super.show();
        // The Material sheet container only exists after super.show(). It is stretched to
        // MATCH_PARENT, expanded, and given a peek height equal to the screen height, so any
        // collapsed state still covers the screen.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(mContext));
    }

    /**
     * Places the window at the bottom edge with full screen width and the given height in pixels.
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

    public void setOnClickItemBottom(OnClickItemBottom onClickItemBottom) {
        this.onClickItemBottom = onClickItemBottom;
    }

    public interface OnClickItemBottom {

        void getOnClickOne();

        void getOnClickTwo();
    }
}
