/*
 * Holds one branch as read from the branch table, with fields in the order of its constructor. It
 * carries no id, restaurant link or distance.
 */
package za.co.bravavik.mydining.db;

/**
 * One branch of a restaurant: its name, province, address and position.
 */
public class Branch {

    /**
     * The fields are package-private and have getters only; nothing in this class changes them
     * after construction.
     */
    String name;
    String province;
    String address;
    double latitude;
    double longitude;

    public Branch(String name, String province, String address, double latitude,
            double longitude) {
        this.name = name;
        this.province = province;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return (name);
    }

    public String getProvince() {
        return (province);
    }

    public String getAddress() {
        return (address);
    }

    public double getLatitude() {
        return (latitude);
    }

    public double getLongitude() {
        return (longitude);
    }
}
