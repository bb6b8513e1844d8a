/*
 * Tests the gallery grid adapter in a RecyclerView hosted by MainActivity: the album name and id
 * each row shows, the intent a tap starts and the screen it opens, and that rebinding a row to an
 * album with an empty image URL replaces a picture left from its previous album. The albums are
 * built in the test.
 */
package com.sybevia.adapter;

import static com.sybevia.TestDatabase.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sybevia.R;
import com.sybevia.activity.MainActivity;
import com.sybevia.activity.SchoolSubGalleryListActivity;
import com.sybevia.objects.SchoolListOfGalleryObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryImagesAdapterTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The albums come from the school's server, which is not part of this code: the test makes them. */
    @Test
    public void rowsShowTheAlbumOrThePlaceholderAndATapOpensIt() {
        // MainActivity serves only as the host context and window for the grid.
        Activity host = Robolectric.setupActivity(MainActivity.class);
        List<SchoolListOfGalleryObject> albums = Arrays.asList(
                new SchoolListOfGalleryObject("Sports day", "12", "", true),
                new SchoolListOfGalleryObject("Annual fair", "13", "file:///albums/13.jpg", false));
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new GridLayoutManager(host, 2));
        GalleryImagesAdapter adapter = new GalleryImagesAdapter(host, new ArrayList<String>(), new ArrayList<String>(),
                new ArrayList<String>(), albums, 2);
        grid.setAdapter(adapter);
        // The grid is attached and laid out before rows are read, because
        // findViewHolderForAdapterPosition returns null for a position with no laid-out view.
        host.setContentView(grid);
        idle();

        View row = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Annual fair", text(row, R.id.txt_imgname));
        assertEquals("13", text(row, R.id.txt_alubumid));
        assertEquals("Sports day", text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.txt_imgname));
        // The tap must start SchoolSubGalleryListActivity with the album's id, 13 for the fair,
        // and the fixed LayoutManager extra "Gallery".
        row.performClick();
        Intent album = shadowOf(host).getNextStartedActivity();
        assertEquals(SchoolSubGalleryListActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("13", album.getStringExtra("albumId"));
        assertEquals("Gallery", album.getStringExtra("LayoutManager"));

        Activity screen = Robolectric.buildActivity(SchoolSubGalleryListActivity.class, album).setup().get();
        assertEquals("Annual fair", text(screen.getWindow().getDecorView(), R.id.module_name));

        // The fair's row, once its picture is shown, is reused for the album that has no image.
        GalleryImagesAdapter.ImageHolder reused = (GalleryImagesAdapter.ImageHolder) grid.findViewHolderForAdapterPosition(1);
        // A 4 by 4 bitmap stands for a loaded picture; binding position 0, whose URL is empty,
        // into this holder must set the logo resource in its place.
        reused.imageView.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        adapter.onBindViewHolder(reused, 0);
        assertEquals(R.drawable.ic_ediniv_login_logo, shadowOf(reused.imageView.getDrawable()).getCreatedFromResId());
    }
}
