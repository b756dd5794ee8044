package com.melrizo.player.vo;

/**
 * Request body of ApiService.autoPair.
 */
public class AutoPairData {
}
