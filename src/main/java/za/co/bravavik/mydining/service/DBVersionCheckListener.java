/*
 * Callbacks reporting a database version check's progress, up-to-date result, or outdated
 * versions.
 */
package za.co.bravavik.mydining.service;

public interface DBVersionCheckListener {
    public void databaseStatusUpdated(String updateMessage);
    public void databaseUpToDate();
    public void databaseOutdated(String curVer, String retVer);
}
