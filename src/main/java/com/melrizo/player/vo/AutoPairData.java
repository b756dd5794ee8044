package com.melrizo.player.vo;

/**
 * Request body of the server call that takes a AutoPairData.
 */
public class AutoPairData {
}
