/*
 * Uploads the phone's contacts, as name/number pairs, to the friend service on a background
 * executor. The toast, bus event and callback that report the result run on the main thread. A
 * successful upload stores a hash of the uploaded JSON, and uploadContactsIfChanged uses it to
 * upload again only after a prior success and only when the contacts differ. RetrofitUtils' call
 * counter is raised before each upload and lowered once the main-thread reporting ends. The upload
 * prompt simply starts an upload with a toast.
 */
package com.ss.android.account.avatar;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.account.bus.event.QueryContactEvent;
import com.ss.android.messagebus.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the names and numbers of the phone's contacts and uploads them, so the server can tell
 * which contacts use the app (friends to add) and which do not (people to invite). Every upload
 * ends with a QueryContactEvent on the message bus and, when given, the callback, both on the
 * main thread.
 */
public class ContactsHelper {
    private static final String UPLOAD_URL = "https://api.service.example/zhenzhen/friend/contact_upload/";
    /**
     * The stored hash doubles as the marker of a past successful upload.
     */
    private static final String PREFS = "has_upload_contacts";
    private static final String KEY_HASH = "contacts_hash";

    public interface UploadCallback {
        void onResult(boolean success, int count);
    }

    public static void uploadContacts(Context context, boolean showToast) {
        uploadContacts(context, showToast, null);
    }

    /**
     * callStarted here is matched by callEnded in the main-thread finally block, so the counter is
     * balanced even if the toast, bus or callback throws.
     */
    public static void uploadContacts(Context context, final boolean showToast, final UploadCallback callback) {
        // The background task keeps only the application context, not a possibly short-lived
        // activity.
        final Context app = context.getApplicationContext();
        RetrofitUtils.callStarted();
        RetrofitUtils.executor().execute(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                int count = 0;
                // Any exception becomes a failure: missing permission, network error, or a
                // non-JSON reply. count keeps whatever was read before the failure.
                try {
                    JSONArray contacts = readContacts(app);
                    // Counts phone rows, not people: a contact with two numbers counts twice.
                    count = contacts.length();
                    Map<String, String> params = new HashMap<>();
                    params.put("contacts", contacts.toString());
                    JSONObject reply = new JSONObject(NetworkUtils.executePost(-1, UPLOAD_URL, params));
                    // A reply without err_no reads as -1, so it counts as a failure.
                    success = reply.optInt("err_no", -1) == 0;
                    if (success) {
                        // Saved only on success. The value is String.hashCode of the JSON text, so
                        // a change of name, number or row order almost always changes it.
                        prefs(app).edit().putString(KEY_HASH, String.valueOf(contacts.toString().hashCode())).apply();
                    }
                } catch (Exception e) {
                    success = false;
                }
                final boolean ok = success;
                final int n = count;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (showToast) {
                                Toast.makeText(app, ok ? "通讯录上传成功" : "通讯录上传失败", Toast.LENGTH_SHORT).show();
                            }
                            EventBus.post(new QueryContactEvent(ok));
                            if (callback != null) {
                                callback.onResult(ok, n);
                            }
                        } finally {
                            RetrofitUtils.callEnded();
                        }
                    }
                });
            }
        });
    }

    /**
     * Uploads again only when the contacts may be read and differ from those last uploaded.
     */
    public static void uploadContactsIfChanged(Context context, final boolean showToast) {
        final Context app = context.getApplicationContext();
        // Without the permission, or without a previous successful upload, nothing is sent. This
        // path therefore never makes a first upload.
        if (!canRead(app) || TextUtils.isEmpty(prefs(app).getString(KEY_HASH, null))) {
            return;
        }
        RetrofitUtils.executor().execute(new Runnable() {
            @Override
            public void run() {
                // The RuntimeException catch covers a SecurityException from the provider and the
                // IllegalStateException that readContacts throws.
                try {
                    String hash = String.valueOf(readContacts(app).toString().hashCode());
                    if (!hash.equals(prefs(app).getString(KEY_HASH, null))) {
                        uploadContacts(app, showToast, null);
                    }
                } catch (RuntimeException ignored) {
                    // contacts not readable now: try on the next start
                }
            }
        });
    }

    /**
     * Asks whether to upload the contacts; yes uploads them.
     */
    public static void showUploadDialog(final Activity activity) {
        // The negative button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage("上传通讯录，找到更多好友")
                .setPositiveButton("上传", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        uploadContacts(activity, true);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static boolean canRead(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Every phone number with its contact's name: [{"name":..., "phone":...}]. Without the
     * permission the provider throws and the upload fails.
     */
    static JSONArray readContacts(Context context) {
        JSONArray result = new JSONArray();
        // Each row of the phone table is one number, with the display name of its contact.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor gives an empty array, which uploadContacts still sends, with a count of 0.
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                // Rows without a number are skipped, so their names are never sent.
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                JSONObject contact = new JSONObject();
                contact.put("name", cursor.getString(0));
                // Keeps only digits and '+'. For example, "+1 (555) 010-0000" becomes
                // "+15550100000".
                contact.put("phone", number.replaceAll("[^0-9+]", ""));
                result.put(contact);
            }
        } catch (org.json.JSONException e) {
            // Wrapped as unchecked so callers can treat it like the provider's own runtime
            // failures.
            throw new IllegalStateException(e);
        } finally {
            // Closed on every path, including the exception path.
            cursor.close();
        }
        return result;
    }
}
