// Stand-in for zbarLibary PermissionUtils: asks for permission groups (camera, storage) through the activity.
package cn.bertsir.zbar.utils;

import android.Manifest;
import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import stubsupport.PermissionRequest;

public class PermissionUtils {
    private final Activity activity;
    private final String[] permissions;
    private OnRationaleListener rationale;
    private FullCallback callback;

    private PermissionUtils(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /** Takes permission groups ("android.permission-group.CAMERA", "...STORAGE") or single permissions. */
    public static PermissionUtils permission(Activity activity, String... groups) {
        List<String> list = new ArrayList<>();
        for (String g : groups) {
            if ("android.permission-group.CAMERA".equals(g)) {
                list.add(Manifest.permission.CAMERA);
            } else if ("android.permission-group.STORAGE".equals(g)) {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                list.add(g);
            }
        }
        return new PermissionUtils(activity, list.toArray(new String[0]));
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        rationale = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Asks; when some were denied but may be asked again, the rationale listener decides whether to ask once more. */
    public void request() {
        ask(true);
    }

    private void ask(final boolean first) {
        PermissionRequest.request(activity, permissions, (granted, denied, forever) -> {
            if (denied.isEmpty()) {
                if (callback != null) {
                    callback.onGranted(granted);
                }
            } else if (first && rationale != null && forever.size() < denied.size()) {
                rationale.rationale(again -> {
                    if (again) {
                        ask(false);
                    } else if (callback != null) {
                        callback.onDenied(forever, denied);
                    }
                });
            } else if (callback != null) {
                callback.onDenied(forever, denied);
            }
        });
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
