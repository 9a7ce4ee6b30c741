/*
 * Runs a four-page permission walkthrough. A ViewPager filled by SliderPermissionAdapter shows one
 * permission per page, a row of dots marks the current page, and a single allow button is
 * relabelled and made clickable or not for that page's permission. The page listener updates the
 * button and dots on each page change. onCreate sets them itself for page 0, since no selection
 * event fires for the starting page. Once camera, microphone, storage and overlay are all granted,
 * which is checked in both onCreate and onResume, the screen starts firstScreen_offScreen and
 * finishes.
 */
package offscreen.video.background.camera.screens_offScreen

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import app.listeners.AllowClickListener
import app.listeners.SettingsClickListener
import adapters.SliderPermissionAdapter
import offscreen.video.background.camera.R

class permissionScreen_offScreen : AppCompatActivity() {

    lateinit var pager: ViewPager
    lateinit var dotsLayout: LinearLayout
    /**
     * updateDots replaces this with a new four-element array on every call and fills each entry
     * right away, which is what the !! reads there depend on.
     */
    lateinit var dots: Array<TextView?>
    lateinit var adapter: SliderPermissionAdapter
    lateinit var skipButton: AppCompatButton
    lateinit var allowButton: AppCompatButton

    // On Android 13+ any media read permission counts; older versions use the external storage permissions.
    fun hasStoragePermission(): Boolean {
        // For example, on API 34 with only READ_MEDIA_VIDEO granted, the second check passes and
        // the result is true. On API 30, either READ_EXTERNAL_STORAGE or WRITE_EXTERNAL_STORAGE
        // alone is enough.
        return if (android.os.Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(
                this, "android.permission.READ_MEDIA_IMAGES"
            ) == PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(
                        this, "android.permission.READ_MEDIA_VIDEO"
                    ) == PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(
                        this, "android.permission.READ_MEDIA_AUDIO"
                    ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                this, "android.permission.READ_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(
                        this, "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) == PackageManager.PERMISSION_GRANTED
        }
    }

    // The four permissions of the pages: camera, microphone, storage and overlay.
    fun hasAllPermissions(): Boolean =
        ContextCompat.checkSelfPermission(
            this, "android.permission.CAMERA"
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this, "android.permission.RECORD_AUDIO"
                ) == PackageManager.PERMISSION_GRANTED &&
                hasStoragePermission() && Settings.canDrawOverlays(this)

    /**
     * Built while the fields are initialized, before onCreate. It touches allowButton only when a
     * page is selected, and by then onCreate has assigned the button and attached this listener.
     */
    val pageListener = PermissionPageListener()

    // Updates the allow button for the permission shown on the selected page.
    inner class PermissionPageListener : OnPageChangeListener {
        // Only page selection matters here; scroll progress and scroll-state changes are ignored.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
        // The dots are redrawn before the button is updated. For example, swiping to page 1 with
        // RECORD_AUDIO already granted shows the allowed label and makes the button unclickable,
        // so taps on it do nothing.
        override fun onPageSelected(position: Int) {
            Log.d("IntroMainActivity", "onPageSelected: $position")
            updateDots(position)
            when (position) {
                0 -> {
                    if (ContextCompat.checkSelfPermission(
                            this@permissionScreen_offScreen, "android.permission.CAMERA"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        allowButton.isClickable = true
                        allowButton.setText(R.string.allow_offscreen)
                    } else {
                        allowButton.isClickable = false
                        allowButton.setText(R.string.allowed_offscreen)
                    }
                }
                1 -> {
                    if (ContextCompat.checkSelfPermission(
                            this@permissionScreen_offScreen, "android.permission.RECORD_AUDIO"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        allowButton.isClickable = true
                        allowButton.setText(R.string.allow_offscreen)
                    } else {
                        allowButton.isClickable = false
                        allowButton.setText(R.string.allowed_offscreen)
                    }
                }
                2 -> {
                    if (!hasStoragePermission()) {
                        allowButton.isClickable = true
                        allowButton.setText(R.string.allow_offscreen)
                    } else {
                        allowButton.isClickable = false
                        allowButton.setText(R.string.allowed_offscreen)
                    }
                }
                // Overlay access is granted from a system settings screen rather than through a
                // runtime permission, so it is read with Settings.canDrawOverlays instead of
                // checkSelfPermission.
                3 -> {
                    if (!Settings.canDrawOverlays(this@permissionScreen_offScreen)) {
                        allowButton.isClickable = true
                        allowButton.setText(R.string.allow_offscreen)
                    } else {
                        allowButton.isClickable = false
                        allowButton.setText(R.string.allowed_offscreen)
                    }
                }
            }
        }
    }

    /**
     * For example, with page 2 showing, getPageOffset(1) returns 3. There is no bounds check, so
     * callers must keep the result within the adapter's pages.
     */
    fun getPageOffset(offset: Int): Int = pager.getCurrentItem() + offset

    /**
     * Rebuilds all four dots from scratch: it removes the old views, draws every dot in the
     * inactive colour, then recolours the dot at position as active. position must be 0 to 3, or
     * the array lookup throws.
     */
    fun updateDots(position: Int) {
        dots = arrayOfNulls(4)
        dotsLayout.removeAllViews()
        for (i in dots.indices) {
            dots[i] = TextView(this)
            // Every dot shows the same HTML-entity glyph at 35sp.
            dots[i]!!.text = Html.fromHtml("&#8226")
            dots[i]!!.textSize = 35f
            dots[i]!!.setTextColor(resources.getColor(R.color.inactive, applicationContext.theme))
            dotsLayout.addView(dots[i])
        }
        dots[position]!!.setTextColor(resources.getColor(R.color.active, applicationContext.theme))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.permission_screen_off_screen)
        val actionBar = supportActionBar
        actionBar?.hide()
        skipButton = findViewById(R.id.skipButton)
        allowButton = findViewById(R.id.allow)
        // finish() does not return from onCreate, so the setup below still runs on the finishing
        // activity.
        if (hasAllPermissions()) {
            startActivity(Intent(this, firstScreen_offScreen::class.java))
            finish()
        }
        // setting the listener makes the button clickable, so it comes before the check
        allowButton.setOnClickListener(AllowClickListener(3, this))
        // Page 0 is the camera page, and no page-selected event fires for the starting page, so
        // its button state is set here directly.
        if (ContextCompat.checkSelfPermission(
                this, "android.permission.CAMERA"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            allowButton.isClickable = false
            allowButton.setText(R.string.allowed_offscreen)
        } else {
            allowButton.isClickable = true
            allowButton.setText(R.string.allow_offscreen)
        }
        skipButton.setOnClickListener(SettingsClickListener(this, 0))
        pager = findViewById(R.id.slideViewPager)
        dotsLayout = findViewById(R.id.dots_layout)
        adapter = SliderPermissionAdapter(this)
        pager.setAdapter(adapter)
        // The dots are drawn for page 0 before the listener is attached, which matches the pager's
        // starting item.
        updateDots(0)
        pager.addOnPageChangeListener(pageListener)
    }

    override fun onResume() {
        super.onResume()
        // As in onCreate, the flow moves on only once all four permissions are granted, e.g. on
        // returning from overlay settings; Skip moves on without them.
        if (hasAllPermissions()) {
            startActivity(Intent(this, firstScreen_offScreen::class.java))
            finish()
        }
    }
}
