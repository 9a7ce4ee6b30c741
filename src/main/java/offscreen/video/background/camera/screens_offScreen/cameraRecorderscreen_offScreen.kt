/*
 * Hosts the recording screen: it loads a banner ad, wires the camera, quality, preview, share and
 * record controls to listener objects, and shows or hides controls according to the service's
 * isRunning flag. onCreate must run first, because the lateinit views, prefs and mMessageReceiver
 * it assigns are read later by onStart, onResume and onDestroy. Two local broadcasts,
 * "alarm_started" and "custom-event-name", reach the screen through receivers that are registered
 * in onCreate and removed in onDestroy. notifyRecording posts on the channel that onCreate
 * creates, and the update methods re-read stored settings each time the screen comes back to the
 * front.
 */
package offscreen.video.background.camera.screens_offScreen

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import app.listeners.ActionClickListener
import app.listeners.CameraSwitchClickListener
import app.listeners.EmptyCallback
import app.listeners.FrontCameraClickListener
import app.listeners.MessageReceiver
import app.listeners.PreviewClickListener
import app.listeners.QualityClickListener
import app.listeners.RecordButtonClickListener
import app.listeners.RecordingStartedRunnable
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import java.util.concurrent.atomic.AtomicBoolean
import offscreen.video.background.camera.R
import offscreen.video.background.camera.services_offScreen.cameraRecorderService_offScreen
import offscreen.video.background.camera.timePulse.PulseCountDown
import settings.PrefsStore

class cameraRecorderscreen_offScreen : AppCompatActivity() {

    lateinit var adView: AdView
    lateinit var startRecordingButton: ImageButton
    lateinit var statusText: TextView
    lateinit var preferences: android.content.SharedPreferences
    lateinit var qualityImage: ImageView
    lateinit var shareImage: ImageView
    lateinit var backCameraImage: ImageView
    lateinit var frontCameraImage: ImageView
    lateinit var previewSizeImage: ImageView
    lateinit var cameraSelectorLayout: LinearLayout
    lateinit var bottomBarLayout: LinearLayout
    lateinit var prefs: PrefsStore
    lateinit var countDown: PulseCountDown
    /**
     * This flag belongs to each activity instance, so a recreated activity starts again at false;
     * getAndSet in onCreate reads and flips it in one atomic step.
     */
    val adsInitialized = AtomicBoolean(false)
    lateinit var toolbar: Toolbar

    // Returns true if a service of the given class is currently running.
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Compares the fully qualified class name with each running-service entry and returns at
        // the first match; Integer.MAX_VALUE asks for the list with no cap on its size.
        manager.getRunningServices(Integer.MAX_VALUE).forEach {
            if (serviceClass.name == it.service.className) return true
        }
        return false
    }

    // Handles the "alarm_started" broadcast on the main thread.
 inner   class RecordingStartedReceiver : BroadcastReceiver() {
        /**
         * The message extra is only logged, and a missing extra prints as null. The UI work is
         * queued on the main looper as a RecordingStartedRunnable, so it runs after onReceive has
         * returned.
         */
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("receiver", "Got message: " + intent.getStringExtra("message"))
            Handler(Looper.getMainLooper()).post(
                RecordingStartedRunnable(2, this@cameraRecorderscreen_offScreen)
            )
        }
    }

    /**
     * One instance is created with the activity, so the same object is registered in onCreate and
     * unregistered in onDestroy; unregisterReceiver matches by instance.
     */
    val receiver = RecordingStartedReceiver()
    /**
     * Assigned in onCreate; onDestroy reads it, so it must be set by then or the lateinit access
     * throws.
     */
    lateinit var mMessageReceiver: MessageReceiver

    // Posts the "recording started" notification when notifications are permitted.
    fun notifyRecording() {
        try {
            // The channel id must match the one onCreate registers, because on Android 8 and later
            // a notification on an unregistered channel is not shown.
            val builder = NotificationCompat.Builder(this, "RecordingChannel")
            builder.setSmallIcon(R.drawable.splash_icon_off_screen)
            builder.setContentTitle("Offscreen video Recorder")
            builder.setContentText("Offscreen video Recording started")
            // Tapping the notification reopens this activity; FLAG_IMMUTABLE is required for
            // PendingIntents on Android 12 and later.
            builder.setContentIntent(
                PendingIntent.getActivity(
                    this,
                    0,
                    Intent(this, cameraRecorderscreen_offScreen::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            val notificationManager = NotificationManagerCompat.from(this)
            // If the permission is not granted, nothing is posted and no error is raised.
            if (ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.POST_NOTIFICATIONS"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val notification = builder.build()
                // With the fixed id 1, a later call replaces the earlier notification instead of
                // adding a second one.
                notificationManager.notify(1, notification)
            }
        } catch (e: Exception) {
            // Any exception from building or posting is logged and not rethrown, so the caller
            // carries on.
            e.printStackTrace()
            Log.d("NotificationError", "notifyRecording: ${e.message}")
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateCameraButtons() {
        val currentCamera = prefs.getString("video_camera_value", "0")
        // MULTIPLY blends the status-bar colour with the icon's own pixels instead of painting
        // over them.
        val primary = ContextCompat.getColor(this, R.color.statusBarColor)
        // A missing key reads as "0" and takes this back-camera branch. Any other value, for
        // example "1", tints the front icon and clears the back one.
        if (currentCamera == "0") {
            backCameraImage.setColorFilter(primary, PorterDuff.Mode.MULTIPLY)
            frontCameraImage.clearColorFilter()
        } else {
            frontCameraImage.setColorFilter(primary, PorterDuff.Mode.MULTIPLY)
            backCameraImage.clearColorFilter()
        }
    }
    // Reads the stored preview setting; no branch changes the UI.
    @SuppressLint("SetTextI18n")
    fun updatePreviewSetting() {
        when (prefs.getString("key_set_preview", "3")) {
            "0" -> {}
            "1" -> {}
            "2" -> {}
        }
    }

    // Reads the stored video quality; no branch changes the UI.
    @SuppressLint("SetTextI18n")
    fun updateVideoQuality() {
        when (prefs.getString("video_quality_value", "1")) {
            "0" -> {}
            "1" -> {}
            "2" -> {}
        }
    }

    /**
     * Called from both onStart and onResume, so the controls follow the service flag each time the
     * screen returns to the foreground.
     */
    fun updateRecordingUi() {
        // While cameraRecorderService_offScreen.isRunning is true, only the status text shows and the
        // camera and bottom-bar controls are hidden.
        if (cameraRecorderService_offScreen.isRunning) {
            statusText.visibility = View.VISIBLE
            cameraSelectorLayout.visibility = View.GONE
            bottomBarLayout.visibility = View.GONE
        } else {
            statusText.visibility = View.GONE
            cameraSelectorLayout.visibility = View.VISIBLE
            bottomBarLayout.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.camera_recorder_off_screen)


        MobileAds.initialize(this)

        adView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // Until one of these callbacks runs, the banner keeps the visibility the layout gives it.
        // It becomes visible only on a successful load and is removed from the layout on failure.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adView.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                adView.visibility = View.GONE
            }
        }

        // prefs must be set here, before onStart and onResume call updateCameraButtons; otherwise
        // the lateinit read would throw.
        prefs = PrefsStore(this)
        toolbar = findViewById(R.id.tb)
        cameraSelectorLayout = findViewById(R.id.cameraSelector)
        bottomBarLayout = findViewById(R.id.bottomBar)
        backCameraImage = findViewById(R.id.backCamera)
        frontCameraImage = findViewById(R.id.frontCamera)
        qualityImage = findViewById(R.id.videoQuality)
        shareImage = findViewById(R.id.shareBottom)
        previewSizeImage = findViewById(R.id.previewSize)
        previewSizeImage.setOnClickListener(PreviewClickListener(this))
        frontCameraImage.setOnClickListener(FrontCameraClickListener(this))
        backCameraImage.setOnClickListener(CameraSwitchClickListener(this, 0))
        qualityImage.setOnClickListener(QualityClickListener(this, 0))
        shareImage.setOnClickListener(ActionClickListener(this, 0))

        // Titled before it becomes the action bar, which then keeps the title.
        toolbar.title = "Record Unlimited Videos"
        setSupportActionBar(toolbar)

        countDown = findViewById(R.id.pulseCountDown)
        cameraRecorderService_offScreen()
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        statusText = findViewById(R.id.tv_recording_status)
        startRecordingButton = findViewById(R.id.start_recording)

        // This restores the recording look when the screen is created while
        // cameraRecorderService_offScreen.isRunning is already true.
        if (cameraRecorderService_offScreen.isRunning) {
            startRecordingButton.setBackgroundResource(R.drawable.circle_btn_off_screen)
            statusText.text = getString(R.string.stop_offscreen)
            statusText.visibility = View.VISIBLE
        }

        startRecordingButton.setOnClickListener(RecordButtonClickListener(this))



        // Both receivers go through the app-local LocalBroadcastManager, so only broadcasts sent
        // through it in this process arrive.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter("alarm_started"))
        mMessageReceiver = MessageReceiver(this)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mMessageReceiver, IntentFilter("custom-event-name"))
        val channelId = "RecordingChannel"
        val name = "NoftifyRecording"
        // Creating a channel whose id already exists does not add a second channel, so this can
        // run on every onCreate. IMPORTANCE_DEFAULT plays a sound but does not show a heads-up
        // banner.
        val channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)


        // Initialize the ads SDK only once.
        if (!adsInitialized.getAndSet(true)) {
            MobileAds.initialize(this, EmptyCallback())

        }
        
    }

    override fun onDestroy() {
        // Removes the same two receiver instances that onCreate registered, before super.onDestroy
        // runs.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        // On a normal start these four updates run in onStart and then again here. They only read
        // state and set visibility or filters, so running them twice gives the same result.
        super.onResume()
        updateVideoQuality()
        updatePreviewSetting()
        updateCameraButtons()
        updateRecordingUi()

    }

    override fun onStart() {
        super.onStart()
        updateVideoQuality()
        updatePreviewSetting()
        updateCameraButtons()
        updateRecordingUi()
    }
}
