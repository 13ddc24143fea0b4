/* Stand-in for the boom menu library (com.nightonke.boommenu), which no registry serves: only the members GameActivity calls. */
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.widget.ImageButton;

/** One of the image buttons a BoomMenuButton shows. */
public class BoomButton extends ImageButton {
    public BoomButton(Context context) {
        super(context);
    }
}
