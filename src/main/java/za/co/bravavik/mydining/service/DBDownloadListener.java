/*
 * Callbacks for database download progress messages and final success.
 */
package za.co.bravavik.mydining.service;

public interface DBDownloadListener {
    public void databaseDownloadStatusUpdated(String updateMessage);
    public void databaseRetrieved(boolean success);
}
