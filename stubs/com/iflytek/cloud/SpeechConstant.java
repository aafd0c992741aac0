// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the names of the recognizer's parameters.
package com.iflytek.cloud;

public final class SpeechConstant {

    private SpeechConstant() {
    }

    public static final String CLOUD_GRAMMAR = "cloud_grammar";
    public static final String SUBJECT = "subject";
    public static final String RESULT_TYPE = "result_type";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    /** Milliseconds of silence at the start after which the session ends. */
    public static final String VAD_BOS = "vad_bos";
    public static final String VAD_EOS = "vad_eos";
    public static final String ASR_PTT = "asr_ptt";
    public static final String AUDIO_FORMAT = "audio_format";
}
