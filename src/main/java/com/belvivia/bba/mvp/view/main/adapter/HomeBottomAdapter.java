/*
 * Shows in-progress and upcoming service orders as rows with a brand icon, a plate number with the
 * owner's name, a live countdown and a button that opens the order's detail screen. Each bind
 * picks a timer mode from the row's status and overtime flag, then starts a one-second Handler
 * loop held on the view holder. Every handler and runnable it creates is also recorded in two
 * shared SparseArrays so the host can stop them all through cancelAllTimers. When a countdown
 * reaches zero, the registered IOnClickRefresh listener is called so the host can reload the list.
 */
package com.belvivia.bba.mvp.view.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.main.BottomShowBean;
import com.belvivia.bba.mvp.view.intensivetain.MainNewSiveTainActivity;
import com.belvivia.bba.mvp.view.maintain.MainNewTainActivity;
import com.belvivia.bba.utils.DateUtils;
import com.belvivia.bba.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeBottomAdapter extends RecyclerView.Adapter<HomeBottomAdapter.HomeBottomHolder> {
    /**
     * Rows shown; replaced wholesale by changeBottomList.
     */
    private List<BottomShowBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Optional listener told when a countdown reaches zero; may be null, and every call site
     * checks for that.
     */
    IOnClickRefresh iOnClickRefresh;
    /**
     * Every handler created during binding, keyed by its hashCode, so cancelAllTimers can reach
     * handlers that rebinding has since replaced on their holders.
     */
    private SparseArray<Handler> handlerArray;
    /**
     * Every runnable created during binding, keyed by its hashCode; cancelAllTimers removes each
     * of them from each recorded handler.
     */
    private SparseArray<Runnable> runArray;
    /**
     * One formatter shared by all timer runnables to turn the current time into a string for
     * DateUtils.
     */
    private final SimpleDateFormat dateFormat;

    public HomeBottomAdapter(Context context) {
        this.mContext = context;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        handlerArray = new SparseArray<>();
        runArray = new SparseArray<>();
    }

    /**
     * Keeps the caller's list object itself and redraws every row.
     */
    public void changeBottomList(List<BottomShowBean> lists) {
        this.mList = lists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeBottomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeBottomHolder(LayoutInflater.from(mContext).inflate(R.layout.home_bottom_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeBottomHolder holder, int position) {
        // Appending "" turns a null brand name into the text "null", so the contains checks below
        // never dereference null. Checks run in order and the first match wins; only the mini
        // brand needs an exact equals match, and anything else falls back to brand_no.
        String car_brand = mList.get(position).getCarBrandName() + "";
        if (car_brand.contains( mContext.getString(R.string.bc))) {//奔驰
            holder.iv_brand.setImageResource(R.mipmap.bc_icon);
        } else if (car_brand.contains( mContext.getString(R.string.ad))) {//奥迪
            holder.iv_brand.setImageResource(R.mipmap.ad_icon);
        } else if (car_brand.contains( mContext.getString(R.string.bm))) {//宝马
            holder.iv_brand.setImageResource(R.mipmap.bm_icon);
        } else if (car_brand.contains( mContext.getString(R.string.dz))) {//大众
            holder.iv_brand.setImageResource(R.mipmap.dz_icon);
        } else if (car_brand.contains( mContext.getString(R.string.bsj))) {//保时捷
            holder.iv_brand.setImageResource(R.mipmap.bsj_icon);
        } else {
            if(mContext.getString(R.string.mn).equals(car_brand)){
                holder.iv_brand.setImageResource(R.mipmap.mini_icon);
            }else{
                holder.iv_brand.setImageResource(R.mipmap.brand_no);
            }
        }

        String carOwnerGender = mList.get(position).getCarOwnerGender();
        // For "MALE" or "FEMALE" the plate is followed by the first name and a gendered suffix in
        // brackets. Any other non-empty value matches no case, so the plate text is not set in
        // this bind.
        if (!StringUtils.isEmpty(carOwnerGender)) {
            switch (carOwnerGender) {
                case "MALE":
                    holder.tv_car_num.setText(mList.get(position).getCarNum() + "(" +
                            mList.get(position).getCarOwnerFirstName()
                            + mContext.getString(R.string.man_notice)+ ")");
                    break;
                case "FEMALE":
                    holder.tv_car_num.setText(mList.get(position).getCarNum() + "(" +
                            mList.get(position).getCarOwnerFirstName()
                            + mContext.getString(R.string.woman_notice)+ ")");
                    break;
            }
        } else {
            holder.tv_car_num.setText(mList.get(position).getCarNum() + "");
        }
        int status = mList.get(position).getStatus();
        String endTime = mList.get(position).getCompleteTime();
        String startTime = mList.get(position).getStartTime();
        // Only status 0 and 1 restart a timer. For any other status, the holder's earlier timer is
        // removed here so it stops writing to this row.
        if (holder.mHandler != null) {
            holder.mHandler.removeCallbacks(holder.runnable);
        }
        // Status 0 counts down toward startTime; when DateUtils.getHomeTime returns zero or less,
        // the loop stops itself and asks the listener to refresh.
        if (status == 0) { //未开始
            holder.tv_time.setTextColor(Color.parseColor("#A5A5A5"));
            holder.btn_show.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bottom_status_one));
            holder.btn_show.setText(mContext.getString(R.string.look));
            //启动一个计时器
            if (holder.mHandler != null) {
                holder.mHandler.removeCallbacks(holder.runnable);
            }
            // Handler() binds to the calling thread's Looper; binding runs on the main thread, so
            // each tick may update views directly.
            holder.mHandler = new Handler();
            holder.runnable = new Runnable() {
                @Override
                public void run() {
                    String nowTime = dateFormat.format(new Date());
                    String timeReal = DateUtils.getHomeTimeCute(nowTime, startTime);
                    long msec = DateUtils.getHomeTime(nowTime, startTime);
                    if (msec > 0) {//时间没到
                        holder.tv_time.setText(mContext.getString(R.string.there_are) + " " + timeReal + " " + mContext.getString(R.string.start));
                        holder.mHandler.postDelayed(this, 1000);
                    } else if (msec <= 0) {//时间到
                        holder.mHandler.removeCallbacks(this);
                        if (iOnClickRefresh != null)
                            iOnClickRefresh.iOnClickRefresh();
                    }
                }
            };
            // The first tick runs one second after binding, so until then the time text shows
            // whatever the holder displayed before.
            holder.mHandler.postDelayed(holder.runnable, 1000);
            // Recorded only so cancelAllTimers can reach it; nothing in this class removes entries
            // from either array.
            handlerArray.put(holder.mHandler.hashCode(), holder.mHandler);
            runArray.put(holder.runnable.hashCode(), holder.runnable);
        } else if (status == 1) { //进行中
            // Overtime rows get a red time text and a loop that never stops itself; only a later
            // rebind of this holder or cancelAllTimers ends it.
            if (mList.get(position).isOverTimeOrNot()) { //已超时
                holder.tv_time.setTextColor(Color.parseColor("#F3465B"));
                holder.btn_show.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bottom_status_two));
                holder.btn_show.setText(mContext.getString(R.string.continue_work));

                if (holder.mHandler != null) {
                    holder.mHandler.removeCallbacks(holder.runnable);
                }
                holder.mHandler = new Handler();
                holder.runnable = new Runnable() {
                    @Override
                    public void run() {
                        String nowTime = dateFormat.format(new Date());
                        // Unlike the other branches, endTime is passed first and the current time
                        // second.
                        String timeReal = DateUtils.getHomeTimeCute(endTime, nowTime);
                        holder.tv_time.setText(mContext.getString(R.string.has_timeout)+ " " + timeReal);
                        holder.mHandler.postDelayed(this, 1000);
                    }
                };
                holder.mHandler.postDelayed(holder.runnable, 1000);
                handlerArray.put(holder.mHandler.hashCode(), holder.mHandler);
                runArray.put(holder.runnable.hashCode(), holder.runnable);
            } else {//未超时
                holder.tv_time.setTextColor(Color.parseColor("#0077FF"));
                holder.btn_show.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bottom_status_three));
                holder.btn_show.setText(mContext.getString(R.string.continue_work));

                //启动一个计时器
                if (holder.mHandler != null) {
                    holder.mHandler.removeCallbacks(holder.runnable);
                }
                holder.mHandler = new Handler();
                holder.runnable = new Runnable() {
                    @Override
                    public void run() {
                        String nowTime = dateFormat.format(new Date());
                        String timeReal = DateUtils.getHomeTimeCute(nowTime, endTime);
                        long msec = DateUtils.getHomeTime(nowTime, endTime);
                        if (msec > 0) {//时间没到
                            holder.tv_time.setText(mContext.getString(R.string.remain)+ " " + timeReal);
                            holder.mHandler.postDelayed(this, 1000);
                        } else if (msec <= 0) {//时间到
                            holder.mHandler.removeCallbacks(this);
                            if (iOnClickRefresh != null)
                                iOnClickRefresh.iOnClickRefresh();
                        }
                    }
                };
                holder.mHandler.postDelayed(holder.runnable, 1000);
                handlerArray.put(holder.mHandler.hashCode(), holder.mHandler);
                runArray.put(holder.runnable.hashCode(), holder.runnable);
            }
        }
        // The position is captured at bind time. DETECTION orders open MainNewTainActivity and
        // every other category opens MainNewSiveTainActivity; both receive the category name as
        // "type" and the order id as "id".
        holder.btn_show.setOnClickListener(v -> {
            if ("DETECTION".equals(mList.get(position).getServiceCategoryName())){
                Intent intent2 = new Intent(mContext, MainNewTainActivity.class);
                intent2.putExtra("type",mList.get(position).getServiceCategoryName());
                intent2.putExtra("id",mList.get(position).getId());
                mContext.startActivity(intent2);
            }else {
                Intent intent = new Intent(mContext, MainNewSiveTainActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("type", mList.get(position).getServiceCategoryName());
                mContext.startActivity(intent);
            }

        });
    }

    /**
     * Caches the row's views and carries the row's current timer, so a rebind can remove the
     * earlier runnable before posting a new one.
     */
    class HomeBottomHolder extends RecyclerView.ViewHolder {

        ImageView iv_brand;
        TextView tv_car_num, tv_time;
        Button btn_show;
        private Handler mHandler;
        private Runnable runnable;

        public HomeBottomHolder(@NonNull View itemView) {
            super(itemView);
            iv_brand = itemView.findViewById(R.id.iv_brand);
            tv_car_num = itemView.findViewById(R.id.tv_car_num);
            tv_time = itemView.findViewById(R.id.tv_time);
            btn_show = itemView.findViewById(R.id.btn_show);
        }
    }


    /**
     * Removes every recorded runnable from every recorded handler, pairing them all because a
     * runnable's handler isn't tracked; work grows as handlers times runnables. Views are not
     * reset.
     */
    public void cancelAllTimers() {
        if (handlerArray != null) {
            int size = handlerArray.size();
            for (int i = 0; i < size; i++) {
                Handler handler = handlerArray.get(handlerArray.keyAt(i));
                if (handler == null) {
                    continue;
                }
                // both arrays are sorted by their own hash keys, so indices don't pair up
                for (int j = 0; j < runArray.size(); j++) {
                    Runnable runnable = runArray.valueAt(j);
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                    }
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface IOnClickRefresh {
        void iOnClickRefresh();
    }

    public void setiOnClickRefresh(IOnClickRefresh iOnClickRefresh) {
        this.iOnClickRefresh = iOnClickRefresh;
    }

}
