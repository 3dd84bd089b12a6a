/*
 * Callback handed the full list of folders in one call.
 */
package com.tt.appbrand.chooser.data;

import com.tt.appbrand.chooser.entity.Folder;

import java.util.ArrayList;

public interface DataCallback {
public void onData(ArrayList<Folder> folders) ;
}
