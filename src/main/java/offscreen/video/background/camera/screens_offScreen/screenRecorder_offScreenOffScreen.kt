/*
 * Screen-recording screen that shows whether the recorder service is running, walks the user
 * through two permission steps and screen-capture consent, and then starts a countdown that hands
 * the capture result to StartRecordingAction. The control path is: a permission request with
 * storagePermissionRequestCode, then one with writeStoragePermissionRequestCode, then
 * requestScreenCapture, and then onActivityResult. The HBRecorderListener callbacks put the button
 * and label back in their start state. On completion they either publish the MediaStore entry or
 * scan the saved file. The state used along the way (recordingEnabled, contentValues, outputUri,
 * recorder) is public or has getters, so code outside this class can read and set it.
 */
package offscreen.video.background.camera.screens_offScreen

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.media.MediaScannerConnection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.hbisoft.hbrecorder.HBRecorderListener
import com.hbisoft.hbrecorder.RecorderController

import app.listeners.ActionClickListener
import app.listeners.MediaScanListener
import app.listeners.StartRecordingAction

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import offscreen.video.background.camera.R
import offscreen.video.background.camera.screenRecorderUtils_offScreen.screenRecorderService_offScreen
import offscreen.video.background.camera.timePulse.PulseCountDown

class screenRecorder_offScreenOffScreen : AppCompatActivity(), HBRecorderListener {

    /**
     * Set to true just before each requestScreenCapture call and to false when a permission is
     * refused; nothing in this class reads it.
     */
    @JvmField
    var recordingEnabled: Boolean = false

    /**
     * Never assigned in this class, so it must be set before getContentValues is called or before
     * HBRecorderOnComplete takes the MediaStore path; reading an unset lateinit throws.
     */
    internal lateinit var contentValues: ContentValues
    lateinit var recorder: RecorderController
    @JvmField
    var contentResolver: ContentResolver? = null
    /**
     * Must be non-null when a MediaStore recording completes; if it is null, the !! in
     * HBRecorderOnComplete throws inside the try, and the error is only printed.
     */
    @JvmField
    var outputUri: Uri? = null
    /**
     * onActivityResult reacts only to this code with RESULT_OK; a cancelled consent dialog leaves
     * the screen unchanged.
     */
    private val screenCaptureRequestCode = 7545
    @JvmField
    val storagePermissionRequestCode = 65
    /**
     * Distinct from storagePermissionRequestCode, so onRequestPermissionsResult can tell the two
     * permission steps apart.
     */
    @JvmField
    val writeStoragePermissionRequestCode = 299

    private lateinit var pulseCountDown: PulseCountDown
    private lateinit var recordVideoButton: ImageButton
    private lateinit var infoText: TextView

    private lateinit var toolbar: Toolbar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.screen_recorder_screen_off_screen)


         toolbar = findViewById(R.id.tb)

        MobileAds.initialize(this)

        val adView: AdView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        pulseCountDown = findViewById<PulseCountDown>(R.id.pulseCountDown)

        toolbar.setTitle("Screen Video Recorder")
        // Titled before it becomes the action bar, which then keeps the title.
        setSupportActionBar(toolbar)

        recordVideoButton = findViewById<ImageButton>(R.id.recordVideo)
        infoText = findViewById<TextView>(R.id.infoText)
        recorder = RecorderController(this, this)

        // Chooses the initial button and label from the service's real state, so a recreated
        // screen shows "stop" while a recording is still running.
        if(isServiceRunning(screenRecorderService_offScreen::class.java)){
            recordVideoButton.background = resources.getDrawable(R.drawable.circle_btn_off_screen, null)
            infoText.text = resources.getString(R.string.stop_screen_recording_offscreen)
        }
        else {
            recordVideoButton.background = resources.getDrawable(R.drawable.start_camera_btn_off_screen, null)
            infoText.text = resources.getString(R.string.start_screen_recording_offscreen)
        }

        recordVideoButton.setOnClickListener(ActionClickListener(this, 1))

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_recorder_screen_off_screen, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.settings -> {
                // Settings stay closed while the service runs; the toast is the only effect.
                if(isServiceRunning(screenRecorderService_offScreen::class.java)){
                    Toast.makeText(this, "Setting can not changed during Recording", Toast.LENGTH_SHORT).show()
                }
                else {
                    val intent = Intent(this, screenRecorderSettingScreen_offScreen::class.java)
                    startActivity(intent)
                }
            }
        }
        // Returns true for every item, including ids not matched above.
        return true
    }

    fun getInfoText(): TextView{
        return infoText
    }

    fun getRecordVideoButton(): ImageButton {
        return recordVideoButton
    }

    fun getContentValues(): ContentValues{
        return contentValues
    }

    /**
     * Compares fully qualified class names with each running service; Integer.MAX_VALUE puts no
     * cap on how many services are listed.
     */
    fun isServiceRunning(service: Class<*>): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (runningService in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.name == runningService.service.className) {
                return true
            }
        }
        return false


    }

    /**
     * Returns the current grant state; when that is false, it has also started the request, and
     * the answer arrives in onRequestPermissionsResult under the same requestCode.
     */
    fun checkOrRequestPermission(requestCode: Int, permission: String): Boolean {
        val hasPermission = ContextCompat.checkSelfPermission(this, permission) == PERMISSION_GRANTED
        if (!hasPermission) {

            //Request the permission
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        }
        return hasPermission

    }

    /**
     * Scans the path held in screenRecorderService_offScreen.outputPath, so that value must point
     * to the finished file when this runs.
     */
    fun scanSavedFile() {
        MediaScannerConnection.scanFile(this,
            arrayOf(screenRecorderService_offScreen.outputPath),
            null,
            MediaScanListener())
    }

    override fun HBRecorderOnStart() =
        Toast.makeText(this, "Lockscreen Recording Started", Toast.LENGTH_SHORT).show()


    override fun HBRecorderOnComplete() {
        // Same start-state drawable and text as the not-running branch of onCreate.
        recordVideoButton.background = resources.getDrawable(R.drawable.start_camera_btn_off_screen)
        infoText.text = resources.getString(R.string.start_screen_recording_offscreen)

        Toast.makeText(this, "Lockscreen Recording Saved Successfully", Toast.LENGTH_SHORT).show()

        // On Android Q and later, with recorder.useMediaStore set, the MediaStore entry is published by
        // clearing IS_PENDING. Otherwise the file is scanned by path.
        if (recorder.useMediaStore && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // Cleared so that the update writes only IS_PENDING and no leftover values.
                contentValues.clear()
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                getContentResolver().update(outputUri!!, contentValues, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else {
            scanSavedFile()
        }
    }




    /**
     * Only SETTINGS_ERROR and MAX_FILE_SIZE_REACHED_ERROR get their own messages; any other code
     * shows the general one. A null reason is logged as "null".
     */
    override fun HBRecorderOnError(errorCode: Int, reason: String?) {
        Toast.makeText(this, getString(when(errorCode){
            screenRecorderService_offScreen.SETTINGS_ERROR -> R.string.settings_not_supported_message_offscreen
            screenRecorderService_offScreen.MAX_FILE_SIZE_REACHED_ERROR -> R.string.max_file_size_reached_message_offscreen
            else -> R.string.general_recording_error_message_offscreen
        }), Toast.LENGTH_SHORT).show()
        Log.d("HBRecorderOnError", reason.toString())
        recordVideoButton.background = resources.getDrawable(R.drawable.start_camera_btn_off_screen)
        infoText.text = resources.getString(R.string.start_screen_recording_offscreen)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //Start screen recording
        if (requestCode == screenCaptureRequestCode && resultCode == RESULT_OK) {

            // The button and label stay hidden while the countdown runs; they come back only
            // through code outside this method.
            pulseCountDown.visibility = View.VISIBLE
            recordVideoButton.visibility = View.GONE
            infoText.visibility = View.GONE
            pulseCountDown.startCountdown(StartRecordingAction(this, data,  resultCode))

        }

    }

    /**
     * Trace: the first step is granted, and the write permission is already held, so capture
     * starts at once. If it is not held, a second request goes out and this method runs again with
     * writeStoragePermissionRequestCode. On Android Q and later the second step goes ahead
     * whatever the answer.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        try {
            if (requestCode == storagePermissionRequestCode) {
                // An empty grantResults, as when the dialog is dismissed, throws here; the catch
                // below swallows it, and nothing else happens.
                if (grantResults[0] == PERMISSION_GRANTED) {
                    //Ask for the next permission; one already held gets no answer, so capture starts here
                    if (checkOrRequestPermission(writeStoragePermissionRequestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        recordingEnabled = true
                        requestScreenCapture()
                    }

                } else {
                    recordingEnabled = false
                }
            } else if (requestCode == writeStoragePermissionRequestCode) {
                // The SDK check comes first, so on Q and later an empty grantResults is never
                // indexed, and capture still starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults[0] == PERMISSION_GRANTED) {
                    recordingEnabled = true
                    requestScreenCapture()
                } else {
                    recordingEnabled = false
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
        }
    }

    /**
     * Opens the system consent dialog for screen capture; the result comes back in
     * onActivityResult under screenCaptureRequestCode.
     */
    @SuppressLint("WrongConstant")
    fun requestScreenCapture() {
        try {
            val mediaProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), screenCaptureRequestCode)
        } catch (e: ArrayIndexOutOfBoundsException) {
        }
    }


}
