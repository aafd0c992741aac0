/*
 * Shows receive records in a RecyclerView where at most one row can be selected, or a single
 * placeholder row when there is no data. changeData replaces the rows and rebuilds sList, a list
 * of selection flags that matches mList index for index. onBindViewHolder draws each row from its
 * flag. A row click flips that row, clears every other row, redraws the list and passes the chosen
 * id and key to the listener set through setiOnClickSelectReceive.
 */
package com.belvivia.bba.mvp.view.record.adapter;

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
import com.belvivia.bba.mvp.view.record.bean.ReceiveListBean;
import com.belvivia.bba.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordRelateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows being shown; only changeData replaces this list.
     */
    private List<ReceiveListBean> mList;
    /**
     * Selection flags with the same length and order as mList; after any click, at most one flag
     * is true.
     */
    private List<Boolean> sList;
    private Context mContext;
    /**
     * Holds either 0 or EMPTY_VIEW, and serves both as the view type and as the item count when
     * mList is empty.
     */
    private int mEmptyType = 0;
    private final int EMPTY_VIEW = 1;
    /**
     * May be null, in which case clicks still change the selection but no one is told.
     */
    IOnClickSelectReceive iOnClickSelectReceive;

    public RecordRelateAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
        sList=new ArrayList<>();
    }

    /**
     * Stores the given list itself, not a copy. An empty list switches to the placeholder row;
     * otherwise every row starts unselected, so five beans give five false flags and mEmptyType 0.
     */
    public void changeData(List<ReceiveListBean> newList) {
        mList = newList != null ? newList : new ArrayList<>();
        sList.clear();
        if (StringUtils.isListEmpty(newList)) {
            mEmptyType = EMPTY_VIEW;
        } else {
            mEmptyType = 0;
            for (int i=0;i<newList.size();i++){
                sList.add(false);
            }
        }
        // Refreshes everything because both the rows and the empty or filled mode may have
        // changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is a record row and EMPTY_VIEW is the placeholder; getItemViewType returns only
        // these two.
        switch (viewType) {
            case 0:
                return new RecordRelateHolder(LayoutInflater.from(mContext).inflate(R.layout.record_relate_item, parent, false));
            case EMPTY_VIEW:
                return new EmptyHolder(LayoutInflater.from(mContext).inflate(R.layout.empty_record_item, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            RecordRelateHolder itemHolder = (RecordRelateHolder) holder;
            itemHolder.tv_key.setText(mList.get(position).receiveBaseKey);
            itemHolder.tv_car_num.setText(mList.get(position).carNum+"");
            itemHolder.tv_time.setText(mList.get(position).mgtCreate);
            // Selected rows get the selected background and #0077ff text; other rows get the
            // unselected background, #333333 key and car number, and #666666 time.
            if(sList.get(position)){
                itemHolder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_idea_select_item));
                itemHolder.tv_key.setTextColor(Color.parseColor("#0077ff"));
                itemHolder.tv_car_num.setTextColor(Color.parseColor("#0077ff"));
                itemHolder.tv_time.setTextColor(Color.parseColor("#0077ff"));
            }else {
                itemHolder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_idea_unselect_item));
                itemHolder.tv_key.setTextColor(Color.parseColor("#333333"));
                itemHolder.tv_car_num.setTextColor(Color.parseColor("#333333"));
                itemHolder.tv_time.setTextColor(Color.parseColor("#666666"));
            }

            itemHolder.itemView.setOnClickListener(view -> {
                // The clicked flag flips and every other flag becomes false, so clicking the
                // selected row clears it. For example, [false,true,false] becomes
                // [true,false,false] after a click on row 0, and all false after a click on row 1.
                for (int i=0;i< sList.size();i++){
                    if(i==position){
                        Boolean fg=sList.get(position);
                        // Removing and then adding at the same index replaces the flag in place,
                        // so size and order stay the same.
                        sList.remove(i);
                        if(fg){
                            sList.add(i,false);
                        }else {
                            sList.add(i,true);
                        }
                    }else {
                        sList.remove(i);
                        sList.add(i,false);
                    }
                }

                // These defaults (id 0, empty key) are sent when the click leaves no row selected.
                String receiveKey="";
                int receiveBaseId=0;
                if(sList.get(position)){
                   receiveBaseId=mList.get(position).receiveBaseId;
                   receiveKey=mList.get(position).receiveBaseKey;
                }
                // Redraws every row because the row that was selected before, somewhere else in
                // the list, has also changed.
                notifyDataSetChanged();
                if(iOnClickSelectReceive!=null){
                    iOnClickSelectReceive.iOnClickSelectReceive(receiveBaseId,receiveKey);
                }
            });

        } else {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            emptyHolder.tv_empty.setText(mContext.getString(R.string.now_select_no_data));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The whole list is in one mode, so every position gets the same type.
        if (mEmptyType == EMPTY_VIEW) {
            return EMPTY_VIEW;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // With an empty list this gives 1 (the placeholder) after an empty changeData, or 0 before
        // any data has been set.
        if (StringUtils.isListEmpty(mList)) {
            return mEmptyType;//为空时返回mEmptyType,为1时在onCreateViewHolder中创建空View
        } else {
            return mList.size();
        }
    }

    public void setiOnClickSelectReceive(IOnClickSelectReceive ic){
        iOnClickSelectReceive=ic;
    }

    class RecordRelateHolder extends RecyclerView.ViewHolder {
        TextView tv_key,tv_car_num,tv_time;
        public RecordRelateHolder(@NonNull View itemView) {
            super(itemView);
            tv_key=itemView.findViewById(R.id.tv_key);
            tv_car_num=itemView.findViewById(R.id.tv_car_num);
            tv_time=itemView.findViewById(R.id.tv_time);
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        TextView tv_empty;
        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            tv_empty=itemView.findViewById(R.id.tv_empty);
        }
    }

    /**
     * Called after each row click; an id of 0 with an empty key means the row was just deselected.
     */
    public interface IOnClickSelectReceive{
        void iOnClickSelectReceive(int receiveBaseId,String receiveBaseKey);
    }
}
