/*
 * Backs the to-do RecyclerView with two lists: unfinished items first, then, when finished items
 * exist, one divider row that toggles whether the finished items below it are shown.
 * getItemViewType, getItemCount and onBindViewHolder all map adapter positions onto the lists by
 * arithmetic on noList's size, so the three must stay consistent. Row taps, check-icon taps and
 * delete taps are reported through IOnTaskChange with the to-do's id, and a delete also removes
 * the row locally at once. changeTask swaps in new lists and redraws every row.
 */
package com.belvivia.bba.mvp.view.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.tseeey.justtext.JustTextView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.task.MapToDoList;
import com.belvivia.bba.bean.task.SaveTodoBean;
import com.belvivia.bba.mvp.view.dialog.DialogActivity;
import com.belvivia.bba.utils.DateUtils;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.SwipeItemLayout;
import com.belvivia.bba.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 任务列表
 */

public class MyCrmTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SaveTodoBean> noList;
    private List<SaveTodoBean> finishList;
    /**
     * View type of the single divider row between the two lists; CUSTOM_TYPE is used for every
     * to-do row.
     */
    private final int FINISH_TYPE = 1;
    private final int CUSTOM_TYPE = 0;
    private final Drawable up;
    private final Drawable down;
    /**
     * Whether finished rows are expanded. It starts false, so finished items stay collapsed until
     * the divider is tapped, and changeTask does not reset it.
     */
    private boolean isShow;
    /**
     * Current time, captured once when the adapter is built. Every due-reminder check compares
     * against it, so a reminder that falls due later is not highlighted by this adapter.
     */
    private final String today;
    IOnTaskChange iOnTaskChange;

    public MyCrmTaskAdapter(Context context) {
        mContext = context;
        noList = new ArrayList<>();
        finishList = new ArrayList<>();
        up = ContextCompat.getDrawable(mContext, R.mipmap.up);
        // setCompoundDrawables needs explicit bounds, so each arrow is given its natural size once
        // here.
        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
        down = ContextCompat.getDrawable(mContext, R.mipmap.down);
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
        Date date = new Date();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        today = s.format(date);
    }

    public void changeTask(MapToDoList mapToDoList) {
        // The lists returned by the getters are held directly, and the delete handler later
        // removes from them. finishList may be null; getItemCount treats null like empty.
        noList = mapToDoList.getUnDoList();
        finishList = mapToDoList.getCompleteList();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == FINISH_TYPE) {
            return new MyFinishTaskHolder(LayoutInflater.from(mContext).inflate(R.layout.task_finish_item, viewGroup, false));
        } else {
            return new MyTaskViewHolder(LayoutInflater.from(mContext).inflate(R.layout.task_visit_adapter, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // viPosition stays the adapter position for the lambdas below, while position is reused as
        // a list index for finished rows.
        final int viPosition = i;
        int position = i;
        //是否分割线
        if (getItemViewType(position) == FINISH_TYPE) {
            MyFinishTaskHolder holder = ((MyFinishTaskHolder) viewHolder);
            String content;
            if (isShow) {
                content = mContext.getString(R.string.task_hide);
                holder.tv_finish.setTextColor(Color.parseColor("#0077FF"));
                holder.v_show.setVisibility(View.VISIBLE);
                holder.tv_finish.setCompoundDrawables(null, null, up, null);
            } else {
                content = mContext.getString(R.string.task_show);
                holder.tv_finish.setTextColor(Color.parseColor("#666666"));
                holder.v_show.setVisibility(View.INVISIBLE);
                holder.tv_finish.setCompoundDrawables(null, null, down, null);
            }
            holder.tv_finish.setText(content);
            holder.tv_finish.setOnClickListener(view -> {
                isShow = !isShow;
                // viPosition here is the divider's own position, so the range change rebinds the
                // divider and every finished row after it, collapsing or expanding them.
                notifyItemRangeChanged(viPosition, getItemCount());
            });
        } else {
            final MyTaskViewHolder holder = ((MyTaskViewHolder) viewHolder);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            String content = "";
            String remindTime = "";
            String carOwnerUserName = "";
            List<String> carNumList = null;
            String priorityLevel = "";
            int id = 0;
            //判断Position为完成还是未完成
            if (position > noList.size()) {
                if (isShow) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    // Only the very last row gets a 20 dp bottom margin. Otherwise the margin is
                    // reset because holders are recycled.
                    if (viPosition == getItemCount() - 1) {
                        layoutParams.bottomMargin = ScreenUtils.dipToPx(20, mContext);
                    } else {
                        layoutParams.bottomMargin = 0;
                    }
                    layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                } else {
                    // Collapsed finished rows are still bound but get zero height and GONE, so
                    // they take no space while still counting in getItemCount.
                    layoutParams.height = 0;
                    holder.itemView.setVisibility(View.GONE);
                    layoutParams.bottomMargin = 0;
                }
                // Skips the unfinished rows and the divider: position 4 with three unfinished
                // items gives finishList index 0.
                position = viPosition - noList.size() - 1;
                content = "" + finishList.get(position).getContent();
                remindTime = finishList.get(position).getRemindTime();
                carOwnerUserName = finishList.get(position).getCarOwnerUserName();
                carNumList = finishList.get(position).getCarNumList();
                priorityLevel = "" + finishList.get(position).getPriorityLevel();
                id = finishList.get(position).getId();
                holder.iv_select.setImageResource(R.mipmap.iv_task_status_select);
            } else {
                // An unfinished row is last only when no finished items exist, since then no
                // divider or finished rows follow it.
                if (StringUtils.isListEmpty(finishList) && viPosition == getItemCount() - 1) {
                    layoutParams.bottomMargin = ScreenUtils.dipToPx(20, mContext);
                } else {
                    layoutParams.bottomMargin = 0;
                }
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                holder.itemView.setVisibility(View.VISIBLE);
                content = "" + noList.get(position).getContent();
                remindTime = noList.get(position).getRemindTime();
                carOwnerUserName = noList.get(position).getCarOwnerUserName();
                carNumList = noList.get(position).getCarNumList();
                // Concatenating with "" turns a null level into the text "null", which matches
                // neither level below, so the priority line is hidden.
                priorityLevel = "" + noList.get(position).getPriorityLevel();
                id = noList.get(position).getId();
                holder.iv_select.setImageResource(R.mipmap.iv_task_status_unsele);
            }
            // The height and margin changes above take effect only once the params are set back on
            // the view.
            holder.itemView.setLayoutParams(layoutParams);
            holder.tv_title.setText(content);
            if (StringUtils.isEmpty(remindTime)) {
                holder.tv_notice.setVisibility(View.GONE);
                // Background and text color are set in every branch because a recycled holder may
                // still carry a previous row's highlight.
                holder.rl_main.setBackgroundColor(0);
            } else {
                holder.tv_notice.setVisibility(View.VISIBLE);
                String showTime = DateUtils.getTaskTimeAfter(remindTime);
                holder.tv_notice.setText(mContext.getString(R.string.notice_me) + "：" + showTime);
                // When the comparison with today returns false, the reminder is shown as due, with
                // red text on a translucent red background. Otherwise the text is grey with no
                // background.
                if (TimeUtils.getNewTimeCompareSize(today, remindTime)) {
                    holder.rl_main.setBackgroundColor(0);
                    holder.tv_notice.setTextColor(Color.parseColor("#666666"));
                } else {
                    holder.tv_notice.setTextColor(Color.parseColor("#F64458"));
                    holder.rl_main.setBackgroundColor(Color.parseColor("#40F64458"));
                }
            }
            String carList = "";
            if (!StringUtils.isListEmpty(carNumList)) {
                // Joins plate numbers with "、": ["A1","B2"] becomes "A1、B2", which is then wrapped
                // as "（A1、B2）".
                for (int j = 0; j < carNumList.size(); j++) {
                    if (j == 0) {
                        carList = carNumList.get(j);
                    } else {
                        carList = carList + "、" + carNumList.get(j);
                    }
                }
            }
            carList = StringUtils.isEmpty(carList) ? "" : ("（" + carList + "）");
            holder.tv_user.setText(mContext.getString(R.string.user_title) + "：" + carOwnerUserName + carList);
            // The user line is hidden only when both the owner name and the plate text are empty.
            if (StringUtils.isEmpty(carOwnerUserName) && StringUtils.isEmpty(carList)) {
                holder.tv_user.setVisibility(View.GONE);
            } else {
                holder.tv_user.setVisibility(View.VISIBLE);
            }
            if ("LEVEL_MI".equals(priorityLevel)) {
                holder.tv_notify.setVisibility(View.VISIBLE);
                // Built as HTML so that only the level word takes the level's color.
                holder.tv_notify.setText(Html.fromHtml(mContext.getString(R.string.priority) + "：<font color='#FFC602'>" + mContext.getString(R.string.urgency) + "</font>"));
            } else if ("LEVEL_HI".equals(priorityLevel)) {
                holder.tv_notify.setVisibility(View.VISIBLE);
                holder.tv_notify.setText(Html.fromHtml(mContext.getString(R.string.priority) + "：<font color='#F64458'>" + mContext.getString(R.string.more_urgency) + "</font>"));
            } else {
                holder.tv_notify.setVisibility(View.GONE);
            }
            // On an unfinished row, the check icon switches to checked at once and reports
            // completion. On a finished row, it switches back and reports cancelling.
            if (viPosition < noList.size()) {
                int finalId = id;
                holder.iv_select.setOnClickListener((view) -> {
                    holder.iv_select.setImageResource(R.mipmap.iv_task_status_select);
                    if (iOnTaskChange != null) {
                        iOnTaskChange.iOnTaskComplete(finalId);
                    }
                });
            } else {
                int finalId1 = id;
                holder.iv_select.setOnClickListener((view) -> {
                    holder.iv_select.setImageResource(R.mipmap.iv_task_status_unsele);
                    if (iOnTaskChange != null) {
                        iOnTaskChange.iOnCancelComplete(finalId1);
                    }
                });
            }
            //删除事件
            int finalId2 = id;
            int index = position;
            // Reports the delete by id, then removes the item from its backing list using the
            // bind-time viPosition or finishList index. The full notifyDataSetChanged that follows
            // rebinds every row so the position arithmetic is redone.
            holder.tv_right.setOnClickListener(view -> {
                if (iOnTaskChange != null) {
                    iOnTaskChange.iOnTaskDelete(finalId2);
                }
                if (viPosition < noList.size()) {
                    noList.remove(viPosition);
                } else {
                    finishList.remove(index);
                }
                notifyItemRemoved(viPosition);
                notifyDataSetChanged();
            });
            //详情
            // An unfinished to-do whose reminder has come due opens as that reminder, which marks
            // it read before showing it.
            boolean reminded = viPosition < noList.size() && !StringUtils.isEmpty(remindTime) && !TimeUtils.getNewTimeCompareSize(today, remindTime);
            // content and id are reassigned above, so final copies are needed for the lambdas to
            // capture them.
            String finalContent = content;
            holder.rl_main.setOnClickListener(view -> {
                if (reminded) {
                    // Due reminders open DialogActivity with the content and id; other rows go to
                    // iOnTaskCheck.
                    mContext.startActivity(new Intent(mContext, DialogActivity.class).putExtra("content", finalContent).putExtra("id", finalId2));
                } else if (iOnTaskChange != null) {
                    iOnTaskChange.iOnTaskCheck(finalId2);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The divider is the one position right after the last unfinished item. When finishList is
        // empty, getItemCount equals noList.size(), so this position is never requested.
        if (position == noList.size()) {
            return FINISH_TYPE;
        } else {
            return CUSTOM_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        // No divider when the finished list is null or empty; otherwise one extra row is counted
        // for it.
        if (finishList == null || finishList.size() == 0) {
            return noList.size();
        } else {
            return noList.size() + finishList.size() + 1;
        }
    }

    /**
     * Holder for a to-do row; its views are looked up once on creation, so binding only sets data.
     */
    class MyTaskViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_select;
        TextView tv_right;
        JustTextView tv_title;
        TextView tv_user;
        TextView tv_notice;
        TextView tv_notify;
        View v_line;
        RelativeLayout rl_main;
        SwipeItemLayout sl_view;

        public MyTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_notice = itemView.findViewById(R.id.tv_notice);
            tv_user = itemView.findViewById(R.id.tv_user);
            tv_notify = itemView.findViewById(R.id.tv_notify);
            v_line = itemView.findViewById(R.id.v_line);
            iv_select = itemView.findViewById(R.id.iv_select);
            tv_right = itemView.findViewById(R.id.tv_right);
            rl_main = itemView.findViewById(R.id.rl_main);
            sl_view = itemView.findViewById(R.id.sl_view);
        }
    }

    class MyFinishTaskHolder extends RecyclerView.ViewHolder {
        TextView tv_finish;
        View v_show;

        public MyFinishTaskHolder(@NonNull View itemView) {
            super(itemView);
            tv_finish = itemView.findViewById(R.id.tv_finish);
            v_show = itemView.findViewById(R.id.v_show);
        }
    }

    /**
     * Each call site checks for null, so rows still bind and react without a listener but report
     * nothing.
     */
    public void setiOnTaskChange(IOnTaskChange iOnTaskChange) {
        this.iOnTaskChange = iOnTaskChange;
    }

    /**
     * Every method receives the to-do's id from SaveTodoBean.getId, not an adapter position.
     */
    public interface IOnTaskChange {
        /**
         * 删除监听
         */
        void iOnTaskDelete(int id);

        /**
         * 查看详情监听
         */
        void iOnTaskCheck(int id);

        /**
         * 完成监听
         */
        void iOnTaskComplete(int id);

        /**
         * 取消完成监听
         */
        void iOnCancelComplete(int id);
    }
}
