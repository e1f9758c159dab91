/*
 * Checks the SQLite store in DBAdapter and the two preference helpers against the Robolectric
 * application context. Each test opens its own adapter and closes it at the end. The pro test
 * depends on opening the database to set the pro value, so it reads that value both before and
 * after the first open.
 */
package com.torsalia.iloveyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void favouritesFoundByPrefixInAnyCaseAndDeleted() {
        DBAdapter db = new DBAdapter(context).open();
        db.insertFavQuote("Love", "Anon", "Don't go");
        db.insertFavQuote("Love", "Anon", "Love is all");

        // getFavQuote is expected to match the start of the quote in any case: "DON'T" finds only
        // "Don't go" and "love IS" finds only "Love is all".
        assertEquals(1, db.getFavQuote("DON'T").getCount());
        assertEquals(1, db.getFavQuote("love IS").getCount());
        assertEquals(2, db.getAllFav().getCount());
        // Delete returns true only when a row was removed, so a second delete of the same text
        // returns false.
        assertTrue(db.deleteFavQuote("Don't go"));
        assertFalse(db.deleteFavQuote("Don't go"));
        assertEquals(1, db.getAllFav().getCount());
        db.close();
    }

    @Test
    public void settingFlagUpdatesOnlyAfterInsert() {
        DBAdapter db = new DBAdapter(context).open();
        // Updating before any setting row exists changes nothing and returns false.
        assertFalse(db.updateSetting("on"));
        db.insertSetting("on");
        assertEquals(1, db.getSetting("on").getCount());

        assertTrue(db.updateSetting("off"));
        Cursor setting = db.getSetting("off");
        assertTrue(setting.moveToFirst());
        // The updated row keeps id 1, the first row inserted, which shows the update rewrote it
        // instead of adding a second row.
        assertEquals(1, setting.getLong(setting.getColumnIndexOrThrow(DBAdapter.KEY_ROWID4)));
        assertEquals(0, db.getSetting("on").getCount());
        db.close();
    }

    @Test
    public void todayDateMatchesOnlySameText() {
        DBAdapter db = new DBAdapter(context).open();
        db.insertTodayDate("12-12-2026");
        assertEquals(1, db.getTodayDate("12-12-2026").getCount());
        // Dates are compared as exact text, so the same date with a different separator finds
        // nothing.
        assertEquals(0, db.getTodayDate("12/12/2026").getCount());
        db.close();
    }

    @Test
    public void versionRowsInsertReadUpdateDelete() {
        DBAdapter db = new DBAdapter(context).open();
        long row = db.insertVerson("1.0");
        assertEquals(1, db.getAllData().getCount());
        // getString is called without moveToFirst, so getVerCode must return a cursor already on
        // its row; column 1 holds the version text.
        assertEquals("1.0", db.getVerCode((int) row).getString(1));

        assertTrue(db.updateVerCode(row, "1.1"));
        assertEquals("1.1", db.getVerCode((int) row).getString(1));
        assertTrue(db.deleteTitle(row));
        assertEquals(0, db.getAllData().getCount());
        db.close();
    }

    @Test
    public void proValueIsOneOnceDatabaseIsCreated() {
        // -1 is what getPro returns while nothing is stored.
        assertEquals(-1, PrefStore.getPro(context));
        new DBAdapter(context).open().close();
        assertEquals(1, PrefStore.getPro(context));
        PrefStore.savePro(0, context);
        assertEquals(0, PrefStore.getPro(context));
    }

    @Test
    public void adSessionSavedUntilCleared() {
        // As with getPro, -1 means nothing is saved, and clear brings that state back.
        assertEquals(-1, AdSession.getName(context));
        AdSession.saveName(1, context);
        assertEquals(1, AdSession.getName(context));
        AdSession.clear(context);
        assertEquals(-1, AdSession.getName(context));
    }
}
