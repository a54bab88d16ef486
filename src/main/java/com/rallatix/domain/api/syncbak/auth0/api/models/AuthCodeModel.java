package com.rallatix.domain.api.syncbak.auth0.api.models;

/**
 * The response of POST oauth/device/code. Nothing reads its fields, so Gson fills none.
 */
public class AuthCodeModel {
}
