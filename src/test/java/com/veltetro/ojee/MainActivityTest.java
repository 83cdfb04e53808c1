/*
 * Checks that MainActivity shows seven sections in its home grid and seven entries in its menu
 * list, and that a tap on either one starts the matching screen.
 */
package com.veltetro.ojee;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsTheSectionsAndATapOpensOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup so the grid and menu are laid out before they are
        // read.
        shadowOf(getMainLooper()).idle();

        GridView grid = activity.findViewById(R.id.home_grid);
        assertEquals(Arrays.asList("News and Notices", "Important Documents", "Answer Keys",
                "Old Question Papers", "Tenders", "Seat Matrix", "Absentee Entry"), Served.texts(grid));
        // Position 5 is "Seat Matrix", which has to start CollegeActivity.
        grid.performItemClick(grid.getChildAt(5), 5, 0);
        assertEquals(CollegeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        RecyclerView menu = activity.findViewById(R.id.menu_list);
        assertEquals(7, menu.getChildCount());
        // Menu position 1 has to start the same screen as the second grid tile,
        // ImportantDocsActivity.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ImportantDocsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
