/*
 * Filters and groups phone contacts for PhoneContactActivity by matching names against a search
 * string, either directly or through their pinyin spelling. On each call the presenter reads the
 * filter text and the contact list from the activity, then passes the matches back through
 * showListView or, for an empty filter, asks the activity to reload its data. A separate helper
 * builds SortModel entries keyed by the upper-case first pinyin letter, with "#" for anything
 * outside A–Z.
 */
package com.belvivia.bba.mvp.view.phonecontact.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belvivia.bba.bean.carfriend.PhoneInfoBean;
import com.belvivia.bba.mvp.view.phonecontact.PhoneContactActivity;
import com.belvivia.bba.mvp.view.phonecontact.util.PinYin;
import com.belvivia.bba.mvp.view.phonecontact.util.PinyinComparator;
import com.belvivia.bba.mvp.view.phonecontact.util.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * filename     : PYPresenter
 * describe     :  PhoneContactActivity 模块presener
 */

public class PYPresenter {
    private Context mContext;
    private PhoneContactActivity mActivity;
    private PinyinComparator mPinyinComparator;//自定义类对字母进行排序
    private String type;
    private final String TAG=PYPresenter.class.getName();

    public PYPresenter(PhoneContactActivity activity) {
        mActivity=activity;
        mContext=mActivity.getContext();
        mPinyinComparator=new PinyinComparator();
    }

    //搜索框按名字和拼音过滤
    public void getSortFilterList() {
        //1.得到搜索关键字
        String etFilterString = mActivity.getFilterString();
        //2.得到List<PhoneInfoBean>
        List<PhoneInfoBean> sortModelList = mActivity.getSortModelList();
        //3.过滤之后的手机信息
        List<PhoneInfoBean> phoneInfoBeans=new ArrayList<>();
        // An empty or null filter skips filtering and hands control back to the activity, so
        // showListView is not called on this path.
        if (TextUtils.isEmpty(etFilterString)){
            mActivity.initPhoneDate();
        }else {
            for (PhoneInfoBean phoneInfoBean:sortModelList) {
                // Concatenating with an empty string turns a null name into the text "null" rather
                // than passing null on to PinYin.toPinYin or contains.
                String name=phoneInfoBean.getName()+"";
                String displayName= PinYin.toPinYin(name);
                // A case-sensitive substring test on either the raw name or its pinyin, so typed
                // characters and typed pinyin both match; a contact is added once even when both
                // tests hit.
                if (name.contains(etFilterString)||displayName.contains(etFilterString)){
                    Log.e("pyprestener","---NAME:"+name+"---PinYin:"+displayName+"---FILTER:"+etFilterString);
                    phoneInfoBeans.add(phoneInfoBean);
                }
            }
            //4.给activity返回过滤后的列表
            mActivity.showListView(phoneInfoBeans);
        }
    }

    private List<SortModel> getSortModelList(String[] mList) {
        //1.得到 String[] mList，创建sortModel对象，设置名称，设置首字母
        List<SortModel> dateList=new ArrayList<>();
        for (String s : mList) {
            SortModel sortModel = new SortModel();
            sortModel.setName(s);
            // Keeps only the first pinyin character, upper-cased: a pinyin starting with "z" gives
            // "Z", while a leading digit gives "1", which fails the check below and becomes "#".
            // An empty pinyin result would make substring(0,1) throw.
            String sortString = PinYin.toPinYin(s).substring(0,1).toUpperCase();
            if (sortString.matches("[A-Z]")){
                sortModel.setSortLetters(sortString);
            }else sortModel.setSortLetters("#");
            dateList.add(sortModel);
        }
        //2.返回组装好的            dateList
        return dateList;
    }




}
