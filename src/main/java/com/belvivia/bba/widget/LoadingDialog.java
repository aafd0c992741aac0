/*
 * Builds, but does not show, a cancelable loading Dialog whose layout fills the window and plays
 * an animated GIF through Glide; the caller shows and dismisses the returned Dialog.
 */
package com.belvivia.bba.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.belvivia.bba.R;

public class LoadingDialog {
    public static Dialog createLoadingDialog(Context context, String msg){
        //填充对话框的布局
        View inflater = LayoutInflater.from(context).inflate(R.layout.load_bar_dialog, new RelativeLayout(context), false);
        RelativeLayout al_load = inflater.findViewById(R.id.al_load);
        //初始化控件
        ImageView iv_loading = inflater.findViewById(R.id.iv_loading);
        // asGif makes Glide decode the mipmap as an animated GIF, and with(context) ties the load
        // to that context's lifecycle.
        Glide.with(context)
                .asGif()
                .load(R.mipmap.new_loading)
                .into(iv_loading);

        //创建自定义样式dialog
        Dialog customProgressDialog = new Dialog(context, R.style.loadingDialog);
        // Lets the back key close the dialog.
        customProgressDialog.setCancelable(true);
        customProgressDialog.setContentView(inflater, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        return customProgressDialog;
    }
}
