// Stand-in for the LoadingButton library, which no registry serves (see README.md).
package com.dx.dxloadingbutton.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for the LoadingButton library, which no registry serves. A plain button that keeps its
 * label from the layout and shows its state around it: busy while loading, then success or failure,
 * until reset.
 */
public class LoadingButton extends AppCompatButton {

    private final CharSequence label;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = getText();
    }

    public void startLoading() {
        setText(label + " \u2026");
    }

    public void loadingSuccessful() {
        setText("\u2713 " + label);
    }

    public void loadingFailed() {
        setText("\u2717 " + label);
    }

    public void reset() {
        setText(label);
    }
}
