/*
 * Converts a List<SiveProBean> property to a JSON string for greenDAO storage and back with Gson.
 * Unlike a plain round trip, both a null and an empty list are stored as null, so an empty list
 * reads back as null.
 */
package com.belvivia.bba.widget;

import com.belvivia.bba.bean.siveprocess.SiveProBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 *
 * greenDao List数据类型的转换
 */
public class ProcessConverter implements PropertyConverter<List<SiveProBean>, String > {

    @Override
    public List<SiveProBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type, so Gson builds SiveProBean
        // objects.
        Type type = new TypeToken<List<SiveProBean>>(){}.getType();
        List<SiveProBean> itemList = gson.fromJson(databaseValue, type);
        return itemList;
    }

    @Override
    public String convertToDatabaseValue(List<SiveProBean> entityProperty) {
        // An empty list is stored as null, so it reads back as null rather than an empty list.
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(entityProperty);
            return json;
        }
    }
}
