package za.co.bravavik.mydining.db;

/**
 * One branch of a restaurant, with its distance in metres from the last known location.
 */
public class Branch {

    String name;
    String province;
    String address;
    double latitude;
    double longitude;
    double distance;

    public Branch(String name, String province, String address, double latitude,
            double longitude, double distance) {
        this.name = name;
        this.province = province;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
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

    public double getDistance() {
        return (distance);
    }
}
