// Stand-in for rvbannerlib (liang.lollipop.rvbannerlib), which no registry here serves: told each
// time another page of the banner becomes the selected one. Written from the use in
// InnerViewHeaderType5 and InnerViewHeaderType6.
package liang.lollipop.rvbannerlib.banner;

public interface OnSelectedListener {
    void onSelected(int position, ScrollState state);
}
