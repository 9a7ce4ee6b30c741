/*
 * Shows an animated, full-screen splash that then either counts down to firstScreen_offScreen or
 * asks the user to continue through a dialog. onCreate picks the path. A stored preference flag
 * plus overlay permission starts a CountDownTimer; otherwise a non-cancelable dialog hands its
 * clicks to LinkClickListener and SplashPermissionClickListener. When the timer finishes with a
 * network connected, an app-open ad is loaded and navigation waits for the ad's close listener;
 * offline, navigation happens at once. onDestroy cancels the timer.
 */
package offscreen.video.background.camera.screens_offScreen

import android.annotation.SuppressLint
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import actions.LinkClickListener
import app.listeners.SplashPermissionClickListener
import app.listeners.SplashProgressRunnable
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import offscreen.video.background.camera.R
import offscreen.video.background.camera.ads.AdCloseListener
import offscreen.video.background.camera.ads.AdLoadCallbackWrapper
import offscreen.video.background.camera.ads.AdLoader
import settings.PrefsStore
import java.util.concurrent.TimeUnit

class appSplashScreen_offScreen : AppCompatActivity() {
    lateinit var progressBar: ProgressBar
    @JvmField
    var progress:Int = PROGRESS

    companion object {
        @JvmField
        val PROGRESS = 0
    }
    var progressText: TextView? = null
    var remainingSeconds: Long = 0
    /**
     * Total countdown length; with the 1000 ms interval below, onTick fires about once per second.
     */
    val timeoutMillis: Long = 3000 // 3 seconds
    var timer: CountDownTimer? = null
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    lateinit var prefs: PrefsStore
    lateinit var alertDialog: AlertDialog


    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.app_splash_screen_off_screen)
        progressBar = findViewById<View>(R.id.pBar) as ProgressBar
        progressText = findViewById<TextView>(R.id.tvpBar)
        progressBar.visibility = View.VISIBLE

        // Copied before the worker thread starts, so the runnable sees the bar's initial value.
        progress = progressBar.progress
        // Runs on a separate thread, not the UI thread, and is given this activity.
        Thread(SplashProgressRunnable(this)).start()

// initialize views
        val llLoader: LinearLayout = findViewById(R.id.idLoader)
        val splashImG = findViewById<ImageView>(R.id.splashImG)
        val splashTextt = findViewById<TextView>(R.id.splashTextt)

        // load animation
        val topAnim = AnimationUtils.loadAnimation(this, R.anim.animate_off_screen)

        // set animation to views
        splashImG.startAnimation(topAnim)
        splashTextt.startAnimation(topAnim)


        // Hide the system bars in sticky immersive mode
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        window.decorView.systemUiVisibility = flags

        // ---------permission granted view initialization -----------
        prefs = PrefsStore(this)

        // Both conditions are needed: the boolean stored under prefs.key (false when absent) and
        // overlay permission. Missing either leads to the dialog instead of the timer.
        if (PreferenceManager.getDefaultSharedPreferences(prefs.context).getBoolean(prefs.key, false) && Settings.canDrawOverlays(this)) {

            timer = object : CountDownTimer(timeoutMillis, 1000) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // toSeconds truncates, so +1 rounds up. For example, 2999 ms gives 2 + 1 = 3
                    // and 999 ms gives 0 + 1 = 1.
                    remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1
                    Log.d("task123", remainingSeconds.toString())
                }

                @SuppressLint("SetTextI18n")
                override fun onFinish() {
                    remainingSeconds = 0

                    // Connectivity is checked only once, when the countdown ends, not when the
                    // splash opens.
                    if (isNetworkConnected) {
                        // Invoked when the ad closes, so leaving the splash depends on the ad flow
                        // reaching this listener.
                        val closeListener = AdCloseListener {
                            val i = Intent(
                                this@appSplashScreen_offScreen,
                                firstScreen_offScreen::class.java
                            )
                            startActivity(i)
                            finish()
                        }
                        val adLoader = AdLoader()
                        val adRequest = AdRequest.Builder().build()
                        val adUnitId = getString(R.string.openad)
                        val loadCallback = AdLoadCallbackWrapper(
                            adLoader,
                            this@appSplashScreen_offScreen,
                            closeListener
                        )
                        // Loading is asynchronous; the outcome goes to loadCallback, which holds
                        // the close listener above.
                        AppOpenAd.load(this@appSplashScreen_offScreen, adUnitId, adRequest, loadCallback)
                    } else {
                        // Without a network, the ad is skipped and the next screen opens right
                        // away.
                        val i = Intent(
                            this@appSplashScreen_offScreen,
                            firstScreen_offScreen::class.java
                        )
                        startActivity(i)
                        finish()

                    }

                }
            }.start()
        } else {
            val builder = AlertDialog.Builder(
                this
            )
            builder.setCancelable(false)
            val v: View = getLayoutInflater().inflate(
                R.layout.dialog_prv_plc_off_screen,
                null
            )
            builder.setView(v)

            val link = v.findViewById<TextView>(R.id.linkTextView)
            val startTheButton = v.findViewById<TextView>(R.id.start)

            // The meaning of the 2 is defined inside LinkClickListener.
            link.setOnClickListener(LinkClickListener(2, this@appSplashScreen_offScreen))

            startTheButton.setOnClickListener(
                SplashPermissionClickListener(
                    this@appSplashScreen_offScreen
                )
            )
            alertDialog = builder.create()
            alertDialog.cancel()
            // Together with the builder setting, back presses and outside taps do not dismiss the
            // dialog, so only its two click listeners can act.
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
    }

    // A splash left before the 3 s are over opens nothing.
    override fun onDestroy() {
        // timer stays null when the dialog path was taken; the ?. call then does nothing.
        timer?.cancel()
        super.onDestroy()
    }

    //------------- device network is connected or not -------------
    private val isNetworkConnected: Boolean
        get() {
            // Returns true at the first network reported CONNECTED. It returns false when none is,
            // including when the list is empty.
            val cm = applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

            // check whether any network is connected
            for (networkInfo in cm.allNetworkInfo) {
                if (networkInfo.getState() === NetworkInfo.State.CONNECTED) {
                    return true
                }
            }

            return false
        }

}
