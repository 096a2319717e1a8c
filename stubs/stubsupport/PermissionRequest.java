// Shared by the RxPermissions and zbar PermissionUtils stand-ins: asks an activity for runtime permissions.
package stubsupport;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Headless fragment that requests permissions through its activity and reports the answer once. */
public class PermissionRequest extends Fragment {
    public interface Callback {
        /** deniedForever: denied with "don't ask again" (no rationale to show any more). */
        void onResult(List<String> granted, List<String> denied, List<String> deniedForever);
    }

    private String[] permissions;
    private Callback callback;

    public static void request(Activity activity, String[] permissions, Callback callback) {
        List<String> granted = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            }
        }
        if (granted.size() == permissions.length) {
            callback.onResult(granted, new ArrayList<String>(), new ArrayList<String>());
            return;
        }
        PermissionRequest f = new PermissionRequest();
        f.permissions = permissions;
        f.callback = callback;
        activity.getFragmentManager().beginTransaction().add(f, "stubsupport.PermissionRequest").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        } else {
            requestPermissions(permissions, 4242);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perms[i]);
            } else {
                denied.add(perms[i]);
                if (!shouldShowRequestPermissionRationale(perms[i])) {
                    deniedForever.add(perms[i]);
                }
            }
        }
        Callback cb = callback;
        callback = null;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (cb != null) {
            cb.onResult(granted, denied, deniedForever);
        }
    }
}
