/*
 * Drives one recording per screen through a fixed sequence of taps. A record tap asks for the
 * microphone, then prepareRecord either starts recording at once or waits for getRecordKey. A
 * second tap stops, after which isRecorded blocks further recording. In conversation mode,
 * stopping reveals the relate panel. Picking a row enables btn_relate, and btn_relate asks
 * relatePresenter to validate the relation. Two presenters work side by side: mPresenter from
 * createPresenter handles the key and deletion, and relatePresenter is attached in initView and
 * detached in onDestroy. The handler's tick updates the clock only while recording.
 */
package com.belvivia.bba.mvp.view.record;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.app.Constent;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.RecordBean;
import com.belvivia.bba.bean.main.HomeColorBean;
import com.belvivia.bba.bean.main.MineRecordBean;
import com.belvivia.bba.mvp.contract.record.RecordMonitContract;
import com.belvivia.bba.mvp.contract.record.RecordRelateContract;
import com.belvivia.bba.mvp.presenter.record.RecordMonitPresenter;
import com.belvivia.bba.mvp.presenter.record.RecordRelatePresenter;
import com.belvivia.bba.mvp.view.record.adapter.RecordRelateAdapter;
import com.belvivia.bba.mvp.view.record.bean.ReceiveListBean;
import com.belvivia.bba.mvp.view.record.bean.RecordKeyBean;
import com.belvivia.bba.utils.DaoSessionUtils;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.DateDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 录音. Two uses:
 * <ul>
 * <li>with the extra "fileName" (the inspection form): records a voice note into that file and
 * returns it as "record_right" (a RecordBean of path and seconds) with RESULT_OK;</li>
 * <li>without it (the recording list): a conversation recording. The server gives it a key
 * (RecordMonit), the sound is recorded into {@link Constent#RECORD_PATH} under that key, and then
 * it is related to one of the receive records (RecordRelate). Once the server accepts the
 * relation the recording is kept on this device for the Mine page to upload and relate.</li>
 * </ul>
 */
public class RecordActivity extends BaseActivity<RecordMonitPresenter> implements RecordMonitContract.View,
        RecordRelateContract.View, View.OnClickListener {

    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_state;
    private ImageView iv_record;
    private LinearLayout ll_relate;
    private TextView tv_date;
    private RecyclerView rlv_receive;
    private Button btn_relate;

    private RecordRelatePresenter relatePresenter;
    private RecordRelateAdapter relateAdapter;
    private DateDialog dateDialog;
    private List<HomeColorBean> durations;

    /** The form's file name; empty for a conversation recording. */
    private String fileName;
    /**
     * Set only when the server's key arrives, so it stays null in form mode and before a key is
     * received.
     */
    private RecordKeyBean recordKeyBean;
    /**
     * Path of the file being written or just written, set at the start of every attempt.
     */
    private String recordPath;
    private MediaRecorder recorder;
    /**
     * True only between a successful start() and the end of stopRecord or onDestroy.
     */
    private boolean isRecording;
    /**
     * Set only after a successful stop and never cleared, so later record taps do nothing.
     */
    private boolean isRecorded;
    /**
     * elapsedRealtime keeps running across wall-clock changes and sleep.
     */
    private long startTime;
    private int seconds;
    /**
     * 0 means no receive record is chosen, and the relate button stays disabled.
     */
    private int receiveBaseId;
    /**
     * An empty value sends no "duration" filter.
     */
    private String duration = "";

    private final Handler handler = new Handler();
    /**
     * Seconds are recomputed from startTime on each run, not counted up, so posting delays never
     * accumulate. Polling twice a second keeps the clock within half a second. For example, 75,400
     * ms elapsed gives 75 and "01:15".
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            tv_time.setText(formatTime(seconds));
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        fileName = getIntent().getStringExtra("fileName");
        relatePresenter = new RecordRelatePresenter();
        relatePresenter.attachView(this);

        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        tv_state = findViewById(R.id.tv_state);
        iv_record = findViewById(R.id.iv_record);
        ll_relate = findViewById(R.id.ll_relate);
        tv_date = findViewById(R.id.tv_date);
        rlv_receive = findViewById(R.id.rlv_receive);
        btn_relate = findViewById(R.id.btn_relate);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btn_delete).setOnClickListener(this);
        iv_record.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        btn_relate.setOnClickListener(this);

        tv_title.setText(isFormRecord() ? "录音" : getString(R.string.record));
        tv_time.setText(formatTime(0));
        ll_relate.setVisibility(View.GONE);

        rlv_receive.setLayoutManager(new LinearLayoutManager(this));
        relateAdapter = new RecordRelateAdapter(this);
        rlv_receive.setAdapter(relateAdapter);
        // The adapter reports 0 when nothing is chosen. The button colour is switched by hand
        // together with its enabled state.
        relateAdapter.setiOnClickSelectReceive((id, key) -> {
            receiveBaseId = id;
            btn_relate.setEnabled(id != 0);
            btn_relate.setBackgroundColor(id != 0 ? 0xFF0077FF : 0xFFD5D5D5);
        });
        // The button stays disabled until a row is picked.
        btn_relate.setEnabled(false);
    }

    @Override
    protected RecordMonitPresenter createPresenter() {
        return new RecordMonitPresenter();
    }

    private boolean isFormRecord() {
        return !StringUtils.isEmpty(fileName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_record:
                // A tap after a finished recording falls through both branches and is ignored.
                if (isRecording) {
                    stopRecord();
                } else if (!isRecorded) {
                    XXPermissions.with(this)
                            .permission(Permission.RECORD_AUDIO)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // A partial grant does not start recording.
                                    if (all) {
                                        prepareRecord();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    XXPermissions.startPermissionActivity(RecordActivity.this);
                                }
                            });
                }
                break;
            case R.id.tv_date:
                // A fresh dialog is built on each tap. changeArea gets the durations received so
                // far, which are null until getDuration has answered.
                dateDialog = new DateDialog();
                dateDialog.showOtherDialog(this, tv_date);
                dateDialog.setiOnClickSelect(value -> {
                    duration = value.getValue();
                    tv_date.setText(value.getLabel());
                    // Picking a range reloads the list, and requestReceiveList also clears the
                    // previous choice.
                    requestReceiveList();
                });
                dateDialog.changeArea(durations);
                break;
            case R.id.btn_relate:
                // This guards the click even though the button is disabled while nothing is
                // chosen.
                if (receiveBaseId == 0) {
                    ToastUtils.showMessage("请选择要关联的接车单");
                    return;
                }
                relatePresenter.validUploadWorkBase(receiveBaseId);
                break;
            case R.id.btn_delete:
                // The key was made on the server, so it is deleted there too; the file goes in
                // delSoundSuccess.
                if (recordKeyBean != null) {
                    mPresenter.delSound(recordKeyBean.id, recordPath);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * A form recording starts at once; a conversation recording first asks the server for its key.
     */
    private void prepareRecord() {
        if (isFormRecord()) {
            // The form's name is used as given, extension included.
            startRecord(Constent.RECORD_PATH + fileName);
        } else {
            tv_state.setText("正在准备录音…");
            mPresenter.requestRecordKey();
        }
    }

    private void startRecord(String path) {
        recordPath = path;
        File file = new File(path);
        // The mkdirs result is ignored. If the folder cannot be created, prepare or start throws
        // and the catch below handles it.
        file.getParentFile().mkdirs();
        try {
            // MediaRecorder requires this order: source, format, encoder, output file, prepare,
            // start. Calling them out of order throws IllegalStateException.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e("SSSS", "录音失败：" + e);
            releaseRecorder();
            ToastUtils.showMessage("录音失败");
            return;
        }
        // The state changes only once start() has succeeded.
        isRecording = true;
        startTime = SystemClock.elapsedRealtime();
        // post runs tick at once, so the clock shows 00:00 immediately.
        handler.post(tick);
        tv_state.setText("录音中，点击结束");
        iv_record.setImageResource(R.mipmap.iv_pause);
    }

    private void stopRecord() {
        handler.removeCallbacks(tick);
        // The final length is taken here, because tick has just been removed.
        seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        tv_time.setText(formatTime(seconds));
        try {
            // stop() throws a RuntimeException when no valid audio was captured, for example when
            // the user stops right after starting. The catch deletes the partial file and restores
            // the idle screen, leaving isRecorded false.
            recorder.stop();
        } catch (Exception e) {
            Log.e("SSSS", "结束录音失败：" + e);
            releaseRecorder();
            isRecording = false;
            new File(recordPath).delete();
            tv_time.setText(formatTime(0));
            tv_state.setText("点击开始录音");
            iv_record.setImageResource(R.mipmap.record_icon);
            ToastUtils.showMessage("录音失败");
            return;
        }
        releaseRecorder();
        isRecording = false;
        isRecorded = true;
        iv_record.setImageResource(R.mipmap.record_icon);
        if (isFormRecord()) {
            Intent intent = new Intent();
            // A form recording ends the screen immediately, handing back the path and whole
            // seconds.
            intent.putExtra("record_right", new RecordBean(recordPath, seconds, 0));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            tv_state.setText("录音结束，请关联接车单");
            ll_relate.setVisibility(View.VISIBLE);
            // Durations for the range dialog are requested only now, and the list loads with
            // whatever filter is current.
            relatePresenter.showDuration();
            requestReceiveList();
        }
    }

    private void releaseRecorder() {
        // This is safe to call twice, because the recorder is nulled after release.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void requestReceiveList() {
        Map<String, String> map = new HashMap<>();
        if (!StringUtils.isEmpty(duration)) {
            map.put("duration", duration);
        }
        // The list is about to be replaced, so the previous choice is cleared along with the
        // button.
        receiveBaseId = 0;
        btn_relate.setEnabled(false);
        btn_relate.setBackgroundColor(0xFFD5D5D5);
        relatePresenter.requestReceiveList(map);
    }

    /**
     * For example 7 gives "00:07" and 75 gives "01:15".
     */
    private static String formatTime(int seconds) {
        // Minutes are not capped at 59: 3725 gives "62:05".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void getRecordKey(RecordKeyBean recordKeyBean) {
        // A missing key records nothing, and showError resets the prompt.
        if (recordKeyBean == null || StringUtils.isEmpty(recordKeyBean.soundKey)) {
            showError();
            return;
        }
        // A key that arrives after recording has begun or finished is ignored, so each screen
        // makes only one recording.
        if (isRecording || isRecorded) {
            return;
        }
        this.recordKeyBean = recordKeyBean;
        // The name is soundKey plus ".mp3", the same name RecordListActivity builds to play and
        // delete the copy.
        startRecord(Constent.RECORD_PATH + recordKeyBean.soundKey + ".mp3");
    }

    @Override
    public void delSoundSuccess(String url) {
        // With an empty url, only the screen is closed.
        if (!StringUtils.isEmpty(url)) {
            new File(url).delete();
        }
        finish();
    }

    @Override
    public void showError() {
        tv_state.setText("点击开始录音");
        ToastUtils.showMessage("获取录音编号失败，请重试");
    }

    @Override
    public void getReceiveList(List<ReceiveListBean> receiveListBeans) {
        // A null list clears the rows.
        relateAdapter.changeData(receiveListBeans == null ? new ArrayList<>() : receiveListBeans);
    }

    @Override
    public void getDuration(List<HomeColorBean> homeColorBeans) {
        durations = homeColorBeans;
    }

    /**
     * The server allows the relation: the recording is kept with its receive record until the Mine
     * page has uploaded it and related it.
     */
    @Override
    public void validUploadWorkBaseSuccess(List<String> urls) {
        // The key is tagged with the chosen receive record before it is stored.
        recordKeyBean.receiveBaseId = receiveBaseId;
        // One MineRecordBean is kept per receive record, and its list gathers every recording
        // related to that record.
        MineRecordBean recordBean = DaoSessionUtils.getInstance().searchByReceiveBaseId(receiveBaseId);
        if (recordBean == null) {
            List<RecordKeyBean> list = new ArrayList<>();
            list.add(recordKeyBean);
            DaoSessionUtils.getInstance().insertRecordBean(new MineRecordBean(null, receiveBaseId, list));
        } else {
            // An existing list is appended to; a missing one is replaced by a new list.
            List<RecordKeyBean> list = recordBean.getMList() == null ? new ArrayList<>() : recordBean.getMList();
            list.add(recordKeyBean);
            recordBean.setMList(list);
            DaoSessionUtils.getInstance().updateRecordBean(recordBean);
        }
        // The Mine page reloads its counters on any text event and uploads on resume.
        EventBus.getDefault().post("UPDATE_RECORD");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        // stop() is only valid while recording, and its failure is only logged because the screen
        // is closing anyway.
        if (isRecording) {
            try {
                recorder.stop();
            } catch (Exception e) {
                Log.e("SSSS", "结束录音失败：" + e);
            }
        }
        // The recorder is released in every case, including a recorder that was never started.
        releaseRecorder();
        relatePresenter.detachView();
        super.onDestroy();
    }
}
