// The host's side of a run under Robolectric, for the start command and the tests: starts the backend
// replacement, points the app's service setting at it, gives the device a network, location permission and
// a location, and follows the app's own activities from its launcher as a user's taps would start them.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.auth0.android.result.Credentials;
import com.google.gson.Gson;
import com.rallatix.splash.ui.activity.SplashActivity;
import com.rallatix.utils.InjectorUtils;
import com.rallatix.utils.MyPreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.function.BooleanSupplier;

import localbackend.Backend;

public final class AppHost {

    /** The signed-in user's token, as the backend replacement's data knows it. */
    public static final String USER_TOKEN = "local-user-token";

    private static Backend backend;

    private AppHost() {
    }

    /** The backend replacement, started once for the whole run. */
    public static synchronized Backend backend() {
        if (backend == null) backend = Backend.start(0);
        return backend;
    }

    /** Points the app at the backend replacement and gives the device what a phone has. */
    public static Application device() {
        Application app = RuntimeEnvironment.getApplication();
        InjectorUtils.INSTANCE.provideSharedPreferences(app).edit()
                .putString("service_host", backend().baseUrl()).commit();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Springfield, the first market of the backend's data
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.80);
        location.setLongitude(-89.65);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        return app;
    }

    /** Stores a session as the app does after a sign-in: the credentials JSON with the user's token. */
    public static void signIn() {
        Credentials credentials = new Credentials("id-token", USER_TOKEN, "Bearer", null,
                new Date(System.currentTimeMillis() + 3_600_000L), "openid profile email");
        new MyPreferenceManager(RuntimeEnvironment.getApplication()).setAuthSuccessModel(new Gson().toJson(credentials));
    }

    /** Starts the app from its launcher and follows it through Splash into MainActivity. */
    public static Activity launch() {
        device();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return next(splash);
    }

    /** Runs the main looper and lets background work go on until the condition holds, or fails after 20 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one, and creates, starts and resumes it from its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent[] started = new Intent[1];
        waitFor("an activity started by " + from.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<T> type = (Class<T>) Class.forName(started[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
