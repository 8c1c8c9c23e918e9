package com.drabeto.fenuvaing.App.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.FenUvaTestCase;
import com.drabeto.fenuvaing.App.Utilities.AppUtils;
import com.drabeto.fenuvaing.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Resume_DetailsTest extends FenUvaTestCase {

    @Test
    public void summaryTableFromTheFormAndTheList() {
        FormEvaluation form = evaluationWithSavedPoints();
        String today = AppUtils.formatDate().format(new Date());
        List<List<String>> expected = List.of(
                List.of("", "Fecha", "Campaña", "Evaluador", "Lote", "N° Muestras"),
                List.of("1", today, "Campaña 2024", "Ana Quispe", "Lote 0101", "2"),
                List.of("2", today, "Campaña 2024", "Ana Quispe", "Lote 0102", "1"));

        shadowOf(form).clickMenuItem(R.id.opt_resume);
        assertEquals(expected, grid((Resume_Details) nextScreen(form)));

        form.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        EvaluationsActivity list = (EvaluationsActivity) nextScreen(form);
        chooseFromContextMenu(((RecyclerView) list.findViewById(R.id.listEvaluations)).getChildAt(0), "Resumen");
        Resume_Details table = (Resume_Details) nextScreen(list);
        assertEquals(expected, grid(table));

        TableLayout rows = rows(table);
        View cell = ((TableRow) rows.getChildAt(2)).getChildAt(4);
        cell.performClick();
        assertTrue(cell.isSelected());
        ((TableRow) rows.getChildAt(0)).getChildAt(0).performClick();
        assertFalse(cell.isSelected());
    }

    private static TableLayout rows(Resume_Details table) {
        ViewGroup scroll = table.findViewById(R.id.tableLayout);
        return (TableLayout) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
    }

    /** The texts the table shows, row by row: corner and column headers, then each row header and its cells. */
    private static List<List<String>> grid(Resume_Details table) {
        TableLayout rows = rows(table);
        List<List<String>> texts = new ArrayList<>();
        for (int r = 0; r < rows.getChildCount(); r++) {
            TableRow row = (TableRow) rows.getChildAt(r);
            List<String> line = new ArrayList<>();
            for (int c = 0; c < row.getChildCount(); c++) line.add(text(row.getChildAt(c)));
            texts.add(line);
        }
        return texts;
    }

    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        return view instanceof ViewGroup ? text(((ViewGroup) view).getChildAt(0)) : "";
    }

    /** An evaluation of cartilla 1 in sector 01 created from the list, with points in lots 0101 (two) and 0102. */
    protected FormEvaluation evaluationWithSavedPoints() {
        CategoryActivity categories = (CategoryActivity) login(startSynchronised(APP_ID), DNI);
        categories.findViewById(R.id.btnCtn).performClick();
        EvaluationsActivity list = (EvaluationsActivity) nextScreen(categories);
        list.findViewById(R.id.btnCreateEval).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        FormEvaluation form = (FormEvaluation) nextScreen(list);
        long id = form.getmHeaderData().getId();
        Map<Integer, String> values = Map.of(102, "5", 103, "2", 104, "7");
        seedPoint(id, "0101", "Principal,1", -14.0705, -75.7295, values);
        seedPoint(id, "0101", "Principal,2", -14.0710, -75.7290, values);
        seedPoint(id, "0102", "Principal,1", -14.0705, -75.7275, values);
        return form;
    }
}
