package online.draderio.custom_fields;

import android.view.View;

import java.util.ArrayList;

/**
 * Holds what a form needs of one custom field it has drawn: its view, the field and the value
 * entered so far.
 */
public class CustomFieldDynamicView {

    private int viewId;
    private boolean required;
    private String viewType;
    private View customFieldView;
    private String custom_field_id;
    private String value;
    private ArrayList<Custom_field_value> custom_field_value;

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /**
     * Whether the value is a checkbox's list of checked ids, shaped like [...], which goes out as
     * a JSON array; any other value, typed text included, goes out as a string.
     */
    public boolean hasListValue() {
        return "checkbox".equals(viewType) && value.startsWith("[") && value.endsWith("]");
    }

    public void setCustomFieldView(View customFieldView) {
        this.customFieldView = customFieldView;
    }

    public String getCustom_field_id() {
        return custom_field_id;
    }

    public void setCustom_field_id(String custom_field_id) {
        this.custom_field_id = custom_field_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCustom_field_value(ArrayList<Custom_field_value> custom_field_value) {
        this.custom_field_value = custom_field_value;
    }
}
