/*
 * Shows a single-choice list of strings, where the checked row gets a status label and an animated
 * underline. Check state lives in isCheck, a list parallel to dataList. The constructor seeds it
 * from the preselected value, and each row click rebuilds it so only the clicked index is true. On
 * click, the chosen string and a status code from getCacheCBXBJColor go to the registered
 * IOnClickAdapter. Then notifyDataSetChanged redraws every row.
 */
package com.belvivia.bba.mvp.view.alone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvivia.bba.R;
import com.belvivia.bba.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AloneChoiceAdapter extends BaseAdapter {

    private Context context;
    private List<String> dataList;
    /**
     * Holds one flag per dataList entry, in the same order and size; getView and getCheckData
     * index both lists together.
     */
    private List<Boolean> isCheck;
    private String content;
    private final String start;
    private final String end;
    IOnClickAdapter iOnClickAdapter;

    public AloneChoiceAdapter(List<String> dataList, Context context,String outSide,String start,String end) {
        this.dataList = dataList;
        this.context = context;
        this.content = outSide;
        this.start = start;
        this.end = end;
        isCheck = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            // Every entry equal to the preselected value starts checked, so duplicates are all
            // checked. When nothing matches, no row is checked.
            if(dataList.get(i).equals(outSide)){
                isCheck.add(true);
            }else {
                isCheck.add(false);
            }
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        // New rows are inflated and their three views cached in the tag; recycled rows reuse that
        // tag, so every branch below must reset the colors and visibility it changes.
        if (convertView == null) {
            view = View.inflate(context, R.layout.alone_lv_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_content = view.findViewById(R.id.tv_content);
            viewHolder.tv_status = view.findViewById(R.id.tv_status);
            viewHolder.v_line = view.findViewById(R.id.v_line);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.tv_content.setText(dataList.get(position));

        // The status text and underline appear only on the checked row; unchecked rows hide both
        // and take the neutral text color.
        if(isCheck.get(position)){
            //0 无状态  1.正常  2.异常
            int cacheCBXBJColor = getCacheCBXBJColor(start,end,dataList.get(position),viewHolder);
            viewHolder.tv_status.setVisibility(View.VISIBLE);
            // Only code 1 takes the first color set and the normal text. Codes 2 and 0 both fall
            // into the second color set with the error text.
            if(cacheCBXBJColor == 1){
                viewHolder.tv_content.setTextColor(Color.parseColor("#0077FF"));
                viewHolder.v_line.setBackgroundColor(Color.parseColor("#0077FF"));
                viewHolder.tv_status.setTextColor(Color.parseColor("#0077FF"));
                viewHolder.tv_status.setText("（"+context.getString(R.string.normal_notice)+"）");
            }else {
                viewHolder.tv_content.setTextColor(Color.parseColor("#F64458"));
                viewHolder.v_line.setBackgroundColor(Color.parseColor("#F64458"));
                viewHolder.tv_status.setTextColor(Color.parseColor("#F64458"));
                viewHolder.tv_status.setText("（"+context.getString(R.string.error_notice)+"）");
            }

            // Scale is reset to zero before animating, so the 500 ms grow-in replays each time a
            // checked row is bound. That includes a recycled view and the full refresh after every
            // click.
            viewHolder.v_line.setScaleY(0);
            viewHolder.v_line.setScaleX(0);
            viewHolder.v_line.setVisibility(View.VISIBLE);
            viewHolder.v_line.animate().scaleY(1).scaleX(1).setDuration(500).start();

        }else {
            viewHolder.tv_content.setTextColor(Color.parseColor("#637280"));
            viewHolder.tv_status.setVisibility(View.GONE);
            viewHolder.v_line.setVisibility(View.GONE);
        }

        // A second local is needed because viewHolder is assigned in two branches and so cannot be
        // captured by the lambda.
        ViewHolder viewHolder2 = viewHolder;
        view.setOnClickListener(v -> {
            // Clearing and refilling keeps isCheck the same size as dataList, with a single true
            // at the clicked position.
            isCheck.clear();
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            for (int i = 0; i < dataList.size(); i++) {
                if(i == position){
                    isCheck.add(true);
                }else {
                    isCheck.add(false);
                }
            }

            if(iOnClickAdapter != null){
                // content is refreshed only when a listener is registered. Without one, the click
                // still moves the check but content keeps its earlier value.
                content = getCheckData();
                int cacheCBXBJColor = getCacheCBXBJColor(start,end,dataList.get(position),viewHolder2);
                iOnClickAdapter.showAdapterData(cacheCBXBJColor,content);
            }
            notifyDataSetChanged();
        });

        return view;
    }

    /**
     * Returns 1 when content contains start, 2 when it contains end, and 0 otherwise; an empty
     * start or end falls back to the literal words. start is tested first, so text holding both
     * markers yields 1. For example, with start "OK" and end "NG", "Seal OK" gives 1, "Seal NG"
     * gives 2 and "Seal" gives 0. Empty or null item text always gives 0.
     */
    private int getCacheCBXBJColor(String start,String end, String content,ViewHolder viewHolder) {



        if(!StringUtils.isEmpty(content)){
            if(StringUtils.isEmpty(start)){
                start = "start";
            }
            if(StringUtils.isEmpty(end)){
                end = "end";
            }

            if(content.contains(start)){//正常以start为标识
                return 1;
            }else if(content.contains(end)){//申请异常以end为标识
                return 2;
            }
        }


        return 0;
    }

    /**
     * Returns the last checked item, which after a click is the clicked row's text. With no row
     * checked it returns null.
     */
    public String getCheckData(){
        String checkContent = null;
        for (int i = 0; i < isCheck.size(); i++) {
            if(isCheck.get(i)){
                checkContent = dataList.get(i);
            }
        }
        return checkContent;
    }

    class ViewHolder {
        TextView tv_content,tv_status;
        View v_line;
    }

    public interface IOnClickAdapter{
        void showAdapterData(int cbx, String content);
    }

    public void setiOnClickAdapter(IOnClickAdapter iOnClickAdapter) {
        this.iOnClickAdapter = iOnClickAdapter;
    }
}
