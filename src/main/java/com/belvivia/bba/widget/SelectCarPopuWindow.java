/*
 * A full-width dropdown popup that lists the user's cars in a RecyclerView through CarAdapter. The
 * adapter reports a tap through iOnClickCar, which passes the string to OnAdapterItemClick and
 * closes the popup. A click on the container or outside the popup also dismisses it. setData and
 * setSelectData forward to the adapter.
 */
package com.belvivia.bba.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.ground.UserCarInfoBean;
import com.belvivia.bba.mvp.view.main.adapter.CarAdapter;
import com.belvivia.bba.utils.ScreenUtils;

import java.util.List;

public class SelectCarPopuWindow extends PopupWindow implements CarAdapter.IOnClick {

    private final CarAdapter carAdapter;
    private View containView;
    private RecyclerView rlv_car;
    private Context mContext;
    private SelectCarPopuWindow.OnAdapterItemClick   onAdapterItemClick;

    public SelectCarPopuWindow(final Context mContext) {
        LayoutInflater layoutInflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, two-argument inflate attaches the layout to the new LinearLayout
        // and returns that LinearLayout, which becomes the content.
        containView= layoutInflater.inflate(R.layout.select_car_pop_item, new LinearLayout(mContext));
        rlv_car = containView.findViewById(R.id.rlv_car);
        // A click on the container, outside the list rows, closes the popup.
        containView.setOnClickListener(view -> SelectCarPopuWindow.this.dismiss());
        rlv_car.setLayoutManager(new LinearLayoutManager(mContext));
        carAdapter = new CarAdapter(mContext);
        rlv_car.setAdapter(carAdapter);
        carAdapter.setiOnClick(this);
        this.mContext = mContext;
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(null);
        this.setOutsideTouchable(true);
        // Focusable lets the popup take key events, so back closes it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(containView);
    }

    public void setData(List<UserCarInfoBean> data){
        if(carAdapter != null){
            carAdapter.changeData(data);
        }
    }

    public void setSelectData(String carMo){
        if(carAdapter != null){
            carAdapter.changeSelect(carMo);
        }
    }

    /**
     * Shows only if not already showing, below the anchor view and offset down by 20dp.
     */
    public void showPopu(View view){
        if(!isShowing()){
            showAsDropDown(view,0, ScreenUtils.dipToPx(20,mContext));
        }
    }

    public SelectCarPopuWindow.OnAdapterItemClick getmOnItemClick()
    {
        return onAdapterItemClick;
    }

    public void setmOnItemClick(SelectCarPopuWindow.OnAdapterItemClick mOnItemClick)
    {
        this.onAdapterItemClick = mOnItemClick;
    }

    /**
     * 点击信息
     */
    public interface OnAdapterItemClick {
        void onAdapterClick(String vin);
    }


    @Override
    public void iOnClickCar(String vin) {
        if(onAdapterItemClick!=null){
            onAdapterItemClick.onAdapterClick(vin);
        }
        dismiss();
    }
}
