package com.pelbebex.gtmaster.api;

import com.pelbebex.gtmaster.application.GTApplication;

import java.io.File;

/**
 * Download folders under the app's files dir, and the switch for the test-account login.
 */
public class StorageConfig {

    /**
     * Downloaded course audio.
     */
    public static final String courseDir = new File(GTApplication.getInstance().getFilesDir(), "course").getPath();

    /**
     * Downloaded chat-show (interview) audio.
     */
    public static final String chatShowDir = new File(GTApplication.getInstance().getFilesDir(), "chatshow").getPath();

    /**
     * On: the fixed test account opens SwitchDomainActivity, and the user id follows the nickname
     * in the user center.
     */
    public static final boolean remoteConfigEnabled = true;
}
