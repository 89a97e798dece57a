/*
 * Holds one row read by readRestaurants. distance is in metres from the nearby query, and 0 from
 * the queries that select a literal 0 in its place.
 */
package za.co.bravavik.mydining.db;

/**
 * A restaurant; its distance is that of its nearest branch, where one was computed.
 */
public class Restaurant {

    long id;
    String name;
    String cuisine;
    double distance;

    public Restaurant(long id, String name, String cuisine, double distance) {
        this.id = id;
        this.name = name;
        this.cuisine = cuisine;
        this.distance = distance;
    }

    public long getId() {
        return (id);
    }

    public String getName() {
        return (name);
    }

    public String getCuisine() {
        return (cuisine);
    }

    public double getDistance() {
        return (distance);
    }
}
