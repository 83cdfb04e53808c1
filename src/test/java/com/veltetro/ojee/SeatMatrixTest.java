/*
 * Robolectric tests of the seat matrix screen, CollegeActivity. Before each test a local HTTP
 * server serves six seat rows across three courses. Each test opens the screen and waits for the
 * MCA tab to fill. It then checks the rows shown, the filter dialog, the college detail screen,
 * the tile colours, and the quoting rules of filter strings as read by CollegeSeatDatabaseHelper
 * and BranchListAdapter. @Before starts a new server for every test and @After stops it.
 */
package com.veltetro.ojee;

import static android.os.Looper.getMainLooper;
import static com.veltetro.ojee.Served.serve;
import static com.veltetro.ojee.Served.texts;
import static com.veltetro.ojee.Served.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.veltetro.ojee.Helpers.CollegeSeatDatabaseHelper;
import com.veltetro.ojee.adapters.BranchListAdapter;
import com.veltetro.ojee.models.College;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SeatMatrixTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void serveSeats() throws Exception {
        // MCA has three rows, two of them from Beta Institute with the text "null" as code. Alpha
        // College also has two M.TECH-M.ARCH rows, which the detail test relies on.
        server = serve(data.getRoot(), "seats", """
                [{"web_id": 1, "course": "MCA", "code": "ACE(11)", "slno": "1", "college": "Alpha College", "branch": "Regular", "gov_pvt": "Govt", "intake": 60},
                 {"web_id": 2, "course": "MCA", "code": "null", "slno": "2", "college": "Beta Institute", "branch": "Regular", "gov_pvt": "Pvt", "intake": 120},
                 {"web_id": 3, "course": "MCA", "code": "null", "slno": "3", "college": "Beta Institute", "branch": "Director's Quota", "gov_pvt": "Pvt", "intake": 6},
                 {"web_id": 4, "course": "M.PHARM", "code": "GPC(40)", "slno": "1", "college": "Gamma Pharmacy", "branch": "Pharmaceutics", "gov_pvt": "Pvt", "intake": 15},
                 {"web_id": 5, "course": "M.TECH-M.ARCH", "code": "ACE(11)", "slno": "1", "college": "Alpha College", "branch": "Architecture", "gov_pvt": "Govt", "intake": 10},
                 {"web_id": 6, "course": "M.TECH-M.ARCH", "code": "ACE(11)", "slno": "2", "college": "Alpha College", "branch": "Computer Science", "gov_pvt": "Govt", "intake": 18}]""");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private CollegeActivity openSeatMatrix() throws InterruptedException {
        CollegeActivity activity = Robolectric.buildActivity(CollegeActivity.class).setup().get();
        // The list is checked for null first, because the tab's RecyclerView may not be in the
        // view tree yet when polling starts.
        waitFor(() -> mcaList(activity) != null && mcaList(activity).getChildCount() > 0);
        return activity;
    }

    private static RecyclerView mcaList(CollegeActivity activity) {
        return activity.findViewById(R.id.mca_recycler_view);
    }

    /** College, Govt/Pvt, branch and intake of each row that the MCA tab shows. */
    private static List<String> mcaRows(CollegeActivity activity) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = mcaList(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> shown = texts(list.getChildAt(i));
            // The first text of a row is the college tile, and subList(1, ...) drops it. A row
            // then reads, for example, "Alpha College / Govt / Regular / 60".
            rows.add(String.join(" / ", shown.subList(1, shown.size())));
        }
        return rows;
    }

    @Test
    public void theMcaTabListsTheDownloadedMcaRows() throws Exception {
        CollegeActivity activity = openSeatMatrix();
        // Only the MCA rows appear, in the order they were served.
        assertEquals(Arrays.asList("Alpha College / Govt / Regular / 60", "Beta Institute / Pvt / Regular / 120",
                "Beta Institute / Pvt / Director's Quota / 6"), mcaRows(activity));
        // The database keeps all six downloaded rows, not only those of the tab shown.
        assertEquals(6, new CollegeSeatDatabaseHelper(activity).getTotalRowCount());
    }

    @Test
    public void aSavedFilterNarrowsTheCourseTabAndCanBeCleared() throws Exception {
        CollegeActivity activity = openSeatMatrix();
        // Menu item 0 opens the filter dialog.
        shadowOf(activity).clickMenuItem(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing Pvt narrows the branch list to the branches of private MCA rows. Idling lets
        // that list rebuild before it is read.
        dialog.findViewById(R.id.filter_pvt).performClick();
        shadowOf(getMainLooper()).idle();
        ListView branches = dialog.findViewById(R.id.filter_branches);
        assertEquals(Arrays.asList("Director's Quota", "Regular"), texts(branches));
        branches.getChildAt(0).performClick();
        // rows bound again, as on scrolling, keep the tick
        ((BranchListAdapter) branches.getAdapter()).notifyDataSetChanged();
        shadowOf(getMainLooper()).idle();
        assertTrue(((CheckBox) branches.getChildAt(0)).isChecked());
        // The positive button saves the filter and reloads the tab, which then shows only the
        // private Director's Quota row.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("Beta Institute / Pvt / Director's Quota / 6"), mcaRows(activity));

        // The dialog opens again with the saved choice. With both types chosen, clicking the first
        // branch clears the tick it restored. The test then expects all three MCA rows, so an
        // empty branch choice filters nothing.
        shadowOf(activity).clickMenuItem(0);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.filter_both).performClick();
        shadowOf(getMainLooper()).idle();
        branches = dialog.findViewById(R.id.filter_branches);
        branches.getChildAt(0).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, mcaRows(activity).size());
    }

    @Test
    public void aCollegeNameOpensItsBranchesPerCourse() throws Exception {
        CollegeActivity activity = openSeatMatrix();
        mcaList(activity).getChildAt(0).findViewById(R.id.collegename).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollegeInfoActivity.class.getName(), detail.getComponent().getClassName());

        // Builds CollegeInfoActivity from the captured intent, as the system would when it starts
        // the activity.
        CollegeInfoActivity info = Robolectric.buildActivity(CollegeInfoActivity.class, detail).setup().get();
        shadowOf(getMainLooper()).idle();
        // Shows the name, code and type, then for each course its name followed by branch and
        // intake pairs. M.PHARM is absent because Alpha College has no row in that course.
        assertEquals(Arrays.asList("Alpha College", "ACE(11)", "Govt", "MCA", "Regular", "60",
                "M.TECH-M.ARCH", "Architecture", "10", "Computer Science", "18"),
                texts(info.findViewById(R.id.info_courses)));
    }

    @Test
    public void collegeTilesShareAColourPerCollegeAndShowTheNameWithoutCode() throws Exception {
        CollegeActivity activity = openSeatMatrix();
        RecyclerView list = mcaList(activity);
        int[] colours = new int[3];
        for (int i = 0; i < 3; i++) {
            colours[i] = ((ColorDrawable) list.getChildAt(i).findViewById(R.id.container_collcode).getBackground()).getColor();
        }
        // Colours follow the college: both Beta Institute rows match, and the Alpha College row
        // differs.
        assertFalse(colours[0] == colours[1]);
        assertEquals(colours[1], colours[2]);
        // The code ACE(11) gets a space before its parenthesis. When the code is the text "null",
        // the tile shows the first letter of the college name, "B".
        assertEquals("ACE (11)", texts(list.getChildAt(0)).get(0));
        assertEquals("B", texts(list.getChildAt(1)).get(0));
    }

    @Test
    public void filterValuesRoundTripThroughQuotes() throws Exception {
        CollegeActivity activity = openSeatMatrix();
        CollegeSeatDatabaseHelper db = new CollegeSeatDatabaseHelper(activity);
        // unquoted values are trimmed; quoted ones keep commas, spaces and doubled quotes
        assertEquals(3, db.getCollegeFilterData("MCA", " Govt , Pvt ", "").size());
        // The quoted value keeps its leading space, so " Pvt" matches no row.
        assertEquals(0, db.getCollegeFilterData("MCA", "' Pvt'", "").size());
        // A branch that contains a comma, to check that a quoted value is not split at that comma.
        db.insertCollegeRowData(new College(7, 4, "MCA", "null", "4", "Delta College", "Night, Weekend", "Pvt", null));
        assertEquals(1, db.getCollegeFilterData("MCA", "", "'Night, Weekend'").size());

        // The third argument is a saved selection. Inside quotes a doubled apostrophe stands for
        // one, so "Director's Quota" is ticked.
        BranchListAdapter branches = new BranchListAdapter(activity,
                new ArrayList<>(Arrays.asList("Director's Quota", "Regular")), "'Director''s Quota'");
        ListView parent = new ListView(activity);
        assertTrue(((CheckBox) branches.getView(0, null, parent)).isChecked());
        assertFalse(((CheckBox) branches.getView(1, null, parent)).isChecked());
        // getSelBranches quotes the ticked branches, and the helper reads that string back to the
        // same single branch.
        List<College> chosen = db.getCollegeFilterData("MCA", "", branches.getSelBranches());
        assertEquals(1, chosen.size());
        assertEquals("Director's Quota", chosen.get(0).getBranch());
    }
}
