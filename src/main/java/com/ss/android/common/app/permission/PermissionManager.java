/*
 * Grants or queues runtime permission requests. requestPermissions finds which of the asked
 * permissions are not yet held. With none missing, the callback gets onPermissionsGranted at once;
 * otherwise a Pending entry with the full list is queued and the system is asked for only the
 * missing ones. notifyPermissionsChange, fed the system's answer, settles queued entries: one with
 * a refused permission is denied, one now fully held is granted, and the rest keep waiting. Both
 * paths share the pending list under its own lock.
 */
package com.ss.android.common.app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: a request whose permissions are all held is granted at once; otherwise the
 * system is asked, and the answer that the screen passes to {@link #notifyPermissionsChange} (the
 * app's base activity and fragment do) decides the callback.
 */
public class PermissionManager {

    /** Told of each refused permission, e.g. to point the user at the settings. */
    public interface Depend {
        void onDenied(Activity activity, String permission);
    }

    private static final PermissionManager INSTANCE = new PermissionManager();
    private static Depend depend;

    /**
     * One code for every request, so answers are matched to queued requests by permission name,
     * not by code.
     */
    private static final int REQUEST_CODE = 0x5e;

    private static final class Pending {
        /**
         * Holds every permission the caller asked for, not only those missing at the time; the
         * grant callback gets this list.
         */
        final String[] permissions;
        final PermissionCallback callback;

        Pending(String[] permissions, PermissionCallback callback) {
            this.permissions = permissions;
            this.callback = callback;
        }
    }

    private final List<Pending> pending = new ArrayList<>();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public static PermissionManager inst() {
        return INSTANCE;
    }

    public static void setDepend(Depend d) {
        depend = d;
    }

    public boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted.
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private String[] missing(Context context, String[] permissions) {
        List<String> out = new ArrayList<>();
        for (String p : permissions) {
            if (!hasPermission(context, p)) {
                out.add(p);
            }
        }
        return out.toArray(new String[0]);
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (activity == null || permissions == null) {
            return;
        }
        // Only these go to the system. For example, asking [CAMERA, RECORD_AUDIO] with CAMERA held
        // sends just [RECORD_AUDIO].
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) {
            if (callback != null) {
                callback.onPermissionsGranted(permissions);
            }
            return;
        }
        // notifyPermissionsChange settles only requests it finds in this list.
        synchronized (pending) {
            pending.add(new Pending(permissions, callback));
        }
        ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
    }

    public void requestPermissions(Fragment fragment, String[] permissions, PermissionCallback callback) {
        if (fragment != null) {
            // A fragment that is not attached gives a null activity, and then the call returns
            // with no callback.
            requestPermissions(fragment.getActivity(), permissions, callback);
        }
    }

    public void request(Activity activity, String[] permissions, PermissionCallback callback) {
        requestPermissions(activity, permissions, callback);
    }

    /**
     * The system's answer: each waiting request whose permissions are all held now is granted, one
     * with a refused permission is denied; others keep waiting.
     */
    public void notifyPermissionsChange(Activity activity, String[] permissions, int[] grantResults) {
        List<String> refused = new ArrayList<>();
        // Walks only as far as the shorter array; a null permissions array leaves nothing refused.
        for (int i = 0; permissions != null && i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        List<Pending> done = new ArrayList<>();
        List<List<String>> deniedOf = new ArrayList<>();
        synchronized (pending) {
            // Iterates a copy so entries can be removed from pending inside the loop.
            for (Pending p : new ArrayList<>(pending)) {
                List<String> denied = new ArrayList<>();
                for (String perm : p.permissions) {
                    if (refused.contains(perm)) {
                        denied.add(perm);
                    }
                }
                // Example: a request for [CAMERA, RECORD_AUDIO] with RECORD_AUDIO refused is
                // denied with [RECORD_AUDIO]. A request for [ACCESS_FINE_LOCATION] that is absent
                // from the answer and still not held stays queued.
                if (!denied.isEmpty() || missing(activity, p.permissions).length == 0) {
                    pending.remove(p);
                    done.add(p);
                    deniedOf.add(denied);
                }
            }
        }
        // Callbacks run after the lock is released, so they may start new requests. deniedOf lines
        // up with done by index.
        for (int i = 0; i < done.size(); i++) {
            Pending p = done.get(i);
            List<String> denied = deniedOf.get(i);
            // The depend hears each refused permission before the request's own callback.
            if (depend != null) {
                for (String perm : denied) {
                    depend.onDenied(activity, perm);
                }
            }
            if (p.callback == null) {
                continue;
            }
            if (denied.isEmpty()) {
                p.callback.onPermissionsGranted(p.permissions);
            } else {
                p.callback.onPermissionsDenied(denied.toArray(new String[0]));
            }
        }
    }
}
