/*
 * Reports whether an array holds an element equal to a value, testing each element's equals; null
 * or empty arrays give false.
 */
package com.cylarex.sdk.utils;

public class Arrays {
    public static boolean contain(Object[] arrays, Object value) {
        if (arrays == null || arrays.length == 0) {
            return false;
        }
        for(Object v : arrays) {
            if(v.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
