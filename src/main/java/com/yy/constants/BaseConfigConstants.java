package com.yy.constants;

import com.app.api.InterfaceUrlConstants;
import com.app.constants.ConfigConstants;

/**
 * The interface address that RequestManager puts before relative paths: the app's host and suffix.
 */
public class BaseConfigConstants {
    /**
     * Copied from the app's constants when this class loads. They are not final, so they can be
     * reassigned at run time.
     */
    public static String INTERFACE_URL_HOST = ConfigConstants.URL_HOST;

    public static String INTERFACE_URL_SUFFIX = InterfaceUrlConstants.URL_SUFFIX;
}
