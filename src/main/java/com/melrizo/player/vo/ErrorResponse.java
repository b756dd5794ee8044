/*
 * Carries only the server's message string, as a public field.
 */
package com.melrizo.player.vo;

/**
 * Body of a 403 answer from the server.
 */
public class ErrorResponse {
    public String message;
}
