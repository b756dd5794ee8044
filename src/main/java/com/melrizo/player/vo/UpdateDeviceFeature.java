package com.melrizo.player.vo;

/**
 * Request body of the server call that takes a UpdateDeviceFeature.
 */
public class UpdateDeviceFeature {
}
