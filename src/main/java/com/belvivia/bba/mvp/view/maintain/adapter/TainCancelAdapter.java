package com.belvivia.bba.mvp.view.maintain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.maintain.CancelWorkBean;

import java.util.List;

/**
 * The services of an order that can be cancelled, one to pick. Picking one tells the listener
 * which service it is and whether it is the only one, in which case the whole order goes.
 */
public class TainCancelAdapter extends RecyclerView.Adapter<TainCancelAdapter.CancelHolder> {

    private Context context;
    private List<CancelWorkBean> list;
    private int selectPosition = -1;
    private IOnClick iOnClick;

    public TainCancelAdapter(Context context, List<CancelWorkBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setiOnClick(IOnClick iOnClick) {
        this.iOnClick = iOnClick;
    }

    @NonNull
    @Override
    public CancelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CancelHolder(LayoutInflater.from(context).inflate(R.layout.tain_cancel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CancelHolder holder, int position) {
        CancelWorkBean bean = list.get(position);
        holder.tv_name.setText(bean.getServiceBaseName());
        boolean selected = position == selectPosition;
        holder.iv_check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.tv_name.setTextColor(Color.parseColor(selected ? "#0077FF" : "#333333"));
        holder.itemView.setOnClickListener(v -> {
            selectPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (iOnClick != null) {
                iOnClick.iCancelOnClickListener(bean.getReceiveVariantId(), list.size() == 1,
                        bean.getServiceBaseName(), selectPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class CancelHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_check;

        CancelHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_check = itemView.findViewById(R.id.iv_check);
        }
    }

    public interface IOnClick {
        /**
         * The picked service's id, whether it is the order's last service, its name and its
         * position in the list.
         */
        void iCancelOnClickListener(long serviceBaseId, boolean isLast, String serviceName, int position);
    }
}
