package com.belvivia.bba.mvp.view.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.ground.UserCarInfoBean;
import com.belvivia.bba.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The cars of a customer as a drop-down list: plate with brand and series; the plate equal to the
 * current one is marked, and a tap reports the tapped plate.
 */
public class CarAdapter extends RecyclerView.Adapter<CarAdapter.CarHolder> {
    private final Context mContext;
    private List<UserCarInfoBean> mList = new ArrayList<>();
    private String selectNum = "";
    IOnClick iOnClick;

    public CarAdapter(Context context) {
        this.mContext = context;
    }

    public void changeData(List<UserCarInfoBean> list) {
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void changeSelect(String carNum) {
        this.selectNum = carNum == null ? "" : carNum;
        notifyDataSetChanged();
    }

    public void setiOnClick(IOnClick iOnClick) {
        this.iOnClick = iOnClick;
    }

    @NonNull
    @Override
    public CarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarHolder(LayoutInflater.from(mContext).inflate(R.layout.select_car_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CarHolder holder, int position) {
        UserCarInfoBean bean = mList.get(position);
        String num = StringUtils.isEmpty(bean.getNum()) ? "" : bean.getNum();
        holder.tv_car_num.setText(num);
        holder.tv_car_style.setText((StringUtils.isEmpty(bean.getBrandName()) ? "" : bean.getBrandName())
                + " " + (StringUtils.isEmpty(bean.getStyleName()) ? "" : bean.getStyleName()));
        boolean selected = !StringUtils.isEmpty(num) && num.equalsIgnoreCase(selectNum);
        holder.tv_car_num.setTextColor(Color.parseColor(selected ? "#0077ff" : "#333333"));
        holder.itemView.setOnClickListener(v -> {
            if (iOnClick != null) {
                iOnClick.iOnClickCar(num);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface IOnClick {
        void iOnClickCar(String vin);
    }

    class CarHolder extends RecyclerView.ViewHolder {
        TextView tv_car_num;
        TextView tv_car_style;

        CarHolder(@NonNull View itemView) {
            super(itemView);
            tv_car_num = itemView.findViewById(R.id.tv_car_num);
            tv_car_style = itemView.findViewById(R.id.tv_car_style);
        }
    }
}
