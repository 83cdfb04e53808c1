/*
 * Robolectric tests of the absentee flow, from search and ticks through review to submit. Served
 * runs a local HTTP server whose data lives in a temporary folder. Each test starts from an entry
 * screen showing the four served students. The search helper types a query and waits until the
 * shown rolls match it on their last four digits. Ticks always use visible positions, so they are
 * made after a search has narrowed the list.
 */
package com.veltetro.ojee;

import static android.os.Looper.getMainLooper;
import static com.veltetro.ojee.Served.serve;
import static com.veltetro.ojee.Served.texts;
import static com.veltetro.ojee.Served.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AbsenteeTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private HttpServer server;
    private AbsentEntryActivity entry;
    private RecyclerView students;

    @Before
    public void openEntry() throws Exception {
        // Last four digits are 4411, 4422, 4433 and 4411, so "11" matches two rows and "4422" or
        // "4433" matches one.
        server = serve(data.getRoot(), "students", """
                [{"rollno": "3101004411", "name": "Asha Rao"},
                 {"rollno": "3101004422", "name": "Bikash Das"},
                 {"rollno": "3101114433", "name": "Chitra Sen"},
                 {"rollno": "3101224411", "name": "Dipak Roy"}]""");
        entry = Robolectric.buildActivity(AbsentEntryActivity.class).setup().get();
        students = entry.findViewById(R.id.students_recycler_view);
        // Four bound rows mean the fetch has finished and the adapter has shown every student.
        waitFor(() -> students.getChildCount() == 4);
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, so the next test can start its own.
        server.stop(0);
    }

    /** Types the query into the search box and waits until rows rows show, each matching it. */
    private void search(String query, int rows) throws InterruptedException {
        ((EditText) entry.findViewById(R.id.search_roll)).setText(query);
        // Only texts starting with "3101" are rolls; substring(6) takes the last four digits, so
        // "3101004422" checks "4422". An empty query is contained in every roll, so all four pass.
        waitFor(() -> students.getChildCount() == rows && texts(students).stream()
                .filter(text -> text.startsWith("3101")).allMatch(roll -> roll.substring(6).contains(query)));
    }

    private void tick(int row) {
        // The row index is the visible position, so after a one-row search, row 0 is the only
        // match.
        students.getChildAt(row).findViewById(R.id.absentstud).performClick();
    }

    /** Searches and ticks Bikash Das and Chitra Sen, then goes on to the review. */
    private Intent tickTwoAndReview() throws InterruptedException {
        search("4422", 1);
        tick(0);
        search("4433", 1);
        tick(0);
        entry.findViewById(R.id.review_button).performClick();
        // Robolectric records the started Intent instead of opening the screen, so the test can
        // build the review from it.
        return shadowOf(entry).getNextStartedActivity();
    }

    @Test
    public void studentsTickedAfterASearchShowOnTheReview() throws Exception {
        Intent review = tickTwoAndReview();
        // Rolls are joined by commas in tick order, even though each was ticked under a different
        // search.
        assertEquals("3101004422,3101114433", entry.absent_students);

        AbsenteReviewActivity activity = Robolectric.buildActivity(AbsenteReviewActivity.class, review).setup().get();
        // Idling the main looper lets the review's RecyclerView lay out its rows before they are
        // read.
        shadowOf(getMainLooper()).idle();
        // Each row gives its roll and then its name, in the order the review received them.
        assertEquals(Arrays.asList("3101004422", "Bikash Das", "3101114433", "Chitra Sen"),
                texts(activity.findViewById(R.id.absente_recycler_view)));
    }

    @Test
    public void submitStoresTheAbsenteesOnTheServer() throws Exception {
        AbsenteReviewActivity activity = Robolectric.buildActivity(AbsenteReviewActivity.class, tickTwoAndReview()).setup().get();
        activity.findViewById(R.id.submit_button).performClick();
        TextView answer = activity.findViewById(R.id.submit_result);
        // The answer arrives on a background request, so the test waits until submit_result is no
        // longer empty.
        waitFor(() -> answer.getText().length() > 0);

        String stored = new String(Files.readAllBytes(new File(data.getRoot(), "absentees.json").toPath()));
        // The test server stores the posted list with a count of 2 and sends the same text back,
        // which the review shows unchanged.
        assertEquals("{\"count\": 2, \"absent_students\": \"3101004422,3101114433\"}", stored);
        assertEquals(stored, answer.getText().toString());
    }

    @Test
    public void untickingRemovesTheRollAndAnEmptySearchShowsAll() throws Exception {
        // "11" shows 3101004411 and 3101224411; ticking row 0, then row 1, then row 0 again leaves
        // only 3101224411 ticked.
        search("11", 2);
        tick(0);
        tick(1);
        tick(0);
        assertEquals("3101224411", entry.absent_students);
        // The list and the string must agree after an untick, with the first roll removed from
        // both.
        assertEquals(Arrays.asList("3101224411"), entry.tmpAbsenteeArray);
        search("", 4);
        // An empty search must bring back a student that the "11" search had hidden.
        assertTrue(texts(students).contains("Bikash Das"));
    }
}
