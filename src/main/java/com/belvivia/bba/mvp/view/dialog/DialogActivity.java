/*
 * Displays a confirm/cancel prompt whose text and record id arrive as Intent extras. Confirming
 * calls updateToDoRead with that id. Once the request succeeds, it opens CreateTaskActivity for
 * the same id and closes this screen. Cancelling just closes the screen with a fade, and the
 * dialog box is scaled in when the view starts.
 */
package com.belvivia.bba.mvp.view.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.view.task.CreateTaskActivity;

public class DialogActivity extends BaseActivity {
    @BindView(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Record id read from the "id" extra; it is 0 when the extra is absent.
     */
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Scales the dialog box to full size after a short delay, so the layout is expected to
        // start it scaled down.
        ll_dialog.animate().scaleY(1f).scaleX(1f).setStartDelay(100).setDuration(200).start();
        String content=getIntent().getStringExtra("content");
        id=getIntent().getIntExtra("id",0);
        // The concatenation turns a missing "content" extra into the text "null".
        tv_content.setText(content+"");
    }

    @OnClick({R.id.tv_cancel,R.id.tv_affirm})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_affirm:
                // The next screen opens only from onDone; a failed request leaves this dialog open
                // with no message, because showError has an empty body.
                NetWorkHttp.getApi().updateToDoRead(id).compose(RxSchedulersHelper.defaultComposeRequest()).subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void onDone(Object bean) {
                        Intent intent = new Intent(DialogActivity.this, CreateTaskActivity.class);
                        // The three extras tell CreateTaskActivity how to present the record with
                        // this id.
                        intent.putExtra("isShow",true);

                        intent.putExtra("selectShow",true);
                        intent.putExtra("id",id);
                        startActivity(intent);
                        finish();
                        // The new screen gets the activity_enter animation and this screen gets no
                        // exit animation.
                        overridePendingTransition(R.anim.activity_enter, 0);
                    }

                    @Override
                    protected void showError(String e) {

                    }
                });

                break;
            case R.id.tv_cancel:
                finish();
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                break;
        }
    }
}
