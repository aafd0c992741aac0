/*
 * Shows task users in a RecyclerView: each row has an avatar (a loaded image or a first-name
 * text), the name with mobile, the joined car numbers and a selection icon. mList holds the rows
 * and bList holds one selection flag per row at the same index. changeUser and changeAddUser
 * rebuild bList to all false so it matches mList before a redraw. Tapping a row makes only that
 * row's flag true, redraws every row, and passes the row's bean to the IOnTaskUserSelect listener
 * if one is set.
 */
package com.belvivia.bba.mvp.view.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.bean.task.FollowCarAllBean;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务人adapter
 */
public class TaskUserAdapter extends RecyclerView.Adapter<TaskUserAdapter.TaskUserHolder> {

    private Context mContext;
    /**
     * After changeUser this is the caller's own list object, so later changes the caller makes to
     * it show up here.
     */
    private List<FollowCarAllBean.ListBean> mList;
    /**
     * One flag per row with the same index as mList; onBindViewHolder reads bList.get(position),
     * so bList must be at least as long as mList.
     */
    private List<Boolean> bList;
    /**
     * Built once in the constructor: center-crop, no animation, disk caching of the transformed
     * resource, and corners rounded by 6 dp converted to pixels.
     */
    private final RequestOptions myOptions;

    @Override
    public void onBindViewHolder(@NonNull final TaskUserHolder holder, int position) {
        // A non-empty image URL shows the picture; otherwise the text avatar shows the first name,
        // or an empty string if there is none.
        if (!StringUtils.isEmpty(mList.get(position).getImgUrl())) {
            holder.iv_header.setVisibility(View.VISIBLE);
            holder.tv_header.setVisibility(View.GONE);
            // 请求里面设置圆角
            Glide.with(mContext).load(StringUtils.getImageUrl(mList.get(position).getImgUrl()))
                    .apply(new RequestOptions().apply(myOptions).error(R.drawable.crm_user_bg).placeholder(R.drawable.crm_user_bg))
                    .into(holder.iv_header);
        } else {
            // INVISIBLE rather than GONE, so the image keeps its space and the row layout does not
            // shift.
            holder.iv_header.setVisibility(View.INVISIBLE);
            holder.tv_header.setVisibility(View.VISIBLE);
            holder.tv_header.setText(StringUtils.isEmpty(mList.get(position).getFirstName()) ? "" : mList.get(position).getFirstName());
        }
        String name = mList.get(position).getName();
        String mobile = mList.get(position).getMobile();
        // For example, name "A" with mobile "123" gives "A（123）"; an empty mobile drops the
        // full-width brackets entirely.
        holder.tv_name.setText((StringUtils.isEmpty(name) ? "" : name) + (StringUtils.isEmpty(mobile) ? "" : "（" + mobile + "）"));
        List<String> carNumList = mList.get(position).getCarNumList();
        if (StringUtils.isListEmpty(carNumList)) {
            holder.tv_car.setText("");
        } else {
            // Joins the numbers with "、", so [X1, X2, X3] becomes "X1、X2、X3".
            String carNum = "";
            for (int i = 0; i < carNumList.size(); i++) {
                if (i == 0) {
                    carNum = carNumList.get(i);
                } else {
                    carNum = carNum + "、" + carNumList.get(i);
                }
            }
            holder.tv_car.setText(carNum);
        }
        if (bList.get(position)) {
            holder.iv_select.setImageResource(R.mipmap.iv_task_status_select);
        } else {
            holder.iv_select.setImageResource(R.mipmap.iv_task_status_unsele);
        }
        // The lambda keeps the position from this bind call.
        holder.itemView.setOnClickListener(view -> {
            // Each index is removed and then re-inserted at the same place, so bList keeps its
            // size while only the tapped position becomes true.
            for (int i = 0; i < bList.size(); i++) {
                bList.remove(i);
                if (i == position) {
                    bList.add(i, true);
                } else {
                    bList.add(i, false);
                }
            }
            // Full refresh, so the row selected earlier is redrawn with the unselected icon.
            notifyDataSetChanged();
            if (iOnTaskUserSelect != null) iOnTaskUserSelect.iOnTaskSlelect(mList.get(position));
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes only from mList.
        return mList.size();
    }

    /**
     * Both lists start empty, so the item count is 0 until changeUser or changeAddUser is called.
     */
    public TaskUserAdapter(Context mContext) {
        this.mContext = mContext;
        bList = new ArrayList<>();
        mList = new ArrayList<>();
        myOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dipToPx(6, mContext)));
    }

    /**
     * Replaces the rows and clears every selection.
     */
    public void changeUser(List<FollowCarAllBean.ListBean> list) {
        this.mList = list;
        bList.clear();
        for (int i = 0; i < mList.size(); i++) bList.add(i, false);
        notifyDataSetChanged();
    }

    /**
     * Appends rows and resets every flag to false, earlier selections included; passing a null
     * list makes addAll throw.
     */
    public void changeAddUser(List<FollowCarAllBean.ListBean> list) {
        if (mList == null) mList = new ArrayList<>();
        mList.addAll(list);
        bList.clear();
        for (int i = 0; i < mList.size(); i++) bList.add(i, false);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TaskUserHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new TaskUserHolder(LayoutInflater.from(mContext).inflate(R.layout.task_user_item, viewGroup, false));
    }

    class TaskUserHolder extends RecyclerView.ViewHolder {
        ImageView iv_header, iv_select;
        TextView tv_name, tv_car, tv_header;

        public TaskUserHolder(@NonNull View view) {
            super(view);
            iv_header = view.findViewById(R.id.iv_header);
            tv_name = view.findViewById(R.id.tv_name);
            tv_car = view.findViewById(R.id.tv_car);
            iv_select = view.findViewById(R.id.iv_select);
            tv_header = view.findViewById(R.id.tv_header);
        }
    }

    /**
     * May be null; the click handler checks before calling it.
     */
    IOnTaskUserSelect iOnTaskUserSelect;

    public void setiOnTaskUserSelect(IOnTaskUserSelect iOnTaskUserSelect) {
        this.iOnTaskUserSelect = iOnTaskUserSelect;
    }

    public interface IOnTaskUserSelect {
        void iOnTaskSlelect(FollowCarAllBean.ListBean bean);
    }
}
