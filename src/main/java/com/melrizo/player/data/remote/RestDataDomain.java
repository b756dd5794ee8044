/*
 * Wraps ApiService calls as RxJava Singles. Calls made through withDomain take a domain from
 * DomainPicker, record it in a list kept per subscription, and on any error resubscribe so
 * pickDomain asks for a domain after those already tried. The chain fails only when the picker
 * returns a null or empty domain, and then with NextDomainInvalid rather than the request's own
 * error. The other public calls go straight to the API with no domain and no retry.
 */
package com.melrizo.player.data.remote;

import android.text.TextUtils;

import com.melrizo.player.util.ClientInfo;
import com.melrizo.player.vo.AutoPairData;
import com.melrizo.player.vo.DeviceInfo;
import com.melrizo.player.vo.EsperInfo;
import com.melrizo.player.vo.ProvisioningCfg;
import com.melrizo.player.vo.RegisterDevice;
import com.melrizo.player.vo.UpdateDeviceFeature;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

import service.ApiService;
import service.DomainPicker;

public class RestDataDomain {

  private final ApiService api;
  private final DomainPicker domainPicker;

  public RestDataDomain(ApiService api, DomainPicker domainPicker) {
    this.api = api;
    this.domainPicker = domainPicker;
  }

  /**
   * Builds the request for one domain; it is called anew on every attempt, so each retry runs a
   * fresh Single.
   */
  private interface DomainRequest {
    Single request(String domain);
  }

  /**
   * Raised only by pickDomain when no domain is left, and the one error that stops the retries.
   */
  private static class NextDomainInvalid extends RuntimeException {
  }

  private static SingleSource tryDomain(List<String> triedDomains, DomainRequest request, String domain) {
    // The domain is recorded before the request runs, so if this attempt fails the next pickDomain
    // moves past it.
    triedDomains.add(domain);
    return request.request(domain);
  }

  /**
   * Only NextDomainInvalid is passed to Flowable.error. Any other error maps to Flowable.just(0).
   */
  private static Publisher handleDomainError(Throwable e) {
    // In retryWhen an emitted item means resubscribe and an error means stop. For example, if the
    // first domain fails with an HTTP error, just(0) triggers a resubscribe, and pickDomain sees a
    // one-entry list and asks nextDomain for the second.
    if (e instanceof NextDomainInvalid) {
      return Flowable.error(e);
    }
    return Flowable.just(0);
  }

  private static Publisher recoverDomainError(Flowable flowable) {
    // Each upstream failure is mapped on its own, so every failed attempt yields either one retry
    // or the end of the chain.
    return flowable.flatMap(e -> handleDomainError((Throwable) e));
  }

  // Picks the first domain, or the next one after those already tried; fails when none is left.
  private String pickDomain(List<String> triedDomains) {
    String result;
    // An empty list means this is the first attempt of the subscription.
    if (triedDomains.isEmpty()) {
      result = domainPicker.firstDomain();
    } else {
      result = domainPicker.nextDomain(triedDomains);
    }
    // A null or empty name from the picker means no domain remains.
    if (TextUtils.isEmpty(result)) {
      throw new NextDomainInvalid();
    }
    return result;
  }

  private Single fetchDevice(String deviceId, String domain) {
    return api.getDevice(domain, deviceId);
  }

  private Single fetchSchedule(String deviceId, String domain) {
    return api.getSchedule(domain, deviceId);
  }

  private Single provisionDevice(String deviceId, ProvisioningCfg provisioningCfg, String domain) {
    return api.provisionDevice(domain, deviceId, provisioningCfg);
  }

  private Single updateDeviceName(String deviceId, String newName, String domain) {
    return api.updateDeviceName(domain, deviceId, newName);
  }

  private Single fetchPlaylist(String playlistId, String domain) {
    return api.getPlaylist(domain, playlistId);
  }

  private Single updateDeviceFeature(String deviceId, UpdateDeviceFeature feature, String domain) {
    return api.updateDeviceFeature(domain, deviceId, feature);
  }

  private Single updateDeviceInfo(String deviceId, DeviceInfo info, String domain) {
    return api.updateDeviceInfo(domain, deviceId, info);
  }

  private Single updateEsperInfo(String deviceId, EsperInfo info, String domain) {
    return api.updateEsperInfo(domain, deviceId, info);
  }

  private Single setDeviceFlag(String deviceId, boolean prod, String domain) {
    // ClientInfo.current() is read on each attempt, since this method runs every time the request
    // lambda is called.
    return api.setDeviceFlag(domain, deviceId, prod, ClientInfo.current());
  }

  private Single updateDeviceProperty(String deviceId, String dataJson, String domain) {
    return api.updateDeviceProperty(domain, deviceId, dataJson);
  }

  // Runs the request against a domain and retries with the next domain on failure.
  private Single withDomain(DomainRequest request) {
    // A fresh list per subscription, so each request starts again from the first domain. The same
    // list is shared by resolveDomain and tryDomain, across the retries of that subscription.
    return Single.defer(() -> {
      List<String> triedDomains = new ArrayList<>();
      // A retry resubscribes from resolveDomain, so pickDomain runs again with the grown list
      // before the next request.
      return resolveDomain(triedDomains)
        .flatMap(d -> tryDomain(triedDomains, request, (String) d))
        .retryWhen(e -> recoverDomainError((Flowable) e));
    });
  }

  private Single resolveDomain(List<String> triedDomains) {
    // pickDomain runs only when Single.fromCallable invokes the lambda. It reads triedDomains as it
    // stands at that moment.
    return Single.fromCallable(() -> pickDomain(triedDomains));
  }

  private Single sendRequest(String url, String reserved, String userId, String domain) {
    return api.sendRequest(domain, url, reserved, userId);
  }

  /**
   * Goes to the API without a domain and is not retried.
   */
  public Single fetchAssets(String deviceId) {
    return api.getAssets(deviceId);
  }

  public Single fetchPlaylists(String deviceId) {
    return api.getPlaylists(deviceId);
  }

  public Single fetchAssetData(String deviceId, String signature, String timestamp) {
    return api.getAssetData(deviceId, signature, timestamp);
  }

  public Single provisionDeviceWithDomain(String deviceId, ProvisioningCfg provisioningCfg) {
    return withDomain(d -> provisionDevice(deviceId, provisioningCfg, d));
  }

  public Single registerDevice(RegisterDevice device) {
    return api.registerDevice(device);
  }

  public Single updateDeviceNameWithDomain(String deviceId, String newName) {
    return withDomain(d -> updateDeviceName(deviceId, newName, d));
  }

  public Single fetchDeviceStatus(String deviceId, String field) {
    return api.getDeviceStatus(deviceId, field);
  }

  public Single fetchDeviceConfig(String url, String token) {
    return api.getDeviceConfig(url, token);
  }

  public Single fetchPlaylistWithDomain(String playlistId) {
    return withDomain(d -> fetchPlaylist(playlistId, d));
  }

  public Single updateFeatureWithDomain(String deviceId, UpdateDeviceFeature feature) {
    return withDomain(d -> updateDeviceFeature(deviceId, feature, d));
  }

  public Single updateInfoWithDomain(String deviceId, DeviceInfo info) {
    return withDomain(d -> updateDeviceInfo(deviceId, info, d));
  }

  public Single updateEsperWithDomain(String deviceId, EsperInfo info) {
    return withDomain(d -> updateEsperInfo(deviceId, info, d));
  }

  public Single setFlagWithDomain(String deviceId, boolean prod) {
    return withDomain(d -> setDeviceFlag(deviceId, prod, d));
  }

  public Single updatePropertyWithDomain(String deviceId, String dataJson) {
    return withDomain(d -> updateDeviceProperty(deviceId, dataJson, d));
  }

  public Single autoPair(AutoPairData autoPairData) {
    return api.autoPair(autoPairData);
  }

  public Single fetchRegistration(String registrationId) {
    return api.getRegistration(registrationId);
  }

  public Single sendRequestWithDomain(String url, String reserved, String userId) {
    return withDomain(d -> sendRequest(url, reserved, userId, d));
  }

  public Single fetchDomainList() {
    // The method reference fits DomainRequest because getDomainList takes the domain, so even the
    // domain list is fetched with failover.
    return withDomain(api::getDomainList);
  }

  public Single fetchDeviceWithDomain(String deviceId) {
    return withDomain(d -> fetchDevice(deviceId, d));
  }

  public Single fetchEsper(String esperId) {
    return api.getEsper(esperId);
  }

  public Single fetchProvisioning(String productSecret) {
    return api.getProvisioning(productSecret);
  }

  public Single fetchScheduleWithDomain(String deviceId) {
    return withDomain(d -> fetchSchedule(deviceId, d));
  }
}
