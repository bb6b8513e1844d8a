/*
 * An ImageView that adds nothing beyond the two-argument constructor used by layout inflation.
 */
package com.sybevia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The gallery grid's image view.
 */
public class AutoImageView extends ImageView {

    public AutoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
