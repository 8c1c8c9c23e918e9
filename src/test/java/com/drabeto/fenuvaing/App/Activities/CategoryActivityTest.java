/*
 * Robolectric test of CategoryActivity. It logs in to a synchronised app and stores one evaluation
 * for each of two cartilla types. It then picks the second category and continues, and checks that
 * the EvaluationsActivity started from that intent lists only the matching evaluation. The
 * evaluations are written straight through Database_Evaluations, so only the category filtering is
 * under test here.
 */
package com.drabeto.fenuvaing.App.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabeto.fenuvaing.App.DatabaseInternal.Database_Evaluations;
import com.drabeto.fenuvaing.App.FenUvaTestCase;
import com.drabeto.fenuvaing.App.Models.DataModels.EvaluationItem;
import com.drabeto.fenuvaing.App.Utilities.AppUtils;
import com.drabeto.fenuvaing.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Date;

public class CategoryActivityTest extends FenUvaTestCase {

    @Test
    public void theChosenCategoryFiltersTheEvaluations() {
        CategoryActivity category = (CategoryActivity) login(startSynchronised(APP_ID), DNI);
        // one evaluation of each category's cartilla (creating one has its own test)
        Database_Evaluations db = new Database_Evaluations(category);
        // Types 1 and 2 are filtered apart by the category choice, which is why exactly one row is
        // expected after filtering.
        for (int cartilla : new int[]{1, 2}) {
            EvaluationItem item = new EvaluationItem();
            item.setDate(AppUtils.formatDate().format(new Date()));
            item.setModulo("01");
            item.setId_campana("C24");
            item.setWorker_id(12);
            item.setType(cartilla);
            db.CreateNewEvaluation(item, "eval");
        }

        Spinner categories = category.findViewById(R.id.spnCategory);
        assertEquals("Producción", categories.getItemAtPosition(1).toString());
        // Position 1 is the category whose label is asserted just above.
        categories.setSelection(1);
        category.findViewById(R.id.btnCtn).performClick();

        Intent next = shadowOf(category).getNextStartedActivity();
        // The evaluations list is built from the very intent the button started, so whatever that
        // intent carries decides which rows appear.
        EvaluationsActivity evaluations = Robolectric.buildActivity(EvaluationsActivity.class, next).setup().get();
        RecyclerView list = evaluations.findViewById(R.id.listEvaluations);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Cartilla: Conteo por planta", ((TextView) list.getChildAt(0).findViewById(R.id.itemType)).getText().toString());
    }
}
