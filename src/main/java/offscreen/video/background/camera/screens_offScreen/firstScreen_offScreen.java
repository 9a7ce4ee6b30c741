/*
 * Runs the home screen. onCreate requests the notification permission on API 33 and above and
 * computes how full external storage is. It then loads a banner ad that shows or hides itself by
 * load result, starts an in-app update check, and binds the three buttons, the nav icon and the
 * drawer menu to listener classes. onResume checks again and resumes an immediate update already
 * in progress. The interstitialAd field is shared: AdLoadCallback sets it on load and clears it on
 * failure, and RecordedScreenLauncher clears it when the ad is dismissed.
 */
package offscreen.video.background.camera.screens_offScreen;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.material.navigation.NavigationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.listeners.CameraSwitchClickListener;
import app.listeners.DrawerItemSelectedListener;
import app.listeners.FirstScreenResultLambda;
import app.listeners.FirstScreenStatusListener;
import app.listeners.NavIconClickListener;
import app.listeners.QualityClickListener;
import app.listeners.TaskSuccessListener;
import listeners.SavedVideosClickListener;

import offscreen.video.background.camera.R;

public final class firstScreen_offScreen extends AppCompatActivity {
    public AdView mAdView;
    public InterstitialAd interstitialAd;
    public ImageView navIcon;
    public DrawerLayout mDrawerLayout;
    public TextView recordVideosButton;
    public TextView screenRecorderButton;
    public TextView btnRecorded;
    /**
     * Read again in onResume and inside its update listener, so it has to be set in onCreate
     * before onResume runs.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Built when the object is constructed, before onCreate, with this activity passed in.
     */
    public final FirstScreenStatusListener installStateListener = new FirstScreenStatusListener(this);

    /**
     * Only passes the result to the superclass; nothing here reacts to request codes.
     */
    @Override
    public final void onActivityResult(final int i, final int i2, final Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onBackPressed() {
        // If back is pressed before onCreate has found the drawer, the else branch throws naming
        // mDrawerLayout.
        DrawerLayout drawerLayout = this.mDrawerLayout;
        if (drawerLayout != null) {
            // When the drawer is open, back only closes it. Otherwise finishAffinity also
            // finishes the activities below this one with the same affinity.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                DrawerLayout drawerLayout2 = this.mDrawerLayout;
                if (drawerLayout2 != null) {
                    drawerLayout2.closeDrawer(GravityCompat.START);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mDrawerLayout");
                    throw null;
                }
            } else {
                finishAffinity();
                super.onBackPressed();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mDrawerLayout");
            throw null;
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.first_screen_layout_off_screen);
        // POST_NOTIFICATIONS is a runtime permission only from API 33. The result callback is not
        // overridden here, so code 111 is not read in this class and the rest of onCreate does not
        // wait for the answer.
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 111);
        }
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSizeLong = statFs.getBlockSizeLong();
        long blockCountLong = statFs.getBlockCountLong();
        long availableBlocksLong = statFs.getAvailableBlocksLong();
        long totalBytes = blockCountLong * blockSizeLong;
        long availableBytes = availableBlocksLong * blockSizeLong;
        // Example: 4096-byte blocks, 1,000,000 in total and 250,000 free give 4,096,000,000 total
        // and 1,024,000,000 free bytes. Multiplying by 100 before dividing keeps integer precision
        // and gives 75. If totalBytes is 0, the long division throws ArithmeticException.
        long usedPercent = (100 * (totalBytes - availableBytes)) / totalBytes;
        // Initializes the Mobile Ads SDK before the first ad request below is made.
        MobileAds.initialize(this);
        View findViewById = findViewById(R.id.adView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.adView)");
        this.mAdView = (AdView) findViewById;
        // The request is kept in a Ref holder so that SavedVideosClickListener, given the holder
        // below, works with the same AdRequest object as the banner.
        Ref.ObjectRef<AdRequest> adRequestRef = new Ref.ObjectRef<>();
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequestRef.element = adRequest;
        AdView adView = this.mAdView;
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdView");
            throw null;
        }
        adView.loadAd(adRequest);
        AdView adView2 = this.mAdView;
        if (adView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdView");
            throw null;
        }
        // The banner stays hidden (GONE, 8) after a failed load and becomes VISIBLE (0) once
        // onAdLoaded() fires.
        adView2.setAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(final LoadAdError error) {
                AdView bannerView = firstScreen_offScreen.this.mAdView;
                if (bannerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                    throw null;
                }
                // GONE also removes the banner from layout, so it takes no space after a failed
                // load.
                bannerView.setVisibility(View.GONE);
            }

            @Override
            public final void onAdLoaded() {
                AdView bannerView = firstScreen_offScreen.this.mAdView;
                if (bannerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdView");
                    throw null;
                }
                bannerView.setVisibility(View.VISIBLE);
            }
        });
        // The field is assigned before the check so onResume can reuse the same manager.
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);
        this.appUpdateManager = updateManager;
        // A null manager or task skips the check, leaving appUpdateManager possibly null for
        // onResume.
        if (updateManager != null) {
            Task<AppUpdateInfo> task = updateManager.getAppUpdateInfo();
            if (task != null) {
                // FirstScreenResultLambda receives the update info through TaskSuccessListener. No
                // failure listener is added, so a failed check has no effect here.
                task.addOnSuccessListener(new TaskSuccessListener(new FirstScreenResultLambda(this)));
            }
        }
        View findViewById2 = findViewById(R.id.recordVideos);
        // Each lookup fails fast with the given message if the layout lacks that ID, before the
        // view is cast.
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.recordVideos)");
        this.recordVideosButton = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.onScreenVideoRecorder);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.onScreenVideoRecorder)");
        this.screenRecorderButton = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.btnSavedVideos);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.btnSavedVideos)");
        this.btnRecorded = (TextView) findViewById4;
        // The nested checks below guard each view field before use. Every else branch throws
        // naming the unset field, and the normal path leaves through the early return after the
        // drawer menu is wired.
        TextView textView = recordVideosButton;
        if (textView != null) {
            // Click handling lives in separate listener classes, each built with this activity.
            textView.setOnClickListener(new CameraSwitchClickListener(this, 1));
            TextView textView2 = screenRecorderButton;
            if (textView2 != null) {
                textView2.setOnClickListener(new QualityClickListener(this, 1));
                TextView textView3 = this.btnRecorded;
                if (textView3 != null) {
                    textView3.setOnClickListener(new SavedVideosClickListener(this, adRequestRef));
                    View findViewById5 = findViewById(R.id.nav_icon);
                    Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.nav_icon)");
                    this.navIcon = (ImageView) findViewById5;
                    View findViewById6 = findViewById(R.id.offScreenDrawer);
                    Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.offScreenDrawer)");
                    DrawerLayout drawerLayout = (DrawerLayout) findViewById6;
                    this.mDrawerLayout = drawerLayout;
                    // The two string resources are the accessibility descriptions for the open and
                    // closed drawer.
                    ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
                    DrawerLayout drawerLayout2 = this.mDrawerLayout;
                    if (drawerLayout2 != null) {
                        drawerLayout2.addDrawerListener(drawerToggle);
                        // syncState() runs after the toggle is added as a drawer listener, so its
                        // indicator matches the drawer's current open or closed state.
                        drawerToggle.syncState();
                        ImageView imageView = this.navIcon;
                        if (imageView != null) {
                            imageView.setOnClickListener(new NavIconClickListener(1, this));
                            View findViewById7 = findViewById(R.id.offScreenNav);
                            Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.offScreenNav)");
                            ((NavigationView) findViewById7).setNavigationItemSelectedListener(new DrawerItemSelectedListener(this));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("navIcon");
                        throw null;

                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mDrawerLayout");
                    throw null;

                }
                Intrinsics.throwUninitializedPropertyAccessException("btnRecorded");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("screenRecorderButton");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recordVideosButton");
        throw null;

    }

    @Override
    public final void onResume() {
        // Declared first so it can be assigned inside the if condition below.
        Task<AppUpdateInfo> task;
        super.onResume();
        // appUpdateManager is set in onCreate and is null if no manager was obtained there.
        AppUpdateManager updateManager = this.appUpdateManager;
        // Runs on every resume, including the first one right after onCreate, so a fresh
        // AppUpdateInfo task is requested each time.
        if (updateManager != null && (task = updateManager.getAppUpdateInfo()) != null) {
            // A local Kotlin Function1, so TaskSuccessListener can wrap it the same way as the
            // onCreate listener; it captures this activity.
            final class UpdateStatusListener extends Lambda implements Function1 {
                public UpdateStatusListener() {
                    // 1 is the arity Kotlin's Lambda base class needs for a one-argument function.
                    super(1);
                }

                @Override
                public final Object invoke(final Object obj) {
                    AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
                    // Only availability 3 (an update in progress) resumes the update flow with
                    // this activity. Any other value is ignored.
                    if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        firstScreen_offScreen screen = firstScreen_offScreen.this;
                        // The field is read again inside the callback, rather than reusing the
                        // local taken in onResume.
                        AppUpdateManager manager = screen.appUpdateManager;
                        if (manager != null) {
                            // The IMMEDIATE type resumes the full-screen update flow with this
                            // activity as host. The Task that startUpdateFlow returns is not
                            // observed.
                            manager.startUpdateFlow(updateInfo, screen, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE));
                        }
                    }
                    // Function1 has to return a value, so Kotlin's Unit is returned.
                    return Unit.INSTANCE;
                }
            }
            task.addOnSuccessListener(new TaskSuccessListener(new UpdateStatusListener()));
        }
    }

}
