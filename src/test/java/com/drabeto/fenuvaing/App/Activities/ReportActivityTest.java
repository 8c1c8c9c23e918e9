package com.drabeto.fenuvaing.App.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.TextView;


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

        assertEquals(List.of("Lote 0101"), items(report.findViewById(R.id.spnLote)));
        assertEquals(List.of("Juan Pérez"), items(report.findViewById(R.id.spnSup)));
        Spinner repetitions = report.findViewById(R.id.spnRep);
        assertEquals(List.of("1", "2"), items(repetitions));
        PieChart crates = report.findViewById(R.id.piechart1);
        assertEquals("Total de jabas 2", crates.getCenterText().toString());
        assertEquals(List.of("Prom. Rac/Jaba 20.0", "Prom. Pam/Jaba 4.0"), entries(crates));
        assertEquals(List.of("Botrytis Cinerea/Penicillium 2.0"), entries(report.findViewById(R.id.piechart2)));
        assertEquals(List.of("15.0"), entries(report.findViewById(R.id.horizontalChart)));
        TextView message = report.findViewById(R.id.textReportMessage);
        assertTrue(message.getText().toString().startsWith("1. Lote 0101 COSECHA INTEGRADA SUP. Juan Pérez"));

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

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) items.add(spinner.getItemAtPosition(i).toString());
        return items;
    }

    /** The entries a chart received: label (pie slices) and value. */
    private static List<String> entries(Chart<?> chart) {
        List<String> entries = new ArrayList<>();
        for (Entry entry : chart.getData().getDataSets().get(0).getEntries()) {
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
        Map<Integer, String> crate = new HashMap<>(Map.of(286, "Juan Pérez", 287, "101", 288, "SI", 289, "20",
                290, "4", 291, "2", 303, "3", 329, "40", 330, "8000", 331, "personal"));
        seedPoint(id, "0101", "1,1,1", -14.0705, -75.7295, crate);
        crate.put(287, "102");
        crate.put(291, "0");
        seedPoint(id, "0101", "1,1,2", -14.0710, -75.7290, crate);
        seedPoint(id, "0101", "1,2,1", -14.0715, -75.7285, crate);
        return backToList(form);
    }
}
