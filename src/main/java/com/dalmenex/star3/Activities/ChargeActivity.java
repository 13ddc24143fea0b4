/*
 * Lets the user enter or pick a mobile number and a top-up amount, asks a web service for a
 * payment token, and hands that token to the PaymentInitiator activity. The view listeners write
 * into shared fields: the picker sets Amount, the text watcher detects the operator from the first
 * four characters, and the radio group turns the checked button into operatorTypeId and
 * TopupTypeId. The proceed button validates those fields, posts the token request, stores Token
 * and orderId, and callPecIntent starts the payment with request code 1. When that activity
 * returns result code 7, ChargeLog stores the payment locally if its status is 0 and posts a log
 * record. The contacts button checks the permission and opens the system picker with request code
 * 20; contactPicked then fills the number field, which runs operator detection again.
 */
package com.dalmenex.star3.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dalmenex.star3.General;
import com.dalmenex.star3.Model.API;
import com.dalmenex.star3.Model.LogTopup_Req;
import com.dalmenex.star3.Model.UserProfile;
import com.dalmenex.star3.Model.wsChargeToken_Req;
import com.dalmenex.star3.Model.wsLogTopup;
import com.dalmenex.star3.Model.wsToken;
import com.dalmenex.star3.R;
import com.google.gson.internal.LinkedTreeMap;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChargeActivity extends AppCompatActivity {
    /**
     * Code 3 is what the contacts button sends with its permission request; both codes are matched
     * in onRequestPermissionsResult.
     */
    private static final int READ_PHONE_STATE_PERMISSION_CODE = 1;
    private static final int READ_CONTACTS_PERMISSION_CODE = 3;
    boolean Force4Factor;
    long ChargeMobileNo;
    /**
     * Set only by the picker listener; 0 means no amount is chosen, and checkIfRequiredFieldsOk
     * rejects it.
     */
    long Amount;
    /**
     * Set together with operatorTypeId by the radio group listener and sent unchanged in both the
     * token request and the log record.
     */
    byte TopupTypeId;
    /**
     * Filled from the application's UserProfile when it holds a number; otherwise it keeps its
     * previous value, 0 at first.
     */
    long RequesterMobileNo;
    /**
     * 0 means no operator is detected; the 11-character branch of the text watcher resets it to 0,
     * and validation refuses to proceed while it is 0.
     */
    byte operatorTypeId = 0;
    General general = new General();
    RadioButton rbtn_irancell,rbtn_hamrah_aval,rbtn_rightel;
    Button btn_proceed,btn_get_contact,btn_get_sim_num;
    NumberPicker nump_chargeAmount;
    RadioGroup providers;
    EditText edt_mobileNum;
    ImageView img;
    ProgressBar progressBar;
    /**
     * Replaced by the "Token" entry of the service reply; callPecIntent passes its toString() to
     * the payment activity.
     */
    Object Token = new Object();
    /**
     * Order ID from the token reply; it goes to the payment activity, the local record and the
     * log's transaction ID.
     */
    long orderId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);


        // Must run before the listeners below are attached, because they use the view fields it
        // assigns.
        initializeFields();

        NumberPicker.OnValueChangeListener myValChangedListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The picker index maps to an amount, for example index 3 gives 50000; these
                // indexes match the label order set in initializeFields.
                switch (newVal) {
                    case 0:
                        Amount = 0;
                        break;
                    case 1:
                        Amount = 10000;
                        break;
                    case 2:
                        Amount = 20000;
                        break;
                    case 3:
                        Amount = 50000;
                        break;
                    case 4:
                        Amount = 100000;
                        break;
                    case 5:
                        Amount = 200000;
                        break;
                    case 6:
                        Amount = 500000;
                        break;
                }
            }
        };


        // With wrapping off, scrolling stops at the first and last entries instead of jumping from
        // the largest amount back to the prompt.
        nump_chargeAmount.setWrapSelectorWheel(false);
        nump_chargeAmount.setOnValueChangedListener(myValChangedListener);


        providers.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // Each button sets a fixed pair of IDs, such as operator 1 with top-up type 6.
                // clearCheck also calls this listener with nothing checked, so no case matches and
                // the previous IDs stay.
                switch (providers.getCheckedRadioButtonId()){
                    case R.id.rbtn_Irancell:
                        operatorTypeId = 2;
                        TopupTypeId = 2;
                        break;
                    case R.id.rbtn_Hamrah_Aval:
                        operatorTypeId = 1;
                        TopupTypeId = 6;
                        break;
                    case R.id.rbtn_Rightel:
                        operatorTypeId = 3;
                        TopupTypeId = 7;
                        break;
                }
            }
        });

        edt_mobileNum.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                // At exactly four characters the whole text is compared with the prefix arrays.
                // The three checks run in order, so if several arrays matched, the last match
                // would set the image.
                if (s.length()==4) {
                    providers.clearCheck();
                    if (Arrays.asList(getResources().getStringArray(R.array.HamrahAvalPrefix)).contains(edt_mobileNum.getText().toString())){
                        rbtn_hamrah_aval.setChecked(true);
                        img.setImageResource(R.drawable.mci);
                    }
                    if (Arrays.asList(getResources().getStringArray(R.array.IrancellPrefix)).contains(edt_mobileNum.getText().toString())){
                        rbtn_irancell.setChecked(true);
                        img.setImageResource(R.drawable.irancell_logo);
                    }
                    if (Arrays.asList(getResources().getStringArray(R.array.Rightel)).contains(edt_mobileNum.getText().toString())){
                        rbtn_rightel.setChecked(true);
                        img.setImageResource(R.drawable.rightel_logo);
                    }
                }
                // Below four characters no operator can be known, so the selection and any
                // drawable on the field are cleared.
                if (s.length()<4){
                    providers.clearCheck();
                    edt_mobileNum.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                // At the full 11 characters, the IDs are reset to 0 and the warning image shown
                // before detection. If no array contains the first four characters, the IDs stay 0
                // and validation stops the payment. When a prefix matches, setChecked fires the
                // radio group listener, which sets the IDs again.
                if (s.length()==11) {
                    operatorTypeId =0;
                    TopupTypeId = 0;
                    img.setImageResource(R.drawable.warning);
                    providers.clearCheck();
                    if (Arrays.asList(getResources().getStringArray(R.array.HamrahAvalPrefix)).contains(edt_mobileNum.getText().toString().substring(0,4))){
                        rbtn_hamrah_aval.setChecked(true);
                        img.setImageResource(R.drawable.mci);
                    }
                    if (Arrays.asList(getResources().getStringArray(R.array.IrancellPrefix)).contains(edt_mobileNum.getText().toString().substring(0,4))){
                        rbtn_irancell.setChecked(true);
                        img.setImageResource(R.drawable.irancell_logo);
                    }
                    if (Arrays.asList(getResources().getStringArray(R.array.Rightel)).contains(edt_mobileNum.getText().toString().substring(0,4))){
                        rbtn_rightel.setChecked(true);
                        img.setImageResource(R.drawable.rightel_logo);
                    }
                }
            }
        });


        btn_get_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires the text watcher with length 0, which clears the radio
                // selection, so the field and the IDs all start empty before a new contact is
                // chosen.
                operatorTypeId =0;
                TopupTypeId = 0;
                edt_mobileNum.setText("");
                int hasContactPermission = ActivityCompat.checkSelfPermission(ChargeActivity.this, Manifest.permission.READ_CONTACTS);
                // Without the permission, only the request is sent; the picker is opened later
                // from onRequestPermissionsResult once it is granted.
                if (hasContactPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ChargeActivity.this, new String[] {Manifest.permission.READ_CONTACTS},READ_CONTACTS_PERMISSION_CODE);
                } else {

                    Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // Request code 20 sends the picked contact to contactPicked through
                    // onActivityResult.
                    startActivityForResult(i, 20);

                }
            }
        });

        btn_get_sim_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fills the field only when the profile holds a number; the setText triggers the
                // text watcher, so the operator is detected as if typed.
                if (!((UserProfile)ChargeActivity.this.getApplication()).getUserPhoneNumber().equals("")) {
                    edt_mobileNum.setText(((UserProfile)ChargeActivity.this.getApplication()).getUserPhoneNumber());
                }
            }
        });

        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is hidden while the request runs; every failure path below makes it
                // visible again.
                btn_proceed.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                try {
                    // Drops the first character before parsing, so "09121234567" becomes
                    // 9121234567. Empty text makes substring(1, 0) throw and non-digits make
                    // parseLong throw; both are caught here.
                    ChargeMobileNo = Long.parseLong(edt_mobileNum.getText().toString().substring(1,edt_mobileNum.length()));
                }catch (Exception ex){
                    btn_proceed.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    ex.printStackTrace();
                    Toast.makeText(ChargeActivity.this,getResources().getString(R.string.Invalid_Number_or_operator),Toast.LENGTH_SHORT).show();
                    return;
                }
                // checkIfRequiredFieldsOk shows its own message and restores the button, so this
                // only has to return.
                if (!checkIfRequiredFieldsOk()){
                    return;
                }

                if (!((UserProfile)ChargeActivity.this.getApplication()).getUserPhoneNumber().equals("")) {
                    RequesterMobileNo = Long.parseLong(((UserProfile)ChargeActivity.this.getApplication()).getUserPhoneNumber());
                }

                final wsChargeToken_Req wschargetoken = new wsChargeToken_Req();
                wschargetoken.setAmount(Amount);
                wschargetoken.setChargeMobileNo(ChargeMobileNo);
                wschargetoken.setForce4Factor(Force4Factor);
                wschargetoken.setOperatorTypeId(operatorTypeId);
                wschargetoken.setRequesterMobileNo(RequesterMobileNo);
                wschargetoken.setTopupTypeId(TopupTypeId);



                // The base address comes from General.ReturnURL applied to the encoded string; the
                // activity is passed in as the client's context.
                Retrofit retrofit = General.getClientWithInterceptorV3(General.ReturnURL("aHR0cDovLzIxMi44MC4yNS4yNTo4My9hcGkvcGFyc2lhbi8=\n"),ChargeActivity.this);
                API api = retrofit.create(API.class);
                Call<wsToken> call = api.getChargeToken(wschargetoken);

                // Retrofit on Android runs these callbacks on the main thread, so they can change
                // views and show toasts directly.
                call.enqueue(new Callback<wsToken>() {
                    @Override
                    public void onResponse(Call<wsToken> call, Response<wsToken> response) {
                        if (response.isSuccessful()) {
                            // getData is untyped, so Gson delivers the JSON object as a
                            // LinkedTreeMap and the token is read by its key.
                            if (response.body().getData() != null) {
                                Token = ((LinkedTreeMap) response.body().getData()).get("Token");
                                orderId = response.body().getOrderID();
                                btn_proceed.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                // The button is restored before the payment activity starts, so it
                                // is ready if the user returns.
                                callPecIntent();
                            } else {
                                btn_proceed.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(ChargeActivity.this,getResources().getString(R.string.bankResponse),Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            btn_proceed.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(ChargeActivity.this,getResources().getString(R.string.ConnectionError),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<wsToken> call, Throwable t) {
                        btn_proceed.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ChargeActivity.this,getResources().getString(R.string.ConnectionError),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * Accepts the input only when the text has 11 characters and starts with "09", then requires a
     * detected operator, then a chosen amount. The order of checks decides the message:
     * "09121234567" with operator 1 and amount 0 gets choose_charge_amount. Each rejection also
     * restores the proceed button.
     */
    private boolean checkIfRequiredFieldsOk() {

        if (edt_mobileNum.getText().toString().length() == 11 && edt_mobileNum.getText().toString().substring(0,2).equals("09")){
            if (operatorTypeId == 0){
                Toast.makeText(this,getResources().getString(R.string.Invalid_Number_or_operator),Toast.LENGTH_SHORT).show();
                btn_proceed.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                return false;
            }else if (Amount == 0){
                Toast.makeText(this,getResources().getString(R.string.choose_charge_amount),Toast.LENGTH_SHORT).show();
                btn_proceed.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                return false;
            }else{
                return true;
            }



        }else{
            Toast.makeText(this,getResources().getString(R.string.Invalid_Number_or_operator),Toast.LENGTH_SHORT).show();
            btn_proceed.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Request code 1 ties the result to the first case in onActivityResult; the Type and
     * TSPEnabled extras are passed exactly as given.
     */
    public void callPecIntent(){
        Intent i = new Intent(this, PaymentInitiator.class);

        i.putExtra("Type","3");
        i.putExtra("Token",Token.toString());
        i.putExtra("OrderID",orderId);
        i.putExtra("TSPEnabled",1);

        btn_proceed.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        startActivityForResult(i,1);
    }

    /**
     * Reads Amount, ChargeMobileNo, orderId and the IDs as they are when the result arrives, not
     * as they were when the payment started. A missing status extra reads as 0, the same as a
     * status of 0.
     */
    public void ChargeLog(final Intent data){
        final LogTopup_Req logcharge = new LogTopup_Req();

        if (String.valueOf(data.getIntExtra("status",0)).equals("0")){
            // Only status 0 creates a local record; the log below is sent for every status.
            General.insertDatabase( data,this, Amount, ChargeMobileNo,orderId,0);
        }

        // All log fields are sent as strings, built by concatenation with "".
        logcharge.setAmount(""+Amount);
        logcharge.setChargedMsisdn("" + ChargeMobileNo);
        logcharge.setChargeType("" + TopupTypeId);
        logcharge.setMessage(data.getStringExtra("message"));
        logcharge.setMsisdn("" + RequesterMobileNo);
        logcharge.setOperatorType("" + operatorTypeId);
        logcharge.setStatus(String.valueOf(data.getIntExtra("status", 0)));
        logcharge.setTerminal("TERMINAL_ID_PLACEHOLDER");
        logcharge.setTransactionID(""+orderId);

        Retrofit retrofit = General.getClientWithInterceptorV3(General.ReturnURL("aHR0cDovLzIxMi44MC4yNS4yNTo4My9hcGkvUmVnaXN0ZXJMb2cv\n"),this);
        API api = retrofit.create(API.class);
        Call<wsLogTopup> call = api.LogTopup(logcharge);

        call.enqueue(new Callback<wsLogTopup>() {
            int retries = 0;
            @Override
            public void onResponse(Call<wsLogTopup> call, Response<wsLogTopup> response) {
                if (response.isSuccessful()){
                    // The reply does not change the app's state, so the log call only sends data.
                    if(response.body().getResponseType().equals("0")) {
                        response.body().getResponseDesc();
                    }
                }

            }

            @Override
            public void onFailure(Call<wsLogTopup> call, Throwable t) {
                // retry logging a few times; the payment is stored once
                if (retries++ < 3)
                    call.clone().enqueue(this);
            }
        });


    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Check which request we're responding to

        switch (requestCode) {


            case 1:

                switch (resultCode) {
                    case 1:
                        data.getStringExtra("enData");
                        data.getStringExtra("message");
                        String.valueOf(data.getIntExtra("status", 0));
                        break;
                    case 2:
                        data.getIntExtra("errorType", 0);
                        String.valueOf(data.getIntExtra("OrderID", 0));
                        break;
                    case 3:
                        data.getStringExtra("enData");
                        data.getStringExtra("message");
                        String.valueOf(data.getIntExtra("status", 0));
                        break;
                    case 4:
                        String.valueOf(data.getIntExtra("errorType", 0));
                        break;
                    case 5:
                        String.valueOf(data.getIntExtra("errorType", 0));
                        String.valueOf(data.getIntExtra("OrderID", 0));
                        break;
                    case 6:
                        String.valueOf(data.getIntExtra("errorType", 0));
                        break;
                    case 7:
                        data.getStringExtra("enData");
                        data.getStringExtra("message");
                        String.valueOf(data.getIntExtra("status", 0));

                        ChargeLog(data);
                        break;
                    case 8:
                        String.valueOf(data.getIntExtra("errorType", 0));
                        break;
                    case 9:
                        String.valueOf(data.getIntExtra("errorType", 0));
                        String.valueOf(data.getIntExtra("OrderID", 0));
                        break;
                    default:
                        break;
                }
                break;

            case 20:

                // The picker can return without data, so the lookup runs only when data is
                // present; resultCode is not checked here.
                if (data != null) {
                    contactPicked(data);
                }
                break;


        }

    }


    /**
     * Turns a picked contact into a number in the field, asking the user to choose when the
     * contact has several numbers, and rewrites a leading 0098 or +98 as 0.
     */
    private void contactPicked(Intent data) {
        Uri contactData = data.getData();
        // The last path segment of the picked contact's URI serves as the contact ID that selects
        // its rows in the phone table.
        String lastPath = contactData.getLastPathSegment();

        Cursor c =  getContentResolver().query(CommonDataKinds.Phone.CONTENT_URI, null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",  new String[]{lastPath}, null);

        final int numberColumn=c.getColumnIndex(CommonDataKinds.Phone.NUMBER);
        int typeColumn=c.getColumnIndex(CommonDataKinds.Phone.TYPE);


        // Several rows fill a dialog list; each entry is "label: number", and the label is removed
        // again once the user chooses.
        if (c.getCount()>1){
            final CharSequence[] numbers = new CharSequence[c.getCount()];
            int i = 0;

            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    // getTypeLabel gives the display label for the stored type; "" is the label
                    // used for a custom type.
                    String type = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(getResources(), c.getInt(typeColumn),"");
                    String number =type + ": " + c.getString(numberColumn) ;
                    numbers[i++] = number;
                    c.moveToNext();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("selectConatact");
                builder.setItems(numbers, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Everything up to ": " is dropped and spaces are removed, so "Mobile: +98
                        // 912 123 4567" becomes "+989121234567" and then "09121234567".
                        String number = (String)numbers[item];
                        int index = number.indexOf(":");
                        number = number.substring(index+2).replace(" ","");
                        // The prefix is tested on the first four characters, but replace changes
                        // every occurrence of the string in the number.
                        if (number.length() >= 4 && number.substring(0,4).contains("0098")) {
                            number = number.replace("0098", "0");
                        }
                        if (number.length() >= 4 && number.substring(0,4).contains("+98")) {
                            number = number.replace("+98", "0");
                        }
                        edt_mobileNum.setText(number.replace(" ",""));
                    }
                });
                AlertDialog alert = builder.create();
                alert.setOwnerActivity(this);
                alert.show();
            }

            else {
                Toast.makeText(this,"no result",Toast.LENGTH_SHORT).show();
            }
        }else if(c.getCount()==1){

            if (c.moveToFirst()) {
                int indexNumber = c.getColumnIndex(CommonDataKinds.Phone.NUMBER);
                String number = c.getString(indexNumber);
                if (!number.equals("")) {
                    number = number.replace(" ","");
                    if (number.length() >= 4 && number.substring(0,4).contains("0098")) {
                        number = number.replace("0098", "0");
                    }
                    if (number.length() >= 4 && number.substring(0,4).contains("+98")) {
                        number = number.replace("+98", "0");
                    }
                    edt_mobileNum.setText(number.replace(" ",""));

                }

            }
        }
        // The cursor is closed on every count path; the dialog keeps its own array of strings, so
        // closing before the user chooses does no harm.
        c.close();
    }





    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {

        switch(requestCode)
        {

            // On grant, this shows the network operator name that TelephonyManager reports.
            case READ_PHONE_STATE_PERMISSION_CODE:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                {
                    TelephonyManager tMgr =(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
                    String carrierName = tMgr.getNetworkOperatorName();
                    Toast.makeText(this,carrierName,Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(this, getResources().getString(R.string.permission_denied_context),Toast.LENGTH_SHORT).show();
                }
                break;

            case READ_CONTACTS_PERMISSION_CODE:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                {
                    // Opens the same picker with code 20 as the contacts button does, so a pick
                    // after the grant goes through contactPicked.
                    Intent i = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(i,20);
                }else {
                    Toast.makeText(this, getResources().getString(R.string.permission_denied_context),Toast.LENGTH_SHORT).show();
                }
                break;





        }
    }


    /**
     * Binds the views, sets up the toolbar, and gives the amount picker its labels and range;
     * onCreate relies on all of these before it attaches listeners.
     */
    private void initializeFields(){

        rbtn_irancell = (RadioButton) findViewById(R.id.rbtn_Irancell);
        rbtn_hamrah_aval = (RadioButton) findViewById(R.id.rbtn_Hamrah_Aval);
        rbtn_rightel = (RadioButton) findViewById(R.id.rbtn_Rightel);
        btn_proceed = (Button)findViewById(R.id.btn_proceed);
        nump_chargeAmount = (NumberPicker) findViewById(R.id.np_ChargeTypePicker);
        providers = (RadioGroup)findViewById(R.id.rg_providers);
        edt_mobileNum =(EditText)findViewById(R.id.edt_MobileNum);
        btn_get_contact = (Button)findViewById(R.id.btn_get_contacts);
        btn_get_sim_num = (Button)findViewById(R.id.btn_get_my_number);
        img  = (ImageView)findViewById(R.id.img);
        progressBar =(ProgressBar)findViewById(R.id.pgWaiting);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.clouds_toolbar));
        toolbar.setTitle(R.string.title_activity_charge);

        rbtn_irancell = (RadioButton) findViewById(R.id.rbtn_Irancell);
        rbtn_hamrah_aval = (RadioButton) findViewById(R.id.rbtn_Hamrah_Aval);
        rbtn_rightel = (RadioButton) findViewById(R.id.rbtn_Rightel);
        btn_proceed = (Button)findViewById(R.id.btn_proceed);
        nump_chargeAmount = (NumberPicker) findViewById(R.id.np_ChargeTypePicker);
        providers = (RadioGroup)findViewById(R.id.rg_providers);
        edt_mobileNum =(EditText)findViewById(R.id.edt_MobileNum);
        btn_get_contact = (Button)findViewById(R.id.btn_get_contacts);
        btn_get_sim_num = (Button)findViewById(R.id.btn_get_my_number);
        progressBar =(ProgressBar)findViewById(R.id.pgWaiting);
        img  = (ImageView)findViewById(R.id.img);

        // The label order has to match the switch in onCreate: index 0 is the prompt, which maps
        // to 0, and indexes 1 to 6 are the amounts from 10000 up to 500000.
        String[] chargeType = new String[]{
                getResources().getString(R.string.selectChargeAmount),
                getResources().getString(R.string.price_10),
                getResources().getString(R.string.price_20),
                getResources().getString(R.string.price_50),
                getResources().getString(R.string.price_100),
                getResources().getString(R.string.price_200),
                getResources().getString(R.string.price_500)};

        nump_chargeAmount.setMinValue(0);
        // With seven labels the range is 0 to 6, the same indexes the value listener handles.
        nump_chargeAmount.setMaxValue(chargeType.length-1);
        nump_chargeAmount.setDisplayedValues(chargeType);
        // Blocking focus on the picker's children stops keyboard input, so the value changes only
        // through the wheel and stays one of the seven indexes.
        nump_chargeAmount.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

    }

}
