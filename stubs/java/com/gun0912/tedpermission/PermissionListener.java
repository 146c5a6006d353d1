// Stand-in for TedPermission's PermissionListener: the result callback of a permission check, written for this app (the library is not available here).
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
