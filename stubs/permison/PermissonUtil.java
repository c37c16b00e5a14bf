/*
 * Stand-in for the "permison" helper library, which the registry does not serve: hands the request on to the
 * served grantor 2.5 (PermissionsUtil), which asks the user through its PermissionActivity.
 */
package permison;

import android.app.Activity;

import com.github.dfqin.grantor.PermissionsUtil;

import permison.listener.PermissionListener;

public class PermissonUtil {

    public static void checkPermission(Activity activity, final PermissionListener listener, String... permissions) {
        PermissionsUtil.requestPermission(activity, new com.github.dfqin.grantor.PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                listener.havePermission();
            }

            @Override
            public void permissionDenied(String[] permission) {
                listener.requestPermissionFail();
            }
        }, permissions);
    }
}
