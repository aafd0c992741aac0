/*
 * Shows a bottom-sheet form for recording a follow-up visit to a car owner, writing each choice
 * straight into the CarOwnerDaoBean it was given. The user picks a visit method ("MOBILE" or
 * "WECHAT"), a call outcome, a defeat option and an intention item, and types or dictates a note.
 * Every change re-runs changeBtn, which turns tv_btn on only when the current method's selections
 * are complete. Pressing tv_btn stamps the time, may ask in a second dialog whether to add the
 * note to remarks, then passes the bean to IOnClickSubmitListener.submitVisit. Voice input asks
 * for RECORD_AUDIO, starts a cloud recognizer and appends the recognized words to the note.
 */
package com.belvivia.bba.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.belvivia.bba.R;
import com.belvivia.bba.app.MyApp;
import com.belvivia.bba.bean.alone.SpeechBean;
import com.belvivia.bba.bean.main.CarOwnerDaoBean;
import com.belvivia.bba.mvp.view.main.adapter.CameraVisitAdapter;
import com.belvivia.bba.mvp.view.main.adapter.GridViewIdeaAdapter;
import com.belvivia.bba.utils.BaseDialogUtil;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Keeps every view reference and the shared textStore choice as fields so that onClick, changeBtn
 * and the speech callbacks all read the same state.
 */
public class BottomVisitDialog extends BottomSheetDialog implements View.OnClickListener {
    Context context;

    private IOnClickSubmitListener iOnClickSubmitListener;
    private IOnClickGallListener iOnClickGallListener;
    private CarOwnerDaoBean visitBean;
    private View viewBottom;
    private TextView tv_notice4, tv_notice1, tv_notice2, tv_notice3;
    private TextView tv_call_help, tv_call, tv_end, tv_cancel;
    TextView tv_sound;
    private TextView tv_phone, tv_btn;
    private EditText edt_note;
    private MyGridView gv_idea, gv_pic;
    private RelativeLayout il_edit;
    private CheckBox cb_one, cb_two, tv_meth_phone, tv_meth_wx;
    private CheckBox cm_one, cm_two, cm_three;
    private AlertDialog dialog;
    private GridViewIdeaAdapter gridViewIdeaAdapter;
    /**
     * Parallel to the gv_idea_date labels: the clicked grid position indexes both arrays, so this
     * array needs at least as many entries as the grid has items.
     */
    private final String[] arrive;
    private final SimpleDateFormat dateFormat;
    private CameraVisitAdapter cameraAdapter;
    private String textStore;
    private LinearLayout rl_call_phone, ll_mobile, ll_mark;
    LinearLayout ll_start;
    private LinearLayout ll_pic;
    NestedScrollView scrollView;
    private SpeechRecognizer mIat;
    AloneSoundView as_view;

    public BottomVisitDialog(Context context, CarOwnerDaoBean visitBean) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.visitBean = visitBean;
        // The views must be inflated and attached before initFindView, because getView looks them
        // up through the dialog's content view.
        viewBottom = View.inflate(context, R.layout.select_visit_type_dialog, null);
        setContentView(viewBottom);
        initFindView();
        //默认电话回访
        visitBean.setVisitType("MOBILE");
        // Assigned after initFindView, which works because the grid's item listener reads arrive
        // only on a later click.
        arrive = context.getResources().getStringArray(R.array.gv_ideas_date);
        // Clears the sheet container's background so that only the inflated layout's own
        // background shows.
        getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior
                .from((View) viewBottom.getParent());
        // Uses the full screen height as the peek height, so the sheet opens fully expanded and
        // not at the default partial height.
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(context));
        // Gives a 24-hour local timestamp with seconds, used as the bean's content time when
        // tv_btn is pressed.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Generic lookup, so callers get a typed view without a cast; it returns null for an id not in
     * the content view.
     */
    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.M)
    private void initFindView() {
        tv_meth_phone = getView(R.id.tv_meth_phone);
        tv_meth_wx = getView(R.id.tv_meth_wx);
        ll_pic = getView(R.id.ll_pic);
        rl_call_phone = getView(R.id.ll_call_phone);
        tv_phone = getView(R.id.tv_phone);
        tv_btn = getView(R.id.tv_btn);
        gv_pic = getView(R.id.rlv_pic);
        tv_call_help = getView(R.id.tv_call_help);
        tv_call = getView(R.id.tv_call);

        cb_one = getView(R.id.cb_one);
        cb_two = getView(R.id.cb_two);
        cm_one = getView(R.id.cm_one);
        cm_two = getView(R.id.cm_two);
        tv_sound = getView(R.id.tv_sound);
        ll_start = getView(R.id.ll_start);
        cm_three = getView(R.id.cm_three);
        as_view = getView(R.id.as_view);
        tv_end = getView(R.id.tv_end);
        tv_cancel = getView(R.id.tv_cancel);
        gv_idea = getView(R.id.gv_idea);
        edt_note = getView(R.id.et_input);
        il_edit = getView(R.id.il_edit);
        tv_notice1 = getView(R.id.tv_notice1);
        tv_notice2 = getView(R.id.tv_notice2);
        tv_notice3 = getView(R.id.tv_notice3);
        tv_notice4 = getView(R.id.tv_notice4);
        ll_mobile = getView(R.id.ll_mobile);
        ll_mark = getView(R.id.ll_mark);
        scrollView = getView(R.id.scrollView);

        edt_note.setHint(context.getString(R.string.input_remark));
        // String concatenation prints "null" when the bean has no mobile number.
        tv_phone.setText(context.getString(R.string.his_mobile) + "   " + visitBean.getMobile());

        cb_one.setOnClickListener(this);
        cb_two.setOnClickListener(this);
        tv_call.setOnClickListener(this);
        tv_call_help.setOnClickListener(this);
        tv_btn.setOnClickListener(this);
        tv_meth_wx.setOnClickListener(this);
        tv_meth_phone.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        //设置备注的字数变化
        edt_note.addTextChangedListener(textWatcher);

        cm_one.setOnClickListener(this);
        cm_two.setOnClickListener(this);
        cm_three.setOnClickListener(this);
        tv_sound.setOnClickListener(this);

        // The grid shows these labels, and textStore keeps the picked label as the sign that an
        // intention was chosen.
        final String[] stringArray = context.getResources().getStringArray(R.array.gv_idea_date);
        final List<String> data = Arrays.asList(stringArray);

        gridViewIdeaAdapter = new GridViewIdeaAdapter(data, context);
        gv_idea.setAdapter(gridViewIdeaAdapter);
        // Example: tapping position 2 marks item 2 in the adapter, stores stringArray[2] in
        // textStore and arrive[2] on the bean, then re-checks the submit button.
        gv_idea.setOnItemClickListener((parent, view, position, id) -> {
            gridViewIdeaAdapter.changeStatus(position);
            textStore = stringArray[position];
            visitBean.setArriveAspiration(arrive[position]);
            changeBtn();
        });

    }

    // 点击空白位置  隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on finger-down, and the event always goes on to super, so taps outside the
        // note field still reach their targets after the keyboard closes.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder token) {
        // A view that is not attached has no window token, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with a forced request.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its strict
     * interior; null or any other focus gives false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Edges count as outside: for a field at left 40 and width 200 (right 240), a touch at
            // x 240 fails x < 240 and closes the keyboard.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each note edit re-checks the button; while the "CONNECT" outcome is selected,
            // clearing the note to empty shows the required-content toast on that edit.
            changeBtn();
        }
    };

    /**
     * Re-evaluates the submit button's state.
     */
    public void changeCameraList(List<String> list) {
        changeBtn();
    }

    /**
     * Leaves the button untouched when neither method is checked.
     */
    private void changeBtn() {
        if (tv_meth_phone.isChecked()) {
            // With BUSY (cm_one) or HANG_UP (cm_two) selected, this block is skipped and the
            // button is enabled at once; otherwise it needs CONNECT, an intention and one defeat
            // option.
            if (!cm_one.isChecked() && !cm_two.isChecked()) {
                if (!cm_three.isChecked() || StringUtils.isEmpty(textStore) ||
                        (!cb_one.isChecked() && !cb_two.isChecked())) {
                    tv_btn.setBackgroundResource(R.drawable.shape_visit_btn_unselect);
                    tv_btn.setEnabled(false);
                    return;
                }
            }
            // An empty note under CONNECT shows a toast and returns, so the button keeps whatever
            // state it had before this call.
            if (cm_three.isChecked()){
                if (StringUtils.isEmpty(edt_note.getText().toString())){
                    ToastUtils.showMessage("接通情况时回访内容必填！");
                    return;
                }
            }
            // Example: phone method, CONNECT, an intention chosen, cb_one checked and note "ok"
            // reach this point and enable the button.
            tv_btn.setBackgroundResource(R.drawable.shape_visit_btn_select);
            tv_btn.setEnabled(true);
        } else if (tv_meth_wx.isChecked()) {
            // The "WECHAT" method needs only an intention choice; the note and the call outcome
            // are not checked.
            if (!StringUtils.isEmpty(textStore)) {
                tv_btn.setBackgroundResource(R.drawable.shape_visit_btn_select);
                tv_btn.setEnabled(true);
            } else {
                tv_btn.setBackgroundResource(R.drawable.shape_visit_btn_unselect);
                tv_btn.setEnabled(false);
            }
        }
    }


    /**
     * The AlertDialog is built once and only re-shown later; the view inflated on a later call is
     * never attached.
     */
    private void showHelpDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.speech_dialog, null);
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
            // The content is set after show() because AlertDialog installs its own layout when it
            // is first shown, which would replace content set earlier.
            dialog.show();
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            window.setContentView(dialogView);
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // A fixed width of 280 dp is converted to pixels for this screen, and the height wraps
            // the content.
            p.width = ScreenUtils.dipToPx(280, context);
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(p);
        } else {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //战败原因
            case R.id.cb_one:
                // cb_one and cb_two behave as a pair where at most one is checked; defeat is true
                // only while cb_one is checked.
                if (cb_one.isChecked()) {
                    cb_two.setChecked(false);
                    visitBean.setDefeat(true);
                } else {
                    visitBean.setDefeat(false);
                }
                changeBtn();
                break;
            case R.id.cb_two:
                if (cb_two.isChecked()) {
                    cb_one.setChecked(false);
                    visitBean.setDefeat(false);
                } else {
                    visitBean.setDefeat(false);
                }
                changeBtn();
                break;
            // cm_one, cm_two and cm_three act as a radio group: each click checks one, unchecks
            // the other two and sets the matching visit status.
            case R.id.cm_three:
                cm_two.setChecked(false);
                cm_three.setChecked(true);
                cm_one.setChecked(false);
                // Only a connected call shows the intention grid, the remark area and the note
                // input; BUSY and HANG_UP hide them.
                tv_notice2.setVisibility(View.VISIBLE);
                gv_idea.setVisibility(View.VISIBLE);
                tv_notice3.setVisibility(View.VISIBLE);
                ll_mark.setVisibility(View.VISIBLE);
                tv_notice4.setVisibility(View.VISIBLE);
                il_edit.setVisibility(View.VISIBLE);
                visitBean.setVisitStatus("CONNECT");
                changeBtn();
                break;
            case R.id.cm_two:
                cm_one.setChecked(false);
                cm_two.setChecked(true);
                cm_three.setChecked(false);
                tv_notice2.setVisibility(View.GONE);
                gv_idea.setVisibility(View.GONE);
                tv_notice3.setVisibility(View.GONE);
                ll_mark.setVisibility(View.GONE);
                tv_notice4.setVisibility(View.GONE);
                il_edit.setVisibility(View.GONE);
                visitBean.setVisitStatus("HANG_UP");
                changeBtn();
                break;
            case R.id.cm_one:
                cm_one.setChecked(true);
                cm_two.setChecked(false);
                cm_three.setChecked(false);
                tv_notice2.setVisibility(View.GONE);
                gv_idea.setVisibility(View.GONE);
                tv_notice3.setVisibility(View.GONE);
                ll_mark.setVisibility(View.GONE);
                tv_notice4.setVisibility(View.GONE);
                il_edit.setVisibility(View.GONE);
                visitBean.setVisitStatus("BUSY");
                changeBtn();
                break;
            case R.id.tv_btn:
                // The content time is stamped before the checks below, so it is set on the bean
                // even when the empty-note check returns early.
                Date end = new Date();
                String endSign = dateFormat.format(end);
                visitBean.setContentDatetime(endSign);
                // Running tv_end's listener stops any dictation in progress and restores the mic
                // button before the note is read.
                tv_end.performClick();
                if (tv_meth_phone.isChecked()) {
                    if (cm_three.isChecked()) {
                        // Same rule as changeBtn: a connected call needs a note before it can be
                        // submitted.
                        if (StringUtils.isEmpty(edt_note.getText().toString())){
                            ToastUtils.showMessage("接通情况时回访内容必填！");
                            return;
                        }
                        visitBean.setContent("" + edt_note.getText().toString());
                        // The confirm dialog opens over the current top activity; each button
                        // closes it first, then submits with true (add note to remarks) or false.
                        BaseDialogUtil dialogUtil = BaseDialogUtil.showDialog(MyApp.getTopActivity(), R.layout.sign_haswx_dialog);
                        dialogUtil.setText(R.id.tv_title, "是否将以下笔记添加到备注");
                        dialogUtil.setText(R.id.tv_noice, visitBean.getContent());
                        dialogUtil.setText(R.id.btn_sure, "添加");
                        dialogUtil.setText(R.id.btn_cancel, "不添加");
                        dialogUtil.getView(R.id.btn_sure).setOnClickListener(v1 -> {
                            dialogUtil.cancel();
                            iOnClickSubmitListener.submitVisit(visitBean, true);
                        });
                        dialogUtil.getView(R.id.btn_cancel).setOnClickListener(v12 -> {
                            dialogUtil.cancel();
                            iOnClickSubmitListener.submitVisit(visitBean, false);
                        });
                    } else {
                        // For BUSY or HANG_UP, this branch submits at once without copying the
                        // note into the bean's content.
                        iOnClickSubmitListener.submitVisit(visitBean, false);
                    }
                } else {
                    // For the "WECHAT" method, the note is always copied into the content; the
                    // confirm dialog appears only when the note is non-empty, and an empty note
                    // submits with false.
                    visitBean.setContent("" + edt_note.getText().toString());
                    final String content = visitBean.getContent();
                    if (!StringUtils.isEmpty(content)) {
                        BaseDialogUtil dialogUtil = BaseDialogUtil.showDialog(MyApp.getTopActivity(), R.layout.sign_haswx_dialog);
                        dialogUtil.setText(R.id.tv_title, "是否将以下笔记添加到备注");
                        dialogUtil.setText(R.id.tv_noice, content);
                        dialogUtil.setText(R.id.btn_sure, "添加");
                        dialogUtil.setText(R.id.btn_cancel, "不添加");
                        dialogUtil.getView(R.id.btn_sure).setOnClickListener(v1 -> {
                            dialogUtil.cancel();
                            iOnClickSubmitListener.submitVisit(visitBean, true);
                        });
                        dialogUtil.getView(R.id.btn_cancel).setOnClickListener(v12 -> {
                            dialogUtil.cancel();
                            iOnClickSubmitListener.submitVisit(visitBean, false);
                        });
                    } else {
                        iOnClickSubmitListener.submitVisit(visitBean, false);
                    }
                }

                break;
            case R.id.tv_call:
                //拨号
                StringUtils.call(context, visitBean.getMobile());
                break;
            case R.id.tv_call_help:
                //暂未启用
                ToastUtils.showMessage(context.getString(R.string.no_open));
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            // Switching to phone shows the call section and shows the connected-call fields only
            // if cm_three is already checked, so an earlier outcome choice is kept.
            case R.id.tv_meth_phone:
                tv_meth_phone.setChecked(true);
                tv_meth_wx.setChecked(false);
                visitBean.setVisitType("MOBILE");
                tv_notice1.setVisibility(View.VISIBLE);
                ll_mobile.setVisibility(View.VISIBLE);
                if (cm_three.isChecked()) {
                    tv_notice2.setVisibility(View.VISIBLE);
                    gv_idea.setVisibility(View.VISIBLE);
                    tv_notice3.setVisibility(View.VISIBLE);
                    ll_mark.setVisibility(View.VISIBLE);
                    tv_notice4.setVisibility(View.VISIBLE);
                    il_edit.setVisibility(View.VISIBLE);
                } else {
                    tv_notice2.setVisibility(View.GONE);
                    gv_idea.setVisibility(View.GONE);
                    tv_notice3.setVisibility(View.GONE);
                    ll_mark.setVisibility(View.GONE);
                    tv_notice4.setVisibility(View.GONE);
                    il_edit.setVisibility(View.GONE);
                }
                ll_pic.setVisibility(View.GONE);
                rl_call_phone.setVisibility(View.VISIBLE);
                // Swaps the two method icons so that the checked method shows its selected
                // drawable.
                tv_meth_wx.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.iv_uncheck_wx), null, null, null);
                tv_meth_phone.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.iv_check_phone), null, null, null);
                changeBtn();
                break;
            // The "WECHAT" method hides the phone section and the tv_notice3 and ll_mark remark
            // area, and shows the picture area, intention grid and note whatever call outcome is
            // selected.
            case R.id.tv_meth_wx:
                tv_meth_wx.setChecked(true);
                tv_meth_phone.setChecked(false);
                visitBean.setVisitType("WECHAT");
                tv_notice1.setVisibility(View.GONE);
                ll_mobile.setVisibility(View.GONE);

                tv_notice3.setVisibility(View.GONE);
                ll_mark.setVisibility(View.GONE);
                ll_pic.setVisibility(View.VISIBLE);

                tv_notice4.setVisibility(View.VISIBLE);
                il_edit.setVisibility(View.VISIBLE);
                tv_notice2.setVisibility(View.VISIBLE);
                gv_idea.setVisibility(View.VISIBLE);
                rl_call_phone.setVisibility(View.GONE);
                tv_meth_wx.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.iv_check_wx), null, null, null);
                tv_meth_phone.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.iv_uncheck_phone), null, null, null);
                changeBtn();
                break;
            case R.id.tv_sound:
                // The cast requires the dialog to be built with an Activity context; any other
                // Context throws ClassCastException here.
                XXPermissions.with((Activity) context)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Recording starts only after the permission is granted; the mic
                                // button is swapped for the recording panel with its animation.
                                startSoundEdit();
                                tv_sound.setVisibility(View.GONE);
                                ll_start.setVisibility(View.VISIBLE);
                                as_view.startAnim();
                                // Posted so the scroll runs after the newly visible panel has been
                                // laid out, which keeps the panel on screen at the bottom.
                                new Handler().post(() -> scrollView.fullScroll(NestedScrollView.FOCUS_DOWN));
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // On denial, opens the app's permission settings page so the user
                                // can grant microphone access there.
                                XXPermissions.startPermissionActivity(context);
                            }
                        });
                break;
            default:
                break;
        }
    }

    public void setiOnClickGallListener(IOnClickGallListener iOnClickGallListener) {
        this.iOnClickGallListener = iOnClickGallListener;
    }

    public IOnClickSubmitListener getiOnClickSubmitListener() {
        return iOnClickSubmitListener;
    }

    /**
     * Must be set before tv_btn is pressed, because every submit path calls this listener without
     * a null check.
     */
    public void setiOnClickSubmitListener(IOnClickSubmitListener iOnClickSubmitListener) {
        this.iOnClickSubmitListener = iOnClickSubmitListener;
    }

    public interface IOnClickGallListener {
        void item();
    }

    public interface IOnClickSubmitListener {
        /**
         * isHas is true only when the user chose "添加" to add the note to the remarks.
         */
        void submitVisit(CarOwnerDaoBean ownerBean, boolean isHas);
    }

    /**
     * 语音输入
     */
    final void startSoundEdit() {
        // A new recognizer is created on every mic press, and the init callback only logs its
        // code.
        mIat = SpeechRecognizer.createRecognizer(context,
                i -> Log.e("SSSS", "这应该是初始化：" + i));
        // 清空参数
        mIat.setParameter("cloud_grammar", null);
        mIat.setParameter("subject", null);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");
        // 设置听写引擎
        mIat.setParameter("engine_type", "cloud");
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置方言
        mIat.setParameter("accent", "mandarin");
        // 10000 ms means ten seconds of silence before speech starts, or after it stops, ends the
        // session.
        mIat.setParameter("vad_bos", "10000");  // 设置静音时长，单位ms
        mIat.setParameter("vad_eos", "10000"); // 设置后端点（后端点指后端的静音检测时间，即用户停止说话多长时间内即认为不再输入，自动停止录音），单位ms
        mIat.setParameter("asr_ptt", "1"); // 设置标点符号，设置为"0"返回结果无标点，设置为"1"返回结果有标点
        // 设置音频格式
        mIat.setParameter("audio_format", "wav");

        // The listener returns the mic button and panel to idle either at end of speech or when
        // tv_end is pressed.
        mIat.startListening(new RecognizerListener() {
            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
                Log.e("SSSS", "结束听写");
                ll_start.setVisibility(View.GONE);
                tv_sound.setVisibility(View.VISIBLE);
                as_view.stopAnim();
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isFinal) {
                Log.e("SSSS", "获取语音听写的内容：" + recognizerResult.getResultString());

                // The JSON result is parsed into SpeechBean; from each ws segment only the first
                // candidate word (cw[0].w) is kept.
                String result = recognizerResult.getResultString();
                Gson gson = new Gson();
                List<SpeechBean.WsBean> ws = gson.fromJson(result, SpeechBean.class).getWs();
                String checkCon = "";
                for (SpeechBean.WsBean wsBean : ws) {
                    // Example: segments whose first candidates are "ab" and "c" give "abc".
                    checkCon += wsBean.getCw().get(0).getW();
                }

                // Every result callback appends its own text to the note, which fires textWatcher
                // and re-checks the submit button.
                edt_note.setText(edt_note.getText().toString() + checkCon);
            }

            @Override
            public void onError(SpeechError speechError) {
                Log.e("SSSS", "获取语音听写报错：" + speechError.getErrorDescription());
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
            }

            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
            }

        });

        // tv_end gets its listener here, so before the first mic press it does not run this stop
        // logic.
        tv_end.setOnClickListener(view -> {
            tv_sound.setVisibility(View.VISIBLE);
            ll_start.setVisibility(View.GONE);
            // With no recognizer, shows the speech-initialization error toast instead of stopping.
            if (mIat == null) {
                // 如果没启动listen就调用结束
                ToastUtils.showMessage(context.getString(R.string.speech_init_error) + "！");
                return;
            }
            // stopListening ends recording; any pending result still arrives through onResult and
            // is appended to the note.
            mIat.stopListening();
        });
    }
}
