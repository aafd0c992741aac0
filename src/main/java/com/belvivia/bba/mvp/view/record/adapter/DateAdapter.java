/*
 * Shows a list of HomeColorBean entries as text rows and passes the tapped entry to one optional
 * callback. changeData swaps in a whole new list and redraws every row. The callback is read at
 * tap time, so it may be set before or after the data arrives.
 */
package com.belvivia.bba.mvp.view.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.main.HomeColorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of the date dialog (the periods the server offers), one label per row; a tap reports
 * the choice.
 */
public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateHolder> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before the first changeData. The list passed in is kept
     * as is, not copied, so later changes to it show only after another notify.
     */
    private List<HomeColorBean> mList;
    IOnClickSelect iOnClickSelect;

    public DateAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    public void changeData(List<HomeColorBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DateHolder(LayoutInflater.from(mContext).inflate(R.layout.date_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DateHolder holder, int position) {
        // The + "" turns any label into text, so a null label shows as "null".
        holder.tv_date.setText(mList.get(position).getLabel() + "");
        // A new listener is set on each bind and replaces the one left from the row's previous
        // entry.
        holder.itemView.setOnClickListener(v -> {
            if (iOnClickSelect != null) {
                iOnClickSelect.iOnClickSelect(mList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setiOnClickSelect(IOnClickSelect iOnClickSelect) {
        this.iOnClickSelect = iOnClickSelect;
    }

    public interface IOnClickSelect {
        void iOnClickSelect(HomeColorBean value);
    }

    class DateHolder extends RecyclerView.ViewHolder {
        TextView tv_date;

        public DateHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
