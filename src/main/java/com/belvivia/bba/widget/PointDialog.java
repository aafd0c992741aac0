/*
 * A centred dialog with an optional title, a description and a left cancel and right affirm
 * button, or an icon in place of the buttons in flag mode. Constructors only store texts and
 * modes; views are found in onCreate by initView. Setters called before showing store values that
 * initView applies, while setLeftClick and setRightClick do nothing until the dialog is created.
 * Both built-in button handlers dismiss first, then report through IBtnClick. The window is 70% of
 * the screen width.
 */
package com.belvivia.bba.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvivia.bba.R;

public class PointDialog extends Dialog
{

    private TextView mTitleView;
    private TextView mDescriptionView;
    private Button   mRightBtnView;
    private Button   mLeftBtnView;
    private ImageView iv_icon;
    private View v_line;


    private String mTitle;
    private String mOkText;
    private String mCancelText;
    private String mDescription;
    private Point mScreenPoint = new Point();
    private Activity mRootActivity = null;

    /**
     * When true, the key listener consumes every key, so back cannot dismiss the dialog.
     */
    private boolean isForce = false;
    /**
     * Icon mode: hides both buttons and the divider line and shows iv_icon.
     */
    private boolean isFlag = false;


    /**
     * Told which button was pressed, after the dialog has been dismissed.
     */
    IBtnClick iBtnClick;

    public PointDialog(Activity context, String title, String description)
    {
        super(context, R.style.pointDialog);
        mRootActivity = context;
        mTitle = title;
        mDescription = description;
    }

    public PointDialog(Activity context, String title, String description, String cancel, String ok)
    {
        super(context, R.style.pointDialog);
        mRootActivity = context;
        mTitle = title;
        mCancelText = cancel;
        mOkText = ok;
        mDescription = description;
    }

    public PointDialog(Activity context, String title, String description, boolean force)
    {
        super(context, R.style.pointDialog);
        mRootActivity = context;
        mTitle = title;
        mDescription = description;
        isForce = force;
    }

    /**
     * No title is given, so initView hides the title view.
     */
    public PointDialog(Activity context, String description, boolean flag)
    {
        super(context, R.style.pointDialog);
        mRootActivity = context;
        mDescription = description;
        isFlag = flag;
    }

    /**
     * 通过setTitle() 和 setDescription() 更改Dialog内容
     */
    public void setTitle(String title)
    {
        mTitle = title;
        if( mTitleView != null )
            mTitleView.setText(mTitle);
    }

    public void setDescription(String description)
    {
        mDescription = description;
        if( mDescriptionView != null )
            mDescriptionView.setText(mDescription);
    }

    public void setLeftBtnText(String cancel)
    {
        mCancelText = cancel;
        if( mLeftBtnView != null )
            mLeftBtnView.setText(mCancelText);
    }

    public void setRightBtnText(String ok)
    {
        mOkText = ok;
        if( mRightBtnView != null )
            mRightBtnView.setText(mOkText);
    }

    /**
     * Replaces the built-in dismiss-and-report handler; after creation the caller must dismiss
     * itself.
     */
    public void setLeftClick(View.OnClickListener click)
    {
        if( mLeftBtnView != null )
            mLeftBtnView.setOnClickListener(click);
    }

    public void setRightClick(View.OnClickListener click)
    {
        if( mRightBtnView != null )
            mRightBtnView.setOnClickListener(click);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // An empty BitmapDrawable draws nothing, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setContentView(R.layout.point_dialog);
        // The window is sized before the views are filled.
        initDialogWindow();
        initView();
        // Returning true consumes the key event, including back, whenever isForce is set.
        setOnKeyListener((dialog, keyCode, event) -> {
            if (isForce){
                return true;
            }
            return false;
        });
    }

    /**
     * 初始化
     */
    void initView(){
        mRightBtnView = (Button) findViewById(R.id.btn_affirm);
        mLeftBtnView = (Button) findViewById(R.id.btn_cancel);
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mDescriptionView = (TextView) findViewById(R.id.tv_content);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        v_line = (View) findViewById(R.id.v_line);

        if(isFlag){
            v_line.setVisibility(View.GONE);
            mLeftBtnView.setVisibility(View.GONE);
            mRightBtnView.setVisibility(View.GONE);
            iv_icon.setVisibility(View.VISIBLE);
        } else {
            mLeftBtnView.setVisibility(View.VISIBLE);
            mRightBtnView.setVisibility(View.VISIBLE);
            iv_icon.setVisibility(View.GONE);
            v_line.setVisibility(View.VISIBLE);
        }

        // The title is shown only when non-empty.
        mTitleView.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(mTitle)){
            mTitleView.setText(mTitle);
        } else {
            mTitleView.setVisibility(View.GONE);
        }
        mDescriptionView.setText(mDescription);
        // Without ok text, the right button keeps its layout text.
        if(!TextUtils.isEmpty(mOkText)){
            mRightBtnView.setText(mOkText);
        }

        // The left button appears only when cancel text is set, so constructors without it leave
        // just the right button.
        if(!TextUtils.isEmpty(mCancelText)){
            mLeftBtnView.setText(mCancelText);
            mLeftBtnView.setOnClickListener(view -> {
                dismiss();
                if(iBtnClick != null){
                    iBtnClick.iBtnCancelClick();
                }
            });
        } else {
            mLeftBtnView.setVisibility(View.GONE);
        }

        mRightBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(iBtnClick != null){
                    iBtnClick.iBtnAffirmClick();
                }
            }
        });
    }

    public void setiBtnClick(IBtnClick iBtnClick){
        this.iBtnClick = iBtnClick;
    }

    public interface IBtnClick{
        void iBtnAffirmClick();
        void iBtnCancelClick();
    }

    /**
     * 设置dialog的大小
     */
    private void initDialogWindow() {
        // Display.getSize is tried first, with getWidth/getHeight as the fallback on
        // NoSuchMethodError. The width becomes 70% of the screen: 1080 gives 756.
        final Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        final Display display = mRootActivity.getWindowManager().getDefaultDisplay();
        try{ display.getSize(mScreenPoint); }catch(NoSuchMethodError err){
            mScreenPoint.x = display.getWidth();
            mScreenPoint.y = display.getHeight();
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int)(mScreenPoint.x * 0.70);
        window.setAttributes(lp);
    }
}
