/*
 * Lazily created singleton holder with two length constants and an initialized flag.
 */
package com.drarelor.android.kit.account;

public class SessionHolder {
    private static SessionHolder instance;
    private static final int prefixLength = 3;
    private static final int phoneLength = 11;

    private boolean initialized;

    private SessionHolder(){
    }

    /**
     * Creates the instance on the first call, checking again inside a lock on
     * UserAccountManager.class before constructing it.
     */
    public static SessionHolder getInstance(){
        if(instance==null){
            synchronized(UserAccountManager.class){
                if(instance==null){
                    instance = new SessionHolder();
                }
            }
        }
        return instance;
    }
}
