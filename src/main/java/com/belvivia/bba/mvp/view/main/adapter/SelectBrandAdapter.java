/*
 * Shows car brand names as chips where one brand at a time can be highlighted. A Boolean list kept
 * aligned with the brand list holds the highlight; changeSelect and changeReset rebuild it and a
 * tap rewrites it. Tapped brands are passed to the IOnClickSelect listener.
 */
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
import com.belvivia.bba.bean.main.MapCarBrandBean;

import java.util.ArrayList;
import java.util.List;

public class SelectBrandAdapter extends RecyclerView.Adapter<SelectBrandAdapter.SelectBrandHolder> {
    private List<MapCarBrandBean> mList;
    private Context mContext;
    /**
     * Selection flag per brand, same indexes as mList; onBindViewHolder reads it, so it must be as
     * long as mList.
     */
    private List<Boolean> bList;
    IOnClickSelect iOnClickSelect;

    public SelectBrandAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
        bList = new ArrayList<>();
    }

    /**
     * Marks each brand whose name equals s_car; s_car must be non-null because equals is called on
     * it.
     */
    public void changeSelect(String s_car, List<MapCarBrandBean> list_car) {
        this.mList = list_car;
        bList.clear();
        for (int i = 0; i < list_car.size(); i++) {
            if (s_car.equals(list_car.get(i).getName())) {
                bList.add(i, true);
            } else {
                bList.add(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the flags as all false with the length of the current brand list, so every chip
     * shows unselected.
     */
    public void changeReset() {
        bList.clear();
        for (int i = 0; i < mList.size(); i++) {
            bList.add(i, false);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SelectBrandHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectBrandHolder(LayoutInflater.from(mContext).inflate(R.layout.select_brand_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectBrandHolder holder, int position) {
        holder.tv_brand.setText(mList.get(position).getName() + "");

        // Selected chips get blue text and the selected background; the rest get grey text and the
        // unselected background.
        holder.tv_brand.setTextColor(Color.parseColor(bList.get(position) ? "#0077ff" : "#666666"));
        holder.tv_brand.setBackground(bList.get(position) ? mContext.getDrawable(R.drawable.shape_idea_select_item) : mContext.getDrawable(R.drawable.shape_idea_unselect_item));

        holder.itemView.setOnClickListener(v -> {
            // Replaces each flag in place, leaving true only at the tapped position; the chips
            // redraw before the listener hears of the tap.
            for (int i = 0; i < bList.size(); i++) {
                bList.remove(i);
                //加上新的
                bList.add(i, position == i);
            }
            notifyDataSetChanged();
            if (iOnClickSelect != null)
                iOnClickSelect.iOnClickSelectBrand(mList.get(position));
        });
    }

    class SelectBrandHolder extends RecyclerView.ViewHolder {
        TextView tv_brand;

        public SelectBrandHolder(@NonNull View itemView) {
            super(itemView);
            tv_brand = itemView.findViewById(R.id.tv_brand);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface IOnClickSelect {
        void iOnClickSelectBrand(MapCarBrandBean brandBean);
    }

    public void setiOnClickSelect(IOnClickSelect iOnClickSelect) {
        this.iOnClickSelect = iOnClickSelect;
    }
}
