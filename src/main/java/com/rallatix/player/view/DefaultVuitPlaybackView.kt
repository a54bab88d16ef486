/*
 * A FrameLayout that inflates the player layout and implements VuitPlaybackView. Playback commands
 * go to a lazily built DwidioPlaybackController. That controller's callbacks come back through
 * playerListener and change the spinner, the time bar, the pause control and the titles. Button
 * clicks are wired once at construction and routed to whatever listener is current, which defaults
 * to a no-op. Because the controller is created on first use, isFromLive(...) only counts if
 * called before any command, share click or loading callback reaches it.
 */
package com.rallatix.player.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SubtitleView
import com.rallatix.R
import com.rallatix.player.DefaultDwidioPlaybackController
import com.rallatix.player.DwidioMediaSource
import com.rallatix.player.DwidioPlaybackController
import com.rallatix.player.VuitPlaybackSession
import com.rallatix.utils.extensions.playbackSubtitle
import com.rallatix.utils.extensions.playbackTitle

class DefaultVuitPlaybackView constructor(
  context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), VuitPlaybackView {

  companion object {
    const val TAG = "DefaultVuitPlaybackView"
  }

  /**
   * Read only once, when the controller lazy is first initialized; later changes are not passed
   * on.
   */
  private var isFromLive = false

  fun play(mediaSource: DwidioMediaSource) {
    Log.e(TAG, "play: called $mediaSource")
    controller.play(mediaSource, "fun play")
  }

  fun startCaptions() {
    controller.startCaptionPlayback()
  }

  fun stopCaptions() {
    controller.stopCaptionPlayback()
  }

  fun pause(withRelease: Boolean = true) {
    controller.pause(withRelease)
  }

  fun resume() {
    controller.resume()
  }

  fun destroy() {
    controller.destroy()
  }

  fun resetSession() {
    controller.finishSessionSilent()
  }

  /**
   * Must run before the first play, pause, resume, caption or session call, since any of these
   * creates the controller with the flag's current value.
   */
  fun isFromLive(isFromLive: Boolean) {
    this@DefaultVuitPlaybackView.isFromLive = isFromLive
  }


  /**
   * A no-op default lets callbacks and clicks fire with no null checks; removeListener swaps in a
   * fresh no-op rather than null.
   */
  var listener: VuitPlaybackView.Listener = object : VuitPlaybackView.Listener {}
  /**
   * Main-looper handler used by showError to run its delayed steps on the UI thread.
   */
  private val vHandler = Handler(Looper.getMainLooper())

  override fun setPlaybackListener(listener: VuitPlaybackView.Listener) {
    this.listener = listener
  }

  override fun removeListener() {
    listener = object : VuitPlaybackView.Listener {}
  }

  /**
   * Bridge from controller events: completion, error and session events go to the outer listener,
   * while playing, loading and live changes drive this view's own widgets.
   */
  private val playerListener = object : DwidioPlaybackController.Listener{
    override fun onContentComplete() {
      listener.onContentComplete()
    }
    override fun onContentError(msg: String) {
      listener.onContentError(msg)
    }

    // Title and subtitle are refreshed from the session's media on every session event, falling
    // back to an empty string when any link is null, before the listener is told.
    override fun onSessionEvent(session: VuitPlaybackSession) {
      setTitle(session.mediaSource?.media?.playbackTitle ?: "")
      setSubtitle(session.mediaSource?.media?.playbackSubtitle ?: "")
      listener.onSessionEvent(session)
    }

    // Only a true value acts; a false one leaves the spinner to the loading callback.
    override fun onIsPlayingChanged(isPlaying: Boolean) {
      if (isPlaying) hideProgress()
    }

    override fun onIsContentPlayingChanged(isPlaying: Boolean) {
      if (isPlaying) hideProgress()
    }

    override fun onIsAdPlayingChanged(isPlaying: Boolean) {
      if (isPlaying) hideProgress()
    }

    // Spinner shows only while loading with nothing playing, e.g. initial buffering; loading while
    // already playing, or any loading=false, hides it.
    override fun onIsLoadingChanged(isLoading: Boolean) {
      if (isLoading && !controller.isPlaying()) showProgress()
      else hideProgress()
    }

    // Live content hides the pause control and the whole time bar; non-live restores both.
    override fun onIsLiveChanged(isLive: Boolean) {
      if(isLive) {
        disablePauseControl()
        hideTimeBar()
      } else {
        enablePauseControl()
        showTimeBar()
      }
    }
  }

  /**
   * Receives this view as its display target plus playerListener, so the controller and the view
   * call each other.
   */
  private val controller: DwidioPlaybackController by lazy {
    DefaultDwidioPlaybackController(context, this, playerListener, isFromLive)
  }

  /**
   * Delegates with null attrs and defStyleAttr 0, matching the other secondary constructor.
   */
  constructor(context: Context): this(context, null)

  constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)


  /**
   * View lookups resolve on first access and depend on the layout inflated in init.
   */
  val upNextCountDown: TextView by lazy { findViewById(R.id.upNextCountDown) }
  val upNextTitle: TextView by lazy { findViewById(R.id.upNextTitle) }
  val watchNowButton: Button by lazy { findViewById(R.id.watchNowButton) }
  val upNextView: ConstraintLayout by lazy { findViewById(R.id.upNextView) }
  val playerView: PlayerView by lazy { findViewById(R.id.playerView) }
  override fun getAdViewGroup(): ViewGroup = playerView
  val exo_subtitles: SubtitleView by lazy { findViewById(R.id.exo_subtitles) }
  override val textOutput: SubtitleView
    get() = exo_subtitles
  /**
   * ContentLoadingProgressBar debounces show and hide, so brief loading toggles may never flash
   * the spinner.
   */
  val progressBar: ContentLoadingProgressBar by lazy { findViewById(R.id.progressBar) }
  override fun showProgress() {
    progressBar?.show()
  }
  override fun hideProgress() {
    progressBar?.hide()
  }
  val exitButton: ImageButton by lazy { findViewById(R.id.exitButton) }
  val fullscreenButton: ImageButton by lazy { findViewById(R.id.fullscreenButton) }
  val exitFullscreenButton: ImageButton by lazy { findViewById(R.id.exitFullscreenButton) }
  val captionsButton: ImageButton by lazy { findViewById(R.id.captionsButton) }
  override fun enableCaptionControls() {
  }
  override fun disableCaptionControls() {
  }
  /**
   * Unselected tints the icon gray via SRC_IN; selected clears the filter to restore the
   * drawable's own colors.
   */
  override fun setCaptionButtonSelected(isSelected: Boolean) {
    if (!isSelected) captionsButton?.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
    else captionsButton?.colorFilter = null
  }

  val shareButton: ImageButton by lazy { findViewById(R.id.shareButton) }
  val contentTitleView: TextView by lazy { findViewById(R.id.contentTitleView) }
  val contentSubtitleView: TextView by lazy { findViewById(R.id.contentSubtitleView) }
  val playerOverlay: ImageView by lazy { findViewById(R.id.playerOverlay) }
  val exo_overlay: FrameLayout by lazy { findViewById(R.id.exo_overlay) }
  val pauseControlContainer: FrameLayout by lazy { findViewById(R.id.pauseControlContainer) }
  val fullscreenControls: FrameLayout by lazy { findViewById(R.id.fullscreenControls) }
  val titleContainer: LinearLayout by lazy { findViewById(R.id.titleContainer) }
  val exo_duration: TextView by lazy { findViewById(R.id.exo_duration) }
  val exo_position: TextView by lazy { findViewById(R.id.exo_position) }
  val exo_progress: DefaultTimeBar by lazy { findViewById(R.id.exo_progress) }

  /**
   * Inflation must come before setUpControls because every lookup there goes through findViewById;
   * in the layout editor, wiring is skipped.
   */
  init {
    LayoutInflater.from(context).inflate(R.layout.dwidio_player_view, this)
    if (!isInEditMode) setUpControls()
  }

  private fun setUpControls() {
    // Captions are white text with transparent background and window, a raised black edge, and the
    // default typeface.
    exo_subtitles?.let {
      val captionStyle = CaptionStyleCompat(
        Color.WHITE,
        Color.TRANSPARENT,
        Color.TRANSPARENT,
        CaptionStyleCompat.EDGE_TYPE_RAISED,
        Color.BLACK,
        Typeface.DEFAULT
      )
      it.setStyle(captionStyle)
    }
    // Raises the spinner above sibling views in its parent so it draws on top.
    progressBar?.bringToFront()
    exitButton?.setOnClickListener {
      listener.onExitButtonClicked()
    }
    fullscreenButton?.setOnClickListener {
      listener.onIsFullscreenRequestedChanged(true)
    }
    exitFullscreenButton?.setOnClickListener {
      listener.onIsFullscreenRequestedChanged(false)
    }
    captionsButton?.setOnClickListener {
      listener.onCaptionButtonClick()
    }
    // Passes the current session's media source, which may be null; this access also creates the
    // controller if nothing has yet.
    shareButton?.setOnClickListener {
      listener.onShareButtonClick(controller.session?.mediaSource)
    }
  }

  override fun onPause() {
    playerView?.onPause()
  }
  override fun onResume() {
    playerView?.onResume()
  }
  override fun setPlayer(player: ExoPlayer?) {
    playerView.player = player
  }
  override fun releasePlayer() {
    playerView?.player = null
  }

  /**
   * Pause control hides at once; after 100 ms the controller is hidden with auto-show off, then
   * after another 100 ms the error text is set, about 200 ms in total.
   */
  override fun showError(msg: String) {
    disablePauseControl()
    vHandler.postDelayed({
      playerView?.setControllerAutoShow(false)
      playerView?.hideController()
      vHandler.postDelayed({
        playerView?.setCustomErrorMessage(msg)
      }, 100)
    }, 100)
  }
  override fun setTitle(title: String) { contentTitleView.text = title }
  override fun setSubtitle(subtitle: String) { contentSubtitleView.text = subtitle }
  /**
   * Glide loads the URL asynchronously into the overlay image, tied to this view's context.
   */
  override fun setOverlayImage(imageUrl: String) {
    Glide.with(context)
      .load(imageUrl)
      .into(playerOverlay)
  }
  /**
   * Toggles the exo_overlay container rather than the playerOverlay image itself.
   */
  override fun showOverlay() {
    exo_overlay?.visibility = VISIBLE
  }
  override fun hideOverlay() {
    exo_overlay?.visibility = GONE
  }
  /**
   * Only turns auto-show back on; clickability and hide-on-touch that disableControls turned off
   * stay as they are.
   */
  override fun enableControls() {
    playerView?.setControllerAutoShow(true)
  }
  override fun disableControls() {
    playerView.hideController()
    playerView.setClickable(false)
    playerView.setControllerHideOnTouch(false)
    playerView.setControllerAutoShow(false)
  }
  override fun enablePauseControl() {
    pauseControlContainer?.visibility = VISIBLE
  }
  override fun disablePauseControl() {
    pauseControlContainer?.visibility = GONE
  }
  fun disableShareButton() {
    shareButton.visibility = View.GONE
  }
  fun enableShareButton() {
    shareButton.visibility = View.VISIBLE
  }
  fun showFullscreenControls() {
    fullscreenControls.visibility = VISIBLE
  }
  fun hideFullscreenControls() {
    fullscreenControls.visibility = GONE
  }
  /**
   * With isFullscreen=true, the enter button hides and the exit button and title show; with false,
   * this flips and the title is hidden.
   */
  override fun setFullscreenControls(isFullscreen: Boolean) {
    fullscreenButton.visibility = if(isFullscreen) GONE else VISIBLE
    exitFullscreenButton.visibility = if(isFullscreen) VISIBLE else GONE
    titleContainer.visibility = if(isFullscreen) VISIBLE else GONE
    Log.d("DwidioPlaybackView", "fullscreen")
  }
  /**
   * Duration, position and progress bar always change visibility together, here and in
   * hideTimeBar.
   */
  override fun showTimeBar() {
    exo_duration?.visibility = VISIBLE
    exo_position?.visibility = VISIBLE
    exo_progress?.visibility = VISIBLE
  }
  override fun hideTimeBar() {
    exo_duration?.visibility = GONE
    exo_position?.visibility = GONE
    exo_progress?.visibility = GONE
  }
}
