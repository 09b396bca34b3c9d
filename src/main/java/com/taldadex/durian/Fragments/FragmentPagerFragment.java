/*
 * Abstract base for pager fragments that answer vertical-scroll checks and fling-over callbacks.
 */
package com.taldadex.durian.Fragments;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;

public abstract class FragmentPagerFragment extends GenericFragment implements CanScrollVerticallyDelegate, OnFlingOverListener
{

}
