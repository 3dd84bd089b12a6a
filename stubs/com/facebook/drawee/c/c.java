// Stands in for the image library's settable drawee hierarchy under the short names the app's
// listeners implement: a() top-level drawable, a(float,boolean) progress, a(Drawable) controller
// overlay, a(Drawable,float,boolean) image, a(Throwable) failure, b() reset, b(Throwable) retry.
package com.facebook.drawee.c;

import android.graphics.drawable.Drawable;

public interface c {
    Drawable a();

    void a(float progress, boolean immediate);

    void a(Drawable overlay);

    void a(Drawable drawable, float progress, boolean immediate);

    void a(Throwable throwable);

    void b();

    void b(Throwable throwable);
}
