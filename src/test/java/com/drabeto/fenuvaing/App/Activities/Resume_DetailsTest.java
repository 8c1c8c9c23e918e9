/*
 * Opens the summary table of an evaluation both from the form's menu and from the list's context
 * menu, and checks that both show the same texts: a header row, then one row per lot with its
 * sample count. Helpers take the TableLayout out of its scroll container and flatten it into lists
 * of strings, row by row. A last check shows that clicking a cell selects it and that clicking the
 * corner cell clears that selection.
 */
package com.drabeto.fenuvaing.App.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;


import com.drabeto.fenuvaing.App.FenUvaTestCase;
import com.drabeto.fenuvaing.App.Utilities.AppUtils;
import com.drabeto.fenuvaing.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Resume_DetailsTest extends FenUvaTestCase {

    @Test
    public void summaryTableFromTheFormAndTheList() {
        FormEvaluation form = formWithSavedPoints();
        // The date is formatted at run time with the app's own formatter, since each row shows the
        // day the points were saved.
        String today = AppUtils.formatDate().format(new Date());
        List<List<String>> expected = List.of(
                List.of("", "Fecha", "Campaña", "Evaluador", "Lote", "N° Muestras"),
                List.of("1", today, "Campaña 2024", "Ana Quispe", "Lote 0101", "3"),
                List.of("2", today, "Campaña 2024", "Ana Quispe", "Lote 0102", "1"));

        shadowOf(form).clickMenuItem(R.id.opt_resume);
        assertEquals(expected, grid((Resume_Details) nextScreen(form)));

        EvaluationsActivity list = backToList(form);
        assertTrue(contextMenu(list, 0, R.id.op_resume));
        Resume_Details table = (Resume_Details) nextScreen(list);
        assertEquals(expected, grid(table));

        TableLayout rows = rows(table);
        // Row 2, column 4 is the lot cell of the second data row.
        View cell = ((TableRow) rows.getChildAt(2)).getChildAt(4);
        cell.performClick();
        assertTrue(cell.isSelected());
        ((TableRow) rows.getChildAt(0)).getChildAt(0).performClick();
        assertFalse(cell.isSelected());
    }

    private static TableLayout rows(Resume_Details table) {
        ViewGroup scroll = table.findViewById(R.id.tableLayout);
        // The view with id tableLayout wraps a container whose first child is the TableLayout.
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
        // A cell that is not a TextView yields the text of its group's first child, found
        // recursively, or an empty string.
        return view instanceof ViewGroup ? text(((ViewGroup) view).getChildAt(0)) : "";
    }
}
