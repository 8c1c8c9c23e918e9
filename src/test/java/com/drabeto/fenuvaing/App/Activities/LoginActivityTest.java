package com.drabeto.fenuvaing.App.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.drabeto.fenuvaing.App.FenUvaTestCase;
import com.drabeto.fenuvaing.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends FenUvaTestCase {

    @Test
    public void synchroniseFillsTheMasterTables() {
        LoginActivity login = startSynchronised(APP_ID);

        assertEquals("Datos descargados con éxito", ShadowToast.getTextOfLatestToast());
        for (String table : new String[]{"Worker", "EvalFormat", "HeaderItem", "CartillaColumns", "Niveles",
                "Items", "Sector", "Variedad", "Lote", "HelperData"}) {
            assertTrue(table, count(table) > 0);
        }
        String title = ((TextView) login.findViewById(R.id.title_login)).getText().toString();
        assertTrue(title, title.endsWith("Fundo Norte\nUva - Campaña 2024"));
    }
}
