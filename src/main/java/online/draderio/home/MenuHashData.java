/*
 * Builds fixed menu data: three string lists stored under the keys Profile, About Us and Other.
 */
package online.draderio.home;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuHashData {

    /**
     * Returns a new HashMap with new ArrayLists on every call, so one caller's changes never reach
     * another. HashMap keeps no insertion order, so iterating its keys need not give Other, About
     * Us, Profile.
     */
    public static HashMap<String, List<String>> getData() {
        HashMap<String, List<String>> menuData = new HashMap<>();
        List<String> userProfile = new ArrayList<String>();
        List<String> otherData = new ArrayList<String>();
        List<String> aboutActivity = new ArrayList<String>();
        userProfile.add("Wallet");
        userProfile.add("Order");
        userProfile.add("Reward Points");
        userProfile.add("Delivery Address");
        userProfile.add("Wishlist");
        aboutActivity.add("Brazil");
        aboutActivity.add("Spain");
        aboutActivity.add("Germany");
        aboutActivity.add("Netherlands");
        aboutActivity.add("Italy");
        otherData.add("United States");
        otherData.add("Spain");
        otherData.add("Argentina");
        otherData.add("France");
        otherData.add("Russia");
        menuData.put("Other", otherData);
        menuData.put("About Us", aboutActivity);
        menuData.put("Profile", userProfile);
        return menuData;
    }
}
