/*
 * Adapts the platform location service to listeners written for the Baidu location SDK. start asks
 * every enabled provider for updates at most about once a second on the main looper. Each fix
 * becomes a BDLocation, filled with an address when the Geocoder finds one, and goes to every
 * registered listener. If the request throws SecurityException, listeners instead get one
 * BDLocation typed TypeCriteriaException. stop removes this listener from all providers, and
 * listeners can be registered before or after start.
 */
package net.duohuo.magapp.sqljl.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The device's location, handed to the location SDK's listeners as BDLocation, its address from the platform's
 * Geocoder when it has one; without the permission they get a failed location (TypeCriteriaException).
 */
public class LocationManager implements LocationListener {
    private final android.location.LocationManager manager;
    public final Geocoder geocoder;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    public LocationManager(Context context) {
        manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Addresses are requested in Locale.CHINA, so the locality and street names follow that
        // locale.
        geocoder = new Geocoder(context, Locale.CHINA);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        // Duplicates are ignored, so a listener registered twice is still called once per fix.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    @SuppressLint("MissingPermission")
    public void start() {
        try {
            // getProviders(true) lists only enabled providers; if none is enabled, nothing is
            // requested, nothing fails and the listeners hear nothing.
            for (String provider : manager.getProviders(true)) {
                // A minimum time of 1000 ms and a minimum distance of 0 metres; the main looper
                // makes onLocationChanged, and so every listener, run on the main thread.
                manager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            BDLocation failed = new BDLocation();
            failed.locType = BDLocation.TypeCriteriaException;
            deliver(failed);
        }
    }

    public void stop() {
        manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        BDLocation bdLocation = new BDLocation();
        // Only the GPS provider is reported as GPS; every other provider name, such as network or
        // passive, is reported as a network fix.
        bdLocation.locType = android.location.LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        // The fix's epoch milliseconds become local wall-clock text, for example "2020-05-01
        // 08:30:00".
        bdLocation.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(location.getTime()));
        bdLocation.latitude = location.getLatitude();
        bdLocation.longitude = location.getLongitude();
        // The platform accuracy, in metres, is used as the fix radius.
        bdLocation.radius = location.getAccuracy();
        bdLocation.hasAltitude = location.hasAltitude();
        bdLocation.altitude = location.getAltitude();
        bdLocation.speed = location.getSpeed();
        bdLocation.direction = location.getBearing();
        try {
            // At most one address is asked for; on an IOException or an empty list the address
            // fields stay unset and the fix is still delivered.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                bdLocation.city = address.getLocality();
                bdLocation.district = address.getSubLocality();
                bdLocation.street = address.getThoroughfare();
                bdLocation.addrStr = address.getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        deliver(bdLocation);
    }

    private void deliver(BDLocation location) {
        // Iterating over a copy lets a listener unregister itself, or register another, inside its
        // callback without breaking the loop.
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
