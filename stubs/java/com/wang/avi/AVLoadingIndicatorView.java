/*
 * Stand-in for the loading indicator view of the com.wang.avi library, which no registry here
 * serves: a plain View that the report dialogs show while a report is generated.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This draws nothing, unlike the library's animated indicator.
 */
public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
