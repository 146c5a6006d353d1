// Stand-in for TedPermission: checks already-granted permissions and reports the result, written for this app (the library is not available here).
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** check() does not ask the user; it reports the permissions the context holds now. */
public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private CharSequence deniedMessage;
        private String[] permissions = new String[0];

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        public void check() {
            if (listener == null) {
                throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
            }
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                // Unlike TedPermission, which asks the user for a permission that is not yet held,
                // a missing permission here goes straight into the denied list.
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            if (deniedMessage != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                new AlertDialog.Builder(context)
                        .setMessage(deniedMessage)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
            listener.onPermissionDenied(denied);
        }
    }
}
