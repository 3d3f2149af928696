package com.brarano.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.brarano.app.data.AccountManager;
import com.brarano.app.log.ULog;
import com.brarano.app.util.AppPrefs;

import java.util.List;
import java.util.Locale;

/**
 * Turns the location handed in by LocationHelper (extra "location") into an address with the
 * system Geocoder, keeps it in AppPrefs (location) and reports the device position to the server.
 */
public class GoogleAddressServices extends IntentService {

    public GoogleAddressServices() {
        super("GoogleAddressServices");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Location location = intent.getParcelableExtra("location");
        if (location == null) {
            return;
        }
        AppPrefs.setLatitude(location.getLatitude() + "");
        AppPrefs.setLongitude(location.getLongitude() + "");
        if (Geocoder.isPresent()) {
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    String address = toText(addresses.get(0));
                    if (address.length() > 0) {
                        AppPrefs.setLocation(address);
                    }
                }
            } catch (Exception e) {
                ULog.log("reverse geocoding failed", e);
            }
        }
        AccountManager.getInstance().reportLocation();
    }

    /**
     * Locality, admin area and country, comma separated (the parts the address has).
     */
    private static String toText(Address address) {
        StringBuilder sb = new StringBuilder();
        String[] parts = {address.getLocality(), address.getAdminArea(), address.getCountryName()};
        for (String part : parts) {
            if (part != null && part.length() > 0) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
