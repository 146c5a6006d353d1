/*
 * Robolectric tests for the one-liner screen: stepping through the one-liners of a sub category,
 * revealing answers, sharing, saving favourites, and the sync that removes one-liners the back end
 * drops. One-liners for subCatId 114 are fetched and kept in RealmController. The favourites view
 * is the same activity started with offline true and typeId 14. Tests that need stored data open
 * the screen online first, then reopen it or go offline.
 */
package com.gk.generalknowledgegk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gk.generalknowledgegk.mcq.QuestionActivity;
import com.gk.generalknowledgegk.model.modelOffline.offlineOneLiner;
import com.gk.generalknowledgegk.oneLiner.OneLinerActivity;
import com.gk.generalknowledgegk.realm.RealmController;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OneLinerTest extends AppTestBase {

    /**
     * Waits until the one-liners are stored and the counter shows "n / m", so the first one-liner
     * has been drawn before any check.
     */
    private OneLinerActivity open(String subCatId) throws InterruptedException {
        OneLinerActivity screen = start(OneLinerActivity.class, "offline", false, "typeId", "2", "subCatId", subCatId,
                "title", "One Liner", "subCatTitle", "Continents and Oceans");
        waitFor(() -> RealmController.getInstance().getOneLinerList("2", subCatId).size() > 0 && text(screen, R.id.xTvQuestionNo).contains("/"));
        return screen;
    }

    /**
     * Not waited on: the tests read its views straight after start.
     */
    private OneLinerActivity favourites() {
        return start(OneLinerActivity.class, "offline", true, "typeId", "14", "subCatId", "", "title", "Favourite");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads back the drawable resource the heart icon was last set from, either ic_fav or
     * ic_fav_blank.
     */
    private static int favIcon(Activity screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.xIvFav)).getDrawable()).getCreatedFromResId();
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    @Test
    public void oneLinersShowAnswerStepAndShare() throws Exception {
        OneLinerActivity screen = open("114");
        assertEquals("Continents and Oceans", text(screen, R.id.xTvSubTitle));
        assertEquals("1 / 3", text(screen, R.id.xTvQuestionNo));
        assertEquals("Which is the largest continent?", text(screen, R.id.xTvQuestion));

        assertEquals(View.GONE, screen.findViewById(R.id.xCvMcq1).getVisibility());
        // Show Answer reveals the first card, whose text holds the answer.
        tap(screen, R.id.xBtnShowAnswer);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.xCvMcq1).getVisibility());
        assertEquals("Asia", text(screen, R.id.xTvMcq1));

        // Prev on the first one-liner only toasts and keeps the position.
        tap(screen, R.id.xIvPrev);
        assertEquals("First Question", ShadowToast.getTextOfLatestToast());
        assertEquals("1 / 3", text(screen, R.id.xTvQuestionNo));

        tap(screen, R.id.xIvNext);
        assertEquals("2 / 3", text(screen, R.id.xTvQuestionNo));
        assertEquals("Pacific Ocean", text(screen, R.id.xTvMcq1));
        // The next question's answer stays hidden until asked for.
        assertEquals(View.GONE, screen.findViewById(R.id.xCvMcq1).getVisibility());
        tap(screen, R.id.xIvPrev);
        assertEquals("1 / 3", text(screen, R.id.xTvQuestionNo));

        // Share starts a chooser, and the share intent itself sits in its EXTRA_INTENT.
        tap(screen, R.id.xIvShare);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Which is the largest continent?"));

        tap(screen, R.id.xIvNext);
        tap(screen, R.id.xIvNext);
        assertEquals("3 / 3", text(screen, R.id.xTvQuestionNo));
        // Next on the last of the three closes the screen.
        tap(screen, R.id.xIvNext);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void favouritesAreSavedListedAndRemoved() throws Exception {
        // With nothing saved, the favourites view shows the empty panel and a toast.
        assertEquals(View.VISIBLE, favourites().findViewById(R.id.xLlNoData).getVisibility());
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());

        OneLinerActivity screen = open("114");
        assertEquals(R.drawable.ic_fav_blank, favIcon(screen));
        tap(screen, R.id.xIvFav);
        assertEquals(R.drawable.ic_fav, favIcon(screen));
        tap(screen, R.id.xIvNext);
        // Two taps on the second one-liner save it and then unsave it, so only the first stays
        // stored.
        tap(screen, R.id.xIvFav);
        tap(screen, R.id.xIvFav);
        assertEquals(R.drawable.ic_fav_blank, favIcon(screen));
        assertEquals(1, RealmController.getInstance().getOffLineList().size());

        // The one-liner keeps its flag when the screen opens again; the third is saved too.
        OneLinerActivity again = open("114");
        assertEquals(R.drawable.ic_fav, favIcon(again));
        tap(again, R.id.xIvNext);
        tap(again, R.id.xIvNext);
        // This saves the third, making two favourites.
        tap(again, R.id.xIvFav);

        OneLinerActivity saved = favourites();
        assertEquals("Favourite", saved.getTitle().toString());
        // The two saved one-liners show as "1 / 2", with the first before the third.
        assertEquals("1 / 2", text(saved, R.id.xTvQuestionNo));
        assertEquals("Which is the largest continent?", text(saved, R.id.xTvQuestion));
        // Removing the last one shows the one before it, which share then uses.
        tap(saved, R.id.xIvNext);
        assertEquals("Which is the smallest continent?", text(saved, R.id.xTvQuestion));
        tap(saved, R.id.xIvFav);
        assertEquals("1 / 1", text(saved, R.id.xTvQuestionNo));
        assertEquals("Which is the largest continent?", text(saved, R.id.xTvQuestion));
        assertEquals(R.drawable.ic_fav, favIcon(saved));
        tap(saved, R.id.xIvShare);
        Intent share = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Which is the largest continent?"));
        tap(saved, R.id.xIvFav);
        assertEquals(R.drawable.ic_fav_blank, favIcon(saved));
        assertEquals(0, RealmController.getInstance().getOffLineList().size());
        // Removing the last favourite empties the store and brings back the empty panel.
        assertEquals(View.VISIBLE, saved.findViewById(R.id.xLlNoData).getVisibility());
    }

    @Test
    public void aOneLinerTheBackEndDropsIsRemovedAndMcqsStay() throws Exception {
        // An MCQ that happens to share the dropped one-liner's id.
        JsonObject all = readData();
        JsonObject mcq = all.getAsJsonArray("questions").get(0).getAsJsonObject();
        mcq.addProperty("id", "2002");
        writeData(all);
        // Running a test for sub category 118 stores its three MCQs, one of them now with id 2002.
        QuestionActivity test = start(QuestionActivity.class, "typeId", "3", "subCatId", "118", "title", "Quiz", "subCatTitle", "Part");
        waitFor(() -> RealmController.getInstance().getQuestionList("3", "118").size() == 3);

        open("114");
        dropEntry("one_liners", "2002");
        OneLinerActivity screen = open("114");
        // open returns as soon as any count shows, so this waits for the synced count of 2.
        waitFor(() -> text(screen, R.id.xTvQuestionNo).equals("1 / 2"));
        tap(screen, R.id.xIvNext);
        assertEquals("Which is the smallest continent?", text(screen, R.id.xTvQuestion));
        // The one-liner 2002 is deleted, while all three MCQs, including the one sharing that id,
        // stay.
        assertEquals(0, RealmController.getInstance().getRealm().where(offlineOneLiner.class).equalTo("id", "2002").findAll().size());
        assertEquals(3, RealmController.getInstance().getQuestionList("3", "118").size());
    }

    @Test
    public void offlineTheStoredOneLinersStillShow() throws Exception {
        open("114");
        setOnline(false);
        // There is no wait here: offline, the stored one-liners are drawn at start.
        OneLinerActivity screen = start(OneLinerActivity.class, "offline", false, "typeId", "2", "subCatId", "114", "title", "One Liner");
        assertEquals("1 / 3", text(screen, R.id.xTvQuestionNo));
        // Sub category 115 was never opened online, so nothing is stored and the empty panel
        // shows.
        OneLinerActivity empty = start(OneLinerActivity.class, "offline", false, "typeId", "2", "subCatId", "115", "title", "One Liner");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.xLlNoData).getVisibility());
    }
}
