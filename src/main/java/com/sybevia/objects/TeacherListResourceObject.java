/*
 * Holds one resource record as three int ids and ten Strings, filled either by the
 * thirteen-argument constructor or by the empty constructor followed by setters. Each getter
 * returns the field as stored and each setter overwrites it without any check, so null or empty
 * strings pass straight through. Every field is an int or a String, so default Java serialization
 * covers the whole object.
 */
package com.sybevia.objects;

import java.io.Serializable;

public class TeacherListResourceObject implements Serializable {

    /**
     * Fields have package access, so classes in com.sybevia.objects can read and write them
     * directly without going through the setters.
     */
    int resourId;
    int resourclassId;
    int resourSectionId;
    String resourSubject;
    String resourDecription;
    /**
     * date and resourDate are two separate fields; setting one never changes the other, and the
     * constructor fills each from its own argument.
     */
    String date;
    String resourTeachername;
    String resourImagePath;
    String resourFiletype;
    String resourdownloadPdf;
    String resourDate;
    String resourMounth;
    String resourClassname;

    /**
     * Leaves the three ids at 0 and all ten Strings null until the setters are called.
     */
    public TeacherListResourceObject() {
    }

    /**
     * Arguments follow the field declaration order: the three int ids first, then the ten Strings.
     * Since the Strings sit side by side with the same type, passing two of them in swapped order
     * still compiles and stores each value in the wrong field, so callers must keep this exact
     * order.
     */
    public TeacherListResourceObject(int resourId,int resourclassId,int resourSectionId,
                                     String resourSubject,String resourDecription,String date,
                                     String resourTeachername,String resourImagePath,String resourFiletype,String resourdownloadPdf,
                                     String resourDate,String resourMounth,String resourClassname){

        this.resourId=resourId;
        this.resourclassId=resourclassId;
        this.resourSectionId=resourSectionId;
        this.resourSubject=resourSubject;
        this.resourDecription=resourDecription;
        this.date=date;
        this.resourTeachername=resourTeachername;
        this.resourImagePath=resourImagePath;
        this.resourFiletype=resourFiletype;
        this.resourdownloadPdf=resourdownloadPdf;
        this.resourDate=resourDate;
        this.resourMounth=resourMounth;
        this.resourClassname=resourClassname;
    }

    public int getResourId() {
        return resourId;
    }

    public void setResourId(int resourId) {
        this.resourId = resourId;
    }

    public int getResourclassId() {
        return resourclassId;
    }

    public void setResourclassId(int resourclassId) {
        this.resourclassId = resourclassId;
    }

    public int getResourSectionId() {
        return resourSectionId;
    }

    public void setResourSectionId(int resourSectionId) {
        this.resourSectionId = resourSectionId;
    }

    public String getResourSubject() {
        return resourSubject;
    }

    public void setResourSubject(String resourSubject) {
        this.resourSubject = resourSubject;
    }

    public String getResourDecription() {
        return resourDecription;
    }

    public void setResourDecription(String resourDecription) {
        this.resourDecription = resourDecription;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getResourTeachername() {
        return resourTeachername;
    }

    public void setResourTeachername(String resourTeachername) {
        this.resourTeachername = resourTeachername;
    }

    public String getResourImagePath() {
        return resourImagePath;
    }

    public void setResourImagePath(String resourImagePath) {
        this.resourImagePath = resourImagePath;
    }

    public String getResourFiletype() {
        return resourFiletype;
    }

    public void setResourFiletype(String resourFiletype) {
        this.resourFiletype = resourFiletype;
    }

    public String getResourdownloadPdf() {
        return resourdownloadPdf;
    }

    public void setResourdownloadPdf(String resourdownloadPdf) {
        this.resourdownloadPdf = resourdownloadPdf;
    }

    public String getResourDate() {
        return resourDate;
    }

    public void setResourDate(String resourDate) {
        this.resourDate = resourDate;
    }

    public String getResourMounth() {
        return resourMounth;
    }

    public void setResourMounth(String resourMounth) {
        this.resourMounth = resourMounth;
    }

    public String getResourClassname() {
        return resourClassname;
    }

    public void setResourClassname(String resourClassname) {
        this.resourClassname = resourClassname;
    }
}
