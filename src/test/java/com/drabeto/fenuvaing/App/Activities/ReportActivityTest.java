package com.drabeto.fenuvaing.App.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.FenUvaTestCase;
import com.drabeto.fenuvaing.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivityTest extends FenUvaTestCase {

    @Test
    public void harvestReportFromTheListChartsAndShares() {
        EvaluationsActivity list = evaluationWithSavedPoints();
        assertTrue(contextMenu(list, 0, R.id.opt_report));
        ReportActivity report = (ReportActivity) nextScreen(list);
        idle();

        // Each spinner holds only what the saved points use: one lot, one supervisor, and
        // repetitions 1 and 2.
        assertEquals(List.of("Lote 0101"), items(report.findViewById(R.id.spnLote)));
        assertEquals(List.of("Juan Pérez"), items(report.findViewById(R.id.spnSup)));
        Spinner repetitions = report.findViewById(R.id.spnRep);
        assertEquals(List.of("1", "2"), items(repetitions));
        PieChart crates = report.findViewById(R.id.piechart1);
        // Repetition 1 holds two crates (keys 1,1,1 and 1,1,2); repetition 2 holds one (1,2,1).
        assertEquals("Total de jabas 2", crates.getCenterText().toString());
        // Both crates carry 20 and 4, so both averages are 20.0 and 4.0.
        assertEquals(List.of("Prom. Rac/Jaba 20.0", "Prom. Pam/Jaba 4.0"), entries(crates));
        assertEquals(List.of("Botrytis Cinerea/Penicillium 2.0"), entries(report.findViewById(R.id.piechart2)));
        assertEquals(List.of("15.0"), entries(report.findViewById(R.id.horizontalChart)));
        TextView message = report.findViewById(R.id.textReportMessage);
        assertTrue(message.getText().toString().startsWith("1. Lote 0101 COSECHA INTEGRADA SUP. Juan Pérez"));

        // Selecting repetition 2 must redraw the charts and the message for that repetition alone.
        repetitions.setSelection(1);
        idle();
        assertEquals("Total de jabas 1", crates.getCenterText().toString());
        assertTrue(message.getText().toString().startsWith("2. Lote 0101"));

        report.findViewById(R.id.send_report).performClick();
        Intent chooser = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri screenshot = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", screenshot.getScheme());
        assertEquals("com.drabeto.fenuvaing.fileprovider", screenshot.getAuthority());
        // external_files in res/xml/file_paths is the app's external files folder
        File image = new File(report.getExternalFilesDir(null), screenshot.getPath().replace("/external_files/", ""));
        assertTrue(image.getName().endsWith("_report_screenshot.jpg"));
        assertTrue(image.length() > 0);
    }

    @Test
    public void harvestReportOfARepetitionHoldsItsCratesAndEachWorkerWithDefects() {
        login(startSynchronised(SAFCO_ID), DNI);
        FormEvaluation form = newEvaluation(0); // Calidad de cosecha
        long id = form.getmHeaderData().getId();
        // A mutable copy, because item 287 is changed between points and Map.of cannot be changed.
        Map<Integer, String> crate = new HashMap<>(Map.of(286, "Juan Pérez", 287, "12", 288, "SI", 289, "20",
                290, "4", 291, "2", 303, "3", 329, "40", 330, "8000", 331, "personal"));
        seedPoint(id, "0101", "1,1,1", -14.0705, -75.7295, crate);
        crate.put(287, "2");
        seedPoint(id, "0101", "1,1,2", -14.0710, -75.7290, crate);
        crate.put(287, "5");
        // Key 1,10,1 is repetition 10. Its 5 must not count in repetition 1, even though its key
        // begins with the text "1,1".
        seedPoint(id, "0101", "1,10,1", -14.0715, -75.7285, crate);
        ReportActivity report = report(form);

        assertEquals("Total de jabas 2", ((PieChart) report.findViewById(R.id.piechart1)).getCenterText().toString());
        // The serious defects listed are the 12 and 2 of the two crates of repetition 1 only.
        assertContains(message(report), "N° Jabas/Graves: 2 (", "Defectos graves: 12, 2\n");
    }

    @Test
    public void pruningReportsGiveEachPrunerTheErrorsAndObservationsOfAllItsPlants() {
        login(startSynchronised(SAFCO_ID), DNI);
        // Pruner 7 pruned two plants that together hold both states and both faults. Each line
        // names 7. Pruner 8's plant has no state or fault.
        assertContains(pruningReport(3, "Brazo", 89, 62, 63, 64, 70, 71), // Poda de formación
                "Plantas evaluadas:   2\n", "No deja retroceso:   7\n", "Corta después de pauta:   7\n",
                "Brazo dañado:   7\n", "Brazo mal ubicado:   7\n");
        assertContains(pruningReport(4, "Cargador", 90, 67, 68, 69, 80, 81), // Poda productiva
                "Plantas evaluadas:   2\n", "No deja retroceso:   7\n", "Corta después de pauta:   7\n",
                "Cargador dañado:   7\n", "Cargador mal ubicado:   7\n");
    }

    @Test
    public void countReportsTakeTheOtherCountAsTheTotalLessTheOneRecorded() {
        login(startSynchronised(SAFCO_ID), DNI);
        // 3 of 10 counted and 0 recorded as the other count: the other is taken as 10 - 3 = 7,
        // giving 30% and 70%.
        assertContains(countReport(2, 169, 170, 171, 172, 173), // Floración
                "% Rac. floreados/Pta.: 30%\n", "% Rac. no floreados/Pta.: 70%\n");
        assertContains(countReport(5, 246, 247, 248, 249, 250), // Racimos con color
                "% Rac. con color/Pta.: 30%\n", "% Rac. sin color/Pta.: 70%\n");
        assertContains(countReport(6, 183, 184, 185, 186, 187), // Racimos enverados
                "% Rac. enverados/Pta.: 30%\n", "% Rac. no enverados/Pta.: 70%\n");
        assertContains(countReport(7, 56, 57, 58, 59, 142), // Yemas brotadas
                "Yemas brotadas/Pta: 30%\n", "Yemas no brotadas/Pta: 70%\n");
    }

    /**
     * The report of a new evaluation of a cartilla with one plant (items: row, plant, counted, other count, total):
     * 3 of its 10 counted, 0 recorded as the other count.
     */
    private String countReport(int cartilla, int... items) {
        FormEvaluation form = newEvaluation(cartilla);
        // Map.of suffices here because every value is set once.
        seedPoint(form.getmHeaderData().getId(), "0101", "1", -14.0705, -75.7295,
                Map.of(items[0], "1", items[1], "1", items[2], "3", items[3], "0", items[4], "10"));
        return message(report(form));
    }

    /**
     * The report of a new pruning evaluation (items: supervisor, pruner, buds, state, the two faults): pruner 7 pruned
     * plants 1 and 2 of evaluation 1, each with one state and one fault; evaluation 10 of the lot has a third plant.
     */
    private String pruningReport(int cartilla, String part, int... items) {
        FormEvaluation form = newEvaluation(cartilla);
        long id = form.getmHeaderData().getId();
        seedPoint(id, "0101", "1,1,1,1", -14.0705, -75.7295, Map.of(items[0], "Juan Pérez", items[1], "7", items[2], "4",
                items[3], part + " dañado", items[4], "1", items[5], "0"));
        seedPoint(id, "0101", "1,1,2,1", -14.0710, -75.7290, Map.of(items[0], "Juan Pérez", items[1], "7", items[2], "6",
                items[3], part + " mal ubicado", items[4], "0", items[5], "1"));
        seedPoint(id, "0101", "1,10,3,1", -14.0715, -75.7285, Map.of(items[0], "Juan Pérez", items[1], "8", items[2], "5",
                items[3], "SIN ESTADO", items[4], "0", items[5], "0"));
        return message(report(form));
    }

    /**
     * The form of a new evaluation in sector 01 of the SAFCO cartilla at an index of the create dialog (by name:
     * Calidad de cosecha, Conteo de racimos, Floración, Poda de formación, Poda productiva, Racimos con color,
     * Racimos enverados, Yemas brotadas).
     */
    private FormEvaluation newEvaluation(int cartilla) {
        EvaluationsActivity list = Robolectric.buildActivity(EvaluationsActivity.class).setup().get();
        // Sector index 0 of the create dialog is sector 01.
        return Robolectric.buildActivity(FormEvaluation.class, createEvaluation(list, 0, cartilla)).setup().get();
    }

    /** From the form back to the list, whose last row (the form's evaluation) opens its report. */
    private static ReportActivity report(FormEvaluation form) {
        EvaluationsActivity list = backToList(form);
        RecyclerView rows = list.findViewById(R.id.listEvaluations);
        // The newly created evaluation is the last row of the list.
        assertTrue(contextMenu(list, rows.getAdapter().getItemCount() - 1, R.id.opt_report));
        ReportActivity report = (ReportActivity) nextScreen(list);
        idle();
        return report;
    }

    private static String message(ReportActivity report) {
        return ((TextView) report.findViewById(R.id.textReportMessage)).getText().toString();
    }

    private static void assertContains(String text, String... parts) {
        // Fails with the whole text so a mismatch shows what the report actually said.
        for (String part : parts) assertTrue(text, text.contains(part));
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) items.add(spinner.getItemAtPosition(i).toString());
        return items;
    }

    /** The entries a chart received: label (pie slices) and value. */
    private static List<String> entries(Chart<?> chart) {
        List<String> entries = new ArrayList<>();
        // Only the first data set of a chart is read.
        for (Entry entry : chart.getData().getDataSets().get(0).getEntries()) {
            // Pie slices are prefixed by their label; other entries give their value alone.
            entries.add((entry instanceof PieEntry ? ((PieEntry) entry).getLabel() + " " : "") + entry.getY());
        }
        return entries;
    }

    /**
     * A harvest quality evaluation (cartilla 25) in sector 01 created from the list, with crates (jabas) saved for
     * supervisor 1 in lot 0101: two in report 1, one in report 2.
     */
    protected EvaluationsActivity evaluationWithSavedPoints() {
        // the first cartilla of the SAFCO id is Calidad de cosecha
        Intent intent = createEvaluation((EvaluationsActivity) login(startSynchronised(SAFCO_ID), DNI), 0, 0);
        FormEvaluation form = Robolectric.buildActivity(FormEvaluation.class, intent).setup().get();
        long id = form.getmHeaderData().getId();
        // Mutable copy: items 287 and 291 change for the later crates.
        Map<Integer, String> crate = new HashMap<>(Map.of(286, "Juan Pérez", 287, "101", 288, "SI", 289, "20",
                290, "4", 291, "2", 303, "3", 329, "40", 330, "8000", 331, "personal"));
        seedPoint(id, "0101", "1,1,1", -14.0705, -75.7295, crate);
        crate.put(287, "102");
        // The second and third crates have 0 for item 291, so only the first crate counts toward
        // the defect chart.
        crate.put(291, "0");
        seedPoint(id, "0101", "1,1,2", -14.0710, -75.7290, crate);
        seedPoint(id, "0101", "1,2,1", -14.0715, -75.7285, crate);
        return backToList(form);
    }
}
