// Stand-in for ru.noties.scrollable (ScrollableLayout), which no registry here serves; written from
// the calls of ShopContainer, CommunityContainer and FragmentPagerFragment. Told each time the
// layout's scroll changes, with the scroll before and the largest scroll.
package ru.noties.scrollable;

public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}
