/*
 * Home screen that opens every section of the app. SECTIONS, LABELS and ICONS are parallel: index
 * i of each is one section. The grid and the drawer's menu list are both built from the labels and
 * icons, and the menu gives each row its index as its id. executeAction(i) closes the drawer and
 * starts SECTIONS[i], so both lists lead to the same screens.
 */
package com.veltetro.ojee;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.GridView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.ojee.adapters.HomeScreenGridViewAdapter;
import com.veltetro.ojee.adapters.MnuAdapter;
import com.veltetro.ojee.models.MenuUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: the sections as a grid, and again as the menu list in the navigation drawer. A tap
 * on either calls executeAction with the section's position.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Adding or moving a section means changing all three arrays in step; a shorter SECTIONS array
     * would make a tap on a later label throw ArrayIndexOutOfBoundsException.
     */
    static final Class<?>[] SECTIONS = {NewNewsNoticeActivity.class, ImportantDocsActivity.class,
            AnswerKeysActivity.class, OldQuestionActivity.class, TenderActivity.class,
            CollegeActivity.class, AbsentEntryActivity.class};
    static final int[] LABELS = {R.string.menu_news, R.string.menu_important_docs,
            R.string.menu_answer_keys, R.string.menu_old_questions, R.string.menu_tenders,
            R.string.menu_seat_matrix, R.string.menu_absentee};
    static final int[] ICONS = {R.drawable.ic_home_news, R.drawable.ic_home_docs,
            R.drawable.ic_home_answer_keys, R.drawable.ic_home_old_questions, R.drawable.ic_home_tenders,
            R.drawable.ic_home_seat_matrix, R.drawable.ic_home_absentee};

    private DrawerLayout drawer;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        GridView grid = findViewById(R.id.home_grid);
        grid.setAdapter(new HomeScreenGridViewAdapter(this, LABELS, ICONS));
        grid.setOnItemClickListener((parent, view, position, id) -> executeAction(position));

        List<MenuUtils> menu = new ArrayList<>();
        for (int i = 0; i < LABELS.length; i++) {
            // The id is the index i, which is what executeAction takes, so a menu row and the grid
            // cell at the same index open the same section.
            menu.add(new MenuUtils(getString(LABELS[i]), i, ICONS[i]));
        }
        RecyclerView menuList = findViewById(R.id.menu_list);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        menuList.setAdapter(new MnuAdapter(this, menu));

        drawer = findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon in the action bar and opens or closes the drawer when
        // it is tapped.
        drawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.menu_open, R.string.menu_close);
        drawer.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // syncState sets the icon to match the drawer's current state, open or closed.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home button tap, so any other item goes to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /** Opens the section at position pos of the grid and the menu. */
    public void executeAction(int pos) {
        // Closing the drawer first means it is shut when the user comes back from the section.
        drawer.closeDrawers();
        startActivity(new Intent(this, SECTIONS[pos]));
    }
}
