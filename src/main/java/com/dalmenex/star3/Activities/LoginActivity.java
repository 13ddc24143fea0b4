/*
 * Runs the two-step login screen: the user types a mobile number, the server sends a one-time
 * code, and a correct code logs the user in. Typing the number's first four characters checks the
 * matching operator radio button, and that sets operatorTypeId and TopupTypeId. The Get OTP click
 * sets Order to 1 and runs CallServer, which calls getOTP. The server's reply fills OTPtxt and
 * switches the screen to code entry. A matching code (typed, filled in from an incoming SMS, or
 * submitted with the login button) stores a Customer row through ORMLite, saves the phone and
 * operator in the UserProfile application object, and opens MainActivity.
 */
package com.dalmenex.star3.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmenex.star3.General;
import com.dalmenex.star3.Interfaces.OTPListener;
import com.dalmenex.star3.MainActivity;
import com.dalmenex.star3.Model.API;
import com.dalmenex.star3.Model.Customer;
import com.dalmenex.star3.Model.FirstLogin_Req;
import com.dalmenex.star3.Model.Inbox;
import com.dalmenex.star3.Model.OtpReceiver;
import com.dalmenex.star3.Model.ResponseObject;
import com.dalmenex.star3.Model.Transaction;
import com.dalmenex.star3.Model.UserProfile;
import com.dalmenex.star3.Model.wsFirstLogin;
import com.dalmenex.star3.R;
import com.dalmenex.star3.Tools.DatabaseHelper;
import com.dalmenex.star3.Tools.FlipAnimation;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginActivity extends AppCompatActivity implements OTPListener {
    /**
     * Set only by the provider radio listener: 6 for Hamrah Aval, 2 for Irancell, 7 for Rightel;
     * it keeps its last value when the selection is cleared.
     */
    byte TopupTypeId;
    private Button btnGetOTP,btnLogin,btnBackToLogin;
     EditText edt_MobileNum,edt_OTP;
     RadioButton rbtn_irancell,rbtn_hamrah_aval,rbtn_rightel;
     Inbox inbox;
     public ImageView img;
     RadioGroup providers;
     ProgressBar progressBar;
     TextView LoginheaderText;
     /**
      * Data object from the last successful FirstLogin response; its code field is passed through
      * General.ReturnURL to produce OTPtxt.
      */
     ResponseObject OTP;
     /**
      * OTPtxt is the code the user's input must equal; it is null until getOTP succeeds and is
      * reset to null by backToLogin, so no input can match while it is null.
      */
     String OTPtxt,mobileNo;
     General general=new General(); String ClientVersion;
    private static final int WRITE_EXTERNAL= 2;
    private static final int SMS_PERMISSION_CODE=123;
     /**
      * Read by CallServer.doInBackground when the task runs, so it must be assigned before
      * execute: 1 requests the code, 2 fetches reports.
      */
     Integer Order=0;  // sabt order baraye ch ravand gerefte shode
    /**
     * Cached ORMLite helper; getHelper creates it lazily and onDestroy releases it.
     */
    private DatabaseHelper databaseHelper = null;
    List<Transaction> transactionList=new ArrayList<>();
     /**
      * Sent as the request Type and stored with the customer: "1", "2" or "3" by operator, and "0"
      * if no provider was ever checked.
      */
     String operatorTypeId="0";
    /**
     * initializeFields must run right after setContentView, because every listener below uses the
     * view fields it assigns.
     */
    @Override
    public  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initializeFields();
        // If READ_SMS is missing, a dialog explains why, and only its positive button asks for the
        // permission; cancelling the dialog asks for nothing.
        int rc=ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);
        if(rc!= PackageManager.PERMISSION_GRANTED){
            AlertDialog.Builder alertBuilder=new AlertDialog.Builder(this);
            alertBuilder.setCancelable(true);
            alertBuilder.setTitle(getResources().getString(R.string.notification));
            alertBuilder.setMessage(getResources().getString(R.string.permission_required_context));
            alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void  onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(LoginActivity.this,
                            new String[]{Manifest.permission.READ_SMS},SMS_PERMISSION_CODE);

                }
            });
            AlertDialog alert=alertBuilder.create();
            alert.show();
        }
        // Storage permission is handled separately; requestStoragePermission either asks at once
        // or waits for a tap on the top layout.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                !=
                PackageManager.PERMISSION_GRANTED)
        {
            requestStoragePermission();
        }
        // This listener is replaced by the identical one registered at the end of onCreate,
        // because a RadioGroup keeps a single checked-change listener.
        providers.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current selection instead of checkedId; after clearCheck no
                // case matches, so both operator fields keep their previous values.
                switch (providers.getCheckedRadioButtonId()) {
                    case R.id.rbtn_Hamrah_Aval :
                        operatorTypeId = "1";
                        TopupTypeId=6;
                        break;
                    case R.id.rbtn_Irancell :
                        operatorTypeId = "2";
                        TopupTypeId=2;
                        break;
                    case R.id.rbtn_Rightel :
                        operatorTypeId = "3";
                        TopupTypeId=7;
                        break;
                }
            }
        });
        edt_MobileNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs only when the text is exactly four characters, the operator prefix; for
                // example "0912" is looked up in each prefix array. If it appears in several
                // arrays, the last check wins, because each setChecked unchecks the others.
                if (s.length()==4) {
                    providers.clearCheck();
                    // Checking a radio button fires the provider listener, so operatorTypeId and
                    // TopupTypeId follow the detected prefix.
                    if (Arrays.asList(getResources().getStringArray(R.array.HamrahAvalPrefix)).contains(edt_MobileNum.getText().toString())) {
                        rbtn_hamrah_aval.setChecked(true);
                        img.setImageResource(R.drawable.mci);
                    }
                    if (Arrays.asList(getResources().getStringArray(R.array.IrancellPrefix)).contains(edt_MobileNum.getText().toString())) {
                        rbtn_irancell.setChecked(true);
                        img.setImageResource(R.drawable.irancell_logo);
                    }
                    if (Arrays.asList(getResources().getStringArray(R.array.Rightel)).contains(edt_MobileNum.getText().toString())) {
                        rbtn_rightel.setChecked(true);
                        img.setImageResource(R.drawable.rightel_logo);
                    }
                }
                // Deleting below four characters clears the selection and the logo; text longer
                // than four characters leaves the last detection in place.
                if (s.length()<4)
                {providers.clearCheck();
                    edt_MobileNum.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    img.setImageResource(0);
                }
            }
        });
        //_______________________________________________________________________________//
        btnGetOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is validated or sent unless General.PingServer reports the server
                // reachable.
                boolean isDeviceOnline=general.PingServer();
                if(isDeviceOnline) {
                    mobileNo = edt_MobileNum.getText().toString();
                    // Only 11-character numbers pass, and their first four characters must appear
                    // in one of the three prefix arrays; for "09121234567" the prefix checked is
                    // "0912".
                    if (!mobileNo.isEmpty() && edt_MobileNum.getText().toString().length() == 11) {
                        if (!Arrays.asList(getResources().getStringArray(R.array.HamrahAvalPrefix)).contains(edt_MobileNum.getText().toString().substring(0, 4))
                                && !Arrays.asList(getResources().getStringArray(R.array.Rightel)).contains(edt_MobileNum.getText().toString().substring(0, 4))
                                && !Arrays.asList(getResources().getStringArray(R.array.IrancellPrefix)).contains(edt_MobileNum.getText().toString().substring(0, 4)))
                            Toast.makeText(LoginActivity.this, "شماره وارد شده شماره موبایل نیست", Toast.LENGTH_SHORT).show();
                        else {
                            // Hides the button during the request; getOTP shows it again if the
                            // call fails.
                            btnGetOTP.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);

                            // Order is set to 1 before execute, so the background task dispatches
                            // to getOTP.
                            Order=1;
                            CallServer callServer = new CallServer();
                            callServer.execute();
                            // The SMS listener is bound on every accepted click, after the request
                            // has been started.
                            OtpReceiver.bindListener(new OTPListener() {
                                @Override
                                public void otpReceived(String otpSMSText) {
                                    // If the SMS ends in "0", the code is the five characters at
                                    // index 46 to 50. Otherwise it is the five characters before
                                    // the last one: a 60-character text gives substring(54, 59).
                                    if (otpSMSText.substring(otpSMSText.length() - 1, otpSMSText.length()).equals("0")){
                                    otpFromSms = otpSMSText.substring(46, 51);
                                    }
                                    else otpFromSms = otpSMSText.substring(otpSMSText.length() - 6, otpSMSText.length() - 1);
                                    // Setting the text fires the OTP watcher, so a five-character
                                    // code that equals OTPtxt logs in with no tap.
                                    edt_OTP.setText(otpFromSms);
                                }

                            });
                        }


                    } else {
                        Toast.makeText(LoginActivity.this, R.string.check_mobile_number, Toast.LENGTH_SHORT).show();
                    }
                }
                else{Toast.makeText(LoginActivity.this,"سرور در دسترس نیست!",Toast.LENGTH_LONG).show();}
            }
        });
        //_______________________________________________________________________________//
        edt_OTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Comparison happens only at exactly five characters; other lengths wait for the
                // login button.
                if(s.length()==5) {
                    // Trimmed input must equal OTPtxt; while OTPtxt is null the equals call is
                    // false, so no login happens.
                    if (s.toString().trim().equals(OTPtxt)) {
                        final Intent loginIntent = new Intent(LoginActivity.this, MainActivity.class);
                        try {
                            int result = 0;
                            Customer customer = new Customer();
                            customer.customerPhoneNumber = edt_MobileNum.getText().toString().trim();
                            Dao<Customer, Integer> customerDao = getHelper().getCustomerDao();
                            customer.telType = operatorTypeId;
                            // Only the first stored customer is examined. An existing row sets
                            // result to 1 without overwriting its phone number or type; the new
                            // Customer object is only inserted when the table is empty.
                            List<Customer> customers = customerDao.queryForAll();
                            if (customers.size() != 0) {
                                result = 1;
                                Customer storedCustomer = customers.get(0);

                                // Back-fills the install-date column with a fixed value on the row
                                // whose customer_id is 1, and only when the first row's date is
                                // null.
                                if (storedCustomer.insDate == null) {
                                    UpdateBuilder<Customer, Integer> updateBuilder = customerDao.updateBuilder();
                                    updateBuilder.where().eq("customer_id", 1);
                                    updateBuilder.updateColumnValue("insDate", "04112018");
                                    updateBuilder.update();
                                }
                            } else {
                                customer.insDate = "04112018";
                                // ORMLite create returns the number of rows inserted, so a
                                // successful insert makes result non-zero.
                                result = customerDao.create(customer);
                            }

                            // Order is set to 2 before execute, so the background task calls
                            // General.getReports for mobileNo instead of requesting a code.
                            if (result != 0) {
                                Order=2;
                                CallServer callServer = new CallServer();
                                callServer.execute();
                                ((UserProfile) getApplication()).setUserPhoneNumber(edt_MobileNum.getText().toString().trim());
                                ((UserProfile) getApplication()).setUserTelType(operatorTypeId);
                                // An Inbox row is inserted on every login through this path; an
                                // SQLException there is printed and does not stop the navigation
                                // to MainActivity.
                                Dao<Inbox, Integer> inboxDao = getHelper().getInboxDao();
                                try {
                                    inbox = new Inbox("به روز رسانی", "نسخه جدید به روز شد. گزارش تراکنش ها، بهبود برنامه، قالب جدید","1396/12/20");
                                    inboxDao.create(inbox);
                                } catch (SQLException e) {e.printStackTrace();}
                                    // finish removes the login screen from the back stack, so Back
                                    // from MainActivity does not return here.
                                    startActivity(loginIntent);
                                    finish();
                                }
                        } catch (Exception e) {
                            // Any failure in the database steps restores the Get OTP button and
                            // hides the progress bar before the error toast.
                            btnGetOTP.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(LoginActivity.this, "خطا در انجام عملیات!", Toast.LENGTH_SHORT).show();
                        }
                    }}
            }
        });
        // Manual submit runs the same customer logic as the watcher, without a length check, and
        // compares the untrimmed text with OTPtxt.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            String otp_entered;
            @Override
            public void onClick(View v) {
                otp_entered=edt_OTP.getText().toString();
                if (otp_entered.equals(OTPtxt)) {
                    final Intent loginIntent = new Intent(LoginActivity.this, MainActivity.class);
                    try {
                        {
                            int result = 0;
                            Customer customer = new Customer();
                            customer.customerPhoneNumber = edt_MobileNum.getText().toString().trim();
                            Dao<Customer, Integer> customerDao = getHelper().getCustomerDao();
                            customer.telType = operatorTypeId;
                            List<Customer> customers = customerDao.queryForAll();
                            if (customers.size() != 0) {
                                result = 1;
                                Customer storedCustomer = customers.get(0);

                                if (storedCustomer.insDate == null) {
                                    UpdateBuilder<Customer, Integer> updateBuilder = customerDao.updateBuilder();
                                    updateBuilder.where().eq("customer_id", 1);
                                    updateBuilder.updateColumnValue("insDate", "04112018");
                                    updateBuilder.update();
                                }
                            } else {
                                // Unlike the watcher path, the new customer is inserted without an
                                // install date, no reports fetch starts, and no Inbox row is
                                // added.
                                result = customerDao.create(customer);
                            }
                            if (result != 0){
                                ((UserProfile) getApplication()).setUserPhoneNumber(edt_MobileNum.getText().toString().trim());
                                ((UserProfile) getApplication()).setUserTelType(operatorTypeId);
                                startActivity(loginIntent);
                                finish();
                            }
                        }
                    } catch (Exception e) {Toast.makeText(LoginActivity.this, "خطا در انجام عملیات!", Toast.LENGTH_SHORT).show();}
                } else {Toast.makeText(LoginActivity.this, "کد وارد شده نامعتبر است!", Toast.LENGTH_SHORT).show();}
            }
        });

        // Registered last, so this is the listener the RadioGroup actually keeps; its mapping is
        // the same as the earlier one.
        providers.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (providers.getCheckedRadioButtonId()) {
                    case R.id.rbtn_Hamrah_Aval :
                        operatorTypeId = "1";
                        TopupTypeId=6;
                        break;
                    case R.id.rbtn_Irancell :
                        operatorTypeId = "2";
                        TopupTypeId=2;
                        break;
                    case R.id.rbtn_Rightel :
                        operatorTypeId = "3";
                        TopupTypeId=7;
                        break;
                }
            }
        });
    }
    //_______________________________________________________________________________//
    private void getOTP(String mobileNo) {
        // The request carries the number and operatorTypeId current at the moment the task runs.
        // Retrofit's enqueue returns at once, so the background task ends while the call is still
        // in flight.
        FirstLogin_Req loginReq = new FirstLogin_Req();
        loginReq.setMSISDN(mobileNo);
        loginReq.setType(operatorTypeId);
        // The base URL comes from General.ReturnURL applied to the encoded constant, and the
        // client is built with this activity as context.
        Retrofit retrofit = General.getClientWithInterceptorV3(General.ReturnURL("aHR0cDovLzIxMi44MC4yNS4yNTo4My9hcGkvbG9naW4v\n"),this);
        API api = retrofit.create(API.class);
        Call<wsFirstLogin> call = api.FirstLogin(loginReq);
        call.enqueue(new Callback<wsFirstLogin>() {
                         @Override
                         public void onResponse(Call<wsFirstLogin> call, Response<wsFirstLogin> response) {
                             // Both conditions are needed: an HTTP success with null data still
                             // goes to the error branch and restores the Get OTP button.
                             if (response.isSuccessful() && response.body().getData() != null) {
                                 OTP = response.body().getData();
                                 // OTPtxt becomes non-null here, which is what lets the watcher
                                 // and the login button accept a code.
                                 OTPtxt=general.ReturnURL(OTP.getOTP());
                                 edt_MobileNum.setVisibility(View.GONE);
                                 btnGetOTP.setVisibility(View.GONE);
                                 progressBar.setVisibility(View.GONE);
                                 edt_OTP.setVisibility(View.VISIBLE);
                                 btnLogin.setVisibility(View.VISIBLE);
                                 img.setVisibility(View.GONE);
                                 providers.setVisibility(View.GONE);
                                 btnBackToLogin.setVisibility(View.VISIBLE);
                                 // Clearing the field discards any earlier value; an SMS filled in
                                 // after this still goes through the watcher.
                                 edt_OTP.setText("");
                                 LoginheaderText.setText("لطفا رمز ارسال شده را وارد کنید.");
                             } else {
                                    btnGetOTP.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(LoginActivity.this,"خطا در انجام عملیات،"+ " لطفا مجددا تلاش کنید.",Toast.LENGTH_LONG).show();}
                         }
                         @Override
                         public void onFailure(Call<wsFirstLogin> call, Throwable t) {
                             // Network failures restore the same state as a rejected response, so
                             // the user can tap Get OTP again.
                             btnGetOTP.setVisibility(View.VISIBLE);
                             progressBar.setVisibility(View.GONE);
                             Toast.makeText(LoginActivity.this,"خطا در انجام عملیات،"+ " لطفا مجددا تلاش کنید.",Toast.LENGTH_LONG).show();}});}
    /**
     * Returns to number entry and clears OTPtxt, so a code from the abandoned request can no
     * longer log in; the provider selection and mobile number are kept.
     */
    public void backToLogin(View view) {
        edt_OTP.setText("");
        OTPtxt=null;
        edt_MobileNum.setVisibility(View.VISIBLE);
        edt_OTP.setVisibility(View.GONE);
        btnGetOTP.setVisibility(View.VISIBLE);
        btnLogin.setVisibility(View.GONE);
        providers.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        btnBackToLogin.setVisibility(View.INVISIBLE);
    }
    //_______________________________________________________________________________//
    private DatabaseHelper getHelper() {

        // The helper is obtained once per activity and reused, which keeps exactly one
        // OpenHelperManager acquisition to release.
        if (databaseHelper == null) {
            databaseHelper =
                    OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
        return databaseHelper;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases only if getHelper was called, matching OpenHelperManager's acquire and release
        // pairing.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
    /**
     * Required by OTPListener but empty; incoming codes are handled by the anonymous listener
     * bound in the Get OTP click.
     */
    @Override
    public void otpReceived(String messageText) {
    }
    //_______________________________________________________________________________//
    private void initializeFields(){

        // ClientVersion is read from resources here and not used by the code shown.
        ClientVersion=getString(R.string.versiontxt);
        ImageView imageView = (ImageView) findViewById(R.id.logo);
        FlipAnimation flipAnimation = new FlipAnimation(imageView, imageView);

        // Reverses the flip when the logo is hidden; otherwise it starts the flip on the logo,
        // which is both front and back view.
        if (imageView.getVisibility() == View.GONE)
            flipAnimation.reverse();
        else
            imageView.startAnimation(flipAnimation);

        //----------------------------------------------------
        rbtn_irancell =(RadioButton) findViewById(R.id.rbtn_Irancell);
        rbtn_hamrah_aval =(RadioButton) findViewById(R.id.rbtn_Hamrah_Aval);
        rbtn_rightel =(RadioButton) findViewById(R.id.rbtn_Rightel);
        providers=(RadioGroup)findViewById(R.id.rg_providers);
        btnGetOTP=(Button)findViewById(R.id.btn_getOTP);
        btnLogin=(Button)findViewById(R.id.btn_login);
        btnBackToLogin=(Button)findViewById(R.id.btn_backToLogin);
        edt_MobileNum=(EditText)findViewById(R.id.edt_MobileNum);
        edt_OTP=(EditText) findViewById(R.id.edt_OTP);
        img=(ImageView)  findViewById(R.id.img);
        LoginheaderText=(TextView) findViewById(R.id.textView3);
        progressBar=(ProgressBar) findViewById(R.id.pgWaiting);
    }
    //_______________________________________________________________________________//
    private String otpFromSms;
    public void requestStoragePermission(){
        final String[] permissions={Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When no rationale is needed, the permission is asked at once. Otherwise the request
        // waits until the user taps the top layout, and that listener stays attached.
        if(!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            ActivityCompat.requestPermissions(this,permissions,WRITE_EXTERNAL);
        }
        else{
            // The outer activity is captured in a final local, because inside the listener "this"
            // is the listener itself.
            final Activity activity=this;
            View.OnClickListener listener=new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(activity,permissions,WRITE_EXTERNAL);
                }
            };
            findViewById(R.id.topLayout).setOnClickListener(listener);
        }
    }
    /**
     * Inner task that reads the activity's Order and mobileNo fields at run time instead of taking
     * parameters; onPreExecute and onPostExecute do nothing.
     */
    class CallServer extends AsyncTask<String, String, Void> {


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {
            // Values other than 1 and 2, including the initial 0, make the task do nothing.
            switch (Order) {
                case 1: getOTP(mobileNo);
                    break;
                case 2: General.getReports(mobileNo, LoginActivity.this);
                    break;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }}

}
