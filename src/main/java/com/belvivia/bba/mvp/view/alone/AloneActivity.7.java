package com.belvivia.bba.mvp.view.alone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.AloneAlreadyFinishBean;
import com.belvivia.bba.bean.alone.AloneCarBean;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.RecordAllBean;
import com.belvivia.bba.bean.alone.RecordBean;
import com.belvivia.bba.bean.alone.ServiceCategory;
import com.belvivia.bba.mvp.contract.alone.AloneContract;
import com.belvivia.bba.mvp.presenter.alone.AlonePresenter;
import com.belvivia.bba.mvp.view.alone.adapter.AloneServiceSetAdapter;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.BottomAloneDialog;
import com.iflytek.cloud.SpeechRecognizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

// 单独检测
public class AloneActivity extends BaseActivity<AlonePresenter> implements AloneContract.View, View.OnClickListener {

    Handler handler = new Handler();
    private TextView tv_add;
    private boolean isSubmit;
    @BindView(R.id.btn_keep)
    Button btn_keep;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    List<AloneNewBean.ItemQuestionListBean> aloneNewBeans;
    // 保存 存储类里面保存的数据
    List<List<Boolean>> isSave;
    private RecyclerView rlv_data;
    // 存储数据
    HashMap<Integer, AloneCarBean> cameraAllList;
    private HashMap<Integer, AloneAlreadyFinishBean> finishBeanHashMap;
    // 通过list 控制录音界面的录音是否显示
    private List<Boolean> isRecordList;
    // 通过集合控制录音的播放展示
    Map<Integer, RecordAllBean> recordMap;
    private int titleIndex = 0;
    private MediaPlayer mediaPlayer;
    // 服务分类
    private List<ServiceCategory> categoryList;
    // 存放选择的服务分类
    private List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> selectCategory;
    private String filePath;
    private SpeechRecognizer mIat;
    List<Boolean> allShowList = new ArrayList<>();
    // 已保存的检测项数量
    private int isAllSubmit = 0;

    /**
     * 保存以及提交的时候刷新界面 第几个检查项
     */
    public void showSubmitItem(List<AloneNewBean.ItemQuestionListBean> aloneNewBeans, int index, boolean isChange) {
        // The counter is a field that other code reads, so it is reset here and rebuilt from
        // isSave on every refresh instead of being added to across calls.
        isAllSubmit = 0;
        int isAllItemSubmitResult = 0;
        // 检测项总数量
        int isCheckAll = 0;
        // index 代表第几个检查项展示第几个
        for (int k = 0; k < aloneNewBeans.size(); k++) {
            List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> questionDetectionTempletQuestionList = aloneNewBeans.get(k).getQuestionDetectionTempletQuestionList();
            List<Boolean> booleans = isSave.get(k);
            for (int j = 0; j < questionDetectionTempletQuestionList.size(); j++) {
                isCheckAll++;
                if (booleans.get(j)) {
                    if (k == index) {
                        isAllItemSubmitResult++;
                    }
                    // Index k of aloneNewBeans must match key k of finishBeanHashMap and row k of
                    // isSave, and index j must match the shape views, or this line reads the wrong
                    // view or fails on a null.
                    finishBeanHashMap.get(k).getShapeView().get(j).setBackground(ContextCompat.getDrawable(this, R.drawable.process_green));
                    // Removing the entry and adding it back at the same index keeps the size of
                    // the list and the order of the other entries unchanged.
                    booleans.remove(j);
                    booleans.add(j, true);
                }
            }
        }
        // 如果所有检查项都检查了，那么就显示全部检查项界面
        if (index != -1 && isAllItemSubmitResult == aloneNewBeans.get(index).getQuestionDetectionTempletQuestionList().size()) {
            // allShowList must already hold an entry at index, or remove(index) throws.
            allShowList.remove(index);
            allShowList.add(index, true);
            showAddService(index, true);
            AloneAlreadyFinishBean aloneAlreadyFinishBean = finishBeanHashMap.get(index);
            View titleView = aloneAlreadyFinishBean.getTitleView();
            titleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            View viewById = titleView.findViewById(R.id.v_line);
            viewById.setBackgroundColor(Color.parseColor("#00CB00"));
            if (!isChange) {
                // When isChange is true, the caller is editing in place, such as after a recording
                // or an added service, so the view does not jump to the full list.
                new Handler().postDelayed(() -> {
                    boolean isNeedShow = false;
                    // 判断是否需要显示全部检测项，如果还有一条边框显示红色就不显示全部边框
                    for (int k = 1; k < aloneNewBeans.size(); k++) {
                        if (index + k > aloneNewBeans.size() - 1) {
                            break;
                        }
                        AloneAlreadyFinishBean aloneAlreadyFinishBean1 = finishBeanHashMap.get(index + k);
                        View titleView1 = aloneAlreadyFinishBean1.getTitleView();
                        // The cast assumes every title background is a plain colour. Any other
                        // drawable would throw ClassCastException inside the delayed task.
                        int color = ((ColorDrawable) titleView1.getBackground()).getColor();
                        if (color == Color.parseColor("#FFF4F4")) {
                            isNeedShow = true;
                            break;
                        }
                    }
                    if (!isNeedShow) {
                        showAllNoSubmitItem();
                    }
                }, 500);
            }
            List<View> shapeView = aloneAlreadyFinishBean.getShapeView();
            List<View> serviceShapeView = aloneAlreadyFinishBean.getServiceShapeView();
            for (int v = 0; v < shapeView.size(); v++) {
                shapeView.get(v).setBackground(ContextCompat.getDrawable(this, R.drawable.process_green));
            }
            for (int v = 0; v < serviceShapeView.size(); v++) {
                // Service shape slots can be null, so each one is checked before use.
                if (serviceShapeView.get(v) != null) {
                    serviceShapeView.get(v).setBackground(ContextCompat.getDrawable(this, R.drawable.process_green));
                }
            }
        }

        for (int k = 0; k < isSave.size(); k++) {
            for (int j = 0; j < isSave.get(k).size(); j++) {
                if (isSave.get(k).get(j)) {
                    isAllSubmit++;
                }
            }
        }
        btn_keep.setEnabled(true);
        btn_keep.setTextColor(Color.parseColor("#0077ff"));
        btn_keep.setBackground(null);
        // Submit is enabled only when every question of every item has been saved. For example, 3
        // items with 2, 1 and 4 questions need all 7 entries to be true.
        if (isAllSubmit == isCheckAll) {
            btn_submit.setEnabled(true);
            btn_submit.setBackground(ContextCompat.getDrawable(this, R.drawable.alone_btn_select));
            // isSubmit decides whether the label is the first submit or the submit again text.
            if (!isSubmit) {
                btn_submit.setText(getString(R.string.alone_first_submit));
            } else {
                btn_submit.setText(getString(R.string.alone_again_submit));
            }
        } else {
            btn_submit.setEnabled(false);
            btn_submit.setBackground(ContextCompat.getDrawable(this, R.drawable.alone_btn_normal));
        }
    }

    @Override
    public void showNotClickItem() {
        btn_keep.setTextColor(ContextCompat.getColor(this, R.color.btn_text_color));
        btn_keep.setBackground(ContextCompat.getDrawable(this, R.drawable.alone_btn_normal));
        btn_submit.setBackground(ContextCompat.getDrawable(this, R.drawable.alone_btn_normal));
        btn_submit.setEnabled(false);
        btn_keep.setEnabled(false);
    }

    @Override
    public int providerBtnStatus() {
        Intent intent = getIntent();
        return intent.getIntExtra("point", 0);
    }

    @Override
    public void switchClickItem() {
        // The file name is built as work id + "Alone" + system + "submit" or "keep". Both reads
        // must use the same pieces as the code that writes these files.
        String readFromSdCard1 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "submit");
        String readFromSdCard2 = FileUtils.readFromSdCard(filePath, providerWorkBaseId() + "Alone" + providerToSystem() + "keep");
        // The buttons are disabled when there is no submit record and no keep record, and also
        // when a submit record exists. Only a keep record with no submit record leaves them as
        // they are.
        if (readFromSdCard1 == null || "".equals(readFromSdCard1)) {
            if (readFromSdCard2 == null || "".equals(readFromSdCard2)) {
                showNotClickItem();
            }
        } else {
            showNotClickItem();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is read only on RESULT_OK, so a cancelled result never reaches the cast below.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0xa5) {
            RecordBean recordBean = (RecordBean) data.getSerializableExtra("record_right");
            addRecordView(titleIndex, recordBean);
            // The click listeners are attached again to every recording view, not just the new
            // one, each time a result comes back.
            for (Integer integer : recordMap.keySet()) {
                if (recordMap.get(integer).getRecordBeans() != null) {
                    showSubmitItem(aloneNewBeans, titleIndex, true);
                }
                View recordView = recordMap.get(integer).getRecordView();
                ImageView iv_play = recordView.findViewById(R.id.iv_play);
                ImageView iv_delete = recordView.findViewById(R.id.iv_delete);
                iv_delete.setOnClickListener(v -> {
                    stopRecord(integer, iv_play);
                    // intValue() makes this call remove(int), the entry at that position. Passing
                    // the Integer itself would call remove(Object), which removes the first
                    // matching value instead.
                    isRecordList.remove(integer.intValue());
                    isRecordList.add(integer, false);
                    // This reads titleIndex when the click happens, not when the listener is set,
                    // so it uses the item selected at that moment.
                    cameraAllList.get(titleIndex).getCameraAdapter().changeRecordClick(false);
                    addRecordView(integer, null);
                    showSubmitItem(aloneNewBeans, titleIndex, true);
                });
                iv_play.setOnClickListener(v -> {
                    if (!recordMap.get(integer).isPlay()) {
                        startRecord(integer, iv_play);
                    } else {
                        stopRecord(integer, iv_play);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // The callbacks are removed before handler is set to null. In the other order, this
            // step would be skipped.
            handler.removeCallbacks(runnable);
        }
        // The player is only stopped and released if it is still playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        hideLoading();
        if (handler != null) {
            handler = null;
        }
        if (mIat != null) {
            // Listening is stopped and then cancelled, so that no recognition result comes back
            // after the activity is gone.
            mIat.stopListening();
            mIat.cancel();
        }
        super.onDestroy();
    }

    public void iOnClickServiceItem(boolean isChange, int index, int service) {
        BottomAloneDialog dialog = new BottomAloneDialog(this);
        dialog.show();
        // The dialog is sized to the screen height less 100dp. For a 2000px screen at density 3,
        // 2000 - 300 = 1700px.
        int dipToPx = ScreenUtils.dipToPx(100, this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        screenHeight -= dipToPx;
        dialog.setDialogWindowAttr(screenHeight);
        TextView tv_name = (TextView) dialog.getView(R.id.tv_name);
        TextView tv_brand = (TextView) dialog.getView(R.id.tv_brand);
        TextView tv_back = (TextView) dialog.getView(R.id.tv_back);
        tv_add = (TextView) dialog.getView(R.id.tv_add);
        RecyclerView rlv_set = (RecyclerView) dialog.getView(R.id.rlv_set);
        rlv_data = (RecyclerView) dialog.getView(R.id.rlv_data);
        rlv_data.setLayoutManager(new LinearLayoutManager(AloneActivity.this) {

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        rlv_set.setLayoutManager(new GridLayoutManager(AloneActivity.this, 4));
        AloneServiceSetAdapter aloneServiceSetAdapter = new AloneServiceSetAdapter(categoryList, AloneActivity.this);
        rlv_set.setAdapter(aloneServiceSetAdapter);
        // index is shown counting from 1, while service selects the item in aloneNewBeans.
        tv_name.setText(aloneNewBeans.get(service).getToItemDesc() + " - " + getString(R.string.recommend_service) + (index + 1));
        tv_brand.setText(aloneNewBeans.get(service).getCarBrandName() + "-" + aloneNewBeans.get(service).getCarStyleName() + "-" + aloneNewBeans.get(service).getCarEngineModel() + "-" + aloneNewBeans.get(service).getCarGearBoxModel() + "-" + aloneNewBeans.get(service).getCarChassisModel() + getString(R.string.service_project_suffix));
        dialog.show();
        aloneServiceSetAdapter.setiOnClick(value -> {
            if (mPresenter != null) {
                mPresenter.getServiceByCategory(value);
            }
        });
        tv_back.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tv_add.setOnClickListener(v1 -> {
            if (selectCategory == null || selectCategory.size() == 0) {
                ToastUtils.showMessage(getString(R.string.please_select_service));
            } else {
                dialog.dismiss();
                for (int i = 0; i < selectCategory.size(); i++) {
                    // Each selected service is added with a new, empty list, so the entries do not
                    // share one list.
                    addServiceItem(selectCategory.get(i), service, index, new ArrayList<>());
                }
                showSubmitItem(aloneNewBeans, service, true);
            }
        });
        if (mPresenter != null) {
            // The first category is loaded so the dialog opens with content. This needs
            // categoryList to be non-empty, or get(0) throws.
            mPresenter.getServiceByCategory(categoryList.get(0).getValue());
        }
    }

}
