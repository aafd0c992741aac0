/*
 * Shows a list of service categories as selectable labels and highlights at most one chosen item
 * by its position. A Boolean list kept in step with the category list holds the highlight;
 * changeTime seeds it from the "orderBy" value saved in SharedPreferencesHelper. A tap moves the
 * highlight and hands the category's value to the IChangeSelectData listener.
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
import com.belvivia.bba.bean.alone.ServiceCategory;
import com.belvivia.bba.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeTimeWorkAdapter extends RecyclerView.Adapter<HomeTimeWorkAdapter.HomeTimeHolder> {
    private List<ServiceCategory> mList = new ArrayList<>();
    /**
     * One flag per category at the same index; true draws the label in blue.
     */
    private List<Boolean> bList = new ArrayList<>();
    private Context mContext;
    IChangeSelectData iChangeSelectData;

    public HomeTimeWorkAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Turns every true flag to false at the same index, keeping the list's size and order, then
     * redraws.
     */
    public void resetSelect() {
        if (bList != null) {
            for (int i = 0; i < bList.size(); i++) {
                if (bList.get(i)) {
                    bList.remove(i);
                    bList.add(i, false);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Marks each category whose value equals the saved "orderBy" string, which defaults to "" when
     * none is saved; if several categories share that value, all of them start highlighted.
     */
    public void changeTime(List<ServiceCategory> lists) {
        this.mList = lists;
        bList.clear();
        String orderBy= (String)SharedPreferencesHelper.getInstance().getData("orderBy","");
        for (ServiceCategory b:lists) {
            if(orderBy.equals(b.getValue())){
                bList.add(true);
            }else{
                bList.add(false);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeTimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeTimeHolder(LayoutInflater.from(mContext).inflate(R.layout.home_time_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTimeHolder holder, int position) {
        holder.tv_title.setText(mList.get(position).getLabel()+ "");
        if (bList.get(position)) {
            holder.tv_title.setTextColor(Color.parseColor("#0077ff"));
        } else {
            holder.tv_title.setTextColor(Color.parseColor("#333333"));
        }
        holder.itemView.setOnClickListener(v -> {
            // Removing index i and adding at i replaces one flag in place; after the loop only the
            // tapped position is true. For example, with three items and a tap on 1 the flags
            // become false, true, false.
            for (int i = 0; i < bList.size(); i++) {
                bList.remove(i);
                if (i == position) {
                    bList.add(position, true);
                } else {
                    bList.add(i, false);
                }
            }
            // The listener gets the value before the redraw; this adapter does not save the choice
            // to preferences.
            if (iChangeSelectData != null)
                iChangeSelectData.iChangeSelect(mList.get(position).getValue());
            notifyDataSetChanged();
        });
    }

    class HomeTimeHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public HomeTimeHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public void setiChangeSelectData(IChangeSelectData iChangeSelectData) {
        this.iChangeSelectData = iChangeSelectData;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface IChangeSelectData {
        void iChangeSelect(String value);
    }
}
