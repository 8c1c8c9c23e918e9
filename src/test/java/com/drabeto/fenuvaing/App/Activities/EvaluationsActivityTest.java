/*
 * Robolectric tests of EvaluationsActivity, the list of evaluations of the logged-in client. They
 * cover row colours by send state, the photo mark, the legend, creation and refusal of a
 * duplicate, modules for a client without sectors, continuing only today's evaluation, deleting
 * one evaluation and clearing the sent ones. createEvaluation finishes the list it is given, so
 * each later step works on a fresh list from reopen(). Points are written with
 * Database_EvaluationForm and marked sent directly. Table counts then check that deletes reach
 * headers, points and details alike.
 */
package com.drabeto.fenuvaing.App.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.DatabaseInternal.Database_EvaluationForm;
import com.drabeto.fenuvaing.App.DatabaseInternal.Database_Evaluations;
import com.drabeto.fenuvaing.App.FenUvaTestCase;
import com.drabeto.fenuvaing.App.Models.DataModels.EvaluationItem;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.CartillaHeadKey;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.DataDetail;
import com.drabeto.fenuvaing.App.Utilities.AppUtils;
import com.drabeto.fenuvaing.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;

import webservice.WebService;

public class EvaluationsActivityTest extends FenUvaTestCase {

    private EvaluationsActivity list() {
        // The cast holds only if login with this client lands on the evaluations list; any other
        // activity makes it throw.
        return (EvaluationsActivity) login(startSynchronised(SAFCO_ID), DNI);
    }

    /** The list as the form's back button opens it again. */
    private static EvaluationsActivity reopen() {
        // Built without an intent. It is needed after each creation because
        // createOpensTheFormAndRefusesADuplicate shows that creating finishes the current list.
        return Robolectric.buildActivity(EvaluationsActivity.class).setup().get();
    }

    private static long id(Intent form) {
        // The new evaluation's header id travels in the form intent; 0 comes back when the extra
        // is absent.
        return form.getLongExtra("eval_id", 0);
    }

    // Points are seeded with the app's own saving code: saving them through the form is the point-saving job's test.
    private static void savePoint(long evalId, String photo) {
        // One point in lot 0101, combination 1, with a single detail for item 161 valued 3. Only
        // the evaluation that gets a photo path here shows the status image in
        // browseShowsStateColoursPhotoMarkAndLegend.
        CartillaHeadKey point = new CartillaHeadKey();
        point.setId_eval(evalId);
        point.setCod_lote("0101");
        point.setKey_combination("1");
        point.setPhoto_path(photo);
        DataDetail detail = new DataDetail();
        detail.setId_item(161);
        detail.setValue("3");
        ArrayList<DataDetail> details = new ArrayList<>();
        details.add(detail);
        new Database_EvaluationForm(RuntimeEnvironment.getApplication()).saveEvaluation(point, details, false, null, false);
    }

    private static void markSent(long evalId) {
        // Points saved after this call stay unsent. savePoint, markSent, savePoint therefore
        // yields an evaluation with some points pending.
        new Database_EvaluationForm(RuntimeEnvironment.getApplication()).setEvalationsAsSent(evalId);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int rows(EvaluationsActivity list) {
        // Counts adapter items, not laid-out child views, so rows scrolled off screen are
        // included.
        return ((RecyclerView) list.findViewById(R.id.listEvaluations)).getAdapter().getItemCount();
    }

    private static String texts(View view) {
        // Walks the view tree depth first and gathers every TextView's text, one per line. A
        // dialog's content can then be searched without knowing its layout ids.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        // Views that are neither text nor groups add nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void browseShowsStateColoursPhotoMarkAndLegend() {
        EvaluationsActivity list = list();
        // The rows come out in the order created here. Row i is the i-th evaluation, and the
        // fourth one, with module 1 and cartilla 1, never gets a point.
        long sent = id(createEvaluation(list, 0, 0));
        long some = id(createEvaluation(reopen(), 1, 0));
        long pending = id(createEvaluation(reopen(), 0, 1));
        createEvaluation(reopen(), 1, 1);
        // The first evaluation has one photographed point, all sent, and is expected green. The
        // second has one sent point and one pending and is expected yellow. The third has only an
        // unsent point and is expected red. The fourth has no points and stays grey.
        savePoint(sent, "JPEG_1.jpg");
        markSent(sent);
        savePoint(some, null);
        markSent(some);
        savePoint(some, null);
        savePoint(pending, null);

        list = reopen();
        int[] colours = {R.color.green_soft_dark, R.color.yellow_some_pending, R.color.red_all_pending, R.color.soft_grey};
        for (int i = 0; i < colours.length; i++) {
            View row = row(list, i);
            // The background's filter must equal one built from the state colour in OVERLAY mode.
            assertEquals("row " + i, new PorterDuffColorFilter(list.getColor(colours[i]), PorterDuff.Mode.OVERLAY),
                    row.getBackground().getColorFilter());
            // Only the first evaluation has a point with a photo, so only row 0's status image is
            // visible.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.imgStatus).getVisibility());
        }
        View row = row(list, 3);
        // Row 3 is the evaluation created with module and cartilla positions 1 and 1, so it shows
        // Sector 02 and the Conteo de racimos cartilla.
        assertEquals("Fecha: " + AppUtils.formatDate().format(new Date()), text(row, R.id.itemDate));
        assertEquals("Sector: Sector 02", text(row, R.id.itemLote));
        assertEquals("Cartilla: Conteo de racimos", text(row, R.id.itemType));

        // The info entry opens the legend dialog, whose text is searched with texts() instead of
        // by view id.
        shadowOf(list).clickMenuItem(R.id.op_info);
        Dialog legend = ShadowDialog.getLatestDialog();
        assertTrue(legend.isShowing());
        assertTrue(texts(legend.getWindow().getDecorView()).contains("Todos los datos enviados"));

        // more rows than the screen holds: rows scrolled into view take the views of rows scrolled away
        for (int i = 0; i < 10; i++) {
            // Ten more evaluations of type 12, stored directly so that no dialog is needed, push
            // the rows past one screen.
            EvaluationItem more = new EvaluationItem();
            more.setDate(AppUtils.formatDate().format(new Date()));
            more.setModulo("01");
            more.setId_campana("C24");
            more.setWorker_id(12);
            more.setType(12);
            new Database_Evaluations(RuntimeEnvironment.getApplication()).CreateNewEvaluation(more, "");
        }
        list = reopen();
        // Loops over the adapter count, so rows bound to reused views are checked too. A mark left
        // visible from a reused row fails here.
        for (int i = 0; i < rows(list); i++) {
            assertEquals("row " + i, i == 0 ? View.VISIBLE : View.GONE, row(list, i).findViewById(R.id.imgStatus).getVisibility());
        }
    }

    @Test
    public void createOpensTheFormAndRefusesADuplicate() {
        EvaluationsActivity list = list();
        // Positions 1 and 1 select Sector 02 and Conteo de racimos, as the spinners of the dialog
        // still held by ShadowDialog show.
        Intent form = createEvaluation(list, 1, 1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner modules = dialog.findViewById(R.id.spnModulos);
        Spinner cartillas = dialog.findViewById(R.id.spnCartillas);
        // With this client's stub data the dialog offers two modules and eight cartillas.
        assertEquals(2, modules.getCount());
        assertEquals("Sector 02", modules.getSelectedItem().toString());
        assertEquals(8, cartillas.getCount());
        assertEquals("Conteo de racimos", cartillas.getSelectedItem().toString());
        assertEquals(FormEvaluation.class.getName(), form.getComponent().getClassName());
        // Creating returns the FormEvaluation intent and finishes the list.
        assertTrue(list.isFinishing());
        // The form built from that intent titles itself with the cartilla and preselects lot 0201,
        // matching module 02.
        FormEvaluation evaluation = Robolectric.buildActivity(FormEvaluation.class, form).setup().get();
        assertEquals("Cartilla Conteo de racimos", evaluation.getSupportActionBar().getTitle());
        assertEquals("Lote 0201", text(((Spinner) evaluation.findViewById(R.id.spnLotes)).getSelectedView(), android.R.id.text1));

        list = reopen();
        // A second creation with the same module and cartilla returns no intent. A custom toast
        // refuses it, and the database still holds a single DataHeader.
        assertNull(createEvaluation(list, 1, 1));
        assertEquals("Ya existe un registro con estos parámetros",
                text(ShadowToast.getLatestToast().getView(), R.id.customToastMessage));
        assertEquals(1, rows(list));
        assertEquals(1, count("DataHeader"));
    }

    @Test
    public void withoutSectorsTheModulesAreLotPrefixes() throws Exception {
        // a client without sectors: its service lacks the sector procedure (8)
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/webservice/data.json"))).getAsJsonObject();
        // Only the procedures entry is replaced. The rest of the stub data is copied unchanged
        // into a file under target.
        data.add("procedures", JsonParser.parseString("[9,15]"));
        Path file = Files.writeString(Path.of("target/data-without-sectors.json"), data.toString());
        // Restarts the stub web service on a free port (0) with the edited data and points both
        // the cloud and photo URLs at it. The next login therefore synchronises from the file
        // without sectors.
        service.stop();
        service = WebService.start(0, file, Path.of("target/webservice-received"));
        System.setProperty("fenuva.cloudUrl", "http://127.0.0.1:" + service.getPort());
        System.setProperty("fenuva.photosUrl", "http://127.0.0.1:" + service.getPort());

        Intent form = createEvaluation(list(), 1, 1);
        Spinner modules = ShadowDialog.getLatestDialog().findViewById(R.id.spnModulos);
        assertEquals(2, modules.getCount());
        // Without sectors the module spinner holds bare codes such as 02 and rows read Modulo: 02.
        // The form's lot spinner shows 0201 without the Lote prefix.
        assertEquals("02", modules.getSelectedItem());
        assertEquals("Modulo: 02", text(row(reopen(), 0), R.id.itemLote));
        FormEvaluation evaluation = Robolectric.buildActivity(FormEvaluation.class, form).setup().get();
        assertEquals("0201", text(((Spinner) evaluation.findViewById(R.id.spnLotes)).getSelectedView(), android.R.id.text1));
    }

    @Test
    public void continueIsOfferedForTodaysEvaluationOnly() {
        // Today's evaluation comes through the dialog; the earlier one is stored directly with an
        // old date string.
        long today = id(createEvaluation(list(), 0, 1));
        // an evaluation of an earlier day, as the app stored it then
        EvaluationItem old = new EvaluationItem();
        old.setDate("2024-01-15");
        old.setModulo("01");
        old.setId_campana("C24");
        old.setWorker_id(12);
        old.setType(12);
        new Database_Evaluations(RuntimeEnvironment.getApplication()).CreateNewEvaluation(old, "");

        EvaluationsActivity list = reopen();
        // Continue is refused for row 1, the earlier day's evaluation, and accepted for row 0. It
        // then opens the form with today's id and finishes the list.
        assertFalse(contextMenu(list, 1, R.id.op_continue));
        assertTrue(contextMenu(list, 0, R.id.op_continue));
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(FormEvaluation.class.getName(), form.getComponent().getClassName());
        assertEquals(today, id(form));
        assertTrue(list.isFinishing());
    }

    @Test
    public void deleteRemovesTheEvaluationAndItsPoints() {
        // Two evaluations with one point each. Deleting row 1 must remove its header, point and
        // detail, leaving one of each.
        long kept = id(createEvaluation(list(), 0, 0));
        long deleted = id(createEvaluation(reopen(), 1, 0));
        savePoint(kept, null);
        savePoint(deleted, null);

        EvaluationsActivity list = reopen();
        // Nothing is removed until confirm() answers the confirmation that follows.
        assertTrue(contextMenu(list, 1, R.id.op_delete));
        confirm();
        assertEquals(1, rows(list));
        // Row 0 is now the kept evaluation of Sector 01.
        assertEquals("Sector: Sector 01", text(row(list, 0), R.id.itemLote));
        assertEquals(1, count("DataHeader"));
        assertEquals(1, count("CartillaHeadKey"));
        assertEquals(1, count("DataDetail"));
    }

    @Test
    public void clearSentDeletesOnlyFullySentEvaluations() {
        EvaluationsActivity list = list();
        long sent = id(createEvaluation(list, 0, 0));
        long pending = id(createEvaluation(reopen(), 1, 0));
        list = reopen();
        shadowOf(list).clickMenuItem(R.id.op_delete_evals);
        // Before any point is sent, clearing only shows this toast and deletes nothing.
        assertEquals("No hay evaluaciones enviadas para limpiar.", ShadowToast.getTextOfLatestToast());

        // The first evaluation's only point is sent and the second has an unsent point. Clearing
        // must remove the first alone, with its point and detail.
        savePoint(sent, null);
        markSent(sent);
        savePoint(pending, null);
        // The same list activity is used, so its adapter must refresh itself after the clearing.
        shadowOf(list).clickMenuItem(R.id.op_delete_evals);
        confirm();
        assertEquals(1, rows(list));
        assertEquals("Sector: Sector 02", text(row(list, 0), R.id.itemLote));
        assertEquals(1, count("DataHeader"));
        assertEquals(1, count("CartillaHeadKey"));
        assertEquals(1, count("DataDetail"));
    }
}
