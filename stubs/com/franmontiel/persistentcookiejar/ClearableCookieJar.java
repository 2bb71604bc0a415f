/* Stand-in for PersistentCookieJar (not served): an okhttp3 CookieJar that can be cleared. */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    /** Forgets the session (non-persistent) cookies, keeping the persisted ones. */
    void clearSession();

    /** Forgets every cookie, in memory and persisted. */
    void clear();
}
