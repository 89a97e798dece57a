/*
 * Declares the calls used to fetch a restaurant's branches, details and menu, and to pass a branch
 * sort order as text.
 */
package za.co.bravavik.mydining;

import java.util.List;

import za.co.bravavik.mydining.db.Branch;
import za.co.bravavik.mydining.db.Menu;
import za.co.bravavik.mydining.db.Restaurant;

public interface RestaurantDataSupplier {
	List<Branch> requestRestaurantBranches();
	void setBranchSortOrder(String sortOrder);
	Restaurant requestRestaurantDetails();
	Menu requestRestaurantMenu();
}
