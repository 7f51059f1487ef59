// Stand-in for byc.imagewatcher.ImgShowChangeListener (ImageWatcher picture viewer): told when the viewer opens and closes.
package byc.imagewatcher;

public interface ImgShowChangeListener {
    void onShow();

    void onHide();
}
