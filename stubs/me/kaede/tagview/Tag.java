// Stand-in for TagView (me.kaede.tagview), which no registry here serves: one tag, with the text
// and look the caller sets on it. Written from FilterBrandDialog's use.
package me.kaede.tagview;

import android.graphics.Color;

public class Tag {
    public String text;
    public int tagTextColor = Color.WHITE;
    public float tagTextSize = 14f;
    public int layoutColor = Color.rgb(0x75, 0x75, 0x75);
    public int layoutColorPress = Color.rgb(0x42, 0x42, 0x42);
    public float radius = 0f;
    public float layoutBorderSize = 0f;
    public boolean isDeletable = false;

    public Tag(String text) {
        this.text = text;
    }
}
