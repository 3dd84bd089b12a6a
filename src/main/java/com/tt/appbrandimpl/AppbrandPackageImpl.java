/*
 * Supplies the native modules that the mini-app runtime exposes. Each call builds a fresh list of
 * location, image choosing, image preview and video choosing modules, all bound to the given
 * context.
 */
package com.tt.appbrandimpl;

import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.AppbrandPackage;
import com.tt.appbrandhost.NativeModule;
import com.tt.appbrandimpl.image.ChooseImageModule;
import com.tt.appbrandimpl.image.PreviewImageModule;
import com.tt.appbrandimpl.location.GetLocationModule;
import com.tt.appbrandimpl.media.ChooseVideoModule;

import java.util.ArrayList;
import java.util.List;

final class AppbrandPackageImpl implements AppbrandPackage {
    @Override
    public List<NativeModule> createNativeModues(AppbrandContext ctx) {
        // Every call makes a new list and new module instances, so state held by a module, such as
        // a pending callback, is not shared between lists from separate calls.
        List<NativeModule> moduleList = new ArrayList<>();
        moduleList.add(new GetLocationModule(ctx));
        moduleList.add(new ChooseImageModule(ctx));
        moduleList.add(new PreviewImageModule(ctx));
        moduleList.add(new ChooseVideoModule(ctx));
        return moduleList;
    }
}
