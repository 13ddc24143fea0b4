/*
 * Lets a user pay a bill from a bill id and a payment id, typed in or read from a scanned barcode.
 * The inquiry button checks both ids with General.processBillPay. It then shows the service type
 * and an amount derived from the payment id, and locks the inputs. A barcode result fills the same
 * fields directly. The proceed button asks a server for a payment token and launches
 * PaymentInitiator with it. When that activity returns result code 3, the outcome is stored
 * locally on status 0 and logged to a server. Bill id, pay id, mobile number and order id stay in
 * fields between the token request and the payment result.
 */
package com.dalmenex.star3.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmenex.star3.General;
import com.dalmenex.star3.Model.API;
import com.dalmenex.star3.Model.LogBill_Req;
import com.dalmenex.star3.Model.UserProfile;
import com.dalmenex.star3.Model.wsBillToken_Req;
import com.dalmenex.star3.Model.wsLogBill;
import com.dalmenex.star3.Model.wsToken;
import com.dalmenex.star3.R;
import com.google.gson.internal.LinkedTreeMap;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BillingActivity extends AppCompatActivity {

    /**
     * Request code for the camera permission; onRequestPermissionsResult matches on it to open the
     * scanner after the user grants access.
     */
    private static final int CAMERA_PERMISSION_CODE = 4;
    EditText edt_billID, edt_payID, edt_bill_amount;
    ProgressBar progressBar;
    /**
     * Holds the "Token" value from the token response; callPecIntent uses its toString() as the
     * token extra.
     */
    Object Token = new Object();

    /**
     * MobileNo, BillId, PayId and orderId are filled in PayBill and its response callback, then
     * read again in BillingLog when the payment activity returns.
     */
    long MobileNo;
    long BillId;
    long PayId;
    long orderId;
    String Barcode;

    private Button btnProceed;
    private Button btnBarcode;
    private Button btnInquery;

    General general = new General();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        initializeFields();

        btnBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scanner opens directly only if the camera permission is already held;
                // otherwise the grant callback opens it with the same request code 2.
                int rc = ActivityCompat.checkSelfPermission(BillingActivity.this, Manifest.permission.CAMERA);
                if(rc != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(BillingActivity.this,new String[]{Manifest.permission.CAMERA},CAMERA_PERMISSION_CODE);
                }else {
                    Intent barcode_intent = new Intent(BillingActivity.this, BarcodeActivityWithZxing.class);
                    startActivityForResult(barcode_intent, 2);
                }
            }
        });

        btnInquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String payid = edt_payID.getText().toString();
                String billid = edt_billID.getText().toString();
                String ziros = "";
                String PayAmount = "";
                int count=0;
                // An empty bill id is rejected before parsing, and one that parses to zero is
                // treated as missing.
                if(!billid.equals("") && Long.parseLong(billid) != 0) {
                    // The second argument selects the check: 0 for the bill id, 1 for the payment
                    // id, and 2 for the two joined. A result of -1 means the check failed.
                    int checkBill = General.processBillPay(billid, 0);
                    if (checkBill == -1) {
                        Toast.makeText(BillingActivity.this, "مقدار شناسه قبض اشتباه است!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!payid.equals("") && Long.parseLong(payid) != 0) {
                            int checkPay = General.processBillPay(payid, 1);
                            if (checkPay == -1) {
                                Toast.makeText(BillingActivity.this, "مقدار شناسه پرداخت اشتباه است!", Toast.LENGTH_SHORT).show();
                            } else {
                                int checkBillPay = General.processBillPay(billid + payid, 2);
                                if(checkBillPay == -1){
                                    Toast.makeText(BillingActivity.this, "اطلاعات وارد شده اشتباه است!", Toast.LENGTH_SHORT).show();
                                }else {
                                    // The digit before the check digit of the bill id is the service type
                                    int billType = Integer.parseInt(String.valueOf(billid.charAt(billid.length() - 2)));
                                    // The type row is made visible for any digit. Digits outside
                                    // 1–6 leave the icon and text as they were, for example a bill
                                    // id ending "…4578" gives type 7 and no case.
                                    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bill_type_ll);
                                    linearLayout.setVisibility(View.VISIBLE);
                                    ImageView billTypeIv = (ImageView) findViewById(R.id.bill_type_iv);
                                    TextView billTypeTv = (TextView) findViewById(R.id.bill_type_tv);
                                    switch (billType) {
                                        case 1:
                                            billTypeIv.setImageResource(R.drawable.ab);
                                            billTypeTv.setText(R.string.AbBill);
                                            break;
                                        case 2:
                                            billTypeIv.setImageResource(R.drawable.bargh);
                                            billTypeTv.setText(R.string.barghBill);
                                            break;
                                        case 3:
                                            billTypeIv.setImageResource(R.drawable.gaz);
                                            billTypeTv.setText(R.string.gaz_bill);
                                            break;
                                        case 4:
                                            billTypeIv.setImageResource(R.drawable.telephone);
                                            billTypeTv.setText(R.string.telBill);
                                            break;
                                        case 5:
                                            billTypeIv.setImageResource(R.drawable.mci);
                                            billTypeTv.setText(R.string.mobileBill);
                                            break;
                                        case 6:
                                            billTypeIv.setImageResource(R.drawable.govern);
                                            billTypeTv.setText(R.string.governBill);
                                            break;
                                    }
                                    if (!payid.equals("")) {
                                        // Left-pad the payment id with zeros to 13 digits
                                        if(payid.length() < 13){
                                            // The bound uses payid's length from before the
                                            // padding, so the loop adds exactly 13 minus that many
                                            // zeros, and count records how many.
                                            for(int i = 1; i <= 13 - payid.length(); i++){
                                                ziros += "0";
                                                count++;
                                            }
                                        }
                                        payid = ziros + payid;
                                        // Drops the last five digits and appends "000". For payid
                                        // "12345678", five zeros are added giving "0000012345678",
                                        // the prefix is "00000123" and PayAmount is "00000123000".
                                        PayAmount = payid.substring(0, payid.length() - 5) + "000";
                                    }

                                    // Removes the added zeros again: with count 5, "00000123000"
                                    // becomes "123000", so the amount is the original payment id
                                    // without its last five digits, times 1000.
                                    PayAmount = PayAmount.substring(count, PayAmount.length());

                                    long PayAmountint = Long.parseLong(PayAmount);

                                    // The amount is shown, and the form locked, only when the
                                    // parsed amount has fewer than 10 digits; otherwise the
                                    // inquiry button stays and nothing changes. PayBill later
                                    // re-reads the ids from these locked fields.
                                    if (!PayAmount.equals("") && (PayAmountint + "").length() < 10) {
                                        edt_bill_amount.setText(PayAmountint + "");
                                        edt_bill_amount.setVisibility(View.VISIBLE);
                                        btnProceed.setVisibility(View.VISIBLE);
                                        btnInquery.setVisibility(View.GONE);

                                        btnBarcode.setEnabled(false);
                                        edt_bill_amount.setEnabled(false);
                                        edt_billID.setEnabled(false);
                                        edt_payID.setEnabled(false);
                                    }

                                }

                            }
                        } else {
                            Toast.makeText(BillingActivity.this, "لطفا شناسه پرداخت را وارد کنید!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    Toast.makeText(BillingActivity.this, "لطفا شناسه قبض را وارد کنید!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayBill();
            }
        });
    }

    /**
     * Starts a payment: builds a token request from the locked bill and pay id fields and the
     * stored phone number, and sends it without blocking. On a response that carries data it calls
     * callPecIntent. On any other outcome it restores the proceed button and shows a message.
     */
    public void PayBill()
    {
        // MobileNo is only replaced when the profile phone number is non-empty; otherwise it keeps
        // its previous value, which starts at 0.
        if(!((UserProfile) getApplication()).getUserPhoneNumber().equals(""))
            MobileNo = Long.parseLong(((UserProfile) getApplication()).getUserPhoneNumber());
        wsBillToken_Req wstoken = new wsBillToken_Req();
        BillId = Long.parseLong(edt_billID.getText().toString());
        PayId = Long.parseLong(edt_payID.getText().toString());
        wstoken.setBillId(BillId);
        wstoken.setPayId(PayId);
        wstoken.setForce4Factor(false);
        wstoken.setMobileNo(MobileNo);
        // The proceed button is hidden while the request is pending, so it cannot be pressed
        // twice. Each path in the callbacks either shows it again or hands off to callPecIntent,
        // which does.
        btnProceed.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        Retrofit retrofit = general.getClientWithInterceptorV3(General.ReturnURL("aHR0cDovLzIxMi44MC4yNS4yNTo4My9hcGkvcGFyc2lhbi8=\n"),BillingActivity.this);
        API api = retrofit.create(API.class);
        Call<wsToken> call = api.getBillToken(wstoken);
        call.enqueue(new retrofit2.Callback<wsToken>() {
            @Override
            public void onResponse(Call<wsToken> call, Response<wsToken> response) {
                if (response.isSuccessful())
                {
                    if (response.body().getData() != null){
                        // Gson delivers the untyped data object as a LinkedTreeMap, so the token
                        // is looked up by its "Token" key.
                        Token = ((LinkedTreeMap) response.body().getData()).get("Token");
                        orderId = response.body().getOrderID();
                        callPecIntent();
                    }else{
                        btnProceed.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(BillingActivity.this, BillingActivity.this.getResources().getString(R.string.bankResponse), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    btnProceed.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(BillingActivity.this, BillingActivity.this.getResources().getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<wsToken> call, Throwable t) {
                btnProceed.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(BillingActivity.this, BillingActivity.this.getResources().getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Launches PaymentInitiator with request code 1 when the token text is non-empty; the result
     * arrives in onActivityResult. The progress bar is hidden and the button restored on every
     * path, including any exception while building the intent.
     */
    public void callPecIntent()
    {
        Intent intent = new Intent(this,PaymentInitiator.class);
        try {
            if (!Token.toString().equals(""))
            {
                intent.putExtra("Type","2");
                intent.putExtra("Token",Token.toString());
                intent.putExtra("TSPEnabled",1);
                btnProceed.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                startActivityForResult(intent, 1);
            }
            else
            {
                btnProceed.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "اطلاعات قبض اشتباه است!", Toast.LENGTH_SHORT).show();
            }

        }
        catch (Exception ex)
        {
            btnProceed.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, getResources().getString(R.string.ConnectionError), Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
    }

    /**
     * Handles a returned payment: a status extra of 0, which is also the default when the extra is
     * absent, is first saved through General.insertDatabase with type 2. Every result is then sent
     * as a log to the server, whatever its status.
     */
    public void BillingLog(final Intent data)
    {
        if ((String.valueOf(data.getIntExtra("status", 0))).equals("0")){
            General.insertDatabase(data,this,BillId,PayId,orderId,2);
        }

        final LogBill_Req LogBilling = new LogBill_Req();
        LogBilling.setBillID(BillId + "");
        LogBilling.setMessage(data.getStringExtra("message"));
        LogBilling.setPeymentID(PayId + "");
        LogBilling.setMsisdn(MobileNo + "");
        LogBilling.setStatus(String.valueOf(data.getIntExtra("status", 0)));
        LogBilling.setTerminal("YOUR_TERMINAL_ID");
        LogBilling.setTransactionID(orderId+"");

        Retrofit retrofit = general.getClientWithInterceptorV3(General.ReturnURL("aHR0cDovLzIxMi44MC4yNS4yNTo4My9hcGkvUmVnaXN0ZXJMb2cv\n"),BillingActivity.this);
        API api = retrofit.create(API.class);
        Call<wsLogBill> call = api.LogBill(LogBilling);
        call.enqueue(new retrofit2.Callback<wsLogBill>() {
            // The counter lives in this callback object, which is reused for each resend. So there
            // are at most three resends after the first attempt: retries goes 0, 1, 2 with sends,
            // and stops at 3.
            int retries = 0;
            @Override
            public void onResponse(Call<wsLogBill> call, Response<wsLogBill> response) {
                if (response.isSuccessful()){

                }
            }
            @Override
            public void onFailure(Call<wsLogBill> call, Throwable t) {
                // Send the log again a few times; the payment is stored once
                if (retries++ < 3)
                    call.clone().enqueue(this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, such as a cancelled scan or payment, is ignored for both request
        // codes.
        if (data!=null){
            if (requestCode == 2)
            {
                    Barcode = data.getExtras().getString("Barcode");
                    // Shorter strings cannot hold the 13-character bill id plus a payment id long
                    // enough for processBarcode's five-digit cut.
                    if (Barcode.length()>=26)
                    {
                        processBarcode(Barcode);
                    }
                    else
                    {
                        Toast.makeText(BillingActivity.this, "بارکد اشتباه است!", Toast.LENGTH_SHORT).show();
                    }
            }

            if (requestCode == 1) {
                // Only result code 3 leads to logging; every other code from the payment activity
                // is ignored.
                switch (resultCode) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        BillingLog(data);
                        break;
                    case 4:
                        break;
                    case 5:
                        break;
                    case 6:
                        break;
                    case 7:
                        break;
                    case 8:
                        break;
                    case 9:
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Splits a scanned barcode into a 13-character bill id and the rest as payment id, without the
     * processBillPay checks. For a 26-character barcode whose last part is "0000012345678", the
     * amount is "00000123" plus "000", parsed to 123000. Unlike the inquiry path, it leaves the
     * barcode button enabled.
     */
    private void processBarcode(String barcode)
    {
        String billID = barcode.substring(0, 13);
        String payID = barcode.substring(13 , barcode.length());
        edt_billID.setText(billID);
        edt_payID.setText(payID);

        int PayIDlen = payID.length();

        String PayAmount = payID.substring(0,PayIDlen-5)+"000";

        if (!PayAmount.equals(""))
        {
            long PayAmountint = Long.parseLong(PayAmount);
            edt_bill_amount.setText(PayAmountint+"");
            edt_bill_amount.setVisibility(View.VISIBLE);
            btnProceed.setVisibility(View.VISIBLE);
            btnInquery.setVisibility(View.GONE);
            edt_bill_amount.setEnabled(false);
            edt_billID.setEnabled(false);
            edt_payID.setEnabled(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_CODE: {
                // If permission is denied, or the result array is empty, nothing opens and no
                // message is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent barcode_intent = new Intent(BillingActivity.this, BarcodeActivityWithZxing.class);
                    startActivityForResult(barcode_intent, 2);
                }
            }
        }
    }

    /**
     * Must run after setContentView, since every lookup here reads views from that layout, and
     * before onCreate attaches the click listeners to these buttons.
     */
    private void initializeFields() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.clouds_toolbar));
        toolbar.setTitle(R.string.title_activity_billing);

        btnProceed = (Button)findViewById(R.id.btnProceed);
        btnInquery = (Button)findViewById(R.id.btnInquery);
        btnBarcode = (Button)findViewById(R.id.barcode);
        edt_billID = (EditText) findViewById(R.id.billID);
        edt_payID = (EditText) findViewById(R.id.payID);
        edt_bill_amount = (EditText) findViewById(R.id.edt_bill_amount) ;
        progressBar = (ProgressBar) findViewById(R.id.pgWaiting);

    }
}
