/*
 * Extension helpers for views: alpha fades as RxJava Completables, Glide image loading into
 * ImageViews, and small layout queries. A fade starts only when its Completable is subscribed, so
 * chaining with andThen plays the animations one after another. The animated image and text
 * helpers fade out, swap the content inside a CompletableSource, then fade back in. Layout helpers
 * list children, read screen position, find ancestors and suspend until the next layout pass.
 */
package com.rallatix.utils.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.rallatix.R
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.CompletableSubject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * View + Animation
 */

const val FADE_DURATION = 400L

fun View.fadeIn(duration: Long = 500L): Completable {
    return fade(duration, 1f)
}

fun View.fadeOut(duration: Long = 500L): Completable {
    return fade(duration, 0f)
}

/**
 * Splits the total evenly, e.g. 400 ms gives a 200 ms fade-out then a 200 ms fade-in; integer
 * division drops an odd millisecond. The caller owns the returned Disposable.
 */
fun View.fadeOutFadeIn(duration: Long = FADE_DURATION): Disposable {
    val dur = duration / 2
    return fadeOut(dur)
        .andThen(fadeIn(dur))
        .subscribe()
}



/**
 * Each call makes a fresh subject; doOnSubscribe delays the animation until subscription, and the
 * end action completes the subject, so later andThen steps wait until the target alpha is reached.
 */
private fun View.fade(duration: Long = 500L, alpha: Float): Completable {
    val animationSubject = CompletableSubject.create()
    return animationSubject.doOnSubscribe {
        ViewCompat.animate(this)
            .setDuration(duration)
            .alpha(alpha)
            .withEndAction {
                animationSubject.onComplete()
            }
    }
}

fun View.dim(duration: Long, alpha: Float): Disposable = fade(duration, alpha).subscribe()
fun View.showUp(duration: Long = 500L): Disposable = fadeIn(duration).subscribe()






fun ImageView.loadImage(context: Context, imageUrl: String, placeholder: Int) {

    Log.e("", "loadImage: called 22: " + imageUrl)
    // If the URL load fails, Glide runs the nested placeholder request into the same view.
    Glide
        .with(context)
        .load(imageUrl)
        .error(Glide.with(context).load(placeholder))
        .into(this)
}

fun ImageView.loadImageRounded(context: Context, imageUrl: String, placeholder: Int) {
    Glide
        .with(context)
        .load(imageUrl)
        .circleCrop()
        .error(Glide.with(context).load(placeholder))
        .into(this)
}

fun ImageView.loadImageRounded(context: Context, imageId: Int, placeholder: Int) {
    Glide
        .with(context)
        .load(imageId)
        .circleCrop()
        .error(Glide.with(context).load(placeholder))
        .into(this)
}





fun ImageView.loadImage(context: Context, imageId: Int, placeholder: Int) {
    Log.e("", "loadImage: called 11:" + imageId)
    Glide
        .with(context)
        .load(imageId)
        .error(Glide.with(context).load(placeholder))
        .into(this)
}

/**
 * Returns null when the view has no context. The CompletableSource only starts the asynchronous
 * Glide load and completes at once, so the 300 ms fade-in can begin before the image arrives.
 * Types other than String and Int load nothing but still fade back in.
 */
@SuppressLint("CheckResult")
fun ImageView.animatedImageLoad(image: Any, placeholder: Int = R.drawable.empty): Completable? {
    this.context ?: return null

    return fadeOut()
        .andThen(CompletableSource { observer ->
            when (image) {
                is String -> loadImage(this.context, image, placeholder)
                is Int -> loadImage(this.context, image, placeholder)
            }
            observer.onComplete()
        })
        .andThen(fadeIn(300))
}

@SuppressLint("CheckResult")
fun ImageView.animatedImageLoadRound(image: Any, placeholder: Int = R.drawable.empty): Completable? {
    this.context ?: return null

    return fadeOut()
        .andThen(CompletableSource { observer ->
            when (image) {
                is String -> loadImageRounded(this.context, image, placeholder)
                is Int -> loadImageRounded(this.context, image, placeholder)
            }
            observer.onComplete()
        })
        .andThen(fadeIn(300))
}

// Animate texts

fun TextView.animateTextChange(text: String?): Completable {
    // The text is swapped while the view is transparent, between two 200 ms fades; nothing runs
    // until the result is subscribed.
    return this.fadeOut(200).andThen(CompletableSource { observer ->
        this.text = text
        observer.onComplete()
    }).andThen(this.fadeIn(200))
}

fun ImageView.load(url: Any, successCallback: () -> Unit = {}, errorCallback: () -> Unit = {}) {
    this.context?.let {
        Glide
            .with(it)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                // Returning false from both callbacks lets Glide still update the target, so the
                // loaded or error drawable is shown after the callback runs.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    errorCallback()
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    successCallback()
                    return false
                }

            })
            .into(this)
    }
}


fun ViewGroup.getViews(): List<View> {
    return (0 until this.childCount).map { this.getChildAt(it) }
}

fun View.getAbsY(): Int {
    val xy = IntArray(2)
    // The array is filled with the x and y screen coordinates; index 1 is the top edge.
    this.getLocationOnScreen(xy)
    return xy[1]
}


/**
 * Suspends until the first layout change after this call; if no layout happens, the coroutine
 * stays suspended.
 */
suspend fun View.awaitNextLayout() = suspendCoroutine<Unit> { continuation ->
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // Removing the listener first means the continuation is resumed only once, since a
            // second resume would throw.
            view.removeOnLayoutChangeListener(this)
            continuation.resume(Unit)
        }
    })
}

/**
 * Checks this view first, then walks up the parents. Returns null if no ancestor has the id, or if
 * the first match is not a ViewGroup, without searching further up.
 */
fun View.findParentById(id: Int): ViewGroup? {
    return when (this.id == id) {
        true -> this as? ViewGroup
        false -> (this.parent as? View)?.findParentById(id)
    }
}

fun ImageView.setLocalImage(uri: Uri, applyCircle: Boolean = true) {
    // Disk caching is turned off for this Uri, while the memory cache still applies; with
    // applyCircle the image is circle-cropped.
    val request = Glide.with(this)
        .load(uri)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
    if(applyCircle)
        request.apply(RequestOptions.circleCropTransform()).into(this)
    else
        request.into(this)
}
