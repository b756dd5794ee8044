/*
 * Declares the server's HTTP calls for Retrofit, each returning an RxJava Single that emits one
 * parsed body or an error. Most calls hand back a raw JsonElement for the caller to read; assets,
 * playlists and the domain list come typed. In the domain calls, encoded = true leaves the slashes
 * and colon of the domain unescaped, so a full address there overrides Retrofit's base url when
 * the path is resolved.
 */
package service;

import com.google.gson.JsonElement;

import com.melrizo.player.vo.Assets;
import com.melrizo.player.vo.AutoPairData;
import com.melrizo.player.vo.DeviceInfo;
import com.melrizo.player.vo.EsperInfo;
import com.melrizo.player.vo.Playlists;
import com.melrizo.player.vo.ProvisioningCfg;
import com.melrizo.player.vo.RegisterDevice;
import com.melrizo.player.vo.UpdateDeviceFeature;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The server's calls. A domain argument is the base address of the server that the call goes to,
 * without a trailing slash; the other calls go to Retrofit's base url.
 */
public interface ApiService {
    /**
     * deviceId is not marked encoded, so Retrofit percent-escapes a slash in it and the id stays
     * one path segment.
     */
    @GET("devices/{deviceId}/assets")
    Single<Assets> getAssets(@Path("deviceId") String deviceId);

    @GET("devices/{deviceId}/playlists")
    Single<Playlists> getPlaylists(@Path("deviceId") String deviceId);

    @GET("devices/{deviceId}/asset-data")
    Single<JsonElement> getAssetData(@Path("deviceId") String deviceId, @Query("signature") String signature, @Query("timestamp") String timestamp);

    @POST("devices")
    Single<JsonElement> registerDevice(@Body RegisterDevice device);

    @GET("devices/{deviceId}/status")
    Single<JsonElement> getDeviceStatus(@Path("deviceId") String deviceId, @Query("field") String field);

    @GET
    Single<JsonElement> getDeviceConfig(@Url String url, @Header("Authorization") String token);

    @POST("devices/auto-pair")
    Single<JsonElement> autoPair(@Body AutoPairData autoPairData);

    @GET("registrations/{registrationId}")
    Single<JsonElement> getRegistration(@Path("registrationId") String registrationId);

    @GET("esper/{esperId}")
    Single<JsonElement> getEsper(@Path("esperId") String esperId);

    @GET("provisioning/{productSecret}")
    Single<JsonElement> getProvisioning(@Path("productSecret") String productSecret);

    /**
     * A domain of scheme and host with deviceId d1 gives that address followed by /devices/d1; a
     * trailing slash in domain adds a second slash.
     */
    @GET("{domain}/devices/{deviceId}")
    Single<JsonElement> getDevice(@Path(value = "domain", encoded = true) String domain, @Path("deviceId") String deviceId);

    @GET("{domain}/devices/{deviceId}/schedule")
    Single<JsonElement> getSchedule(@Path(value = "domain", encoded = true) String domain, @Path("deviceId") String deviceId);

    @POST("{domain}/devices/{deviceId}/provision")
    Single<JsonElement> provisionDevice(@Path(value = "domain", encoded = true) String domain, @Path("deviceId") String deviceId, @Body ProvisioningCfg provisioningCfg);

    @FormUrlEncoded
    @PUT("{domain}/devices/{deviceId}/name")
    Single<JsonElement> updateDeviceName(@Path(value = "domain", encoded = true) String domain, @Path("deviceId") String deviceId, @Field("name") String newName);

    @GET("{domain}/playlists/{playlistId}")
    Single<Playlists> getPlaylist(@Path(value = "domain", encoded = true) String domain, @Path("playlistId") String playlistId);

    @PUT("{domain}/devices/{deviceId}/feature")
    Single<JsonElement> updateDeviceFeature(@Path(value = "domain", encoded = true) String domain, @Path("deviceId") String deviceId, @Body UpdateDeviceFeature feature);

    @PUT("{domain}/devices/{deviceId}/info")
    Single<JsonElement> updateDeviceInfo(@Path(value = "domain", encoded = true) String domain, @Path("deviceId") String deviceId, @Body DeviceInfo info);

    @PUT("{domain}/devices/{deviceId}/esper")
    Single<JsonElement> updateEsperInfo(@Path(value = "domain", encoded = true) String domain, @Path("deviceId") String deviceId, @Body EsperInfo info);

    /**
     * prod is written into the query as true or false, and clientInfo replaces the User-Agent
     * header for this call only.
     */
    @PUT("{domain}/devices/{deviceId}/flag")
    Single<JsonElement> setDeviceFlag(@Path(value = "domain", encoded = true) String domain, @Path("deviceId") String deviceId, @Query("prod") boolean prod, @Header("User-Agent") String clientInfo);

    /**
     * dataJson travels url-encoded as the form field data, not as a JSON body.
     */
    @FormUrlEncoded
    @PUT("{domain}/devices/{deviceId}/property")
    Single<JsonElement> updateDeviceProperty(@Path(value = "domain", encoded = true) String domain, @Path("deviceId") String deviceId, @Field("data") String dataJson);

    /**
     * Because url is encoded too, it may hold several segments with slashes; a leading slash in it
     * would put two slashes after the domain.
     */
    @GET("{domain}/{url}")
    Single<JsonElement> sendRequest(@Path(value = "domain", encoded = true) String domain, @Path(value = "url", encoded = true) String url, @Query("reserved") String reserved, @Query("userId") String userId);

    /**
     * The answer is parsed into a list of strings, so the body must hold an array of strings.
     */
    @GET("{domain}/domains")
    Single<List<String>> getDomainList(@Path(value = "domain", encoded = true) String domain);
}
