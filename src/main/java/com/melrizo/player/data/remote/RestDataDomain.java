package com.melrizo.player.data.remote;

import android.text.TextUtils;

import com.melrizo.player.util.ClientInfo;
import com.melrizo.player.vo.AutoPairData;
import com.melrizo.player.vo.DeviceInfo;
import com.melrizo.player.vo.EsperInfo;
import com.melrizo.player.vo.ProvisioningCfg;
import com.melrizo.player.vo.RegisterDevice;
import com.melrizo.player.vo.UpdateDeviceFeature;

import h6.g;
import h6.r;
import h6.v;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

import service.ApiService;
import service.DomainPicker;

/**
 * Remote API wrapper. Methods named *WithDomain go through withDomain. The others call ApiService
 * with no domain argument.
 */
public class RestDataDomain {

  private final ApiService api;
  private final DomainPicker domainPicker;

  public RestDataDomain(ApiService api, DomainPicker domainPicker) {
    this.api = api;
    this.domainPicker = domainPicker;
  }

  private interface DomainRequest {
    r request(String domain);
  }

  /**
   * Thrown by pickDomain when the picker returns null or an empty string. handleDomainError tells
   * it apart from every other error.
   */
  private static class NextDomainInvalid extends RuntimeException {
  }

  /**
   * The domain is recorded before the request is built. A failed request therefore still counts as
   * tried when the next domain is picked.
   */
  private static v tryDomain(List<String> triedDomains, DomainRequest request, String domain) {
    triedDomains.add(domain);
    return request.request(domain);
  }

  /**
   * Only NextDomainInvalid is passed to g.k. Any other error maps to g.t(0).
   */
  private static Publisher handleDomainError(Throwable e) {
    if (e instanceof NextDomainInvalid) {
      return g.k(e);
    }
    return g.t(0);
  }

  private static Publisher recoverDomainError(g flowable) {
    return flowable.n(e -> handleDomainError((Throwable) e));
  }

  // Picks the first domain, or the next one after those already tried; fails when none is left.
  private String pickDomain(List<String> triedDomains) {
    String result;
    // An empty list means this is the first pick for the current withDomain call.
    if (triedDomains.isEmpty()) {
      result = domainPicker.firstDomain();
    } else {
      result = domainPicker.nextDomain(triedDomains);
    }
    if (TextUtils.isEmpty(result)) {
      throw new NextDomainInvalid();
    }
    return result;
  }

  private r fetchDevice(String deviceId, String domain) {
    return api.getDevice(domain, deviceId);
  }

  private r fetchSchedule(String deviceId, String domain) {
    return api.getSchedule(domain, deviceId);
  }

  private r provisionDevice(String deviceId, ProvisioningCfg provisioningCfg, String domain) {
    return api.provisionDevice(domain, deviceId, provisioningCfg);
  }

  private r updateDeviceName(String deviceId, String newName, String domain) {
    return api.updateDeviceName(domain, deviceId, newName);
  }

  private r fetchPlaylist(String playlistId, String domain) {
    return api.getPlaylist(domain, playlistId);
  }

  private r updateDeviceFeature(String deviceId, UpdateDeviceFeature feature, String domain) {
    return api.updateDeviceFeature(domain, deviceId, feature);
  }

  private r updateDeviceInfo(String deviceId, DeviceInfo info, String domain) {
    return api.updateDeviceInfo(domain, deviceId, info);
  }

  private r updateEsperInfo(String deviceId, EsperInfo info, String domain) {
    return api.updateEsperInfo(domain, deviceId, info);
  }

  private r setDeviceFlag(String deviceId, boolean prod, String domain) {
    return api.setDeviceFlag(domain, deviceId, prod, ClientInfo.current());
  }

  private r updateDeviceProperty(String deviceId, String dataJson, String domain) {
    return api.updateDeviceProperty(domain, deviceId, dataJson);
  }

  // Runs the request against a domain and retries with the next domain on failure.
  private r withDomain(DomainRequest request) {
    // A fresh list per call, so each request starts again from the first domain. The same list is
    // shared by resolveDomain and tryDomain.
    List<String> triedDomains = new ArrayList<>();
    return resolveDomain(triedDomains)
      .q(d -> tryDomain(triedDomains, request, (String) d))
      .z(e -> recoverDomainError((g) e));
  }

  private r resolveDomain(List<String> triedDomains) {
    // pickDomain runs only when r.r invokes the lambda. It reads triedDomains as it stands at that
    // moment.
    return r.r(() -> pickDomain(triedDomains));
  }

  private r requestWithDomain(String url, String reserved, String userId, String domain) {
    return api.sendRequest(domain, url, reserved, userId);
  }

  public r fetchAssets(String deviceId) {
    return api.getAssets(deviceId);
  }

  public r fetchPlaylists(String deviceId) {
    return api.getPlaylists(deviceId);
  }

  public r fetchAssetData(String deviceId, String signature, String timestamp) {
    return api.getAssetData(deviceId, signature, timestamp);
  }

  public r provisionDeviceWithDomain(String deviceId, ProvisioningCfg provisioningCfg) {
    return withDomain(d -> provisionDevice(deviceId, provisioningCfg, d));
  }

  public r registerDevice(RegisterDevice device) {
    return api.registerDevice(device);
  }

  public r updateDeviceNameWithDomain(String deviceId, String newName) {
    return withDomain(d -> updateDeviceName(deviceId, newName, d));
  }

  public r fetchDeviceStatus(String deviceId, String field) {
    return api.getDeviceStatus(deviceId, field);
  }

  public r fetchDeviceConfig(String url, String token) {
    return api.getDeviceConfig(url, token);
  }

  public r fetchPlaylistWithDomain(String playlistId) {
    return withDomain(d -> fetchPlaylist(playlistId, d));
  }

  public r updateFeatureWithDomain(String deviceId, UpdateDeviceFeature feature) {
    return withDomain(d -> updateDeviceFeature(deviceId, feature, d));
  }

  public r updateInfoWithDomain(String deviceId, DeviceInfo info) {
    return withDomain(d -> updateDeviceInfo(deviceId, info, d));
  }

  public r updateEsperWithDomain(String deviceId, EsperInfo info) {
    return withDomain(d -> updateEsperInfo(deviceId, info, d));
  }

  public r setFlagWithDomain(String deviceId, boolean prod) {
    return withDomain(d -> setDeviceFlag(deviceId, prod, d));
  }

  public r updatePropertyWithDomain(String deviceId, String dataJson) {
    return withDomain(d -> updateDeviceProperty(deviceId, dataJson, d));
  }

  public r autoPair(AutoPairData autoPairData) {
    return api.autoPair(autoPairData);
  }

  public r fetchRegistration(String registrationId) {
    return api.getRegistration(registrationId);
  }

  public r requestWithDomainTriple(String url, String reserved, String userId) {
    return withDomain(d -> requestWithDomain(url, reserved, userId, d));
  }

  /**
   * getDomainList takes the domain as its only argument, so the method reference fits
   * DomainRequest.
   */
  public r fetchDomainList() {
    return withDomain(api::getDomainList);
  }

  public r fetchDeviceWithDomain(String deviceId) {
    return withDomain(d -> fetchDevice(deviceId, d));
  }

  public r fetchEsper(String esperId) {
    return api.getEsper(esperId);
  }

  public r fetchProvisioning(String productSecret) {
    return api.getProvisioning(productSecret);
  }

  public r fetchScheduleWithDomain(String deviceId) {
    return withDomain(d -> fetchSchedule(deviceId, d));
  }
}
