/*
 * Holds one module entry: an int image value, a name, a notification count and a position. There
 * is only the implicit constructor, so image and moduelPos start at 0, notiCount at 0 and name at
 * null until set.
 */
package com.sybevia.objects;

import java.io.Serializable;

public class TecherListModuleObject implements Serializable {

    int image;
    String name;
    int notiCount = 0;
    int moduelPos;

    public String getName() {
        return name;
    }

    public int getNotiCount() {
        return notiCount;
    }

    public int getImage() {
        return image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotiCount(int notiCount) {
        this.notiCount = notiCount;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setModuelPos(int moduelPos){
        this.moduelPos=moduelPos;
    }

    public int getModuelPos(){
        return moduelPos;
    }
}
