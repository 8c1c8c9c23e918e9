/*
 * Checks that workers stored with SetWorkers are found by DNI through getUser. getUser gives the
 * stored id and names, and null for a DNI that was never stored.
 */
package com.drabeto.fenuvaing.App.DatabaseInternal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drabeto.fenuvaing.App.Models.DataModels.LoggedUser;
import com.drabeto.fenuvaing.App.Models.DatabaseModels.Worker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class Database_LoginTest {

    @Test
    public void synchronisedWorkersAreFoundByDni() {
        Database_Login db = new Database_Login(RuntimeEnvironment.getApplication());
        // Gson builds the single Worker from a one-element JSON array, so the test relies on
        // Worker reading these JSON names.
        ArrayList<Worker> workers = new Gson().fromJson(
                "[{\"id\":12,\"dni\":\"12345678\",\"name\":\"Ana\",\"lastname\":\"Pérez\"}]",
                new TypeToken<ArrayList<Worker>>() {}.getType());
        db.SetWorkers(workers);

        LoggedUser user = db.getUser("12345678");
        assertEquals(12, user.getId());
        assertEquals("Ana", user.getName());
        assertEquals("Pérez", user.getLastname());
        // 87654321 matches no stored worker, so the lookup must give null rather than another
        // worker.
        assertNull(db.getUser("87654321"));
    }
}
