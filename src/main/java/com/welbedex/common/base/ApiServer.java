/*
 * A Retrofit interface in which every method is a POST whose reply body comes back as a String
 * inside an RxJava Observable. Most methods take their address as @Url and send form-encoded
 * fields, so the caller picks the host on each call. An absolute @Url replaces the base URL, and a
 * relative one is resolved against it. The last three methods use fixed relative paths under the
 * builder's base URL and send a caller-built RequestBody instead of fields.
 */
package com.welbedex.common.base;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The power-station API (CES host, and the end-user server for plants and microinverters). The
 * replies are handed on as text.
 */
public interface ApiServer {
    @FormUrlEncoded
    @POST
    Observable<String> getData03(@Url String url, @Field("deviceSn") String deviceSn);

    /**
     * requestTime is sent as the given text, with no formatting here.
     */
    @FormUrlEncoded
    @POST
    Observable<String> getData04(@Url String url, @Field("deviceSn") String deviceSn, @Field("requestTime") String requestTime);

    @FormUrlEncoded
    @POST
    Observable<String> getConvenientInfo(@Url String url, @Field("deviceSn") String deviceSn);

    @FormUrlEncoded
    @POST
    Observable<String> getPVLinkageTask(@Url String url, @Field("deviceSn") String deviceSn);

    @FormUrlEncoded
    @POST
    Observable<String> getMicList(@Url String url, @Field("plantId") String plantId);

    @FormUrlEncoded
    @POST
    Observable<String> getPowerStationList(@Url String url, @Field("accountName") String accountName);

    @FormUrlEncoded
    @POST
    Observable<String> setStation(@Url String url, @Field("deviceSn") String deviceSn, @Field("plantId") String plantId,
                                  @Field("serverHost") String serverHost, @Field("lan") String lan);

    /**
     * Every value, type and time included, goes as a form string, and the server interprets it.
     */
    @FormUrlEncoded
    @POST
    Observable<String> setPowerParam(@Url String url, @Field("deviceSn") String deviceSn, @Field("type") String type,
                                     @Field("value") String value, @Field("time") String time, @Field("accountName") String accountName);

    @FormUrlEncoded
    @POST
    Observable<String> findUpgradeFile(@Url String url, @Field("accountName") String accountName, @Field("deviceSn") String deviceSn);

    @FormUrlEncoded
    @POST
    Observable<String> requestUpgrade(@Url String url, @Field("accountName") String accountName, @Field("deviceSn") String deviceSn);

    @FormUrlEncoded
    @POST
    Observable<String> getUploadInfo(@Url String url, @Field("accountName") String accountName, @Field("deviceSn") String deviceSn);

    /**
     * serverHost and lan are passed through as given, the same pair that setStation sends.
     */
    @FormUrlEncoded
    @POST
    Observable<String> addDevice(@Url String url, @Field("deviceSn") String deviceSn, @Field("deviceType") String deviceType,
                                 @Field("accountName") String accountName, @Field("serverHost") String serverHost, @Field("lan") String lan);

    /**
     * The path is relative, so it resolves against the base URL given to the Retrofit builder;
     * BasePresenter uses the CES URL. The content type comes from the RequestBody.
     */
    @POST("smartDeviceApi/imqtt/shinePhonePVLinkage/setPVLinkageTaskWithItem")
    Observable<String> savePvInfo(@Body RequestBody body);

    @POST("smartDeviceApi/imqtt/app/editDeviceName")
    Observable<String> editDevName(@Body RequestBody body);

    @POST("smartDeviceApi/imqtt/app/deleteDevice")
    Observable<String> deleteDevice(@Body RequestBody body);
}
