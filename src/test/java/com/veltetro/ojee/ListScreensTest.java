/*
 * Robolectric tests that start each list screen against a local HTTP server, which Served.serve
 * fills from JSON written into a temporary folder. Each test waits for the RecyclerView rows to
 * appear, then checks the row texts and icons and what a tap produces: an ACTION_VIEW intent or a
 * dialog. A test that serves data stores the server in the field so the @After method can stop it.
 * The failed-load test starts no server, so the screen's request cannot connect.
 */
package com.veltetro.ojee;

import static com.veltetro.ojee.Served.serve;
import static com.veltetro.ojee.Served.texts;
import static com.veltetro.ojee.Served.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Base address that the tests expect the app to put before a relative document path. It has to
     * match the port of server_url, because Served.serve takes its port from that resource.
     */
    private static final String SERVER = "http://127.0.0.1:8089/";

    /**
     * Gives each test a fresh folder for its JSON files, so rows served in one test never leak
     * into another.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stopServer() {
        // Stays null in the failed-load test, which starts no server. stop(0) frees the port at
        // once so the next test can bind it again.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Screens load in the background, so this polls until exactly rows children are laid out
     * before anything is read. waitFor fails the test after about ten seconds.
     */
    private RecyclerView listOf(Activity activity, int rows) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.list_recycler_view);
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    /**
     * Call only after listOf: an unbound row makes findViewHolderForAdapterPosition return null.
     * getNextStartedActivity takes the intent off Robolectric's queue, so each tap reads its own
     * intent, or null when the tap started no activity.
     */
    private Intent tap(Activity activity, RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Robolectric records which resource a drawable was loaded from, so icons are compared by
     * R.drawable id rather than by pixels.
     */
    private int iconOf(RecyclerView list, int row) {
        ImageView icon = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.list_avatar);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void newsListsServedItemsAndATapOpensUrlDocumentOrText() throws Exception {
        // One item for each kind of row: a url, a .PDF document, a document with no extension and
        // text only.
        server = serve(data.getRoot(), "news", """
                [{"news_id": 9, "news_date": "2026-03-02", "news_type": 1, "news_title": "Apply now", "news_text": "", "news_url": "http://apply.test/form", "news_doc": ""},
                 {"news_id": 8, "news_date": "2026-02-01", "news_type": 2, "news_title": "Brochure", "news_text": "", "news_url": "", "news_doc": "files/brochure.PDF"},
                 {"news_id": 7, "news_date": "2026-01-15", "news_type": 2, "news_title": "Centres", "news_text": "", "news_url": "", "news_doc": "files/v1.2/centres"},
                 {"news_id": 6, "news_date": "2026-01-05", "news_type": 3, "news_title": "Helpdesk", "news_text": "Open 10 to 5", "news_url": "", "news_doc": ""}]""");
        NewNewsNoticeActivity activity = Robolectric.buildActivity(NewNewsNoticeActivity.class).setup().get();
        RecyclerView list = listOf(activity, 4);

        // The first row shows the title, then the news_date value rewritten as month name, day and
        // year.
        assertEquals(Arrays.asList("Apply now", "March 02, 2026"), texts(list.getChildAt(0)));
        // icon: a url, then a .pdf document, then any other document, then text alone
        assertEquals(R.drawable.ic_open_in_new, iconOf(list, 0));
        // The upper-case extension still gets the pdf icon, so the extension check has to ignore
        // case.
        assertEquals(R.drawable.ic_file_pdf_box, iconOf(list, 1));
        // The dot in this path sits only in a folder name, so the row falls back to the generic
        // open icon.
        assertEquals(R.drawable.ic_open_in_new, iconOf(list, 2));
        assertEquals(R.drawable.ic_comment_text_outline, iconOf(list, 3));

        Intent url = tap(activity, list, 0);
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("http://apply.test/form", url.getDataString());
        // A document path is relative, so the intent data is the server base followed by news_doc.
        assertEquals(SERVER + "files/brochure.PDF", tap(activity, list, 1).getDataString());
        // A text-only row opens a dialog and starts no activity, so the returned intent is
        // ignored.
        tap(activity, list, 3);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(Arrays.asList("Helpdesk", "Open 10 to 5")));
    }

    /** Serves two rows of documents at path, opens screen, and taps the second row. */
    private void documentScreenOpensTheTappedDocument(Class<? extends Activity> screen, String path) throws Exception {
        // The same two-row payload serves three screens. path is the name each screen requests
        // from the server.
        server = serve(data.getRoot(), path, """
                [{"doc_id": 1, "doc_title": "First paper", "doc_document": "files/first.pdf"},
                 {"doc_id": 2, "doc_title": "Second paper", "doc_document": "files/second.pdf"}]""");
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = listOf(activity, 2);
        // texts on the whole list collects every row's texts in order, so each row shows only its
        // title.
        assertEquals(Arrays.asList("First paper", "Second paper"), texts(list));
        Intent open = tap(activity, list, 1);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(SERVER + "files/second.pdf", open.getDataString());
    }

    @Test
    public void importantDocumentsOpenTheTappedDocument() throws Exception {
        documentScreenOpensTheTappedDocument(ImportantDocsActivity.class, "important_docs");
    }

    @Test
    public void answerKeysOpenTheTappedDocument() throws Exception {
        documentScreenOpensTheTappedDocument(AnswerKeysActivity.class, "answer_keys");
    }

    @Test
    public void tendersOpenTheTappedDocument() throws Exception {
        documentScreenOpensTheTappedDocument(TenderActivity.class, "tenders");
    }

    @Test
    public void oldQuestionsAreColouredByYearAndOpenThePaper() throws Exception {
        // Two rows share the year 2025 and one has 2024, so the colours can be compared both ways.
        server = serve(data.getRoot(), "old_questions", """
                [{"ques_set_id": 1, "ques_set_year": 2025, "ques_set_title": "MCA", "ques_set_doc": "files/2025-mca.pdf"},
                 {"ques_set_id": 2, "ques_set_year": 2024, "ques_set_title": "MCA", "ques_set_doc": "files/2024-mca.pdf"},
                 {"ques_set_id": 3, "ques_set_year": 2025, "ques_set_title": "M.PHARM", "ques_set_doc": "files/2025-mpharm.pdf"}]""");
        OldQuestionActivity activity = Robolectric.buildActivity(OldQuestionActivity.class).setup().get();
        RecyclerView list = listOf(activity, 3);

        // A row shows the set title, then its year as text.
        assertEquals(Arrays.asList("M.PHARM", "2025"), texts(list.getChildAt(2)));
        int[] colours = new int[3];
        for (int row = 0; row < 3; row++) {
            ImageView icon = list.getChildAt(row).findViewById(R.id.ques_list_avatar);
            colours[row] = ((ColorDrawable) icon.getBackground()).getColor();
        }
        // Rows of the same year share a background colour, and rows of different years differ.
        assertEquals(colours[0], colours[2]);
        assertTrue(colours[0] != colours[1]);
        assertEquals(SERVER + "files/2024-mca.pdf", tap(activity, list, 1).getDataString());
    }

    @Test
    public void aFailedLoadShowsAMessageAndAnEmptyList() throws Exception {
        // With no server running the load fails. The failure arrives asynchronously, hence the
        // wait for the toast.
        TenderActivity activity = Robolectric.buildActivity(TenderActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Could not reach the server", ShadowToast.getTextOfLatestToast());
        // The adapter is still attached after a failure and simply holds no rows, so getAdapter
        // does not return null here.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list_recycler_view)).getAdapter().getItemCount());
    }
}
