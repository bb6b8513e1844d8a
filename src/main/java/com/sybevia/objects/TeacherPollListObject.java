/*
 * Carries one poll list entry: a poll id, a title, a teacher name, three date strings and the
 * teacher and school ids. Values come in through the eight-argument constructor or through setters
 * after the empty constructor, and each getter returns the field unchanged.
 */
package com.sybevia.objects;

import java.io.Serializable;

public class TeacherPollListObject implements Serializable {

    int Pollid;
    String PollByTeachername;
    String  PollDate;
    String  PollDateMounth;
    String PollDatenum;
    String PollTitle;
    int PollTeacherId;
    int PollSchoolId;


    /**
     * The parameter order differs from the field order: Pollid, PollTitle, PollByTeachername,
     * PollDate, PollDatenum, PollDateMounth, PollTeacherId, PollSchoolId. Five Strings appear in a
     * row, so a swapped pair compiles and silently lands in the wrong fields.
     */
    public TeacherPollListObject(int Pollid, String PollTitle, String PollByTeachername, String PollDate, String PollDatenum, String PollDateMounth, int PollTeacherId, int PollSchoolId){
        this.Pollid=Pollid;
        this.PollByTeachername=PollByTeachername;
        this.PollDate=PollDate;
        this.PollDateMounth=PollDateMounth;
        this.PollDatenum=PollDatenum;
        this.PollTitle=PollTitle;
        this.PollTeacherId=PollTeacherId;
        this.PollSchoolId=PollSchoolId;
    }

    /**
     * Leaves Pollid, PollTeacherId and PollSchoolId at 0 and every String null.
     */
    public  TeacherPollListObject(){

    }
    /**
     * Each parameter shares its field's name, so the this. prefix is needed here and in every
     * setter; without it the parameter would be assigned to itself and the field would stay
     * unchanged.
     */
    public void setPollid(int Pollid)
    {
        this.Pollid=Pollid;
    }

    public int  getPollid()
    {
        return this.Pollid;
    }

    public void setPollByTeachername(String PollByTeachername)
    {
        this.PollByTeachername=PollByTeachername;
    }

    public String  getPollByTeachername()
    {
        return this.PollByTeachername;
    }

    public void setPollDate(String PollDate)
    {
        this.PollDate=PollDate;
    }

    public String  getPollDate()
    {
        return this.PollDate;
    }

    public void setPollDateMounth(String PollDateMounth)
    {
        this.PollDateMounth=PollDateMounth;
    }

    public String  getPollDateMounth()
    {
        return this.PollDateMounth;
    }

    public void setPollDatenum(String PollDatenum)
    {
        this.PollDatenum=PollDatenum;
    }

    public String  getPollDatenum()
    {
        return this.PollDatenum;
    }


    public void setPollTitle(String PollTitle)
    {
        this.PollTitle=PollTitle;
    }

    public String  getPollTitle()
    {
        return this.PollTitle;
    }


    public void setPollTeacherId(int PollTeacherId)
    {
        this.PollTeacherId=PollTeacherId;
    }

    public int  getPollTeacherId()
    {
        return this.PollTeacherId;
    }


    public void setPollSchoolId(int PollSchoolId)
    {
        this.PollSchoolId=PollSchoolId;
    }

    public int  getPollSchoolId()
    {
        return this.PollSchoolId;
    }


}
