/*
 * Reads the phone's contacts through the contacts content provider and turns each phone-number row
 * into a PhoneInfoBean holding the display name, the number and, where one exists, a decoded
 * photo. getPhoneNumberFromMobile walks the cursor and calls GetLinkManPhoto on the current row,
 * which runs a second query against the data table for the photo bytes. The static GetNumber
 * normalises a raw number string on its own and shares no state with the other methods.
 */
package com.belvivia.bba.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.util.Log;

import com.belvivia.bba.bean.carfriend.PhoneInfoBean;

import java.util.ArrayList;
import java.util.List;

public class GetPhoneNumberFromMobileUtil {
    private Bitmap photo;
    private ArrayList<PhoneInfoBean> list;

    public List<PhoneInfoBean> getPhoneNumberFromMobile(Context mContext) {
        // A new list is made on each call, so results of earlier calls are not mixed in; the list
        // returned is this same field.
        list = new ArrayList<>();

        mContext.getContentResolver();

        // 使用内容提供者读取手机联系人数据
        Cursor query = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null, null);
//        获取列索引
        int contactId_idx = query.getColumnIndex("_id");
        int name_idx = query.getColumnIndex("display_name");

        // Phone.CONTENT_URI has one row per phone number, so a contact with two numbers yields two
        // beans with the same name.
        while (query.moveToNext()) {
            PhoneInfoBean phoneInfoBean = new PhoneInfoBean();
            String contact_id = query.getString(contactId_idx);
            String name = query.getString(name_idx);
            int phoneCount = query.getInt(query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
            String contacts = query.getString(query.getColumnIndex("display_name"));
            String phone = query.getString(query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

//            获取照片

            long photoId = query.getLong(query.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID));
            Log.e("phototId", photoId + "-" + phoneCount);
            // The photo lookup runs phoneCount times against the same row, and each pass
            // overwrites the bean's bitmap, so only the last result counts; when HAS_PHONE_NUMBER
            // is 0, setBitmap is not called for this bean.
            for (int i = 0; i < phoneCount; i++) {
                Bitmap bitmap = GetLinkManPhoto(mContext, query);
                Log.e("bitmappp", bitmap + "--");
                if (bitmap != null) {
                    phoneInfoBean.setBitmap(bitmap);
                } else {
                    phoneInfoBean.setBitmap(null);
                }
            }


            phoneInfoBean.setName(contacts);
            phoneInfoBean.setPhone(phone);

            // The bean is added whether or not a photo or a number was found, so name and phone
            // may be null.
            list.add(phoneInfoBean);
            Log.e("phoneCount", list.size() + "-" + list.toString());

        }
        query.close();

        return list;
    }

    /**
     * Reads PHOTO_ID from the cursor's current row, so the caller must already have moved the
     * cursor onto a row. A null id returns null without a query; otherwise the Data row with that
     * _id is queried and its PHOTO blob is decoded, and the second cursor is closed on both the
     * blob and the no-blob path.
     */
    private Bitmap GetLinkManPhoto(Context context, Cursor cursor) {

        String photoId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID));
        Cursor cursor1;
        if (photoId != null) {
            cursor1 = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO}, "_id=" + photoId, null, null);
            cursor1.moveToFirst();
            //    返回图片数组
            byte[] arr = cursor1.getBlob(0);
            if (arr != null) {
                //    将byte[]转为位图bitmap
                Bitmap _bitmap = BitmapFactory.decodeByteArray(arr, 0, arr.length);
                cursor1.close();
                return _bitmap;
            } else {
                cursor1.close();

                return null;
            }

        } else {
            return null;
        }

    }


    /**
     * Removes every '-' and space, then strips at most one leading prefix, checked in order:
     * "+86", "86", "17951", "12593". For example "+86 138-0000-0000" becomes "+8613800000000" and
     * then "13800000000". A null input is returned unchanged as null.
     */
    public static String GetNumber(String numStr) {

        if (numStr != null) {
            String number = numStr.replaceAll("-", "").replaceAll(" ", "");

            if (number.startsWith("+86")) {
                number = number.substring(3);
            } else if (number.startsWith("86")) {
                number = number.substring(2);
            } else if (number.startsWith("17951")) {
                number = number.substring(5);
            } else if (number.startsWith("12593")) {
                number = number.substring(5);
            }
            return number.trim();
        }

        return numStr;
    }


}
