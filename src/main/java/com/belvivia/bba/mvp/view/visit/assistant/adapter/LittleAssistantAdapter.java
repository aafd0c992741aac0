/*
 * Shows a list of LittleAssistantBean rows, each with a content line and a title line, or a single
 * placeholder row when there is no data. The three change methods replace or extend the backing
 * list, recompute mEmptyType and then notify the RecyclerView. mEmptyType then drives getItemCount
 * and getItemViewType, which in turn make onCreateViewHolder and onBindViewHolder pick the
 * placeholder or the data holder. The nested IOnClickCustom interface and its setter only store a
 * listener.
 */
package com.belvivia.bba.mvp.view.visit.assistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.bean.ground.GroundPushBean;
import com.belvivia.bba.bean.little.LittleAssistantBean;
import com.belvivia.bba.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class LittleAssistantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<LittleAssistantBean> mList;
    IOnClickCustom iOnClickCustom;

    private final RequestOptions myOptions;
    /**
     * View type of the placeholder row; data rows use 0, the default returned by the superclass
     * getItemViewType.
     */
    private final int EMPTY_VIEW = 1;
    /**
     * Either 0 (list has data) or EMPTY_VIEW; it is both the row count used for an empty list and
     * the switch in getItemViewType.
     */
    private int mEmptyType = 0;
    private int refreshIndex = -1;

    public LittleAssistantAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
        // Starts in the placeholder state so an adapter with no data shows one empty row before
        // any change call.
        mEmptyType = EMPTY_VIEW;
        myOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(context, 4));
    }

    //改变部分数据
    public void changeTopData(List<LittleAssistantBean> list, int index) {
        // Takes the caller's list reference, not a copy, so later edits by the caller show up on
        // the next bind; an index of -1 redraws everything, any other index redraws just that row.
        mList = list;
        refreshIndex = index;
        if (mList != null && mList.size() > 0) {
            mEmptyType = 0;
        } else {
            mEmptyType = EMPTY_VIEW;
        }
        if (index == -1) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(index);
        }
    }

    public void changeData(List<LittleAssistantBean> list) {
        mList = list;
        if (mList != null && mList.size() > 0) {
            mEmptyType = 0;
        } else {
            mEmptyType = EMPTY_VIEW;
        }
        notifyDataSetChanged();
    }

    public void changeBottomData(List<LittleAssistantBean> list) {
        // Appends to the current list in place, so the list passed earlier to changeData or
        // changeTopData grows too.
        mList.addAll(list);
        if (mList != null && mList.size() > 0) {
            mEmptyType = 0;
        } else {
            mEmptyType = EMPTY_VIEW;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            return new EmptyHolder(LayoutInflater.from(mContext).inflate(R.layout.empty_post_son_item, parent, false));
        } else {
            return new AssistantHolder(LayoutInflater.from(mContext).inflate(R.layout.little_assistant_adapter, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Relies on getItemViewType returning 0 only while mEmptyType is 0, which is also when
        // getItemCount returns mList.size(), so position is always a valid list index here.
        if (getItemViewType(position) == 0) {
            AssistantHolder outHolder = (AssistantHolder) holder;
            outHolder.content_tv.setText(mList.get(position).getContent());
            outHolder.little_title_tv.setText(mList.get(position).getName());

        } else {
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            // Placeholder text comes from a string resource, and any click listener left on a
            // recycled view is removed.
            emptyHolder.tv_empty.setText("" + mContext.getString(R.string.no_insur));
            emptyHolder.itemView.setOnClickListener(null);
        }
    }


    @Override
    public int getItemCount() {
        // A null or empty list yields mEmptyType, so the count is 1 (one placeholder) rather than
        // 0.
        return mList != null && mList.size() > 0 ? mList.size() : mEmptyType;
    }

    class EmptyHolder extends RecyclerView.ViewHolder {

        TextView tv_empty;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            tv_empty = itemView.findViewById(R.id.tv_empty);

        }
    }

    class AssistantHolder extends RecyclerView.ViewHolder {

        private TextView content_tv;
        private TextView little_title_tv;

        public AssistantHolder(@NonNull View itemView) {
            super(itemView);
            content_tv = itemView.findViewById(R.id.content_tv);
            little_title_tv = itemView.findViewById(R.id.little_title_tv);

        }
    }

    public void setiOnClickCustom(IOnClickCustom iOnClickCustom) {
        this.iOnClickCustom = iOnClickCustom;
    }

    public interface IOnClickCustom {
        void iOnClickVisit(GroundPushBean pushBean);
    }

    @Override
    public int getItemViewType(int position) {
        // Once the placeholder state is set every position reports EMPTY_VIEW, whatever its index.
        if (mEmptyType == EMPTY_VIEW) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }
}
