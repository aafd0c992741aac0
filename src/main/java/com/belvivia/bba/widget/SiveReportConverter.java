/*
 * Lets greenDAO keep a list of SiveReportBean in one text column by turning it into Gson JSON and
 * back; a null column reads back as a null list.
 */
package com.belvivia.bba.widget;

import com.belvivia.bba.bean.siveprocess.SiveReportBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SiveReportConverter implements PropertyConverter<List<SiveReportBean>, String> {
    /**
     * 数据库属性转换为实体属性
     */
    @Override
    public List<SiveReportBean> convertToEntityProperty(String booleans) {
        if (booleans == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // SiveReportBean objects instead of plain maps.
        TypeToken<List<SiveReportBean>> typeToken = new TypeToken<List<SiveReportBean>>() {
        };
        List<SiveReportBean> strings = new Gson().fromJson(booleans, typeToken.getType());
        return strings;
    }

    /**
     * 实体属性转化为数据库属性
     */
    @Override
    public String convertToDatabaseValue(List<SiveReportBean> entityProperty) {
        // An empty list is stored as null, so after a round trip it comes back as null rather than
        // as an empty list.
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        } else {
            String json = new Gson().toJson(entityProperty);
            return json;
        }
    }
}
