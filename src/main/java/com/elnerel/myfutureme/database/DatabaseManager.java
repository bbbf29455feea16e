package com.elnerel.myfutureme.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

/**
 * Provides the application's database helper.
 *
 */
public class DatabaseManager<H extends OrmLiteSqliteOpenHelper, T>
{

	// database variable
	private H helper;

	/**
	 * Creating database and getting Database class object.
	 *
	 * @param context
	 *            : Context of class
	 * @return helper : instance of database
	 */

	public H getHelper(Context context)
	{
		// Any exception from the lookup is only printed, so the caller gets whatever helper was
		// cached before, which is null on the first failed call.
		try
		{
			// If helper is null
			if (helper == null)
			{
				// get helper from OpenHelperManager Class
				helper = (H) OpenHelperManager.getHelper(context, DatabaseHelper.class);
			}

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return helper;
	}

	/**
	 * Release the database helper
	 *
	 * @param helper
	 *            : application's database.
	 */

	public void releaseHelper(H helper)
	{
		// The release is skipped when no helper is passed. The helper argument is only
		// null-checked; OpenHelperManager.releaseHelper() works on its own shared state.
		if (helper != null)
		{
			OpenHelperManager.releaseHelper();
		}
	}

}
