/*
 * Shows a list of a user's cars, one row per UserCarInfoBean, with a brand icon, a count and a
 * "brand-style" label, and keeps at most one row selected. changeGroup swaps in the data and
 * resets a parallel list of Boolean flags. onBindViewHolder paints each row from its flag. A row
 * click moves the selection, reports the car's ids to the IOnClickCar listener if one is set, and
 * redraws the list.
 */
package com.belvivia.bba.mvp.view.groundpush.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.ground.UserCarInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型列表
 */
public class ServiceCarInfoAdapter extends RecyclerView.Adapter<ServiceCarInfoAdapter.ServiceCarInfoHolder>{

    private Context mContext;
    private List<UserCarInfoBean> infoBeans = new ArrayList<>();
    /**
     * Selection flags kept index-for-index with infoBeans. Only changeGroup changes the size of
     * the list, and it makes it equal to infoBeans, so get(position) stays in range.
     */
    private List<Boolean> groupList;
    IOnClickCar iOnClickCar;

    public ServiceCarInfoAdapter(Context context){
        this.mContext = context;
        groupList = new ArrayList<>();
    }

    public void changeGroup(List<UserCarInfoBean> carInfoBeans){
        // Keeps the caller's list itself rather than a copy, so later edits the caller makes to it
        // show up here.
        this.infoBeans = carInfoBeans;
        groupList.clear();
        for (int i = 0; i < carInfoBeans.size(); i++) {
            groupList.add(false);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ServiceCarInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceCarInfoHolder(LayoutInflater.from(mContext).inflate(R.layout.service_car_info_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceCarInfoHolder holder, int position) {

        if (groupList.get(position)){
            holder.itemView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.group_or_time_bg));
        }else {
            holder.itemView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_idea_unselect_item));
        }

        // The brand names are tested in order, and the first one whose text appears inside
        // brandName decides the icon, so a name containing two of them gets the earlier icon. The
        // mini case needs an exact match, anything unmatched gets brand_no, and brandName must be
        // non-null.
        String brandName = infoBeans.get(position).getBrandName();
        if (brandName.contains(""+mContext.getString(R.string.bc))){
            holder.iv_brand.setImageResource(R.mipmap.bc_icon);
        }else if (brandName.contains(""+mContext.getString(R.string.ad))){
            holder.iv_brand.setImageResource(R.mipmap.ad_icon);
        }else if (brandName.contains(""+mContext.getString(R.string.bm))){
            holder.iv_brand.setImageResource(R.mipmap.bm_icon);
        }else if (brandName.contains(""+mContext.getString(R.string.dz))){
            holder.iv_brand.setImageResource(R.mipmap.dz_icon);
        }else if (brandName.contains(""+mContext.getString(R.string.bsj))){
            holder.iv_brand.setImageResource(R.mipmap.bsj_icon);
        }else if ((""+mContext.getString(R.string.mn)).equals(brandName)){
            holder.iv_brand.setImageResource(R.mipmap.mini_icon);
        }else {
            holder.iv_brand.setImageResource(R.mipmap.brand_no);
        }

        holder.tv_num.setText(""+ infoBeans.get(position).getNum());
        holder.tv_style.setText(infoBeans.get(position).getBrandName()+"-"+infoBeans.get(position).getStyleName());

        // The lambda captures position as it was at bind time. The loop forces the clicked flag
        // true and clears any other true flag, so clicking a selected row keeps it selected. For
        // example, flags [false, true, false] with row 2 clicked become [false, false, true].
        holder.itemView.setOnClickListener(view -> {
            for (int i = 0; i < groupList.size(); i++) {
                if (i == position) {
                    if (!groupList.get(position)){
                        groupList.remove(position);
                        groupList.add(position,true);
                    }
                } else if (groupList.get(i)) {
                    groupList.remove(i);
                    groupList.add(i,false);
                }
            }
            if (null != iOnClickCar) {
                // Passes the brand id, style id, record id and the same "brand-style" text shown
                // in tv_style.
                iOnClickCar.iOnClickCarNext(infoBeans.get(position).getBrandId(),infoBeans.get(position).getStyleId(),
                        infoBeans.get(position).getId(),infoBeans.get(position).getBrandName()+"-"+infoBeans.get(position).getStyleName());
            }
            // Redraws every row, so the old row loses the highlight background as the new one
            // gains it.
            notifyDataSetChanged();
        });
    }

    public void setiOnClickCar(IOnClickCar iOnClickCar) {
        this.iOnClickCar = iOnClickCar;
    }

    public interface IOnClickCar {
        void iOnClickCarNext(int brandId, int styleId, int infoId,String brandName);
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    class ServiceCarInfoHolder extends RecyclerView.ViewHolder{
        private ImageView iv_brand;
        private TextView tv_num,tv_style;
        public ServiceCarInfoHolder(@NonNull View itemView) {
            super(itemView);
            iv_brand = itemView.findViewById(R.id.iv_brand);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_style = itemView.findViewById(R.id.tv_style);
        }
    }
}
