/*
 * Both entry points end in startActivity, which turns a missing or forbidden target into false
 * instead of an exception.
 */
package com.bravora.commonutils.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Starting other apps' screens without failing when none can take the intent.
 */
public class IntentUtils {

    /**
     * Starts the intent; false when no app takes it.
     */
    public static boolean startActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context without the new-task flag throws, so
        // the flag is added here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /**
     * Offers an image file to the apps that share images.
     */
    public static boolean shareImage(Context context, File file, String title, boolean grantRead) {
        // The authority has to match a FileProvider declared as the package name +
        // ".fileProvider"; a file outside its configured paths makes getUriForFile throw.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (grantRead) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // True means only that the chooser opened, not that the user shared anything.
        return startActivity(context, Intent.createChooser(intent, title));
    }
}
