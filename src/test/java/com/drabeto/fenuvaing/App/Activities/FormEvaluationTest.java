/*
 * Robolectric tests of FormEvaluation, the screen that records points of an evaluation. They cover
 * required fields, computed, date, time, check and multi-select elements, products with dosis,
 * related lists, observations, photos, GPS accuracy and the drawer with the last count. Forms come
 * from base-class helpers such as openNewForm and formWithSavedPoints. Elements are reached by
 * item id through field(), and each selection is followed by idle() before its effect is checked.
 * Results are read back from the SQLite tables with rows(), and the save dialog's title tells a
 * new save apart from an overwrite.
 */
package com.drabeto.fenuvaing.App.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.DatabaseInternal.Database_Login;
import com.drabeto.fenuvaing.App.FenUvaTestCase;
import com.drabeto.fenuvaing.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormEvaluationTest extends FenUvaTestCase {

    @Test
    public void fillAndSaveAPointThenOverwriteIt() {
        // A fix alone is not enough: with fields empty, saving shows a toast and stores no point.
        FormEvaluation form = openNewForm(0);
        locate(form, -14.071, -75.729, 5);
        press(form, R.id.buttonSave);
        assertEquals("¡Hay campos que no han sido llenados!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("CartillaHeadKey"));

        ((Spinner) form.findViewById(R.id.spnLotes)).setSelection(1);
        idle();
        // The first header spinner's second option, together with lot 0102, gives the combination
        // stored as Secundario,1.
        headers(form).getChildAt(0).<Spinner>findViewById(R.id.spn_header).setSelection(1);
        idle();
        ((Spinner) form.findViewById(R.id.spnVarCult)).setSelection(1);
        // Leaving 102 after typing makes 104 show the sum of 102 and 103: 5 + 3 = 8.0.
        type(form, 102, "5");
        type(form, 103, "3");
        field(form, 102).requestFocus();
        assertEquals("8.0", ((TextView) field(form, 104)).getText().toString());
        ((Spinner) field(form, 105)).setSelection(1);
        ((Spinner) field(form, 106)).setSelection(2);
        ((EditText) field(form, 107)).setText("sin daños");
        // Item 108 opens a date picker. Month index 2 is saved as month 03 because picker months
        // count from 0.
        field(form, 108).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2024, 2, 15);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Item 109 saves the picked time as hours and minutes, 07:30.
        field(form, 109).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 30);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Clicking check element 110 ticks it, and it is saved as 1.
        field(form, 110).performClick();
        Spinner plagas = (Spinner) field(form, 111);
        // Tapping a drop-down row's title toggles that option of multi-select 111. The option at
        // position 1 is saved as 2.
        plagas.getAdapter().getDropDownView(1, null, plagas).findViewById(R.id.item_spn_title).performClick();
        // Product position 2 with dosis 1.5 is stored as id and dosis joined by an underscore,
        // 3_1.5.
        chooseProduct(form, 2, "1.5");
        press(form, R.id.buttonSave);

        // Guardado marks a new point. Its header row holds cartilla 1, lot 0102, the combination
        // and the fix.
        assertEquals("Guardado", title(ShadowDialog.getLatestDialog()));
        assertEquals(List.of("1|0102|Secundario,1|-14.071|-75.729"),
                rows("SELECT cartilla, cod_lote, key_combination, latitude, longitude FROM CartillaHeadKey"));
        // Every item gets a detail row. Picture element 101 stays null with no photo taken,
        // numbers are stored as decimals, 105 as text and 106 as the option value 3.
        assertEquals(List.of("101|null", "102|5.0", "103|3.0", "104|8.0", "105|Regular", "106|3", "107|sin daños",
                "108|2024-03-15", "109|07:30", "110|1", "111|2", "112|3_1.5"), details());
        // ExtraInfo gets the variety V1 and a null photo row, since no point photo was taken.
        assertEquals(List.of("V1", "null"), rows("SELECT valor FROM ExtraInfo"));
        // While the save dialog shows, the drawer is locked closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                ((DrawerLayout) form.findViewById(R.id.form_drawer)).getDrawerLockMode(GravityCompat.START));

        // Confirming moves the plant counter to 2. btnLeft steps back to plant 1, which reloads
        // its saved values, such as 102 = 5.0.
        confirm();
        TextView planta = headers(form).getChildAt(1).findViewById(R.id.txtPlant);
        assertEquals("2", planta.getText().toString());
        headers(form).getChildAt(1).findViewById(R.id.btnLeft).performClick();
        idle();
        assertEquals("1", planta.getText().toString());
        assertEquals("5.0", ((TextView) field(form, 102)).getText().toString());
        // Changing 103 to 4 makes 104 9.0 (5 + 4). Saving an existing combination then asks to
        // overwrite.
        type(form, 103, "4");
        field(form, 102).requestFocus();
        press(form, R.id.buttonSave);
        Dialog overwrite = ShadowDialog.getLatestDialog();
        assertEquals("Aviso Sobreescritura", title(overwrite));
        ((AlertDialog) overwrite).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Guardado sobreescritura", title(ShadowDialog.getLatestDialog()));
        // The overwrite keeps a single header row and replaces its details with the new values.
        assertEquals(1, count("CartillaHeadKey"));
        assertEquals(List.of("101|null", "102|5.0", "103|4.0", "104|9.0", "105|Regular", "106|3", "107|sin daños",
                "108|2024-03-15", "109|07:30", "110|1", "111|2", "112|3_1.5"), details());
    }

    @Test
    public void aPointWithoutProductsIsSavedWithoutThem() {
        FormEvaluation form = openNewForm(0);
        ((Spinner) form.findViewById(R.id.spnVarCult)).setSelection(1);
        type(form, 102, "4");
        // With no product chosen the element shows the sel_prod text, and 112 is saved as null.
        assertEquals(form.getString(R.string.sel_prod), ((TextView) field(form, 112)).getText().toString());
        locate(form, -14.071, -75.729, 5);
        press(form, R.id.buttonSave);

        assertEquals("Guardado", title(ShadowDialog.getLatestDialog()));
        assertEquals(List.of("null"), rows("SELECT valor FROM DataDetail WHERE id_item=112"));
    }

    @Test
    public void choosingALotShowsItsGreatestSavedPointWithItsValues() {
        FormEvaluation form = openNewForm(0);
        long id = form.getmHeaderData().getId();
        // saved out of order: the greatest combination is not the last row
        seedPoint(id, "0101", "Principal,3", -14.0705, -75.7295, Map.of(102, "7", 105, "Bueno", 106, "1", 110, "0", 111, "1", 112, "1_1"));
        // Both points are in lot 0101, plant 3 stored before plant 1. Leaving for lot 0102 and
        // coming back loads lot 0101 again and must show plant 3 and its 102 value 7, not the last
        // row inserted.
        seedPoint(id, "0101", "Principal,1", -14.0710, -75.7290, Map.of(102, "5", 105, "Bueno", 106, "1", 110, "0", 111, "1", 112, "1_1"));
        ((Spinner) form.findViewById(R.id.spnLotes)).setSelection(1);
        idle();
        ((Spinner) form.findViewById(R.id.spnLotes)).setSelection(0);
        idle();

        assertEquals("3", ((TextView) headers(form).getChildAt(1).findViewById(R.id.txtPlant)).getText().toString());
        assertEquals("7", ((TextView) field(form, 102)).getText().toString());
    }

    @Test
    public void relatedListFollowsItsParentAndRowPlantComesFromTheHelperData() {
        // In the form of cartilla position 1, 201 is a row-plant list filled from helper data with
        // one entry. Cuartel list 203 follows parent 204.
        FormEvaluation form = openNewForm(1);
        Spinner hileraPlanta = (Spinner) field(form, 201);
        assertEquals(1, hileraPlanta.getAdapter().getCount());
        assertEquals("3-08", hileraPlanta.getSelectedItem().toString());
        Spinner cuartel = (Spinner) field(form, 203);
        assertEquals(2, cuartel.getAdapter().getCount());

        ((Spinner) field(form, 204)).setSelection(1);
        // Choosing option 1 of parent 204 leaves one cuartel, Cuartel S1, in list 203.
        idle();
        assertEquals(1, cuartel.getAdapter().getCount());
        assertEquals("Cuartel S1", cuartel.getSelectedItem().toString());
        type(form, 202, "6");
        locate(form, -14.071, -75.729, 5);
        press(form, R.id.buttonSave);

        assertEquals("Guardado", title(ShadowDialog.getLatestDialog()));
        // Related list 203 is saved as its option id 21 and parent 204 as 2.
        assertEquals(List.of("201|3-08", "202|6.0", "203|21", "204|2"), details());

        // a point of the other lot stored without row-plant and cuartel
        confirm();
        // The seeded point of lot 0102 has only 202 and 204. Loading it must still select 204's
        // value and the matching cuartel in 203.
        seedPoint(form.getmHeaderData().getId(), "0102", "1,1,1", -14.07, -75.73, Map.of(202, "3", 204, "2"));
        ((Spinner) form.findViewById(R.id.spnLotes)).setSelection(1);
        idle();
        assertEquals("3", ((TextView) field(form, 202)).getText().toString());
        assertEquals("Sur", ((Spinner) field(form, 204)).getSelectedItem().toString());
        assertEquals("Cuartel S1", cuartel.getSelectedItem().toString());
    }

    @Test
    public void aSavedPointWithoutListOrCheckValuesIsShownAgain() {
        // The check and list options ticked on screen must be cleared when a saved point without
        // values for them is loaded.
        FormEvaluation form = formWithSavedPoints();
        ((CheckBox) field(form, 110)).setChecked(true);
        Spinner plagas = (Spinner) field(form, 111);
        plagas.getAdapter().getDropDownView(1, null, plagas).findViewById(R.id.item_spn_title).performClick();

        ((Spinner) form.findViewById(R.id.spnLotes)).setSelection(1);
        idle();
        assertEquals("5", ((TextView) field(form, 102)).getText().toString());
        assertFalse(((CheckBox) field(form, 110)).isChecked());
        assertFalse(plagas.getAdapter().getDropDownView(1, null, plagas).<CheckBox>findViewById(R.id.item_spn_checkbox).isChecked());
    }

    @Test
    public void aLoneDecimalPointAndAnOpenedCheckListKeepTheValuesChosen() {
        FormEvaluation form = openNewForm(0);
        fillPoint(form);
        ((EditText) field(form, 103)).setText(".");
        // 103 holds only a decimal point. Two options of 111 are ticked before the spinner opens,
        // and opening it must not reset them.
        Spinner plagas = (Spinner) field(form, 111);
        plagas.getAdapter().getDropDownView(1, null, plagas).findViewById(R.id.item_spn_title).performClick();
        plagas.getAdapter().getDropDownView(2, null, plagas).findViewById(R.id.item_spn_title).performClick();
        plagas.performClick(); // the list opens: its rows are measured one after another in one view
        idle();
        locate(form, -14.0705, -75.7295, 5);
        press(form, R.id.buttonSave);

        assertEquals("Guardado", title(ShadowDialog.getLatestDialog()));
        // The lone dot is stored as null. 111 keeps both ids, comma separated.
        assertEquals(List.of("103|null", "111|2,3"), rows("SELECT id_item, valor FROM DataDetail WHERE id_item IN (103, 111) ORDER BY id_item"));
    }

    @Test
    public void observationIsSavedWithThePointAndClearedForTheNext() {
        FormEvaluation form = openNewForm(0);
        // The prompt's text is saved in the point's comentario, and the next prompt starts empty.
        press(form, R.id.btn_obs);
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.userInput)).setText("Racimos con oídio");
        prompt.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        savePoint(form);

        assertEquals(List.of("Principal,1|Racimos con oídio"), rows("SELECT key_combination, comentario FROM CartillaHeadKey"));
        press(form, R.id.btn_obs);
        prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("", ((EditText) prompt.findViewById(R.id.userInput)).getText().toString());
    }

    @Test
    public void photosOfThePointAndOfAPictureElementComeFromTheCamera() throws Exception {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        FormEvaluation form = openNewForm(0);
        // Clears the activities started while opening, so takePicture reads the camera intent.
        shadowOf(form).clearNextStartedActivities();
        press(form, R.id.btn_camera);
        // Without a variety chosen, the camera is refused with a toast.
        assertEquals("Escoja una variedad antes de tomar la foto", ShadowToast.getTextOfLatestToast());

        ((Spinner) form.findViewById(R.id.spnVarCult)).setSelection(1);
        press(form, R.id.btn_camera);
        takePicture(form);
        // Clicking picture element 101 starts its own capture, separate from the point photo.
        field(form, 101).performClick();
        takePicture(form);
        savePoint(form);

        File pictures = form.getExternalFilesDir("Pictures");
        String photo = rows("SELECT photo FROM CartillaHeadKey").get(0);
        // The point photo is named from JPEG_, evaluation 1, the lot, combination and variety,
        // under the Pictures folder. The 800x1000 capture ends up at half size, 400x500.
        assertTrue(photo, photo.startsWith(pictures + "/JPEG_1_0101_Principal,1_V1"));
        assertEquals("400x500", size(photo));
        // ExtraInfo's photo row holds the file name only, not the full path.
        assertEquals(List.of("V1", new File(photo).getName()), rows("SELECT valor FROM ExtraInfo"));
        String element = rows("SELECT valor FROM DataDetail WHERE id_item=101").get(0);
        // The element picture name adds _element_101_ and is stored under the elementPicture
        // subfolder, also at 400x500.
        assertTrue(element, element.startsWith("JPEG_1_0101_Principal,1_V1_element_101_"));
        assertEquals("400x500", size(pictures + "/elementPicture/" + element));
    }

    @Test
    public void productsGetADosisThatCanBeChangedOrDeleted() {
        FormEvaluation form = openNewForm(0);
        chooseProduct(form, 0, "2");
        // A chosen product leaves the offered list, so each later choice sees one fewer.
        assertEquals(List.of("Azufre 80 WP", "Imidacloprid 350 SC", "Boro 10%"), names(offered()));
        chooseProduct(form, 1, "1.5");
        assertEquals(List.of("Imidacloprid 350 SC", "Boro 10%"), names(offered()));
        // Chosen products join as id_dosis pairs separated by semicolons.
        assertEquals("1_2;3_1.5", ((TextView) field(form, 112)).getText().toString());
        // The element's item view is reached through its holder in the elements adapter.
        View element = form.getmElementosAdapter().getElementById(112).getHolderViewReference().itemView;
        TextView quantity = element.findViewById(R.id.tvTest);
        assertEquals("Productos seleccionados: 2", quantity.getText().toString());

        RecyclerView evaluated = element.findViewById(R.id.rvEvalProd);
        // Menu entry 0 of product 0 opens the dosis dialog; 4 is shown back as 4.0.
        Dialog dosis = productMenu(evaluated, 0, 0);
        ((EditText) dosis.findViewById(R.id.etDosis)).setText("4");
        dosis.findViewById(R.id.btnAccept).performClick();
        idle();
        assertEquals("Dosis modificada", ShadowToast.getTextOfLatestToast());
        assertEquals("4.0", ((TextView) card(evaluated, 0).findViewById(R.id.tvDosisEval)).getText().toString());
        // Menu entry 1 of product 1 deletes Boro 10% at once. One product is left and saved as
        // 1_4.0.
        productMenu(evaluated, 1, 1).findViewById(R.id.btnAccept).performClick();
        assertEquals("Insumo eliminado: Boro 10%", ShadowToast.getTextOfLatestToast());
        assertEquals("Productos seleccionados: 1", quantity.getText().toString());
        savePoint(form);

        assertEquals(List.of("1_4.0"), rows("SELECT valor FROM DataDetail WHERE id_item=112"));
    }

    @Test
    public void gpsAccuracyColoursTheBarAndTheFixIsSavedUnlessGpsIsOff() {
        FormEvaluation form = openNewForm(0);
        fillPoint(form);
        press(form, R.id.buttonSave);
        // Saving without any fix yet asks to wait for a location.
        assertEquals("Capturando nueva ubicación...espere...", ShadowToast.getTextOfLatestToast());

        TextView accuracy = form.findViewById(R.id.tv_gps);
        // Accuracies 10, 20, 40 and 80 map to green, yellow, dark orange and red, for both the
        // accuracy text and the bar behind it.
        float[] fixes = {10, 20, 40, 80};
        int[] colours = {R.color.green, R.color.custom_yellow, R.color.darkorange, R.color.red};
        for (int i = 0; i < fixes.length; i++) {
            locate(form, -14.0711, -75.7291, fixes[i]);
            assertEquals(String.valueOf(fixes[i]), accuracy.getText().toString());
            assertEquals(form.getColor(colours[i]), accuracy.getCurrentTextColor());
            assertEquals(form.getColor(colours[i]), ((ColorDrawable) form.findViewById(R.id.lyt_click).getBackground()).getColor());
        }
        // The last fix, 80, is imprecise, so saving asks first. Accepting saves Principal,1 with
        // that fix.
        press(form, R.id.buttonSave);
        Dialog imprecise = ShadowDialog.getLatestDialog();
        assertEquals("Ubicación poco precisa", title(imprecise));
        ((AlertDialog) imprecise).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        confirm();

        // A long press on the GPS source offers to turn location off. Once accepted, the accuracy
        // reads -- and the next point, Principal,2, is saved with 0 and 0.
        form.findViewById(R.id.gps_src).performLongClick();
        Dialog off = ShadowDialog.getLatestDialog();
        assertEquals("Desactivar ubicación", title(off));
        ((AlertDialog) off).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("--", accuracy.getText().toString());
        savePoint(form);
        assertEquals(List.of("Principal,1|-14.0711|-75.7291", "Principal,2|0|0"),
                rows("SELECT key_combination, latitude, longitude FROM CartillaHeadKey ORDER BY id"));
    }

    @Test
    public void drawerShowsTheLastRacimosCountOfTheRowAndPlant() {
        Activity list = login(startSynchronised(SAFCO_ID), DNI);
        // Cartilla position 2 has the drawer summary titled Total racimos - Floración.
        Intent intent = createEvaluation((EvaluationsActivity) list, 0, 2);
        FormEvaluation form = Robolectric.buildActivity(FormEvaluation.class, intent).setup().get();
        DrawerLayout drawer = form.findViewById(R.id.form_drawer);
        TextView info = form.findViewById(R.id.txt_info);
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        assertEquals("Total racimos - Floración", ((TextView) form.findViewById(R.id.title)).getText().toString());
        // Before row and plant are typed, no stored record matches.
        assertEquals("No existe información para la combinación seleccionada", info.getText().toString());

        drawer.closeDrawer(GravityCompat.START, false);
        // Typing 169 and 170 gives a row and plant with a stored record. The drawer shows its
        // date, total 28 and that N.C. was not recorded.
        type(form, 169, "5");
        type(form, 170, "12");
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        assertEquals("Último registro:\n2024-03-01\n\nTotal racimos: 28\nTotal N.C.: No registrado\n", info.getText().toString());
    }

    /** Plays the camera for the intent the form started: writes a photo where the intent asks, answers OK. */
    private static void takePicture(FormEvaluation form) throws Exception {
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        // The capture must be a MediaStore capture whose output URI belongs to the app's
        // FileProvider authority.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.drabeto.fenuvaing.fileprovider", output.getAuthority());
        // the provider's external_files path (res/xml/file_paths.xml) is the app's external files folder
        File photo = new File(form.getExternalFilesDir(null), output.getPath().substring("/external_files/".length()));
        try (OutputStream out = new FileOutputStream(photo)) {
            // Writes an 800x1000 JPEG at quality 90 where the camera would have written it.
            Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers RESULT_OK to the form's request, which must show the success toast.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals("Se tomo la foto con éxito", ShadowToast.getTextOfLatestToast());
    }

    /** The size of a picture file; the camera's pictures are 800x1000. */
    private static String size(String path) {
        // BitmapFactory returns null for a file it cannot decode, which makes the next line throw.
        Bitmap picture = BitmapFactory.decodeFile(path);
        return picture.getWidth() + "x" + picture.getHeight();
    }

    /** Long-presses the evaluated product at a position and picks a menu entry; returns the dosis dialog. */
    private static Dialog productMenu(RecyclerView evaluated, int position, int entry) {
        // The entry is picked by its position among the menu list's child views, so that list must
        // already be laid out.
        card(evaluated, position).performLongClick();
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView entries = menu.getListView();
        entries.performItemClick(entries.getChildAt(entry), entry, entry);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Swipes the evaluated products to the card at a position. */
    private static View card(RecyclerView evaluated, int position) {
        // Scrolls first, as findViewHolderForAdapterPosition returns null for a position without a
        // bound view.
        evaluated.scrollToPosition(position);
        idle();
        return evaluated.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView offered() {
        // The product chooser is the latest popup window the application showed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rvProducts);
    }

    private static List<String> names(RecyclerView products) {
        List<String> names = new ArrayList<>();
        // Reads only child views currently laid out, so every offered product must fit in the
        // popup.
        for (int i = 0; i < products.getChildCount(); i++) {
            names.add(((TextView) products.getChildAt(i).findViewById(R.id.tvInsumo)).getText().toString());
        }
        return names;
    }

    private static RecyclerView headers(FormEvaluation form) {
        return form.findViewById(R.id.recylcerHearders);
    }

    private static void type(FormEvaluation form, int itemId, String text) {
        // Focuses the field before typing, since the form's computed values follow focus changes,
        // as in the 102/103 sum.
        field(form, itemId).requestFocus();
        ((EditText) field(form, itemId)).setText(text);
    }

    private static List<String> details() {
        // Ordered by item id so expected lists can be written in item order.
        return rows("SELECT id_item, valor FROM DataDetail ORDER BY id_item");
    }

    /** The rows a query answers, columns joined by '|'. */
    private static List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = new Database_Login(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                // String.valueOf turns a null first column into "null", as append does for later
                // ones. That is why null values appear as "null" in the expected lists.
                StringBuilder row = new StringBuilder(String.valueOf(c.getString(0)));
                for (int i = 1; i < c.getColumnCount(); i++) {
                    row.append('|').append(c.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }
}
