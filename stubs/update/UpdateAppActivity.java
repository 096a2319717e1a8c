// Stand-in for UpdateAppUtils' UpdateAppActivity: the update dialog (must be declared in the manifest).
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

public class UpdateAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateAppUtils u = UpdateAppUtils.getInstance();
        new AlertDialog.Builder(this).setTitle(u.getTitle()).setMessage(u.getContent())
                .setPositiveButton("立即更新", (d, w) -> u.startDownload(getApplicationContext()))
                .setNegativeButton("暂不更新", null)
                .setOnDismissListener(d -> finish())
                .show();
    }
}
