/*
 * Sends saved evaluations from the list and from the form to a stub web service and checks the
 * JSON it receives, the uploaded photos, the sent flags stored in CartillaHeadKey and DataDetail,
 * and the colour of the list rows. evaluationWithSavedPoint creates an evaluation through the
 * create dialog, writes the photo files, stores one point and fills expectedRow and photos, which
 * the assertions then read, so it has to run before each send is checked. result waits for the
 * progress dialog to change and returns its message. Further tests cover an unreachable service, a
 * photo host that does not answer and a JSON backup.
 */
package com.drabeto.fenuvaing.App.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.FenUvaTestCase;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.CartillaHeadKey;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.DataDetail;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Lote;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Variedad;
import com.drabeto.fenuvaing.App.Utilities.AppUtils;
import com.drabeto.fenuvaing.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SendEvaluationsTest extends FenUvaTestCase {

    /**
     * Stored as the point's evaluation time and expected back unchanged in the sent row.
     */
    private static final String TIME = "2024-05-01 10:22:31";
    private static final String SENT = "Datos enviados correctamente.";

    /**
     * Rebuilt by every evaluationWithSavedPoint call, so it holds the last stored point only; that
     * is why sendAllPending compares it with the second evaluation.
     */
    private final List<Object> expectedRow = new ArrayList<>();
    /**
     * Grows with every photo written, in creation order; assertPhotosReceived matches the received
     * photos to it by index.
     */
    private final List<File> photos = new ArrayList<>();

    @Test
    public void sendOneFromTheListThenResend() throws IOException {
        EvaluationsActivity list = backToList(evaluationWithSavedPoint(openList(0), 0));

        assertTrue(contextMenu(list, 0, R.id.opt_send_data));
        confirm();
        assertEquals(SENT, result());

        // One send posts one evaluation object.
        assertEquals(1, service.getEvaluations().size());
        JsonObject evaluation = service.getEvaluations().get(0);
        // The columns sent must equal those the stub serves for cartilla 1.
        assertEquals(servedColumns(), evaluation.get("columns"));
        assertEquals("eval_racimos", evaluation.get("target_table").getAsString());
        assertEquals(AppUtils.formatDate().format(new Date()), evaluation.get("fecha").getAsString());
        assertEquals("C24", evaluation.get("cod_campana").getAsString());
        assertEquals("0101", evaluation.get("cod_lote").getAsString());
        assertEquals(1, evaluation.get("id_cartilla").getAsInt());
        assertEquals(12, evaluation.get("id_evaluador").getAsInt());
        assertEquals(json(List.of(expectedRow)), evaluation.get("values"));
        assertPhotosReceived();
        // Both the point's header row and item 101, which carries the element picture, are marked
        // as sent with their photos.
        assertEquals(1, count("CartillaHeadKey WHERE sent=1 AND photo_sent=1"));
        assertEquals(1, count("DataDetail WHERE id_item=101 AND photo_sent=1"));
        assertRowColour(list, R.color.green_soft_dark);

        // A resend posts the same values again but no photo: the received photo count stays at the
        // two from the first send.
        assertTrue(contextMenu(list, 0, R.id.opt_resend_data));
        confirm();
        assertEquals(SENT, result());
        assertEquals(2, service.getEvaluations().size());
        assertEquals(json(List.of(expectedRow)), service.getEvaluations().get(1).get("values"));
        assertEquals(2, service.getPhotos().size());
    }

    @Test
    public void sendFromTheForm() throws IOException {
        FormEvaluation form = evaluationWithSavedPoint(openList(0), 0);

        shadowOf(form).clickMenuItem(R.id.opt_sendData);
        confirm();
        assertEquals(SENT, result());

        assertEquals(1, service.getEvaluations().size());
        assertEquals(servedColumns(), service.getEvaluations().get(0).get("columns"));
        assertEquals(json(List.of(expectedRow)), service.getEvaluations().get(0).get("values"));
        assertPhotosReceived();
        assertEquals(1, count("CartillaHeadKey WHERE sent=1 AND photo_sent=1"));
        assertEquals(1, count("DataDetail WHERE id_item=101 AND photo_sent=1"));
    }

    @Test
    public void unreachableServiceLeavesEverythingPending() throws IOException {
        EvaluationsActivity list = backToList(evaluationWithSavedPoint(openList(0), 0));
        // With the service stopped, the send cannot connect.
        service.stop();

        assertTrue(contextMenu(list, 0, R.id.opt_send_data));
        confirm();

        assertEquals("No tiene conexión a Internet o no es posible conectarse al servidor", result());
        // Nothing is flagged as sent and the row is drawn in the all-pending colour.
        assertEquals(1, count("CartillaHeadKey WHERE sent=0 AND photo_sent=0"));
        assertEquals(1, count("DataDetail WHERE id_item=101 AND photo_sent=0"));
        assertRowColour(list, R.color.red_all_pending);
    }

    @Test
    public void photosLeftPendingAreMarkedOnTheRowSent() throws IOException {
        EvaluationsActivity list = backToList(evaluationWithSavedPoint(openList(0), 0));
        // A second evaluation is created without a point; a fresh list is built so both rows show.
        createEvaluation(list, 1, 0);
        list = Robolectric.buildActivity(EvaluationsActivity.class).setup().get();
        // The photo upload is pointed at a local port where nothing listens, so only the photos
        // fail.
        System.setProperty("fenuva.photosUrl", "http://127.0.0.1:1"); // the photo host does not answer

        assertTrue(contextMenu(list, 0, R.id.opt_send_data));
        confirm();
        assertEquals("Error al enviar las imágenes.", result());
        // Only the row that was sent shows the status icon; the row with no point keeps it hidden.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.imgStatus).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.imgStatus).getVisibility());
    }

    @Test
    public void sendAllPending() throws IOException {
        EvaluationsActivity list = backToList(evaluationWithSavedPoint(openList(0), 0));
        // The second evaluation is created in sector 1 from the list the first one returned to.
        list = backToList(evaluationWithSavedPoint(list, 1));

        shadowOf(list).clickMenuItem(R.id.opt_send_all_data);
        confirm();
        assertEquals(SENT, result());

        // Both evaluations go out in one run, in list order: lot 0101, then lot 0201.
        assertEquals(2, service.getEvaluations().size());
        assertEquals("0101", service.getEvaluations().get(0).get("cod_lote").getAsString());
        assertEquals("0201", service.getEvaluations().get(1).get("cod_lote").getAsString());
        assertEquals(json(List.of(expectedRow)), service.getEvaluations().get(1).get("values"));
        // All four photo files, two per evaluation, must have been received.
        assertPhotosReceived();
        assertEquals(2, count("CartillaHeadKey WHERE sent=1 AND photo_sent=1"));
        assertEquals(2, count("DataDetail WHERE id_item=101 AND photo_sent=1"));
        assertRowColour(list, R.color.green_soft_dark);
    }

    @Test
    public void backUpAllEvaluations() throws IOException {
        EvaluationsActivity list = backToList(evaluationWithSavedPoint(openList(0), 0));

        shadowOf(list).clickMenuItem(R.id.backup_data);
        confirm();

        assertEquals("Respaldo creado con éxito", title(ShadowDialog.getLatestDialog()));
        // The backup is written as one JSON file under Backup_Folder in the app's parent folder,
        // holding an array with one object per evaluation; nothing is posted to the service.
        File[] backups = new File(AppUtils.appParentFolder(list), "Backup_Folder").listFiles();
        assertEquals(1, backups.length);
        assertTrue(backups[0].getName().endsWith(".json"));
        JsonArray backup = JsonParser.parseString(Files.readString(backups[0].toPath())).getAsJsonArray();
        assertEquals(1, backup.size());
        assertEquals("0101", backup.get(0).getAsJsonObject().get("cod_lote").getAsString());
        assertEquals(json(List.of(expectedRow)), backup.get(0).getAsJsonObject().get("values"));
        assertEquals(0, service.getEvaluations().size());
    }

    /**
     * Creates an evaluation of the first cartilla in the given sector from the list's create dialog, and stores
     * one point in its first lot as the form's save leaves it (FormEvaluation.save, ElementPicture and the camera
     * result): header values, variety, a point photo, GPS fix, comment and item values with a picture element.
     * The point is stored with the app's own database code; saving a point in the form has its own test.
     */
    protected FormEvaluation evaluationWithSavedPoint(EvaluationsActivity list, int sector) throws IOException {
        list.findViewById(R.id.btnCreateEval).performClick();
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) create.findViewById(R.id.spnModulos)).setSelection(sector);
        // Confirming the dialog starts the form; idling lets that start happen before it is read
        // from the shadow.
        create.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        FormEvaluation form = Robolectric.buildActivity(FormEvaluation.class, shadowOf(list).getNextStartedActivity())
                .setup().get();

        long evalId = form.getmHeaderData().getId();
        // The lot comes from the selected item of the form's static lot spinner.
        String lote = ((Lote) FormEvaluation.getmLotes().getSelectedItem()).getId_lote();
        Variedad variety = new Variedad();
        // The variety is the first entry of the lot's comma-separated variety list.
        variety.setId_variedad(((Lote) FormEvaluation.getmLotes().getSelectedItem()).getId_var_cultivo().split(",")[0]);
        String combination = "Principal,5";
        // Photo names follow this prefix; for example, evaluation 7, lot 0101 and variety V1 give
        // "JPEG_7_0101_Principal,5_V1".
        String prefix = "JPEG_" + evalId + "_" + lote + "_" + combination + "_" + variety.getId_variedad();
        File pictures = form.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File pointPhoto = photo(new File(pictures, prefix + "123.jpg"));
        File elementPhoto = photo(new File(pictures, "elementPicture/" + prefix + "_element_101_456.jpg"));

        CartillaHeadKey point = new CartillaHeadKey();
        point.setId_eval(evalId);
        point.setId_cartilla(form.getmHeaderData().getType());
        point.setCod_lote(lote);
        point.setKey_combination(combination);
        point.setTime_evaluated(TIME);
        point.setComment("Racimos sanos");
        point.setPhoto_path(pointPhoto.getAbsolutePath());
        point.setLatitude(-14.07);
        point.setLongitude(-75.73);
        // Twelve values for items 101 to 112; the first, on item 101, names the element picture,
        // which is why the checks filter on id_item=101.
        Object[] values = {elementPhoto.getName(), 3.0f, 2.0f, 5.0f, "Bueno", 2, "Sin plagas", null, null, 0, null, null};
        ArrayList<DataDetail> details = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            DataDetail detail = new DataDetail();
            detail.setId_item(101 + i);
            detail.setValue(values[i]);
            details.add(detail);
        }
        form.getMDB().saveEvaluation(point, details, false, variety, true);

        expectedRow.clear();
        // Expected row: the two parts of the combination, the variety, the photo name, the time,
        // longitude before latitude and the comment, then each item value as a string or null, so
        // 3.0f becomes "3.0" and 2 becomes "2".
        expectedRow.addAll(List.of("Principal", "5", variety.getId_variedad(), pointPhoto.getName(), TIME, -75.73,
                -14.07, "Racimos sanos"));
        for (Object value : values) {
            expectedRow.add(value == null ? null : value.toString());
        }
        return form;
    }

    private File photo(File file) throws IOException {
        file.getParentFile().mkdirs();
        // Each file holds text naming it, so every photo has different bytes to compare after
        // upload.
        Files.write(file.toPath(), ("JPEG of " + file.getName()).getBytes());
        photos.add(file);
        return file;
    }

    /** Waits for the sending to end; returns the message of the dialog it ends with. */
    private static String result() {
        // "Espere..." is the progress message; the wait ends once the latest dialog shows any
        // other message.
        waitFor(() -> !"Espere...".equals(message(ShadowDialog.getLatestDialog())));
        return message(ShadowDialog.getLatestDialog());
    }

    private static String message(Dialog dialog) {
        // Reads the standard message view of the dialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void assertPhotosReceived() throws IOException {
        // Received photos are compared in creation order: file name, today's date in the app's
        // format, and the source decoded from a JSON array back into bytes.
        assertEquals(photos.size(), service.getPhotos().size());
        for (int i = 0; i < photos.size(); i++) {
            JsonObject received = service.getPhotos().get(i);
            assertEquals(photos.get(i).getName(), received.get("fileName").getAsString());
            assertEquals(AppUtils.formatDate().format(new Date()), received.get("date").getAsString());
            assertArrayEquals(Files.readAllBytes(photos.get(i).toPath()),
                    new Gson().fromJson(received.get("source"), byte[].class));
        }
    }

    private static void assertRowColour(EvaluationsActivity list, int colour) {
        // Idling lets the adapter bind the rows first; findViewHolderForAdapterPosition returns
        // null for a row that is not bound.
        idle();
        RecyclerView rows = list.findViewById(R.id.listEvaluations);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // The filter compared is the list colour in OVERLAY mode.
            assertEquals(new PorterDuffColorFilter(list.getColor(colour), PorterDuff.Mode.OVERLAY),
                    row.getBackground().getColorFilter());
        }
    }

    /** The upload columns of cartilla 1 as the web service serves them. */
    private static JsonElement servedColumns() throws IOException {
        // The stub data file is read relative to the test's working directory.
        return JsonParser.parseString(Files.readString(Path.of("stubs/webservice/data.json"))).getAsJsonObject()
                .getAsJsonObject("apps").getAsJsonObject(APP_ID).getAsJsonObject("columns").get("1");
    }

    private static JsonElement json(Object value) {
        // A round trip through Gson turns Java lists into a JsonElement comparable with the
        // received JSON; null values become JSON null.
        return JsonParser.parseString(new Gson().toJson(value));
    }
}
