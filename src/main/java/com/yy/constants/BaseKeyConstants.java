package com.yy.constants;

/**
 * Base of the app's KeyConstants. The app's keys are all declared there.
 */
public class BaseKeyConstants {
}
