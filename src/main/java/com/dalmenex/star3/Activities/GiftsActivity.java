/*
 * Shows the gifts screen with a toolbar and a justified text block, then asks a remote service for
 * the user's score and writes it into txt_score. onCreate fills in the static content first and
 * then starts the request; the reply arrives later through a Retrofit callback.
 */
package com.dalmenex.star3.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmenex.star3.General;
import com.dalmenex.star3.Model.API;
import com.dalmenex.star3.Model.UserProfile;
import com.dalmenex.star3.Model.wsGetScore;
import com.dalmenex.star3.Model.wsGetScore_Req;
import com.dalmenex.star3.R;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GiftsActivity extends AppCompatActivity {

    private JustifiedTextView justifiedTextView;
    private String text;
    General general = new General();
    TextView txtScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifts);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.clouds_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(R.string.title_activity_gifts);

        justifiedTextView = (JustifiedTextView) findViewById(R.id.justified_tv);

        txtScore = (TextView)findViewById(R.id.txt_score);

        text = getResources().getString(R.string.gifts_txt_2);
        justifiedTextView.setText(text);

        GetScore();
    }

    /**
     * Sends the phone number held by the application object, which must be a UserProfile for the
     * cast to succeed, to the GetScore endpoint through the client built by General.
     */
    private void GetScore(){
        wsGetScore_Req getscore = new wsGetScore_Req();
        getscore.setMSISDN(((UserProfile)getApplication()).getUserPhoneNumber());
        Retrofit retrofit = General.getClientWithInterceptorV3(General.ReturnURL("aHR0cDovLzIxMi44MC4yNS4yNTo4My9hcGkvbG9naW4v\n"),GiftsActivity.this);
        API api = retrofit.create(API.class);
        Call<wsGetScore> call = api.GetScore(getscore);
        // enqueue runs the call in the background and returns at once; Retrofit on Android
        // delivers the callbacks on the main thread, so they can update views.
        call.enqueue(new Callback<wsGetScore>() {
            @Override
            public void onResponse(Call<wsGetScore> call, Response<wsGetScore> response) {
                // Only a successful HTTP status with non-null data updates the text; otherwise the
                // previous text stays and no message is shown.
                if(response.isSuccessful()){
                    if(response.body().getData() != null){
                        txtScore.setText(response.body().getData().getScore());
                    }
                }
            }

            @Override
            public void onFailure(Call<wsGetScore> call, Throwable t) {
                // Network or conversion failures show a long error toast, and nothing retries the
                // call.
                Toast.makeText(GiftsActivity.this,"خطا در انجام عملیات، لطفا مجددا تلاش کنید.",Toast.LENGTH_LONG).show();
            }
        });
    }
}
