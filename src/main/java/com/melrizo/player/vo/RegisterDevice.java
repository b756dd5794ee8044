package com.melrizo.player.vo;

/**
 * Request body of ApiService.registerDevice.
 */
public class RegisterDevice {
}
