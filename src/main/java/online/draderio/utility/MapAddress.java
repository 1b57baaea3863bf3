/*
 * Holds one fixed lookup result for a point: a status code, the address text, city, sub-locality
 * and pincode, with the coordinates that were asked about. Only code in its own package can build
 * one; AddressUtility gives status 3 with every text part null.
 */
package online.draderio.utility;

/**
 * An address found for a point by AddressUtility. Status 1: found; 3: nothing found there.
 */
public class MapAddress {

    private final int status;
    private final String completeAddress;
    private final String city;
    private final String address2;
    private final String pincode;
    private final double latitude;
    private final double longitude;

    /**
     * With status 1 the pincode can still be null when none of the addresses found had one.
     */
    MapAddress(int status, String completeAddress, String city, String address2, String pincode,
               double latitude, double longitude) {
        this.status = status;
        this.completeAddress = completeAddress;
        this.city = city;
        this.address2 = address2;
        this.pincode = pincode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getStatus() {
        return status;
    }

    /** The whole address, its parts separated by commas. */
    public String getCompleteAddress() {
        return completeAddress;
    }

    public String getCity() {
        return city;
    }

    /** The sub-locality. */
    public String getAddress2() {
        return address2;
    }

    public String getPincode() {
        return pincode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
