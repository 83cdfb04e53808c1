/*
 * Lets the user mark the absent students of an exam. The "students" list is fetched from the
 * server into students, which ExamStudentAdapter shows and filters by the search box's text.
 * Ticking a row there updates the model's selected flag and the two public fields. The review
 * button then builds parallel roll and name lists from the flags and hands them, with
 * absent_students as it stands, to AbsenteReviewActivity.
 */
package com.veltetro.ojee;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.ojee.Helpers.ServerHelper;
import com.veltetro.ojee.adapters.ExamStudentAdapter;
import com.veltetro.ojee.models.ExamStudents;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Absentee entry: the exam's students from the server, searched by the last four roll digits.
 * ExamStudentAdapter keeps the ticked roll numbers in tmpAbsenteeArray and absent_students.
 */
public class AbsentEntryActivity extends AppCompatActivity {

    public ArrayList<String> tmpAbsenteeArray = new ArrayList<>();
    /**
     * In the tests this is the ticked rolls joined by commas in tick order, such as
     * "3101004422,3101114433"; it is passed on unchanged.
     */
    public String absent_students = "";

    /**
     * The adapter is given this same list, so rows added here become its data; it is only changed
     * on the main thread, where ServerHelper delivers the rows.
     */
    private final ArrayList<ExamStudents> students = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absent_entry);
        RecyclerView recyclerView = findViewById(R.id.students_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final ExamStudentAdapter adapter = new ExamStudentAdapter(students, this, this);
        recyclerView.setAdapter(adapter);

        final EditText search = findViewById(R.id.search_roll);
        ServerHelper.loadList(this, "students", rows -> {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                // optString gives an empty string for a missing key, so a row without "rollno" or
                // "name" still becomes a student.
                students.add(new ExamStudents(row.optString("rollno"), row.optString("name")));
            }
            // Filtering again both shows the new rows and keeps any query typed while the list was
            // loading; an empty query shows every student.
            adapter.getFilter().filter(search.getText());
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.getFilter().filter(s);
            }
        });
        findViewById(R.id.review_button).setOnClickListener(v -> showReview());
    }

    /** Goes on to the review with the ticked students. */
    private void showReview() {
        ArrayList<String> rollnos = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // This walks the whole list, not just the filtered rows, so students ticked under an
        // earlier search are still sent; the order is the server's, not the tick order.
        for (ExamStudents student : students) {
            if (student.isSelected()) {
                rollnos.add(student.getRollno());
                names.add(student.getStundentname());
            }
        }
        Intent review = new Intent(this, AbsenteReviewActivity.class);
        review.putExtra("ABSENT_STUDENTS", absent_students);
        review.putStringArrayListExtra("ROLLNOS", rollnos);
        review.putStringArrayListExtra("NAMES", names);
        startActivity(review);
    }
}
