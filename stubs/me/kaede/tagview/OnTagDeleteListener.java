// Stand-in for TagView (me.kaede.tagview), which no registry here serves: told when the user
// deletes a tag, with the position it had. Written from FilterBrandDialog's use.
package me.kaede.tagview;

public interface OnTagDeleteListener {
    void onTagDeleted(int position, Tag tag);
}
