/*
 * Describes one row of a poll result: the poll id and title, a single option's id, text and vote
 * count, plus pollAnsweOptId and pollAnswer. Instances are built with the seven-argument
 * constructor or with setters after the empty one.
 */
package com.sybevia.objects;

import java.io.Serializable;

public class TeacherPollListResultObject implements Serializable {

    int pollId;
    int pollOptId;
    int pollOptTotalVott;
    String poolOpt;
    /**
     * pollAnsweOptId is a String while pollOptId is an int, so comparing the two requires a
     * conversion first.
     */
    String pollAnsweOptId;
    int pollAnswer;
    String pollTitale;

    /**
     * Leaves the ints at 0 and the Strings null.
     */
    public TeacherPollListResultObject(){

    }

    /**
     * Argument order is pollId, pollOptId, pollOptTotalVott, poolOpt, pollAnsweOptId, pollAnswer,
     * pollTitale. The ints and Strings are interleaved, so swapping two values of the same type
     * still compiles.
     */
    public TeacherPollListResultObject(int pollId,int pollOptId,int pollOptTotalVott,
                                       String poolOpt,String pollAnsweOptId,int pollAnswer,String pollTitale)
    {
        this.pollId=pollId;
        this.pollOptId=pollOptId;
        this.pollOptTotalVott=pollOptTotalVott;
        this.poolOpt=poolOpt;
        this.pollAnsweOptId=pollAnsweOptId;
        this.pollAnswer=pollAnswer;
        this.pollTitale=pollTitale;

    }
    public void setPollTitale(String pollTitale) {
        this.pollTitale = pollTitale;
    }

    public String getPollTitale() {
        return pollTitale;
    }

    public void setPollAnswer(int pollAnswer) {
        this.pollAnswer = pollAnswer;
    }

    public int getPollAnswer() {
        return pollAnswer;
    }

    public void setPollId(int pollId){
        this.pollId=pollId;
    }

    public int getPollId() {
        return pollId;
    }

    public void setPollOptId(int pollOptId){
        this.pollOptId=pollOptId;
    }

    public void setPollOptTotalVott(int pollOptTotalVott){
        this.pollOptTotalVott=pollOptTotalVott;
    }

    public void setPoolOpt(String poolOpt){
        this.poolOpt=poolOpt;
    }

    public int getPollOptId() {
        return pollOptId;
    }

    public int getPollOptTotalVott() {
        return pollOptTotalVott;
    }

    public String getPoolOpt() {
        return poolOpt;
    }

    public void setPollAnsweOptId(String pollAnsweOptId) {
        this.pollAnsweOptId = pollAnsweOptId;
    }

    public String getPollAnsweOptId() {
        return pollAnsweOptId;
    }
}
