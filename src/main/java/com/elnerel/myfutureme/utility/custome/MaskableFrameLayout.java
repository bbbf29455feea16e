package com.elnerel.myfutureme.utility.custome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame the layouts hold around each face picture.
 */
public class MaskableFrameLayout extends FrameLayout {

    /**
     * Only the two-argument constructor exists, which layout inflation uses.
     */
    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
