/*
 * Saves and reads one int in a private preferences file; `DBAdapter` writes 1 here each time it
 * creates its tables.
 */
package com.torsalia.iloveyou;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {

	private final static String KEY_BUY_PRO = "key_buypro";
	private final static String NAME_BUY_PRO = "name_buypro";


	public static boolean savePro(int iBuyPro, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				KEY_BUY_PRO, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(NAME_BUY_PRO, iBuyPro);
		// Synchronous write that reports success.
		return editor.commit();
	}

	public static int getPro(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				KEY_BUY_PRO, Context.MODE_PRIVATE);
		// Returns -1 when no value has been saved yet.
		return prefs.getInt(NAME_BUY_PRO, -1);
	}
	
}
