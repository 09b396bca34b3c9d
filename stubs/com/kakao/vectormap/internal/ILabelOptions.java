// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. The label settings that LabelOptions writes and reads.
package com.kakao.vectormap.internal;

public abstract class ILabelOptions {
    protected String labelId = "";
    protected long rank = 0;
    protected boolean visible = true;
    protected String[] texts = null;
}
