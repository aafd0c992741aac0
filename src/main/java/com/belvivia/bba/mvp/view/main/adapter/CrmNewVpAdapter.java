/*
 * Feeds a RecyclerView with customer rows built from HomeUserBean.ListBean, or with one
 * placeholder row when there is nothing to show. Callers change the data through changeTopData
 * (replace), changeBottomData (append), deleteMyStarUser and changeSelectStar; all but the last
 * recompute mEmptyType, which getItemCount and getItemViewType read to choose between data rows
 * and the empty row. onBindViewHolder fills each data row and routes its clicks to the
 * IOnClickCustom listener set through setiOnClickCustom, passing the position captured at bind
 * time. refreshIndex, set by changeTopData and changeSelectStar, makes the next bound data row
 * play its like animation once.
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

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.bean.ground.GroundPushBean;
import com.belvivia.bba.bean.main.HomeUserBean;
import com.belvivia.bba.utils.GlideRoundTransform;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CrmNewVpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference: changeTopData stores the caller's list object itself, so the appends and
     * removals done later act on that same object.
     */
    private List<HomeUserBean.ListBean> mList;
    /**
     * Built once and copied into each avatar request: centre crop, no animation, RESOURCE disk
     * caching, then a GlideRoundTransform built with 4.
     */
    private final RequestOptions myOptions;
    /**
     * View type of the placeholder row. Data rows use the default type 0 from
     * super.getItemViewType, which is the value onBindViewHolder tests for.
     */
    private final int EMPTY_VIEW = 1;
    /**
     * 1 means the adapter shows one placeholder row instead of data, 0 means data rows only;
     * getItemCount returns this value whenever mList is null or empty.
     */
    private int mEmptyType = 0;

    public CrmNewVpAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();


        // A new adapter starts in the empty state, so the list shows the placeholder row before
        // any data arrives.
        mEmptyType = 1;
        myOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(context, 4));
    }

    /**
     * One-shot flag: any value other than -1 makes the next data row bound in onBindViewHolder
     * play its like animation, after which the bind resets it to -1.
     */
    private int refreshIndex = -1;

    /**
     * Replaces the whole data set and sets refreshIndex to the given index. With index -1 every
     * row is rebound; otherwise only that row is notified, so the caller must pass a position that
     * is valid in the new list.
     */
    public void changeTopData(List<HomeUserBean.ListBean> list, int index) {
        this.mList = list;
        this.refreshIndex = index;
        if (mList != null && mList.size() > 0) {
            mEmptyType = 0;
        } else {
            mEmptyType = 1;
        }
        if (index == -1) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(index);
        }
    }

    /**
     * Updates one row's mark flag in place and rebinds just that row. Setting refreshIndex first
     * makes that rebind play the like or unlike animation instead of only jumping to its last
     * frame.
     */
    public void changeSelectStar(int index, boolean isSelect) {
        if (mList == null) return;
        this.refreshIndex = index;
        mList.get(index).setHasMark(isSelect);
        notifyItemChanged(index);
    }

    /**
     * 删除我关注的用户
     */
    public void deleteMyStarUser(int index) {
        if (index >= mList.size() || index < 0) {
            return;
        }
        mList.remove(index);
        // Removing the last element switches the adapter to the single empty row, so the count
        // stays 1 and the list is refreshed whole.
        if (null == mList || mList.size() <= 0) {
            mEmptyType = 1;
            notifyDataSetChanged();
        } else {
            mEmptyType = 0;
            notifyItemRemoved(index);
        }
        // Click listeners capture the position they were bound with, so every row from the removed
        // index to the end is rebound to refresh those captured positions. For example, with five
        // rows and index 1 removed, rows 1 to 3 of the remaining four are rebound.
        notifyItemRangeChanged(index, mList.size() - index);
    }

    /**
     * Appends to the current list, so paging keeps earlier rows, starting a new one if
     * changeTopData left mList null.
     */
    public void changeBottomData(List<HomeUserBean.ListBean> list) {
        if (mList == null) mList = new ArrayList<>();
        mList.addAll(list);

        if (mList != null && mList.size() > 0) {
            mEmptyType = 0;
        } else {
            mEmptyType = 1;
        }
        // Appended rows and a possible switch away from the placeholder change the row count, so
        // the whole list is refreshed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so the placeholder layout is inflated only
        // while mEmptyType is 1.
        if (viewType == EMPTY_VIEW) {
            return new EmptyHolder(LayoutInflater.from(mContext).inflate(R.layout.empty_post_son_item, parent, false));
        } else {
            return new CrmNewVpHolder(LayoutInflater.from(mContext).inflate(R.layout.crm_new_vp_item, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {

        if (getItemViewType(position) == 0) {
            // Every data row gets a 5dp top margin; only the last row also gets a 5dp bottom
            // margin. The bottom margin is reset to 0 on other rows because a recycled holder may
            // have been the last row before.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder1.itemView.getLayoutParams();
            if (position == mList.size() - 1) {
                params.bottomMargin = ScreenUtils.dipToPx(5, mContext);
            } else {
                params.bottomMargin = 0;
            }
            params.topMargin = ScreenUtils.dipToPx(5, mContext);
            holder1.itemView.setLayoutParams(params);

            CrmNewVpHolder holder = (CrmNewVpHolder) holder1;
            //置顶状态
            if (mList.get(position).isTopStatus()) {
                // Pinned rows get the cf5 background and the cancel-pin label and icon; others get
                // white and the pin label and icon. Both branches set all three views because
                // holders move between pinned and unpinned rows.
                holder.rl_bg_color.setBackgroundResource(R.color.cf5);
                holder.tv_right_one_zd.setText("取消置顶");
                holder.img_right_one_zd.setImageResource(R.mipmap.select_zdqx_top);
            } else {
                holder.rl_bg_color.setBackgroundResource(R.color.white);
                holder.tv_right_one_zd.setText("置顶");
                holder.img_right_one_zd.setImageResource(R.mipmap.select_zd_top);
            }


            // Without an image URL, the row shows a text avatar from getFirstName, whose
            // background also follows the pinned state; otherwise the image view is shown and the
            // text avatar is hidden.
            if (TextUtils.isEmpty(mList.get(position).getImgUrl())) {
                holder.iv_icon.setVisibility(View.GONE);
                holder.tv_ico.setVisibility(View.VISIBLE);
                holder.tv_ico.setText(mList.get(position).getFirstName());
                //置顶状态头像背景
                if (mList.get(position).isTopStatus()) {
                    holder.tv_ico.setBackground(mContext.getResources().getDrawable(R.drawable.crm_user_bg_top));//置顶状态
                } else {
                    holder.tv_ico.setBackground(mContext.getResources().getDrawable(R.drawable.crm_user_bg));// 非置顶状态
                }

            } else {
                holder.iv_icon.setVisibility(View.VISIBLE);
                holder.tv_ico.setVisibility(View.GONE);
                // A fresh RequestOptions is applied with myOptions so that each request works on
                // its own copy of the shared options.
                Glide.with(mContext).load(StringUtils.getImageUrl(mList.get(position).getImgUrl()))
                        .apply(new RequestOptions().apply(myOptions))
                        .into(holder.iv_icon);
            }

            /**
             * 到店时间
             */
            try {
                // A non-empty special arrival time is shown as it is. Otherwise arriveTime is
                // parsed as yyyy-MM-dd and reformatted as yyyy/MM/dd, and an empty arriveTime
                // clears the text.
                if (TextUtils.isEmpty(mList.get(position).getSpecialArriveTime())) {
                    if (TextUtils.isEmpty(mList.get(position).getArriveTime())) {
                        holder.tv_car_date.setText("");
                    } else {
                        //到店时间
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date1 = (sdf.parse(mList.get(position).getArriveTime()));

                        String strDateTime = "";
                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
                        strDateTime = strDateTime + sdf2.format(date1);

                        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy");
                        String cY = sdf3.format(new Date(System.currentTimeMillis()));
                        String oY = sdf3.format(date1);
                        // Compares the year of the arrival date with the current year. If they
                        // match, substring(5) drops the "yyyy/" prefix and leaves MM/dd; otherwise
                        // substring(2) drops the first two year digits and leaves yy/MM/dd. The
                        // arrival suffix is added in both cases.
                        if (("" + cY).equals("" + oY)) {
                            holder.tv_car_date.setText(strDateTime.substring(5) + "到店");
                        } else {
                            holder.tv_car_date.setText(strDateTime.substring(2) + "到店");
                        }

                    }

                } else {
                    holder.tv_car_date.setText("" + mList.get(position).getSpecialArriveTime());
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }


            String title;
            String ownerName;
            String mobile;
            // An empty name or mobile becomes "-", and the two are joined as name（mobile） with
            // full-width parentheses.
            ownerName = StringUtils.isEmpty(mList.get(position).getCarOwnerName()) ? "-" : mList.get(position).getCarOwnerName();
            mobile = StringUtils.isEmpty(mList.get(position).getMobile()) ? "-" : mList.get(position).getMobile();
            title = ownerName + "（" + mobile + "）";
            holder.tv_title.setText(title);

            // A null value shows the no and equity strings in grey. Any value up to 7, including
            // zero or negatives, shows equity_data in red. Larger values show equity, a space, the
            // number and day_expire in grey; for example, 30 gives equity + " 30" + day_expire.
            Long until = mList.get(position).getExpirationTimeUntil();
            if (until == null) {
                holder.tv_name.setTextColor(Color.parseColor("#333333"));
                holder.tv_name.setText(mContext.getString(R.string.no) + mContext.getString(R.string.equity));
            } else if (until <= 7) {
                holder.tv_name.setTextColor(Color.parseColor("#F64458"));
                holder.tv_name.setText(mContext.getString(R.string.equity_data));
            } else {
                holder.tv_name.setTextColor(Color.parseColor("#333333"));
                holder.tv_name.setText(mContext.getString(R.string.equity) + " " + until + mContext.getString(R.string.day_expire));
            }
            // Like the other listeners in this method, it reads mList at the position captured at
            // bind time, which is why deleteMyStarUser rebinds the rows after a removal.
            holder.tv_name.setOnClickListener(v -> {
                if (iOnClickCustom != null) {
                    iOnClickCustom.iOnClickRight(mList.get(position).getCarOwnerUserId(), mList.get(position).getCarOwnerName(), position);
                }
            });


            // The animation file follows the current mark: like.json when marked, cancel_like.json
            // otherwise.
            boolean hasMark = mList.get(position).getHasMark();
            if (hasMark) {
                holder.lv_like.setAnimation("like.json");
            } else {
                holder.lv_like.setAnimation("cancel_like.json");
            }
            // Jumps to the last frame so that a normal bind shows the finished state without
            // playing anything.
            holder.lv_like.setProgress(1f);
            //执行不同状态的动画
            if (refreshIndex != -1) {
                // Plays once and clears the flag, so later binds, such as rows scrolling into
                // view, only show the last frame.
                holder.lv_like.playAnimation();
                refreshIndex = -1;
            }
            // Sends the opposite of the mark read at bind time as the requested new state; the
            // listener is expected to report back through changeSelectStar.
            holder.lv_like.setOnClickListener(v -> {
                if (iOnClickCustom != null) {
                    iOnClickCustom.iOnClickStar(!hasMark, mList.get(position).getCarOwnerUserId(), position);
                }
            });

            //活跃次数

            Integer activeNumStr = mList.get(position).getUntil();
            // A null count shows a no-activity label, and 0, 1 and 2 each have their own string
            // resource. Any other value is shown as the number followed by day_active; for
            // example, 5 gives 5 + day_active.
            if (activeNumStr == null) {
                holder.tv_car_num.setText("暂无活跃");
            } else if (activeNumStr == 0) {
                holder.tv_car_num.setText(mContext.getString(R.string.todays_active));

            } else if (activeNumStr == 1) {

                holder.tv_car_num.setText(mContext.getString(R.string.todays_two_active));

            } else if (activeNumStr == 2) {

                holder.tv_car_num.setText(mContext.getString(R.string.todays_three_active));

            } else {
                holder.tv_car_num.setText(activeNumStr + mContext.getString(R.string.day_active));

            }
            holder.tv_car_num.setOnClickListener(v -> {
                if (iOnClickCustom != null) {
                    iOnClickCustom.iOnClickActive(mList.get(position).getCarOwnerUserId(), mList.get(position).getCarOwnerName(), position);
                }
            });


            /**
             * 车型展示
             */
            List<String> carInfoList = mList.get(position).getCarInfoList();
            // An empty or null car list hides the text view; otherwise every entry is formatted
            // and the entries are joined into one line.
            if (!StringUtils.isListEmpty(carInfoList)) {
                String content = "";
                for (int i = 0; i < carInfoList.size(); i++) {
                    //格式: index:model:energy
                    String info = carInfoList.get(i);

                    if (!StringUtils.isEmpty(info)) {
                        // Each entry is read as index:model:energy, and a part that is missing or
                        // empty becomes "-". For example, "A:B:C" gives "B-C (A)" and "A:B" gives
                        // "B-- (A)".
                        String[] carArr = info.split(":");
                        String index = carArr.length > 0 ? carArr[0] : "";
                        index = StringUtils.isEmpty(index) ? "-" : carArr[0];

                        String model = 1 < carArr.length ? carArr[1] : "";
                        model = StringUtils.isEmpty(model) ? "-" : carArr[1];

                        String energy = 2 < carArr.length ? carArr[2] : "";
                        energy = StringUtils.isEmpty(energy) ? "-" : carArr[2];

                        // The first entry starts the text; each later one is added after " 、", so
                        // two entries read "B-C (A) 、E-F (D)".
                        if (i == 0) {
                            content = model + "-" + energy + " (" + index + ")";
                        } else {
                            content += " 、" + model + "-" + energy + " (" + index + ")";
                        }
                    } else {
                        // An empty entry still takes its place in the line as a single "-".
                        if (i == 0) {
                            content = "-";
                        } else {
                            content += " 、" + "-";
                        }
                    }

                }
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.tv_content.setText(content);
            } else {
                // Sets the text to "-" while hidden, so a recycled holder does not keep another
                // row's car text.
                holder.tv_content.setVisibility(View.GONE);
                holder.tv_content.setText("-");
            }


            //用户详情点击
            holder.rl_bg_color.setOnClickListener(v -> {
                if (iOnClickCustom != null) {
                    iOnClickCustom.iOnClickFindCustom(mList.get(position).getCarOwnerUserId(), position);
                }
            });

            /**
             * 车源置顶
             */
            holder.rl_cy_zd.setOnClickListener(v -> {
                // Passes the row's current pinned state so that the listener can toggle it.
                if (iOnClickCustom != null) {
                    iOnClickCustom.iSideslipToppingState(mList.get(position).getCarOwnerUserId(), mList.get(position).isTopStatus());
                }
            });


            /**
             * 拜访跟店
             */
            holder.rl_visit.setOnClickListener(v -> {
                // Builds a GroundPushBean from the row's data when the view is clicked, with the
                // user id converted to a string for the car list id.
                GroundPushBean groundPushBean = new GroundPushBean();
                groundPushBean.setCarListId("" + mList.get(position).getCarOwnerUserId());
                groundPushBean.setCarNum((mList.get(position).getCarNumSplit()));
                groundPushBean.setCarOwnerName(mList.get(position).getCarOwnerName());
                groundPushBean.setMobile(mList.get(position).getMobile());

                if (iOnClickCustom != null) {
                    iOnClickCustom.iOnClickVisit(groundPushBean);
                }
            });

        } else {
            EmptyHolder holder = (EmptyHolder) holder1;
            holder.tv_empty.setText("" + mContext.getString(R.string.no_user_info));
            // The placeholder row must not fire a click listener left on a recycled view.
            holder.itemView.setOnClickListener(null);

        }

    }

    @Override
    public int getItemCount() {
        // A non-empty list gives its size; otherwise the count is mEmptyType, which is either one
        // placeholder row or none.
        return (mList != null && mList.size() > 0) ? mList.size() : mEmptyType;
    }

    /**
     * Looks up all the row's child views once, when the holder is created, so onBindViewHolder
     * only sets their content.
     */
    class CrmNewVpHolder extends RecyclerView.ViewHolder {

        ImageView iv_icon, img_right_one_zd;
        TextView tv_title, tv_name, tv_car_num, tv_content, tv_car_date, tv_right_one_zd, tv_ico;
        LottieAnimationView lv_like;
        RelativeLayout rl_cy_zd, rl_visit, rl_bg_color;

        public CrmNewVpHolder(@NonNull View itemView) {
            super(itemView);

            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            lv_like = itemView.findViewById(R.id.lv_like);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_car_num = itemView.findViewById(R.id.tv_car_num);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_car_date = itemView.findViewById(R.id.tv_car_date);
            rl_cy_zd = itemView.findViewById(R.id.rl_cy_zd);
            rl_bg_color = itemView.findViewById(R.id.rl_bg_color);
            tv_right_one_zd = itemView.findViewById(R.id.tv_right_one_zd);
            img_right_one_zd = itemView.findViewById(R.id.img_right_one_zd);
            tv_ico = itemView.findViewById(R.id.tv_ico);
            rl_visit = itemView.findViewById(R.id.rl_visit);
        }
    }

    /**
     * Holder for the placeholder row; only its text view is looked up.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {
        TextView tv_empty;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            tv_empty = itemView.findViewById(R.id.tv_empty);

        }
    }

    /**
     * Null until setiOnClickCustom is called; every click handler checks for null first, so clicks
     * before that do nothing.
     */
    IOnClickCustom iOnClickCustom;

    /**
     * Callbacks for the clicks on a data row; the int arguments are the car owner user id and the
     * position captured at bind time.
     */
    public interface IOnClickCustom {
        void iOnClickFindCustom(int id, int i);  //用户详情

        void iOnClickStar(boolean isSelect, int id, int i);  //星

        void iOnClickRight(int id, String name, int i);

        void iOnClickVisit(GroundPushBean pushBean);  //拜访跟店

        void iOnClickActive(int id, String name, int i);  //活跃次数

        void iSideslipToppingState(int id, boolean isSelect); //置顶状态


        void iOnRrefreshLastItem();

    }

    public void setiOnClickCustom(IOnClickCustom iOnClickCustom) {
        this.iOnClickCustom = iOnClickCustom;
    }


    @Override
    public int getItemViewType(int position) {
        // While mEmptyType is 1, every position is the placeholder type. Otherwise the default
        // type 0 is returned, which onBindViewHolder treats as a data row.
        if (mEmptyType == 1) {
            return EMPTY_VIEW;
        }
        return super.getItemViewType(position);
    }


}
