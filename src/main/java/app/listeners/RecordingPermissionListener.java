/*
 * Handles the result of a single Dexter permission request from cameraRecorderscreen_offScreen
 * that gates the start of a recording. A denial is ignored, and a rationale request is continued
 * at once. On a grant, a running screenRecorderService_offScreen leads to a toast and a reset of
 * the start button's background. Otherwise the screen switches to countdown mode: it hides the
 * start button, the status text and both camera images, then starts the pulse countdown with a
 * PulseFinishCallback built for the screen.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import countdown.PulseFinishCallback;
import kotlin.jvm.internal.Intrinsics;
import offscreen.video.background.camera.R;
import offscreen.video.background.camera.screenRecorderUtils_offScreen.screenRecorderService_offScreen;
import offscreen.video.background.camera.screens_offScreen.cameraRecorderscreen_offScreen;
import offscreen.video.background.camera.timePulse.PulseCountDown;

public final class RecordingPermissionListener implements PermissionListener {
    public final cameraRecorderscreen_offScreen screen;

    public RecordingPermissionListener(cameraRecorderscreen_offScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        // A denial leaves the screen's controls exactly as they were.
        Intrinsics.checkNotNullParameter(permissionDeniedResponse, "permissionDeniedResponse");
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        Intrinsics.checkNotNullParameter(response, "permissionGrantedResponse");
        cameraRecorderscreen_offScreen screen = this.screen;
        // The running state is queried here only for the log line, and the branch below queries it
        // again.
        Log.d("isMyServiceRunning", "onPermissionGranted: " + screen.isServiceRunning(screenRecorderService_offScreen.class));
        // When the service is already running, this branch starts no countdown and changes no
        // visibility.
        if (this.screen.isServiceRunning(screenRecorderService_offScreen.class)) {
            Toast.makeText(this.screen, "Lockscreen Recording already Started! Please Wait", Toast.LENGTH_SHORT).show();
            View startButton = this.screen.startRecordingButton;
            if (startButton != null) {
                // The start button stays visible in this branch and only its background is reset.
                // A null button throws with the property name given.
                startButton.setBackgroundResource(R.drawable.start_camera_btn_off_screen);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("startRecodingBtn");
                throw null;
            }
        } else {
            // countDown is read here as a plain View so it can be shown, and later as a
            // PulseCountDown so it can be started; both reads use the same field.
            View countDownView = this.screen.countDown;
            if (countDownView != null) {
                // Every view is shown or hidden before startCountdown runs, so on this path the
                // countdown only begins once the start controls are gone.
                countDownView.setVisibility(View.VISIBLE);
                View startButton = this.screen.startRecordingButton;
                if (startButton != null) {
                    startButton.setVisibility(View.GONE);
                    View statusView = this.screen.statusText;
                    if (statusView != null) {
                        statusView.setVisibility(View.GONE);
                        View statusView2 = this.screen.statusText;
                        if (statusView2 != null) {
                            statusView2.setVisibility(View.GONE);
                            ImageView backCamera = this.screen.backCameraImage;
                            if (backCamera != null) {
                                backCamera.setVisibility(View.GONE);
                                ImageView frontCamera = this.screen.frontCameraImage;
                                if (frontCamera != null) {
                                    frontCamera.setVisibility(View.GONE);
                                    cameraRecorderscreen_offScreen camerarecorderscreen2 = this.screen;
                                    PulseCountDown countDown = camerarecorderscreen2.countDown;
                                    if (countDown != null) {
                                        countDown.startCountdown(new PulseFinishCallback(camerarecorderscreen2));
                                    } else {
                                        // Each else branch throws
                                        // UninitializedPropertyAccessException with a property
                                        // name. A view that was never set therefore ends the grant
                                        // at that point, and any views already changed above stay
                                        // changed.
                                        Intrinsics.throwUninitializedPropertyAccessException("pulseCountDown");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("imgFrontCamera");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("imgBackCamera");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvRecordingStatus");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvRecordingStatus");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("startRecodingBtn");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pulseCountDown");
                throw null;
            }
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        Intrinsics.checkNotNullParameter(permissionRequest, "permissionRequest");
        Intrinsics.checkNotNullParameter(permissionToken, "permissionToken");
        // Continuing without a rationale lets the system prompt show straight away.
        permissionToken.continuePermissionRequest();
    }
}
