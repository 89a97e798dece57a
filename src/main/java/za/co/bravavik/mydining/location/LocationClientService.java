/*
 * Watches the device's location through LocationManager and passes every fix to
 * LocationClientBinder, which clients reach by binding. Connection is the client side: it binds
 * for a listener, registers the listener with the binder when the service connects, and removes it
 * before unbinding. The first bind with BIND_AUTO_CREATE creates the service, and onDestroy stops
 * its LocationManager updates.
 */
package za.co.bravavik.mydining.location;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.maps.LocationSource;

/**
 * A bound service that feeds its one LocationClientBinder with the device's locations.
 */
public class LocationClientService extends Service implements LocationListener {

    LocationClientBinder binder = new LocationClientBinder();
    LocationManager locationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Uses only enabled providers and skips the passive one. Each provider's last known fix
        // seeds the binder, so a later provider's fix overwrites an earlier one's.
        for (String provider : locationManager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    binder.setLocation(last);
                }
                // Asks for updates at most once a minute, and only after a move of 50 metres.
                locationManager.requestLocationUpdates(provider, 60000, 50, this);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder, so all clients share its listeners and location.
        return (binder);
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        binder.setLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Binds this service for a listener, registers it with the binder on connection, and
     * unregisters and unbinds it again.
     */
    public static class Connection implements ServiceConnection {

        LocationSource.OnLocationChangedListener listener;
        LocationClientBinder binder;

        public Connection(LocationSource.OnLocationChangedListener listener) {
            this.listener = listener;
        }

        public void bind(Context context) {
            context.bindService(new Intent(context, LocationClientService.class), this,
                    Context.BIND_AUTO_CREATE);
        }

        public void unbind(Context context) {
            // Only a connected binder holds the listener. If the service never connected, only the
            // unbind is done.
            if (binder != null) {
                binder.removeLocationUpdateListener(listener);
                binder = null;
            }
            context.unbindService(this);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast works because onBind returns the binder object itself, within this process.
            binder = (LocationClientBinder) service;
            binder.addLocationUpdateListener(listener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is dropped, so a later unbind does not call the binder to remove
            // the listener.
            binder = null;
        }
    }
}
