/*
 * Shows one college from the local seat store. The row found by RECORD_NO gives the college code.
 * For each course in COURSES order that the college name has rows for, a bold title and a list of
 * its branches and intake are added under info_courses.
 */
package com.veltetro.ojee;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.ojee.Helpers.CollegeSeatDatabaseHelper;
import com.veltetro.ojee.adapters.CourseAdapter;

/**
 * One college, opened from the seat matrix with RECORD_NO (web_id), COLLEGE_NAME and GOVT_PVT:
 * its code, and the branches and intake of each course it offers.
 */
public class CollegeInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_info);
        String college = getIntent().getStringExtra("COLLEGE_NAME");
        CollegeSeatDatabaseHelper db = new CollegeSeatDatabaseHelper(this);
        // RECORD_NO comes as a string extra and must hold a whole number, else parseInt throws
        // NumberFormatException.
        String code = db.getRowDetail(Integer.parseInt(getIntent().getStringExtra("RECORD_NO"))).getCode();

        ((TextView) findViewById(R.id.info_name)).setText(college);
        // the server gives the text "null" for a college without a code
        ((TextView) findViewById(R.id.info_code)).setText(code.equals("null") ? "" : code);
        ((TextView) findViewById(R.id.info_govtpvt)).setText(getIntent().getStringExtra("GOVT_PVT"));

        LinearLayout courses = findViewById(R.id.info_courses);
        for (String course : CollegeActivity.COURSES) {
            // Courses are looked up by college name, not web_id, so every row with this name
            // counts; a course with no rows adds nothing.
            if (db.getCollegeCourseExists(college, course) > 0) {
                TextView title = new TextView(this);
                title.setText(course);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                // The 24-pixel top padding separates each course's group from the one above.
                title.setPadding(0, 24, 0, 0);
                courses.addView(title);
                RecyclerView branches = new RecyclerView(this);
                branches.setLayoutManager(new LinearLayoutManager(this));
                // Each course gets its own RecyclerView with a vertical layout manager, filled
                // from the store's rows for this college and course.
                branches.setAdapter(new CourseAdapter(db.getCollegeCourseData(college, course), this));
                courses.addView(branches);
            }
        }
    }
}
