/* Stand-in for the boom menu library (com.nightonke.boommenu), which no registry serves: only the members GameActivity calls. */
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;

/** Describes one button of a BoomMenuButton, which builds it each time the menu shows. */
public abstract class BoomButtonBuilder {
    int normalImageRes;

    public abstract BoomButton build(Context context);
}
