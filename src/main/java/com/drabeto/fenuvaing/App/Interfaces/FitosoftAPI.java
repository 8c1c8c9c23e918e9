/*
 * Retrofit service interface with two GET endpoints. Both responses are typed as plain Object, so
 * callers must handle whatever shape the converter produces.
 */
package com.drabeto.fenuvaing.App.Interfaces;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FitosoftAPI {
    @GET("Fitosoft/sincronization/Procedures")
    Call<Object> getProcedureAsObject(
            @Query("id") String id,
            @Query("action") int acction
    );
    @GET("FitosoftWS/getDBName/{idapp}")
    Call<Object> dbName(
            @Path("idapp") String id
    );
}
