/*
 * Shows the seat matrix with one ViewPager tab per course. On the first open the "seats" list is
 * fetched and written to the local store; once that store has rows, it is read without going to
 * the server again. The filter dialog picks a course, Govt or Pvt, and branches from the stored
 * rows. Apply saves the choice, rebuilds the tabs and moves to the chosen course's tab.
 */
package com.veltetro.ojee;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veltetro.ojee.Helpers.CollegeSeatDatabaseHelper;
import com.veltetro.ojee.Helpers.ServerHelper;
import com.veltetro.ojee.adapters.BranchListAdapter;
import com.veltetro.ojee.models.College;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Seat matrix: one tab a course. The seat rows come from the server into the SQLite store the
 * first time; the filter saves its choice in SharedPreferences "odijee", which the tabs read.
 */
public class CollegeActivity extends AppCompatActivity {

    /**
     * One order serves the tab positions, the tab titles, the filter spinner and the course
     * sections of CollegeInfoActivity, so position 1 is M.PHARM in each.
     */
    public static final String[] COURSES = {"MCA", "M.PHARM", "M.TECH-M.ARCH"};

    // last colour index given in each course, and the colour index of each college!course
    public HashMap<String, Integer> mapCrsColor = new HashMap<>();
    public HashMap<String, Integer> mapColColors = new HashMap<>();

    private CollegeSeatDatabaseHelper db;
    private ViewPager pager;
    private BranchListAdapter branchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college);
        pager = findViewById(R.id.college_pager);
        db = new CollegeSeatDatabaseHelper(this);
        // Only an empty store starts a download. If the request fails, a toast shows and no tabs
        // are set until the activity is opened again.
        if (db.getTotalRowCount() == 0) {
            ServerHelper.loadList(this, "seats", rows -> {
                // Clearing first makes the served rows the only ones in the store.
                db.deleteCollegeData();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.optJSONObject(i);
                    // optInt gives 0 and optString gives an empty string for any key a row lacks.
                    db.insertCollegeRowData(new College(row.optInt("web_id"), row.optInt("intake"),
                            row.optString("course"), row.optString("code"), row.optString("slno"),
                            row.optString("college"), row.optString("branch"), row.optString("gov_pvt"), null));
                }
                showTabs();
            });
        } else {
            showTabs();
        }
    }

    /** Lays the tabs out anew, so that each fragment reads the store and the filter again. */
    private void showTabs() {
        // A new adapter builds new fragments, which is how a saved filter reaches the tabs; only
        // the visible fragment is brought to the resumed state.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 pick their own fragments; every other position gets the
                // M.TECH-M.ARCH one, and getCount allows only 0 to 2.
                return position == 0 ? new McaFragment() : position == 1 ? new MpharmFragment() : new MtecharchFragment();
            }

            @Override
            public int getCount() {
                return COURSES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return COURSES[position];
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This is the only item added, so onOptionsItemSelected opens the filter for whatever item
        // it gets.
        menu.add(R.string.filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showFilter();
        return true;
    }

    private void showFilter() {
        final SharedPreferences prefs = getSharedPreferences("odijee", MODE_PRIVATE);
        View view = getLayoutInflater().inflate(R.layout.dialog_filter, null);
        final Spinner stream = view.findViewById(R.id.filter_stream);
        final RadioGroup govtpvt = view.findViewById(R.id.filter_govtpvt);
        final ListView branchList = view.findViewById(R.id.filter_branches);

        stream.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, COURSES));
        // indexOf gives -1 for no saved stream or an unknown one, and max turns that into 0 (MCA);
        // a saved "M.PHARM" gives 1.
        stream.setSelection(Math.max(0, Arrays.asList(COURSES).indexOf(prefs.getString("stream", ""))));
        String savedGovtPvt = prefs.getString("govtpvt", "");
        // Any saved value other than "Govt" or "Pvt", including the empty default, checks Both.
        govtpvt.check(savedGovtPvt.equals("Govt") ? R.id.filter_govt : savedGovtPvt.equals("Pvt") ? R.id.filter_pvt : R.id.filter_both);

        // the branches offered are those of the chosen course and Govt/Pvt
        final Runnable showBranches = () -> {
            ArrayList<String> branches = new ArrayList<>();
            Cursor c = db.getFilterBranches(stream.getSelectedItem().toString(), govtPvtOf(govtpvt));
            while (c.moveToNext()) {
                branches.add(c.getString(c.getColumnIndex("branch")));
            }
            c.close();
            // The saved branches string is given as the starting selection. A new adapter is made
            // on each change and kept in the field, so Apply reads the list now shown.
            branchAdapter = new BranchListAdapter(this, branches, prefs.getString("branches", ""));
            branchList.setAdapter(branchAdapter);
        };
        // One run fills the list before the user changes anything; the listeners below refresh it
        // on each course or Govt/Pvt change.
        showBranches.run();
        govtpvt.setOnCheckedChangeListener((group, checkedId) -> showBranches.run());
        stream.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                showBranches.run();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        new AlertDialog.Builder(this)
                .setTitle(R.string.filter)
                .setView(view)
                .setPositiveButton(R.string.apply, (dialog, which) -> {
                    // All three keys go in one edit, so the tabs never see a half-saved filter.
                    prefs.edit()
                            .putString("stream", stream.getSelectedItem().toString())
                            .putString("govtpvt", govtPvtOf(govtpvt))
                            .putString("branches", branchAdapter.getSelBranches())
                            .apply();
                    showTabs();
                    // The spinner position is the tab position because both come from COURSES:
                    // choosing M.TECH-M.ARCH (2) opens the third tab.
                    pager.setCurrentItem(stream.getSelectedItemPosition());
                })
                .show();
    }

    /** "Govt", "Pvt", or the empty string for both. */
    private static String govtPvtOf(RadioGroup govtpvt) {
        // With no button checked this is -1, which falls through to the empty string for both.
        int checked = govtpvt.getCheckedRadioButtonId();
        return checked == R.id.filter_govt ? "Govt" : checked == R.id.filter_pvt ? "Pvt" : "";
    }
}
