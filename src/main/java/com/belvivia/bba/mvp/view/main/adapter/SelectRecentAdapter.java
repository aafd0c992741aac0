/*
 * Lists recent task groups, each with a title and a grid of its tasks, and tracks which tasks the
 * user has picked per group. The picks live in a caller-supplied map from group title to chosen
 * tasks; each bind gives the group's grid adapter that group's current picks. Add and remove taps
 * from the grid adapter edit the map in place, and getTaskItemList returns it.
 */
package com.belvivia.bba.mvp.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.crm.RecentTaskBean;
import com.belvivia.bba.bean.main.MAINTAINBean;
import com.belvivia.bba.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectRecentAdapter extends RecyclerView.Adapter<SelectRecentAdapter.MyViewHolder> {

    private Context context;
    private List<RecentTaskBean> recentTaskBeans;

    /**
     * Chosen tasks per group title; must be set through setSelectTask before the first bind, since
     * binding calls get on it without a null check.
     */
    public HashMap<String, List<MAINTAINBean>> selectList;

    public SelectRecentAdapter(Context context, List<RecentTaskBean> recentTaskBeans) {
        this.context = context;
        this.recentTaskBeans = recentTaskBeans;
    }

    /**
     * Keeps the caller's map itself, so later picks also change the caller's map, and redraws
     * every group.
     */
    public void setSelectTask(HashMap<String, List<MAINTAINBean>> selectList) {
        this.selectList = selectList;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.select_recent_task_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        String title = recentTaskBeans.get(position).getTitle();
        // Only these three titles get a label; any other title leaves the text from the holder's
        // previous bind.
        if ("MAINTAIN".equals(title)) {
            holder.tv_title.setText("维修");
        } else if ("COSMETIC".equals(title)) {
            holder.tv_title.setText("洗美");
        } else if ("DETECTION".equals(title)) {
            holder.tv_title.setText("检测");
        }

        List<MAINTAINBean> serviceTask = recentTaskBeans.get(position).getServiceTask();

        // A new grid adapter is made on every bind, seeded with this group's entry from the map,
        // which is null when nothing has been chosen.
        GridViewTaskAdapter adapter = new GridViewTaskAdapter(serviceTask, context, selectList.get(title));
        holder.gv_task.setAdapter(adapter);

        adapter.setOnItemClcikListener(new GridViewTaskAdapter.OnItemClcikListener() {
            @Override
            public void onItemAddClick(MAINTAINBean item, String title) {

                List<MAINTAINBean> listBeans = selectList.get(title);
                if (listBeans == null) {
                    listBeans = new ArrayList<>();
                }

                listBeans.add(item);
                selectList.put(title, listBeans);
            }

            @Override
            public void onItemRemoveClick(MAINTAINBean item, String title) {

                // If no list exists under the title, the key ends up mapped to null.
                List<MAINTAINBean> listBeans = selectList.get(title);
                if (listBeans != null) {
                    listBeans.remove(item);
                }
                selectList.put(title, listBeans);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recentTaskBeans.size();
    }

    /**
     * 获取列表
     */
    public HashMap<String, List<MAINTAINBean>> getTaskItemList() {
        if (selectList != null)
            return selectList;
        else
            return new HashMap<>();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private MyGridView gv_task;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            gv_task = itemView.findViewById(R.id.gv_task);
        }
    }
}
