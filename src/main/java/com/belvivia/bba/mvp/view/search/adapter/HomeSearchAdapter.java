/*
 * Shows a list of strings in a RecyclerView, one home_search_item row each, and reports a tapped
 * row's text to up to two optional callbacks. Callers set the callbacks and supply data through
 * changeSearch. Each bind attaches a click handler that reads the current list at the bound
 * position.
 */
package com.belvivia.bba.mvp.view.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchAdapter extends RecyclerView.Adapter<HomeSearchAdapter.HomeSearchHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount is zero until changeSearch supplies a list. changeSearch
     * stores the caller's list reference as given.
     */
    private List<String> mList;
    private ItemClickListener itemClickListener;
    /**
     * This is the second callback for row taps. When both callbacks are set, it fires after
     * itemClickListener.
     */
    IOnSaveClick iOnSaveClick;

    public HomeSearchAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    class HomeSearchHolder extends RecyclerView.ViewHolder {
        private TextView tv_context;

        public HomeSearchHolder(View itemView) {
            super(itemView);
            tv_context = itemView.findViewById(R.id.tv_context);
        }
    }

    @Override
    public HomeSearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_search_item, parent, false);
        HomeSearchHolder holder = new HomeSearchHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(HomeSearchHolder holder, int position) {
        holder.tv_context.setText(mList.get(position));
        // Both callbacks receive the same row text, the item listener first. Either one may be
        // null and is then skipped.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(mList.get(position));
            }
            if (iOnSaveClick != null) {
                iOnSaveClick.iOnSaveClick(mList.get(position));
            }
        });
    }

    /**
     * Replaces the whole list and redraws every row. The list must not be null, because
     * getItemCount calls size on it.
     */
    public void changeSearch(List<String> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface ItemClickListener {
        void itemClick(String context);
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setiOnSaveClick(IOnSaveClick iOnSaveClick) {
        this.iOnSaveClick = iOnSaveClick;
    }

    public interface IOnSaveClick {
        void iOnSaveClick(String context);
    }
}
