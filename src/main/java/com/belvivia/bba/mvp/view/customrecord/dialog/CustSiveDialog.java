/*
 * Shows a full-height bottom sheet with a two-column grid built from the given RecordTempBean
 * list, and reports the text last picked in that grid when the confirm button is pressed. The
 * constructor stores the list and builds the view. The adapter's pick callback writes into the
 * public string field, and the confirm handler reads that field, hands it to the registered
 * listener and dismisses. The back icon dismisses without notifying anyone.
 */
package com.belvivia.bba.mvp.view.customrecord.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.custrecord.RecordTempBean;
import com.belvivia.bba.mvp.view.customrecord.adapter.CustomMostSiveAdapter;
import com.belvivia.bba.utils.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class CustSiveDialog extends BottomSheetDialog {

    private Context     context;
    private View        viewBottom;
    /**
     * Last text reported by the adapter's pick callback; it stays null until an item is picked, so
     * confirming before any pick passes null to the listener.
     */
    public  String      string;
    /**
     * Optional receiver of the confirmed text, set through setiOnCLickTextListener; while it is
     * null the confirm button only dismisses.
     */
    IOnCLickTextListener iOnCLickTextListener;

    private List<com.belvivia.bba.bean.custrecord.RecordTempBean> recordTempBeanList;

    public CustSiveDialog(@NonNull Context context,
                          List<com.belvivia.bba.bean.custrecord.RecordTempBean> recordTempBeanList) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.recordTempBeanList = recordTempBeanList;
        initDialog();
    }


    private void initDialog() {
        // The layout is inflated and wired before setContentView so the sheet receives a ready
        // view.
        viewBottom = View.inflate(context, R.layout.select_most_sive, null);
        initFindView();
        setContentView(viewBottom);
        // Clears the sheet container's background so only the inflated layout's own background is
        // drawn.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        // viewBottom only gets a parent once setContentView has placed it in the sheet container,
        // so this lookup must come after that call.
        BottomSheetBehavior dialogBehavior = BottomSheetBehavior.from((android.view.View) viewBottom.getParent());
        // A peek height equal to the screen height makes the sheet open at its full height rather
        // than partly collapsed.
        dialogBehavior.setPeekHeight(ScreenUtils.getScreenHeight(context));
    }





    private void initFindView() {
        RecyclerView   rlv_list = viewBottom.findViewById(R.id.rlv_list);
        rlv_list.setLayoutManager(new GridLayoutManager(context, 2));
        // The adapter starts with an empty list and receives the dialog's list through changeDate
        // below.
        CustomMostSiveAdapter customMostSiveAdapter = new CustomMostSiveAdapter(context, new ArrayList<>());
        rlv_list.setAdapter(customMostSiveAdapter);
        Button    bt_sure       = viewBottom.findViewById(R.id.bt_sure);
        ImageView iv_back       = viewBottom.findViewById(R.id.iv_back);

        customMostSiveAdapter.changeDate(recordTempBeanList);

        customMostSiveAdapter.setiOnClickTake(new CustomMostSiveAdapter.IOnClickTake() {
            @Override
            public void iOnClickSure(String str) {
                string = str;
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Forwards whatever was picked last, or null if nothing was picked, then closes the
        // dialog.
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnCLickTextListener != null) {
                    iOnCLickTextListener.iOnClickText(string);
                }
                dismiss();
            }
        });
    }

    public void setiOnCLickTextListener(CustSiveDialog.IOnCLickTextListener iOnCLickTextListener) {
        this.iOnCLickTextListener = iOnCLickTextListener;
    }

    public interface IOnCLickTextListener {
        void iOnClickText(String txt);
    }



}
