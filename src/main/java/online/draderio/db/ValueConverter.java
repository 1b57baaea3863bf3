package online.draderio.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Converter of a custom field's values (an ArrayList of String) to and from their text in the
 * database, as {@link CustomFieldValueConverter} does for its choices.
 */
public class ValueConverter {
    private Gson gson = new Gson();

    public ArrayList<String> stringToValueList(String data) {
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(data, listType);
    }

    public String valueListToString(ArrayList<String> values) {
        return gson.toJson(values);
    }
}
