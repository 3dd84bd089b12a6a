/*
 * Reads a text asset into one String, and returns "" if the asset cannot be opened or read.
 */
package com.tt.appbrandhost.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetsIoUtil {

    public static String getFromAssets(Context context, String assetsPath) {
        StringBuilder Result = new StringBuilder("");
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(assetsPath));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            // readLine drops line terminators and nothing adds them back, so an asset with the
            // lines "a" and "b" comes back as "ab".
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
        } catch (Exception e) {
            return "";
        }
        return Result.toString();
    }
}
