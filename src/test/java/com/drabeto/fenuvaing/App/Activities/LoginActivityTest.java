/*
 * Drives the login screen under Robolectric through the FenUvaTestCase helpers: connecting with an
 * app id, downloading the master data, resetting the configuration, logging in by DNI, opening the
 * privacy links and answering the location permission request. Each test starts the app, acts on
 * views or dialogs, then reads the latest dialog, toast or started activity from the Robolectric
 * shadows and counts rows in the local database. Two small helpers read the title text and search
 * a view tree for the first view of a given type.
 */
package com.drabeto.fenuvaing.App.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drabeto.fenuvaing.App.FenUvaTestCase;
import com.drabeto.fenuvaing.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends FenUvaTestCase {

    @Test
    public void connectWithAListedAppIdAndRefuseAnUnknownOne() {
        startApp();
        // The dialog is kept before connecting so this same instance can be checked to stay open
        // after the refused id and to close after the accepted one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        connect("999999999");
        // Connecting does not finish at once, so the test waits until some toast exists before
        // reading its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Los datos son incorrectos"));
        assertTrue(dialog.isShowing());
        // A refused id stores no Connection row.
        assertEquals(0, count("Connection"));

        connect(APP_ID);
        // The assertions below run only once the next dialog, which holds the fundo spinner, has
        // appeared.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.spnFundo) != null);
        assertFalse(dialog.isShowing());
        assertEquals(1, count("Connection"));
    }

    @Test
    public void synchroniseFillsTheMasterTablesAndTheCloudButtonSynchronisesAgain() {
        LoginActivity login = startSynchronised(APP_ID);

        assertEquals("Datos descargados con éxito", ShadowToast.getTextOfLatestToast());
        // Each table listed must hold at least one row after the first download; the table name is
        // passed as the assertion message, so a failure names the empty table.
        for (String table : new String[]{"Worker", "EvalFormat", "HeaderItem", "CartillaColumns", "Niveles",
                "Items", "Sector", "Variedad", "Lote", "HelperData"}) {
            assertTrue(table, count(table) > 0);
        }
        assertTrue(title(login).endsWith("Fundo Norte\nUva - Campaña 2024"));

        // The cloud button downloads again; afterwards the title shows the newer campaign and the
        // Worker table holds exactly two rows.
        login.findViewById(R.id.cloud_config).performClick();
        synchronise(0, 1);
        assertTrue(title(login).endsWith("Fundo Norte\nUva - Campaña 2025"));
        assertEquals(2, count("Worker"));
    }

    @Test
    public void resetClearsTheConfigurationAndAsksForTheConnectionAgain() {
        LoginActivity login = startSynchronised(APP_ID);
        // The reset is bound to a long click, not to a plain click.
        login.findViewById(R.id.imgResetConfig).performLongClick();
        Dialog reset = ShadowDialog.getLatestDialog();
        // The keyword field is found by walking the dialog's view tree, since no id is used for it
        // here.
        EditText keyword = find(reset.getWindow().getDecorView(), EditText.class);
        keyword.setText("Reiniciar");
        ((androidx.appcompat.app.AlertDialog) reset).getButton(Dialog.BUTTON_POSITIVE).performClick();

        // After confirming with the keyword, the connection, worker and selected configuration
        // rows are all gone and the dialog with the app-id field shows again.
        assertEquals(0, count("Connection"));
        assertEquals(0, count("Worker"));
        assertEquals(0, count("Config_Selected"));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.edtIdApp));
    }

    @Test
    public void loginWithASynchronisedDni() {
        LoginActivity login = startSynchronised(APP_ID);
        ((EditText) login.findViewById(R.id.edt_dni)).setText("99999999");
        login.findViewById(R.id.btnLogin).performClick();
        // The toast uses a custom view, so its text is read from the message TextView inside that
        // view.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.customToastMessage);
        assertEquals("Este DNI no está registrado", message.getText().toString());
        // An unregistered DNI starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        Activity next = login(login, DNI);
        assertEquals(CategoryActivity.class, next.getClass());
    }

    @Test
    public void privacyLinksOpenInTheBrowserAndNoUpdateFlowStarts() {
        LoginActivity login = startApp();
        // Idling lets the startup work run before the check that no activity was started.
        idle();
        // the Play update check finds no Play Store here: nothing is started
        assertNull(shadowOf(login).getNextStartedActivity());
        // btnPolitics sits in the connection dialog and btnPrivacy in the activity layout; each
        // starts an ACTION_VIEW intent for a policy page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPolitics).performClick();
        Intent politics = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, politics.getAction());
        assertEquals("https://www.vendor.example/214095-2-politica-privacidad", politics.getDataString());

        login.findViewById(R.id.btnPrivacy).performClick();
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://www.company.example/214095-2-politica-privacidad", privacy.getDataString());
    }

    @Test
    public void anInterruptedLocationRequestIsIgnored() {
        // Location is denied before start so the activity has to request it at launch.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginActivity login = startApp();
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        assertEquals(100, request.requestCode);

        // the system answers an interrupted request with no results
        login.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        // An empty result, as for an interrupted request, shows no toast.
        assertNull(ShadowToast.getLatestToast());
    }

    private static String title(LoginActivity login) {
        return ((TextView) login.findViewById(R.id.title_login)).getText().toString();
    }

    /**
     * Depth-first, pre-order search that tests the view itself before its children and returns the
     * first match, or null when the tree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
