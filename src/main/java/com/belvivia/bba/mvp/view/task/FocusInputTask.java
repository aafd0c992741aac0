/*
 * Timer task that, when run, asks the activity to focus its input on the UI thread and then forces
 * the soft keyboard open; initView schedules it once after a delay.
 */
package com.belvivia.bba.mvp.view.task;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

// 获取焦点并弹出键盘
class FocusInputTask extends TimerTask {

    final CreateTaskActivity activity;

    FocusInputTask(CreateTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(activity::etGetFouce);
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }
}
