/*
 * Shows brand names as a single-choice picker, with selection kept in bList, a Boolean list
 * parallel to mList. changeSelect marks rows by name, changeReset clears every mark, and a row
 * click leaves only the tapped row marked. Each bind colours a row from its flag, and a click
 * redraws all rows and passes the tapped brand to the listener.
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

public class ShowBrandAdapter extends RecyclerView.Adapter<ShowBrandAdapter.SelectBrandHolder>  {
    private Context mContext;
    private List<MapCarBrandBean> mList;
    /**
     * Matches mList by index, and onBindViewHolder reads bList.get(position), so it must hold at
     * least as many entries as mList whenever rows are bound.
     */
    private List<Boolean> bList;

    public ShowBrandAdapter(Context context) {
        mContext =context;
        mList = new ArrayList<>();
        bList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference and marks true each entry whose name equals type. For
     * example, type "B" over names A, B, C gives false, true, false. type must be non-null, and
     * every entry with a duplicate name is marked.
     */
    public void changeSelect(String type,List<MapCarBrandBean> list){
        this.mList = list;
        bList.clear();
        for(int i=0;i<mList.size();i++){
            if(type.equals(list.get(i).getName())){
                bList.add(i,true);
            }else{
                bList.add(i,false);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Keeps the current mList and clears every mark, so no row shows as selected.
     */
    public void changeReset(){
        bList.clear();
        for(int i=0;i<mList.size();i++){
            bList.add(i,false);
        }
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public SelectBrandHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.select_brand_item,parent,false);
        return new SelectBrandHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectBrandHolder holder, int position) {
        holder.tv_brand.setText(mList.get(position).getName()+"");
        if(bList.get(position)){
            holder.tv_brand.setTextColor(Color.parseColor("#0077ff"));
            holder.tv_brand.setBackground(mContext.getDrawable(R.drawable.shape_idea_select_item));
        }else{
            holder.tv_brand.setTextColor(Color.parseColor("#666666"));
            holder.tv_brand.setBackground(mContext.getDrawable(R.drawable.shape_idea_unselect_item));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing index i and then inserting at i replaces that one flag in place, so the
                // size stays fixed and only the clicked position ends up true.
                for (int i=0;i<bList.size();i++){
                    bList.remove(i);
                    if(i==position){
                        bList.add(i,true);
                    }else {
                        bList.add(i,false);
                    }
                }
                notifyDataSetChanged();
                // The listener is optional, and the selection still changes on screen without one.
                if(iOnClickSelect!=null){
                    iOnClickSelect.iOnClickSelectBrand(mList.get(position));
                }
            }
        });

    }

    IOnClickSelect iOnClickSelect;

    public void setiOnClickSelect(IOnClickSelect iOnClickSelect) {
        this.iOnClickSelect = iOnClickSelect;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public interface IOnClickSelect {
        void iOnClickSelectBrand(MapCarBrandBean brand);
    }

    class SelectBrandHolder extends RecyclerView.ViewHolder{
        TextView tv_brand;
        public SelectBrandHolder(@NonNull View itemView) {
            super(itemView);
            tv_brand = itemView.findViewById(R.id.tv_brand);
        }
    }
}
