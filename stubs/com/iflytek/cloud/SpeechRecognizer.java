// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): a dictation recognizer without a recognition
// engine (the cloud service is not available here). A session still runs its course: starting calls
// onBeginOfSpeech; stopping calls onEndOfSpeech and then gives a final result with no words; when no
// stop comes within the start silence limit (vad_bos), the session ends with onEndOfSpeech and a
// "no speech" error, as the service does when nobody speaks. cancel() ends it without further calls.
package com.iflytek.cloud;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    /** The service's code for a session in which no speech was heard. */
    private static final int ERROR_NO_SPEECH = 10118;
    private static final String EMPTY_RESULT = "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[]}";
    private static final long DEFAULT_VAD_BOS = 5000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private final Runnable silenceTimeout = new Runnable() {
        @Override
        public void run() {
            RecognizerListener current = listener;
            listener = null;
            if (current != null && ownerAlive()) {
                current.onEndOfSpeech();
                current.onError(new SpeechError(ERROR_NO_SPEECH, "no speech heard"));
            }
        }
    };

    private SpeechRecognizer(Context context) {
        this.context = context;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer(context);
        if (listener != null) {
            // Initialisation always succeeds here, with onInit getting 0 on the next main-loop
            // turn, whereas the SDK can report a non-zero error code.
            recognizer.handler.post(() -> listener.onInit(0));
        }
        return recognizer;
    }

    /** Sets a parameter; a null value clears it. */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /** Starts a session; a session still running is cancelled first. Returns 0. */
    public int startListening(RecognizerListener listener) {
        cancel();
        this.listener = listener;
        // No audio is recorded, so onVolumeChanged and onEvent are never called, whereas the SDK
        // reports the volume while it records.
        listener.onBeginOfSpeech();
        handler.postDelayed(silenceTimeout, vadBos());
        return 0;
    }

    /** Ends the session: onEndOfSpeech now, then the final result (no words were recognized). */
    public void stopListening() {
        RecognizerListener current = listener;
        if (current == null) {
            return;
        }
        handler.removeCallbacks(silenceTimeout);
        current.onEndOfSpeech();
        handler.post(() -> {
            if (listener == current) {
                listener = null;
                if (ownerAlive()) {
                    current.onResult(new RecognizerResult(EMPTY_RESULT), true);
                }
            }
        });
    }

    /** Drops the session without any further calls to its listener. */
    public void cancel() {
        listener = null;
        handler.removeCallbacks(silenceTimeout);
    }

    /**
     * Only vad_bos is read here; vad_eos, the language and the other parameters are kept but
     * change nothing, while the SDK applies them to the session.
     */
    private long vadBos() {
        try {
            return Long.parseLong(parameters.get(SpeechConstant.VAD_BOS));
        } catch (NumberFormatException e) {
            return DEFAULT_VAD_BOS;
        }
    }

    /** Calls that arrive later are not delivered to a screen that is already gone. */
    private boolean ownerAlive() {
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }
}
