/*
 * Holds one job post read from Firebase, filled through the no-argument constructor and the bean
 * accessors, which map each database key to the property of the same name. Being Serializable, it
 * can be passed between screens as an Intent extra.
 */
package com.sybevia.objects;

import java.io.Serializable;

/**
 * A job post as stored under iimmjobpost/<adid>. Every field is a String; a missing photo is
 * the text "null".
 */
public class JobPostingObject implements Serializable {

    String adid;
    String title;
    String description;
    String industry;
    String jobadditional;
    String city;
    String emaill;
    String phone;
    String jobcreateDate;
    String jobphotourl;
    /**
     * The poster's id as text, separate from the post's own key in adid.
     */
    String jobuserid;
    String jobusername;
    String jobuserschoolid;
    /**
     * A String, not a boolean: exact text matches decide approval, so "true" and "True" differ.
     */
    String isapproved;
    /**
     * Free text as stored; no enum limits its values.
     */
    String usertype;
    String postby;

    /**
     * Firebase's getValue(Class) needs this constructor to create the object before it sets
     * properties from the snapshot.
     */
    public JobPostingObject() {
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getJobadditional() {
        return jobadditional;
    }

    public void setJobadditional(String jobadditional) {
        this.jobadditional = jobadditional;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmaill() {
        return emaill;
    }

    public void setEmaill(String emaill) {
        this.emaill = emaill;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJobcreateDate() {
        return jobcreateDate;
    }

    public void setJobcreateDate(String jobcreateDate) {
        this.jobcreateDate = jobcreateDate;
    }

    public String getJobphotourl() {
        return jobphotourl;
    }

    public void setJobphotourl(String jobphotourl) {
        this.jobphotourl = jobphotourl;
    }

    public String getJobuserid() {
        return jobuserid;
    }

    public void setJobuserid(String jobuserid) {
        this.jobuserid = jobuserid;
    }

    public String getJobusername() {
        return jobusername;
    }

    public void setJobusername(String jobusername) {
        this.jobusername = jobusername;
    }

    public String getJobuserschoolid() {
        return jobuserschoolid;
    }

    public void setJobuserschoolid(String jobuserschoolid) {
        this.jobuserschoolid = jobuserschoolid;
    }

    /**
     * Null when the stored post lacks the isapproved key, because Firebase leaves missing
     * properties unset.
     */
    public String getIsapproved() {
        return isapproved;
    }

    public void setIsapproved(String isapproved) {
        this.isapproved = isapproved;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    /**
     * The last bean property. A new stored key is read only if it has a field and a getter or
     * setter with a matching name.
     */
    public String getPostby() {
        return postby;
    }

    public void setPostby(String postby) {
        this.postby = postby;
    }
}
