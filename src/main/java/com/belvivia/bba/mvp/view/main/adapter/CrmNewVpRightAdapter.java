/*
 * Shows a RecyclerView list of car-owner customers, or a single placeholder row when there are
 * none. Callers feed rows through changeTopData (replace), changeBottomData (append),
 * changeSelectStar and deleteMyStarUser. Each of these updates mList and recomputes the mEmptyType
 * flag. getItemCount and getItemViewType read that flag to choose between data rows and the
 * placeholder. onBindViewHolder fills each data row from its ListBean and wires its clickable
 * areas to the IOnClickCustom set through setRightiOnClickCustom, passing the owner id and the
 * position captured at bind time.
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

public class CrmNewVpRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<HomeUserBean.ListBean> mList;
    // 记录适配器位置
    private int refreshIndex = -1;
    private int sum = 0;
    /**
     * Shared Glide options for avatars: center-cropped, no fade animation, disk cache of the
     * transformed resource, and passed through GlideRoundTransform with argument 4.
     */
    private final RequestOptions myOptions;
    /**
     * Receives row clicks; it is null until setRightiOnClickCustom is called, and each click
     * handler skips its callback while it is null.
     */
    IOnClickCustom iOnClickCustom;
    private final int EMPTY_VIEW = 1;
    /**
     * Holds 1 (EMPTY_VIEW) while there is no data and 0 otherwise. getItemViewType returns it as
     * the placeholder type, and getItemCount returns it when the list is empty, which gives
     * exactly one placeholder row.
     */
    private int mEmptyType = 0;

    public CrmNewVpRightAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
        // Starts in the empty state so a fresh adapter shows the placeholder row before any data
        // arrives.
        mEmptyType = EMPTY_VIEW;
        myOptions =
                new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).transform(new GlideRoundTransform(context, 4));
    }

    // 发送消息跟新界面元素
    public void changeTopData(List<HomeUserBean.ListBean> list, int index) {
        // Stores the caller's list reference rather than a copy; a null or empty list switches the
        // adapter to the placeholder.
        this.mList = list;
        this.refreshIndex = index;
        if (mList != null && mList.size() > 0) {
            mEmptyType = 0;
        } else {
            mEmptyType = EMPTY_VIEW;
        }
        // -1 means the whole list changed and every row is rebound; any other index redraws just
        // that row, so it must be a valid position in the new list.
        if (index == -1) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(index);
        }
    }

    // 发送消息跟新界面元素
    public void changeSelectStar(int index, boolean selectStatus) {
        if (mList == null) {
            return;
        }

        this.refreshIndex = index;
        // Sets the mark flag on the bean itself and redraws only that row; index must lie within
        // the list.
        mList.get(index).setHasMark(selectStatus);
        notifyItemChanged(index);
    }

    // 删除我的关注用户
    public void deleteMyStarUser(int index) {
        // Out-of-range indexes are ignored, so a position that no longer exists does nothing.
        if (index >= mList.size() || index < 0) {
            return;
        }

        mList.remove(index);
        // With rows left, the removal is animated; once the list is empty, the placeholder
        // replaces it through a full refresh.
        if (mList != null && mList.size() > 0) {
            mEmptyType = 0;
            notifyItemRemoved(index);
        } else {
            mEmptyType = EMPTY_VIEW;
            notifyDataSetChanged();
        }
        // Rebinds every row from index to the end so their click listeners pick up their new
        // positions. Example: deleting index 2 of 5 rows leaves 4 rows and rebinds positions 2 and
        // 3.
        notifyItemRangeChanged(index, mList.size() - index);
    }

    public void changeBottomData(List<HomeUserBean.ListBean> list) {
        // Appends to the current list; a null argument throws here. Since changeTopData keeps the
        // caller's list, this also grows the caller's list. A null list from changeTopData is
        // started afresh.
        if (mList == null) mList = new ArrayList<>();
        mList.addAll(list);
        if (mList != null && mList.size() > 0) {
            mEmptyType = 0;
        } else {
            mEmptyType = EMPTY_VIEW;
        }
        // Appending always refreshes the whole list rather than notifying an inserted range.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // EMPTY_VIEW is the placeholder type; any other type (0 from getItemViewType) is a
        // customer row.
        if (viewType == EMPTY_VIEW) {
            return new EmptyHolder(LayoutInflater.from(mContext).inflate(R.layout.empty_post_son_item, parent, false));
        }

        return new CrmNewVpHolder(LayoutInflater.from(mContext).inflate(R.layout.crm_new_vp_right_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 0 is a customer row; the else branch fills the placeholder instead.
        if (getItemViewType(position) == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Only the first row is given a 1dp top margin here.
            if (position == 0) {
                params.topMargin = ScreenUtils.dipToPx(1, mContext);
            }

            holder.itemView.setLayoutParams(params);
            CrmNewVpRightAdapter.CrmNewVpHolder viewholder = (CrmNewVpRightAdapter.CrmNewVpHolder) holder;
            boolean isLast = false;
            if (position == mList.size()) {
                isLast = true;
            }

            if (isLast) {
                viewholder.view_line_boot.setVisibility(View.GONE);
            }

            mList.get(position).getGender();
            // Pinned rows get the cf5 background and the unpin label and icon, so the rl_right_one
            // button shows the opposite action; unpinned rows get a white background and the pin
            // label.
            if (mList.get(position).isTopStatus()) {
                viewholder.rl_bg_color.setBackgroundResource(R.color.cf5);
                viewholder.tv_right_one_zd.setText("取消置顶");
                viewholder.img_right_one_zd.setImageResource(R.mipmap.select_zdqx_top);
            } else {
                viewholder.rl_bg_color.setBackgroundResource(R.color.white);
                viewholder.tv_right_one_zd.setText("置顶");
                viewholder.img_right_one_zd.setImageResource(R.mipmap.select_zd_top);
            }

            // 无头像时显示姓氏
            if (TextUtils.isEmpty(mList.get(position).getImgUrl())) {
                viewholder.iv_icon.setVisibility(View.GONE);
                viewholder.tv_ico.setVisibility(View.VISIBLE);
                viewholder.tv_ico.setText(mList.get(position).getFirstName());
                // The text avatar's background also follows the pinned state.
                if (mList.get(position).isTopStatus()) {
                    viewholder.tv_ico.setBackground(mContext.getResources().getDrawable(R.drawable.crm_user_bg_top));
                } else {
                    viewholder.tv_ico.setBackground(mContext.getResources().getDrawable(R.drawable.crm_user_bg));
                }
            } else {
                // With a URL, the image view shows the avatar and the text avatar hides;
                // StringUtils.getImageUrl builds the load address and myOptions styles it.
                viewholder.iv_icon.setVisibility(View.VISIBLE);
                viewholder.tv_ico.setVisibility(View.GONE);
                // 头像
                Glide.with(mContext).load(StringUtils.getImageUrl(mList.get(position).getImgUrl())).apply(new RequestOptions().apply(myOptions)).into(viewholder.iv_icon);
            }

            // 到店时间
            try {
                // A non-empty special arrival text is shown as is and takes precedence over
                // arriveTime; otherwise arriveTime, expected as yyyy-MM-dd, is reformatted, and an
                // empty arriveTime clears the label.
                if (TextUtils.isEmpty(mList.get(position).getSpecialArriveTime())) {
                    if (TextUtils.isEmpty(mList.get(position).getArriveTime())) {
                        viewholder.tv_car_date.setText("");
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date dateRI = sdf.parse(mList.get(position).getArriveTime());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                        // Reformatted to yyyy/MM/dd so fixed offsets can trim it below:
                        // substring(5) drops the year and slash, leaving MM/dd, and substring(2)
                        // drops the first two year digits, leaving yy/MM/dd.
                        String timeRIStr = "" + dateFormat.format(dateRI);
                        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy");
                        String currentTime = "" + sdfTime.format(new Date(System.currentTimeMillis()));
                        String timeDate = "" + sdfTime.format(dateRI);
                        // 今年展示月，不是今年展示年
                        if (currentTime.equals(timeDate)) {
                            viewholder.tv_car_date.setText(timeRIStr.substring(5) + "到店");
                        } else {
                            viewholder.tv_car_date.setText(timeRIStr.substring(2) + "到店");
                        }
                    }
                } else {
                    viewholder.tv_car_date.setText("" + mList.get(position).getSpecialArriveTime());
                }
            } catch (ParseException e) {
                // An arriveTime that does not parse leaves tv_car_date as it was from the holder's
                // previous binding.
                e.printStackTrace();
            }

            String userName = mList.get(position).getCarOwnerName();
            String userPhone = mList.get(position).getMobile();
            // A missing name or phone shows as -, so the title reads -（-） when both are absent.
            if (StringUtils.isEmpty(userName)) {
                userName = "-";
            }
            if (StringUtils.isEmpty(userPhone)) {
                userPhone = "-";
            }

            viewholder.tv_title.setText(userName + "（" + userPhone + "）");

            // 权益情况
            Long daysUntil = mList.get(position).getExpirationTimeUntil();
            // Null means no equity and shows the grey no + equity text. 7 days or fewer, including
            // negative values, shows the equity_data text in red. Anything else shows grey equity
            // text with the count, e.g. 30 gives equity + " 30" + day_expire.
            if (daysUntil == null) {
                viewholder.tv_name.setTextColor(Color.parseColor("#333333"));
                viewholder.tv_name.setText(mContext.getString(R.string.no) + mContext.getString(R.string.equity));
            } else if (daysUntil <= 7) {
                viewholder.tv_name.setTextColor(Color.parseColor("#F64458"));
                viewholder.tv_name.setText(mContext.getString(R.string.equity_data));
            } else {
                viewholder.tv_name.setTextColor(Color.parseColor("#333333"));
                viewholder.tv_name.setText(mContext.getString(R.string.equity) + " " + daysUntil + mContext.getString(R.string.day_expire));
            }


            // 展示车辆信息
            if (mList.get(position).getCarInfoList() == null) {
                // A null car list is counted as 0 cars in the label.
                sum = 0;
            } else {
                sum = mList.get(position).getCarInfoList().size();
            }
            viewholder.tv_car_sum.setText(sum + "台车");

            // The handler reads mList at click time but uses the position captured in this bind,
            // which is why deleteMyStarUser rebinds the rows that follow a removal.
            viewholder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnClickCustom != null) {
                        iOnClickCustom.rOnClickRight(mList.get(position).getCarOwnerUserId(), mList.get(position).getCarOwnerName(), position);
                    }
                }
            });

            List<String> carList = mList.get(position).getCarInfoList();
            if (!StringUtils.isListEmpty(carList)) {
                String carString = "";
                for (int carIndex = 0; carIndex < carList.size(); carIndex++) {
                    String carInfo = carList.get(carIndex);
                    if (!StringUtils.isEmpty(carInfo)) {
                        String[] carSplit = carInfo.split(":");
                        String carNum = "";
                        if (carSplit.length > 0) {
                            carNum = carSplit[0];
                        }
                        String carName = "";
                        if (StringUtils.isEmpty(carNum)) {
                            carNum = "-";
                        } else {
                            carNum = carSplit[0];
                        }
                        if (1 < carSplit.length) {
                            carName = carSplit[1];
                        }
                        String carModelType = "";
                        if (2 < carSplit.length) {
                            carModelType = carSplit[2];
                        }
                        if (StringUtils.isEmpty(carName)) {
                            carName = "-";
                        } else {
                            carName = carSplit[1];
                        }
                        if (StringUtils.isEmpty(carModelType)) {
                            carModelType = "-";
                        } else {
                            carModelType = carSplit[2];
                        }
                        if (carIndex == 0) {
                            carString = carName + "-" + carModelType + " (" + carNum + ")";
                        } else {
                            carString += " 、" + carName + "-" + carModelType + " (" + carNum + ")";
                        }
                    } else {
                        if (carIndex == 0) {
                            carString = "-";
                        } else {
                            carString += " 、-";
                        }
                    }
                }
            }

            // 点击查看用户信息
            viewholder.rl_bg_color.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnClickCustom != null) {
                        iOnClickCustom.rOnClickFindCustom(mList.get(position).getCarOwnerUserId(), position);
                    }
                }
            });

            // 置顶
            viewholder.rl_right_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnClickCustom != null) {
                        // Passes the current top status so the listener can request the opposite
                        // state.
                        iOnClickCustom.rSideslipToppingState(mList.get(position).getCarOwnerUserId(), mList.get(position).isTopStatus());
                    }
                }
            });

            // 拜访
            viewholder.rl_visit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visit payload is built from the row before the listener is checked; the
                    // owner id is sent as a string.
                    GroundPushBean pushBean = new GroundPushBean();
                    pushBean.setCarListId("" + mList.get(position).getCarOwnerUserId());
                    pushBean.setCarNum(mList.get(position).getCarNumSplit());
                    pushBean.setCarOwnerName(mList.get(position).getCarOwnerName());
                    pushBean.setMobile(mList.get(position).getMobile());

                    if (iOnClickCustom != null) {
                        iOnClickCustom.iOnClickVisit(pushBean);
                    }
                }
            });
        } else {
            EmptyHolder viewholder = (EmptyHolder) holder;
            // The placeholder shows the no_user_info text, and its click listener is cleared so
            // tapping it does nothing.
            viewholder.tv_empty.setText("" + mContext.getString(R.string.no_user_info));
            viewholder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A non-empty list gives one row per bean; otherwise the count is mEmptyType, which is 1
        // in the empty state.
        if (mList != null && mList.size() > 0) {
            return mList.size(); // 数据不为空，大小为数据长度
        }

        return mEmptyType; // 否则，大小为1
    }

    public void setRightiOnClickCustom(IOnClickCustom clickCustom) {
        this.iOnClickCustom = clickCustom;
    }

    @Override
    public int getItemViewType(int position) {
        // super returns 0, so data rows are type 0, and in the empty state every position is type
        // 1.
        if (mEmptyType == EMPTY_VIEW) {
            return EMPTY_VIEW; // 数据为空则为新类型
        }
        return super.getItemViewType(position); // 否则按原样显示
    }

    /**
     * Holds the customer row views, looked up once when crm_new_vp_right_item is inflated.
     */
    class CrmNewVpHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_name;
        View view_line_boot;
        TextView tv_car_sum;
        TextView tv_car_date;
        TextView tv_right_one_zd;
        ImageView img_right_one_zd;
        TextView tv_ico;
        RelativeLayout rl_right_one;
        RelativeLayout rl_bg_color;
        RelativeLayout rl_visit;

        public CrmNewVpHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_name = itemView.findViewById(R.id.tv_name);
            view_line_boot = itemView.findViewById(R.id.view_line_boot);
            tv_car_sum = itemView.findViewById(R.id.tv_car_sum);
            tv_car_date = itemView.findViewById(R.id.tv_car_date);
            tv_right_one_zd = itemView.findViewById(R.id.tv_right_one_zd);
            img_right_one_zd = itemView.findViewById(R.id.img_right_one_zd);
            rl_bg_color = itemView.findViewById(R.id.rl_bg_color);
            rl_right_one = itemView.findViewById(R.id.rl_right_one);
            tv_ico = itemView.findViewById(R.id.tv_ico);
            rl_visit = itemView.findViewById(R.id.rl_visit);
        }
    }

    /**
     * Placeholder row holder that holds only the empty-message text.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {
        TextView tv_empty;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            tv_empty = itemView.findViewById(R.id.tv_empty);
        }
    }

    /**
     * rOnClickRight, rOnClickFindCustom, rSideslipToppingState and iOnClickVisit are invoked from
     * the click listeners set in onBindViewHolder, each with ids taken from getCarOwnerUserId.
     */
    public interface IOnClickCustom {
        void rOnClickRight(int carOwnerId, String name, int position);

        void rOnClickFindCustom(int carOwnerId, int position);

        void rOnRrefreshLastItem();

        void rSideslipToppingState(int carOwnerId, boolean isTop);

        void iOnClickVisit(GroundPushBean pushBean);
    }
}
