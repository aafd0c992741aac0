/*
 * Presenter for the main screen that turns view actions into backend calls and hands each parsed
 * result back through MainContract.View callbacks. Every request passes through the default
 * scheduler transformer and the view's lifecycle binding. Each request is handled by an
 * HttpCallBack whose onDone forwards the data, while its loading message is null and its showError
 * body is empty. The carBean field is shared state: saveReceiveBase stores the record the server
 * returns, and updateReceiveCar later fills that same object from the user's selections and sends
 * it back. requestNewApp feeds updateAppVersion, which builds an update dialog that stays in
 * updateAppDialog until onDialogDismiss closes it.
 */
package com.belvivia.bba.mvp.presenter.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.belvivia.bba.R;
import com.belvivia.bba.app.MyApp;
import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.main.CarPropertiesBean;
import com.belvivia.bba.bean.main.CarSelectBean;
import com.belvivia.bba.bean.main.HomeColorBean;
import com.belvivia.bba.bean.main.HomeMainCarBean;
import com.belvivia.bba.bean.main.UpdateReceiveCarBean;
import com.belvivia.bba.bean.main.ValidCarBean;
import com.belvivia.bba.bean.verison.ChangeVersion;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.main.MainContract;
import com.belvivia.bba.utils.StringUtils;
import com.belvivia.bba.utils.TextviewUtils;
import com.belvivia.bba.utils.ToastUtils;
import com.belvivia.bba.utils.VersionUtils;
import com.belvivia.bba.widget.UpdateAppDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no request state apart from carBean and updateAppDialog, so results are not cached between
 * calls and each method issues a fresh request.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * 组装好的数据
     */
    private UpdateReceiveCarBean carBean;
    /**
     * Kept so onDialogDismiss can close the update dialog later; each updateAppVersion call that
     * shows a dialog replaces the previous reference.
     */
    private UpdateAppDialog updateAppDialog;


    /**
     * Uploads a plate photo and passes the recognised plate string to the view.
     */
    @Override
    public void requestCarNum(File file) {
        // The photo is sent as a multipart part under form key "file" with its own file name, with
        // an image wildcard media type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // MultipartBody.Part 和后端约定好Key，这里的partName是用file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The transformers are applied scheduler first, then lifecycle binding, so the
        // subscription ends with the view.
        NetWorkHttp.getApi().requestCarNum(body).compose(RxSchedulersHelper.defaultComposeRequest()).compose(mView.bindToLife()).subscribe(new HttpCallBack<String>() {
            @Override
            protected String LoadingMessage() {
                return null;
            }

            @Override
            protected void showError(String error) {

            }

            @Override
            protected void onDone(String data) {

                mView.getCarNum(data);
            }
        });
    }

    /**
     * Same multipart shape as requestCarNum, but sent to the VIN recognition endpoint, and the
     * string result goes to getVin.
     */
    @Override
    public void requestVin(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // MultipartBody.Part 和后端约定好Key，这里的partName是用file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);


        NetWorkHttp.getApi().vinRecognition(body).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife()).subscribe(new HttpCallBack<String>() {
            @Override
            protected String LoadingMessage() {
                return null;
            }

            @Override
            protected void showError(String error) {

            }

            @Override
            protected void onDone(String data) {

                mView.getVin(data);
            }
        });
    }

    /**
     * The plate is sent exactly as given, with no local check for empty text; the ValidCarBean
     * reply goes unchanged to getCarInfo.
     */
    @Override
    public void searchByCarNum(String carNum) {
        NetWorkHttp.getApi().validCarInfo(carNum).compose(RxSchedulersHelper.defaultComposeRequest()).compose(mView.bindToLife()).subscribe(new HttpCallBack<ValidCarBean>() {
            @Override
            protected String LoadingMessage() {
                return null;
            }

            @Override
            protected void showError(String error) {

            }

            @Override
            protected void onDone(ValidCarBean data) {

                mView.getCarInfo(data);
            }
        });
    }

    /**
     * Creates a receive record on the server for the given plate.
     */
    @Override
    public void saveReceiveBase(String carNum) {
        Log.e("SSSS", "车牌号：" + carNum);
        NetWorkHttp.getApi().saveReceiveBase(carNum).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife()).subscribe(new HttpCallBack<UpdateReceiveCarBean>() {
            @Override
            protected String LoadingMessage() {
                return null;
            }

            @Override
            protected void showError(String error) {

            }

            @Override
            protected void onDone(UpdateReceiveCarBean bean) {

                // Stored so a later updateReceiveCar edits this server record instead of starting
                // from a blank bean.
                carBean = bean;
                // The view receives only the new record's id; the rest of the record stays in
                // carBean.
                mView.createReceiveSuccess(bean.getId());

            }
        });
    }

    /**
     * Turns the display labels chosen in carSelectBean into the value codes listed in
     * carPropertiesBean's enumerations, and queries the properties that match those codes.
     */
    @Override
    public void requestCarProperties(CarSelectBean carSelectBean, CarPropertiesBean carPropertiesBean) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // A missing properties bean shows a toast and sends no request; carSelectBean itself is
        // read without a check.
        if (carPropertiesBean == null) {
            ToastUtils.showMessage("数据不完整，请退回到上一页面再次进入~");
            return;
        }
        if (!StringUtils.isEmpty(carSelectBean.getEngine())) {
            // Linear scan over the options. If two options share the label, the later one wins
            // because put overwrites; labels "A"→1 then "A"→2 leave 2. A label with no match adds
            // no key.
            for (CarPropertiesBean.EngineModelBean.EnumObjectListBeanX enumObjectListBeanX : carPropertiesBean.getEngineModel().getEnumObjectList()) {
                if (carSelectBean.getEngine().equals(enumObjectListBeanX.getLabel())) {

                    paramsMap.put("carTypeEngineModel", enumObjectListBeanX.getValue());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getChassis())) {
            for (CarPropertiesBean.ChassisModelBean.EnumObjectListBean enumObjectListBean : carPropertiesBean.getChassisModel().getEnumObjectList()) {
                if (carSelectBean.getChassis().equals(enumObjectListBean.getLabel())) {

                    paramsMap.put("carTypeChassisModel", enumObjectListBean.getValue());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getGear())) {
            for (CarPropertiesBean.GearBoxModelBean.EnumObjectListBeanXX enumObjectListBeanXX : carPropertiesBean.getGearBoxModel().getEnumObjectList()) {
                if (carSelectBean.getGear().equals(enumObjectListBeanXX.getLabel())) {

                    paramsMap.put("carTypeGearBoxModel", enumObjectListBeanXX.getValue());
                }
            }
        }

        // The car style name is matched against the series enumeration, and below, the car year is
        // matched against the style enumeration.
        if (!StringUtils.isEmpty(carSelectBean.getCarStyleName())) {
            for (CarPropertiesBean.SeriesIdBean.EnumObjectListBeanXXXXXX enumObjectListBeanXXXXXX : carPropertiesBean.getSeriesId().getEnumObjectList()) {
                if (carSelectBean.getCarStyleName().equals(enumObjectListBeanXXXXXX.getLabel())) {

                    paramsMap.put("carSeriesId", enumObjectListBeanXXXXXX.getValue());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getCarBrand())) {
            for (CarPropertiesBean.BrandIdBean.EnumObjectListBeanXXXX enumObjectListBeanXXXX : carPropertiesBean.getBrandId().getEnumObjectList()) {
                if (carSelectBean.getCarBrand().equals(enumObjectListBeanXXXX.getLabel())) {

                    paramsMap.put("carBrandId", enumObjectListBeanXXXX.getValue());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getCarYear())) {
            for (CarPropertiesBean.StyleIdBean.EnumObjectListBeanXXX enumObjectListBeanXXX : carPropertiesBean.getStyleId().getEnumObjectList()) {
                if (carSelectBean.getCarYear().equals(enumObjectListBeanXXX.getLabel())) {

                    paramsMap.put("carStyleId", enumObjectListBeanXXX.getValue());
                }
            }
        }

        // The VIN is copied as typed, with no lookup.
        if (!StringUtils.isEmpty(carSelectBean.getVin())) {
            paramsMap.put("carVin", carSelectBean.getVin());
        }
        // The reply goes to getCarProperties, separate from the unfiltered overload's
        // getNewCarProperties.
        NetWorkHttp.getApi().showCarProper(paramsMap).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife()).subscribe(new HttpCallBack<CarPropertiesBean>() {
            @Override
            protected String LoadingMessage() {
                return null;
            }

            @Override
            protected void showError(String error) {

            }

            @Override
            protected void onDone(CarPropertiesBean bean) {

                mView.getCarProperties(bean);
            }
        });

    }

    /**
     * Sends an empty parameter map, so the server applies no filter; the reply goes to
     * getNewCarProperties.
     */
    @Override
    public void requestCarProperties() {
        NetWorkHttp.getApi().showCarProper(new HashMap<>()).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife()).subscribe(new HttpCallBack<CarPropertiesBean>() {
            @Override
            protected String LoadingMessage() {
                return null;
            }

            @Override
            protected void showError(String error) {

            }

            @Override
            protected void onDone(CarPropertiesBean bean) {

                mView.getNewCarProperties(bean);
            }
        });
    }

    /**
     * Fetches the colour list for one car type id and passes the whole list to getCarColor.
     */
    @Override
    public void requestCarColor(int carTypeId) {
        NetWorkHttp.getApi().showCarColor(carTypeId).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife()).subscribe(new HttpCallBack<List<HomeColorBean>>() {
            @Override
            protected String LoadingMessage() {
                return null;
            }

            @Override
            protected void showError(String error) {

            }

            @Override
            protected void onDone(List<HomeColorBean> data) {

                mView.getCarColor(data);
            }
        });
    }

    /**
     * 更新接车单
     */
    @Override
    public void updateReceiveCar(CarSelectBean carSelectBean, CarPropertiesBean carPropertiesBean, String site) {
        // Reuses the record saved by saveReceiveBase when there is one; otherwise it starts blank,
        // and any field not set below stays unset in the request.
        if (carBean == null) {
            carBean = new UpdateReceiveCarBean();

        }
        // Uses the same label-to-value matching as requestCarProperties, but writes into carBean.
        // carPropertiesBean must be non-null whenever a label field is non-empty, since its lists
        // are read directly.
        if (!StringUtils.isEmpty(carSelectBean.getEngine())) {
            for (CarPropertiesBean.EngineModelBean.EnumObjectListBeanX enumObjectListBeanX : carPropertiesBean.getEngineModel().getEnumObjectList()) {
                if (carSelectBean.getEngine().equals(enumObjectListBeanX.getLabel())) {

                    carBean.setCarTypeEngineModel(enumObjectListBeanX.getValue());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getChassis())) {
            for (CarPropertiesBean.ChassisModelBean.EnumObjectListBean enumObjectListBean : carPropertiesBean.getChassisModel().getEnumObjectList()) {
                if (carSelectBean.getChassis().equals(enumObjectListBean.getLabel())) {

                    carBean.setCarTypeChassisModel(enumObjectListBean.getValue());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getGear())) {
            for (CarPropertiesBean.GearBoxModelBean.EnumObjectListBeanXX enumObjectListBeanXX : carPropertiesBean.getGearBoxModel().getEnumObjectList()) {
                if (carSelectBean.getGear().equals(enumObjectListBeanXX.getLabel())) {

                    carBean.setCarTypeGearBoxModel(enumObjectListBeanXX.getValue());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getCarStyleName())) {
            for (CarPropertiesBean.SeriesIdBean.EnumObjectListBeanXXXXXX enumObjectListBeanXXXXXX : carPropertiesBean.getSeriesId().getEnumObjectList()) {
                if (carSelectBean.getCarStyleName().equals(enumObjectListBeanXXXXXX.getLabel())) {

                    // Series, brand and style values are parsed with Integer.parseInt, so a
                    // non-numeric value throws NumberFormatException before any request is sent.
                    // The matched label is also kept as the display name.
                    carBean.setCarSeriesId(Integer.parseInt(enumObjectListBeanXXXXXX.getValue()));
                    carBean.setCarSeriesName(enumObjectListBeanXXXXXX.getLabel());
                }
            }
        }

        if (!StringUtils.isEmpty(carSelectBean.getCarBrand())) {
            for (CarPropertiesBean.BrandIdBean.EnumObjectListBeanXXXX enumObjectListBeanXXXX : carPropertiesBean.getBrandId().getEnumObjectList()) {
                if (carSelectBean.getCarBrand().equals(enumObjectListBeanXXXX.getLabel())) {

                    carBean.setCarBrandId(Integer.parseInt(enumObjectListBeanXXXX.getValue()));
                    carBean.setCarBrandName(enumObjectListBeanXXXX.getLabel());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getCarYear())) {
            for (CarPropertiesBean.StyleIdBean.EnumObjectListBeanXXX enumObjectListBeanXXX : carPropertiesBean.getStyleId().getEnumObjectList()) {
                if (carSelectBean.getCarYear().equals(enumObjectListBeanXXX.getLabel())) {

                    carBean.setCarStyleId(Integer.parseInt(enumObjectListBeanXXX.getValue()));
                    carBean.setCarStyleName(enumObjectListBeanXXX.getLabel());
                }
            }
        }
        // The VIN is always set; concatenating with "" turns a null VIN into the text "null".
        carBean.setCarVin(carSelectBean.getVin() + "");
        // The colour description and RGB are copied only together with a non-empty colour code.
        if (!StringUtils.isEmpty(carSelectBean.getCarColor())) {
            carBean.setCarColor(carSelectBean.getCarColor());
            carBean.setCarColorDesc(carSelectBean.getCarColorDesc());
            carBean.setCarColorRgb(carSelectBean.getCarColorRgb());
        }
        if (!StringUtils.isEmpty(carSelectBean.getCarMiles())) {
            carBean.setEstimateCurrentMiles(carSelectBean.getCarMiles());
        }
        if (!StringUtils.isEmpty(carSelectBean.getCarTime())) {

            // Input must match yyyy-MM; the parsed value falls on day 01 at midnight, so the
            // output reads yyyy-MM-01 00:00:00.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            try {
                Date date = sdf.parse(carSelectBean.getCarTime());
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String endStr = sdf2.format(date);
                carBean.setCarProductionDate(endStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The plate comes from the site argument, not from carSelectBean.
        if (!StringUtils.isEmpty(site)) {

            carBean.setCarNum(site);
        }
        if (!StringUtils.isEmpty(carSelectBean.getCarOwnerName())) {

            carBean.setCarOwnerName(carSelectBean.getCarOwnerName());
        }
        if (!StringUtils.isEmpty(carSelectBean.getGender())) {

            carBean.setGender(carSelectBean.getGender());
        }
        if (!StringUtils.isEmpty(carSelectBean.getMobile())) {

            carBean.setMobile(carSelectBean.getMobile());
        }
        // Zero is treated as "no type chosen", so a saved type id is not overwritten with 0.
        if (carSelectBean.getCarTypeId() != 0) {

            carBean.setCarTypeId(carSelectBean.getCarTypeId());
        }
        if (!StringUtils.isEmpty(carSelectBean.getFirstName())) {

            carBean.setFirstName(carSelectBean.getFirstName());
        }
        // The chatroom list is always reset to empty, and the id always comes from carSelectBean,
        // overriding any id from the saved record.
        carBean.setChatroomBaseIdList(new ArrayList<>());
        carBean.setId(carSelectBean.getId());
        Log.e("SSSS", "需要更新的接车单信息：" + carBean.toString());

        // On success the view is told only that the update finished; the server reply is not used.
        NetWorkHttp.getApi().updateReceiveCar(carBean).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife()).subscribe(new HttpCallBack<Object>() {
            @Override
            protected String LoadingMessage() {
                return null;
            }

            @Override
            protected void showError(String error) {

            }

            @Override
            protected void onDone(Object data) {


                mView.updateReceiveBaseSuccess();
            }
        });
    }

    /**
     * The server reply is ignored and the view receives no callback, even on success.
     */
    @Override
    public void deleteReceiveCar(int receiveBaseId) {
        NetWorkHttp.getApi().deleteReceiveBase(receiveBaseId).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife()).subscribe(new HttpCallBack<Object>() {
            @Override
            protected String LoadingMessage() {
                return null;
            }

            @Override
            protected void showError(String error) {

            }

            @Override
            protected void onDone(Object data) {

            }
        });
    }


    /**
     * Loads one receive record by id and passes the bean through without change.
     */
    @Override
    public void getReceiveBase(int receiveBaseId) {
        NetWorkHttp.getApi().getReceiveBase(receiveBaseId).compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife()).subscribe(new HttpCallBack<HomeMainCarBean>() {
            @Override
            protected String LoadingMessage() {
                return null;
            }

            @Override
            protected void showError(String error) {

            }

            @Override
            protected void onDone(HomeMainCarBean bean) {
                mView.getReceiveBase(bean);
            }
        });
    }

    /**
     * 检测新版本
     */
    @Override
    public void requestNewApp() {
        // The two fixed strings select the platform and app variant whose latest version is
        // requested.
        NetWorkHttp.getApi().obtainLatestAppVersion("ANDROID", "MECHANIC")
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ChangeVersion>() {
                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }

                    @Override
                    protected void onDone(ChangeVersion data) {

                        // A null reply leaves the app unchanged; otherwise the version comparison
                        // and dialog are handled by updateAppVersion.
                        if (data != null) {
                            String newVersion = data.getAppVersion();
                            updateAppVersion(data, newVersion);

                        }

                    }
                });
    }

    /**
     * 检测更新版本
     *
     * @param data       最新版本信息
     * @param newVersion 最新版本号
     */
    public void updateAppVersion(ChangeVersion data, String newVersion) {
        //获取当前版本号

        Context context;
        // Prefers the view's context and falls back to the application instance; the fallback
        // serves only the version lookup.
        if (mView.provideContext() != null) {
            context = mView.provideContext();
        } else {
            context = MyApp.getApp();
        }
        // With no context at all, nothing is compared or shown.
        if (context == null) {
            return;
        }
        try {
            // The installed versionName is the first argument to the comparison; a missing package
            // is caught below and only printed.
            String currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
             // The dialog is built only when compareVersions(current, new) returns exactly 1;
             // every other result shows nothing.
             if (VersionUtils.compareVersions(currentVersion, newVersion) == 1){
                 String url = (String) data.getDownloadUrl();
                 // The reply must also name the ANDROID platform and carry a non-empty download
                 // URL.
                 if ("ANDROID".equals(data.getPlatform())&&!StringUtils.isEmpty(url)){
                     // The view's context is cast to Activity here, so it must be an Activity for
                     // the dialog to be built.
                     updateAppDialog = new UpdateAppDialog((Activity) mView.provideContext());
                     // Back and outside touches cannot close the dialog. The affirm button does
                     // not dismiss it; the shown code closes it through onDialogDismiss.
                     updateAppDialog.setCancelable(false);
                     updateAppDialog.setCanceledOnTouchOutside(false);
                     updateAppDialog.show();
                     TextView tv_title = (TextView) updateAppDialog.getView(R.id.tv_title);
                     tv_title.setText(mView.provideContext().getString(R.string.find_new_version) + data.getAppVersion());
                     TextView tv_content = (TextView) updateAppDialog.getView(R.id.tv_content);
                     tv_content.setText(data.getDescription() + "");
                     ((TextView) tv_content).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                         @Override
                         public void onGlobalLayout() {
                             // The listener removes itself first so it runs once, after the first
                             // layout, when the TextView has a width to split text by; the setText
                             // below would otherwise trigger it again.
                             tv_content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                             // The description is re-split to fit the laid-out view, and it is
                             // replaced only when the split result is non-empty.
                             String str = TextviewUtils.autoSplitText(tv_content, "[优化]" + " ");
                             if (!StringUtils.isEmpty(str)) {
                                 tv_content.setText(str);
                             }
                         }
                     });
                     // Opens the download URL with a VIEW intent, leaving the download to whatever
                     // app handles that URL.
                     updateAppDialog.getView(R.id.tv_affirm).setOnClickListener(it -> {
                         Intent intent = new Intent();
                         intent.setAction("android.intent.action.VIEW");
                         Uri content_url = Uri.parse(url);
                         intent.setData(content_url);
                         mView.provideContext().startActivity(intent);
                     });

                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Does nothing if updateAppVersion never created a dialog.
     */
    public void onDialogDismiss() {
        if (updateAppDialog != null) {
            updateAppDialog.dismiss();
        }
    }
}
