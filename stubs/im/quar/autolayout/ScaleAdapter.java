// Stands in for the autolayout library's ScaleAdapter: lets the app adjust the layout scale for its screen.
package im.quar.autolayout;

public interface ScaleAdapter {
    float adapt(float initScale, int screenWidth, int screenHeight);
}
