/*
 * These Robolectric tests cover searching by text and by filters against the stub server, polling
 * the main looper until each asynchronous reply has reached the screen. Robolectric records the
 * activities an app starts but does not launch them. The filter tests therefore build each screen
 * from its recorded intent and hand its result back with receiveResult: SearchActivity starts
 * SearchFilterActivity with request code 110, which starts SelectLimitedAreaActivity with 124.
 * Filters saved in the "SearchFilterData" preferences outlive each screen, and they are cleared
 * before every test.
 */
package ir.a2020.amlak.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ir.a2020.amlak.AdDetailsActivity;
import ir.a2020.amlak.Fragments.Home.SearchFilterActivity;
import ir.a2020.amlak.R;
import ir.a2020.amlak.SelectLimitedAreaActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import prefs.PrefsHelper;
import stub.TestServer;

/** Search by text and by filters (SearchActivity, SearchFilterActivity, SelectLimitedAreaActivity) on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    static { TestServer.baseUrl(); }

    /**
     * Polls for up to 10 seconds. Each round advances the main looper by 20 ms of its clock, so
     * delayed posts run too, then sleeps 10 ms of real time so network threads can post their
     * replies. The final assertion checks the condition once more, so a condition met in the last
     * round still passes.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /** A click through a ButterKnife debouncing listener, then lets it re-enable. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // ButterKnife's debouncer turns off every listener until a task it posts has run, so
        // without this idle the next click anywhere would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out yet, so callers
     * first wait until the holder exists.
     */
    static String text(RecyclerView list, int i, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString();
    }

    static String title(RecyclerView list, int i) {
        return text(list, i, R.id.item_homeTitle);
    }

    @Before
    public void clearSavedFilters() {
        // Without this, filters saved by an earlier test would come back on the filter screen and
        // narrow this test's searches.
        PrefsHelper.getInstance("SearchFilterData").clear();
    }

    @Test
    public void textSearchListsMatchingAdsAndOpensOne() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView_Frg_G1);
        ((SearchView) search.findViewById(R.id.frg_H_searchview1)).setQuery("شهرک غرب", true);
        // Waits for the row at position 1 to be bound as well as for the count, because the
        // adapter can report two items before the list has laid them out.
        await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(text(list, 0, R.id.item_AdvertiseLimitedArea).contains("شهرک غرب")
                && text(list, 1, R.id.item_AdvertiseLimitedArea).contains("شهرک غرب"));

        // The click goes to the item_homeR view inside the row. The next started intent must name
        // AdDetailsActivity and carry the row's title, a positive id and "HomeFragment" as
        // passFrom.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_homeR).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(AdDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(title(list, 0), open.getStringExtra("AdvertiseTitle"));
        assertTrue(open.getIntExtra("AdvertiseId", 0) > 0);
        assertEquals("HomeFragment", open.getStringExtra("passFrom"));

        // a search that fails takes the old rows off the list
        TestServer.stop();
        // The restart is in finally, so a failing await cannot leave the server down for the steps
        // and tests that follow.
        try {
            ((SearchView) search.findViewById(R.id.frg_H_searchview1)).setQuery("شهرک", true);
            // Counts child views rather than adapter items, so it checks that the rows are gone
            // from the screen.
            await(() -> list.getChildCount() == 0);
        } finally {
            TestServer.restart();
        }

        // nothing matches: the list empties and the "no ads" notice shows
        ((SearchView) search.findViewById(R.id.frg_H_searchview1)).setQuery("qqq-no-such-ad", true);
        // The notice text is the sign that the empty reply was handled; only then is the adapter
        // checked to hold nothing.
        await(() -> ((TextView) search.findViewById(R.id.FrgHome_txtLogo1)).getText().toString().equals("آگهی در 2020 ثبت نشده"));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void filtersChosenOnTheFilterScreenDriveTheSearch() throws Exception {
        // The "from" extra with "btnFilter" makes the screen start the filter screen for a result
        // straight away, and the test reads that request next.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(Intent.ACTION_MAIN).putExtra("from", "btnFilter")).setup().get();
        ShadowActivity.IntentForResult toFilter = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(110, toFilter.requestCode);
        SearchFilterActivity filter = Robolectric.buildActivity(SearchFilterActivity.class, toFilter.intent).setup().get();

        // category sheet: pick "آپارتمان"
        click(filter, R.id.frgSearch_LinAdvertiseCategoryId);
        DialogFragment sheet = null;
        // Leaves sheet as the last fragment in the manager, which is taken to be the category
        // sheet the click just opened.
        for (Fragment f : filter.getSupportFragmentManager().getFragments()) sheet = (DialogFragment) f;
        sheet.getView().findViewById(R.id.frg0_Lin2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("آپارتمان", ((TextView) filter.findViewById(R.id.frgSearch_TxtAdvertiseCategoryId)).getText().toString());

        // area picker
        click(filter, R.id.frgSearch_LinAdvertiseLimitedArea);
        ShadowActivity.IntentForResult toArea = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(124, toArea.requestCode);
        SelectLimitedAreaActivity area = Robolectric.buildActivity(SelectLimitedAreaActivity.class, toArea.intent).setup().get();
        ((EditText) area.findViewById(R.id.selectLimitedArea_txtArea)).setText("شهرک غرب");
        area.findViewById(R.id.selectLimitedArea_btnSubmit).performClick();
        // isFinishing shows that submit called finish. The result then reaches the filter screen
        // only because the test forwards it.
        assertTrue(area.isFinishing());
        shadowOf(filter).receiveResult(toArea.intent, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        assertEquals("شهرک غرب", ((TextView) filter.findViewById(R.id.frgSearch_TxtAdvertiseLimitedArea)).getText().toString());

        click(filter, R.id.frgSearch_CheckDiamond);
        click(filter, R.id.frgSearch_BtnSubmit);
        assertTrue(filter.isFinishing());
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertEquals("آپارتمان", result.getStringExtra("_strAdvertiseCategoryId"));
        assertEquals("شهرک غرب", result.getStringExtra("_strAdvertiseLimitedArea"));
        // Evacuating and document type were never touched and saved filters were cleared, so these
        // are the values sent for them when unset; clicking evacuating in
        // savedFiltersComeBackOnTheNextOpen gives "1" instead.
        assertEquals("1", result.getStringExtra("_Diamond"));
        assertEquals("2", result.getStringExtra("_Evacuating"));
        assertEquals("3", result.getStringExtra("_strDocumentType"));
        assertTrue(result.getBooleanExtra("isSearchFilterValue", false));

        // Handing the result back under the original request intent runs the filtered search; only
        // one seed ad matches it.
        shadowOf(search).receiveResult(toFilter.intent, Activity.RESULT_OK, result);
        RecyclerView list = search.findViewById(R.id.recyclerView_Frg_G1);
        await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("آپارتمان نوساز سه خوابه", title(list, 0));

        // taken off by back, the filter no longer narrows a text search (two ads in شهرک غرب, one an apartment)
        search.onBackPressed();
        // Back while a filter is active only drops the filter; the screen stays open, and the next
        // text search returns both matching ads.
        assertFalse(search.isFinishing());
        ((SearchView) search.findViewById(R.id.frg_H_searchview1)).setQuery("شهرک غرب", true);
        await(() -> list.getAdapter().getItemCount() == 2);

        // nor once everything is cleared on the filter screen
        shadowOf(search).receiveResult(toFilter.intent, Activity.RESULT_OK, result);
        await(() -> list.getAdapter().getItemCount() == 1);
        // A fresh filter screen is built with no intent. Clear all followed by submit gives the
        // result that, fed back, must let the text search match both ads again.
        SearchFilterActivity cleared = Robolectric.buildActivity(SearchFilterActivity.class).setup().get();
        click(cleared, R.id.frgSearch_BtnClearAll);
        click(cleared, R.id.frgSearch_BtnSubmit);
        shadowOf(search).receiveResult(toFilter.intent, Activity.RESULT_OK, shadowOf(cleared).getResultIntent());
        ((SearchView) search.findViewById(R.id.frg_H_searchview1)).setQuery("شهرک غرب", true);
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void savedFiltersComeBackOnTheNextOpen() throws Exception {
        SearchFilterActivity filter = Robolectric.buildActivity(SearchFilterActivity.class).setup().get();
        // Area from 100 to 300 and price capped at 5000000000 with no minimum; the next screen
        // must restore all of these from the saved filters.
        setRange(filter, R.id.frgSearch_LinAreaSize, "100", "300");
        setRange(filter, R.id.frgSearch_LinPrice, "", "5000000000");
        click(filter, R.id.frgSearch_CheckEvacuating);
        click(filter, R.id.frgSearch_BtnSubmit);

        // no document type is saved: the minimum area must still come back
        SearchFilterActivity again = Robolectric.buildActivity(SearchFilterActivity.class).setup().get();
        // The summary line is rebuilt from the saved values when the screen opens.
        assertEquals("از 100متر تا 300 متر", ((TextView) again.findViewById(R.id.frgSearch_TxtAreaSize)).getText().toString());
        click(again, R.id.frgSearch_BtnSubmit);
        Intent result = shadowOf(again).getResultIntent();
        assertEquals("100", result.getStringExtra("_strAreaSize1"));
        assertEquals("300", result.getStringExtra("_strAreaSize2"));
        // An empty side of a range comes back as an empty string, not as a missing extra.
        assertEquals("", result.getStringExtra("_strPrice1"));
        assertEquals("5000000000", result.getStringExtra("_strPrice2"));
        assertEquals("1", result.getStringExtra("_Evacuating"));

        // emptying one side of the area range is saved too, and emptying both sides of the price removes it
        SearchFilterActivity third = Robolectric.buildActivity(SearchFilterActivity.class).setup().get();
        // The third screen empties the area minimum and both price fields; the fourth screen shows
        // what was saved.
        setRange(third, R.id.frgSearch_LinAreaSize, "", "300");
        setRange(third, R.id.frgSearch_LinPrice, "", "");
        click(third, R.id.frgSearch_BtnSubmit);
        SearchFilterActivity fourth = Robolectric.buildActivity(SearchFilterActivity.class).setup().get();
        click(fourth, R.id.frgSearch_BtnSubmit);
        assertEquals("", shadowOf(fourth).getResultIntent().getStringExtra("_strAreaSize1"));
        assertEquals("300", shadowOf(fourth).getResultIntent().getStringExtra("_strAreaSize2"));
        // With both price sides emptied, the saved maximum is gone and comes back as an empty
        // string.
        assertEquals("", shadowOf(fourth).getResultIntent().getStringExtra("_strPrice2"));
    }

    @Test
    public void filterResultRules() {
        // nothing chosen: no filter
        SearchFilterActivity filter = Robolectric.buildActivity(SearchFilterActivity.class).setup().get();
        click(filter, R.id.frgSearch_BtnSubmit);
        Intent none = shadowOf(filter).getResultIntent();
        // Each getBooleanExtra default is the opposite of the expected value, so a missing extra
        // also fails.
        assertEquals(false, none.getBooleanExtra("isSearchFilterValue", true));
        // The result reports isSearchFilterDown even when nothing was chosen.
        assertEquals(true, none.getBooleanExtra("isSearchFilterDown", false));

        // a document type alone is a filter; "clear all" removes it and the saved choice
        SearchFilterActivity doc = Robolectric.buildActivity(SearchFilterActivity.class).setup().get();
        click(doc, R.id.frgSearch_CheckD2);
        click(doc, R.id.frgSearch_BtnSubmit);
        assertEquals("1", shadowOf(doc).getResultIntent().getStringExtra("_strDocumentType"));
        assertTrue(shadowOf(doc).getResultIntent().getBooleanExtra("isSearchFilterValue", false));
        SearchFilterActivity cleared = Robolectric.buildActivity(SearchFilterActivity.class).setup().get();
        // The radio button is checked on a new screen only because the choice was saved when the
        // previous screen submitted.
        assertTrue(((android.widget.RadioButton) cleared.findViewById(R.id.frgSearch_CheckD2)).isChecked());
        click(cleared, R.id.frgSearch_BtnClearAll);
        click(cleared, R.id.frgSearch_BtnSubmit);
        assertEquals(false, shadowOf(cleared).getResultIntent().getBooleanExtra("isSearchFilterValue", true));
        // Clear all removes the saved key itself, not just the checked state on screen.
        assertTrue(!PrefsHelper.getInstance("SearchFilterData").contains("_strDocumentType"));
    }

    /**
     * Opens the range dialog for a row and fills its two fields. The latest dialog is the one the
     * click opened, and the final idle runs the updates that submit posted to the row's text.
     */
    private static void setRange(SearchFilterActivity filter, int row, String from, String to) {
        click(filter, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.DialogAdArea_TxtAreaFrom)).setText(from);
        ((EditText) dialog.findViewById(R.id.DialogAdArea_TxtAreaTo)).setText(to);
        dialog.findViewById(R.id.DialogAdArea_BtnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
