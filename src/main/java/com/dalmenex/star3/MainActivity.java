/*
 * Main menu screen. Each of eight controls opens the screen at the same index of SCREENS, and a
 * list shows the stored transactions. onCreate wires the clicks, gives the list its layout manager
 * and starts a version check. onResume builds a new adapter from every Transaction row each time
 * the screen comes back, so rows added by other screens appear; if the query fails, a toast shows
 * and the list keeps its previous adapter.
 */
package com.dalmenex.star3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.dalmenex.star3.Activities.BillingActivity;
import com.dalmenex.star3.Activities.ChargeActivity;
import com.dalmenex.star3.Activities.CharityActivity;
import com.dalmenex.star3.Activities.DorehamiActivity;
import com.dalmenex.star3.Activities.DrawerActivities.AboutActivity;
import com.dalmenex.star3.Activities.DrawerActivities.UpdateActivity;
import com.dalmenex.star3.Activities.GameActivity;
import com.dalmenex.star3.Activities.GiftsActivity;
import com.dalmenex.star3.Adapter.ReportCardAdapter;

import java.sql.SQLException;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * CONTROLS and SCREENS are parallel arrays: entry i of one pairs with entry i of the other, so
     * both must keep the same length and order.
     */
    private static final int[] CONTROLS = {R.id.main_charge, R.id.main_billing, R.id.main_charity, R.id.main_reward,
            R.id.main_tvShow, R.id.main_game, R.id.main_about, R.id.main_update};
    private static final Class<?>[] SCREENS = {ChargeActivity.class, BillingActivity.class, CharityActivity.class,
            GiftsActivity.class, DorehamiActivity.class, GameActivity.class, AboutActivity.class, UpdateActivity.class};
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int control : CONTROLS) {
            findViewById(control).setOnClickListener(this);
        }
        recyclerView = findViewById(R.id.rvReport);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        General.CheckVersion(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            recyclerView.setAdapter(new ReportCardAdapter(this, General.getHelper(this).getTransactionDao().queryForAll()));
        } catch (SQLException e) {
            Toast.makeText(this, "خطا در انجام عملیات!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Finds the clicked view's index in CONTROLS, e.g. main_game at index 5 starts
        // GameActivity; an id not in the array starts nothing.
        for (int i = 0; i < CONTROLS.length; i++) {
            if (view.getId() == CONTROLS[i]) {
                startActivity(new Intent(this, SCREENS[i]));
            }
        }
    }
}
