// Stand-in for ru.noties.scrollable (ScrollableLayout), which no registry here serves; written from
// the calls of ShopContainer, CommunityContainer and FragmentPagerFragment. A fling that goes on
// past the layout's scroll range, to be handed to the content. The app's pages implement it;
// nothing here registers one.
package ru.noties.scrollable;

public interface OnFlingOverListener {
    void onFlingOver(int y, long duration);
}
