/*
 * Shows time slots labelled "low — high" from GetDateTimeBean items, where only slots marked as
 * appointable can be picked. setChangeGroup swaps in the data and resets a parallel list of
 * selection flags. onBindViewHolder colours each row by its flag and availability. A click on an
 * appointable row moves the single selection there, redraws the list, and passes the row's label
 * to the IOnClickGroup listener.
 */
package com.belvivia.bba.mvp.view.groundpush.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.groundpush.bean.GetDateTimeBean;
import com.belvivia.bba.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间列表
 */
public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.GroupOrTimeHolder>{

    private Context mContext;
    private List<GetDateTimeBean> searchNumBean;
    private List<Boolean> groupList;
    IOnClickGroup iOnClickGroup;

    public TimeAdapter(Context context){
        this.mContext = context;
        groupList = new ArrayList<>();
        groupList.clear();
        // Empty default, so getItemCount returns 0 before setChangeGroup is first called.
        searchNumBean = new ArrayList<>();
    }

    /**
     * Stores the caller's list and resets groupList to one unselected flag per item, so no
     * earlier selection carries over to the new list.
     */
    public void setChangeGroup(List<GetDateTimeBean> strings){
        this.searchNumBean = strings;
        groupList.clear();
        for (int i = 0; i < searchNumBean.size(); i++) {
            groupList.add(false);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupOrTimeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupOrTimeHolder(LayoutInflater.from(mContext).inflate(R.layout.time_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupOrTimeHolder holder, int position) {

        // For example, low "09:00" and high "10:00" give "09:00 — 10:00", and the click listener
        // reports this same string.
        String format = searchNumBean.get(position).getTimeLowRange()+ " \u2014 "+searchNumBean.get(position).getTimeHignRange();
        holder.tv_title.setText(format);

        // Both branches set a click listener, so a recycled holder never keeps the handler of a
        // row it showed before.
        if (searchNumBean.get(position).isCanAppoint()){
            if (groupList.get(position)){
                holder.tv_title.setTextColor(Color.parseColor("#0077FF"));
                holder.tv_title.setBackground(ContextCompat.getDrawable(mContext,R.drawable.group_or_time_bg));
            }else {
                holder.tv_title.setTextColor(Color.parseColor("#333333"));
                holder.tv_title.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_idea_unselect_item));
            }

            // The clicked flag is forced true and any other true flag is cleared, so a second
            // click on the chosen slot keeps it chosen.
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
                // Here the list is redrawn before the listener is told, unlike the car list, which
                // notifies the listener first.
                notifyDataSetChanged();
                if (null != iOnClickGroup) {
                    iOnClickGroup.iOnClickSelectGroup(""+format);
                }
            });

        }else {

            // Unavailable slots are greyed and their clicks only show a toast. Their flag is never
            // set, so they cannot become the selection.
            holder.tv_title.setTextColor(Color.parseColor("#999999"));
            holder.tv_title.setBackground(ContextCompat.getDrawable(mContext,R.drawable.search_bg));
            holder.itemView.setOnClickListener(view -> {
                ToastUtils.showMessage("该门店将该时间段设置为不可约，请咨询管理员");
            });
        }

    }

    public void setiOnClickGroup(IOnClickGroup iOnClickGroup) {
        this.iOnClickGroup = iOnClickGroup;
    }

    public interface IOnClickGroup {
        void iOnClickSelectGroup(String title);
    }

    @Override
    public int getItemCount() {
        return searchNumBean.size();
    }

    class GroupOrTimeHolder extends RecyclerView.ViewHolder{
        private TextView tv_title;
        public GroupOrTimeHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
