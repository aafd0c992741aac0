/*
 * Backs a vehicle reception screen. It looks up a car by plate number, creates a reception record,
 * loads selectable car properties and colors, updates the record with the user's choices, and
 * handles the owner's car list, appointment leads, deletion and image-based plate and VIN
 * recognition. Most requests share one chain: the default request composition, the view's
 * lifecycle binding, and a HttpCallBack that hands the result to a view callback. The only state,
 * carBean, is filled by saveReceiveBase and then reused and modified by updateReceiveCar, so
 * creating the record before updating it carries the server's copy forward. Selections made on
 * screen arrive as display labels and are turned into server values by matching them against the
 * enum lists of a CarPropertiesBean.
 */
package com.belvivia.bba.mvp.presenter.ground;

import android.util.Log;

import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.bean.ground.UserCarInfoBean;
import com.belvivia.bba.bean.main.AppointClueBean;
import com.belvivia.bba.bean.main.CarPropertiesBean;
import com.belvivia.bba.bean.main.CarSelectBean;
import com.belvivia.bba.bean.main.HomeColorBean;
import com.belvivia.bba.bean.main.HomeMainCarBean;
import com.belvivia.bba.bean.main.UpdateReceiveCarBean;
import com.belvivia.bba.bean.main.ValidCarBean;
import com.belvivia.bba.mapi.api.NetWorkHttp;
import com.belvivia.bba.mapi.response.HttpCallBack;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.contract.ground.GroundPushContract;
import com.belvivia.bba.utils.StringUtils;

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

public class GroundPushPresenter extends BasePresenter<GroundPushContract.View> implements GroundPushContract.Presenter {
    /**
     * Reception record shared by saveReceiveBase, which replaces it with the server's response,
     * and updateReceiveCar, which fills it in and sends it. Nothing here clears it, so fields set
     * by one update stay for later updates unless they are overwritten.
     */
    private UpdateReceiveCarBean carBean;
    @Override
    public void searchByCarNum(String carNumber) {
        // The plate number is sent as typed, and the ValidCarBean result goes straight to
        // getCarInfo with no local checks.
        NetWorkHttp.getApi().validCarInfo(carNumber)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<ValidCarBean>() {
                    @Override
                    protected void onDone(ValidCarBean validCarBean) {
                        mView.getCarInfo(validCarBean);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    @Override
    public void saveReceiveBase(String carNum) {
        Log.e("SSSS","车牌号：" + carNum);
        NetWorkHttp.getApi().saveReceiveBase(carNum)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<UpdateReceiveCarBean>() {
                    @Override
                    protected void onDone(UpdateReceiveCarBean updateReceiveCarBean) {
                        // The created record is stored before the view is notified, so a following
                        // updateReceiveCar starts from the server's fields. The view receives only
                        // the new id.
                        carBean = updateReceiveCarBean;
                        mView.createReceiveSuccess(updateReceiveCarBean.getId());
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    /**
     * Builds a filter map for the properties request. Each non-empty selection is looked up by
     * label in the matching enum list of object1, and that entry's value is put under the server
     * key. A label with no match adds no key. The loop does not stop at the first match, so when
     * labels repeat the last entry's value wins. For example, a gear label matching an entry whose
     * value is "2" yields carTypeGearBoxModel=2.
     */
    @Override
    public void requestCarProperties(CarSelectBean carSelectBean,
                                     CarPropertiesBean object1) {
        HashMap<String,Object> map = new HashMap<>();
        CarPropertiesBean object = object1;
        if (!StringUtils.isEmpty(carSelectBean.getEngine())){
            for (CarPropertiesBean.EngineModelBean.EnumObjectListBeanX list : object.getEngineModel().getEnumObjectList()){
                if (carSelectBean.getEngine().equals(list.getLabel())){
                    map.put("carTypeEngineModel",list.getValue());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getChassis())){
            for (CarPropertiesBean.ChassisModelBean.EnumObjectListBean list : object.getChassisModel().getEnumObjectList()){
                if (carSelectBean.getChassis().equals(list.getLabel())){
                    map.put("carTypeChassisModel",list.getValue());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getGear())){
            for (CarPropertiesBean.GearBoxModelBean.EnumObjectListBeanXX list : object.getGearBoxModel().getEnumObjectList()){
                if (carSelectBean.getGear().equals(list.getLabel())){
                    map.put("carTypeGearBoxModel",list.getValue());
                }
            }
        }
        // The style name is matched in the series list and sent as carSeriesId, while the car year
        // is matched in the style list and sent as carStyleId.
        if (!StringUtils.isEmpty(carSelectBean.getCarStyleName())){
            for (CarPropertiesBean.SeriesIdBean.EnumObjectListBeanXXXXXX list : object.getSeriesId().getEnumObjectList()){
                if (carSelectBean.getCarStyleName().equals(list.getLabel())){
                    map.put("carSeriesId",list.getValue());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getCarBrand())){
            for (CarPropertiesBean.BrandIdBean.EnumObjectListBeanXXXX list : object.getBrandId().getEnumObjectList()){
                if (carSelectBean.getCarBrand().equals(list.getLabel())){
                    map.put("carBrandId",list.getValue());
                }
            }
        }
        if(!StringUtils.isEmpty(carSelectBean.getCarYear())){
            for (CarPropertiesBean.StyleIdBean.EnumObjectListBeanXXX list : object.getStyleId().getEnumObjectList()){
                if (carSelectBean.getCarYear().equals(list.getLabel())){
                    map.put("carStyleId",list.getValue());
                }
            }
        }
        // The VIN needs no lookup. It is sent as entered, and only when it is non-empty.
        if (!StringUtils.isEmpty(carSelectBean.getVin()))
            map.put("carVin",carSelectBean.getVin());

        // The filtered result goes to getCarProperties. The unfiltered request uses
        // getNewCarProperties instead, which keeps the two results apart for the view.
        NetWorkHttp.getApi().showCarProper(map)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<CarPropertiesBean>() {
                    @Override
                    protected void onDone(CarPropertiesBean carPropertiesBean) {
                        mView.getCarProperties(carPropertiesBean);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    @Override
    public void requestCarProperties() {
        // An empty map applies no filter, and the answer is delivered to getNewCarProperties
        // rather than getCarProperties.
        NetWorkHttp.getApi().showCarProper(new HashMap<>())
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<CarPropertiesBean>() {
                    @Override
                    protected void onDone(CarPropertiesBean carPropertiesBean) {
                        mView.getNewCarProperties(carPropertiesBean);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    @Override
    public void requestCarColor(int carId) {
        // Colors are requested for one car id, and the list is forwarded as returned.
        NetWorkHttp.getApi().showCarColor(carId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<List<HomeColorBean>>() {
                    @Override
                    protected void onDone(List<HomeColorBean> homeColorBeans) {
                        mView.getCarColor(homeColorBeans);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    /**
     * Merges the screen's selections into carBean and sends it as the update. Label lookups use
     * the same pairs as requestCarProperties. Series, brand and style values are parsed to int and
     * their labels stored as names, so those values must be numeric text, or Integer.parseInt
     * throws NumberFormatException before any request is sent. Most fields are copied only when
     * present, so a blank choice keeps whatever carBean already held.
     */
    @Override
    public void updateReceiveCar(CarSelectBean carSelectBean,
                                 CarPropertiesBean object1,String carNum) {
        // Without an earlier successful saveReceiveBase there is no server copy, so a fresh bean
        // is started and only the fields set below are filled.
        if (carBean == null){
            carBean = new UpdateReceiveCarBean();
        }
        CarPropertiesBean object = object1;
        // Engine, chassis and gearbox values are stored as the text taken from the enum list,
        // without parsing.
        if (!StringUtils.isEmpty(carSelectBean.getEngine())){
            for (CarPropertiesBean.EngineModelBean.EnumObjectListBeanX list : object.getEngineModel().getEnumObjectList()){
                if (carSelectBean.getEngine().equals(list.getLabel())){
                    carBean.setCarTypeEngineModel(list.getValue());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getChassis())){
            for (CarPropertiesBean.ChassisModelBean.EnumObjectListBean list : object.getChassisModel().getEnumObjectList()){
                if (carSelectBean.getChassis().equals(list.getLabel())){
                    carBean.setCarTypeChassisModel(list.getValue());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getGear())){
            for (CarPropertiesBean.GearBoxModelBean.EnumObjectListBeanXX list : object.getGearBoxModel().getEnumObjectList()){
                if (carSelectBean.getGear().equals(list.getLabel())){
                    carBean.setCarTypeGearBoxModel(list.getValue());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getCarStyleName())){
            for (CarPropertiesBean.SeriesIdBean.EnumObjectListBeanXXXXXX list : object.getSeriesId().getEnumObjectList()){
                if (carSelectBean.getCarStyleName().equals(list.getLabel())){
                    carBean.setCarSeriesId(Integer.parseInt(list.getValue()));
                    carBean.setCarSeriesName(list.getLabel());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getCarBrand())){
            for (CarPropertiesBean.BrandIdBean.EnumObjectListBeanXXXX list : object.getBrandId().getEnumObjectList()){
                if (carSelectBean.getCarBrand().equals(list.getLabel())){
                    carBean.setCarBrandId(Integer.parseInt(list.getValue()));
                    carBean.setCarBrandName(list.getLabel());
                }
            }
        }
        if (!StringUtils.isEmpty(carSelectBean.getCarYear())){
            for (CarPropertiesBean.StyleIdBean.EnumObjectListBeanXXX list : object.getStyleId().getEnumObjectList()){
                if (carSelectBean.getCarYear().equals(list.getLabel())){
                    carBean.setCarStyleId(Integer.parseInt(list.getValue()));
                    carBean.setCarStyleName(list.getLabel());
                }
            }
        }
        // The VIN is written without a guard, unlike the optional fields around it.
        carBean.setCarVin(""+carSelectBean.getVin());
        // Color code, description and RGB are copied together, but only the color code is checked,
        // so the other two follow it even when empty.
        if (!StringUtils.isEmpty(carSelectBean.getCarColor())){
            carBean.setCarColor(carSelectBean.getCarColor());
            carBean.setCarColorDesc(carSelectBean.getCarColorDesc());
            carBean.setCarColorRgb(carSelectBean.getCarColorRgb());
        }
        if (!StringUtils.isEmpty(carSelectBean.getCarMiles())){
            carBean.setEstimateCurrentMiles(carSelectBean.getCarMiles());
        }
        // A month-only value in yyyy-MM form is reparsed and stored as a full timestamp for the
        // first day of that month at 00:00:00. If parsing fails, the stack trace is printed, the
        // production date keeps its previous value, and the update is still sent.
        if (!StringUtils.isEmpty(carSelectBean.getCarTime())){
            SimpleDateFormat srcFormat = new SimpleDateFormat("yyyy-MM");
            try {
                Date date = srcFormat.parse(carSelectBean.getCarTime());
                SimpleDateFormat destFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String stTime=destFormat.format(date);
                carBean.setCarProductionDate(stTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        if (!StringUtils.isEmpty(carNum)){
            carBean.setCarNum(carNum);
        }
        if (!StringUtils.isEmpty(carSelectBean.getCarOwnerName())){
            carBean.setCarOwnerName(carSelectBean.getCarOwnerName());
        }
        // Gender is copied only when a gender is present.
        if (!StringUtils.isEmpty(carSelectBean.getGender())){
            carBean.setGender(carSelectBean.getGender());
        }
        if (!StringUtils.isEmpty(carSelectBean.getMobile())){
            carBean.setMobile(carSelectBean.getMobile());
        }
        // Zero means no car type was chosen, so it does not overwrite a stored type id.
        if (carSelectBean.getCarTypeId() != 0){
            carBean.setCarTypeId(carSelectBean.getCarTypeId());
        }
        if (!StringUtils.isEmpty(carSelectBean.getFirstName())){
            carBean.setFirstName(carSelectBean.getFirstName());
        }
        // The id is taken from the selection without a check, replacing any id stored by
        // saveReceiveBase.
        carBean.setId(carSelectBean.getId());
        // The chat room list is reset to empty on each update, whatever the stored record held.
        carBean.setChatroomBaseIdList(new ArrayList<>());
        Log.e("SSSS","需要更新的接车单信息：" + carBean.toString());
        NetWorkHttp.getApi().updateReceiveCar(carBean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        mView.updateReceiveBaseSuccess();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    @Override
    public void getCarList(int ownerId) {
        // This chain has no bindToLife step, unlike the others here. ownerId is passed back with
        // the list so the view knows whose cars it received.
        NetWorkHttp.getApi().getCarList(ownerId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .subscribe(new HttpCallBack<List<UserCarInfoBean>>() {
                    @Override
                    protected void onDone(List<UserCarInfoBean> userCarInfoBeans) {
                        mView.getMyCarList(userCarInfoBeans,ownerId);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    @Override
    public void saveAppointClue(AppointClueBean bean) {
        // The appointment lead is sent as the caller built it, and success carries no data to the
        // view.
        NetWorkHttp.getApi().saveForAppointClue(bean)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object o) {
                        mView.saveAppointClueSuccess();
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    @Override
    public void deleteReceiveCar(int receiveId) {
        NetWorkHttp.getApi().deleteReceiveBase(receiveId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<Object>() {
                    @Override
                    protected void onDone(Object object) {

                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    @Override
    public void requestCarNum(File file) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file",
                        file.getName(), requestFile);
        NetWorkHttp.getApi().requestCarNum(body)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<String>() {
                    @Override
                    protected void onDone(String s) {
                        mView.getCarNum(s);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }
    @Override
    public void requestVin(File file) {
        // Uses the same multipart packaging as requestCarNum but sends it to the VIN recognition
        // endpoint. The string reply goes to getVin.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file",
                        file.getName(), requestFile);
        NetWorkHttp.getApi().vinRecognition(body)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<String>() {
                    @Override
                    protected void onDone(String s) {
                        mView.getVin(s);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }

    @Override
    public void getReceiveBase(int receivedId) {
        // Fetches a stored reception record by id as a HomeMainCarBean. It leaves carBean
        // untouched, so a later updateReceiveCar still starts from whatever saveReceiveBase
        // stored.
        NetWorkHttp.getApi().getReceiveBase(receivedId)
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(mView.bindToLife())
                .subscribe(new HttpCallBack<HomeMainCarBean>() {
                    @Override
                    protected void onDone(HomeMainCarBean homeMainCarBean) {
                        mView.getReceiveBase(homeMainCarBean);
                    }

                    @Override
                    protected String LoadingMessage() {
                        return null;
                    }

                    @Override
                    protected void showError(String error) {

                    }
                });
    }
}
