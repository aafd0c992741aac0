package com.belvivia.bba.mvp.view.maintain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.alone.AloneTitleBean;
import com.belvivia.bba.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the inspection order: one per inspection item with its name, its number of checks and
 * whether it was submitted. A tap hands the item on to open its form.
 */
public class AloneAdapter extends RecyclerView.Adapter<AloneAdapter.AloneHolder> {

    private Context context;
    private int workBaseId;
    private List<AloneTitleBean> list = new ArrayList<>();
    private IOnClickItem iOnClickItem;

    public AloneAdapter(Context context, int workBaseId) {
        this.context = context;
        this.workBaseId = workBaseId;
    }

    public void ChangeAloneTitle(List<AloneTitleBean> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setIOnClickItem(IOnClickItem iOnClickItem) {
        this.iOnClickItem = iOnClickItem;
    }

    @NonNull
    @Override
    public AloneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AloneHolder(LayoutInflater.from(context).inflate(R.layout.alone_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AloneHolder holder, int position) {
        AloneTitleBean bean = list.get(position);
        holder.tv_index.setText(String.valueOf(position + 1));
        holder.tv_title.setText(bean.getToSystemDesc());
        holder.tv_num.setText(bean.getItemAmount() + "项");
        // The order screen writes this file for every item the server reports as submitted.
        String submitMark = FileUtils.readFromSdCard(Environment.getExternalStorageDirectory() + "/Alone/",
                workBaseId + "Alone" + bean.getQuestionToSystemId() + "submit");
        if (bean.isIfSubmit() || (submitMark != null && submitMark.contains("提交成功"))) {
            holder.tv_status.setText("已提交");
            holder.tv_status.setTextColor(Color.parseColor("#00CB00"));
        } else {
            holder.tv_status.setText("未检测");
            holder.tv_status.setTextColor(Color.parseColor("#F64458"));
        }
        holder.itemView.setOnClickListener(v -> {
            if (iOnClickItem != null) {
                iOnClickItem.iOnClickItem(holder.getAdapterPosition(), bean.getToSystemDesc(),
                        bean.getQuestionToSystemId(), bean.getItemAmount());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class AloneHolder extends RecyclerView.ViewHolder {
        TextView tv_index;
        TextView tv_title;
        TextView tv_num;
        TextView tv_status;

        AloneHolder(@NonNull View itemView) {
            super(itemView);
            tv_index = itemView.findViewById(R.id.tv_index);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }

    public interface IOnClickItem {
        /**
         * position in the list, the item's name, its system id and its number of checks.
         */
        void iOnClickItem(int position, String title, String toSystem, int point);
    }
}
