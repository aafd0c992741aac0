/*
 * Renders service categories as a single-select row of chips in a RecyclerView, with the first
 * category selected at start. selects runs parallel to categories. A tap sets only the tapped
 * index true, sends that category's value to IOnClick, and redraws all items so the previous
 * choice loses its highlight.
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
import com.belvivia.bba.bean.alone.ServiceCategory;

import java.util.ArrayList;
import java.util.List;

public class AloneServiceSetAdapter extends RecyclerView.Adapter<AloneServiceSetAdapter.AloneServiceSetHolder> {

    private Context mContext;
    private List<ServiceCategory> categories;
    private List<Boolean> selects;
    IOnClick iOnClick;
    public AloneServiceSetAdapter(List<ServiceCategory> categories, Context mContext) {
        this.categories = categories;
        this.mContext = mContext;
        selects = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            // With an empty category list nothing is selected; otherwise index 0 is the initial
            // choice.
            if(i == 0){
                selects.add(true);
            }else {
                selects.add(false);
            }
        }
    }

    @NonNull
    @Override
    public AloneServiceSetAdapter.AloneServiceSetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AloneServiceSetHolder(LayoutInflater.from(mContext).inflate(R.layout.alone_service_set_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AloneServiceSetAdapter.AloneServiceSetHolder holder, int position) {
        // Both looks are set explicitly because recycled holders may carry the other state.
        if(selects.get(position)){
            holder.tv_select.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_idea_select_item));
            holder.tv_select.setTextColor(Color.parseColor("#0077FF"));
        }else {
            holder.tv_select.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_idea_unselect_item));
            holder.tv_select.setTextColor(Color.parseColor("#637280"));
        }

        holder.tv_select.setText(""+categories.get(position).getLabel());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each pass removes index i and reinserts at that same index, so the size never
                // changes and the loop ends with only position true. For example, tapping item 2
                // of three gives false, false, true.
                for (int i = 0; i < selects.size(); i++) {
                    selects.remove(i);
                    if(i == position){
                        selects.add(position,true);
                    }else {
                        selects.add(i,false);
                    }
                }

                if(iOnClick != null){
                    iOnClick.iOnClickSearch(categories.get(position).getValue());
                }
                // A full refresh is needed because the previously selected item, wherever it was,
                // must be rebound as unselected.
                notifyDataSetChanged();
            }
        });
    }

    public void setiOnClick(IOnClick iOnClick) {
        this.iOnClick = iOnClick;
    }

    public interface IOnClick{

        void iOnClickSearch(String value);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class AloneServiceSetHolder extends RecyclerView.ViewHolder {

        TextView tv_select;

        public AloneServiceSetHolder(@NonNull View itemView) {
            super(itemView);

            tv_select = itemView.findViewById(R.id.tv_select);
        }
    }
}
