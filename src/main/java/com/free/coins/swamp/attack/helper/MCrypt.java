/*
 * A null argument comes back as null, and no string is ever rejected or altered.
 */
package com.free.coins.swamp.attack.helper;

/**
 * Placeholder for the decoder of GLOBAL's hidden strings. Those values are not decoded here:
 * decrypt hands its argument back as it is.
 */
public class MCrypt {
    public String decrypt(String s) {
        return s;
    }
}
