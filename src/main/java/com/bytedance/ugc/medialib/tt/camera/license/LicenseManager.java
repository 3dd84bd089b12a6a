/*
 * Makes sure a license file exists at getLicensePath and refreshes it from the network. When the
 * file exists, checkLicense goes straight to downloadLicense. Otherwise a LocalLicenseTask copies
 * the bundled raw resource on TaskExecutor, and handleMsg calls downloadLicense once the result
 * tagged 117 arrives. downloadLicense submits a RemoteLicenseTask tagged 115, or reports status 11
 * when no network is available. handleMsg writes a non-empty downloaded string over the file,
 * reports status 22 and passes the text to onLicenseLoaded.
 */
package com.bytedance.ugc.medialib.tt.camera.license;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.MessageHandler;
import com.bytedance.ugc.medialib.tt.MedialibResources;
import com.bytedance.ugc.medialib.tt.helper.FileUtils2;
import com.bytedance.ugc.medialib.tt.helper.TaskExecutor;
import com.bytedance.ugc.medialib.tt.helper.UgcMediaConfig;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LicenseManager implements MessageHandler.Callback{
    public static String[] LICENSE_NAMES = new String[]{
            "SenseME.lic"
    };

    private static LicenseManager instance;
    Context context;
    /**
     * Static, and replaced by every constructor call; results of tasks submitted with it are
     * handled by handleMsg.
     */
    private static MessageHandler handler;

    private LicenseManager(Context context) {
        handler = new MessageHandler(this);
        this.context = context;
    }

    public static LicenseManager getInstance(Context context) {
        return instance == null ? new LicenseManager(context) : instance;
    }

    /**
     * Only the first name in LICENSE_NAMES is used.
     */
    public static String getLicensePath() {
        return UgcMediaConfig.newsArticleDir + LICENSE_NAMES[0];
    }

    static void copyLicenseFromRaw(Context context, String licensePath) {
        InputStream ins = context.getResources().openRawResource(MedialibResources.RawResources.license);  // licence文件保存在res/raw/文件夹下
        FileOutputStream fos = null;  // 定义支持输出
        try {
            fos = new FileOutputStream(licensePath);  // 指定要输出的文件
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            // read returns -1 at end of stream, which ends the loop. An IOException is logged, and
            // both streams are still closed in finally.
            while ((byteCount = ins.read(buffer)) > 0) {
                fos.write(buffer, 0, byteCount); // 写入到要输出的文件中
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();  // 关闭输出
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void checkLicense() {
        if (FileUtils2.isFileExists(getLicensePath()) ) {
            downloadLicense();
        } else {
            TaskExecutor.getInstance()
                    .submit(handler, new LocalLicenseTask(this), 117);
        }
    }

    public void downloadLicense() {
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            TaskExecutor.getInstance()
                    .submit(handler, new RemoteLicenseTask(this), 115);
        }
        else {
            LicenseReporter.getInstance().reportStatus(11);
        }

    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case 115:
                String str;
                try {
                    str = (String)msg.obj;

                    // A null or empty result, such as the null RemoteLicenseTask returns on an MD5
                    // mismatch, leaves the existing file untouched and reports nothing.
                    if (!TextUtils.isEmpty(str)) {
                        FileUtils2.writeStringToFile(getLicensePath(), str, false);
                        LicenseReporter.getInstance().reportStatus(22);
                        LicenseReporter.getInstance().onLicenseLoaded(str);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 117:
                // The local copy has finished, so the remote refresh follows it.
                downloadLicense();
                break;
        }
    }

}
