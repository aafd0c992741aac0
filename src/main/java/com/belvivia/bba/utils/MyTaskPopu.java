package com.belvivia.bba.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.belvivia.bba.R;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;

import java.util.List;

/**
 * @Description:  任务
 */

public class MyTaskPopu extends PopupWindow implements  View.OnClickListener {

    private  View  containView;
    private  LinearLayout  ll_work,ll_task,ll_record,ll_visit;

    private  OnClikcItemListener  onClikcItemListener;
    /**
     * Popup with four entries that fills the screen width and height; a tap anywhere in it
     * dismisses it.
     */
    public MyTaskPopu(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        containView = inflater.inflate(R.layout.popu_my_task, null);
        ll_work =  containView.findViewById(R.id.ll_work);
        ll_task = containView.findViewById(R.id.ll_task);
        ll_record = containView.findViewById(R.id.ll_record);
        ll_visit = containView.findViewById(R.id.ll_visit);

        ll_work.setOnClickListener(this);
        ll_task.setOnClickListener(this);
        ll_record.setOnClickListener(this);
        ll_visit.setOnClickListener(this);


        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ScreenUtils.getScreenHeight(activity));
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.pop_home_shop_anim);
        setContentView(containView);
        // The root view is a click target too, so tapping the empty area reaches onClick and
        // dismisses; no listener method matches its id.
        containView.setOnClickListener(this);
    }

    public void showTaskPopu(View view) {
        if (!isShowing()) {
            showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Shows the popup first, then scales the four entries from 0 to 1 with a chained spring
        // animation.
        super.showAtLocation(parent, gravity, x, y);

        // Create a new SpringChain: tension 50 / friction 3 for the main spring,
        // tension 50 / friction 7 for the attached springs.
        SpringChain springChain = SpringChain.create(50, 3,  50, 7);
        // Add a SpringListener to each Spring in the chain.
        for (int i=0;i<4;i++){
            // Chain order is work, task, visit, record, which is different from the order the
            // fields are declared in.
            final int  springIndex = i;
            springChain.addSpring(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    // Each Spring in the chain will receive a callback with the updated position.
                    // Here we apply that position to the associated View.
                    if(springIndex==0){
                        ll_work.setScaleX((float) spring.getCurrentValue());
                        ll_work.setScaleY((float) spring.getCurrentValue());
                    }else  if(springIndex==1){
                        ll_task.setScaleX((float) spring.getCurrentValue());
                        ll_task.setScaleY((float) spring.getCurrentValue());
                    }else  if(springIndex==2){
                        ll_visit.setScaleX((float) spring.getCurrentValue());
                        ll_visit.setScaleY((float) spring.getCurrentValue());
                    }else{
                        ll_record.setScaleX((float) spring.getCurrentValue());
                        ll_record.setScaleY((float) spring.getCurrentValue());
                    }
                }
            });
        }

        // Retrieve the list of Springs from the chain in order to configure them.
        List<Spring> springs = springChain.getAllSprings();

        // We set the initial value for all springs simultaneously so that the UI is in the correct
        // initial state.
        for (int i = 0; i < springs.size(); i++) {
            // Every entry starts at scale 0 before the chain runs, so none shows at full size
            // before the animation.
            springs.get(i).setCurrentValue(0);
        }

        // Set the end value on the control spring; the rest of the chain follows it.
        Spring spring = springChain.setControlSpringIndex(0).getControlSpring();
        // Only the control spring is given a target; the other springs in the chain follow it.
        spring.setEndValue(1);
    }

    @Override
    public void onClick(View view) {
        // The sound plays and the popup closes before dispatch, for every click including the root
        // area.
        SoundPlayUtils.play(8);
        dismiss();
        switch (view.getId()){
            case R.id.ll_work:
                if(onClikcItemListener!=null){
                    onClikcItemListener.clickWork();
                }
                break;
            case R.id.ll_task:
                if(onClikcItemListener!=null){
                    onClikcItemListener.clickTaskCar();
                }
                break;
            case R.id.ll_visit:
                if(onClikcItemListener!=null){
                    onClikcItemListener.clickVisit();
                }
                break;
            case R.id.ll_record:
                if(onClikcItemListener!=null){
                    onClikcItemListener.clickRecord();
                }
                break;
        }
    }


    public  interface  OnClikcItemListener {
        void clickWork();      //工位
        void clickTaskCar();     //任务单车
        void clickVisit();     //访客记录
        void clickRecord();   //验车记录
    }

    public   void  setOnClikcItemListener( OnClikcItemListener  onClikcItemListener){
        this.onClikcItemListener=onClikcItemListener;
    }
}
