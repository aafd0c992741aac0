/*
 * Shows car items as a multi-choice picker whose selection is kept on each CarBrandBean's own
 * select flag, not in the adapter. changeSelect swaps in the caller's list and changeReset clears
 * every flag. A row click toggles that row's flag, recounts the selected items and reports the
 * list and the count to the listener before redrawing.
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
import com.belvivia.bba.bean.main.CarBrandBean;

import java.util.ArrayList;
import java.util.List;

public class ShowCarmileAdapter extends RecyclerView.Adapter<ShowCarmileAdapter.SelectBrandHolder>  {
    private Context mContext;
    private List<CarBrandBean> mList;


    /**
     * Holds one entry per selected item and is rebuilt on each click, so its size is the selected
     * count passed to the listener.
     */
    private List<Integer> ml =new ArrayList<>();

    public ShowCarmileAdapter(Context context) {
        mContext =context;
        mList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list by reference, so flags toggled here are visible to the caller, and
     * flags already set on the beans show as selected.
     */
    public void changeSelect(List<CarBrandBean> list){
        this.mList = list;
        ml.clear();
        notifyDataSetChanged();
    }
    /**
     * Writes false into each bean, which also changes the caller's objects because the list is
     * shared.
     */
    public void changeReset(){
        ml.clear();
        for (CarBrandBean carBrandBean : mList) {
            carBrandBean.setSelect(false);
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
    public void onBindViewHolder(@NonNull SelectBrandHolder holder, final int position) {
        holder.tv_brand.setText(mList.get(position).getLabel()+"");
        if(mList.get(position).isSelect()){
            holder.tv_brand.setTextColor(Color.parseColor("#0077ff"));
            holder.tv_brand.setBackground(mContext.getDrawable(R.drawable.shape_idea_select_item));
        }else{
            holder.tv_brand.setTextColor(Color.parseColor("#666666"));
            holder.tv_brand.setBackground(mContext.getDrawable(R.drawable.shape_idea_unselect_item));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mList.get(position).isSelect()){
                    mList.get(position).setSelect(false);
                }else{
                    mList.get(position).setSelect(true);
                }
                // Recounts from scratch after the toggle. For example, with three items where the
                // first and third are selected, ml ends with two entries and the listener gets 2.
                ml.clear();
                for (CarBrandBean carBrandBean : mList) {
                    if(carBrandBean.isSelect()){
                        ml.add(1);
                    }
                }
                if(iOnClickSelect!=null){
                    iOnClickSelect.iOnClickSelectBrand(mList,ml.size());
                }
                notifyDataSetChanged();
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
        void iOnClickSelectBrand(List<CarBrandBean> list,int ii);
    }

    class SelectBrandHolder extends RecyclerView.ViewHolder{
        TextView tv_brand;
        public SelectBrandHolder(@NonNull View itemView) {
            super(itemView);
            tv_brand = itemView.findViewById(R.id.tv_brand);
        }
    }
}
