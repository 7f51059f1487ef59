// Stand-in for hei.permission.PermissionActivity (a runtime-permission helper activity): checkPermission runs the
// listener at once when every permission is granted, else shows the rationale and asks the system for them.
package hei.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSIONS = 0x7e1;
    private CheckPermListener pendingListener;
    private int pendingRationale;

    public interface CheckPermListener {
        void superPermission();
    }

    public void checkPermission(CheckPermListener listener, int resString, String... mPerms) {
        List<String> missing = new ArrayList<>();
        for (String perm : mPerms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.superPermission();
            }
            return;
        }
        pendingListener = listener;
        pendingRationale = resString;
        Toast.makeText(this, getString(resString), Toast.LENGTH_LONG).show();
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        CheckPermListener listener = pendingListener;
        pendingListener = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            if (listener != null) {
                listener.superPermission();
            }
        } else {
            Toast.makeText(this, "权限被拒绝：" + getString(pendingRationale), Toast.LENGTH_LONG).show();
        }
    }
}
