/*
 * Describes a user profile as six String fields plus adid, together with a public starCount and a
 * public stars map. The constructor fills only the String fields. starCount and stars are changed
 * directly because they have no accessors, and nothing here keeps starCount equal to the number of
 * entries in stars.
 */
package com.sybevia.objects;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserFcmBaseProfileObject  implements Serializable{

    String userid;
    String username;
    String usertype;
    String userprofileimage;
    String usergender;
    String userschoolid;

    String adid;
    public int starCount = 0;
    /**
     * Every instance gets its own new HashMap, so instances never share a map. HashMap and Boolean
     * are both serializable, so the map is written along with the object.
     */
    public Map<String, Boolean> stars = new HashMap<>();

    /**
     * Because field initializers run in every constructor, the Strings start null while starCount
     * is 0 and stars is an empty map.
     */
    public UserFcmBaseProfileObject() {
    }

    /**
     * adid is the first argument even though it is assigned last. All seven parameters are
     * Strings, so any reordering compiles and stores values in the wrong fields.
     */
    public UserFcmBaseProfileObject(String adid,String userid, String username, String usertype, String userprofileimage, String usergender,
                                    String userschoolid) {
        this.userid = userid;
        this.username = username;
        this.usertype = usertype;
        this.userprofileimage = userprofileimage;
        this.usergender = usergender;
        this.userschoolid = userschoolid;
        this.adid=adid;
    }


    public void setAdid(String adid){
        this.adid=adid;
    }

    public String getAdid(){
        return this.adid;
    }


    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getUserprofileimage() {
        return userprofileimage;
    }

    public void setUserprofileimage(String userprofileimage) {
        this.userprofileimage = userprofileimage;
    }

    public String getUsergender() {
        return usergender;
    }

    public void setUsergender(String usergender) {
        this.usergender = usergender;
    }

    public String getUserschoolid() {
        return userschoolid;
    }

    public void setUserschoolid(String userschoolid) {
        this.userschoolid = userschoolid;
    }
}
