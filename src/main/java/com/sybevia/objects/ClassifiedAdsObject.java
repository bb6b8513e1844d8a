/*
 * Carries one classified ad between Firebase, the adapters and intents. Firebase fills it through
 * the no-argument constructor and the getters and setters, matching each database key to the
 * property of the same name, so renaming a field or accessor changes which key it reads. Being
 * Serializable lets an instance travel as an Intent extra.
 */
package com.sybevia.objects;

import java.io.Serializable;

/**
 * A classified ad as stored under classifiedads/<adsadid>. Every field is a String; a missing
 * photo is the text "null".
 */
public class ClassifiedAdsObject implements Serializable {

    /**
     * The node's own key. The status adapter deletes classifiedads/<adsadid>, so a wrong value
     * removes a different ad or none.
     */
    String adsadid;
    String adstitle;
    String adsdescription;
    String adsindustry;
    String adsadditional;
    String adscity;
    String adsemaill;
    String adsphone;
    /**
     * Displayed as stored text, without parsing or formatting.
     */
    String adscreateDate;
    /**
     * The text "null", in any letter case, hides the attachment icon in the status list.
     */
    String adsphotourl;
    String adsuserid;
    String adsusername;
    String adsuserschoolid;
    /**
     * Read with exact equals: "true" and "false" count as decided, and any other text counts as
     * pending in the status list.
     */
    String isapproved;
    /**
     * The value "teacher" keeps an undecided ad's card hidden in the status list.
     */
    String usertype;
    String adsby;
    String urlone;
    String urltwo;
    String urlthree;
    String urlfour;

    /**
     * Firebase's getValue(Class) needs this constructor to create the object before it sets the
     * properties.
     */
    public ClassifiedAdsObject() {
    }

    public String getAdsadid() {
        return adsadid;
    }

    public void setAdsadid(String adsadid) {
        this.adsadid = adsadid;
    }

    public String getAdstitle() {
        return adstitle;
    }

    public void setAdstitle(String adstitle) {
        this.adstitle = adstitle;
    }

    public String getAdsdescription() {
        return adsdescription;
    }

    public void setAdsdescription(String adsdescription) {
        this.adsdescription = adsdescription;
    }

    public String getAdsindustry() {
        return adsindustry;
    }

    public void setAdsindustry(String adsindustry) {
        this.adsindustry = adsindustry;
    }

    public String getAdsadditional() {
        return adsadditional;
    }

    public void setAdsadditional(String adsadditional) {
        this.adsadditional = adsadditional;
    }

    public String getAdscity() {
        return adscity;
    }

    public void setAdscity(String adscity) {
        this.adscity = adscity;
    }

    public String getAdsemaill() {
        return adsemaill;
    }

    public void setAdsemaill(String adsemaill) {
        this.adsemaill = adsemaill;
    }

    public String getAdsphone() {
        return adsphone;
    }

    public void setAdsphone(String adsphone) {
        this.adsphone = adsphone;
    }

    public String getAdscreateDate() {
        return adscreateDate;
    }

    public void setAdscreateDate(String adscreateDate) {
        this.adscreateDate = adscreateDate;
    }

    public String getAdsphotourl() {
        return adsphotourl;
    }

    public void setAdsphotourl(String adsphotourl) {
        this.adsphotourl = adsphotourl;
    }

    public String getAdsuserid() {
        return adsuserid;
    }

    public void setAdsuserid(String adsuserid) {
        this.adsuserid = adsuserid;
    }

    public String getAdsusername() {
        return adsusername;
    }

    public void setAdsusername(String adsusername) {
        this.adsusername = adsusername;
    }

    public String getAdsuserschoolid() {
        return adsuserschoolid;
    }

    public void setAdsuserschoolid(String adsuserschoolid) {
        this.adsuserschoolid = adsuserschoolid;
    }

    /**
     * Returns null when the stored ad has no isapproved key, since Firebase leaves absent
     * properties unset.
     */
    public String getIsapproved() {
        return isapproved;
    }

    public void setIsapproved(String isapproved) {
        this.isapproved = isapproved;
    }

    /**
     * As with isapproved, this is null when the key is absent from the stored ad.
     */
    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getAdsby() {
        return adsby;
    }

    public void setAdsby(String adsby) {
        this.adsby = adsby;
    }

    public String getUrlone() {
        return urlone;
    }

    public void setUrlone(String urlone) {
        this.urlone = urlone;
    }

    public String getUrltwo() {
        return urltwo;
    }

    public void setUrltwo(String urltwo) {
        this.urltwo = urltwo;
    }

    public String getUrlthree() {
        return urlthree;
    }

    public void setUrlthree(String urlthree) {
        this.urlthree = urlthree;
    }

    public String getUrlfour() {
        return urlfour;
    }

    public void setUrlfour(String urlfour) {
        this.urlfour = urlfour;
    }
}
