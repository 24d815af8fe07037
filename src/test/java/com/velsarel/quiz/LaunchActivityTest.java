package com.velsarel.quiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import com.velsarel.common.dbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest extends AppTest {

	@Test
	public void firstRunSeedsDatabaseAndOpensTerms() throws Exception {
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

		assertEquals(Terms.class.getName(), next(launch).getComponent().getClassName());
		dbManager db = new dbManager(launch).open();
		Cursor scores = db.getHighScores();
		assertEquals(9, scores.getCount());
		while (scores.moveToNext()) {
			assertEquals(0, scores.getInt(2));
		}
		assertEquals(10, db.getQuestionSet(50).getCount());
		db.close();
	}
}
