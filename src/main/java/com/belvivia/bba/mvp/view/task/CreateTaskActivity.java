package com.belvivia.bba.mvp.view.task;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.SpeechBean;
import com.belvivia.bba.bean.task.FollowCarAllBean;
import com.belvivia.bba.bean.task.SaveTodoBean;
import com.belvivia.bba.bean.task.ServiceCreateTask;
import com.belvivia.bba.mvp.contract.task.CreateTaskContract;
import com.belvivia.bba.mvp.presenter.task.CreateTaskPresenter;
import com.belvivia.bba.mvp.view.groundpush.GroundPushActivity;
import com.belvivia.bba.utils.BaseDialogUtil;
import com.belvivia.bba.utils.EdittextWatcher;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StatusBarUtil;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.TimeUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.AloneSoundView;
import com.belvivia.bba.widget.BottomTaskLevelDialog;
import com.belvivia.bba.widget.BottomTaskUserDialog;
import com.belvivia.bba.widget.BottomTimeTaskDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建任务
 */
public class CreateTaskActivity extends BaseActivity<CreateTaskPresenter> implements BottomTaskUserDialog.IOnSearchUser,
        CreateTaskContract.View, BottomTimeTaskDialog.IOnClickTime, BottomTaskLevelDialog.IOnClickLevel {

    @BindView(R.id.btn_create)
    Button btn_create;
    @BindView(R.id.et_input)
    EditText et_input;

    @BindView(R.id.tv_one)
    TextView tv_one;

    @BindView(R.id.tv_two)
    TextView tv_two;

    @BindView(R.id.tv_sound)
    TextView tv_sound;

    @BindView(R.id.as_view)
    AloneSoundView as_view;
    @BindView(R.id.rl_edit)
    RelativeLayout rl_edit;

    @BindView(R.id.ll_start)
    LinearLayout ll_start;

    @BindView(R.id.tv_show)
    TextView tv_show;

    @BindView(R.id.ll_one)
    LinearLayout ll_one;

    @BindView(R.id.ll_two)
    LinearLayout ll_two;

    @BindView(R.id.v_two)
    View v_two;

    @BindView(R.id.tv_notice)
    TextView tv_notice;

    @BindView(R.id.tv_user)
    TextView tv_user;

    @BindView(R.id.img_one)
    ImageView img_one;

    @BindView(R.id.img_two)
    ImageView img_two;

    @BindView(R.id.tv_end)
    TextView tv_end;

    @BindView(R.id.tv_notify)
    TextView tv_notify;

    @BindView(R.id.ll_three)
    LinearLayout ll_three;

    @BindView(R.id.v_three)
    View v_three;

    @BindView(R.id.img_three)
    ImageView img_three;

    @BindView(R.id.ll_four)
    LinearLayout ll_four;

    @BindView(R.id.v_four)
    View v_four;

    @BindView(R.id.tv_create_user)
    TextView tv_create_user;

    @BindView(R.id.ll_five)
    LinearLayout ll_five;

    @BindView(R.id.v_five)
    View v_five;

    @BindView(R.id.tv_create_time)
    TextView tv_create_time;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Each dialog is rebuilt on every click; userDialog is kept so that getUserList can push
     * search results into the dialog that is open.
     */
    private BottomTimeTaskDialog timeTaskDialog;
    private BottomTaskUserDialog userDialog;
    private BottomTaskLevelDialog levelDialog;

    /**
     * Current dictation session, or null when there is none; startSoundEdit sets it and the input
     * or end-button click stops and clears it.
     */
    private SpeechRecognizer mIat;
    /**
     * Raw remind time as the time dialog or the loaded to-do supplied it, passed unchanged to
     * setRemindTime; empty until a time is chosen.
     */
    private String selectTime = "";

    private FollowCarAllBean.ListBean userBean;
    private ServiceCreateTask getBean;
    private Uri xpUri;
    private int getCarOwnerUserId; // 任务车主用户编号

    boolean isShow = false;// 是否已经创建过
    boolean selectShow = false;// 是否查看
    boolean isShowDailg = false;// 未处理的任务--> 去设置
    /**
     * When true, both closing paths set RESULT_OK with the starting intent before finishing.
     */
    boolean isH5;

    /**
     * After formatting this holds a display suffix such as " (A123)", or an empty string.
     */
    private String carNum = "";
    private String userName = "";

    /**
     * A non-zero value lets a tap on the owner row open that customer's detail page.
     */
    private int carOwnUserId = 0;
    private int notifyStatus; // 0 无 1 一般 2 紧急

    /**
     * getToDoSuccess replaces this with the loaded bean, so an update sends back the same object
     * with its other fields intact.
     */
    SaveTodoBean todoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_task;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        // A non-null data Uri means the screen was opened from a link; isShowCreate must run after
        // this because it forces view mode when the Uri is present.
        xpUri = getIntent().getData();

        isShowCreate();

        et_input.addTextChangedListener(new EdittextWatcher() {
            @Override
            protected void textInputAfter(String string) {
                // The create button is enabled and highlighted only while the input holds text.
                btn_create.setBackgroundColor(Color.parseColor(StringUtils.isEmpty(string) ? "#D5D5D5" : "#0077FF"));
                btn_create.setEnabled(!StringUtils.isEmpty(string));
            }
        });
        et_input.setVerticalScrollBarEnabled(true);

        todoBean = new SaveTodoBean();

        isH5 = getIntent().getBooleanExtra("isH5", false);
        // The id comes from the extra (default 0); a numeric "id" query parameter on the link
        // overrides it, e.g. "?id=42" gives 42, while a non-numeric value keeps the extra.
        int id = getIntent().getIntExtra("id", 0);
        if (xpUri != null) {
            String path = xpUri.getQueryParameter("id");
            if (!StringUtils.isEmpty(path) && StringUtils.isNum(path)) {
                id = Integer.parseInt(path);
            }

            // To-dos opened from a link are also marked as read; an id of 0 means there is nothing
            // to load.
            if (id != 0) {
                if (mPresenter != null)
                    mPresenter.updateToDoRead(id);
            }
        }
        // The loaded to-do arrives later in getToDoSuccess and overwrites the owner and content
        // set below.
        if (id != 0 && mPresenter != null)
            mPresenter.getToDo(id);

        // Prefills the owner from a caller-supplied customer; the owner id is a string and is
        // parsed to int only when it is not empty.
        getBean = (ServiceCreateTask) getIntent().getSerializableExtra("userBean");
        if (getBean != null) {
            userName = getBean.getCarOwnerName();
            carNum = getBean.getCarNum();

            userBean = new FollowCarAllBean.ListBean();
            userBean.setName(userName);
            if (!StringUtils.isEmpty(getBean.getCarOwnerUserId())) {
                userBean.setId(Integer.parseInt(getBean.getCarOwnerUserId()));
                carOwnUserId = Integer.parseInt(getBean.getCarOwnerUserId());
            }


            // Wraps the plate for display, e.g. "A123" becomes " (A123)", so tv_user shows "Name
            // (A123)"; with no plate only the name is shown.
            carNum = StringUtils.isEmpty(carNum) ? "" : " (" + carNum + ")";
            if (!StringUtils.isEmpty(userName)) {
                if (!StringUtils.isEmpty(carNum)) {
                    tv_user.setText(userName + carNum);
                } else {
                    tv_user.setText(userName);
                }
                tv_user.setTextColor(Color.parseColor("#0077ff"));
                ll_two.setClickable(true);
                img_two.setVisibility(View.GONE);
            }
            // In follow-up mode the content is prefilled with a visit text that contains the owner
            // name.
            if (isShowDailg) {
                et_input.setText("回访" + userName);
            }
        }

        // The keyboard is raised only for an empty, editable form, after 200 ms on a Timer thread;
        // FocusInputTask posts the focus request back to the UI thread.
        if (TextUtils.isEmpty(et_input.getText().toString()) && !selectShow) {
            // 弹出键盘
            Timer timer = new Timer();
            timer.schedule(new FocusInputTask(this), 200);
        }
    }

    /**
     * Switches between the dictation panel (animation running, edit area gone) and the edit area.
     * The create button becomes INVISIBLE rather than GONE, so it keeps its place in the layout.
     */
    private void isShowSound(boolean isShow) {
        etGetFouce();

        ll_start.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rl_edit.setVisibility(isShow ? View.GONE : View.VISIBLE);
        btn_create.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);

        if (isShow) {
            as_view.startAnim();
        } else {
            as_view.stopAnim();
        }
    }

    /**
     * Reads the mode flags from the intent, and a link Uri forces both isShow and selectShow.
     * selectShow locks the form: the phrase and voice buttons are hidden, the input is disabled
     * and the rows are not clickable. isShow reveals the creator and creation-time rows.
     */
    private void isShowCreate() {
        isShow = getIntent().getBooleanExtra("isShow", false);
        isShowDailg = getIntent().getBooleanExtra("isShowDailg", false);
        selectShow = getIntent().getBooleanExtra("selectShow", false);

        if (xpUri != null) {
            isShow = true;
            selectShow = true;
        }

        Log.e("SSSS", "是否已经创建过：" + isShow);
        if (selectShow) {
            tv_one.setVisibility(View.GONE);
            tv_two.setVisibility(View.GONE);
            tv_sound.setVisibility(View.GONE);
            et_input.setEnabled(false);
            ll_one.setClickable(false);
            ll_three.setClickable(false);
            btn_create.setVisibility(View.GONE);

            img_three.setVisibility(View.GONE);
            img_one.setVisibility(View.GONE);
            img_two.setVisibility(View.GONE);
            ll_two.setClickable(false);
        }

        v_four.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ll_four.setVisibility(isShow ? View.VISIBLE : View.GONE);
        v_five.setVisibility(isShow ? View.VISIBLE : View.GONE);
        ll_five.setVisibility(isShow ? View.VISIBLE : View.GONE);

        // Follow-up mode preselects the highest priority (notifyStatus 2) and puts the set_up
        // string in tv_notice, which btn_create treats as "no time chosen" until a time is picked.
        if (isShowDailg) {
            tv_notice.setText(getString(R.string.set_up));
            tv_notice.setTextColor(Color.parseColor("#0077ff"));
            tv_notify.setText(getString(R.string.more_urgency));
            notifyStatus = 2;
            v_two.setVisibility(View.VISIBLE);
            v_three.setVisibility(View.VISIBLE);
            ll_two.setClickable(true);
            img_two.setVisibility(View.GONE);
        }
    }

    @Override
    protected CreateTaskPresenter createPresenter() {
        return new CreateTaskPresenter();
    }

    /**
     * One handler for every bound click, dispatched by view id.
     */
    @OnClick({R.id.tv_two, R.id.tv_sound, R.id.tv_one, R.id.et_input, R.id.tv_end, R.id.ll_one,
            R.id.tv_show, R.id.ll_two, R.id.ll_three, R.id.btn_create, R.id.img_two, R.id.tv_cancel})
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create:

                if (todoBean == null) {
                    todoBean = new SaveTodoBean();
                }
                // The set_up placeholder in tv_notice blocks saving; only iOnClickTimeTask
                // replaces it.
                if (tv_notice.getText().toString().equals(getString(R.string.set_up))) {
                    ToastUtils.showMessage(getString(R.string.set_up_me_date));
                    return;
                }
                String content = et_input.getText().toString();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showMessage(getString(R.string.task_no_content));
                    return;
                }
                todoBean.setContent(content);
                todoBean.setRemindTime(selectTime);
                // The owner is optional; without one the saved bean keeps whatever owner fields it
                // already holds (those of the loaded bean, or none for a new one).
                if (userBean != null) {
                    todoBean.setCarOwnerUserId(userBean.getId());
                    todoBean.setCarOwnerUserName("" + userBean.getName());
                }

                // Maps notifyStatus to the server codes: 1 gives LEVEL_MI, 2 gives LEVEL_HI, and
                // anything else gives NONTH.
                if (notifyStatus == 1) {
                    todoBean.setPriorityLevel("LEVEL_MI");
                } else if (notifyStatus == 2) {
                    todoBean.setPriorityLevel("LEVEL_HI");
                } else {
                    todoBean.setPriorityLevel("NONTH");
                }

                // Existing or link-opened to-dos are updated, and new ones are saved.
                if (isShow) {
                    if (mPresenter != null)
                        mPresenter.updateToDo(todoBean);
                } else {
                    if (mPresenter != null)
                        mPresenter.saveToDo(todoBean);
                }
                break;
            // Tapping the input or the end button leaves dictation, stops listening and drops the
            // recognizer, so the next voice tap builds a new one.
            case R.id.et_input:
            case R.id.tv_end:
                isShowSound(false);
                if (mIat != null) {
                    mIat.stopListening();
                    mIat = null;
                }
                break;
            case R.id.img_two:
                userDialog = new BottomTaskUserDialog(this);
                userDialog.setiOnSearchUser(this);
                userDialog.show();
                userDialog.setDialogWindowAttr(ScreenUtils.getScreenHeight(this));
                break;
            case R.id.ll_one:
                timeTaskDialog = new BottomTimeTaskDialog(this);
                // Tells the time dialog whether a date is already chosen: true when tv_notice
                // holds a real time, false when it is empty or shows the set_up placeholder.
                if (!TextUtils.isEmpty(tv_notice.getText().toString()) && !tv_notice.getText().toString().equals(getString(R.string.set_up))) {
                    timeTaskDialog.dateIsSelect(true);
                } else {
                    timeTaskDialog.dateIsSelect(false);
                }
                timeTaskDialog.setiOnClickTime(this);
                timeTaskDialog.show();
                timeTaskDialog.setDialogWindowAttr(ScreenUtils.getScreenHeight(this));
                break;
            case R.id.ll_two:
                // With no owner (empty text or the "select" placeholder) the user search opens;
                // otherwise, if the id is known, the customer detail web page opens in
                // GroundPushActivity with the owner id in its path.
                if (TextUtils.isEmpty(tv_user.getText().toString()) || getString(R.string.select).equals(tv_user.getText().toString())) {
                    userDialog = new BottomTaskUserDialog(this);
                    userDialog.setiOnSearchUser(this);
                    userDialog.show();
                    userDialog.setDialogWindowAttr(ScreenUtils.getScreenHeight(this));
                } else {
                    if (carOwnUserId != 0) {
                        Intent intent = new Intent(this, GroundPushActivity.class);
                        intent.putExtra("isDark", true);
                        intent.putExtra("path", "crm/customer/customer-detail.html?carOwnerUserId=" + carOwnUserId);
                        startActivity(intent);
                    }
                }


                break;
            case R.id.ll_three:
                levelDialog = new BottomTaskLevelDialog(this);
                levelDialog.setiOnClickLevel(this);
                levelDialog.show();
                levelDialog.setDialogWindowAttr(ScreenUtils.getScreenHeight(this));
                // The current level is marked only after show, once the dialog exists on screen.
                levelDialog.changeNotify(notifyStatus);
                break;
            case R.id.tv_cancel:// 取消 or 返回
                // In follow-up mode, leaving asks for confirmation first; confirming closes with
                // the exit animation and, for an H5 caller, RESULT_OK. In any other mode the
                // screen just finishes.
                if (isShowDailg) {
                    BaseDialogUtil dialogUtil = BaseDialogUtil.showDialog(this, R.layout.visit_dbsx_dialog);
                    dialogUtil.getView(R.id.btn_sure).setOnClickListener((otv) -> {
                        if (isH5) {
                            setResult(RESULT_OK, getIntent());
                        }
                        finish();
                        overridePendingTransition(0, R.anim.activity_exit);
                    });
                    dialogUtil.getView(R.id.btn_cancel).setOnClickListener((otv) -> {
                        dialogUtil.cancel();
                    });
                } else {
                    finish();
                }
                break;
            case R.id.tv_sound:
                // Dictation starts only after RECORD_AUDIO is granted; on denial the permission
                // settings screen is opened instead.
                XXPermissions.with(CreateTaskActivity.this)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                startSoundEdit();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                XXPermissions.startPermissionActivity(CreateTaskActivity.this);
                            }
                        });
                break;
            case R.id.tv_one:
                // Appends the quick-phrase text to the input under a 500-character cap. For
                // example, 495 chars plus a 10-char phrase gives 505, so a toast is shown, nothing
                // is added and the chip stays visible. The cursor moves to the end only when the
                // result is under 500, and the chip is hidden after use, so each phrase can be
                // added once.
                String oneContent = et_input.getText().toString() + tv_one.getText().toString();
                if(oneContent.length() > 500){
                    ToastUtils.showMessage(getString(R.string.task_input_content));
                    return;
                }
                if (!StringUtils.isEmpty(oneContent)) {
                    et_input.setText(oneContent);
                    etGetFouce();
                    if (oneContent.length() < 500)
                        et_input.setSelection(oneContent.length());
                    tv_one.setVisibility(View.INVISIBLE);
                }
                tv_one.setVisibility(View.GONE);
                break;
            case R.id.tv_two:
                // Same append, cap and hide rule as the first quick phrase, for the second one.
                String twoContent = et_input.getText().toString() + tv_two.getText().toString();
                if(twoContent.length() > 500){
                    ToastUtils.showMessage(getString(R.string.task_input_content));
                    return;
                }
                if (!StringUtils.isEmpty(twoContent)) {
                    et_input.setText(twoContent);
                    etGetFouce();
                    if (twoContent.length() < 500)
                        et_input.setSelection(twoContent.length());
                    tv_two.setVisibility(View.INVISIBLE);
                }
                tv_two.setVisibility(View.GONE);
                break;
            // Reveals the owner and priority rows and hides the button that revealed them.
            case R.id.tv_show:
                tv_show.setVisibility(View.GONE);
                v_two.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.VISIBLE);
                v_three.setVisibility(View.VISIBLE);
                ll_three.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops dictation and restores the edit area; unlike the end-button
        // path, mIat is not cleared here.
        if (mIat != null) {
            isShowSound(false);
            mIat.stopListening();
        }
        super.onPause();
    }

    /**
     * Makes the input focusable and requests focus. It is not private because FocusInputTask calls
     * it from another class.
     */
    protected void etGetFouce() {
        et_input.setFocusable(true);
        et_input.setFocusableInTouchMode(true);
        et_input.requestFocus();
    }

    /**
     * Builds a new cloud recognizer on each call, set for Mandarin Chinese with JSON results, a
     * 10-second silence limit before and after speech, and partial results. The begin and end
     * callbacks switch the dictation panel on and off.
     */
    private void startSoundEdit() {
        //1.创建SpeechRecognizer对象
        mIat = SpeechRecognizer.createRecognizer(CreateTaskActivity.this,
                code -> Log.e("SSSS", "这应该是初始化：" + code));
        //2.设置听写参数
        mIat.setParameter("cloud_grammar", null);
        mIat.setParameter("subject", null);
        mIat.setParameter("result_type", "json");
        mIat.setParameter("engine_type", "cloud");
        mIat.setParameter("language", "zh_cn"); //设置语言
        mIat.setParameter("accent", "mandarin");
        //最大静默时间
        mIat.setParameter("vad_bos", "10000");
        //录音结束检测的静默时间
        mIat.setParameter("vad_eos", "10000");
        // 设置听写结果是否结果动态修正，为“1”则在听写过程中动态递增地返回结果
        mIat.setParameter("asr_ptt", "1");
        // 设置音频格式
        mIat.setParameter("audio_format", "wav");
        // 3.开始听写
        mIat.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
            }

            @Override
            public void onBeginOfSpeech() {
                isShowSound(true);
            }

            @Override
            public void onEndOfSpeech() {
                isShowSound(false);
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // Results that arrive while the activity is finishing are dropped.
                if (isFinishing())
                    return;
                Gson gson = new Gson();
                String result = recognizerResult.getResultString();
                // Each result JSON is parsed, and the first candidate word of each ws segment is
                // joined, e.g. segments "ni" and "hao" give "nihao". The joined text is appended
                // to the existing input, so every result chunk adds on.
                SpeechBean bean = gson.fromJson(result, SpeechBean.class);
                List<SpeechBean.WsBean> ws = bean.getWs();
                String word = "";
                for (SpeechBean.WsBean wsBean : ws) {
                    String cwBean = wsBean.getCw().get(0).getW();
                    word = word + cwBean;
                }
                String et_word = et_input.getText().toString();
                word = et_word + word;
                et_input.setText(word);
                // The cursor moves to the end only for non-empty text under 500 characters.
                if (!StringUtils.isEmpty(word))
                    if (word.length() < 500)
                        et_input.setSelection(word.length());
            }

            @Override
            public void onError(SpeechError e) {
                Log.e("SSSS", "获取语音听写报错：" + e.getErrorDescription());
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops a running session so recording does not outlive the screen.
        if (null != mIat) {
            // 退出时停止听写
            mIat.stopListening();
        }
        super.onDestroy();
    }

    /**
     * Forwards the search text and page to the presenter; the matches come back through
     * getUserList.
     */
    @Override
    public void iOnSearchUser(String name, int page) {
        if (mPresenter != null)
            mPresenter.requestUser(name, page);
    }

    /**
     * Stores the chosen owner and shows the name with its plates, e.g. [A1] gives "Name(A1" plus
     * the closing ")" added for a single plate, and [A1,B2,C3] gives "Name(A1、B2、C3)". The id set
     * here enables the detail-page tap on the owner row.
     */
    @Override
    public void iOnSelectUser(FollowCarAllBean.ListBean bean) {
        userBean = bean;
        String carInfo = bean.getName();
        List<String> carNumList = bean.getCarNumList();
        if (StringUtils.isEmpty(carInfo)) {
            carInfo = "";
        }
        if (!StringUtils.isListEmpty(carNumList)) {
            for (int i = 0; i < carNumList.size(); i++) {
                if (i == 0) {
                    carInfo = carInfo + "(" + carNumList.get(i);
                } else if (i == carNumList.size() - 1) {
                    carInfo = carInfo + "、" + carNumList.get(i) + ")";
                } else {
                    carInfo = carInfo + "、" + carNumList.get(i);
                }
            }
            if (carNumList.size() == 1) {
                carInfo = carInfo + ")";
            }
        }
        carOwnUserId = bean.getId();
        tv_user.setText(carInfo);
        tv_user.setTextColor(Color.parseColor("#0077ff"));
    }

    /**
     * Fills the open user dialog with search results; results are ignored when no dialog has been
     * created.
     */
    @Override
    public void getUserList(List<FollowCarAllBean.ListBean> listBeans) {
        if (userDialog != null)
            userDialog.changeUser(listBeans, "");
    }

    /**
     * Posts an empty-string event on the default EventBus so String subscribers can refresh, then
     * shows a toast and closes with the exit animation; H5 callers also get RESULT_OK.
     */
    @Override
    public void saveToDoSuccess() {
        EventBus.getDefault().post("");
        ToastUtils.showMessage("设置提醒成功！");
        if (isH5) {
            setResult(RESULT_OK, getIntent());
        }
        finish();
        overridePendingTransition(0, R.anim.activity_exit);
    }

    /**
     * Fills the form from the loaded to-do. Passing the time through iOnClickTimeTask also clears
     * the set_up placeholder. Plates are joined with "、" and then wrapped, e.g. ["A1","B2"] gives
     * "Name (A1、B2)".
     */
    @Override
    public void getToDoSuccess(SaveTodoBean saveBean) {
        todoBean = saveBean;
        String content = todoBean.getContent();
        if (!StringUtils.isEmpty(content)) {
            et_input.setText(content);
            etGetFouce();
            if (content.length() < 500)
                et_input.setSelection(content.length());
        }

        String time = todoBean.getRemindTime();
        if (!StringUtils.isEmpty(time)) {
            iOnClickTimeTask(time);
        }

        carOwnUserId = todoBean.getCarOwnerUserId();
        userName = todoBean.getCarOwnerUserName();

        List<String> carNumList = todoBean.getCarNumList();
        if (!StringUtils.isListEmpty(carNumList)) {
            for (int i = 0; i < carNumList.size(); i++) {
                if (i == 0) {
                    carNum = carNumList.get(i);
                } else {
                    carNum = carNum + "、" + carNumList.get(i);
                }
            }
        }

        carNum = StringUtils.isEmpty(carNum) ? "" : " (" + carNum + ")";
        // The owner row has three states: a named owner; read-only with no owner, which shows the
        // no_gl_user hint; and editable with no owner, which shows the "select" text that ll_two
        // treats as "open search".
        if (!StringUtils.isEmpty(userName)) {
            if (!StringUtils.isEmpty(carNum)) {
                tv_user.setText(userName + carNum);
            } else {
                tv_user.setText(userName);
            }
            ll_two.setClickable(true);
            img_two.setVisibility(View.GONE);
            tv_user.setTextColor(Color.parseColor("#0077ff"));
        } else if (selectShow) {
            tv_user.setHint(getString(R.string.no_gl_user));
            tv_user.setHintTextColor(Color.parseColor("#333333"));
        } else {
            tv_user.setTextColor(Color.parseColor("#333333"));
            tv_user.setText(getString(R.string.select));
        }

        // Maps the server priority code back to notifyStatus and its label; any other code leaves
        // both unchanged.
        switch (todoBean.getPriorityLevel()) {
            case "NONTH":
                notifyStatus = 0;
                tv_notify.setText("无");
                break;
            case "LEVEL_MI":
                notifyStatus = 1;
                tv_notify.setText(getString(R.string.urgency));
                break;
            case "LEVEL_HI":
                notifyStatus = 2;
                tv_notify.setText(getString(R.string.more_urgency));
                break;
        }

        tv_create_user.setText(StringUtils.isEmpty(todoBean.getOperator()) ? "" : todoBean.getOperator());
        if (!StringUtils.isEmpty(todoBean.getMgtCreate())) {
            tv_create_time.setText(TimeUtils.changeTime(todoBean.getMgtCreate()));
        }
    }

    /**
     * Stores the raw time and shows the changeTime form. If the first four characters of the
     * changeTimeS form, read as a year, are later than the current year, the changeTimeS form is
     * shown instead. An empty time clears the label, which also lifts the set_up save block.
     */
    @Override
    public void iOnClickTimeTask(String time) {
        selectTime = time;
        if (!TextUtils.isEmpty(time)) {
            String text = TimeUtils.changeTime(time);
            String s = TimeUtils.changeTimeS(time);
            String substring = s.substring(0, 4);
            int year = Integer.parseInt(substring);
            int nowYear = Calendar.getInstance().get(Calendar.YEAR);
            if (year > nowYear) {
                tv_notice.setText(s);
            } else {
                tv_notice.setText(text);
            }
            tv_notice.setTextColor(Color.parseColor("#333333"));
        } else {
            tv_notice.setText("");
        }
    }

    /**
     * Stores the level used by the save mapping (0 none, 1 urgent, 2 most urgent); any other value
     * is stored, but the label stays as it was.
     */
    @Override
    public void iOnClickSelectLevel(int status) {
        notifyStatus = status;
        switch (status) {
            case 0:
                tv_notify.setText(getString(R.string.task_no));
                break;
            case 1:
                tv_notify.setText(getString(R.string.urgency));
                break;
            case 2:
                tv_notify.setText(getString(R.string.more_urgency));
                break;
        }
    }

}
