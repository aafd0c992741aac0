package com.belvivia.bba.mvp.view.alone;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.bean.alone.AloneAlreadyFinishBean;
import com.belvivia.bba.bean.alone.AloneNewBean;
import com.belvivia.bba.bean.alone.AloneServiceBean;
import com.belvivia.bba.bean.alone.AloneServiceListBean;
import com.belvivia.bba.bean.alone.AloneSpinnerView;
import com.belvivia.bba.bean.alone.EditInputBean;
import com.belvivia.bba.bean.alone.ServiceNumBean;
import com.belvivia.bba.bean.alone.SpeechBean;
import com.belvivia.bba.mvp.contract.alone.AloneContract;
import com.belvivia.bba.mvp.presenter.alone.AlonePresenter;
import com.belvivia.bba.utils.FileUtils;
import com.belvivia.bba.utils.ScreenUtils;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.widget.NumberPrecentPickerPopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.swipeback.SwipeBackLayout;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class AloneActivity extends BaseActivity<AlonePresenter>  implements AloneContract.View, View.OnClickListener {

    @BindView(R.id.sl_content)
    ScrollView sl_content;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.v_bg)
    View v_bg;
    @BindView(R.id.rl_view)
    SwipeBackLayout rl_view;


    private SpeechRecognizer mIat;
    private EditInputBean inputBean;
    HashMap<String,String> snResetMap;
    private HashMap<String,String> snAddRestMap;
    HashMap<Integer,List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean>> aloneServiceList;
    private HashMap<Integer, AloneServiceBean> serviceBeanHashMap;
    HashMap<Integer,List<AloneServiceListBean>> sliderMap;
    private HashMap<Integer, AloneAlreadyFinishBean> finishBeanHashMap;
    private HashMap<Integer, ServiceNumBean> serviceNums;
    List<AloneNewBean.ItemQuestionListBean> aloneNewBeans;
    private List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean> aloneBeans;
    private String filePath;
    List<AloneSpinnerView> yearList;

    private String evaluaFile;//语音音频保存路径
    private int evaluaNum = 0;//开始说话后置为1
    private Gson gson;

    /**
     * Sets click handlers on the date pickers in yearList. Even positions pick a year and odd
     * positions pick a month, and each picker's index i is also used as the question index within
     * item p.
     */
    private void initYearClick(int p,int t,View v){
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> downList = new ArrayList<>();
        // The year choices run from 30 years ago through the current year, 31 entries in total;
        // for a current year of Y the list is Y-30 through Y.
        int s = year - 30;
        for (int i=0;i<=30;i++){
            downList.add(s + i + "");
        }
        List<String> upList = new ArrayList<>();
        int a = 0;
        // The month choices are "1" through "12".
        while (a < 12){
            a++;
            upList.add(a + "");
        }

        for (int i=0;i<yearList.size();i++){
            View view = yearList.get(i).getSpinnerView();
            final int s1 = i;
            if (i % 2 ==0){
                view.findViewById(R.id.tv_one).setOnClickListener(view1 -> {
                    v_bg.setVisibility(View.VISIBLE);
                    String s2 = ((TextView)view.findViewById(R.id.tv_one)).getText().toString();
                    NumberPrecentPickerPopWindow pickerPopWindow = new NumberPrecentPickerPopWindow(this,s2,
                            downList,"年份");
                    pickerPopWindow.showPopupWindow(rl_view,1);
                    pickerPopWindow.setiOnItemCameraClick(type -> {
                        switch (type){
                            case 0:
                                v_bg.setVisibility(View.GONE);
                                break;
                            case 1:
                                // The picked value is written to the model, the whole question
                                // list is saved under the file for page t-1, and the per-question
                                // key is cleared with an empty string before recordCar runs.
                                aloneNewBeans.get(p).getQuestionDetectionTempletQuestionList().get(s1).setYear(downList.get(pickerPopWindow.getCurrent()));
                                ((TextView)view.findViewById(R.id.tv_one)).setText(downList.get(pickerPopWindow.getCurrent()));
                                FileUtils.writeToSdCard(gson.toJson(aloneNewBeans),filePath,providerWorkBaseId() +
                                        "Alone" + (t-1));
                                String key1 = providerWorkBaseId() + providerToSystem() + p + s1 + "";
                                FileUtils.writeToSdCard("",filePath,key1);
                                recordCar(p,t);

                                v_bg.setVisibility(View.GONE);
                                break;
                        }
                    });
                });
            }else {
                view.findViewById(R.id.tv_two).setOnClickListener(view12 -> {
                    v_bg.setVisibility(View.VISIBLE);
                    String s2 = ((TextView)view.findViewById(R.id.tv_two)).getText().toString();
                    NumberPrecentPickerPopWindow pickerPopWindow = new NumberPrecentPickerPopWindow(this,
                            s2,upList,getString(R.string.diameter));
                    pickerPopWindow.showPopupWindow(rl_view,1);
                    pickerPopWindow.setiOnItemCameraClick(type -> {
                        switch (type){
                            case 0:
                                v_bg.setVisibility(View.GONE);
                                break;
                            case 1:
                                // Here the model is saved before the label is updated, the reverse
                                // of the year branch; both finish before recordCar.
                                aloneNewBeans.get(p).getQuestionDetectionTempletQuestionList().get(s1).setMonth(upList.get(pickerPopWindow.getCurrent()));
                                FileUtils.writeToSdCard(gson.toJson(aloneNewBeans),
                                        filePath, providerWorkBaseId() + "Alone" +
                                                (t - 1));
                                ((TextView)view.findViewById(R.id.tv_two)).setText(upList.get(pickerPopWindow.getCurrent()));
                                String key1 = providerWorkBaseId() + providerToSystem() + p + s1 + "";
                                FileUtils.writeToSdCard("",filePath,key1);
                                recordCar(p,t);

                                v_bg.setVisibility(View.GONE);
                                break;
                        }
                    });
                });
            }
        }
    }

    /**
     * Goes back through the back button's own click handler, so both paths run the same logic.
     */
    public void aloneBack(){
        iv_back.performClick();
    }

    /**
     * 语音听写输入
     */
    final void startSoundEdit(){
        // Each dictation session records to a new WAV file in external storage, named with the
        // current time in milliseconds.
        evaluaFile = Environment.getExternalStorageDirectory() + "/" +
                System.currentTimeMillis() + "evalua.wav";//文件路径
        mIat = SpeechRecognizer.createRecognizer(AloneActivity.this, i -> Log.e
                ("SSSS","这应该是初始化："+i));
        mIat.setParameter("cloud_grammar",
                null);
        // 设置参数
        mIat.setParameter("subject",null);
        mIat.setParameter("result_type","json");
        mIat.setParameter("engine_type",
                "cloud");
        mIat.setParameter("language","zh_cn");
        mIat.setParameter("accent",
                "mandarin");
        // Both front and back endpoint silence timeouts are 10000 ms, so a pause shorter than ten
        // seconds does not end recognition.
        mIat.setParameter("vad_bos","10000");
        mIat.setParameter("vad_eos","10000");
        // asr_ptt set to "1" asks for punctuation in the results.
        mIat.setParameter("asr_ptt","1");
        mIat.setParameter("audio_format","wav");
        // 设置音频保存路径
        mIat.setParameter("asr_audio_path", evaluaFile);
        mIat.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {

            }

            @Override
            public void onBeginOfSpeech() {
                // evaluaNum turns to 1 once speech is detected, and this listener never resets it.
                evaluaNum = 1;
                Log.e("SSSS","开始听写");

            }

            @Override
            public void onEndOfSpeech() {
                Log.e("SSSS","结束听写");
                inputBean.getLl_start().setVisibility(View.GONE);
                inputBean.getTv_start().setVisibility(View.VISIBLE);
                inputBean.getAs_view().stopAnim();

            }
            @Override
            public void onResult(RecognizerResult results, boolean b) {
                Log.e("SSSS","获取语音听写的内容："+results.getResultString());
                SpeechBean votes = gson.fromJson(results.getResultString(),
                        SpeechBean.class);
                // Only the first candidate word of each segment is used; the result is appended to
                // the existing content, so partial results accumulate in the field.
                List<SpeechBean.WsBean> listComent = votes.getWs();
                String calue = "";
                for(SpeechBean.WsBean v:listComent){
                    calue = calue + v.getCw().get(0).getW();
                }
                inputBean.setContent(inputBean.getContent() + calue);
                inputBean.getEditText().setText(inputBean.getContent());
            }

            @Override
            public void onError(SpeechError speechError) {
                Log.e("SSSS","获取语音听写报错："+speechError.getErrorDescription());
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
        inputBean.getTv_end().setOnClickListener(view -> {
            inputBean.getTv_start().setVisibility(View.VISIBLE);
            inputBean.getLl_start().setVisibility(View.GONE);
            // This null check runs inside the click handler. mIat is assigned before the handler
            // is set, so it matters only if createRecognizer returns null.
            if (null == mIat) {
                ToastUtils.showMessage("语音初始化出错！");
                return;
            }
            mIat.stopListening();
            // The scroll is posted so that it runs after the visibility changes have been laid
            // out, which makes the bottom of the content visible.
            new Handler().post(() -> sl_content.fullScroll(ScrollView.FOCUS_DOWN));
        });
    }


    private void addQuestionItem(int p, LinearLayout ll_view, int t) {
        List<View> shapeList = new ArrayList<>();
        // Previously added services are saved as JSON under the work id, "Alone", the system
        // value, "Service" and the item index; a missing or empty file gives a null list, which is
        // handled below.
        String addBean = FileUtils.readFromSdCard(filePath,providerWorkBaseId() +
                "Alone" + providerToSystem() + "Service" + p );
        List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> sBean =
                gson.fromJson(addBean,new TypeToken<List<AloneNewBean.ItemQuestionListBean
                        .TouchCycleBaseServiceEntityListBean>>(){}.getType());

        //加载服务
        View ll_add = View.inflate(this,R.layout.alone_service_item,null);
        LinearLayout ll_add_1 = ll_add.findViewById(R.id.ll_add);
        View v_line = ll_add.findViewById(R.id.v_line);
        TextView restService = ll_add.findViewById(R.id.tv_service);
        // The header row's shape view is first in shapeList, followed by one view per service row
        // in order.
        shapeList.add(ll_add.findViewById(R.id.v_add_shape));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.rightMargin = ScreenUtils.dipToPx(33,this);
        ll_add.setLayoutParams(params3);
        ll_view.addView(ll_add);

        List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean> aloneServiceBeans
                = aloneNewBeans.get(p).getTouchCycleBaseServiceEntityList();
        LinearLayout ll_service = new LinearLayout(this);
        ll_service.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        ll_service.setOrientation(LinearLayout.VERTICAL);

        List<AloneServiceListBean> aslb = new ArrayList<>();
        List<AloneNewBean.ItemQuestionListBean.QuestionDetectionTempletQuestionListBean>
                questionListBeans = aloneNewBeans.get(p).
                getQuestionDetectionTempletQuestionList();

        if (aloneServiceBeans != null && aloneServiceBeans.size() > 0){
            int serviceN = 0;
            for (int s=0;s<aloneServiceBeans.size();s++){
                List<AloneNewBean.ItemQuestionListBean.TouchCycleBaseServiceEntityListBean.ServiceBaseEntityListBean>
                        sBeanList = aloneServiceBeans.get(s).getServiceBaseEntityList();
                AloneServiceListBean sb = new AloneServiceListBean();
                List<AloneServiceListBean.ServiceItemBean> sibList = new ArrayList<>();
                // serviceN sums the services across all groups, while the group count comes from
                // aloneServiceBeans.size(); both are stored in serviceNums for this item.
                serviceN = serviceN + sBeanList.size();
                List<TextView> tvList = new ArrayList<>();
                for (int f=0;f<sBeanList.size();f++){
                    //初始化服务里程
                    snResetMap.put(providerWorkBaseId() + sBeanList.get(f).getSn(),
                            FileUtils.readFromSdCard(filePath,providerWorkBaseId() + sBeanList.get(f).getSn()));
                    String key = providerWorkBaseId() + providerToSystem() + p + sBeanList.get(f).getSn();
                    snAddRestMap.put(key, FileUtils.readFromSdCard(filePath,key));
                    AloneServiceListBean.ServiceItemBean sib = new AloneServiceListBean.ServiceItemBean();
                    View vs = View.inflate(this,R.layout.alone_service_item,null);
                    LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    params4.rightMargin = ScreenUtils.dipToPx(33,this);
                    vs.setLayoutParams(params4);
                    TextView tv_service_index = vs.findViewById(R.id.tv_service_index);
                    LinearLayout ll_add_list = vs.findViewById(R.id.ll_add);
                    TextView tv_service = vs.findViewById(R.id.tv_service);
                    ImageView tv_delete = vs.findViewById(R.id.tv_delete);
                    TextView tv_km = vs.findViewById(R.id.tv_km);
                    View v_add_shape = vs.findViewById(R.id.v_add_shape);
                    tv_service.setTextColor(Color.parseColor("#0077ff"));
                    shapeList.add(v_add_shape);
                    tv_delete.setVisibility(View.GONE);
                    sib.setIndex(f);
                    sib.setLl_add1(ll_add_list);
                    sib.setTv_service1(tv_service);
                    sib.setServiceSn(sBeanList.get(f).getSn());
                    sibList.add(sib);
                    ll_add_list.setBackground(ContextCompat.getDrawable(this,R.drawable.select_bg_blue));
                    tv_service_index.setText(getString(R.string.recommend_service) + (f + 1) + "：");
                    tv_service.setText(sBeanList.get(f).getName() + "（" + sBeanList.get(f).getSn() + "）");

                    ll_service.addView(vs);

                    sb.setServiceItemBeans(sibList);
                    // A negative cycle id or a missing recommended mileage marks the group as
                    // having no mileage: max is 0 and a null placeholder keeps tvList aligned by
                    // index with the service items.
                    if (aloneServiceBeans.get(s).getCycleBaseId() < 0 ||
                            aloneServiceBeans.get(s).getRecommandSafeMilesKm() == null){
                        sb.setMaxKm(0);
                        // This placeholder is added once per service item, so tvList ends up with
                        // the same length as sibList.
                        tvList.add(null);
                        tv_km.setText("-");
                    }else {
                        tv_km.setTextColor(Color.parseColor("#0077ff"));
                        double restKm;
                        // The mileage is always read from the file keyed by the first service's sn
                        // in the group, not the current one, so every service in a group shows the
                        // same starting value.
                        String firstRestKm = FileUtils.readFromSdCard(filePath,providerWorkBaseId() + sBeanList.get(0).getSn());
                        if (!StringUtils.isEmpty(firstRestKm)) {
                            restKm = Double.parseDouble(firstRestKm);
                        }else {
                            restKm = aloneServiceBeans.get(s).getRecommandSafeMilesKm();
                            snResetMap.put(providerWorkBaseId() + sBeanList.get(f).getSn(),restKm + "");

                        }
                        if (restKm < 0){
                            restKm = 0;
                        }
                        aloneServiceBeans.get(s).setRestSafeMilesKm(restKm);
                        double recommendBtf = aloneServiceBeans.get(s).getRecommandSafeMilesKm();
                        tvList.add(tv_km);
                        // The maximum is truncated to an int, so a fractional recommendation such
                        // as 1234.7 becomes 1234.
                        sb.setMaxKm((int) recommendBtf);
                        tv_km.setText((int)restKm + getString(R.string.miles_text));

                        final int sIndex = s;
                        final int fIndex = f;
                        // sIndex and fIndex are final copies taken so the listener reads this
                        // group's bean and this service's sn when it fires later, not the last
                        // loop values.
                        tv_km.setOnClickListener(view -> {
                            v_bg.setVisibility(View.VISIBLE);
                            double recommendKm = aloneServiceBeans.get(sIndex).getRecommandSafeMilesKm();
                            String restKmS = tv_km.getText().toString();
                            // Drops the last two characters of the shown text, on the assumption
                            // that the suffix appended from R.string.miles_text is exactly two
                            // characters long; a longer or shorter suffix would leave a wrong
                            // preset value for the picker.
                            restKmS = restKmS.substring(0,restKmS.length() - 2);
                            List<String> kmList = new ArrayList<>();
                            // Builds picker choices in steps of 100 up to the recommended mileage,
                            // with the exact recommended value as the last entry. For a
                            // recommendation of 5250, kS is 52 and the list runs 0, 100, ...,
                            // 5100, 5250; for a recommendation under 100 it holds only that value.
                            int kS = (int) (recommendKm / 100);
                            for (int k=0;k<=kS;k++){
                                if (k == kS) {
                                    kmList.add(((int)recommendKm) + "");
                                }else {
                                    kmList.add(k * 100 + "");
                                }

                            }
                            NumberPrecentPickerPopWindow window = new NumberPrecentPickerPopWindow(this,restKmS,kmList,getString(R.string.after_safe_miles));
                            window.showPopupWindow(view,1);
                            window.setiOnItemCameraClick(type -> {
                                switch (type){
                                    case 0:
                                        v_bg.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        tv_km.setText(kmList.get(window.getCurrent()) + getString(R.string.miles_text));
                                        //更改下次预计里程
                                        snResetMap.put(providerWorkBaseId() + sBeanList.get(fIndex).getSn(),
                                                kmList.get(window.getCurrent()));
                                        snAddRestMap.put(providerWorkBaseId() + providerToSystem() + p + sBeanList.get(fIndex).getSn(),
                                                kmList.get(window.getCurrent()));
                                        double cRecommendKm =
                                                aloneServiceBeans.get(sIndex).getRecommandSafeMilesKm();
                                        // The remaining distance is the recommended mileage minus
                                        // the picked value, floored at 0. For a recommendation of
                                        // 5000 and a pick of 1200, 3800 is stored on the service
                                        // bean.
                                        double surKm = cRecommendKm - Double.parseDouble
                                                (kmList.get(window.getCurrent()));
                                        if (surKm < 0){
                                            surKm = 0;
                                        }
                                        aloneServiceBeans.get(sIndex).setRestSafeMilesKm(surKm);
                                        //下次预计里程
                                        addServiceItem(aloneServiceBeans.get(sIndex),p,sIndex,sibList);
                                        recordCar(p,t);

                                        v_bg.setVisibility(View.GONE);
                                        break;
                                }
                            });
                        });
                    }
                }
                sb.setTv_km(tvList);
                aslb.add(sb);
            }

            // Every item gets an entry in serviceNums, even when it has no services, so lookups by
            // p do not return null.
            serviceNums.put(p,new ServiceNumBean(aloneServiceBeans.size(),serviceN));
        }else {
            serviceNums.put(p,new ServiceNumBean(0,0));
        }

        // The finish bean is written back even when it is null, so the key p is always present in
        // finishBeanHashMap after this method.
        AloneAlreadyFinishBean finishBean = finishBeanHashMap.get(p);
        if (finishBean != null){
            finishBean.setServiceShapeView(shapeList);
        }
        finishBeanHashMap.put(p,finishBean);

        aloneServiceList.put(p,aloneServiceBeans);

        //增加的服务
        ll_view.addView(ll_service);


        //加载滑动条
        LinearLayout ll_sliders = new LinearLayout(this);
        ll_sliders.setOrientation(LinearLayout.VERTICAL);
        sliderMap.put(p,aslb);

        ll_view.addView(ll_sliders);

        //加载新增服务按钮
        Button tv_add_service = new Button(this);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ScreenUtils.dipToPx(185,this),ScreenUtils.dipToPx(45,this));
        params1.leftMargin = ScreenUtils.dipToPx(31,this);
        params1.topMargin = ScreenUtils.dipToPx(30,this);
        tv_add_service.setLayoutParams(params1);
        tv_add_service.setBackground(ContextCompat.getDrawable(this,R.drawable.add_btn_bg));
        tv_add_service.setText("+ " + getString(R.string.add_service_notice));
        tv_add_service.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        tv_add_service.setTextColor(Color.parseColor("#0077ff"));
        tv_add_service.setVisibility(View.GONE);
        ll_view.addView(tv_add_service);
        AloneServiceBean aloneServiceBean = new AloneServiceBean(ll_add,tv_add_service,ll_sliders,ll_service);
        serviceBeanHashMap.put(p,aloneServiceBean);

        if (sBean != null && sBean.size() > 0){
            AloneServiceListBean aloneServiceListBean = new AloneServiceListBean();


            if (aloneServiceBeans != null){
                // The saved list is assumed to begin with the same entries as the template list,
                // so only entries beyond the template's size are rebuilt as added services. Each
                // is keyed by its first sn.
                for (int s=aloneServiceBeans.size();s<sBean.size();s++){
                    String sn = sBean.get(s).getServiceBaseEntityList().get(0).getSn();
                    snResetMap.put(providerWorkBaseId() + sn, FileUtils.readFromSdCard(filePath,providerWorkBaseId() + sn));
                    snAddRestMap.put(providerWorkBaseId() + providerToSystem() + p + sn,
                            FileUtils.readFromSdCard(filePath,providerWorkBaseId() + providerToSystem() + p + sn));
                    // Added services start with an empty service item list, unlike template
                    // services, which pass their own sibList.
                    addServiceItem(sBean.get(s),p,s,new ArrayList<>());
                }
            }
        }else {
            // With no saved additions the added-services container stays hidden.
            ll_service.setVisibility(View.GONE);
        }
        // Only the item whose t equals the question count shows the add-service button; all other
        // items hide it.
        if (t == aloneBeans.size()){
            showAddService(p,true);
        }else {
            showAddService(p,false);
        }
    }

}
