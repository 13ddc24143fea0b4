/*
 * Collects a donation amount and a charity choice, asks a payment server for a token, hands that
 * token to the PaymentInitiator screen and logs the result that comes back. Picking the spinner
 * entry equal to the second charity_arrays item unlocks the proceed button. btnProceed then
 * validates the amount, fills Amount and MoblileNum, and enqueues the token request. A successful
 * response stores Token and orderId and calls PaymentProceed, which starts the payment screen with
 * request code 1. onActivityResult passes result code 1 to CharityLog, which reads Amount,
 * MoblileNum and orderId from the fields set before the payment screen opened.
 */
package com.dalmenex.star3.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmenex.star3.General;
import com.dalmenex.star3.Model.API;
import com.dalmenex.star3.Model.LogCharity_Req;
import com.dalmenex.star3.Model.UserProfile;
import com.dalmenex.star3.Model.wsCharityToken_Req;
import com.dalmenex.star3.Model.wsLogCharity;
import com.dalmenex.star3.Model.wsToken;
import com.dalmenex.star3.R;
import com.google.gson.internal.LinkedTreeMap;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CharityActivity extends AppCompatActivity {
    Button btnProceed;
    EditText edtAmount;
    /**
     * Donation amount in rials as last parsed by btnProceed; CharityLog reuses it for both the
     * local database record and the server log.
     */
    long Amount;
    long MoblileNum;
    /**
     * Starts as a fresh Object, so the equals("") check in onResponse does not match it; a
     * successful token response replaces it with the server's Token entry.
     */
    Object Token = new Object();
    ProgressBar progressBar;
    TextView textView;
    Spinner spinner;
    /**
     * Set only when the spinner shows the second charity_arrays entry, and cleared again when a
     * zero amount resets the form.
     */
    Boolean chooseCharityType = false;
    /**
     * Order number from the token response; it goes to the payment screen and later serves as the
     * transaction ID in CharityLog.
     */
    long orderId;
    General general = new General();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.clouds_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btnProceed = (Button) findViewById(R.id.btn_proceed);
        edtAmount = (EditText) findViewById(R.id.edt_amount);

        textView = (TextView) findViewById(R.id.textView5);

        spinner = (Spinner) findViewById(R.id.spinner);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] Charity = getResources().getStringArray(R.array.charity_arrays);

                // Compares the selected text with the second array entry. On a match the spinner
                // is hidden and the text view takes its place, so the choice stays fixed until the
                // zero-amount branch of btnProceed shows the spinner again.
                if (spinner.getSelectedItem().toString().equals(Charity[1])) {
                    spinner.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    chooseCharityType = true;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        edtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        progressBar = (ProgressBar) findViewById(R.id.pgWaiting);

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a charity is chosen, the amount is neither validated nor sent; the user
                // only gets a prompt.
                if (chooseCharityType) {
                    btnProceed(btnProceed);
                } else {
                    Toast.makeText(CharityActivity.this, R.string.choose_charity_type, Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Validates the typed amount and, if it passes, requests a payment token. The button is hidden
     * and the progress bar shown first, and every branch, including both network callbacks,
     * restores them.
     */
    public void btnProceed(View view) {
        btnProceed.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        if (!edtAmount.getText().toString().isEmpty()) {
            // Needs at least five digits and a value below 2000000, which normally means 10000 to
            // 1999999. For example "9999" fails on length and "2000000" fails on the upper bound,
            // while leading zeros let a smaller value through, as with "00000".
            if (edtAmount.getText().toString().length() > 4 && Long.parseLong(edtAmount.getText().toString()) < 2000000) {
                Amount = Long.parseLong(edtAmount.getText().toString());
                // Input such as "00000" passes the length test but parses to 0 and lands in the
                // else branch. That branch also clears the charity choice and shows the spinner
                // again, so the user must pick a charity before retrying.
                if (Amount != 0) {

                    String Num = ((UserProfile) (this.getApplication())).getUserPhoneNumber();
                    // The phone number kept on the application object is sent as a long, so any
                    // leading zero is dropped in the conversion.
                    MoblileNum = Long.parseLong(Num);


                    final wsCharityToken_Req wscharitytoken = new wsCharityToken_Req();
                    wscharitytoken.setAmount(Amount);//مبلغ تراکنش بر حسب ریال
                    wscharitytoken.setForce4Factor(true);
                    wscharitytoken.setMobileNo(MoblileNum);//موبایل کاربر
                    wscharitytoken.setPaymentType((byte) 2);

                    Retrofit retrofit = General.
                            getClientWithInterceptorV3(General.ReturnURL("" +
                                    "aHR0cDovLzIxMi44MC4yNS4yNTo4My9hcGkvcGFyc2lhbi8=\n"), CharityActivity.this);
                    API api = retrofit.create(API.class);
                    Call<wsToken> call;

                    call = api.getCharityToken(wscharitytoken);
                    call.enqueue(new Callback<wsToken>() {
                        @Override
                        public void onResponse(Call<wsToken> call, Response<wsToken> response) {

                            if (response.isSuccessful()) {
                                // The body's data field is read as a Gson map, and its Token entry
                                // replaces the placeholder object.
                                Token = ((LinkedTreeMap) response.body().getData()).get("Token");
                                orderId = response.body().getOrderID();
                                btnProceed.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);

                            } else {
                                btnProceed.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(CharityActivity.this, getResources().getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                            }
                            // The payment screen opens only after a successful response whose
                            // token is not the empty string.
                            if (response.isSuccessful() && !Token.equals("")) {
                                PaymentProceed(Token);
                            }
                        }

                        @Override
                        public void onFailure(Call<wsToken> call, Throwable t) {
                            btnProceed.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(CharityActivity.this, getResources().getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    Toast.makeText(this, "مبلغ اهدایی شما باید بین 10000 ریال تا 2000000 ریال باشد", Toast.LENGTH_SHORT).show();
                    spinner.setVisibility(View.VISIBLE);
                    spinner.setSelection(0);
                    textView.setVisibility(View.GONE);
                    chooseCharityType = false;
                    btnProceed.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    edtAmount.setText("");

                }
            } else {
                btnProceed.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "مبلغ اهدایی شما باید بین 10000 ریال تا 2000000 ریال باشد", Toast.LENGTH_LONG).show();

                edtAmount.setText("");

            }
        } else {
            btnProceed.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(CharityActivity.this, getResources().getString(R.string.Insert_charity_amount), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the PaymentInitiator intent with the token as a string, the order number and a flag
     * value of 1. It starts the screen with request code 1, the code onActivityResult checks for.
     */
    public void PaymentProceed(Object Token) {
        final int TSPEnable = 1;
        Intent ipg = new Intent(this, PaymentInitiator.class);
        ipg.putExtra("Type", "1");
        ipg.putExtra("Token", Token.toString());
        ipg.putExtra("OrderID", orderId);
        ipg.putExtra("TSPEnabled", TSPEnable);

        btnProceed.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        startActivityForResult(ipg, 1);
    }

    /**
     * Records a finished payment. A status of 0, which is also the default when the extra is
     * missing, writes a local entry through General.insertDatabase. Every call, whatever the
     * status, sends the amount, message, status, phone number and order number to the server.
     */
    public void CharityLog(final Intent data) {

        if (String.valueOf(data.getIntExtra("status", 0)).equals("0")) {
            General.insertDatabase(data, this, Amount, 0, orderId, 1);
        }

        LogCharity_Req logcharity = new LogCharity_Req();
        logcharity.setAmount(Amount + "");
        logcharity.setMessage(data.getStringExtra("message"));
        logcharity.setStatus(String.valueOf(data.getIntExtra("status", 0)));
        logcharity.setMsisdn(MoblileNum + "");
        logcharity.setTerminal("YOUR_TERMINAL_ID");
        logcharity.setTransactionID(orderId + "");

        Retrofit retrofit = General.getClientWithInterceptorV3(General.ReturnURL("" +
                "aHR0cDovLzIxMi44MC4yNS4yNTo4My9hcGkvUmVnaXN0ZXJMb2cv\n"), CharityActivity.this);
        API api = retrofit.create(API.class);
        Call<wsLogCharity> call = api.LogCharity(logcharity);

        call.enqueue(new Callback<wsLogCharity>() {
            // Counts resends for this one logging call. Each failure clones the call and reuses
            // this same callback, so the counter carries over: retries 0, 1 and 2 pass the check,
            // 3 does not, giving four attempts at most.
            int retries = 0;
            @Override
            public void onResponse(Call<wsLogCharity> call, Response<wsLogCharity> response) {
                if (response.isSuccessful()) {
                }
            }

            @Override
            public void onFailure(Call<wsLogCharity> call, Throwable t) {
                // Retry a few times; the payment is stored once
                if (retries++ < 3)
                    call.clone().enqueue(this);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the one PaymentProceed uses, is handled here, and any other code
        // shows an error toast. Within it, only result code 1 leads to CharityLog.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1: {
                    String enDataValue = data.getStringExtra("enData");
                    String messageValue = data.getStringExtra("message");
                    String statusValue = String.valueOf(data.getIntExtra("status", 0));
                    CharityLog(data);
                    break;
                }
                case 2: {
                    int errorType = data.getIntExtra("errorType", 0);
                    String orderID = String.valueOf(data.getIntExtra("OrderID", 0));
                    break;
                }
                case 3: {
                    String enDataValue = data.getStringExtra("enData");
                    String messageValue = data.getStringExtra("message");
                    String statusValue = String.valueOf(data.getIntExtra("status", 0));
                    break;
                }
                case 4: {
                    String errorType = String.valueOf(data.getIntExtra("errorType", 0));
                    break;
                }
                case 5: {
                    String errorType = String.valueOf(data.getIntExtra("errorType", 0));
                    String orderID = String.valueOf(data.getIntExtra("OrderID", 0));
                    break;
                }
                case 6: {
                    String errorType = String.valueOf(data.getIntExtra("errorType", 0));
                    break;
                }
                default:
                    break;
            }
        } else
            Toast.makeText(this, getResources().getString(R.string.Charity_Intent_Error), Toast.LENGTH_SHORT).show();
    }
}
