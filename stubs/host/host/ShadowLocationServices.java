// Host stand-in for Play services' fused location and location settings under Robolectric (not rebuilt here):
// the device's location is what Android's LocationManager last knows (GPS, else network), which a run sets
// with Robolectric's ShadowLocationManager, and the location settings are satisfied while the location is on.
// Loaded through src/test/resources/robolectric.properties.
package host;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return fusedClient(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return fusedClient(context);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        return settingsClient(activity);
    }

    @Implementation
    protected static SettingsClient getSettingsClient(Context context) {
        return settingsClient(context);
    }

    private static Location deviceLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    /** Answers getLastLocation, and hands each requested callback the device's location on its looper. */
    private static FusedLocationProviderClient fusedClient(Context context) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(
                FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class},
                (proxy, method, args) -> {
                    Location location = deviceLocation(context);
                    switch (method.getName()) {
                        case "getLastLocation":
                            return Tasks.forResult(location);
                        case "requestLocationUpdates":
                            if (location != null && args.length == 3 && args[1] instanceof LocationCallback) {
                                LocationCallback callback = (LocationCallback) args[1];
                                Looper looper = args[2] != null ? (Looper) args[2] : Looper.getMainLooper();
                                new Handler(looper).post(() -> callback.onLocationResult(
                                        LocationResult.create(Collections.singletonList(location))));
                            }
                            return Tasks.forResult(null);
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "FusedLocationProviderClient stand-in";
                        default:
                            return method.getReturnType() == Task.class ? Tasks.forResult(null) : null;
                    }
                });
    }

    /** The settings check passes while the device's location is on and fails while it is off. */
    private static SettingsClient settingsClient(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (SettingsClient) Proxy.newProxyInstance(
                SettingsClient.class.getClassLoader(),
                new Class<?>[] {SettingsClient.class},
                (proxy, method, args) -> !method.getName().equals("checkLocationSettings") ? null
                        : manager.isLocationEnabled() ? Tasks.forResult(new LocationSettingsResponse(
                                new LocationSettingsResult(Status.RESULT_SUCCESS, null)))
                        : Tasks.forException(new ApiException(new Status(
                                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, "Location is off"))));
    }
}
