/*
 * PermissionUtils fills the two package fields before adding the fragment; onCreate starts the
 * system request with them under code 1, and the result handler folds all grant results into one
 * boolean.
 */
package com.gallavik.utils;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Headless: asks for the permissions, reports the answer once and removes itself. */
public class XlabFragment extends Fragment {
    public interface RequestPermissionsCallback {
        void onRequestPermissionsResult(boolean granted);
    }

    String[] permissions;
    RequestPermissionsCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result counts as denied; otherwise every entry must be granted, so {GRANTED,
        // DENIED} gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        // The fragment is removed before the callback runs.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        callback.onRequestPermissionsResult(granted);
    }
}
