/*
 * A drop-down popup holding a single delete text view. The constructor inflates the layout and
 * captures position and from, and a click on delete passes both, unchanged, to the listener set
 * through setmOnItemClick. showPopupWindow toggles the popup on each call: it opens below the
 * anchor view when hidden and dismisses it otherwise.
 */
package com.belvivia.bba.utils;

import android.app.ActionBar;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvivia.bba.R;

public
class MateriDelPopuWindow  extends PopupWindow {
    //布局
    private View conentView;
    private  TextView  tv_delete;

    private OnItemClick mOnItemClick;
    public MateriDelPopuWindow(Context context, int position,int from) {
        //设置布局
        LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //把悬浮框布局
        conentView = inflater.inflate(R.layout.materi_del_popu, null);
        //获取布局中的按钮
        tv_delete = conentView.findViewById(R.id.tv_delete);

        //删除
        tv_delete.setOnClickListener(v -> {
            // The listener is read at click time, so it may be set after construction; with none
            // set, the click does nothing.
            if(mOnItemClick!=null){
                mOnItemClick.onClicks(position,from);
            }
        });

        this.setContentView(conentView);

        //设置弹出窗体的宽\高
        this.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        this.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        //获取焦点
        this.setFocusable(true);
        //点击外部可关闭
        this.setOutsideTouchable(true);
        //刷新生效
        this.update();
        this.setBackgroundDrawable(null);
        //设置弹窗动画
        this.setAnimationStyle(R.style.pop_alpha_anim);
    }
    public void  showPopupWindow(View view){
        if(!isShowing()){
            this.showAsDropDown(view);
        }else{
            this.dismiss();
        }
    }

    public String  getItemStyle(){
        return  itemStyle;
    }
    private String  itemStyle;
    private  void  setItem(){
    }

    public interface  OnItemClick{
        public void onClicks(int position, int from);
    }

    public  OnItemClick getmOnItemClick() {
        return mOnItemClick;
    }

    public void setmOnItemClick(OnItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

}
