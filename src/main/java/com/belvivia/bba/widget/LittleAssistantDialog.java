/*
 * Shows a list of LittleAssistantBean items in a full-height bottom sheet, with a back image that
 * closes it. The constructors only keep a context. onCreate sets the layout, and initView finds
 * the views, builds the adapter and wires the back image. show() stretches the Material sheet
 * container and expands it. getshowData then hands data to the adapter, so it needs the views from
 * initView and belongs after the first show.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.little.LittleAssistantBean;
import com.belvivia.bba.bean.main.HomeUserBean;
import com.belvivia.bba.mvp.view.visit.assistant.adapter.LittleAssistantAdapter;
import com.belvivia.bba.utils.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class LittleAssistantDialog extends BottomSheetDialog {

    /**
     * Context for the adapter, the layout manager and the screen width; with the three-argument
     * constructor it can differ from the context the dialog is built on.
     */
    private Context mContext;
    private TextView little_views_tvv;
    private ImageView title_back_img;
    private LittleAssistantAdapter littleAssistantAdapter;
    private RecyclerView little_view_rl;
    private List<HomeUserBean.ListBean> mList;


    public LittleAssistantDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    /**
     * The first context and the theme build the dialog, while context1 alone is kept for the views
     * and screen measurements.
     */
    public LittleAssistantDialog(@NonNull Context context, int themeResId, Context context1) {
        super(context, themeResId);
        mContext = context1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_assistant);
        setCanceledOnTouchOutside(true);
        // initView has to follow setContentView, because its findViewById calls search the layout
        // that was just set.
        initView();
    }


    protected void initView() {
        little_views_tvv = findViewById(R.id.little_views_tvv);
        title_back_img = findViewById(R.id.title_back_img);
        little_view_rl = findViewById(R.id.little_views_rl);
        mList = new ArrayList<>();
        littleAssistantAdapter = new LittleAssistantAdapter(mContext);
        little_view_rl.setLayoutManager(new LinearLayoutManager(mContext));
        little_view_rl.setAdapter(littleAssistantAdapter);
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置对话框底部对齐、宽度全屏，高度为给定值
     */
    public void setDialogWindowAttr(int dialogViewHeight) {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtils.getScreenWidth(mContext); // 设置宽度全屏，要设置底部对齐，才有效
        lp.height = dialogViewHeight;
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        // The Material sheet container only exists once super.show() has built the dialog content,
        // so the lookup has to come after it.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        //覆盖wrap_content，铺满高度
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
        // 弹出时展开
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // Without this the sheet opens at its peek height and shows only part of the full-height
        // content.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void getshowData(List<LittleAssistantBean> data) {

        // initView always builds the adapter, so after onCreate the list branch runs and the data
        // replace the adapter's content through changeData.
        if (littleAssistantAdapter == null) {
            little_view_rl.setVisibility(View.GONE);
            little_views_tvv.setVisibility(View.VISIBLE);
        } else {
            little_view_rl.setVisibility(View.VISIBLE);
            little_views_tvv.setVisibility(View.GONE);
            littleAssistantAdapter.changeData(data);
        }
    }

}
