/*
 * Holds a student's roll number and name, together with a selection flag that starts false.
 */
package com.veltetro.ojee.models;

public class ExamStudents {

    String rollno;
    String stundentname;
    boolean isSelected;

    public ExamStudents() {
    }

    public ExamStudents(String rollno, String stundentname) {
        this.rollno = rollno;
        this.stundentname = stundentname;
    }

    public String getRollno() {
        return rollno;
    }

    public String getRollLastFour(){
        // Returns everything from index 6 on. A 10-character roll number gives its last four
        // characters, one under 6 characters throws StringIndexOutOfBoundsException, and a null
        // rollno throws NullPointerException.
        return rollno.substring(6);
    }

    public void setRollno(String rollno) {
        this.rollno = rollno;
    }

    public String getStundentname() {
        return stundentname;
    }

    public void setStundentname(String stundentname) {
        this.stundentname = stundentname;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
