/*
 * Reads and writes the app's stored settings and user data in one private SharedPreferences file,
 * each value under its own string key. Every setter uses apply, so the disk write happens in the
 * background while a getter called right afterwards already sees the new value. Getters supply a
 * default when a key is absent: null for most strings, "en" for the language, "" for the product
 * ids, true for first launch, false for the other flags and 0 for the cart size.
 */
package online.draderio.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and user data, one SharedPreferences key a value.
 */
public class AppPreference {

    /**
     * Every instance opens this same file, so values written through one instance are read back
     * through any other.
     */
    private static final String PREFERENCE_NAME = "draderio_preference";
    private static final String FCM_TOKEN = "fcm_token";
    private static final String DEVICE_ID = "device_id";
    private static final String SELECTED_LANGUAGE = "selected_language";
    private static final String FIRST_TIME_LAUNCH = "first_time_launch";
    private static final String IMAGE_SIZE = "image_size";
    private static final String BIG_IMAGE_SIZE = "big_image_size";
    private static final String USER_ID = "user_id";
    private static final String LOGIN_SKIP = "login_skip";
    /**
     * Read by isCustomFiled; SignUpActivity builds no custom-field views while it is false.
     */
    private static final String CUSTOM_FIELD = "custom_field";
    private static final String IS_LANGUAGE_SELECTED = "is_language_selected";
    private static final String NAME = "name";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String PINCODE = "pincode";
    private static final String DELIVERY_ADDRESS = "delivery_address";
    private static final String LOCALITY = "locality";
    private static final String SUB_LOCALITY = "sub_locality";
    /**
     * Coordinates are kept as text, like every value here except the flags and the cart size.
     */
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String IS_LOCATION_SELECTED = "is_location_selected";
    private static final String GUEST_MOBILE = "guest_mobile";
    private static final String CART_SIZE = "cart_size";
    private static final String ALL_PRODUCT_ID = "all_product_id";

    /**
     * One handle per instance; each setter opens its own editor on it.
     */
    private final SharedPreferences preferences;

    public AppPreference(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * SharedPreferences treats a null value as a removal, so afterwards the getter returns its
     * default: setSelectedLanguage(null) then getSelectedLanguage() gives "en".
     */
    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Booleans are stored as booleans, so their getters must read them with getBoolean.
     */
    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getFCMToken() {
        return preferences.getString(FCM_TOKEN, null);
    }

    public void setFCMToken(String token) {
        put(FCM_TOKEN, token);
    }

    public String getDeviceId() {
        return preferences.getString(DEVICE_ID, null);
    }

    public void setDeviceId(String deviceId) {
        put(DEVICE_ID, deviceId);
    }

    public String getSelectedLanguage() {
        // "en" until a language has been saved.
        return preferences.getString(SELECTED_LANGUAGE, "en");
    }

    public void setSelectedLanguage(String language) {
        put(SELECTED_LANGUAGE, language);
    }

    public boolean isFirstTimeLaunch() {
        // true until setFirstTimeLaunch(false) is stored.
        return preferences.getBoolean(FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean firstTimeLaunch) {
        put(FIRST_TIME_LAUNCH, firstTimeLaunch);
    }

    public String getSetImageSize() {
        return preferences.getString(IMAGE_SIZE, null);
    }

    public void setSetImageSize(String size) {
        put(IMAGE_SIZE, size);
    }

    public String getSetBigImageSize() {
        return preferences.getString(BIG_IMAGE_SIZE, null);
    }

    public void setSetBigImageSize(String size) {
        put(BIG_IMAGE_SIZE, size);
    }

    public String getUserid() {
        return preferences.getString(USER_ID, null);
    }

    public void setUserId(String userId) {
        put(USER_ID, userId);
    }

    public boolean getLoginSkip() {
        return preferences.getBoolean(LOGIN_SKIP, false);
    }

    public void setLoginSkip(boolean skip) {
        put(LOGIN_SKIP, skip);
    }

    /**
     * false when nothing has been stored under this key.
     */
    public boolean isCustomFiled() {
        return preferences.getBoolean(CUSTOM_FIELD, false);
    }

    public void setCustomField(boolean customField) {
        put(CUSTOM_FIELD, customField);
    }

    public boolean getIsLanguageSelected() {
        return preferences.getBoolean(IS_LANGUAGE_SELECTED, false);
    }

    public void setIsLanguageSelected(boolean selected) {
        put(IS_LANGUAGE_SELECTED, selected);
    }

    public String getName() {
        return preferences.getString(NAME, null);
    }

    public void setName(String name) {
        put(NAME, name);
    }

    public void setUsername(String username) {
        put(USERNAME, username);
    }

    public void setPassword(String password) {
        put(PASSWORD, password);
    }

    public void setPincode(String pincode) {
        put(PINCODE, pincode);
    }

    public void setDeliveryAddress(String address) {
        put(DELIVERY_ADDRESS, address);
    }

    public void setLocality(String locality) {
        put(LOCALITY, locality);
    }

    public void setSubLocality(String subLocality) {
        put(SUB_LOCALITY, subLocality);
    }

    public void setLatitude(String latitude) {
        put(LATITUDE, latitude);
    }

    public void setLongitude(String longitude) {
        put(LONGITUDE, longitude);
    }

    public void setIsLocationSelected(boolean selected) {
        put(IS_LOCATION_SELECTED, selected);
    }

    public void setGuestMobile(String mobile) {
        put(GUEST_MOBILE, mobile);
    }

    /**
     * Stored as an int, outside the String and boolean put helpers.
     */
    public void setSetCartSize(int size) {
        preferences.edit().putInt(CART_SIZE, size).apply();
    }

    public String getAllProductId() {
        // "" rather than null when no product ids have been saved.
        return preferences.getString(ALL_PRODUCT_ID, "");
    }

    public int getSetCartSize() {
        // 0 until a cart size is saved.
        return preferences.getInt(CART_SIZE, 0);
    }

    public String getPincode() {
        // null until a pincode is saved; SignUpActivity forwards this value as PINCODE.
        return preferences.getString(PINCODE, null);
    }

    public void setAllProductId(String allProductId) {
        put(ALL_PRODUCT_ID, allProductId);
    }

    public String getDeliveryAddress() {
        return preferences.getString(DELIVERY_ADDRESS, null);
    }
}
