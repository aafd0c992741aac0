/*
 * Feeds a home-screen RecyclerView with work orders and appointment clues. Current rows come
 * first; when the completed list is non-empty, one toggle row follows, then completed rows that
 * the toggle expands or collapses to zero height. changeWorkBase stores both lists and the empty
 * flag, and getItemCount and getItemViewType turn them into one flat range of positions.
 * onBindViewHolder maps each position back to a bean, fills the row and wires its taps to the
 * IOnClickHomeWork listener. changeBigItem switches every row between two layouts, and the shared
 * isShow flag ties the toggle row to the completed rows.
 */
package com.belvivia.bba.mvp.view.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.bba.R;
import com.belvivia.bba.bean.main.HomeListWorkBean;
import com.belvivia.bba.utils.GlideRoundTransform;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.ExpandableTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class HomeNewVpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context used for inflation, string and drawable lookups, dp conversion and Glide; it is held
     * for the adapter's lifetime.
     */
    private Context mContext;
    /**
     * Rows 0 to size-1 come from here, read by an index equal to the position.
     */
    private List<HomeListWorkBean.ResultWorkBaseCompleteBean> workList = new ArrayList<>();//待接车，进行中，待预约的数据
    /**
     * Completed rows sit after the toggle row, so position p reads index p - 1 - workList.size();
     * with 2 current items, position 3 reads index 0.
     */
    private List<HomeListWorkBean.ResultWorkBaseCompleteBean> workCompleteList = new ArrayList<>();//已完成的数据
    /**
     * May be null or set later; every click lambda reads it at click time and does nothing when it
     * is null.
     */
    IOnClickHomeWork iOnClickHomeWork;//点击回调
    /**
     * Shared base for staff avatars: center crop, rounded corners of 4 via GlideRoundTransform,
     * and the transformed result cached on disk; each request copies it and adds its own
     * placeholder and error image.
     */
    private final RequestOptions myOptions;//加载图片
    /**
     * Starts false, so completed rows bind with zero height and GONE until the toggle row flips
     * it.
     */
    private boolean isShow;//是否是展示已完成的数据
    /**
     * True selects the big-item look: rl_middle hidden, divider line shown, action icon left of
     * its text. False shows rl_middle and puts the icon above the text.
     */
    private boolean isBigItem;//是否是展示大布局
    private final int EMPTY_VIEW = 1;
    /**
     * Also returned by getItemCount when both lists are empty, so 1 yields a single empty-state
     * row and 0 yields none; it stays 0 until changeWorkBase runs.
     */
    private int mEmptyType = 0;//0有内容。1无

    /**
     * Parses the service-name JSON array on each bind of a work row.
     */
    private final Gson gson;
    /**
     * Reads start and end strings in the year-month-day hour:minute:second pattern; a string in
     * any other shape raises ParseException.
     */
    private final SimpleDateFormat format;// 时间转换
    /**
     * Keeps only the hour and minute of the parsed times for the row's time range.
     */
    private final SimpleDateFormat endFormat;// 时间转换
    /**
     * Overwritten with the title of whichever row was bound last, so it does not belong to any one
     * row.
     */
    private String serviceTitle;//title
    /**
     * One drawable instance, shared by the receive-car action of every WorkBase row.
     */
    private final Drawable draw_one;
    /**
     * One shared instance for the appointment action of every AppointmentClue row.
     */
    private final Drawable draw_three;
    // 匹配1-9以外字符的正则表达式
    Pattern pattern = Pattern.compile("[^1-9]");

    /**
     * Builds the objects reused by every bind so none are recreated per row: image options, the
     * JSON parser, the two date formats and the two action icons with their bounds already set.
     */
    public HomeNewVpAdapter(Context mContext){
        this.mContext  = mContext;
        workList = new ArrayList<>();
        workCompleteList =new ArrayList<>();
        myOptions = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(mContext,4));
        gson = new Gson();
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        endFormat = new SimpleDateFormat("HH:mm");
        draw_one = ContextCompat.getDrawable(
                mContext, R.mipmap.home_current_get_car_icon);
        /// 这一步必须要做，否则不会显示。
        draw_one.setBounds(0, 0, draw_one.getMinimumWidth(), draw_one.getMinimumHeight());

        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        draw_three = ContextCompat.getDrawable(
                mContext, R.mipmap.home_current_appoint_icon);
        /// 这一步必须要做，否则不会显示。
        draw_three.setBounds(0, 0, draw_three.getMinimumWidth(), draw_three.getMinimumHeight());
    }

    /**
     * The listener is read only when a click happens, so rows bound before this call still reach
     * the new listener.
     */
    public void setiOnClickHomeWork(IOnClickHomeWork iOnClickHomeWork) {
        this.iOnClickHomeWork = iOnClickHomeWork;
    }

    /**
     * 设置数据
     */
    public void  changeWorkBase(List<HomeListWorkBean.ResultWorkBaseCompleteBean>workList,List<HomeListWorkBean.ResultWorkBaseCompleteBean>workCompleteList ){
        // The caller's list objects are kept as they are, not copied.
        this.workList  = workList;
        this.workCompleteList = workCompleteList;
        // The empty flag is computed only here; with both lists empty it becomes 1 so one
        // empty-state row appears.
        if (StringUtils.isListEmpty(workCompleteList)&&StringUtils.isListEmpty(workList)){
            mEmptyType =1;
        }else {
            mEmptyType =0;
        }
        // Positions, counts and view types can all change, so the whole list is rebound.
        notifyDataSetChanged();
    }

    /**
     * 设置大小布局
     */
    public void  changeBigItem(boolean isBigItem){
        // Every row's margins, middle section and icon placement depend on this flag, hence the
        // full rebind.
        this.isBigItem = isBigItem;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is a work row, 1 the show/hide toggle and 2 the empty-state row; any other
        // type yields null, which getItemViewType never returns.
        switch (viewType){
            case 0:
                return new HomeNewVpHolder(LayoutInflater.from(mContext).inflate(R.layout.home_new_vp_item,parent,false));
            case 1:
                return new HomeShowVpHolder(LayoutInflater.from(mContext).inflate(R.layout.home_show_vp_item,parent,false));
            case 2:
                return new EmptyHolder(LayoutInflater.from(mContext).inflate(R.layout.empty_post_son_item,parent,false));
            default:
                return null;
        }
    }
    @Override
    public int getItemViewType(int position) {
        // The empty flag wins over position, so the single row is the empty-state row.
        if (mEmptyType == 1){//无内容
            return 2;
        }else {//有内容
            // Position workList.size() is the toggle row; with 3 current and 2 completed items,
            // positions 0-2 are current, 3 is the toggle and 4-5 are completed. When nothing is
            // completed the count is workList.size(), so this position is never asked for.
            if (position == workList.size()){
                return 1;
            }else {
                return 0;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder==null){
            return;
        }
        // The type is recomputed from the position, so the casts below follow the same mapping
        // that onCreateViewHolder used.
        switch (getItemViewType(position)){
            case 0:
                HomeNewVpHolder vpHolder = (HomeNewVpHolder)holder;
                // The existing params are changed in place and written back below, so the width,
                // height and margins set here replace whatever a recycled holder had.
                RecyclerView.LayoutParams iLayoutParams = (RecyclerView.LayoutParams) vpHolder.itemView.getLayoutParams();
                // Positions beyond workList.size() are completed rows. Unless isShow is set they
                // are collapsed to zero height and GONE, which hides them without changing the
                // item count.
                if (position>workList.size()){
                    if (isShow){
                        iLayoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                        iLayoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                        vpHolder.itemView.setVisibility(View.VISIBLE);
                    }else {
                        iLayoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                        iLayoutParams.height = 0;
                        vpHolder.itemView.setVisibility(View.GONE);
                    }
                }else {
                    // Current rows are always shown at wrap-content height, undoing a collapse
                    // left over from a recycled completed row.
                    iLayoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    iLayoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    vpHolder.itemView.setVisibility(View.VISIBLE);
                }
                //设置大小布局，以及当前展示item还是已完成下面展示多少个item
                if (isBigItem){
                    // In big mode only the first row gets a 5dp top gap; in small mode every row
                    // gets one.
                    if (position== 0){
                        iLayoutParams.topMargin = ScreenUtils.dipToPx(5, mContext);
                    }else {
                        iLayoutParams.topMargin = 0;
                    }
                    vpHolder.rl_middle.setVisibility(View.GONE);
                    vpHolder.v_line.setVisibility(View.VISIBLE);
                }else {
                    iLayoutParams.topMargin = ScreenUtils.dipToPx(5, mContext);
                    vpHolder.rl_middle.setVisibility(View.VISIBLE);
                    vpHolder.v_line.setVisibility(View.GONE);
                }
                // The last visible row gets a 30dp bottom margin: the last current row when
                // nothing is completed, otherwise the last completed row. With 2 current and 3
                // completed items that is position 5 = 2 + 3.
                if ((StringUtils.isListEmpty(workCompleteList) && position == workList.size() - 1)
                        || (!StringUtils.isListEmpty(workCompleteList) && position == (workList.size() + workCompleteList.size()))){
                    iLayoutParams.bottomMargin = ScreenUtils.dipToPx(30, mContext);
                }else {
                    iLayoutParams.bottomMargin = 0;
                }
                // Reapplies the changed params so the new size and margins take effect.
                holder.itemView.setLayoutParams(iLayoutParams);
                //写入数据
                List<HomeListWorkBean.ResultWorkBaseCompleteBean.StaffBaseVOListBean> staffBaseVOList = null;
                // These locals collect the row's fields from whichever list the position falls in,
                // so the rest of the bind does not depend on the source list.
                int workBaseId = 0;//任务id
                // Set true when any staff entry is marked as the current user; it decides whether
                // rl_two opens the work order.
                boolean containMe = false;//是否包含我
                String serviceString = "";//项目名称字符串
                String carOwnerName = "";//车主名称
                String carNum = "";//车牌号
                String carNumStr = "";//车辆信息
                String startTimeStart = "";//开始时间
                String endTimeEnd = "";//结束时间
                int receiveBaseId= 0;
                String type="";
                int workBaseStatus = 0;
                String itemType = "";//WorkBase / AppointmentClue
                String appointmentStatus="";
                int appointmentClueId =0;
                int carId = 0;
                int carOwnerUserId = 0;
                String serviceCategoryName = "";
                // Current rows read workList by position; any other work position is a completed
                // row.
                if (position<workList.size()){
                    staffBaseVOList  = workList.get(position).getStaffBaseVOList();
                    serviceString = workList.get(position).getServiceBaseNameItem();
                    carOwnerName = ""+workList.get(position).getCarOwnerName();
                    carNum = workList.get(position).getCarNum();
                    String carBrandName = workList.get(position).getCarBrandName();
                    String carStyleName = workList.get(position).getCarStyleName();
                    // If all three car fields are empty, the no-related-car text is shown;
                    // otherwise missing parts become blank, so plate X1, brand B and no style give
                    // "X1 (B-)".
                    if (StringUtils.isEmpty(carNum)&&StringUtils.isEmpty(carBrandName)&&StringUtils.isEmpty(carStyleName)){
                        carNumStr = mContext.getString(R.string.no_relate_car);
                    }else {
                        carNumStr = (StringUtils.isEmpty(carNum)?"":carNum)+" ("+(StringUtils.isEmpty(carBrandName)?"":carBrandName)+"-"+(StringUtils.isEmpty(carStyleName)?"":carStyleName)+")";
                    }
                    // This pair remains the time source for current rows whose itemType is neither
                    // WorkBase nor AppointmentClue; WorkBase rows reread the same values.
                    startTimeStart = workList.get(position).getStartTime();
                    endTimeEnd = workList.get(position).getCompleteTime();
                    itemType = workList.get(position).getItemType();
                    if ("WorkBase".equals(itemType)){
                        startTimeStart = workList.get(position).getStartTime();
                        endTimeEnd = workList.get(position).getCompleteTime();
                    }else if ("AppointmentClue".equals(itemType)){
                        // Appointments use their booked start and end instead of the work times.
                        startTimeStart = workList.get(position).getAppointmentDatetimeStart();
                        endTimeEnd = workList.get(position).getAppointmentDatetimeEnd();
                    }
                    workBaseStatus = workList.get(position).getWorkBaseStatus();
                    appointmentStatus = workList.get(position).getAppointmentStatus();
                    workBaseId = workList.get(position).getWorkBaseId();
                    receiveBaseId =  workList.get(position).getReceiveBaseId();
                    appointmentClueId = workList.get(position).getAppointmentClueId();
                    carId = workList.get(position).getCarId();
                    carOwnerUserId = workList.get(position).getCarOwnerUserId();
                    serviceCategoryName = workList.get(position).getServiceCategoryName();
                    type = workList.get(position).getType();
                }else {
                    // The index skips the current rows and the toggle row: position 4 with 3
                    // current items reads completed index 0.
                    HomeListWorkBean.ResultWorkBaseCompleteBean completeBaseBean = workCompleteList.get(position - 1-workList.size());
                    staffBaseVOList = completeBaseBean.getStaffBaseVOList();
                    serviceString = completeBaseBean.getServiceBaseNameItem();
                    carOwnerName = ""+completeBaseBean.getCarOwnerName();
                    carNum = completeBaseBean.getCarNum();
                    String carBrandName = completeBaseBean.getCarBrandName();
                    String carStyleName = completeBaseBean.getCarStyleName();
                    if (StringUtils.isEmpty(carNum)&&StringUtils.isEmpty(carBrandName)&&StringUtils.isEmpty(carStyleName)){
                        carNumStr = mContext.getString(R.string.no_relate_car);
                    }else {
                        carNumStr = (StringUtils.isEmpty(carNum)?"":carNum)+" ("+(StringUtils.isEmpty(carBrandName)?"":carBrandName)+"-"+(StringUtils.isEmpty(carStyleName)?"":carStyleName)+")";
                    }
                    // Completed rows of any other itemType keep empty times, so their time text is
                    // cleared below.
                    itemType = completeBaseBean.getItemType();
                    if ("WorkBase".equals(itemType)){
                        startTimeStart = completeBaseBean.getStartTime();
                        endTimeEnd = completeBaseBean.getCompleteTime();
                    }else if ("AppointmentClue".equals(itemType)){
                        startTimeStart = completeBaseBean.getAppointmentDatetimeStart();
                        endTimeEnd = completeBaseBean.getAppointmentDatetimeEnd();
                    }
                    workBaseStatus = completeBaseBean.getWorkBaseStatus();
                    appointmentStatus = completeBaseBean.getAppointmentStatus();
                    workBaseId = completeBaseBean.getWorkBaseId();
                    appointmentClueId = completeBaseBean.getAppointmentClueId();
                    carId = completeBaseBean.getCarId();
                    carOwnerUserId = completeBaseBean.getCarOwnerUserId();
                    serviceCategoryName = completeBaseBean.getServiceCategoryName();
                    receiveBaseId =  completeBaseBean.getReceiveBaseId();
                    type = completeBaseBean.getType();
                }
                // Avatars are rebuilt from scratch; without this a recycled holder would keep the
                // previous row's staff.
                vpHolder.ll_header.removeAllViews();
                if (staffBaseVOList != null) {
                    for (int key = 0; key < staffBaseVOList.size(); key++) {
                        // Inflated without a parent, so it has no layout params until it is added.
                        View view = View.inflate(mContext, R.layout.home_header_item, null);
                        ImageView iv_header = view.findViewById(R.id.iv_header);
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        ImageView iv_me = view.findViewById(R.id.iv_me);
                        // Each avatar request copies myOptions and adds the default rectangle
                        // header as both placeholder and error image.
                        Glide.with(mContext)
                                .load(StringUtils.getImageUrl(staffBaseVOList.get(key).getPortrait()))
                                .apply(new RequestOptions().apply(myOptions).error(R.mipmap.iv_normal_rect_header).placeholder(R.mipmap.iv_normal_rect_header))
                                .into(iv_header);
                        tv_name.setText("" + staffBaseVOList.get(key).getStaffBaseName());
                        // One true entry is enough to set containMe for the whole row.
                        boolean containtMe = staffBaseVOList.get(key).isContaintMe();
                        if (containtMe) {
                            iv_me.setVisibility(View.VISIBLE);
                            containMe = true;
                        } else {
                            iv_me.setVisibility(View.GONE);
                        }
                        // Added before its params are read: addView gives the child LinearLayout
                        // params, which is what makes the cast below valid.
                        vpHolder.ll_header.addView(view);
                        //把布局类型强转成可使用的布局类型
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                        //设置布局高度
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        // With exactly two staff, the first gets a 20dp gap on its right; any
                        // other count gets no gap.
                        if (staffBaseVOList.size() == 2&&key == 0) {
                            params.rightMargin = ScreenUtils.dipToPx(20, mContext);
                        } else {
                            params.rightMargin = 0;
                        }
                        //设置完之后重新设置给view（VIEW)
                        view.setLayoutParams(params);
                    }
                }
                // Local title, separate from the field of the same name.
                String serviceTitle = "";
                if (!StringUtils.isEmpty(serviceString)){
                    // serviceString must be a JSON array of strings. The names are joined with
                    // "、", so ["Wash","Wax"] becomes "Wash、Wax", and an empty array gives an empty
                    // title.
                    List<String> serviceList = gson.fromJson(serviceString, new TypeToken<List<String>>() {}.getType());
                    if (serviceList!=null){
                        for (int key = 0; key < serviceList.size(); key++) {
                            if (key == 0){
                                serviceTitle  = serviceList.get(key);
                            }else {
                                serviceTitle = serviceTitle+"、"+serviceList.get(key);
                            }
                        }
                    }
                }else {
                    // With no service names, EXPERIENCE items get the experience-card text and
                    // everything else the service-appointment text.
                    if ("EXPERIENCE".equals(type)){
                        serviceTitle  = mContext.getString(R.string.exper_card);
                    }else {
                        serviceTitle  = mContext.getString(R.string.service_appoint);
                    }
                }
                this.serviceTitle = serviceTitle;
                vpHolder.et_view.setText(serviceTitle);
                //把布局类型强转成可使用的布局类型
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vpHolder.et_view.getLayoutParams();
                // Restores wrap-content height on each bind so a recycled holder starts from a
                // height that fits the new title.
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                vpHolder.et_view.setLayoutParams(params);
                // Copied to an effectively final local so the lambda can capture it.
                int finalReceiveBaseId = receiveBaseId;
                // Recycled holders keep their old listeners, so both are cleared first; only the
                // branches below that need them set new ones.
                vpHolder.itemView.setOnClickListener(null);
                vpHolder.rl_two.setOnClickListener(null);
                // Default rl_one action is receive car with the row's receive id; the
                // AppointmentClue branch replaces it.
                vpHolder.rl_one.setOnClickListener(v ->{
                   if (iOnClickHomeWork != null){
                       iOnClickHomeWork.iOnClickWorkGetCar(finalReceiveBaseId);
                   }
                });
                // itemType must not be null here, since switching on a null String throws
                // NullPointerException.
                switch (itemType){
                    case "WorkBase":
                        // WorkBase status codes are 0 not started, 1 ongoing and 2 finished. Any
                        // other value shows the no-arrangement status and leaves rl_two without a
                        // listener.
                        switch (workBaseStatus){
                            case 0://未开始
                                vpHolder.tv_status.setText(mContext.getString(R.string.no_start));
                                vpHolder.tv_status.setTextColor(Color.parseColor("#666666"));
                                vpHolder.tv_status.setBackground(ContextCompat. getDrawable(mContext,R.drawable.home_item_no_start));
                                int finalWorkBaseId = workBaseId;
                                String finalServiceCategoryName = serviceCategoryName;
                                // Only rows that include the current user open the work order; for
                                // other rows rl_two shows a toast instead.
                                if (containMe){
                                    vpHolder.rl_two.setOnClickListener(v -> {
                                        if (iOnClickHomeWork != null){
                                            iOnClickHomeWork.iOnClickWork(finalWorkBaseId, finalServiceCategoryName);
                                        }
                                    });
                                }else {
                                    vpHolder.rl_two.setOnClickListener(v -> ToastUtils.showMessage(mContext.getString(R.string.user_no_index)));
                                }
                                break;
                            case 1://进行中
                                vpHolder.tv_status.setText(mContext.getString(R.string.ongoing));
                                vpHolder.tv_status.setTextColor(Color.parseColor("#0077FF"));
                                vpHolder.tv_status.setBackground(ContextCompat. getDrawable(mContext,R.drawable.home_item_status));
                                int finalWorkBaseId1 = workBaseId;
                                String finalServiceCategoryName1 =serviceCategoryName;
                                if (containMe){
                                    vpHolder.rl_two.setOnClickListener(v -> {
                                        if (iOnClickHomeWork != null){
                                            iOnClickHomeWork.iOnClickWork(finalWorkBaseId1, finalServiceCategoryName1);
                                        }
                                    });
                                }else {
                                    vpHolder.rl_two.setOnClickListener(v -> ToastUtils.showMessage(mContext.getString(R.string.user_no_index)));
                                }
                                break;
                            case 2://完成
                                vpHolder.tv_status.setText(mContext.getString(R.string.finish));
                                vpHolder.tv_status.setTextColor(Color.parseColor("#18BE6B"));
                                vpHolder.tv_status.setBackground(ContextCompat. getDrawable(mContext,R.drawable.home_item_finish));
                                int finalWorkBaseId2 = workBaseId;
                                String finalServiceCategoryName2 = serviceCategoryName;
                                int finalCarOwnerUserId2 = carOwnerUserId;
                                String finalCarNum = carNum;
                                // Finished rows open their details from both rl_two and the whole
                                // row; the title passed is tv_title's text at click time, not at
                                // bind time.
                                vpHolder.rl_two.setOnClickListener(v -> {
                                    if (iOnClickHomeWork != null){
                                        iOnClickHomeWork.iOnClickWorkFinish(finalWorkBaseId2,finalServiceCategoryName2,vpHolder.tv_title.getText().toString(),finalCarOwnerUserId2,finalCarNum);
                                    }
                                });
                                //跳转詳情
                                vpHolder.itemView.setOnClickListener(v -> {
                                    if (iOnClickHomeWork != null){
                                        iOnClickHomeWork.iOnClickWorkFinish(finalWorkBaseId2,finalServiceCategoryName2,vpHolder.tv_title.getText().toString(),finalCarOwnerUserId2,finalCarNum);
                                    }
                                });
                                break;
                            default:
                                vpHolder.tv_status.setText(mContext.getString(R.string.no_arrange));
                                vpHolder.tv_status.setTextColor(Color.parseColor("#F64458"));
                                vpHolder.tv_status.setBackground(ContextCompat. getDrawable(mContext,R.drawable.home_no_work));
                                break;
                        }
                        // Every WorkBase row shows the receive-car action, whatever its status.
                        vpHolder.rl_one.setVisibility(View.VISIBLE);
                        vpHolder.tv_one.setText(mContext.getString(R.string.pick_work));
                        vpHolder.tv_one.setTextColor(Color.parseColor("#ffffff"));
                        // Big mode puts the icon left of the text and small mode puts it on top;
                        // draw_one's preset bounds are what let setCompoundDrawables draw it.
                        if (isBigItem){
                            vpHolder.tv_one.setCompoundDrawables(draw_one, null, null, null);
                        }else {
                            vpHolder.tv_one.setCompoundDrawables(null,draw_one, null, null);
                        }
                        break;
                    case "AppointmentClue":
                        // Known appointment states map to status labels, and an unrecognized state
                        // shows no arrangement. An empty state shows the unknown text without
                        // setting color or background, so those keep their previous values.
                        if(!StringUtils.isEmpty(appointmentStatus)){
                            switch (appointmentStatus){
                                case "UNARRIVE"://待进场
                                    vpHolder.tv_status.setText(mContext.getString(R.string.before_the_shop));
                                    vpHolder.tv_status.setTextColor(Color.parseColor("#666666"));
                                    vpHolder.tv_status.setBackground(ContextCompat. getDrawable(mContext,R.drawable.home_item_no_start));
                                    break;
                                case "ARRIVE"://已进场
                                    vpHolder.tv_status.setText(mContext.getString(R.string.already_shop));
                                    vpHolder.tv_status.setTextColor(Color.parseColor("#0077FF"));
                                    vpHolder.tv_status.setBackground(ContextCompat. getDrawable(mContext,R.drawable.home_item_status));
                                    break;
                                case "BREAKAPPOINTMENT"://违约
                                    vpHolder.tv_status.setText(mContext.getString(R.string.break_promise));
                                    vpHolder.tv_status.setTextColor(Color.parseColor("#F64458"));
                                    vpHolder.tv_status.setBackground(ContextCompat. getDrawable(mContext,R.drawable.home_no_work));
                                    break;
                                case "CANCEL"://已取消
                                    vpHolder.tv_status.setText(mContext.getString(R.string.already_cancel));
                                    vpHolder.tv_status.setTextColor(Color.parseColor("#F64458"));
                                    vpHolder.tv_status.setBackground(ContextCompat. getDrawable(mContext,R.drawable.home_no_work));
                                    break;
                                default:
                                    vpHolder.tv_status.setText(mContext.getString(R.string.no_arrange));
                                    vpHolder.tv_status.setTextColor(Color.parseColor("#F64458"));
                                    vpHolder.tv_status.setBackground(ContextCompat. getDrawable(mContext,R.drawable.home_no_work));
                                    break;
                            }
                        }else {
                            vpHolder.tv_status.setText(mContext.getString(R.string.unknown));
                        }
                        vpHolder.rl_one.setVisibility(View.VISIBLE);
                        vpHolder.tv_one.setText(mContext.getString(R.string.appoint_work));
                        vpHolder.tv_one.setTextColor(Color.parseColor("#ffffff"));
                        if (isBigItem){
                            vpHolder.tv_one.setCompoundDrawables(draw_three, null, null, null);
                        }else {
                            vpHolder.tv_one.setCompoundDrawables(null,draw_three, null, null);
                        }
                        int finalAppointmentClueId = appointmentClueId;
                        // For appointments both action areas open the same appointment clue.
                        vpHolder.rl_one.setOnClickListener(v -> {
                            if (iOnClickHomeWork != null){
                                iOnClickHomeWork.iOnClickAppoint(finalAppointmentClueId);
                            }
                        });
                        //跳轉預約詳細
                        vpHolder.rl_two.setOnClickListener(v -> {
                            if (iOnClickHomeWork != null){
                                iOnClickHomeWork.iOnClickAppoint(finalAppointmentClueId);
                            }
                        });
                        break;
                    default:
                        // Unknown item types hide the action and show no arrangement; rl_one keeps
                        // the receive-car listener but stays hidden.
                        vpHolder.rl_one.setVisibility(View.GONE);
                        vpHolder.tv_status.setText(mContext.getString(R.string.no_arrange));
                        vpHolder.tv_status.setTextColor(Color.parseColor("#F64458"));
                        vpHolder.tv_status.setBackground(ContextCompat. getDrawable(mContext,R.drawable.home_no_work));
                        break;
                }
                vpHolder.tv_name.setText(""+carOwnerName);
                vpHolder.tv_car_num.setText(""+carNumStr);
                //跳转客户
                int finalCarOwnerUserId = carOwnerUserId;
                vpHolder.tv_name.setOnClickListener(v -> {
                    if (iOnClickHomeWork != null){
                        iOnClickHomeWork.iOnClickUser(finalCarOwnerUserId);
                    }
                });
                //跳轉爱车
                int finalCarId = carId;
                vpHolder.tv_car_num.setOnClickListener(v -> {
                    if (iOnClickHomeWork != null){
                        iOnClickHomeWork.iOnClickCar(finalCarId);
                    }
                });

                // Both times are needed; if either is empty the time text is cleared.
                if (StringUtils.isEmpty(startTimeStart)||StringUtils.isEmpty(endTimeEnd)){
                    vpHolder.tv_time.setText("");
                }else {
                    try {
                        // Times of day 09:30:00 and 11:00:00 give "09:30 - 11:00"; the date part
                        // is dropped.
                        Date startDate = format.parse(startTimeStart);
                        Date endDate = format.parse(endTimeEnd);
                        vpHolder.tv_time.setText(endFormat.format(startDate)+" - "+endFormat.format(endDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // With neither a time nor any staff, both the time and the avatar strip are
                // hidden; otherwise both are shown, even if only one has content.
                if (StringUtils.isEmpty(vpHolder.tv_time.getText().toString())&&(staffBaseVOList==null||staffBaseVOList.size() == 0)){
                    vpHolder.tv_time.setVisibility(View.GONE);
                    vpHolder.ll_header.setVisibility(View.GONE);
                }else {
                    vpHolder.tv_time.setVisibility(View.VISIBLE);
                    vpHolder.ll_header.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Builds the label plus a blue action word as HTML: when completed rows are shown
                // it offers hide, and when hidden it offers show.
                String showStr = "";
                if (isShow){
                    showStr = mContext.getString(R.string.main_content_show)+ "- <font color='#0077ff'>"+mContext.getString(R.string.hide)+"</font>";
                }else {
                    showStr = mContext.getString(R.string.main_content_hide)+ "- <font color='#0077ff'>"+mContext.getString(R.string.show)+"</font>";
                }
                HomeShowVpHolder showVpHolder = (HomeShowVpHolder)holder;
                showVpHolder.tv_show.setText(Html.fromHtml(showStr));
                // Flips the shared flag, then rebinds from this row onward, so the toggle text and
                // each completed row's collapse state are refreshed while the item count stays the
                // same.
                showVpHolder.tv_show.setOnClickListener(v -> {
                    isShow = !isShow;
                    notifyItemRangeChanged(position,workList.size()+workCompleteList.size()+1);
                });
                break;
            default:
                // Any other type, which can only be 2, is the empty-state row.
                EmptyHolder  empty = (EmptyHolder)holder;
                empty.tv_empty.setText(""+mContext.getString(R.string.no_work));
                break;
        }


    }

    @Override
    public int getItemCount() {
        // Both lists empty gives mEmptyType (0 or 1). No completed items gives just the current
        // rows with no toggle. Otherwise the count is current + completed + 1 toggle, so 3 and 2
        // give 6.
        if (StringUtils.isListEmpty(workCompleteList) && StringUtils.isListEmpty(workList)) {
            return mEmptyType;
        } else if (StringUtils.isListEmpty(workCompleteList)) {
            return workList.size();
        } else {
            return workList.size()+workCompleteList.size()+1;
        }
    }


    /**
     * 数据为空
     */
    class EmptyHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the empty-state message.
         */
        TextView tv_empty;

        public EmptyHolder(@NonNull View view) {
            super(view);
            tv_empty = view.findViewById(R.id.tv_empty);
        }
    }
    /**
     * 是否展示已完成得数据
     */
    class HomeShowVpHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the show/hide text, which bind sets as HTML.
         */
        TextView tv_show;

        public HomeShowVpHolder(@NonNull View view) {
            super(view);
            tv_show = view.findViewById(R.id.tv_show);
        }
    }

    /**
     * 开始任务中的item
     */
    class HomeNewVpHolder extends RecyclerView.ViewHolder {

        /**
         * Service title view; bind resets its height each time.
         */
        ExpandableTextView et_view;
        /**
         * Container for the staff avatar views, emptied and refilled on each bind.
         */
        LinearLayout ll_header;
        TextView tv_name;
        TextView tv_car_num;
        TextView tv_time;
        TextView tv_status;
        /**
         * Left action area that receives a car or opens an appointment; it is hidden for unknown
         * item types.
         */
        RelativeLayout rl_one;
        /**
         * Main tap area; its listener depends on item type, status and whether the user is
         * assigned.
         */
        RelativeLayout rl_two;
        TextView tv_one;
        /**
         * Its current text is passed as the title when a finished work order is opened.
         */
        TextView tv_title;
        /**
         * Shown only in the small layout.
         */
        RelativeLayout rl_middle;
        /**
         * Divider shown only in the big layout.
         */
        View v_line;

        /**
         * Views are looked up once here and reused each time the holder is rebound.
         */
        public HomeNewVpHolder(@NonNull View view) {
            super(view);
            et_view = view.findViewById(R.id.et_view);
            ll_header = view.findViewById(R.id.ll_header);
            tv_name = view.findViewById(R.id.tv_name);
            tv_car_num = view.findViewById(R.id.tv_car_num);
            tv_time = view.findViewById(R.id.tv_time);
            tv_status = view.findViewById(R.id.tv_status);
            rl_one = view.findViewById(R.id.rl_one);
            rl_two = view.findViewById(R.id.rl_two);
            tv_one = view.findViewById(R.id.tv_one);
            tv_title = view.findViewById(R.id.tv_title);
            rl_middle = view.findViewById(R.id.rl_middle);
            v_line  = view.findViewById(R.id.v_line);
        }
    }

    /**
     * 点击回调
     */
    public interface IOnClickHomeWork {

        //执行接车
        void iOnClickWorkGetCar(int receiveBaseId);
        //执行当前的工单
        void iOnClickWork(int workBaseId,String serviceCategoryName);
        //已完成的工单详情
        void iOnClickWorkFinish(int workBaseId,String serviceCategoryName,String title,int carOwnerUserId ,String carNum);
        //执行预约工单
        void iOnClickAppoint(int appointmentClueId);
        //跳转客户
        void iOnClickUser(int carOwnerId);
        //跳转爱车
        void iOnClickCar(int carId);
    }

}
