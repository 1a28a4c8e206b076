/*
 * Declares Retrofit endpoints that each request the same api.json path with a feed address sent as
 * the rss_url query parameter; they differ only in which response model the JSON body is converted
 * into.
 */
package com.taltavio.acehnews.rest;

import com.taltavio.acehnews.model.EkonomiResponse;
import com.taltavio.acehnews.model.KorupsiResponse;
import com.taltavio.acehnews.model.OlahragaResponse;
import com.taltavio.acehnews.model.PariwisataResponse;
import com.taltavio.acehnews.model.PendidikanResponse;
import com.taltavio.acehnews.model.PolitikResponse;
import com.taltavio.acehnews.model.TerkiniResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Each method returns an unexecuted Call, so no request is sent until execute or enqueue is
 * invoked on it.
 */
public interface ApiInterface {
    @GET("api.json")
    Call<TerkiniResponse> getTerkini(@Query("rss_url") String rssUrl);

    @GET("api.json")
    Call<PariwisataResponse> getPariwisata(@Query("rss_url") String rssUrl);

    @GET("api.json")
    Call<EkonomiResponse> getEkonomi(@Query("rss_url") String rssUrl);

    @GET("api.json")
    Call<OlahragaResponse> getOlahraga(@Query("rss_url") String rssUrl);

    @GET("api.json")
    Call<PendidikanResponse> getPendidikan(@Query("rss_url") String rssUrl);

    @GET("api.json")
    Call<PolitikResponse> getPolitik(@Query("rss_url") String rssUrl);

    @GET("api.json")
    Call<KorupsiResponse> getKorupsi(@Query("rss_url") String rssUrl);
}
