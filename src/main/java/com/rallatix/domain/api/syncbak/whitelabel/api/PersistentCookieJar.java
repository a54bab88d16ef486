/*
 * Cookie store for OkHttp that keeps one cookie list per host in memory and mirrors the whole map
 * to a JSON file in a given directory. The constructor requires the directory to exist and loads
 * any earlier file, dropping session cookies. Each response's cookies replace that host's list and
 * trigger a full rewrite of the file. Requests get the host's unexpired cookies.
 */
package com.rallatix.domain.api.syncbak.whitelabel.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar{
    private final Gson gson;
    private  final File cookieFile;
    /**
     * Keyed by exact host name, so a cookie stored for one host is never sent to a subdomain or
     * parent domain.
     */
    protected HashMap<String, List<Cookie>> persistedCookies;

    private static final String COOKIE_FILE_NAME = "sb_wl_cookies";

    public PersistentCookieJar(String cacheDirectory){
        gson = new Gson();
        persistedCookies = new HashMap<String, List<Cookie>>();

        File dir = new File(cacheDirectory);
        // A missing directory fails construction rather than being created.
        if(!dir.exists()){
            throw new RuntimeException("Directory doesn't exist");
        }

        cookieFile = new File(cacheDirectory + File.separator + COOKIE_FILE_NAME);
        if(cookieFile.exists())
        {
            persistedCookies = attemptToLoadCookiesFromDisk(cookieFile, gson);
        }
    }

        /**
         * Static synchronized, so it locks on the class rather than the instance. Any error, such
         * as an unreadable or malformed file, yields an empty map, and a file holding JSON null
         * also becomes an empty map.
         */
        private static synchronized HashMap<String, List<Cookie>> attemptToLoadCookiesFromDisk(File cookieFile, Gson gson){
        JsonReader reader = null;
        HashMap<String, List<Cookie>> currentCookies = null;
        try{
            FileReader fileReader = new FileReader(cookieFile);
            reader = new JsonReader(fileReader);

            Type cookieMapType = new TypeToken<HashMap<String, List<Cookie>>>(){}
                .getType();
            currentCookies = gson.fromJson(reader, cookieMapType);
            if (currentCookies == null) {
                currentCookies = new HashMap<String, List<Cookie>>();
            }
            // Session (non-persistent) cookies are removed so they do not outlive the process;
            // null host lists are skipped.
            for (List<Cookie> hostCookies : currentCookies.values()) {
                if (hostCookies == null) continue;
                Iterator<Cookie> it = hostCookies.iterator();
                while (it.hasNext()) {
                    if (!it.next().persistent()) it.remove();
                }
            }
            reader.close();
            return currentCookies;
        } catch(Exception ex){
            //we didn't fail, we just didn't load anything
        } finally{
            try{reader.close();} catch(Exception ex){/** do nothing **/}
        }

        return new HashMap<String, List<Cookie>>();
    }

    /**
     * Overwrites the file with the full map each time and returns false on any error;
     * saveFromResponse ignores the result, so after a failed write only the in-memory map holds
     * the update.
     */
    private static synchronized boolean attemptToWriteCookiesToDisk(File cookieFile, Gson gson, HashMap<String, List<Cookie>> cookies){
        FileWriter writer = null;
        try {
            writer = new FileWriter(cookieFile, false);
            gson.toJson(cookies, writer);
            writer.close();
            return true;
        }
        catch (Exception ex)
        {
            //failed to write the file
        }
        finally
        {
            try { writer.close(); } catch (Exception ex) { /** do nothing **/ }
        }
        return false;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Replaces the host's list with this response's cookies, so cookies stored earlier for the
        // host but absent here are no longer kept; session cookies are written too but dropped on
        // the next load.
        persistedCookies.put(url.host(), cookies);
        attemptToWriteCookiesToDisk(cookieFile, gson, persistedCookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie>cookies = persistedCookies.get(url.host());
        List<Cookie> validCookies = new ArrayList<Cookie>();
        if (cookies != null) {
            // Expired cookies are filtered per request but stay in the map and the file.
            long now = System.currentTimeMillis();
            for (Cookie cookie : cookies) {
                if (cookie.expiresAt() > now) validCookies.add(cookie);
            }
        }
        return validCookies;
    }

}
