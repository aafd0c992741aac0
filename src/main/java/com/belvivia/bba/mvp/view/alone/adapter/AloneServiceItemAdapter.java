/*
 * Lists services as multi-select chips in a RecyclerView. Each tap toggles one flag in selects, a
 * list parallel to serviceByCategories that starts all false. After every toggle the adapter
 * gathers all currently selected entries in list order and passes them to IOnClickService. It then
 * rebinds only the tapped item.
 */
package com.belvivia.bba.mvp.view.alone.adapter;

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
import com.belvivia.bba.bean.alone.AloneNewBean;

import java.util.ArrayList;
import java.util.List;

public class AloneServiceItemAdapter extends RecyclerView.Adapter<AloneServiceItemAdapter.AloneServiceItemHolder> {
    private Context mContext;
    private List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> serviceByCategories;
    /**
     * Holds one flag per service entry, index for index; its size is fixed at construction from
     * the list it was given.
     */
    private List<Boolean> selects;
    IOnClickService iOnClickService;

    public AloneServiceItemAdapter(List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> serviceByCategories, Context mContext) {
        this.serviceByCategories = serviceByCategories;
        this.mContext = mContext;
        selects = new ArrayList<>();
        for (int i = 0; i < serviceByCategories.size(); i++) {
            selects.add(false);
        }
    }

    @NonNull
    @Override
    public AloneServiceItemAdapter.AloneServiceItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AloneServiceItemHolder(LayoutInflater.from(mContext).inflate(R.layout.alone_service_item_select,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AloneServiceItemHolder holder, int position) {
        // Background and text color are set in both branches because holders are recycled and may
        // still show the previous item's look.
        if(selects.get(position)){
            holder.tv_select.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_idea_select_item));
            holder.tv_select.setTextColor(Color.parseColor("#0077FF"));
        }else {
            holder.tv_select.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_idea_unselect_item));
            holder.tv_select.setTextColor(Color.parseColor("#637280"));
        }

        // The label is the first service's name followed by its code in full-width brackets. Each
        // entry's service list must hold at least one element, or get(0) throws.
        holder.tv_select.setText(""+serviceByCategories.get(position).getServiceBaseEntityList().get(0).getName()+"（"+serviceByCategories.get(position).getServiceBaseEntityList().get(0).getSn()+"）");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removing and then inserting at the same index replaces the flag in place,
                // keeping selects the same length as the data.
                if(selects.get(position)){
                    selects.remove(position);
                    selects.add(position,false);
                }else {
                    selects.remove(position);
                    selects.add(position,true);
                }

                // A new list is built on each tap, so the listener receives every selected entry,
                // not just the tapped one. Deselecting the last selected item sends an empty list.
                List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> bean = new ArrayList<>();
                for (int i = 0; i < serviceByCategories.size(); i++) {
                    if(selects.get(i)){
                        bean.add(serviceByCategories.get(i));
                    }
                }

                if(iOnClickService != null){
                    iOnClickService.iOnClickSelectService(bean);
                }

                // Only this item is rebound, since no other flag changed.
                notifyItemChanged(position);
            }
        });
    }

    public void setiOnClickService(IOnClickService iOnClickService) {
        this.iOnClickService = iOnClickService;
    }

    public interface IOnClickService{
        void iOnClickSelectService(List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> select);
    }

    @Override
    public int getItemCount() {
        return serviceByCategories.size();
    }

    class AloneServiceItemHolder extends RecyclerView.ViewHolder {

        TextView tv_select;

        public AloneServiceItemHolder(@NonNull View itemView) {
            super(itemView);
            tv_select = itemView.findViewById(R.id.tv_select);
        }
    }
}
