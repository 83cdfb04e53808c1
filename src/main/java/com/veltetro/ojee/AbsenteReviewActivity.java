/*
 * Shows the students passed from the entry screen and sends their roll list to the server's
 * "absentees" path. ROLLNOS and NAMES are parallel lists: index i of each forms one row. The
 * submit button posts absent_students as the only form field and shows the server's answer text in
 * submit_result.
 */
package com.veltetro.ojee;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.ojee.Helpers.ServerHelper;
import com.veltetro.ojee.adapters.ExamAbsenteAdapter;
import com.veltetro.ojee.models.ExamStudents;

import java.util.ArrayList;

/**
 * Review of the ticked students; submit sends absent_students to the server and shows its answer.
 */
public class AbsenteReviewActivity extends AppCompatActivity {

    private String absent_students;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absente_review);
        absent_students = getIntent().getStringExtra("ABSENT_STUDENTS");
        ArrayList<String> rollnos = getIntent().getStringArrayListExtra("ROLLNOS");
        ArrayList<String> names = getIntent().getStringArrayListExtra("NAMES");
        ArrayList<ExamStudents> absentees = new ArrayList<>();
        // Both lists are filled in the same loop of AbsentEntryActivity, so they have equal
        // length; none ticked gives an empty review.
        for (int i = 0; i < rollnos.size(); i++) {
            absentees.add(new ExamStudents(rollnos.get(i), names.get(i)));
        }
        RecyclerView recyclerView = findViewById(R.id.absente_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ExamAbsenteAdapter(this, absentees, this));

        final TextView result = findViewById(R.id.submit_result);
        // If the request fails, ServerHelper only shows a toast, so submit_result keeps its old
        // text.
        findViewById(R.id.submit_button).setOnClickListener(v ->
                ServerHelper.send(this, "absentees", "absent_students", absent_students, result::setText));
    }
}
