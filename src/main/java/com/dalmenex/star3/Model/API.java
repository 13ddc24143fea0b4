/*
 * Declares the app's HTTP endpoints as Retrofit POST calls, where each method sends its request
 * object as the body and parses the reply into the named ws type. Paths are relative, so the
 * implementation must come from a Retrofit instance built with a base URL. Each returned Call runs
 * only when the caller executes or enqueues it, and only once. The three token calls share
 * wsToken, and the three score calls share wsGetScore_Req and wsGetScore.
 */
package com.dalmenex.star3.Model;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface API {

    //V3 APIs
    //==============================================================================================
    @POST("TransactionsV3")
    Call<wsTransactionReport> getTransactionLog(@Body wsTransactionReport_Req wsdata);
    @POST("RegisterTvShowV3")
    Call<wsTvShow> getTvShowTicket(@Body TvShowReq wsdata);

    @POST("CheckUpdateStatusV3")
    Call<wsUpdateApp> getUpdateApp(@Body wsCheckVersion_Req wsdata);

    @POST("GetSaleTokenNewV3")
    Call<wsToken> getCharityToken(@Body wsCharityToken_Req wsdata);
    @POST("GetTopupTokenNewV3")
    Call<wsToken> getChargeToken(@Body wsChargeToken_Req wsdata);
    @POST("GetBillTokenNewV3")
    Call<wsToken> getBillToken(@Body wsBillToken_Req wsdata);

    @POST("CharityV3")
    Call<wsLogCharity> LogCharity(@Body LogCharity_Req wsdata);
    @POST("TopupV3")
    Call<wsLogTopup> LogTopup(@Body LogTopup_Req wsdata);
    @POST("BillV3")
    Call<wsLogBill> LogBill(@Body LogBill_Req wsdata);

    @POST("CheckVersionV3")
    Call<wsCheckVersion> CheckVersion(@Body wsCheckVersion_Req wsdata);

    @POST("SetScoreV3")
    Call<wsGetScore> SetGameScore(@Body wsGetScore_Req wsdata);

    @POST("GetScoreV3")
    Call<wsGetScore> GetScore(@Body wsGetScore_Req wsdata);

    @POST("Token")
    Call<wsTokenAuth> getTokenAuth();


    //V2 APIs
    //==============================================================================================

    @POST("CheckVersionV2")
    Call<wsCheckVersion> CheckVersionV2(@Body wsCheckVersion_Req wsdata);

    /**
     * GetGameScore and the V3 GetScore use the same request and response types and differ only in
     * path.
     */
    @POST("GetScoreV2")
    Call<wsGetScore> GetGameScore(@Body wsGetScore_Req wsdata);

    @POST("FirstLoginTestV2")
    Call<wsFirstLogin> FirstLogin(@Body FirstLogin_Req wsdata);
}
