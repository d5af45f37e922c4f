/*
 * Checks that PermissionUtils, asked for a permission that has never been requested, passes the
 * request to the activity and calls none of its callbacks. The callback writes each answer into a
 * list so the test can show that none arrived.
 */
package com.sunmi.entry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void aFirstRequestAsksTheUserInsteadOfReportingAPermanentDenial() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        PermissionUtils permissions = new PermissionUtils(activity, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted(String permission) {
                answers.add("granted");
            }

            @Override
            public void onPermissionDenied(String permission) {
                answers.add("denied");
            }

            @Override
            public void onPermissionPermanentlyDenied(String permission) {
                answers.add("permanently denied");
            }
        });

        // Request code 7 must reach the activity's permission request unchanged, as the assertions
        // below check.
        permissions.checkAndRequestPermission(Manifest.permission.CAMERA, 7);

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        assertEquals(7, asked.requestCode);
        // An empty list means no callback fired, so a first request is not reported as a permanent
        // denial.
        assertTrue(answers.toString(), answers.isEmpty());
    }
}
