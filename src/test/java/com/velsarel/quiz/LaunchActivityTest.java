package com.velsarel.quiz;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.velsarel.common.dbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest extends AppTest {

	@Test
	public void firstRunSeedsDatabaseAndOpensTerms() throws Exception {
		LaunchActivity launch = open(LaunchActivity.class);

		assertEquals(Terms.class.getName(), next(launch).getComponent().getClassName());
		dbManager db = new dbManager(launch).open();
		Cursor scores = db.getHighScores();
		assertEquals(9, scores.getCount());
		while (scores.moveToNext()) {
			assertEquals(0, scores.getInt(2));
		}
		scores.close();
		Cursor signs = db.getQuestionSet(50);
		assertEquals(10, signs.getCount());
		signs.close();
		db.close();
	}
}
