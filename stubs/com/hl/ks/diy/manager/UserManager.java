/*
 * Stand-in for the user's purchase state: no purchase service is part of this build, so the user
 * is not VIP. Only a test's own call to setVip changes that.
 */
package com.hl.ks.diy.manager;

public final class UserManager {
    private static final UserManager instance = new UserManager();
    private boolean vip;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
