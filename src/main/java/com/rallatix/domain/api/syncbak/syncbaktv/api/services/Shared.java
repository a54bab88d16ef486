package com.rallatix.domain.api.syncbak.syncbaktv.api.services;

import com.rallatix.domain.api.syncbak.syncbaktv.api.Environment;
import com.rallatix.domain.api.syncbak.syncbaktv.api.InMemoryCookieJar;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * A class containing data and utilities shared between services. The data
 * and utilities for this class is static.
 */
public final class Shared {

  // Private constructor prevents instantiation
  private Shared() {}

  /**
   * Defaults to Prod.
   */
  private static Environment executingEnvironment = Environment.Prod;
  public static Environment getEnvironment() {
    return executingEnvironment;
  }

  public static void setEnvironment(Environment environment) {
    // A null value is ignored and the current environment is kept.
    if(environment != null) {
      executingEnvironment = environment;
    }
  }

  private static CookieJar cookieJar;
  private static OkHttpClient client;

  public static synchronized void 
    setSharedCookieJar(CookieJar newCookieJar) 
  {
    cookieJar = newCookieJar;
  }

  public static synchronized CookieJar getSharedCookieJar() {
    // Created lazily under the class lock, so concurrent callers get the same jar. Setting null
    // makes the next call create a new in-memory jar.
    if(cookieJar == null) {
      // default: persist cookies to memory only
      cookieJar = new InMemoryCookieJar();
    }
    return cookieJar;
  }
}
