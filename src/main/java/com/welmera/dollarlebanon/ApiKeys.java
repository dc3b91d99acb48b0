package com.welmera.dollarlebanon;

/**
 * The key the PHP endpoints take (the same value as M.apiKey()).
 */
public final class ApiKeys {

    public static String key() {
        return M.apiKey();
    }
}
