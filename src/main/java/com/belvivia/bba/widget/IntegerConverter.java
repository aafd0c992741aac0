/*
 * Stores a list of integers in one greenDAO string column as Gson JSON text, such as [1,2,3], and
 * parses that text back into a list.
 */
package com.belvivia.bba.widget;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IntegerConverter implements PropertyConverter<List<Integer>, String>{

    Gson mGson = new Gson();

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {

        // The TypeToken subclass keeps the Integer element type that erasure would otherwise drop.
        Type type = new TypeToken<ArrayList<Integer>>(){}.getType();

        return mGson.fromJson(databaseValue, type);

    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {

        return mGson.toJson(entityProperty);

    }
}
