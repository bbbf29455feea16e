package com.elnerel.myfutureme.utility.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view that shows the user's picture on the rocket.
 */
public class RoundedImageView extends ImageView {

    /**
     * Only the two-argument constructor exists, which layout inflation uses.
     */
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
