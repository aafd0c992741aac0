/*
 * Shows a list of strings in a grid with at most one highlighted cell, the one whose index is
 * stored in selection. changeStatus selects by position and changeSelectStatus selects by matching
 * text; both then redraw the whole grid. getView styles the selected cell in blue on the select
 * shape and every other cell in grey on the unselect shape.
 */
package com.belvivia.bba.mvp.view.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvivia.bba.R;

import java.util.List;

public class GridViewIdeaAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private LayoutInflater layoutInflater;
    private int selection = -1; // 当前选中的位置

    public GridViewIdeaAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     *  获取数量的 方法
     */
    public int getCount() {
        return list.size();
    }

    /**
     *  根据某一个item的位置 得到item的内容
     */
    public Object getItem(int _index) {
        return list.get(_index);
    }

    /**
     *  重写方法
     */
    public long getItemId(int _index) {
        return _index;
    }

    public View getView(int _id, View view, ViewGroup _viewgroup) {
        // 每次都重新创建item
        view = layoutInflater.inflate(R.layout.gv_idea_item_adapter, null);
        ViewHolder holderFinal = new ViewHolder();
        holderFinal.text = (TextView) view.findViewById(R.id.text);
        view.setTag(holderFinal);

        holderFinal.text.setText(list.get(_id));
        // The initial -1 matches no index, so nothing is highlighted until a selection is made.
        if(selection == _id){
            holderFinal.text.setBackgroundResource(R.drawable.shape_idea_select_item);
            holderFinal.text.setTextColor(Color.parseColor("#0077FF"));
        }else{
            holderFinal.text.setBackgroundResource(R.drawable.shape_idea_unselect_item);
            holderFinal.text.setTextColor(Color.parseColor("#333333"));
        }

        return view;
    }


    public void changeStatus(int position) {
        selection = position;
        notifyDataSetChanged();
    }

    /**
     * view组件调用的对象
     */

    class ViewHolder {
        TextView text;
    }

    public void changeSelectStatus(String gzqx) {
        // Compares against every item, so with duplicate strings the last match wins; with no
        // match, the previous selection stays. A null gzqx throws.
        for (int i = 0; i < list.size(); i++) {
            Log.e("SSSS","对比到店意愿："+gzqx+"::"+list.get(i));
            if (gzqx.equals(list.get(i))){
                selection = i;
            }
        }
        notifyDataSetChanged();
    }
}
