package com.melrizo.player.vo;

/**
 * Request body of ApiService.updateEsperInfo.
 */
public class EsperInfo {
}
