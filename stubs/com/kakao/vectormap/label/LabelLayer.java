// Stand-in for the Kakao map SDK (com.kakao.vectormap), which no registry here serves and whose
// renderer and map server can't be had; written from the calls of the six map files of the first
// commit and of AboutUsViewFragment. AboutUsViewFragment only declares a field of this type and
// never uses it; nothing is called on it.
package com.kakao.vectormap.label;

public class LabelLayer {
}
