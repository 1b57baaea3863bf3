/*
 * Converts a list of Custom_field_value to a JSON string and back with Gson, so the list can be
 * stored in a single TEXT column.
 */
package online.draderio.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import online.draderio.custom_fields.Custom_field_value;

/**
 * Converter to convert object from ArrayList of {@link Custom_field_value} to string format for database
 */

public class CustomFieldValueConverter {
    private Gson gson = new Gson();

    public ArrayList<Custom_field_value> stringToCustom_field_valueList(String data) {

        // The anonymous TypeToken subclass keeps the element type, so Gson builds
        // Custom_field_value objects rather than generic maps.
        Type listType = new TypeToken<ArrayList<Custom_field_value>>() {
        }.getType();

        return gson.fromJson(data, listType);
    }

    public String custom_field_valueListToString(ArrayList<Custom_field_value> values) {
        return gson.toJson(values);
    }

}
