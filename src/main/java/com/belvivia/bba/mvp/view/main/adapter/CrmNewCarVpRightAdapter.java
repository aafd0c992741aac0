/*
 * Binds a list of car entries to RecyclerView rows, each showing pin state, brand icon and label,
 * the owner's avatar or first name, an arrival date, a title and a mileage line, and passes row
 * taps to an IOnClickCar listener. changeTopData replaces the list and changeBottomData appends to
 * it; both reset mEmptyType, which getItemCount and getItemViewType read to decide between one
 * empty-message row and one row per entry. The Glide options built in the constructor are the base
 * for every image load in onBindViewHolder. Taps are ignored until setCrRightiOnClickCar supplies
 * a listener.
 */
package com.belvivia.bba.mvp.view.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.bean.ground.GroundPushBean;
import com.belvivia.bba.bean.main.HomeCarBean;
import com.belvivia.bba.utils.GlideRoundTransform;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 车辆
 * */

public class CrmNewCarVpRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the single placeholder row; list rows use 0, the value the base getItemViewType
     * returns.
     */
    private final int EMPTY_VIEW = 1;

    private Context mContext;
    private List<HomeCarBean.ListBean> mList;
    /**
     * 1 (EMPTY_VIEW) while there is nothing to show, 0 once the list has entries; it starts at 1
     * so a new adapter shows the empty row before any data arrives.
     */
    private int mEmptyType = 0;
    /**
     * Built once: center crop, no animation, the transformed resource cached on disk, and
     * GlideRoundTransform with 4. Each load copies it into a new RequestOptions before adding
     * error and placeholder, so this shared object keeps its settings.
     */
    private final RequestOptions myOptions;
    /**
     * Read at tap time, not at bind time, so a listener set after rows are bound still receives
     * their taps.
     */
    IOnClickCar iOnClickCar;

    public CrmNewCarVpRightAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();

        mEmptyType = EMPTY_VIEW;

        myOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(mContext, 4));
    }

    /**
     * Stores the given list itself rather than a copy. A null or empty list sets the empty state,
     * so getItemCount returns 1 and one placeholder row is shown.
     */
    public void changeTopData(List<HomeCarBean.ListBean> data) {
        mList = data;

        if (mList!=null&&mList.size()>0)
            mEmptyType = 0;
        else
            mEmptyType = EMPTY_VIEW;

        notifyDataSetChanged();
    }

    public void changeBottomData(List<HomeCarBean.ListBean> data) {
        // Appends to the current list, starting a new one if changeTopData last stored null, and
        // changes the caller's list if changeTopData stored that list directly.
        if (mList == null) mList = new ArrayList<>();
        mList.addAll(data);

        // The list is never null here, so only the size decides. An empty data list added to an
        // empty list leaves the empty state in place.
        if (mList!=null&&mList.size()>0)
            mEmptyType = 0;
        else
            mEmptyType = EMPTY_VIEW;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only two layouts exist: the empty-message row for view type 1 and the car row for
        // anything else.
        if (viewType == EMPTY_VIEW) {
            return new EmptyHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.empty_post_son_item,parent,false));
        } else {
            return new CrmNewVpHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.crm_new_car_right_item,parent,false));
        }
    }

    @SuppressLint({"RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // 0 means a car row; otherwise the holder is an EmptyHolder.
        if (getItemViewType(position) == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Only the first row gets a 1dp top margin. ScreenUtils converts it to pixels for this
            // device.
            if (position == 0) params.topMargin = ScreenUtils.dipToPx(1, mContext); //设置top值
            holder.itemView.setLayoutParams(params);

            CrmNewVpHolder aHolder = (CrmNewVpHolder) holder;



            // The divider under the last row is hidden. Every other row shows it.
            if (position==mList.size()-1){
                aHolder.view_line_boot.setVisibility(View.GONE);
            }else {
                aHolder.view_line_boot.setVisibility(View.VISIBLE);
            }

            //置顶
            if (mList.get(position).isTopStatus()){
                aHolder.rl_bg_color.setBackgroundResource(R.color.cf5);
                aHolder.tv_car_top.setText("取消置顶");
                aHolder.rl_right_one_zd.setImageResource(R.mipmap.select_zdqx_top);
            }else {
                aHolder.rl_bg_color.setBackgroundResource(R.color.white);
                aHolder.tv_car_top.setText("置顶");
                aHolder.rl_right_one_zd.setImageResource(R.mipmap.select_zd_top);
            }

            //标
            String name = "非标";
            // Brand ids 1 to 7 choose an icon and a label string. Any other id leaves imageScreen
            // at 0 and the name at the "非标" default set on the line above.
            int imageScreen = 0;
            switch (mList.get(position).getCarBrandId()) {
                case 1:
                    imageScreen = R.mipmap.bc_icon;
                    name = mContext.getString(R.string.bc);
                    break;
                case 2:
                    imageScreen = R.mipmap.bm_icon;
                    name = mContext.getString(R.string.bm);
                    break;
                case 3:
                    imageScreen = R.mipmap.ad_icon;
                    name = mContext.getString(R.string.ad);

                    break;
                case 4:
                    imageScreen = R.mipmap.dz_icon;
                    name = mContext.getString(R.string.dz);

                    break;
                case 5:
                    imageScreen = R.mipmap.bsj_icon;
                    name = mContext.getString(R.string.bsj);

                    break;
                case 6://mini
                    imageScreen = R.mipmap.mini_icon;
                    name = mContext.getString(R.string.mn);
                    break;
                case 7:
                    imageScreen = R.mipmap.brand_no;
                    name = mContext.getString(R.string.fb);
                    break;
            }


            //客户
            if (TextUtils.isEmpty(mList.get(position).getUserImgUrl())){
                aHolder.rl_car_right_two_head.setVisibility(View.GONE);
                aHolder.tv_right_two_head.setVisibility(View.VISIBLE);
                aHolder.tv_right_two_head.setText(mList.get(position).getFirstName());

                if (mList.get(position).isTopStatus()){
                    aHolder.tv_right_two_head.setBackground(mContext.getResources().getDrawable(R.drawable.crm_user_bg_top));
                }else {
                    aHolder.tv_right_two_head.setBackground(mContext.getResources().getDrawable(R.drawable.crm_user_bg));
                }
            }else {
                aHolder.rl_car_right_two_head.setVisibility(View.VISIBLE);
                aHolder.tv_right_two_head.setVisibility(View.GONE);

                Glide.with(mContext)
                        .load(StringUtils.getImageUrl(mList.get(position).getUserImgUrl()))
                        .apply(new RequestOptions().apply(myOptions).error(R.drawable.crm_user_bg).placeholder(R.drawable.crm_user_bg))
                        .into(aHolder.rl_car_right_two_head);
            }


            //图标
            Glide.with(mContext)
                    .load(imageScreen)
                    .apply(new RequestOptions().apply(myOptions).error(R.drawable.crm_user_bg).placeholder(R.drawable.crm_user_bg))
                    .into(aHolder.iv_icon);

            // A special arrival time, when present, is shown exactly as given. Otherwise the
            // arrival time must be yyyy-MM-dd, and a ParseException is only printed; binding goes
            // on with the title and the listeners below.
            try {
                if (TextUtils.isEmpty(mList.get(position).getSpecialArriveTime())) {
                    //日期
                    if (TextUtils.isEmpty((mList.get(position).getArriveTime())))
                        aHolder.tv_car_date.setText("");
                    else {
                        // The parsed date is reformatted as yyyy/MM/dd. In the current year,
                        // substring(5) drops the year and slash, leaving MM/dd. In any other year,
                        // substring(2) drops the first two year digits, leaving yy/MM/dd. Then
                        // "到店" is appended.
                        Date user_arrive_date = new SimpleDateFormat("yyyy-MM-dd").parse((mList.get(position).getArriveTime()));
                        String drtarr = "";
                        drtarr += new SimpleDateFormat("yyyy/MM/dd").format(user_arrive_date);

                        //时间变更
                        SimpleDateFormat dateFormat12 = new SimpleDateFormat("yyyy");

                        String time12 = "";
                        time12 += dateFormat12.format(new Date(System.currentTimeMillis()));
                        String time13 = "";
                        time13 += dateFormat12.format(user_arrive_date);

                        if (time12.equals(time13))
                            aHolder.tv_car_date.setText(drtarr.substring(5) + "到店");
                        else {
                            aHolder.tv_car_date.setText(drtarr.substring(2) + "到店");
                        }
                    }
                } else {
                    aHolder.tv_car_date.setText("" + mList.get(position).getSpecialArriveTime());
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

            //车牌号
            String car_CarNum_data = StringUtils.isEmpty(mList.get(position).getCarNum()) ? "-"
                    : mList.get(position).getCarNum();
            //车型
            String car_CarStyleName_data = StringUtils.isEmpty(mList.get(position).getCarStyleName()) ? "-"
                    : mList.get(position).getCarStyleName();

            //车牌号+（标-车型）
            aHolder.tv_title.setText(car_CarNum_data+"（" + name + "-" + car_CarStyleName_data+"）");
            //日均+总+到店次数
            aHolder.tv_name.setText("日均 " + mList.get(position).getPerMiles() + "KM  |  总 " + mList.get(position).getCurrentMiles() + "KM  |  到店" + mList.get(position).getTimes()+"次");

            //车主
            if (!StringUtils.isEmpty(mList.get(position).getCarOwnerName())) {
                String car_CarOwnerName_data = mList.get(position).getCarOwnerName();
            }

            //车辆详情
            aHolder.rl_bg_color.setOnClickListener(view -> {
                if (iOnClickCar!=null)
                    iOnClickCar.crOnClickFindCar(mList.get(position).getCarId());//车辆id
            });

            //侧滑置顶
            aHolder.rl_right_one.setOnClickListener(view -> {
                if (iOnClickCar!=null)
                    iOnClickCar.crSideslipToppingState(mList.get(position).getCarId(),mList.get(position).isTopStatus());//id,置顶状态
            });

            //侧滑用户信息
            aHolder.rl_right_two.setOnClickListener(view -> {
                if (iOnClickCar!=null)
                     iOnClickCar.iOnClickrightFindUser(mList.get(position).getCarOwnerUserId());//客户id
            });

            //侧滑到访
            aHolder.rl_visit.setOnClickListener(view -> {
                GroundPushBean mgroundPushBean= new GroundPushBean();
                mgroundPushBean.setCarListId("" + mList.get(position).getCarOwnerUserId());
                mgroundPushBean.setCarNum(mList.get(position).getCarNum());
                mgroundPushBean.setCarOwnerName(mList.get(position).getCarOwnerName());
                mgroundPushBean.setMobile(mList.get(position).getMobile());

                if (iOnClickCar!=null)
                    iOnClickCar.iOnClickVisit(mgroundPushBean);
            });
        } else {
            EmptyHolder aHolder = (EmptyHolder) holder;
            // The empty row has no action, so setting the click listener to null clears any
            // listener on the item view.
            aHolder.tv_empty.setText(mContext.getString(R.string.no_car_info));
            aHolder.itemView.setOnClickListener(null);
        }
    }


    @Override
    public int getItemCount() {
        // Returns the list size when the list has entries. Otherwise it returns mEmptyType, which
        // both setters and the constructor leave at 1 in that case, so one empty row is shown.
        return mList==null||mList.size()<=0?mEmptyType:mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // While empty, every position reports view type 1. Otherwise the base class gives 0 for
        // every position.
        if (mEmptyType == EMPTY_VIEW) return EMPTY_VIEW;
        return super.getItemViewType(position);
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        TextView tv_empty;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            tv_empty = itemView.findViewById(R.id.tv_empty);
        }
    }

    /**
     * Holds the car row's views, looked up once when the row is created and reused on each bind.
     */
    class CrmNewVpHolder extends RecyclerView.ViewHolder {
        View view_line_boot;
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_name;
        TextView tv_car_date;
        ImageView rl_car_right_two_head;
        RelativeLayout rl_right_one;
        RelativeLayout rl_right_two;

        RelativeLayout rl_bg_color;
        TextView tv_car_top;
        ImageView rl_right_one_zd;
        RelativeLayout rl_visit;

        TextView tv_right_two_head;


        public CrmNewVpHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_car_date = itemView.findViewById(R.id.tv_car_date);
            rl_car_right_two_head = itemView.findViewById(R.id.rl_car_right_two_head);
            view_line_boot = itemView.findViewById(R.id.view_line_boot);
            rl_right_one = itemView.findViewById(R.id.rl_right_one);
            rl_right_two = itemView.findViewById(R.id.rl_right_two);
            rl_bg_color = itemView.findViewById(R.id.rl_bg_color);
            tv_car_top = itemView.findViewById(R.id.tv_car_top);
            rl_right_one_zd = itemView.findViewById(R.id.rl_right_one_zd);
            rl_visit = itemView.findViewById(R.id.rl_visit);
            tv_right_two_head = itemView.findViewById(R.id.tv_right_two_head);

        }
    }

    /**
     * Replaces any previous listener. Passing null makes every row tap a no-op.
     */
    public void setCrRightiOnClickCar(IOnClickCar iOnClickCar){
        this.iOnClickCar=iOnClickCar;
    }
    /**
     * The four actions a car row can trigger: open the car, toggle its pin, open the owner, and
     * record a visit.
     */
    public interface IOnClickCar {
        void crOnClickFindCar(int carid);
        void crSideslipToppingState(int carid,boolean state);
        void iOnClickrightFindUser(int carid);
        void iOnClickVisit(GroundPushBean groundPushBean);

    }


}
