// Stands in for the GIF image library's listener of a splash GIF: told when it is shown (a) or has failed (b).
package pl.droidsonroids.gif;

public interface h {
    void a();

    void b();
}
