// Host stand-in for the Android side of Retrofit's platform under Robolectric: Retrofit takes its Android
// platform only on a VM named "Dalvik", so on this JVM the callbacks of enqueued calls would run on OkHttp's
// threads; as on a phone, they are delivered on the main looper. Loaded through robolectric.properties.
package host;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
