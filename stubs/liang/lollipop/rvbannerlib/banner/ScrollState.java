// Stand-in for rvbannerlib (liang.lollipop.rvbannerlib), which no registry here serves: how the
// banner is moving when a page becomes the selected one. Written from the use in
// InnerViewHeaderType5 and InnerViewHeaderType6.
package liang.lollipop.rvbannerlib.banner;

public enum ScrollState {
    /** The banner came to rest on the page after a drag or an automatic move. */
    IDLE,
    /** The page was shown at once, with no scrolling. */
    JUMP
}
