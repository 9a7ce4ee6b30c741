package permissions;

import android.content.Context;
import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Tells the user when Dexter could not run a permission request.
 */
public final class PermissionErrorListener implements PermissionRequestErrorListener {
    public final Context context;

    public PermissionErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onError(DexterError error) {
        Toast.makeText(context, "Error occurred! " + error, Toast.LENGTH_SHORT).show();
    }
}
