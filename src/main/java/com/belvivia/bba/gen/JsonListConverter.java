/*
 * Lets greenDAO store a list field in one text column. Gson turns the list into JSON text on write
 * and parses it back on read, creating a new Gson for each call.
 */
package com.belvivia.bba.gen;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores a list column of an entity as JSON text; type is the list's full generic type.
 */
public class JsonListConverter<T> implements PropertyConverter<List<T>, String> {

    /**
     * Needed because Java erases T at runtime. The DAOs pass a TypeToken type such as
     * List<RecordKeyBean>, so Gson rebuilds the right element class instead of generic maps.
     */
    private final Type type;

    public JsonListConverter(Type type) {
        this.type = type;
    }

    @Override
    public List<T> convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<T> entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
