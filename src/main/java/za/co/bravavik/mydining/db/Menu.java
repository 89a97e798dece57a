/*
 * Groups dishes by category as they are added, keeping categories in the order they were first
 * added through a LinkedHashMap.
 */
package za.co.bravavik.mydining.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One restaurant's menu: its categories in the order they were added, each with its dishes.
 */
public class Menu {

    public static class Dish {
        String name;
        double cost;

        public Dish(String name, double cost) {
            this.name = name;
            this.cost = cost;
        }

        public String getName() {
            return (name);
        }

        public double getCost() {
            return (cost);
        }
    }

    LinkedHashMap<String, List<Dish>> categories = new LinkedHashMap<String, List<Dish>>();

    /**
     * A category is created with its first dish. Adding Starters, Mains, then Starters again gives
     * categories [Starters, Mains].
     */
    public void addDish(String category, String name, double cost) {
        if (!categories.containsKey(category)) {
            categories.put(category, new ArrayList<Dish>());
        }
        categories.get(category).add(new Dish(name, cost));
    }

    public List<String> getCategories() {
        // Returns a copy, so changing it does not change the menu.
        return new ArrayList<String>(categories.keySet());
    }

    public List<Dish> getDishes(String category) {
        // Returns the stored list itself, or null for a category that was never added.
        return categories.get(category);
    }
}
