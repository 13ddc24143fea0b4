/* Stand-in for the boom menu library (com.nightonke.boommenu), which no registry serves: only the members GameActivity calls. */
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;

public class SimpleCircleButton extends BoomButton {
    SimpleCircleButton(Context context) {
        super(context);
    }

    public static class Builder extends BoomButtonBuilder {
        public Builder normalImageRes(int imageRes) {
            normalImageRes = imageRes;
            return this;
        }

        @Override
        public BoomButton build(Context context) {
            BoomButton button = new SimpleCircleButton(context);
            button.setImageResource(normalImageRes);
            return button;
        }
    }
}
