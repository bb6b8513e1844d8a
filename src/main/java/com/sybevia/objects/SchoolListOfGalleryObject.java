package com.sybevia.objects;

/**
 * One album of the school's gallery: its name, id and cover image, and whether the cover is
 * portrait.
 */
public class SchoolListOfGalleryObject {
    String gName;
    String albumId;
    String gImage;
    public boolean isPortraitImage;

    public SchoolListOfGalleryObject(String gName, String albumId, String gImage, boolean isPortraitImage) {
        this.gName = gName;
        this.albumId = albumId;
        this.gImage = gImage;
        this.isPortraitImage = isPortraitImage;
    }

    public String getgName() {
        return gName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getgImage() {
        return gImage;
    }
}
