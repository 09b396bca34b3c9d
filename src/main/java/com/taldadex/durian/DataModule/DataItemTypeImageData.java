/*
 * Describes one stored image, with id, path, order, size and date, and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the five fields in a fixed order and
 * the protected Parcel constructor, reached through CREATOR, reads them back in the same order.
 * The two public constructors build instances directly, the shorter one with only id and path.
 */
package com.taldadex.durian.DataModule;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class DataItemTypeImageData implements Parcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel one at a time or to allocate
     * typed arrays of them.
     */
    public static final Parcelable.Creator<DataItemTypeImageData> CREATOR
            = new Parcelable.Creator<DataItemTypeImageData>() {

        @Override
        public DataItemTypeImageData createFromParcel(Parcel in) {
            return new DataItemTypeImageData(in);
        }

        @Override
        public DataItemTypeImageData[] newArray(int size) {
            return new DataItemTypeImageData[size];
        }
    };

    private String _id;
    private String path;
    private int order;
    private double size;
    private Date reg_date;

    /**
     * Sets every field from its arguments, with no checks on the values.
     */
    public DataItemTypeImageData(String _id, String path, int order, double size, Date reg_date) {
        this._id = _id;
        this.path = path;
        this.order = order;
        this.size = size;
        this.reg_date = reg_date;
    }

    /**
     * Fills only id and path; order and size become 0 and reg_date becomes null.
     */
    public DataItemTypeImageData(String _id, String path) {
        this._id = _id;
        this.path = path;
        this.order = 0;
        this.size = 0;
        this.reg_date = null;
    }

    public String getId() { return _id; }
    public String getPath() { return path; }
    public int getOrder() { return order; }
    public double getSize() { return size; }
    public Date getPostedDate() { return reg_date; }


    /**
     * Returns 0 because the parcel holds only strings, numbers and a long, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly; adding or
     * reordering a field in one place without the other shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(path);
        dest.writeInt(order);
        dest.writeDouble(size);
        // The date is sent as milliseconds since the epoch, so the reader rebuilds an equal Date
        // from one long.
        long current_timestamp = reg_date.getTime();
        dest.writeLong(current_timestamp);
    }

    /**
     * Reads id, path, order, size and the millisecond timestamp in the order writeToParcel wrote
     * them.
     */
    protected DataItemTypeImageData(Parcel in) {
        _id = in.readString();
        path = in.readString();
        order = in.readInt();
        size = in.readDouble();

        long current_timestamp = in.readLong();
        reg_date = new Date(current_timestamp);
    }
}
