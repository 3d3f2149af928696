/*
 * Requests the device location through the fused location provider and sends every fix through the
 * same two steps. First the latitude and longitude are saved to AppPrefs as strings. Then
 * GoogleAddressServices is started with the Location as an intent extra. requestLocation builds
 * one shared client, callback and request on first use. It then registers for periodic updates
 * and, when an activity is current, also asks for the last known location.
 */
package com.brarano.app.location;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.brarano.app.core.MeowApp;
import com.brarano.app.ui.PageRouter;
import com.brarano.app.util.AppPrefs;
import com.brarano.app.service.GoogleAddressServices;

public class LocationHelper {

    private static FusedLocationProviderClient locationClient;
    private static LocationCallback locationCallback;
    private static LocationRequest locationRequest;

    public static void requestLocation() {
        initLocationClient();
        // Either fine or coarse permission is enough; with neither granted, the call returns
        // without registering updates or reading a last location.
        if (androidx.core.content.ContextCompat.checkSelfPermission(MeowApp.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                androidx.core.content.ContextCompat.checkSelfPermission(MeowApp.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            // The last-location listener is bound to the current activity, so this lookup is
            // skipped when no activity is current; periodic updates are still registered above.
            if (PageRouter.getInstance().getCurrentActivity() != null) {
                locationClient.getLastLocation().addOnSuccessListener(PageRouter.getInstance().getCurrentActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            AppPrefs.setLatitude(location.getLatitude() + "");
                            AppPrefs.setLongitude(location.getLongitude() + "");
                            uploadLocation(location);
                        }
                    }
                });
            }
        }
    }

    private static void initLocationClient() {
        // Only the client is tested because the callback and request are set in the same block, so
        // they are non-null whenever the client is.
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(MeowApp.getInstance());
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    // A single result can carry several locations; each one is stored in turn and
                    // each starts its own service call, so the last one processed is what remains
                    // in AppPrefs.
                    for (Location location : locationResult.getLocations()) {
                        AppPrefs.setLatitude(location.getLatitude() + "");
                        AppPrefs.setLongitude(location.getLongitude() + "");
                        uploadLocation(location);
                    }
                }
            };
            locationRequest = LocationRequest.create();
            // 60 * 30 * 1000 ms is 1,800,000 ms, a 30-minute update interval.
            locationRequest.setInterval(60 * 30 * 1000);
            locationRequest.setInterval(60 * 30 * 1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
    }

    private static void uploadLocation(Location location) {
        Intent intent = new Intent(MeowApp.getInstance(), GoogleAddressServices.class);
        intent.putExtra("location", location);
        MeowApp.getInstance().startService(intent);
    }
}
