/*
 * Converts a greenDAO list column to and from JSON text with one Gson instance: reads build Long
 * elements for kind 4 and String elements for any other kind, and writes serialize the list as
 * given.
 */
package converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores a list column as a JSON array. The kind names the element type: 4 for ids (Long),
 * 5 for text (String).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListConverter implements PropertyConverter<List, String> {

    public final int kind;
    private final Gson gson = new Gson();

    public ListConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public List convertToEntityProperty(String databaseValue) {
        // Null or empty column text reads as an empty list instead of reaching Gson.
        if (databaseValue == null || databaseValue.isEmpty()) {
            return new ArrayList();
        }
        Type type = kind == 4
                ? new TypeToken<ArrayList<Long>>() { }.getType()
                : new TypeToken<ArrayList<String>>() { }.getType();
        List list = gson.fromJson(databaseValue, type);
        // Gson yields null for the JSON literal null, which also becomes an empty list.
        return list != null ? list : new ArrayList();
    }

    @Override
    public String convertToDatabaseValue(List entityProperty) {
        return gson.toJson(entityProperty);
    }
}
