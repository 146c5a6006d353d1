/*
 * Robolectric tests for the reading page, the MCQ tests and the score page. A test is opened with
 * openTest and answered through option, which finds a right or wrong option by matching the shown
 * question against the served data. finish completes the test and returns the score page. The
 * tests check option colours and tallies, the scoring per section, syncing of stored questions,
 * the daily test that is fetched without being stored, and offline behaviour.
 */
package com.gk.generalknowledgegk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.gk.generalknowledgegk.activity.CategoryDetailActivity;
import com.gk.generalknowledgegk.activity.HomeActivity;
import com.gk.generalknowledgegk.mcq.QuestionActivity;
import com.gk.generalknowledgegk.mcq.ScoreActivity;
import com.gk.generalknowledgegk.realm.RealmController;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class QuizTest extends AppTestBase {
    /**
     * OPTIONS and CARDS are parallel: index i holds the text view and the card of option i.
     */
    private static final int[] OPTIONS = {R.id.xTvMcq1, R.id.xTvMcq2, R.id.xTvMcq3, R.id.xTvMcq4};
    private static final int[] CARDS = {R.id.xCvMcq1, R.id.xCvMcq2, R.id.xCvMcq3, R.id.xCvMcq4};

    private QuestionActivity openTest(String typeId, String subCatId) throws InterruptedException {
        QuestionActivity test = start(QuestionActivity.class, "typeId", typeId, "subCatId", subCatId, "title", "Quiz", "subCatTitle", "Part");
        // xRlData turns visible once the questions are loaded and drawn.
        waitFor(() -> test.findViewById(R.id.xRlData).getVisibility() == View.VISIBLE);
        return test;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The option (0-3) that is right, or a wrong one, for the question shown, by the served data. */
    private int option(QuestionActivity test, boolean right) throws IOException {
        String answer = null;
        JsonObject all = readData();
        for (String kind : new String[]{"questions", "daily_test"}) {
            for (JsonElement q : all.getAsJsonArray(kind)) {
                // Questions are matched by text across both sets; if a text repeated, the last
                // match would win.
                if (q.getAsJsonObject().get("question").getAsString().equals(text(test, R.id.xTvQuestion))) {
                    answer = q.getAsJsonObject().get("ans").getAsString();
                }
            }
        }
        // Returns the first option whose text equals the answer when right is true, or the first
        // whose text differs when it is false. For example, options Africa, Asia, Europe and
        // Oceania with answer Asia give 1 for right and 0 for wrong.
        for (int i = 0; i < 4; i++) {
            if (text(test, OPTIONS[i]).equals(answer) == right) {
                return i;
            }
        }
        throw new AssertionError("no such option");
    }

    private static int card(Activity test, int option) {
        // getDefaultColor of the card background is the value the assertions compare.
        return ((CardView) test.findViewById(CARDS[option])).getCardBackgroundColor().getDefaultColor();
    }

    /** Answers every remaining question (right ones first) and returns the score page opened. */
    private ScoreActivity finish(QuestionActivity test, int right, int wrong) throws Exception {
        // Indexes below right pick a right option and the rest a wrong one, so finish(test, 2, 1)
        // answers right, right, wrong.
        for (int i = 0; i < right + wrong; i++) {
            test.findViewById(OPTIONS[option(test, i < right)]).performClick();
            test.findViewById(R.id.xIvNext).performClick();
        }
        // Next after the last question closes the test and opens ScoreActivity, which next
        // returns.
        assertTrue(test.isFinishing());
        return (ScoreActivity) next(test);
    }

    @Test
    public void readingPageShowsTheDetailsUnderTheTitle() {
        Activity page = start(CategoryDetailActivity.class, "details", "<p>The <b>Indus</b> valley</p>", "subCatTitle", "Ancient India");
        assertEquals("Ancient India", page.getTitle().toString());
        // The HTML is shown as styled text without tags; trim drops the whitespace the paragraph
        // markup leaves.
        assertEquals("The Indus valley", text(page, R.id.xTvDetails).trim());
    }

    @Test
    public void mcqTestMarksPicksCountsAndEndsOnTheScorePage() throws Exception {
        QuestionActivity test = openTest("3", "118");
        assertEquals(3, RealmController.getInstance().getQuestionList("3", "118").size());
        assertEquals("1 / 3", text(test, R.id.xTvQuestionNo));

        // Next needs a pick.
        test.findViewById(R.id.xIvNext).performClick();
        assertEquals("Please select any option", ShadowToast.getTextOfLatestToast());
        assertEquals("1 / 3", text(test, R.id.xTvQuestionNo));

        // A wrong pick turns red and shows the right one in green.
        int wrong = option(test, false);
        int right = option(test, true);
        test.findViewById(OPTIONS[wrong]).performClick();
        assertEquals(Color.parseColor("#f91e1e"), card(test, wrong));
        assertEquals(Color.parseColor("#53dc3b"), card(test, right));
        assertEquals("1", text(test, R.id.xTvFalse));
        // Once an option is picked, the question is locked and even the right option is no longer
        // clickable.
        assertFalse(test.findViewById(OPTIONS[right]).isClickable());

        test.findViewById(R.id.xIvNext).performClick();
        assertEquals("2 / 3", text(test, R.id.xTvQuestionNo));
        // Moving on resets the cards to white.
        assertEquals(Color.WHITE, card(test, wrong));
        right = option(test, true);
        test.findViewById(OPTIONS[right]).performClick();
        assertEquals(Color.parseColor("#53dc3b"), card(test, right));
        assertEquals("1", text(test, R.id.xTvTrue));

        test.findViewById(R.id.xIvShare).performClick();
        Intent share = shadowOf(test).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(text(test, R.id.xTvQuestion)));

        // Next moves on to question 3, which finish answers right.
        test.findViewById(R.id.xIvNext).performClick();
        // One wrong and two right answers give 2 marks out of 3 at 1 mark each.
        ScoreActivity score = finish(test, 1, 0);
        assertEquals("Test Completed..", ShadowToast.getTextOfLatestToast());
        assertEquals("Quiz", score.getTitle().toString());
        assertEquals("Part", text(score, R.id.xTvCatTitle));
        assertEquals("2", text(score, R.id.xTvTotalMark));
        assertEquals("Per Question 1 Mark", text(score, R.id.xTvExtraDetail));
        assertEquals("3", text(score, R.id.xTvTotalQue));
        assertEquals("2", text(score, R.id.xTvTrue));
        assertEquals("1", text(score, R.id.xTvFalse));
    }

    @Test
    public void examPapersLoseAQuarterMarkPerWrongAnswerFlooredAtZero() throws Exception {
        // In section 5, two right and one wrong give 2 - 0.25 = 1.75.
        ScoreActivity score = finish(openTest("5", "122"), 2, 1);
        assertEquals("1.75", text(score, R.id.xTvTotalMark));
        assertEquals("Per Question 1 Mark, Wrong Qustion -0.25", text(score, R.id.xTvExtraDetail));

        // In section 6, three wrong answers give 0 - 0.75, which is below zero, so the mark is
        // floored at 0.
        assertEquals("0", text(finish(openTest("6", "124"), 0, 1 + 2), R.id.xTvTotalMark));
        // Reopening the section gives a fresh run of the same three questions with the same
        // result.
        assertEquals("0", text(finish(openTest("6", "124"), 0, 3), R.id.xTvTotalMark));
    }

    @Test
    public void questionsSyncWithTheBackEnd() throws Exception {
        openTest("3", "118");
        // Dropping 1002 on the back end removes it from the store on the next open, so 3 questions
        // become 2.
        dropEntry("questions", "1002");
        QuestionActivity test = openTest("3", "118");
        assertEquals("1 / 2", text(test, R.id.xTvQuestionNo));
        assertEquals(2, RealmController.getInstance().getQuestionList("3", "118").size());

        // The back end now lists the first stored question last: the test keeps the stored
        // order, and the pick and Next follow the question shown.
        JsonObject all = readData();
        JsonArray questions = all.getAsJsonArray("questions");
        for (JsonElement q : questions) {
            if (q.getAsJsonObject().get("id").getAsString().equals("1001")) {
                questions.remove(q);
                questions.add(q);
                // Leaving the loop right after changing the array stops the iteration from
                // continuing over it.
                break;
            }
        }
        writeData(all);
        test = openTest("3", "118");
        assertEquals("What is the SI unit of force?", text(test, R.id.xTvQuestion));
        int right = option(test, true);
        test.findViewById(OPTIONS[right]).performClick();
        assertEquals(Color.parseColor("#53dc3b"), card(test, right));
        assertEquals("1", text(test, R.id.xTvTrue));
        test.findViewById(R.id.xIvNext).performClick();
        assertEquals("Which instrument measures atmospheric pressure?", text(test, R.id.xTvQuestion));
    }

    @Test
    public void dailyTestComesStraightFromTheBackEndAndScoresWithoutPenalty() throws Exception {
        // FIRST_TIME is set to false before the home screen starts; the drawer's first item opens
        // the daily test, typeId 15.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("FIRST_TIME", false).commit();
        HomeActivity home = start(HomeActivity.class);
        row(home.findViewById(R.id.xRvHomeDrawerList), 0).findViewById(R.id.xCvData).performClick();
        Intent daily = shadowOf(home).getNextStartedActivity();
        assertEquals("15", daily.getStringExtra("typeId"));

        // The daily test has no sub category: its five questions are shown, but none are stored.
        QuestionActivity test = openTest("15", "");
        assertEquals("1 / 5", text(test, R.id.xTvQuestionNo));
        assertEquals(0, RealmController.getInstance().getQuestionList("15", "").size());
        // Three right and two wrong answers score 3, with no quarter-mark penalty here.
        ScoreActivity score = finish(test, 3, 2);
        assertEquals("3", text(score, R.id.xTvTotalMark));
        assertEquals("5", text(score, R.id.xTvTotalQue));
    }

    @Test
    public void offlineTheStoredTestStillRunsAndTheDailyTestNeedsAConnection() throws Exception {
        openTest("3", "118");
        setOnline(false);
        // Reopened offline, the three stored questions still run; 2 right and 1 wrong give 2.
        QuestionActivity test = openTest("3", "118");
        assertEquals("1 / 3", text(test, R.id.xTvQuestionNo));
        assertEquals("2", text(finish(test, 2, 1), R.id.xTvTotalMark));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("FIRST_TIME", false).commit();
        HomeActivity home = start(HomeActivity.class);
        row(home.findViewById(R.id.xRvHomeDrawerList), 0).findViewById(R.id.xCvData).performClick();
        // Offline, the daily test item starts nothing.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        // Idling the main looper lets the snackbar show before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = home.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(home.getString(R.string.networkError), snackbar.getText().toString());
    }
}
