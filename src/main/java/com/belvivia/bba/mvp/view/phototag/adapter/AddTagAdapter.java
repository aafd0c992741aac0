/*
 * Shows a list of tag beans in a RecyclerView, one TextView row per bean with the bean's tag text.
 * changeTagData swaps in a whole new list and redraws every row, and tapping a row hands that
 * row's tag string to the optional ItemClickListener.
 */
package com.belvivia.bba.mvp.view.phototag.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.greendao.AddTagBean;

import java.util.ArrayList;
import java.util.List;

public class AddTagAdapter extends RecyclerView.Adapter<AddTagAdapter.TagViewHolder> {

    private Context mContext;
    private List<AddTagBean> tagBeans;
    private ItemClickListener itemClickListener;

    public AddTagAdapter(Context context){
        this.mContext = context;
        // Starts with an empty list, so getItemCount returns 0 until changeTagData is called.
        this.tagBeans = new ArrayList<>();

    }

    public void changeTagData(List<AddTagBean> tagBeans){
        // Keeps the caller's list reference as is, so later changes to that list show up only
        // after another notify call.
        this.tagBeans = tagBeans;
        notifyDataSetChanged();
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        AddTagAdapter.TagViewHolder holder = new AddTagAdapter.TagViewHolder(LayoutInflater.from(mContext).inflate(R.layout.add_tag_adapter, parent,false));


        return holder;
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int i) {
        holder.tv_context.setText(tagBeans.get(i).getTag());
        // The row's listener is replaced on every bind, and while no ItemClickListener is set,
        // taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener!=null){
                itemClickListener.itemClick(tagBeans.get(i).getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagBeans.size();
    }


    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tv_context;

        public TagViewHolder(View itemView) {
            super(itemView);
            tv_context = itemView.findViewById(R.id.tv_context);
        }
    }

    /**
     * Receives the tapped row's tag text, taken from getTag of the bean at that position.
     */
    public interface ItemClickListener{
        void itemClick(String context);
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
