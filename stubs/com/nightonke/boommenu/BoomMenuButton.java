/* Stand-in for the boom menu library (com.nightonke.boommenu), which no registry serves: only the members GameActivity calls. */
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.BoomButtonBuilder;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * A button that, clicked, shows its builders' image buttons in a row in a dialog. Clicking one
 * calls onClicked(index, button) and hides them; clicking beside them calls onBackgroundClick
 * and hides them. The button, piece and place kinds are taken but change nothing.
 */
public class BoomMenuButton extends Button {
    private final List<BoomButtonBuilder> builders = new ArrayList<>();
    private OnBoomListener onBoomListener;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> boom());
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
    }

    public void addBuilder(BoomButtonBuilder builder) {
        builders.add(builder);
    }

    public void setOnBoomListener(OnBoomListener listener) {
        onBoomListener = listener;
    }

    private void boom() {
        Dialog dialog = new Dialog(getContext());
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < builders.size(); i++) {
            int index = i;
            BoomButton button = builders.get(i).build(getContext());
            button.setOnClickListener(view -> {
                onBoomListener.onClicked(index, button);
                dialog.dismiss();
            });
            row.addView(button);
        }
        dialog.setContentView(row);
        dialog.setOnCancelListener(d -> onBoomListener.onBackgroundClick());
        dialog.setOnDismissListener(d -> {
            onBoomListener.onBoomWillHide();
            onBoomListener.onBoomDidHide();
        });
        onBoomListener.onBoomWillShow();
        dialog.show();
        onBoomListener.onBoomDidShow();
    }
}
