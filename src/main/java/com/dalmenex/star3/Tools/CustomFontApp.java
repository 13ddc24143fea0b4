/*
 * An Application subclass that adds nothing, so it behaves exactly as the platform's base
 * Application.
 */
package com.dalmenex.star3.Tools;

import android.app.Application;

public class CustomFontApp extends Application {
}
