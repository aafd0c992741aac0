/*
 * Shows a list of record names as tappable tags and keeps at most one of them selected. Selection
 * is held as an adapter position in isCheck, and each bind restyles its row from that list. A tap
 * updates isCheck, refreshes every row so the old selection loses its style, and then passes the
 * tapped name to the registered IOnClickTake.
 */
package com.belvivia.bba.mvp.view.customrecord.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.custrecord.RecordTempBean;

import java.util.ArrayList;
import java.util.List;

public class CustomMostSiveAdapter extends RecyclerView.Adapter<CustomMostSiveAdapter.MyCustomerSiveViewHolder> {

    private List<RecordTempBean> list;
    private Context context;

    public CustomMostSiveAdapter(Context context, List<RecordTempBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyCustomerSiveViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_most_sive_adapter, viewGroup, false);
        return new MyCustomerSiveViewHolder(view);
    }

    /**
     * Swaps in a new list and rebinds all rows; isCheck is not cleared, so the stored selected
     * position carries over to whatever item now sits at that index.
     */
    public void changeDate(List<RecordTempBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private int mSelectedPos = -1;
    /**
     * Holds the selected adapter position; a tap on an unselected row clears it before adding, so
     * it never holds more than one entry.
     */
    private ArrayList<Integer> isCheck = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull MyCustomerSiveViewHolder holder, final int position) {
        // With an empty list getItemCount is zero, so this guard only matters if the list shrinks
        // between counting and binding.
        if (list.size() > 0) {
            holder.tv.setText(list.get(position).getName());
            // Styling is set in both branches because holders are recycled and would otherwise
            // keep the look of the row they last showed.
            if (isCheck.contains(position)) {
                holder.tv.setTextColor(Color.parseColor("#0077ff"));
                holder.tv.setBackgroundResource(R.drawable.shape_sive_select);
            } else {
                holder.tv.setTextColor(Color.parseColor("#333333"));
                holder.tv.setBackgroundResource(R.drawable.shape_sive_unselect);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isCheck.contains(position)) {
                        holder.tv.setTextColor(Color.parseColor("#333333"));
                        holder.tv.setBackgroundResource(R.drawable.shape_sive_unselect);
                    } else {
                        isCheck.clear();
                        isCheck.add(position);
                        holder.tv.setTextColor(Color.parseColor("#0077ff"));
                        holder.tv.setBackgroundResource(R.drawable.shape_sive_select);
                    }

                    // Rebinding everything is what turns the previously selected row back to the
                    // unselected style, since only the tapped holder is restyled directly above.
                    notifyDataSetChanged();

                    // The name is reported on every tap, whether the row was newly selected or
                    // already selected.
                    if (iOnClickTake != null) {
                        iOnClickTake.iOnClickSure(list.get(position).getName());
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyCustomerSiveViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;

        public MyCustomerSiveViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }

    IOnClickTake iOnClickTake;

    public void setiOnClickTake(IOnClickTake iOnClickTake) {
        this.iOnClickTake = iOnClickTake;
    }

    public interface IOnClickTake {

        void iOnClickSure(String name);
    }

}
