// Stand-in for Tencent's TUIKit UI kit (com.tencent.qcloud.tim.uikit), in the customised form the
// app used, built over the in-memory IM stand-in (com.tencent.imsdk, see TIMManager): login,
// logout and the app-wide IM event listeners.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final String MODULE = "TUIKit";
    private static Context appContext;
    private static final List<IMEventListener> imEventListeners = new CopyOnWriteArrayList<>();

    /** Hands each new message of the logged-in account on to the IM event listeners. */
    private static final TIMMessageListener messageForwarder = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (IMEventListener l : imEventListeners) {
                l.onNewMessages(msgs);
            }
            return false;
        }
    };

    /** Called once from the Application; the context is kept for toasts. */
    public static void init(Context context, int sdkAppID) {
        // sdkAppID is ignored in this stub, unlike the real TUIKit, whose init hands it to the IM
        // SDK to initialise it.
        appContext = context.getApplicationContext();
    }

    /** The application context given to init. */
    public static Context getAppContext() {
        return appContext;
    }

    /** Logs in and takes up the kit: new messages reach the IM event listeners from here on. */
    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        TIMManager.getInstance().addMessageListener(messageForwarder);
        TIMManager.getInstance().login(userid, usersig, toTIM(callback));
    }

    public static void logout(final IUIKitCallBack callback) {
        TIMManager.getInstance().logout(toTIM(callback));
    }

    /** Hands an IM SDK result on to a kit callback. */
    private static TIMCallBack toTIM(final IUIKitCallBack callback) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }
        };
    }

    /** Drops the kit's listeners; a later login takes the kit up again. */
    public static void unInit() {
        imEventListeners.clear();
        TIMManager.getInstance().removeMessageListener(messageForwarder);
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !imEventListeners.contains(listener)) {
            imEventListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        imEventListeners.remove(listener);
    }
}
