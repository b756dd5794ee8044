package com.melrizo.player.vo;

/**
 * Request body of ApiService.updateDeviceFeature.
 */
public class UpdateDeviceFeature {
}
