/*
 * Binds a list of ProcessSiveTempLetBean to sive_tain_item rows, showing each step's number, name,
 * kind, photo count and recorded status. A tapped row's bean is reported through IOnItemClick.
 * Data comes in only through ChangeAloneTitle, which swaps both lists and redraws every row.
 */
package com.belvivia.bba.mvp.view.intensivetain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.processsive.ProcessSiveTempLetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps of a maintenance order: name, standard or custom, done or open, and how many photo slots
 * hold pictures. A tap hands the step on to open it.
 */
public class SiveTainAdapter extends RecyclerView.Adapter<SiveTainAdapter.SiveHolder> {

    private Context context;
    /**
     * Both lists start empty, so the adapter shows no rows before ChangeAloneTitle is called.
     */
    private List<ProcessSiveTempLetBean> list = new ArrayList<>();
    private List<Integer> picList = new ArrayList<>();
    private IOnItemClick iOnItemClick;

    public SiveTainAdapter(Context context) {
        this.context = context;
    }

    /**
     * picList holds, by step position, the number of photo slots with pictures.
     */
    public void ChangeAloneTitle(List<ProcessSiveTempLetBean> list, List<Integer> picList) {
        // The given lists are kept by reference, not copied, and null becomes an empty list so
        // getItemCount and the picture lookup never see null.
        this.list = list == null ? new ArrayList<>() : list;
        this.picList = picList == null ? new ArrayList<>() : picList;
        notifyDataSetChanged();
    }

    public void setIOnClickItem(IOnItemClick iOnItemClick) {
        this.iOnItemClick = iOnItemClick;
    }

    @NonNull
    @Override
    public SiveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SiveHolder(LayoutInflater.from(context).inflate(R.layout.sive_tain_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SiveHolder holder, int position) {
        ProcessSiveTempLetBean bean = list.get(position);
        // Numbers start at 1 and follow the row's position.
        holder.tv_index.setText(String.valueOf(position + 1));
        holder.tv_title.setText(bean.getName());
        holder.tv_type.setText(bean.isStandardOrNot() ? "标准工序" : "自定义工序");
        // picList may be shorter than the step list; a step with no entry counts as 0, and 0
        // leaves the count blank. Example: picList [2] gives the first row a count of 2 and every
        // other row none.
        int pictures = position < picList.size() ? picList.get(position) : 0;
        holder.tv_num.setText(pictures > 0 ? pictures + "组图片" : "");
        // Both branches set text and colour, so a recycled row never keeps the other state's
        // colour.
        if (bean.isAnswered()) {
            holder.tv_status.setText("已记录");
            holder.tv_status.setTextColor(Color.parseColor("#00CB00"));
        } else {
            holder.tv_status.setText("未记录");
            holder.tv_status.setTextColor(Color.parseColor("#F64458"));
        }
        // The listener field is read at tap time, so one set after binding still applies; with
        // none set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (iOnItemClick != null) {
                iOnItemClick.iOnItemClickListener(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class SiveHolder extends RecyclerView.ViewHolder {
        TextView tv_index;
        TextView tv_title;
        TextView tv_type;
        TextView tv_num;
        TextView tv_status;

        SiveHolder(@NonNull View itemView) {
            super(itemView);
            tv_index = itemView.findViewById(R.id.tv_index);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }

    public interface IOnItemClick {
        void iOnItemClickListener(ProcessSiveTempLetBean bean);
    }
}
