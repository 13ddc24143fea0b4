/*
 * Static helpers that call a remote API through Retrofit, validate a bill identifier's check
 * digit, and record transactions in a local ORMLite database. Clients built by
 * getClientWithInterceptorV3 carry an interceptor that fetches a token synchronously through
 * GetToken on every request and sends it as Basic authentication. CheckVersion and getReports
 * enqueue calls through such a client and act in their callbacks. Transactions are saved one at a
 * time by insertDatabase, or in a batch by insertReportToDB, which turns each report row into a
 * Transaction with InsertReportInLogin. Shared static state is the last built Retrofit instance,
 * the cached DatabaseHelper and the authorised flag that CheckVersion sets.
 */
package com.dalmenex.star3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.util.Base64;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmenex.star3.Model.API;
import com.dalmenex.star3.Model.Data;
import com.dalmenex.star3.Model.Transaction;
import com.dalmenex.star3.Model.UserProfile;
import com.dalmenex.star3.Model.wsCheckVersion;
import com.dalmenex.star3.Model.wsCheckVersion_Req;
import com.dalmenex.star3.Model.wsTokenAuth;
import com.dalmenex.star3.Model.wsTransactionReport;
import com.dalmenex.star3.Model.wsTransactionReport_Req;
import com.dalmenex.star3.Tools.DatabaseHelper;
import com.dalmenex.star3.Tools.Hash;
import com.dalmenex.star3.Tools.PersianDate;
import com.dalmenex.star3.Tools.PersianDateFormat;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class General {
    /**
     * Process-wide flag that CheckVersion sets to true when the server answers "0" or "1"; nothing
     * in this class sets it back to false.
     */
    static Boolean authorised=false;
    /**
     * Overwritten by every call to getClient or getClientWithInterceptorV3, so it holds whichever
     * client was built last; callers that declare a local retrofit variable shadow it.
     */
    private static Retrofit retrofit = null;
    /**
     * Filled lazily by getHelper on first use and never released in this class.
     */
    private static DatabaseHelper databaseHelper = null;

    /**
     * Adds the interceptor as an application interceptor, so it sees each outgoing request before
     * it is sent; both branches set 10 second connect and read timeouts, and any exception thrown
     * while building is rethrown unchecked.
     */
    public static OkHttpClient getUnsafeOkHttpClient(Interceptor interceptor) {
        try {
            OkHttpClient okHttpClient;
            if(interceptor!=null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.interceptors().add(interceptor);
                 okHttpClient = builder
                         .connectTimeout(10, TimeUnit.SECONDS) // connect timeout
                         .readTimeout(10, TimeUnit.SECONDS)    // socket timeout
                        .build();
            }
            else
            {
                // With no interceptor, a default client is rebuilt through newBuilder only to
                // apply the same timeouts.
                okHttpClient= new OkHttpClient();
                okHttpClient=okHttpClient.newBuilder()
                        .connectTimeout(10, TimeUnit.SECONDS) // connect timeout
                        .readTimeout(10, TimeUnit.SECONDS)    // socket timeout
                        .build();
            }
            return okHttpClient;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Yields a multiple of 100 from 10000 to 69900: nextInt(600) gives 0..599, adding 100 gives
     * 100..699, and multiplying by 100 scales it, so 250 becomes 350 and then 35000.
     */
    public long RandomNumber() {
        return (new Random().nextInt(600) +100)*100;
    }

    /**
     * Returns at once, and the outcome arrives later in the callback, which Retrofit delivers on
     * the Android main thread, so it can show toasts and dialogs. The application context must be
     * a UserProfile, or the cast on the phone number line throws ClassCastException.
     */
    public static void CheckVersion(final Context context)
    {
        String ClientVersion=context.getString(R.string.versiontxt);
        //Make Service Request
        wsCheckVersion_Req Check=new wsCheckVersion_Req();
        Check.setVersion(ClientVersion);
        Check.setMSISDN(((UserProfile)context.getApplicationContext()).getUserPhoneNumber());
        // The base URL is stored Base64-encoded and decoded by ReturnURLV2 before the
        // authenticated client is built.
        Retrofit retrofit= General.getClientWithInterceptorV3(General.ReturnURLV2("aHR0cDovLzIxMi44MC4yNS4yNTo4My9hcGkvbG9naW4v\n"),context);
        API api=retrofit.create(API.class);
        Call<wsCheckVersion> call=api.CheckVersionV2(Check);
        call.enqueue(new Callback<wsCheckVersion>() {
            @Override
            public void onResponse(Call<wsCheckVersion> call, Response<wsCheckVersion> response) {

                // Only successful HTTP responses reach the response-type check; any other status
                // shows the generic error toast.
                if(response.isSuccessful())
                {
                    String repns=response.body().getResponseType();
                    try {
                        // The response type selects the outcome: null shows an error toast, "0"
                        // authorises silently, "1" authorises and shows a cancelable dialog, and
                        // "-1" shows a dialog that cannot be cancelled and does not authorise. Any
                        // other value does nothing.
                        if(repns==null)
                            Toast.makeText(context,"\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a!",Toast.LENGTH_LONG).show();
                        else if (repns.equals("0")) {
                            authorised = true;
                        } else if (repns.equals("1")) {
                            authorised = true;
                            General.showDialog(context, "\u0646\u0633\u062e\u0647 \u0628\u0647 \u0631\u0648\u0632 \u0634\u062f\u0647 \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0627 \u0627\u0645\u0643\u0627\u0646\u0627\u062a \u062c\u062f\u064a\u062f\u060c  \u0647\u0645 \u0627\u0643\u0646\u0648\u0646 \u062f\u0631 *\u0663# \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0627\u0633\u062a.\n\u0644\u064a\u0646\u0643 \u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0631\u0627\u064a \u0634\u0645\u0627 \u067e\u064a\u0627\u0645\u0643 \u06af\u0631\u062f\u064a\u062f.", true);
                        } else if (repns.equals("-1")) {
                            General.showDialog(context, "\u0628\u0631\u0627\u064a \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u0633\u062e\u0647 \u062c\u062f\u064a\u062f \u0631\u0627 \u0627\u0632 \u0633\u0627\u0645\u0627\u0646\u0647 *\u0663#  \u062f\u0631\u064a\u0627\u0641\u062a \u0643\u0646\u064a\u062f. \n\u0644\u064a\u0646\u0643 \u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0631\u0627\u064a \u0634\u0645\u0627 \u067e\u064a\u0627\u0645\u0643 \u06af\u0631\u062f\u064a\u062f.", false);
                        }
                    } catch (Exception e) {
                        // An exception while handling the answer, for example while showing the
                        // dialog, is turned into a toast instead of propagating out of the
                        // callback.
                        Toast.makeText(context, "\u062e\u0637\u0627 \u062f\u0631 \u062a\u0634\u062e\u06cc\u0635 \u0646\u0633\u062e\u0647 \u06a9\u0627\u0631\u0628\u0631!", Toast.LENGTH_LONG).show();
                    }
                }
                else
                    Toast.makeText(context, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<wsCheckVersion> call, Throwable t) {
                // Reached on network failure or when the body cannot be converted; unlike
                // getReports, there is no retry here.
                Toast.makeText(context, "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows a title-less dialog built from the customdialog layout, with msg placed in its
     * text_dialog view. Cancelable controls whether back or an outside touch dismisses it. The
     * context must be able to host a window, such as an Activity, for show to succeed.
     */
    public static void showDialog(Context context,String msg,Boolean Cancelable)
    {
        Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(Cancelable);
        dialog.setContentView(R.layout.customdialog);
        TextView text=(TextView)dialog.findViewById(R.id.text_dialog);
        text.setText(msg);
        dialog.show();
    }

    /**
     * Builds a Gson-converting client whose interceptor adds a JSON Content-Type header to every
     * request, and stores it in the shared retrofit field. Retrofit rejects a base url whose path
     * does not end in a slash.
     */
    public static Retrofit getClient(String url) {

        Interceptor interceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                Request newRequest = chain.request().newBuilder()
                        .addHeader("Content-Type","application/json")
                        .build();
                return chain.proceed(newRequest);
            }
        };


            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getUnsafeOkHttpClient(interceptor))
                    .build();

        return retrofit;
    }


    /**
     * Returns 0 when the identifier's last digit matches a modulo-11 check digit over the
     * preceding digits, else -1. type picks the length bounds and preprocessing: type 0 accepts 6
     * to 13 characters as given, type 1 accepts 6 to 14 and strips leading zeros and the final
     * character, and type 2 strips zeros found at index 13. A non-digit character makes parseInt
     * throw NumberFormatException, which is not caught here.
     */
    public static int processBillPay(String billPayID, int type) {
        int comp;
        int BillPayID=0;
        BillPayID=billPayID.length();
        if(type==0&& (BillPayID<6||BillPayID>13))//For Bargh
            comp =-1;
        else if(type==1&&(BillPayID<6||BillPayID>14))//For Gas (Character added!)
            comp =-1;
        else if(type==2 && (BillPayID<6&&BillPayID>13))//For Ab
            comp =-1;
        else {
            String strbillpayID;
            strbillpayID=billPayID;


            // For type 1, zeros are removed from the front. For type 2, each zero at index 13 is
            // removed, and the next character shifts into that index, so 13 characters followed by
            // "004" become those 13 characters followed by "4".
            if(type==1 || type==2)
            {
            int start;
            if(type==1)
                start=0;
            else
                start = 13;

                StringBuilder sb = new StringBuilder(strbillpayID);
                while (sb.length() > start && (Character.toString(sb.charAt(start)).equals("0"))) {
                    sb = sb.deleteCharAt(start);
                }
                strbillpayID=sb.toString();
                // Type 1 then drops its last character, so its check digit becomes the character
                // before the original last one: "0012345" becomes "12345" and then "1234", whose
                // check digit is '4'.
                if(type==1) {
                    strbillpayID=strbillpayID.substring(0,strbillpayID.length()-1);
                    billPayID=billPayID.substring(0,billPayID.length()-1);
                }

            }

            // Modulo-11 check digit with weights 2..7 from the right
            int factor, sum = 0, billNumber_Length;
            char checkDigit;

            // The final character is the check digit; every character before it is weighted,
            // starting from the rightmost one.
            checkDigit = strbillpayID.charAt(strbillpayID.length() - 1);
            factor = 2;
            // Worked example for "1236": the body "123" read from the right gives 3*2 + 2*3 + 1*4
            // = 16, 16 % 11 = 5, and 11 - 5 = 6, which matches the last digit, so the result is 0.
            for (billNumber_Length = strbillpayID.length() - 2; billNumber_Length >= 0; billNumber_Length--) {
                sum = sum + Integer.parseInt(String.valueOf(strbillpayID.charAt(billNumber_Length))) * factor;

                factor++;

                // Weights cycle 2,3,4,5,6,7 and then start again at 2, so a nine-digit body uses 2
                // to 7 followed by 2, 3 and 4.
                if (factor > 7) {
                    factor = 2;
                }
            }

            // Remainders 0 and 1 both give check digit 0, because 11 - 0 and 11 - 1 would be
            // two-digit numbers that a single character can never match.
            if (sum % 11 == 0 || sum % 11 == 1)
                sum = 0;

            else
                sum = 11 - (sum % 11);

            // The comparison is done on strings, so the computed value, always 0 to 9, is compared
            // with the check character as one digit.
            if (!String.valueOf(checkDigit).equals(String.valueOf(sum)))
                comp = -1;

            else
                comp = 0;
        }
        return  comp;
    }

    /**
     * Obtains the ORMLite helper through OpenHelperManager on the first call and returns the
     * cached one after that; the context passed to later calls is not used.
     */
    public static DatabaseHelper getHelper(Context context) {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * Builds an unsaved Transaction from the report row at index counter, which must be a valid
     * index into getData(). The body is the amount followed by a currency word, with the charged
     * mobile number appended only when it is non-empty. The title comes from one of three string
     * resources matched on the row's type text; any other type leaves the title unset. Both the
     * number and the type must be non-null, because equals is called on them.
     */
    public static Transaction InsertReportInLogin(Response<wsTransactionReport> response,int counter,Context context)
    {
        Transaction transaction = new Transaction();
        transaction.orderId=response.body().getData().get(counter).getOrderId();
        String amount=response.body().getData().get(counter).getAmount();
        String chargedMobileNumber=response.body().getData().get(counter).getChargedMobileNumber();
        String text=amount+ " \u0631\u06cc\u0627\u0644 ";
        if(!chargedMobileNumber.equals(""))
            text += " \u060c \u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644" + " : " + chargedMobileNumber;
        transaction.body = text;
        transaction.success = response.body().getData().get(counter).getMessage();
        String type= response.body().getData().get(counter).getType();
        transaction.type=type;
        if(type.equals("\u0634\u0627\u0631\u0698"))
            transaction.title=context.getResources().getString(R.string.title_activity_charge);
        else if(type.equals("\u0642\u0628\u0636"))
            transaction.title=context.getResources().getString(R.string.title_activity_billing);
        else if(type.equals("\u0646\u064a\u06a9\u0648\u06a9\u0627\u0631\u064a"))
            transaction.title=context.getResources().getString(R.string.title_activity_charity);
        transaction.dateTime=response.body().getData().get(counter).getTransDate();
        return transaction;
    }

    /**
     * Saves one Transaction after an operation completes. Its success text is the "message" extra
     * of data and its date is today's date in the Persian calendar. type must be non-null, because
     * the switch unboxes it. Values 0, 1 and 2 set the type, title and body; any other value
     * leaves them unset, and the row is still saved.
     */
    public static void insertDatabase(Intent data,Context context,long Amount,long ChargeMobileNo,long orderId,Integer type)
    {
        Transaction transaction = new Transaction();
        transaction.orderId = String.valueOf(orderId);
        transaction.success = data.getStringExtra("message");
        Calendar dt = Calendar.getInstance();
        dt.setTimeInMillis(Calendar.getInstance().getTimeInMillis());
        int year = dt.get(Calendar.YEAR);
        int month = dt.get(Calendar.MONTH);
        int day = dt.get(Calendar.DAY_OF_MONTH);

        PersianDate pDate = new PersianDate();
        // Calendar.MONTH is zero-based, so one is added before conversion: March is read as 2 and
        // passed as 3.
        pDate = pDate.initGrgDate(year, month + 1, day);
        PersianDateFormat pdformater = new PersianDateFormat();
        String date = pdformater.format(pDate);
        transaction.dateTime = date;
        String text;

        switch (type)
        {
            case 0://charge
                transaction.type="\u0634\u0627\u0631\u0698";
                transaction.title=context.getResources().getString(R.string.title_activity_charge);
                 text=Amount + " \u0631\u06cc\u0627\u0644 ";
                 text+=" \u060c \u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644" + " : " + ChargeMobileNo;
                transaction.body = text;
                break;
            case 1://Charity
                transaction.type="\u0646\u064a\u06a9\u0648\u06a9\u0627\u0631\u064a";
                transaction.title=context.getResources().getString(R.string.title_activity_charity);
                text=Amount + " \u0631\u06cc\u0627\u0644 ";
                transaction.body = text;
                 break;
            case 2://Billing
                transaction.type="\u067e\u0631\u062f\u0627\u062e\u062a \u0642\u0628\u0636";
                transaction.title=context.getResources().getString(R.string.title_activity_billing);
                // For billing, the body puts ChargeMobileNo first and Amount second, each after
                // its own short label.
                text=" \u0634 \u067e : "+ChargeMobileNo;
                text+=" \u060c\u0634 \u0642 : "+Amount;
                transaction.body = text;
                 break;
        }
        // A SQLException from the DAO is printed and swallowed, so the caller is not told that the
        // insert failed; the result of queryForAll is discarded.
        Dao<Transaction, Integer> transactionDao = null;
        try {
            transactionDao = getHelper(context).getTransactionDao();
            transactionDao.create(transaction);
            transactionDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes Base64 text and reads the bytes as UTF-8; malformed input makes decode throw, which
     * is swallowed, and the method then returns the empty string.
     */
    public static String ReturnURL(String URL)
    {
            String result="";
        try {
            byte[] bytes=android.util.Base64.decode(URL,android.util.Base64.DEFAULT);
            result=new String(bytes, "UTF-8");
        }
        catch (Exception ex){

        }
        return  result;
    }

    /**
     * Works exactly like ReturnURL: Base64 is decoded as UTF-8, and any failure returns the empty
     * string.
     */
    public static String ReturnURLV2(String URL)
    {
        String result="";
        try {
            byte[] bytes=android.util.Base64.decode(URL,android.util.Base64.DEFAULT);
            result=new String(bytes, "UTF-8");
        }
        catch (Exception ex){

        }
        return  result;
    }

    /**
     * The interceptor runs on every request, including clones made for retries, and calls GetToken
     * synchronously each time, so every API call costs an extra token round trip first. The result
     * is stored in the shared retrofit field.
     */
    public static Retrofit getClientWithInterceptorV3(String url, final Context context) {

        Interceptor interceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                String Username=General.ReturnURLV2("");
                String token=General.GetToken(Username,General.ReturnURLV2(""),context);
                String credentials=Username + ":"+token;
                // Username and token are joined with a colon and Base64-encoded without line
                // breaks, as HTTP Basic authentication requires; getBytes uses the platform
                // default charset, which is UTF-8 on Android.
                String BasicAuth="Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

                Request newRequest = chain.request().newBuilder()
                        .addHeader("Authorization",BasicAuth)
                        .build();
                return chain.proceed(newRequest);
            }
        };


        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getUnsafeOkHttpClient(interceptor))
                .build();

        return retrofit;
    }

    /**
     * Fetches a token ID and returns the hash of the upper-cased username, Pass and token ID
     * joined by "|". It returns the empty string on an unsuccessful response. The client used here
     * has no interceptor, so fetching the token does not call back into the authenticating
     * interceptor.
     */
    public static String GetToken(String Username,String Pass,Context context) {
        String newPass = "";
        try {
            // Allows blocking network work on the calling thread, so execute below does not throw
            // NetworkOnMainThreadException when called from the main thread; the policy stays in
            // force on that thread after this method returns.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(General.ReturnURLV2("aHR0cDovLzIxMi44MC4yNS4yNTo4My9hcGkvbG9naW4v\n"))
                    .client(General.getUnsafeOkHttpClient(null))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            API api = retrofit.create(API.class);
            Call<wsTokenAuth> callGetToken = api.getTokenAuth();

            // execute blocks until the token response arrives or the 10 second timeouts expire.
            Response<wsTokenAuth> task = callGetToken.execute();
            if (task.isSuccessful()) {
                newPass =task.body().getTokenID();
                Hash objHash = new Hash();
                newPass = objHash.Hash(Username.toUpperCase() + "|" + Pass + "|" + newPass);
            } else
                newPass = "";

        } catch (Exception ex) {
            // Any exception is swallowed, and newPass keeps whatever value it held when the
            // exception was thrown.
            ex.getMessage();
        }
        return newPass;
    }

    public boolean PingServer () {
        Runtime runtime = Runtime.getRuntime();
        boolean result = false;
        try {
            Process ServerIP = runtime.exec("/system/bin/ping -c 1 " + System.getProperty("http.proxyHost", "8.8.8.8"));
            int PingResult = ServerIP.waitFor();
            if(PingResult==0) {
                result = true;

            }
        } catch (InterruptedException ignore) {
            ignore.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Converts every report row first, then writes them all in one ORMLite batch through
     * callBatchTasks. createOrUpdate updates a row whose id already exists and creates the others.
     * Every exception is printed and swallowed.
     */
    public static void insertReportToDB(Response<wsTransactionReport> response, final Context context)
    {
        int counter=0;
        final List<Transaction> transactionList = new ArrayList<Transaction>();
        // counter follows the loop position because InsertReportInLogin reads the row again by
        // index from the response.
        for(Data data:response.body().getData()) {
            Transaction transaction =InsertReportInLogin(response, counter, context);
            transactionList.add(transaction);
            counter++;
        }
        try {
            final Dao<Transaction, Integer> transactionDao = getHelper(context).getTransactionDao();
            transactionDao.callBatchTasks(new Callable<Object>() {
                public Object call() throws Exception {
                    for (Transaction transaction : transactionList) {
                        transactionDao.createOrUpdate(transaction);
                    }
                    return null;
                }
            });
            transactionDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the last 10 transactions of mobileNo and stores them when the response
     * type is "0". An unsuccessful HTTP status is ignored without any message.
     */
    public static void getReports(final String mobileNo, final Context context)
    {
        wsTransactionReport_Req reportParam=new wsTransactionReport_Req();
        reportParam.setMSISDN(mobileNo);
        reportParam.setCount("10");
        Retrofit retrofit = General.getClientWithInterceptorV3(General.ReturnURL("aHR0cDovLzIxMi44MC4yNS4yNTo4My9hcGkvbG9naW4v\n"),context);
        API api=retrofit.create(API.class);
        Call<wsTransactionReport> call=api.getTransactionLog(reportParam);
        call.enqueue(new Callback<wsTransactionReport>() {
            // retries belongs to this callback object, which is passed again to each clone, so the
            // count carries across attempts: failures at counts 0, 1 and 2 retry, which gives at
            // most four attempts, and every failure shows a toast.
            int retries = 0;
            @Override
            public void onResponse(Call<wsTransactionReport> call, Response<wsTransactionReport> response) {

                if(response.isSuccessful())
                {
                    if(response.body().getResponseType().equals("0"))
                        insertReportToDB(response,context);

                    else
                        Toast.makeText(context,"\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0632\u06cc\u0627\u0628\u06cc \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0632 \u0633\u0631\u0648\u0631",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<wsTransactionReport> call, Throwable t) {
                                Toast.makeText(context,"\u062e\u0637\u0627 \u062f\u0631 \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a\u060c \u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",Toast.LENGTH_LONG).show();

                        if (retries++ < 3)
                            call.clone().enqueue(this);
            }
        });
    }


}
