// Stand-in for ru.noties.scrollable (ScrollableLayout), which no registry here serves; written from
// the calls of ShopContainer, CommunityContainer and FragmentPagerFragment. Where the layout
// settles when a drag ends between its ends: at the nearer end, so the header is shown whole or
// hidden whole.
package ru.noties.scrollable;

public class DefaultCloseUpAlgorithm {

    public int getIdleFinalY(int y, int maxY) {
        return y * 2 < maxY ? 0 : maxY;
    }
}
