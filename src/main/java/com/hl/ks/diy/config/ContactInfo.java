package com.hl.ks.diy.config;

/**
 * Contact settings shown on the About us screen.
 */
public final class ContactInfo {
    /** The customer service QQ number; set it to the service's own. */
    public static final String serviceQq = "123456";
}
