/*
 * Backs an editable list of procedures, each row with a name field, move up/down arrows, delete
 * and "common" buttons, and a collapsible three-column photo grid. One extra trailing row of view
 * type 0 holds the add button. mList holds the procedures, imgMap holds each procedure's photos
 * keyed by its adapter position, and sList holds one expanded flag per position. These three must
 * stay aligned by index, so swaps exchange both mList and imgMap entries. Row actions mutate mList
 * and imgMap locally, notify the RecyclerView, and then report the new state or the row position
 * through IOnClickTake.
 */
package com.belvivia.bba.mvp.view.customrecord.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.alone.AloneImageAndRecordBean;
import com.belvivia.bba.bean.processsive.ProcessSnBean;
import com.belvivia.bba.mvp.view.processnew.adapter.ShowImageSiveAdapter;
import com.belvivia.bba.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CustomRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ProcessSnBean.ProcedureTempletEntityListBean> mList;
    /**
     * Expanded/collapsed flag per procedure position: true shows the photo grid. The list only
     * grows, in changeDate.
     */
    private List<Boolean> sList;
    private Context mContext;

    public CustomRecordAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        sList = new ArrayList<>();
        imgMap = new HashMap<>();
    }

    /**
     * 刷新数据
     *
     * @param map
     */
    public void changeAloneImage(HashMap<Integer, List<AloneImageAndRecordBean>> map) {
        // Replaces the whole photo map and rebinds every row, so the status colors and grids
        // reflect the new photos.
        this.imgMap = map;
        notifyDataSetChanged();
    }

    /**
     * 主刷新方法
     *
     * @param list
     * @param map
     */
    public void changeDate(List<ProcessSnBean.ProcedureTempletEntityListBean> list, HashMap<Integer, List<AloneImageAndRecordBean>> map) {
        this.mList = list;
        this.imgMap = map;
        // Appends true for each index past the current end of sList, so new procedures start
        // expanded while existing flags are kept. Example: sList has 2 flags and the list has 4
        // items, so true is added at 2 and 3.
        for (int i = 0; i < this.mList.size(); i++) {
            if (i >= sList.size()) {
                sList.add(i, true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list but rebinds only the given row, for changes that touch a single procedure.
     */
    public void changeDate(List<ProcessSnBean.ProcedureTempletEntityListBean> list, int position) {
        this.mList = list;
        notifyItemChanged(position);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int position) {
        // The second argument is the view type from getItemViewType, not a position; 0 means the
        // trailing add row.
        if (position == 0) {
            return new MyAddViewHolder(LayoutInflater.from(mContext).inflate(R.layout.custom_add_item, viewGroup, false));
        } else {
            return new MyCustomerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.custom_sive_adapter, viewGroup, false));
        }
    }

    /**
     * Moves one item by removing it and reinserting it at the target. Example: [A,B,C] moved from
     * 0 to 2 becomes [B,C] and then [B,C,A]. imgMap is not moved here. The range notifications
     * rebind the rows after each index so their listeners capture the new positions.
     */
    public void itemMove(int fromPosition, int toPosition) {
        // 数据集合交换
        mList.add(toPosition, mList.remove(fromPosition));
        // 界面交换
        notifyItemMoved(fromPosition, toPosition);
        notifyItemRangeChanged(fromPosition, mList.size());
        notifyItemRangeChanged(toPosition, mList.size());
    }

    private HashMap<Integer, List<AloneImageAndRecordBean>> imgMap;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == 0) {
            MyAddViewHolder holder = (MyAddViewHolder) viewHolder;
            holder.tv_add.setOnClickListener(v -> {
                if (iOnClickTake != null) {
                    iOnClickTake.iONClickAddItem();
                }
            });
        } else {
            MyCustomerViewHolder holder = (MyCustomerViewHolder) viewHolder;
            // Row positions match mList and sList indices because the add row is always last.
            Log.e("SSSS", "条目是否展开：" + sList.get(position) + "::" + position);
            holder.rlv_photo.setVisibility(sList.get(position) ? View.VISIBLE : View.GONE);
            holder.iv_alone_down.setImageResource(sList.get(position) ? R.mipmap.iv_alone_down : R.mipmap.iv_alone_up);
            // The previous watcher is detached before setText so that filling in the recycled
            // field does not fire a name-change callback for this row.
            if (holder.watcher != null) {
                holder.tv_name.removeTextChangedListener(holder.watcher);
            }
            String name = mList.get(position).getName();
            if (!StringUtils.isEmpty(name)) {
                holder.tv_name.setText(name);
                holder.tv_name.setSelection(name.length());
            } else {
                holder.tv_name.setText("");
                // Hints are numbered from 1: position 0 shows the hint for procedure 1.
                holder.tv_name.setHint("工序" + (position + 1) + "名称");
            }
            // iv_left moves a row down and iv_right moves it up. The first row can only move down,
            // and only when another row exists. The last row can only move up. Middle rows can do
            // both. A single row is handled by the first branch, so both arrows are disabled.
            if (position == 0) {//第一条
                if (mList.size() > 1) {
                    holder.iv_left.setImageResource(R.mipmap.iv_blue_down);
                    holder.iv_right.setImageResource(R.mipmap.iv_gray_up);
                    holder.iv_left.setEnabled(true);
                    holder.iv_right.setEnabled(false);
                } else {
                    holder.iv_left.setImageResource(R.mipmap.iv_gray_down);
                    holder.iv_right.setImageResource(R.mipmap.iv_gray_up);
                    holder.iv_left.setEnabled(false);
                    holder.iv_right.setEnabled(false);
                }
            } else if (position == mList.size() - 1) {//最后一条
                holder.iv_left.setImageResource(R.mipmap.iv_gray_down);
                holder.iv_right.setImageResource(R.mipmap.iv_blue_up);
                holder.iv_left.setEnabled(false);
                holder.iv_right.setEnabled(true);
            } else {
                holder.iv_left.setImageResource(R.mipmap.iv_blue_down);
                holder.iv_right.setImageResource(R.mipmap.iv_blue_up);
                holder.iv_left.setEnabled(true);
                holder.iv_right.setEnabled(true);
            }
            holder.iv_left.setOnClickListener(v -> {
                // isFastClick returns true when the tap is allowed, so the swap runs only when at
                // least 500 ms have passed since the previous tap.
                if (isFastClick()) {//判断是否为快速点击
                    // Swaps the procedure and its photo list with the next row so that imgMap keys
                    // keep matching positions. Rebinding from both indices refreshes arrow states
                    // and makes the click lambdas capture the new positions.
                    Collections.swap(mList, position, position + 1);
                    List<AloneImageAndRecordBean> addList = imgMap.get(position);
                    imgMap.put(position, imgMap.get(position + 1));
                    imgMap.put(position + 1, addList);
                    notifyItemMoved(position, position + 1);
                    notifyItemRangeChanged(position, mList.size());
                    notifyItemRangeChanged(position + 1, mList.size());

                    if (iOnClickTake != null) {
                        iOnClickTake.iOnClickSwapPosition(mList, imgMap);
                    }
                }
            });
            holder.iv_right.setOnClickListener(v -> {
                if (isFastClick()) {//判断是否为快速点击
                    // Mirror of the down move: exchanges the procedure and its photos with the
                    // previous row before notifying and reporting.
                    Collections.swap(mList, position, position - 1);
                    List<AloneImageAndRecordBean> addList = imgMap.get(position);
                    imgMap.put(position, imgMap.get(position - 1));
                    imgMap.put(position - 1, addList);
                    notifyItemMoved(position, position - 1);
                    notifyItemRangeChanged(position, mList.size());
                    notifyItemRangeChanged(position - 1, mList.size());
                    if (iOnClickTake != null) {
                        iOnClickTake.iOnClickSwapPosition(mList, imgMap);
                    }
                }
            });

            // A fresh three-column grid and image adapter are created on every bind, so the grid
            // always shows imgMap's current list for this position.
            holder.rlv_photo.setLayoutManager(new GridLayoutManager(mContext, 3));
            List<AloneImageAndRecordBean> newList = imgMap.get(position);
            // The status strip and title take one color pair when the procedure has no photos and
            // another when it has at least one.
            holder.status.setBackgroundColor(Color.parseColor(StringUtils.isListEmpty(newList) ? "#F3465B" : "#00CB00"));
            holder.ll_title.setBackgroundColor(Color.parseColor(StringUtils.isListEmpty(newList) ? "#FFF4F4" : "#FFFFFF"));
            ShowImageSiveAdapter adapter = new ShowImageSiveAdapter(newList, mContext);
            holder.rlv_photo.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Photo-grid callbacks are forwarded with this row's procedure position, so the
            // listener knows which procedure to photograph or which photo to remove (pos is the
            // photo's index within the grid).
            adapter.setiOnClickTake(new ShowImageSiveAdapter.IOnClickTake() {
                @Override
                public void iOnClickTakeListener() {
                    if (iOnClickTake != null) {
                        iOnClickTake.iOnClickTakePicture(position);
                    }
                }

                @Override
                public void iOnClickRemoveListener(int pos) {
                    if (iOnClickTake != null) {
                        iOnClickTake.iOnClickRemovePicture(position, pos);
                    }
                }
            });

            holder.ll_title.setOnClickListener(v -> {
                // Toggles the stored flag from the grid's current visibility and rebinds only this
                // row to apply it.
                sList.remove(position);
                if (holder.rlv_photo.getVisibility() == View.VISIBLE) {
                    sList.add(position, false);
                } else {
                    sList.add(position, true);
                }
                notifyItemChanged(position);
            });

            holder.tv_delete.setOnClickListener(v -> {
                // Checks the bound position against the current list, then removes the procedure
                // and rebinds every row so each listener recaptures its shifted position. The
                // listener gets the removed index and the shortened list.
                if (mList.size() > position) {
                    Log.e("SSSS", "删除的下标：" + position);
                    mList.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(0, getItemCount());
                    if (iOnClickTake != null) {
                        iOnClickTake.iOnClickRemoveItem(position, mList);
                    }
                }
            });
            holder.tv_most.setOnClickListener(v -> {
                if (iOnClickTake != null) {
                    iOnClickTake.iOnClickShowDialog(position);
                }
            });

            TextWatcher tw = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Focus is required so that only user typing, not text set while binding,
                    // reaches the listener with this row's position and the full text.
                    if (iOnClickTake != null && holder.tv_name.hasFocus()) {
                        iOnClickTake.iOnClickEdiTextWatch(position, holder.tv_name.getText().toString());
                    }
                }
            };

            // The watcher is attached only while the field has focus and removed when focus
            // leaves, so no change events arrive while the field is unfocused.
            holder.tv_name.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    holder.tv_name.addTextChangedListener(tw);
                } else {
                    holder.tv_name.removeTextChangedListener(tw);

                }
            });
            // Kept on the holder so the next bind of this recycled view can detach it first.
            holder.watcher = tw;
            // If the field already has focus during a rebind, the focus listener will not fire
            // again, so the watcher is attached here directly.
            if (holder.tv_name.hasFocus()) {
                holder.tv_name.addTextChangedListener(tw);
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last procedure is the add row. Example: with 3 procedures,
        // positions 0 to 2 are type 1 and position 3 is type 0.
        if (position == mList.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Counts one more than mList for the trailing add row.
        return mList.size() + 1;
    }

    class MyAddViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_add;

        public MyAddViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_add = itemView.findViewById(R.id.tv_add);
        }
    }

    class MyCustomerViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rlv_photo;//图片列表
        private ImageView iv_alone_down;//展开/收起
        private LinearLayout ll_title;//头部
        private TextView tv_most;//常用
        private TextView tv_delete;//删除
        private View status;//状态
        private ImageView iv_left;//向下移动
        private ImageView iv_right;//向上移动
        private EditText tv_name;//名称
        private TextWatcher watcher;//输入监听

        public MyCustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            rlv_photo = itemView.findViewById(R.id.rlv_photo);
            ll_title = itemView.findViewById(R.id.ll_title);
            tv_most = itemView.findViewById(R.id.tv_most);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            iv_left = itemView.findViewById(R.id.iv_left);
            iv_right = itemView.findViewById(R.id.iv_right);
            iv_alone_down = itemView.findViewById(R.id.iv_alone_down);
            tv_name = itemView.findViewById(R.id.tv_name);
            status = itemView.findViewById(R.id.status);
        }
    }

    //点击监听
    IOnClickTake iOnClickTake;

    public void setiOnClickTake(IOnClickTake iOnClickTake) {
        this.iOnClickTake = iOnClickTake;
    }

    public interface IOnClickTake {

        //删除工序
        void iOnClickRemoveItem(int position, List<ProcessSnBean.ProcedureTempletEntityListBean> list);

        //拍照
        void iOnClickTakePicture(int position);

        //删除图片
        void iOnClickRemovePicture(int procedurePosition, int picturePosition);

        //工序移动
        void iOnClickSwapPosition(List<ProcessSnBean.ProcedureTempletEntityListBean> mList, HashMap<Integer, List<AloneImageAndRecordBean>> newMap);

        //添加工序
        void iONClickAddItem();

        //显示常用弹框
        void iOnClickShowDialog(int position);

        //输入框
        void iOnClickEdiTextWatch(int position, String s);
    }

    /**
     * Time of the most recent isFastClick call in milliseconds; it starts at 0, so the first call
     * is always allowed.
     */
    private long lastClickTime;//记录上次点击的时间
    private int MIN_CLICK_DELAY_TIME = 500;//设置不可点击时间

    //判断是否允许点击，快速多击时返回false
    public boolean isFastClick() {
        // Returns true when at least MIN_CLICK_DELAY_TIME ms have passed since the last call.
        // Every call, allowed or not, resets the timer. Example: calls at 1000, 1300 and 1900 ms
        // return true (the first call), false (300 ms gap) and true (600 ms gap).
        boolean flag = false;//默认不可点击
        long curClickTime = System.currentTimeMillis();//记录点击时的时间
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {//相邻两次点击时间差是否不小于不可点击时间
            flag = true;
        }
        lastClickTime = curClickTime;//把当前点击时间赋值为上次点击时间
        return flag;
    }

    @Override
    public long getItemId(int position) {
        // Uses the adapter position itself as the item id.
        return position;
    }
}
