/*
 * Shows a list of process step templates as rows that can be collapsed, each with name, applicable
 * goods, description, an optional example image and a nested three-column grid of captured
 * pictures. The grid's data comes from imgMap, looked up by the row's adapter position. changeDate
 * replaces both the step list and the map, while changeAloneImage swaps only the map; both redraw
 * every row. Taps in a nested grid go through ShowImageSiveAdapter's callback and are re-raised on
 * this adapter's IOnClickTake with the row position added, so the host can take or delete a
 * picture for that step and then push a new map back.
 */
package com.belvivia.bba.mvp.view.processnew.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.bean.alone.AloneImageAndRecordBean;
import com.belvivia.bba.bean.processsive.ProcessSnBean;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProcessShowAdapter extends RecyclerView.Adapter<ProcessShowAdapter.MyProcessShowViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; getItemCount reads its size directly, so a null list passed
     * to changeDate makes that call throw.
     */
    private List<ProcessSnBean.ProcedureTempletEntityListBean> mList;
    /**
     * Keys are row positions in mList; a row with no entry gets null from get, which the bind
     * treats as "nothing collected yet".
     */
    private HashMap<Integer, List<AloneImageAndRecordBean>> imgMap;
    private GlideUtils glideUtils;

    public ProcessShowAdapter(Context context) {
        this.context = context;
        this.glideUtils = new GlideUtils();
        this.mList = new ArrayList<>();
        this.imgMap = new HashMap<>();
    }

    @NonNull
    @Override
    public MyProcessShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyProcessShowViewHolder(LayoutInflater.from(context).inflate(R.layout.process_show_adapter,
                parent, false));
    }

    /**
     * Both arguments replace the current references as they are; the map's keys must line up with
     * the new list's positions or pictures show under the wrong step.
     */
    public void changeDate(List<ProcessSnBean.ProcedureTempletEntityListBean> mList,
                           HashMap<Integer, List<AloneImageAndRecordBean>> imgMap) {
        this.mList = mList;
        this.imgMap = imgMap;
        notifyDataSetChanged();
    }

    public void changeAloneImage(HashMap<Integer, List<AloneImageAndRecordBean>> imgMap) {
        this.imgMap = imgMap;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyProcessShowViewHolder holder, int position) {
        // The grid is rebuilt on every bind, with a fresh layout manager here and a fresh
        // ShowImageSiveAdapter below, so a recycled row keeps no pictures from its previous step.
        holder.rlv_photo.setLayoutManager(new GridLayoutManager(context, 3));
        // The toggle reads the current visibility of this holder's content: visible becomes gone
        // with the up arrow, otherwise it is shown again with the down arrow.
        holder.ll_title.setOnClickListener(v -> {
            if (holder.ll_content.getVisibility() == View.VISIBLE) {
                holder.ll_content.setVisibility(View.GONE);
                holder.iv_alone_down.setImageResource(R.mipmap.iv_alone_up);
            } else {
                holder.ll_content.setVisibility(View.VISIBLE);
                holder.iv_alone_down.setImageResource(R.mipmap.iv_alone_down);
            }
        });
        // String concatenation turns a null name into the text "null" instead of throwing.
        holder.tv_name.setText("" + mList.get(position).getName());
        //展示适用范围
        if (!StringUtils.isListEmpty(mList.get(position).getProductCategoryNameList())) {
            // An empty list shows the layout's default "全部", so a recycled row never keeps the
            // previous step's goods text.
            holder.tv_goods.setText(StringUtils.getGoodsList(mList.get(position).getProductCategoryNameList()));
        } else {
            holder.tv_goods.setText("全部");
        }
        //描述说明
        String description = mList.get(position).getDescription();
        // An empty description is shown as 无 so the field never looks blank.
        holder.tv_description.setText(StringUtils.isEmpty(description) ? "无" : description);
        //动态示范
        if (!StringUtils.isEmpty(mList.get(position).getExampleImgUrl())) {
            holder.rl_camera.setVisibility(View.VISIBLE);
            glideUtils.getInstance().LoadContextBitmap(context, StringUtils.getImageUrl(mList.get(position).getExampleImgUrl()), holder.iv_example, R.mipmap.iv_sive_example);
        } else {
            holder.rl_camera.setVisibility(View.GONE);
        }
        //采集图片集合结果展示
        List<AloneImageAndRecordBean> imgList = imgMap.get(position);
        // Status bar and title colours mark collection state: red bar and pink title while the
        // list is null or empty, green bar and white title once it holds at least one item.
        holder.status.setBackgroundColor(Color.parseColor(StringUtils.isListEmpty(imgList) ? "#F3465B" : "#00CB00"));
        holder.ll_title.setBackgroundColor(Color.parseColor(StringUtils.isListEmpty(imgList) ? "#FFF4F4" : "#FFFFFF"));
        // A null imgList is accepted here, since the child adapter replaces it with an empty list
        // and still shows its camera cell.
        ShowImageSiveAdapter showImageSiveAdapter = new ShowImageSiveAdapter(imgList, context);
        holder.rlv_photo.setAdapter(showImageSiveAdapter);
        showImageSiveAdapter.notifyDataSetChanged();
        // The child only knows the picture index, so the row position captured at bind time is
        // added before calling the host.
        showImageSiveAdapter.setiOnClickTake(new ShowImageSiveAdapter.IOnClickTake() {
            @Override
            public void iOnClickTakeListener() {
                if (iOnClickTake != null) {
                    iOnClickTake.iOnClickTakePicture(position);
                }
            }

            @Override
            public void iOnClickRemoveListener(int positionImage) {
                if (iOnClickTake != null) {
                    iOnClickTake.iOnClickRemovePicture(position, positionImage);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyProcessShowViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rlv_photo;
        private LinearLayout ll_title, ll_content;
        private ImageView iv_alone_down;
        private TextView tv_name, tv_description, tv_goods;
        private ImageView iv_example;
        private View status;
        private RelativeLayout rl_camera;

        public MyProcessShowViewHolder(@NonNull View itemView) {
            super(itemView);
            rlv_photo = itemView.findViewById(R.id.rlv_photo);
            ll_title = itemView.findViewById(R.id.ll_title);
            ll_content = itemView.findViewById(R.id.ll_content);
            iv_alone_down = itemView.findViewById(R.id.iv_alone_down);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_goods = itemView.findViewById(R.id.tv_goods);
            iv_example = itemView.findViewById(R.id.iv_example);
            status = itemView.findViewById(R.id.status);
            rl_camera = itemView.findViewById(R.id.rl_camera);
        }
    }

    /**
     * One listener per adapter; while it is null, taps in the grids do nothing.
     */
    IOnClickTake iOnClickTake;

    public void setiOnClickTake(IOnClickTake iOnClickTake) {
        this.iOnClickTake = iOnClickTake;
    }

    public interface IOnClickTake {
        void iOnClickTakePicture(int position);

        void iOnClickRemovePicture(int position, int positionImage);
    }
}
