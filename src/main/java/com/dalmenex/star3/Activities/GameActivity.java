/*
 * Runs a guessing game: the player picks one of seven icons from a boom menu, the circular layout
 * is then spun, and when rotation stops the view passed to the rotation listener is compared with
 * the pick. A menu click stores the chosen circle child in predictedView, shows its icon, arms
 * sthSelected and reveals circleLayout. The rotation listener scores the result and hands control
 * back to the menu. The two listeners share predictedView, sthSelected, score and
 * circleLayout.FlingFlag, so a pick must come before a spin for it to be scored. A match adds 10
 * and streams confetti; a miss subtracts 5.
 */
package com.dalmenex.star3.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmenex.star3.R;
import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.BoomButtonBuilder;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.SimpleCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.OnBoomListener;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;
import com.quavifen.circlemenu.view.CircleLayout;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;

public class GameActivity extends AppCompatActivity {
    /**
     * Shows the drawable of the current pick; it is made visible when the boom menu finishes
     * hiding and hidden again after each finished rotation.
     */
    ImageView predictedViewIcon;
    /**
     * Running total shown in totalScore; only the rotation listener changes it, +10 per match and
     * -5 per miss, so it can go negative, e.g. 0 after two misses is -10.
     */
    int score = 0;

    TextView totalScore;
    CircleLayout circleLayout;

    /**
     * The circle child the player bet on, compared by reference with the view the rotation
     * listener reports. It is never cleared, so once any pick has been made onBoomDidHide hides
     * the menu button every time.
     */
    private View predictedView;
    /**
     * True from a menu click until a miss; a match leaves it true, so later spins are scored
     * against the same pick without a new click.
     */
    private boolean sthSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_main);
        predictedViewIcon = (ImageView) findViewById(R.id.predictedView);
        totalScore = (TextView) findViewById(R.id.totalScore);

        // Selectionner Circle
        circleLayout = (CircleLayout) findViewById(R.id.circle_layout);

        // Seven SimpleCircle builders are added in the order charge, bill, transfer, gift, tvshow,
        // charity, wallet, matching the 7_1 piece and button layouts; that order fixes the index
        // each click reports, so the switch in onClicked must stay in step with it.
        BoomMenuButton bmb = (BoomMenuButton) findViewById(R.id.bmb);
        bmb.setButtonEnum(ButtonEnum.SimpleCircle);
        bmb.setPiecePlaceEnum(PiecePlaceEnum.DOT_7_1);
        bmb.setButtonPlaceEnum(ButtonPlaceEnum.SC_7_1);
        bmb.addBuilder(new SimpleCircleButton.Builder().normalImageRes(R.drawable.charge_cl));
        bmb.addBuilder(new SimpleCircleButton.Builder().normalImageRes(R.drawable.bill_cl));
        bmb.addBuilder(new SimpleCircleButton.Builder().normalImageRes(R.drawable.transfer_cl));
        bmb.addBuilder(new SimpleCircleButton.Builder().normalImageRes(R.drawable.gift_cl));
        bmb.addBuilder(new SimpleCircleButton.Builder().normalImageRes(R.drawable.tvshow_cl));
        bmb.addBuilder(new SimpleCircleButton.Builder().normalImageRes(R.drawable.charity_cl));
        bmb.addBuilder(new SimpleCircleButton.Builder().normalImageRes(R.drawable.wallet_cl));

        // A click records the pick, while the show and hide callbacks swap which of the menu
        // button, pick icon and circle are visible.
        bmb.setOnBoomListener(new OnBoomListener() {
            @Override
            public void onClicked(int index, BoomButton boomButton) {
                // Clears the flag on every pick; the rotation listener scores only if FlingFlag is
                // true again when rotation finishes, otherwise it shows the other toast instead.
                circleLayout.FlingFlag = false;
                // Each case points predictedView at the circle child whose drawable matches the
                // button at that index, e.g. index 3 is the gift button and main_reward; an index
                // outside 0 to 6 changes nothing but the flag above.
                switch (index) {
                    case 0:
                        predictedView = findViewById(R.id.main_charge);
                        predictedViewIcon.setBackgroundResource(R.drawable.charge_cl);
                        sthSelected = true;
                        circleLayout.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        predictedView = findViewById(R.id.main_billing);
                        predictedViewIcon.setBackgroundResource(R.drawable.bill_cl);
                        sthSelected = true;
                        circleLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        predictedView = findViewById(R.id.main_card_transfer);
                        predictedViewIcon.setBackgroundResource(R.drawable.transfer_cl);
                        sthSelected = true;
                        circleLayout.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        predictedView = findViewById(R.id.main_reward);
                        predictedViewIcon.setBackgroundResource(R.drawable.gift_cl);
                        sthSelected = true;
                        circleLayout.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        predictedView = findViewById(R.id.main_tvShow);
                        predictedViewIcon.setBackgroundResource(R.drawable.tvshow_cl);
                        sthSelected = true;
                        circleLayout.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        predictedView = findViewById(R.id.main_charity);
                        predictedViewIcon.setBackgroundResource(R.drawable.charity_cl);
                        sthSelected = true;
                        circleLayout.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        predictedView = findViewById(R.id.main_wallet);
                        predictedViewIcon.setBackgroundResource(R.drawable.wallet_cl);
                        sthSelected = true;
                        circleLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onBackgroundClick() {
            }

            @Override
            public void onBoomWillHide() {
            }

            // Runs once the boom animation ends: the picked icon is shown, and the menu button is
            // removed while predictedView is set, so no new pick can be made until a finished
            // rotation brings it back.
            @Override
            public void onBoomDidHide() {
                predictedViewIcon.setVisibility(View.VISIBLE);
                if (predictedView != null) {
                    bmb.setVisibility(View.GONE);
                }
            }

            // Hides the circle whenever the menu opens, so it cannot be spun while a new pick is
            // being chosen; onClicked shows it again.
            @Override
            public void onBoomWillShow() {
                circleLayout.setVisibility(View.GONE);
            }

            @Override
            public void onBoomDidShow() {
            }
        });

        // Fires when the circle stops turning; the view handed to the callback is what the stored
        // pick is judged against.
        circleLayout.setOnRotationFinishedListener(new CircleLayout.OnRotationFinishedListener() {
            @Override
            public void onRotationFinished(View view) {
                // Looked up on every call; it is used only to stream confetti on a match.
                final KonfettiView viewKonfetti = (KonfettiView) findViewById(R.id.viewKonfetti);
                // Only a rotation that finishes with FlingFlag set is scored; otherwise a
                // consolation toast appears and the score is untouched.
                if (circleLayout.FlingFlag) {
                    // With no armed pick, before any click or after a miss, a finished spin
                    // changes nothing but the icon and menu visibility below.
                    if (sthSelected) {
                        // All seven cases have the same body; the id only limits scoring to the
                        // seven known children, and a view with any other id is ignored.
                        switch (view.getId()) {
                            case R.id.main_charge:
                                // Reference equality with the stored pick decides between match
                                // and miss.
                                if (predictedView == view) {
                                    Toast.makeText(GameActivity.this, "بردی", Toast.LENGTH_SHORT).show();
                                    // A match adds 10 and redraws the total, e.g. 5 becomes 15.
                                    score += 10;
                                    totalScore.setText(Integer.toString(score));
                                    // Confetti in three colours is emitted along a line from 50 px
                                    // left of the view to 50 px past its right edge, 50 px above
                                    // its top, in any direction, each piece living 2000 ms, at 300
                                    // per second for 5000 ms.
                                    viewKonfetti.build()
                                            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                                            .setDirection(0.0, 359.0)
                                            .setSpeed(1f, 5f)
                                            .setFadeOutEnabled(true)
                                            .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
                                            .setTimeToLive(2000L)
                                            .addShapes(Shape.RECT, Shape.CIRCLE)
                                            .stream(300, 5000L);
                                } else {
                                    // A miss disarms the pick, so the player must choose again
                                    // from the menu before the next spin counts.
                                    Toast.makeText(GameActivity.this, "باختی", Toast.LENGTH_SHORT).show();
                                    sthSelected = false;
                                    // Subtracts 5, e.g. 10 becomes 5, and redraws the total.
                                    score -= 5;
                                    totalScore.setText(Integer.toString(score));
                                }
                                break;
                            case R.id.main_billing:
                                if (predictedView == view) {
                                    Toast.makeText(GameActivity.this, "بردی", Toast.LENGTH_SHORT).show();
                                    score += 10;
                                    totalScore.setText(Integer.toString(score));
                                    viewKonfetti.build()
                                            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                                            .setDirection(0.0, 359.0)
                                            .setSpeed(1f, 5f)
                                            .setFadeOutEnabled(true)
                                            .setTimeToLive(2000L)
                                            .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
                                            .addShapes(Shape.RECT, Shape.CIRCLE)
                                            .stream(300, 5000L);
                                } else {
                                    Toast.makeText(GameActivity.this, "باختی", Toast.LENGTH_SHORT).show();
                                    sthSelected = false;
                                    score -= 5;
                                    totalScore.setText(Integer.toString(score));
                                }
                                break;
                            case R.id.main_card_transfer:
                                if (predictedView == view) {
                                    Toast.makeText(GameActivity.this, "بردی", Toast.LENGTH_SHORT).show();
                                    score += 10;
                                    totalScore.setText(Integer.toString(score));
                                    viewKonfetti.build()
                                            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                                            .setDirection(0.0, 359.0)
                                            .setSpeed(1f, 5f)
                                            .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
                                            .setFadeOutEnabled(true)
                                            .setTimeToLive(2000L)
                                            .addShapes(Shape.RECT, Shape.CIRCLE)
                                            .stream(300, 5000L);
                                } else {
                                    Toast.makeText(GameActivity.this, "باختی", Toast.LENGTH_SHORT).show();
                                    sthSelected = false;
                                    score -= 5;
                                    totalScore.setText(Integer.toString(score));
                                }
                                break;
                            case R.id.main_charity:
                                if (predictedView == view) {
                                    Toast.makeText(GameActivity.this, "بردی", Toast.LENGTH_SHORT).show();
                                    score += 10;
                                    totalScore.setText(Integer.toString(score));
                                    viewKonfetti.build()
                                            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                                            .setDirection(0.0, 359.0)
                                            .setSpeed(1f, 5f)
                                            .setFadeOutEnabled(true)
                                            .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
                                            .setTimeToLive(2000L)
                                            .addShapes(Shape.RECT, Shape.CIRCLE)
                                            .stream(300, 5000L);
                                } else {
                                    Toast.makeText(GameActivity.this, "باختی", Toast.LENGTH_SHORT).show();
                                    sthSelected = false;
                                    score -= 5;
                                    totalScore.setText(Integer.toString(score));
                                }
                                break;
                            case R.id.main_reward:
                                if (predictedView == view) {
                                    Toast.makeText(GameActivity.this, "بردی", Toast.LENGTH_SHORT).show();
                                    score += 10;
                                    totalScore.setText(Integer.toString(score));
                                    viewKonfetti.build()
                                            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                                            .setDirection(0.0, 359.0)
                                            .setSpeed(1f, 5f)
                                            .setFadeOutEnabled(true)
                                            .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
                                            .setTimeToLive(2000L)
                                            .addShapes(Shape.RECT, Shape.CIRCLE)
                                            .stream(300, 5000L);
                                } else {
                                    Toast.makeText(GameActivity.this, "باختی", Toast.LENGTH_SHORT).show();
                                    sthSelected = false;
                                    score -= 5;
                                    totalScore.setText(Integer.toString(score));
                                }
                                break;
                            case R.id.main_tvShow:
                                if (predictedView == view) {
                                    Toast.makeText(GameActivity.this, "بردی", Toast.LENGTH_SHORT).show();
                                    score += 10;
                                    totalScore.setText(Integer.toString(score));
                                    viewKonfetti.build()
                                            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                                            .setDirection(0.0, 359.0)
                                            .setSpeed(1f, 5f)
                                            .setFadeOutEnabled(true)
                                            .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
                                            .setTimeToLive(2000L)
                                            .addShapes(Shape.RECT, Shape.CIRCLE)
                                            .stream(300, 5000L);
                                } else {
                                    Toast.makeText(GameActivity.this, "باختی", Toast.LENGTH_SHORT).show();
                                    sthSelected = false;
                                    score -= 5;
                                    totalScore.setText(Integer.toString(score));
                                }
                                break;
                            case R.id.main_wallet:
                                if (predictedView == view) {
                                    Toast.makeText(GameActivity.this, "بردی", Toast.LENGTH_SHORT).show();
                                    score += 10;
                                    totalScore.setText(Integer.toString(score));
                                    viewKonfetti.build()
                                            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                                            .setDirection(0.0, 359.0)
                                            .setSpeed(1f, 5f)
                                            .setFadeOutEnabled(true)
                                            .setTimeToLive(2000L)
                                            .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
                                            .addShapes(Shape.RECT, Shape.CIRCLE)
                                            .stream(300, 5000L);
                                } else {
                                    Toast.makeText(GameActivity.this, "باختی", Toast.LENGTH_SHORT).show();
                                    sthSelected = false;
                                    score -= 5;
                                    totalScore.setText(Integer.toString(score));
                                }
                                break;
                        }
                    }
                } else {
                    // Shown when rotation finishes without FlingFlag set; no points change and
                    // sthSelected keeps its value.
                    Toast.makeText(GameActivity.this, "بیخیال، انتظار نداری ک بی ام و ببری؟ ", Toast.LENGTH_SHORT).show();
                }
                // Every finished rotation, scored or not, hides the pick icon and brings the menu
                // button back for the next round.
                predictedViewIcon.setVisibility(View.GONE);
                bmb.setVisibility(View.VISIBLE);
            }
        });

    }
}
