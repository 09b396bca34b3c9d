/*
 * Checks a comment against the string array filterlist and reports the first entry it contains.
 */
package com.taldadex.durian.Popup;

import android.content.Context;

import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;

import java.util.HashMap;

public class FilterUtil {
    private Context mContext = null;

    public FilterUtil(Context context){
        mContext = context;
    }

    /**
     * Returns status "1" plus the keyword for the first list entry that is a case-sensitive
     * substring of the comment once Unicode separators are removed, and otherwise only status "0".
     * For example, "a b c" contains the entry "bc".
     */
    public HashMap<String, String> FilterStr(String comment){
        HashMap<String, String> ret = new HashMap<>();
        ret.put("status", "0");

        String mainData [] = mContext.getResources().getStringArray(R.array.filterlist);

        for(int idx = 0; idx < mainData.length; idx++){
            comment = comment.replaceAll("\\p{Z}","");
            MMUtil.e_log("FilterStr :: "+comment);

            if(comment.contains(mainData[idx])){
                ret.put("status", "1");
                ret.put("keyword", mainData[idx]);
                break;
            }
        }

        return ret;
    }

}
