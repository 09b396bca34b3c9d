// Stand-in for ru.noties.scrollable (ScrollableLayout), which no registry here serves; written from
// the calls of ShopContainer, CommunityContainer and FragmentPagerFragment. Tells the layout
// whether its content can still scroll (direction < 0: up, > 0: down).
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
