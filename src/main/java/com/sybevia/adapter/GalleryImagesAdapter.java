/*
 * Shows gallery albums as a grid, with one cell per SchoolListOfGalleryObject in arrDir. The
 * constructor measures the screen width once. onBindViewHolder writes each album's name and id
 * into the cell's text views and loads the cover with Picasso, sized to one column's width and to
 * a height chosen by the image's orientation. Tapping a cell reads that id and name back from the
 * text views and opens the sub-gallery activity for the album. A list of selected ids is kept as
 * well; disableSelection clears it and getSelectedIDs returns it.
 */
package com.sybevia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybevia.R;
import com.sybevia.activity.SchoolSubGalleryListActivity;
import com.sybevia.connection.AppController;
import com.sybevia.objects.SchoolListOfGalleryObject;
import com.sybevia.views.AutoImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GalleryImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private ArrayList<String> images, textImgName, txtalbumId;
    private android.view.View.OnClickListener onClickListener;
    List<SchoolListOfGalleryObject> arrDir;
    int columnCount;
    /**
     * Starts empty; disableSelection clears it, and getSelectedIDs hands out this same list rather
     * than a copy.
     */
    private ArrayList<Long> selectedIDs;
    private int screenWidth;


    public GalleryImagesAdapter(Activity activity, ArrayList<String> images, ArrayList<String> textImgName, ArrayList<String> txtalbumId, List<SchoolListOfGalleryObject> arrDir, int columnCount) {
        this.activity = activity;
        this.images = images;
        this.textImgName = textImgName;
        this.txtalbumId = txtalbumId;
        this.arrDir = arrDir;
        this.columnCount = columnCount;
        selectedIDs = new ArrayList<Long>();

        // The default display's width in pixels is measured once here; a later rotation does not
        // change it.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

    }

    @Override
    public int getItemCount() {
        // The cell count and all bound data come from arrDir.
        return arrDir.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.row_gallery, parent, false);
        ImageHolder holder = new ImageHolder(layout);
        return holder;

    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public AutoImageView imageView;
        public LinearLayout parentLayout;
        public FrameLayout frameLayout;
        private TextView textImgName, txtalbumId;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = (AutoImageView) itemView.findViewById(R.id.ivItemGridImage);
            textImgName = (TextView) itemView.findViewById(R.id.txt_imgname);
            txtalbumId = (TextView) itemView.findViewById(R.id.txt_alubumid);
            // The album name view gets the app-wide typeface once per holder rather than on every
            // bind.
            textImgName.setTypeface(AppController.tazRegular);

            parentLayout = (LinearLayout) itemView.findViewById(R.id.parentLayout);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.frameLayout);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent objIntent = new Intent(itemView.getContext(), SchoolSubGalleryListActivity.class);
                    objIntent.putExtra("LayoutManager", "Gallery");
                    // Both values are read from the cell's text views, so they are whatever the
                    // latest bind wrote there; trim removes surrounding whitespace.
                    String galAlbumID = txtalbumId.getText().toString().trim();
                    String galAlbumName = textImgName.getText().toString().trim();

                    Bundle b = new Bundle();
                    b.putString("albumId", galAlbumID);
                    b.putString("albumName", galAlbumName);
                    objIntent.putExtras(b);
                    itemView.getContext().startActivity(objIntent);


                }
            });


        }


        /**
         * Sets the id of the inner parentLayout, not of the whole item view.
         */
        public void setId(int pos) {
            parentLayout.setId(pos);
        }

        /**
         * View.setTag with a key requires that key to be a resource id and throws
         * IllegalArgumentException for any other int.
         */
        public void setTag(int pos, long id) {
            parentLayout.setTag(pos, id);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns ImageHolder.
        ImageHolder imageHolder = (ImageHolder) holder;

        SchoolListOfGalleryObject rowObject = arrDir.get(position);

        imageHolder.textImgName.setText(rowObject.getgName());
        imageHolder.txtalbumId.setText(rowObject.getAlbumId());

        String IMAGE_URL = rowObject.getgImage();

        float imageHeight;
        // Orientation is taken from the row object's isPortraitImage field; it picks which
        // dimension resource gives the target height.
        if(rowObject.isPortraitImage){
            // For portrait image
             imageHeight = activity.getResources().getDimension(R.dimen.image_height_portrait);

        } else {
            // For landscape image
             imageHeight = activity.getResources().getDimension(R.dimen.image_height_landscape);
        }

        // A null or empty image URL skips loading and shows the placeholder, so a recycled holder
        // does not keep its previous album's image.
        if (rowObject.getgImage() != null && (rowObject.getgImage().length() > 0)) {

            // Example: a 1080 px wide screen with 3 columns gives a target width of 360 px.
            // columnCount must be non-zero or the division throws. onlyScaleDown never enlarges
            // smaller images.
            Picasso.with(activity).load(IMAGE_URL)
                    .placeholder(R.drawable.ic_ediniv_login_logo)
                    .error(R.drawable.ic_ediniv_login_logo)
                    // Image will be resized according to resolution of screen and number of columns.
                    .resize(screenWidth/columnCount, (int) imageHeight)
                    .onlyScaleDown()
                    .centerInside()
                    .into(imageHolder.imageView);
        } else {
            // Cancelling matters here: a load started for this recycled view by an earlier bind
            // could otherwise finish after the placeholder is set.
            Picasso.with(activity).cancelRequest(imageHolder.imageView);
            imageHolder.imageView.setImageResource(R.drawable.ic_ediniv_login_logo);
        }

    }

    public void disableSelection() {
        selectedIDs.clear();
        // notifyDataSetChanged rebinds every visible cell after the selection is emptied.
        notifyDataSetChanged();
    }

    public ArrayList<Long> getSelectedIDs() {
        return selectedIDs;
    }


    public void setOnHolderClickListener(
            View.OnClickListener onClickListener) {
        // Stores the listener in a field.
        this.onClickListener = onClickListener;
    }

}
