/*
 * Checks under Robolectric what a first launch shows. The package's launcher activity must be
 * LoginActivity, its DNI field must be laid out, and a dialog with the app id field must be open
 * over it.
 */
package com.drabeto.fenuvaing.App.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.drabeto.fenuvaing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsLoginWithConnectionDialog() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.drabeto.fenuvaing");
        // The launcher intent names its activity only by class name, so the class is loaded by
        // that name to compare and build it.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(LoginActivity.class, main);

        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        assertNotNull(activity.findViewById(R.id.edt_dni));
        // The latest dialog is showing right after setup, so the login screen itself opens it
        // while starting.
        Dialog connection = ShadowDialog.getLatestDialog();
        assertTrue(connection.isShowing());
        assertNotNull(connection.findViewById(R.id.edtIdApp));
    }
}
