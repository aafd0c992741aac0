// Stand-in for TUIKit's InputLayout (com.tencent.qcloud.tim.uikit.modules.chat.layout.input), in
// the app's customised form: the chat input built in code: a voice/keyboard switch, the text box
// (or a hold-to-talk button that records with MediaRecorder), a "+" button and a send button; the
// "+" panel holds 图片 and 文件 (picked through the system picker) and the actions added with
// addAction. Each finished input becomes a TIMMessage handed to the chat (ChatLayout).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InputLayout extends LinearLayout {

    /** Takes each message the user finished. */
    public interface MessageHandler {
        void sendMessage(TIMMessage msg);
    }

    private final EditText textInput;
    private final Button voiceSwitch;
    private Button voiceButton;
    private LinearLayout morePanel;
    private final List<InputMoreActionUnit> actions = new ArrayList<>();
    private boolean sendFileDisabled;
    private MessageHandler messageHandler;

    private MediaRecorder recorder;
    private File recordFile;
    private long recordStart;

    /**
     * Only a Context constructor exists, so this stub is built in code by ChatLayout and cannot be
     * inflated from layout XML, which needs a (Context, AttributeSet) constructor.
     */
    public InputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));
        int pad = dp(6);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        voiceSwitch = smallButton(context, "语音");
        voiceSwitch.setOnClickListener(v -> showVoiceInput(voiceButton.getVisibility() != VISIBLE));
        row.addView(voiceSwitch);

        textInput = new EditText(context);
        textInput.setHint("输入消息");
        textInput.setMaxLines(4);
        textInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) morePanel.setVisibility(GONE);
        });
        row.addView(textInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        voiceButton = new Button(context);
        voiceButton.setText("按住 说话");
        voiceButton.setVisibility(GONE);
        voiceButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRecord();
                    voiceButton.setText("松开 发送");
                    return true;
                case MotionEvent.ACTION_UP:
                    voiceButton.setText("按住 说话");
                    stopRecord(true);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    voiceButton.setText("按住 说话");
                    stopRecord(false);
                    return true;
                default:
                    return true;
            }
        });
        row.addView(voiceButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        Button moreButton = smallButton(context, "+");
        moreButton.setOnClickListener(v -> {
            if (morePanel.getVisibility() == VISIBLE) {
                morePanel.setVisibility(GONE);
            } else {
                buildMorePanel();
                morePanel.setVisibility(VISIBLE);
            }
        });
        row.addView(moreButton);

        Button sendButton = smallButton(context, "发送");
        sendButton.setOnClickListener(v -> sendText());
        row.addView(sendButton);

        HorizontalScrollView moreScroll = new HorizontalScrollView(context);
        morePanel = new LinearLayout(context);
        morePanel.setOrientation(HORIZONTAL);
        morePanel.setPadding(dp(8), dp(8), dp(8), dp(8));
        morePanel.setVisibility(GONE);
        moreScroll.addView(morePanel);
        addView(moreScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private Button smallButton(Context context, String text) {
        Button b = new Button(context);
        b.setText(text);
        b.setAllCaps(false);
        b.setMinWidth(0);
        b.setMinimumWidth(0);
        b.setPadding(dp(10), 0, dp(10), 0);
        return b;
    }

    /** Set by ChatLayout: where finished messages go. */
    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    /** Hides (true) or shows (false) the 文件 entry of the "+" panel. */
    public void disableSendFileAction(boolean disable) {
        sendFileDisabled = disable;
    }

    public void addAction(InputMoreActionUnit action) {
        if (action != null) actions.add(action);
    }

    /**
     * Puts the input back in its resting state: a recording under way is dropped, the text box is
     * shown and the "+" panel closed.
     */
    public void onRemoState() {
        stopRecord(false);
        voiceButton.setText("按住 说话");
        showVoiceInput(false);
        morePanel.setVisibility(GONE);
    }

    private void showVoiceInput(boolean voice) {
        voiceButton.setVisibility(voice ? VISIBLE : GONE);
        textInput.setVisibility(voice ? GONE : VISIBLE);
        voiceSwitch.setText(voice ? "键盘" : "语音");
        if (voice) morePanel.setVisibility(GONE);
    }

    private void buildMorePanel() {
        morePanel.removeAllViews();
        addUnitView(0, "图片", v -> pick("image/*", true));
        if (!sendFileDisabled) {
            addUnitView(0, "文件", v -> pick("*/*", false));
        }
        for (InputMoreActionUnit action : actions) {
            String title = action.getTitleId() != 0 ? getResources().getString(action.getTitleId()) : "";
            addUnitView(action.getIconResId(), title, action.getOnClickListener());
        }
    }

    private void addUnitView(int iconResId, String title, View.OnClickListener listener) {
        Context context = getContext();
        LinearLayout unit = new LinearLayout(context);
        unit.setOrientation(VERTICAL);
        unit.setGravity(Gravity.CENTER_HORIZONTAL);
        unit.setPadding(dp(10), 0, dp(10), 0);
        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(8));
        bg.setColor(Color.WHITE);
        bg.setStroke(dp(1), Color.parseColor("#DDDDDD"));
        icon.setBackground(bg);
        if (iconResId != 0) icon.setImageResource(iconResId);
        unit.addView(icon, new LayoutParams(dp(56), dp(56)));
        TextView label = new TextView(context);
        label.setText(title);
        label.setTextColor(Color.parseColor("#666666"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setGravity(Gravity.CENTER);
        unit.addView(label);
        unit.setOnClickListener(listener);
        morePanel.addView(unit);
    }

    private void sendText() {
        String text = textInput.getText().toString();
        if (TextUtils.isEmpty(text.trim())) return;
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        send(elem);
        textInput.setText("");
    }

    private void send(TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        if (messageHandler != null) messageHandler.sendMessage(msg);
    }

    /** Called with what the system picker returned. */
    void onPicked(Uri uri, boolean image) {
        morePanel.setVisibility(GONE);
        if (image) {
            TIMImageElem elem = new TIMImageElem();
            elem.setPath(uri.toString());
            send(elem);
        } else {
            TIMFileElem elem = new TIMFileElem();
            elem.setPath(uri.toString());
            String name = uri.getLastPathSegment();
            elem.setFileName(name == null ? uri.toString() : name);
            send(elem);
        }
    }

    private void pick(String mimeType, boolean image) {
        if (!(getContext() instanceof FragmentActivity)) return;
        FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
        Fragment old = fm.findFragmentByTag(PickFragment.TAG);
        if (old != null) fm.beginTransaction().remove(old).commitNow();
        PickFragment fragment = new PickFragment();
        fragment.owner = this;
        fragment.image = image;
        fm.beginTransaction().add(fragment, PickFragment.TAG).commitNow();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            fragment.startActivityForResult(intent, PickFragment.REQUEST_PICK);
        } catch (Exception e) {
            ToastUtil.toastShortMessage("没有可用的选择器");
        }
    }

    /** A view-less fragment that receives the picker's result for the input. */
    public static class PickFragment extends Fragment {
        static final String TAG = "tuikit_input_pick";
        static final int REQUEST_PICK = 1;
        InputLayout owner;
        boolean image;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null
                    && data.getData() != null && owner != null) {
                owner.onPicked(data.getData(), image);
            }
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private void startRecord() {
        Context context = getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            }
            ToastUtil.toastShortMessage("请允许录音权限");
            return;
        }
        stopRecord(false);
        try {
            recordFile = new File(context.getCacheDir(), "im_voice_" + System.currentTimeMillis() + ".aac");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recordStart = System.currentTimeMillis();
        } catch (Exception e) {
            releaseRecorder();
            ToastUtil.toastShortMessage("录音失败");
        }
    }

    /** Ends a recording under way; with send, a recording of a second or more is sent. */
    private void stopRecord(boolean send) {
        if (recorder == null) return;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (Exception e) {
            ok = false;
        }
        releaseRecorder();
        long seconds = (System.currentTimeMillis() - recordStart) / 1000;
        if (send && ok && seconds >= 1) {
            TIMSoundElem elem = new TIMSoundElem();
            elem.setPath(recordFile.getAbsolutePath());
            elem.setDuration(seconds);
            send(elem);
        } else {
            if (send) ToastUtil.toastShortMessage("说话时间太短");
            recordFile.delete();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
