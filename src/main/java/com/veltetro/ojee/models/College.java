/*
 * Plain data holder for a college entry: an id, a web_id, intake, course, code, slno, name,
 * branch, gov_pvt and an entry date. It has a getter and setter per field, plus constructors for
 * different amounts of known data.
 */
package com.veltetro.ojee.models;

import java.util.Date;

public class College {
    /**
     * id is only set by the ten-argument constructor or by setId; otherwise it stays 0, apart from
     * web_id.
     */
    private int id;
    private int web_id;
    private int intake;
    private String course;
    private String code;
    private String slno;
    private String college;
    private String branch;
    private String gov_pvt;
    /**
     * The Date is stored and returned as the same reference by the constructors and accessors, so
     * a change made to it through either side shows in the other.
     */
    private Date entry_date;

    /**
     * Leaves every field at its default, 0 for ints and null for the Strings and the Date, to be
     * filled in through the setters.
     */
    public College() {
    }

    /**
     * Leaves id at 0, and slno and entry_date at null.
     */
    public College(int web_id, int intake, String course, String code, String college, String branch, String gov_pvt) {
        this.web_id = web_id;
        this.intake = intake;
        this.course = course;
        this.code = code;
        this.college = college;
        this.branch = branch;
        this.gov_pvt = gov_pvt;
    }

    /**
     * Sets every field except id, which stays 0.
     */
    public College(int web_id, int intake, String course, String code, String slno, String college, String branch, String gov_pvt, Date entry_date) {
        this.web_id = web_id;
        this.intake = intake;
        this.course = course;
        this.code = code;
        this.slno = slno;
        this.college = college;
        this.branch = branch;
        this.gov_pvt = gov_pvt;
        this.entry_date = entry_date;
    }

    /**
     * The only constructor that sets id.
     */
    public College(int id, int web_id, int intake, String course, String code, String slno, String college, String branch, String gov_pvt, Date entry_date) {
        this.id = id;
        this.web_id = web_id;
        this.intake = intake;
        this.course = course;
        this.code = code;
        this.slno = slno;
        this.college = college;
        this.branch = branch;
        this.gov_pvt = gov_pvt;
        this.entry_date = entry_date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWeb_id() {
        return web_id;
    }

    public void setWeb_id(int web_id) {
        this.web_id = web_id;
    }

    public int getIntake() {
        return intake;
    }

    public void setIntake(int intake) {
        this.intake = intake;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSlno() {
        return slno;
    }

    public void setSlno(String slno) {
        this.slno = slno;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getGov_pvt() {
        return gov_pvt;
    }

    public void setGov_pvt(String gov_pvt) {
        this.gov_pvt = gov_pvt;
    }

    public Date getEntry_date() {
        return entry_date;
    }

    public void setEntry_date(Date entry_date) {
        this.entry_date = entry_date;
    }
}
