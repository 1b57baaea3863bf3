package online.draderio.custom_fields;

/**
 * Pojo class to assign values before making custom field request
 */
public class CustomFieldRequestPojo {
}
