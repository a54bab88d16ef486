// The host's side of a run under Robolectric, for the start command and the tests: starts the backend
// replacement, points the app's service setting at it, gives the device a network, location permission and
// a location, and follows the app's own activities from its launcher as a user's taps would start them.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Date;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;

import localbackend.Backend;

public final class AppHost {

    /** The signed-in user's token, as the backend replacement's data knows it. */
    public static final String USER_TOKEN = "local-user-token";

    private static Backend backend;

    private AppHost() {
    }

    /** The backend replacement, started once for the whole run. */
    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start(0);
            refuseTls();
        }
        return backend;
    }

    /**
     * The backend replacement serves no TLS, while the app asks for its images as https://localhost:PORT/...: such
     * a request fails at once, as at a server that refuses the handshake, instead of after the image loader's read
     * timeout (2.5 s each). Other hosts keep the JVM's TLS.
     */
    private static void refuseTls() {
        SSLSocketFactory tls = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {
            private Socket refuse() throws SSLHandshakeException {
                throw new SSLHandshakeException("the local backend serves no TLS");
            }

            @Override
            public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
                if (!"localhost".equals(host)) return tls.createSocket(s, host, port, autoClose);
                s.close();
                return refuse();
            }

            @Override
            public Socket createSocket(String host, int port) throws IOException {
                return "localhost".equals(host) ? refuse() : tls.createSocket(host, port);
            }

            @Override
            public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException {
                return "localhost".equals(host) ? refuse() : tls.createSocket(host, port, local, localPort);
            }

            @Override
            public Socket createSocket(InetAddress host, int port) throws IOException {
                return host.isLoopbackAddress() ? refuse() : tls.createSocket(host, port);
            }

            @Override
            public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) throws IOException {
                return host.isLoopbackAddress() ? refuse() : tls.createSocket(host, port, local, localPort);
            }

            @Override
            public String[] getDefaultCipherSuites() {
                return tls.getDefaultCipherSuites();
            }

            @Override
            public String[] getSupportedCipherSuites() {
                return tls.getSupportedCipherSuites();
            }
        });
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
        // a browser, for web pages the app opens outside itself (the Auth0 sign-in page)
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService"); // no Custom Tabs
        return app;
    }

    /** Stores a session as the app does after a sign-in: the credentials JSON with the user's token. */
    public static void signIn() {
        signIn(USER_TOKEN);
    }

    /** The same with another user's token of the backend's data (users.jsonc). */
    public static void signIn(String token) {
        Credentials credentials = new Credentials("id-token", token, "Bearer", null,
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
