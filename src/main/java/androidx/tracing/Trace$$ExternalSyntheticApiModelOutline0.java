/*
 * Static helpers that each wrap one Android platform call: building objects for audio focus, media
 * capabilities, remote session users and codec encryption patterns, applying a Function, and
 * writing fields of BitmapFactory.Options. The methods share no state and need no call order.
 */
package androidx.tracing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.ApplicationMediaCapabilities;
import android.media.AudioFocusRequest;
import android.media.MediaCodec;
import android.media.session.MediaSessionManager;

import java.util.function.Function;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static AudioFocusRequest.Builder m(int gainType) {
        return new AudioFocusRequest.Builder(gainType);
    }

    public static ApplicationMediaCapabilities.Builder m() {
        return new ApplicationMediaCapabilities.Builder();
    }

    /**
     * Passes obj to function.apply and returns its result as is; a null function throws
     * NullPointerException.
     */
    public static Object m(Function function, Object obj) {
        return function.apply(obj);
    }

    /**
     * Writes outConfig, which BitmapFactory fills during decoding, unlike the
     * inPreferredColorSpace request set below.
     */
    public static void m(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    public static void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

    public static void m_3() {
    }

    public static MediaSessionManager.RemoteUserInfo m(String packageName, int uid, int pid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, uid, pid);
    }

    /**
     * The two block counts go to the Pattern constructor in order, encrypted blocks first, then
     * skipped blocks.
     */
    public static MediaCodec.CryptoInfo.Pattern m(int encryptBlocks, int skipBlocks) {
        return new MediaCodec.CryptoInfo.Pattern(encryptBlocks, skipBlocks);
    }
}
