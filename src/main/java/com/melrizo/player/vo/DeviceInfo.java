package com.melrizo.player.vo;

/**
 * Request body of ApiService.updateDeviceInfo.
 */
public class DeviceInfo {
}
