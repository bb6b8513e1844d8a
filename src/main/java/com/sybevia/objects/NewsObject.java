/*
 * Holds one news post as nineteen String fields, each with a plain getter and setter that check
 * nothing, so any value, Java null included, is kept as given. The field names match, key for key,
 * the map that the news add-screen test reads back from IimmNewsPost/<adid>. Because the class is
 * Serializable, a whole post can be passed as an Intent extra.
 */
package com.sybevia.objects;

import java.io.Serializable;

/**
 * A news post as stored under IimmNewsPost/<adid>. Every field is a String; a missing photo is
 * the text "null".
 */
public class NewsObject implements Serializable {

    /**
     * The post's id, held as text. In the add-screen test it comes from the IimmNewsId/id counter:
     * it is "1" when the database starts empty, and the same value names the post's node.
     */
    String adid;
    String title;
    String description;
    String newsusername;
    /**
     * In the add-screen test this holds the form's third field, the one filled through
     * R.id.edt_news_username, not the login name.
     */
    String newsadditional;
    String city;
    String emaill;
    String phone;
    /**
     * A dd-MM-yyyy date string such as "01-12-2026". Editing a post leaves it as it was stored.
     */
    String newscreateDate;
    String newsphotourl;
    String newsuserid;
    String newsbuserschoolid;
    /**
     * The approval state, held as text rather than a boolean: "pending" for a new student post.
     */
    String isapproved;
    String usertype;
    String postby;
    /**
     * urlone to urlfour are independent image links. Each empty slot holds the text "null", and an
     * edit keeps any mix of filled slots unchanged.
     */
    String urlone;
    String urltwo;
    String urlthree;
    String urlfour;

    /**
     * A fresh object has every field set to Java null, which is not the same as the text "null"
     * that a stored post uses.
     */
    public NewsObject() {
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

    public String getNewsusername() {
        return newsusername;
    }

    public void setNewsusername(String newsusername) {
        this.newsusername = newsusername;
    }

    public String getNewsadditional() {
        return newsadditional;
    }

    public void setNewsadditional(String newsadditional) {
        this.newsadditional = newsadditional;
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

    public String getNewscreateDate() {
        return newscreateDate;
    }

    public void setNewscreateDate(String newscreateDate) {
        this.newscreateDate = newscreateDate;
    }

    public String getNewsphotourl() {
        return newsphotourl;
    }

    public void setNewsphotourl(String newsphotourl) {
        this.newsphotourl = newsphotourl;
    }

    public String getNewsuserid() {
        return newsuserid;
    }

    public void setNewsuserid(String newsuserid) {
        this.newsuserid = newsuserid;
    }

    public String getNewsbuserschoolid() {
        return newsbuserschoolid;
    }

    public void setNewsbuserschoolid(String newsbuserschoolid) {
        this.newsbuserschoolid = newsbuserschoolid;
    }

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

    public String getPostby() {
        return postby;
    }

    public void setPostby(String postby) {
        this.postby = postby;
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
