/*
 * Describes one image either by a server path with order, size and posted date, or by a content
 * Uri with order; every form also has an id. The three constructors fill different subsets of the
 * fields and set the rest to null or zero.
 */
package com.taldadex.durian.Activities.IntentData;

import android.net.Uri;

import java.io.Serializable;
import java.util.Date;

//이미지 데이터
public class ImageIntentData implements Serializable {
    private String _id;
    public String getId() {
        return _id;
    }

    private String _path;
    public String getPath() {
        return _path;
    }

    private int _order;
    public int getOrder() {
        return _order;
    }

    private double _size;
    public double getSize() {
        return _size;
    }

    private Date _reg_date;
    public Date getPostedDate() {
        return _reg_date;
    }

    /**
     * Stored as a String because android.net.Uri is not Serializable. getUri parses a fresh Uri on
     * each call, and the two path-based constructors leave this field null.
     */
    private String _uri;
    public Uri getUri() {
        return Uri.parse(_uri);
    }

    public ImageIntentData(String __id, String __path, int __order, double __size, Date __reg_date) {
        _id = __id;
        _path = __path;
        _order = __order;
        _size = __size;
        _reg_date = __reg_date;
        _uri = null;
    }

    public ImageIntentData(String __id, Uri __uri, int __order) {
        _id = __id;
        _path = null;
        _order = __order;
        _size = 0.0;
        _reg_date = null;
        // Calling toString on a null __uri throws a NullPointerException.
        _uri = __uri.toString();
    }

    public ImageIntentData(String __id, String __path, double __size) {
        _id = __id;
        _path = __path;
        _order = 0;
        _size = __size;
        _reg_date = null;
        _uri = null;
    }
}
