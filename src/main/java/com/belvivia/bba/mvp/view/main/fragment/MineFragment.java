/*
 * Shows the signed-in staff member's profile, income and pending counts, and drives the upload of
 * recordings saved in the local database until each bean is linked to its receive record. The
 * presenter answers requestStaffInfo through getStaffInfo, which fills the views, animates the
 * income through mHandler, caches profile fields in SharedPreferences and may start the IM login.
 * onResume scans the stored MineRecordBeans and requests an upload token for each entry whose
 * resourceId is still 0; uploadQiniuSuccess writes the returned id back and re-checks the bean,
 * and once every entry has a non-zero id relateReceiveBase is called, after which relateSuccess
 * deletes the bean. currentUploadList holds the soundKeys whose uploads are in flight so these
 * callbacks do not request the same file twice.
 */
package com.belvivia.bba.mvp.view.main.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.app.Constent;
import com.belvivia.bba.base.BaseFragment;
import com.belvivia.bba.bean.main.MineRecordBean;
import com.belvivia.bba.bean.main.StaffBean;
import com.belvivia.bba.utils.DaoSessionUtils;
import com.belvivia.bba.mvp.contract.main.MineContract;
import com.belvivia.bba.mvp.presenter.main.MinePresenter;
import com.belvivia.bba.mvp.view.bill.UserBillActivity;
import com.belvivia.bba.mvp.view.preview.PreviewPhotoActivity;
import com.belvivia.bba.mvp.view.groundpush.GroundPushActivity;
import com.belvivia.bba.mvp.view.im.controller.TencentIMController;
import com.belvivia.bba.mvp.view.main.MainActivity;
import com.belvivia.bba.mvp.view.record.RecordListActivity;
import com.belvivia.bba.mvp.view.record.bean.RecordKeyBean;
import com.belvivia.bba.mvp.view.set.SetContainerActivity;
import com.belvivia.bba.mvp.view.task.MyTaskActivity;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.GlideManager;
import com.belvivia.bba.utils.GlideUtils;
import com.belvivia.bba.utils.SharedPreferencesHelper;
import com.belvivia.bba.utils.SoundPlayUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ThreadPoolManager;
import com.belvivia.bba.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMManager;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View {

    @BindView(R.id.sdv_menu_header)
    ImageView sdv_menu_header;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_top)
    TextView tv_top;

    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_appoint_content)
    TextView tv_apponint_content;
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.tv_task_content)
    TextView tv_task_content;
    @BindView(R.id.tv_work_content)
    TextView tv_work_content;
    @BindView(R.id.tv_record_content)
    TextView tv_record_content;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.pb_bar)
    ProgressBar pb_bar;
    @BindView(R.id.sl_view)
    SmartRefreshLayout sl_view;

    /**
     * Holds the animator started by the latest NumberChangeAnim call so onDestroy can cancel it.
     */
    private ValueAnimator numAnim;


    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Registers with EventBus as a side effect of supplying the layout, so onGetMessage starts
     * receiving String events; the matching unregister is in onDestroy, and greenrobot EventBus
     * rejects a second register of the same subscriber.
     */
    @Override
    protected int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View mContentView) {
        tv_top.setText(getString(R.string.total_income_the_month));
        // The preview receives the portrait URL cached by getStaffInfo under "header"; before the
        // first successful load it is the empty default.
        sdv_menu_header.setOnClickListener(v -> startActivity(new Intent(getActivity(), PreviewPhotoActivity.class)
                .putExtra("path", (String) SharedPreferencesHelper.getInstance().getData("header", ""))));
        refreshMine();

        // The indicator is closed after 500 ms regardless of when the request returns; the data
        // arrives later through getStaffInfo.
        sl_view.setOnRefreshListener(refreshLayout -> {
            sl_view.finishRefresh(500);
            if (mPresenter != null) {
                mPresenter.requestStaffInfo();
            }
        });
    }

    public void refreshMine() {
        // The null check skips the request when no presenter is attached.
        sl_view.autoRefresh(500);
        if (mPresenter != null) {
            mPresenter.requestStaffInfo();
        }
    }


    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }


    /**
     * Every click plays sound 8 first, then dispatches on the view id: ll_one, ll_two and tv_check
     * open GroundPushActivity with a page path and an isDark flag, ll_three and ll_four only show
     * the no_open toast, and the rest open their own activities.
     */
    @OnClick({R.id.iv_code, R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five, R.id.ll_six, R.id.tv_check, R.id.ll_record})
    public void onViewClick(View view) {
        SoundPlayUtils.play(8);
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_code:
                navigateToUserBill();
                break;
            case R.id.ll_one:
                intent = new Intent(getActivity(), GroundPushActivity.class);
                intent.putExtra("isDark", true);
                intent.putExtra("path", "appointment/appointment-record.html");
                startActivity(intent);
                break;
            case R.id.ll_two:
                intent = new Intent(getActivity(), GroundPushActivity.class);
                intent.putExtra("isDark", false);
                intent.putExtra("path", "construction/construction-record.html");
                startActivity(intent);
                break;
            case R.id.ll_three:
                ToastUtils.showMessage(getString(R.string.no_open));
                break;
            case R.id.ll_four:
                ToastUtils.showMessage(getString(R.string.no_open));
                break;
            case R.id.ll_five:
                startActivity(new Intent(getActivity(), MyTaskActivity.class));
                break;
            case R.id.ll_six:
                startActivity(new Intent(getActivity(), SetContainerActivity.class));
                break;
            case R.id.tv_check:
                intent = new Intent(getActivity(), GroundPushActivity.class);
                intent.putExtra("isDark", false);
                intent.putExtra("path", "self/income.html");
                startActivity(intent);
                break;
            case R.id.ll_record:
                startActivity(new Intent(getActivity(), RecordListActivity.class));
                break;
            default:
                break;
        }
    }

    private void navigateToUserBill() {
        Intent intent = new Intent(this.getActivity(), UserBillActivity.class);
        startActivity(intent);
    }

    @Override
    public void getStaffInfo(StaffBean staffBean) {
        // A null bean shows a toast and leaves every view and cached value untouched.
        if (staffBean == null) {
            ToastUtils.showMessage(getString(R.string.data_error));
            return;
        }
        // headRun reads the cached "header" entry when it runs on the pool thread, not the
        // portrait of this bean.
        ThreadPoolManager.getInstance().execute(headRun);

        // A missing name, post or store is shown as a dash; the store fallback carries a leading
        // space, so an empty store with post "Clerk" gives " --Clerk".
        String name = StringUtils.isEmpty(staffBean.getStaffBaseName()) ? "-" : staffBean.getStaffBaseName();
        tv_name.setText(name);

        String postName = StringUtils.isEmpty(staffBean.getPostBaseName()) ? "-" : staffBean.getPostBaseName();
        String storeName = StringUtils.isEmpty(staffBean.getStoreBaseName()) ? " -" : staffBean.getStoreBaseName();
        tv_rank.setText(storeName + "-" + postName);
        GlideManager glideUtils = new GlideUtils().getInstance();

        glideUtils.LoadContextCircleBitmap(getActivity(),
                StringUtils.getImageUrl(staffBean.getPortrait()), sdv_menu_header, R.mipmap.iv_normal_header);

        NumberChangeAnim(staffBean.getTotalIncome());

        // Each count line is blank when its count is 0; otherwise it is the count followed by two
        // string resources, e.g. 3 gives "3" plus a_notice plus before_the_shop.
        int appointmentClueAmount = staffBean.getAppointmentClueAmount();
        tv_apponint_content.setText(appointmentClueAmount == 0 ? "" : appointmentClueAmount +
                getString(R.string.a_notice) + getString(R.string.before_the_shop));

        int workRecordUnAmount = staffBean.getWorkRecordUnAmount();
        tv_work_content.setText(workRecordUnAmount == 0 ? "" : workRecordUnAmount +
                getString(R.string.a_notice) + getString(R.string.no_finish));

        int toDoRemindAmount = staffBean.getToDoRemindAmount();
        tv_task_content.setText(toDoRemindAmount == 0 ? "" : toDoRemindAmount +
                getString(R.string.a_notice) + getString(R.string.notice));

        tv_five.setText(getString(R.string.todo_record) +
                (staffBean.getToDoAmount() == 0 ? "" : " · " + staffBean.getToDoAmount()));

        tv_record.setText(getString(R.string.record) +
                (staffBean.getSoundAmount() == 0 ? "" : " · " + staffBean.getSoundAmount()));

        int soundUnSynAmount = staffBean.getSoundUnSynAmount();
        tv_record_content.setText(soundUnSynAmount == 0 ? "" : soundUnSynAmount +
                getString(R.string.a_notice) + getString(R.string.after_syn));


        // The cast requires the host to be MainActivity; setMineNotice receives true only while
        // soundUnSynAmount is positive.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setMineNotice(soundUnSynAmount > 0);
        }

        //保存相关信息在SharedPreferences
        SharedPreferencesHelper.getInstance().saveData("header", "" + StringUtils.getImageUrl(staffBean.getPortrait()));
        // Each value is concatenated with "", so a null field is stored as the text "null".
        SharedPreferencesHelper.getInstance().saveData("name", "" + staffBean.getStaffBaseName());
        SharedPreferencesHelper.getInstance().saveData("timIdentifier", "" + staffBean.getTimIdentifier());
        SharedPreferencesHelper.getInstance().saveData("mobile", "" + staffBean.getMobile());

        // The IM credentials are read back from the values just cached, plus a userSig stored
        // elsewhere.
        String userSig = (String) SharedPreferencesHelper.getInstance().getData("userSig", "");
        String userIcon = (String) SharedPreferencesHelper.getInstance().getData("header", "");
        String userName = (String) SharedPreferencesHelper.getInstance().getData("name", "");
        String userId = (String) SharedPreferencesHelper.getInstance().getData("timIdentifier", "");
        String mobile = (String) SharedPreferencesHelper.getInstance().getData("mobile", "");
        // A login is attempted only when getLoginStatus returns 3; with no cached userSig one is
        // requested for userId, otherwise the cached one is used together with the cached profile.
        if (TIMManager.getInstance().getLoginStatus() == 3) {
            if (TextUtils.isEmpty(userSig)) {
                TencentIMController.getInstance().getUserSig(userId);
            } else {
                TencentIMController.getInstance().tencentImLogin(userId, userSig, userIcon, userName, mobile);
            }
        }

        // These host calls run after every non-null profile load, including each pull-to-refresh
        // and EventBus-triggered reload.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getNoMessageSum();
            ((MainActivity) getActivity()).prepareThirdPushToken();
        }
    }

    @Override
    public void getUploadPrograss(int prograss) {
        // The bar stays visible for any value other than exactly 100, so progress must reach 100
        // for it to hide.
        pb_bar.setProgress(prograss);
        if (prograss == 100) {
            pb_bar.setVisibility(View.GONE);
        } else {
            pb_bar.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void uploadQiniuSuccess(int resourceId, int position, int receiveBaseId) {

        // Receives the resource id for one uploaded file, its index in the bean's list and the
        // receive record id; per the comment below, 0 means the upload failed.
        MineRecordBean recordBean = DaoSessionUtils.getInstance().searchByReceiveBaseId(receiveBaseId);

        // The bean may already have been deleted by relateSuccess, in which case there is nothing
        // to update.
        if (recordBean == null) {
            Log.e("SSSS", "uploadQiniuSuccess:recordBean1 == null");
            return;
        }
        List<RecordKeyBean> mList = recordBean.getMList();
        // An empty list clears currentUploadList entirely, not only this bean's keys.
        if (StringUtils.isListEmpty(mList)) {
            Log.e("SSSS", "uploadQiniuSuccess:mList1 == null");
            currentUploadList.clear();
            return;
        }
        // position must still index the same entry it had when the token was requested; an
        // out-of-range value throws IndexOutOfBoundsException.
        mList.get(position).resourceId = resourceId;
        if (resourceId == 0) {
            // The upload failed and is no longer in flight, so it may be requested again.
            currentUploadList.remove(mList.get(position).soundKey);
        }
        // The list is written back so the new id is in the database before validResIdToUpload
        // reloads the bean.
        recordBean.setMList(mList);

        DaoSessionUtils.getInstance().updateRecordBean(recordBean);


        // Either every entry now has an id and relating starts, or uploads are requested again for
        // entries still at 0 that are not in flight, which retries the one that just failed.
        validResIdToUpload(receiveBaseId);

    }

    @Override
    public void relateSuccess(int receiveBaseId) {
        // The toast appears even when the bean can no longer be found below.
        ToastUtils.showMessage(getString(R.string.syn_success));

        MineRecordBean recordBean = DaoSessionUtils.getInstance().searchByReceiveBaseId(receiveBaseId);
        if (recordBean == null) {
            return;
        }
        List<RecordKeyBean> mList = recordBean.getMList();
        if (StringUtils.isListEmpty(mList)) {
            return;
        }
        // Clears this bean's keys from the in-flight list before the bean itself is deleted from
        // the database.
        for (int i = 0; i < mList.size(); i++) {
            RecordKeyBean recordKeyBean = mList.get(i);
            if (currentUploadList.contains(recordKeyBean.soundKey)) {
                currentUploadList.remove(recordKeyBean.soundKey);
            }
        }

        DaoSessionUtils.getInstance().deleteRecordBean(recordBean);
        if (mPresenter != null) {
            // Reloading the profile refreshes the unsynced count and the notice passed to
            // MainActivity.
            mPresenter.requestStaffInfo();
        }

    }



    /**
     * 判断录音是否有未上传的资源id
     */
    private boolean startValidResIdToUpload(int receiveBaseId) {
        // Unlike validResIdToUpload this neither drops duplicate ids nor requests uploads: it
        // starts relating and returns true only when every entry already has a non-zero
        // resourceId, e.g. ids [5, 0, 7] count 2 of 3 and return false.
        MineRecordBean recordBean = DaoSessionUtils.getInstance().searchByReceiveBaseId(receiveBaseId);
        if (recordBean == null) {
            Log.e("SSSS", "validResIdToUpload:mList1 == null");
            return false;
        }
        List<RecordKeyBean> mList = recordBean.getMList();
        if (StringUtils.isListEmpty(mList)) {
            Log.e("SSSS", "validResIdToUpload:mList1 == null");
            return false;
        }

        Log.e("SSSS", "提交：" + mList.toString());
        int successCount = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).resourceId != 0) {
                successCount += 1;
            }
        }
        Log.e("SSSS", "validResIdToUpload:" + successCount + "::" + mList.size());
        if (successCount == mList.size()) {
            if (mPresenter != null) {
                mPresenter.relateReceiveBase(recordBean.getReceiveBaseId(), mList);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when relating started, false when the bean is missing or empty or some entries
     * still lack a resource id.
     */
    private boolean validResIdToUpload(int receiveBaseId) {
        MineRecordBean recordBean = DaoSessionUtils.getInstance().searchByReceiveBaseId(receiveBaseId);
        if (recordBean == null) {
            Log.e("SSSS", "validResIdToUpload:mList1 == null");
            return false;
        }
        List<RecordKeyBean> mList = recordBean.getMList();
        if (StringUtils.isListEmpty(mList)) {
            Log.e("SSSS", "validResIdToUpload:mList1 == null");
            return false;
        }

        // Keeps the first entry per id and drops later duplicates through the iterator, so ids [a,
        // b, a] leave [a, b] for counting and upload below.
        Map<Object, RecordKeyBean> recordMap = new HashMap<>();
        Iterator<RecordKeyBean> iterator = mList.iterator();
        while (iterator.hasNext()) {
            RecordKeyBean next = iterator.next();
            Log.e("SSSS", "开始相减：" + next.id + "::" + (recordMap.get(next.id) == null));
            if (recordMap.get(next.id) == null) {
                recordMap.put(next.id, next);
            } else {
                iterator.remove();
            }
        }
        Log.e("SSSS", "提交：" + mList.toString());
        int successCount = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).resourceId != 0) {
                successCount += 1;
            }
        }
        Log.e("SSSS", "validResIdToUpload:" + successCount + "::" + mList.size());
        if (successCount == mList.size()) {
            if (mPresenter != null) {
                mPresenter.relateReceiveBase(recordBean.getReceiveBaseId(), mList);
            }
            return true;

        } else {
            // position counts every entry, requested or not, so it equals the entry's index in
            // mList and is handed back to uploadQiniuSuccess.
            int position = 0;
            for (RecordKeyBean recordKeyBean : mList) {
                if (recordKeyBean.resourceId == 0 && !currentUploadList.contains(recordKeyBean.soundKey)) {
                    if (mPresenter != null) {
                        // The key is marked in flight before the token request so later scans skip
                        // it; it leaves the list on a 0 result, in relateSuccess, or when its file
                        // is found missing in onResume.
                        currentUploadList.add(recordKeyBean.soundKey);
                        // The upload path is RECORD_PATH + soundKey + ".mp3", the same file
                        // onResume checks for existence.
                        mPresenter.requestQiNiuToken(Constent.RECORD_PATH + recordKeyBean.soundKey + ".mp3", position, recordKeyBean.soundKey, receiveBaseId);
                    }
                }
                position++;
            }
            return false;
        }


    }

    /**
     * soundKeys with an upload requested and not yet failed or related; checked before each
     * requestQiNiuToken call. It lives only as long as this fragment instance.
     */
    private List<String> currentUploadList = new ArrayList<>();


    public void NumberChangeAnim(double num) {

        // Counts from 0 up to num, narrowed to float, over 1000 ms after a 1000 ms delay; each
        // frame posts its value to mHandler as what 0 instead of setting the text directly.
        numAnim = ValueAnimator.ofFloat(0, (float) num);
        numAnim.setDuration(1000);
        numAnim.setStartDelay(1000);
        numAnim.addUpdateListener(animation -> {
            float curValue = (float) numAnim.getAnimatedValue();
            Message msg = new Message();
            msg.obj = curValue;
            msg.what = 0;
            mHandler.sendMessage(msg);
        });
        numAnim.start();
    }

    /**
     * Formats each animated value as "¥ " plus the amount rounded to 2 places, e.g. 12.345f
     * becomes "¥ 12.35" and 12.5f becomes "¥ 12.5", then styles the "¥" with work_style and the
     * rest with skill_style.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                float moneyNum = (float) (msg.obj);
                // Frames can still arrive after the fragment is detached; without an activity the
                // TextAppearanceSpan cannot be built, so the frame is dropped.
                if (getActivity() == null) {
                    return;
                }
                String moneyText = "¥ " + round(Double.valueOf(moneyNum), 2);
                SpannableString styledText = new SpannableString(moneyText);

                styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.work_style), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.skill_style), 1, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_money.setText(styledText, TextView.BufferType.SPANNABLE);
            }
        }
    };

    /**
     * Rounds half up by dividing by 1 at the given scale; going through Double.toString keeps the
     * decimal text, so 2.675 gives 2.68 rather than the 2.67 its binary value would give. A null
     * input counts as 0.0 and a negative scale throws.
     */
    public double round(Double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = v == null ? new BigDecimal("0.0") : new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("SSSS", "Minefragment:onResume");


        // Every resume scans all stored beans, so pending uploads are retried each time the
        // fragment comes back.
        List<MineRecordBean> recordBeanList = DaoSessionUtils.getInstance().searchAllRecordBeanList();

        if (StringUtils.isListEmpty(recordBeanList)) {
            return;
        }
        Log.e("SSSS", "检测有未上传的录音：" + (recordBeanList.size()));
        for (int j = 0; j < recordBeanList.size(); j++) {
            MineRecordBean recordBean = recordBeanList.get(j);
            if (recordBean == null) {
                continue;
            }
            List<RecordKeyBean> mList = recordBean.getMList();
            if(StringUtils.isListEmpty(mList)){
                continue;
            }
            // startValidResIdToUpload already starts relating when it returns true, so only the
            // false case needs uploads.
            boolean isUnload = startValidResIdToUpload(recordBean.getReceiveBaseId());
            Log.e("SSSS", "检测有未上传的录音,是否上传陈工：" + isUnload);
            if (!isUnload) {


                // Entries whose .mp3 no longer exists are removed through the iterator so the list
                // can shrink while walked; the bean is saved after each removal and one toast is
                // shown per missing file.
                Iterator<RecordKeyBean> iterator = mList.iterator();
                while (iterator.hasNext()) {
                    RecordKeyBean next = iterator.next();
                    File file = new File(Constent.RECORD_PATH + next.soundKey + ".mp3");
                    if (!file.exists()) {
                        if (currentUploadList.contains(next.soundKey)) {
                            currentUploadList.remove(next.soundKey);
                        }
                        ToastUtils.showMessage(getString(R.string.record_no_exite));

                        iterator.remove();
                        recordBean.setMList(mList);
                        DaoSessionUtils.getInstance().updateRecordBean(recordBean);
                    }
                }
                // i is the index after missing files were removed, and is the position
                // uploadQiniuSuccess later uses to store the id.
                for (int i = 0; i < mList.size(); i++) {
                    Log.e("SSSS", "上传的图片id：" + mList.get(i).resourceId + "::" + mList.size()
                            + "::" + !currentUploadList.contains(mList.get(i).soundKey));
                    if (mList.get(i).resourceId == 0) {


                        if (mPresenter != null) {
                            if (!currentUploadList.contains(mList.get(i).soundKey)) {
                                Log.e("SSSS", "检测key是否相同：" + !currentUploadList.contains(mList.get(i).soundKey));
                                currentUploadList.add(mList.get(i).soundKey);
                                mPresenter.requestQiNiuToken(Constent.RECORD_PATH + mList.get(i).soundKey + ".mp3", i, mList.get(i).soundKey, recordBean.getReceiveBaseId());

                            }
                        }

                    }

                }
            }


        }
    }


    Runnable headRun = () -> FileUtils.saveHeadUrl("http://" + (String) SharedPreferencesHelper.getInstance().getData("header", ""), "");

    @Override
    public void onDestroy() {
        // Unregisters to match the register in getLayoutId, then cancels the animation and drops
        // queued frames so no update reaches the handler after teardown.
        EventBus.getDefault().unregister(this);
        if (numAnim != null) {
            numAnim.cancel();
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
        ThreadPoolManager.getInstance().remove(headRun);
        super.onDestroy();
    }

    /**
     * Any String posted on EventBus, whatever its content, reloads the profile on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String message) {

        if (mPresenter != null) {
            mPresenter.requestStaffInfo();
        }

    }


}
