// Host stand-in for Play services' advertising id under Robolectric (an ad service, not rebuilt here): answers
// as a device whose user limits ad tracking, with the zeroed id. Loaded through src/test/resources/robolectric.properties.
package host;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdvertisingIdClient.class)
public class ShadowAdvertisingIdClient {

    @Implementation
    protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        return new AdvertisingIdClient.Info("00000000-0000-0000-0000-000000000000", true);
    }
}
