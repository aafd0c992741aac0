/*
 * Shows MAINTAINBean items as a grid of check boxes and keeps the caller's selects list in step
 * with what the user ticks. A tap reports the addition or removal through OnItemClcikListener,
 * edits selects, and refreshes the grid. getView then re-derives each box's checked state by
 * matching the item's name against selects, so selects, not the widget, holds the state.
 */
package com.belvivia.bba.mvp.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.main.MAINTAINBean;
import com.belvivia.bba.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GridViewTaskAdapter extends BaseAdapter {
    private List<MAINTAINBean> mList;
    private Context context;
    private List<MAINTAINBean> selects;
    private LayoutInflater layoutInflater;

    private OnItemClcikListener onItemClcikListener;

    public GridViewTaskAdapter(List<MAINTAINBean> mList, Context context, List<MAINTAINBean> selects) {
        this.mList = mList;
        this.context = context;
        // Keeps the caller's list reference so its edits are visible to the caller; null gets a
        // private empty list instead.
        this.selects = selects;
        if (this.selects == null) {
            this.selects = new ArrayList<>();
        }

        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 获取数量的 方法
     */
    @Override
    public int getCount() {
        // A null item list gives an empty grid.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int _index) {
        return null;
    }

    /**
     * 重写方法
     */
    @Override
    public long getItemId(int _index) {
        return _index;
    }

    /**
     * view是 ListView的某一个Item的引用
     */
    @Override
    public View getView(final int _id, View view, ViewGroup _viewgroup) {
        // 每次都重新创建item
        view = layoutInflater.inflate(R.layout.select_task_adapter, null);
        ViewHolder holder = new ViewHolder();
        holder.tv_check = view.findViewById(R.id.tv_check);
        view.setTag(holder);

        if (mList != null && mList.size() > 0) {
            holder.tv_check.setText("" + mList.get(_id).getName());
            holder.tv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check box has already toggled when onClick runs, so isChecked reports
                    // the new state.
                    if (holder.tv_check.isChecked()) {
                        // selects changes only while a listener is set. Adding skips an item
                        // already present by equals; removing drops entries with the same sn.
                        if (onItemClcikListener != null) {
                            onItemClcikListener.onItemAddClick(mList.get(_id),mList.get(_id).getServiceCategoryName());
                         if(!selects.contains(mList.get(_id))){
                            selects.add(mList.get(_id));
                         }
                        }
                    } else {
                        if (onItemClcikListener != null) {
                            onItemClcikListener.onItemRemoveClick(mList.get(_id),mList.get(_id).getServiceCategoryName());
                            for (int i =0;i<selects.size();i++){
                                if (selects.get(i).getSn().equals(mList.get(_id).getSn())){
                                    selects.remove(i);
                                }
                            }
                        }
                    }
                    // Full refresh so every box is re-checked against selects.
                    notifyDataSetChanged();
                }
            });
            boolean isAdd = false;
            // Checked when some selected bean has the same name; a null or empty name, or an empty
            // selects, leaves the box unchecked.
            if (!StringUtils.isEmpty(mList.get(_id).getName())&&!StringUtils.isListEmpty(selects)){
                for (MAINTAINBean bean:selects){
                    if (mList.get(_id).getName().equals(bean.getName())){
                        isAdd = true;
                    }
                }
            }
            if (isAdd){
                holder.tv_check.setChecked(true);
            }else {
                holder.tv_check.setChecked(false);
            }


        }

        return view;
    }
    /**
     * view组件调用的对象
     */

    class ViewHolder {
        private CheckBox tv_check;
    }

    public OnItemClcikListener getOnItemClcikListener() {
        return onItemClcikListener;
    }

    public void setOnItemClcikListener(OnItemClcikListener onItemClcikListener) {
        this.onItemClcikListener = onItemClcikListener;
    }

    /**
     * Receives the tapped bean with its service category name; the add callback fires on checking
     * and the remove callback on unchecking.
     */
    public interface OnItemClcikListener {
        public void onItemAddClick(MAINTAINBean desc,String category);
        public void onItemRemoveClick(MAINTAINBean desc,String category);
    }

}
