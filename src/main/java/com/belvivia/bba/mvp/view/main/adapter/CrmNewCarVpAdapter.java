/*
 * Shows car records in a RecyclerView, one row per record, or a single placeholder row when there
 * is no data. changeTopData replaces the list and changeBottomData appends to it. Both recompute
 * mEmptyType, which getItemCount and getItemViewType use to choose between data rows and the
 * placeholder. onBindViewHolder turns each record into row text: plate and brand, next visit date,
 * maintenance and insurance countdowns, and owner details. It also wires click handlers that pass
 * the row's ids to the IOnClickCar listener registered through setiOnClickCar.
 */
package com.belvivia.bba.mvp.view.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.tseeey.justtext.JustTextView;

import com.airbnb.lottie.LottieAnimationView;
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
 * 页面功能：新看板侧滑adapter
 */
public class CrmNewCarVpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used to inflate rows, read string and drawable resources, and start Glide loads.
     */
    private Context mContext;
    /**
     * changeTopData keeps the caller's list object itself, so a later changeBottomData appends
     * into that same object.
     */
    private List<HomeCarBean.ListBean> mList;
    /**
     * Shared base image options. Each load copies them into a new RequestOptions before adding its
     * error and placeholder images, so this instance stays unchanged.
     */
    private final RequestOptions myOptions;

    /**
     * View type for the placeholder row; data rows use the default type 0 returned by the
     * superclass.
     */
    private final int EMPTY_VIEW = 1;
    /**
     * Acts as a flag and a count. 1 means the placeholder is shown, and getItemCount returns this
     * value as the row count when the list is null or empty.
     */
    private int mEmptyType = 0;

    /**
     * Starts with an empty list and mEmptyType 1, so the view shows one placeholder row until data
     * arrives.
     */
    public CrmNewCarVpAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
        mEmptyType = 1;
        myOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(mContext, 4));
    }


    /**
     * Replaces the whole list and refreshes every row. A null or empty list switches to the
     * placeholder state.
     */
    public void changeTopData(List<HomeCarBean.ListBean> listBeans) {
        this.mList = listBeans;
        if (mList != null && mList.size() > 0) {
            mEmptyType = 0;
        } else {
            mEmptyType = 1;
        }


        notifyDataSetChanged();
    }

    /**
     * Appends a page of records, creating the list first if it is null. The flag is recomputed
     * from the combined size, so appending to a non-empty list always ends in the data state.
     */
    public void changeBottomData(List<HomeCarBean.ListBean> listBeans) {

        if (mList == null) {
            mList = new ArrayList<>();
        }
        this.mList.addAll(listBeans);
        if (mList != null && mList.size() > 0) {
            mEmptyType = 0;
        } else {
            mEmptyType = 1;
        }


        notifyDataSetChanged();
    }

    /**
     * The placeholder row and the car row use different layouts, chosen by the type from
     * getItemViewType.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == EMPTY_VIEW) {
            holder = new EmptyHolder(LayoutInflater.from(mContext).inflate(R.layout.empty_post_son_item, parent, false));
        } else {
            holder = new CrmNewVpHolder(LayoutInflater.from(mContext).inflate(R.layout.crm_new_car_item, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Type 0 means a data row. Every other type is bound as the placeholder in the else
        // branch.
        if (getItemViewType(position) == 0) {

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Holders are recycled, so the bottom margin is set on every bind. Only the last row
            // gets the 5dp bottom margin, and all others are reset to 0. Every row gets a 5dp top
            // margin.
            if (position == (mList.size() - 1)) {
                params.bottomMargin = ScreenUtils.dipToPx(5, mContext);
            } else {
                params.bottomMargin = 0;
            }
            params.topMargin = ScreenUtils.dipToPx(5, mContext);
            holder.itemView.setLayoutParams(params);


            CrmNewVpHolder crmNewVpHolder = (CrmNewVpHolder) holder;

            // The background, label and icon are set in both branches, so a recycled row never
            // keeps the pinned look of an earlier record.
            if (mList.get(position).isTopStatus()) {
                crmNewVpHolder.rl_bg_color.setBackgroundResource(R.color.cf5);
                crmNewVpHolder.tv_car_top.setText("取消置顶");
                crmNewVpHolder.rl_right_one_zd.setImageResource(R.mipmap.select_zdqx_top);

            } else {
                crmNewVpHolder.rl_bg_color.setBackgroundResource(R.color.white);
                crmNewVpHolder.tv_car_top.setText("置顶");
                crmNewVpHolder.rl_right_one_zd.setImageResource(R.mipmap.select_zd_top);
            }


            // Brand ids 1 to 7 each choose an icon and a name resource. Any other id leaves idRes
            // at 0 and keeps the default brand label.
            int result = mList.get(position).getCarBrandId();
            int idRes = 0;
            String brandName = "非标";
            switch (result) {
                case 1:
                    idRes = R.mipmap.bc_icon;
                    brandName = mContext.getString(R.string.bc);
                    break;
                case 2:
                    idRes = R.mipmap.bm_icon;
                    brandName = mContext.getString(R.string.bm);
                    break;
                case 3:
                    idRes = R.mipmap.ad_icon;
                    brandName = mContext.getString(R.string.ad);
                    break;
                case 4:
                    idRes = R.mipmap.dz_icon;
                    brandName = mContext.getString(R.string.dz);
                    break;
                case 5:
                    idRes = R.mipmap.bsj_icon;
                    brandName = mContext.getString(R.string.bsj);
                    break;
                case 6:
                    idRes = R.mipmap.mini_icon;
                    brandName = mContext.getString(R.string.mn);
                    break;
                case 7:
                    idRes = R.mipmap.brand_no;
                    brandName = mContext.getString(R.string.fb);
                    break;
            }
            // With no avatar URL, the row hides the image and shows the first name as a text
            // badge. The badge background follows the pinned state. Otherwise the image is shown
            // and loaded through Glide.
            if (TextUtils.isEmpty(mList.get(position).getUserImgUrl())) {
                crmNewVpHolder.rl_car_right_two_head.setVisibility(View.GONE);
                crmNewVpHolder.tv_right_two_head.setVisibility(View.VISIBLE);
                crmNewVpHolder.tv_right_two_head.setText(mList.get(position).getFirstName());
                if (mList.get(position).isTopStatus()) {
                    crmNewVpHolder.tv_right_two_head.setBackground(mContext.getResources().getDrawable(R.drawable.crm_user_bg_top));
                } else {
                    crmNewVpHolder.tv_right_two_head.setBackground(mContext.getResources().getDrawable(R.drawable.crm_user_bg));
                }
            } else {
                crmNewVpHolder.rl_car_right_two_head.setVisibility(View.VISIBLE);
                crmNewVpHolder.tv_right_two_head.setVisibility(View.GONE);
                // The URL is passed through StringUtils.getImageUrl before loading. The same
                // background drawable is used as both error and placeholder image.
                Glide.with(mContext)
                        .load(StringUtils.getImageUrl(mList.get(position).getUserImgUrl()))
                        .apply(new RequestOptions().apply(myOptions).error(R.drawable.crm_user_bg).placeholder(R.drawable.crm_user_bg))
                        .into(crmNewVpHolder.rl_car_right_two_head);
            }


            // Loads the brand icon resource chosen above into iv_icon with the shared options.
            Glide.with(mContext)
                    .load(idRes)
                    .apply(new RequestOptions().apply(myOptions).error(R.drawable.crm_user_bg).placeholder(R.drawable.crm_user_bg))
                    .into(crmNewVpHolder.iv_icon);

            //下次到店日期
            try {
                // A non-empty special arrival text wins and is shown as is. Otherwise the arrival
                // date is reformatted, and if both are empty both date views are cleared.
                if (TextUtils.isEmpty(mList.get(position).getSpecialArriveTime())) {
                    if (TextUtils.isEmpty(mList.get(position).getArriveTime())) {
                        crmNewVpHolder.tv_car_date.setText("");
                        crmNewVpHolder.tv_right_data_name.setText("");
                    } else {
                        // Reparses the "yyyy-MM-dd" value and re-emits it as "yyyy/MM/dd". The
                        // fixed-width result is what makes the substring offsets below valid.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = format.parse(mList.get(position).getArriveTime());
                        String time = "";
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd");
                        time += format1.format(date);


                        SimpleDateFormat date1 = new SimpleDateFormat("yyyy");
                        String timeName = "";
                        timeName = date1.format(new Date(System.currentTimeMillis()));

                        String timesName1 = "";
                        timesName1 = date1.format(date);

                        // Compares the arrival year with the current year. If they match,
                        // substring(5) drops "yyyy/" to leave "MM/dd". Otherwise substring(2)
                        // drops the first two year digits to leave "yy/MM/dd".
                        if (timeName.equals(timesName1)) {
                            crmNewVpHolder.tv_car_date.setText(time.substring(5) + "到店");
                            crmNewVpHolder.tv_right_data_name.setText(time.substring(5) + "到店");

                        } else {
                            crmNewVpHolder.tv_car_date.setText(time.substring(2) + "到店");
                            crmNewVpHolder.tv_right_data_name.setText(time.substring(2) + "到店");
                        }

                    }
                } else {
                    crmNewVpHolder.tv_car_date.setText(mList.get(position).getSpecialArriveTime() + "");
                    crmNewVpHolder.tv_right_data_name.setText(mList.get(position).getSpecialArriveTime() + "");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Empty plate or model values become "-" so the title always keeps its
            // "plate（brand-model）" shape.
            String carNum = StringUtils.isEmpty(mList.get(position).getCarNum()) ? "-" : mList.get(position).getCarNum();
            String carStyleName = StringUtils.isEmpty(mList.get(position).getCarStyleName()) ? "-" : mList.get(position).getCarStyleName();
            crmNewVpHolder.tv_title.setText(carNum + "（" + brandName + "-" + carStyleName + "）");

            // Daily and total mileage and the visit count are concatenated directly, so null
            // values would appear as text.
            crmNewVpHolder.tv_details.setText("日均 " + mList.get(position).getPerMiles() + "KM ｜ 总 " + mList.get(position).getCurrentMiles()
                    + "KM  |  到店" + mList.get(position).getTimes() + "次");

            //保养计划
            List<String> cycleBaseNameList = mList.get(position).getCycleBaseNameList();
            String planName = mContext.getString(R.string.main_plan);
            // No plan text is shown when either the name list or the day count is missing. The day
            // count decides the wording in the branches below.
            if (cycleBaseNameList == null || mList.get(position).getRecentlyUntil() == null) {
                crmNewVpHolder.tv_name.setTextColor(Color.parseColor("#333333"));
                String noPlan = mContext.getString(R.string.no) + mContext.getString(R.string.main_plan);
                crmNewVpHolder.tv_name.setText(noPlan);
            } else {
                long planDate = mList.get(position).getRecentlyUntil();
                // planDate is a signed day count. For example, 400 gives 400/365 = 1 year and 45
                // gives 45/30 = 1 month. 365 itself falls in the month branch as 365/30 = 12
                // months. Values from 1 to 30 are shown in days.
                if (planDate > 365) {
                    long timMonth = planDate / 365;//大于一年用年表示
                    planName += " " + mContext.getString(R.string.remain) + timMonth + mContext.getString(R.string.year);
                    crmNewVpHolder.tv_name.setTextColor(Color.parseColor("#333333"));
                } else if (planDate > 30 && planDate <= 365) {
                    long timMonth = planDate / 30;//大于一个月用月表示
                    planName += " " + mContext.getString(R.string.remain) + timMonth + mContext.getString(R.string.month);
                    crmNewVpHolder.tv_name.setTextColor(Color.parseColor("#333333"));
                } else if (planDate > 0 && planDate <= 30) {
                    planName += " " + mContext.getString(R.string.remain) + planDate + mContext.getString(R.string.day);
                    crmNewVpHolder.tv_name.setTextColor(Color.parseColor("#333333"));
                } else if (planDate == 0) {
                    planName += " " + mContext.getString(R.string.today) + mContext.getString(R.string.expire);
                    crmNewVpHolder.tv_name.setTextColor(Color.parseColor("#F64458"));
                } else if (planDate < 0 && planDate >= -30) {
                    planName += " " + mContext.getString(R.string.expire) + Math.abs(planDate) + mContext.getString(R.string.day);
                    crmNewVpHolder.tv_name.setTextColor(Color.parseColor("#F64458"));
                } else if (planDate < -30 && planDate > -365) {
                    // Integer division truncates toward zero, so -45/30 = -1, and Math.abs turns
                    // it into 1 month.
                    long timMonth = planDate / 30;//大于一个月用月表示
                    planName += " " + mContext.getString(R.string.expire) + Math.abs(timMonth) + mContext.getString(R.string.month);
                    crmNewVpHolder.tv_name.setTextColor(Color.parseColor("#F64458"));
                } else {
                    long timMonth = planDate / 365;//大于一年用年表示
                    planName += " " + mContext.getString(R.string.expire) + Math.abs(timMonth) + mContext.getString(R.string.year);
                    crmNewVpHolder.tv_name.setTextColor(Color.parseColor("#F64458"));
                }
                crmNewVpHolder.tv_name.setText(planName);
            }


            // The lambda reads mList at click time using the position captured at bind. It does
            // nothing while no listener is set.
            crmNewVpHolder.tv_name.setOnClickListener(v -> {
                if (iOnClickCar != null) {
                    iOnClickCar.iOnClickTask(mList.get(position).getCarId(), mList.get(position).getCarNum());
                }
            });
            //保险计划
            Long expireDateUntil = mList.get(position).getExpireDateUntil();
            // Insurance days use the same thresholds and colors as the plan countdown. A null
            // value shows the no-insurance text in the default color.
            if (expireDateUntil != null) {
                String carIns = mContext.getString(R.string.car_insur) + " ";
                if (expireDateUntil > 365) {
                    // The long quotient is cast to int for display. Truncation toward zero matches
                    // the plan branches, for example 400/365 = 1.
                    int timMonth = (int) (expireDateUntil / 365);//大于一年用年表示
                    carIns += " " + mContext.getString(R.string.remain) + timMonth + mContext.getString(R.string.year);
                    crmNewVpHolder.tv_car_num.setTextColor(Color.parseColor("#333333"));
                } else if (expireDateUntil > 30 && expireDateUntil <= 365) {
                    int timMonth = (int) (expireDateUntil / 30);//大于一个月用月表示
                    carIns += " " + mContext.getString(R.string.remain) + timMonth + mContext.getString(R.string.month);
                    crmNewVpHolder.tv_car_num.setTextColor(Color.parseColor("#333333"));
                } else if (expireDateUntil > 0 && expireDateUntil <= 30) {
                    carIns += " " + mContext.getString(R.string.remain) + expireDateUntil + mContext.getString(R.string.day);
                    crmNewVpHolder.tv_car_num.setTextColor(Color.parseColor("#333333"));
                } else if (expireDateUntil == 0) {
                    carIns += " " + mContext.getString(R.string.today) + mContext.getString(R.string.expire);
                    crmNewVpHolder.tv_car_num.setTextColor(Color.parseColor("#F64458"));
                } else if (expireDateUntil < 0 && expireDateUntil >= -30) {
                    carIns += " " + mContext.getString(R.string.expire) + Math.abs(expireDateUntil) + mContext.getString(R.string.day);
                    crmNewVpHolder.tv_car_num.setTextColor(Color.parseColor("#F64458"));
                } else if (expireDateUntil < -30 && expireDateUntil > -365) {
                    int timMonth = (int) (expireDateUntil / 30);//大于一个月用月表示
                    carIns += " " + mContext.getString(R.string.expire) + Math.abs(timMonth) + mContext.getString(R.string.month);
                    crmNewVpHolder.tv_car_num.setTextColor(Color.parseColor("#F64458"));
                } else {
                    int timMonth = (int) (expireDateUntil / 365);//大于一年用年表示
                    carIns += " " + mContext.getString(R.string.expire) + Math.abs(timMonth) + mContext.getString(R.string.year);
                    crmNewVpHolder.tv_car_num.setTextColor(Color.parseColor("#F64458"));
                }
                crmNewVpHolder.tv_car_num.setText(carIns);
            } else {
                // The color is reset here because a recycled row may still carry the overdue color
                // from an earlier record.
                crmNewVpHolder.tv_car_num.setTextColor(Color.parseColor("#333333"));
                String carIns = mContext.getString(R.string.no_car_insur);
                crmNewVpHolder.tv_car_num.setText(carIns + "");
            }

            crmNewVpHolder.tv_car_num.setOnClickListener(v -> {
                if (iOnClickCar != null) {
                    iOnClickCar.iOnClickInsure(mList.get(position).getCarId());
                }
            });


            //车主姓名
            String userNames = "-";
            // An empty owner name becomes "-". The mobile number is added in full-width brackets
            // only when it is present.
            String carOwnerName = mList.get(position).getCarOwnerName();
            String mobile = mList.get(position).getMobile();
            if (StringUtils.isEmpty(carOwnerName)) {
                userNames = "-";
            } else {
                userNames = mList.get(position).getCarOwnerName();
            }
            if (!StringUtils.isEmpty(mobile)) {
                crmNewVpHolder.tv_content.setText(userNames + "（" + mobile + "）");
            } else {
                crmNewVpHolder.tv_content.setText(userNames + "");
            }

            // The side panel name shows the same "-" fallback but never the mobile number.
            crmNewVpHolder.rl_car_right_two_name.setText(userNames + "");

            // A tap on the row body passes the car id to iOnClickFindCar.
            crmNewVpHolder.rl_bg_color.setOnClickListener(v -> {
                if (iOnClickCar != null) {
                    iOnClickCar.iOnClickFindCar(mList.get(position).getCarId());
                }
            });

            // Passes the record's current pinned flag, not the toggled value, together with the
            // car id.
            crmNewVpHolder.rl_right_one.setOnClickListener(v -> {
                if (iOnClickCar != null) {
                    iOnClickCar.cSideslipToppingState(mList.get(position).getCarId(), mList.get(position).isTopStatus());
                }
            });

            // Passes the owner's user id and the bound adapter position.
            crmNewVpHolder.rl_right_two.setOnClickListener(v -> {
                if (iOnClickCar != null) {
                    iOnClickCar.iOnClickFindUser(mList.get(position).getCarOwnerUserId(), position);
                }
            });

            // Copies the owner id (as a string), plate, owner name and mobile into a new
            // GroundPushBean on each tap. The bean is built before the null check, so it is
            // created even when no listener is set.
            crmNewVpHolder.rl_visit.setOnClickListener(v -> {//到访
                GroundPushBean groundPushBean = new GroundPushBean();
                groundPushBean.setCarListId(mList.get(position).getCarOwnerUserId() + "");
                groundPushBean.setCarNum(mList.get(position).getCarNum());
                groundPushBean.setCarOwnerName(mList.get(position).getCarOwnerName());
                groundPushBean.setMobile(mList.get(position).getMobile());

                if (iOnClickCar != null) {
                    iOnClickCar.iOnClickVisit(groundPushBean);
                }
            });

        } else {
            // Placeholder rows show the no-car text and drop any click listener.
            EmptyHolder emptyHolder = (EmptyHolder) holder;
            emptyHolder.tv_empty.setText(mContext.getString(R.string.no_car_info));

            emptyHolder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // Returns the list size when there are records. Otherwise it returns mEmptyType, so an
        // empty or null list gives one placeholder row when the flag is 1.
        return (mList == null || mList.size() <= 0) ? mEmptyType : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // While the flag is 1, every position reports the placeholder type, whatever the list
        // holds.
        if (mEmptyType == 1) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }


    /**
     * Holds the text view of the placeholder layout.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        TextView tv_empty;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            tv_empty = (TextView) itemView.findViewById(R.id.tv_empty);
        }
    }

    /**
     * Looks up every view of a car row once per inflated row, so binds reuse these references
     * without searching the hierarchy again.
     */
    class CrmNewVpHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
        LottieAnimationView lv_like;
        TextView tv_name, tv_car_num;
        JustTextView tv_content;
        TextView tv_details, tv_car_date;
        ImageView rl_car_right_two_head;
        TextView rl_car_right_two_name;
        RelativeLayout rl_right_one;
        RelativeLayout rl_right_two;
        RelativeLayout rl_bg_color;
        TextView tv_car_top;
        ImageView rl_right_one_zd;
        RelativeLayout rl_visit;
        TextView tv_right_two_head;
        TextView tv_right_data_name;

        public CrmNewVpHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            lv_like = (LottieAnimationView) itemView.findViewById(R.id.lv_like);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_car_num = (TextView) itemView.findViewById(R.id.tv_car_num);
            tv_content = (JustTextView) itemView.findViewById(R.id.tv_content);
            tv_details = (TextView) itemView.findViewById(R.id.tv_details);
            tv_car_date = (TextView) itemView.findViewById(R.id.tv_car_date);
            rl_car_right_two_head = (ImageView) itemView.findViewById(R.id.rl_car_right_two_head);
            rl_car_right_two_name = (TextView) itemView.findViewById(R.id.rl_car_right_two_name);
            rl_right_one = (RelativeLayout) itemView.findViewById(R.id.rl_right_one);
            rl_right_two = (RelativeLayout) itemView.findViewById(R.id.rl_right_two);
            rl_bg_color = (RelativeLayout) itemView.findViewById(R.id.rl_bg_color);
            tv_car_top = (TextView) itemView.findViewById(R.id.tv_car_top);
            rl_right_one_zd = (ImageView) itemView.findViewById(R.id.rl_right_one_zd);
            rl_visit = (RelativeLayout) itemView.findViewById(R.id.rl_visit);
            tv_right_two_head = (TextView) itemView.findViewById(R.id.tv_right_two_head);
            tv_right_data_name = (TextView) itemView.findViewById(R.id.tv_right_data_name);

        }
    }


    /**
     * Callbacks through which row taps leave the adapter. Each receives ids read from the record
     * at the tapped position.
     */
    public interface IOnClickCar {
        void iOnClickFindCar(int carId);

        void iOnClickTask(int carId, String carNum);

        void iOnClickInsure(int carId);

        /**
         * userId is the record's owner user id, and position is the adapter position captured when
         * the row was bound.
         */
        void iOnClickFindUser(int userId, int position);

        /**
         * Receives a bean filled with owner id, plate, owner name and mobile from the tapped
         * record.
         */
        void iOnClickVisit(GroundPushBean crmUserId);

        void cSideslipToppingState(int carId, boolean topping);

    }


    /**
     * Stays null until setiOnClickCar is called. Every click handler checks for null before
     * calling it.
     */
    IOnClickCar iOnClickCar;

    /**
     * Can be called before or after data is set, because the handlers read this field at click
     * time, not at bind time.
     */
    public void setiOnClickCar(IOnClickCar iOnClickCar) {
        this.iOnClickCar = iOnClickCar;
    }
}
