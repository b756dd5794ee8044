package com.melrizo.player.vo;

/**
 * Request body of ApiService.provisionDevice.
 */
public class ProvisioningCfg {
}
