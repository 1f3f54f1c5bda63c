/*
 * Constant ids for the SDKs; Ranger and Turbo pass theirs to init.
 */
package com.gallavik;

public class Config {
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String RANGER_APP_ID = "YOUR_RANGER_APP_ID";
    public static final String TURBO_APP_ID = "YOUR_TURBO_APP_ID";
}
