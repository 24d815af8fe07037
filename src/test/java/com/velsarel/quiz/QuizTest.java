/*
 * Runs the quiz screens end to end: QuizList opens a quiz for each category, answers are given
 * through buttons tagged with their answer number, the quiz hands its status, score and level to
 * Result, and Result keeps high scores that HighScore then lists. Screens are started and intents
 * passed by hand through AppTest's helpers.
 */
package com.velsarel.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ListView;
import android.widget.TextView;

import com.velsarel.common.dbManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class QuizTest extends AppTest {

	/**
	 * Answer buttons are found by a tag holding the answer number as text, so tag 2 clicks the
	 * view tagged "2".
	 */
	private static void answer(Activity quiz, int tag) {
		quiz.getWindow().getDecorView().findViewWithTag("" + tag).performClick();
	}

	/**
	 * Counts the rows of a question table over a fresh database connection, which is closed before
	 * the count is returned.
	 */
	private static int rows(Activity a, String table) {
		dbManager db = new dbManager(a).open();
		Cursor c = db.getQuestionSetFor(table);
		int n = c.getCount();
		c.close();
		db.close();
		return n;
	}

	@Test
	public void quizListFillsACategoryOnceAndOpensItsQuiz() throws Exception {
		QuizList list = open(QuizList.class);
		list.findViewById(R.id.btn_rto).performClick();
		assertEquals(ImageQuiz.class.getName(), next(list).getComponent().getClassName());

		list.findViewById(R.id.btn_motor).performClick();
		Intent quiz = next(list);
		assertEquals(NonImageQuiz.class.getName(), quiz.getComponent().getClassName());
		// The motorway button is expected to open NonImageQuiz with quiz id 3 and its table name,
		// and the table then holds three rows.
		assertEquals(3, quiz.getIntExtra("qid", 0));
		assertEquals("Motorway_rules_quiz", quiz.getStringExtra("tbl"));
		assertEquals(3, rows(list, "Motorway_rules_quiz"));

		// A second click on the same category must not add rows again: the count stays at 3, so a
		// category is filled only once.
		list.findViewById(R.id.btn_motor).performClick();
		assertEquals("Motorway_rules_quiz", next(list).getStringExtra("tbl"));
		assertEquals(3, rows(list, "Motorway_rules_quiz"));
	}

	@Test
	public void signQuizRightAnswersRunToCompletion() throws Exception {
		// firstLaunch seeds the database that the sign quiz reads its questions from.
		firstLaunch();
		ImageQuiz quiz = open(ImageQuiz.class);
		answer(quiz, quiz.correctAnswer);
		Vibrator vibrator = (Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE);
		// A right answer is expected to vibrate for 300 ms.
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
		// Nine more right answers make ten in all; the quiz then opens Result with status Comp,
		// score 10 and level 1.
		for (int i = 1; i < 10; i++) {
			answer(quiz, quiz.correctAnswer);
		}
		Intent result = next(quiz);
		assertEquals(Result.class.getName(), result.getComponent().getClassName());
		assertEquals("Comp", result.getStringExtra("status"));
		assertEquals(10, result.getIntExtra("score", 0));
		assertEquals(1, result.getIntExtra("level", 0));
	}

	@Test
	public void textQuizWrongAnswerEndsWithTheScoreSoFarAndReleasesItsSounds() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		QuizList list = open(QuizList.class);
		list.findViewById(R.id.btn_safety).performClick();
		NonImageQuiz quiz = open(next(list));
		assertTrue(quiz.quesLabel.getText().toString().startsWith("Q."));
		answer(quiz, quiz.correctAnswer);
		// When answers are numbered 1 to 3, correctAnswer % 3 + 1 is always a wrong one: 1 gives
		// 2, 2 gives 3, and 3 gives 1.
		answer(quiz, quiz.correctAnswer % 3 + 1);
		Intent result = next(quiz);
		assertEquals("Fail", result.getStringExtra("status"));
		assertEquals(1, result.getIntExtra("score", 0));
		assertEquals(8, result.getIntExtra("level", 0));
		// After one second of looper time, both media players that the quiz created are expected
		// to be released, in the END state.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, players.size());
		for (ShadowMediaPlayer player : players) {
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
		}
	}

	@Test
	public void resultKeepsOnlyAHigherScoreAndHighScoresListIt() throws Exception {
		firstLaunch();
		// A completed level-2 result with score 3 is shown first; the same intent reopened as a
		// failure with score 2 must leave the stored 3 in place.
		Intent result = new Intent().setClassName("com.velsarel.quiz", Result.class.getName())
				.putExtra("status", "Comp").putExtra("score", 3).putExtra("level", 2);
		Result shown = open(result);
		assertEquals("Score: 3", ((TextView) shown.findViewById(R.id.label_score)).getText().toString());
		open(result.putExtra("status", "Fail").putExtra("score", 2));

		ListView scores = (ListView) open(HighScore.class).findViewById(R.id.list_simple_one);
		assertEquals(9, scores.getCount());
		// Each HighScore row reads as a space, the quiz name, a newline, a space and the score;
		// the first row keeps its seeded 0, and the second shows the 3 stored for level 2.
		assertEquals(" Traffic Signs\n 0", scores.getItemAtPosition(0));
		assertEquals(" Driving Attitude\n 3", scores.getItemAtPosition(1));
	}
}
