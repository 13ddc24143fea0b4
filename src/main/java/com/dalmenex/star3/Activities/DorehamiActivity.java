/*
 * Shows an auto-rotating image banner and right-to-left HTML text, then registers the user for a
 * TV show using their phone number and a ten-character national ID. The button click validates the
 * ID, swaps the button for a progress bar and sends one request. Both callbacks bring the button
 * back, and a failure also changes its label to the try-again text.
 */
package com.dalmenex.star3.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.dalmenex.star3.General;
import com.dalmenex.star3.Model.API;
import com.dalmenex.star3.Model.TvShowReq;
import com.dalmenex.star3.Model.UserProfile;
import com.dalmenex.star3.Model.wsTvShow;
import com.dalmenex.star3.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DorehamiActivity extends AppCompatActivity {
    EditText NationalId;
    private ViewFlipper viewFlipper;
    private WebView webView;
    private String text;
    ProgressBar progressBar;
    Button btnMembership;

    /**
     * Drawables added to the ViewFlipper in this order, one ImageView each.
     */
    int[] images = {R.drawable.nearby, R.drawable.dorehami_img};
    General general = new General();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorehami);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.clouds_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(R.string.title_activity_tvShow);

        viewFlipper = (ViewFlipper) this.findViewById(R.id.viewFlipper);

        for (int image : images) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(image);
            viewFlipper.addView(imageView);
        }

        Animation in = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);

        viewFlipper.setInAnimation(in);
        viewFlipper.setOutAnimation(out);
        // Each image stays 3000 ms, sliding in from the left and out to the right; setAutoStart
        // makes flipping begin once the view is attached to the window.
        viewFlipper.setFlipInterval(3000);

        viewFlipper.setAutoStart(true);

        webView = (WebView) findViewById(R.id.webView);
        // The resource text is wrapped in an HTML body with right-to-left direction and justified
        // alignment, then loaded into the WebView as UTF-8.
        text = "<html><body dir=\"rtl\"; style=\"text-align:justify;\">";
        text += getResources().getString(R.string.dorehami_text);
        text += "</body></html>";

        webView.loadData(text, "text/html; charset=UTF-8", "utf-8");

        btnMembership = (Button) findViewById(R.id.btn_proceed);
        NationalId = (EditText) findViewById(R.id.inNum);
        progressBar = (ProgressBar) findViewById(R.id.pgWaiting);

        btnMembership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NationalId.getText().toString().isEmpty()) {
                    // Checks the raw field text for exactly ten characters; the value sent below
                    // is trimmed first.
                    if (NationalId.length() == 10) {
                        TvShowReq tvshow = new TvShowReq();
                        btnMembership.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        // The phone number comes from the UserProfile application object and is
                        // sent as a string, unlike the numeric form in the charity request.
                        tvshow.setMsisdn(((UserProfile) (getApplication())).getUserPhoneNumber());
                        tvshow.setNatinalID(NationalId.getText().toString().trim());
                        Retrofit retrofit =
                                General.getClientWithInterceptorV3("http://203.0.113.25:83/api/RegisterLog/", DorehamiActivity.this);
                        API api = retrofit.create(API.class);

                        Call<wsTvShow> call;
                        call = api.getTvShowTicket(tvshow);

                        call.enqueue(new Callback<wsTvShow>() {
                            @Override
                            public void onResponse(Call<wsTvShow> call, Response<wsTvShow> response) {
                                if (response.isSuccessful()) {
                                    // Whatever the response type, the user sees the server's
                                    // description text. An unsuccessful HTTP response shows no
                                    // toast and only restores the button.
                                    if (response.body().getResponseType().equals("0")) {
                                        Toast.makeText(DorehamiActivity.this, response.body().getResponseDesc(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(DorehamiActivity.this, response.body().getResponseDesc(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                btnMembership.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(Call<wsTvShow> call, Throwable t) {
                                Toast.makeText(DorehamiActivity.this, R.string.ConnectionError, Toast.LENGTH_SHORT).show();
                                btnMembership.setVisibility(View.VISIBLE);
                                // After a network failure the button label becomes the try-again
                                // text, and no later path sets it back.
                                btnMembership.setText(R.string.try_again);
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        Toast.makeText(DorehamiActivity.this, R.string.fill_ID_completely, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(DorehamiActivity.this, R.string.fill_ID, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
