package com.drabeto.fenuvaing.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.Activities.CategoryActivity;
import com.drabeto.fenuvaing.App.Activities.EvaluationsActivity;
import com.drabeto.fenuvaing.App.Activities.FormEvaluation;
import com.drabeto.fenuvaing.App.Activities.LoginActivity;
import com.drabeto.fenuvaing.App.Connection.FenUvaService;
import com.drabeto.fenuvaing.App.DatabaseInternal.Database_EvaluationForm;
import com.drabeto.fenuvaing.App.DatabaseInternal.Database_Login;
import com.drabeto.fenuvaing.App.DatabaseInternal.TABLES;
import com.drabeto.fenuvaing.App.Enums.RESPONSE;
import com.drabeto.fenuvaing.App.Models.DataModels.ItemElemento;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.CartillaHeadKey;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.DataDetail;
import com.drabeto.fenuvaing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import webservice.WebService;

/**
 * Runs the app from its launcher against the web service stand-in, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FenUvaTestCase {

    protected static final String APP_ID = "123456789";
    protected static final String SAFCO_ID = "962814520";
    protected static final String DNI = "12345678";

    protected WebService service;

    /**
     * Runs before every test, so each gets its own service, URLs and reset static state.
     */
    @Before
    public void startService() throws Exception {
        // Started with 0; the port in use is always read back through getPort.
        service = WebService.start(0);
        String host = "http://127.0.0.1:" + service.getPort();
        // Both URLs name the same local service, so cloud and photo requests reach one server.
        System.setProperty("fenuva.cloudUrl", host);
        System.setProperty("fenuva.photosUrl", host);
        // the app keeps these across its screens for the life of the process; each test is a new process
        Field db = FenUvaService.class.getDeclaredField("MDB");
        db.setAccessible(true);
        db.set(FenUvaService.getInstance(), null);
        // A static field: reset so a category chosen earlier does not carry over.
        CategoryActivity.categoryID = 0;
        // FileProvider keeps its path roots per authority in this static map; cleared so they are
        // built again from this test's files directory.
        Field fileRoots = FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((Map<?, ?>) fileRoots.get(null)).clear();
        // the user answered the app's location permission request on an earlier run
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopService() {
        service.stop();
    }

    protected LoginActivity startApp() {
        // setup() creates, starts, resumes and shows the activity, so dialogs it opens on start
        // exist on return.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Fills the connection dialog with the stand-in's address (custom IP and port) and the app id. */
    protected void connect(String appId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.checkCustom)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.edtIP)).setText("127.0.0.1");
        ((EditText) dialog.findViewById(R.id.edtPort)).setText(String.valueOf(service.getPort()));
        ((EditText) dialog.findViewById(R.id.edtIdApp)).setText(appId);
        // getButton belongs to the AppCompat AlertDialog; another dialog type throws
        // ClassCastException here.
        Button connect = ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE);
        // Checked first, so input the dialog rejects fails here instead of being clicked through.
        assertTrue(connect.isEnabled());
        connect.performClick();
    }

    /** Picks the fundo and campaign/crop in the synchronisation dialog and synchronises. */
    protected void synchronise(int fundo, int campaign) {
        // The dialog opens once the connection answers off the main thread, so it is polled for.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.spnFundo) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spnFundo)).setSelection(fundo);
        // Idle after each selection so whatever it posts runs before the next step.
        idle();
        ((Spinner) dialog.findViewById(R.id.spnCampCult)).setSelection(campaign);
        idle();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // another campaign or crop than the one synchronised: the app says the previous records will be hidden
        if (title(ShadowDialog.getLatestDialog()).equals("Información")) confirm();
        // Taken after the click and the possible confirm: this is the progress dialog, and
        // synchronisation is done when it closes.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    /** First run: connects with the app id and synchronises the first fundo and campaign. */
    protected LoginActivity startSynchronised(String appId) {
        LoginActivity login = startApp();
        connect(appId);
        synchronise(0, 0);
        return login;
    }

    /** Logs in with the DNI; returns the screen TransitionScreen leads to. */
    protected Activity login(LoginActivity login, String dni) {
        ((EditText) login.findViewById(R.id.edt_dni)).setText(dni);
        // Robolectric only records started intents; each screen is built here by hand.
        login.findViewById(R.id.btnLogin).performClick();
        Intent transition = shadowOf(login).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(transition), transition).setup().get();
        // Lets the transition screen's delayed start fire; a delay over 1.5 s leaves next null and
        // activityClass throws NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    /**
     * An intent without a component throws NullPointerException; an unknown class fails as an
     * assertion.
     */
    protected static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static int count(String table) {
        // Counts through Database_Login's database, so the table must live in that file.
        try (Cursor c = new Database_Login(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT count(*) FROM " + table, null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    protected static void idle() {
        // Runs only tasks already due; delayed ones need idleFor to move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the app's AsyncTasks work on real threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // 1000 tries with 20 ms sleeps: about 20 s, plus idling time, before it times out.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives the background threads time; idling alone does not advance them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Creates an evaluation from the list (module and cartilla of the form); returns the intent that opens it, or null. */
    protected Intent createEvaluation(EvaluationsActivity list, int moduleIndex, int cartillaIndex) {
        // Cleared first, so the intent returned is one this creation started, or null when it
        // started none.
        shadowOf(list).clearNextStartedActivities();
        list.findViewById(R.id.btnCreateEval).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spnModulos)).setSelection(moduleIndex);
        ((Spinner) dialog.findViewById(R.id.spnCartillas)).setSelection(cartillaIndex);
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        return shadowOf(list).getNextStartedActivity();
    }

    /** Starts the screen the activity asked for last, as the system would. */
    protected static Activity nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    /** Presses the positive button of the dialog on top. */
    protected static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** The row of the evaluations list at a position, scrolled into view. */
    protected static View row(EvaluationsActivity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.listEvaluations);
        // Scrolled first: findViewHolderForAdapterPosition gives null for rows not laid out.
        recycler.scrollToPosition(position);
        idle();
        // A position past the list still has no holder and throws NullPointerException.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses a row of the list and picks the item of its context menu; false when the menu does not show it. */
    protected static boolean contextMenu(EvaluationsActivity list, int position, int itemId) {
        row(list, position).performLongClick();
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Matched by item id, not index, so items the menu hides do not shift the match.
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == itemId) {
                shadowOf(menu).clickOnItem(i);
                idle();
                return true;
            }
        }
        return false;
    }

    /**
     * Stores a point with the app's own database code, shaped as FormEvaluation.save builds it: a value (or null) for
     * every element of the cartilla, evaluated at 2024-05-10 09:1n:00 (n: points stored before). Saving a point
     * through the form has its own test.
     */
    protected static void seedPoint(long evaluation, String lote, String combination, double lat, double lon,
                                    Map<Integer, String> values) {
        Database_EvaluationForm db = new Database_EvaluationForm(RuntimeEnvironment.getApplication());
        CartillaHeadKey key = new CartillaHeadKey();
        key.setCod_lote(lote);
        key.setId_eval(evaluation);
        // The cartilla comes from the evaluation's header, so the evaluation must already be
        // stored.
        key.setId_cartilla(db.getHeaderData(evaluation).getType());
        // Minute 10 plus the stored points: none gives 09:10:00, three give 09:13:00; from 50
        // points on the minute would pass 59.
        key.setTime_evaluated("2024-05-10 09:" + (10 + count(TABLES.DETAIL_HEADERS.getTable_name())) + ":00");
        key.setKey_combination(combination);
        key.setLatitude(lat);
        key.setLongitude(lon);
        ArrayList<DataDetail> details = new ArrayList<>();
        for (ItemElemento item : db.getElementos(key.getId_cartilla())) {
            DataDetail detail = new DataDetail();
            detail.setId_item(item.getId_item());
            detail.setValue(values.get(item.getId_item()));
            details.add(detail);
        }
        // Fails the calling test at once when the database does not answer OK.
        assertEquals(RESPONSE.OK, db.saveEvaluation(key, details, false, null, false));
    }

    /** App 123456789 synchronised, logged in, category chosen (0: cartilla 1, 1: cartilla 2): the evaluations list. */
    protected EvaluationsActivity openList(int categoryIndex) {
        // Every call runs the whole first-run flow again: connect, synchronise, log in.
        Activity category = login(startSynchronised(APP_ID), DNI);
        ((Spinner) category.findViewById(R.id.spnCategory)).setSelection(categoryIndex);
        category.findViewById(R.id.btnCtn).performClick();
        return (EvaluationsActivity) nextScreen(category);
    }

    /** The form of a new evaluation in sector 01 (category 0: cartilla 1, 1: cartilla 2). */
    protected FormEvaluation openNewForm(int categoryIndex) {
        Intent form = createEvaluation(openList(categoryIndex), 0, 0);
        return Robolectric.buildActivity(FormEvaluation.class, form).setup().get();
    }

    /** The form's back button: confirmed, it opens the list again. */
    protected static EvaluationsActivity backToList(FormEvaluation form) {
        // Back asks for confirmation first; the list starts only once it is confirmed.
        form.onBackPressed();
        confirm();
        return (EvaluationsActivity) nextScreen(form);
    }

    /** The form of a new evaluation of cartilla 1 in sector 01, with points saved in lots 0101 (three) and 0102. */
    protected FormEvaluation formWithSavedPoints() {
        FormEvaluation form = openNewForm(0);
        long id = form.getmHeaderData().getId();
        // Keys are element ids; elements not listed are stored with a null value.
        Map<Integer, String> values = Map.of(102, "5", 103, "2", 104, "7");
        seedPoint(id, "0101", "Principal,1", -14.0705, -75.7295, values);
        seedPoint(id, "0101", "Principal,2", -14.0710, -75.7290, values);
        seedPoint(id, "0101", "Principal,3", -14.0715, -75.7285, values);
        seedPoint(id, "0102", "Principal,1", -14.0705, -75.7275, values);
        return form;
    }

    /** Saves the point shown in a cartilla 1 form with the values it needs and a good GPS fix; closes the answer. */
    protected static void savePoint(FormEvaluation form) {
        fillPoint(form);
        locate(form, -14.0705, -75.7295, 5);
        press(form, R.id.buttonSave);
        confirm();
    }

    /** Fills a cartilla 1 point: a variety, the required count and a product (unless one is chosen). */
    protected static void fillPoint(FormEvaluation form) {
        ((Spinner) form.findViewById(R.id.spnVarCult)).setSelection(1);
        ((EditText) field(form, 102)).setText("4");
        // A product is chosen only while the element still shows the sel_prod prompt, so a second
        // call adds none.
        if (((TextView) field(form, 112)).getText().toString().equals(form.getString(R.string.sel_prod))) {
            chooseProduct(form, 0, "1");
        }
        idle();
    }

    /** Scrolls the form to an element; returns the view holding its value. */
    protected static View field(FormEvaluation form, int itemId) {
        // Scrolled into view first so the element has a bound holder to read from.
        ItemElemento item = form.getmElementosAdapter().getElementById(itemId);
        ((RecyclerView) form.findViewById(R.id.recyclerEval)).scrollToPosition(form.getmElementosAdapter().getmItems().indexOf(item));
        idle();
        return item.getHolderViewReference().getValueElement();
    }

    /** In the products element's popup, gives a dosis to the product at a position of the list. */
    protected static void chooseProduct(FormEvaluation form, int position, String dosis) {
        ((View) field(form, 112).getParent()).performClick(); // the element's button
        idle();
        // The product list opens in the app's latest PopupWindow, not in a dialog.
        RecyclerView products = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rvProducts);
        // getChildAt counts only rows laid out, so the position must be on screen.
        products.getChildAt(position).findViewById(R.id.tvDosis).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etDosis)).setText(dosis);
        dialog.findViewById(R.id.btnAccept).performClick();
        idle();
    }

    /** A GPS fix, 3 s after the last one (the form asks for a fix every 3 s). */
    protected static void locate(Activity activity, double latitude, double longitude, float accuracy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(accuracy);
        // Read after the clock advance, so each fix carries a later time than the last.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Delivered through Robolectric's LocationManager shadow to the registered listeners.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    /** Taps a button a second after the last tap (the form ignores double taps). */
    protected static void press(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        idle();
    }
}
