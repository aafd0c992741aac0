// Stand-in for TUIKit's MessageInfo (com.tencent.qcloud.tim.uikit.modules.message): a message as
// the chat list shows it, made from a TIMMessage.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    /**
     * Image, voice and file are numbered 1, 2 and 3 here, which are not TUIKit's values for these
     * kinds, so compare with these constants and not with numbers stored elsewhere.
     */
    public static final int MSG_TYPE_IMAGE = 1;
    public static final int MSG_TYPE_AUDIO = 2;
    public static final int MSG_TYPE_FILE = 3;
    /** A message the kit cannot show as text, image, voice or file; it gets no long-press menu. */
    public static final int MSG_TYPE_CUSTOM = 128;

    private final TIMMessage timMessage;
    private int msgType = MSG_TYPE_CUSTOM;
    /** The text, or a short label such as "[图片]" for the other kinds. */
    private String extra = "";
    /** Image, voice or file path/Uri. */
    private String dataPath = "";
    private long duration;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
        if (timMessage.getElementCount() == 0) return;
        TIMElem elem = timMessage.getElement(0);
        if (elem instanceof TIMTextElem) {
            msgType = MSG_TYPE_TEXT;
            extra = ((TIMTextElem) elem).getText();
        } else if (elem instanceof TIMImageElem) {
            msgType = MSG_TYPE_IMAGE;
            extra = "[图片]";
            dataPath = ((TIMImageElem) elem).getPath();
        } else if (elem instanceof TIMSoundElem) {
            msgType = MSG_TYPE_AUDIO;
            extra = "[语音]";
            dataPath = ((TIMSoundElem) elem).getPath();
            duration = ((TIMSoundElem) elem).getDuration();
        } else if (elem instanceof TIMFileElem) {
            msgType = MSG_TYPE_FILE;
            extra = "[文件] " + ((TIMFileElem) elem).getFileName();
            dataPath = ((TIMFileElem) elem).getPath();
        }
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getExtra() {
        return extra;
    }

    public String getDataPath() {
        return dataPath;
    }

    /** Voice length in seconds. */
    public long getDuration() {
        return duration;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    /** Seconds since 1970. */
    public long getMsgTime() {
        return timMessage.timestamp();
    }
}
