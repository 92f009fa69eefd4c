/*
 * Stand-in for the splash ad SDK's error type (com.advert.sdk.splash): the placeholder ad never fails,
 * and no caller reads a member.
 */
package com.advert.sdk.splash;

public class AdError {
}
